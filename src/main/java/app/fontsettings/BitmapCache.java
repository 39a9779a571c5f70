package app.fontsettings;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache<String, Bitmap> {
    protected BitmapCache() {
        super(0);
    }

    @Override
    public final int sizeOf(String key, Bitmap value) {
        // Entries are weighed in KiB, so the cache limit counts KiB.
        return value.getByteCount() / 1024;
    }
}
