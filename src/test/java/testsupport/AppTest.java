package testsupport;

import android.os.Looper;

import admob.RewardedAdManager;

import app.ads.BannerAdManager;
import app.di.AppComponent;
import app.di.ConsentManager;
import app.imaging.ImageLoader;
import app.settings.SettingsStore;

import br.com.brarolor.wallpapersmartclock.services.MyWallpaperService;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RewardedAd;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import remoteconfig.RemoteConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests. Each test gets a new application, so the app's static
 * singletons (built from the previous application) are cleared first; AsyncTasks run inline, and
 * what they post runs on idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public final void resetApp() {
        SettingsStore.instance = null;
        SettingsStore.defaultValues = null;
        ImageLoader.instance = null;
        AppComponent.instance = null;
        RewardedAdManager.instance = null;
        BannerAdManager.adsGranted = false;
        RemoteConfig.instance = null;
        ConsentManager.shownCount = 0;
        RewardedAd.testAd = null;
        MobileAds.configuration = null;
        MobileAds.initialized = false;
        MyWallpaperService.engines.clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Runs everything posted to the main looper so far. */
    public static void idle() {
        // Runs only tasks already due at the current fake time; delayed posts, such as the
        // engine's per-second frames, need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
