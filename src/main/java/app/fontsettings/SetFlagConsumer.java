/*
 * Consumer that marks a font item: flag index 0 sets available, and any other index sets unlocked.
 * It never clears either flag.
 */
package app.fontsettings;

import java.util.function.Consumer;

public final class SetFlagConsumer implements Consumer<FontItem> {
    public final int flagIndex;

    public SetFlagConsumer(int flagIndex) {
        this.flagIndex = flagIndex;
    }

    @Override
    public void accept(FontItem f) {
        switch (flagIndex) {
            case 0:
                f.available = true;
                break;
            // Any non-zero index, negative values included, sets unlocked.
            default:
                f.unlocked = true;
                break;
        }
    }
}
