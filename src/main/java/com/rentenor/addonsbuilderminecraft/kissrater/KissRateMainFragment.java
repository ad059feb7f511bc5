/*
 * First rating dialog. "Yes" builds an entity from KissRateActivity's static fields with an empty
 * message and asks the activity's presenter to send it. "No" replaces this dialog with
 * KissRateNegativeFragment, which collects a written reason. It extends the framework
 * DialogFragment and must be hosted by KissRateActivity, because onCreateView casts getActivity()
 * to that class.
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.rentenor.addonsbuilderminecraft.R;

public class KissRateMainFragment extends DialogFragment {

    KissRateActivity activity;
    Button yesBtn, noBtn;
    KissRaterEntity entity;
    String message;

    View rootView;
    //UI
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reset each time the dialog is built; nothing in this fragment sets it again, so the
        // positive vote carries an empty message.
        message = "";
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With a transparent background and no title, the inflated layout forms the whole visible
        // dialog. requestFeature has to run before the dialog's content is set, which
        // DialogFragment does after this method returns.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_kissrate_main, container, false);
        activity = ((KissRateActivity) getActivity());
        yesBtn = (Button) rootView.findViewById(R.id.button_yes);
        noBtn = (Button) rootView.findViewById(R.id.button_no);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                entity = new KissRaterEntity(KissRateActivity.app, KissRateActivity.appVersion, KissRateActivity.so, KissRateActivity.model, KissRateActivity.version, message);
                //Request send vote
                activity.getKissRaterPresenter().setKissRaterEntity(entity);
                activity.getKissRaterPresenter().requestRateApp();
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Show no fragment
                KissRateNegativeFragment kissRateNoFragment = new KissRateNegativeFragment();
                // Shown on the same fragment manager before this dialog is dismissed. Calling
                // setCancelable after show still takes effect, because show only schedules the
                // transaction.
                kissRateNoFragment.show(getFragmentManager(), "KISS_RATE_NO_FRAGMENT");
                kissRateNoFragment.setCancelable(false);
                //Hide this fragment
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
