/*
 * ViewStyleBase subclass whose constructor discards its boolean and two int arguments.
 */
package app.ui;

import app.view.ViewStyleBase;

public final class ViewStateTwo extends ViewStyleBase {
    public ViewStateTwo(boolean flag, int first, int second) {}
}
