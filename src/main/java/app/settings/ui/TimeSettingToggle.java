/*
 * Checkbox row for the time settings screen: mode 0 stores time_show and any other mode stores
 * time_am_pm_show. Each time, the matching row gets the opposite enabled value, and then the
 * screen's onActivityResult is called with zero codes and null data.
 */
package app.settings.ui;

import br.com.brarolor.wallpapersmartclock.activity.TimeSettingActivity;

import app.fontsettings.CheckBoxSettingItem;
import app.settings.SettingsStore;

public final class TimeSettingToggle extends CheckBoxSettingItem {
    public final int mode;
    public final TimeSettingActivity activity;

    public TimeSettingToggle(TimeSettingActivity activity, String title, String summary, Boolean enabled, int mode) {
        super(title, summary, enabled);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        switch (mode) {
            case 0: {
                TimeSettingActivity activity = this.activity;
                activity.showSettingItem.enabled = !enabled;
                SettingsStore.getInstance(activity).setBoolean("time_show", enabled);
                activity.onActivityResult(0, 0, null);
                break;
            }
            default: {
                TimeSettingActivity activity = this.activity;
                // The AM/PM row is inverted here, not showSettingItem, even though both modes
                // share one activity.
                activity.showAmPmSettingItem.enabled = !enabled;
                SettingsStore.getInstance(activity).setBoolean("time_am_pm_show", enabled);
                activity.onActivityResult(0, 0, null);
                break;
            }
        }
    }
}
