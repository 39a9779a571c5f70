/*
 * Exercises the settings screens as a user would, replaying activity results by hand instead of
 * real transitions. row() forces a 2000x4000 layout so every row has a view holder. open() clicks
 * a row and builds the activity named by the started intent, passing it that same intent. close()
 * confirms or backs out of that picker and feeds its result code and intent back to the screen.
 * The started field carries the intent from open() to close(), so the two must be called in pairs.
 * store is the shared SettingsStore: it sets up cases and is read to check what each screen saved.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioActivity;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingSeekActivity;

import app.settings.SettingsStore;
import app.settings.ui.BaseWallpaperActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings menu and the setting screens as a user drives them: a row is clicked, the picker it
 * starts is built from the started intent, used and confirmed (or left with Back), and its result is
 * handed back to the screen.
 */
public class SettingsScreensTest extends AppTest {
    /**
     * Set by open() and read by close(). A close() without a fresh open() would replay an earlier
     * intent.
     */
    Intent started;
    SettingsStore store;

    @Before
    public void openStore() {
        store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Lays out the screen's or picker's list and gives the view of row pos. */
    public static View row(Activity a, int pos) {
        idle();
        // Screens that extend BaseWallpaperActivity hold their rows in rcvSettings, and pickers
        // hold theirs in rcvSelectSettings.
        RecyclerView list = a.findViewById(a instanceof BaseWallpaperActivity ? R.id.rcvSettings : R.id.rcvSelectSettings);
        // An exact 2000x4000 measure and layout makes the recycler bind every row, so a position
        // far down the list still has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String summary(Activity a, int pos) {
        return ((TextView) row(a, pos).findViewById(R.id.txtValue)).getText().toString();
    }

    static int tint(Activity a, int pos) {
        // The tint list's default colour is the colour the screen gave that row's radio. Tests
        // compare it with the parsed stored colour.
        return ((RadioButton) row(a, pos).findViewById(R.id.rdbSetting)).getButtonTintList().getDefaultColor();
    }

    static String font(View row, int id) {
        // The shadow typeface keeps the name it was created from, such as fonts/font_0003.ttf,
        // which tells which font file a view uses.
        return shadowOf(((TextView) row.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
    }

    /** The one checked row of a picker. */
    public static int checked(Activity p) {
        int found = -1;
        for (int i = 0; i < ((RecyclerView) p.findViewById(R.id.rcvSelectSettings)).getAdapter().getItemCount(); i++) {
            if (((RadioButton) row(p, i).findViewById(R.id.rdbSetting)).isChecked()) {
                // The check fails as soon as a second checked row appears, so a picker must hold
                // exactly one selection. A result of -1 means none is checked.
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    public static void pick(Activity p, int pos) {
        row(p, pos).findViewById(R.id.rdbSetting).performClick();
    }

    static void toggle(Activity a, int pos) {
        row(a, pos).findViewById(R.id.chbChecked).performClick();
    }

    /** Clicks row pos of the screen and starts the picker it asks for. */
    Activity open(Activity a, int pos) throws Exception {
        row(a, pos).performClick();
        started = shadowOf(a).getNextStartedActivity();
        // The picker is built from the started intent, so it receives the same extras the screen
        // sent.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    }

    /** Confirms the picker (or leaves it with Back) and hands its result to the screen. */
    void close(Activity p, Activity a, boolean confirm) {
        if (confirm) {
            ((Toolbar) p.findViewById(R.id.toolbar2)).getMenu().performIdentifierAction(R.id.action_confirm, 0);
        } else {
            p.onBackPressed();
        }
        assertTrue(p.isFinishing());
        // Confirm must end with RESULT_OK and Back with RESULT_CANCELED. The screen then receives
        // that code together with the picker's result intent.
        assertEquals(confirm ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(p).getResultCode());
        shadowOf(a).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        idle();
    }

    /** Clicks row pos and answers it with a result that carries no extra. */
    void answerEmpty(Activity a, int pos) {
        row(a, pos).performClick();
        // An empty Intent with RESULT_OK checks that the screen ignores a result lacking the extra
        // it expects.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        idle();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void mainSettingOpensItsScreensCountsOpeningsAndRefreshesSummaries() {
        long before = System.currentTimeMillis();
        ActivityController<MainSettingActivity> c = Robolectric.buildActivity(MainSettingActivity.class).setup();
        MainSettingActivity a = c.get();
        Class<?>[] screens = {FavoriteSettingActivity.class, BackgroundSettingActivity.class, ImageSettingActivity.class,
            FontSettingActivity.class, DateSettingActivity.class, TimeSettingActivity.class, BatterySettingActivity.class};
        // These are the row positions of the seven screens above, in the same order. Positions not
        // listed are not clicked here.
        int[] rows = {1, 3, 4, 6, 7, 8, 9};
        for (int i = 0; i < rows.length; i++) {
            row(a, rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // The summaries of rows 3, 4, 6, 7, 8 and 9 follow the screen order: background, image,
        // font, date, time, battery.
        assertEquals("Visible Hidden Visible Visible Visible Visible", summaries(a));
        // The user changes the flags in the screens and comes back.
        c.pause();
        store.setBoolean("background_show", false);
        store.setBoolean("image_show", true);
        store.setBoolean("date_show", false);
        store.setBoolean("time_show", false);
        store.setBoolean("battery_show", false);
        c.resume();
        assertEquals("Hidden Visible Visible Hidden Hidden Hidden", summaries(a));
        // The first opening starts the review interval; each opening is counted.
        assertTrue(store.prefs.getLong("review_date_open", 0) >= before);
        start(MainSettingActivity.class);
        // Both activities built in this test count as openings, giving 2.
        assertEquals(2, store.prefs.getInt("user_open_main_setting_activity", 0));
    }

    static String summaries(Activity a) {
        String text = "";
        for (int pos : new int[] {3, 4, 6, 7, 8, 9}) {
            text += " " + summary(a, pos);
        }
        return text.trim();
    }

    @Test
    public void reviewIsRequestedAndItsDateResetOnceTheConfiguredDaysHavePassed() {
        // "days_request_review" is 7 in the shipped remote config defaults.
        long day = 86400000L, now = System.currentTimeMillis();
        // Six days falls short of the threshold, so the stored date is unchanged and the review
        // dialog component stays in its default state.
        store.setReviewDate(now - 6 * day);
        MainSettingActivity a = start(MainSettingActivity.class);
        ComponentName dialog = new ComponentName(a, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
        assertEquals(now - 6 * day, store.prefs.getLong("review_date_open", 0));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, a.getPackageManager().getComponentEnabledSetting(dialog));
        // Eight days passes the threshold, so the date is reset to now and the review request
        // enables its dialog component.
        store.setReviewDate(now - 8 * day);
        start(MainSettingActivity.class);
        assertTrue(store.prefs.getLong("review_date_open", 0) >= now);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, a.getPackageManager().getComponentEnabledSetting(dialog));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundRowsStoreWhatTheirPickersReturn() throws Exception {
        BackgroundSettingActivity a = start(BackgroundSettingActivity.class);
        String[] colors = a.getResources().getStringArray(R.array.material_string_colors);
        Activity p = open(a, 0);
        // The picker opens with the stored primary colour checked, matched by its index in the
        // shared colour array.
        assertEquals(store.getBackgroundColorPrimary(), colors[checked(p)]);
        pick(p, 4);
        assertEquals(4, checked(p));
        // This bitmap is kept to show that confirming a colour draws a fresh preview bitmap.
        Bitmap preview = a.previewBitmap;
        close(p, a, true);
        assertEquals(colors[4], store.getBackgroundColorPrimary());
        assertEquals(Color.parseColor(colors[4]), tint(a, 0));
        assertNotSame(preview, a.previewBitmap);
        // The secondary colour is dimmed and inert until its toggle is on.
        assertEquals(0.25f, row(a, 2).getAlpha(), 0);
        // Clicking the dimmed row starts nothing.
        row(a, 2).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        toggle(a, 1);
        assertTrue(store.isBackgroundColorSecondaryEnabled());
        assertEquals(1f, row(a, 2).getAlpha(), 0);
        p = open(a, 2);
        assertEquals(store.getBackgroundColorSecondary(), colors[checked(p)]);
        pick(p, 6);
        close(p, a, true);
        assertEquals(colors[6], store.getBackgroundColorSecondary());
        assertEquals(Color.parseColor(colors[6]), tint(a, 2));
        // Format: three gradients; the one returned is stored, shown and drawn.
        p = open(a, 3);
        // itemIds hold the stored values. HORIZONTAL at index 0 is checked before any choice is
        // made.
        assertEquals(Arrays.asList("HORIZONTAL", "VERTICAL", "RADIAL"), ((SelectSettingRadioActivity) p).itemIds);
        assertEquals(0, checked(p));
        pick(p, 2);
        close(p, a, true);
        assertEquals("RADIAL", store.getBackgroundFormat());
        assertEquals(a.getString(R.string.background_format_radial), summary(a, 3));
        assertTrue(a.renderer.background.paint.getShader() instanceof RadialGradient);
        // Repetition: a seek bar from 1 to 10.
        SelectSettingSeekActivity seek = (SelectSettingSeekActivity) open(a, 4);
        // The bar runs from 0 to 9 and the stored repeat is progress + 1. Progress 9 therefore
        // stores 10, and the summary reads "10 x".
        assertEquals(9, seek.seekBar.getMax());
        seek.seekBar.setProgress(9);
        close(seek, a, true);
        assertEquals(10, store.getBackgroundRepeat());
        assertEquals("10 x", summary(a, 4));
        // In landscape too the radial rings shrink as the repeat count grows.
        int[] rings = new int[2];
        for (int i = 0; i < 2; i++) {
            // The repeat is written straight to prefs, first as 1 and then as 4. The pixel 90 px
            // right of the 1280x720 centre must differ between the two.
            store.prefs.edit().putInt("background_repeat", 1 + 3 * i).commit();
            // Setting the width and height by hand lays the renderer out as landscape without
            // rotating the display.
            a.width = 1280;
            a.height = 720;
            a.renderer.updateLayout();
            Bitmap landscape = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
            new Canvas(landscape).drawPaint(a.renderer.background.paint);
            rings[i] = landscape.getPixel(640 + 90, 360);
        }
        assertNotEquals(rings[0], rings[1]);
    }

    @Test
    public void cancelledPickersAndResultsWithoutExtraChangeNothing() throws Exception {
        // VERTICAL is seeded so that an ignored result can be told apart from the default
        // HORIZONTAL.
        store.setString("background_format", "VERTICAL");
        BackgroundSettingActivity a = start(BackgroundSettingActivity.class);
        String color = store.getBackgroundColorPrimary();
        Activity p = open(a, 0);
        pick(p, 4);
        // Leaving with Back keeps both the stored colour and the row's tint.
        close(p, a, false);
        assertEquals(color, store.getBackgroundColorPrimary());
        assertEquals(Color.parseColor(color), tint(a, 0));
        // Results without an extra for the format and repeat rows leave VERTICAL and 1 in place,
        // along with their summaries.
        answerEmpty(a, 3);
        answerEmpty(a, 4);
        assertEquals("VERTICAL", store.getBackgroundFormat());
        assertEquals(a.getString(R.string.background_format_vertical) + " 1 x", summary(a, 3) + " " + summary(a, 4));
        assertEquals(1, store.getBackgroundRepeat());
        DateSettingActivity d = start(DateSettingActivity.class);
        answerEmpty(d, 2);
        answerEmpty(d, 3);
        // The defaults are DD_MM_YYYY with SLASH, summarised as DD/MM/YYYY.
        assertEquals("DD_MM_YYYY SLASH DD/MM/YYYY", store.getDateFormat() + " " + store.getDateSeparator() + " " + summary(d, 2));
        FontSettingActivity f = start(FontSettingActivity.class);
        answerEmpty(f, 0);
        assertEquals("font_0001", store.getFontType());
    }

    @Test
    public void dateRowsAreInertWhileHiddenAndNameFormatsWithTheChosenSeparator() throws Exception {
        store.setBoolean("date_show", false);
        DateSettingActivity a = start(DateSettingActivity.class);
        // While the date is hidden, rows 1 to 3 are dimmed to 0.25 and clicks on them start no
        // picker.
        for (int r = 1; r < 4; r++) {
            assertEquals(0.25f, row(a, r).getAlpha(), 0);
        }
        row(a, 2).performClick();
        row(a, 3).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        toggle(a, 0);
        assertTrue(store.isDateShown());
        assertEquals(1f, row(a, 2).getAlpha(), 0);
        String[] names = {"DOT", "SLASH", "DASH", "SPACE"}, separators = {".", "/", "-", " "};
        for (int i = 0; i < 4; i++) {
            SelectSettingRadioActivity p = (SelectSettingRadioActivity) open(a, 3);
            // The checked row is the previous choice. SLASH (1) is checked at first. After picking
            // DOT (0), the next opening shows 0, then 1, then 2. That gives 1, 0, 1, 2 for i =
            // 0..3.
            assertEquals(i == 0 ? 1 : i - 1, checked(p));
            pick(p, i);
            String label = p.itemNames.get(i);
            close(p, a, true);
            assertEquals(names[i], store.getDateSeparator());
            assertEquals(label, summary(a, 3));
            // The format summary is rebuilt with the chosen separator. For DASH this gives
            // DD-MM-YYYY.
            assertEquals("DD" + separators[i] + "MM" + separators[i] + "YYYY", summary(a, 2));
        }
        SelectSettingRadioActivity p = (SelectSettingRadioActivity) open(a, 2);
        // itemNames are display labels with spaces, while the store keeps ids such as DD_MMMM.
        assertEquals(Arrays.asList("DD MM YYYY", "MM DD YYYY", "YYYY MM DD", "DD MM YY", "DD MMM YYYY", "DD MMMM"), p.itemNames);
        assertEquals(a.getString(R.string.date_format_dd_mmmm), ((TextView) row(p, 5).findViewById(R.id.txtValue)).getText().toString());
        assertEquals(0, checked(p));
        pick(p, 5);
        close(p, a, true);
        assertEquals("DD_MMMM", store.getDateFormat());
        assertEquals("DD MMMM", summary(a, 2));
        // The renderer's date title starts with today's date in dd MMMM in the default locale,
        // upper-cased. This shows the chosen format reaches the clock.
        assertTrue(a.renderer.datePanel.formatTitle().startsWith(new SimpleDateFormat("dd MMMM").format(new Date()).toUpperCase()));
    }

    @Test
    public void timeBatteryAndImageTogglesStoreTheirFlags() {
        TimeSettingActivity t = start(TimeSettingActivity.class);
        toggle(t, 2);
        assertTrue(store.isTimeAmPmShown());
        toggle(t, 0);
        assertFalse(store.isTimeShown());
        BatterySettingActivity b = start(BatterySettingActivity.class);
        // On the battery screen a click on the row itself flips the flag, which starts on, and
        // unchecks its checkbox.
        row(b, 0).performClick();
        assertFalse(store.isBatteryShown());
        assertFalse(((CheckBox) row(b, 0).findViewById(R.id.chbChecked)).isChecked());
        ImageSettingActivity i = start(ImageSettingActivity.class);
        assertEquals(0.25f, row(i, 2).getAlpha(), 0);
        toggle(i, 0);
        assertTrue(store.prefs.getBoolean("image_show", false));
        assertEquals(1f, row(i, 2).getAlpha(), 0);
        assertEquals(i.getString(R.string.image_observation_alert), summary(i, 2));
    }

    @Test
    public void fontAndColourPickersChangeTheDateText() throws Exception {
        // With this font_unlock value stored, the picker lists font_0001 to font_0003 in rows 0 to
        // 2.
        store.setString("font_unlock", ";font_0003");
        FontSettingActivity a = start(FontSettingActivity.class);
        Activity p = open(a, 0);
        assertEquals(0, checked(p));
        for (int k = 0; k < 3; k++) {
            // Row k's radio is drawn in its own font file, fonts/font_000(k+1).ttf.
            assertEquals("fonts/font_000" + (k + 1) + ".ttf", font(row(p, k), R.id.rdbSetting));
        }
        pick(p, 2);
        close(p, a, true);
        assertEquals("font_0003", store.getFontType());
        // The summary of screen row 0 is drawn in the chosen font, not just labelled with it.
        assertEquals("fonts/font_0003.ttf", font(row(a, 0), R.id.txtValue));
        String[] colors = a.getResources().getStringArray(R.array.material_string_colors);
        p = open(a, 2);
        assertEquals(store.getFontColorPrimary(), colors[checked(p)]);
        pick(p, 5);
        close(p, a, true);
        assertEquals(colors[5], store.getFontColorPrimary());
        assertEquals(Color.parseColor(colors[5]), tint(a, 2));
    }
}
