package app.fontsettings;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Kinds 0 and 1 need a SettingItem target and notify it. Any other kind needs a Chip
        // target and passes the event to its onCheckedChangeListener when that listener is set.
        switch (kind) {
            case 1:
                ((SettingItem) this.target).onChanged();
                break;
            case 0:
                ((SettingItem) this.target).onChanged();
                break;
            default:
                Chip chip = (Chip) this.target;
                CompoundButton.OnCheckedChangeListener listener = chip.onCheckedChangeListener;
                if (listener != null)
                    listener.onCheckedChanged(compoundButton, checked);
                break;
        }
    }

}
