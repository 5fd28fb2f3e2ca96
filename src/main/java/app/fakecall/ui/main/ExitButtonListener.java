/*
 * Dismissing before exitApp takes the dialog's window down while its activity is still alive; the
 * back-press test then sees the dialog hidden and the activity finishing.
 */
package app.fakecall.ui.main;

import android.app.Dialog;
import android.view.View;

import com.tortara.video.fakevideocall.WF_ListingActivity;

/** The exit dialog's Exit button: closes the dialog, then the app. */
public class ExitButtonListener implements View.OnClickListener {
    public final WF_ListingActivity activity;
    public final Dialog dialog;

    public ExitButtonListener(WF_ListingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.exitApp();
    }
}
