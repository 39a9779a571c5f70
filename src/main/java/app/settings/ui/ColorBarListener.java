/*
 * Called on every move of the colour bar. Each call overwrites colorValue, so the activity always
 * holds the last colour shown.
 */
package app.settings.ui;

import android.graphics.Color;

import br.com.brarolor.wallpapersmartclock.components.SelectSettingColorBarActivity;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * Colour bar listener: keeps the picked colour in the activity and shows it as "#RRGGBB" on a
 * background of that colour.
 */
public final class ColorBarListener implements ColorSeekBar.OnColorChangeListener {
    public final SelectSettingColorBarActivity activity;

    public ColorBarListener(SelectSettingColorBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorChanged(int color) {
        this.activity.colorValue = color;
        // The mask drops the alpha byte, so 0xFF336699 is shown as "#336699".
        this.activity.colorValueText.setText(String.format("#%06X", color & 0xFFFFFF));
        this.activity.colorValueText.setBackgroundColor(color);
        // Dark text on light colours, light text on dark ones.
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        this.activity.colorValueText.setTextColor(brightness > 128 ? Color.BLACK : Color.WHITE);
    }
}
