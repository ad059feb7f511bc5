/*
 * Shows a full-screen splash screen, then moves on to MainActivity. onCreate sets the layout,
 * starts Fabric with Crashlytics and Answers, sets full-screen window flags and hides the action
 * bar. It then runs TareaAsincrona, which sleeps at least 3 ms a hundred times on a background
 * thread. When that task finishes, onPostExecute opens MainActivity and closes this activity.
 */
package com.rentenor.addonsbuilderminecraft.activity.loading;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.activity.MainActivity;

import io.fabric.sdk.android.Fabric;

public class MainLoadingActivity extends AppCompatActivity {

    Toolbar toolbar;
    TareaAsincrona t1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loading);
        loadFabric();
        fullScreen();
        configToolbar();

        t1 = new TareaAsincrona();
        t1.execute();
    }

    private void loadFabric() {
        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new Answers(), new Crashlytics());
    }

    private void configToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar becomes the action bar only so that it can be hidden, which leaves the
        // splash layout without a visible bar.
        getSupportActionBar().hide();
    }

    private void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private class TareaAsincrona extends AsyncTask<Void,Integer,Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {

            publishProgress(0);
            // isCancelled is checked after each step, so a cancel ends the wait early; onCancelled
            // then runs instead of onPostExecute, and this screen stays open.
            for(int i=0; i<100; i++) {
                dormir();
                publishProgress(i);
                if(isCancelled()) break;
            }
            return true;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if(true)
            {
                Intent i= new Intent(getApplicationContext(),MainActivity.class);
                startActivity(i);
                // finish takes the splash off the back stack, so pressing back in MainActivity
                // does not come back here.
                finish();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
        }
    }

    public void dormir(){
        try {
            Thread.sleep(3);
        } catch (InterruptedException e) {
        }
    }
}
