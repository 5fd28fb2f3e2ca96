/*
 * Caller card one: stores caller_emma's picture and name through the shared listener, then opens
 * the call screen.
 */
package app.fakecall.ui.main;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_ListingActivity;

public class CardOneClickListener extends CallerCardClickListener {
    public CardOneClickListener(WF_ListingActivity activity) {
        super(activity, R.drawable.caller_emma, R.string.caller_emma);
    }
}
