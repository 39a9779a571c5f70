/*
 * imgValue is looked up once when the holder is created, so binding a row reuses the stored
 * ImageView instead of searching the layout each time.
 */
package app.settings.ui;

import android.view.View;
import android.widget.ImageView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import recycler.BaseViewHolder;

/**
 * Holder for a favorite image row; keeps the root view for click binding and the imgValue image.
 */
public final class FavoriteImageViewHolder extends BaseViewHolder {
    public final View view;
    public final ImageView imageValue;

    public FavoriteImageViewHolder(View view) {
        super(view);
        this.view = view;
        this.imageValue = view.findViewById(R.id.imgValue);
    }
}
