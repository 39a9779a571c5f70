/*
 * Base setting row holding key, labels, value and parent; the layout id defaults to
 * setting_item_value, and onChanged does nothing unless overridden.
 */
package app.fontsettings;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

public abstract class SettingItem {
    public int layoutId = R.layout.setting_item_value;

    public String key;
    public Boolean enabled;
    public String title;
    public String summary;
    public String value;
    public SettingItem parent;

    public int getLayoutId() {
        return this.layoutId;
    }

    public void onChanged() {

    }
}
