// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.background;

/**
 * Stand-in for a library's holder of an owner object.
 */
public final class BackgroundHolder {
    public final Object owner;

    public BackgroundHolder(Object owner) {
        this.owner = owner;
    }
}
