/*
 * Section header row using the header layout; the adapter binds only its title.
 */
package app.fontsettings;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

public final class HeaderSettingItem extends SettingItem {

    public HeaderSettingItem(String title) {
        super();
        layoutId = R.layout.setting_item_header;
        this.title = title;
    }
}
