/*
 * Contract for loading the mods map asynchronously through a callback, then reading the cached map
 * or a single mod by its id.
 */
package com.rentenor.addonsbuilderminecraft.selectFamAdapter;

import java.util.Map;

public interface ModsRepository {

    void requestMods(Callback callback);

    Map<Integer, MinecraftMod> getMods();

    boolean hasMods();

    MinecraftMod getModById(int id);

    interface Callback {
        void onModsLoadSuccess(Map<Integer, MinecraftMod> mods);

        void onModsLoadError(String error);
    }
}
