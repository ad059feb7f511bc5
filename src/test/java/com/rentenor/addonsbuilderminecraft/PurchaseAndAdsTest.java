/*
 * Drives the app through its launcher to check the no-ads purchase flow and the ads around it. It
 * covers the no-ads dialog on the main, create and select screens, the ad rows in the addon list,
 * the interstitial requested on leaving the create screen, and how two integer purchase flags in
 * shared preferences turn these off. Each test seeds state first, by writing addon.json into
 * APP_DIR and flags into preferences, then launches and reads results back from dialogs, toasts,
 * view visibility and log tags. The static helpers openSelectScreen and press are reused by other
 * test classes in the package.
 */
package com.rentenor.addonsbuilderminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;
import com.rentenor.addonsbuilderminecraft.fragment.SelectFamilyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import host.Device;

/** Removing the ads, the ads, and the purchase flags they rest on. */
public class PurchaseAndAdsTest extends AppSession {

    @Test
    public void noAdsButtonOfEachScreenReachesTheStoreWhichAnswersUnpaid() {
        AppCompatActivity main = (AppCompatActivity) Device.launchApp();
        tap(main, R.id.btnDeletePubli);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Ads", shadowOf(list).getTitle());
        // The positive button asks the store to buy, and the store answers with an error, shown as
        // exactly one toast.
        press(list, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // On the create screen the negative button only closes the dialog, so no new toast appears
        // and the count stays at 1.
        tap(main, R.id.btn_create);
        tap(main, R.id.btnDeletePubli);
        Dialog create = ShadowDialog.getLatestDialog();
        press(create, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(create.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());

        openSelectScreen(main);
        tap(main, R.id.btnDeletePubli);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());
        // Every purchase attempt failed, so the banner flag still reads its default 0.
        assertEquals(0, prefs("EstadoBanner", "BannerComprado"));
    }

    @Test
    public void listShowsAnAdRowAtEvery4thPositionAndLeavingCreateRequestsAnInterstitial() throws Exception {
        // Sixteen addons fill positions 0 to 15, and with an ad row at every 4th position, rows 3,
        // 7, 11 and 15 hold ads.
        writeAddons(16);
        AppCompatActivity main = (AppCompatActivity) Device.launchApp();
        assertEquals(list(3, 7, 11, 15), adRows(main));
        // The banner width is the screen width in dp minus 42. For example, 480 px at density 1.5
        // gives 320 dp, so the logged size is 278x110.
        int widthDp = Math.round(main.getResources().getDisplayMetrics().widthPixels
                / main.getResources().getDisplayMetrics().density);
        assertTrue(lastLog("AdView(stand-in)").contains("size=" + (widthDp - 42) + "x110"));

        // Entering the create screen and going back is what makes the app load an interstitial.
        tap(main, R.id.btn_create);
        tap(main, R.id.ibtn_back);
        assertTrue(lastLog("InterstitialAd(stub)").startsWith("loadAd("));
    }

    @Test
    public void eitherPurchaseFlagRemovesAdsAndTheNoAdsButtonOnlyGoesWithTheBannerFlag() throws Exception {
        writeAddons(16);
        set("EstadoFullVersion", "FullVersionComprado");
        // With only the full-version flag set, the list has no ad rows, yet the no-ads button
        // stays visible.
        AppCompatActivity main = (AppCompatActivity) Device.launchApp();
        assertEquals(list(), adRows(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnDeletePubli).getVisibility());

        set("EstadoBanner", "BannerComprado");
        // With the banner flag also set, the no-ads button is gone on the main, create and select
        // screens alike.
        main = (AppCompatActivity) Device.launchApp();
        assertEquals(list(), adRows(main));
        assertEquals(View.GONE, main.findViewById(R.id.btnDeletePubli).getVisibility());
        tap(main, R.id.btn_create);
        assertEquals(View.GONE, main.findViewById(R.id.btnDeletePubli).getVisibility());
        openSelectScreen(main);
        assertEquals(View.GONE, main.findViewById(R.id.btnDeletePubli).getVisibility());
        tap(main, R.id.ibtn_back);
        // The first back returns from the select screen to create. Logs are cleared so that only
        // leaving create is checked, and with the flags set, leaving it requests no interstitial.
        ShadowLog.clear();
        tap(main, R.id.ibtn_back);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd(stub)").isEmpty());
    }

    /** From the create screen: a name, then the "add mob" tile. */
    static void openSelectScreen(AppCompatActivity main) {
        ((EditText) front(main).getView().findViewById(R.id.et_name)).setText("Farm");
        tap(main, R.id.ll_create_add);
        assertTrue(front(main) instanceof SelectFamilyFragment);
    }

    /**
     * Accepts a framework or support-library AlertDialog and fails on any other Dialog through the
     * cast. It idles after the click so the button's effects are visible to the next assertion.
     */
    static void press(Dialog dialog, int which) {
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        }
        Device.idle();
    }

    /**
     * The positions of ad rows, each holding one AdView, seen scrolling the 16-row list down and
     * back up as a user does (rows are recycled on the way).
     */
    private static List<Integer> adRows(AppCompatActivity main) {
        RecyclerView recycler = (RecyclerView) main.findViewById(R.id.recycler_view);
        List<Integer> ads = new ArrayList<>();
        for (int step = 0; step < 32; step++) {
            // Steps 0 to 15 scroll down through positions 0 to 15, and steps 16 to 31 scroll back
            // up through 15 to 0 (step 20 gives position 11), so recycled rows are checked as
            // well.
            int position = step < 16 ? step : 31 - step;
            recycler.scrollToPosition(position);
            Device.idle();
            // Idling after the scroll lets the row at that position be bound before its holder is
            // looked up.
            View row = recycler.findViewHolderForAdapterPosition(position).itemView;
            ViewGroup container = (ViewGroup) row.findViewById(R.id.ll_ad_container);
            if (container != null) {
                assertEquals(1, container.getChildCount());
                assertTrue(container.getChildAt(0) instanceof AdView);
                // Only the downward pass records positions, so each ad row is listed once. The
                // upward pass only asserts that a recycled ad row still holds exactly one AdView.
                if (step < 16) {
                    ads.add(position);
                }
            }
        }
        return ads;
    }

    private static List<Integer> list(Integer... values) {
        List<Integer> list = new ArrayList<>();
        java.util.Collections.addAll(list, values);
        return list;
    }

    private static String lastLog(String tag) {
        // Fails with a message naming the tag if nothing was logged under it; otherwise returns
        // the newest message.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        assertFalse("no log of " + tag, logs.isEmpty());
        return logs.get(logs.size() - 1).msg;
    }

    private static void writeAddons(int count) throws Exception {
        // Replaces addon.json in APP_DIR with a JSON array of count entries built by addons.
        try (FileWriter writer = new FileWriter(new File(APP_DIR, "addon.json"))) {
            writer.write("[" + addons("Addon", count) + "]");
        }
    }

    /**
     * Stores the flag as the integer 1 and commits synchronously, so the next launch already reads
     * it.
     */
    static void set(String file, String key) {
        RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit().putInt(key, 1).commit();
    }

    /**
     * An absent flag reads as 0.
     */
    private static int prefs(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getInt(key, 0);
    }
}
