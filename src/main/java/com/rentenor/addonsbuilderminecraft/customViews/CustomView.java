/*
 * Shows one family tag as a row with a preview picture and a label, inflated into this frame when
 * it is built. The three-argument display fills the picture and text and then applies the
 * selection colours, while the one-argument form only recolours a row already filled.
 */
package com.rentenor.addonsbuilderminecraft.customViews;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenor.addonsbuilderminecraft.R;
import com.squareup.picasso.Picasso;

public class CustomView extends FrameLayout {


    TextView textView;
    ImageView imageFam;
    LinearLayout llMain;

    private static final String URL_RUTA_IMAGE = "http://images.example/AddonsMC/mobs/preview/";

    public CustomView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.row_family_tags, this);

        //cogemos el textview del row_family_tags.xml
        textView = (TextView) getRootView().findViewById(R.id.tv_family_tags);
        imageFam = (ImageView) getRootView().findViewById(R.id.imageFam);
        llMain = (LinearLayout) getRootView().findViewById(R.id.ll_main);
    }

    public void display(String text, boolean selected, Context context) {
        // The path is the preview base, then the text, then 0 and .png, so the text "wolf" loads
        // wolf0.png.
        Picasso.with(context).load(URL_RUTA_IMAGE+text+0+".png").into(imageFam);
        textView.setText(text);
        display(selected);
    }

    public void display(boolean selected) {
        // A selected row gets a green background with white text; an unselected one a white
        // background with dark gray text.
        llMain.setBackgroundColor(selected ? Color.rgb(113, 193, 140) : Color.WHITE);
        textView.setTextColor(selected ? Color.WHITE : Color.rgb(51, 51, 51));
    }
}
