/*
 * Activity that shows the remote page at INTERSTITIAL_URL in a transparent WebView, under a
 * toolbar that has an up button and a custom title font. onCreate must call setContentView first
 * so the later view lookups find their views. injectView must run before addWebView, because the
 * webView field is only set by ButterKnife binding. configMetrics reads the display metrics into a
 * local object. addBanner would attach an AdMob banner to R.id.adView, but onCreate does not call
 * it. The up button closes the activity. Other menu items go to the default handling.
 */
package com.rentenor.addonsbuilderminecraft.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.admob.AdMob;

public class MoreAppKissApp extends AppCompatActivity {


    public static final String PACKAGE_NAME="com.rentenor.addonsbuilderminecraft";
    /**
     * Builds the page URL with the app's package id as the id query parameter.
     */
    public static final String INTERSTITIAL_URL="https://mods-server.example/mcpub/androidj_ban.php?id="+ "com.rentenor.addonsbuilderminecraft";
    @Bind(R.id.webView)
    WebView webView;


    private AdView bannerAdView;

    private AdMob banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app_kiss_app);

        configToolbar();
        injectView();
        configMetrics();
        addWebView();
    }

    private void injectView() {
        ButterKnife.bind(this);
    }

    private void configMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    private void configToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // Typeface.createFromAsset throws a RuntimeException if the font asset cannot be found,
        // which would stop onCreate.
        Typeface faceMinecraftory = Typeface.createFromAsset(getAssets(), "font/Minercraftory.ttf");
        toolbarTitle.setTypeface(faceMinecraftory);
        toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Starts at true so the home case reports the item as handled. Every other id takes its
        // result from the superclass.
        boolean result = true;

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    private void addBanner(){
        bannerAdView = (AdView)findViewById(R.id.adView);

        banner = new AdMob(this);
        banner.launchBanner(bannerAdView);
    }

    private void addWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Passing true also deletes the disk cache, so the page is fetched fresh each time the
        // activity opens.
        webView.clearCache(true);
        // Swallow move events so the page can't be scrolled
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only move events are consumed. Down and up events return false, so taps and
                // clicks still reach the page.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        webView.loadUrl(INTERSTITIAL_URL);
    }

}
