/*
 * Shows a fixed palette of colors, read from a string-array resource, as a single-choice grid, and
 * hands the toolbar to ColorPickerMenuListener. Callers start it through startRadioColorSelection,
 * which sends only a title and the current selection. These two values come from the extras on
 * first creation and from the saved bundle after recreation. The palette is never passed in or
 * saved: initRadioColorViews rebuilds it from resources on every run.
 */
package br.com.brarolor.wallpapersmartclock.components;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.widget.WidgetUpdater;

import app.base.ActivityContext;

import app.settings.ui.BaseWallpaperActivity;
import app.settings.ui.SettingsAdapter;

import app.ads.BannerAdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fontsettings.SettingValue;

import app.settings.ui.ColorPickerMenuListener;

public class SelectSettingRadioColorActivity extends ActivityContext {

    public String title;
    public String positionSelect;
    /**
     * Fixed-size list view over the resource array, refreshed on every run of initRadioColorViews.
     */
    public List colorList;

    public static void startRadioColorSelection(BaseWallpaperActivity activity, String title, String positionSelect, int requestCode) {
        Intent intent = new Intent(activity, SelectSettingRadioColorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("position_select", positionSelect);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_settings_radio);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            this.title = extras.getString("title");
            this.positionSelect = extras.getString("position_select");
        }

        BannerAdManager.loadBanner(this);

        // Unlike the other selection screens, the views are built before the WidgetUpdater
        // registration rather than after it.
        this.initRadioColorViews();

        WidgetUpdater.getInstance(getApplicationContext()).register(this);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.title = savedInstanceState.getString("title");
        this.positionSelect = savedInstanceState.getString("position_select");
        this.initRadioColorViews();
    }

    public final void initRadioColorViews() {
        this.setTitle(this.title);

        ArrayList itens = new ArrayList<>();

        String[] array = this.getResources().getStringArray(R.array.material_string_colors);
        // Arrays.asList wraps the array without copying it, so colorList and the items below share
        // the same strings in resource order.
        this.colorList = Arrays.asList(array);

        for (int i = 0; i < array.length; i++) {
            // One SettingValue per color string, in the order of the resource array.
            itens.add(new SettingValue(array[i]));
        }

        RecyclerView recyclerView = findViewById(R.id.rcvSelectSettings);
        // Same adapter type as the text radio list, with the constant 3 instead of 2.
        SettingsAdapter adapter = new SettingsAdapter(this, itens, this, 3);
        recyclerView.setAdapter(adapter);
        // A horizontal grid with span count 4 lays the colors out in four rows and scrolls
        // sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.HORIZONTAL, false));

        Toolbar bottomActionBar = findViewById(R.id.toolbar2);
        bottomActionBar.setOnMenuItemClickListener(new ColorPickerMenuListener(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", this.title);
        // Only title and selection are saved, since the palette is rebuilt from resources.
        outState.putString("position_select", this.positionSelect);
    }

}
