/*
 * Caller card eight: stores caller_lily's picture and name through the shared card listener, then
 * opens the call screen.
 */
package app.fakecall.ui.main;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_ListingActivity;

public class CardEightClickListener extends CallerCardClickListener {
    public CardEightClickListener(WF_ListingActivity activity) {
        super(activity, R.drawable.caller_lily, R.string.caller_lily);
    }
}
