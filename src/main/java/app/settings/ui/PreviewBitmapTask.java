/*
 * Renders a clock image off the main thread and shows it in an ImageView: doInBackground calls
 * createBitmap, and onPostExecute calls showBitmap. The mode picks the type the owner is cast to:
 * 0 for BaseWallpaperActivity, 1 for MainBaseActivity and any other value for TestScreenActivity,
 * so a mismatched pair throws ClassCastException. Modes 0 and 1 draw a fixed 540 by 961 frame,
 * crop a square from it and store that square in the owner's previewBitmap, where the favorite
 * button reads it. The remaining mode draws at the real display size and also saves the image as a
 * JPEG.
 */
package app.settings.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import br.com.brarolor.wallpapersmartclock.activity.MainBaseActivity;
import br.com.brarolor.wallpapersmartclock.activity.TestScreenActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.base.ActivityContext;

public final class PreviewBitmapTask extends AsyncTask<Integer, Void, Bitmap> {
    public final int mode;
    public final ImageView imageView;
    public final ActivityContext owner;

    public PreviewBitmapTask(ActivityContext activityContext, ImageView imageView, int mode) {
        this.mode = mode;
        this.owner = activityContext;
        this.imageView = imageView;
    }

    public final Bitmap createBitmap() {
        switch (mode) {
            case 0: {
                BaseWallpaperActivity activity = (BaseWallpaperActivity)owner;
                Resources.getSystem().getDisplayMetrics();
                int width = 540;
                int height = 961;
                // The size is written to the activity before updateLayout and draw, and the bitmap
                // below is sized from the same fields, so the layout and the canvas agree.
                activity.height = height;
                activity.width = width;
                activity.renderer.updateLayout();

                Bitmap bitmap = Bitmap.createBitmap(activity.width, activity.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                activity.renderer.draw(canvas);
                Log.i("DIMEN_REN", "" + bitmap.getHeight());
                Log.i("DIMEN_REN", "" + bitmap.getWidth());
                // Crops a width-by-width square starting 10% down: 961 * 0.1 = 96.1, truncated to
                // 96, so rows 96 to 635 of the 540-wide frame are kept.
                double v = (activity.height * 0.1);
                activity.previewBitmap = Bitmap.createBitmap(bitmap, 0, (int)v, activity.width, activity.width);
                Log.i("DIMEN_REN", "" + activity.previewBitmap.getHeight());
                Log.i("DIMEN_REN", "" + activity.previewBitmap.getWidth());

                return activity.previewBitmap;
            }
            case 1: {
                MainBaseActivity activity = (MainBaseActivity)owner;
                int width = 540, height= 961;
                // Same fixed size and crop as mode 0, but stored in the MainBaseActivity preview
                // fields and drawn by its previewHelper.
                activity.previewHeight = height;
                activity.previewWidth = width;
                activity.previewHelper.updateLayout();

                Bitmap bitmap = Bitmap.createBitmap(activity.previewWidth, activity.previewHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                activity.previewHelper.draw(canvas);

                Log.i("DIMEN_REN", "" + bitmap.getHeight());
                Log.i("DIMEN_REN", "" + bitmap.getWidth());
                double h = (activity.previewHeight * 0.1);
                activity.previewBitmap = Bitmap.createBitmap(bitmap, 0, (int)h, activity.previewWidth, activity.previewWidth);
                Log.i("DIMEN_REN", "" + activity.previewBitmap.getHeight());
                Log.i("DIMEN_REN", "" + activity.previewBitmap.getWidth());
                return activity.previewBitmap;
            }
            default: {
                TestScreenActivity activity = (TestScreenActivity)owner;
                int n = TestScreenActivity.INITIAL_VALUE;
                // Uses the display's pixel size and returns the full frame uncropped.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int n2 = displayMetrics.heightPixels;
                // secondValue holds the height and screenWidth holds the width; both feed
                // updateLayout and the bitmap size.
                activity.secondValue = n2;
                n = displayMetrics.widthPixels;
                activity.screenWidth = n;
                activity.imageLoader.updateLayout();
                Bitmap bitmap = Bitmap.createBitmap(activity.screenWidth, activity.secondValue, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                activity.imageLoader.draw(canvas);

                return bitmap;
            }
        }
    }

    /**
     * Runs on the main thread through onPostExecute; each mode ends by putting the bitmap into the
     * ImageView.
     */
    public final void showBitmap(Bitmap bitmap) {
        switch(mode) {
            case 0: {
                super.onPostExecute(bitmap);
                imageView.setImageBitmap(bitmap);
                break;
            }
            case 1: {
                super.onPostExecute(bitmap);
                imageView.setImageBitmap(bitmap);
                break;
            }
            default: {
                super.onPostExecute(bitmap);
                TestScreenActivity activity = (TestScreenActivity)owner;
                int v2 = TestScreenActivity.INITIAL_VALUE;
                try
                {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Encodes the test image as JPEG at quality 100; a failed save is logged, and
                    // the image is still shown.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] compare = byteArrayOutputStream.toByteArray();

                    File directory = activity.getApplicationContext().getDir("test", Context.MODE_PRIVATE);
                    File digitalPhoto;
                    // Named image_ plus the current milliseconds, so each run writes a new file in
                    // the private test folder.
                    digitalPhoto = new File(directory.getAbsolutePath() + "/image_" + System.currentTimeMillis() + ".jpg");
                    digitalPhoto.createNewFile();
                    try (FileOutputStream leaf = new FileOutputStream(digitalPhoto)) {
                        leaf.write(compare);
                        leaf.flush();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Log.i("SAVE_IMAGE", "Error", e);
                }
                imageView.setImageBitmap(bitmap);
                break;
            }
        }
    }

    @Override
    public final Bitmap doInBackground(Integer... params) {
        return createBitmap();
    }

    @Override
    public final void onPostExecute(Bitmap result) {
        showBitmap(result);
    }
}
