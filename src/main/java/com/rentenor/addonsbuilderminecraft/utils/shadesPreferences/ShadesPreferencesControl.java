/*
 * Thin wrapper over SharedPreferences that stores one int per key inside a named private
 * preferences file; writes and reads take the same file-name and key pair.
 */
package com.rentenor.addonsbuilderminecraft.utils.shadesPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ShadesPreferencesControl {

    //Variables
    Context context;

    public ShadesPreferencesControl(Context context){
        this.context = context;

    }

    /**
     * apply() persists in the background but updates memory immediately, so a ShadesReadInt call
     * right after with the same names returns nShade.
     */
    public void ShadesWrite(String shades, String typpeShades, int nShade){

        SharedPreferences prefs = context.getSharedPreferences(shades, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(typpeShades, nShade);
        editor.apply();

    }

    /**
     * Returns 0 when the file or key was never written, so a stored 0 and a missing value cannot
     * be told apart.
     */
    public int ShadesReadInt(String shades, String typpeShades){
        int currentShadesInt;
        SharedPreferences prfs = context.getSharedPreferences(shades, Context.MODE_PRIVATE);
        currentShadesInt = prfs.getInt(typpeShades, 0);

        return currentShadesInt;
    }

}
