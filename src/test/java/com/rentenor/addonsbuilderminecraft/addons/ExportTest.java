/*
 * Exercises the play button's dialog, where each choice exports one pack of an add-on. An export
 * writes the pack's manifest with a bumped version, zips the pack into Downloads as a .mcpack and
 * sends a VIEW intent for it. The first test registers an activity with an application/mcpack
 * filter so that the intent resolves. It then removes that activity to reach the not-installed
 * message. assertPackSent compares the manifest on disk with the one in the archive and checks the
 * intent. The version is stored once per add-on, so each export bumps it again, whichever pack is
 * chosen.
 */
package com.rentenor.addonsbuilderminecraft.addons;

import static com.rentenor.addonsbuilderminecraft.addons.AddonsTest.rowButton;
import static com.rentenor.addonsbuilderminecraft.addons.AddonsTest.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentenor.addonsbuilderminecraft.AppSession;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.dialogs.CustomsDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import host.Device;

/** A row's play button exports the behaviour and the resource pack to the game. */
public class ExportTest extends AppSession {

    @Test
    public void exportWritesZipsAndOpensEachPackWithAHigherVersion() throws Exception {
        seed("{\"ID\":5,\"name\":\"Farm\",\"description\":\"Cows\",\"version\":\"1.0.0\",\"mod\":[\"pig:2\"]}");
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        // With activity checking on, startActivity fails for an intent that no activity resolves.
        // That is what the later removeActivity case relies on.
        device.checkActivities(true);
        ComponentName game = new ComponentName("game.example", "game.example.Open");
        IntentFilter mcpack = new IntentFilter(Intent.ACTION_VIEW);
        mcpack.addCategory(Intent.CATEGORY_DEFAULT);
        mcpack.addDataType("application/mcpack");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, mcpack);
        // Drops the intents recorded during launch, so the next one read is the export's.
        while (device.getNextStartedActivity() != null) {
            // drop what the start opened
        }

        rowButton(app, "Farm", R.id.ibtn_play).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_beha).performClick();
        Device.idle();
        // The behaviour pack goes first: 1.0.0 becomes 1.0.1 and its module type is "data".
        assertPackSent(device, "5_behaviour", "1.0.1", "data");
        assertTrue(new File(APP_DIR, "5/5_behaviour/pack_icon.png").isFile());

        dialog.findViewById(R.id.ll_reso).performClick();
        Device.idle();
        // The resource export bumps the same stored version again, from 1.0.1 to 1.0.2.
        assertPackSent(device, "5_resource", "1.0.2", "resources");
        assertEquals("1.0.2", new AddonsManager().loadAddonIDJSON(app, "5").get(5).getVersion());

        // No app opens the pack: the code tells the user the game is not installed.
        shadowOf(app.getPackageManager()).removeActivity(game);
        dialog.findViewById(R.id.ll_beha).performClick();
        Device.idle();
        // No intent is recorded once nothing can open the pack.
        assertNull(device.getNextStartedActivity());
        assertEquals(app.getString(R.string.minecraft_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionRollsOverAndTheManifestCarriesTheAddon() throws Exception {
        seed("{\"ID\":1,\"name\":\"A\",\"description\":\"first\",\"version\":\"1.0.9\",\"mod\":[\"pig:2\"]},"
                + "{\"ID\":2,\"name\":\"B\",\"description\":\"second\",\"version\":\"1.0.10\",\"mod\":[]},"
                + "{\"ID\":3,\"name\":\"C\",\"description\":\"third\",\"version\":\"1.10.10\",\"mod\":[]}");
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        // Expected bumps: 1.0.9 becomes 1.0.10, 1.0.10 becomes 1.1.0, and 1.10.10 becomes 2.0.0. A
        // part that has reached 10 is reset to 0 and carries one into the part above it.
        String[] bumped = {"1.0.10", "1.1.0", "2.0.0"};
        for (int id = 1; id <= 3; id++) {
            // Opens the dialog directly for each ID instead of going through a list row.
            new CustomsDialog().dialogPlayMCPE(app, app, String.valueOf(id));
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_beha).performClick();
            Device.idle();
            AddonsMap stored = new AddonsManager().loadAddonIDJSON(app, String.valueOf(id)).get(id);
            assertEquals(bumped[id - 1], stored.getVersion());
            // Exporting must leave each add-on's mob list unchanged.
            assertEquals(id == 1 ? "[pig:2]" : "[]", stored.getMod().toString());
        }

        // The checks below read the manifest that add-on A's export wrote to disk.
        JsonObject header = manifest("1/1_behaviour").getAsJsonObject("header");
        assertEquals("A", header.get("name").getAsString());
        assertEquals("1.0.10", header.get("packs_version").getAsString());
        JsonObject module = header.getAsJsonArray("modules").get(0).getAsJsonObject();
        assertEquals(1, header.getAsJsonArray("modules").size());
        assertEquals("first", module.get("description").getAsString());
        assertEquals("1.0.10", module.get("version").getAsString());
        assertEquals("data", module.get("type").getAsString());
        String packId = header.get("pack_id").getAsString();
        // fromString throws on text that is not a UUID, which fails the test.
        UUID.fromString(packId);
        // The single module must reuse the header's pack_id as its uuid.
        assertEquals(packId, module.get("uuid").getAsString());

        // A second export of the same pack has a fresh identity.
        new CustomsDialog().dialogPlayMCPE(app, app, "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_beha).performClick();
        Device.idle();
        JsonObject again = manifest("1/1_behaviour").getAsJsonObject("header");
        // A second export moves 1.0.10 on to 1.1.0.
        assertEquals("1.1.0", again.get("packs_version").getAsString());
        assertNotEquals(packId, again.get("pack_id").getAsString());
    }

    @Test
    public void aPackFolderThatIsMissingEndsInTheErrorToast() throws Exception {
        seed("{\"ID\":5,\"name\":\"Farm\",\"description\":\"Cows\",\"version\":\"1.0.0\",\"mod\":[\"pig:2\"]}");
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        // delete comes from AppSession. It removes the resource folder, so exporting that pack
        // must fail.
        delete(new File(APP_DIR, "5/5_resource"));
        rowButton(app, "Farm", R.id.ibtn_play).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_reso).performClick();
        Device.idle();
        // The literal text is compared, not a string resource.
        assertEquals("Error installing pack, please try again", ShadowToast.getTextOfLatestToast());
    }

    /** The pack's manifest on disk and in its archive, and the VIEW intent sent for the archive. */
    private static void assertPackSent(ShadowApplication device, String pack, String version, String type) throws Exception {
        // The ID is the text before the first underscore. For example, "5_behaviour" gives "5", so
        // the manifest is read from 5/5_behaviour.
        String id = pack.substring(0, pack.indexOf('_'));
        JsonObject header = manifest(id + "/" + pack).getAsJsonObject("header");
        assertEquals(version, header.get("packs_version").getAsString());
        JsonObject module = header.getAsJsonArray("modules").get(0).getAsJsonObject();
        assertEquals(version, module.get("version").getAsString());
        assertEquals(type, module.get("type").getAsString());

        // The archive is named after the pack and placed in the public Downloads folder.
        File archive = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pack + ".mcpack");
        String zipped = new String(ZipUtil.unpackEntry(archive, "pack_manifest.json"), StandardCharsets.UTF_8);
        // Gson's JsonObject equality compares content, so the zipped header must match the one on
        // disk field for field.
        assertEquals(header, JsonParser.parseString(zipped).getAsJsonObject().getAsJsonObject("header"));
        assertTrue(ZipUtil.containsEntry(archive, "pack_icon.png"));

        // This must be the intent from this export, because earlier intents were drained or
        // already read.
        Intent sent = device.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("application/mcpack", sent.getType());
        assertEquals(Uri.fromFile(archive), sent.getData());
    }

    /**
     * Reads pack_manifest.json from the pack folder under APP_DIR and parses it as UTF-8 JSON.
     */
    private static JsonObject manifest(String packDir) throws Exception {
        byte[] json = Files.readAllBytes(new File(APP_DIR, packDir + "/pack_manifest.json").toPath());
        return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
