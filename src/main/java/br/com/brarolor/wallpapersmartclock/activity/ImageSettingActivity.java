/*
 * Builds a vertical settings list for the background image. It holds a show/hide toggle read from
 * the "image_show" preference, an entry for choosing the image, and an explanatory alert. The
 * list, adapter and layout manager use the application context, and the base class attaches the
 * adapter and sets up the views.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.widget.WidgetUpdater;

import app.settings.ui.BaseWallpaperActivity;
import app.settings.ui.ImageSettingItem;
import app.settings.ui.SettingToggle;

import java.util.ArrayList;

import app.fontsettings.AlertSettingItem;
import app.fontsettings.SettingItem;
import app.fontsettings.SettingsAdapter;

import app.settings.SettingsStore;

public class ImageSettingActivity extends BaseWallpaperActivity {

  /**
   * Held in a field so the toggle stays reachable after onCreate.
   */
  public SettingToggle showImageItem;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);
    Log.i("JORGE-ACTIVITY", this.getClass().getName());

    ArrayList<SettingItem> settingItems = new ArrayList<>();

    String title = getString(R.string.show);
    String summary = getString(R.string.block_show_description);
    // Defaults to false when the key was never written; MainSettingActivity reads the same key for
    // its image summary.
    Boolean currentValue = SettingsStore.getInstance(this.getApplicationContext()).prefs.getBoolean("image_show", false);
    showImageItem = new SettingToggle(this, title, summary, currentValue, 2);
    settingItems.add(showImageItem);

    title = getString(R.string.image_select);
    settingItems.add(new ImageSettingItem(this, title));

    title = getString(R.string.image_observation);
    summary = getString(R.string.image_observation_alert);
    settingItems.add(new AlertSettingItem(title, summary));

    recyclerView = findViewById(R.id.rcvSettings);
    // Unlike the other settings screens, the adapter and the layout manager get the application
    // context rather than the activity.
    adapter = new SettingsAdapter(this.getApplicationContext(), settingItems);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext(), RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    attachAdapterIfNeeded();
    initViews();

    // Only obtains the updater; no update is requested here.
    WidgetUpdater.getInstance(this.getApplicationContext());
  }

  @Override
  public final void onBackPressed() {
    // Only a hint to the runtime before leaving.
    System.gc();
    super.onBackPressed();
  }
}
