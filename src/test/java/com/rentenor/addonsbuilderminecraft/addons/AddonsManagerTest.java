/*
 * Checks AddonsManager against the addon.json file ADDONS. Saving adds entries, and loading
 * returns them as a map keyed by integer ID. Updating and deleting change only the given ID. A
 * file that is not JSON loads as empty. A bare Activity is the only context each call gets.
 */
package com.rentenor.addonsbuilderminecraft.addons;

import static com.rentenor.addonsbuilderminecraft.addons.AddonsTest.ADDONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rentenor.addonsbuilderminecraft.AppSession;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** The rules of addon.json that the list, the editor and the export rest on. */
public class AddonsManagerTest extends AppSession {

    @Test
    public void saveReadUpdateAndDeleteKeepTheOtherEntries() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AddonsManager manager = new AddonsManager();
        // Before any save, loading is empty, and an update writes no file.
        assertTrue(manager.loadAddonCreatedJSON(activity).isEmpty());
        manager.updateAddonIDJSON(activity, 7, "X", "", "1.0.0", Collections.<String>emptyList());
        assertFalse(ADDONS.exists());

        manager.saveAddonCreatedJSON(activity, "7", "Farm", "cows", "1.0.0", Collections.<String>emptyList());
        manager.saveAddonCreatedJSON(activity, "8", "Zoo", "wild", "1.0.0", Collections.<String>emptyList());
        Map<Integer, AddonsMap> all = manager.loadAddonCreatedJSON(activity);
        assertEquals(2, all.size());
        assertEquals("cows", all.get(7).getDescription());
        Map<Integer, AddonsMap> one = manager.loadAddonIDJSON(activity, "8");
        assertEquals(1, one.size());
        assertEquals("Zoo", one.get(8).getName());

        // Updating 8 replaces its name, description, version and mod list, while entry 7 keeps its
        // own values.
        manager.updateAddonIDJSON(activity, 8, "Safari", "big", "1.0.4", Arrays.asList("pig:2", "cow:1"));
        all = manager.loadAddonCreatedJSON(activity);
        assertEquals("Safari", all.get(8).getName());
        assertEquals("big", all.get(8).getDescription());
        assertEquals("1.0.4", all.get(8).getVersion());
        assertEquals(Arrays.asList("pig:2", "cow:1"), all.get(8).getMod());
        assertEquals("Farm", all.get(7).getName());
        assertEquals("1.0.0", all.get(7).getVersion());

        // Deleting 7 leaves only key 8, unchanged, and a lookup of 7 then comes back empty.
        manager.deleteAddonIDJSON(activity, 7, activity);
        all = manager.loadAddonCreatedJSON(activity);
        assertEquals(Collections.singleton(8), all.keySet());
        assertEquals("Safari", all.get(8).getName());
        assertTrue(manager.loadAddonIDJSON(activity, "7").isEmpty());
    }

    @Test
    public void anUnreadableFileReadsAsNoAddons() throws Exception {
        // With text that is not JSON in the file, both loads return an empty map instead of
        // failing.
        try (FileWriter writer = new FileWriter(ADDONS)) {
            writer.write("not json");
        }
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(new AddonsManager().loadAddonCreatedJSON(activity).isEmpty());
        assertTrue(new AddonsManager().loadAddonIDJSON(activity, "7").isEmpty());
    }
}
