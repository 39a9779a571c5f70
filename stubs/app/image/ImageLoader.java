// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.image;

import app.background.BackgroundHolder;
import app.di.Provider;
import app.options.ImageOptions;

/**
 * Stand-in for an image library's loader (kind picks the merged class), made with its holder and
 * options; as a provider it gives itself.
 */
public final class ImageLoader implements Provider {
    public final BackgroundHolder holder;
    public final int kind;
    public final ImageOptions options;

    public ImageLoader(BackgroundHolder holder, int kind, ImageOptions options) {
        this.holder = holder;
        this.kind = kind;
        this.options = options;
    }

    @Override
    public Object get() {
        return this;
    }
}
