/*
 * Shows a single-choice list of fonts, each previewed with the same sample text, and returns the
 * selected id to the caller. The title, current selection, font ids and sample text come from the
 * intent extras on first creation and from the saved bundle after recreation, under the same keys.
 * initRadioFontViews turns each id into a FontItem, shows them in a vertical RecyclerView through
 * SettingsAdapter, and sets a toolbar listener. A tap on any toolbar item returns RESULT_OK with
 * "changed" = true and whatever positionSelect holds at that moment, then finishes the screen.
 */
package br.com.brarolor.wallpapersmartclock.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.widget.WidgetUpdater;

import app.base.ActivityContext;

import app.settings.ui.SettingsAdapter;

import app.ads.BannerAdManager;

import java.util.ArrayList;

import app.fontsettings.FontItem;

public class SelectSettingRadioFontActivity extends ActivityContext {

    public String title;
    /**
     * The empty default lasts only until onCreate copies the extra, and becomes null if the caller
     * leaves that key out.
     */
    public String positionSelect = "";
    public ArrayList<String> itemIds = new ArrayList<>();
    /**
     * Sample text drawn by every FontItem, so all fonts preview the same string.
     */
    public String textModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_settings_radio);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            this.title = extras.getString("title");
            this.positionSelect = extras.getString("position_select");
            // The key is spelled "itens_id" here and in save and restore, so callers must use that
            // same spelling.
            this.itemIds = extras.getStringArrayList("itens_id");
            this.textModel = extras.getString("text_model");
        }

        BannerAdManager.loadBanner(this);

        WidgetUpdater.getInstance(getApplicationContext()).register(this);

        this.initRadioFontViews();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.title = savedInstanceState.getString("title");
        this.positionSelect = savedInstanceState.getString("position_select");
        this.itemIds = savedInstanceState.getStringArrayList("itens_id");
        this.textModel = savedInstanceState.getString("text_model");
        this.initRadioFontViews();
    }

    public final void initRadioFontViews() {
        this.setTitle(this.title);

        ArrayList itens = new ArrayList<>();

        // Requires the id list to be present, since a null list throws here; an empty list gives
        // an empty screen.
        for (String id : this.itemIds) {
            itens.add(new FontItem(id, this.textModel));
        }

        RecyclerView recyclerView = findViewById(R.id.rcvSelectSettings);
        // Uses the three-argument adapter constructor, without the mode constant the other
        // selection screens pass.
        SettingsAdapter adapter = new SettingsAdapter(this, itens, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        Toolbar bottomActionBar = findViewById(R.id.toolbar2);
        bottomActionBar.setOnMenuItemClickListener(new MenuClickListener(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", this.title);
        outState.putString("position_select", this.positionSelect);
        // Copied into a new ArrayList, so the bundle keeps the ids as they are at save time.
        outState.putStringArrayList("itens_id", new ArrayList<>(this.itemIds));
        outState.putString("text_model", this.textModel);
    }

    private static class MenuClickListener implements Toolbar.OnMenuItemClickListener {
        private SelectSettingRadioFontActivity activity;

        MenuClickListener(SelectSettingRadioFontActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Intent intent = new Intent();
            intent.putExtra("changed", true);
            // Returns the activity's positionSelect as read at tap time, so the result reflects
            // any change made to it while the screen was open.
            intent.putExtra("position_select", activity.positionSelect);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return true;
        }
    }
}
