/*
 * Reads and writes the clock's display settings in the app's default SharedPreferences file. Each
 * getter falls back to a default taken from a semicolon-separated string resource by its 1-based
 * position, so the defaults must be loaded before any getter runs; getInstance loads them. saveAll
 * stores a named snapshot of all fourteen values in the string set "all" and writes those values
 * back. applySaved writes one such snapshot back to the individual keys.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import comparators.FavoriteComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SettingsStore {
    /**
     * Shared store, created on the first getInstance call.
     */
    public static SettingsStore instance = null;
    /**
     * Defaults split from R.string.preference_default; getters read positions 1 to 14, and a store
     * built without getInstance leaves this null, so its getters throw.
     */
    public static String[] defaultValues = null;

    public final Context context;
    public final SharedPreferences prefs;

    public SettingsStore(Context context) {
        this.context = context;
        Context appContext = context.getApplicationContext();
        // The same file name Android's PreferenceManager uses for an app's default preferences.
        String fileNameSp = appContext.getPackageName() + "_preferences";
        prefs = appContext.getSharedPreferences(fileNameSp, Context.MODE_PRIVATE);
    }

    public static final SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
            // Defaults load once per process, after the instance exists but before the log lines
            // below, whose getters need them.
            if (defaultValues == null) {
                String defaults = context.getResources().getString(R.string.preference_default);
                defaultValues = defaults.split(";");
            }

            // Each logged value is the stored setting, or its default when the key is absent.
            Log.i("PREFS", "Preferences");
            Log.i("PREFS", "Background");
            Log.i("PREFS", "Show [" + instance.isBackgroundShown() + "]");
            Log.i("PREFS", "Format [" + instance.getBackgroundFormat() + "]");
            Log.i("PREFS", "Color Primary [" + instance.getBackgroundColorPrimary() + "]");
            Log.i("PREFS", "Color Secondary Enable [" + instance.isBackgroundColorSecondaryEnabled() + "]");
            Log.i("PREFS", "Color Secondary [" + instance.getBackgroundColorSecondary() + "]");
            Log.i("PREFS", "Repeat [" + instance.getBackgroundRepeat() + "]");
            Log.i("PREFS", "Font");
            Log.i("PREFS", "Source Type [" + instance.getFontType() + "]");
            Log.i("PREFS", "Color Primary [" + instance.getFontColorPrimary() + "]");
            Log.i("PREFS", "Date");
            Log.i("PREFS", "Show [" + instance.isDateShown() + "]");
            Log.i("PREFS", "Format [" + instance.getDateFormat() + "]");
            Log.i("PREFS", "Separator [" + instance.getDateSeparator() + "]");
            Log.i("PREFS", "Time");
            Log.i("PREFS", "Show [" + instance.isTimeShown() + "]");
            Log.i("PREFS", "AM PM [" + instance.isTimeAmPmShown() + "]");
            Log.i("PREFS", "Battery");
            Log.i("PREFS", "Show [" + instance.isBatteryShown() + "]");
        }
        return instance;
    }

    /**
     * Default positions: 1 background_show, 2 background_format, 3 background_color_primary, 4
     * background_color_secondary_enable, 5 background_color_secondary, 6 background_repeat, 7
     * font_font_type, 8 font_color_primary, 9 date_show, 10 date_format, 11 date_separator, 12
     * time_show, 13 time_am_pm_show, 14 battery_show.
     */
    public final String getBackgroundColorPrimary() {
        String defaultValue = (String) SettingsStore.getDefaultValue(3, String.class);
        return this.prefs.getString("background_color_primary", defaultValue);
    }

    public final String getBackgroundColorSecondary() {
        String defaultValue = (String) SettingsStore.getDefaultValue(5, String.class);
        return this.prefs.getString("background_color_secondary", defaultValue);
    }

    public final boolean isBackgroundColorSecondaryEnabled() {
        Boolean defaultValue = (Boolean) SettingsStore.getDefaultValue(4, Boolean.class);
        return this.prefs.getBoolean("background_color_secondary_enable", defaultValue);
    }

    public final String getBackgroundFormat() {
        String defaultValue = (String) SettingsStore.getDefaultValue(2, String.class);
        return this.prefs.getString("background_format", defaultValue);
    }

    public final int getBackgroundRepeat() {
        Integer defaultValue = (Integer) SettingsStore.getDefaultValue(6, Integer.class);
        // The Integer default is unboxed for getInt.
        return this.prefs.getInt("background_repeat", defaultValue);
    }

    public final boolean isBackgroundShown() {
        Boolean defaultValue = (Boolean) SettingsStore.getDefaultValue(1, Boolean.class);
        return this.prefs.getBoolean("background_show", defaultValue);
    }

    public final boolean isBatteryShown() {
        Boolean defaultValue = (Boolean) SettingsStore.getDefaultValue(14, Boolean.class);
        return this.prefs.getBoolean("battery_show", defaultValue);
    }

    public final String getDateFormat() {
        String defaultValue = (String) SettingsStore.getDefaultValue(10, String.class);
        return this.prefs.getString("date_format", defaultValue);
    }

    public final String getDateSeparator() {
        String defaultValue = (String) SettingsStore.getDefaultValue(11, String.class);
        return this.prefs.getString("date_separator", defaultValue);
    }

    public final boolean isDateShown() {
        Boolean defaultValue = (Boolean) SettingsStore.getDefaultValue(9, Boolean.class);
        return this.prefs.getBoolean("date_show", defaultValue);
    }

    public final String getFontColorPrimary() {
        String defaultValue = (String) SettingsStore.getDefaultValue(8, String.class);
        return this.prefs.getString("font_color_primary", defaultValue);
    }

    public final String getFontType() {
        String defaultValue = (String) SettingsStore.getDefaultValue(7, String.class);
        return this.prefs.getString("font_font_type", defaultValue);
    }

    public final boolean isTimeAmPmShown() {
        Boolean defaultValue = (Boolean) SettingsStore.getDefaultValue(13, Boolean.class);
        return this.prefs.getBoolean("time_am_pm_show", defaultValue);
    }

    public final boolean isTimeShown() {
        Boolean defaultValue = (Boolean) SettingsStore.getDefaultValue(12, Boolean.class);
        return this.prefs.getBoolean("time_show", defaultValue);
    }

    /**
     * Values are read through the static instance and joined in default-position order, each
     * followed by ";". The stored entry is name + ";" + values, so the name sits at index 0 and
     * the values at 1 to 14, as applySaved expects; e.g. "Night;true;...;false;".
     */
    public final void saveAll(String name) {
        StringBuilder sb = new StringBuilder();
        sb.append(instance.isBackgroundShown() + ";");
        sb.append(instance.getBackgroundFormat() + ";");
        sb.append(instance.getBackgroundColorPrimary() + ";");
        sb.append(instance.isBackgroundColorSecondaryEnabled() + ";");
        sb.append(instance.getBackgroundColorSecondary() + ";");
        sb.append(instance.getBackgroundRepeat() + ";");
        sb.append(instance.getFontType() + ";");
        sb.append(instance.getFontColorPrimary() + ";");
        sb.append(instance.isDateShown() + ";");
        sb.append(instance.getDateFormat() + ";");
        sb.append(instance.getDateSeparator() + ";");
        sb.append(instance.isTimeShown() + ";");
        sb.append(instance.isTimeAmPmShown() + ";");
        sb.append(instance.isBatteryShown() + ";");

        Log.i("PREFS", "Setting All: " + sb.toString());

        String all = sb.toString();
        // split drops the empty string after the final ";", leaving indexes 0 to 13; a value that
        // itself contains ";" would shift every later index.
        String[] setting = all.split(";");
        String newItem = name + ";" + all;

        ArrayList<String> items = getSavedSettings();
        // Saved entries are kept as a set, so an identical name-and-values string is stored once,
        // and order is rebuilt by sorting on read.
        items.add(newItem);
        this.prefs.edit().putStringSet("all", new HashSet<>(items)).commit();

        // Writes each value back to its own key, so keys that were using their default now hold an
        // explicit value.
        setBoolean("background_show", Boolean.parseBoolean(setting[0]));
        setString("background_format", setting[1]);
        setString("background_color_primary", setting[2]);
        setBoolean("background_color_secondary_enable", Boolean.parseBoolean(setting[3]));
        setString("background_color_secondary", setting[4]);
        this.prefs.edit().putInt("background_repeat", Integer.parseInt(setting[5])).commit();
        setString("font_font_type", setting[6]);
        setString("font_color_primary", setting[7]);
        setBoolean("date_show", Boolean.parseBoolean(setting[8]));
        setString("date_format", setting[9]);
        setString("date_separator", setting[10]);
        setBoolean("time_show", Boolean.parseBoolean(setting[11]));
        setBoolean("time_am_pm_show", Boolean.parseBoolean(setting[12]));
        setBoolean("battery_show", Boolean.parseBoolean(setting[13]));
    }

    /**
     * Copies the "all" set into a list; with no "all" key the empty default gives an empty list.
     */
    public final ArrayList<String> getSavedSettings() {
        ArrayList<String> settings = new ArrayList<>();

        Set<String> defValues = new HashSet<>();
        for (Object obj : Arrays.asList(this.prefs.getStringSet("all", defValues).toArray())) {
            settings.add(obj.toString());
        }
        // Ordered by a FavoriteComparator built with 1.
        Collections.sort(settings, new FavoriteComparator(1));
        return settings;
    }

    // Positions are 1-based indexes into the default values resource.
    public static Object getDefaultValue(int position, Class<?> clazz) {
        String[] values = defaultValues;
        // Position 0 throws NullPointerException before the array is indexed; a position past the
        // resource's count throws ArrayIndexOutOfBoundsException.
        if (position == 0) {
            throw null;
        }
        String value = values[position - 1];

        // Boolean.parseBoolean gives true only for "true" in any case; any other text becomes
        // false.
        if (clazz == Boolean.class) {
            return clazz.cast(Boolean.parseBoolean(value));
        }
        // Any class other than Boolean or Integer gets the raw string, so the cast succeeds only
        // for String.
        if (clazz != Integer.class) {
            return clazz.cast(value);
        }
        // Integer.parseInt throws NumberFormatException if the resource text at that position is
        // not a whole number.
        return clazz.cast(Integer.parseInt(value));
    }

    /**
     * Each call commits its own edit synchronously, so saveAll and applySaved perform one commit
     * per key.
     */
    public final void setBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).commit();
    }

    public final void setReviewDate(long value) {
        this.prefs.edit().putLong("review_date_open", value).commit();
    }

    // Applies a saved entry; index 0 holds the entry's name.
    public final void applySaved(String setting) {

        // parts must hold at least 15 entries, with the name at 0; fewer throws
        // ArrayIndexOutOfBoundsException, and a non-numeric parts[6] throws NumberFormatException.
        String[] parts = setting.split(";");

        setBoolean("background_show", Boolean.parseBoolean(parts[1]));
        setString("background_format", parts[2]);
        setString("background_color_primary", parts[3]);
        setBoolean("background_color_secondary_enable", Boolean.parseBoolean(parts[4]));
        setString("background_color_secondary", parts[5]);
        prefs.edit().putInt("background_repeat", Integer.parseInt(parts[6])).commit();
        setString("font_font_type", parts[7]);
        setString("font_color_primary", parts[8]);
        setBoolean("date_show", Boolean.parseBoolean(parts[9]));
        setString("date_format", parts[10]);
        setString("date_separator", parts[11]);
        setBoolean("time_show", Boolean.parseBoolean(parts[12]));
        setBoolean("time_am_pm_show", Boolean.parseBoolean(parts[13]));
        setBoolean("battery_show", Boolean.parseBoolean(parts[14]));
    }

    public final void setString(String key, String value) {
        this.prefs.edit().putString(key, value).commit();
    }
}
