package app.fontsettings;

import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Paints and grid metrics for the renderer. The three lists start empty and, being final, are
 * never replaced. They are raw ArrayLists, so element types are not checked at compile time.
 */
public final class PaintSet {
    public final ClockRenderer host;
    public final ArrayList events;
    public final ArrayList dayRects;
    public final ArrayList labels;
    public Paint yearPaint;
    public Paint headerPaint;
    public Paint weekdayPaint;
    public Paint dayPaint;
    public Paint todayPaint;
    public Paint rangePaint;
    public Paint disabledPaint;
    public Paint selectedDayPaint;
    public int padding;
    public int rows;
    public int columns;
    public int cellWidth;
    public int cellHeight;
    public boolean showYear;
    public boolean animated;
    public PaintSet(ClockRenderer parent) {
        this.host = parent;
        this.events = new ArrayList<>();
        this.dayRects = new ArrayList<>();
        this.labels = new ArrayList<>();
    }
}
