/*
 * Setting row on the background screen whose onChanged opens a picker chosen by kind. Kind 0 opens
 * a radio list of background formats with the currently stored format preselected, under request
 * code 1000. Any other kind opens a seek bar for background repetition from 1 to 10, starting at
 * the stored value, under request code 1002. The activity's result handler receives the choice
 * with that code.
 */
package app.settings.ui;

import android.content.Intent;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.BackgroundSettingActivity;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioActivity;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingSeekActivity;

import app.util.SettingFormats;

import java.util.ArrayList;

import app.util.GradientType;
import app.fontsettings.BaseSettingItem;
import app.settings.SettingsStore;

public final class BackgroundSettingItem extends BaseSettingItem {

    public final int kind;
    public final BackgroundSettingActivity activity;

    public BackgroundSettingItem(BackgroundSettingActivity activity, String title, String summary, int kind) {
        super(title, summary);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        int kind = this.kind;
        BackgroundSettingActivity activity = this.activity;
        switch (kind) {
            case 0:
                ArrayList labels = new ArrayList();
                ArrayList radioOptions = new ArrayList();
                // Labels and option values are added in the same loop, so position n of labels is
                // the display text for position n of radioOptions.
                for (int y : GradientType.values(3)) {
                    String formatName = SettingFormats.backgroundFormatName(y);
                    radioOptions.add(formatName);
                    String label = activity.getString(SettingFormats.backgroundFormatLabel(y));
                    labels.add(label);
                }
                // The stored format passes through backgroundFormatId and back through
                // backgroundFormatName, so the preselected value has the same name form as the
                // radioOptions entries.
                String selectedFormat = SettingFormats.backgroundFormatName(SettingFormats.backgroundFormatId(SettingsStore.getInstance(activity).getBackgroundFormat()));
                SelectSettingRadioActivity.startRadioSelection(activity, activity.getString(R.string.background_format_show), selectedFormat, labels, radioOptions, 1000);
                break;

            default:
                String seekTitle = activity.getString(R.string.background_repetition);
                int backgroundRepeat = SettingsStore.getInstance(activity).getBackgroundRepeat();
                int initialValue = SelectSettingSeekActivity.INITIAL_VALUE;
                Intent intent = new Intent(activity, SelectSettingSeekActivity.class);
                intent.putExtra("title", seekTitle);
                intent.putExtra("progress", backgroundRepeat);
                intent.putExtra("min", 1);
                intent.putExtra("max", 10);
                intent.putExtra("reason", 1);
                intent.putExtra("value_unit", "");
                activity.startActivityForResult(intent, 1002);
                break;
        }
    }
}
