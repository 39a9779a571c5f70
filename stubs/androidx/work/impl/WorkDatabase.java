// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package androidx.work.impl;

/**
 * Stand-in for a work library's database class; a builder only names it.
 */
public abstract class WorkDatabase {
}
