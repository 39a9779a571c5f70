/*
 * Holds no state. instance is built once when the class loads, and getInstance returns it for any
 * context, so the static and instance entry points can be used interchangeably.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;

import br.com.brarolor.wallpapersmartclock.services.MyWallpaperService;

/**
 * The one place that makes a running wallpaper lay out again from the stored settings. Every entry
 * point ends in MyWallpaperService.relayoutAll, which does nothing while no wallpaper runs.
 */
public final class WidgetUpdater {
    public static final WidgetUpdater instance = new WidgetUpdater();

    public static WidgetUpdater getInstance(Context context) {
        return instance;
    }

    /**
     * Same effect as the instance methods. register and attach also relayout and keep nothing.
     */
    public static void update(Context context) {
        MyWallpaperService.relayoutAll();
    }

    public final void update(Activity activity) {
        MyWallpaperService.relayoutAll();
    }

    public final void register(Activity activity) {
        MyWallpaperService.relayoutAll();
    }

    public final void attach(Activity activity) {
        MyWallpaperService.relayoutAll();
    }
}
