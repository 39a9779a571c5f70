/*
 * Shows the saved favorites in a grid, previews one favorite's image, and keeps the chosen
 * favorite in selectedFavorite for the QR export and QR scan screens. onCreate reads the saved
 * entries from SettingsStore and sorts them. It turns each entry into a holder keyed by the text
 * before its first ';', pointing at a matching .jpg in the private "favorite" folder, and
 * preselects the first one. The selection survives recreation as its selectedId under
 * "image_select". onRestoreInstanceState looks that id up through the adapter, which onCreate has
 * already built by the time Android restores state.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.imaging.ImageLoader;
import app.widget.WidgetUpdater;

import app.base.ActivityContext;

import comparators.FavoriteComparator;

import app.settings.ui.FavoriteMenuListener;
import app.settings.ui.FavoriteSettingHolder;
import app.settings.ui.SettingsAdapter;

import app.ads.BannerAdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.settings.SettingsStore;

public class FavoriteSettingActivity extends ActivityContext {

    /**
     * Position of the favorite previewed and preselected on open; because the list is sorted
     * first, this is the first entry in comparator order.
     */
    public static final int DEFAULT_SETTING_INDEX = 0;
    /**
     * Stays null until onCreate finds at least one saved favorite; its name and value (the image
     * path) are passed to the QR screens, and its selectedId is saved across recreation.
     */
    public FavoriteSettingHolder selectedFavorite;
    public RecyclerView recyclerView;
    public ImageView previewImage;
    public SettingsAdapter adapter;

    /**
     * Needs a selected favorite, which is set only when at least one favorite exists; with none it
     * does nothing. Hands over its name and its image file path.
     */
    public void onClickQRExport(View view) {
        if (selectedFavorite == null) {
            return;
        }
        Intent intent = new Intent(this, FavoriteQRExportActivity.class);
        intent.putExtra("FAVORITE_SETTING", selectedFavorite.name);
        intent.putExtra("FAVORITE_PATH", selectedFavorite.value);
        startActivity(intent);
    }

    /**
     * Opens the reader screen even with nothing selected; in that case no extras are attached, so
     * the reader gets neither key.
     */
    public void onClickQRScanner(View view) {
        Intent intent = new Intent(this, FavoriteQRReadActivity.class);
        if (selectedFavorite != null) {
            intent.putExtra("FAVORITE_SETTING", selectedFavorite.name);
            intent.putExtra("FAVORITE_PATH", selectedFavorite.value);
        }
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_favorite);
        Log.i("JORGE-ACTIVITY", this.getClass().getName());

        ArrayList<FavoriteSettingHolder> listModelItens = new ArrayList<>();

        // Each saved entry is one string; only the text before its first ';' is used here, as the
        // favorite's key and file name.
        ArrayList<String> paths = SettingsStore.getInstance(this).getSavedSettings();

        // With two saved entries, the title is the favorites string followed by " 2/4".
        setTitle(getString(R.string.favorites) + " " + paths.size() + "/4");

        previewImage = findViewById(R.id.imgPreview);

        // Sorting before building the holders makes both the grid order and DEFAULT_SETTING_INDEX
        // follow the comparator.
        Collections.sort(paths, new FavoriteComparator(1));

        File folder = getDir("favorite", MODE_PRIVATE);
        String pathFolder = folder.getAbsolutePath();

        for (String setting : paths) {
            // The limit of 2 splits only at the first ';': "abc;x;y" gives key "abc" and image
            // path pathFolder + "/abc.jpg". An entry with no ';' uses the whole string as the key.
            String[] dataSplit = setting.split(";", 2);
            FavoriteSettingHolder modelItem = new FavoriteSettingHolder(this, setting, dataSplit[0], pathFolder + "/" + dataSplit[0] + ".jpg");
            listModelItens.add(modelItem);
        }

        // Guards get(0); with no favorites the preview stays empty and selectedFavorite stays
        // null.
        if (!paths.isEmpty()) {
            ImageLoader.with(this).loadFile(listModelItens.get(DEFAULT_SETTING_INDEX).value, previewImage);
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

        // The final 0 here differs from the 1 that ModelSettingActivity passes to the same adapter
        // class.
        adapter = new SettingsAdapter(this, listModelItens, this, 0);
        recyclerView.setAdapter(adapter);

        if (listModelItens.size() > 0) {
            FavoriteSettingHolder default_setting = listModelItens.get(0);
            // The default selection is fetched from the adapter by the first holder's selectedId,
            // not taken from the list directly.
            selectedFavorite = adapter.findModelByKey(default_setting.selectedId);
        }

        Toolbar menu = findViewById(R.id.toolbar2);
        menu.setOnMenuItemClickListener(new FavoriteMenuListener(this));

        WidgetUpdater.getInstance(this.getApplicationContext())
                .update(this);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The empty default means nothing was saved; in that case the selection and preview set by
        // onCreate are kept.
        String selectedImagePath = savedInstanceState.getString("image_select", "");
        if (!selectedImagePath.isEmpty()) {
            selectedFavorite = adapter.findModelByKey(selectedImagePath);
            ImageLoader.with(this).loadFile(selectedFavorite.value, previewImage);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes only when there is a selection with an id, so restore sees the empty default
        // otherwise.
        if (selectedFavorite != null && selectedFavorite.selectedId != null) {
            outState.putString("image_select", selectedFavorite.selectedId);
        }
    }

    @Override
    public final void onBackPressed() {
        // Only a hint to the runtime before the screen is left.
        System.gc();
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is loaded again on every resume, not only on first creation.
        BannerAdManager.loadBanner(this);
    }
}
