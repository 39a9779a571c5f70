/*
 * Handles the two preview buttons of BaseWallpaperActivity: mode 0 saves the current preview as a
 * favorite, and any other mode opens the system's live wallpaper setup for MyWallpaperService.
 * Saving reads previewBitmap, which PreviewBitmapTask writes, so a favorite shows the last
 * rendered preview. The image goes to a private favorite folder and its key to SettingsStore.
 * Non-production builds also copy the image into the public Downloads folder, along with a text
 * list of saved favorites. A confirmation dialog follows a successful save.
 */
package app.settings.ui;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.services.MyWallpaperService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.settings.SettingsStore;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * 0 selects the favorite save; every other value selects the wallpaper launcher.
     */
    public final int mode;
    public final BaseWallpaperActivity activity;

    public ButtonClickListener(BaseWallpaperActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                BaseWallpaperActivity activity = this.activity;
                // One timestamp names both the file and the stored key, so they match: at 12345 ms
                // the file is f12345.jpg and the key is f12345.
                long milliseconds = System.currentTimeMillis();
                // When external storage is not mounted, the whole save is skipped silently, with
                // no dialog.
                if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
                    ArrayList<String> favoriteList = SettingsStore.getInstance(activity.self.getApplicationContext()).getSavedSettings();
                    // Production builds accept at most four favorites.
                    if (activity.isProduction && favoriteList.size() >= 4) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                        builder.setMessage(activity.getString(R.string.not_added_favorite)).setPositiveButton(activity.getString(R.string.ok), new DismissClickListener(0));
                        builder.create();
                        builder.show();
                    } else {
                        // getDir creates the private folder if it does not exist yet.
                        File directory = activity.getDir("favorite", Context.MODE_PRIVATE);
                        File digitalPhoto = new File(directory.getAbsolutePath() + "/f" + milliseconds + ".jpg");
                        try {
                            digitalPhoto.createNewFile();
                            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
                            // PNG is lossless, so compress ignores the quality value 50. A null
                            // previewBitmap throws here and lands in the generic catch, which
                            // skips the dialog.
                            activity.previewBitmap.compress(Bitmap.CompressFormat.PNG, 50, ostream);
                            byte[] array = ostream.toByteArray();
                            // try-with-resources closes the stream even when the write fails.
                            try (FileOutputStream dest = new FileOutputStream(digitalPhoto)) {
                                dest.write(array);
                                dest.flush();
                            }
                            // The key is recorded only after the file bytes are written, so a
                            // failed write leaves no stored key for it.
                            SettingsStore.getInstance(activity.self.getApplicationContext()).saveAll("f" + milliseconds);
                        } catch (FileNotFoundException fileNotFound) {
                            fileNotFound.printStackTrace();
                            break;
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }

                        // Production builds stop here; the Downloads copy and its list file are
                        // made only for other builds.
                        if (!activity.isProduction) {
                            File publicDownloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            File myDownloadFolder = new File(publicDownloadFolder.getAbsolutePath() + "/wallclock");
                            // Read after the save above, so the list written to mapped.txt
                            // reflects what saveAll stored.
                            ArrayList<String> allFavorite = SettingsStore.getInstance(activity.self.getApplicationContext()).getSavedSettings();
                            FileOutputStream memoryOut = null;
                            // Any failure in this block is only logged; the confirmation dialog
                            // below still shows because the private save has already succeeded.
                            try {
                                if (!myDownloadFolder.exists()) {
                                    myDownloadFolder.mkdir();
                                }
                                File downloadPhoto = new File(myDownloadFolder.getAbsolutePath() + "/f" + milliseconds + ".jpg");
                                downloadPhoto.createNewFile();
                                ByteArrayOutputStream downloadOstream = new ByteArrayOutputStream();
                                activity.previewBitmap.compress(Bitmap.CompressFormat.PNG, 50, downloadOstream);
                                byte[] downloadArray = downloadOstream.toByteArray();
                                try (FileOutputStream downloadDest = new FileOutputStream(downloadPhoto)) {
                                    downloadDest.write(downloadArray);
                                    downloadDest.flush();
                                }
                                SettingsStore.getInstance(activity.self.getApplicationContext()).saveAll("f" + milliseconds);
                                File allFavFile = new File(myDownloadFolder.getAbsolutePath() + "/mapped.txt");
                                myDownloadFolder.delete();
                                myDownloadFolder.createNewFile();
                                StringBuilder target = new StringBuilder();
                                // Writes one favorite key per line, each followed by a newline.
                                for (String item : allFavorite) {
                                    target.append(item + "\n");
                                }

                                // Errors writing the list are logged without aborting, and the
                                // finally block closes the stream whenever it was opened.
                                try {
                                    memoryOut = new FileOutputStream(allFavFile);
                                    memoryOut.write(target.toString().getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        if (memoryOut != null) {
                                            memoryOut.close();
                                        }
                                    } catch (IOException ie) {
                                        ie.printStackTrace();
                                    }
                                }
                            } catch (FileNotFoundException fileNotFound) {
                                fileNotFound.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Shown only once the favorite is saved: a failed save above breaks out
                        // before it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                        builder.setMessage(activity.getString(R.string.added_favorite)).setPositiveButton(activity.getString(R.string.ok), new DismissClickListener(1));
                        builder.create();
                        builder.show();
                    }
                }
                break;
            }
            default: {
                // Tries three launch intents in turn, falling back to the next only when no
                // activity handles the previous one.
                BaseWallpaperActivity self = (BaseWallpaperActivity) this.activity;
                try {
                    // The first intent names MyWallpaperService directly, so the system can open
                    // that wallpaper's own preview.
                    ComponentName cn = new ComponentName(self, MyWallpaperService.class);
                    Intent liveWallpaperIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    liveWallpaperIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", cn);
                    self.startActivity(liveWallpaperIntent);
                } catch (ActivityNotFoundException e1) {
                    try {
                        // Second choice: the generic live wallpaper list, where the user must pick
                        // the service.
                        Intent intentLiveWallpaperChooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        self.startActivity(intentLiveWallpaperChooser);
                    } catch (ActivityNotFoundException e2) {
                        try {
                            // Last resort: a custom action; if nothing handles it either, the
                            // click does nothing.
                            Intent intentn = new Intent();
                            intentn.setAction("com.bn.nook.CHANGE_WALLPAPER");
                            self.startActivity(intentn);
                        } catch (ActivityNotFoundException e3) {
                        }
                    }
                }
            }
        }
    }
}
