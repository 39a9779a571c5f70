/*
 * Refreshes the settings list of a MainBaseActivity when run: it tells the adapter the whole data
 * set changed and then posts to the settings RecyclerView. The stored type is read, but both
 * branches do the same work, so it does not change the result.
 */
package app.settings.ui;

import br.com.brarolor.wallpapersmartclock.activity.MainBaseActivity;

public final class DelayedPostRunnable implements Runnable {
    public final int type;
    public final MainBaseActivity activity;

    public DelayedPostRunnable(MainBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                MainBaseActivity activity = this.activity;
                activity.settingsAdapter.notifyDataSetChanged();
                activity.settingsRecyclerView.post(null);
                break;
            }
            default: {
                MainBaseActivity activity = this.activity;
                activity.settingsAdapter.notifyDataSetChanged();
                activity.settingsRecyclerView.post(null);
                break;
            }
        }
    }
}
