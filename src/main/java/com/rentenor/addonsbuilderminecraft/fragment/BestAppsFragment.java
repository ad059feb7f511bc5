/*
 * Shows the more-apps page inside the app. onCreateView inflates the layout, configToolbar styles
 * the title and wires the back arrow, and addWebView loads MoreAppKissApp.INTERSTITIAL_URL into
 * the layout's WebView. The back arrow pops the fragment back stack, returning to the screen that
 * added this one.
 */
package com.rentenor.addonsbuilderminecraft.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.utils.MoreAppKissApp;

/**
 * Shows the more-apps page in a WebView.
 */
public class BestAppsFragment extends Fragment {

    View rootView;
    WebView webView;

    public BestAppsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated first because both helpers look up their views inside it.
        rootView = inflater.inflate(R.layout.fragment_best_apps, container, false);
        configToolbar();
        addWebView();
        return rootView;
    }

    private void configToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageButton toolbarBack = (ImageButton) toolbar.findViewById(R.id.ibtn_back);
        // The font is read from the app's assets on each call; the path must match the asset file
        // name exactly.
        Typeface faceMinecraftory = Typeface.createFromAsset(getActivity().getAssets(), "font/Minercraftory.ttf");
        toolbarTitle.setTypeface(faceMinecraftory);
        toolbarTitle.setText("BEST APPS");
        toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous screen only if the transaction that showed this fragment
                // was added to the back stack.
                getFragmentManager().popBackStack();
            }
        });
    }

    private void addWebView() {
        webView = (WebView) rootView.findViewById(R.id.webView);
        // JavaScript is switched on so that the page's scripts run inside the view.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the view instead of the browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(MoreAppKissApp.INTERSTITIAL_URL);
    }
}
