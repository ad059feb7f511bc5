/*
 * The app's start on its host, Robolectric (not a test: outside the default test run). It does
 * the device's part, launches MainLoadingActivity as the launcher does, lets the splash finish,
 * and prints the activity in front and the texts its screen shows. With -Dapp.steps it then acts
 * as a user, step by step (comma-separated): "name=text" types text into the view with id name,
 * "name" taps the view with id name, any other step taps the view showing that text; the screen
 * and the last toast are printed after each step.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dmaven.test.redirectTestOutputToFile=false
 */
package host;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Device.setUp();
        Activity front = Device.launchApp();
        print(front);
        for (String step : System.getProperty("app.steps", "").split(",")) {
            if (!step.isEmpty()) {
                System.out.println("> " + step);
                act(front, step);
                Device.waitUntil(1500, () -> false);
                print(front);
            }
        }
    }

    private static void act(Activity front, String step) {
        String[] parts = step.split("=", 2);
        int id = front.getResources().getIdentifier(parts[0], "id", front.getPackageName());
        View view = id != 0 ? front.findViewById(id) : find(front.getWindow().getDecorView(), step);
        if (view == null) {
            System.out.println("  nothing on the screen answers to " + step);
        } else if (parts.length == 2) {
            ((TextView) view).setText(parts[1]);
        } else {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(Activity front) {
        System.out.println("Activity in front: " + front.getClass().getName());
        System.out.println("Screen shows: " + Device.visibleTexts(front));
        System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }
}
