/*
 * Abstract setting row that sets only a title and summary, without choosing a layout id.
 */
package app.fontsettings;

public abstract class BaseSettingItem extends SettingItem {

    public BaseSettingItem(String title, String summary) {
        super();
        this.title = title;
        this.summary = summary;
    }
}
