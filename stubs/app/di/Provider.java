// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a DI library's provider: a Factory that builds or holds the value it gives.
 */
public interface Provider extends Factory {
}
