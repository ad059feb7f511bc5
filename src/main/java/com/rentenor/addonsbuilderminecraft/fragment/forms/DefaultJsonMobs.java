/*
 * Keeps one mob's editable settings in plain fields and moves them to and from a mob entity JSON
 * file, using the mapJson helper for file access and Gson for parsing. setConfigJSON picks the
 * file name and parses that file into an entity. The name comes from the repository's mod record
 * for ID_MOB, whose file is copied first, or else from MOB_NAME. setDefaultValues copies component
 * values from that entity into the fields, and callers read and change them through the getters
 * and setters. saveValues reloads the entity, rebuilds its components from the fields and writes
 * the JSON back. setConfigJSON must run before setDefaultValues, which reads the entity directly.
 */
package com.rentenor.addonsbuilderminecraft.fragment.forms;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.rentenor.addonsbuilderminecraft.mapJSON.mapJson;
import com.rentenor.addonsbuilderminecraft.selectFamAdapter.MinecraftMod;
import com.rentenor.addonsbuilderminecraft.selectFamAdapter.ModsRepositoryImpl;

import java.util.List;

public class DefaultJsonMobs {

    Gson gson;
    /**
     * Built in setConfigJSON from activity, path and ID_ADDON; it copies, loads and writes the
     * JSON files, so it stays null until setConfigJSON runs.
     */
    mapJson mapJson;
    ModsRepositoryImpl repository;
    MinecraftMod minecraftMod;
    /**
     * Parsed entity of the current file; every setConfigJSON call replaces it, and saveValues
     * makes that call too.
     */
    mapJson.Entity entity;
    /**
     * These component holders are created anew in every saveValues call and filled from the flat
     * fields, so they carry no state from one save to the next.
     */
    mapJson.MinecraftHealth minecraftHealth;
    mapJson.MinecraftMovement minecraftMovement;
    mapJson.MinecraftScale minecraftScale;
    mapJson.MinecraftTypeFamily minecraftTypeFamily;
    mapJson.MinecraftBreathable minecraftBreathable;
    mapJson.MinecraftBurnsInDaylight minecraftBurnsInDaylight;
    mapJson.MinecraftHurtWhenWet minecraftHurtWhenWet;
    mapJson.MinecraftTeleport minecraftTeleport;
    mapJson.MinecraftBehaviorMeleeAttack minecraftBehaviorMeleeAttack;
    mapJson.MinecraftBehaviorRangedAttack behaviorRangedAttack;
    mapJson.MinecraftShooter minecraftShooter;
    mapJson.MinecraftAttack minecraftAttack;
    mapJson.MinecraftBehaviorNearestAttackableTarget minecraftBehaviorNearestAttackableTarget;
    mapJson.MinecraftBehaviorFloat behaviorFloat;
    mapJson.MinecraftBehaviorPanic minecraftBehaviorPanic;
    mapJson.MinecraftBehaviorFleeSun minecraftBehaviorFleeSun;

    Activity activity;
    Context context;

    private String preview;
    /**
     * Base for pChar, which setDefaultValues completes with the file name and "1.png".
     */
    private String urlChar = "http://mobs-cdn.example/AddonsMC/mobs/char/";
    /**
     * Base name of the JSON file without the ".json" suffix, which every copy, load and write
     * appends.
     */
    private String fileName;

    private String path;
    private String pChar;
    private String ID_ADDON;
    private int ID_MOB;
    /**
     * When null, the file name comes from the repository record for ID_MOB; otherwise this value
     * is used as the file name directly.
     */
    private String MOB_NAME;

    private double health;
    private double moveSpeed;

    private double size;
    private List<String> strTypeFamily;
    private List<Integer> intTypeFamily;
    private boolean waterBreath;
    private boolean unlimited;
    /**
     * Boxed: it stays null until a loaded breathable component supplies a value, and saveValues
     * passes it on unchanged.
     */
    private Integer totalSupply;
    private boolean generatedBubbles;
    private boolean burnsDaylight;
    private boolean hurtWet;
    private boolean fireImmune;
    private boolean teleport;
    private List<Integer> teleportDistance;
    /**
     * Filled on load from the element at index 1 of the teleport cube list; saveValues writes
     * teleportDistance, not this value.
     */
    private int intDistance;
    private boolean melee;
    private double attackDMG;
    private boolean trackTarget;
    private boolean rangedAttack;
    private double attackSpeed;
    private double withinRadius;
    private double attackDistance;
    private String strAttackWeapon;
    private boolean waterFloat;
    private boolean panic;
    private boolean fleeSun;

    private List<String> strAttackFamily;
    /**
     * Priorities for the three optional behaviours; on load a priority of 0 turns the matching
     * flag off.
     */
    private int fleeSunPrio;
    private int waterFloatPrio;
    private int panicPrio;

    /**
     * Only stores its arguments; no file is read until setConfigJSON runs.
     */
    public DefaultJsonMobs(Activity activity, Context context,String ID_ADDON, int ID_MOB, String MOB_NAME, String path){

        this.activity = activity;
        this.context = context;
        this.ID_ADDON = ID_ADDON;
        this.ID_MOB = ID_MOB;
        this.MOB_NAME = MOB_NAME;
        this.path = path;

    }


    /**
     * A fresh Gson and mapJson are made on every call, and the repository lookup runs even when
     * MOB_NAME is set, though its result is read only when MOB_NAME is null.
     */
    public void setConfigJSON(){
        gson = new Gson();
        mapJson = new mapJson(activity, path, ID_ADDON);

        minecraftMod = getServerFromRepository(context,ID_MOB);

        if (MOB_NAME == null) {
            // Needs a non-null mod from the repository, since its file name is read at once; the
            // copy runs before the load below, which reads the same file name.
            fileName = minecraftMod.getFileName();
            mapJson.copyFile(fileName + ".json");
        }else{
            fileName = MOB_NAME;
        }
        // setDefaultValues treats any null component of this entity as absent.
        entity = gson.fromJson(mapJson.loadJSONFromAsset(fileName + ".json"), mapJson.Entity.class);
    }

    /**
     * Every value written comes from the fields, so they should be filled first, for example by
     * setDefaultValues, or unset ones go out as 0, false or null.
     */
    public void saveValues(String fileName) {
        this.fileName = fileName;

        // Each save reloads the entity from disk first, so the JSON is rebuilt from the fields
        // below and not from any earlier in-memory entity. The components of the switches are
        // removed first and added again below only when their flag is on, so a switch that is off
        // reads back as off.
        setConfigJSON();
        // Taken after setConfigJSON so the nulling acts on the freshly loaded entity.
        mapJson.Components components = entity.getMinecraftEntity().getComponents();
        components.setMinecraftBreathable(null);
        components.setMinecraftBurnsInDaylight(null);
        components.setMinecraftHurtWhenWet(null);
        components.setMinecraftFireImmune(null);
        components.setMinecraftTeleport(null);
        components.setMinecraftBehaviorMeleeAttack(null);
        components.setMinecraftBehaviorRangedAttack(null);
        components.setMinecraftShooter(null);
        components.setMinecraftAttack(null);
        components.setMinecraftBehaviorNearestAttackableTarget(null);
        components.setMinecraftBehaviorFloat(null);
        components.setMinecraftBehaviorPanic(null);
        components.setMinecraftBehaviorFleeSun(null);

        // New objects on each save, so no value set in an earlier save leaks into this one.
        minecraftHealth = new mapJson.MinecraftHealth();
        minecraftMovement = new mapJson.MinecraftMovement();
        minecraftScale = new mapJson.MinecraftScale();
        minecraftTypeFamily = new mapJson.MinecraftTypeFamily();
        minecraftBreathable = new mapJson.MinecraftBreathable();
        minecraftBurnsInDaylight = new mapJson.MinecraftBurnsInDaylight();
        minecraftHurtWhenWet = new mapJson.MinecraftHurtWhenWet();
        minecraftTeleport = new mapJson.MinecraftTeleport();
        minecraftBehaviorMeleeAttack = new mapJson.MinecraftBehaviorMeleeAttack();
        behaviorRangedAttack = new mapJson.MinecraftBehaviorRangedAttack();
        minecraftShooter = new mapJson.MinecraftShooter();
        minecraftAttack = new mapJson.MinecraftAttack();
        minecraftBehaviorNearestAttackableTarget = new mapJson.MinecraftBehaviorNearestAttackableTarget();
        behaviorFloat = new mapJson.MinecraftBehaviorFloat();
        minecraftBehaviorPanic = new mapJson.MinecraftBehaviorPanic();
        minecraftBehaviorFleeSun = new mapJson.MinecraftBehaviorFleeSun();

        // Health is written as both current and max, and setDefaultValues reads max back; for
        // example 20.0 gives value 20.0 and max 20.0.
        minecraftHealth.setValue(health);
        minecraftHealth.setMax(health);
        entity.getMinecraftEntity().getComponents().setMinecraftHealth(minecraftHealth);

        minecraftMovement.setValue(moveSpeed);
        // Max is twice the set speed, for example 0.25 gives max 0.5; only value is read back on
        // load, so the max is recomputed on every save.
        minecraftMovement.setMax(moveSpeed * 2);
        entity.getMinecraftEntity().getComponents().setMinecraftMovement(minecraftMovement);

        // Size was forced to 1.0 on load when missing or 0.0, so a loaded mob writes a scale of 0
        // only if setSize(0) is called.
        minecraftScale.setValue(size);
        entity.getMinecraftEntity().getComponents().setMinecraftScale(minecraftScale);

        // Unlike the switch components below, health, movement, scale and family are set on every
        // save, whatever their values.
        minecraftTypeFamily.setFamily(strTypeFamily);
        entity.getMinecraftEntity().getComponents().setMinecraftTypeFamily(minecraftTypeFamily);

        if (waterBreath){

            // With unlimited on, no total supply is set, so the component keeps whatever the new
            // object holds for it.
            if (!unlimited) {
                minecraftBreathable.setTotalSupply(totalSupply);
            }

            minecraftBreathable.setGeneratesBubbles(generatedBubbles);

            entity.getMinecraftEntity().getComponents().setMinecraftBreathable(minecraftBreathable);

        }

        // The component carries no values; its presence alone marks the mob, and setDefaultValues
        // reads it back by a null check.
        if (burnsDaylight)
            entity.getMinecraftEntity().getComponents().setMinecraftBurnsInDaylight(minecraftBurnsInDaylight);

        if (hurtWet) {
            // Only reached when hurtWet is true, so the written value is always true.
            minecraftHurtWhenWet.setValue(hurtWet);
            entity.getMinecraftEntity().getComponents().setMinecraftHurtWhenWet(minecraftHurtWhenWet);
        }


        // Set only when true; a false flag leaves the component removed.
        if (fireImmune)
            entity.getMinecraftEntity().getComponents().setMinecraftFireImmune(fireImmune);

        if (teleport){
            minecraftTeleport.setRandomTeleports(teleport);
            // The list is written as given; setDefaultValues later reads its element at index 1
            // into intDistance.
            minecraftTeleport.setRandomTeleportCube(teleportDistance);
            entity.getMinecraftEntity().getComponents().setMinecraftTeleport(minecraftTeleport);
        }


        if (melee){

            minecraftBehaviorMeleeAttack.setTrackTarget(trackTarget);

            entity.getMinecraftEntity().getComponents().setMinecraftBehaviorMeleeAttack(minecraftBehaviorMeleeAttack);

        }


        if (rangedAttack){

            // Min and max intervals both get attackSpeed, so the interval is fixed; for example
            // 2.0 gives min 2.0 and max 2.0, and load reads max back.
            behaviorRangedAttack.setAttackIntervalMin(attackSpeed);
            behaviorRangedAttack.setAttackIntervalMax(attackSpeed);
            behaviorRangedAttack.setAttackRadius(attackDistance);

            entity.getMinecraftEntity().getComponents().setMinecraftBehaviorRangedAttack(behaviorRangedAttack);

            // The shooter is added only with the ranged behaviour, so turning rangedAttack off
            // drops both.
            minecraftShooter.setType(strAttackWeapon);

            entity.getMinecraftEntity().getComponents().setMinecraftShooter(minecraftShooter);

        }

        // Either attack kind adds the damage and target components, so one damage value serves
        // melee and ranged alike.
        if (melee || rangedAttack){
            minecraftAttack.setDamage(attackDMG);

            // The target radius is a fixed 28.0 on every save.
            minecraftBehaviorNearestAttackableTarget.setWithinRadius(28.0);

            entity.getMinecraftEntity().getComponents().setMinecraftAttack(minecraftAttack);

            entity.getMinecraftEntity().getComponents().setMinecraftBehaviorNearestAttackableTarget(minecraftBehaviorNearestAttackableTarget);
        }


        if (waterFloat){

            // A priority of 0 written here reads back as off on the next load, even with
            // waterFloat on.
            behaviorFloat.setPriority(waterFloatPrio);
            entity.getMinecraftEntity().getComponents().setMinecraftBehaviorFloat(behaviorFloat);

        }

        if (panic){

            // The same zero rule holds on reload: panic on with panicPrio 0 writes the behaviour,
            // but setDefaultValues then sets panic false.
            minecraftBehaviorPanic.setPriority(panicPrio);

            entity.getMinecraftEntity().getComponents().setMinecraftBehaviorPanic(minecraftBehaviorPanic);

        }

        if (fleeSun){

            // A fleeSunPrio of 0 makes the next load report fleeSun as off.
            minecraftBehaviorFleeSun.setPriority(fleeSunPrio);

            entity.getMinecraftEntity().getComponents().setMinecraftBehaviorFleeSun(minecraftBehaviorFleeSun);

        }

        // Serialized from the entity as loaded and changed, so entity fields this class does not
        // set keep their loaded values.
        String jsonObject = gson.toJson(entity);

        // fileName here is the value setConfigJSON assigned during the reload above.
        mapJson.writeJSON(fileName + ".json", jsonObject);
    }

    /**
     * Call after setConfigJSON. Most fields are assigned only when their component exists and
     * otherwise keep earlier values; size, burnsDaylight, waterFloat, panic and fleeSun are set in
     * both cases.
     */
    public void setDefaultValues() throws Exception {

        // Both image addresses are built from fileName plus "1.png", so they follow the name
        // setConfigJSON chose.
        preview = "http://mobs-cdn.example/AddonsMC/mobs/preview/" + fileName + "1.png";
        pChar = urlChar + fileName + "1.png";


        //HEALTH
        if (entity.getMinecraftEntity().getComponents().getMinecraftHealth() != null) {
            // Max is read, not value; saveValues writes both from this one number.
            health = entity.getMinecraftEntity().getComponents().getMinecraftHealth().getMax();
        }

        //MOVE_SPEED
        if (entity.getMinecraftEntity().getComponents().getMinecraftMovement() != null) {
            moveSpeed = entity.getMinecraftEntity().getComponents().getMinecraftMovement().getValue();
        }

        //SIZE
        if (entity.getMinecraftEntity().getComponents().getMinecraftScale() != null) {
            size = entity.getMinecraftEntity().getComponents().getMinecraftScale().getValue();
            // A scale of 0.0 is treated like a missing one and becomes 1.0.
            if (size == 0.0) {
                size = 1.0;
            }
        } else {
            size = 1.0;
        }

        //TYPE_FAMILY
        if (entity.getMinecraftEntity().getComponents().getMinecraftTypeFamily() != null) {
            strTypeFamily = entity.getMinecraftEntity().getComponents().getMinecraftTypeFamily().getFamily();
        }

        //BREATHABLE
        if (entity.getMinecraftEntity().getComponents().getMinecraftBreathable() != null) {

            // The component's presence alone turns waterBreath on; unlimited is not read from the
            // file.
            waterBreath = true;

            if (entity.getMinecraftEntity().getComponents().getMinecraftBreathable().getTotalSupply() != null) {
                // Only a non-null supply replaces the field, so a component without one leaves
                // totalSupply as it was.
                totalSupply = entity.getMinecraftEntity().getComponents().getMinecraftBreathable().getTotalSupply();
            }
            if (entity.getMinecraftEntity().getComponents().getMinecraftBreathable().getGeneratesBubbles() != null) {
                generatedBubbles = entity.getMinecraftEntity().getComponents().getMinecraftBreathable().getGeneratesBubbles();
            }
        }

        if (entity.getMinecraftEntity().getComponents().getMinecraftBurnsInDaylight() != null) {
            burnsDaylight = true;
        } else {
            burnsDaylight = false;
        }

        //HURT_WHEN_WET
        if (entity.getMinecraftEntity().getComponents().getMinecraftHurtWhenWet() != null) {
            // hurtWet takes the stored value, so a component holding false reads as off, and the
            // next save then drops the component.
            hurtWet = entity.getMinecraftEntity().getComponents().getMinecraftHurtWhenWet().getValue();
        }

        //FIRE_IMMUNE
        if (entity.getMinecraftEntity().getComponents().getMinecraftFireImmune() != null) {
            fireImmune = entity.getMinecraftEntity().getComponents().getMinecraftFireImmune();
        }


        //RANDOM_TELEPORT
        if (entity.getMinecraftEntity().getComponents().getMinecraftTeleport() != null) {

            // The flag comes from the stored value, not from the component's presence;
            // teleportDistance is read only when it is true.
            teleport = entity.getMinecraftEntity().getComponents().getMinecraftTeleport().getRandomTeleports();

            if (teleport){

                teleportDistance = entity.getMinecraftEntity().getComponents().getMinecraftTeleport().getRandomTeleportCube();
                // Needs a cube list with at least two elements; get(1) throws
                // IndexOutOfBoundsException on a shorter list.
                intDistance = teleportDistance.get(1);


            }
        }


        //MELEE_ATTACK
        if (entity.getMinecraftEntity().getComponents().getMinecraftBehaviorMeleeAttack() != null) {

            melee = true;

            trackTarget = entity.getMinecraftEntity().getComponents().getMinecraftBehaviorMeleeAttack().getTrackTarget();

        }

        //RANGED_ATTACK
        if (entity.getMinecraftEntity().getComponents().getMinecraftBehaviorRangedAttack() != null) {

            rangedAttack = true;

            // The max interval stands for attackSpeed, since saveValues writes min and max equal.
            attackSpeed = entity.getMinecraftEntity().getComponents().getMinecraftBehaviorRangedAttack().getAttackIntervalMax();
            attackDistance = entity.getMinecraftEntity().getComponents().getMinecraftBehaviorRangedAttack().getAttackRadius();

            // A missing shooter leaves strAttackWeapon as it was.
            if (entity.getMinecraftEntity().getComponents().getMinecraftShooter() != null) {
                strAttackWeapon = entity.getMinecraftEntity().getComponents().getMinecraftShooter().getType();
            }

        }

        //ATTACK
        if (entity.getMinecraftEntity().getComponents().getMinecraftBehaviorMeleeAttack() != null
                || entity.getMinecraftEntity().getComponents().getMinecraftBehaviorRangedAttack() != null) {
            // Damage is read only when an attack behaviour exists, matching saveValues, which
            // writes the attack component only with melee or ranged on.
            if (entity.getMinecraftEntity().getComponents().getMinecraftAttack() != null) {
                attackDMG = entity.getMinecraftEntity().getComponents().getMinecraftAttack().getDamage();
            }
        }

        //WATER_FLOAT
        if (entity.getMinecraftEntity().getComponents().getMinecraftBehaviorFloat() != null) {

            // A float priority of 0 counts as disabled. The priority is kept, so a save writes it
            // back unless its setter is called.
            waterFloatPrio = entity.getMinecraftEntity().getComponents().getMinecraftBehaviorFloat().getPriority();
            if (entity.getMinecraftEntity().getComponents().getMinecraftBehaviorFloat().getPriority() == 0) {
                waterFloat = false;
            } else {
                waterFloat = true;
            }

        } else {
            waterFloat = false;
        }

        //PANIC
        if (entity.getMinecraftEntity().getComponents().getMinecraftBehaviorPanic() != null) {

            // panicPrio is kept even when 0, so turning panic on without setPanicPrio writes 0,
            // and the next load reads panic as off.
            panicPrio = entity.getMinecraftEntity().getComponents().getMinecraftBehaviorPanic().getPriority();
            if (entity.getMinecraftEntity().getComponents().getMinecraftBehaviorPanic().getPriority() == 0) {
                panic = false;
            } else {
                panic = true;
            }

        } else {
            panic = false;
        }

        //FLEE_SUN
        if (entity.getMinecraftEntity().getComponents().getMinecraftBehaviorFleeSun() != null) {

            // Same pattern as panic: a stored priority of 2 gives fleeSun true and fleeSunPrio 2.
            fleeSunPrio = entity.getMinecraftEntity().getComponents().getMinecraftBehaviorFleeSun().getPriority();
            if (entity.getMinecraftEntity().getComponents().getMinecraftBehaviorFleeSun().getPriority() == 0) {
                fleeSun = false;
            } else {
                fleeSun = true;
            }

        } else {
            fleeSun = false;
        }

    }

    /**
     * Fetches the mod record for ID_MOB from the repository singleton and keeps that instance in
     * the repository field.
     */
    private MinecraftMod getServerFromRepository(Context context, int ID_MOB){

        repository = ModsRepositoryImpl.getInstance(context);

        return repository.getModById(ID_MOB);
    }

    /**
     * Null until setConfigJSON, setFileName or saveValues assigns it.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Changing it does not reload the file; setConfigJSON, also run by saveValues, sets it again.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }


    public String getpChar() {
        return pChar;
    }

    public void setpChar(String pChar) {
        this.pChar = pChar;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Becomes both value and max on the next save.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public double getMoveSpeed() {
        return moveSpeed;
    }

    /**
     * The next save writes this as value and twice it as max, for example 0.3 gives max 0.6.
     */
    public void setMoveSpeed(double moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public double getSize() {
        return size;
    }

    /**
     * Written as given; only the next load maps 0.0 to 1.0.
     */
    public void setSize(double size) {
        this.size = size;
    }

    public List<String> getStrTypeFamily() {
        return strTypeFamily;
    }

    public void setStrTypeFamily(List<String> strTypeFamily) {
        this.strTypeFamily = strTypeFamily;
    }

    public List<Integer> getIntTypeFamily() {
        return intTypeFamily;
    }

    public void setIntTypeFamily(List<Integer> intTypeFamily) {
        this.intTypeFamily = intTypeFamily;
    }

    public boolean isWaterBreath() {
        return waterBreath;
    }

    public void setWaterBreath(boolean waterBreath) {
        this.waterBreath = waterBreath;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    /**
     * When true with waterBreath on, the next save sets no total supply.
     */
    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public Integer getTotalSupply() {
        return totalSupply;
    }

    /**
     * Ignored on save while unlimited is true or waterBreath is false.
     */
    public void setTotalSupply(Integer totalSupply) {
        this.totalSupply = totalSupply;
    }

    public boolean isGeneratedBubbles() {
        return generatedBubbles;
    }

    public void setGeneratedBubbles(boolean generatedBubbles) {
        this.generatedBubbles = generatedBubbles;
    }

    public boolean isBurnsDaylight() {
        return burnsDaylight;
    }

    public void setBurnsDaylight(boolean burnsDaylight) {
        this.burnsDaylight = burnsDaylight;
    }

    public boolean isHurtWet() {
        return hurtWet;
    }

    public void setHurtWet(boolean hurtWet) {
        this.hurtWet = hurtWet;
    }

    public boolean isFireImmune() {
        return fireImmune;
    }

    public void setFireImmune(boolean fireImmune) {
        this.fireImmune = fireImmune;
    }

    public boolean isTeleport() {
        return teleport;
    }

    /**
     * The teleport component is written only when true, with teleportDistance as the cube.
     */
    public void setTeleport(boolean teleport) {
        this.teleport = teleport;
    }

    public List<Integer> getTeleportDistance() {
        return teleportDistance;
    }

    public void setTeleportDistance(List<Integer> teleportDistance) {
        this.teleportDistance = teleportDistance;
    }

    public int getIntDistance() {
        return intDistance;
    }

    /**
     * saveValues writes teleportDistance, not this value, so changing it alone leaves the saved
     * cube as it was.
     */
    public void setIntDistance(int intDistance) {
        this.intDistance = intDistance;
    }

    public boolean isMelee() {
        return melee;
    }

    public void setMelee(boolean melee) {
        this.melee = melee;
    }

    public double getAttackDMG() {
        return attackDMG;
    }

    /**
     * Written only when melee or rangedAttack is on.
     */
    public void setAttackDMG(double attackDMG) {
        this.attackDMG = attackDMG;
    }

    public boolean isTrackTarget() {
        return trackTarget;
    }

    /**
     * Written only with melee on.
     */
    public void setTrackTarget(boolean trackTarget) {
        this.trackTarget = trackTarget;
    }

    public boolean isRangedAttack() {
        return rangedAttack;
    }

    public void setRangedAttack(boolean rangedAttack) {
        this.rangedAttack = rangedAttack;
    }

    public double getAttackSpeed() {
        return attackSpeed;
    }

    /**
     * Becomes both the min and max attack interval on save.
     */
    public void setAttackSpeed(double attackSpeed) {
        this.attackSpeed = attackSpeed;
    }

    public double getAttackDistance() {
        return attackDistance;
    }

    /**
     * Saved as the ranged attack radius, only with rangedAttack on.
     */
    public void setAttackDistance(double attackDistance) {
        this.attackDistance = attackDistance;
    }

    public String getStrAttackWeapon() {
        return strAttackWeapon;
    }

    /**
     * Saved as the shooter type, only with rangedAttack on.
     */
    public void setStrAttackWeapon(String strAttackWeapon) {
        this.strAttackWeapon = strAttackWeapon;
    }

    public double getWithinRadius() {
        return withinRadius;
    }

    public void setWithinRadius(double withinRadius) {
        this.withinRadius = withinRadius;
    }

    public List<String> getStrAttackFamily() {
        return strAttackFamily;
    }

    public void setStrAttackFamily(List<String> strAttackFamily) {
        this.strAttackFamily = strAttackFamily;
    }

    public boolean isWaterFloat() {
        return waterFloat;
    }

    public void setWaterFloat(boolean waterFloat) {
        this.waterFloat = waterFloat;
    }

    public boolean isPanic() {
        return panic;
    }

    public void setPanic(boolean panic) {
        this.panic = panic;
    }


    public boolean isFleeSun() {
        return fleeSun;
    }

    public void setFleeSun(boolean fleeSun) {
        this.fleeSun = fleeSun;
    }

    public int getFleeSunPrio() {
        return fleeSunPrio;
    }

    /**
     * A value of 0 saved here reads back with fleeSun off.
     */
    public void setFleeSunPrio(int fleeSunPrio) {
        this.fleeSunPrio = fleeSunPrio;
    }

    public int getWaterFloatPrio() {
        return waterFloatPrio;
    }

    /**
     * A value of 0 saved here reads back with waterFloat off.
     */
    public void setWaterFloatPrio(int waterFloatPrio) {
        this.waterFloatPrio = waterFloatPrio;
    }

    public int getPanicPrio() {
        return panicPrio;
    }

    /**
     * A value of 0 saved here reads back with panic off.
     */
    public void setPanicPrio(int panicPrio) {
        this.panicPrio = panicPrio;
    }

}
