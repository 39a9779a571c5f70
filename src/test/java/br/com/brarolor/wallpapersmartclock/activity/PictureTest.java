/*
 * Covers the picture feature end to end. jpeg() writes two-colour test photos carrying an EXIF
 * orientation. pick() drives SelectImageActivity through its picker intent and drains its
 * background executor. The tests then inspect image_port, image_land and image_low in the app's
 * private images dir. The same files are read back by ImageSettingActivity and by ClockRenderer,
 * which choose the portrait or landscape file by display rotation, and the low file for the
 * settings preview. red() is the single colour check, loose enough for JPEG noise.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Surface;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.fontsettings.ClockHost;
import app.fontsettings.ClockRenderer;
import app.fontsettings.SettingViewHolder;
import app.settings.SettingsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Optional;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.AppTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The picture: its setting screen, choosing and saving it, and the clock drawing it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest extends AppTest {

    /**
     * getDir creates the directory if it is absent. Every saved or seeded picture in these tests
     * lives here.
     */
    static File images() {
        return RuntimeEnvironment.getApplication().getDir("images", Context.MODE_PRIVATE);
    }

    /** Writes a JPEG (left half red, right half blue) of the given size, with an EXIF orientation. */
    static File jpeg(String name, int w, int h, int orientation) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Blue overwrites columns from w/2 up: in a 400-wide picture, columns 200 to 399. The left
        // half stays red, so orientation can be read from colour.
        for (int x = w / 2; x < w; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, Color.BLUE);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 95 keeps the colours close to pure, so red() still matches after
            // compression.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(f.getAbsolutePath());
        // The orientation tag is set after the bitmap is compressed, and saveAttributes rewrites
        // the file in place with the tag.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
        exif.saveAttributes();
        return f;
    }

    static boolean red(int p) {
        // The thresholds allow for JPEG drift. Pure blue fails both tests, while a slightly
        // shifted red still passes.
        return Color.red(p) > 200 && Color.blue(p) < 60;
    }

    static void runExecutor(SelectImageActivity a) throws Exception {
        // Waiting on an empty task queued behind the load or save work returns once that work is
        // done. idle() then runs whatever the work posted back to the main thread.
        a.executor.submit(() -> { }).get();
        idle();
    }

    /** Opens the screen and answers the picker it starts with uri. */
    static SelectImageActivity pick(Uri uri) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SelectImageActivity a = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        a.openButton.performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The result is delivered straight to the activity with the chosen uri as its data.
        // Loading then runs on the executor, which is why the progress view is still visible
        // before runExecutor.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(View.VISIBLE, a.loadProgress.getVisibility());
        runExecutor(a);
        return a;
    }

    static void menu(SelectImageActivity a, int id) throws Exception {
        assertTrue(a.toolbar.getMenu().performIdentifierAction(id, 0));
        runExecutor(a);
    }

    @Test
    public void pickedPhotoIsTurnedByExifAndSaved() throws Exception {
        // A 400x200 landscape picture whose EXIF tag calls for a quarter turn, so the saved files
        // must come out as a portrait.
        SelectImageActivity a = pick(Uri.fromFile(jpeg("p.jpg", 400, 200, 6)));
        assertEquals(View.VISIBLE, a.toolbar.getVisibility());
        assertSame(a.portraitBitmap, ((BitmapDrawable) a.previewPortraitImage.getDrawable()).getBitmap());
        assertNull(a.selectedImage.orElse(null));
        menu(a, R.id.action_confirm);
        assertTrue(a.isFinishing());
        Bitmap port = BitmapFactory.decodeFile(new File(images(), "image_port.jpg").getPath());
        Bitmap land = BitmapFactory.decodeFile(new File(images(), "image_land.jpg").getPath());
        Bitmap low = BitmapFactory.decodeFile(new File(images(), "image_low.jpg").getPath());
        assertTrue(port.getWidth() < port.getHeight());
        // The landscape file is the portrait file with width and height swapped.
        assertEquals(port.getWidth(), land.getHeight());
        assertEquals(port.getHeight(), land.getWidth());
        // The low file has a fixed 540x961 size, whatever the size of the input.
        assertEquals(540, low.getWidth());
        assertEquals(961, low.getHeight());
        // Turned by 90°: the left (red) half is now on top.
        assertTrue(red(port.getPixel(port.getWidth() / 2, 5)));
        assertFalse(red(port.getPixel(port.getWidth() / 2, port.getHeight() - 5)));
        // A file that does not exist yields rotation 0 rather than an exception.
        assertEquals(0, SelectImageActivity.getExifRotation(Optional.of(new File(images(), "none.jpg"))));
    }

    @Test
    public void unreadablePictureShowsErrorAndSavesNothing() throws Exception {
        // missing.jpg is never written, so reading this uri fails during load.
        SelectImageActivity a = pick(Uri.fromFile(new File(images(), "missing.jpg")));
        assertEquals(a.getString(R.string.image_error_read), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(a.getString(R.string.image_warning), a.warningText.getText().toString());
        // Confirming with nothing loaded fails to save: the error again, and the screen stays open.
        menu(a, R.id.action_confirm);
        assertEquals(a.getString(R.string.image_error_save), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(a.getString(R.string.image_warning), a.warningText.getText().toString());
        assertFalse(a.isFinishing());
        // After the failed save every control is visible again, the spinner is gone, and no file
        // has been written.
        for (View control : new View[] {a.toolbar, a.openButton, a.imagesScrollView}) {
            assertEquals(View.VISIBLE, control.getVisibility());
        }
        assertEquals(View.GONE, a.loadProgress.getVisibility());
        assertFalse(new File(images(), "image_port.jpg").exists());
    }

    @Test
    public void openingPreviewsOldFilesAndCancelKeepsThem() throws Exception {
        // Two small seeds with different shapes. Their bytes are compared at the end to prove that
        // cancel left them untouched.
        File port = jpeg("a.jpg", 30, 50, 1), land = jpeg("b.jpg", 50, 30, 1);
        Files.copy(port.toPath(), new File(images(), "image_port.jpg").toPath());
        Files.copy(land.toPath(), new File(images(), "image_land.jpg").toPath());
        SelectImageActivity a = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        // (Robolectric's MediaStore.getBitmap gives a blank 100x100 picture for any uri.)
        assertNotNull(a.previewPortraitImage.getDrawable());
        assertNotNull(a.previewLandscapeImage.getDrawable());
        a.finish();
        a = pick(Uri.fromFile(jpeg("p.jpg", 400, 200, 6)));
        // Cancel discards the newly loaded picture: the seeded files keep their exact bytes and no
        // low file is written.
        menu(a, R.id.action_cancel);
        assertTrue(a.isFinishing());
        assertArrayEquals(Files.readAllBytes(port.toPath()), Files.readAllBytes(new File(images(), "image_port.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(land.toPath()), Files.readAllBytes(new File(images(), "image_land.jpg").toPath()));
        assertFalse(new File(images(), "image_low.jpg").exists());
    }

    static SettingViewHolder row(ImageSettingActivity a, int i) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so callers
        // build the activity and idle first.
        return (SettingViewHolder) a.recyclerView.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void settingScreenTogglesShowsAndOpensThePicture() throws Exception {
        // Seeding only the low file is enough for row 1 to show a thumbnail.
        Files.copy(jpeg("l.jpg", 54, 96, 1).toPath(), new File(images(), "image_low.jpg").toPath());
        ImageSettingActivity a = Robolectric.buildActivity(ImageSettingActivity.class).setup().get();
        idle();
        assertNotNull(row(a, 1).imageValue.getDrawable());
        assertEquals(a.getString(R.string.image_observation_alert), row(a, 2).valueText.getText().toString());
        // The checkbox in row 0 writes image_show, and idle() lets the write and the list refresh
        // run.
        row(a, 0).checkBox.performClick();
        idle();
        assertTrue(SettingsStore.getInstance(a).prefs.getBoolean("image_show", false));
        row(a, 1).itemView.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void clockDrawsSavedPictureByRotationAndPreview() throws Exception {
        String[] names = {"image_port.jpg", "image_land.jpg", "image_low.jpg"};
        // Each file gets a distinct width (60, 100, 540) and the same height, 961, so the loaded
        // bitmap's width shows which file the renderer chose.
        int[] widths = {60, 100, 540};
        for (int i = 0; i < 3; i++) {
            Files.copy(jpeg("s" + i + ".jpg", widths[i], 961, 1).toPath(), new File(images(), names[i]).toPath());
        }
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).setBoolean("image_show", true);
        // A fixed 1000x2000 host at 50 percent gives the renderer a portrait size to lay out
        // against.
        ClockHost host = new ClockHost() {
            public int getWidth() { return 1000; }
            public int getHeight() { return 2000; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public int getPercent() { return 50; }
        };
        ClockRenderer r = new ClockRenderer(host);
        r.updateLayout();
        assertEquals(60, ((Bitmap) r.image.bitmap).getWidth());
        // Rotation 90 makes updateLayout load the landscape file (width 100). The rotation is then
        // reset to 0 so the settings screen below lays out as portrait.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        r.updateLayout();
        assertEquals(100, ((Bitmap) r.image.bitmap).getWidth());
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        // The 540-wide preview draws the low picture: its red left half shows in the corner.
        ImageSettingActivity a = Robolectric.buildActivity(ImageSettingActivity.class).setup().get();
        assertEquals(540, ((Bitmap) a.renderer.image.bitmap).getWidth());
        // In the 540-wide preview, (2,2) falls in the red left half and (537,2) in the blue right
        // half.
        assertTrue(red(a.previewBitmap.getPixel(2, 2)));
        assertFalse(red(a.previewBitmap.getPixel(537, 2)));
        // The flag is switched off through the store, and the next updateLayout of the first
        // renderer drops its image entirely.
        SettingsStore.getInstance(a).setBoolean("image_show", false);
        r.updateLayout();
        assertNull(r.image);
    }
}
