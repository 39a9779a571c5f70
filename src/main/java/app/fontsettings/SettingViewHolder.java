/*
 * The single view holder that SettingsAdapter uses for every layout. It looks up each control a
 * setting row might contain, whatever layout was inflated. findViewById gives null for an id the
 * layout lacks, so code must only touch fields its layout has. The adapter returns early for
 * header and alert rows, before it reaches the value controls.
 */
package app.fontsettings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import recycler.BaseViewHolder;

public final class SettingViewHolder extends BaseViewHolder {
    public final TextView settingText;
    public final TextView valueText;
    public final ImageView imageValue;
    public final RelativeLayout principalLayout;
    public final RelativeLayout imageValueLayout;
    public final RelativeLayout checkValueLayout;
    public final RelativeLayout radioValueLayout;
    public final CheckBox checkBox;
    public final RadioButton radioButton;
    public final View itemView;

    public SettingViewHolder(@NonNull View _itemView) {
        super(_itemView);
        itemView = _itemView;
        // This is the view the adapter dims to alpha 0.25 for disabled rows.
        principalLayout = _itemView.findViewById(R.id.rlPrincipal);
        settingText = _itemView.findViewById(R.id.txtSetting);
        valueText = _itemView.findViewById(R.id.txtValue);
        // The image, checkbox and radio controls each sit in their own wrapper layout, and the
        // adapter hides or shows the wrapper and the control together.
        imageValueLayout = _itemView.findViewById(R.id.rlImgValue);
        imageValue = _itemView.findViewById(R.id.imgValue);
        checkValueLayout = _itemView.findViewById(R.id.rlCheckValue);
        checkBox = _itemView.findViewById(R.id.chbChecked);
        radioValueLayout = _itemView.findViewById(R.id.rlRadioValue);
        radioButton = _itemView.findViewById(R.id.rdbSetting);
    }
}
