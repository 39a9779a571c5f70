/*
 * Shows the built-in model images from the models_images array in a grid, previewing the chosen
 * one. Each array entry is a string whose text before the first ';' is the image key given to
 * ImageLoader.loadModel. onCreate preselects the first entry. The selection is kept in
 * selectedImagePath and selectedSetting, saved on recreation and restored with a fresh preview,
 * while the toolbar menu is handled by ModelMenuListener.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.imaging.ImageLoader;

import app.base.ActivityContext;

import app.settings.ui.SettingsAdapter;
import app.settings.ui.ModelItem;

import app.settings.ui.ModelMenuListener;

import app.ads.BannerAdManager;

import java.util.ArrayList;

public class ModelSettingActivity extends ActivityContext {

    public RecyclerView recyclerView;
    public ImageView previewImage;
    /**
     * Key of the previewed model: the text of selectedSetting before its first ';'.
     */
    public String selectedImagePath;
    /**
     * The full array entry for the current selection.
     */
    public String selectedSetting;

    @Override
    public final void onBackPressed() {
        System.gc();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_block_image);
        Log.i("JORGE-ACTIVITY", this.getClass().getName());

        ArrayList<ModelItem> listModelItens = new ArrayList<>();

        String[] settings = getResources().getStringArray(R.array.models_images);

        // Requires the array to have at least one entry. Splitting without a limit yields the same
        // first part as the limit-2 split used in the loop.
        selectedImagePath = settings[0].split(";")[0];
        selectedSetting = settings[0];

        previewImage = findViewById(R.id.imgBlockSelect);
        // Models are loaded by key through loadModel, whereas favorites load a file path.
        ImageLoader.with(this).loadModel(selectedImagePath, previewImage);

        for (String setting : settings) {
            String[] dataSplit = setting.split(";", 2);
            // Each item receives both the whole entry and its key.
            ModelItem modelItem = new ModelItem(this, setting, dataSplit[0]);
            listModelItens.add(modelItem);
        }

        recyclerView = findViewById(R.id.rcvImageSettings);
        int orientation = this.getWindowManager().getDefaultDisplay().getRotation();

        // more columns when the screen is rotated
        GridLayoutManager layoutManager;
        final int SPAN_COUNT;
        // Only the natural rotation gets 4 columns; 90, 180 and 270 all get 5.
        if (orientation == Surface.ROTATION_0) {
            SPAN_COUNT = 4;
        } else {
            SPAN_COUNT = 5;
        }
        layoutManager = new GridLayoutManager(this, SPAN_COUNT);

        recyclerView.setLayoutManager(layoutManager);

        // Passes 1 as the final argument, where FavoriteSettingActivity passes 0 to the same
        // adapter class.
        SettingsAdapter adapter = new SettingsAdapter(this, listModelItens, this, 1);
        recyclerView.setAdapter(adapter);

        Toolbar menu = findViewById(R.id.toolbar2);
        menu.setOnMenuItemClickListener(new ModelMenuListener(this));
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Overrides the first-entry default that onCreate set just before; both the view and the
        // preview are set up again from the saved key.
        selectedImagePath = savedInstanceState.getString("image_select");
        selectedSetting = savedInstanceState.getString("image_setting");
        previewImage = findViewById(R.id.imgBlockSelect);
        ImageLoader.with(this).loadModel(selectedImagePath, previewImage);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always saved, even when the selection is still the default first entry.
        outState.putString("image_select", selectedImagePath);
        outState.putString("image_setting", selectedSetting);
    }

    @Override
    public final void onResume() {
        super.onResume();
        BannerAdManager.loadBanner(this);
    }
}
