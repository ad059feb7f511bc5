/*
 * Same setup as KissRateActivity, but for free-form feedback: it uses KissRaterFeedbackPresenter,
 * fills its own static copies of the device fields, and shows KissRaterFeedbackFragment through
 * the support fragment manager. didReceiveResponse is its exit and sets result 999.
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class KissRateFeedbackActivity extends AppCompatActivity{
    KissRaterFeedbackFragment kissRaterFeedbackFragment;


    private KissRaterFeedbackPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Create Kiss Rater Presenter
        presenter = new KissRaterFeedbackPresenter();
        presenter.initialize(this);

        //Get version info
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        app = getPackageName();
        so = "android";
        model = Build.MANUFACTURER + " " + Build.MODEL;
        version = String.valueOf(Build.VERSION.RELEASE);
        //Create fragment; after a recreation the fragment manager has already restored it
        kissRaterFeedbackFragment = (KissRaterFeedbackFragment) getSupportFragmentManager().findFragmentByTag("KR_MAIN_FRAGMENT");
        if(kissRaterFeedbackFragment==null){
            kissRaterFeedbackFragment = new KissRaterFeedbackFragment();
            kissRaterFeedbackFragment.setCancelable(false);
            kissRaterFeedbackFragment.show(getSupportFragmentManager(), "KR_MAIN_FRAGMENT");
        }
    }

    public KissRaterFeedbackPresenter getKissRaterPresenter(){
        return presenter;
    }

    /**
     * The presenter calls this on both success and error, so the screen closes the same way either
     * way.
     */
    public void didReceiveResponse(){
        setResult(999);
        finish();
    }

    /**
     * These are separate from KissRateActivity's fields of the same names;
     * KissRaterFeedbackFragment reads these ones.
     */
    public static String app;
    public static String appVersion;
    public static String so;
    public static String model;
    public static String version;
}
