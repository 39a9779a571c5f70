/*
 * run works on whatever thread executes it. Kind 6 only forwards the table names. Every other
 * kind, not just 12, takes the image path: it fills the activity's bitmap and buffer fields and
 * always ends by posting ImageSaveTask to the main handler, so the UI follow-up runs back on the
 * main thread.
 */
package app.tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.SelectImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Optional;

import app.database.InvalidationTracker;
import app.settings.ui.ImageSaveTask;

/**
 * A Runnable for one action, chosen by kind. 12 decodes the image picked in SelectImageActivity
 * (target; arg is the picker's Intent) on the executor; 6 hands invalidated tables (arg) to the
 * InvalidationTracker (target).
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public ActionRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        if (this.kind == 6) {
            ((InvalidationTracker) this.target).notifyTables((String[]) this.arg);
            return;
        }
        SelectImageActivity activity = (SelectImageActivity) this.target;
        // Cleared first; only a failure below sets it again, to the read-error text.
        activity.setSelectedImage(null);
        try {
            // The wallpaper draws the picture unscaled at 0,0, so each file has the size it is
            // drawn at: the screen upright, the screen on its side, and the 540x961 preview.
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(size);
            // getRealSize includes the system bars. A 1080x2400 display gives shortSide 1080 and
            // longSide 2400 in either orientation.
            int shortSide = Math.min(size.x, size.y);
            int longSide = Math.max(size.x, size.y);
            // A null file skips decoding and ends as a read error.
            File file = activity.copyUriToTempFile(activity, ((Intent) this.arg).getData());
            Bitmap bitmap = null;
            if (file != null) {
                // Decoded at the smallest power-of-two step that still covers the long side.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                // The sample size doubles while halving once more still leaves the short side at
                // least longSide. A 6000x9000 photo with longSide 2400 gives 6000/2 = 3000, so the
                // step becomes 2; then 6000/4 = 1500 stops the loop, and the photo decodes at
                // 3000x4500. If the bounds pass fails, the sizes are -1 and the loop never runs.
                while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= longSide) {
                    options.inSampleSize *= 2;
                }
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // The orientation is read before the temp file is deleted. A non-zero angle
                // creates a new, filtered bitmap turned upright.
                int rotation = SelectImageActivity.getExifRotation(Optional.of(file));
                file.delete();
                if (bitmap != null && rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }
            if (bitmap == null) {
                activity.setSelectedImage(activity.getString(R.string.image_error_read));
            } else {
                activity.currentBitmap = bitmap;
                // Each target size gets its own cropped bitmap and an in-memory JPEG copy, all
                // made before anything is posted back.
                activity.portraitBitmap = cropTo(bitmap, shortSide, longSide);
                activity.portraitBuffer = compress(activity.portraitBitmap);
                activity.landscapeBitmap = cropTo(bitmap, longSide, shortSide);
                activity.landscapeBuffer = compress(activity.landscapeBitmap);
                activity.scaledBitmap = cropTo(bitmap, 540, 961);
                activity.croppedBuffer = compress(activity.scaledBitmap);
            }
        } catch (Exception | OutOfMemoryError e) {
            // OutOfMemoryError is caught as well, so a photo too large for the heap ends like any
            // other read error.
            activity.setSelectedImage(activity.getString(R.string.image_error_read));
        }
        // Posted on success and on failure alike, so the screen always hears back.
        activity.mainHandler.post(new ImageSaveTask(activity, 2));
    }

    /** Scales the image to cover width x height and cuts the overhang off both sides evenly. */
    public static Bitmap cropTo(Bitmap source, int width, int height) {
        // The larger ratio makes the image cover both sides. A 3000x4500 source into 1080x2400
        // uses max(0.36, 0.533) = 0.533, which gives 1600x2400.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the overhang. Here x shifts by (1080-1600)/2 = -260 and y by 0, so 260 pixels
        // are cut from each side.
        matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    public static ByteArrayOutputStream compress(Bitmap bitmap) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // JPEG at quality 90, kept in memory in the returned buffer.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, buffer);
        return buffer;
    }
}
