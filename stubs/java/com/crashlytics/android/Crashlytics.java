// Stand-in for the Crashlytics crash-reporting kit: a Fabric Kit that reports nothing.
// Written from this app's callers only; not the real library.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public Crashlytics() {
    }
}
