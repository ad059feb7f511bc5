/*
 * Asks a remote endpoint, asynchronously through OkHttp, whether an interstitial popup is active,
 * and opens PopUpInterstitial if it is. openPopupInterstitial returns at once, and the response is
 * handled later in the OkHttp callback. The popup is started only when the JSON response has an
 * integer "active" field equal to 1. A network failure, a body that isn't JSON or a missing
 * "active" field produces no popup and no error report. The last "active" value read is kept in
 * activeInterstitial.
 */
package com.rentenor.addonsbuilderminecraft.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rentenor.addonsbuilderminecraft.admob.PopUpInterstitial;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PubliKissApp {
    Intent intentPopup;
    Context context;
    private int activeInterstitial;

    public PubliKissApp(Context context) {
        this.context = context;

    }

    public void openPopupInterstitial(final Activity activity) {

        // A new OkHttpClient is created on every call, so clients are not shared between requests.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://mods-server.example/android/publi/interj.php?id=com.rentenor.addonsbuilderminecraft")
                .build();

        //added to queue the request
        client.newCall(request).enqueue(new Callback() {

            //Called when we receive the response from server
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    //String object created with response body to convert to JSON
                    String responseData = response.body().string();
                    // The whole body is read into a string first. A body that isn't a JSON object
                    // throws JSONException, which is caught below.
                    JSONObject json = new JSONObject(responseData);
                    // getInt throws JSONException when "active" is absent or not numeric, so the
                    // popup check is skipped in that case.
                    activeInterstitial = json.getInt("active");
                    Log.d("Active", Integer.toString(activeInterstitial));
                   if(activeInterstitial==1) {
                       Log.d("ActiveDentro", Integer.toString(activeInterstitial));
                       // The intent is built with the constructor's context but started from the
                       // activity passed in, and this runs on OkHttp's callback thread rather than
                       // the caller's.
                       intentPopup = new Intent(context, PopUpInterstitial.class);
                       activity.startActivity(intentPopup);
                   }

                } catch (JSONException ignored) {

                }
            }

            //Called if the request could not be executed due to cancellation, a connectivity problem or timeout.
            @Override
            public void onFailure(Call call, IOException e) {
            }
        });

    }

}
