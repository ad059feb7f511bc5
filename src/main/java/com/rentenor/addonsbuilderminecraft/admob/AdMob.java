package com.rentenor.addonsbuilderminecraft.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Google ads: an interstitial shown as soon as it has loaded, and banners.
 */
public class AdMob {

    Context context;
    private InterstitialAd interstitial;

    public AdMob(Context context) {
        this.context = context;
    }

    /**
     * Creates the interstitial; loadInterstitial must follow for it to show.
     */
    public void launchInterstitial() {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });
    }

    public void loadInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void launchBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
