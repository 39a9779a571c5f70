// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.image;

import app.di.Factory;
import app.di.Provider;

/**
 * Stand-in for a library's merged model class (kind picks the merged class) of three parts. As a
 * provider it gives a ClockModel of the same kind whose provider parts are replaced by their values.
 */
public final class ClockModel implements Provider {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ClockModel(Object first, Object second, Object third, int kind, int flags) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public ClockModel get() {
        return new ClockModel(valueOf(this.first), valueOf(this.second), valueOf(this.third), this.kind, 0);
    }

    static Object valueOf(Object part) {
        return part instanceof Factory ? ((Factory) part).get() : part;
    }
}
