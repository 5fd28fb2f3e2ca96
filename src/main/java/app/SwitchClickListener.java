/*
 * Passes the switch button's clicks to the activity's prepareSwitch, which opens the camera facing
 * the other way; with a single camera the open one is kept.
 */
package app;

import android.view.View;

import com.tortara.video.fakevideocall.WF_CameraActivity;

/** The switch button: moves between the front and the back camera. */
public class SwitchClickListener implements View.OnClickListener {
    public final WF_CameraActivity activity;

    public SwitchClickListener(WF_CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.prepareSwitch();
    }
}
