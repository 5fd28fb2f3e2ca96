/*
 * Robolectric tests for the drawer menu and the home screen's dialogs: rate, share, the privacy
 * and more pages, exit, the back-press prompt, the permission request and the repeated rating
 * prompt. The helpers pick a menu item or click a dialog view and then idle the main looper. This
 * lets fragment transactions and posted work finish before a test looks up a dialog fragment by
 * tag or reads the next started intent.
 */
package com.tortara.video.fakevideocall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.config.PermissionRequest;
import app.config.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuAndDialogsTest {
    /**
     * The store page that the rate buttons open, compared in several tests.
     */
    private static final String STORE_PAGE = "market://details?id=com.tortara.video.fakevideocall";
    private final Application app = RuntimeEnvironment.getApplication();

    private WF_ListingActivity start() {
        // Granting the permissions first keeps the permission request and its denial dialog out of
        // the way.
        shadowOf(app).grantPermissions(PermissionRequest.permissions);
        return Robolectric.buildActivity(WF_ListingActivity.class).setup().get();
    }

    /** Picks a drawer item as a tap does and returns the dialog it shows under the given tag. */
    private Dialog pick(WF_ListingActivity activity, int item, String tag) {
        // performIdentifierAction runs the navigation view's item-selected handling, as a tap on
        // that item would.
        activity.navigationView.getMenu().performIdentifierAction(item, 0);
        // Showing a DialogFragment is a fragment transaction on the main looper; idling commits
        // it, so the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle();
        return tag == null ? null : shown(activity, tag);
    }

    private Dialog shown(WF_ListingActivity activity, String tag) {
        // If no fragment carries the tag, getDialog is called on null and throws, so a missing
        // dialog fails the test here.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private String nextPage(WF_ListingActivity activity) {
        // Consumes the next started intent and returns its data URI as a string.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateUsOpensTheStoreAndCloses() {
        WF_ListingActivity activity = start();
        Dialog dialog = pick(activity, R.id.rate_us, "Rate Us");
        // The rate button opens the store page without closing the dialog; only the close button
        // dismisses it.
        click(dialog, R.id.rate_us_button);
        assertEquals(STORE_PAGE, nextPage(activity));
        click(dialog, R.id.close_popup);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareGoesToWhatsAppFacebookOrAnyApp() {
        WF_ListingActivity activity = start();
        Dialog dialog = pick(activity, R.id.share, "Popup share");
        // With the messaging app's package absent, the button only shows a toast and starts
        // nothing.
        click(dialog, R.id.whatsapp);
        assertEquals("WF_App is Not Installed..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        // Once the package is installed, a send intent goes straight to it, with text ending in
        // the store details path for this app.
        click(dialog, R.id.whatsapp);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=com.tortara.video.fakevideocall"));

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        // The social button needs both the installed package and a resolved handler for plain-text
        // sends. It then starts a chooser wrapping a send intent addressed to that package.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), handler);
        click(dialog, R.id.facebook);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("com.facebook.katana", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        // The more-apps button starts a chooser whose send intent has no package, so any app may
        // take it.
        click(dialog, R.id.moreapps);
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void privacyAndMoreOpenTheirPages() {
        WF_ListingActivity activity = start();
        // Privacy and more open pages directly and show no dialog, hence the null tag.
        pick(activity, R.id.privacy, null);
        assertEquals("http://policy.example/privacy.php?app=Fackvideocall", nextPage(activity));
        pick(activity, R.id.more, null);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", nextPage(activity));
    }

    @Test
    public void exitItemClosesTheActivity() {
        WF_ListingActivity activity = start();
        Dialog dialog = pick(activity, R.id.exit, "exit");
        // The exit button in the exit item's dialog finishes the activity.
        click(dialog, R.id.btn_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressAsksToRateOrExit() {
        WF_ListingActivity activity = start();
        // The back-press dialog is a plain Dialog, not a fragment, so it is found as the latest
        // dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rate opens the store page and leaves both the dialog and the activity in place; exit
        // then dismisses the dialog and finishes the activity.
        click(dialog, R.id.btn_rate);
        assertEquals(STORE_PAGE, nextPage(activity));
        assertFalse(activity.isFinishing());
        click(dialog, R.id.btn_exit);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPermissionsAreAskedForAndRefusalClosesTheApp() {
        // Permissions are not granted here, so the activity requests all of
        // PermissionRequest.permissions with request code 1.
        WF_ListingActivity activity = Robolectric.buildActivity(WF_ListingActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PermissionRequest.permissions, request.requestedPermissions);

        // One refusal per requested permission; the arrays assume there are two.
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(1, PermissionRequest.permissions, refused);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission Denied!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // No reminder alarm is set after a refusal, and the denial dialog's positive button
        // finishes the activity.
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A second activity that receives grants does schedule the reminder alarm.
        activity = Robolectric.buildActivity(WF_ListingActivity.class).setup().get();
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(1, PermissionRequest.permissions, granted);
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    @Test
    public void repeatedRatePromptShowsFromTheThirdCallUntilNever() {
        UserPrefs prefs = new UserPrefs(app);
        // A count of 2 is below the prompt threshold, so no rate_us fragment is added.
        prefs.mEditor.putInt("ShowRate_Count", 2).commit();
        assertNull(start().getSupportFragmentManager().findFragmentByTag("rate_us"));

        // From 3 on the prompt appears. Rating opens the store, and later dismisses and leaves
        // ShowRate_popup true or absent; the read defaults to true, so either passes.
        prefs.mEditor.putInt("ShowRate_Count", 3).commit();
        WF_ListingActivity activity = start();
        Dialog dialog = shown(activity, "rate_us");
        click(dialog, R.id.rate_us_button);
        assertEquals(STORE_PAGE, nextPage(activity));
        click(dialog, R.id.btn_later);
        assertFalse(dialog.isShowing());
        assertTrue(prefs.mPreferences.getBoolean("ShowRate_popup", true));

        // The count is still 3, so the next start prompts again; never stores false, and no later
        // start prompts.
        activity = start();
        dialog = shown(activity, "rate_us");
        click(dialog, R.id.btn_never);
        assertFalse(dialog.isShowing());
        assertFalse(prefs.mPreferences.getBoolean("ShowRate_popup", true));
        assertNull(start().getSupportFragmentManager().findFragmentByTag("rate_us"));
    }
}
