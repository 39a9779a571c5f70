// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.background;

/**
 * Stand-in for a library's merged holder class (kind picks the merged class) of an owner object.
 */
public final class BackgroundHolder {
    public final int kind;
    public final Object owner;

    public BackgroundHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
