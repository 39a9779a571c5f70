/*
 * Immutable row data for the radio picker; RadioClickListener copies value into the activity's
 * positionSelect when the row is clicked.
 */
package app.fontsettings;

/**
 * One row of the radio picker: the stored value, its label and an optional description.
 */
public final class SelectItem {
    public final String value;
    public final String label;
    public final String description;

    public SelectItem(String value, String label, String description) {
        this.value = value;
        this.label = label;
        this.description = description;
    }
}
