/*
 * Same flow as the colour picker's toolbar but for SelectSettingRadioActivity: whichever item is
 * clicked, the current positionSelect goes back under RESULT_OK and the screen finishes.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioActivity;

/**
 * Radio picker toolbar: its one item, confirm, returns RESULT_OK with the choice under
 * "position_select"; Back cancels.
 */
public final class OptionsMenuListener implements Toolbar.OnMenuItemClickListener {
    public final SelectSettingRadioActivity activity;

    public OptionsMenuListener(SelectSettingRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent();
        // positionSelect holds whatever the last radio click stored.
        intent.putExtra("position_select", this.activity.positionSelect);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        return true;
    }
}
