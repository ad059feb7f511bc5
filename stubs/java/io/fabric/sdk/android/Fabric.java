// Stand-in for the Fabric SDK's entry point: Fabric.with(...) starts no kit and sends nothing,
// it only logs which kits the app asked for. Written from this app's callers; not the real library.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private static final String TAG = "Fabric(stand-in)";

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        StringBuilder names = new StringBuilder();
        for (Kit kit : kits) {
            if (names.length() > 0) names.append(", ");
            names.append(kit == null ? "null" : kit.getClass().getSimpleName());
        }
        Log.d(TAG, "with(" + names + "): no kit started, nothing is sent");
    }
}
