/*
 * Launches the app again and again to check two things MainActivity does at launch. The first is
 * the rate reminder, which first shows on the third launch and then depends on the button pressed.
 * The second is the house-ad popup, which a launch opens when the stub server reports it active. A
 * reminder is told apart from older dialogs by comparing the latest dialog before and after each
 * launch.
 */
package com.rentenor.addonsbuilderminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.rentenor.addonsbuilderminecraft.admob.PopUpInterstitial;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import host.Device;
import stubserver.StubServer;

/** The rate reminder and the house-ad popup, both run by MainActivity at launch. */
public class ReminderAndPopupTest extends AppSession {

    @Test
    public void thirdLaunchShowsTheRateDialogWhoseRateButtonOpensTheStoreOnce() {
        // The first two launches show no reminder, and the third one does.
        assertNull(launchAndGetReminder());
        assertNull(launchAndGetReminder());
        AlertDialog dialog = launchAndGetReminder();
        assertEquals("Rate the app", shadowOf(dialog).getTitle());
        assertEquals("If you enjoy this app, please take a moment to rate it. Thanks for your support!",
                shadowOf(dialog).getMessage());
        assertEquals("Rate it now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("Remind me later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        assertEquals("No, thanks", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

        PurchaseAndAdsTest.press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = Device.waitForStartedActivity(1000);
        assertEquals("market://details?id=com.rentenor.addonsbuilderminecraft", store.getDataString());
        // After Rate it now, later launches show no reminder.
        assertNull(launchAndGetReminder());
    }

    /** Counting: remind later asks again at the next launch, no thanks never again. */
    @Test
    public void remindLaterAsksAgainAtTheNextLaunchAndNoThanksNeverAgain() {
        launchAndGetReminder();
        launchAndGetReminder();
        // Remind later on the third launch makes the fourth launch ask again. No thanks there
        // stops the reminder on both launches that follow.
        PurchaseAndAdsTest.press(launchAndGetReminder(), DialogInterface.BUTTON_NEUTRAL);
        AlertDialog again = launchAndGetReminder();
        PurchaseAndAdsTest.press(again, DialogInterface.BUTTON_NEGATIVE);
        assertNull(launchAndGetReminder());
        assertNull(launchAndGetReminder());
    }

    @Test
    public void activePopupOpensThePopupWithTheMoreAppsPage() {
        // With the popup marked active, a launch starts PopUpInterstitial within 5 s. Once
        // started, its web view has loaded the more-apps page for the app's package id.
        StubServer.setPopupActive(1);
        Device.launchApp();
        Intent popup = Device.waitForStartedActivity(5000);
        assertEquals(PopUpInterstitial.class.getName(), popup.getComponent().getClassName());
        Activity shown = Device.start(popup);
        WebView page = (WebView) shown.findViewById(R.id.webView);
        assertEquals("https://mods-server.example/mcpub/androidj_ban.php?id=com.rentenor.addonsbuilderminecraft",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void inactivePopupOrServerDownOpensNothing() {
        // Without setPopupActive, no activity starts within 1.5 s, and the same holds once the
        // server is stopped.
        Device.launchApp();
        assertNull(Device.waitForStartedActivity(1500));
        StubServer.stop();
        Device.launchApp();
        assertNull(Device.waitForStartedActivity(1500));
    }

    /** Launches the app; returns the reminder dialog this launch showed, or null. */
    private static AlertDialog launchAndGetReminder() {
        Dialog before = ShadowDialog.getLatestDialog();
        Device.launchApp();
        Dialog latest = ShadowDialog.getLatestDialog();
        // A launch that shows no dialog leaves the latest one unchanged, and a null or dismissed
        // dialog also counts as no reminder.
        if (latest == before || latest == null || !latest.isShowing()) {
            return null;
        }
        return (AlertDialog) latest;
    }
}
