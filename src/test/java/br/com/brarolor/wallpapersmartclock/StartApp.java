/*
 * Renders the launcher screen under Robolectric and leaves a PNG and a text dump as output. start
 * builds MainBaseActivity, forces a layout at the configured screen size, draws the decor view
 * into a bitmap and writes it out, then walks the view tree with printTexts.
 */
package br.com.brarolor.wallpapersmartclock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.brarolor.wallpapersmartclock.activity.MainBaseActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppTest;

/**
 * The start command (see README): Robolectric hosts the app, builds the launcher screen, lays it
 * out, writes its picture to target/launcher.png and prints the texts it shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MainBaseActivity activity = Robolectric.buildActivity(MainBaseActivity.class).setup().get();
        idle();

        View root = activity.getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so the 411 x 820 dp qualifier gives the 822 x 1640 pixels
        // used for measuring, layout and the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 822, 1640);
        Bitmap picture = Bitmap.createBitmap(822, 1640, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File out = new File("target/launcher.png");
        // Creates the target folder first, since FileOutputStream fails when the folder is
        // missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Launcher screen: " + activity.getTitle());
        printTexts(root);
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, so texts under a gone or invisible
        // parent are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are printed, indented by two spaces, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
