/*
 * Starts each picker activity directly with the extras its caller would send and changes the
 * choice. It then recreates the picker through ActivityController.recreate, as a rotation would,
 * and only then confirms through the toolbar, so what gets checked is the choice carried across
 * the recreate. confirm is the shared last step: it fires the confirm menu action and returns the
 * result intent. The radio helpers checked and pick come from SettingsScreensTest.
 */
package br.com.brarolor.wallpapersmartclock.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.fontsettings.RadioTextViewHolder;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTest;

import static br.com.brarolor.wallpapersmartclock.activity.SettingsScreensTest.checked;
import static br.com.brarolor.wallpapersmartclock.activity.SettingsScreensTest.pick;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pickers on their own: the colour bar, the seek bar's steps, and the choice kept when a picker
 * is recreated (a rotation) before it is confirmed.
 */
public class PickersTest extends AppTest {
    /**
     * Set again before every test, because each test gets a new application.
     */
    Context app;

    @Before
    public void app() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The picker must finish with RESULT_OK, and the returned intent holds what the caller reads
     * back.
     */
    static Intent confirm(Activity p) {
        ((Toolbar) p.findViewById(R.id.toolbar2)).getMenu().performIdentifierAction(R.id.action_confirm, 0);
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        return shadowOf(p).getResultIntent();
    }

    @Test
    public void colorBarShowsTheGivenColourAndReturnsThePickedOne() {
        Intent i = new Intent(app, SelectSettingColorBarActivity.class).putExtra("title", "Colour").putExtra("color", Color.GREEN);
        ActivityController<SelectSettingColorBarActivity> c = Robolectric.buildActivity(SelectSettingColorBarActivity.class, i).setup();
        SelectSettingColorBarActivity p = c.get();
        assertEquals("Colour", p.getTitle());
        assertEquals(Color.GREEN, p.colorSeekBar.getColor());
        // A touch halfway along the hue bar picks cyan.
        p.colorSeekBar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        p.colorSeekBar.layout(0, 0, 400, 48);
        // A lone ACTION_UP is enough to make the pick.
        p.colorSeekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.colorSeekBar.bar.centerX(), 24, 0));
        assertEquals("#00FFFF", p.colorValueText.getText().toString());
        c.recreate();
        // The picked colour, not the one in the starting intent, survives the recreate.
        assertEquals(Color.CYAN, c.get().colorSeekBar.getColor());
        assertEquals(Color.CYAN, confirm(c.get()).getIntExtra("color", 0));
    }

    @Test
    public void seekBarMovesInStepsOfReasonFromMin() {
        Intent i = new Intent(app, SelectSettingSeekActivity.class).putExtra("title", "T").putExtra("progress", 30)
                .putExtra("min", 10).putExtra("max", 100).putExtra("reason", 10).putExtra("value_unit", "s");
        ActivityController<SelectSettingSeekActivity> c = Robolectric.buildActivity(SelectSettingSeekActivity.class, i).setup();
        // The bar counts steps of reason from min: (100 - 10) / 10 gives 9 steps, and the start
        // value 30 is step (30 - 10) / 10 = 2.
        assertEquals(9, c.get().seekBar.getMax());
        assertEquals(2, c.get().seekBar.getProgress());
        // The label is the value with value_unit appended; trim drops any padding around it.
        assertEquals("30s", c.get().valueText.getText().toString().trim());
        // Step 5 is the value 10 + 5 * 10 = 60.
        c.get().seekBar.setProgress(5);
        c.recreate();
        assertEquals(5, c.get().seekBar.getProgress());
        assertEquals("60s", c.get().valueText.getText().toString().trim());
        // The result carries the value, 60, not the step.
        assertEquals(60, confirm(c.get()).getIntExtra("progress", 0));
    }

    @Test
    public void radioPickersKeepTheChoiceWhenRecreated() throws Exception {
        // "a" is the id of row 0, so row 0 starts checked.
        Intent radio = new Intent(app, SelectSettingRadioActivity.class).putExtra("title", "T").putExtra("position_select", "a")
                .putStringArrayListExtra("items_name", new ArrayList<>(Arrays.asList("A", "B", "C")))
                .putStringArrayListExtra("items_id", new ArrayList<>(Arrays.asList("a", "b", "c")));
        // The colour picker takes no item lists; its rows come from the material_string_colors
        // array, and "#000000" starts at row 0.
        Intent color = new Intent(app, SelectSettingRadioColorActivity.class).putExtra("title", "T").putExtra("position_select", "#000000");
        String chosen = "";
        for (Intent i : new Intent[] {radio, color}) {
            // One loop serves both pickers, with the activity class taken back from the intent's
            // component.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
            assertEquals(0, checked(c.get()));
            pick(c.get(), 2);
            c.recreate();
            assertEquals("T", c.get().getTitle());
            assertEquals(2, checked(c.get()));
            // Each result is followed by a space, which matches the expected string below.
            chosen += confirm(c.get()).getStringExtra("position_select") + " ";
        }
        // Row 2 is "c" in the plain list and the third colour of the array in the colour picker.
        assertEquals("c " + app.getResources().getStringArray(R.array.material_string_colors)[2] + " ", chosen);
    }

    @Test
    public void radioRowRecycledFromOneWithoutDescriptionShowsTheNextOnesDescription() {
        Intent i = new Intent(app, SelectSettingRadioActivity.class).putExtra("title", "T").putExtra("position_select", "a")
                .putStringArrayListExtra("items_name", new ArrayList<>(Arrays.asList("A", "B")))
                .putStringArrayListExtra("items_id", new ArrayList<>(Arrays.asList("a", "b")))
                .putStringArrayListExtra("items_subtitle", new ArrayList<>(Arrays.asList(null, "Second")));
        RecyclerView list = Robolectric.buildActivity(SelectSettingRadioActivity.class, i).setup().get().findViewById(R.id.rcvSelectSettings);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is built by hand and bound to position 0 and then position 1, as recycling
        // does. A binder that only hid the description for null would leave it hidden for row 1.
        RadioTextViewHolder holder = (RadioTextViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.valueText.getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.valueText.getVisibility());
        assertEquals("Second", holder.valueText.getText().toString());
    }
}
