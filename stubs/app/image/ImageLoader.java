// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.image;

import app.background.BackgroundHolder;
import app.di.Provider;
import app.options.ImageOptions;

/**
 * Stand-in for an image library's loader, made with its holder and options; as a provider it
 * gives itself.
 */
public final class ImageLoader implements Provider {
    public final BackgroundHolder holder;
    public final ImageOptions options;

    public ImageLoader(BackgroundHolder holder, ImageOptions options) {
        this.holder = holder;
        this.options = options;
    }

    @Override
    public Object get() {
        return this;
    }
}
