/*
 * Downloads the mods JSON and turns it into a map from integer id to MinecraftMod, then reports
 * the result to a Callback. ejecutarBackground fetches the body of URL_JSON_MODS with request and
 * parses it into the minecraftMods field. onPostExecute then reads that field, so it depends on
 * ejecutarBackground having run first.
 */
package com.rentenor.addonsbuilderminecraft.selectFamAdapter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class GetModsRequest extends Request {

    private static final String URL_JSON_MODS = "http://mods-server.example/AddonsMC/mobs/json.php";

    private Callback callback;
    private Map<Integer, MinecraftMod> minecraftMods;

    public GetModsRequest(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void ejecutarBackground() {
        String json = request(URL_JSON_MODS);
        minecraftMods = convertirJsonAMods(json);
    }

    /**
     * Any parsing exception is swallowed and leaves the result null, so malformed JSON reaches
     * onPostExecute as a null map.
     */
    protected Map<Integer, MinecraftMod> convertirJsonAMods(String json) {
        Map<Integer, MinecraftMod> result = null;

        try {
            Gson gson = new Gson();
            Type typeMap = new TypeToken<Map<Integer, MinecraftMod>>() {
            }.getType();
            result = gson.fromJson(json, typeMap);
        } catch (Exception ignored) {

        }
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        // A null map from a failed download or parse and an empty JSON object both produce the
        // same error, so the callback can't tell these cases apart.
        if (minecraftMods == null || minecraftMods.isEmpty()) {
            callback.onModsLoadError("No Json loaded");
        } else {
            callback.onModsLoadSuccess(minecraftMods);
        }
    }

    public interface Callback {
        void onModsLoadSuccess(Map<Integer, MinecraftMod> mods);

        void onModsLoadError(String error);
    }
}
