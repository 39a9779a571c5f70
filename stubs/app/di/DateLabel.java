// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a library's shared date label, the PercentLabel the providers hand out.
 */
public final class DateLabel extends PercentLabel {
    public static final DateLabel INSTANCE = new DateLabel();
}
