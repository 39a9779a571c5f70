/*
 * Each enum is stored by name and handled by id. Name to id goes through idOf; id to anything else
 * is a direct array read at index id-1. The name, label, pattern and text arrays of one enum are
 * parallel, so they must keep the same order.
 */
package app.util;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

/**
 * The app's unboxed enums (ids from 1). Background format: HORIZONTAL, VERTICAL,
 * RADIAL; date format: DD_MM_YYYY .. DD_MMMM; date separator: DOT, SLASH, DASH, SPACE.
 */
public final class SettingFormats {
    /**
     * Index i holds id i+1 in every array of the same enum.
     */
    private static final String[] BACKGROUND_NAMES = {"HORIZONTAL", "VERTICAL", "RADIAL"};
    private static final int[] BACKGROUND_LABELS = {R.string.background_format_horizontal, R.string.background_format_vertical, R.string.background_format_radial};
    private static final String[] DATE_NAMES = {"DD_MM_YYYY", "MM_DD_YYYY", "YYYY_MM_DD", "DD_MM_YY", "DD_MMM_YYYY", "DD_MMMM"};
    // "." marks where DateLabelBuilder puts the separator.
    private static final String[] DATE_PATTERNS = {"dd.MM.yyyy", "MM.dd.yyyy", "yyyy.MM.dd", "dd.MM.yy", "dd.MMM.yyyy", "dd.MMMM"};
    private static final int[] DATE_SUBTITLES = {R.string.date_format_dd_mm_yyyy, R.string.date_format_mm_dd_yyyy, R.string.date_format_yyyy_mm_dd, R.string.date_format_dd_mm_yy, R.string.date_format_dd_mmm_yyyy, R.string.date_format_dd_mmmm};
    private static final String[] SEPARATOR_NAMES = {"DOT", "SLASH", "DASH", "SPACE"};
    private static final String[] SEPARATOR_TEXTS = {".", "/", "-", " "};
    private static final int[] SEPARATOR_LABELS = {R.string.date_separator_dot, R.string.date_separator_slash, R.string.date_separator_dash, R.string.date_separator_space};

    /** Like Enum.valueOf: the id of a stored name; an unknown name throws. */
    private static int idOf(String[] names, String name) {
        // The match is exact and case-sensitive: "DOT" is found, but "dot" is not.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i + 1;
            }
        }
        // Throws rather than returning 0, since id 0 would index every array at -1.
        throw new IllegalArgumentException("No enum constant " + name);
    }

    public static int backgroundFormatId(String name) {
        return idOf(BACKGROUND_NAMES, name);
    }

    public static int dateFormatId(String name) {
        return idOf(DATE_NAMES, name);
    }

    public static int separatorId(String name) {
        return idOf(SEPARATOR_NAMES, name);
    }

    /** Display text of a date format with its separator, e.g. "DD/MM/YYYY". */
    public static String dateFormatText(int format, int separator) {
        // Format 1 with separator 2 turns "dd.MM.yyyy" into "dd/MM/yyyy" and then "DD/MM/YYYY".
        // Format 6 with SPACE gives "DD MMMM".
        return datePattern(format).replace(".", separatorText(separator)).toUpperCase();
    }

    public static int dateFormatSubtitle(int format) {
        // Ids outside 1..count throw ArrayIndexOutOfBoundsException here and in every getter
        // below.
        return DATE_SUBTITLES[format - 1];
    }

    public static int backgroundFormatLabel(int format) {
        return BACKGROUND_LABELS[format - 1];
    }

    public static int separatorLabel(int separator) {
        return SEPARATOR_LABELS[separator - 1];
    }

    public static String datePattern(int format) {
        return DATE_PATTERNS[format - 1];
    }

    public static String separatorText(int separator) {
        return SEPARATOR_TEXTS[separator - 1];
    }

    public static String backgroundFormatName(int format) {
        return BACKGROUND_NAMES[format - 1];
    }

    public static String dateFormatName(int format) {
        return DATE_NAMES[format - 1];
    }

    public static String separatorName(int separator) {
        return SEPARATOR_NAMES[separator - 1];
    }
}
