/*
 * Runnable that BaseWallpaperActivity posts to its list; every mode takes the same path and asks
 * the activity's adapter to refresh, so modes 0 and 1 behave alike.
 */
package app.settings.ui;

public final class PreviewRefreshTask implements Runnable {
    public final int mode;
    public final BaseWallpaperActivity activity;

    public PreviewRefreshTask(BaseWallpaperActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            default:
                activity.adapter.refresh();
                activity.recyclerView.post(null);
                break;
        }
    }
}
