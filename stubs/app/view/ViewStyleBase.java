// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.view;

/**
 * Stand-in for a UI library's base class of view states; the app.ui states add nothing to it.
 */
public abstract class ViewStyleBase {
}
