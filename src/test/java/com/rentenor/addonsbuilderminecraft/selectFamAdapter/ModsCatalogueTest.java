/*
 * Tests the mob catalogue: GetModsRequest's parsing and error callback, and the cache in
 * ModsRepositoryImpl. Callbacks from both the request and the repository go to one Recorder, which
 * appends each answer to results in arrival order. Tests wait on the list's size to know that an
 * answer came back.
 */
package com.rentenor.addonsbuilderminecraft.selectFamAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rentenor.addonsbuilderminecraft.AppSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Device;
import stubserver.StubServer;

/** The mob catalogue: GetModsRequest's parsing and error path, ModsRepositoryImpl's cache. */
public class ModsCatalogueTest extends AppSession {

    /**
     * The nth answer lands at index n-1, which is how the waits and assertions read it.
     */
    private final List<Object> results = new ArrayList<>();

    /** Records each answer, of the request or of the repository, in results. */
    private class Recorder implements GetModsRequest.Callback, ModsRepository.Callback {
        @Override
        public void onModsLoadSuccess(Map<Integer, MinecraftMod> mods) {
            results.add(mods);
        }

        @Override
        public void onModsLoadError(String error) {
            results.add(error);
        }
    }

    private final Recorder callback = new Recorder();

    @Test
    public void catalogueParsesByIdAndAnEmptyOrBadAnswerIsAnError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/catalogue.json")), "UTF-8");
        // Parsing keys the mobs by their integer IDs, here 1 to 4.
        Map<Integer, MinecraftMod> mods = new GetModsRequest(context, callback).convertirJsonAMods(json);
        assertEquals("[1, 2, 3, 4]", mods.keySet().toString());
        assertEquals("cow", mods.get(2).getFileName());
        assertEquals(2, mods.get(2).getSkins());
        // The name keeps its leading tab, so the parser does not trim names.
        assertEquals("\tZombie", mods.get(3).getName());
        // Text that is not JSON parses to null rather than throwing.
        assertNull(new GetModsRequest(context, callback).convertirJsonAMods("<html>"));

        // Overriding request feeds execute a body of "{}", "<html>" or null, and each must end in
        // the same error callback.
        for (final String body : new String[] {"{}", "<html>", null}) {
            new GetModsRequest(context, callback) {
                @Override
                protected String request(String url) {
                    return body;
                }
            }.execute();
            // The size expected once this answer arrives. It is held in a local variable so the
            // lambda can capture it.
            int n = results.size() + 1;
            assertTrue(Device.waitUntil(5000, () -> results.size() == n));
            assertEquals("No Json loaded", results.get(n - 1));
        }
    }

    @Test
    public void repositoryKeepsTheLoadedCatalogueWhenALaterLoadFails() throws Exception {
        // Reflection resets the static instance, so the singleton starts empty whatever ran
        // before.
        Field instance = ModsRepositoryImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        ModsRepositoryImpl repository = ModsRepositoryImpl.getInstance(context);
        // A later getInstance, even with a null context, returns the instance that already exists.
        assertSame(repository, ModsRepositoryImpl.getInstance(null));
        assertTrue(!repository.hasMods() && repository.getModById(1) == null);

        repository.requestMods(callback);
        assertTrue(Device.waitUntil(5000, () -> results.size() == 1));
        // The map passed to the callback must be the same object the repository keeps.
        assertSame(results.get(0), repository.getMods());
        assertEquals("skeleton", repository.getModById(4).getFileName());
        assertNull(repository.getModById(9));

        // With the server stopped, the next load fails, and the wait allows it up to ten seconds.
        StubServer.stop();
        repository.requestMods(callback);
        assertTrue(Device.waitUntil(10000, () -> results.size() == 2));
        assertEquals("No Json loaded", results.get(1));
        // The failed load must leave the earlier catalogue in place.
        assertTrue(repository.hasMods());
        assertEquals("Pig", repository.getModById(1).getName());
    }
}
