/*
 * Walks the settings screen. It opens from the toolbar of the main, create, select and mob-form
 * screens. Its rate and feedback rows send intents for the two rating activities. Its no-ads and
 * full-version rows open purchase dialogs, where buying ends in the store's error toast. A second
 * test checks that the more-apps button shows BestAppsFragment with the more-apps page loaded in
 * its web view.
 */
package com.rentenor.addonsbuilderminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.rentenor.addonsbuilderminecraft.fragment.BestAppsFragment;
import com.rentenor.addonsbuilderminecraft.fragment.MainFragment;
import com.rentenor.addonsbuilderminecraft.fragment.SettingsFragment;
import com.rentenor.addonsbuilderminecraft.fragment.forms.FormMobsFragment;
import com.rentenor.addonsbuilderminecraft.kissrater.KissRateActivity;
import com.rentenor.addonsbuilderminecraft.kissrater.KissRateFeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Device;

/** The settings screen and the more-apps page. */
public class SettingsTest extends AppSession {

    @Test
    public void settingsOpensFromEachToolbarAndItsRowsStartRateFeedbackAndPurchases() {
        AppCompatActivity main = (AppCompatActivity) Device.launchApp();
        tap(main, R.id.ibtn_settings);
        assertTrue(front(main) instanceof SettingsFragment);

        tap(main, R.id.btn_settings_rate);
        // Each row's intent is read with started, so a row that sends nothing fails with a
        // message.
        assertEquals(KissRateActivity.class.getName(), started().getComponent().getClassName());
        tap(main, R.id.btn_settings_feedback);
        assertEquals(KissRateFeedbackActivity.class.getName(), started().getComponent().getClassName());
        tap(main, R.id.btn_settings_no_ads);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Ads", shadowOf(dialog).getTitle());
        // Negative closes the no-ads dialog. Positive on full version ends in the same error toast
        // as a no-ads purchase.
        PurchaseAndAdsTest.press(dialog, DialogInterface.BUTTON_NEGATIVE);
        tap(main, R.id.btn_settings_full_version);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Full Version", shadowOf(dialog).getTitle());
        PurchaseAndAdsTest.press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());

        // Back returns to the list. Settings must then also open from create, from select and from
        // the mob form, with back leading each time to the screen before.
        tap(main, R.id.ibtn_back);
        assertTrue(front(main) instanceof MainFragment);
        tap(main, R.id.btn_create);
        tap(main, R.id.ibtn_settings);
        assertTrue(front(main) instanceof SettingsFragment);
        tap(main, R.id.ibtn_back);
        PurchaseAndAdsTest.openSelectScreen(main);
        tap(main, R.id.ibtn_settings);
        assertTrue(front(main) instanceof SettingsFragment);
        tap(main, R.id.ibtn_back);
        RecyclerView mobs = (RecyclerView) front(main).getView().findViewById(R.id.rv_select_family);
        // The select screen fills its mob families after it opens, so the test waits up to 5 s for
        // a first row before clicking it to reach the mob form.
        assertTrue(Device.waitUntil(5000, () -> mobs.getChildCount() > 0));
        mobs.getChildAt(0).performClick();
        assertTrue(front(main) instanceof FormMobsFragment);
        tap(main, R.id.ibtn_settings);
        assertTrue(front(main) instanceof SettingsFragment);
    }

    @Test
    public void moreAppsButtonShowsTheMoreAppsPage() {
        AppCompatActivity main = (AppCompatActivity) Device.launchApp();
        tap(main, R.id.ibtn_more_apps);
        assertTrue(front(main) instanceof BestAppsFragment);
        WebView page = (WebView) front(main).getView().findViewById(R.id.webView);
        assertEquals("https://mods-server.example/mcpub/androidj_ban.php?id=com.rentenor.addonsbuilderminecraft",
                shadowOf(page).getLastLoadedUrl());
    }

    private static Intent started() {
        // Waits up to 2 s for an intent and fails with "nothing started" if none came.
        Intent intent = Device.waitForStartedActivity(2000);
        assertTrue("nothing started", intent != null);
        return intent;
    }
}
