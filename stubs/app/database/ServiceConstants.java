// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.database;

/**
 * Stand-in for a database library's invalidation-service constants: DEFAULT_ID is the client id
 * before the service gives one.
 */
public final class ServiceConstants {
    public static final int DEFAULT_ID = 0;
}
