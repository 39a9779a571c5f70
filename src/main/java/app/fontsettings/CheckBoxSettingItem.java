/*
 * Abstract checkbox row holding a title, a summary and the enabled state that the adapter shows as
 * the checkbox.
 */
package app.fontsettings;

public abstract class CheckBoxSettingItem extends SettingItem {

    public CheckBoxSettingItem(String title, String summary, Boolean enabled) {
        super();
        this.title = title;
        this.summary = summary;
        this.enabled = enabled;
    }
}
