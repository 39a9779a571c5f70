/*
 * Lets the user pick one color on a ColorSeekBar and returns it to the caller. On first creation
 * the title and starting color come from the launching intent's extras; after recreation they come
 * from the saved bundle, and onRestoreInstanceState builds the views again with them. A tap on any
 * toolbar item returns a RESULT_OK intent that carries "changed" = true and the bar's current
 * color, then finishes the screen.
 */
package br.com.brarolor.wallpapersmartclock.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import app.settings.ui.ColorBarListener;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.widget.WidgetUpdater;

import app.base.ActivityContext;

import app.ads.BannerAdManager;

public class SelectSettingColorBarActivity extends ActivityContext {

    public String title;
    /**
     * Starting color for the bar; it is what the activity saves, while the returned result reads
     * the bar itself.
     */
    public int colorValue;
    public TextView colorValueText;
    public ColorSeekBar colorSeekBar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_settings_color_bar);

        // When recreated, the extras are skipped and title and color stay at their defaults during
        // this onCreate; onRestoreInstanceState runs later and builds the views again with the
        // saved values.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Requires the launching intent to carry extras; getExtras returns null when there are
            // none, and this line would then throw.
            this.title = extras.getString("title");
            this.colorValue = extras.getInt("color");
        }

        BannerAdManager.loadBanner(this);

        // Registered with the application context's WidgetUpdater, which is held as a single
        // shared instance.
        WidgetUpdater.getInstance(getApplicationContext()).register(this);

        this.initColorBarViews();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.title = savedInstanceState.getString("title");
        this.colorValue = savedInstanceState.getInt("color");
        this.initColorBarViews();
    }

    /**
     * Called from both onCreate and onRestoreInstanceState, so it must tolerate being run twice;
     * each run looks the views up again and replaces both listeners.
     */
    public final void initColorBarViews() {
        this.setTitle(this.title);
        this.colorValueText = findViewById(R.id.txtColorSetting);
        this.colorSeekBar = findViewById(R.id.csbColor);
        this.colorValueText.setText("");

        this.colorSeekBar.setColor(this.colorValue);
        this.colorSeekBar.setOnColorChangeListener(new ColorBarListener(this));

        Toolbar bottomActionBar = findViewById(R.id.toolbar2);
        bottomActionBar.setOnMenuItemClickListener(new MenuClickListener(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", title);
        outState.putInt("color", this.colorValue);
    }

    /**
     * Static nested class that holds an explicit reference to its activity instead of an implicit
     * outer one.
     */
    private static class MenuClickListener implements Toolbar.OnMenuItemClickListener {
        private SelectSettingColorBarActivity activity;

        MenuClickListener(SelectSettingColorBarActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Intent intent = new Intent();
            intent.putExtra("changed", true);
            // Reads the bar's color at the moment of the tap, so whatever the user picked last is
            // returned.
            intent.putExtra("color", activity.colorSeekBar.getColor());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return true;
        }
    }

}
