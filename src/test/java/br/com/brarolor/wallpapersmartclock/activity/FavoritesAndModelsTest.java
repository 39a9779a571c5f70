/*
 * Drives the favorites and models screens under Robolectric the way a user would, and checks what
 * ends up in SettingsStore and on screen. Helpers build the comparison string of the current
 * settings, write favourite pictures, click list rows and toolbar items, and run a scan through
 * the QR read screen. A saved entry is a name, the settings and a trailing ";". A model string is
 * a name and the settings, so models[i].split(";", 2)[1] equals current() after model i is
 * applied. Tests that check a change first move to a different model, so a confirm that did
 * nothing would fail.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.fontsettings.SettingItem;
import app.imaging.ImageLoader;
import app.settings.SettingsStore;
import app.settings.ui.MainButtonItem;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.AppTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favorites (save, the screen, QR export and import) and the models screen, as the user meets them.
 */
public class FavoritesAndModelsTest extends AppTest {

    /** The 14 settings in SettingsStore's order, joined as an entry holds them. */
    static String current(SettingsStore s) {
        // No trailing ";" is added, which is why a saved entry equals name + ";" + current + ";".
        return s.isBackgroundShown() + ";" + s.getBackgroundFormat() + ";" + s.getBackgroundColorPrimary() + ";"
                + s.isBackgroundColorSecondaryEnabled() + ";" + s.getBackgroundColorSecondary() + ";" + s.getBackgroundRepeat() + ";"
                + s.getFontType() + ";" + s.getFontColorPrimary() + ";" + s.isDateShown() + ";" + s.getDateFormat() + ";"
                + s.getDateSeparator() + ";" + s.isTimeShown() + ";" + s.isTimeAmPmShown() + ";" + s.isBatteryShown();
    }

    static String[] models() {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.models_images);
    }

    static SettingsStore store() {
        return SettingsStore.getInstance(RuntimeEnvironment.getApplication());
    }

    static void clickRow(RecyclerView list, int position) {
        // A RecyclerView binds no rows until it is measured and laid out. The 4000-pixel square
        // gives room for every row clicked here, so findViewHolderForAdapterPosition does not
        // return null.
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 4000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar2)).getMenu().performIdentifierAction(id, 0);
    }

    static Bitmap shown(ImageView view) {
        // Works only when the view holds a BitmapDrawable; callers compare the bitmap by identity
        // with the loader's cache.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static File favorites() {
        // The private directory where the save button puts favourite pictures.
        return RuntimeEnvironment.getApplication().getDir("favorite", 0);
    }

    /** Writes a favorite's picture where the save button puts it. */
    static String picture(String name) throws Exception {
        File picture = new File(favorites(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Any decodable 8 x 8 bitmap serves, since the tests compare the loaded bitmap by
            // identity and not by content.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 50, out);
        }
        return picture.getPath();
    }

    @Test
    public void saveFavoriteWritesPictureAndEntry() throws Exception {
        // Saving is refused unless external storage reports mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainSettingActivity activity = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.imgSetFavorite).performClick();
        String entry = store().getSavedSettings().get(0);
        // The name is read back from the entry because it is generated when the favourite is
        // saved.
        String name = entry.split(";", 2)[0];
        assertEquals(name + ";" + current(store()) + ";", entry);
        File picture = new File(favorites(), name + ".jpg");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        activity.previewBitmap.compress(Bitmap.CompressFormat.PNG, 50, png);
        // The saved file must hold exactly the preview bitmap encoded as PNG at quality 50.
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(picture.toPath()));
        assertTrue(png.size() > 0);
        assertEquals(activity.getString(R.string.added_favorite), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void saveFavoriteRefusedWhenUnmountedOrFifth() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MainSettingActivity activity = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        activity.findViewById(R.id.imgSetFavorite).performClick();
        assertTrue(store().getSavedSettings().isEmpty());
        // In the unmounted state the save is refused silently: no entry and no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Four entries fill the limit that the favourites title shows as n/4, so the fifth save is
        // refused without writing a picture.
        for (int i = 1; i <= 4; i++) {
            store().saveAll("f" + i);
        }
        activity.findViewById(R.id.imgSetFavorite).performClick();
        assertEquals(4, store().getSavedSettings().size());
        assertEquals(0, favorites().list().length);
        assertEquals(activity.getString(R.string.not_added_favorite), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void favoritesScreenSelectsSurvivesAndApplies() throws Exception {
        MainSettingActivity settings = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        // Row 1 of the settings list opens the favourites screen.
        clickRow(settings.recyclerView, 1);
        assertEquals(FavoriteSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        String[] models = models();
        store().applySaved(models[1]);
        store().saveAll("f1");
        store().applySaved(models[2]);
        store().saveAll("f2");
        // f1 and f2 get distinct settings and the current settings then move to a third model, so
        // applying f2 later is visible.
        store().applySaved(models[0]);
        picture("f1");
        String picture = picture("f2");
        ActivityController<FavoriteSettingActivity> controller = Robolectric.buildActivity(FavoriteSettingActivity.class).setup();
        FavoriteSettingActivity activity = controller.get();
        assertEquals(activity.getString(R.string.favorites) + " 2/4", activity.getTitle().toString());
        // The first entry is selected when the screen opens; clicking row 1 moves the selection to
        // f2 and shows f2's picture from the image loader's cache.
        assertEquals("f1", activity.selectedFavorite.selectedId);
        clickRow(activity.recyclerView, 1);
        assertEquals("f2", activity.selectedFavorite.selectedId);
        assertSame(ImageLoader.getInstance(activity).cache.get(picture), shown(activity.previewImage));

        // Recreation, as after a rotation, must keep both the selection and the preview.
        activity = controller.recreate().get();
        assertEquals("f2", activity.selectedFavorite.selectedId);
        assertSame(ImageLoader.getInstance(activity).cache.get(picture), shown(activity.previewImage));
        menu(activity, R.id.action_confirm);
        // Confirm applies the selected favourite f2, whose settings came from models[2], and
        // closes the screen.
        assertEquals(models[2].split(";", 2)[1], current(store()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favoritesScreenWithoutFavoritesOpensAndCancels() {
        String before = current(store());
        FavoriteSettingActivity activity = Robolectric.buildActivity(FavoriteSettingActivity.class).setup().get();
        assertEquals(activity.getString(R.string.favorites) + " 0/4", activity.getTitle().toString());
        // With nothing saved the list is empty, and both cancel and confirm just close the screen
        // without touching the settings.
        assertEquals(0, activity.adapter.getItemCount());
        menu(activity, R.id.action_cancel);
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(FavoriteSettingActivity.class).setup().get();
        menu(activity, R.id.action_confirm);
        assertTrue(activity.isFinishing());
        assertEquals(before, current(store()));
        // With no favourite, export does nothing and a scanned code is still imported.
        activity = Robolectric.buildActivity(FavoriteSettingActivity.class).setup().get();
        activity.onClickQRExport(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onClickQRScanner(null);
        // A QR payload is the package name, an empty field and then an entry, Base64-encoded; a
        // model string has the entry shape, with its name first.
        String code = Base64.encodeToString((activity.getPackageName() + ";;" + models()[2]).getBytes(), Base64.DEFAULT);
        assertTrue(scan(shadowOf(activity).getNextStartedActivity(), code).isFinishing());
        assertEquals(models()[2].split(";", 2)[1], current(store()));
    }

    @Test
    public void saveAllThenApplySavedGivesBackTheSettings() {
        store().applySaved(models()[3]);
        store().saveAll("f1");
        String entry = store().getSavedSettings().get(0);
        store().applySaved(models()[4]);
        store().applySaved(entry);
        assertEquals(models()[3].split(";", 2)[1], current(store()));
    }

    /** Scans text in the read screen: the scanner screen (the host's) hands it back. */
    static FavoriteQRReadActivity scan(Intent start, String contents) {
        FavoriteQRReadActivity activity = Robolectric.buildActivity(FavoriteQRReadActivity.class, start).setup().get();
        assertEquals(View.GONE, activity.errorText.getVisibility());
        activity.onClickReadQR(null);
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // Null contents mean a cancelled scan, delivered as RESULT_CANCELED with no data;
        // otherwise the text arrives as the SCAN_RESULT extra with RESULT_OK.
        Intent result = contents == null ? null : new Intent().putExtra("SCAN_RESULT", contents);
        shadowOf(activity).receiveResult(scanner, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
        return activity;
    }

    @Test
    public void qrExportIsReadBackAndApplied() throws Exception {
        store().applySaved(models()[5]);
        // f1 holds the settings of models[5] while the current settings move to models[0], so a
        // successful import can be detected.
        store().saveAll("f1");
        store().applySaved(models()[0]);
        String entry = store().getSavedSettings().get(0);
        String picture = picture("f1");
        FavoriteSettingActivity favorites = Robolectric.buildActivity(FavoriteSettingActivity.class).setup().get();
        // Export and scanner each start an activity, and their intents are taken in turn below:
        // the first for the export screen, the second for the read screen.
        favorites.onClickQRExport(null);
        favorites.onClickQRScanner(null);
        // Checked after a recreation (a rotation): the screen reads its favourite again.
        FavoriteQRExportActivity export = Robolectric.buildActivity(FavoriteQRExportActivity.class, shadowOf(favorites).getNextStartedActivity()).setup().recreate().get();
        // The export screen shows the favourite's picture from the loader cache beside the QR
        // image.
        assertSame(ImageLoader.getInstance(export).cache.get(picture), shown(export.findViewById(R.id.imgModel)));
        Bitmap qr = shown(export.findViewById(R.id.imgQR));
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The QR bitmap is decoded back with ZXing from its ARGB pixels, so the check covers the
        // drawn code and not just the string behind it.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(export.getPackageName() + ";;" + entry, new String(Base64.decode(code, Base64.DEFAULT)));

        // Feeding that same code to the read screen applies f1's settings and closes the screen.
        FavoriteQRReadActivity activity = scan(shadowOf(favorites).getNextStartedActivity(), code);
        assertEquals(models()[5].split(";", 2)[1], current(store()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qrImportCancelledOrForeignChangesNothing() {
        String before = current(store());
        Intent start = new Intent().putExtra("FAVORITE_SETTING", "f1").putExtra("FAVORITE_PATH", "p");
        FavoriteQRReadActivity activity = scan(start, null);
        assertEquals(View.GONE, activity.errorText.getVisibility());
        assertFalse(activity.isFinishing());
        // A payload from another package and text that is not such a payload are both rejected:
        // the error line shows and the screen stays open.
        String foreign = Base64.encodeToString(("other.app;;" + models()[2]).getBytes(), Base64.DEFAULT);
        for (String code : new String[] {foreign, "https://example.org/"}) {
            activity = scan(start, code);
            assertEquals(View.VISIBLE, activity.errorText.getVisibility());
            assertFalse(activity.isFinishing());
        }
        // Neither the cancel nor the rejections applied anything.
        assertEquals(before, current(store()));
    }

    @Test
    public void modelsScreenPreviewsSurvivesAndApplies() {
        MainBaseActivity launcher = Robolectric.buildActivity(MainBaseActivity.class).setup().get();
        // The models entry of the launcher menu is the MainButtonItem of type 2, and its row is
        // clicked by its index in menuItems.
        for (SettingItem item : launcher.menuItems) {
            if (item instanceof MainButtonItem && ((MainButtonItem) item).type == 2) {
                clickRow(launcher.settingsRecyclerView, launcher.menuItems.indexOf(item));
            }
        }
        assertEquals(ModelSettingActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        String[] models = models();
        ActivityController<ModelSettingActivity> controller = Robolectric.buildActivity(ModelSettingActivity.class).setup();
        ModelSettingActivity activity = controller.get();
        ImageLoader images = ImageLoader.getInstance(activity);
        // There is one row per model string, and the first model is previewed when the screen
        // opens.
        assertEquals(models.length, activity.recyclerView.getAdapter().getItemCount());
        assertSame(images.cache.get("model_01"), shown(activity.previewImage));
        clickRow(activity.recyclerView, 2);
        // Preview names count from one, so row 2 shows model_03.
        assertSame(images.cache.get("model_03"), shown(activity.previewImage));

        activity = controller.recreate().get();
        // The chosen preview survives recreation, and confirm then applies models[2].
        assertSame(images.cache.get("model_03"), shown(activity.previewImage));
        menu(activity, R.id.action_confirm);
        assertEquals(models[2].split(";", 2)[1], current(store()));
        // A model gives only the font that is open without the rewarded ad.
        assertEquals("font_0001", store().getFontType());
        assertTrue(activity.isFinishing());
    }
}
