/*
 * Caller card nine: stores caller_grace's picture and name through the shared listener, then opens
 * the call screen.
 */
package app.fakecall.ui.main;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_ListingActivity;

public class CardNineClickListener extends CallerCardClickListener {
    public CardNineClickListener(WF_ListingActivity activity) {
        super(activity, R.drawable.caller_grace, R.string.caller_grace);
    }
}
