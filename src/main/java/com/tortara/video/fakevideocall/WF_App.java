/*
 * Initializes the Audience Network SDK when the process starts, then builds an interstitial ad
 * from AdConfig.adIdFive and starts loading it.
 */
package com.tortara.video.fakevideocall;

import android.app.Application;

import app.config.AdConfig;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public class WF_App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();



    AudienceNetworkAds.initialize(this);



        interstitialAd = new InterstitialAd(this, AdConfig.adIdFive);



        interstitialAd = new InterstitialAd(this, AdConfig.adIdFive);



        interstitialAd.loadAd();


    }

    /**
     * Static and shared across the process; it stays null until onCreate above has run.
     */
    public static InterstitialAd interstitialAd;

}
