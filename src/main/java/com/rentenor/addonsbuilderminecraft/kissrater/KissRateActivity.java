/*
 * Hosts the rating prompt. onCreate builds and initializes the presenter, fills the static app and
 * device fields that the fragments copy into each KissRaterEntity, and shows KissRateMainFragment
 * as a dialog that can't be cancelled. Each didReceive method sets result code 999 and finishes
 * the activity; only the positive one first opens the store page for this package.
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class KissRateActivity extends AppCompatActivity{

    KissRateMainFragment kissRateMainFragment;


    private KissRaterPresenter kissRaterPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Create Kiss Rater Presenter
        kissRaterPresenter = new KissRaterPresenter(this);
        // Initialized before the dialog is shown, since the fragments reach this presenter through
        // getKissRaterPresenter.
        kissRaterPresenter.initialize(this);

        //Get version info
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Stays unset if the package lookup throws, so the entity then carries a null
            // appVersion.
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        app = getPackageName();
        so = "android";
        // For example, manufacturer "Acme" and model "X1" give "Acme X1".
        model = Build.MANUFACTURER + " " + Build.MODEL;
        version = String.valueOf(Build.VERSION.RELEASE);
        //Create fragment; after a recreation the fragment manager has already restored it
        kissRateMainFragment = (KissRateMainFragment) getFragmentManager().findFragmentByTag("KR_MAIN_FRAGMENT");
        if(kissRateMainFragment==null){
            kissRateMainFragment = new KissRateMainFragment();
            kissRateMainFragment.setCancelable(false);
            kissRateMainFragment.show(getFragmentManager(), "KR_MAIN_FRAGMENT");
        }
    }

    public KissRaterPresenter getKissRaterPresenter(){
        return kissRaterPresenter;
    }

    public void didReceiveKissRaterPositive(){
        setResult(999);
        //Redirect
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
        finish();
    }

    public void didReceiveKissRaterPositiveError(){
        setResult(999);
        finish();
    }

    public void didReceiveKissRaterNegative(){
        setResult(999);
        finish();
    }

    public void didReceiveKissRaterNegativeError(){
        setResult(999);
        finish();
    }

    /**
     * Static fields, so the fragments read them without a reference to the activity; each onCreate
     * overwrites them.
     */
    public static String app;
    public static String appVersion;
    public static String so;
    public static String model;
    public static String version;
}
