/*
 * Predicate that matches font items whose name exactly equals the given name, with case counted; a
 * null name never matches.
 */
package app.fontsettings;

import java.util.function.Predicate;

public final class FontNamePredicate implements Predicate<FontItem> {
    public final String fontName;

    public FontNamePredicate(String fontName) {
        this.fontName = fontName;
    }

    @Override
    public boolean test(FontItem f) {
        return f.name.equals(fontName);
    }
}
