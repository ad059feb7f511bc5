/*
 * Shows the add-on editor's option dialogs and turns an add-on's folders into installable packs.
 * Each dialog method inflates a layout into a new AlertDialog and seeds its switches and fields
 * from the arguments. On close or accept, it casts the target fragment to DialogCallBack and
 * passes the edited values back, so a target fragment that implements that interface must be set
 * before any dialog is used. The dialogs share view, flag and list fields, and each call reassigns
 * them. dialogPlayMCPE stores the add-on ID and context that createManifest and copyIcon later
 * read; it writes a fresh manifest and icon into the behaviour or resource folder, zips that
 * folder into a .mcpack in Downloads and passes it to openMinecraft.
 */
package com.rentenor.addonsbuilderminecraft.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.addons.AddonsManager;
import com.rentenor.addonsbuilderminecraft.addons.AddonsMap;
import com.rentenor.addonsbuilderminecraft.callback.DialogCallBack;
import com.rentenor.addonsbuilderminecraft.customViews.CustomAdapter;
import com.rentenor.addonsbuilderminecraft.customViews.CustomView;
import com.rentenor.addonsbuilderminecraft.customViews.SkinAdapter;
import com.rentenor.addonsbuilderminecraft.mapJSON.manifestJson;
import com.rentenor.addonsbuilderminecraft.utils.hideSoftKeyboard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.zeroturnaround.zip.ZipUtil;
import org.zeroturnaround.zip.commons.IOUtils;

/**
 * The fragment's own dialog is not used for these screens; each dialogX method builds and shows a
 * separate AlertDialog and returns results through the target fragment, so the public methods can
 * be called in any order once a target is set.
 */
public class CustomsDialog extends DialogFragment {

    private static int PICK_IMAGE = 1;
    DialogCallBack dialogCallBack;
    Switch swWaterBreath, swUnlimited, swGeneratedBubbles, swTeleport, swMelee, swTrackTarget, swRanged;
    EditText etTotalSupply, etDistance, etRangSpeed, etRangDistance;
    RelativeLayout rlTotalSupply;
    ImageButton iBtnClose, iBtnHelp, iBtnAccept;
    hideSoftKeyboard hideSoftKeyboard;
    View view;
    Activity activity;
    Context context;
    private UUID uuid;
    TextView tvArrow, tvShort, tvLarge;
    LinearLayout llArrow, llSmallFire, llLargeFire;

    /**
     * Flags mirroring the switches and weapon tiles; boolWBUn and boolWBGB are seeded from the
     * arguments in dialogWaterBreath.
     */
    Boolean boolWBUn = false, boolWBGB = false, boolTT = false, boolMe = false;
    /**
     * Last ranged speed and distance read by dialogRanged's close handler; each is overwritten as
     * it parses, so when only the distance fails, the speed already holds the new value.
     */
    Double doubSpd = 1.0, doubDist = 15.0;
    /**
     * Total supply that is sent back while unlimited is on, because the field is not read then; it
     * keeps the default 20 or the last value parsed in an earlier water-breath dialog.
     */
    private Integer intTS = 20;
    /**
     * Teleport distance last parsed from the dialog; it is assigned only when the text parses as
     * an int.
     */
    int intDist = 20;
    /**
     * Base address for skin previews; dialogSkins appends the chosen file name to it.
     */
    String url = "http://previews.example/AddonsMC/mobs/preview/";
    GridView gvFamilyTags, gvSkins;
    /**
     * Labels chosen in the tag and attack dialogs, kept in the same order as the positions in
     * selectedPos and selectedAtPos; the matching dialog replaces them with new lists each time it
     * opens.
     */
    private List<String> selectedStrings, selectedAtStrings;
    private List<Integer> selectedPos, selectedAtPos;
    Button btnAccept, btnIntStorage;
    /**
     * Which weapon tile is highlighted; every tile click clears the other two flags, so at most
     * one stays true after a click.
     */
    Boolean boolArrow = false, boolSmallFire = false, boolLargeFire = false;
    Spinner spinWeapon;
    /**
     * strWeapon is the name sent by dialogRanged: "Arrow", "smallfireball", "largefireball", ""
     * after a tile is deselected, or whatever strAtWeapon held. strID is the add-on ID that
     * dialogPlayMCPE stores for the pack helpers.
     */
    String strWeapon, strID;
    LinearLayout llBeha, llReso, llLoadHelp;

    /**
     * Hides the soft keyboard through a hideSoftKeyboard built from the stored activity and view
     * fields; the view field is filled only by dialogWaterBreath, because the other dialogs
     * inflate into locals.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        hideSoftKeyboard = new hideSoftKeyboard(activity, view);
        hideSoftKeyboard.hideKey();
    }

    /**
     * Opens the water-breathing dialog with its three switches and supply field set from the
     * arguments. The supply row is hidden while unlimited is on. Closing reports the switch states
     * and the supply through setDialogWaterBreath. intTotalSupply must not be null, since its
     * toString fills the field.
     */
    public void dialogWaterBreath(final Bundle savedInstanceState, Context context, final Activity activity, Boolean boolWaterBreathOn, Boolean boolWBUnlimited, Boolean boolWBGeneratedBubbles, Integer intTotalSupply){
        // A new AlertDialog for each call; the final local lets the click handlers dismiss this
        // exact dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;

        LayoutInflater inflater = activity.getLayoutInflater();
        this.activity = activity;

        // Stored in the field, unlike in the other dialogs, so onDismiss can pass it to
        // hideSoftKeyboard.
        view = inflater.inflate(R.layout.dialog_wather_breath, null);
        swWaterBreath = (Switch) view.findViewById(R.id.sw_water_breath_main_on);
        swUnlimited = (Switch) view.findViewById(R.id.sw_water_breath_unlimited);
        swGeneratedBubbles = (Switch) view.findViewById(R.id.sw_water_breath_generated_bubbles);
        etTotalSupply = (EditText)view.findViewById(R.id.et_water_breath_total_supply);
        rlTotalSupply = (RelativeLayout)view.findViewById(R.id.rl_total_supply);
        iBtnClose = (ImageButton)view.findViewById(R.id.ibtn_close);

        swWaterBreath.setChecked(boolWaterBreathOn);
        swUnlimited.setChecked(boolWBUnlimited);
        // Sets boolWBUn before any toggle so the close handler knows whether to read the supply
        // field even if the switch is never touched. For example, with unlimited true the row is
        // hidden and intTS is sent unchanged.
        if(boolWBUnlimited){
            boolWBUn = true;
            rlTotalSupply.setVisibility(View.GONE);
            rlTotalSupply.setEnabled(false);
        } else if(!boolWBUnlimited){
            boolWBUn = false;
            rlTotalSupply.setVisibility(View.VISIBLE);
            rlTotalSupply.setEnabled(true);
        }
        swGeneratedBubbles.setChecked(boolWBGeneratedBubbles);
        // boolWBGB mirrors the argument, but the close handler reads the switch itself.
        if (boolWBGeneratedBubbles){
            boolWBGB = true;
        } else if(!boolWBGeneratedBubbles){
            boolWBGB = false;
        }
        etTotalSupply.setText(intTotalSupply.toString());

        // Keeps boolWBUn and the supply row in step with the switch, so the row is gone and not
        // read while unlimited is on.
        swUnlimited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    boolWBUn = true;
                    rlTotalSupply.setVisibility(View.GONE);
                    rlTotalSupply.setEnabled(false);
                } else {
                    if (!isChecked){
                        boolWBUn = false;
                        rlTotalSupply.setVisibility(View.VISIBLE);
                        rlTotalSupply.setEnabled(true);
                    }
                }
            }
        });

        iBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Total supply is read only while unlimited is off; otherwise the last stored
                // intTS, 20 by default, is sent. A supply that does not parse closes the dialog
                // without calling back, as in dialogTeleport.
                if(!boolWBUn) {
                    try {
                        intTS = Integer.valueOf(etTotalSupply.getText().toString());
                    } catch (NumberFormatException e) {
                        alertDialog.dismiss();
                        return;
                    }
                }
                // The cast needs a target fragment that implements DialogCallBack; without a
                // target the cast yields null and the call below throws.
                dialogCallBack = (DialogCallBack)getTargetFragment();
                dialogCallBack.setDialogWaterBreath(swWaterBreath.isChecked(), swUnlimited.isChecked(), swGeneratedBubbles.isChecked(), intTS);
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Opens the teleport dialog with its switch and distance set from the arguments. Closing
     * parses the distance as an int and returns it with the switch state through
     * setDialogTeleport.
     */
    public void dialogTeleport(final Bundle savedInstanceState, Context context, final Activity activity, Boolean boolTeleportOn, Integer intDistance){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        LayoutInflater inflater = activity.getLayoutInflater();
        this.activity = activity;

        View view = inflater.inflate(R.layout.dialog_teleport, null);
        swTeleport = (Switch) view.findViewById(R.id.sw_teleport_main_on);
        etDistance = (EditText)view.findViewById(R.id.et_teleport_distance);
        iBtnClose = (ImageButton)view.findViewById(R.id.ibtn_close);

        swTeleport.setChecked(boolTeleportOn);
        // Concatenation turns the Integer into text, for example 20 becomes "20", which the close
        // handler parses back.
        etDistance.setText(""+intDistance);

        iBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from parsing or from the callback is caught, and the dialog closes
                // without reporting. For example, an empty field or "4.5" fails parseInt.
                try {
                    intDist = Integer.parseInt(etDistance.getText().toString());
                    dialogCallBack = (DialogCallBack) getTargetFragment();
                    dialogCallBack.setDialogTeleport(swTeleport.isChecked(), intDist);
                    alertDialog.dismiss();
                } catch (Exception e){
                  alertDialog.dismiss();
                }
            }
        });
        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Opens the melee dialog. Closing sends both switch states through setDialogMelee; there is no
     * parsing step that could skip the callback.
     */
    public void dialogMelee(final Bundle savedInstanceState, Context context, final Activity activity, Boolean boolMeleeOn, Boolean boolTrackTarget){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        LayoutInflater inflater = activity.getLayoutInflater();
        this.activity = activity;

        View view = inflater.inflate(R.layout.dialog_melee, null);
        swMelee = (Switch) view.findViewById(R.id.sw_melee_main_on);
        swTrackTarget = (Switch) view.findViewById(R.id.sw_melee_track_targe);
        iBtnClose = (ImageButton)view.findViewById(R.id.ibtn_close);

        swMelee.setChecked(boolMeleeOn);
        swTrackTarget.setChecked(boolTrackTarget);
        iBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallBack = (DialogCallBack)getTargetFragment();
                dialogCallBack.setDialogMelee(swMelee.isChecked(), swTrackTarget.isChecked());
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Opens the ranged-attack dialog, which has a switch, speed and distance fields, and three
     * weapon tiles. The tiles act as a group with at most one highlighted after a click, and a
     * second click on the highlighted tile clears it. Closing sends the switch, the parsed doubles
     * and strWeapon to setDialogRanged.
     */
    public void dialogRanged(final Bundle savedInstanceState, Context context, final Activity activity, Boolean boolRangedOn, Double doubSpeed, Double doubDistance, String strAtWeapon){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        LayoutInflater inflater = activity.getLayoutInflater();
        this.activity = activity;

        View view = inflater.inflate(R.layout.dialog_ranged, null);
        llArrow = (LinearLayout)view.findViewById(R.id.ll_arrow);
        llLargeFire = (LinearLayout)view.findViewById(R.id.ll_large_fire);
        llSmallFire = (LinearLayout)view.findViewById(R.id.ll_small_fire);
        tvArrow = (TextView)view.findViewById(R.id.tv_arrow);
        tvShort = (TextView)view.findViewById(R.id.tv_short);
        tvLarge = (TextView)view.findViewById(R.id.tv_large);

        swRanged = (Switch) view.findViewById(R.id.sw_ranged_main_on);
        etRangSpeed = (EditText)view.findViewById(R.id.et_ranged_speed);
        etRangDistance = (EditText)view.findViewById(R.id.et_ranged_distance);
        iBtnClose = (ImageButton)view.findViewById(R.id.ibtn_close);

        // Preselects the tile that matches the incoming name. A name that matches none still
        // becomes strWeapon but lights no tile. A null name leaves strWeapon as an earlier call
        // set it.
        if(strAtWeapon!=null){
            if (strAtWeapon.equals("Arrow")){
                // A highlighted tile uses this green background with white text; an unselected
                // tile uses white with rgb(51,51,51) text.
                llArrow.setBackgroundColor(Color.rgb(113,193,140));
                tvArrow.setTextColor(Color.WHITE);
                boolArrow = true;
            } else if(strAtWeapon.equals("smallfireball")){
                llSmallFire.setBackgroundColor(Color.rgb(113,193,140));
                tvShort.setTextColor(Color.WHITE);
                boolSmallFire = true;
            } else if (strAtWeapon.equals("largefireball")){
                llLargeFire.setBackgroundColor(Color.rgb(113,193,140));
                tvLarge.setTextColor(Color.WHITE);
                boolLargeFire = true;
            }
            strWeapon = strAtWeapon;
        }

        llArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: an unselected arrow tile becomes the weapon, and a selected one is
                // cleared, leaving strWeapon as the empty string.
                if (!boolArrow) {
                    llArrow.setBackgroundColor(Color.rgb(113, 193, 140));
                    tvArrow.setTextColor(Color.WHITE);
                    boolArrow = true;
                    strWeapon = "Arrow";
                } else if (boolArrow) {
                    llArrow.setBackgroundColor(Color.WHITE);
                    tvArrow.setTextColor(Color.rgb(51, 51, 51));
                    boolArrow = false;
                    strWeapon = "";
                }

                // Whichever branch ran, the other two tiles are reset, which keeps at most one
                // highlighted.
                boolSmallFire = false;
                boolLargeFire = false;

                llSmallFire.setBackgroundColor(Color.WHITE);
                tvShort.setTextColor(Color.rgb(51,51,51));
                llLargeFire.setBackgroundColor(Color.WHITE);
                tvLarge.setTextColor(Color.rgb(51,51,51));
            }
        });

        // Same toggle as the arrow tile, for the small fireball.
        llSmallFire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!boolSmallFire) {
                    llSmallFire.setBackgroundColor(Color.rgb(113, 193, 140));
                    tvShort.setTextColor(Color.WHITE);
                    boolSmallFire = true;
                    strWeapon = "smallfireball";
                } else if (boolSmallFire) {
                    llSmallFire.setBackgroundColor(Color.WHITE);
                    tvShort.setTextColor(Color.rgb(51, 51, 51));
                    boolSmallFire = false;
                    strWeapon = "";
                }

                boolArrow = false;
                boolLargeFire = false;

                llArrow.setBackgroundColor(Color.WHITE);
                tvArrow.setTextColor(Color.rgb(51, 51, 51));
                llLargeFire.setBackgroundColor(Color.WHITE);
                tvLarge.setTextColor(Color.rgb(51, 51, 51));
            }
        });

        // Same toggle again, for the large fireball.
        llLargeFire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!boolLargeFire) {
                    llLargeFire.setBackgroundColor(Color.rgb(113, 193, 140));
                    tvLarge.setTextColor(Color.WHITE);
                    boolLargeFire = true;
                    strWeapon = "largefireball";
                } else if (boolLargeFire) {
                    llLargeFire.setBackgroundColor(Color.WHITE);
                    tvLarge.setTextColor(Color.rgb(51, 51, 51));
                    boolLargeFire = false;
                    strWeapon = "";
                }

                boolSmallFire = false;
                boolArrow = false;

                llSmallFire.setBackgroundColor(Color.WHITE);
                tvShort.setTextColor(Color.rgb(51,51,51));
                llArrow.setBackgroundColor(Color.WHITE);
                tvArrow.setTextColor(Color.rgb(51,51,51));
            }
        });

        swRanged.setChecked(boolRangedOn);
        // Double.toString renders 1.0 as "1.0", a form the close handler's Double.valueOf reads
        // back.
        etRangSpeed.setText(doubSpeed.toString());
        etRangDistance.setText(doubDistance.toString());
        iBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A speed or distance that does not parse closes the dialog without calling
                // back, as in dialogTeleport.
                try {
                    doubSpd = Double.valueOf(etRangSpeed.getText().toString());
                    doubDist = Double.valueOf(etRangDistance.getText().toString());
                } catch (NumberFormatException e) {
                    alertDialog.dismiss();
                    return;
                }
                dialogCallBack = (DialogCallBack) getTargetFragment();
                dialogCallBack.setDialogRanged(swRanged.isChecked(), doubSpd, doubDist, strWeapon);
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Opens a grid of family tags from the rl_type_family array, where each tap toggles a tag.
     * Accepting reports the chosen positions and labels through setDialogTagFamily. When
     * boolSelectItems is true, intPosition and arrTags are read as parallel lists for
     * preselection, so arrTags needs at least as many entries as intPosition.
     */
    public void dialogFamilyTags(final Bundle savedInstanceState, Context context, final Activity activity, Boolean boolSelectItems, final List<Integer> intPosition, final List<String> arrTags){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;

        // The adapter's selectedPositions list decides which cells show as selected.
        final CustomAdapter customAdapter = new CustomAdapter(loadFamilyTags(activity), activity, context);

        this.activity = activity;

        // New lists for each call, so earlier picks carry over only through the arguments.
        selectedStrings = new ArrayList<String>();
        selectedPos = new ArrayList<Integer>();

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_type_family, null);
        gvFamilyTags = (GridView)view.findViewById(R.id.gv_type_family);
        btnAccept = (Button)view.findViewById(R.id.btn_at_family_main);

        gvFamilyTags.setAdapter(customAdapter);

        if(boolSelectItems){
            int c = 0;
            // c walks arrTags in step with intPosition; for example, positions [2, 5] with tags
            // [a, b] pair 2 with a and 5 with b.
            for(int pos:intPosition) {
                customAdapter.selectedPositions.add(pos);
                selectedStrings.add(arrTags.get(c));
                selectedPos.add(pos);
                c++;
            }
        }

        gvFamilyTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // indexOf finds where this position sits in the adapter's list. selectedPos was
                // filled in the same order, so the same index also locates the position in
                // selectedPos.
                int selectedIndex = customAdapter.selectedPositions.indexOf(position);

                if (selectedIndex > -1)
                {
                    // Removal here is by index. selectedPos.remove(selectedIndex) below also
                    // resolves to the int overload, which keeps the two lists aligned.
                    customAdapter.selectedPositions.remove(selectedIndex);
                    ((CustomView) v).display(false);
                    // Labels are removed by value, taking the first equal entry.
                    selectedStrings.remove((String)parent.getItemAtPosition(position));
                    selectedPos.remove(selectedIndex);
                }
                else
                {
                    // A new pick is appended to all three lists so their orders stay aligned.
                    customAdapter.selectedPositions.add(position);
                    ((CustomView) v).display(true);
                    selectedStrings.add((String)parent.getItemAtPosition(position));
                    selectedPos.add(position);
                }
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field lists themselves, together with true, then closes.
                if(selectedStrings!=null){
                    dialogCallBack = (DialogCallBack) getTargetFragment();
                    dialogCallBack.setDialogTagFamily(true, selectedPos, selectedStrings);
                    alertDialog.dismiss();
                }
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Shows a grid of skins from a SkinAdapter for strFileName and intNumber. A tap builds a
     * preview URL, returns it through setDialogSkin and closes the dialog.
     */
    public void dialogSkins(final Bundle savedInstanceState, Context context, final Activity activity, final String strFileName, int intNumber){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;

        SkinAdapter adapter = new SkinAdapter(activity, strFileName, intNumber);

        this.context = context;
        this.activity = activity;

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_skins, null);

        gvSkins = (GridView)view.findViewById(R.id.gv_skins);
        gvSkins.setAdapter(adapter);

        gvSkins.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Appends the name and a 1-based index. For example, position 0 with the name
                // "zombie" adds "zombie1.png" to the base.
                url+= strFileName+(position+1)+".png";
                dialogCallBack = (DialogCallBack) getTargetFragment();
                dialogCallBack.setDialogSkin(url);
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Same toggle grid as dialogFamilyTags, over the same tag list, but with its own layout and
     * its own selectedAtStrings and selectedAtPos. Accepting reports through
     * setDialogAttackFamily, and the same parallel-list rule applies to intAtPosition and arrAt.
     */
    public void dialogFamilyAttacks(final Bundle savedInstanceState, Context context, final Activity activity, Boolean boolSelectItems, final List<Integer> intAtPosition, final List<String> arrAt){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;

        // Loads the same rl_type_family strings that the tag dialog uses.
        final CustomAdapter customAdapter = new CustomAdapter(loadFamilyTags(activity), activity, context);

        this.activity = activity;

        selectedAtStrings = new ArrayList<String>();
        selectedAtPos = new ArrayList<Integer>();

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_attack_family, null);
        // Reuses the gvFamilyTags and btnAccept fields, so after this call they refer to this
        // dialog's views.
        gvFamilyTags = (GridView)view.findViewById(R.id.gv_at_family);
        btnAccept = (Button)view.findViewById(R.id.btn_at_family_main);

        gvFamilyTags.setAdapter(customAdapter);

        if(boolSelectItems){
            int c= 0;
            for(int pos: intAtPosition) {
                customAdapter.selectedPositions.add(pos);
                selectedAtStrings.add(arrAt.get(c));
                selectedAtPos.add(pos);
                c++;
            }
        }

        gvFamilyTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Same index alignment as in dialogFamilyTags: the adapter list and selectedAtPos
                // grow and shrink together.
                int selectedIndex = customAdapter.selectedPositions.indexOf(position);

                if (selectedIndex > -1)
                {
                    customAdapter.selectedPositions.remove(selectedIndex);
                    ((CustomView) v).display(false);
                    selectedAtStrings.remove((String)parent.getItemAtPosition(position));
                    selectedAtPos.remove(selectedIndex);
                }
                else
                {
                    customAdapter.selectedPositions.add(position);
                    ((CustomView) v).display(true);
                    selectedAtStrings.add((String)parent.getItemAtPosition(position));
                    selectedAtPos.add(position);
                }
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedAtStrings!=null){
                    dialogCallBack = (DialogCallBack) getTargetFragment();
                    dialogCallBack.setDialogAttackFamily(true, selectedAtPos, selectedAtStrings);
                    alertDialog.dismiss();
                }
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Shows the help layout; its close button only dismisses the dialog and makes no callback.
     */
    public void dialogHelpForm(Activity activity){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;

        this.activity = activity;

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_help, null);
        iBtnClose = (ImageButton)view.findViewById(R.id.ibtn_close);

        iBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Shows the export dialog for add-on strIDADDON. The ID and context are stored in fields first
     * because createManifest and copyIcon read them. Each pack tile builds its pack and opens it.
     * The help button reveals the help section, and nothing hides it again while this dialog is
     * up.
     */
    public void dialogPlayMCPE(final Context context, final Activity activity, String strIDADDON){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;

        LayoutInflater inflater = activity.getLayoutInflater();
        this.context = context;
        this.activity = activity;
        strID = strIDADDON;

        View view = inflater.inflate(R.layout.dialog_loadmcpe, null);
        llBeha = (LinearLayout) view.findViewById(R.id.ll_beha);
        llReso = (LinearLayout) view.findViewById(R.id.ll_reso);
        llLoadHelp = (LinearLayout) view.findViewById(R.id.ll_load_help);
        iBtnClose = (ImageButton)view.findViewById(R.id.ibtn_close);
        iBtnHelp = (ImageButton)view.findViewById(R.id.ibtn_help);

        llBeha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing pack folder or an archive that can't be written ends in the toast
                // below.
                try {
                    // Order matters: the manifest and icon are written into the pack folder before
                    // it is zipped, so both end up in the archive.
                    createManifest("behaviour", activity);
                    copyIcon("behaviour", activity);

                    // The archive lands in public Downloads. For example, ID abc packs
                    // /data/data/<package>/abc/abc_behaviour into Downloads/abc_behaviour.mcpack.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
                    String addonPath = "/data/data/"+activity.getPackageName()+"/"+strID+"/";

                    ZipUtil.pack(new File(addonPath+strID+"_behaviour"),new File(path + strID+"_behaviour.mcpack"));
                    openMinecraft(strID+"_behaviour.mcpack", path, context, activity);
                } catch (Exception e){
                    Toast.makeText(context,"Error installing pack, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llReso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Same steps as the behaviour tile, using the _resource folder and archive
                    // name.
                    createManifest("resource", activity);
                    copyIcon("resource", activity);

                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
                    String addonPath = "/data/data/"+activity.getPackageName()+"/"+strID+"/";

                    ZipUtil.pack(new File(addonPath+strID+"_resource"),new File(path + strID+"_resource.mcpack"));
                    openMinecraft(strID+"_resource.mcpack", path, context, activity);
                } catch (Exception e){
                    Toast.makeText(context,"Error installing pack, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });

        iBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        iBtnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLoadHelp.setVisibility(View.VISIBLE);
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * The archive fileName in folder is handed to whichever app handles the application/mcpack
     * type.
     */
    public void openMinecraft(String fileName, String folder, Context context, final Activity activity) {
        try {
            File file = new File(folder, fileName);
            // Uri.fromFile gives a file: URI that points at the archive in Downloads.
            Uri path = Uri.fromFile(file);
            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The mcpack MIME type decides which app opens the archive; if no app handles it,
            // ActivityNotFoundException is raised and caught below.
            openIntent.setDataAndType(path, "application/mcpack");
            try {
                activity.startActivity(openIntent);
            } catch (ActivityNotFoundException e)
            {
                addToast(context.getString(R.string.minecraft_not_installed), context);
            }
        }
        catch (Throwable e)
        {
            // The outer catch takes any other failure while building or starting the intent and
            // shows the same not-installed toast.
            addToast(context.getString(R.string.minecraft_not_installed), context);
        }
    }

    //toast
    private void addToast(String nameToast, Context context) {
        Toast toast = Toast.makeText(context, nameToast, Toast.LENGTH_LONG);
        // The default toast view is given a custom background and is centred on screen.
        View toastView = toast.getView();
        toastView.setBackgroundResource(R.drawable.toast_message_style);
        toast.setGravity(Gravity.CENTER, 0 , 0);
        toast.show();
    }

    /**
     * Writes pack_manifest.json for one pack type of add-on strID and raises the stored add-on
     * version. It reads the context field, so dialogPlayMCPE must set it first. An empty add-on
     * map, or a version without three integer parts, throws, and the caller turns that into its
     * error toast.
     */
    private void createManifest(String type, Activity activity){
        // A new random UUID for each call serves as both the pack ID and the module UUID, so every
        // export gets new IDs.
        uuid = UUID.randomUUID();
        AddonsManager addonsManager = new AddonsManager();
        Map<Integer, AddonsMap> addMaps = addonsManager.loadAddonIDJSON(context, strID);
        List<Integer> keys = new ArrayList<Integer>(addMaps.keySet());
        // Shuffling and then taking the first key picks one entry at random; with a single entry,
        // that entry is always chosen.
        Collections.shuffle(keys);
        AddonsMap addMap = addMaps.get(keys.get(0));

        Gson gson = new Gson();
        manifestJson manifestJson = new manifestJson(activity, strID);
        // The template is first copied into the pack folder, then read back and parsed into a
        // ManifestEntity whose header is replaced below.
        manifestJson.copyFile("pack_manifest.json", type);
        String json = manifestJson.loadJSONFromAsset("pack_manifest.json", type);
        manifestJson.ManifestEntity manifestEntity = gson.fromJson(json, manifestJson.ManifestEntity.class);

        manifestJson.Header header = new manifestJson.Header();
        manifestJson.Module module = new manifestJson.Module();

        String version = addMap.getVersion();
        // split takes a regex, so the dot is quoted; an unquoted dot would match every character.
        String[] parts = version.split(Pattern.quote("."));
        int v1 = Integer.parseInt(parts[0]);
        int v2 = Integer.parseInt(parts[1]);
        int v3 = Integer.parseInt(parts[2]);

        // bump the patch number, rolling over into minor and major
        if(v3<10){
            v3++;
        } else {
            v3 = 0;
            if(v2<10){
                v2++;
            } else {
                v2 = 0;
                if(v1<10){
                    v1++;
                }else if(v1<10){
                    v1 = 0;
                }
            }
        }

        version = v1+"."+v2+"."+v3;

        // Storing the new version means each export raises it again; for a single-entry add-on,
        // two exports from 1.0.0 give 1.0.1 and then 1.0.2.
        addonsManager.updateAddonIDJSON(context, addMap.getID(),addMap.getName(),addMap.getDescription(),version,addMap.getMod());

        header.setName(addMap.getName());
        header.setPacksVersion(version);
        header.setPackId(String.valueOf(uuid));
        module.setDescription(addMap.getDescription());
        module.setVersion(version);
        module.setUuid(String.valueOf(uuid));
        // behaviour maps to module type data; any other type string, including resource, maps to
        // resources.
        if (type.equals("behaviour")){
            module.setType("data");
        } else {
            module.setType("resources");
        }
        List<manifestJson.Module> mm = new ArrayList<manifestJson.Module>();
        mm.add(module);
        header.setModules(mm);
        manifestEntity.setHeader(header);

        // The parsed entity, now carrying the new header, is serialized and written back through
        // writeJSON under the same file name and type.
        String jsonWrite = gson.toJson(manifestEntity);
        manifestJson.writeJSON("pack_manifest.json", jsonWrite, type);
    }

    /**
     * Copies the pack_icon.png asset into this type's pack folder, for example
     * /data/data/<package>/abc/abc_resource/pack_icon.png for ID abc. Failures are logged and not
     * thrown, so the caller goes on to zip the folder without an icon.
     */
    private void copyIcon(String type, Activity activity){
        AssetManager assets = activity.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assets.open("pack_icon.png");

            String newFileName = "/data/data/"+activity.getPackageName()+"/"+strID+"/"+strID+"_"+type+"/pack_icon.png";
            out = new FileOutputStream(newFileName);

            // Copies in 1024-byte chunks. read returns -1 at the end of the stream, and only the
            // bytes actually read are written.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            // On success each stream is closed and set to null so the finally block skips it,
            // since closeQuietly does nothing for null.
            in.close();
            in = null;

            out.flush();
            out.close();
            out = null;
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            // On a failure the streams that were opened are closed here
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }


    /**
     * Returns a new modifiable list of the rl_type_family strings in resource order; both family
     * dialogs build their adapters from it.
     */
    public ArrayList<String> loadFamilyTags(Activity activity){
        String[] arrTags = activity.getResources().getStringArray(R.array.rl_type_family);
        ArrayList<String> listTags = new ArrayList<>();
        listTags.addAll(Arrays.asList(arrTags));
        return listTags;
    }

}
