// Stand-in for the Google Mobile Ads SDK's AdView: a plain, empty FrameLayout that loads no ad;
// loadAd only logs that no ad is filled. No network. Written from this app's callers only; not
// the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final String TAG = "AdView(stand-in)";

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "loadAd(" + request + ") unit=" + adUnitId + " size=" + adSize
                + ": stand-in, no ad filled");
    }
}
