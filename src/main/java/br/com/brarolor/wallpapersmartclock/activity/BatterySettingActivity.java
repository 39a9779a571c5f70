/*
 * Shows a settings screen with a single toggle that controls whether the battery is shown. The
 * toggle starts from SettingsStore's current value and is listed through SettingsAdapter in a
 * vertical RecyclerView.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.settings.ui.BaseWallpaperActivity;
import app.settings.ui.SettingToggle;

import java.util.ArrayList;

import app.fontsettings.SettingsAdapter;

import app.settings.SettingsStore;

public class BatterySettingActivity extends BaseWallpaperActivity {
    public SettingToggle showItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        ArrayList itens = new ArrayList();

        // The last argument here is 0, while the toggle on the date screen passes 1.
        showItem = new SettingToggle(this,
                getString(R.string.show),
                getString(R.string.battery_show_description),
                SettingsStore.getInstance(this).isBatteryShown(),
                0);

        itens.add(showItem);

        recyclerView = findViewById(R.id.rcvSettings);
        adapter = new SettingsAdapter(this,itens);
        recyclerView.setAdapter(adapter);
        // Orientation 1 is RecyclerView's vertical value, with items in forward order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        attachAdapterIfNeeded();

        initViews();
    }
}
