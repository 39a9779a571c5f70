/*
 * Holds a list row's root view and the ImageView with id imgValue, which is looked up once when
 * the holder is built.
 */
package app.settings.ui;

import android.view.View;
import android.widget.ImageView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import recycler.BaseViewHolder;

public final class ImageViewHolder extends BaseViewHolder {
    public final ImageView valueImage;
    public final View itemView;

    public ImageViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.valueImage = view.findViewById(R.id.imgValue);
    }
}
