/*
 * ViewStyleBase subclass whose constructor ignores its flag and both ints.
 */
package app.ui;

import app.view.ViewStyleBase;

public final class ViewStateFive extends ViewStyleBase {
    public ViewStateFive(boolean flag, int first, int second) {}
}
