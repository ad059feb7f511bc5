/*
 * Holds the six values of one rating or feedback submission and turns them into the JSON body the
 * interactors post. Each JSON key is the same as its field's name.
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

import org.json.JSONException;
import org.json.JSONObject;

public class KissRaterEntity {
    String app;
    String appVersion;
    String so;
    String model;
    String version;
    String message;

    public KissRaterEntity(String app, String appVersion, String so, String model, String version, String message) {
        this.app = app;
        this.appVersion = appVersion;
        this.so = so;
        this.model = model;
        this.version = version;
        this.message = message;
    }

    public JSONObject toJSON() throws JSONException {
        // With Android's org.json, putting a null value removes the key, so a null field, such as
        // appVersion after a failed lookup, is left out of the JSON.
        JSONObject myJsonObject = new JSONObject();
        myJsonObject.put("app", app);
        myJsonObject.put("appVersion", appVersion);
        myJsonObject.put("so", so);
        myJsonObject.put("model", model);
        myJsonObject.put("version", version);
        myJsonObject.put("message", message);

        return myJsonObject;
    }
}
