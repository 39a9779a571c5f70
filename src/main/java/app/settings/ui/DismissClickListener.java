/*
 * Dialog button handler with no action: the mode is ignored, and the dialog closes through its
 * default button behaviour.
 */
package app.settings.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(int mode) {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
