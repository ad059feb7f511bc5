/*
 * Drives the app from its first screen through the mob editor, talking to StubServer for the
 * catalogue and the skin images. A new add-on's picker lists the catalogue; picking a mob copies
 * its entity template into the add-on and opens FormMobsFragment, and going back saves the form
 * into the entity JSON and the add-on's mod list. The helpers find the fragment in front and its
 * views by id, and each tap waits for the main looper with Device.idle, so every check sees the
 * screen after the action. Other tests cover the editor's dialogs, including edits that do not
 * parse, and the three-mob limit of the free version.
 */
package com.rentenor.addonsbuilderminecraft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.rentenor.addonsbuilderminecraft.addons.AddonsManager;
import com.rentenor.addonsbuilderminecraft.customViews.CustomAdapter;
import com.rentenor.addonsbuilderminecraft.fragment.CreateAddonFragment;
import com.rentenor.addonsbuilderminecraft.fragment.SelectFamilyFragment;
import com.rentenor.addonsbuilderminecraft.fragment.forms.FormMobsFragment;
import com.rentenor.addonsbuilderminecraft.selectFamAdapter.ModsRepositoryImpl;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import host.Device;
import stubserver.StubServer;

/** Pick a mob, edit it, its dialogs, the free limit; run from the app's start. */
public class MobsTest extends AppSession {

    /** The catalogue is kept for the app's process: each test is a fresh process. */
    @Before
    public void freshCatalogue() throws Exception {
        // Clearing the private static singleton makes the next picker fetch the catalogue from the
        // server again, so a test cannot see a catalogue loaded by an earlier one.
        Field instance = ModsRepositoryImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void pickerShowsTheCatalogueAndATileOpensTheEditor() {
        // Each test launches the app from its first screen, and the cast gives the support
        // fragment manager that front uses.
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        String id = newAddonPicker(app, "Farm");
        // The catalogue arrives asynchronously, so the test polls for up to 5000 ms until four
        // tiles are shown; the names are then compared as a set, so their order is not checked.
        assertTrue(Device.waitUntil(5000, () -> tiles(app, R.id.rv_select_family).size() == 4));
        assertEquals(new HashSet<>(Arrays.asList("Pig", "Cow", "Zombie", "Skeleton - Archer")),
                new HashSet<>(names(app, R.id.rv_select_family)));

        tile(app, R.id.rv_select_family, "Zombie").performClick();
        assertTrue(front(app) instanceof FormMobsFragment);
        // The title shows the mob's name in capitals, and the health field holds the template's
        // value written as a double.
        assertEquals("ZOMBIE", text(app, R.id.toolbar_title));
        assertEquals("20.0", text(app, R.id.et_health));
        // Opening the editor has copied the mob's template into the add-on's behaviour entities
        // folder.
        assertTrue(entity(id, "zombie").isFile());
    }

    @Test
    public void pickerWithTheServerDownSaysNoConnection() {
        // With the server stopped before the launch, the catalogue request fails.
        StubServer.stop();
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        newAddonPicker(app, "Farm");
        // The failure shows up only as a toast, so the test polls for it, after which the picker
        // stays in front with no tiles.
        assertTrue(Device.waitUntil(5000, () -> app.getString(R.string.no_connection).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(front(app) instanceof SelectFamilyFragment);
        assertTrue(tiles(app, R.id.rv_select_family).isEmpty());
    }

    @Test
    public void editedMobsAreSavedListedAndReopenWithTheirValues() throws Exception {
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        String id = newAddonPicker(app, "Farm");
        pick(app, "Zombie");
        setText(app, R.id.et_health, "35");
        setText(app, R.id.et_speed, "0.3");
        setText(app, R.id.et_size, "1.5");
        setText(app, R.id.et_attack_damage, "6");
        for (int sw : new int[] {R.id.sw_hurt_wet, R.id.sw_fire_immune, R.id.sw_float, R.id.sw_panic, R.id.sw_flee_sun}) {
            check(app, sw, true);
        }
        // Going back is what saves the form; the add-on's screen then lists the mob.
        tap(app, R.id.ibtn_back);
        assertTrue(front(app) instanceof CreateAddonFragment);
        assertEquals(Arrays.asList("Zombie"), names(app, R.id.recycler_add_mod));

        // A null name selects the add tile at the end of the list, which opens the picker again.
        tile(app, R.id.recycler_add_mod, null).performClick();
        pick(app, "Pig");
        setText(app, R.id.et_health, "12");
        check(app, R.id.sw_burns_daylight, true);
        tap(app, R.id.ibtn_back);
        assertEquals(Arrays.asList("Zombie", "Pig"), names(app, R.id.recycler_add_mod));
        // Mod entries are kept in the order the mobs were added, in the form fileName:number.
        assertEquals(Arrays.asList("zombie:3", "pig:1"), mods(app, id));

        // Reopening a saved mob fills the form from its entity file, so the "35" typed earlier
        // comes back as "35.0".
        tile(app, R.id.recycler_add_mod, "Zombie").performClick();
        assertEquals("ZOMBIE", text(app, R.id.toolbar_title));
        assertEquals(Arrays.asList("35.0", "0.3", "1.5", "6.0"), Arrays.asList(text(app, R.id.et_health),
                text(app, R.id.et_speed), text(app, R.id.et_size), text(app, R.id.et_attack_damage)));
        // sw_burns_daylight is checked for the zombie too, although the test turned it on only for
        // the pig.
        for (int sw : new int[] {R.id.sw_burns_daylight, R.id.sw_hurt_wet, R.id.sw_fire_immune, R.id.sw_float, R.id.sw_panic, R.id.sw_flee_sun}) {
            assertTrue(checked(app, sw));
        }
        tap(app, R.id.ibtn_back);
        // Opening a mob and going back without changes leaves the mod list as it was.
        assertEquals(Arrays.asList("zombie:3", "pig:1"), mods(app, id));

        tile(app, R.id.recycler_add_mod, "Pig").performClick();
        assertEquals("12.0", text(app, R.id.et_health));
        assertTrue(checked(app, R.id.sw_burns_daylight));
        // Fire immune was set only on the zombie, so it stays off for the pig: each mob's switches
        // are saved in its own entity file.
        assertFalse(checked(app, R.id.sw_fire_immune));
        assertTrue(checked(app, R.id.sw_panic));
    }

    @Test
    public void dialogsOpenWithTheValuesAndTheirResultsAreSaved() throws Exception {
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        String id = newAddonPicker(app, "Farm");
        pick(app, "Cow");

        // The family dialog opens with the cow's current family already selected at position 9; a
        // click on item 0 and then the main button confirm a new choice, which is checked in the
        // JSON at the end.
        tap(app, R.id.btn_type_family);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList(9), adapter(d, R.id.gv_type_family).selectedPositions);
        clickItem(d, R.id.gv_type_family, 0);
        d.findViewById(R.id.btn_at_family_main).performClick();

        // With unlimited breathing on, the total supply row is hidden, and at the end the
        // breathable component holds no totalSupply.
        tap(app, R.id.btn_water_breath);
        d = ShadowDialog.getLatestDialog();
        ((CompoundButton) d.findViewById(R.id.sw_water_breath_main_on)).setChecked(true);
        ((CompoundButton) d.findViewById(R.id.sw_water_breath_unlimited)).setChecked(true);
        assertEquals(View.GONE, d.findViewById(R.id.rl_total_supply).getVisibility());
        d.findViewById(R.id.ibtn_close).performClick();

        // A distance of 12 is applied on close and shown again when the dialog is reopened.
        tap(app, R.id.btn_teleport);
        d = ShadowDialog.getLatestDialog();
        ((CompoundButton) d.findViewById(R.id.sw_teleport_main_on)).setChecked(true);
        ((TextView) d.findViewById(R.id.et_teleport_distance)).setText("12");
        d.findViewById(R.id.ibtn_close).performClick();
        tap(app, R.id.btn_teleport);
        d = ShadowDialog.getLatestDialog();
        assertEquals("12", ((TextView) d.findViewById(R.id.et_teleport_distance)).getText().toString());
        ((CompoundButton) d.findViewById(R.id.sw_teleport_main_on)).setChecked(false);
        ((TextView) d.findViewById(R.id.et_teleport_distance)).setText("far");
        // This close comes after switching teleport off and typing text that does not parse; the
        // dialog still closes, yet the JSON at the end keeps the earlier cube of 12, so the whole
        // edit was dropped.
        d.findViewById(R.id.ibtn_close).performClick();
        assertFalse(d.isShowing());

        // The melee switch with track target on ends up as track_target true in melee_attack.
        tap(app, R.id.btn_melee);
        d = ShadowDialog.getLatestDialog();
        ((CompoundButton) d.findViewById(R.id.sw_melee_main_on)).setChecked(true);
        ((CompoundButton) d.findViewById(R.id.sw_melee_track_targe)).setChecked(true);
        d.findViewById(R.id.ibtn_close).performClick();

        tap(app, R.id.btn_ranged);
        d = ShadowDialog.getLatestDialog();
        ((CompoundButton) d.findViewById(R.id.sw_ranged_main_on)).setChecked(true);
        // This cell picks the small fireball, which is saved as the shooter type smallfireball;
        // the speed and distance become attack_interval_max and attack_radius.
        d.findViewById(R.id.ll_small_fire).performClick();
        ((TextView) d.findViewById(R.id.et_ranged_speed)).setText("1.5");
        ((TextView) d.findViewById(R.id.et_ranged_distance)).setText("20");
        d.findViewById(R.id.ibtn_close).performClick();

        tap(app, R.id.btn_attack_family);
        d = ShadowDialog.getLatestDialog();
        // Position 32 is picked and confirmed, and the dialog, opened again, shows that position
        // still selected.
        clickItem(d, R.id.gv_at_family, 32);
        d.findViewById(R.id.btn_at_family_main).performClick();
        tap(app, R.id.btn_attack_family);
        assertEquals(Arrays.asList(32), adapter(ShadowDialog.getLatestDialog(), R.id.gv_at_family).selectedPositions);

        tap(app, R.id.btn_skins);
        d = ShadowDialog.getLatestDialog();
        GridView skins = (GridView) d.findViewById(R.id.gv_skins);
        // The cow has two skins in the catalogue, and position 1 maps to fileName + "2.png" under
        // the server's preview path.
        assertEquals(2, skins.getAdapter().getCount());
        assertEquals("http://images.example/AddonsMC/mobs/preview/cow2.png", skins.getItemAtPosition(1));
        // A cell reused for another position loads that position's skin
        View cell = skins.getAdapter().getView(0, null, skins);
        Picasso.with(app).setLoggingEnabled(true);
        // With Picasso logging on, reusing the cell of position 0 for position 1 must log a
        // request for cow2.png, so a recycled cell loads its own position's skin rather than
        // keeping the old one.
        skins.getAdapter().getView(1, cell, skins);
        Picasso.with(app).setLoggingEnabled(false);
        assertTrue(ShadowLog.getLogsForTag("Picasso").stream().anyMatch(log -> log.msg.contains("cow2.png")));
        // Clicking a skin downloads it as the mob's texture in the resource pack; the test waits
        // up to 5000 ms for the file and then compares its bytes with the image the server sent.
        skins.performItemClick(skins.getAdapter().getView(1, null, skins), 1, 1);
        File texture = new File(APP_DIR, id + "/" + id + "_resource/textures/entity/cow.png");
        assertTrue(Device.waitUntil(5000, texture::isFile));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/images/cow.png")), Files.readAllBytes(texture.toPath()));

        tap(app, R.id.ibtn_help);
        Dialog help = ShadowDialog.getLatestDialog();
        // The help button opens a new dialog, separate from the skins one, which has a close
        // button of its own.
        assertTrue(help != d && help.isShowing() && help.findViewById(R.id.ibtn_close) != null);
        setText(app, R.id.et_attack_damage, "4");
        tap(app, R.id.ibtn_back);

        // The saved components are read from the entity file under minecraft:entity, after going
        // back has written them.
        JSONObject c = new JSONObject(new String(Files.readAllBytes(entity(id, "cow").toPath())))
                .getJSONObject("minecraft:entity").getJSONObject("components");
        assertEquals("[\"cow\",\"animal\"]", c.getJSONObject("minecraft:type_family").getJSONArray("family").toString());
        assertFalse(c.getJSONObject("minecraft:breathable").has("totalSupply"));
        assertEquals("[12,12,12]", c.getJSONObject("minecraft:teleport").getJSONArray("randomTeleportCube").toString());
        assertTrue(c.getJSONObject("minecraft:behavior.melee_attack").getBoolean("track_target"));
        assertEquals("smallfireball", c.getJSONObject("minecraft:shooter").getString("type"));
        assertEquals(1.5, c.getJSONObject("minecraft:behavior.ranged_attack").getDouble("attack_interval_max"), 0);
        assertEquals(20, c.getJSONObject("minecraft:behavior.ranged_attack").getDouble("attack_radius"), 0);
        assertEquals(4, c.getJSONObject("minecraft:attack").getDouble("damage"), 0);
    }

    /**
     * An empty field that does not parse still closes the dialog, and on reopening the main switch
     * is off, so nothing from that dialog was applied.
     */
    @Test
    public void aNumberThatDoesNotParseClosesItsDialogWithoutChange() {
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        newAddonPicker(app, "Farm");
        pick(app, "Cow");
        tap(app, R.id.btn_water_breath);
        Dialog d = ShadowDialog.getLatestDialog();
        ((CompoundButton) d.findViewById(R.id.sw_water_breath_main_on)).setChecked(true);
        ((TextView) d.findViewById(R.id.et_water_breath_total_supply)).setText("");
        d.findViewById(R.id.ibtn_close).performClick();
        assertFalse(d.isShowing());
        tap(app, R.id.btn_water_breath);
        assertFalse(((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.sw_water_breath_main_on)).isChecked());

        tap(app, R.id.btn_ranged);
        d = ShadowDialog.getLatestDialog();
        ((CompoundButton) d.findViewById(R.id.sw_ranged_main_on)).setChecked(true);
        ((TextView) d.findViewById(R.id.et_ranged_speed)).setText("");
        d.findViewById(R.id.ibtn_close).performClick();
        assertFalse(d.isShowing());
        tap(app, R.id.btn_ranged);
        assertFalse(((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.sw_ranged_main_on)).isChecked());
    }

    @Test
    public void freeVersionTakesThreeMobsThenAsksToBuy() throws Exception {
        // A single add-on with id 7 that already holds three mobs is written before launch, so the
        // app lists it on its first screen.
        try (FileWriter writer = new FileWriter(new File(APP_DIR, "addon.json"))) {
            writer.write("[{\"ID\":7,\"name\":\"Farm\",\"description\":\"\",\"version\":\"1.0.0\",\"mod\":[\"pig:1\",\"cow:2\",\"zombie:3\"]}]");
        }
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        editFirstAddon(app);
        tile(app, R.id.recycler_add_mod, null).performClick();
        Device.idle();
        // In the free version, adding a fourth mob opens the Full Version dialog instead of the
        // picker.
        AlertDialog buy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Full Version", shadowOf(buy).getTitle());
        buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        // Confirming the purchase here ends in an "Unknown error" toast, the add-on's screen stays
        // in front and the mod list keeps three entries.
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());
        assertTrue(front(app) instanceof CreateAddonFragment);
        assertEquals(3, mods(app, "7").size());

        // commit writes synchronously, so the relaunched app reads the full-version flag and lets
        // the add tile open the picker.
        app.getSharedPreferences("EstadoFullVersion", Context.MODE_PRIVATE).edit().putInt("FullVersionComprado", 1).commit();
        app = (AppCompatActivity) Device.launchApp();
        editFirstAddon(app);
        tile(app, R.id.recycler_add_mod, null).performClick();
        assertTrue(front(app) instanceof SelectFamilyFragment);
    }

    /** Create -> name -> "add mob": the picker for the new add-on, whose id is returned. */
    private static String newAddonPicker(AppCompatActivity app, String name) {
        // The tap on ll_create_add saves the new add-on and leaves the picker in front.
        tap(app, R.id.btn_create);
        ((TextView) front(app).getView().findViewById(R.id.et_name)).setText(name);
        tap(app, R.id.ll_create_add);
        assertTrue(front(app) instanceof SelectFamilyFragment);
        // The wiped app folder holds only this add-on, so the first key is its id; the result is
        // null when no addon.json has been written.
        return new File(APP_DIR, "addon.json").exists()
                ? String.valueOf(new AddonsManager().loadAddonCreatedJSON(app).keySet().iterator().next()) : null;
    }

    private static void pick(AppCompatActivity app, String name) {
        assertTrue(Device.waitUntil(5000, () -> names(app, R.id.rv_select_family).contains(name)));
        tile(app, R.id.rv_select_family, name).performClick();
        assertTrue(front(app) instanceof FormMobsFragment);
    }

    private static void editFirstAddon(AppCompatActivity app) {
        RecyclerView list = (RecyclerView) front(app).getView().findViewById(R.id.recycler_view);
        // Opens the first row's edit button in the list of saved add-ons.
        list.getChildAt(0).findViewById(R.id.ibtn_edit).performClick();
        assertTrue(front(app) instanceof CreateAddonFragment);
    }

    private static List<View> tiles(AppCompatActivity app, int list) {
        RecyclerView rv = (RecyclerView) front(app).getView().findViewById(list);
        List<View> tiles = new ArrayList<>();
        // Only the children the RecyclerView has laid out are counted.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View mob = rv.getChildAt(i).findViewById(R.id.ll_mob);
            // Picker tiles have no ll_mob and are all kept; in the add-on's list, rows with a
            // hidden ll_mob, such as the trailing add tile, are left out.
            if (mob == null || mob.getVisibility() == View.VISIBLE) {
                tiles.add(rv.getChildAt(i));
            }
        }
        return tiles;
    }

    private static List<String> names(AppCompatActivity app, int list) {
        List<String> names = new ArrayList<>();
        for (View tile : tiles(app, list)) {
            names.add(((TextView) tile.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** The tile showing name (its mob part in the add-on's list), or with null the add tile. */
    private static View tile(AppCompatActivity app, int list, String name) {
        RecyclerView rv = (RecyclerView) front(app).getView().findViewById(list);
        if (name == null) {
            // The add tile is the last child of the add-on's list.
            return rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.ll_add);
        }
        for (View tile : tiles(app, list)) {
            if (name.equals(((TextView) tile.findViewById(R.id.name)).getText().toString())) {
                View mob = tile.findViewById(R.id.ll_mob);
                // In the add-on's list the click goes to ll_mob; picker tiles take the click on
                // the whole row.
                return mob != null ? mob : tile;
            }
        }
        // Failing with the name makes it clear which tile was expected.
        throw new AssertionError("no tile " + name);
    }

    private static List<String> mods(AppCompatActivity app, String id) {
        // loadAddonIDJSON returns a map keyed by the add-on's Integer id, and getMod gives its mod
        // entries in order.
        return new AddonsManager().loadAddonIDJSON(app, id).get(Integer.valueOf(id)).getMod();
    }

    private static File entity(String id, String fileName) {
        // The path where the app keeps a mob's entity JSON inside the add-on's behaviour pack.
        return new File(APP_DIR, id + "/" + id + "_behaviour/entities/" + fileName + ".json");
    }

    private static String text(AppCompatActivity app, int id) {
        return ((TextView) front(app).getView().findViewById(id)).getText().toString();
    }

    private static void setText(AppCompatActivity app, int id, String text) {
        ((TextView) front(app).getView().findViewById(id)).setText(text);
    }

    private static boolean checked(AppCompatActivity app, int id) {
        return ((CompoundButton) front(app).getView().findViewById(id)).isChecked();
    }

    private static void check(AppCompatActivity app, int id, boolean on) {
        ((CompoundButton) front(app).getView().findViewById(id)).setChecked(on);
    }

    private static CustomAdapter adapter(Dialog dialog, int grid) {
        return (CustomAdapter) ((AbsListView) dialog.findViewById(grid)).getAdapter();
    }

    private static void clickItem(Dialog dialog, int grid, int position) {
        GridView gv = (GridView) dialog.findViewById(grid);
        // The position doubles as the item id, and a fresh view for that position is passed, as
        // the grid's click listener receives it.
        gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, position);
    }
}
