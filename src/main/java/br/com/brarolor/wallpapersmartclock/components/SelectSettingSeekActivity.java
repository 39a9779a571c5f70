/*
 * Lets the user choose a number on a SeekBar within a minimum and maximum, in steps of a fixed
 * size called reason, and returns it. The caller supplies title, progress, min, max, an optional
 * unit and the step, all in real units. initSeekViews turns min, max and progress into step counts
 * by integer division, and the bar shows progress minus min on a range of max minus min. Saving
 * and the returned result multiply back by reason, so the outside world always sees real units.
 * initSeekViews runs once per instance: from onCreate on a fresh start, or from
 * onRestoreInstanceState after recreation.
 */
package br.com.brarolor.wallpapersmartclock.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.widget.WidgetUpdater;

import app.base.ActivityContext;

import app.settings.ui.SeekChangeListener;

import app.ads.BannerAdManager;

public class SelectSettingSeekActivity extends ActivityContext {

    public String title;
    /**
     * Holds real units until initSeekViews runs, and step counts afterwards; the same applies to
     * maxValue and progress.
     */
    public int minValue;
    public int maxValue;
    public int progress;
    public String valueUnit;
    /**
     * Step size; 0 or a missing value is replaced by 10 so the divisions in initSeekViews never
     * divide by zero.
     */
    public int reason;
    public TextView valueText;
    public SeekBar seekBar;
    public final static int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_settings_seek);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            this.title = extras.getString("title");
            this.progress = extras.getInt("progress");
            this.minValue = extras.getInt("min");
            this.maxValue = extras.getInt("max");
            this.valueUnit = extras.getString("value_unit");
            // A missing unit becomes an empty string, and a given unit gets one space appended to
            // it.
            if (this.valueUnit == null)
                this.valueUnit = "";
            else
                this.valueUnit += " ";
            this.reason = extras.getInt("reason");
            if (this.reason == 0) this.reason = 10;
            // Called only on a fresh start; a restored instance runs it from
            // onRestoreInstanceState instead, so the values are divided exactly once.
            this.initSeekViews();
        }

        BannerAdManager.loadBanner(this);

        WidgetUpdater.getInstance(getApplicationContext()).register(this);

        // Set here on both paths, because initSeekViews does not install the toolbar listener.
        Toolbar bottomActionBar = findViewById(R.id.toolbar2);
        bottomActionBar.setOnMenuItemClickListener(new MenuClickListener(this));
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.title = savedInstanceState.getString("title");
        this.progress = savedInstanceState.getInt("progress");
        this.minValue = savedInstanceState.getInt("min");
        this.maxValue = savedInstanceState.getInt("max");
        this.reason = savedInstanceState.getInt("reason");
        // Saved with its space already added in onCreate.
        this.valueUnit = savedInstanceState.getString("value_unit");
        if (this.valueUnit == null)
            this.valueUnit = "";

        // Still needed when the bundle lacks "reason", since getInt then returns 0.
        if (this.reason == 0) this.reason = 10;
        this.initSeekViews();
    }

    public final void initSeekViews() {
        this.setTitle(this.title);
        this.valueText = findViewById(R.id.txtSkbSetting);
        this.seekBar = findViewById(R.id.skbSetting);
        // the seek bar works in steps of "reason"
        this.minValue /= this.reason;
        this.maxValue /= this.reason;
        this.progress /= this.reason;
        this.valueText.setText(Integer.toString(this.progress * this.reason) + this.valueUnit);
        this.seekBar.setMax(this.maxValue - this.minValue);
        this.seekBar.setProgress(this.progress - this.minValue);
        this.seekBar.setOnSeekBarChangeListener(new SeekChangeListener(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", this.title);
        // Fields hold step counts here, so they are multiplied back to real units and the next
        // restore can divide them again; in the example, 4 is saved as 40.
        outState.putInt("progress", this.progress * this.reason);
        outState.putInt("min", this.minValue * this.reason);
        outState.putInt("max", this.maxValue * this.reason);
        outState.putString("value_unit", this.valueUnit);
        outState.putInt("reason", this.reason);
    }

    private static class MenuClickListener implements Toolbar.OnMenuItemClickListener {
        private SelectSettingSeekActivity activity;

        MenuClickListener(SelectSettingSeekActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Intent intent = new Intent();
            intent.putExtra("changed", true);
            // Reported in real units, such as 4 steps times 10 giving 40; values lose any
            // remainder below one step.
            intent.putExtra("progress", activity.progress * activity.reason);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return true;
        }
    }

}
