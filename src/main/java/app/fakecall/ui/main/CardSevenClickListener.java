/*
 * Caller card seven: stores caller_amelia's picture and name through the shared listener, then
 * opens the call screen.
 */
package app.fakecall.ui.main;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_ListingActivity;

public class CardSevenClickListener extends CallerCardClickListener {
    public CardSevenClickListener(WF_ListingActivity activity) {
        super(activity, R.drawable.caller_amelia, R.string.caller_amelia);
    }
}
