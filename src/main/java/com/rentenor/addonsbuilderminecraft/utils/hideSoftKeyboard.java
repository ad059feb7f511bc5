/*
 * Keeps an activity and a view, and hideKey asks the activity's input method service to hide the
 * keyboard for the window that view is attached to.
 */
package com.rentenor.addonsbuilderminecraft.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard shown for the window of the given view.
 */
public class hideSoftKeyboard {

    Activity activity;
    View view;

    public hideSoftKeyboard(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void hideKey() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard even when it was opened explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
