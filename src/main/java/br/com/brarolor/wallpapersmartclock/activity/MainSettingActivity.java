/*
 * Builds the top-level settings menu: three headers and seven entries numbered 1 to 7, whose
 * summaries show the current show/hide state. onCreate also counts how often the screen was
 * opened, and it may trigger a Play in-app review once a remotely configured number of days has
 * passed since the last stored review date. refreshPreview rewrites the five state-based summaries
 * from SettingsStore and redraws the list, so the fields holding those items must be set by
 * onCreate first.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.widget.WidgetUpdater;

import app.settings.ui.BaseWallpaperActivity;
import app.settings.ui.MainSettingItem;

import java.util.ArrayList;
import java.util.Calendar;

import app.fontsettings.HeaderSettingItem;
import app.fontsettings.SettingItem;
import app.fontsettings.SettingsAdapter;

import app.settings.SettingsStore;

public class MainSettingActivity extends BaseWallpaperActivity {

  /**
   * Entries whose summaries refreshPreview rewrites; the favorites and font entries are not kept.
   */
  public MainSettingItem backgroundItem;
  public MainSettingItem dateItem;
  public MainSettingItem hourItem;
  public MainSettingItem batteryItem;
  public MainSettingItem imageOption;

  /**
   * Maps a flag to the "show" string when true and to the "hide" string when false.
   */
  public final String labelFor(boolean value) {
    return getString(value ? R.string.show : R.string.hide);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);
    Log.i("JORGE-ACTIVITY", this.getClass().getName());

    // count how often this screen was opened
    SettingsStore store = SettingsStore.getInstance(this);
    // Read, add one, then commit synchronously; the first open stores 1.
    int openCount = SettingsStore.getInstance(this).prefs.getInt("user_open_main_setting_activity", 0) + 1;
    store.prefs.edit().putInt("user_open_main_setting_activity", openCount).commit();

    ArrayList<SettingItem> settingItems = new ArrayList<>();

    String title = getString(R.string.layouts);
    settingItems.add(new HeaderSettingItem(title));

    String modelsText = getString(R.string.models);
    String layoutsText = getString(R.string.select_layouts);
    // The last argument gives each entry its own number, from 1 here up to 7 for battery.
    settingItems.add(new MainSettingItem(this, getString(R.string.favorites), getString(R.string.select_layouts), 1));

    title = getString(R.string.main_setting_screen);
    settingItems.add(new HeaderSettingItem(title));

    backgroundItem = new MainSettingItem(this, getString(R.string.main_setting_background), this.labelFor(SettingsStore.getInstance(this).isBackgroundShown()), 2);
    settingItems.add(backgroundItem);

    imageOption = new MainSettingItem(this, getString(R.string.main_setting_image), this.labelFor(SettingsStore.getInstance(this.getApplicationContext()).prefs.getBoolean("image_show", false)), 3);
    settingItems.add(imageOption);

    title = getString(R.string.main_setting_text);
    settingItems.add(new HeaderSettingItem(title));

    // The summary is always the "show" label, not a stored flag.
    settingItems.add(new MainSettingItem(this, getString(R.string.date_font), this.labelFor(true), 4));

    dateItem = new MainSettingItem(this, getString(R.string.main_setting_date), this.labelFor(SettingsStore.getInstance(this).isDateShown()), 5);
    settingItems.add(dateItem);

    hourItem = new MainSettingItem(this, getString(R.string.main_setting_hour), this.labelFor(SettingsStore.getInstance(this).isTimeShown()), 6);
    settingItems.add(hourItem);

    batteryItem = new MainSettingItem(this, getString(R.string.main_setting_battery), this.labelFor(SettingsStore.getInstance(this).isBatteryShown()), 7);
    settingItems.add(batteryItem);

    recyclerView = findViewById(R.id.rcvSettings);
    adapter = new SettingsAdapter(this, settingItems);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    long defValue = 0L;
    SharedPreferences prefs = SettingsStore.getInstance(this).prefs;
    // A stored value of 0 means no review date yet; the first open only records the current time
    // and does not prompt.
    long logDate = prefs.getLong("review_date_open", defValue);
    if (logDate == 0) {
      SettingsStore.getInstance(this).setReviewDate(System.currentTimeMillis());
    } else {
      // REMOTE_CONFIG is inherited; the long is cast to int before adding days.
      long updateCount = REMOTE_CONFIG.getLong("days_request_review");

      Calendar requestDate = Calendar.getInstance();
      requestDate.setTimeInMillis(logDate);
      // With a stored time T and 7 days configured, the prompt fires on any open at or after T
      // plus 7 days.
      requestDate.add(Calendar.DAY_OF_YEAR, (int) updateCount);
      Calendar currentDate = Calendar.getInstance();
      // ask for an in-app review once the configured number of days has passed
      if (!requestDate.after(currentDate)) {
        ComponentName componentName = new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
        // Enables the Play Core dialog wrapper activity in this package, without killing the app,
        // before the review flow is requested.
        getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // The review UI launches only if the request succeeds; otherwise no prompt appears.
        reviewManager.requestReviewFlow().addOnSuccessListener(reviewInfo -> reviewManager.launchReviewFlow(this, reviewInfo));
        // The date is reset right after the request, whatever its outcome, so the next prompt
        // waits another full period.
        SettingsStore.getInstance(this).setReviewDate(currentDate.getTimeInMillis());
      }
    }

    initViews();
    WidgetUpdater.getInstance(this.getApplicationContext())
      .update(this);
  }

  @Override
  public final void onResume() {
    // Adds nothing to the base behaviour.
    super.onResume();
  }

  /**
   * Re-reads the five show flags; the favorites and font entries keep their fixed summaries.
   */
  @Override
  public final void refreshPreview() {
    backgroundItem.summary = labelFor(SettingsStore.getInstance(this).isBackgroundShown());
    dateItem.summary = labelFor(SettingsStore.getInstance(this).isDateShown());
    hourItem.summary = labelFor(SettingsStore.getInstance(this).isTimeShown());
    batteryItem.summary = labelFor(SettingsStore.getInstance(this).isBatteryShown());
    imageOption.summary = labelFor(SettingsStore.getInstance(this).prefs.getBoolean("image_show", false));
    // Every row is redrawn, since any of the five summaries may have changed.
    adapter.notifyDataSetChanged();
  }

}
