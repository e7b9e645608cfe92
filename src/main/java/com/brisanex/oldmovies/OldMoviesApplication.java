/*
 * Keeps two interstitial ads for the whole app, each created once and loaded as soon as the app
 * starts. A show call displays an ad only if it has finished loading. Otherwise, and again after a
 * shown ad is closed, the same ad object is asked to load afresh so it is ready for the next call.
 * The application also holds one FireBsaeData object that screens can get and set.
 */
package com.brisanex.oldmovies;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class OldMoviesApplication extends Application {
    public static final String TAG = "MyApplication";
    /**
     * The interstitial ads
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Second interstitial, the one ContentListActivity shows; it follows the same create-once,
     * reload-after-use cycle as the first.
     */
    private InterstitialAd mInterstitialAd1;

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
        super.onCreate();
        // Both ads are built before loading; the load helpers would build them anyway, since they
        // go through the same lazy getters.
        mInterstitialAd = newInterstitialAd();
        mInterstitialAd1 = newInterstitialAd1();
        loadInterstitial();
        loadInterstitial1();
    }

    /**
     * Acts as a lazy getter: the first call builds the ad and its listener, and later calls return
     * that same object.
     */
    private InterstitialAd newInterstitialAd() {
        if(mInterstitialAd == null) {
            InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstial_ad_unit_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdClosed() {

                    // Load the next ad.
                    goToNextLevel();
                }

                @Override
                public void onAdLoaded() {
                }
            });
            mInterstitialAd = interstitialAd;
            return mInterstitialAd;
        }else{
            return mInterstitialAd;
        }
    }

    private InterstitialAd newInterstitialAd1() {
        if(mInterstitialAd1 == null) {
            InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdClosed() {

                    // Load the next ad.
                    goToNextLevel1();
                }

                @Override
                public void onAdLoaded() {
                }
            });
            mInterstitialAd1 = interstitialAd;
            return mInterstitialAd1;
        }else{
            return mInterstitialAd1;
        }
    }

    public void showInterstitial() {
        // Show the ad if it's ready, otherwise load it again.
        InterstitialAd interstitialAd = newInterstitialAd();
        // The getter always returns an ad, so whether it has loaded is what decides between
        // showing and reloading.
        if (interstitialAd!=null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // An ad that has not loaded yet only gets a new load request here, so an early call
            // shows nothing but a later call may.
            goToNextLevel();
        }
    }

    public void showInterstitial1() {
        // Show the ad if it's ready, otherwise load it again.
        InterstitialAd interstitialAd1 = newInterstitialAd1();
        if (interstitialAd1!=null && interstitialAd1.isLoaded()) {
            interstitialAd1.show();
        } else {
            goToNextLevel1();
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        newInterstitialAd().loadAd(adRequest);
    }

    private void loadInterstitial1() {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        newInterstitialAd1().loadAd(adRequest);
    }

    /**
     * After the first call the getter just returns the existing ad; the reload that follows is
     * what prepares the next showing.
     */
    private void goToNextLevel() {
        // Reload the ad to prepare for the next time.
        newInterstitialAd();
        loadInterstitial();
    }

    private void goToNextLevel1() {
        // Reload the ad to prepare for the next time.
        newInterstitialAd1();
        loadInterstitial1();
    }

    /**
     * Shared data object; it stays null until setFireBsaeData is called.
     */
    FireBsaeData fireBsaeData;

    public FireBsaeData getFireBsaeData() {
        return fireBsaeData;
    }

    public void setFireBsaeData(FireBsaeData fireBsaeData) {
        this.fireBsaeData = fireBsaeData;
    }
}
