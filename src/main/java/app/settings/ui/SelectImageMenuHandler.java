/*
 * Handles the image picker result and the toolbar menu of the image selection screen. A successful
 * pick hides the controls, shows the loading state and loads the image on the activity's executor
 * through an ActionRunnable. Confirm shows the saving state and runs ImageSaveTask action 0 on
 * that executor, which later restores or closes the screen. Cancel just finishes the activity.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.SelectImageActivity;

import app.tasks.ActionRunnable;

public final class SelectImageMenuHandler implements Toolbar.OnMenuItemClickListener, ActivityResultCallback {

    public final SelectImageActivity activity;

    public SelectImageMenuHandler(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        SelectImageActivity activity = this.activity;
        // A cancelled pick, or a result without a URI, leaves the screen unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null && intent.getData() != null) {
                // The controls are hidden before the background load starts, so the user cannot
                // confirm or pick again while the load runs.
                activity.toolbar.setVisibility(View.GONE);
                activity.openButton.setVisibility(View.GONE);
                activity.imagesScrollView.setVisibility(View.GONE);
                activity.loadProgress.setVisibility(View.VISIBLE);
                activity.warningText.setText(R.string.image_loading);
                ActionRunnable action = new ActionRunnable(activity, 12, intent);
                activity.executor.execute(action);
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SelectImageActivity activity = this.activity;
        int itemId = item.getItemId();
        if (itemId == R.id.action_confirm) {
            // Hiding the toolbar and open button while saving stops confirm from being pressed
            // twice; ImageSaveTask action 1 shows them again after a failure.
            activity.loadProgress.setVisibility(View.VISIBLE);
            activity.imagesScrollView.setVisibility(View.GONE);
            activity.toolbar.setVisibility(View.GONE);
            activity.openButton.setVisibility(View.GONE);
            activity.warningText.setText(R.string.image_saving);
            ImageSaveTask task = new ImageSaveTask(activity, 0);
            activity.executor.execute(task);
            return true;
        }
        if (itemId != R.id.action_cancel) {
            // Returning false tells the toolbar that the click was not handled here.
            return false;
        }
        activity.finish();
        return true;
    }
}
