/*
 * Shows a full-screen preview of the clock using fixed sample values instead of live ones. The
 * activity acts as the ClockHost: the renderer and the preview task read its percent, size,
 * context and the two calendars through the interface getters. onCreate sets the percent field,
 * creates the ClockRenderer and then starts PreviewBitmapTask, which draws into the full-screen
 * image view. The sample time is fixed to 08:45, and the sample date to the seventh of August of
 * the current year.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.base.ActivityContext;

import app.settings.ui.PreviewBitmapTask;

import java.util.Calendar;

import app.fontsettings.ClockHost;
import app.fontsettings.ClockRenderer;

public class TestScreenActivity extends ActivityContext implements ClockHost {

    /**
     * Renderer built with this activity as its host; assigned in onCreate before the preview task
     * is started.
     */
    public ClockRenderer imageLoader;
    public int screenWidth;
    public int secondValue;
    public int fixedValue;
    public ImageView fullImageView;
    /**
     * Returned to the host's callers through getPercent; set once in onCreate.
     */
    public final static int INITIAL_VALUE = 0;


    @Override
    public final int getPercent() {
        return this.fixedValue;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final int getWidth() {
        return this.screenWidth;
    }

    @Override
    public final int getHeight() {
        return this.secondValue;
    }

    @Override
    public final Calendar getCalendar() {
        Calendar cal = Calendar.getInstance();
        // HOUR_OF_DAY, so the sample is 08:45 at any time of day.
        cal.set(Calendar.HOUR_OF_DAY, 8);
        cal.set(Calendar.MINUTE, 45);
        return cal;
    }

    @Override
    public final Calendar getCalendarNow() {
        // Calendar months are zero-based, so 7 is August; the year and time of day stay those of
        // the moment of the call.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, 7);
        cal.set(Calendar.DAY_OF_MONTH, 7);
        return cal;
    }

    @SuppressLint("InlinedApi")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_screen);
        View decorView = getWindow().getDecorView();

        // Hides the status bar, lets the layout extend under it, and keeps it hidden in immersive
        // mode, so the preview fills the screen.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);

        fullImageView = findViewById(R.id.imgFull);

        this.fixedValue = 87;

        getString(R.string.Carregando);

        this.imageLoader = new ClockRenderer(this);
        // The task receives this activity as host, the target image view and the constant 2.
        PreviewBitmapTask task = new PreviewBitmapTask(this, fullImageView, 2);
        task.execute();

    }
}
