/*
 * Copies an entity JSON file from the app's assets into a per-addon entities folder on internal
 * storage, reads that file back as text, and writes edited text over it. It also declares nested
 * Gson model classes that mirror the same entity JSON. All three file methods build the same
 * directory, /data/data/<package>/<ID_ADDON>/<ID_ADDON>_behaviour/entities/, from the Activity and
 * ID_ADDON given to the constructor. A file placed by copyFile is therefore the one
 * loadJSONFromAsset reads and writeJSON replaces. The file methods exchange plain Strings, and the
 * models hold only fields with getters and setters, so converting between text and the model tree
 * is a separate Gson step. The tree starts at Entity, which holds MinecraftEntity with its
 * component_groups, components and events.
 */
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
 * Holds the Activity and addon id that the file methods need. Every nested type is static, so Gson
 * can create its instances without an enclosing mapJson object.
 */
public class mapJson {
    String path;
    /**
     * Used twice in every entities path: once as the addon folder and once as the prefix of its
     * _behaviour folder. For example, the id "a1" gives
     * /data/data/<package>/a1/a1_behaviour/entities/.
     */
    String ID_ADDON;
    String filename;
    /**
     * Supplies the AssetManager in copyFile and the package name in all three path builders. If it
     * is null, each file method throws NullPointerException to its caller. copyFile reads it
     * before its try, and the other two catch only IOException.
     */
    Activity activity;

    /**
     * Stores the references as given, with no checks, so the Activity must still be usable
     * whenever a file method runs.
     */
    public mapJson(Activity activity, String path, String ID_ADDON) {
        this.activity=activity;
        this.path=path;
        this.ID_ADDON=ID_ADDON;
    }

    /**
     * Streams the asset named filename into the entities folder under the same name, replacing any
     * file already there. Any failure is logged and swallowed, so the caller gets no signal that
     * the copy did not happen, and a later loadJSONFromAsset then sees the old file or none.
     */
    public void copyFile(String filename) {
        // Sits outside the try, so an exception thrown while getting the AssetManager reaches the
        // caller instead of the log.
        AssetManager assetManager = activity.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            // filename serves both as the asset path and as the name under entities. An asset in a
            // subfolder, such as "mobs/pig.json", therefore needs a matching mobs folder under
            // entities, or opening the output fails.
            String entitiesDir = "/data/data/" + activity.getPackageName() + "/"+ ID_ADDON +"/"+ ID_ADDON +"_behaviour" + "/entities/";
            // The same directory string is rebuilt in each of the three methods. Editing one copy
            // alone would make the methods disagree on where the file lives.
            String newFileName = entitiesDir + filename;

            // FileOutputStream creates or truncates the file but never its parent folders. If the
            // entities folder does not exist yet, this throws FileNotFoundException, which the
            // catch below logs.
            out = new FileOutputStream(newFileName);

            // Copies in 1024-byte chunks. A 2500-byte asset takes reads of 1024, 1024 and 452
            // bytes, then read returns -1 and the loop stops. An empty asset returns -1 at once
            // and leaves an empty file.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Writes only the count just read, so the short last chunk is not padded with
                // leftover bytes from the previous, fuller read.
                out.write(buffer, 0, read);
            }

            // On the normal path the streams are closed here, before the finally block closes them
            // once more.
            in.close();

            out.flush();
            out.close();


        } catch (Exception e) {
            // Only the message text is logged under the tag "tag", not the stack trace, so the log
            // shows no location of the failure.
            Log.e("tag", e.getMessage());
        } finally {
            // On a failure the streams that were opened are closed here
            IOUtils.closeQuietly(in);
            // When assetManager.open threw, both in and out are still null here. When the asset
            // opened but the destination could not be created, only out is null, so these calls
            // can receive null.
            IOUtils.closeQuietly(out);
        }
    }
    /**
     * Despite its name, it reads from internal storage, not from assets. It loads the file of that
     * name under the entities folder and decodes it as UTF-8. It returns null on any IOException,
     * including FileNotFoundException when neither copyFile nor writeJSON has created the file
     * yet. An empty file gives an empty String rather than null.
     */
    public String loadJSONFromAsset(String filename )  {
        String json = null;
        try {
            String entitiesDir = "/data/data/" + activity.getPackageName() + "/"+ ID_ADDON +"/"+ ID_ADDON +"_behaviour" + "/entities/";
            File file = new File(entitiesDir+filename);
            InputStream is = new FileInputStream(file);
            // The buffer length comes from available(), and a single read call fills it. For a
            // 3000-byte file this means one 3000-byte buffer read in one call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decodes as UTF-8, which matches what writeJSON produces, because FileWriter uses the
            // platform default charset, and on Android that is UTF-8.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            // The trace goes to standard error and null is returned, so a caller must check for
            // null before handing the result to a parser.
            ex.printStackTrace();
            return null;
        }
        return json;

    }
    /**
     * Replaces the whole file under the entities folder with content. FileWriter creates a missing
     * file but not missing folders. Any IOException is printed and swallowed, so the caller cannot
     * tell whether the write happened.
     */
    public void  writeJSON(String filename, String content) {
        try {
            String entitiesDir = "/data/data/" + activity.getPackageName() + "/"+ ID_ADDON +"/"+ ID_ADDON +"_behaviour" + "/entities/";
            File newFile = new File(entitiesDir+filename);
            // Without an append flag, FileWriter starts from an empty file. New content shorter
            // than the old text therefore leaves no tail of the older text behind.
            FileWriter writer = new FileWriter(newFile);
            // A null content makes write throw NullPointerException, which this catch does not
            // handle, so it reaches the caller.
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Body of the remove object in minecraft:on_unleash. component_groups is a list of group names
     * held as plain strings, and nothing here checks that they match keys of ComponentGroups.
     */
    public static class OnUnleashRemove {

        @Expose
        @SerializedName("component_groups")
        private List<String> componentGroups = null;

        /**
         * Returns the stored list itself, not a copy, so changes made through it appear when the
         * model is written out again.
         */
        public List<String> getComponentGroups() {
            return componentGroups;
        }

        /**
         * Keeps the caller's list by reference. Passing null makes Gson, with its default of
         * skipping nulls, leave component_groups out of the output.
         */
        public void setComponentGroups(List<String> componentGroups) {
            this.componentGroups = componentGroups;
        }

    }

    /**
     * Same shape as OnUnleashRemove but a distinct class, used only by the remove key of
     * MinecraftOnSaddled.
     */
    public static class OnSaddledRemove {

        @Expose
        @SerializedName("component_groups")
        private List<String> componentGroups = null;

        public List<String> getComponentGroups() {
            return componentGroups;
        }

        public void setComponentGroups(List<String> componentGroups) {
            this.componentGroups = componentGroups;
        }

    }

    /**
     * Group names taken away by minecraft:ageable_grow_up, read from that event's remove object.
     */
    public static class AgeableGrowUpRemove {

        @Expose
        @SerializedName("component_groups")
        private List<String> componentGroups = null;

        public List<String> getComponentGroups() {
            return componentGroups;
        }

        public void setComponentGroups(List<String> componentGroups) {
            this.componentGroups = componentGroups;
        }

    }

    /**
     * Has no fields, so Gson reads any JSON object under this key into an empty instance, dropping
     * whatever it listed, and writes it back as {}. A null field leaves the key out instead.
     */
    public static class EntityBornRemove {


    }

    /**
     * Also field-less. A remove object inside a randomize entry keeps only its presence through a
     * round trip, written back as {}.
     */
    public static class RandomizeRemove {


    }

    /**
     * One element of the entity_spawned randomize list. It pairs groups to add and to remove with
     * an integer weight.
     */
    public static class Randomize {

        @Expose
        @SerializedName("add")
        private RandomizeAdd add;
        @Expose
        @SerializedName("remove")
        private RandomizeRemove remove;
        /**
         * An Integer rather than an int, so an entry without weight stays null and is omitted on
         * output instead of becoming 0. A fractional weight such as 1.5 makes Gson fail the parse.
         */
        @Expose
        @SerializedName("weight")
        private Integer weight;

        public Integer getWeight() {
            return weight;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }

        public RandomizeRemove getRemove() {
            return remove;
        }

        public void setRemove(RandomizeRemove remove) {
            this.remove = remove;
        }

        public RandomizeAdd getAdd() {
            return add;
        }

        public void setAdd(RandomizeAdd add) {
            this.add = add;
        }

    }

    /**
     * Empty remove type used only by BecomeZombie. Any group list given under become_zombie's
     * remove is lost when parsed.
     */
    public static class Remove {


    }

    /**
     * Body of minecraft:transformation in the pig_transform group. into is a plain string and
     * delay a number.
     */
    public static class MinecraftTransformation {

        /**
         * A Double wrapper, so a JSON integer such as 0 is read without trouble but written back
         * as 0.0.
         */
        @Expose
        @SerializedName("delay")
        private Double delay;
        @Expose
        @SerializedName("into")
        private String into;

        public String getInto() {
            return into;
        }

        public void setInto(String into) {
            this.into = into;
        }

        public Double getDelay() {
            return delay;
        }

        public void setDelay(Double delay) {
            this.delay = delay;
        }

    }

    /**
     * Trigger inside minecraft:leashable. event and target are both plain strings, and nothing
     * here checks them against the keys of Events.
     */
    public static class OnUnleash {

        @Expose
        @SerializedName("event")
        private String event;
        @Expose
        @SerializedName("target")
        private String target;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

    }

    /**
     * Same event and target pair as OnUnleash, read from on_leash instead.
     */
    public static class OnLeash {

        @Expose
        @SerializedName("event")
        private String event;
        @Expose
        @SerializedName("target")
        private String target;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

    }

    /**
     * Trigger of one interact entry: the event string plus a Filters object whose only key is
     * other_with_item. Any other filter keys in the JSON are dropped on read.
     */
    public static class OnInteract {

        @Expose
        @SerializedName("event")
        private String event;
        @Expose
        @SerializedName("filters")
        private Filters filters;

        public Filters getFilters() {
            return filters;
        }

        public void setFilters(Filters filters) {
            this.filters = filters;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

    }

    /**
     * Trigger inside the damage sensor. Unlike OnInteract, its filters use OnDamageFilters, which
     * carries other_with_families instead of other_with_item.
     */
    public static class OnDamage {

        @Expose
        @SerializedName("event")
        private String event;
        @Expose
        @SerializedName("filters")
        private OnDamageFilters filters;

        public OnDamageFilters getFilters() {
            return filters;
        }

        public void setFilters(OnDamageFilters filters) {
            this.filters = filters;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

    }

    /**
     * family must be a JSON array of strings. A lone string under family instead of an array makes
     * Gson throw while parsing.
     */
    public static class MinecraftTypeFamily {

        @Expose
        @SerializedName("family")
        private List<String> family = null;

        public List<String> getFamily() {
            return family;
        }

        public void setFamily(List<String> family) {
            this.family = family;
        }

    }

    /**
     * A single numeric value. The baby group and Components each hold their own instance, so
     * changing one does not change the other.
     */
    public static class MinecraftScale {

        @Expose
        @SerializedName("value")
        private Double value;

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }

    }

    /**
     * Rideable used by the pig_saddled group. Unlike MinecraftRideable, it has interact_text and
     * no family_types, and its seats use PigSaddledSeats.
     */
    public static class MinecraftPigSaddledRideable {

        @Expose
        @SerializedName("interact_text")
        private String interactText;
        /**
         * Kept separately from seats, and nothing here checks that the count agrees with the seat
         * positions given.
         */
        @Expose
        @SerializedName("seat_count")
        private Integer seatCount;
        /**
         * seats must be a JSON object holding position. An array of seat objects under this key
         * makes Gson throw, because the field is a single object.
         */
        @Expose
        @SerializedName("seats")
        private PigSaddledSeats seats;

        public Integer getSeatCount() {
            return seatCount;
        }

        public void setSeatCount(Integer seatCount) {
            this.seatCount = seatCount;
        }

        public String getInteractText() {
            return interactText;
        }

        public void setInteractText(String interactText) {
            this.interactText = interactText;
        }

        public PigSaddledSeats getSeats() {
            return seats;
        }

        public void setSeats(PigSaddledSeats seats) {
            this.seats = seats;
        }

    }

    /**
     * Rideable used by the pig_unsaddled group. family_types exists only here, not in
     * MinecraftPigSaddledRideable.
     */
    public static class MinecraftRideable {

        @Expose
        @SerializedName("seat_count")
        private Integer seatCount;
        @Expose
        @SerializedName("seats")
        private Seats seats;
        /**
         * Null when the key is absent, and then left out when written. An empty JSON array gives
         * an empty list that is written back as [].
         */
        @Expose
        @SerializedName("family_types")
        private List<String> familyTypes = null;

        public Integer getSeatCount() {
            return seatCount;
        }

        public void setSeatCount(Integer seatCount) {
            this.seatCount = seatCount;
        }

        public List<String> getFamilyTypes() {
            return familyTypes;
        }

        public void setFamilyTypes(List<String> familyTypes) {
            this.familyTypes = familyTypes;
        }

        public Seats getSeats() {
            return seats;
        }

        public void setSeats(Seats seats) {
            this.seats = seats;
        }

    }

    /**
     * Content of the pig_unsaddled group: a rideable without interact text, plus the list of
     * interact entries.
     */
    public static class MinecraftPigUnsaddled {

        @Expose
        @SerializedName("minecraft:rideable")
        private MinecraftRideable minecraftRideable;
        /**
         * Modelled as an array, so each element becomes one MinecraftInteract. A single object
         * under minecraft:interact makes Gson throw.
         */
        @Expose
        @SerializedName("minecraft:interact")
        private List<MinecraftInteract> minecraftInteract = null;

        public List<MinecraftInteract> getMinecraftInteract() {
            return minecraftInteract;
        }

        public void setMinecraftInteract(List<MinecraftInteract> minecraftInteract) {
            this.minecraftInteract = minecraftInteract;
        }

        public MinecraftRideable getMinecraftRideable() {
            return minecraftRideable;
        }

        public void setMinecraftRideable(MinecraftRideable minecraftRideable) {
            this.minecraftRideable = minecraftRideable;
        }

    }

    /**
     * Group holding only a transformation component, which names what the entity becomes and after
     * what delay.
     */
    public static class MinecraftPigTransform {

        @Expose
        @SerializedName("minecraft:transformation")
        private MinecraftTransformation minecraftTransformation;

        public MinecraftTransformation getMinecraftTransformation() {
            return minecraftTransformation;
        }

        public void setMinecraftTransformation(MinecraftTransformation minecraftTransformation) {
            this.minecraftTransformation = minecraftTransformation;
        }

    }

    /**
     * Content of pig_saddled. Its loot and rideable use the saddled-only types, so editing them
     * does not touch the adult group's loot or the unsaddled rideable.
     */
    public static class MinecraftPigSaddled {

        /**
         * minecraft:is_saddled maps to an empty type, so only whether the key is present survives
         * a round trip.
         */
        @Expose
        @SerializedName("minecraft:is_saddled")
        private MinecraftIsSaddled minecraftIsSaddled;
        @Expose
        @SerializedName("minecraft:loot")
        private MinecraftPigSaddledLoot minecraftLoot;
        @Expose
        @SerializedName("minecraft:boostable")
        private MinecraftBoostable minecraftBoostable;
        @Expose
        @SerializedName("minecraft:rideable")
        private MinecraftPigSaddledRideable minecraftRideable;
        @Expose
        @SerializedName("minecraft:item_controllable")
        private MinecraftItemControllable minecraftItemControllable;
        @Expose
        @SerializedName("minecraft:behavior.controlled_by_player")
        private MinecraftBehaviorControlledByPlayer minecraftBehaviorControlledByPlayer;

        public MinecraftIsSaddled getMinecraftIsSaddled() {
            return minecraftIsSaddled;
        }

        public void setMinecraftIsSaddled(MinecraftIsSaddled minecraftIsSaddled) {
            this.minecraftIsSaddled = minecraftIsSaddled;
        }

        public MinecraftPigSaddledLoot getMinecraftLoot() {
            return minecraftLoot;
        }

        public void setMinecraftLoot(MinecraftPigSaddledLoot minecraftLoot) {
            this.minecraftLoot = minecraftLoot;
        }

        public MinecraftBoostable getMinecraftBoostable() {
            return minecraftBoostable;
        }

        public void setMinecraftBoostable(MinecraftBoostable minecraftBoostable) {
            this.minecraftBoostable = minecraftBoostable;
        }

        public MinecraftPigSaddledRideable getMinecraftRideable() {
            return minecraftRideable;
        }

        public void setMinecraftRideable(MinecraftPigSaddledRideable minecraftRideable) {
            this.minecraftRideable = minecraftRideable;
        }

        public MinecraftItemControllable getMinecraftItemControllable() {
            return minecraftItemControllable;
        }

        public void setMinecraftItemControllable(MinecraftItemControllable minecraftItemControllable) {
            this.minecraftItemControllable = minecraftItemControllable;
        }

        public MinecraftBehaviorControlledByPlayer getMinecraftBehaviorControlledByPlayer() {
            return minecraftBehaviorControlledByPlayer;
        }

        public void setMinecraftBehaviorControlledByPlayer(MinecraftBehaviorControlledByPlayer minecraftBehaviorControlledByPlayer) {
            this.minecraftBehaviorControlledByPlayer = minecraftBehaviorControlledByPlayer;
        }

    }

    /**
     * Group holding one behaviour, move_towards_restriction, with its priority and speed.
     */
    public static class MinecraftPigLeashed {

        @Expose
        @SerializedName("minecraft:behavior.move_towards_restriction")
        private MinecraftBehaviorMoveTowardsRestriction minecraftBehaviorMoveTowardsRestriction;

        public MinecraftBehaviorMoveTowardsRestriction getMinecraftBehaviorMoveTowardsRestriction() {
            return minecraftBehaviorMoveTowardsRestriction;
        }

        public void setMinecraftBehaviorMoveTowardsRestriction(MinecraftBehaviorMoveTowardsRestriction minecraftBehaviorMoveTowardsRestriction) {
            this.minecraftBehaviorMoveTowardsRestriction = minecraftBehaviorMoveTowardsRestriction;
        }

    }

    /**
     * Baby group with four parts, each under its own minecraft: key: the is_baby marker, scale,
     * ageable settings and follow_parent behaviour.
     */
    public static class MinecraftPigBaby {

        @Expose
        @SerializedName("minecraft:is_baby")
        private MinecraftIsBaby minecraftIsBaby;
        @Expose
        @SerializedName("minecraft:scale")
        private MinecraftScale minecraftScale;
        @Expose
        @SerializedName("minecraft:ageable")
        private MinecraftAgeable minecraftAgeable;
        @Expose
        @SerializedName("minecraft:behavior.follow_parent")
        private MinecraftBehaviorFollowParent minecraftBehaviorFollowParent;

        public MinecraftIsBaby getMinecraftIsBaby() {
            return minecraftIsBaby;
        }

        public void setMinecraftIsBaby(MinecraftIsBaby minecraftIsBaby) {
            this.minecraftIsBaby = minecraftIsBaby;
        }

        public MinecraftScale getMinecraftScale() {
            return minecraftScale;
        }

        public void setMinecraftScale(MinecraftScale minecraftScale) {
            this.minecraftScale = minecraftScale;
        }

        public MinecraftAgeable getMinecraftAgeable() {
            return minecraftAgeable;
        }

        public void setMinecraftAgeable(MinecraftAgeable minecraftAgeable) {
            this.minecraftAgeable = minecraftAgeable;
        }

        public MinecraftBehaviorFollowParent getMinecraftBehaviorFollowParent() {
            return minecraftBehaviorFollowParent;
        }

        public void setMinecraftBehaviorFollowParent(MinecraftBehaviorFollowParent minecraftBehaviorFollowParent) {
            this.minecraftBehaviorFollowParent = minecraftBehaviorFollowParent;
        }

    }

    /**
     * Only remove is modelled for minecraft:on_unleash, so an add key inside that event is dropped
     * on read.
     */
    public static class MinecraftOnUnleash {

        @Expose
        @SerializedName("remove")
        private OnUnleashRemove remove;

        public OnUnleashRemove getRemove() {
            return remove;
        }

        public void setRemove(OnUnleashRemove remove) {
            this.remove = remove;
        }

    }

    /**
     * Adult group. Its loot uses MinecraftLoot, a class separate from the saddled loot although
     * both hold one table string.
     */
    public static class MinecraftPigAdult {

        @Expose
        @SerializedName("minecraft:breedable")
        private MinecraftBreedable minecraftBreedable;
        @Expose
        @SerializedName("minecraft:collision_box")
        private MinecraftCollisionBox minecraftCollisionBox;
        @Expose
        @SerializedName("minecraft:loot")
        private MinecraftLoot minecraftLoot;
        @Expose
        @SerializedName("minecraft:behavior.breed")
        private MinecraftBehaviorBreed minecraftBehaviorBreed;

        public MinecraftLoot getMinecraftLoot() {
            return minecraftLoot;
        }

        public void setMinecraftLoot(MinecraftLoot minecraftLoot) {
            this.minecraftLoot = minecraftLoot;
        }

        public MinecraftCollisionBox getMinecraftCollisionBox() {
            return minecraftCollisionBox;
        }

        public void setMinecraftCollisionBox(MinecraftCollisionBox minecraftCollisionBox) {
            this.minecraftCollisionBox = minecraftCollisionBox;
        }

        public MinecraftBehaviorBreed getMinecraftBehaviorBreed() {
            return minecraftBehaviorBreed;
        }

        public void setMinecraftBehaviorBreed(MinecraftBehaviorBreed minecraftBehaviorBreed) {
            this.minecraftBehaviorBreed = minecraftBehaviorBreed;
        }

        public MinecraftBreedable getMinecraftBreedable() {
            return minecraftBreedable;
        }

        public void setMinecraftBreedable(MinecraftBreedable minecraftBreedable) {
            this.minecraftBreedable = minecraftBreedable;
        }

    }

    /**
     * Event with both a remove and an add list, each its own type carrying component_groups.
     */
    public static class MinecraftOnSaddled {

        @Expose
        @SerializedName("remove")
        private OnSaddledRemove remove;
        @Expose
        @SerializedName("add")
        private OnSaddledAdd add;

        public OnSaddledRemove getRemove() {
            return remove;
        }

        public void setRemove(OnSaddledRemove remove) {
            this.remove = remove;
        }

        public OnSaddledAdd getAdd() {
            return add;
        }

        public void setAdd(OnSaddledAdd add) {
            this.add = add;
        }

    }

    /**
     * value and max are Double wrappers, so either can be absent and stay null. MinecraftHealth
     * instead uses primitives that default to 0.0.
     */
    public static class MinecraftMovement {

        @Expose
        @SerializedName("value")
        private Double value;
        @Expose
        @SerializedName("max")
        private Double max;

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }

        public Double getMax() {
            return max;
        }

        public void setMax(Double max) {
            this.max = max;
        }

    }

    /**
     * Only add is modelled for on_leash, the mirror of MinecraftOnUnleash, which has only remove.
     */
    public static class MinecraftOnLeash {

        @Expose
        @SerializedName("add")
        private OnLeashAdd add;

        public OnLeashAdd getAdd() {
            return add;
        }

        public void setAdd(OnLeashAdd add) {
            this.add = add;
        }

    }

    /**
     * Empty type, so any settings inside minecraft:nameable are discarded and only the component's
     * presence is kept.
     */
    public static class MinecraftNameable {


    }

    /**
     * table is the loot table path as one string. This class is kept apart from MinecraftLoot so
     * the saddled group has its own type.
     */
    public static class MinecraftPigSaddledLoot {

        @Expose
        @SerializedName("table")
        private String table;

        public String getTable() {
            return table;
        }

        public void setTable(String table) {
            this.table = table;
        }

    }

    public static class MinecraftLoot {

        @Expose
        @SerializedName("table")
        private String table;

        public String getTable() {
            return table;
        }

        public void setTable(String table) {
            this.table = table;
        }

    }

    /**
     * Three Double distances plus on_leash and on_unleash triggers. Nothing here requires soft,
     * hard and max distance to be in any order.
     */
    public static class MinecraftLeashable {

        @Expose
        @SerializedName("soft_distance")
        private Double softDistance;
        @Expose
        @SerializedName("hard_distance")
        private Double hardDistance;
        @Expose
        @SerializedName("max_distance")
        private Double maxDistance;
        @Expose
        @SerializedName("on_leash")
        private OnLeash onLeash;
        @Expose
        @SerializedName("on_unleash")
        private OnUnleash onUnleash;

        public Double getSoftDistance() {
            return softDistance;
        }

        public void setSoftDistance(Double softDistance) {
            this.softDistance = softDistance;
        }

        public Double getHardDistance() {
            return hardDistance;
        }

        public void setHardDistance(Double hardDistance) {
            this.hardDistance = hardDistance;
        }

        public Double getMaxDistance() {
            return maxDistance;
        }

        public void setMaxDistance(Double maxDistance) {
            this.maxDistance = maxDistance;
        }

        public OnLeash getOnLeash() {
            return onLeash;
        }

        public void setOnLeash(OnLeash onLeash) {
            this.onLeash = onLeash;
        }

        public OnUnleash getOnUnleash() {
            return onUnleash;
        }

        public void setOnUnleash(OnUnleash onUnleash) {
            this.onUnleash = onUnleash;
        }

    }

    /**
     * control_items is a single String. An array of item names under this key makes Gson fail,
     * since the field is not a list.
     */
    public static class MinecraftItemControllable {

        @Expose
        @SerializedName("control_items")
        private String controlItems;

        public String getControlItems() {
            return controlItems;
        }

        public void setControlItems(String controlItems) {
            this.controlItems = controlItems;
        }

    }

    /**
     * Marker component with no fields. A non-null instance writes {}, and a null one omits
     * minecraft:is_saddled from output.
     */
    public static class MinecraftIsSaddled {


    }

    public static class MinecraftIsBaby {


    }

    /**
     * One element of the minecraft:interact array, combining its trigger with use_item,
     * play_sounds and interact_text.
     */
    public static class MinecraftInteract {

        @Expose
        @SerializedName("on_interact")
        private OnInteract onInteract;
        /**
         * A Boolean wrapper, so true, false and absent are three separate states. Absent stays
         * null and is not written.
         */
        @Expose
        @SerializedName("use_item")
        private Boolean useItem;
        @Expose
        @SerializedName("play_sounds")
        private String playSounds;
        @Expose
        @SerializedName("interact_text")
        private String interactText;

        public OnInteract getOnInteract() {
            return onInteract;
        }

        public void setOnInteract(OnInteract onInteract) {
            this.onInteract = onInteract;
        }

        public Boolean getUseItem() {
            return useItem;
        }

        public void setUseItem(Boolean useItem) {
            this.useItem = useItem;
        }

        public String getPlaySounds() {
            return playSounds;
        }

        public void setPlaySounds(String playSounds) {
            this.playSounds = playSounds;
        }

        public String getInteractText() {
            return interactText;
        }

        public void setInteractText(String interactText) {
            this.interactText = interactText;
        }

    }

    /**
     * id is the entity identifier string, the only key modelled for minecraft:identifier.
     */
    public static class MinecraftIdentifier {

        @Expose
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    /**
     * Uses primitive doubles, so a missing key reads as 0.0 and is always written back. For
     * example, {"value":10} comes out as {"value":10.0,"max":0.0}.
     */
    public static class MinecraftHealth {

        @Expose
        @SerializedName("value")
        private double value;
        @Expose
        @SerializedName("max")
        private double max;

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

    }

    /**
     * randomize is the list of weighted Randomize entries. An empty JSON array gives an empty
     * list, while a missing key gives null.
     */
    public static class MinecraftEntitySpawned {

        @Expose
        @SerializedName("randomize")
        private List<Randomize> randomize = null;

        public List<Randomize> getRandomize() {
            return randomize;
        }

        public void setRandomize(List<Randomize> randomize) {
            this.randomize = randomize;
        }

    }

    /**
     * Body under minecraft:entity: the format version plus the component_groups, components and
     * events sections.
     */
    public static class MinecraftEntity {

        /**
         * Held as a Double, so a number like 1.10 is written back as 1.1. A version string that is
         * not a single number, such as one with two dots, makes the parse fail.
         */
        @Expose
        @SerializedName("format_version")
        private Double formatVersion;
        @Expose
        @SerializedName("component_groups")
        private ComponentGroups componentGroups;
        @Expose
        @SerializedName("components")
        private Components components;
        @Expose
        @SerializedName("events")
        private Events events;

        public Double getFormatVersion() {
            return formatVersion;
        }

        public void setFormatVersion(Double formatVersion) {
            this.formatVersion = formatVersion;
        }

        public ComponentGroups getComponentGroups() {
            return componentGroups;
        }

        public void setComponentGroups(ComponentGroups componentGroups) {
            this.componentGroups = componentGroups;
        }

        public Components getComponents() {
            return components;
        }

        public void setComponents(Components components) {
            this.components = components;
        }

        public Events getEvents() {
            return events;
        }

        public void setEvents(Events events) {
            this.events = events;
        }

    }

    /**
     * Event whose remove is the empty EntityBornRemove and whose add lists the group names to
     * apply.
     */
    public static class MinecraftEntityBorn {

        @Expose
        @SerializedName("remove")
        private EntityBornRemove remove;
        @Expose
        @SerializedName("add")
        private EntityBornAdd add;

        public EntityBornRemove getRemove() {
            return remove;
        }

        public void setRemove(EntityBornRemove remove) {
            this.remove = remove;
        }

        public EntityBornAdd getAdd() {
            return add;
        }

        public void setAdd(EntityBornAdd add) {
            this.add = add;
        }

    }

    /**
     * deals_damage is a Boolean wrapper and on_damage is a single trigger object. An array of
     * triggers under on_damage makes Gson fail.
     */
    public static class MinecraftDamageSensor {

        @Expose
        @SerializedName("deals_damage")
        private Boolean dealsDamage;
        @Expose
        @SerializedName("on_damage")
        private OnDamage onDamage;

        public OnDamage getOnDamage() {
            return onDamage;
        }

        public void setOnDamage(OnDamage onDamage) {
            this.onDamage = onDamage;
        }

        public Boolean getDealsDamage() {
            return dealsDamage;
        }

        public void setDealsDamage(Boolean dealsDamage) {
            this.dealsDamage = dealsDamage;
        }

    }

    /**
     * Presence-only component. Any settings given for minecraft:burns_in_daylight are dropped, and
     * it is written back as {}.
     */
    public static class MinecraftBurnsInDaylight {


    }

    /**
     * width and height as Doubles. It is used by the pig_adult group, where it is read and written
     * normally, and by Components, where its field carries Expose flags that turn both directions
     * off.
     */
    public static class MinecraftCollisionBox {

        @Expose
        @SerializedName("width")
        private Double width;
        @Expose
        @SerializedName("height")
        private Double height;

        public Double getWidth() {
            return width;
        }

        public void setWidth(Double width) {
            this.width = width;
        }

        public Double getHeight() {
            return height;
        }

        public void setHeight(Double height) {
            this.height = height;
        }

    }

    /**
     * Its keys requireTame, breedsWith and breedItems are camelCase and must match exactly. A
     * snake_case spelling such as breed_items is not recognised and is dropped on read.
     */
    public static class MinecraftBreedable {

        @Expose
        @SerializedName("requireTame")
        private Boolean requireTame;
        @Expose
        @SerializedName("breedsWith")
        private BreedsWith breedsWith;
        @Expose
        @SerializedName("breedItems")
        private List<String> breedItems = null;

        public Boolean getRequireTame() {
            return requireTame;
        }

        public void setRequireTame(Boolean requireTame) {
            this.requireTame = requireTame;
        }

        public BreedsWith getBreedsWith() {
            return breedsWith;
        }

        public void setBreedsWith(BreedsWith breedsWith) {
            this.breedsWith = breedsWith;
        }

        public List<String> getBreedItems() {
            return breedItems;
        }

        public void setBreedItems(List<String> breedItems) {
            this.breedItems = breedItems;
        }

    }

    /**
     * Integer totalSupply and suffocateTime plus a Boolean generatesBubbles, all under exact
     * camelCase keys. Fractional numbers in the two Integer keys make the parse fail.
     */
    public static class MinecraftBreathable {

        @Expose
        @SerializedName("totalSupply")
        private Integer totalSupply;
        @Expose
        @SerializedName("suffocateTime")
        private Integer suffocateTime;
        @Expose
        @SerializedName("generatesBubbles")
        private Boolean generatesBubbles;

        public Integer getTotalSupply() {
            return totalSupply;
        }

        public void setTotalSupply(Integer totalSupply) {
            this.totalSupply = totalSupply;
        }

        public Integer getSuffocateTime() {
            return suffocateTime;
        }

        public void setSuffocateTime(Integer suffocateTime) {
            this.suffocateTime = suffocateTime;
        }

        public Boolean getGeneratesBubbles() {
            return generatesBubbles;
        }

        public void setGeneratesBubbles(Boolean generatesBubbles) {
            this.generatesBubbles = generatesBubbles;
        }

    }

    /**
     * speed_multiplier and duration as Doubles, plus a list of BoostItem entries under
     * boost_items.
     */
    public static class MinecraftBoostable {

        @Expose
        @SerializedName("speed_multiplier")
        private Double speedMultiplier;
        @Expose
        @SerializedName("duration")
        private Double duration;
        @Expose
        @SerializedName("boost_items")
        private List<BoostItem> boostItems = null;

        public Double getSpeedMultiplier() {
            return speedMultiplier;
        }

        public void setSpeedMultiplier(Double speedMultiplier) {
            this.speedMultiplier = speedMultiplier;
        }

        public Double getDuration() {
            return duration;
        }

        public void setDuration(Double duration) {
            this.duration = duration;
        }

        public List<BoostItem> getBoostItems() {
            return boostItems;
        }

        public void setBoostItems(List<BoostItem> boostItems) {
            this.boostItems = boostItems;
        }

    }

    /**
     * Every behaviour type here except MinecraftBehaviorRangedAttack has an Integer priority. This
     * one adds a speed multiplier and a list of item-name strings.
     */
    public static class MinecraftBehaviorTempt {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("speed_multiplier")
        private Double speedMultiplier;
        @Expose
        @SerializedName("items")
        private List<String> items = null;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getSpeedMultiplier() {
            return speedMultiplier;
        }

        public void setSpeedMultiplier(Double speedMultiplier) {
            this.speedMultiplier = speedMultiplier;
        }

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

    }

    /**
     * Holds only priority and speed_multiplier, the same two keys as Panic, FollowParent, Breed,
     * FleeSun and MoveTowardsRestriction, each of which is a separate class.
     */
    public static class MinecraftBehaviorRandomStroll {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("speed_multiplier")
        private Double speedMultiplier;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getSpeedMultiplier() {
            return speedMultiplier;
        }

        public void setSpeedMultiplier(Double speedMultiplier) {
            this.speedMultiplier = speedMultiplier;
        }

    }

    /**
     * Holds priority only, as do MinecraftBehaviorFloat and MinecraftBehaviorControlledByPlayer.
     */
    public static class MinecraftBehaviorRandomLookAround {

        @Expose
        @SerializedName("priority")
        private Integer priority;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

    }

    public static class MinecraftBehaviorPanic {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("speed_multiplier")
        private Double speedMultiplier;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getSpeedMultiplier() {
            return speedMultiplier;
        }

        public void setSpeedMultiplier(Double speedMultiplier) {
            this.speedMultiplier = speedMultiplier;
        }

    }

    public static class MinecraftBehaviorMoveTowardsRestriction {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("speed_multiplier")
        private Double speedMultiplier;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getSpeedMultiplier() {
            return speedMultiplier;
        }

        public void setSpeedMultiplier(Double speedMultiplier) {
            this.speedMultiplier = speedMultiplier;
        }

    }

    /**
     * Adds target_dist as a Double and track_target as a Boolean to the usual priority and speed.
     */
    public static class MinecraftBehaviorMountPathing {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("speed_multiplier")
        private Double speedMultiplier;
        @Expose
        @SerializedName("target_dist")
        private Double targetDist;
        @Expose
        @SerializedName("track_target")
        private Boolean trackTarget;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getSpeedMultiplier() {
            return speedMultiplier;
        }

        public void setSpeedMultiplier(Double speedMultiplier) {
            this.speedMultiplier = speedMultiplier;
        }

        public Double getTargetDist() {
            return targetDist;
        }

        public void setTargetDist(Double targetDist) {
            this.targetDist = targetDist;
        }

        public Boolean getTrackTarget() {
            return trackTarget;
        }

        public void setTrackTarget(Boolean trackTarget) {
            this.trackTarget = trackTarget;
        }

    }

    /**
     * probability is a Double taken as written, and nothing here limits it to a range such as 0 to
     * 1.
     */
    public static class MinecraftBehaviorLookAtPlayer {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("look_distance")
        private Double lookDistance;
        @Expose
        @SerializedName("probability")
        private Double probability;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getLookDistance() {
            return lookDistance;
        }

        public void setLookDistance(Double lookDistance) {
            this.lookDistance = lookDistance;
        }

        public Double getProbability() {
            return probability;
        }

        public void setProbability(Double probability) {
            this.probability = probability;
        }

    }

    public static class MinecraftBehaviorFollowParent {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("speed_multiplier")
        private Double speedMultiplier;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getSpeedMultiplier() {
            return speedMultiplier;
        }

        public void setSpeedMultiplier(Double speedMultiplier) {
            this.speedMultiplier = speedMultiplier;
        }

    }

    public static class MinecraftBehaviorFloat {

        @Expose
        @SerializedName("priority")
        private Integer priority;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

    }

    public static class MinecraftBehaviorControlledByPlayer {

        @Expose
        @SerializedName("priority")
        private Integer priority;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

    }

    public static class MinecraftBehaviorBreed {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("speed_multiplier")
        private Double speedMultiplier;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getSpeedMultiplier() {
            return speedMultiplier;
        }

        public void setSpeedMultiplier(Double speedMultiplier) {
            this.speedMultiplier = speedMultiplier;
        }

    }

    /**
     * Event fired when the entity grows up, with remove and add group lists held by their own
     * types.
     */
    public static class MinecraftAgeableGrowUp {

        @Expose
        @SerializedName("remove")
        private AgeableGrowUpRemove remove;
        @Expose
        @SerializedName("add")
        private AgeableGrowUpAdd add;

        public AgeableGrowUpRemove getRemove() {
            return remove;
        }

        public void setRemove(AgeableGrowUpRemove remove) {
            this.remove = remove;
        }

        public AgeableGrowUpAdd getAdd() {
            return add;
        }

        public void setAdd(AgeableGrowUpAdd add) {
            this.add = add;
        }

    }

    /**
     * duration is an Integer, so a fractional value like 1200.5 fails to parse. feedItems is
     * camelCase while grow_up is snake_case, and both must match exactly.
     */
    public static class MinecraftAgeable {

        @Expose
        @SerializedName("duration")
        private Integer duration;
        @Expose
        @SerializedName("feedItems")
        private List<String> feedItems = null;
        @Expose
        @SerializedName("grow_up")
        private GrowUp growUp;

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public List<String> getFeedItems() {
            return feedItems;
        }

        public void setFeedItems(List<String> feedItems) {
            this.feedItems = feedItems;
        }

        public GrowUp getGrowUp() {
            return growUp;
        }

        public void setGrowUp(GrowUp growUp) {
            this.growUp = growUp;
        }

    }

    /**
     * Event and target pair fired by ageable, with the same shape as BreedEvent and OnLeash.
     */
    public static class GrowUp {

        @Expose
        @SerializedName("event")
        private String event;
        @Expose
        @SerializedName("target")
        private String target;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

    }

    /**
     * The filter is one string under other_with_families. A JSON object or array in that place
     * makes Gson fail.
     */
    public static class OnDamageFilters {

        @Expose
        @SerializedName("other_with_families")
        private String otherWithFamilies;

        public String getOtherWithFamilies() {
            return otherWithFamilies;
        }

        public void setOtherWithFamilies(String otherWithFamilies) {
            this.otherWithFamilies = otherWithFamilies;
        }

    }

    /**
     * Shared by OnInteract and EntityType. other_with_item is one string, and other filter keys
     * are dropped on read.
     */
    public static class Filters {

        @Expose
        @SerializedName("other_with_item")
        private String otherWithItem;

        public String getOtherWithItem() {
            return otherWithItem;
        }

        public void setOtherWithItem(String otherWithItem) {
            this.otherWithItem = otherWithItem;
        }

    }

    /**
     * Matches the top level of the entity JSON. Its one field is the minecraft:entity object, and
     * other top-level keys are ignored when reading.
     */
    public static class Entity {

        @Expose
        @SerializedName("minecraft:entity")
        private MinecraftEntity minecraftEntity;

        public MinecraftEntity getMinecraftEntity() {
            return minecraftEntity;
        }

        public void setMinecraftEntity(MinecraftEntity minecraftEntity) {
            this.minecraftEntity = minecraftEntity;
        }

    }

    /**
     * Seven event keys, all with the minecraft: prefix except become_zombie. Events under any
     * other key are dropped on read and so are missing from anything written back.
     */
    public static class Events {

        @Expose
        @SerializedName("minecraft:entity_spawned")
        private MinecraftEntitySpawned minecraftEntitySpawned;
        @Expose
        @SerializedName("minecraft:ageable_grow_up")
        private MinecraftAgeableGrowUp minecraftAgeableGrowUp;
        @Expose
        @SerializedName("minecraft:entity_born")
        private MinecraftEntityBorn minecraftEntityBorn;
        @Expose
        @SerializedName("minecraft:on_saddled")
        private MinecraftOnSaddled minecraftOnSaddled;
        /**
         * The key is exactly become_zombie, with no prefix. A prefixed spelling would not be
         * matched.
         */
        @Expose
        @SerializedName("become_zombie")
        private BecomeZombie becomeZombie;
        @Expose
        @SerializedName("minecraft:on_leash")
        private MinecraftOnLeash minecraftOnLeash;
        @Expose
        @SerializedName("minecraft:on_unleash")
        private MinecraftOnUnleash minecraftOnUnleash;

        public BecomeZombie getBecomeZombie() {
            return becomeZombie;
        }

        public void setBecomeZombie(BecomeZombie becomeZombie) {
            this.becomeZombie = becomeZombie;
        }

        public MinecraftEntitySpawned getMinecraftEntitySpawned() {
            return minecraftEntitySpawned;
        }

        public void setMinecraftEntitySpawned(MinecraftEntitySpawned minecraftEntitySpawned) {
            this.minecraftEntitySpawned = minecraftEntitySpawned;
        }

        public MinecraftEntityBorn getMinecraftEntityBorn() {
            return minecraftEntityBorn;
        }

        public void setMinecraftEntityBorn(MinecraftEntityBorn minecraftEntityBorn) {
            this.minecraftEntityBorn = minecraftEntityBorn;
        }

        public MinecraftAgeableGrowUp getMinecraftAgeableGrowUp() {
            return minecraftAgeableGrowUp;
        }

        public void setMinecraftAgeableGrowUp(MinecraftAgeableGrowUp minecraftAgeableGrowUp) {
            this.minecraftAgeableGrowUp = minecraftAgeableGrowUp;
        }

        public MinecraftOnSaddled getMinecraftOnSaddled() {
            return minecraftOnSaddled;
        }

        public void setMinecraftOnSaddled(MinecraftOnSaddled minecraftOnSaddled) {
            this.minecraftOnSaddled = minecraftOnSaddled;
        }

        public MinecraftOnLeash getMinecraftOnLeash() {
            return minecraftOnLeash;
        }

        public void setMinecraftOnLeash(MinecraftOnLeash minecraftOnLeash) {
            this.minecraftOnLeash = minecraftOnLeash;
        }

        public MinecraftOnUnleash getMinecraftOnUnleash() {
            return minecraftOnUnleash;
        }

        public void setMinecraftOnUnleash(MinecraftOnUnleash minecraftOnUnleash) {
            this.minecraftOnUnleash = minecraftOnUnleash;
        }

    }

    /**
     * value is a Boolean wrapped in an object here, unlike fire_immune in Components, which is a
     * bare Boolean.
     */
    public static class MinecraftHurtWhenWet {

        @Expose
        @SerializedName("value")
        private Boolean value;

        public Boolean getValue() {
            return value;
        }

        public void setValue(Boolean value) {
            this.value = value;
        }

    }

    /**
     * A single Double value. A missing key leaves null and is not written.
     */
    public static class MinecraftFallDamage {

        @Expose
        @SerializedName("value")
        private Double value;

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }

    }

    /**
     * Keys mix camelCase and snake_case. target_teleport_chance is the only snake_case one, and
     * each key must match exactly.
     */
    public static class MinecraftTeleport {

        @Expose
        @SerializedName("randomTeleports")
        private Boolean randomTeleports;
        @Expose
        @SerializedName("maxRandomTeleportTime")
        private Integer maxRandomTeleportTime;
        /**
         * A list of Integers, so a fractional entry such as 32.5 makes the parse fail.
         */
        @Expose
        @SerializedName("randomTeleportCube")
        private List<Integer> randomTeleportCube = null;
        @Expose
        @SerializedName("targetDistance")
        private Integer targetDistance;
        @Expose
        @SerializedName("target_teleport_chance")
        private Double targetTeleportChance;
        @Expose
        @SerializedName("lightTeleportChance")
        private Double lightTeleportChance;

        public Boolean getRandomTeleports() {
            return randomTeleports;
        }

        public void setRandomTeleports(Boolean randomTeleports) {
            this.randomTeleports = randomTeleports;
        }

        public Integer getMaxRandomTeleportTime() {
            return maxRandomTeleportTime;
        }

        public void setMaxRandomTeleportTime(Integer maxRandomTeleportTime) {
            this.maxRandomTeleportTime = maxRandomTeleportTime;
        }

        public List<Integer> getRandomTeleportCube() {
            return randomTeleportCube;
        }

        public void setRandomTeleportCube(List<Integer> randomTeleportCube) {
            this.randomTeleportCube = randomTeleportCube;
        }

        public Integer getTargetDistance() {
            return targetDistance;
        }

        public void setTargetDistance(Integer targetDistance) {
            this.targetDistance = targetDistance;
        }

        public Double getTargetTeleportChance() {
            return targetTeleportChance;
        }

        public void setTargetTeleportChance(Double targetTeleportChance) {
            this.targetTeleportChance = targetTeleportChance;
        }

        public Double getLightTeleportChance() {
            return lightTeleportChance;
        }

        public void setLightTeleportChance(Double lightTeleportChance) {
            this.lightTeleportChance = lightTeleportChance;
        }

    }

    /**
     * Priority, speed multiplier and a track_target Boolean, all as wrappers that stay null when
     * absent.
     */
    public static class MinecraftBehaviorMeleeAttack {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("speed_multiplier")
        private Double speedMultiplier;
        @Expose
        @SerializedName("track_target")
        private Boolean trackTarget;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getSpeedMultiplier() {
            return speedMultiplier;
        }

        public void setSpeedMultiplier(Double speedMultiplier) {
            this.speedMultiplier = speedMultiplier;
        }

        public Boolean getTrackTarget() {
            return trackTarget;
        }

        public void setTrackTarget(Boolean trackTarget) {
            this.trackTarget = trackTarget;
        }

    }

    /**
     * damage is a primitive double, so an attack object without damage is written back with damage
     * 0.0.
     */
    public static class MinecraftAttack {

        @Expose
        @SerializedName("damage")
        private double damage;

        public double getDamage() {
            return damage;
        }

        public void setDamage(double damage) {
            this.damage = damage;
        }

    }

    /**
     * One element of entity_types: a Filters object plus an Integer max_dist.
     */
    public static class EntityType {

        @Expose
        @SerializedName("filters")
        private Filters filters;
        @Expose
        @SerializedName("max_dist")
        private Integer maxDist;

        public Filters getFilters() {
            return filters;
        }

        public void setFilters(Filters filters) {
            this.filters = filters;
        }

        public Integer getMaxDist() {
            return maxDist;
        }

        public void setMaxDist(Integer maxDist) {
            this.maxDist = maxDist;
        }

    }

    /**
     * within_radius is a Double while each EntityType's max_dist is an Integer. A fractional
     * max_dist fails to parse, but a fractional radius does not.
     */
    public static class MinecraftBehaviorNearestAttackableTarget {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("within_radius")
        private Double withinRadius;
        @Expose
        @SerializedName("entity_types")
        private List<EntityType> entityTypes = null;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getWithinRadius() {
            return withinRadius;
        }

        public void setWithinRadius(Double withinRadius) {
            this.withinRadius = withinRadius;
        }

        public List<EntityType> getEntityTypes() {
            return entityTypes;
        }

        public void setEntityTypes(List<EntityType> entityTypes) {
            this.entityTypes = entityTypes;
        }

    }

    public static class MinecraftBehaviorFleeSun {

        @Expose
        @SerializedName("priority")
        private Integer priority;
        @Expose
        @SerializedName("speed_multiplier")
        private Double speedMultiplier;

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Double getSpeedMultiplier() {
            return speedMultiplier;
        }

        public void setSpeedMultiplier(Double speedMultiplier) {
            this.speedMultiplier = speedMultiplier;
        }

    }

    /**
     * The only behaviour type without a priority. Its three values are primitive doubles, so
     * missing ones become 0.0 and are always written. For example, a JSON with only attack_radius
     * 15 gives both intervals as 0.0.
     */
    public static class MinecraftBehaviorRangedAttack {

        @Expose
        @SerializedName("attack_interval_min")
        private double attackIntervalMin;
        @Expose
        @SerializedName("attack_interval_max")
        private double attackIntervalMax;
        @Expose
        @SerializedName("attack_radius")
        private double attackRadius;

        public double getAttackIntervalMin() {
            return attackIntervalMin;
        }

        public void setAttackIntervalMin(double attackIntervalMin) {
            this.attackIntervalMin = attackIntervalMin;
        }

        public double getAttackIntervalMax() {
            return attackIntervalMax;
        }

        public void setAttackIntervalMax(double attackIntervalMax) {
            this.attackIntervalMax = attackIntervalMax;
        }

        public double getAttackRadius() {
            return attackRadius;
        }

        public void setAttackRadius(double attackRadius) {
            this.attackRadius = attackRadius;
        }

    }

    /**
     * Two strings, def and type. The getters come in the opposite order to the fields, which does
     * not affect the output, since Gson reads fields and writes def before type.
     */
    public static class MinecraftShooter {

        @Expose
        @SerializedName("def")
        private String def;
        @Expose
        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDef() {
            return def;
        }

        public void setDef(String def) {
            this.def = def;
        }

    }

    /**
     * Always-active components of the entity, one field per supported minecraft: key. Keys not
     * listed here are dropped on read and therefore missing from anything written back.
     */
    public static class Components {

        @Expose
        @SerializedName("minecraft:nameable")
        private MinecraftNameable minecraftNameable;
        @Expose
        @SerializedName("minecraft:health")
        private MinecraftHealth minecraftHealth;
        @Expose
        @SerializedName("minecraft:movement")
        private MinecraftMovement minecraftMovement;
        @Expose
        @SerializedName("minecraft:leashable")
        private MinecraftLeashable minecraftLeashable;
        @Expose
        @SerializedName("minecraft:behavior.mount_pathing")
        private MinecraftBehaviorMountPathing minecraftBehaviorMountPathing;
        @Expose
        @SerializedName("minecraft:behavior.float")
        private MinecraftBehaviorFloat minecraftBehaviorFloat;
        /**
         * These flags take effect only with excludeFieldsWithoutExposeAnnotation. Then
         * minecraft:collision_box is neither read nor written here, and the getter returns null
         * after parsing unless set. Without that option, the flags are ignored and the key
         * round-trips like the others.
         */
        @Expose(serialize = false, deserialize = false)
        @SerializedName("minecraft:collision_box")
        private MinecraftCollisionBox minecraftCollisionBox;
        @Expose
        @SerializedName("minecraft:behavior.panic")
        private MinecraftBehaviorPanic minecraftBehaviorPanic;
        @Expose
        @SerializedName("minecraft:behavior.tempt")
        private MinecraftBehaviorTempt minecraftBehaviorTempt;
        @Expose
        @SerializedName("minecraft:damage_sensor")
        private MinecraftDamageSensor minecraftDamageSensor;
        @Expose
        @SerializedName("minecraft:behavior.random_stroll")
        private MinecraftBehaviorRandomStroll minecraftBehaviorRandomStroll;
        @Expose
        @SerializedName("minecraft:behavior.look_at_player")
        private MinecraftBehaviorLookAtPlayer minecraftBehaviorLookAtPlayer;
        @Expose
        @SerializedName("minecraft:identifier")
        private MinecraftIdentifier minecraftIdentifier;
        @Expose
        @SerializedName("minecraft:type_family")
        private MinecraftTypeFamily minecraftTypeFamily;
        @Expose
        @SerializedName("minecraft:behavior.random_look_around")
        private MinecraftBehaviorRandomLookAround minecraftBehaviorRandomLookAround;
        /**
         * A bare Boolean, unlike the other component fields, which are objects. A JSON object
         * under minecraft:fire_immune makes Gson fail.
         */
        @Expose
        @SerializedName("minecraft:fire_immune")
        private Boolean minecraftFireImmune;
        @Expose
        @SerializedName("minecraft:burns_in_daylight")
        private MinecraftBurnsInDaylight minecraftBurnsInDaylight;
        @Expose
        @SerializedName("minecraft:fall_damage")
        private MinecraftFallDamage minecraftFallDamage;
        @Expose
        @SerializedName("minecraft:hurt_when_wet")
        private MinecraftHurtWhenWet minecraftHurtWhenWet;
        @Expose
        @SerializedName("minecraft:behavior.nearest_attackable_target")
        private MinecraftBehaviorNearestAttackableTarget minecraftBehaviorNearestAttackableTarget;
        @Expose
        @SerializedName("minecraft:scale")
        private MinecraftScale minecraftScale;
        @Expose
        @SerializedName("minecraft:behavior.melee_attack")
        private MinecraftBehaviorMeleeAttack minecraftBehaviorMeleeAttack;
        @Expose
        @SerializedName("minecraft:breathable")
        private MinecraftBreathable minecraftBreathable;
        @Expose
        @SerializedName("minecraft:attack")
        private MinecraftAttack minecraftAttack;
        @Expose
        @SerializedName("minecraft:teleport")
        private MinecraftTeleport minecraftTeleport;
        @Expose
        @SerializedName("minecraft:behavior.flee_sun")
        private MinecraftBehaviorFleeSun minecraftBehaviorFleeSun;
        @Expose
        @SerializedName("minecraft:shooter")
        private MinecraftShooter minecraftShooter;
        @Expose
        @SerializedName("minecraft:behavior.ranged_attack")
        private MinecraftBehaviorRangedAttack minecraftBehaviorRangedAttack;

        public MinecraftShooter getMinecraftShooter() {
            return minecraftShooter;
        }

        public void setMinecraftShooter(MinecraftShooter minecraftShooter) {
            this.minecraftShooter = minecraftShooter;
        }

        public MinecraftScale getMinecraftScale() {
            return minecraftScale;
        }

        public void setMinecraftScale(MinecraftScale minecraftScale) {
            this.minecraftScale = minecraftScale;
        }

        public MinecraftBehaviorFleeSun getMinecraftBehaviorFleeSun() {
            return minecraftBehaviorFleeSun;
        }

        public void setMinecraftBehaviorFleeSun(MinecraftBehaviorFleeSun minecraftBehaviorFleeSun) {
            this.minecraftBehaviorFleeSun = minecraftBehaviorFleeSun;
        }

        public MinecraftBehaviorRangedAttack getMinecraftBehaviorRangedAttack() {
            return minecraftBehaviorRangedAttack;
        }

        public void setMinecraftBehaviorRangedAttack(MinecraftBehaviorRangedAttack minecraftBehaviorRangedAttack) {
            this.minecraftBehaviorRangedAttack = minecraftBehaviorRangedAttack;
        }

        public MinecraftBehaviorNearestAttackableTarget getMinecraftBehaviorNearestAttackableTarget() {
            return minecraftBehaviorNearestAttackableTarget;
        }

        public void setMinecraftBehaviorNearestAttackableTarget(MinecraftBehaviorNearestAttackableTarget minecraftBehaviorNearestAttackableTarget) {
            this.minecraftBehaviorNearestAttackableTarget = minecraftBehaviorNearestAttackableTarget;
        }

        public MinecraftAttack getMinecraftAttack() {
            return minecraftAttack;
        }

        public void setMinecraftAttack(MinecraftAttack minecraftAttack) {
            this.minecraftAttack = minecraftAttack;
        }

        public MinecraftBehaviorMeleeAttack getMinecraftBehaviorMeleeAttack() {
            return minecraftBehaviorMeleeAttack;
        }

        public void setMinecraftBehaviorMeleeAttack(MinecraftBehaviorMeleeAttack minecraftBehaviorMeleeAttack) {
            this.minecraftBehaviorMeleeAttack = minecraftBehaviorMeleeAttack;
        }

        public MinecraftDamageSensor getMinecraftDamageSensor() {
            return minecraftDamageSensor;
        }

        public void setMinecraftDamageSensor(MinecraftDamageSensor minecraftDamageSensor) {
            this.minecraftDamageSensor = minecraftDamageSensor;
        }

        public MinecraftIdentifier getMinecraftIdentifier() {
            return minecraftIdentifier;
        }

        public void setMinecraftIdentifier(MinecraftIdentifier minecraftIdentifier) {
            this.minecraftIdentifier = minecraftIdentifier;
        }

        public Boolean getMinecraftFireImmune() {
            return minecraftFireImmune;
        }

        public void setMinecraftFireImmune(Boolean minecraftFireImmune) {
            this.minecraftFireImmune = minecraftFireImmune;
        }

        public MinecraftTypeFamily getMinecraftTypeFamily() {
            return minecraftTypeFamily;
        }

        public void setMinecraftTypeFamily(MinecraftTypeFamily minecraftTypeFamily) {
            this.minecraftTypeFamily = minecraftTypeFamily;
        }

        public MinecraftFallDamage getMinecraftFallDamage() {
            return minecraftFallDamage;
        }

        public void setMinecraftFallDamage(MinecraftFallDamage minecraftFallDamage) {
            this.minecraftFallDamage = minecraftFallDamage;
        }

        public MinecraftBurnsInDaylight getMinecraftBurnsInDaylight() {
            return minecraftBurnsInDaylight;
        }

        public void setMinecraftBurnsInDaylight(MinecraftBurnsInDaylight minecraftBurnsInDaylight) {
            this.minecraftBurnsInDaylight = minecraftBurnsInDaylight;
        }

        public MinecraftCollisionBox getMinecraftCollisionBox() {
            return minecraftCollisionBox;
        }

        public void setMinecraftCollisionBox(MinecraftCollisionBox minecraftCollisionBox) {
            this.minecraftCollisionBox = minecraftCollisionBox;
        }

        public MinecraftBreathable getMinecraftBreathable() {
            return minecraftBreathable;
        }

        public void setMinecraftBreathable(MinecraftBreathable minecraftBreathable) {
            this.minecraftBreathable = minecraftBreathable;
        }

        public MinecraftNameable getMinecraftNameable() {
            return minecraftNameable;
        }

        public void setMinecraftNameable(MinecraftNameable minecraftNameable) {
            this.minecraftNameable = minecraftNameable;
        }

        public MinecraftHealth getMinecraftHealth() {
            return minecraftHealth;
        }

        public void setMinecraftHealth(MinecraftHealth minecraftHealth) {
            this.minecraftHealth = minecraftHealth;
        }

        public MinecraftMovement getMinecraftMovement() {
            return minecraftMovement;
        }

        public void setMinecraftMovement(MinecraftMovement minecraftMovement) {
            this.minecraftMovement = minecraftMovement;
        }

        public MinecraftLeashable getMinecraftLeashable() {
            return minecraftLeashable;
        }

        public void setMinecraftLeashable(MinecraftLeashable minecraftLeashable) {
            this.minecraftLeashable = minecraftLeashable;
        }

        public MinecraftBehaviorMountPathing getMinecraftBehaviorMountPathing() {
            return minecraftBehaviorMountPathing;
        }

        public void setMinecraftBehaviorMountPathing(MinecraftBehaviorMountPathing minecraftBehaviorMountPathing) {
            this.minecraftBehaviorMountPathing = minecraftBehaviorMountPathing;
        }

        public MinecraftBehaviorFloat getMinecraftBehaviorFloat() {
            return minecraftBehaviorFloat;
        }

        public void setMinecraftBehaviorFloat(MinecraftBehaviorFloat minecraftBehaviorFloat) {
            this.minecraftBehaviorFloat = minecraftBehaviorFloat;
        }

        public MinecraftBehaviorPanic getMinecraftBehaviorPanic() {
            return minecraftBehaviorPanic;
        }

        public void setMinecraftBehaviorPanic(MinecraftBehaviorPanic minecraftBehaviorPanic) {
            this.minecraftBehaviorPanic = minecraftBehaviorPanic;
        }

        public MinecraftBehaviorTempt getMinecraftBehaviorTempt() {
            return minecraftBehaviorTempt;
        }

        public void setMinecraftBehaviorTempt(MinecraftBehaviorTempt minecraftBehaviorTempt) {
            this.minecraftBehaviorTempt = minecraftBehaviorTempt;
        }

        public MinecraftBehaviorRandomStroll getMinecraftBehaviorRandomStroll() {
            return minecraftBehaviorRandomStroll;
        }

        public void setMinecraftBehaviorRandomStroll(MinecraftBehaviorRandomStroll minecraftBehaviorRandomStroll) {
            this.minecraftBehaviorRandomStroll = minecraftBehaviorRandomStroll;
        }

        public MinecraftBehaviorLookAtPlayer getMinecraftBehaviorLookAtPlayer() {
            return minecraftBehaviorLookAtPlayer;
        }

        public void setMinecraftBehaviorLookAtPlayer(MinecraftBehaviorLookAtPlayer minecraftBehaviorLookAtPlayer) {
            this.minecraftBehaviorLookAtPlayer = minecraftBehaviorLookAtPlayer;
        }

        public MinecraftBehaviorRandomLookAround getMinecraftBehaviorRandomLookAround() {
            return minecraftBehaviorRandomLookAround;
        }

        public void setMinecraftBehaviorRandomLookAround(MinecraftBehaviorRandomLookAround minecraftBehaviorRandomLookAround) {
            this.minecraftBehaviorRandomLookAround = minecraftBehaviorRandomLookAround;
        }

        public MinecraftHurtWhenWet getMinecraftHurtWhenWet() {
            return minecraftHurtWhenWet;
        }

        public void setMinecraftHurtWhenWet(MinecraftHurtWhenWet minecraftHurtWhenWet) {
            this.minecraftHurtWhenWet = minecraftHurtWhenWet;
        }

        public MinecraftTeleport getMinecraftTeleport() {
            return minecraftTeleport;
        }

        public void setMinecraftTeleport(MinecraftTeleport minecraftTeleport) {
            this.minecraftTeleport = minecraftTeleport;
        }

    }

    /**
     * Only six pig group names are modelled. A file with other group keys loses those groups on
     * read, and keys inside a group beyond the modelled fields are dropped too.
     */
    public static class ComponentGroups {

        @Expose
        @SerializedName("minecraft:pig_leashed")
        private MinecraftPigLeashed minecraftPigLeashed;
        @Expose
        @SerializedName("minecraft:pig_unsaddled")
        private MinecraftPigUnsaddled minecraftPigUnsaddled;
        @Expose
        @SerializedName("minecraft:pig_adult")
        private MinecraftPigAdult minecraftPigAdult;
        @Expose
        @SerializedName("minecraft:pig_transform")
        private MinecraftPigTransform minecraftPigTransform;
        @Expose
        @SerializedName("minecraft:pig_baby")
        private MinecraftPigBaby minecraftPigBaby;
        @Expose
        @SerializedName("minecraft:pig_saddled")
        private MinecraftPigSaddled minecraftPigSaddled;

        public MinecraftPigBaby getMinecraftPigBaby() {
            return minecraftPigBaby;
        }

        public void setMinecraftPigBaby(MinecraftPigBaby minecraftPigBaby) {
            this.minecraftPigBaby = minecraftPigBaby;
        }

        public MinecraftPigTransform getMinecraftPigTransform() {
            return minecraftPigTransform;
        }

        public void setMinecraftPigTransform(MinecraftPigTransform minecraftPigTransform) {
            this.minecraftPigTransform = minecraftPigTransform;
        }

        public MinecraftPigAdult getMinecraftPigAdult() {
            return minecraftPigAdult;
        }

        public void setMinecraftPigAdult(MinecraftPigAdult minecraftPigAdult) {
            this.minecraftPigAdult = minecraftPigAdult;
        }

        public MinecraftPigUnsaddled getMinecraftPigUnsaddled() {
            return minecraftPigUnsaddled;
        }

        public void setMinecraftPigUnsaddled(MinecraftPigUnsaddled minecraftPigUnsaddled) {
            this.minecraftPigUnsaddled = minecraftPigUnsaddled;
        }

        public MinecraftPigSaddled getMinecraftPigSaddled() {
            return minecraftPigSaddled;
        }

        public void setMinecraftPigSaddled(MinecraftPigSaddled minecraftPigSaddled) {
            this.minecraftPigSaddled = minecraftPigSaddled;
        }

        public MinecraftPigLeashed getMinecraftPigLeashed() {
            return minecraftPigLeashed;
        }

        public void setMinecraftPigLeashed(MinecraftPigLeashed minecraftPigLeashed) {
            this.minecraftPigLeashed = minecraftPigLeashed;
        }

    }

    /**
     * mateType and babyType are camelCase strings, while breed_event is snake_case. breedsWith is
     * modelled as one object, so an array of mates there makes Gson fail.
     */
    public static class BreedsWith {

        @Expose
        @SerializedName("mateType")
        private String mateType;
        @Expose
        @SerializedName("babyType")
        private String babyType;
        @Expose
        @SerializedName("breed_event")
        private BreedEvent breedEvent;

        public String getMateType() {
            return mateType;
        }

        public void setMateType(String mateType) {
            this.mateType = mateType;
        }

        public String getBabyType() {
            return babyType;
        }

        public void setBabyType(String babyType) {
            this.babyType = babyType;
        }

        public BreedEvent getBreedEvent() {
            return breedEvent;
        }

        public void setBreedEvent(BreedEvent breedEvent) {
            this.breedEvent = breedEvent;
        }

    }

    /**
     * The event and target fired on breeding, both plain strings.
     */
    public static class BreedEvent {

        @Expose
        @SerializedName("event")
        private String event;
        @Expose
        @SerializedName("target")
        private String target;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

    }

    /**
     * item is a string, item_damage an Integer that stays null when absent, and replaceItem a
     * camelCase string.
     */
    public static class BoostItem {

        @Expose
        @SerializedName("item")
        private String item;
        @Expose
        @SerializedName("item_damage")
        private Integer itemDamage;
        @Expose
        @SerializedName("replaceItem")
        private String replaceItem;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public Integer getItemDamage() {
            return itemDamage;
        }

        public void setItemDamage(Integer itemDamage) {
            this.itemDamage = itemDamage;
        }

        public String getReplaceItem() {
            return replaceItem;
        }

        public void setReplaceItem(String replaceItem) {
            this.replaceItem = replaceItem;
        }

    }

    /**
     * add uses the generic Add type and remove the empty Remove type, so only the add list
     * survives a round trip.
     */
    public static class BecomeZombie {

        @Expose
        @SerializedName("add")
        private Add add;
        @Expose
        @SerializedName("remove")
        private Remove remove;

        public Remove getRemove() {
            return remove;
        }

        public void setRemove(Remove remove) {
            this.remove = remove;
        }

        public Add getAdd() {
            return add;
        }

        public void setAdd(Add add) {
            this.add = add;
        }

    }

    /**
     * This class and the following Add types share one shape, a component_groups list of strings.
     * They are still distinct classes, so an instance of one cannot be stored in a field typed as
     * another.
     */
    public static class OnLeashAdd {

        @Expose
        @SerializedName("component_groups")
        private List<String> componentGroups = null;

        public List<String> getComponentGroups() {
            return componentGroups;
        }

        public void setComponentGroups(List<String> componentGroups) {
            this.componentGroups = componentGroups;
        }

    }

    public static class OnSaddledAdd {

        @Expose
        @SerializedName("component_groups")
        private List<String> componentGroups = null;

        public List<String> getComponentGroups() {
            return componentGroups;
        }

        public void setComponentGroups(List<String> componentGroups) {
            this.componentGroups = componentGroups;
        }

    }

    public static class AgeableGrowUpAdd {

        @Expose
        @SerializedName("component_groups")
        private List<String> componentGroups = null;

        public List<String> getComponentGroups() {
            return componentGroups;
        }

        public void setComponentGroups(List<String> componentGroups) {
            this.componentGroups = componentGroups;
        }

    }

    public static class EntityBornAdd {

        @Expose
        @SerializedName("component_groups")
        private List<String> componentGroups = null;

        public List<String> getComponentGroups() {
            return componentGroups;
        }

        public void setComponentGroups(List<String> componentGroups) {
            this.componentGroups = componentGroups;
        }

    }

    public static class RandomizeAdd {

        @Expose
        @SerializedName("component_groups")
        private List<String> componentGroups = null;

        public List<String> getComponentGroups() {
            return componentGroups;
        }

        public void setComponentGroups(List<String> componentGroups) {
            this.componentGroups = componentGroups;
        }

    }

    /**
     * Generic name, but in this file it is used only by BecomeZombie.
     */
    public static class Add {

        @Expose
        @SerializedName("component_groups")
        private List<String> componentGroups = null;

        public List<String> getComponentGroups() {
            return componentGroups;
        }

        public void setComponentGroups(List<String> componentGroups) {
            this.componentGroups = componentGroups;
        }

    }

    /**
     * Seat list for MinecraftPigSaddledRideable. position is a list of numbers; a missing key leaves it
     * null.
     */
    public static class PigSaddledSeats {

        /**
         * Held as Doubles, so integer coordinates such as [0, 1, 0] come back as [0.0, 1.0, 0.0].
         */
        @Expose
        @SerializedName("position")
        private List<Double> position = null;

        public List<Double> getPosition() {
            return position;
        }

        public void setPosition(List<Double> position) {
            this.position = position;
        }

    }

    /**
     * Used by MinecraftRideable and holds one position list, so one rideable can represent only a
     * single seat position.
     */
    public static class Seats {

        @Expose
        @SerializedName("position")
        private List<Double> position = null;

        public List<Double> getPosition() {
            return position;
        }

        public void setPosition(List<Double> position) {
            this.position = position;
        }

    }
}
