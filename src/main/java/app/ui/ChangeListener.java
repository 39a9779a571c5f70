/*
 * A single-method callback that receives a SettingsSnapshot through onChanged.
 */
package app.ui;

import app.model.SettingsSnapshot;

public interface ChangeListener {
    void onChanged(SettingsSnapshot settings);
}
