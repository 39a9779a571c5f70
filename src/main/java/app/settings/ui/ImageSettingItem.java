/*
 * A setting row that, when triggered, starts SelectImageActivity for a result under request code
 * 1003, so the chosen image is delivered to the owning ImageSettingActivity's onActivityResult.
 */
package app.settings.ui;

import android.content.Intent;

import br.com.brarolor.wallpapersmartclock.activity.ImageSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.SelectImageActivity;

import app.fontsettings.SettingItem;

public final class ImageSettingItem extends SettingItem {
    public final ImageSettingActivity activity;

    public ImageSettingItem(ImageSettingActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void onChanged() {
        ImageSettingActivity a = activity;
        final Intent intent = new Intent(a.getApplicationContext(), SelectImageActivity.class);
        a.startActivityForResult(intent, 1003);
    }
}
