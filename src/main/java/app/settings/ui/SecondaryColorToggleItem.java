/*
 * Checkbox row that turns the secondary background colour on or off.
 */
package app.settings.ui;

import br.com.brarolor.wallpapersmartclock.activity.BackgroundSettingActivity;

import app.fontsettings.CheckBoxSettingItem;
import app.settings.SettingsStore;

public final class SecondaryColorToggleItem extends CheckBoxSettingItem {
    public final BackgroundSettingActivity activity;

    public SecondaryColorToggleItem(BackgroundSettingActivity activity, String title, Boolean booleanValue) {
        super(title, "", booleanValue);
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        // The new state is saved under background_color_secondary_enable. The activity's
        // onActivityResult then runs with request and result code 0 and no Intent, so its result
        // handling runs after the change.
        enabled = !enabled;
        BackgroundSettingActivity activity = this.activity;
        SettingsStore.getInstance(activity).setBoolean("background_color_secondary_enable", enabled);
        activity.onActivityResult(0, 0, null);
    }
}
