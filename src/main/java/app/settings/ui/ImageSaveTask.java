/*
 * Runnable for the image selection screen that does one of three jobs, chosen by action. Action 0
 * waits a second and clears the stored message. It then writes the portrait, cropped and landscape
 * buffers as JPEG files into the app's private images directory, records an error message if
 * anything throws, and always posts action 1 to the main handler. Action 1 either shows that error
 * and restores the controls, or closes the activity. Any other action shows the loaded bitmaps and
 * any pending message. Action 1 and the default both touch views, which Android allows only on the
 * main thread.
 */
package app.settings.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.SelectImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

public final class ImageSaveTask implements Runnable {

    // 0: save the images, 1: report the save result, otherwise: show the loaded previews.
    public final int action;
    public final SelectImageActivity activity;

    public ImageSaveTask(SelectImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = action;
        SelectImageActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    TimeUnit.SECONDS.sleep(1L);
                    // Clearing the message first means action 1 reports only this save attempt,
                    // not an earlier error.
                    activity.setSelectedImage(null);
                    byte[] bytes = activity.portraitBuffer.toByteArray();
                    File fileDir = activity.getApplicationContext().getDir("images", Context.MODE_PRIVATE);
                    File f = new File(fileDir.getAbsolutePath() + "/image_port.jpg");
                    // The createNewFile result is ignored, because FileOutputStream creates or
                    // truncates the file either way; try-with-resources closes the stream even if
                    // write throws.
                    f.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        fos.write(bytes);
                        fos.flush();
                    }

                    // Files are written in order, so an exception on one file skips the rest and
                    // jumps to the catch, leaving some files rewritten and others as they were.
                    byte[] bytes1 = activity.croppedBuffer.toByteArray();
                    File f1 = new File(fileDir.getAbsolutePath() + "/image_low.jpg");
                    f1.createNewFile();
                    try (FileOutputStream fos1 = new FileOutputStream(f1)) {
                        fos1.write(bytes1);
                        fos1.flush();
                    }

                    byte[] bytes2 = activity.landscapeBuffer.toByteArray();
                    File f2 = new File(fileDir.getAbsolutePath() + "/image_land.jpg");
                    f2.createNewFile();
                    try (FileOutputStream fos2 = new FileOutputStream(f2)) {
                        fos2.write(bytes2);
                        fos2.flush();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("SAVE_IMAGE", "Error", e);
                    // The localized save-error text becomes the selected message, which action 1
                    // then shows in a dialog.
                    activity.setSelectedImage(activity.getString(R.string.image_error_save));
                }

                // This is posted after the try/catch, so the main thread gets the result after
                // both success and failure.
                ImageSaveTask action1 = new ImageSaveTask(activity, 1);
                activity.mainHandler.post(action1);
                break;

            case 1:
                // All UI work is skipped when the portrait preview view is null.
                if (activity.previewPortraitImage != null) {
                    if (activity.selectedImage.isPresent()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        String string = activity.getString(R.string.image_error);
                        builder.setIcon(R.drawable.baseline_error_outline_24)
                                .setTitle(string)
                                .setMessage((CharSequence) activity.selectedImage.get())
                                .setPositiveButton(activity.getString(R.string.ok), new DialogClickListener(0));
                        builder.create();
                        builder.show();
                        // After a failed save the activity stays open, showing the warning and the
                        // controls again, so the user can try again.
                        activity.warningText.setText(R.string.image_warning);
                        activity.loadProgress.setVisibility(View.GONE);
                        activity.imagesScrollView.setVisibility(View.VISIBLE);
                        activity.toolbar.setVisibility(View.VISIBLE);
                        activity.openButton.setVisibility(View.VISIBLE);
                    } else {
                        // With no message present the save succeeded, and the activity closes.
                        activity.finish();
                    }
                }
                break;
            default:
                ImageView imageView = activity.previewPortraitImage;
                if (imageView == null) {
                    break;
                }
                imageView.setImageBitmap(activity.portraitBitmap);
                activity.previewLandscapeImage.setImageBitmap(activity.landscapeBitmap);
                activity.loadProgress.setVisibility(View.GONE);
                activity.imagesScrollView.setVisibility(View.VISIBLE);
                activity.toolbar.setVisibility(View.VISIBLE);
                activity.openButton.setVisibility(View.VISIBLE);
                activity.warningText.setText(R.string.image_warning);
                // A message that is present when the previews appear is shown in a dialog over the
                // restored controls.
                if (activity.selectedImage.isPresent()) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                    String string2 = activity.getString(R.string.image_error);
                    builder2.setIcon(R.drawable.baseline_error_outline_24)
                            .setTitle(string2)
                            .setMessage((CharSequence) activity.selectedImage.get())
                            .setPositiveButton(activity.getString(R.string.ok), new DialogClickListener(1));
                    builder2.create();
                    builder2.show();
                }
                break;

        }
    }
}
