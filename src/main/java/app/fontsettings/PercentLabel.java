/*
 * Plain mutable state owned by one ClockRenderer; the fields start as false, null and 0 until
 * something fills them.
 */
package app.fontsettings;

import android.graphics.Paint;

/**
 * The renderer's battery row: whether it shows, its sharp and blurred paints and its baseline y.
 */
public final class PercentLabel {
    public final ClockRenderer owner;
    public boolean shown;
    public Paint textPaint;
    public Paint blurPaint;
    public int baseline;

    public PercentLabel(ClockRenderer owner) {
        this.owner = owner;
    }
}
