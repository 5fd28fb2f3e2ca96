/*
 * Ends the call: bumps the stored count of finished calls, then replaces the call screen with the
 * home screen, flagged as coming back from a call.
 */
package app;

import android.content.Intent;
import android.view.View;

import app.config.UserPrefs;

import com.tortara.video.fakevideocall.WF_CameraActivity;
import com.tortara.video.fakevideocall.WF_ListingActivity;

/** The end call button: counts the finished call and goes back to the home screen. */
public class EndCallClickListener implements View.OnClickListener {
    public final WF_CameraActivity activity;

    public EndCallClickListener(WF_CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The home screen asks for a rating once ShowRate_Count reaches 3.
        UserPrefs prefs = activity.callerInfo;
        // A missing key reads as 0, so the first ended call stores 1; a stored 2 becomes 3.
        prefs.mEditor.putInt("ShowRate_Count", prefs.mPreferences.getInt("ShowRate_Count", 0) + 1);
        // commit writes synchronously, so the new count is saved before the home screen starts and
        // reads it.
        prefs.mEditor.commit();
        Intent home = new Intent(activity, WF_ListingActivity.class);
        // The home screen checks this flag when deciding whether to show its interstitial.
        home.putExtra("FromVideo", true);
        activity.startActivity(home);
        // finish takes the call screen off the stack, so going back from home does not return to
        // it.
        activity.finish();
    }
}
