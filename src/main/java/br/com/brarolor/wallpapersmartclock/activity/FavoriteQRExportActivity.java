/*
 * Shows a saved favourite's preview image, loaded from FAVORITE_PATH, next to a 400 by 400 QR
 * code. The QR code holds the Base64 form of the package name, then ";;", then the
 * FAVORITE_SETTING string.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.imaging.ImageLoader;

import app.base.ActivityContext;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class FavoriteQRExportActivity extends ActivityContext {
    public String favoriteSetting;
    public String favoritePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_qrexport);

        // The intent outlives a recreation, so the fields are read from it on every start.
        Bundle extras = getIntent().getExtras();
        favoriteSetting= extras.getString("FAVORITE_SETTING");
        favoritePath= extras.getString("FAVORITE_PATH");

        ImageView imgModel = findViewById(R.id.imgModel);
        ImageLoader.getInstance(this).load(favoritePath, imgModel);

        // For a setting string S, the content is the package name followed by ";;S".
        StringBuilder favoriteQR = new StringBuilder(getPackageName() + ";;");
        favoriteQR.append(favoriteSetting);
        String content = favoriteQR.toString();
        try {
            // Base64.DEFAULT puts line breaks in the encoded text, and the QR code holds those
            // too; if encoding throws, imgQR is left without an image.
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(Base64.encodeToString(content.getBytes(),Base64.DEFAULT), BarcodeFormat.QR_CODE, 400, 400);
            ImageView imgQR = findViewById(R.id.imgQR);
            imgQR.setImageBitmap(bitmap);
        }catch (Exception e){

        }
    }
}
