/*
 * Registers an app launch with RmpAppirater and supplies the rule that decides whether its rating
 * dialog appears. The dialog's title, message and three button labels come from string resources.
 * The rule requires no earlier rate click, no "do not show again" choice and at least three
 * counted launches.
 */
package com.rentenor.addonsbuilderminecraft.utils;

import android.content.Context;

import com.rentenor.addonsbuilderminecraft.R;

import java.util.Date;

import jp.co.recruit_mp.android.rmp_appirater.RmpAppirater;

public class AppiRater {
    Context context;

    public AppiRater(Context context) {
        this.context = context;
    }

    public void contentAppirater(){
        String title = context.getString(R.string.title_rate_skins);
        String message_rate = context.getString(R.string.message_rate);

        RmpAppirater.appLaunched(context, new RmpAppirater.ShowRateDialogCondition() {
            @Override
            public boolean isShowRateDialog(long launchTimes, long rawLaunchTimes, long inMillis, int appVersionCode, int previousAppVersionCode, Date rateClickDate, Date reminderClickDate, boolean doNotShowAgain) {
            // For example, with 2 launches the result is false. With 3 launches, no rate click and
            // doNotShowAgain false it is true. A reminder click alone does not block the dialog.
            return rateClickDate == null && !doNotShowAgain && launchTimes >= 3;
            }
        },new RmpAppirater.Options(
                title,
                message_rate,
                context.getString(R.string.rate_skins),
                context.getString(R.string.remind_me_later_skins),
                context.getString(R.string.no_thanks_skins)));

    }




}
