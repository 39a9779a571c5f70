/*
 * Holds a model's title and image value together with its ModelSettingActivity; ClickHandler type
 * 1 copies both values onto that activity.
 */
package app.settings.ui;

import br.com.brarolor.wallpapersmartclock.activity.ModelSettingActivity;

public final class ModelItem {
    public final ModelSettingActivity activity;
    public final String title;
    public final String value;

    public ModelItem(ModelSettingActivity modelSettingActivity, String title, String value) {
        this.activity = modelSettingActivity;
        this.title = title;
        this.value = value;
    }
}
