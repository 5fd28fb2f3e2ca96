/*
 * Forwards the click to the activity's openMarketPage; the back-press test checks that the
 * activity keeps running and the store page is the next started intent.
 */
package app.fakecall.ui.main;

import android.app.Dialog;
import android.view.View;

import com.tortara.video.fakevideocall.WF_ListingActivity;

/** The exit dialog's Rate button: opens the store page and leaves the dialog open. */
public class RateButtonListener implements View.OnClickListener {
    public final WF_ListingActivity activity;

    public RateButtonListener(WF_ListingActivity activity, Dialog dialog) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMarketPage();
    }
}
