/*
 * Shows one skin picture in a frame inflated from row_skins. The constructor rebuilds the list of
 * cant skin URLs, numbered from 1, takes the one at the given position and has Picasso load it
 * into the image view.
 */
package com.rentenor.addonsbuilderminecraft.customViews;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentenor.addonsbuilderminecraft.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SkinView extends FrameLayout {


    ImageView imageView;

    private String fiUrl;
    private List<String> items;


    public SkinView(Context context,int position, String strUrl, String strFileName, int cant) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.row_skins, this);

        //cogemos la imagen del row_skins.xml
        imageView = (ImageView) getRootView().findViewById(R.id.iv_skin_load);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        items = new ArrayList<>();
        Boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        for(int i = 1; i<=cant; i++){
            items.add(strUrl + strFileName + i + ".png");
        }

        // Position must lie in 0 to cant-1: position 2 with cant 3 picks file 3, while cant 0
        // leaves the list empty and this get throws IndexOutOfBoundsException.
        this.fiUrl = items.get(position);
        // Prints the chosen URL to standard output.
        System.out.println(fiUrl);
        Picasso.with(getContext()).load(fiUrl)
                .into(imageView);

    }

}
