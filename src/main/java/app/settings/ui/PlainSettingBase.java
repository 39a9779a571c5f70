/*
 * Abstract activity base that adds nothing to ActivityContext.
 */
package app.settings.ui;

import app.base.ActivityContext;

public abstract class PlainSettingBase extends ActivityContext {
    public PlainSettingBase() {
    }
}
