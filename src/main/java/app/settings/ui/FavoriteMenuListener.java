/*
 * Confirm writes the chosen favourite's saved values through SettingsStore and only then asks
 * WidgetUpdater to lay the wallpaper out again, so a running wallpaper redraws with the new
 * values. Both items close the screen.
 */
package app.settings.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.FavoriteSettingActivity;

import app.settings.SettingsStore;
import app.widget.WidgetUpdater;

/**
 * Favourites toolbar: confirm applies the selected favourite, lays the wallpaper out again and
 * closes; cancel closes.
 */
public final class FavoriteMenuListener implements Toolbar.OnMenuItemClickListener {
    public final FavoriteSettingActivity activity;

    public FavoriteMenuListener(FavoriteSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_confirm) {
            // Nothing is selected while there are no favourites.
            if (this.activity.selectedFavorite != null) {
                SettingsStore.getInstance(this.activity).applySaved(this.activity.selectedFavorite.name);
                // This comes after applySaved because the wallpaper lays out from the stored
                // settings; in the other order it would redraw with the old ones.
                WidgetUpdater.getInstance(this.activity).update(this.activity);
            }
            this.activity.finish();
            return true;
        }
        if (itemId == R.id.action_cancel) {
            this.activity.finish();
            return true;
        }
        // Returning false reports that the item was not handled, leaving it to the toolbar's
        // default handling.
        return false;
    }
}
