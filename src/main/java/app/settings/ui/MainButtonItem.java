/*
 * A main-menu button row that maps its type code to one click handler on MainBaseActivity, passing
 * null as the view. Codes 0 through 7 open, in order: the test screen, the consent reset, the
 * generic button handler, config, share, review, apps and more information. Any other code,
 * including a negative one, opens the privacy policy.
 */
package app.settings.ui;

import br.com.brarolor.wallpapersmartclock.activity.MainBaseActivity;

import app.fontsettings.BaseSettingItem;

public final class MainButtonItem extends BaseSettingItem {
    public final int type;
    public final MainBaseActivity activity;

    public MainButtonItem(MainBaseActivity activity, String title, int type) {
        // The summary is always empty for these buttons, so only the title is shown.
        super(title, "");
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        int type = this.type;
        MainBaseActivity activity = this.activity;

        switch (type) {
            case 0: {
                // Every handler receives null instead of a View, so none of them can rely on the
                // clicked view.
                activity.onClickButtonTestScreen(null);
                break;
            }
            case 1: {
                activity.onClickButtonADSResetConsent(null);
                break;
            }
            case 2: {
                activity.onClickButton(null);
                break;
            }
            case 3: {
                activity.onClickButtonConfig(null);
                break;
            }
            case 4: {
                activity.onClickButtonShare(null);
                break;
            }
            case 5: {
                activity.onClickButtonReview(null);
                break;
            }
            case 6: {
                activity.onClickButtonApps(null);
                break;
            }
            case 7: {
                activity.onClickButtonMoreInformation(null);
                break;
            }
            default: {
                activity.onClickButtonPrivacyPolicy(null);
                break;
            }
        }
    }
}
