package com.rentenor.addonsbuilderminecraft.selectFamAdapter;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Base of the server requests: ejecutarBackground runs off the main thread, and the subclass
 * reports in onPostExecute.
 */
public abstract class Request extends AsyncTask<Void, Void, Object> {

    protected Context context;

    public Request(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Void... params) {
        ejecutarBackground();
        return null;
    }

    protected abstract void ejecutarBackground();

    /**
     * GETs the url and returns the body, or null when the request fails.
     */
    protected String request(String url) {
        String body = null;
        try {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(url)
                    .build();
            okhttp3.Response response = client.newCall(request).execute();
            body = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }
}
