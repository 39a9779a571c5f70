// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.migration;

/**
 * Stand-in for a database library's migration: the schema version it starts from and the one it
 * ends at.
 */
public class SchemaMigration {
    public final int startVersion;
    public final int endVersion;

    public SchemaMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
