// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.options;

import app.di.Provider;

/**
 * Stand-in for an image library's loading options; as a provider they give themselves.
 */
public abstract class ImageOptions implements Provider {

    @Override
    public Object get() {
        return this;
    }
}
