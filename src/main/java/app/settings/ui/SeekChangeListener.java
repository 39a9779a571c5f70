/*
 * Only progress changes matter; the touch start and stop events are ignored.
 */
package app.settings.ui;

import android.widget.SeekBar;

import br.com.brarolor.wallpapersmartclock.components.SelectSettingSeekActivity;

/**
 * Seek picker listener: the bar starts at 0, so the value is the bar position plus min, shown in
 * the caller's units.
 */
public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SelectSettingSeekActivity activity;

    public SeekChangeListener(SelectSettingSeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.progress = progress + this.activity.minValue;
        // reason scales the stored value for display. With min 5, the bar at 10 and reason 2,
        // progress is stored as 15 and the text shows "30" followed by valueUnit.
        this.activity.valueText.setText(Integer.toString(this.activity.progress * this.activity.reason) + this.activity.valueUnit);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
