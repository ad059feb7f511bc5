package com.rentenor.addonsbuilderminecraft.customViews;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of tag tiles. A tile shows selected while its position is in selectedPositions, which the
 * caller keeps up to date on clicks.
 */
public class CustomAdapter extends BaseAdapter {

    private ArrayList<String> items;
    Activity activity;
    private Context context;

    public List<Integer> selectedPositions = new ArrayList<>();

    public CustomAdapter(ArrayList<String> items, Activity activity, Context context) {
        this.items = items;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * The tag string at that position.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomView customView;

        if (convertView == null) {
            customView = new CustomView(activity);
        } else {
            customView = (CustomView) convertView;
        }
        customView.display(items.get(position), selectedPositions.contains(position), context);

        return customView;
    }
}
