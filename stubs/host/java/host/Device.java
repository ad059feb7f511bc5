/*
 * Host part, not app code: what the device does for the app under Robolectric. It grants the
 * storage permission, binds the billing stand-in for the store's billing intent, starts the
 * server stand-in, and plays the activity manager: it launches the activities the app starts.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingServiceStandIn;
import com.rentenor.addonsbuilderminecraft.activity.loading.MainLoadingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

public final class Device {

    public static final String BILLING_BIND = "com.android.vending.billing.InAppBillingService.BIND";

    private Device() {
    }

    /** Grants WRITE_EXTERNAL_STORAGE, binds the billing stand-in and starts the server stand-in. */
    public static void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent bind = new Intent(BILLING_BIND).setPackage("com.android.vending");
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), new BillingServiceStandIn());
        StubServer.start();
    }

    /** Launches the app as its launcher icon does and returns the activity in front after the splash. */
    public static Activity launchApp() {
        Robolectric.buildActivity(MainLoadingActivity.class).setup();
        Intent next = waitForStartedActivity(5000);
        if (next == null) {
            throw new AssertionError("the splash opened nothing");
        }
        return start(next);
    }

    /** Starts the activity of an intent the app sent, as the activity manager does. */
    public static Activity start(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classOf(intent);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits up to millis for the app to start an activity; returns its intent or null. */
    public static Intent waitForStartedActivity(long millis) {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil(millis, () -> (found[0] = shadowApp.getNextStartedActivity()) != null);
        return found[0];
    }

    /** Runs the main looper and lets background threads work until the condition holds or time runs out. */
    public static boolean waitUntil(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts a person sees on the activity's screen, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
