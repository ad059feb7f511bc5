package com.rentenor.addonsbuilderminecraft;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import host.Device;
import stubserver.StubServer;

/** Base of the app's tests: a wiped app folder, the device's part done, the server stand-in up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppSession {

    public static final File APP_DIR = new File("/data/data/com.rentenor.addonsbuilderminecraft");

    @Before
    public void startDevice() throws Exception {
        emptyAppFolder();
        Device.setUp();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Empty before each test and after it, so the README's start shows nothing a test made. */
    @After
    public void emptyAppFolder() {
        delete(APP_DIR);
        APP_DIR.mkdirs();
    }

    /** addon.json entries for add-ons 1 to count, named name + " " + id, with no mobs. */
    protected static String addons(String name, int count) {
        StringBuilder json = new StringBuilder();
        for (int id = 1; id <= count; id++) {
            json.append(id > 1 ? "," : "").append("{\"ID\":").append(id).append(",\"name\":\"").append(name)
                    .append(" ").append(id).append("\",\"description\":\"d\",\"version\":\"1.0.0\",\"mod\":[]}");
        }
        return json.toString();
    }

    protected static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The fragment shown in android.R.id.content. */
    protected static Fragment front(AppCompatActivity activity) {
        Device.idle();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    protected static void tap(AppCompatActivity activity, int id) {
        View view = front(activity).getView().findViewById(id);
        view.performClick();
        Device.idle();
    }
}
