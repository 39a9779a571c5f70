/*
 * Handles a finished task in one of two modes chosen by type. Type 0 treats the task as a remote
 * config fetch for a MainBaseActivity target. On success it adds the update menu item when
 * open_update names a versionCode higher than the installed one, and adds the privacy-policy item
 * when open_privacy_policy is set. Any other type removes the listener passed as value from the
 * target registry's listeners map.
 */
package app.settings.ui;

import android.content.pm.PackageInfo;
import android.util.Log;

import br.com.brarolor.wallpapersmartclock.activity.MainBaseActivity;

import com.google.android.gms.internal.measurement.ListenerRegistry;

import java.util.Map;

import tasks.Task;
import tasks.TaskCompleteListener;
import tasks.TaskListener;

import remoteconfig.RemoteConfig;

public final class RemoteConfigListener implements TaskCompleteListener {
    public final int type;
    public final Object target;
    public final Object value;

    public RemoteConfigListener(Object target, int type, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onComplete(Task task) {
        switch (type) {
            case 0: {
                if (task.isSuccessful()) {
                    // The result is unboxed to a boolean, so a null result would throw here.
                    boolean updated = (Boolean) task.getResult();
                    Log.d("JONAS-PARAM", "Config params updated: " + updated);

                    RemoteConfig config = (RemoteConfig) value;
                    Log.d("JONAS-PARAM", "" + config.getBoolean("show_preview_fragment"));

                    RemoteConfig config2 = RemoteConfig.getInstance();
                    String update = config2.getString("open_update");

                    // The literal text "null" is treated as an unset parameter and skips the
                    // version check.
                    if (!update.equals("null")) {
                        // Example: "...versionCode=42" splits into two parts and part[1] is "42".
                        // Text without the marker, or with the marker more than once, yields a
                        // different count and is ignored.
                        String[] part = update.split("versionCode=");
                        if (part.length == 2) {
                            try {
                                PackageInfo pkg = ((MainBaseActivity) target).getPackageManager().getPackageInfo(((MainBaseActivity) target).getPackageName(), 0);
                                int versionCode = Integer.valueOf(part[1]);
                                if (pkg.versionCode < versionCode) {
                                    // The contains check stops repeated fetches from adding the
                                    // item twice, and index 1 places it right after the first menu
                                    // entry.
                                    if (!((MainBaseActivity) target).menuItems.contains(((MainBaseActivity) target).updateItem)) {
                                        ((MainBaseActivity) target).menuItems.add(1, ((MainBaseActivity) target).updateItem);
                                    }
                                }
                            } catch (Exception e) {
                                // A non-numeric version or a failed package lookup ends here and
                                // only prints the stack trace.
                                e.printStackTrace();
                            }
                        }
                    }

                    if (!config2.getString("open_privacy_policy").equals("null") &&
                            !((MainBaseActivity) target).menuItems.contains(((MainBaseActivity) target).privacyPolicyItem)) {
                        ((MainBaseActivity) target).menuItems.add(((MainBaseActivity) target).privacyPolicyItem);
                    }
                } else {
                    Log.d("JONAS-PARAM", "Fetch failed");
                }
                break;
            }
            default: {
                Map map = (Map) ((ListenerRegistry) target).listeners;
                map.remove((TaskListener) this.value);
                break;
            }
        }
    }
}
