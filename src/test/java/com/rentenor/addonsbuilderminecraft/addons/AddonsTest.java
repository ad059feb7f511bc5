/*
 * Drives the add-on list and editor through their views under Robolectric, as a user would. Each
 * test launches the app with Device.launchApp and acts on the fragment that front returns. It then
 * checks both the screen and what AddonsManager loads back from disk. Tests that need existing
 * add-ons call seed first, which writes addon.json and the add-on folders before launch. The tests
 * need APP_DIR to start without addon.json, since anEmptyNameIsMarkedAndNothingIsSaved asserts
 * that the file does not exist. rows and rowButton search the main RecyclerView, and rowButton can
 * only find rows that are currently laid out.
 */
package com.rentenor.addonsbuilderminecraft.addons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rentenor.addonsbuilderminecraft.AppSession;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.fragment.CreateAddonFragment;
import com.rentenor.addonsbuilderminecraft.fragment.MainFragment;
import com.rentenor.addonsbuilderminecraft.fragment.SelectFamilyFragment;
import com.rentenor.addonsbuilderminecraft.mapJSON.mapJson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import host.Device;

/** Create, edit and delete an add-on from the list, as a user does. */
public class AddonsTest extends AppSession {

    /**
     * The file that seed writes under APP_DIR. anEmptyNameIsMarkedAndNothingIsSaved checks it is
     * absent, and the descriptor test counts the open handles that point at it.
     */
    static final File ADDONS = new File(APP_DIR, "addon.json");

    @Test
    public void createdAddonsAreSavedAndBothShowInTheList() {
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        create(app, "Farm", "Cows and pigs");
        // An empty description must not block saving, so the second add-on still counts toward the
        // two checked below.
        create(app, "Zoo", "");

        assertTrue(front(app) instanceof MainFragment);
        assertTrue(Device.visibleTexts(app).contains("Farm"));
        assertTrue(Device.visibleTexts(app).contains("Zoo"));
        // The loaded map is keyed by each add-on's integer ID, so two saved add-ons give a size of
        // 2.
        Map<Integer, AddonsMap> saved = new AddonsManager().loadAddonCreatedJSON(app);
        assertEquals(2, saved.size());
        for (AddonsMap addon : saved.values()) {
            // A newly created add-on starts at version 1.0.0 with an empty mob list.
            assertEquals("1.0.0", addon.getVersion());
            assertTrue(addon.getMod().isEmpty());
            // Each ID gets its own folder holding both packs. For example, ID 7 needs
            // 7/7_behaviour/entities and 7/7_resource/textures/entity.
            String id = String.valueOf(addon.getID());
            assertTrue(new File(APP_DIR, id + "/" + id + "_behaviour/entities").isDirectory());
            assertTrue(new File(APP_DIR, id + "/" + id + "_resource/textures/entity").isDirectory());
            // Only Farm was given a description; Zoo's empty one is not checked here.
            if (addon.getName().equals("Farm")) {
                assertEquals("Cows and pigs", addon.getDescription());
            }
        }
    }

    @Test
    public void anEmptyNameIsMarkedAndNothingIsSaved() {
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        tap(app, R.id.btn_create);
        View nameRow = front(app).getView().findViewById(R.id.ll_add_name);

        // Tapping create with an empty name must animate the name row, swap its background and
        // stay on the editor.
        front(app).getView().findViewById(R.id.ll_create_add).performClick();
        assertNotNull(nameRow.getAnimation());
        // getCreatedFromResId tells which drawable resource built the row's background, which here
        // must be the wrong-input border.
        assertEquals(R.drawable.shape_border_edittext_wrong, shadowOf(nameRow.getBackground()).getCreatedFromResId());
        assertTrue(front(app) instanceof CreateAddonFragment);

        EditText name = (EditText) front(app).getView().findViewById(R.id.et_name);
        // The user is in the field; Robolectric's Activity.getCurrentFocus answers only what is set.
        name.requestFocus();
        shadowOf(app).setCurrentFocus(name);
        // The keyboard's Done action runs the same check from inside the field and answers with
        // the et_empty toast.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The toast is posted on the main looper, so it only shows after idling.
        Device.idle();
        assertEquals(app.getString(R.string.et_empty), ShadowToast.getTextOfLatestToast());
        // Neither the tap nor Done may write the add-ons file while the name is empty.
        assertFalse(ADDONS.exists());
    }

    @Test
    public void addingMobsAfterTheDeviceBackKeepsTheSavedAddon() {
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        tap(app, R.id.btn_create);
        ((EditText) front(app).getView().findViewById(R.id.et_name)).setText("Farm");
        // Tapping create with a name saves the add-on and opens SelectFamilyFragment, which
        // carries the new ID in its arguments.
        tap(app, R.id.ll_create_add);
        String id = front(app).getArguments().getString(SelectFamilyFragment.ID_ADDON);
        // The back key returns to the editor, where the add tile is looked for next.
        app.onBackPressed();
        Device.idle();
        View addTile = front(app).getView().findViewById(R.id.ll_create_add);
        // The add tile is either the standalone ll_create_add or, when that is hidden, the ll_add
        // view in the last row of the mob list. The test takes whichever one is shown.
        if (addTile.getVisibility() != View.VISIBLE) {
            RecyclerView mobs = (RecyclerView) front(app).getView().findViewById(R.id.recycler_add_mod);
            addTile = mobs.getChildAt(mobs.getChildCount() - 1).findViewById(R.id.ll_add);
        }
        addTile.performClick();
        Device.idle();
        // The reopened picker must get the same ID, so adding mobs continues on the saved add-on.
        assertEquals(id, front(app).getArguments().getString(SelectFamilyFragment.ID_ADDON));
        // Exactly one key means that going back and adding again did not create a second add-on.
        assertEquals("[" + id + "]", new AddonsManager().loadAddonCreatedJSON(app).keySet().toString());
    }

    @Test
    public void editWorksForASecondRowAfterTheDeviceBackKey() throws Exception {
        seed("{\"ID\":1,\"name\":\"Farm\",\"description\":\"animals\",\"version\":\"1.0.0\",\"mod\":[]},"
                + "{\"ID\":2,\"name\":\"Zoo\",\"description\":\"wild\",\"version\":\"1.0.3\",\"mod\":[]}");
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();

        // Editing one row and then backing out must leave the list ready for editing another row.
        rowButton(app, "Farm", R.id.ibtn_edit).performClick();
        assertEquals("Farm", text(app, R.id.et_name));
        assertEquals("animals", text(app, R.id.et_desc));
        app.onBackPressed();
        Device.idle();

        rowButton(app, "Zoo", R.id.ibtn_edit).performClick();
        assertTrue(front(app) instanceof CreateAddonFragment);
        assertEquals("Zoo", text(app, R.id.et_name));
        ((EditText) front(app).getView().findViewById(R.id.et_name)).setText("Safari");
        // Leaving the editor with its back button saves the edit, which is why the rename shows in
        // the list.
        tap(app, R.id.ibtn_back);

        assertTrue(front(app) instanceof MainFragment);
        assertTrue(Device.visibleTexts(app).contains("Safari"));
        Map<Integer, AddonsMap> saved = new AddonsManager().loadAddonCreatedJSON(app);
        assertEquals(2, saved.size());
        // The integer key 2 is autoboxed to match the map's keys. Only the name may change; Zoo's
        // description and its 1.0.3 version must be kept.
        assertEquals("Safari", saved.get(2).getName());
        assertEquals("wild", saved.get(2).getDescription());
        assertEquals("1.0.3", saved.get(2).getVersion());
        assertEquals("Farm", saved.get(1).getName());
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsTheAddon() throws Exception {
        seed("{\"ID\":1,\"name\":\"Farm\",\"description\":\"\",\"version\":\"1.0.0\",\"mod\":[]},"
                + "{\"ID\":2,\"name\":\"Zoo\",\"description\":\"\",\"version\":\"1.0.0\",\"mod\":[\"pig:2\"]}");
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();

        rowButton(app, "Farm", R.id.ibtn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertTrue(Device.visibleTexts(app).contains("Farm"));
        assertEquals(2, new AddonsManager().loadAddonCreatedJSON(app).size());

        rowButton(app, "Farm", R.id.ibtn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertFalse(Device.visibleTexts(app).contains("Farm"));
        assertTrue(Device.visibleTexts(app).contains("Zoo"));
        assertEquals("[2]", new AddonsManager().loadAddonCreatedJSON(app).keySet().toString());
        // Zoo, which has one mob (pig:2), must still show its play button after the row above it
        // is removed.
        assertEquals(View.VISIBLE, rowButton(app, "Zoo", R.id.ibtn_play).getVisibility());
    }

    @Test
    public void adRowsGoBetweenTheAddonsSoEveryAddonCanBeEdited() throws Exception {
        // addons comes from AppSession; the expected rows show it yields five add-ons named Pack 1
        // to Pack 5.
        seed(addons("Pack", 5));
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        // Without the full version, an ad row sits at adapter position 3, so the five add-ons fill
        // six positions.
        assertEquals(Arrays.asList("Pack 1", "Pack 2", "Pack 3", "Ad", "Pack 4", "Pack 5"), rows(app));
        // Pack 4 is at adapter position 4 but is the fourth add-on. Editing it must open Pack 4,
        // not the add-on at list index 4 (Pack 5).
        rowButton(app, "Pack 4", R.id.ibtn_edit).performClick();
        Device.idle();
        assertEquals("Pack 4", text(app, R.id.et_name));

        // Setting FullVersionComprado to 1 in EstadoFullVersion and relaunching must drop the ad
        // row. commit writes synchronously, so the value is in place before the next launch.
        app.getSharedPreferences("EstadoFullVersion", 0).edit().putInt("FullVersionComprado", 1).commit();
        app = (AppCompatActivity) Device.launchApp();
        assertEquals(Arrays.asList("Pack 1", "Pack 2", "Pack 3", "Pack 4", "Pack 5"), rows(app));
    }

    @Test
    public void aNewAddonSavedWithDoneIsSavedAgainWithTheEditsMadeAfter() {
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        tap(app, R.id.btn_create);
        EditText name = (EditText) front(app).getView().findViewById(R.id.et_name);
        name.setText("Farm");
        name.requestFocus();
        shadowOf(app).setCurrentFocus(name);
        // Done saves the new add-on while the editor stays open for further edits.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        name.setText("Ranch");
        ((EditText) front(app).getView().findViewById(R.id.et_desc)).setText("horses");
        // Leaving after Done must save the later name and description onto the entry that Done
        // created.
        tap(app, R.id.ibtn_back);

        // Reads the first saved entry, which must already carry the edits made after Done.
        AddonsMap saved = new AddonsManager().loadAddonCreatedJSON(app).values().iterator().next();
        assertEquals("Ranch", saved.getName());
        assertEquals("horses", saved.getDescription());
        assertTrue(Device.visibleTexts(app).contains("Ranch"));
    }

    @Test
    public void listRowsLeaveTheAddonsFileClosedAndTheirMobPreviewsHaveItemIds() throws Exception {
        seed("{\"ID\":1,\"name\":\"Farm\",\"description\":\"\",\"version\":\"1.0.0\",\"mod\":[\"pig:1\",\"cow:2\"]},"
                + "{\"ID\":2,\"name\":\"Zoo\",\"description\":\"\",\"version\":\"1.0.0\",\"mod\":[]}");
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        RecyclerView.Adapter<?> preview = ((RecyclerView) rowButton(app, "Farm", R.id.rv_mods_preview_main)).getAdapter();
        // Farm's two mobs must give preview item IDs 0 and 1; comparing as sets ignores their
        // order.
        assertEquals(new HashSet<>(Arrays.asList(0L, 1L)), new HashSet<>(Arrays.asList(preview.getItemId(0), preview.getItemId(1))));

        long open;
        // Each entry in /proc/self/fd is a link to a file this process has open. Counting the
        // links that point at ADDONS shows whether the list left it open, so this test needs a
        // host that provides /proc.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            // target returns null for a link it cannot read, and equals(null) is false, so such
            // entries are not counted.
            open = fds.filter(fd -> ADDONS.toPath().equals(target(fd))).count();
        }
        assertEquals(0, open);
    }

    @Test
    public void editorTilesReusedWhileScrollingShowTheirMobsAndTheAddTileStaysLast() throws Exception {
        // Builds forty mobs, "m0:1" to "m39:1", so the editor's list has 41 positions and the add
        // tile sits at position 40.
        StringBuilder mobs = new StringBuilder("\"m0:1\"");
        for (int i = 1; i < 40; i++) {
            mobs.append(",\"m").append(i).append(":1\"");
        }
        seed("{\"ID\":4,\"name\":\"Farm\",\"description\":\"\",\"version\":\"1.0.0\",\"mod\":[" + mobs + "]}");
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        rowButton(app, "Farm", R.id.ibtn_edit).performClick();
        RecyclerView tiles = (RecyclerView) front(app).getView().findViewById(R.id.recycler_add_mod);
        // Starts at the bottom so that scrolling upward recycles the tiles.
        tiles.scrollToPosition(40);
        Device.idle();
        // Scrolling back up, the rows that leave at the bottom are reused for those coming in at the top
        do {
            for (int i = 0; i < tiles.getChildCount(); i++) {
                View tile = tiles.getChildAt(i);
                // Only adapter position 40 is the add tile. Every other tile must show its mob and
                // hide ll_add, and the add tile must do the reverse.
                boolean add = tiles.getChildAdapterPosition(tile) == 40;
                assertEquals(add ? View.GONE : View.VISIBLE, tile.findViewById(R.id.ll_mob).getVisibility());
                assertEquals(add ? View.VISIBLE : View.GONE, tile.findViewById(R.id.ll_add).getVisibility());
            }
            // Scrolls up in 50-pixel steps until canScrollVertically(-1) reports that the list is
            // at the top.
            tiles.scrollBy(0, -50);
            Device.idle();
        } while (tiles.canScrollVertically(-1));
    }

    @Test
    public void aMobTapThenTheAddTileInQuickSuccessionOpenThePickerForTheAddon() throws Exception {
        seed("{\"ID\":4,\"name\":\"Farm\",\"description\":\"\",\"version\":\"1.0.0\",\"mod\":[\"pig:1\"]}");
        AppCompatActivity app = (AppCompatActivity) Device.launchApp();
        // Puts pig.json in place for add-on 4 through mapJson before the editor opens.
        new mapJson(app, null, "4").copyFile("pig.json");
        rowButton(app, "Farm", R.id.ibtn_edit).performClick();
        RecyclerView tiles = (RecyclerView) front(app).getView().findViewById(R.id.recycler_add_mod);
        // The mob tap and the add-tile tap run with no idle between them. With one mob, child 1 is
        // the add tile.
        tiles.getChildAt(0).findViewById(R.id.ll_mob).performClick();
        tiles.getChildAt(1).findViewById(R.id.ll_add).performClick();
        assertTrue(front(app) instanceof SelectFamilyFragment);
        // The picker must still receive add-on 4's ID despite the earlier mob tap.
        assertEquals("4", front(app).getArguments().getString(SelectFamilyFragment.ID_ADDON));
    }

    /**
     * Resolves one /proc descriptor link, giving null when the link cannot be read.
     */
    private static Path target(Path fd) {
        try {
            return Files.readSymbolicLink(fd);
        } catch (IOException e) {
            return null;
        }
    }

    /** Each row of the list, scrolled to in turn: the add-on's name, or "Ad" for an ad row. */
    private static List<String> rows(AppCompatActivity app) {
        RecyclerView list = (RecyclerView) front(app).getView().findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // findViewHolderForAdapterPosition finds only rows that are laid out, so the list is
            // scrolled to each position and idled first.
            list.scrollToPosition(position);
            Device.idle();
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // A row counts as an ad when it contains ll_ad_container; every other row is read
            // through its name view.
            boolean ad = row.findViewById(R.id.ll_ad_container) != null;
            rows.add(ad ? "Ad" : ((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        return rows;
    }

    /**
     * Creates an add-on through the editor. Its back button saves, as
     * createdAddonsAreSavedAndBothShowInTheList checks.
     */
    private static void create(AppCompatActivity app, String name, String description) {
        tap(app, R.id.btn_create);
        assertTrue(front(app) instanceof CreateAddonFragment);
        View view = front(app).getView();
        ((EditText) view.findViewById(R.id.et_name)).setText(name);
        ((EditText) view.findViewById(R.id.et_desc)).setText(description);
        tap(app, R.id.ibtn_back);
    }

    /**
     * Reads the text of a view in the fragment in front, such as the editor's name field.
     */
    static String text(AppCompatActivity app, int id) {
        return ((TextView) front(app).getView().findViewById(id)).getText().toString();
    }

    /** A button of the list row that shows the given name. */
    static View rowButton(AppCompatActivity app, String name, int id) {
        // Only the RecyclerView's attached children are searched, so the wanted row must be on
        // screen. Rows without a name view, such as ads, are skipped.
        RecyclerView list = (RecyclerView) front(app).getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView rowName = (TextView) row.findViewById(R.id.name);
            if (rowName != null && name.equals(rowName.getText().toString())) {
                return row.findViewById(id);
            }
        }
        // The test fails if no laid-out row shows the name.
        throw new AssertionError("no row " + name);
    }

    /** addon.json and the add-ons' folders as creating them leaves them. */
    static void seed(String entries) throws Exception {
        // The comma-separated entries are wrapped in brackets to form the JSON array.
        try (FileWriter writer = new FileWriter(ADDONS)) {
            writer.write("[" + entries + "]");
        }
        // Splitting on the ID key leaves each ID at the start of a piece, and the leading "{"
        // piece is skipped by the digit check. For example, "{\"ID\":12,\"name\"…" yields "12", so
        // each ID must be followed directly by a comma.
        for (String part : entries.split("\"ID\":")) {
            if (Character.isDigit(part.charAt(0))) {
                String id = part.substring(0, part.indexOf(','));
                new File(APP_DIR, id + "/" + id + "_behaviour/entities").mkdirs();
                new File(APP_DIR, id + "/" + id + "_resource/textures/entity").mkdirs();
            }
        }
    }
}
