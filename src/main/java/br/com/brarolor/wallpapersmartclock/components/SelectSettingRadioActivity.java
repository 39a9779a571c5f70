/*
 * Shows a single-choice list built from parallel name, id and optional subtitle lists, and returns
 * the user's choice. Callers start it through startRadioSelection, which sends the title, the
 * current selection and the name and id lists. On first creation these come from the intent
 * extras; after recreation onRestoreInstanceState reads them from the bundle written in
 * onSaveInstanceState. initRadioViews zips the lists into SelectItem objects, shows them in a
 * vertical RecyclerView through SettingsAdapter, and leaves the toolbar to OptionsMenuListener,
 * which receives this activity.
 */
package br.com.brarolor.wallpapersmartclock.components;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.widget.WidgetUpdater;

import app.base.ActivityContext;

import app.settings.ui.BaseWallpaperActivity;
import app.settings.ui.SettingsAdapter;

import app.settings.ui.OptionsMenuListener;

import app.ads.BannerAdManager;

import java.util.ArrayList;

import app.fontsettings.SelectItem;

public class SelectSettingRadioActivity extends ActivityContext {

    public String title;
    /**
     * Id of the current selection; it is carried through save and restore with the lists.
     */
    public String positionSelect;
    /**
     * These empty defaults are replaced in onCreate or onRestoreInstanceState by the lists from
     * the extras or the bundle.
     */
    public ArrayList<String> itemNames = new ArrayList<>();
    public ArrayList<String> itemIds = new ArrayList<>();
    public ArrayList<String> itemSubtitles = new ArrayList<>();
    public final static int INITIAL_VALUE = 0;

    /**
     * No subtitles are sent here, so a screen started this way gets null subtitles and builds
     * items without them.
     */
    public static void startRadioSelection(BaseWallpaperActivity activity, String title, String positionSelect, ArrayList<String> itemsName, ArrayList<String> itemsId, int requestCode) {
        Intent intent = new Intent(activity, SelectSettingRadioActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("position_select", positionSelect);
        intent.putStringArrayListExtra("items_name", itemsName);
        intent.putStringArrayListExtra("items_id", itemsId);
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
            this.itemNames = extras.getStringArrayList("items_name");
            this.itemIds = extras.getStringArrayList("items_id");
            // getStringArrayList returns null when the key is absent, as happens for every launch
            // through startRadioSelection.
            this.itemSubtitles = extras.getStringArrayList("items_subtitle");
        }

        BannerAdManager.loadBanner(this);

        WidgetUpdater.getInstance(getApplicationContext()).register(this);

        this.initRadioViews();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.title = savedInstanceState.getString("title");
        this.positionSelect = savedInstanceState.getString("position_select");
        this.itemNames = savedInstanceState.getStringArrayList("items_name");
        this.itemIds = savedInstanceState.getStringArrayList("items_id");
        this.itemSubtitles = savedInstanceState.getStringArrayList("items_subtitle");
        this.initRadioViews();
    }

    public final void initRadioViews() {
        this.setTitle(this.title);

        ArrayList itens = new ArrayList<>();

        // The name list sets the count, so the id list, and the subtitle list when present, must
        // have at least as many entries. For example names [A, B] and ids [x, y] with no subtitles
        // give SelectItem(x, A, null) and SelectItem(y, B, null).
        for (int i = 0; i < this.itemNames.size(); i++) {
            itens.add(new SelectItem(this.itemIds.get(i), this.itemNames.get(i), this.itemSubtitles == null ? null : this.itemSubtitles.get(i)));
        }

        RecyclerView recyclerView = findViewById(R.id.rcvSelectSettings);
        // The adapter receives this activity twice, as context and as a further argument, plus the
        // constant 2.
        SettingsAdapter adapter = new SettingsAdapter(this, itens, this, 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        Toolbar bottomActionBar = findViewById(R.id.toolbar2);
        bottomActionBar.setOnMenuItemClickListener(new OptionsMenuListener(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", this.title);
        outState.putString("position_select", this.positionSelect);
        // Fresh ArrayList copies are stored, so the bundle holds the list contents as they are at
        // save time.
        outState.putStringArrayList("items_name", new ArrayList<>(this.itemNames));
        outState.putStringArrayList("items_id", new ArrayList<>(this.itemIds));
        // Subtitles are saved only when present; on restore the missing key reads back as null and
        // the screen builds items without subtitles again.
        if (this.itemSubtitles != null) {
            outState.putStringArrayList("items_subtitle", new ArrayList<>(this.itemSubtitles));
        }
    }

}
