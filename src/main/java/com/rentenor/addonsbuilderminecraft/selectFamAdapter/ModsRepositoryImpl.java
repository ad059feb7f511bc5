/*
 * Single shared repository that loads the mods map through GetModsRequest and caches it.
 * requestMods starts the request and stores the map on success before passing it to the caller. On
 * error it only forwards the message. getMods, hasMods and getModById read the cache, which stays
 * null until a load has succeeded. A failed reload keeps the earlier cached map.
 */
package com.rentenor.addonsbuilderminecraft.selectFamAdapter;

import android.content.Context;

import java.util.Map;

public class ModsRepositoryImpl implements ModsRepository {

    private static ModsRepositoryImpl instance = null;


    private Context context;
    private Map<Integer, MinecraftMod> mods;

    private ModsRepositoryImpl(Context context) {
        this.context = context;
    }

    /**
     * The instance is created lazily, and it keeps the context from the first call. Contexts
     * passed on later calls are ignored.
     */
    public static ModsRepositoryImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ModsRepositoryImpl(context);
        }
        return instance;
    }

    @Override
    public void requestMods(final Callback callback) {
        GetModsRequest getModsRequest = new GetModsRequest(context, new GetModsRequest.Callback() {
            @Override
            public void onModsLoadSuccess(Map<Integer, MinecraftMod> mods) {
                // The map is cached before the caller is notified, so code inside the callback can
                // already use getMods or getModById.
                ModsRepositoryImpl.this.mods = mods;
                callback.onModsLoadSuccess(mods);
            }

            @Override
            public void onModsLoadError(String error) {
                callback.onModsLoadError(error);
            }
        });
        getModsRequest.execute();
    }

    @Override
    public Map<Integer, MinecraftMod> getMods() {
        return mods;
    }

    @Override
    public boolean hasMods() {
        return mods != null && !mods.isEmpty();
    }

    @Override
    public MinecraftMod getModById(int id) {
        MinecraftMod modSelected = null;
        // Returns null both when nothing is cached and when the id is not a key of the cached map.
        if(hasMods()) {
            modSelected = mods.get(id);
        }
        return modSelected;
    }
}
