// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a library's time formatter, built over a label.
 */
public final class TimeFormatter {
    public final PercentLabel label;

    public TimeFormatter(PercentLabel label) {
        this.label = label;
    }
}
