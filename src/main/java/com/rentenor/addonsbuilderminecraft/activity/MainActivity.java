package com.rentenor.addonsbuilderminecraft.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rentenor.addonsbuilderminecraft.fragment.MainFragment;
import com.rentenor.addonsbuilderminecraft.utils.AppiRater;
import com.rentenor.addonsbuilderminecraft.utils.PubliKissApp;

/**
 * Hosts every screen after the splash: the fragments replace each other in android.R.id.content.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a fresh start: after a recreation the fragment manager restores the screens,
        // and the launch is not counted again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MainFragment())
                    .commit();

            new AppiRater(this).contentAppirater();
            new PubliKissApp(this).openPopupInterstitial(this);
        }
    }
}
