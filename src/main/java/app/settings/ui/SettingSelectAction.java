/*
 * Settings row on the date screen that opens a radio-button picker when changed. Mode 0 lists the
 * date formats and starts SelectSettingRadioActivity with request code 1000. Any other mode lists
 * the separators through startRadioSelection with request code 1001. Options are built from
 * parallel lists, where index i in every list describes the same choice: the stored code, the
 * visible label and, for formats only, a subtitle. The currently stored value is passed as the
 * preselected code.
 */
package app.settings.ui;

import android.content.Intent;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.DateSettingActivity;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioActivity;

import app.util.SettingFormats;

import java.util.ArrayList;

import app.fontsettings.BaseSettingItem;
import app.settings.SettingsStore;
import app.util.GradientType;

public final class SettingSelectAction extends BaseSettingItem {
    public final DateSettingActivity activity;
    public final int mode;

    public SettingSelectAction(DateSettingActivity activity, String title, String summary, int mode) {
        super(title, summary);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        switch (mode) {
            case 0: {
                DateSettingActivity activity = this.activity;
                // The current separator is turned into an id, so each format's label is shown with
                // the separator already chosen.
                int separatorMode = SettingFormats.separatorId(SettingsStore.getInstance(activity).getDateSeparator());
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> codes = new ArrayList<>();
                ArrayList<String> subtitles = new ArrayList<>();

                // Format ids come from GradientType.values(6), and their order sets the order of
                // the options.
                int[] formats = GradientType.values(6);
                int length = formats.length;
                for (int i = 0; i < length; ++i) {
                    int dateFormat = formats[i];
                    codes.add(SettingFormats.dateFormatName(dateFormat));
                    names.add(SettingFormats.dateFormatText(dateFormat, separatorMode));
                    subtitles.add(activity.getString(SettingFormats.dateFormatSubtitle(dateFormat)));
                }

                String title = activity.getString(R.string.date_format_show);
                String codeSelected = SettingsStore.getInstance(activity).getDateFormat();
                Intent intent = new Intent(activity, SelectSettingRadioActivity.class);
                intent.putExtra("title", title);
                // The preselection is the stored code string, matching an entry in items_id, not a
                // list index.
                intent.putExtra("position_select", codeSelected);
                intent.putStringArrayListExtra("items_name", names);
                intent.putStringArrayListExtra("items_id", codes);
                intent.putStringArrayListExtra("items_subtitle", subtitles);
                // Request code 1000 keeps this result apart from the separator picker's 1001 when
                // the activity receives it.
                activity.startActivityForResult(intent, 1000);
                break;
            }
            default: {
                DateSettingActivity activity = this.activity;
                String title = activity.getString(R.string.date_separator);
                SettingsStore settings = SettingsStore.getInstance(activity.getApplicationContext());
                String codeSelected = settings.getDateSeparator();
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> codes = new ArrayList<>();
                // Separator ids come from GradientType.values(4); no subtitles are built for this
                // picker.
                int[] separators = GradientType.values(4);
                final int length = separators.length;
                for(int i = 0; i < length; i++) {
                    int separator = separators[i];
                    codes.add(SettingFormats.separatorName(separator));
                    names.add(activity.getString(SettingFormats.separatorLabel(separator)));
                }

                SelectSettingRadioActivity.startRadioSelection(activity, title, codeSelected, names, codes, 1001);
                break;
            }
        }
    }
}
