// Stand-in for the Answers analytics kit: a Fabric Kit that sends no event, it logs each one
// to android.util.Log. Written from this app's callers only; not the real library.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final String TAG = "Answers(stand-in)";
    private static Answers instance;

    public Answers() {
    }

    public static synchronized Answers getInstance() {
        if (instance == null) instance = new Answers();
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.d(TAG, "logCustom (not sent): " + event);
    }

    public void logPurchase(PurchaseEvent event) {
        Log.d(TAG, "logPurchase (not sent): " + event);
    }
}
