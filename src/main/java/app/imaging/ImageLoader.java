/*
 * A process-wide loader held in a static field. Every screen that asks through getInstance or with
 * gets the same object and BitmapCache, as long as the application context stays the same. All
 * four public load methods go through show and differ only in mode. The cache key is the same path
 * or name string that BitmapLoader receives.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.fontsettings.BitmapCache;
import app.fontsettings.BitmapLoader;

/**
 * Shows images in ImageViews: a file by its path (load, loadFile) or a model picture from the
 * assets img/<name>.png or .jpg (loadModel, loadPreview). A bitmap already in the cache is shown
 * at once; otherwise BitmapLoader decodes it off the UI thread and caches it.
 */
public final class ImageLoader {
    public static ImageLoader instance;
    public final Context context;
    public final BitmapCache cache;

    public ImageLoader(Context context) {
        this.context = context;
        this.cache = new BitmapCache();
    }

    /**
     * One loader per application context, so the cache is shared by every screen.
     */
    public static ImageLoader getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the loader, and the whole cache goes with it.
        if (instance == null || instance.context != appContext) {
            instance = new ImageLoader(appContext);
        }
        return instance;
    }

    public static ImageLoader with(Context context) {
        return getInstance(context);
    }

    public final void load(String path, ImageView imageView) {
        show(path, imageView, 1);
    }

    public final void loadFile(String path, ImageView imageView) {
        show(path, imageView, 1);
    }

    public final void loadModel(String name, ImageView imageView) {
        show(name, imageView, 0);
    }

    public final void loadPreview(String name, ImageView imageView) {
        show(name, imageView, 0);
    }

    /**
     * mode is BitmapLoader's: 0 reads a model from the assets, 1 a file path.
     */
    public final void show(String key, ImageView imageView, int mode) {
        // The key is the path or model name as given, without the mode, so a file path and a model
        // name with the same text share one cache entry.
        Bitmap bitmap = cache.get(String.valueOf(key));
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            new BitmapLoader(this, mode).execute(key, imageView);
        }
    }
}
