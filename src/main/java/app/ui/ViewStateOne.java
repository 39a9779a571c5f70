/*
 * ViewStyleBase subclass whose constructor takes a flag and two ints and ignores them.
 */
package app.ui;

import app.view.ViewStyleBase;

public final class ViewStateOne extends ViewStyleBase {
    public ViewStateOne(boolean flag, int first, int second) {}
}
