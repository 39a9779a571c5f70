/*
 * View holder for a row that holds only a radio button. The constructor finds the button and
 * attaches a RadioClickListener with this holder, mode 3 and the owning app.settings.ui adapter,
 * so clicks go back to that adapter.
 */
package app.fontsettings;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import recycler.BaseViewHolder;
import app.settings.ui.SettingsAdapter;

public final class SimpleRadioViewHolder extends BaseViewHolder {
    public final RadioButton radioButton;
    public final View itemView;
    public final SettingsAdapter owner;

    public SimpleRadioViewHolder(SettingsAdapter owner, @NonNull View _itemView) {
        super(_itemView);
        this.owner = owner;
        itemView = _itemView;
        radioButton = itemView.findViewById(R.id.rdbSetting);
        radioButton.setOnClickListener(new RadioClickListener(this, 3, owner));
    }
}
