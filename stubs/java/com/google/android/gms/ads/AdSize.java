// Stand-in for the Google Mobile Ads SDK's AdSize: a width and height in dp, FULL_WIDTH meaning
// the screen's width. Written from this app's callers only; not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** FULL_WIDTH: the screen width in pixels; otherwise the dp width times the density. */
    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (width == FULL_WIDTH) return metrics.widthPixels;
        return Math.round(width * metrics.density);
    }

    @Override
    public String toString() {
        return (width == FULL_WIDTH ? "FULL_WIDTH" : String.valueOf(width)) + "x"
                + (height == AUTO_HEIGHT ? "AUTO_HEIGHT" : String.valueOf(height));
    }
}
