package i6;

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
public final class c_2 implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final ModelSettingActivity activity;

    public c_2(int kind, ModelSettingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_confirm) {
            SettingsStore.getInstance(this.activity).applySaved(this.activity.selectedSetting);
            WidgetUpdater.getInstance(this.activity).update(this.activity);
            this.activity.finish();
            return true;
        }
        if (itemId == R.id.action_cancel) {
            this.activity.finish();
            return true;
        }
        return false;
    }
}
