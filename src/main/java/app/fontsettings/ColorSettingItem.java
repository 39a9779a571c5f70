/*
 * Abstract colour choice row whose key is a colour string that the adapter parses to tint its
 * radio button.
 */
package app.fontsettings;

public abstract class ColorSettingItem extends SettingItem {

    public ColorSettingItem(String title, String key) {
        super();
        this.title = title;
        this.key = key;
    }

    /**
     * While this parent checkbox item is off, the adapter dims this row and attaches no listeners
     * to it.
     */
    public ColorSettingItem(String title, String key, CheckBoxSettingItem parent) {
        super();
        this.title = title;
        this.key = key;
        this.parent = parent;
    }
}
