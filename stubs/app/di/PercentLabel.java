// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a library's label type that a TimeFormatter is built with.
 */
public abstract class PercentLabel {
}
