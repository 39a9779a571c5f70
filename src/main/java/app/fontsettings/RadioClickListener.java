/*
 * There is one listener per bound row. kind decides which picker activity the adapter's screen is
 * cast to and which item type the clicked row holds. A click only records a value in that
 * activity's positionSelect and returns nothing; the picker's toolbar hands it back later.
 */
package app.fontsettings;

import android.view.View;

import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioActivity;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioColorActivity;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioFontActivity;

import app.settings.ui.SettingsAdapter;

import recycler.BaseViewHolder;

/**
 * Radio click of a picker row: kind 2 a list item, 3 a colour, 4 a font. The clicked row's value
 * becomes the picker's choice and the list is redrawn so only that row stays checked.
 */
public final class RadioClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final int kind;
    public final SettingsAdapter adapter;

    public RadioClickListener(BaseViewHolder holder, int kind, SettingsAdapter adapter) {
        this.holder = holder;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = this.holder.getBindingAdapterPosition();
        // A holder that is no longer bound reports a negative position (RecyclerView.NO_POSITION),
        // and indexing items with it would throw.
        if (position < 0) {
            return;
        }
        Object item = this.adapter.items.get(position);
        switch (this.kind) {
            case 2:
                ((SelectSettingRadioActivity) this.adapter.activity).positionSelect = ((SelectItem) item).value;
                break;
            case 3:
                ((SelectSettingRadioColorActivity) this.adapter.activity).positionSelect = ((SettingValue) item).value;
                break;
            // Kind 4 and any other value land here. Fonts are stored by their lower-cased name, so
            // "Roboto" is recorded as "roboto".
            default:
                ((SelectSettingRadioFontActivity) this.adapter.activity).positionSelect = ((FontItem) item).name.toLowerCase();
                break;
        }
        this.adapter.notifyDataSetChanged();
    }
}
