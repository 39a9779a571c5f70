// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.sqlite;

/**
 * Stand-in for an SQLite support library's compiled program: binds arguments by their 1-based
 * index, and closes.
 */
public interface SqlProgram {
    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    /**
     * The value comes before the index here, unlike SupportSQLiteProgram.bindString(index, value).
     */
    void bindString(String value, int index);

    void close();
}
