/*
 * Builds the time settings screen as a vertical list of one toggle for showing the time, a
 * time-format header, and one toggle for AM/PM display. Each toggle starts from the value
 * currently held in SettingsStore and carries its own index, 0 or 1. The list is handed to a
 * SettingsAdapter, and the recycler view and adapter are stored in fields inherited from
 * BaseWallpaperActivity.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.settings.ui.BaseWallpaperActivity;
import app.settings.ui.TimeSettingToggle;

import java.util.ArrayList;

import app.fontsettings.HeaderSettingItem;
import app.fontsettings.SettingsAdapter;

import app.settings.SettingsStore;

public class TimeSettingActivity extends BaseWallpaperActivity {

    public TimeSettingToggle showSettingItem;
    public TimeSettingToggle showAmPmSettingItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        Log.i("DEV-ACTIVITY", this.getClass().getName());

        // Raw list because it mixes toggle items and a header item; the order added here is the
        // order shown.
        ArrayList data = new ArrayList<>();

        showSettingItem = new TimeSettingToggle(
                this,
                getString(R.string.show),
                getString(R.string.time_show_description),
                SettingsStore.getInstance(this).isTimeShown(),
                0
        );

        data.add(showSettingItem);


        data.add(new HeaderSettingItem(getString(R.string.time_format)));


        showAmPmSettingItem = new TimeSettingToggle(
                this,
                getString(R.string.time_show_ampm),
                "",
                SettingsStore.getInstance(this).isTimeAmPmShown(),
                1
        );

        data.add(showAmPmSettingItem);


        // recyclerView and adapter are inherited fields, so the base class can reach them after
        // this point.
        this.recyclerView = findViewById(R.id.rcvSettings);
        this.adapter = new SettingsAdapter(this, data);

        RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(recyclerLayoutManager);

        // Runs after the layout manager is set, so the adapter is attached to a fully configured
        // recycler view.
        this.attachAdapterIfNeeded();

        this.initViews();
    }
}
