package com.renratra;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The Application: keeps the screen size that the ad layouts are scaled to and the interstitial ad
 * that is loaded when the app starts.
 */
public class Appdata extends Application {
    public static int screenwidth;
    public static int screenHeight;
    public static InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_admob_ad));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when it is loaded, then loads the next one.
     */
    public static void ShowLoadedAd(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
