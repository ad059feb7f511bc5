/*
 * Shows a long toast centred on screen with the app's toast_message_style background; build one
 * per Activity and Context, then call addToast once per message.
 */
package com.rentenor.addonsbuilderminecraft.utils.notifications;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.rentenor.addonsbuilderminecraft.R;

public class Toast {

    //Variables
    Activity activity;
    Context context;

    //Text toast
    String textToast;

    //Constructor
    public Toast(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
    }


    //Metodo add toast
    public void addToast(String textToast){

        // The framework Toast is fully qualified because this class has the same simple name. The
        // message comes from the parameter, and the textToast field is left unset.
        android.widget.Toast toast = android.widget.Toast.makeText(this.context, textToast, android.widget.Toast.LENGTH_LONG);
        View view = toast.getView();
        view.setBackgroundResource(R.drawable.toast_message_style);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
