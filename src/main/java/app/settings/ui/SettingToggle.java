/*
 * Checkbox row shared by three settings screens, where the mode chooses the screen and the
 * preference key: 0 for battery_show, 1 for date_show and any other value for image_show. The
 * stored activity is cast to the screen type for its mode, so building the row with a different
 * screen throws ClassCastException on change.
 */
package app.settings.ui;

import br.com.brarolor.wallpapersmartclock.activity.BatterySettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.DateSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.ImageSettingActivity;

import app.fontsettings.CheckBoxSettingItem;
import app.settings.SettingsStore;

public final class SettingToggle extends CheckBoxSettingItem {
    public final int mode;
    public final BaseWallpaperActivity activity;

    public SettingToggle(BaseWallpaperActivity activity, String title, String summary, Boolean enabled, int mode) {
        super(title, summary, enabled);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        switch (mode) {
            case 0: {
                BatterySettingActivity activity = (BatterySettingActivity)this.activity;
                // The related row gets the opposite of this checkbox's enabled value, and that
                // value is stored. onActivityResult is then called directly with zero codes and
                // null data, which runs the screen's own result handling.
                activity.showItem.enabled = !enabled;
                SettingsStore.getInstance(activity).setBoolean("battery_show", enabled);
                activity.onActivityResult(0, 0, null);
                break;
            }
            case 1: {
                DateSettingActivity activity = (DateSettingActivity)this.activity;
                activity.showItem.enabled = !enabled;
                SettingsStore.getInstance(activity).setBoolean("date_show", enabled);
                activity.onActivityResult(0, 0, null);
                break;
            }
            default: {
                ImageSettingActivity activity = (ImageSettingActivity)this.activity;
                activity.showImageItem.enabled = !enabled;
                SettingsStore.getInstance(activity.getApplicationContext()).setBoolean("image_show", enabled);
                activity.onActivityResult(0, 0, null);
                break;
            }
        }
    }
}
