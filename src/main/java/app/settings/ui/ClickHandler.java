/*
 * Dispatches a tap to one of several actions chosen by the type code given at construction,
 * casting target to the class that action expects. Types 0 and 1 record the tapped favorite or
 * model on its owning activity and load its image into that activity's preview. Type 2 opens an
 * image picker, types 3 and 5 hand the tap to the item itself, type 4 empties a search field, and
 * any other type switches a password field between masked and plain text. SettingsAdapter creates
 * handlers of types 0 and 1 while binding rows.
 */
package app.settings.ui;

import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import br.com.brarolor.wallpapersmartclock.activity.FavoriteSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.ModelSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.SelectImageActivity;

import app.fontsettings.SettingItem;
import app.imaging.ImageLoader;
import textinput.ClearableItem;
import textinput.PasswordToggleController;
import textinput.SearchFieldController;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick; a target whose class does not match that branch's cast throws
     * ClassCastException only when the view is tapped.
     */
    public final int type;
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                FavoriteSettingHolder item = (FavoriteSettingHolder) target;
                FavoriteSettingActivity activity = item.activity;
                // The chosen holder is kept on the activity, so each later tap replaces the
                // previous selection.
                activity.selectedFavorite = item;

                Log.i("MODEL_SELECT", item.name);

                ImageLoader.with(activity)
                        .load(item.value, activity.previewImage);
                break;
            }
            case 1: {
                ModelItem item = (ModelItem) target;
                ModelSettingActivity activity = item.activity;
                activity.selectedSetting = item.title;
                activity.selectedImagePath = item.value;
                ImageLoader.with(activity)
                        .loadPreview(item.value, activity.previewImage);
                break;
            }
            case 2: {
                SelectImageActivity activity = (SelectImageActivity) target;
                // When external storage is not mounted the tap does nothing and no picker opens.
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    break;
                }
                final Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);

                // The picked image comes back through the callback registered for the activity's
                // pickImageLauncher.
                activity.pickImageLauncher.launch(intent);
                break;
            }
            case 3: {
                SettingItem item = (SettingItem) target;
                item.onChanged();
                break;
            }
            case 4: {
                SearchFieldController controller = (SearchFieldController) target;
                // With no search field attached, neither the text nor onCleared is touched.
                if (controller.searchField != null) {
                    Editable text = controller.searchField.getText();
                    if (text != null) {
                        text.clear();
                    }
                    controller.onCleared();
                }
                break;
            }
            case 5: {
                ClearableItem item = (ClearableItem) target;
                item.clear();
                break;
            }
            default: {
                PasswordToggleController controller = (PasswordToggleController) target;
                if (controller.passwordField != null) {
                    // The caret position is saved so it can be put back after the transformation
                    // changes; getSelectionEnd returns -1 when there is no selection, and that
                    // case skips the restore.
                    int position = controller.passwordField.getSelectionEnd();
                    // Masked text becomes plain, and any other state, including no transformation
                    // at all, becomes masked.
                    if (controller.passwordField != null && controller.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        controller.passwordField.setTransformationMethod(null);
                    } else {
                        controller.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (position >= 0) {
                        controller.passwordField.setSelection(position);
                    }
                    controller.onToggled();
                }
            }
        }
    }
}
