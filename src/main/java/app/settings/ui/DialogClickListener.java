package app.settings.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    /**
     * Both branches only return. The button does nothing beyond AlertDialog's own dismissal.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                return;
            default:
                return;
        }
    }
}
