/*
 * Caller card six: stores caller_isabella's picture and name through the shared listener, then
 * opens the call screen.
 */
package app.fakecall.ui.main;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_ListingActivity;

public class CardSixClickListener extends CallerCardClickListener {
    public CardSixClickListener(WF_ListingActivity activity) {
        super(activity, R.drawable.caller_isabella, R.string.caller_isabella);
    }
}
