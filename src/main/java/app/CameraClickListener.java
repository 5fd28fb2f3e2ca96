/*
 * Toggles the call screen's own-camera preview: each click reads the preview container's current
 * visibility and sets the opposite.
 */
package app;

import android.view.View;

import com.tortara.video.fakevideocall.WF_CameraActivity;

/** The camera button: shows or hides the user's own preview. */
public class CameraClickListener implements View.OnClickListener {
    public final WF_CameraActivity activity;

    public CameraClickListener(WF_CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, GONE included, counts as hidden, so the click turns it
        // VISIBLE.
        boolean shown = activity.previewLayout.getVisibility() == View.VISIBLE;
        // INVISIBLE keeps the container's space in the layout while the preview is hidden.
        activity.previewLayout.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
    }
}
