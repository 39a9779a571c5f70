/*
 * Immutable holder for one setting value string.
 */
package app.fontsettings;

public final class SettingValue {
    public final String value;

    public SettingValue(String value) {
        this.value = value;
    }
}
