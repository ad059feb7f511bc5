/*
 * Binds saved addons to RecyclerView rows, with banner-ad rows placed between them unless a
 * purchase flag is set. A content row shows the addon's name with a few HTML entities decoded,
 * plus a horizontal preview of its mods built with a new PreviewMainAdapter on each bind. Its
 * play, edit and delete buttons open a play dialog, replace the screen with CreateAddonFragment
 * for that ID, or delete the addon after confirmation and reload the list through actualizar.
 * getItemCount, getItemViewType and keyIndex must agree on where the ad rows fall; changing the
 * spacing in one of them without the others breaks the position-to-addon mapping.
 */
package com.rentenor.addonsbuilderminecraft.addons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.dialogs.CustomsDialog;
import com.rentenor.addonsbuilderminecraft.fragment.CreateAddonFragment;
import com.rentenor.addonsbuilderminecraft.fragment.forms.FormMobsFragment;
import com.rentenor.addonsbuilderminecraft.utils.CustomComponents.TextViewPlus;
import com.rentenor.addonsbuilderminecraft.utils.screenManager.PXDPManager;
import com.rentenor.addonsbuilderminecraft.utils.shadesPreferences.ShadesPreferencesControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows addons from a map keyed by addon ID. keys is a snapshot of that map's key set, and an
 * adapter position is turned into an index into it by keyIndex.
 */
public class AddonsMapAdapter extends RecyclerView.Adapter<AddonsMapAdapter.ViewHolder> {
    private Context context;
    private Activity activity;
    private Map<Integer, AddonsMap> addMaps;
    /**
     * keys has to be rebuilt whenever addMaps is replaced, because every position lookup indexes
     * into it.
     */
    List<Integer> keys;
    AddonsMap addMap;

    ShadesPreferencesControl shadesPreferencesControl;
    /**
     * The purchase flags are read once, in the constructor. A purchase made later changes the rows
     * only after a new adapter is built.
     */
    int stateNoAds;
    int stateFull;

    List<String> mods;
    OnItemClickListener itemClickListener;
    AdSize adSize = null;

    /**
     * These are the values getItemViewType returns. onCreateViewHolder uses them to choose between
     * the ad layout and the addon layout.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;
    private static final int LIST_AD_DELTA = 5;

    private Fragment fragment;
    private FragmentTransaction fragmentTransaction;
    CustomsDialog customsDialog;

    private PreviewMainAdapter previewMainAdapter;

    public AddonsMapAdapter(Activity activity, Context context, CustomsDialog customsDialog, FragmentTransaction fragmentTransaction, Map<Integer, AddonsMap> addonsMaps) {
        this.activity = activity;
        this.context = context;
        this.addMaps = addonsMaps;
        this.fragmentTransaction = fragmentTransaction;
        this.customsDialog = customsDialog;
        keys = new ArrayList<Integer>(addonsMaps.keySet());
        // Purchase flags are read here, before the list first asks for the count.
        shadesPreferencesControl = new ShadesPreferencesControl(context);
        stateNoAds = shadesPreferencesControl.ShadesReadInt("EstadoBanner", "BannerComprado");
        stateFull = shadesPreferencesControl.ShadesReadInt("EstadoFullVersion", "FullVersionComprado");
    }

    public void actualizar(Map<Integer, AddonsMap> addMaps){
        this.addMaps = addMaps;
        // notifyDataSetChanged only marks the data changed and requests a layout. Rows are bound
        // in a later layout pass on this thread, by which time keys has been rebuilt by the next
        // line.
        notifyDataSetChanged();
        keys = new ArrayList<>(addMaps.keySet());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView;
        if(viewType == AD_TYPE){
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_native_admob,parent,false);
        }else{
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_places, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // While both purchase flags are 0, every fourth position (3, 7, 11, …) is an ad row that
        // goes between the addons: getItemCount adds one ad row after each three addons that are
        // followed by another, and keyIndex leaves the ad rows out. With 8 addons, positions 3
        // and 7 show ads and the list has 10 rows.
        return (position + 1) % 4 == 0 && showsAds() ? AD_TYPE : CONTENT_TYPE;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(getItemViewType(position) == CONTENT_TYPE) {
            // With ads shown, position 5 maps to keyIndex 5 - 6 / 4 = 4, the fifth addon, because
            // the ad row at position 3 comes before it.
            addMap = addMaps.get(this.keys.get(keyIndex(position)));
            // Tabs are removed and three HTML numeric entities are turned into plain characters.
            // For example, "A &#038; B" becomes "A & B".
            String nameCleanAmpersan = addMap.getName().replace("\t", "");
            nameCleanAmpersan = nameCleanAmpersan.replace("&#8211;", "-");
            nameCleanAmpersan = nameCleanAmpersan.replace("&#8217;", "'");
            nameCleanAmpersan = nameCleanAmpersan.replace("&#038;", "&");
            // The cleaned name is only displayed; the stored name keeps its entities.
            holder.name.setText(nameCleanAmpersan);
            mods = addMap.getMod();

            // Each bind gives the preview list a new single-row horizontal layout manager.
            holder.configureRecyclerView();
            // loadMaps reads this addon's entry from the file on each bind. The preview itself is
            // built from the addMap passed in.
            this.loadMaps(String.valueOf(addMap.getID()), holder, addMap);

            // The icons are reset on each bind, because a holder may be reused.
            holder.iBtnPlay.setBackgroundResource(R.drawable.ic_play);
            holder.iBtnEdit.setBackgroundResource(R.drawable.ic_edit);
            holder.iBtnDelete.setBackgroundResource(R.drawable.ic_delete);

            // previewMainAdapter was just rebuilt in loadMaps for this row, so its count is this
            // addon's number of mods. A holder is reused for other addons, so both cases are set.
            if (previewMainAdapter.getItemCount() == 0) {
                holder.iBtnPlay.setVisibility(View.GONE);
                holder.rvPreview.setVisibility(View.GONE);
                holder.empty.setVisibility(View.VISIBLE);
            } else {
                holder.iBtnPlay.setVisibility(View.VISIBLE);
                holder.rvPreview.setVisibility(View.VISIBLE);
                holder.empty.setVisibility(View.GONE);
            }
        }else if(showsAds()){
            loadAdsView(holder.adView, holder.adContainer);
            holder.iBtnPlay.setEnabled(false);
            holder.iBtnDelete.setEnabled(false);
            holder.iBtnEdit.setEnabled(false);
        }
    }

    public void loadAdsView(final AdView adView, final LinearLayout adContainer) {
        PXDPManager pxdpManager = new PXDPManager(context);
        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
        // A recycled ad row still holds the AdView of its last bind: it goes before the new one.
        adContainer.removeAllViews();
        adContainer.addView(mAdView);
        AdSize fullWidthSize = new AdSize(AdSize.FULL_WIDTH, AdSize.AUTO_HEIGHT);
        int widthDp = pxdpManager.pxToDp(fullWidthSize.getWidthInPixels(context));
        Log.d("PEPE", String.valueOf(widthDp));
        // The ad width is pxToDp of the full-width size minus 42, and the height is fixed at 110.
        // For example, if pxToDp gives 360, the ad is 318 by 110.
        widthDp = widthDp - 42;
        adSize = new AdSize(widthDp, 110);
        mAdView.setAdSize(adSize);
        // The request is built with a test-device ID.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(adRequest);
    }

    private void loadMaps(String id, ViewHolder holder, AddonsMap addonsMap){
        AddonsManager adMan = new AddonsManager();
        Map<Integer, AddonsMap> addMaps = adMan.loadAddonIDJSON(context, id);
        showMaps(addMaps, holder, addonsMap);
    }

    private void showMaps(final Map<Integer, AddonsMap> addMaps, final ViewHolder holder, AddonsMap addonsMap){

        // This field is replaced on every bind, and onBindViewHolder reads its count right after,
        // so the count always belongs to the row just bound.
        previewMainAdapter = new PreviewMainAdapter(context, addonsMap.getMod());
        holder.rvPreview.setAdapter(previewMainAdapter);
        // Up to five preview item views are kept off-screen before being recycled.
        holder.rvPreview.setItemViewCacheSize(5);
    }

    @Override
    public int getItemCount() {
        // An ad row is added for each full group of three addons that has at least one more addon
        // after it. For example, 3 addons give 3 + 2 / 3 = 3 rows, and 4 give 5 rows, with an ad
        // at position 3. For 0 addons, -1 / 3 truncates to 0, so the list is empty.
        return addMaps.size() + (showsAds() ? (addMaps.size() - 1) / 3 : 0);
    }

    /** The index in keys of the addon at a content position: the ad rows before it are left out. */
    private int keyIndex(int position) {
        // For example, with 8 addons and ads at positions 3 and 7, position 9 maps to 9 - 10 / 4 =
        // 7, the last addon.
        return showsAds() ? position - (position + 1) / 4 : position;
    }

    /** Ad rows show while neither purchase flag is set. */
    private boolean showsAds() {
        // A nonzero value in either flag hides every ad row.
        return stateFull == 0 && stateNoAds == 0;
    }

    @Override
    public long getItemId(int position) {
        // The row ID is the addon's own ID. An ad position such as 3 yields keys index 2, the ID
        // of the addon just above it.
        return this.keys.get(keyIndex(position));
    }

    public void setOnItemClickListener(final OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * The button listeners are attached once, here. Each looks up the addon ID at tap time from
     * getAdapterPosition, so it follows the row's current position after recycling or a reload.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextViewPlus name;
        public ImageView image;
        public ImageButton iBtnPlay, iBtnEdit, iBtnDelete;
        public RecyclerView rvPreview;
        public LinearLayout llBtn, llMain, llRv;
        public AdView adView;

        public TextViewPlus empty;

        public LinearLayout adContainer;
        public LinearLayout adMain;

        private StaggeredGridLayoutManager layoutManager;
        private boolean isListView;
        private void configureRecyclerView(){
            isListView = true;
            // The preview list is laid out as one horizontal row.
            layoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.HORIZONTAL);
            rvPreview.setLayoutManager(layoutManager);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextViewPlus) itemView.findViewById(R.id.name);
            empty = (TextViewPlus) itemView.findViewById(R.id.tv_empty_rv);
            image = (ImageView) itemView.findViewById(R.id.image);
            iBtnPlay = (ImageButton) itemView.findViewById(R.id.ibtn_play);
            iBtnEdit = (ImageButton) itemView.findViewById(R.id.ibtn_edit);
            iBtnDelete = (ImageButton) itemView.findViewById(R.id.ibtn_delete);
            rvPreview = (RecyclerView) itemView.findViewById(R.id.rv_mods_preview_main);
            llBtn = (LinearLayout) itemView.findViewById(R.id.ll_btn_pmain);
            llMain = (LinearLayout) itemView.findViewById(R.id.ll_main);
            llRv = (LinearLayout) itemView.findViewById(R.id.ll_rv_pmain);

            adMain = (LinearLayout) itemView.findViewById(R.id.ll_add_main);
            adContainer = (LinearLayout) itemView.findViewById(R.id.ll_ad_container);

            iBtnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = keys.get(keyIndex(getAdapterPosition()));
                    customsDialog.dialogPlayMCPE(context, activity, String.valueOf(id));
                }
            });

            iBtnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception in this handler, such as an out-of-range position, is caught,
                    // and the tap then does nothing.
                    try{
                        int id = keys.get(keyIndex(getAdapterPosition()));
                        CreateAddonFragment createAddonFragment = new CreateAddonFragment();
                        FormMobsFragment formMobsFragment = new FormMobsFragment();
                        Bundle bundle = new Bundle();
                        // The ID is passed as a string under each fragment's ID_ADDON key, in a
                        // single Bundle shared by both fragments.
                        bundle.putString(CreateAddonFragment.ID_ADDON, String.valueOf(id));
                        createAddonFragment.setArguments(bundle);
                        bundle.putString(FormMobsFragment.ID_ADDON, String.valueOf(id));
                        formMobsFragment.setArguments(bundle);
                        // A FragmentTransaction can be committed only once, so each tap begins a
                        // new one from the activity's fragment manager.
                        fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                        // The fragment takes the activity's whole content area. Because the
                        // transaction is on the back stack, pressing back returns to the list.
                        fragmentTransaction.replace(android.R.id.content, createAddonFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }catch (Exception ex){

                    }
                }
            });

            iBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getResources().getString(R.string.dlg_delete_title));
                    builder.setMessage(context.getResources().getString(R.string.dlg_delete_text));
                    builder.setPositiveButton(context.getResources().getString(R.string.dlg_delete_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is read when the user confirms, not when the delete
                            // button was tapped, so the current row is used even if the list
                            // changed in between.
                            int id = keys.get(keyIndex(getAdapterPosition()));
                            AddonsManager addonsManager = new AddonsManager();
                            addonsManager.deleteAddonIDJSON(context, id, activity);
                            // After the delete, the whole file is read again, and actualizar swaps
                            // in the new map and rebuilds keys.
                            Map<Integer, AddonsMap> addonsMaps = addonsManager.loadAddonCreatedJSON(context);
                            actualizar(addonsMaps);
                        }
                    });
                    builder.setNegativeButton(context.getResources().getString(R.string.dlg_delete_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            });

            // Row taps go to itemClickListener with the raw adapter position. That position counts
            // ad rows, so it is not an index into keys while ads are shown.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If no listener has been set, row taps are ignored.
            if(itemClickListener != null){
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

}
