/*
 * ViewStyleBase subclass; the constructor ignores the flag and two int arguments.
 */
package app.ui;

import app.view.ViewStyleBase;

public final class ViewStateFour extends ViewStyleBase {
    public ViewStateFour(boolean flag, int first, int second) {}
}
