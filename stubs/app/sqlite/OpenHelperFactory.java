// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.sqlite;

/**
 * Stand-in for an SQLite support library's open-helper factory; a database builder only holds one.
 */
public interface OpenHelperFactory {
}
