/*
 * The app's start on its host, Robolectric (not a test: outside the default test run). It does
 * the device's part, launches MainLoadingActivity as the launcher does, lets the splash finish,
 * and prints the activity in front and the texts its screen shows.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package host;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Device.setUp();
        Activity front = Device.launchApp();
        System.out.println("Activity in front: " + front.getClass().getName());
        System.out.println("Screen shows: " + Device.visibleTexts(front));
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }
}
