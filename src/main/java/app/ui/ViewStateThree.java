/*
 * ViewStyleBase subclass; all three constructor arguments go unused.
 */
package app.ui;

import app.view.ViewStyleBase;

public final class ViewStateThree extends ViewStyleBase {
    public ViewStateThree(boolean flag, int first, int second) {}
}
