/*
 * Builds the home screen, a drawer layout with ten cards, each handed to its own click listener
 * class along with this activity. onCreate starts two native ad loads whose listeners pass the
 * loaded ad to showNativeAd or showNativeBannerAd, and it reads the "FromVideo" flag that decides
 * whether the shared interstitial is shown. It then checks runtime permissions: when all are
 * granted it calls scheduleNotifications straight away, and otherwise it requests them and handles
 * the answer in onRequestPermissionsResult. The drawer menu opens dialogs or external pages, and
 * the back key opens an exit dialog. notificationPublisher is shared state: scheduleNotifications
 * sets it and onDestroy unregisters it.
 */
package com.tortara.video.fakevideocall;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.fakecall.ui.main.CardEightClickListener;
import app.fakecall.ui.main.CardFiveClickListener;
import app.fakecall.ui.main.CardFourClickListener;
import app.fakecall.ui.main.CardNineClickListener;
import app.fakecall.ui.main.CardOneClickListener;
import app.fakecall.ui.main.CardSevenClickListener;
import app.fakecall.ui.main.CardSixClickListener;
import app.fakecall.ui.main.CardTenClickListener;
import app.fakecall.ui.main.CardThreeClickListener;
import app.fakecall.ui.main.CardTwoClickListener;
import app.fakecall.ui.main.ExitButtonListener;
import app.fakecall.ui.main.RateButtonListener;

import app.config.AdConfig;
import app.config.PermissionRequest;
import app.config.UserPrefs;
import app.dialog.ExitDialog;
import app.dialog.RateUsDialog;
import app.dialog.RepeatedRateDialog;
import app.dialog.ShareDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.tortara.video.fakevideocall.utils.NotificationReceiver;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Implements the drawer listener so that setNavigationItemSelectedListener(this) in onCreate sends
 * menu taps to onNavigationItemSelected.
 */
public class WF_ListingActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public NavigationView navigationView;
    public TextView navVersionView, navTitleView;
    public UserPrefs preferenceStore;
    public CardView cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, cardSeven, cardEight, cardNine, cardTen;
    /**
     * Boxed rather than primitive so it can hold null when restored state has no "FromVideo"
     * entry, which is why the interstitial check tests for null before unboxing.
     */
    public Boolean isFromVideo = false;
    /**
     * Created once in onCreate and reused by onRequestPermissionsResult to build the
     * permission-denied dialog, so it must exist before any permission result arrives.
     */
    public AlertDialog.Builder alertBuilder;

    /**
     * Kept as fields so each load listener can compare the ad in its callback with the current
     * instance before inflating it.
     */
    public NativeAd nativeAd;
    public NativeBannerAd nativeBannerAd;

    /**
     * Shared by both show methods, so after both ads load these hold whichever ad was inflated
     * last.
     */
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);

        // The listener is attached before loadAd so that the asynchronous load callback cannot
        // arrive with no listener set.
        nativeAd = new NativeAd(this, AdConfig.adIdThree);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("NativeBanner","Failed to load");
            }

            public void onAdLoaded(Ad ad) {
                Log.e("NativeBanner","Load Ads");
                // Ignores a callback for any ad other than the one currently held, including when
                // the field has been cleared to null.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showNativeAd(nativeAd);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {

            }

        });
        // loadAd returns at once, and success or failure arrives later through onAdLoaded or
        // onError above.
        nativeAd.loadAd();


        // The banner-format ad uses a separate placement id and goes into its own container,
        // native_ad_container_banner, so both ads can appear together.
        nativeBannerAd = new NativeBannerAd(this, AdConfig.adIdOne);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("NativeBanner","Failed to load");
            }

            public void onAdLoaded(Ad ad) {
                Log.e("NativeBanner","Load Ads");
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showNativeBannerAd(nativeBannerAd);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();


        // On a fresh launch the flag comes from the launch intent, and getBoolean gives false when
        // the extra is missing. On recreation the value is read back from the saved bundle
        // instead, and getSerializable gives null when the key is absent.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                isFromVideo = false;
            } else {
                isFromVideo = extras.getBoolean("FromVideo");
                Log.d("NAStiiiii", "broadcastrecive" + isFromVideo);
            }
        } else {
            isFromVideo = (Boolean) savedInstanceState.getSerializable("FromVideo");
            Log.d("NAStiiiii", "broadcastrecive eee" + isFromVideo);

        }

        // Its mPreferences field is read later in this method for the rate-prompt counter.
        preferenceStore = new UserPrefs(getApplicationContext());

        alertBuilder = new AlertDialog.Builder(this);

        drawerLayout = findViewById(R.id.drawer_layout);

        cardOne = findViewById(R.id.crd_one);
        cardTwo = findViewById(R.id.crd_two);
        cardThree = findViewById(R.id.crd_three);
        cardFour = findViewById(R.id.crd_four);
        cardFive = findViewById(R.id.crd_five);
        cardSix = findViewById(R.id.crd_six);
        cardSeven = findViewById(R.id.crd_seven);
        cardEight = findViewById(R.id.crd_eight);
        cardNine = findViewById(R.id.crd_nine);
        cardTen = findViewById(R.id.crd_ten);

        // Every card listener receives this activity, so card taps can call back into its public
        // members.
        cardOne.setOnClickListener(new CardOneClickListener(this));
        cardTwo.setOnClickListener(new CardTwoClickListener(this));
        cardThree.setOnClickListener(new CardThreeClickListener(this));
        cardFour.setOnClickListener(new CardFourClickListener(this));
        cardFive.setOnClickListener(new CardFiveClickListener(this));
        cardSix.setOnClickListener(new CardSixClickListener(this));
        cardSeven.setOnClickListener(new CardSevenClickListener(this));
        cardEight.setOnClickListener(new CardEightClickListener(this));
        cardNine.setOnClickListener(new CardNineClickListener(this));
        cardTen.setOnClickListener(new CardTenClickListener(this));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Home");
        toolbar.setTitle(R.string.home);
        toolbar.setTitleTextColor(getResources().getColor(R.color.textColorPrimary));

        //setupNavigationDrawer
        ActionBar ab = getSupportActionBar();
        // Shows the menu icon in the home slot, and a tap on it reaches onOptionsItemSelected as
        // android.R.id.home, which opens the drawer.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);
        navigationView = findViewById(R.id.nav_view);
        // Passing null removes the default tint, so the menu icons keep their own drawable colors.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the first header view, which holds the version and title text views filled in
        // next.
        View header = navigationView.getHeaderView(0);
        navVersionView = header.findViewById(R.id.tv_navigation_version);
        navTitleView = header.findViewById(R.id.tv_navigation_title);
        navVersionView.setText("Version " + "1.7");
        navTitleView.setText("Fake Video Call and \nGirl friend Call Prank");

        // The interstitial is shown only if WF_App has already finished loading it. Otherwise
        // nothing is shown and no later attempt is made here.
        if (isFromVideo != null && isFromVideo) {
            if (WF_App.interstitialAd.isAdLoaded()) {
                WF_App.interstitialAd.show();
            }
        }

        // The onReady callback is empty, so the branch below that falls back to it ends without
        // further action.
        PermissionRequest pr = new PermissionRequest(this, new PermissionRequest.Callback() {
            @Override
            public void onReady() {

            }
        }, this);
        // Ask for any missing permission; when all are granted, schedule the notifications right away
        boolean allGranted = true;
        // Below API 23 permissions are granted at install time, so allGranted stays true and
        // notifications are scheduled without a request.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : PermissionRequest.permissions) {
                if (ContextCompat.checkSelfPermission(pr.context, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            scheduleNotifications();
        } else {
            Activity activity = pr.activity;
            if (activity != null) {
                // Request code 1 must match the check in onRequestPermissionsResult, or the result
                // would be ignored.
                activity.requestPermissions(PermissionRequest.permissions, 1);
            } else {
                pr.callback.onReady();
            }
        }

        // The rate dialog appears only when the stored count is at least 3 and ShowRate_popup is
        // not false. For example, a count of 2 shows nothing, while a count of 3 with no
        // ShowRate_popup key shows it, because that key defaults to true.
        if (preferenceStore.mPreferences.getInt("ShowRate_Count", 0) >= 3) {
            Boolean showRate = preferenceStore.mPreferences.getBoolean("ShowRate_popup", true);
            if (showRate) {
                RepeatedRateDialog pd = new RepeatedRateDialog();
                pd.show(getSupportFragmentManager(), "rate_us");
            }
        }


        // Checks whether a given package is installed: getPackageInfo throws NameNotFoundException
        // when it is absent, which leaves isAvail false.
        Boolean isAvail = false;
        try {
            PackageManager pm = getPackageManager();
            pm.getPackageInfo("com.infoc.make.bucks", PackageManager.GET_ACTIVITIES);
            isAvail = true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (isAvail) {
            // The Handler is bound to the main thread's looper, so sendBuckBroadcast runs on the
            // UI thread about 2000 ms after onCreate.
            Handler buckhandler = new Handler();
            buckhandler.postDelayed(new Runnable() {
                public void run() {
                    sendBuckBroadcast();
                }
            }, 2000);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Success is judged only by the first entry of grantResults. An empty array, as when the
        // request is interrupted, takes the denial branch.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scheduleNotifications();
            } else {

                // The dialog cannot be cancelled, so its OK button, which calls exitApp, is the
                // only way to dismiss it.
                alertBuilder.setMessage("You must have to give all permission in order to use this application !! ");
                alertBuilder.setTitle("Permission Denied!");
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitApp();
                    }
                });
                alertBuilder.create().show();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each matched item either shows a dialog fragment or starts a view intent. Afterwards the
        // drawer is closed for every item, unmatched ids included, and true marks the item as
        // handled.
        int itemId = item.getItemId();
        FragmentManager fm;
        DialogFragment dialog;
        Intent myWebLink;

        if (itemId == R.id.rate_us) {
            dialog = new RateUsDialog();
            fm = getSupportFragmentManager();
            dialog.show(fm, "Rate Us");

        } else if (itemId == R.id.share) {
            dialog = new ShareDialog();
                fm = getSupportFragmentManager();
            dialog.show(fm, "Popup share");

        } else if (itemId == R.id.privacy) {

            // Opens the privacy page in whatever app handles http view intents.
            myWebLink = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacy.php?app=Fackvideocall"));
            myWebLink.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(myWebLink);
            } catch (ActivityNotFoundException e) {
                myWebLink = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacy.php?app=Fackvideocall"));
                startActivity(myWebLink);
            }

        } else if (itemId == R.id.exit) {

            dialog = new ExitDialog();
            fm = getSupportFragmentManager();
            dialog.show(fm, "exit");
        } else if (itemId == R.id.more) {
            // Opens the developer's store listing page through a view intent.
            myWebLink = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            myWebLink.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(myWebLink);
            } catch (ActivityNotFoundException e) {
                myWebLink = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                startActivity(myWebLink);
            }

        }
        // Closes the drawer only after the chosen action has started, so a new dialog or activity
        // appears over a drawer that is closing.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so the back key does not finish the activity.
        // Leaving goes through the exit button of this dialog.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.fragment_exit);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame. requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        LinearLayout adLayout = dialog.findViewById(R.id.adlayout);
        Button btnRate = dialog.findViewById(R.id.btn_rate);

        // Both button listeners receive the activity and the dialog, so they can dismiss it and
        // call activity methods such as openMarketPage or exitApp.
        btnRate.setOnClickListener(new RateButtonListener(this, dialog));
        btn_exit.setOnClickListener(new ExitButtonListener(this,dialog));
        dialog.show();

    }

    /**
     * Unregisters any earlier view binding first, then inflates native_ad_layout_2 without
     * attaching it and adds it to the container by hand. It fills the text fields from the ad, and
     * registers the title and call-to-action button as the clickable views alongside the media and
     * icon views. INVISIBLE rather than GONE keeps the button's space, so the layout does not
     * shift when there is no call to action.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(WF_ListingActivity.this);
        adContainerView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_2, nativeAdLayout, false);
        nativeAdLayout.addView(adContainerView);

        AdIconView nativeAdIcon = adContainerView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainerView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainerView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainerView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainerView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainerView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainerView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(adContainerView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Follows the same steps as showNativeAd with the banner layout, which has no media view and
     * no body text. It also adds the ad options view at index 0 after clearing its container, so
     * only one options view is ever shown there.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container_banner);
        LayoutInflater inflater = LayoutInflater.from(WF_ListingActivity.this);
        adContainerView = (LinearLayout) inflater.inflate(R.layout.native_banner_fb, nativeAdLayout, false);
        nativeAdLayout.addView(adContainerView);

        RelativeLayout adChoicesContainer =  adContainerView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(WF_ListingActivity.this,nativeBannerAd,nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView,0);

        TextView nativeAdTitle = adContainerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adContainerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adContainerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adContainerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adContainerView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adContainerView, nativeAdIconView, clickableViews);
    }


    /**
     * Handles only the home button, which opens the drawer from the start edge. Other items fall
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set only by scheduleNotifications, so it stays null when permissions were never granted.
     */
    public NotificationReceiver notificationPublisher;

    @Override
    public void onDestroy() {
        // Skipping unregistration when the field is null matters, because unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if (notificationPublisher != null) {
            unregisterReceiver(notificationPublisher);
        }
        super.onDestroy();
    }

    //Notification Work
    public void scheduleNotifications() {

        // The receiver is registered with this activity's context, and each call registers another
        // instance. onDestroy unregisters the one held in notificationPublisher.
        notificationPublisher = new NotificationReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        registerReceiver(notificationPublisher, intentFilter);

        // Notification channels exist only from API 26. Creating a channel again with the same id
        // "fake" is allowed, so repeat calls do not fail.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("fake",
                    "Normal",
                    importance);
            channel.setDescription("Normal");

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // The alarm targets NotificationReceiver explicitly through a broadcast PendingIntent with
        // request code 0.
        Intent intent1 = new Intent(this, NotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent1, 0);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar firingCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();


        // Aims at 21:00:00 today. For example, at 18:30 the first alarm is today at 21:00, while
        // at 22:15 the target is already past, so the else branch moves it to 21:00 tomorrow.
        firingCal.set(Calendar.HOUR_OF_DAY, 21);
        firingCal.set(Calendar.MINUTE, 0);
        firingCal.set(Calendar.SECOND, 0);

        long intendedTime = firingCal.getTimeInMillis();
        long currentTime = currentCal.getTimeInMillis();
        long alarmTime = 0;
        // The >= comparison means a call at exactly the target time keeps today's time rather than
        // moving it to tomorrow.
        if (intendedTime >= currentTime) {
            alarmTime = intendedTime;
        } else {
            firingCal.add(Calendar.DAY_OF_MONTH, 1); // Add 1 day
            alarmTime = firingCal.getTimeInMillis();
        }

        // 1000*60*60*12 = 43,200,000 ms, which fits in int arithmetic, so after the first alarm
        // the repeats fall at 09:00 and 21:00.
        long interval = 1000 * 60 * 60 * 12; // 12 hours
        // RTC_WAKEUP uses wall-clock time and wakes the device. From API 19 setRepeating is
        // inexact, so delivery can drift from the exact times.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime,
                interval, pendingIntent);

    }

    /**
     * finishAffinity closes this activity and those below it in the same task affinity. Below API
     * 21 this method does nothing.
     */
    public void exitApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        }
    }

    /**
     * Tries the market: scheme first. If no app handles it, ActivityNotFoundException leads to the
     * web store page for the same package name.
     */
    public void openMarketPage() {

        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        rate.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(rate);
        } catch (ActivityNotFoundException e) {
            rate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rate);
        }

    }

    /**
     * Sends an implicit broadcast with action com.Buck.Broadcast that carries this app's package
     * name as the "packagename" extra. It is called only after the package check in onCreate
     * succeeds.
     */
    public void sendBuckBroadcast() {
        Intent buck = new Intent();
        buck.setAction("com.Buck.Broadcast");
        buck.putExtra("packagename", getPackageName());
        sendBroadcast(buck);
    }

}
