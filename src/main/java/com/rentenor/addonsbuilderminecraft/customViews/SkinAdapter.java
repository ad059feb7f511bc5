/*
 * Feeds a list of cant skin pictures, one SkinView per position. Position p maps to the file
 * numbered p+1 under the preview base. A new view finds its own picture from the same base, name
 * and count, and a recycled view is reloaded here.
 */
package com.rentenor.addonsbuilderminecraft.customViews;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SkinAdapter extends BaseAdapter {
    private Context mContext;


    public List<Integer> selectedPositions = new ArrayList<>();

    Activity activity;

    private int cant,id;

    private String strFileName;
    private String strUrl = "http://images.example/AddonsMC/mobs/preview/";

    private List<String> strings;

    public SkinAdapter(Activity activity, String strFileName, int cant) {
        this.activity = activity;
        this.cant = cant;
        this.strFileName = strFileName;
        // The item at a position is its skin's URL, numbered from 1 as in SkinView
        strings = new ArrayList<>();
        for (int i = 1; i <= cant; i++) strings.add(strUrl + strFileName + i + ".png");
    }

    @Override
    public int getCount() {
        // This equals the size of strings, so getItem stays in range; for cant 3, positions 0 to 2
        // give files 1 to 3.
        return cant;
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkinView skinView;

        if (convertView == null) {
            // SkinView rebuilds the same URL list and picks the entry at position, so both
            // branches show the same file for a position.
            skinView = new SkinView(activity, position, strUrl, strFileName, cant);
        } else {
            // A reused view loads the skin of its new position
            skinView = (SkinView) convertView;
            Picasso.with(activity).load((String) getItem(position)).into(skinView.imageView);
        }

        return skinView;
    }
}
