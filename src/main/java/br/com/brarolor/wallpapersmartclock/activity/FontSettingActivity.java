/*
 * Builds a vertical settings list for the clock text: a font entry previewing the current time, a
 * colors header, and a primary color entry. Picks made on other screens come back through
 * onActivityResult, which writes them to SettingsStore and into the two items held in fields.
 * onCreate must have created those items before any result arrives. The recyclerView and adapter
 * fields are inherited; onCreate fills them, attaches the adapter through attachAdapterIfNeeded
 * and then calls initViews.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.settings.ui.BaseWallpaperActivity;
import app.settings.ui.ColorSettingItem;
import app.settings.ui.FontSettingItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.fontsettings.HeaderSettingItem;
import app.fontsettings.SettingItem;
import app.fontsettings.SettingsAdapter;

import app.settings.SettingsStore;

public class FontSettingActivity extends BaseWallpaperActivity {

  /**
   * Kept as a field so a returning font pick can update its value without rebuilding the list.
   */
  public FontSettingItem dateFontItem;
  public ColorSettingItem colorPrimaryItem;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any other request code, or a result that is not RESULT_OK, changes nothing.
    if (requestCode != 1002) {
      // color picker result
      if (requestCode == 1004 && resultCode == RESULT_OK) {
        // The picked color is stored under "font_color_primary" and also copied into the item's
        // key.
        String colorSelect = data.getStringExtra("position_select");
        SettingsStore.getInstance(this).setString("font_color_primary", colorSelect);
        colorPrimaryItem.key = colorSelect;
      }
    } else if (resultCode == RESULT_OK) {
      // font picker result
      String fontSelect = data.getStringExtra("position_select");
      // With no extra, the stored font type is written back unchanged, so toLowerCase never runs
      // on null.
      if (fontSelect == null) {
        fontSelect = SettingsStore.getInstance(this).getFontType();
      }
      // The store keeps the text as received while the item gets it lower-cased; for example,
      // "Roboto" is stored and the item value becomes "roboto".
      SettingsStore.getInstance(this).setString("font_font_type", fontSelect);
      ((SettingItem) dateFontItem).value = fontSelect.toLowerCase();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);
    Log.i("JORGE-ACTIVITY", getClass().getName());

    // 24-hour pattern, so 2:05 pm previews as "14:05"; the same format and calendar are also
    // handed to the item.
    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    Calendar calendar = Calendar.getInstance();

    ArrayList<SettingItem> settingItems = new ArrayList<>();
    Resources resources = getResources();

    dateFontItem = new FontSettingItem(this, getString(R.string.date_type_font), simpleDateFormat.format(calendar.getTime()), SettingsStore.getInstance(this).getFontType(), resources, simpleDateFormat, calendar);
    settingItems.add(dateFontItem);

    settingItems.add(new HeaderSettingItem(getString(R.string.date_colors)));

    colorPrimaryItem = new ColorSettingItem(this, getString(R.string.date_color_primary), SettingsStore.getInstance(this).getFontColorPrimary(), 2);
    settingItems.add(colorPrimaryItem);

    recyclerView = findViewById(R.id.rcvSettings);
    adapter = new SettingsAdapter(this, settingItems);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    // The adapter is built here but attached by the base helper, before initViews runs.
    attachAdapterIfNeeded();
    initViews();
  }
}
