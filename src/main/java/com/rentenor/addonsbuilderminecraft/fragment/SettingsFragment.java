/*
 * Builds the settings screen. onCreateView inflates the layout, styles the toolbar, creates a
 * BillingPurchase from the activity, context and Firebase analytics, then wires the four buttons.
 * Rate and feedback start their own activities, while no-ads and full-version open the purchase
 * dialogs of BillingPurchase. onDestroy stops the billing connection, so the BillingPurchase
 * created in onCreateView must exist by then.
 */
package com.rentenor.addonsbuilderminecraft.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.kissrater.KissRateActivity;
import com.rentenor.addonsbuilderminecraft.kissrater.KissRateFeedbackActivity;
import com.rentenor.addonsbuilderminecraft.utils.billingService.BillingPurchase;

/**
 * Settings screen: rate the app, send feedback, remove the ads or buy the full version.
 */
public class SettingsFragment extends Fragment {

    View rootView;
    Button btnRate, btnFeedback, btnNoAds, btnFullVersion;
    private FirebaseAnalytics mFirebaseAnalytics;
    // Binds the billing service when it is built
    private BillingPurchase billingPurchase;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        configToolbar();
        // The analytics instance is fetched first because it is passed into the BillingPurchase
        // constructor.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Created before clicksSettings, because the no-ads and full-version handlers call methods
        // on it.
        billingPurchase = new BillingPurchase(getActivity(), getContext(), mFirebaseAnalytics);
        clicksSettings();
        return rootView;
    }

    private void configToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageButton toolbarBack = (ImageButton) toolbar.findViewById(R.id.ibtn_back);
        Typeface faceMinecraftory = Typeface.createFromAsset(getActivity().getAssets(), "font/Minercraftory.ttf");
        toolbarTitle.setTypeface(faceMinecraftory);
        toolbarTitle.setText(getString(R.string.settings_title));
        toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mob editor opens this screen with addToBackStack, so popping returns to the
                // editor with its unsaved values still held.
                getFragmentManager().popBackStack();
            }
        });
    }

    private void clicksSettings() {
        // The four button IDs must exist in fragment_settings, or the setOnClickListener calls
        // below fail.
        btnRate = (Button) rootView.findViewById(R.id.btn_settings_rate);
        btnFeedback = (Button) rootView.findViewById(R.id.btn_settings_feedback);
        btnNoAds = (Button) rootView.findViewById(R.id.btn_settings_no_ads);
        btnFullVersion = (Button) rootView.findViewById(R.id.btn_settings_full_version);

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), KissRateActivity.class));
            }
        });
        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), KissRateFeedbackActivity.class));
            }
        });
        btnNoAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingPurchase.dialogBuyNoAds();
            }
        });
        btnFullVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingPurchase.dialogBuyFullVersion();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs when the fragment is destroyed, after its view is gone, and ends the billing
        // connection that the BillingPurchase opened.
        billingPurchase.stopConnectionService();
    }
}
