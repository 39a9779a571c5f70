/*
 * Builds the date settings screen: a toggle to show the date, a header, a format row and a
 * separator row. The format row's summary is a sample of the date built from both the format id
 * and the separator id. Results from the pickers come back by request code and are saved to
 * SettingsStore. Because the format sample depends on the separator, changing the separator also
 * rebuilds the format summary. After the views are ready, the activity attaches itself to
 * WidgetUpdater.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.util.SettingFormats;

import app.widget.WidgetUpdater;

import app.settings.ui.BaseWallpaperActivity;
import app.settings.ui.SettingSelectAction;
import app.settings.ui.SettingToggle;

import java.util.ArrayList;

import app.fontsettings.HeaderSettingItem;
import app.fontsettings.SettingsAdapter;

import app.settings.SettingsStore;

public class DateSettingActivity extends BaseWallpaperActivity {
    public SettingToggle showItem;
    public SettingSelectAction formatItem;
    public SettingSelectAction separatorItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Log.i("DEV-ACTIVITY", this.getClass().getName());
        ArrayList itens = new ArrayList();

        // The last argument here is 1, while the battery screen's toggle passes 0.
        showItem = new SettingToggle(this,
                getString(R.string.show),
                getString(R.string.date_show_description),
                SettingsStore.getInstance(this).isDateShown(),
                1);

        itens.add(showItem);

        // A header row placed between the toggle and the format rows; it holds no setting.
        itens.add(new HeaderSettingItem(getString(R.string.date_format)));

        // The summary combines the stored format with the stored separator, so the sample shows
        // the format with the separator that is currently chosen.
        formatItem = new SettingSelectAction(
                this,
                getString(R.string.date_format_show),
                SettingFormats.dateFormatText(
                        SettingFormats.dateFormatId(SettingsStore.getInstance(this).getDateFormat()),
                        SettingFormats.separatorId(SettingsStore.getInstance(this).getDateSeparator())
                ),
                0
        );
        itens.add(formatItem);

        separatorItem = new SettingSelectAction(
                this,
                getString(R.string.date_separator),
                getString(SettingFormats.separatorLabel(SettingFormats.separatorId(SettingsStore.getInstance(getApplicationContext()).getDateSeparator()))),
                1
        );
        itens.add(separatorItem);

        recyclerView = findViewById(R.id.rcvSettings);
        adapter = new SettingsAdapter(this,itens);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        attachAdapterIfNeeded();

        initViews();
        // This runs last in onCreate, after the rows, the adapter and initViews are all in place.
        WidgetUpdater.getInstance(getApplicationContext()).attach(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int positionGroupSelected;
        int separator;
        // 1000: date format, 1001: date separator
        switch (requestCode){
            case 1000:
                if (resultCode == RESULT_OK) {
                    // The separator is read before the format is saved, because only the format
                    // changes in this case.
                    separator = SettingFormats.separatorId(SettingsStore.getInstance(this).getDateSeparator());
                    String group = data.getStringExtra("position_select");

                    // If no extra came back, the stored format is used, so saving it again leaves
                    // it unchanged.
                    if (group == null) {
                        group = SettingsStore.getInstance(this).getDateFormat();
                    }

                    positionGroupSelected = SettingFormats.dateFormatId(group);
                    // The name is turned into an id and back, so the stored value is the name that
                    // dateFormatName gives for that id.
                    SettingsStore.getInstance(this).setString("date_format", SettingFormats.dateFormatName(positionGroupSelected));
                    formatItem.summary = SettingFormats.dateFormatText(positionGroupSelected, separator);
                }
                break;

            case 1001:
                if (resultCode == RESULT_OK) {
                    String selectedSeparator = data.getStringExtra("position_select");

                    // If no extra came back, the stored separator is used, so saving it again
                    // changes nothing.
                    if (selectedSeparator == null) {
                        selectedSeparator = SettingsStore.getInstance(getApplicationContext()).getDateSeparator();
                    }
                    int separatorPosition = SettingFormats.separatorId(selectedSeparator);
                    SettingsStore.getInstance(getApplicationContext()).setString("date_separator", SettingFormats.separatorName(separatorPosition));
                    separatorItem.summary = getApplicationContext().getString(SettingFormats.separatorLabel(separatorPosition));

                    // The saved separator and the stored format are read again to rebuild the
                    // format sample; without this, the format row would still show the old
                    // separator.
                    separator = SettingFormats.separatorId(SettingsStore.getInstance(this).getDateSeparator());
                    positionGroupSelected = SettingFormats.dateFormatId(SettingsStore.getInstance(this).getDateFormat());
                    formatItem.summary = SettingFormats.dateFormatText(positionGroupSelected, separator);
                }
                break;
        }
    }
}
