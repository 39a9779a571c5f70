/*
 * Runs a live wallpaper whose engines each draw a ClockRenderer onto their surface. Every engine
 * joins the static engines list in onCreate and leaves it in onDestroy, which is how relayoutAll
 * reaches all running engines. Becoming visible calls run, which draws and reposts itself every
 * 1000 ms on a main-thread handler; hiding, losing the surface or destruction cancels it.
 * onSurfaceChanged stores the size and lays the renderer out, and the renderer reads that size and
 * the battery percent back through the ClockHost getters.
 */
package br.com.brarolor.wallpapersmartclock.services;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

import app.fontsettings.ClockHost;
import app.fontsettings.ClockRenderer;

/**
 * The live wallpaper: each engine draws the clock on its surface every second while visible.
 */
public class MyWallpaperService extends WallpaperService {
    /**
     * Engines from onCreate to onDestroy.
     */
    public static final List<ClockEngine> engines = new ArrayList<>();

    /**
     * Lays out and redraws every running engine from the stored settings.
     */
    public static void relayoutAll() {
        // Iterates a copy, so an engine added to or removed from engines during the loop cannot
        // raise ConcurrentModificationException.
        for (ClockEngine engine : new ArrayList<>(engines)) {
            engine.relayout();
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    /**
     * An engine that is the renderer's host: its surface size and the battery percent.
     */
    public class ClockEngine extends Engine implements ClockHost, Runnable {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final ClockRenderer renderer = new ClockRenderer(this);
        /**
         * width and height stay 0 until the first onSurfaceChanged, and relayout does nothing
         * while either is 0.
         */
        public int width;
        public int height;
        public boolean visible;

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public Context getContext() {
            return MyWallpaperService.this;
        }

        @Override
        public int getPercent() {
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast only
            // returns its last intent, or null if there is none; nothing stays registered.
            Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                return 0;
            }
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Integer percent: level 45 on scale 50 gives 45 * 100 / 50 = 90. A missing scale
            // counts as 100, and a scale of 0 or less yields 0 instead of dividing by zero.
            return scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            engines.add(this);
        }

        @Override
        public void onDestroy() {
            // Leaves the list and cancels any pending tick before the engine is torn down, so
            // nothing is queued to draw afterwards.
            engines.remove(this);
            visible = false;
            handler.removeCallbacks(this);
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                run();
            } else {
                handler.removeCallbacks(this);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            relayout();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            visible = false;
            handler.removeCallbacks(this);
            super.onSurfaceDestroyed(holder);
        }

        /**
         * Does nothing until the surface has a size.
         */
        public void relayout() {
            if (width > 0 && height > 0) {
                renderer.updateLayout();
                draw();
            }
        }

        /**
         * Draws now and, while visible, again in a second.
         */
        @Override
        public void run() {
            // Clearing any pending post first keeps at most one tick queued even when run is
            // called again, for example on repeated visibility changes.
            handler.removeCallbacks(this);
            draw();
            if (visible) {
                handler.postDelayed(this, 1000);
            }
        }

        public void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas can return null while the surface is unavailable; that frame is then
            // skipped.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    renderer.draw(canvas);
                } finally {
                    // In a finally block, so the canvas is unlocked and posted even if the
                    // renderer throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
