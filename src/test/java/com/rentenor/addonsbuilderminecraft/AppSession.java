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
        delete(APP_DIR);
        APP_DIR.mkdirs();
        Device.setUp();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** What a test made is not left for the README's start to show. */
    @After
    public void emptyAppFolder() {
        delete(APP_DIR);
        APP_DIR.mkdirs();
    }

    static void delete(File file) {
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
