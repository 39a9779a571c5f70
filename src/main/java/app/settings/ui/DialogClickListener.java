package app.settings.ui;

import android.content.DialogInterface;

import br.com.brarolor.wallpapersmartclock.activity.SelectImageActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    /**
     * Both branches only read a constant and return. The button does nothing beyond AlertDialog's
     * own dismissal.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                int i = SelectImageActivity.DEFAULT_ROTATION;
                return;
            default:
                int i2 = SelectImageActivity.DEFAULT_ROTATION;
                return;
        }
    }
}
