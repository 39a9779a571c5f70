/*
 * Handles the scanner's result on the reading screen. It decodes the text, checks the package
 * prefix and the field count, then hands the entry to SettingsStore and lays the wallpaper out
 * again. This is the same apply path that the favourites screen uses.
 */
package app.settings.ui;

import android.util.Base64;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import br.com.brarolor.wallpapersmartclock.activity.FavoriteQRReadActivity;

import com.journeyapps.barcodescanner.ScanIntentResult;

import app.settings.SettingsStore;
import app.widget.WidgetUpdater;

/**
 * QR scan result: a code made by FavoriteQRExportActivity (Base64 of "<package>;;" and a saved
 * entry) is applied and the screen closes; a cancelled scan changes nothing; anything else shows
 * the error text.
 */
public final class QRScanCallback implements ActivityResultCallback<ScanIntentResult> {
    public final FavoriteQRReadActivity activity;

    public QRScanCallback(FavoriteQRReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ScanIntentResult result) {
        String contents = result.getContents();
        // A cancelled scan gives null contents; the screen stays open and no error is shown.
        if (contents == null) {
            return;
        }
        String prefix = this.activity.getPackageName() + ";;";
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below handles. The bytes are turned into text in the platform's default charset.
            String text = new String(Base64.decode(contents, Base64.DEFAULT));
            // The package prefix, the entry's name and its 14 fields.
            if (text.startsWith(prefix) && text.split(";").length >= 17) {
                // The prefix is cut off, so applySaved receives the entry starting at its name.
                SettingsStore.getInstance(this.activity).applySaved(text.substring(prefix.length()));
                WidgetUpdater.getInstance(this.activity).update(this.activity);
                this.activity.finish();
                return;
            }
        } catch (RuntimeException e) {
            // Not Base64, or a field that does not parse: shown as an unknown code.
        }
        // Reached for a wrong prefix, too few fields, or any exception above; the screen stays
        // open.
        this.activity.errorText.setVisibility(View.VISIBLE);
    }
}
