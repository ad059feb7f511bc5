package com.rentenor.addonsbuilderminecraft.mapJSON;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.zeroturnaround.zip.commons.IOUtils;

/**
 * Like mapJson, but on the root of one pack of the add-on:
 * /data/data/<package>/<ID_ADDON>/<ID_ADDON>_<type>/, type being "behaviour" or "resource".
 */
public class manifestJson {
    String ID_ADDON;
    Activity activity;

    public manifestJson(Activity activity, String ID_ADDON) {
        this.activity = activity;
        this.ID_ADDON = ID_ADDON;
    }

    /**
     * Copies the asset to the same name in the pack folder, overwriting it. Failures are only
     * logged; the folder must already exist.
     */
    public void copyFile(String filename, String type) {
        AssetManager assetManager = activity.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            String packDir = "/data/data/" + activity.getPackageName() + "/" + ID_ADDON + "/" + ID_ADDON + "_" + type + "/";
            String newFileName = packDir + filename;

            out = new FileOutputStream(newFileName);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            in.close();

            out.flush();
            out.close();

        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            // On a failure the streams that were opened are closed here
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * As in mapJson, this reads the copy in the pack folder, not the asset. Null when it can't be
     * read.
     */
    public String loadJSONFromAsset(String filename, String type) {
        String json = null;
        try {
            String packDir = "/data/data/" + activity.getPackageName() + "/" + ID_ADDON + "/" + ID_ADDON + "_" + type + "/";
            File file = new File(packDir + filename);
            InputStream is = new FileInputStream(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Replaces the whole file in the pack folder with content.
     */
    public void writeJSON(String filename, String content, String type) {
        try {
            String packDir = "/data/data/" + activity.getPackageName() + "/" + ID_ADDON + "/" + ID_ADDON + "_" + type + "/";
            File newFile = new File(packDir + filename);
            FileWriter writer = new FileWriter(newFile);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * pack_manifest.json: everything sits under header.
     */
    public static class ManifestEntity {

        @Expose
        @SerializedName("header")
        private Header header;

        public void setHeader(Header header) {
            this.header = header;
        }

    }

    public static class Header {

        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("packs_version")
        private String packsVersion;
        @Expose
        @SerializedName("pack_id")
        private String packId;
        @Expose
        @SerializedName("modules")
        private List<Module> modules = null;

        public void setName(String name) {
            this.name = name;
        }

        public void setPacksVersion(String packsVersion) {
            this.packsVersion = packsVersion;
        }

        public void setPackId(String packId) {
            this.packId = packId;
        }

        public void setModules(List<Module> modules) {
            this.modules = modules;
        }

    }

    /**
     * One module of the pack; type is "data" for a behaviour pack, "resources" for a resource
     * pack.
     */
    public static class Module {

        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("version")
        private String version;
        @Expose
        @SerializedName("uuid")
        private String uuid;
        @Expose
        @SerializedName("type")
        private String type;

        public void setDescription(String description) {
            this.description = description;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
