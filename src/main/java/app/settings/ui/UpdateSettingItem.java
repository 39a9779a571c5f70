/*
 * A menu row with the setting_item_update_value layout and an empty summary; when triggered it
 * calls the activity's onClickButtonUpdate, passing null as the view.
 */
package app.settings.ui;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.MainBaseActivity;

import app.fontsettings.SettingItem;

public final class UpdateSettingItem extends SettingItem {
    public final MainBaseActivity activity;

    public UpdateSettingItem(MainBaseActivity activity, String titleValue) {
        this.activity = activity;
        this.title = titleValue;
        this.summary = "";
    }

    @Override
    public final void onChanged() {
        activity.onClickButtonUpdate(null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_item_update_value;
    }
}
