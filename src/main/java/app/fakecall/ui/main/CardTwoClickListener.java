/*
 * Caller card two: stores caller_olivia's picture and name through the shared listener, then opens
 * the call screen.
 */
package app.fakecall.ui.main;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_ListingActivity;

public class CardTwoClickListener extends CallerCardClickListener {
    public CardTwoClickListener(WF_ListingActivity activity) {
        super(activity, R.drawable.caller_olivia, R.string.caller_olivia);
    }
}
