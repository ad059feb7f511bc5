package com.rentenor.addonsbuilderminecraft.admob;

import com.rentenor.addonsbuilderminecraft.utils.MoreAppKissApp;

/**
 * The house-ad popup opened by PubliKissApp: the more-apps page.
 */
public class PopUpInterstitial extends MoreAppKissApp {
}
