/*
 * Setting row that uses the alert layout; the adapter binds its title and summary, then stops.
 */
package app.fontsettings;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

public final class AlertSettingItem extends SettingItem {

    public AlertSettingItem(String title, String summary) {
        super();
        layoutId = R.layout.setting_item_alert;
        this.title = title;
        this.summary = summary;
    }
}
