/*
 * Shared base of the ten caller cards: a click writes the card's picture resource name and caller
 * name to the preferences, then opens the call screen, which reads them back.
 */
package app.fakecall.ui.main;

import android.content.Intent;
import android.view.View;

import com.tortara.video.fakevideocall.WF_CameraActivity;
import com.tortara.video.fakevideocall.WF_ListingActivity;

/**
 * What the ten card listeners share: the card's caller (picture and name) is stored where
 * UserPrefs reads it, and the call screen opens.
 */
public class CallerCardClickListener implements View.OnClickListener {
    public final WF_ListingActivity activity;
    /**
     * Drawable and string resource ids, fixed by each subclass's constructor.
     */
    public final int pictureId;
    public final int nameId;

    public CallerCardClickListener(WF_ListingActivity activity, int pictureId, int nameId) {
        this.activity = activity;
        this.pictureId = pictureId;
        this.nameId = nameId;
    }

    /**
     * Both values are committed before the call screen starts, so it finds them when it reads the
     * preferences; getResourceEntryName turns R.drawable.caller_emma into just caller_emma.
     */
    @Override
    public void onClick(View view) {
        // The call screen finds the picture again by its resource name.
        activity.preferenceStore.mEditor.putString("image_name", activity.getResources().getResourceEntryName(pictureId));
        activity.preferenceStore.mEditor.putString("Name", activity.getString(nameId));
        activity.preferenceStore.mEditor.commit();
        activity.startActivity(new Intent(activity, WF_CameraActivity.class));
    }
}
