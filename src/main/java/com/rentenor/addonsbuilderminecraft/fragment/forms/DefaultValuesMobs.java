/*
 * Supplies a preset of mob attributes: setDefaultValuesMob picks the preset by id and writes it
 * into the fields, and the getters then read those values back. Ids 1 and 2 each fill every
 * attribute field, and the two differ only in preview image, type-family number and type-family
 * name. Any other id assigns no attribute field, so those fields keep their earlier values, or
 * Java defaults (0, false, null) on a fresh object. Call setDefaultValuesMob before any getter.
 */
package com.rentenor.addonsbuilderminecraft.fragment.forms;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

public class DefaultValuesMobs {
    Activity activity;
    /**
     * Prefix for preview images; each preset appends a file name, as in url + "pig1.png".
     */
    private String url = "http://addons.example/AddonsMC/mobs/preview/";

    private String preview;
    private double health, moveSpeed, size;
    /**
     * Set together with intTypeFamily; each preset puts exactly one entry in each of the two
     * lists.
     */
    private ArrayList<String> strTypeFamily;
    private ArrayList<Integer> intTypeFamily;
    private boolean waterBreath, unlimited, generatedBubbles, burnsDaylight, hurtWet,
            fireImmune, teleport;
    private int teleportDistance;
    private double totalSupply;
    private boolean melee;
    private double attackDMG;
    private boolean trackTarget, rangedAttack;
    private double attackSpeed, attackDistance;
    private int intAttackWeapon, withinRadius;
    /**
     * Set together with intAttackFamily; both presets use one entry each, the name "player" and
     * the number 32.
     */
    private ArrayList<String> strAttackFamily;
    private ArrayList<Integer> intAttackFamily;
    private boolean waterFloat, panic, fleeSun;

    /**
     * Holds the last id passed in, even an id that matches no preset.
     */
    private int mobID;

    /**
     * Overwrites every attribute field for ids 1 and 2. Because both lists are rebuilt on each
     * call, lists returned before the call are not changed by it.
     */
    public void setDefaultValuesMob(int id, Activity act) {
        mobID = id;
        activity = act;
        switch (mobID) {
            case 1:
                preview = url + "pig1.png";
                health = 10;
                moveSpeed = 0.25;
                size = 1;
                // Arrays.asList gives a fixed-size view, and copying it into a new ArrayList makes
                // a list that can grow or shrink.
                intTypeFamily = new ArrayList<>(Arrays.asList(30));
                strTypeFamily = new ArrayList<>(Arrays.asList("pig"));
                waterBreath = false;
                unlimited = false;
                totalSupply = 20;
                generatedBubbles = false;
                burnsDaylight = false;
                hurtWet = false;
                fireImmune = false;
                teleport = false;
                teleportDistance = 32;
                melee = false;
                attackDMG = 1;
                trackTarget = false;
                rangedAttack = false;
                attackSpeed = 1;
                attackDistance = 15;
                intAttackWeapon = 0;
                withinRadius = 12;
                intAttackFamily = new ArrayList<>(Arrays.asList(32));
                strAttackFamily = new ArrayList<>(Arrays.asList("player"));
                waterFloat = true;
                panic = true;
                fleeSun = false;
                break;
            // Same as case 1 except the preview file and the type family, which is 9 with the name
            // "cow".
            case 2:
                preview = url + "cow1.png";
                health = 10;
                moveSpeed = 0.25;
                size = 1;
                intTypeFamily = new ArrayList<>(Arrays.asList(9));
                strTypeFamily = new ArrayList<>(Arrays.asList("cow"));
                waterBreath = false;
                unlimited = false;
                totalSupply = 20;
                generatedBubbles = false;
                burnsDaylight = false;
                hurtWet = false;
                fireImmune = false;
                teleport = false;
                teleportDistance = 32;
                melee = false;
                attackDMG = 1;
                trackTarget = false;
                rangedAttack = false;
                attackSpeed = 1;
                attackDistance = 15;
                intAttackWeapon = 0;
                withinRadius = 12;
                intAttackFamily = new ArrayList<>(Arrays.asList(32));
                strAttackFamily = new ArrayList<>(Arrays.asList("player"));
                waterFloat = true;
                panic = true;
                fleeSun = false;
                break;

        }
    }

    public String getPreview() {
        return preview;
    }

    public double getHealth() {
        return health;
    }

    public double getMoveSpeed() {
        return moveSpeed;
    }

    public double getSize() {
        return size;
    }

    /**
     * Returns the stored list itself, so a caller's edits show up in later getter calls until the
     * next setDefaultValuesMob.
     */
    public ArrayList<String> getStrTypeFamily() {
        return strTypeFamily;
    }

    public ArrayList<Integer> getIntTypeFamily() {
        return intTypeFamily;
    }

    public boolean isWaterBreath() {
        return waterBreath;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public double getTotalSupply() {
        return totalSupply;
    }

    public boolean isGeneratedBubbles() {
        return generatedBubbles;
    }

    public boolean isBurnsDaylight() {
        return burnsDaylight;
    }

    public boolean isHurtWet() {
        return hurtWet;
    }

    public boolean isFireImmune() {
        return fireImmune;
    }

    public boolean isTeleport() {
        return teleport;
    }

    public int getTeleportDistance() {
        return teleportDistance;
    }

    public boolean isMelee() {
        return melee;
    }

    public double getAttackDMG() {
        return attackDMG;
    }

    public boolean isTrackTarget() {
        return trackTarget;
    }

    public boolean isRangedAttack() {
        return rangedAttack;
    }

    public double getAttackSpeed() {
        return attackSpeed;
    }

    public double getAttackDistance() {
        return attackDistance;
    }

    public int getIntAttackWeapon() {
        return intAttackWeapon;
    }

    public int getWithinRadius() {
        return withinRadius;
    }

    public ArrayList<String> getStrAttackFamily() {
        return strAttackFamily;
    }

    public ArrayList<Integer> getIntAttackFamily() {
        return intAttackFamily;
    }

    public boolean isWaterFloat() {
        return waterFloat;
    }

    public boolean isPanic() {
        return panic;
    }

    public boolean isFleeSun() {
        return fleeSun;
    }
}
