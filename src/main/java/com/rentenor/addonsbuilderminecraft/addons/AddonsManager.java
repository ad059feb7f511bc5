/*
 * Keeps the user's addons as one JSON array in a single file, addon.json, in the app's data
 * directory, with methods to create, read all, read one by ID, update and delete entries. Each
 * method reads the whole file into an AddonsMap[] with Gson and builds a new list in arrAddon. The
 * write methods then overwrite the whole file with that list's JSON. The read methods return maps
 * keyed by addon ID, so when two entries share an ID only the later one is kept. Errors are
 * printed and swallowed, so a caller gets no signal that a write failed, and a reader returns an
 * empty map when the file is missing or cannot be read.
 */
package com.rentenor.addonsbuilderminecraft.addons;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import org.zeroturnaround.zip.commons.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddonsManager {
    Context context;
    /**
     * These fields hold the last call's arguments. saveAddonCreatedJSON and loadAddonIDJSON use
     * intID after setting it, while the other values are read from the method parameters, which
     * shadow these fields.
     */
    Integer intID;
    String strID, strName, strDesc, strVersion;
    private List<String> mod;
    /**
     * This list is rebuilt from the file on every call, so nothing in it carries over from one
     * call to the next.
     */
    private List<AddonsMap> arrAddon;
    private  int c;

    /**
     * The JSON path is built from this constant, as /data/data/<package>/addon.json.
     * deleteAddonIDJSON instead builds the addon directory path from the activity's package name.
     */
    public String PACKAGE_NAME = "com.rentenor.addonsbuilderminecraft";

    //create new addon
    public void saveAddonCreatedJSON(Context context, String strID, String strName, String strDesc, String strVersion, List<String> mod){
        this.context = context;
        this.strID = strID;
        this.strName = strName;
        this.strDesc = strDesc;
        this.strVersion = strVersion;
        this.mod = mod;
        // A non-numeric strID throws NumberFormatException here, before the file is touched. For
        // example, "12" becomes 12.
        intID = Integer.valueOf(strID);

        Gson gson = new Gson();
        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "addon.json");
        // The new addon is added after the existing entries. Its ID is not checked against them,
        // so a duplicate ID is stored twice, and the loaders keep only the later entry.
        if(fileAddon.exists()){
            try{
                BufferedReader br = new BufferedReader(new FileReader(fileAddon));

                // fromJson returns null on an empty file. The loop below then throws, the catch
                // prints the error, and the file stays as it was.
                AddonsMap[] addonsMap = gson.fromJson(br, AddonsMap[].class);
                br.close();

                arrAddon = new ArrayList<>();

                for (int index = 0; index < addonsMap.length; index++) {
                    arrAddon.add(new AddonsMap(addonsMap[index].getID(), addonsMap[index].getName(), addonsMap[index].getDescription(), addonsMap[index].getVersion(), addonsMap[index].getMod()));
                }

                arrAddon.add(new AddonsMap(intID, strName, strDesc, strVersion, mod));
                String json = gson.toJson(arrAddon);

                //Write json file addons data
                try{
                    // FileWriter truncates the file, so the whole array, old entries included, is
                    // written again.
                    FileWriter writer = new FileWriter(fileAddon);
                    writer.write(json);
                    writer.close();
                }catch (IOException e){
                    e.printStackTrace();
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(!fileAddon.exists()){
            // When there is no file yet, it is created holding a one-element array.
            List<AddonsMap> addonsMaps = new ArrayList<>();
            addonsMaps.add(new AddonsMap(intID, strName, strDesc, strVersion, mod));
            String json = gson.toJson(addonsMaps);

            //Write json file addons data
            try{
                FileWriter writer = new FileWriter(fileAddon);
                writer.write(json);
                writer.close();
            }catch (IOException e){
                e.printStackTrace();
            }

        }
    }

    //read all addons created
    public Map<Integer, AddonsMap> loadAddonCreatedJSON(Context context){
        Gson gson = new Gson();
        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "addon.json");
        // If the file is missing or cannot be read, this map is returned empty.
        Map<Integer, AddonsMap> addonMap = new HashMap<>();

        if(fileAddon.exists()){
            try{
                BufferedReader br = new BufferedReader(new FileReader(fileAddon));

                AddonsMap[] addonsMap = gson.fromJson(br, AddonsMap[].class);
                br.close();

                arrAddon = new ArrayList<>();

                for (int index = 0; index < addonsMap.length; index++) {
                    arrAddon.add(new AddonsMap(addonsMap[index].getID(), addonsMap[index].getName(), addonsMap[index].getDescription(), addonsMap[index].getVersion(), addonsMap[index].getMod()));
                }
                // A HashMap keeps no particular order, so callers that list the addons get them in
                // the map's iteration order, not in file order.
                for (AddonsMap product : arrAddon) addonMap.put(product.getID(), product);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return addonMap;
    }

    //read addon by ID
    public Map<Integer, AddonsMap> loadAddonIDJSON(Context context, String strID){
        this.strID = strID;
        // parseInt runs outside the try, so a non-numeric strID throws to the caller.
        intID = Integer.parseInt(strID);

        Gson gson = new Gson();
        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "addon.json");
        Map<Integer, AddonsMap> addonMap = new HashMap<>();

        if(fileAddon.exists()){
            try{
                BufferedReader br = new BufferedReader(new FileReader(fileAddon));

                AddonsMap[] addonsMap = gson.fromJson(br, AddonsMap[].class);
                br.close();

                arrAddon = new ArrayList<>();

                for (int index = 0; index < addonsMap.length; index++) {
                    // equals compares the Integer values. Using == on two Integer objects would
                    // compare references and could fail for IDs above 127.
                    if(addonsMap[index].getID().equals(intID)){
                        arrAddon.add(new AddonsMap(addonsMap[index].getID(), addonsMap[index].getName(), addonsMap[index].getDescription(), addonsMap[index].getVersion(), addonsMap[index].getMod()));
                    }
                }
                // The result holds at most one entry, and is empty when no addon has the ID.
                for (AddonsMap product : arrAddon) addonMap.put(product.getID(), product);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return addonMap;
    }

    //update addon by ID
    public void updateAddonIDJSON(Context context, Integer intID,String strName, String strDesc, String strVersion, List<String>mod){
        this.context = context;
        this.intID = intID;
        this.strName = strName;
        this.strDesc = strDesc;
        this.strVersion = strVersion;

        Gson gson = new Gson();
        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "addon.json");

        if(fileAddon.exists()){
            try{
                BufferedReader br = new BufferedReader(new FileReader(fileAddon));

                AddonsMap[] addonsMap = gson.fromJson(br, AddonsMap[].class);
                br.close();

                arrAddon = new ArrayList<>();

                for (int index = 0; index < addonsMap.length; index++) {
                    if(addonsMap[index].getID().equals(intID)){
                        // The matching entry keeps its ID and its place in the array, and takes
                        // the new name, description, version and mod list. If no entry matches,
                        // the file is written back with the same content.
                        arrAddon.add(new AddonsMap(addonsMap[index].getID(), strName, strDesc, strVersion, mod));
                    }else{
                        arrAddon.add(new AddonsMap(addonsMap[index].getID(), addonsMap[index].getName(), addonsMap[index].getDescription(), addonsMap[index].getVersion(), addonsMap[index].getMod()));
                    }
                }

                String json = gson.toJson(arrAddon);

                //Write json file addons data
                try{
                    FileWriter writer = new FileWriter(fileAddon);
                    writer.write(json);
                    writer.close();
                }catch (IOException e){
                    e.printStackTrace();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //delete addon by ID
    public void deleteAddonIDJSON(Context context, Integer intID, Activity activity){
        this.context = context;
        this.intID = intID;

        Gson gson = new Gson();
        File fileAddon = new File("/data/data/" + PACKAGE_NAME + "/", "addon.json");

        if(fileAddon.exists()){

            try{
                BufferedReader br = new BufferedReader(new FileReader(fileAddon));

                AddonsMap[] addonsMap = gson.fromJson(br, AddonsMap[].class);
                br.close();

                arrAddon = new ArrayList<>();

                for (int index = 0; index < addonsMap.length; index++) {
                    // Every entry with the given ID is left out, so duplicates of that ID are
                    // removed together.
                    if(!addonsMap[index].getID().equals(intID)){
                        arrAddon.add(new AddonsMap(addonsMap[index].getID(), addonsMap[index].getName(), addonsMap[index].getDescription(), addonsMap[index].getVersion(), addonsMap[index].getMod()));
                    }
                }

                String json = gson.toJson(arrAddon);
                //Write json file addons data
                try{
                    FileWriter writer = new FileWriter(fileAddon);
                    writer.write(json);
                    writer.close();
                }catch (IOException e){
                    e.printStackTrace();
                }

                // This directory path uses the activity's package name. The directory goes with
                // all its content.
                File addonDir = new File("/data/data/" + activity.getPackageName()+"/"+intID);
                // The directory is removed even when the JSON write above failed, because that
                // failure is caught inside.
                if(addonDir.exists()){
                    // deleteQuietly removes the directory and everything in it, and ignores any
                    // errors it meets.
                    FileUtils.deleteQuietly(addonDir);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

}
