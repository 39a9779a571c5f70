/*
 * A row on the main settings screen that opens one settings activity chosen by its type code.
 * Codes 1 to 6 open the favorite, background, image, font, date and time screens, in that order.
 * Every other code, including 0 and negatives, falls through to the battery screen. Each intent is
 * built from the application context and started by the owning MainSettingActivity, with no extras
 * and no result requested.
 */
package app.settings.ui;

import android.content.Intent;

import br.com.brarolor.wallpapersmartclock.activity.BackgroundSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.BatterySettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.DateSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.FavoriteSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.FontSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.ImageSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.MainSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.TimeSettingActivity;

import app.fontsettings.BaseSettingItem;

public final class MainSettingItem extends BaseSettingItem {
    public final int type;
    /**
     * Supplies the application context for each intent and starts it, so pressing back returns to
     * this activity.
     */
    public final MainSettingActivity activity;

    public MainSettingItem(MainSettingActivity activity, String title, String summary, int type) {
        super(title, summary);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        int type = this.type;
        MainSettingActivity activity = this.activity;

        // Example: type 4 opens FontSettingActivity, while type 0 or 7 reaches the default branch
        // and opens BatterySettingActivity.
        switch (type) {
            case 1: {
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), FavoriteSettingActivity.class)
                );
                break;
            }
            case 2: {
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), BackgroundSettingActivity.class)
                );
                break;
            }
            case 3: {
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), ImageSettingActivity.class)
                );
                break;
            }
            case 4: {
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), FontSettingActivity.class)
                );
                break;
            }
            case 5: {
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), DateSettingActivity.class)
                );
                break;
            }
            case 6: {
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), TimeSettingActivity.class)
                );
                break;
            }
            default: {
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), BatterySettingActivity.class)
                );
                break;
            }
        }
    }
}
