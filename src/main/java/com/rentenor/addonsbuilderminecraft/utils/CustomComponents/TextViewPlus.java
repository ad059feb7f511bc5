/*
 * Gives each text view built from this class, in code or from a layout, the Minercraftory typeface
 * from the assets; every constructor calls setFont once super has built the view.
 */
package com.rentenor.addonsbuilderminecraft.utils.CustomComponents;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView in the app's Minecraft font.
 */
public class TextViewPlus extends AppCompatTextView {

    public TextViewPlus(Context context) {
        super(context);
        setFont(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    private void setFont(Context context) {
        // The font file is read from the assets on each construction; createFromAsset throws if
        // the path is not found, and then the view is not built.
        Typeface faceMinecraftory = Typeface.createFromAsset(context.getAssets(), "font/Minercraftory.ttf");
        setTypeface(faceMinecraftory);
    }
}
