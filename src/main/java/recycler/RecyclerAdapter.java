/*
 * Base adapter that passes subclasses the parent already cast to RecyclerView and offers a full
 * rebind.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base of every list in the app. Subclasses create their holders for the RecyclerView they
 * are attached to, which is the parent RecyclerView passes in.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Final, so subclasses implement only the RecyclerView overload; a parent of any other
        // type fails here with ClassCastException.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    /**
     * Rebinds every row.
     */
    public final void refresh() {
        this.notifyDataSetChanged();
    }
}
