/*
 * Font entry with a fixed asset name and label, plus mutable flags for availability, unlocking and
 * selection.
 */
package app.fontsettings;

public final class FontItem {

    public final String name;
    public final String label;
    public boolean available;
    public boolean unlocked;
    public boolean selected;

    public FontItem(String name, String label) {
        this.name = name;
        this.label = label;
    }
}
