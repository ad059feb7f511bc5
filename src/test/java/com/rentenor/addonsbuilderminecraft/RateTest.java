/*
 * Checks the rating and feedback screens that the settings rows start. For each flow it checks
 * which dialog fragment is shown, what JSON is posted to which stub-server path, which result code
 * the activity finishes with, and whether a store page opens. Each test launches the app, taps
 * settings and a row, then starts the intent that row sent. Dialog fragments are found by tag in
 * the framework or the support fragment manager and driven by typing into the review field and
 * clicking buttons. StubServer keeps the posted bodies per path, so their counts show how many
 * requests each flow sent.
 */
package com.rentenor.addonsbuilderminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.rentenor.addonsbuilderminecraft.kissrater.KissRateActivity;
import com.rentenor.addonsbuilderminecraft.kissrater.KissRateFeedbackActivity;
import com.rentenor.addonsbuilderminecraft.kissrater.KissRaterEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.Device;
import stubserver.StubServer;

/** Rating and feedback, started from the settings rows as the app starts them. */
public class RateTest extends AppSession {

    @Test
    public void yesPostsAPositiveVoteOpensTheStorePageAndFinishesWith999() throws Exception {
        Activity rate = open(R.id.btn_settings_rate);
        // Yes posts a positive vote, and the screen only finishes after that request returns, so
        // the test waits up to 5 s.
        click(rate, "KR_MAIN_FRAGMENT", R.id.button_yes);
        assertTrue(Device.waitUntil(5000, rate::isFinishing));
        assertEquals(999, shadowOf(rate).getResultCode());
        // Finishing is followed by a view intent for the app's store page.
        Intent store = Device.waitForStartedActivity(1000);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.rentenor.addonsbuilderminecraft",
                store.getDataString());

        // The vote carries the package id, app version, "android" as so, the maker and model
        // joined by a space, the OS release and an empty message.
        List<String> votes = StubServer.posted(StubServer.RATE_POSITIVE_PATH);
        assertEquals(1, votes.size());
        JSONObject vote = new JSONObject(votes.get(0));
        assertEquals("com.rentenor.addonsbuilderminecraft", vote.getString("app"));
        assertEquals("1.0", vote.getString("appVersion"));
        assertEquals("android", vote.getString("so"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, vote.getString("model"));
        assertEquals(Build.VERSION.RELEASE, vote.getString("version"));
        assertEquals("", vote.getString("message"));
    }

    @Test
    public void noAsksForAReviewOfAtLeast4CharactersAndPostsItTrimmedAsANegativeVote() throws Exception {
        Activity rate = open(R.id.btn_settings_rate);
        click(rate, "KR_MAIN_FRAGMENT", R.id.button_no);
        // "ab " trims to 2 characters, fewer than the 4 needed, so a toast refuses it, nothing is
        // posted and the screen stays open.
        type(rate, "KISS_RATE_NO_FRAGMENT", "ab ");
        click(rate, "KISS_RATE_NO_FRAGMENT", R.id.button_send);
        assertEquals(rate.getString(R.string.error_longer_review), ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this only pauses 300 ms, giving a stray request time to
        // arrive before asserting that none did.
        Device.waitUntil(300, () -> false);
        assertTrue(StubServer.posted(StubServer.RATE_NEGATIVE_PATH).isEmpty());
        assertFalse(rate.isFinishing());

        // Surrounding spaces are dropped, so the posted message is "too many ads".
        type(rate, "KISS_RATE_NO_FRAGMENT", "  too many ads  ");
        click(rate, "KISS_RATE_NO_FRAGMENT", R.id.button_send);
        assertTrue(Device.waitUntil(5000, rate::isFinishing));
        assertEquals(999, shadowOf(rate).getResultCode());
        List<String> votes = StubServer.posted(StubServer.RATE_NEGATIVE_PATH);
        assertEquals(1, votes.size());
        assertEquals("too many ads", new JSONObject(votes.get(0)).getString("message"));
        assertTrue(StubServer.posted(StubServer.RATE_POSITIVE_PATH).isEmpty());
        // A negative vote finishes with 999 but opens no store page.
        assertNull(Device.waitForStartedActivity(0));
    }

    @Test
    public void withTheRaterDownYesFinishesWith999AndOpensNoStorePage() {
        Activity rate = open(R.id.btn_settings_rate);
        // With the server stopped after the screen opens, the positive vote fails. The screen
        // still finishes with 999 but starts no store intent.
        StubServer.stop();
        click(rate, "KR_MAIN_FRAGMENT", R.id.button_yes);
        assertTrue(Device.waitUntil(5000, rate::isFinishing));
        assertEquals(999, shadowOf(rate).getResultCode());
        assertNull(Device.waitForStartedActivity(0));
    }

    @Test
    public void feedbackPostsTheTrimmedReviewShortOnesAreRefusedAndCancelReturnsNoResult() throws Exception {
        Activity feedback = open(R.id.btn_settings_feedback);
        // "ok" is 2 characters and is refused, as on the rate screen.
        type(feedback, "KR_MAIN_FRAGMENT", "ok");
        click(feedback, "KR_MAIN_FRAGMENT", R.id.button_send);
        assertEquals(feedback.getString(R.string.error_longer_review), ShadowToast.getTextOfLatestToast());
        type(feedback, "KR_MAIN_FRAGMENT", " please add more mobs ");
        click(feedback, "KR_MAIN_FRAGMENT", R.id.button_send);
        assertTrue(Device.waitUntil(5000, feedback::isFinishing));
        assertEquals(999, shadowOf(feedback).getResultCode());
        List<String> posted = StubServer.posted(StubServer.RATE_FEEDBACK_PATH);
        assertEquals(1, posted.size());
        assertEquals("please add more mobs", new JSONObject(posted.get(0)).getString("message"));

        // Cancel finishes at once with RESULT_CANCELED and posts nothing, so the feedback count
        // stays at 1.
        Activity cancelled = open(R.id.btn_settings_feedback);
        click(cancelled, "KR_MAIN_FRAGMENT", R.id.button_cancel);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertEquals(1, StubServer.posted(StubServer.RATE_FEEDBACK_PATH).size());
    }

    /** The presenters send one request at a time: a second tap while one is out sends nothing. */
    @Test
    public void aSecondTapWhileARequestIsOutSendsNothing() {
        Activity negative = open(R.id.btn_settings_rate);
        click(negative, "KR_MAIN_FRAGMENT", R.id.button_no);
        type(negative, "KISS_RATE_NO_FRAGMENT", "too slow");
        View send = dialogView(negative, "KISS_RATE_NO_FRAGMENT").findViewById(R.id.button_send);
        // The two clicks come back to back, before any response, so the second finds a request
        // still out.
        send.performClick();
        send.performClick();
        assertTrue(Device.waitUntil(5000, negative::isFinishing));

        Activity feedback = open(R.id.btn_settings_feedback);
        type(feedback, "KR_MAIN_FRAGMENT", "nice app");
        send = dialogView(feedback, "KR_MAIN_FRAGMENT").findViewById(R.id.button_send);
        send.performClick();
        send.performClick();
        assertTrue(Device.waitUntil(5000, feedback::isFinishing));

        Activity rate = open(R.id.btn_settings_rate);
        View yes = dialogView(rate, "KR_MAIN_FRAGMENT").findViewById(R.id.button_yes);
        yes.performClick();
        yes.performClick();
        assertTrue(Device.waitUntil(5000, rate::isFinishing));

        // The pause lets any extra request land before the counts for all three paths are checked,
        // each expected to be 1.
        Device.waitUntil(300, () -> false);
        assertEquals(1, StubServer.posted(StubServer.RATE_POSITIVE_PATH).size());
        assertEquals(1, StubServer.posted(StubServer.RATE_NEGATIVE_PATH).size());
        assertEquals(1, StubServer.posted(StubServer.RATE_FEEDBACK_PATH).size());
    }

    @Test
    public void aRecreatedRateOrFeedbackScreenShowsItsDialogOnce() {
        AppCompatActivity main = (AppCompatActivity) Device.launchApp();
        tap(main, R.id.ibtn_settings);
        tap(main, R.id.btn_settings_rate);
        // The started intent is built into the activity, set up and then recreated. The recreated
        // screen must not add a second dialog fragment, so exactly one remains.
        Activity rate = Robolectric.buildActivity(KissRateActivity.class, Device.waitForStartedActivity(2000)).setup().recreate().get();
        Device.idle();
        assertEquals(1, rate.getFragmentManager().getFragments().size());

        tap(main, R.id.btn_settings_feedback);
        // The feedback screen keeps its dialog in the support fragment manager, while the rate
        // screen keeps it in the framework one.
        AppCompatActivity feedback = Robolectric.buildActivity(KissRateFeedbackActivity.class, Device.waitForStartedActivity(2000)).setup().recreate().get();
        Device.idle();
        assertEquals(1, feedback.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void entityJsonCarriesTheSixFieldsAndLeavesOutNullOnes() throws Exception {
        // appVersion is null, so the JSON has the five other keys and no appVersion key.
        JSONObject json = new KissRaterEntity("app", null, "android", "maker model", "15", "msg").toJSON();
        assertEquals("app", json.getString("app"));
        assertFalse(json.has("appVersion"));
        assertEquals("android", json.getString("so"));
        assertEquals("maker model", json.getString("model"));
        assertEquals("15", json.getString("version"));
        assertEquals("msg", json.getString("message"));
        assertEquals(5, json.length());
    }

    /** Launches the app, opens settings and starts the activity its row sends, as the device does. */
    private static Activity open(int row) {
        AppCompatActivity main = (AppCompatActivity) Device.launchApp();
        tap(main, R.id.ibtn_settings);
        tap(main, row);
        // Waits up to 2 s for the intent the row sent, then starts that activity.
        return Device.start(Device.waitForStartedActivity(2000));
    }

    /** The view of the dialog fragment with that tag (a framework or a support DialogFragment). */
    private static View dialogView(Activity activity, String tag) {
        // Idling first lets pending fragment transactions commit, so the tagged fragment can be
        // found.
        Device.idle();
        android.app.Fragment framework = activity.getFragmentManager().findFragmentByTag(tag);
        // The framework manager is tried first. Otherwise the activity must be an
        // AppCompatActivity whose support manager holds the tag, or the cast or getView call
        // fails.
        if (framework != null) {
            return framework.getView();
        }
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void click(Activity activity, String tag, int id) {
        // Idling after the click lets the work it starts run before the next assertion.
        dialogView(activity, tag).findViewById(id).performClick();
        Device.idle();
    }

    /**
     * Fills the review field of the tagged dialog; nothing is sent until the send button is
     * clicked.
     */
    private static void type(Activity activity, String tag, String text) {
        ((EditText) dialogView(activity, tag).findViewById(R.id.editText_review)).setText(text);
    }
}
