// Stand-in for the Google Mobile Ads SDK's AdListener: callbacks with empty defaults, called by
// the InterstitialAd stand-in (which only ever reports "no fill"). Not the real library.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
