package com.rentenor.addonsbuilderminecraft.fragment.forms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentenor.addonsbuilderminecraft.callback.DialogCallBack;

import java.util.List;

/**
 * The mob editor. The argument under ID_ADDON holds "<addonId>-<mob>", put there by the mob
 * picker and the add-on's mob previews.
 */
public class FormMobsFragment extends Fragment implements DialogCallBack {

    // Bundle key, null as in CreateAddonFragment and SelectFamilyFragment
    public static String ID_ADDON = null;

    public FormMobsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }

    @Override
    public void setDialogTagFamily(Boolean b, List<Integer> ints, List<String> strs) {
    }

    @Override
    public void setDialogTeleport(Boolean b, Integer i) {
    }

    @Override
    public void setDialogRanged(Boolean b, Double cast, Double radius, String str) {
    }

    @Override
    public void setDialogMelee(Boolean b, Boolean push) {
    }

    @Override
    public void setDialogAttackFamily(Boolean b, List<Integer> ints, List<String> strs) {
    }

    @Override
    public void setDialogWaterBreath(Boolean b, Boolean bb, Boolean bbb, Integer i) {
    }

    @Override
    public void setDialogSkin(String strFilename) {
    }
}
