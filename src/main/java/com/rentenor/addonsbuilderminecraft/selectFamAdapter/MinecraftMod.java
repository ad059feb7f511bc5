package com.rentenor.addonsbuilderminecraft.selectFamAdapter;

/**
 * One mob of the server catalogue, read by Gson from the keys name, fileName and skins. fileName
 * names the mob's entity template (fileName + ".json" in the assets) and its preview images;
 * skins is how many skin images (fileName + "1.png" up to skins) the skin grid shows.
 */
public class MinecraftMod {

    private String name;
    private String fileName;
    private int skins;

    public MinecraftMod(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public int getSkins() {
        return skins;
    }
}
