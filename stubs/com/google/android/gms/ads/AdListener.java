// Stand-in for the Google Mobile Ads SDK's AdListener; the stand-in ads never call it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
