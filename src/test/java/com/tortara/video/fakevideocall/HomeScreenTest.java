/*
 * Robolectric tests for the home screen: app start, the drawer and title, the caller cards, the
 * delayed partner broadcast, the native ad containers, and the interstitial shown on return from a
 * call. Each test builds a fresh activity with setup and advances the main looper by explicit
 * durations where work is posted with a delay. It reads results from the shadow application's
 * started-activity and broadcast queues and from the preferences.
 */
package com.tortara.video.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.config.AdConfig;
import app.config.PermissionRequest;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Robolectric creates the application class named in the manifest, so this is the app's own
     * Application subclass.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private WF_ListingActivity start() {
        return Robolectric.buildActivity(WF_ListingActivity.class).setup().get();
    }

    @Test
    public void appStartLoadsTheInterstitial() {
        assertTrue(app instanceof WF_App);
        // The interstitial already exists when the application has started, before any activity
        // runs.
        assertNotNull(WF_App.interstitialAd);
    }

    @Test
    public void homeScreenShowsTitleHeaderAndOpensDrawer() {
        WF_ListingActivity activity = start();
        assertEquals("Home", activity.toolbar.getTitle().toString());
        assertEquals("Version 1.7", activity.navVersionView.getText().toString());
        assertEquals("Fake Video Call and \nGirl friend Call Prank", activity.navTitleView.getText().toString());

        // android.R.id.home is the toolbar's navigation button; the activity handles it by opening
        // the drawer.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        DrawerLayout drawer = activity.drawerLayout;
        // Fifty 20 ms steps advance one second of looper time, and computeScroll moves the
        // drawer's slide forward on each step, so it has settled open by the end.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void eachCardStoresItsOwnCallerAndOpensTheCallScreen() {
        WF_ListingActivity activity = start();
        // USER_DETAILS is the preferences file that the card listeners write through UserPrefs.
        SharedPreferences prefs = app.getSharedPreferences("USER_DETAILS", Context.MODE_PRIVATE);

        activity.cardOne.performClick();
        assertEquals("caller_emma", prefs.getString("image_name", null));
        assertEquals("Emma", prefs.getString("Name", null));
        // getNextStartedActivity removes the intent it returns, so the second check sees card
        // ten's start and not card one's.
        assertEquals(WF_CameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.cardTen.performClick();
        assertEquals("caller_chloe", prefs.getString("image_name", null));
        assertEquals("Chloe", prefs.getString("Name", null));
        assertEquals(WF_CameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partnerBroadcastGoesOutAfterTwoSecondsOnlyWhenInstalled() {
        start();
        // Without the partner package installed, nothing is sent even after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(sentBuckBroadcast());

        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.infoc.make.bucks";
        shadowOf(app.getPackageManager()).installPackage(partner);
        start();
        // After the package is installed a new activity is started: at 1900 ms nothing is sent
        // yet, and another 100 ms, reaching 2000 ms, sends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(sentBuckBroadcast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(sentBuckBroadcast());
    }

    private boolean sentBuckBroadcast() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.Buck.Broadcast".equals(intent.getAction())) {
                // The broadcast must name this app's own package in its packagename extra.
                assertEquals(app.getPackageName(), intent.getStringExtra("packagename"));
                return true;
            }
        }
        return false;
    }

    @Test
    public void failedAdLoadsLeaveTheContainersEmpty() {
        WF_ListingActivity activity = start();
        // Ad requests fail in the test environment; two seconds give both loads time to report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long errors = ShadowLog.getLogsForTag("NativeBanner").stream()
                .filter(log -> log.msg.equals("Failed to load")).count();
        // One failure log per request, native and native banner, and neither container gets a
        // view.
        assertEquals(2, errors);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container_banner)).getChildCount());
    }

    @Test
    public void loadedAdsFillTheirContainers() {
        WF_ListingActivity activity = start();
        // showNativeAd is called directly with an ad object, skipping the load, to check the
        // inflated layout: one child, the call-to-action hidden and a text body.
        activity.showNativeAd(new NativeAd(activity, AdConfig.adIdThree));
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals(ViewGroup.INVISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertTrue(container.findViewById(R.id.native_ad_body) instanceof TextView);

        // The banner's layout puts an AdOptionsView as the only child of its ad choices container.
        activity.showNativeBannerAd(new NativeBannerAd(activity, AdConfig.adIdOne));
        ViewGroup banner = activity.findViewById(R.id.native_ad_container_banner);
        assertEquals(1, banner.getChildCount());
        ViewGroup choices = banner.findViewById(R.id.ad_choices_container);
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
    }

    @Test
    public void backFromCallShowsTheInterstitialOnlyOnceLoaded() {
        // With the permissions granted, the activity has no permission request to make.
        shadowOf(app).grantPermissions(PermissionRequest.permissions);
        Intent fromCall = new Intent(app, WF_ListingActivity.class).putExtra("FromVideo", true);
        Robolectric.buildActivity(WF_ListingActivity.class, fromCall).setup();
        // The real interstitial has not loaded, so arriving from a call starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        boolean[] shown = {false};
        WF_App.interstitialAd = new InterstitialAd(app, AdConfig.adIdFive) {
            @Override
            public boolean isAdLoaded() {
                return true;
            }

            @Override
            public boolean show() {
                shown[0] = true;
                return true;
            }
        };
        // Without FromVideo the loaded interstitial is left alone; with it the home screen shows
        // it.
        Robolectric.buildActivity(WF_ListingActivity.class).setup();
        assertFalse(shown[0]);
        Robolectric.buildActivity(WF_ListingActivity.class, fromCall).setup();
        assertTrue(shown[0]);
    }
}
