/*
 * Caller card ten: stores caller_chloe's picture and name through the shared listener, then opens
 * the call screen.
 */
package app.fakecall.ui.main;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_ListingActivity;

public class CardTenClickListener extends CallerCardClickListener {
    public CardTenClickListener(WF_ListingActivity activity) {
        super(activity, R.drawable.caller_chloe, R.string.caller_chloe);
    }
}
