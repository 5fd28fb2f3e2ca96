/*
 * Bundles a context, an activity and a callback into one holder whose fields cannot be reassigned,
 * next to a shared static list naming the camera and calendar-read permissions.
 */
package app.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

public class PermissionRequest {
    final public Context context;
    final public Callback callback;
    final public Activity activity;
    /**
     * Only the array reference is final, so callers can still overwrite its elements.
     */
    public final static String permissions[] = {

            Manifest.permission.CAMERA,
            Manifest.permission.READ_CALENDAR
    };

    /**
     * onReady() runs in place of the permission request when no activity is given.
     */
    public interface Callback {
        void onReady();
    }

    public PermissionRequest(Context context, Callback callback, Activity activity) {
        this.context=context;
        this.callback = callback;
        this.activity=activity;
    }

}
