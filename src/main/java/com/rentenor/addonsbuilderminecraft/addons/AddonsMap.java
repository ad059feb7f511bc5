package com.rentenor.addonsbuilderminecraft.addons;

import java.util.List;

/**
 * One entry of addon.json. Gson reads and writes the fields by name, so the keys in the file are
 * ID, name, description, version and mod.
 */
public class AddonsMap {
    Integer ID;
    String name;
    String description;
    String version;
    List<String> mod;

    public AddonsMap(Integer ID, String name, String description, String version, List<String> mod) {
        this.ID = ID;
        this.name = name;
        this.description = description;
        this.version = version;
        this.mod = mod;
    }

    public Integer getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getMod() {
        return mod;
    }
}
