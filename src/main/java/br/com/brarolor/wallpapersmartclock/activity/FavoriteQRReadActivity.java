/*
 * Screen with a click handler that starts a camera scan limited to QR codes. The scan result goes
 * to a QRScanCallback, which is registered when the activity object is built. The error text
 * starts out hidden.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.base.ActivityContext;

import app.settings.ui.QRScanCallback;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

public class FavoriteQRReadActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;
    public TextView errorText;

    /**
     * Registering in a field initializer does this before the activity starts, which
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(
            new ScanContract(),
            new QRScanCallback(this));
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_qrread);

        if (savedInstanceState == null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            extras.getString("FAVORITE_SETTING");
            extras.getString("FAVORITE_PATH");
        }

        errorText = findViewById(R.id.txtError);
        errorText.setVisibility(View.GONE);

    }
    /**
     * Sets up a QR-only scan with no beep, no saved barcode image and a locked orientation, then
     * starts it.
     */
    public void onClickReadQR(View view){
        ScanOptions options = new ScanOptions();
        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
        options.setPrompt("Scan a QR code");
        options.setCameraId(0);
        options.setBeepEnabled(false);
        options.setBarcodeImageEnabled(false);
        options.setOrientationLocked(true);

        // The result is delivered to the QRScanCallback given at registration.
        scanLauncher.launch(options);
    }
}
