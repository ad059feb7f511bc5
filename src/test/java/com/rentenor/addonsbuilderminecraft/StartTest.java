/*
 * Checks the first screen after launch. With no addons saved, MainActivity shows MainFragment with
 * its empty-list panel visible; with one addon written to addon.json, the panel is gone and the
 * addon's name is on screen.
 */
package com.rentenor.addonsbuilderminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.rentenor.addonsbuilderminecraft.activity.MainActivity;
import com.rentenor.addonsbuilderminecraft.fragment.MainFragment;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;

import host.Device;

public class StartTest extends AppSession {

    @Test
    public void splashOpensTheListWithTheNoAddonsPanel() {
        Activity front = Device.launchApp();
        assertTrue(front instanceof MainActivity);
        assertTrue(front((AppCompatActivity) front) instanceof MainFragment);
        assertEquals(View.VISIBLE, front.findViewById(R.id.ll_no_addons).getVisibility());
    }

    @Test
    public void savedAddonsShowInTheList() throws Exception {
        // A one-entry array (ID 7, name Farm, no mods) is enough for the list to show it.
        try (FileWriter writer = new FileWriter(new File(APP_DIR, "addon.json"))) {
            writer.write("[{\"ID\":7,\"name\":\"Farm\",\"description\":\"d\",\"version\":\"1.0.0\",\"mod\":[]}]");
        }
        Activity front = Device.launchApp();
        assertEquals(View.GONE, front.findViewById(R.id.ll_no_addons).getVisibility());
        assertTrue(Device.visibleTexts(front).contains("Farm"));
    }
}
