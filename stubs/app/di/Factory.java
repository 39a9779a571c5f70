// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a DI library's provider contract: something that gives a value.
 */
public interface Factory {
    Object get();
}
