/*
 * Immutable pair that keeps a bitmap and its paint together, both set once in the constructor.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * The clock face's picture and the paint it is drawn with.
 */
public final class BitmapHolder {
    public final Bitmap bitmap;
    public final Paint paint;

    public BitmapHolder(Bitmap bitmap, Paint paint) {
        this.bitmap = bitmap;
        this.paint = paint;
    }
}
