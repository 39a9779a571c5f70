package app.drawing;

import android.graphics.Paint;

/**
 * The clock face's background paint.
 */
public final class BackgroundHolder {
    public final int kind;
    public final Paint paint;

    public BackgroundHolder(int kind, Paint paint) {
        this.kind = kind;
        this.paint = paint;
    }
}
