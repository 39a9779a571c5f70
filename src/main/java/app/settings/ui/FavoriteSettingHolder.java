/*
 * Immutable record of one favorite setting entry: the owning FavoriteSettingActivity plus its
 * name, selected id and value strings, all fixed at construction.
 */
package app.settings.ui;

import br.com.brarolor.wallpapersmartclock.activity.FavoriteSettingActivity;

public final class FavoriteSettingHolder {
    public final FavoriteSettingActivity activity;
    public final String name;
    public final String selectedId;
    public final String value;

    public FavoriteSettingHolder(FavoriteSettingActivity activity, String name, String selectedId, String value) {
        this.activity = activity;
        this.name = name;
        this.selectedId = selectedId;
        this.value = value;
    }
}
