/*
 * Colour setting row whose onChanged opens a colour picker chosen by kind, starting from the
 * colour stored for it. Kind 0 edits the primary background colour with request code 1003, and
 * kind 1 edits the secondary background colour with 1004. Any other kind edits the primary font
 * colour, also with 1004, so the two uses of 1004 are told apart only by which activity receives
 * the result.
 */
package app.settings.ui;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.BackgroundSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.FontSettingActivity;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioColorActivity;

import app.fontsettings.CheckBoxSettingItem;
import app.settings.SettingsStore;

public final class ColorSettingItem extends app.fontsettings.ColorSettingItem {

    public final int kind;
    public final BaseWallpaperActivity owner;

    public ColorSettingItem(BaseWallpaperActivity owner, String title, String summary, int kind) {
        super(title, summary);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * This constructor, used with a parent checkbox item, always yields kind 1, the secondary
     * background colour.
     */
    public ColorSettingItem(BackgroundSettingActivity activity, String title, String key, CheckBoxSettingItem parentItem) {
        super(title, key, parentItem);
        this.kind = 1;
        this.owner = activity;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                // The owner must match the kind: kinds 0 and 1 need a BackgroundSettingActivity
                // and other kinds a FontSettingActivity, or the cast throws ClassCastException.
                BackgroundSettingActivity activity = (BackgroundSettingActivity) owner;
                SelectSettingRadioColorActivity.startRadioColorSelection(activity, activity.getString(R.string.background_color_primary), SettingsStore.getInstance(activity).getBackgroundColorPrimary(), 1003);
                break;
            case 1:
                BackgroundSettingActivity backgroundActivity = (BackgroundSettingActivity) owner;
                SelectSettingRadioColorActivity.startRadioColorSelection(backgroundActivity, backgroundActivity.getString(R.string.background_color_secondary), SettingsStore.getInstance(backgroundActivity).getBackgroundColorSecondary(), 1004);
                break;
            default:
                FontSettingActivity fontActivity = (FontSettingActivity) owner;
                SelectSettingRadioColorActivity.startRadioColorSelection(fontActivity, fontActivity.getString(R.string.date_color_primary), SettingsStore.getInstance(fontActivity).getFontColorPrimary(), 1004);
                break;
        }
    }
}
