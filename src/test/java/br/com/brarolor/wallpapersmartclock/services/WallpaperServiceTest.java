/*
 * Starts MyWallpaperService's ClockEngine by hand and makes the calls a wallpaper host would:
 * create, then a surface of W by H. Frames are counted through the CLOCK_RENDER log lines that
 * ClockRenderer.draw writes. Pixel layout is checked by drawing the renderer into a bitmap of the
 * same size and counting ink in bands of rows. The other tests cover the set-as-wallpaper button
 * with its fallback intents, and the test screen with its fixed sample.
 */
package br.com.brarolor.wallpapersmartclock.services;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.ImageView;

import app.settings.SettingsStore;
import app.widget.WidgetUpdater;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.BatterySettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.TestScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import testsupport.AppTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live wallpaper's engine, set-as-wallpaper and the test screen.
 */
public class WallpaperServiceTest extends AppTest {
    /**
     * This is the surface size given to the engine; ink scans x up to W, so any bitmap passed to
     * it must be at least W wide.
     */
    static final int W = 720, H = 1280;
    final Application app = RuntimeEnvironment.getApplication();

    MyWallpaperService.ClockEngine startEngine() {
        // setupService creates the service; the engine then gets the lifecycle calls a host makes,
        // with the surface size last.
        MyWallpaperService.ClockEngine engine = (MyWallpaperService.ClockEngine) Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, W, H);
        return engine;
    }

    /** ClockRenderer.draw logs one CLOCK_RENDER line per frame. */
    static int draws() {
        return ShadowLog.getLogsForTag("CLOCK_RENDER").size();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void engineDrawsOnItsSurfaceEverySecondWhileVisible() throws Exception {
        MyWallpaperService.ClockEngine engine = startEngine();
        // The engine registers itself in the static engines list, which AppTest clears.
        assertEquals(MyWallpaperService.engines.get(0), engine);
        // The host lets the engine lock its surface once it is attached; here that is done by hand.
        Field allowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
        allowed.setAccessible(true);
        allowed.set(engine, true);
        // Becoming visible draws one frame at once.
        engine.onVisibilityChanged(true);
        assertEquals(1, draws());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds give three more frames, one a second; idleFor is needed because plain
        // idle() would not reach these delayed posts.
        assertEquals(4, draws());
        engine.onVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Once hidden, the engine draws nothing more while time passes.
        assertEquals(4, draws());
        engine.onDestroy();
        // onDestroy takes the engine out of the list.
        assertTrue(MyWallpaperService.engines.isEmpty());
    }

    /** Count of pixels in rows y0..y1 that differ from their row's colour at x = 5. */
    static int ink(Bitmap bitmap, int y0, int y1) {
        // Each pixel is compared with x = 5 of the same row rather than with one fixed colour, so
        // a vertical gradient background counts as no ink while text does.
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = 0; x < W; x++) {
                n += bitmap.getPixel(x, y) != bitmap.getPixel(5, y) ? 1 : 0;
            }
        }
        return n;
    }

    static boolean near(int expected, int actual) {
        // Passes when the channel differences sum to under 30, which allows for JPEG loss and
        // blending. Example: red 255,0,0 against 250,6,4 gives 5 + 6 + 4 = 15, so it is near.
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 30;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void engineDrawsTheStoredSettingsAndRedrawsWhenTheyChange() throws Exception {
        // A sticky broadcast is read when the engine starts: a level of 21 on a scale of 50 is 42
        // percent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50));
        SettingsStore store = SettingsStore.getInstance(app);
        // These settings are stored before the engine starts, giving a vertical gradient from red
        // to blue.
        store.setString("background_format", "VERTICAL");
        store.setString("background_color_primary", "#FF0000");
        store.setBoolean("background_color_secondary_enable", true);
        store.setString("background_color_secondary", "#0000FF");
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        // The picture goes into the private images directory as image_port.jpg, which is where the
        // green top-left pixel is drawn from.
        try (FileOutputStream out = new FileOutputStream(new File(app.getDir("images", Context.MODE_PRIVATE), "image_port.jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        store.setBoolean("image_show", true);
        MyWallpaperService.ClockEngine engine = startEngine();
        assertEquals(42, engine.getPercent());

        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        // Drawing into a bitmap canvas gives pixels to read without the surface.
        engine.renderer.draw(new Canvas(bitmap));
        assertTrue(near(Color.GREEN, bitmap.getPixel(20, 20)));
        assertTrue(near(Color.RED, bitmap.getPixel(W - 5, 1)));
        assertTrue(near(Color.BLUE, bitmap.getPixel(5, H / 2)));
        // Date above 256 (a fifth of the height), then the time, then the battery, nothing below.
        assertTrue(ink(bitmap, 200, 270) > 500);
        assertTrue(ink(bitmap, 280, 450) > 5000);
        assertTrue(ink(bitmap, 470, 545) > 500);
        assertEquals(0, ink(bitmap, 560, H));

        store.setBoolean("background_show", false);
        store.setBoolean("date_show", false);
        store.setBoolean("battery_show", false);
        store.setString("font_color_primary", "#000000");
        // The changes take effect through WidgetUpdater.update, and the next draw shows them.
        WidgetUpdater.update(app);
        engine.renderer.draw(new Canvas(bitmap));
        // With the background off the canvas is white, and the black font still leaves ink against
        // it.
        assertEquals(Color.WHITE, bitmap.getPixel(5, H / 2));
        // Only the time is left, moved up to where the date was.
        assertEquals(0, ink(bitmap, 50, 170));
        assertTrue(ink(bitmap, 170, 345) > 5000);
        assertEquals(0, ink(bitmap, 345, H));
    }

    @Test
    public void setAsWallpaperStartsTheChooserForThisServiceThenItsFallbacks() {
        BatterySettingActivity activity = Robolectric.buildActivity(BatterySettingActivity.class).setup().get();
        View button = activity.findViewById(R.id.imgSetFull);
        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started.getAction());
        assertEquals(new ComponentName(app, MyWallpaperService.class),
                started.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        // From now on Robolectric starts only intents that some activity resolves; nothing
        // resolves yet, so the click starts nothing.
        shadowOf(app).checkActivities(true);
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Resolvers are added one at a time. Once the Nook action resolves, it is started; once
        // the live wallpaper chooser resolves as well, the chooser is preferred over the Nook
        // action.
        for (String action : new String[] {"com.bn.nook.CHANGE_WALLPAPER", WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "host";
            info.activityInfo.name = "host.Chooser";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
            button.performClick();
            assertEquals(action, shadowOf(activity).getNextStartedActivity().getAction());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void testScreenShowsTheFixedSampleFullScreenAndSavesItsJpeg() {
        TestScreenActivity activity = Robolectric.buildActivity(TestScreenActivity.class).setup().get();
        // Runs the work posted while the screen was set up before its saved file is read.
        idle();
        File[] files = activity.getDir("test", Context.MODE_PRIVATE).listFiles();
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // Both the saved picture and the image view match the display size.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, saved.getWidth());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, saved.getHeight());
        assertEquals(width, ((ImageView) activity.findViewById(R.id.imgFull)).getDrawable().getIntrinsicWidth());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // The date comes from the fixed sample, not from the clock.
        assertTrue(activity.imageLoader.datePanel.formatTitle().startsWith("07/08/"));
        // No battery broadcast is sent in this test, so 87 is the sample's own level.
        assertEquals(87, activity.getPercent());
    }
}
