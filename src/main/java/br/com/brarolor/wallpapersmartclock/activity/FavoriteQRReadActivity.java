package br.com.brarolor.wallpapersmartclock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.n0_2;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import e.ActivityContext;

import g6.DispatchingCallback;

import g9.ScanOptions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FavoriteQRReadActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;
    public TextView errorText;

    /**
     * Registered in a field initializer, so it happens before the activity starts;
     * registerForActivityResult must be called before the STARTED state.
     */
    public final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(
            (new n0_2(1)),
            new DispatchingCallback(2, this));
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_qrread);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            extras.getString("FAVORITE_SETTING");
            extras.getString("FAVORITE_PATH");
        }

        errorText = findViewById(R.id.txtError);
        // The error text starts hidden each time the screen is created.
        errorText.setVisibility(View.GONE);

    }
    public void onClickReadQR(View view){
        ScanOptions options = new ScanOptions();
        // Only QR codes are accepted by the scanner.
        options.barcodeFormats = (List) Arrays.asList("QR_CODE");
        options.extras.put("PROMPT_MESSAGE", "Scan a QR code");
        // map is the same object as options.extras, so entries put through either name end up in
        // the same extras.
        HashMap map = options.extras;
        map.put("SCAN_CAMERA_ID", 0);
        Boolean bool = Boolean.FALSE;
        map.put("BEEP_ENABLED", bool);
        map.put("BARCODE_IMAGE_ENABLED", bool);
        map.put("SCAN_ORIENTATION_LOCKED", Boolean.TRUE);

        // The result is delivered to the DispatchingCallback given at registration.
        scanLauncher.launch(options);
    }
}
