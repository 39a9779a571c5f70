/*
 * View holder for a font row that may need unlocking. It finds the radio button, unlock button,
 * progress loader and error text, then attaches a RadioClickListener with this holder, mode 4 and
 * the owning app.settings.ui adapter. UnlockFontClickListener later hides this holder's unlock
 * button and shows its loader.
 */
package app.fontsettings;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import recycler.BaseViewHolder;
import app.settings.ui.SettingsAdapter;

public final class UnlockFontViewHolder extends BaseViewHolder {
    public final RadioButton radioButton;
    public final Button unlockButton;
    public final ProgressBar loader;
    public final TextView errorText;
    public final View itemView;
    public final SettingsAdapter owner;

    public UnlockFontViewHolder(SettingsAdapter owner, @NonNull View _itemView) {
        super(_itemView);
        this.owner = owner;
        itemView = _itemView;
        radioButton = itemView.findViewById(R.id.rdbSetting);
        unlockButton = itemView.findViewById(R.id.btnUnlockFont);
        loader = itemView.findViewById(R.id.pgbLoad);
        errorText = itemView.findViewById(R.id.txtError);
        // The listener is attached only after all four views are looked up, so each field is set
        // by the time a click arrives.
        radioButton.setOnClickListener(new RadioClickListener(this, 4, owner));
    }
}
