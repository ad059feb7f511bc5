package com.rentenor.addonsbuilderminecraft.selectFamAdapter;

/**
 * One mob of the server catalogue, read by Gson from the keys name and fileName. fileName names
 * the mob's entity template (fileName + ".json" in the assets) and its preview images.
 */
public class MinecraftMod {

    private String name;
    private String fileName;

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
}
