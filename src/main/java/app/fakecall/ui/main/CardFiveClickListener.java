/*
 * Caller card five: stores caller_mia's picture and name through the shared listener, then opens
 * the call screen.
 */
package app.fakecall.ui.main;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_ListingActivity;

public class CardFiveClickListener extends CallerCardClickListener {
    public CardFiveClickListener(WF_ListingActivity activity) {
        super(activity, R.drawable.caller_mia, R.string.caller_mia);
    }
}
