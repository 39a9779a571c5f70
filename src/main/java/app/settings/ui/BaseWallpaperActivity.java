/*
 * Base screen for clock wallpaper settings that keeps a rendered clock preview in step with stored
 * preferences. onResume registers it as a preference listener and builds the views, and onPause
 * removes it, so changes are handled only while the screen is in the foreground. Each build or
 * change starts a PreviewBitmapTask in mode 0. That task writes width, height and previewBitmap
 * back onto this object, and the ClockHost getters expose those sizes. The two buttons get
 * ButtonClickListener instances, which read previewBitmap, isProduction and self.
 */
package app.settings.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.ads.BannerAdManager;
import app.base.ActivityContext;
import app.fontsettings.ClockHost;
import app.fontsettings.ClockRenderer;
import app.fontsettings.SettingsAdapter;
import remoteconfig.RemoteConfig;
import app.settings.SettingsStore;
import app.widget.WidgetUpdater;

public abstract class BaseWallpaperActivity extends ActivityContext implements ClockHost, SharedPreferences.OnSharedPreferenceChangeListener {
    public static final RemoteConfig REMOTE_CONFIG = RemoteConfig.getInstance();
    public RecyclerView recyclerView;
    public SettingsAdapter adapter;
    public ImageView preview;
    public ClockRenderer renderer;
    public Bitmap previewBitmap;
    /**
     * Same object as this, set in initViews; ButtonClickListener reaches the application context
     * through it.
     */
    public BaseWallpaperActivity self;
    public int width;
    public int height;
    public int pageMargin;
    /**
     * Boxed flag that stays false from construction until initViews reads the ambiente resource;
     * ButtonClickListener uses it to cap favorites and to skip the Downloads copy.
     */
    public Boolean isProduction;

    public BaseWallpaperActivity() {
        this.isProduction = false;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getPercent() {
        // Reports pageMargin, which initViews fixes at 87, as the host's percent value.
        return pageMargin;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onPause() {
        super.onPause();
        SettingsStore.getInstance(getApplicationContext()).prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SettingsStore store = SettingsStore.getInstance(getApplicationContext());
        store.prefs.registerOnSharedPreferenceChangeListener(this);
        // initViews runs on every resume, so the renderer, the buttons and the preview are rebuilt
        // each time the screen comes back.
        initViews();
        BannerAdManager.loadBanner(this);
        WidgetUpdater.update(getApplicationContext());
    }

    /**
     * Does nothing here; it runs before the list refresh on every build and every preference
     * change, so a subclass can override it to update its own views.
     */
    public void refreshPreview() {
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key triggers a full re-render; neither the key nor the SharedPreferences argument is
        // read.
        PreviewBitmapTask task = new PreviewBitmapTask(this, preview, 0);
        task.execute();
        try {
            refreshPreview();
            // The refresh is posted only when the list exists and already had an adapter; when
            // this call attaches the adapter, no refresh is posted.
            if (attachAdapterIfNeeded() && recyclerView != null) {
                recyclerView.post(new PreviewRefreshTask(this, 1));
            }
        } catch (Exception e) {
            Log.e("jdoe", e.getMessage(), e);
        }
    }

    public final void initViews() {
        // True only for an exact, case-sensitive match with PROD; any other value, such as prod,
        // counts as non-production.
        isProduction = getResources().getString(R.string.ambiente).equals("PROD");

        // A new renderer is made on each call, replacing the one from the previous resume.
        renderer = new ClockRenderer(this, 0);
        pageMargin = 87;
        getString(R.string.Carregando);
        self = this;
        preview = findViewById(R.id.imgPreview);
        ImageButton listener = findViewById(R.id.imgSetFavorite);
        listener.setOnClickListener(new ButtonClickListener(this, 0));
        listener = findViewById(R.id.imgSetFull);
        listener.setOnClickListener(new ButtonClickListener(this, 1));
        // Mode 0 casts the owner to BaseWallpaperActivity and draws the preview on a worker
        // thread.
        PreviewBitmapTask task = new PreviewBitmapTask(this, preview, 0);
        task.execute();
        try {
            refreshPreview();
            if (attachAdapterIfNeeded() && recyclerView != null) {
                recyclerView.post(new PreviewRefreshTask(this, 0));
            }
        } catch (Exception e) {
            Log.e("jdoe", e.getMessage(), e);
        }
    }

    // Returns true only when the list already had an adapter; otherwise attaches one.
    public final boolean attachAdapterIfNeeded() {
        boolean changed = false;
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                changed = true;
            }

            if (changed) {
                recyclerView.setAdapter(this.adapter);
            }

            return !changed;
        } else {
            return changed;
        }
    }
}
