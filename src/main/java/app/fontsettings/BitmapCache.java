package app.fontsettings;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache() {
        // An eighth of the heap, in KiB like sizeOf below.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    public final int sizeOf(String key, Bitmap value) {
        // Entries are weighed in KiB, so the cache limit counts KiB.
        return value.getByteCount() / 1024;
    }
}
