// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.model;

/**
 * Stand-in for a library's settings snapshot, the value a ChangeListener is handed.
 */
public final class SettingsSnapshot {
}
