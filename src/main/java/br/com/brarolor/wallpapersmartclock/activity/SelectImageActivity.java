/*
 * Lets the user choose a background image and previews the stored portrait and landscape versions
 * from the private "images" folder. The open button uses ClickHandler, and picker results go to
 * SelectImageMenuHandler through pickImageLauncher, which the constructor registers. That handler
 * class also serves the toolbar menu. copyUriToTempFile copies a picked content URI into a temp
 * .jpg, and getExifRotation turns its EXIF orientation into degrees. A single worker thread and a
 * main-looper handler are held for work off the UI thread and for posting back. onDestroy recycles
 * currentBitmap and shuts the worker down.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.base.ActivityContext;

import app.widget.WidgetUpdater;

import app.ads.BannerAdManager;

import app.settings.ui.ClickHandler;
import app.settings.ui.SelectImageMenuHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.exifinterface.media.ExifInterface;

public class SelectImageActivity extends ActivityContext {

    public static final int DEFAULT_ROTATION = 0;
    public ImageView previewPortraitImage;
    public ImageView previewLandscapeImage;
    public Toolbar toolbar;
    public Button openButton;
    public TextView warningText;
    public ScrollView imagesScrollView;
    public ProgressBar loadProgress;
    /**
     * After onCreate loads both previews, this holds the landscape bitmap; it is the bitmap
     * recycled in onDestroy.
     */
    public Bitmap currentBitmap;
    public Bitmap portraitBitmap;
    public Bitmap landscapeBitmap;
    public ByteArrayOutputStream croppedBuffer;
    /**
     * Raw Optional that stays empty until something is set; getExifRotation casts its content to
     * File.
     */
    public Optional selectedImage = Optional.empty();
    public ByteArrayOutputStream landscapeBuffer;
    public ByteArrayOutputStream portraitBuffer;
    public Bitmap scaledBitmap;
    /**
     * One worker thread, so queued tasks run one at a time in submission order.
     */
    public final ExecutorService executor;
    /**
     * Bound to the main looper so results can be posted to the UI thread.
     */
    public final Handler mainHandler;
    public final ActivityResultLauncher<Intent> pickImageLauncher;

    /**
     * ofNullable turns a null argument into an empty Optional.
     */
    public final void setSelectedImage(String media) {
        selectedImage = Optional.ofNullable(media);
    }

    public SelectImageActivity() {
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());

        // Registering in the constructor happens before the activity starts, which the Activity
        // Result API requires.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new SelectImageMenuHandler(this));
    }

    /**
     * Returns degrees to rotate: 0, 90, 180 or 270. Any exception, including an empty Optional or
     * an unreadable file, is caught and yields 0.
     */
    public static int getExifRotation(Optional image) {
        int rotate = DEFAULT_ROTATION;
        try {
            ExifInterface exif = new ExifInterface(((File) image.get()).getAbsolutePath());
            // A missing or unparseable value is treated as 1, meaning no rotation.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            // EXIF orientation codes: 6 = 90°, 3 = 180°, 8 = 270°
            if (orientation == 6) {
                // Only codes 6, 3 and 8 rotate; 1 and the mirrored codes 2, 4, 5 and 7 leave the
                // result at 0.
                rotate = 90;
            } else if (orientation == 3) {
                rotate = 180;
            } else if (orientation == 8) {
                rotate = 270;
            }

            Log.i("RotateImage", "Exif orientation: " + orientation);
            Log.i("RotateImage", "Rotate value: " + rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Copies the content behind the URI into a new "temp*.jpg" in the private "images" folder and
     * returns that file. Any failure returns null, and the try-with-resources blocks close both
     * streams either way.
     */
    public final File copyUriToTempFile(Context context, Uri uri) {
        try (InputStream inputStream = context
                    .getContentResolver().openInputStream(uri)) {
            File tempFile = File.createTempFile("temp", ".jpg",
                    this.getApplicationContext().getDir("images", Context.MODE_PRIVATE));
            try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end; writing only length bytes keeps a short last chunk,
                // say 300 of 1024 bytes, from being padded.
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            }
            return tempFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void finish() {
        // Adds nothing to the base behaviour.
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_image);
        Log.i("JORGE-ACTIVITY", this.getClass().getName());

        WidgetUpdater.getInstance(this.getApplicationContext());

        previewPortraitImage = findViewById(R.id.imgPreview);
        previewLandscapeImage = findViewById(R.id.imgPreviewLandscape);
        loadProgress = findViewById(R.id.pgbLoad);
        imagesScrollView = findViewById(R.id.scvImages);
        loadProgress.setVisibility(View.GONE);

        warningText = findViewById(R.id.txtWarning);

        openButton = findViewById(R.id.btnOpen);
        // The 2 selects this screen's behaviour inside the shared ClickHandler.
        openButton.setOnClickListener(new ClickHandler(2, this));
        // Missing image_port.jpg throws before the landscape load, so neither preview is set; the
        // empty catch leaves the screen without previews.
        try {
            File root = this.getApplicationContext().getDir("images", Context.MODE_PRIVATE);
            File portraitFile = new File(root.getAbsolutePath() + "/image_port.jpg");
            Uri imageUriPortrait = Uri.fromFile(portraitFile);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUriPortrait);
            portraitBitmap = bitmap;
            currentBitmap = bitmap;
            previewPortraitImage.setImageBitmap(portraitBitmap);

            File landscapeFile = new File(root.getAbsolutePath() + "/image_land.jpg");
            Uri imageUriLandscape = Uri.fromFile(landscapeFile);
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUriLandscape);
            landscapeBitmap = bitmap;
            // Overwrites the portrait reference, so currentBitmap ends on the landscape bitmap.
            currentBitmap = bitmap;
            previewLandscapeImage.setImageBitmap(landscapeBitmap);
        } catch (IOException e) {
        }

        toolbar = findViewById(R.id.toolbar2);
        // A separate instance of the same handler class used by pickImageLauncher.
        toolbar.setOnMenuItemClickListener(new SelectImageMenuHandler(this));

        WidgetUpdater.getInstance(this.getApplicationContext())
                .update(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the bitmap last stored in currentBitmap is recycled, and only if one was loaded.
        if (currentBitmap != null) {
            currentBitmap.recycle();
        }
        currentBitmap = null;
        previewPortraitImage = null;
        // Tasks already queued still run; the idle thread then ends.
        executor.shutdown();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BannerAdManager.loadBanner(this);
    }

    @Override
    public final void onStop() {
        // Adds nothing to the base behaviour.
        super.onStop();
    }
}
