/*
 * Consumer that marks a font item both available and unlocked when its name is in the given list,
 * and leaves other items unchanged.
 */
package app.fontsettings;

import java.util.List;
import java.util.function.Consumer;

public final class UnlockFontsConsumer implements Consumer<FontItem> {
    public final List<String> fontNames;

    public UnlockFontsConsumer(List<String> fontNames) {
        this.fontNames = fontNames;
    }

    @Override
    public void accept(FontItem f) {
        // The match uses List.contains, so names must be exactly equal.
        if (fontNames.contains(f.name))
            f.available = f.unlocked = true;
    }
}
