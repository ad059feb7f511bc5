// Small working replacement for the RMP Appirater rate-reminder library, written from this app's
// one caller (utils/AppiRater): it counts launches in SharedPreferences, asks the caller's
// condition, and if it says yes shows a plain android.app.AlertDialog with the caller's texts.
// Rate opens the store page and never shows again; remind later only stores the reminder date;
// no thanks never shows again. No network. Not the real library.
package jp.co.recruit_mp.android.rmp_appirater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.Date;

public final class RmpAppirater {
    private static final String TAG = "RmpAppirater(stand-in)";
    private static final String PREFS = "rmp_appirater_stand_in";
    private static final String LAUNCHES = "launches_this_version", RAW_LAUNCHES = "launches_all";
    private static final String FIRST_LAUNCH = "first_launch_this_version_millis";
    private static final String VERSION = "version_code", PREVIOUS_VERSION = "previous_version_code";
    private static final String RATE_CLICK = "rate_click_millis", REMINDER_CLICK = "reminder_click_millis";
    private static final String DO_NOT_SHOW = "do_not_show_again";

    private RmpAppirater() {
    }

    /** Decides from the stored counts whether the rate dialog shows at this launch. */
    public interface ShowRateDialogCondition {
        /**
         * @param appLaunchCount launches of the current version code (this one included)
         * @param appLaunchCountAllVersions launches of any version (this one included)
         * @param millisSinceFirstLaunch ms since the first launch of the current version code
         * @param rateClickDate when rate was tapped, or null; reminderClickDate likewise
         */
        boolean isShowRateDialog(long appLaunchCount, long appLaunchCountAllVersions,
                                 long millisSinceFirstLaunch, int appVersionCode,
                                 int previousAppVersionCode, Date rateClickDate,
                                 Date reminderClickDate, boolean doNotShowAgain);
    }

    /** The dialog's texts. */
    public static class Options {
        final String title, message, rateButton, remindLaterButton, noThanksButton;

        public Options(String title, String message, String rateButton,
                       String remindLaterButton, String noThanksButton) {
            this.title = title;
            this.message = message;
            this.rateButton = rateButton;
            this.remindLaterButton = remindLaterButton;
            this.noThanksButton = noThanksButton;
        }
    }

    public static void appLaunched(final Context context, ShowRateDialogCondition condition,
                                   Options options) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        int versionCode = versionCode(context);
        int storedVersion = prefs.getInt(VERSION, -1);
        boolean newVersion = storedVersion != versionCode; // its own count restarts
        if (newVersion) {
            if (storedVersion != -1) editor.putInt(PREVIOUS_VERSION, storedVersion);
            editor.putInt(VERSION, versionCode).putLong(FIRST_LAUNCH, now);
        }
        long launches = (newVersion ? 0 : prefs.getLong(LAUNCHES, 0)) + 1;
        long rawLaunches = prefs.getLong(RAW_LAUNCHES, 0) + 1;
        long firstLaunch = newVersion ? now : prefs.getLong(FIRST_LAUNCH, now);
        editor.putLong(LAUNCHES, launches).putLong(RAW_LAUNCHES, rawLaunches).apply();

        boolean show = condition != null && condition.isShowRateDialog(launches, rawLaunches,
                now - firstLaunch, versionCode, prefs.getInt(PREVIOUS_VERSION, 0),
                date(prefs, RATE_CLICK), date(prefs, REMINDER_CLICK), prefs.getBoolean(DO_NOT_SHOW, false));
        Log.d(TAG, "launch " + launches + " (" + rawLaunches + " in all): show=" + show);
        if (!show || options == null) return;
        if (!(context instanceof Activity)) {
            Log.w(TAG, "not an Activity context, the rate dialog is not shown");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(options.title)
                .setMessage(options.message)
                .setPositiveButton(options.rateButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putLong(RATE_CLICK, System.currentTimeMillis())
                                .putBoolean(DO_NOT_SHOW, true).apply();
                        openStorePage(context);
                    }
                })
                .setNeutralButton(options.remindLaterButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putLong(REMINDER_CLICK, System.currentTimeMillis()).apply();
                    }
                })
                .setNegativeButton(options.noThanksButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(DO_NOT_SHOW, true).apply();
                    }
                })
                .show();
    }

    private static void openStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no store app to open " + intent.getData());
        }
    }

    private static Date date(SharedPreferences prefs, String key) {
        return prefs.contains(key) ? new Date(prefs.getLong(key, 0)) : null;
    }

    @SuppressWarnings("deprecation")
    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
