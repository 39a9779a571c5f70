// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.defaults;

import app.options.ImageOptions;

/**
 * Stand-in for an image library's default loading options.
 */
public final class ImageOptionsDefaults extends ImageOptions {
    public static final ImageOptionsDefaults INSTANCE = new ImageOptionsDefaults();
}
