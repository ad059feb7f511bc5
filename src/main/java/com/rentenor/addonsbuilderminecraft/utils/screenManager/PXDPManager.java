/*
 * Turns a pixel count into dp for this screen by dividing it by the display density.
 */
package com.rentenor.addonsbuilderminecraft.utils.screenManager;

import android.content.Context;

/**
 * Converts pixels of this screen to dp.
 */
public class PXDPManager {

    Context context;

    public PXDPManager(Context context) {
        this.context = context;
    }

    public int pxToDp(int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 75 px at density 2.0 gives 37.5, which rounds to 38.
        return Math.round(px / density);
    }
}
