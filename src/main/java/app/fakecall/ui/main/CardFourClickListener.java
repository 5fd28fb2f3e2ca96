/*
 * Caller card four: stores caller_ava's picture and name through the shared listener, then opens
 * the call screen.
 */
package app.fakecall.ui.main;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_ListingActivity;

public class CardFourClickListener extends CallerCardClickListener {
    public CardFourClickListener(WF_ListingActivity activity) {
        super(activity, R.drawable.caller_ava, R.string.caller_ava);
    }
}
