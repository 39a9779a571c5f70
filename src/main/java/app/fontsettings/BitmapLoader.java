/*
 * Decodes a bitmap on an AsyncTask worker thread, stores it in the holder's LruCache under its
 * path or asset name, and shows it in an ImageView on the UI thread. doInBackground hands the task
 * arguments to decodeImage, which records the target view and decodes, and onPostExecute passes
 * the result to showBitmap, which writes it into that view. Mode 0 reads img/<name>.png or .jpg
 * from the app assets, and every other mode reads a file path. The arguments are the path or name
 * first and the ImageView second.
 */
package app.fontsettings;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import app.imaging.ImageLoader;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader extends AsyncTask<Object, Void, Bitmap> {
    /**
     * Set by decodeImage on the worker thread and read by showBitmap on the UI thread; null until
     * the task has run.
     */
    public ImageView imageView;
    /**
     * 0 selects the asset branch in decodeImage; every other value, 1 included, decodes a file
     * path, and the other switches treat all modes alike.
     */
    public final int mode;
    /**
     * Supplies context, used as a Context, and cache, used as an LruCache keyed by path or asset
     * name.
     */
    public final ImageLoader holder;

    public BitmapLoader(ImageLoader holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }


    @Override
    public final void onPostExecute(Bitmap result) {
        // Both branches act alike: the result, possibly null, goes to the remembered view.
        switch(this.mode) {
            case 1:
                super.onPostExecute(result);
                this.showBitmap(result);
                break;
            default:
                super.onPostExecute(result);
                this.showBitmap(result);
        }

    }

    @Override
    public final Bitmap doInBackground(Object... imageInfo) {
        switch(this.mode) {
            case 1:  return this.decodeImage(imageInfo);
            default: return this.decodeImage(imageInfo);
        }
    }

    /**
     * Expects at least two arguments and reads imageInfo[1] first; returns null when nothing
     * decodes or when the holder has no context.
     */
    public final Bitmap decodeImage(Object... imageInfo) {
        // Remember the view that receives the result
        switch(this.mode) {
            case 1:
                this.imageView = (ImageView) imageInfo[1];
                break;
            default:
                this.imageView = (ImageView) imageInfo[1];
        }

        Bitmap bitmap = null;

        switch(this.mode) {
            default:
                /**
                 * First we get the dimensions of the file on disk
                 * */

                if(imageInfo.length != 0 && this.holder.context != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    options.inJustDecodeBounds = true;

                    // The returned value is discarded; this pass only fills the options' bounds
                    // fields, and the fixed sample size below does not use them.
                    BitmapFactory.decodeFile((String)imageInfo[0], options);

                    /**
                     * Fixed sample size of 4
                     * */

                    options.inSampleSize = 4;

                    // Must be cleared so that the second decode returns pixels; a sample size of 4
                    // gives a quarter of each dimension, a sixteenth of the pixels.
                    options.inJustDecodeBounds = false;

                    /**
                     * Here we decode our bitmap from file
                     * */

                    bitmap = BitmapFactory.decodeFile((String)imageInfo[0], options);

                    /**
                     * Cache the bitmap under its path unless the key is already present
                     * */

                    String cacheKey = String.valueOf(imageInfo[0]);

                    // The first bitmap stored under a key stays; a later decode for the same key
                    // is still returned and shown but not cached.
                    if((bitmap != null) && (((LruCache) this.holder.cache).get(cacheKey) == null)) {
                        ((LruCache) this.holder.cache).put(cacheKey, bitmap);
                        if(!bitmap.isRecycled()) {

                        }
                    }

                    if(bitmap != null && !bitmap.isRecycled()) {

                    }
                }

                break;
            // Java matches case labels before default whatever their order, so only mode 0 lands
            // here.
            case 0:
                if(imageInfo.length != 0 && this.holder.context != null) {
                    BitmapFactory.Options bmpFactoryoptions = new BitmapFactory.Options();

                    bmpFactoryoptions.inSampleSize = 4;

                    bmpFactoryoptions.inJustDecodeBounds = false;

                    AssetManager am = ((Context) this.holder.context).getAssets();

                    // A missing .png raises IOException and the .jpg name is tried next; if both
                    // fail, bitmap stays null and nothing is cached.
                    try (InputStream in = am.open("img/" + (String) imageInfo[0] + ".png")) {
                        bitmap = BitmapFactory.decodeStream(in, null, bmpFactoryoptions);
                    } catch (IOException e) {
                        e.printStackTrace();

                        try (InputStream in = am.open("img/" + (String) imageInfo[0] + ".jpg")) {
                            bitmap = BitmapFactory.decodeStream(in, null, bmpFactoryoptions);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                    String cacheKey = String.valueOf(imageInfo[0]);

                    if((bitmap != null) && (((LruCache) this.holder.cache).get(cacheKey) == null)) {
                        ((LruCache) this.holder.cache).put(cacheKey, bitmap);

                        if(!bitmap.isRecycled()) {

                        }
                    }

                    if(bitmap != null && !bitmap.isRecycled()) {

                    }
                }

                break;
        }

        return bitmap;
    }

    /**
     * Runs on the UI thread after doInBackground; a null result clears the view's image.
     */
    public final void showBitmap(Bitmap result) {
        switch(this.mode) {
            case 1:
                this.imageView.setImageBitmap(result);

                break;
            default:
                this.imageView.setImageBitmap(result);
        }

    }
}
