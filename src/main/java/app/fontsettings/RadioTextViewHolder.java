/*
 * View holder for a radio row with title and value text. It looks up its views once and wires the
 * radio button's clicks to a RadioClickListener, which gets this holder, mode 2 and the owning
 * app.settings.ui adapter.
 */
package app.fontsettings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import recycler.BaseViewHolder;
import app.settings.ui.SettingsAdapter;

public final class RadioTextViewHolder extends BaseViewHolder {
    public final TextView titleText;
    public final TextView valueText;
    public final RadioButton radioButton;
    public final View itemView;
    public final SettingsAdapter owner;

    public RadioTextViewHolder(SettingsAdapter owner, @NonNull View _itemView) {
        super(_itemView);
        this.owner = owner;
        itemView = _itemView;
        radioButton = itemView.findViewById(R.id.rdbSetting);
        // The number 2 tells RadioClickListener which holder kind called it; the other radio
        // holders pass 3 and 4.
        radioButton.setOnClickListener(new RadioClickListener(this, 2, owner));
        titleText = itemView.findViewById(R.id.txtSetting);
        valueText = itemView.findViewById(R.id.txtValue);
    }
}
