package app.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

public class PermissionRequest {
    final public Context context;
    final public Callback callback;
    final public Activity activity;
    /**
     * This is a public static array, so its elements are shared by all callers and can be changed
     * by any of them.
     */
    public final static String permissions[] = {

            Manifest.permission.CAMERA,
            Manifest.permission.READ_CALENDAR
    };

    /**
     * It declares no methods, so any implementing object can be passed.
     */
    public interface Callback {

    }

    public PermissionRequest(Context context, Callback callback, Activity activity) {
        this.context=context;
        this.callback = callback;
        this.activity=activity;
    }

}
