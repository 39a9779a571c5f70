/*
 * A font setting row that opens the font picker when triggered. onChanged lowercases every entry
 * of the fonts string array and passes the currently saved font, also lowercased, as the
 * selection. It adds a sample text built by formatting the calendar's time with the given date
 * format, then starts SelectSettingRadioFontActivity for a result under request code 1002.
 * SettingsAdapter's font constructor builds its rows from that list.
 */
package app.settings.ui;

import android.content.Intent;
import android.content.res.Resources;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.FontSettingActivity;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioFontActivity;

import app.fontsettings.SettingItem;
import app.settings.SettingsStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class FontSettingItem extends SettingItem {
    public final FontSettingActivity activity;
    public final Resources resources;
    public final DateFormat dateFormat;
    public final Calendar calendar;

    public FontSettingItem(FontSettingActivity activity, String title, String summary, String value, Resources resources, SimpleDateFormat dateFormat, Calendar calendar) {
        this.activity = activity;
        this.resources = resources;
        this.dateFormat = dateFormat;
        this.calendar = calendar;
        this.title = title;
        this.summary = summary;
        // Stored lowercased, the same casing as the font names the picker compares against.
        this.value = value.toLowerCase().toLowerCase();
    }

    @Override
    public final void onChanged() {
        ArrayList<String> fonts = new ArrayList<>();
        String[] list = resources.getStringArray(R.array.fonts);

        for (String item: list) {
            fonts.add(item.toLowerCase());
        }

        Intent intent = new Intent(activity.getApplicationContext(), SelectSettingRadioFontActivity.class);
        intent.putExtra("title", activity.getString(R.string.date_type_font));
        // Lowercased because the adapter checks the radio by comparing this value with lowercased
        // font names; a mixed-case value would leave no row checked.
        intent.putExtra("position_select", SettingsStore.getInstance(activity).getFontType().toLowerCase());
        intent.putStringArrayListExtra("itens_id", fonts);

        // getTime returns the time the calendar currently holds, not a fresh clock reading, so the
        // sample shows whatever the calendar was last set to.
        Date now = calendar.getTime();
        String text = dateFormat.format(now);

        intent.putExtra("text_model", text);
        activity.startActivityForResult(intent, 1002);
    }
}
