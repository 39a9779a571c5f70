/*
 * Predicate that keeps every font item except the one named font_0004.
 */
package app.fontsettings;

import java.util.function.Predicate;

public final class ExcludeFontPredicate implements Predicate<FontItem> {

    @Override
    public boolean test(FontItem f) {
        return !f.name.equals("font_0004");
    }
}
