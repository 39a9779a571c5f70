/*
 * Builds the background settings screen from values in SettingsStore: a primary colour, a toggle
 * with a secondary colour, a format and a repeat count, shown as rows in a RecyclerView. Picker
 * screens opened from these rows report back through onActivityResult, which tells them apart by
 * request code. Each accepted result is saved to SettingsStore and also copied into the matching
 * row's summary or key field, so the list shows the new value. onCreate must have created the row
 * fields before any result arrives, because onActivityResult writes to them directly.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.util.SettingFormats;

import app.settings.ui.BackgroundSettingItem;
import app.settings.ui.BaseWallpaperActivity;
import app.settings.ui.ColorSettingItem;
import app.settings.ui.SecondaryColorToggleItem;

import java.util.ArrayList;

import app.fontsettings.SettingsAdapter;

import app.settings.SettingsStore;

public class BackgroundSettingActivity extends BaseWallpaperActivity {
    /**
     * The rows are kept as fields so that onActivityResult can change the same instances that were
     * handed to SettingsAdapter.
     */
    public ColorSettingItem primaryColorItem;
    public SecondaryColorToggleItem secondaryToggle;
    public ColorSettingItem secondaryColorItem;
    public BackgroundSettingItem formatItem;
    public BackgroundSettingItem repeatItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Log.i("DEV-ACTIVITY", this.getClass().getName());
        ArrayList itens = new ArrayList();
        String show = getString(R.string.show);
        String descriptionShow = getString(R.string.background_show_description);
        boolean isShow = SettingsStore.getInstance(this).isBackgroundShown();

        primaryColorItem = new ColorSettingItem(this,getString(R.string.background_color_primary),SettingsStore.getInstance(this).getBackgroundColorPrimary(),0);
        itens.add(primaryColorItem);

        secondaryToggle = new SecondaryColorToggleItem(this,getString(R.string.enable_secondary_color),SettingsStore.getInstance(this).isBackgroundColorSecondaryEnabled());
        itens.add(secondaryToggle);

        // The primary row passes 0 as its last argument, but this row gets the toggle row itself,
        // which ties the secondary colour to that toggle.
        secondaryColorItem = new ColorSettingItem(this,getString(R.string.background_color_secondary),SettingsStore.getInstance(this).getBackgroundColorSecondary(),secondaryToggle);
        itens.add(secondaryColorItem);

        // The stored format name is turned into an id, and that id into a string resource, so the
        // summary shows a label rather than the raw stored name.
        formatItem = new BackgroundSettingItem(this,
                getString(R.string.background_format_show),
                getString(SettingFormats.backgroundFormatLabel(SettingFormats.backgroundFormatId(SettingsStore.getInstance(this).getBackgroundFormat()))),
                0
        );
        itens.add(formatItem);

        // The summary is the stored count with " x" added, so a count of 3 is shown as "3 x".
        repeatItem = new BackgroundSettingItem(this,
                getString(R.string.background_repetition),
                String.valueOf(SettingsStore.getInstance(this).getBackgroundRepeat()) + " x",
                1);
        itens.add(repeatItem);

        recyclerView = findViewById(R.id.rcvSettings);
        adapter = new SettingsAdapter(this,itens);
        // Orientation 1 is RecyclerView's vertical value, and false keeps items in forward order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        attachAdapterIfNeeded();

        initViews();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String positionGroupSelected;
        int positionSelected;

        // 1000: format, 1003/1004: primary/secondary colour, 1002: repetition
        switch (requestCode){
            case 1000:
                if (resultCode == RESULT_OK) {
                    // If the picker sent no "position_select" extra, the stored format is used, so
                    // the save below writes back the current value.
                    String format = data.getStringExtra("position_select");
                    if (format == null) {
                        format = SettingsStore.getInstance(this).getBackgroundFormat();
                    }

                    // The name is turned into an id and back again before it is saved, so what
                    // gets stored is the name that backgroundFormatName gives for that id.
                    positionSelected = SettingFormats.backgroundFormatId(format);
                    SettingsStore.getInstance(this).setString("background_format", SettingFormats.backgroundFormatName(positionSelected));
                    formatItem.summary =  getString(SettingFormats.backgroundFormatLabel(positionSelected));
                }
                break;

            case 1003:
                if (resultCode == RESULT_OK) {
                    positionGroupSelected = data.getStringExtra("position_select");

                    // The returned colour string is stored as it is and also put in the row's key
                    // field.
                    SettingsStore.getInstance(this).setString("background_color_primary", positionGroupSelected);
                    primaryColorItem.key = positionGroupSelected;
                }
                break;

            case 1004:
                if (resultCode == RESULT_OK) {
                    positionGroupSelected = data.getStringExtra("position_select");

                    SettingsStore.getInstance(this).setString("background_color_secondary", positionGroupSelected);
                    secondaryColorItem.key = positionGroupSelected;
                }
                break;

            case 1002:
                if (resultCode == RESULT_OK) {
                    // If the picker sent no "progress" extra, the current stored count is used
                    // instead.
                    int quantity = data.getIntExtra("progress", SettingsStore.getInstance(this).getBackgroundRepeat());
                    // The count is an int, so it goes straight into the preferences through putInt
                    // instead of setString, and commit() writes it at once.
                    SettingsStore.getInstance(this).prefs.edit().putInt("background_repeat", quantity).commit();
                    repeatItem.summary = String.valueOf(quantity) + " x";
                }
                break;
        }
    }
}
