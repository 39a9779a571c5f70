/*
 * Mutable drawing state for a ClockRenderer: paints for digits, seconds and period text, lists of
 * coordinates, and layout numbers. The constructor sets only the owner and the three empty lists.
 * The paints stay null and the numbers stay zero until other code assigns them.
 */
package app.fontsettings;

import android.graphics.Paint;

import java.util.ArrayList;

public final class PaintSet {
    public final ClockRenderer owner;
    /**
     * These are raw ArrayLists, so the compiler does not check their element types.
     */
    public final ArrayList digitX;
    public final ArrayList narrowDigitX;
    public final ArrayList digitY;
    public Paint digitPaint;
    public Paint digitBlurPaint;
    public Paint digitFillPaint;
    public Paint secondsPaint;
    public Paint secondsBlurPaint;
    public Paint secondsFillPaint;
    public Paint periodPaint;
    public Paint periodBlurPaint;
    public int top;
    public int digitHeight;
    public int offsetX;
    public int periodX;
    public int periodOffsetY;
    public boolean shown;
    public boolean twelveHour;
    public PaintSet(ClockRenderer parent) {
        this.owner = parent;
        this.digitX = new ArrayList<>();
        this.narrowDigitX = new ArrayList<>();
        this.digitY = new ArrayList<>();
    }
}
