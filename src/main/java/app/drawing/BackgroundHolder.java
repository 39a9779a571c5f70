/*
 * Holds one final paint reference, so the background paint travels as one object.
 */
package app.drawing;

import android.graphics.Paint;

/**
 * The clock face's background paint.
 */
public final class BackgroundHolder {
    public final Paint paint;

    public BackgroundHolder(Paint paint) {
        this.paint = paint;
    }
}
