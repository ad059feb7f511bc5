/*
 * Checks that DefaultJsonMobs writes each editor value into a mob's entity JSON and reads it back
 * after a save. The test copies the cow template into add-on 5's behaviour entities folder, loads
 * it, sets every value, saves and then loads again into a new object, so each check reads the file
 * on disk and not state kept in memory. A second round turns some switches off, checks the
 * switches and values that depend on them, and saves once more.
 */
package com.rentenor.addonsbuilderminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rentenor.addonsbuilderminecraft.fragment.forms.DefaultJsonMobs;
import com.rentenor.addonsbuilderminecraft.mapJSON.mapJson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;

/** The mob's entity JSON: every value the editor sets reads back as saved. */
public class DefaultJsonMobsTest extends AppSession {

    /**
     * Both rounds go through the same file, so the second round starts from what the first one
     * saved.
     */
    @Test
    public void everyValueReadsBackAsSaved() throws Exception {
        // A plain Robolectric activity is enough, as it serves as both the context and the
        // activity that DefaultJsonMobs needs.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The entities folder is made before the copy so that the asset has a folder to be written
        // into.
        new File(APP_DIR, "5/5_behaviour/entities").mkdirs();
        new mapJson(activity, null, "5").copyFile("cow.json");

        DefaultJsonMobs mob = load(activity);
        // In the fresh template these five switches are off, so when they read back as on later,
        // the change came from saveValues.
        assertFalse(mob.isBurnsDaylight() || mob.isMelee() || mob.isRangedAttack() || mob.isTeleport() || mob.isWaterBreath());
        mob.setHealth(30);
        mob.setMoveSpeed(0.4);
        mob.setSize(2);
        mob.setStrTypeFamily(Arrays.asList("cow", "mob"));
        mob.setWaterBreath(true);
        mob.setTotalSupply(40);
        mob.setGeneratedBubbles(true);
        mob.setBurnsDaylight(true);
        mob.setHurtWet(true);
        mob.setFireImmune(true);
        mob.setTeleport(true);
        // All three axes get the same distance, and getIntDistance reads back the single value 9.
        mob.setTeleportDistance(Arrays.asList(9, 9, 9));
        mob.setMelee(true);
        mob.setTrackTarget(true);
        mob.setRangedAttack(true);
        mob.setAttackSpeed(1.5);
        mob.setAttackDistance(18);
        mob.setStrAttackWeapon("Arrow");
        mob.setAttackDMG(5);
        mob.setWaterFloatPrio(1);
        mob.setPanicPrio(2);
        mob.setFleeSunPrio(3);
        mob.setWaterFloat(true);
        mob.setPanic(true);
        mob.setFleeSun(true);
        // Saves into the cow entity file, which the next load reads.
        mob.saveValues("cow");

        mob = load(activity);
        // A delta of 0 asks for exact equality, since each value must come back just as it was
        // written.
        assertEquals(30, mob.getHealth(), 0);
        assertEquals(0.4, mob.getMoveSpeed(), 0);
        assertEquals(2, mob.getSize(), 0);
        assertEquals(Arrays.asList("cow", "mob"), mob.getStrTypeFamily());
        assertTrue(mob.isWaterBreath() && mob.isGeneratedBubbles());
        // The supply is a boxed Integer, so it can be null when the file holds no total supply, as
        // the second round shows.
        assertEquals(Integer.valueOf(40), mob.getTotalSupply());
        assertTrue(mob.isBurnsDaylight() && mob.isHurtWet() && mob.isFireImmune());
        assertTrue(mob.isTeleport());
        assertEquals(9, mob.getIntDistance());
        assertTrue(mob.isMelee() && mob.isTrackTarget());
        assertTrue(mob.isRangedAttack());
        assertEquals(1.5, mob.getAttackSpeed(), 0);
        assertEquals(18, mob.getAttackDistance(), 0);
        assertEquals("Arrow", mob.getStrAttackWeapon());
        assertEquals(5, mob.getAttackDMG(), 0);
        assertTrue(mob.isWaterFloat() && mob.isPanic() && mob.isFleeSun());

        // Unlimited breathing writes no total supply; float, loaded with its priority, stays on
        // when saved again without setting it. Switches turned off read back as off, and melee
        // keeps an off track target.
        mob.setUnlimited(true);
        mob.setBurnsDaylight(false);
        mob.setTeleport(false);
        mob.setTrackTarget(false);
        mob.saveValues("cow");
        mob = load(activity);
        assertTrue(mob.isWaterBreath());
        assertNull(mob.getTotalSupply());
        assertTrue(mob.isWaterFloat() && mob.isPanic() && mob.isFleeSun());
        // The float priority of 1 survives although the second round never sets it again.
        assertEquals(1, mob.getWaterFloatPrio());
        assertFalse(mob.isBurnsDaylight() || mob.isTeleport() || mob.isTrackTarget());
        assertTrue(mob.isMelee());
    }

    /**
     * Builds a new editor for the cow of add-on 5 under APP_DIR + "/5/"; setConfigJSON must run
     * before setDefaultValues, which fills the getters from the JSON it read.
     */
    private static DefaultJsonMobs load(Activity activity) throws Exception {
        DefaultJsonMobs mob = new DefaultJsonMobs(activity, activity, "5", 2, "cow", APP_DIR + "/5/");
        mob.setConfigJSON();
        mob.setDefaultValues();
        return mob;
    }
}
