/*
 * Builds the clock's date label from the host screen's current calendar, using a format index and
 * a separator index that are looked up in SettingFormats. The paint, width and visibility fields
 * are held here, but formatTitle does not read them.
 */
package app.fontsettings;

import android.graphics.Paint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.SettingFormats;

public final class DateLabelBuilder {
    public final ClockRenderer host;
    public Paint textPaint;
    public Paint linePaint;
    public int width;
    public boolean visible;
    public int format;
    public int separator;
    public DateLabelBuilder(ClockRenderer parent) {
        this.host = parent;
    }
    public final String formatTitle() {
        int currentFormat = this.format;
        int separator = this.separator;
        Calendar cal = this.host.screen.getCalendarNow();

        // Every format value falls into the default branch, so there is only one path.
        switch (currentFormat) {
            default:

                // The weekday abbreviation comes from the default locale, is upper-cased and has
                // its dots removed, so an abbreviation written with a dot ends up without it.
                String dayOfWeek = new SimpleDateFormat("EEE")
                        .format(cal.getTime())
                        .toUpperCase()
                        .replace(".", "");

                String sep = SettingFormats.separatorText(separator);
                String pattern = SettingFormats.datePattern(currentFormat);
                // Each dot in the pattern becomes the separator text, so with separator "/" a
                // pattern such as "dd.MM.yyyy" becomes "dd/MM/yyyy".
                String compiledPattern = pattern.replace(".", sep);

                String formatted = new SimpleDateFormat(compiledPattern)
                        .format(cal.getTime())
                        .toUpperCase();

                // Drop a trailing dot left by the pattern
                int lastDotIndex = formatted.lastIndexOf(".");
                if (lastDotIndex == formatted.length() - 1) {
                    formatted = formatted.substring(0, formatted.length() - 1);
                }

                // The compiled pattern still has a dot only when the separator text contains one;
                // then doubled dots are collapsed, e.g. "SET..2024" to "SET.2024", and otherwise
                // every remaining dot is dropped.
                String text = compiledPattern.contains(".")
                        ? formatted.replace("..", ".")
                        : formatted.replace(".", "");

                // A cedilla C is replaced with a plain C, e.g. "MARÇO" becomes "MARCO".
                text = text.replace("Ç", "C");

                // The date and the weekday are joined by exactly three spaces.
                return text + "   " + dayOfWeek;
        }
    }
}
