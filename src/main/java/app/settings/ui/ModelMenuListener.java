/*
 * Same flow as the favourites toolbar, except that confirm applies selectedSetting as it stands
 * before the relayout and finish.
 */
package app.settings.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.ModelSettingActivity;

import app.settings.SettingsStore;
import app.widget.WidgetUpdater;

/**
 * Models toolbar: confirm applies the selected model, lays the wallpaper out again and closes;
 * cancel closes.
 */
public final class ModelMenuListener implements Toolbar.OnMenuItemClickListener {
    public final ModelSettingActivity activity;

    public ModelMenuListener(ModelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_confirm) {
            // The store is written before WidgetUpdater runs, because the relayout reads the
            // stored settings.
            SettingsStore.getInstance(this.activity).applySaved(this.activity.selectedSetting);
            WidgetUpdater.getInstance(this.activity).update(this.activity);
            this.activity.finish();
            return true;
        }
        if (itemId == R.id.action_cancel) {
            this.activity.finish();
            return true;
        }
        // Unknown item ids fall through as not handled.
        return false;
    }
}
