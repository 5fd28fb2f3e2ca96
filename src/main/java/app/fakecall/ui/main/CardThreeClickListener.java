/*
 * Caller card three: stores caller_sophia's picture and name through the shared listener, then
 * opens the call screen.
 */
package app.fakecall.ui.main;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_ListingActivity;

public class CardThreeClickListener extends CallerCardClickListener {
    public CardThreeClickListener(WF_ListingActivity activity) {
        super(activity, R.drawable.caller_sophia, R.string.caller_sophia);
    }
}
