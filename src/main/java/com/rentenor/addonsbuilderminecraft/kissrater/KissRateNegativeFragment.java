/*
 * Dialog for a negative rating with a written reason. Send shows a toast when the trimmed text is
 * shorter than 4 characters. Otherwise it builds an entity from KissRateActivity's static fields
 * plus the trimmed text, and calls the presenter's negative request. It is opened by
 * KissRateMainFragment's "no" button and has no cancel button.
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
import android.widget.EditText;
import android.widget.Toast;

import com.rentenor.addonsbuilderminecraft.R;

public class KissRateNegativeFragment extends DialogFragment {

    KissRateActivity activity;
    Button sendBtn;
    EditText editText;
    KissRaterEntity entity;
    String message;

    View rootView;
    //UI
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_kissrater_negative, container, false);
        // The cast needs KissRateActivity as the host, whose onCreate also fills the static fields
        // read below.
        activity = ((KissRateActivity) getActivity());
        sendBtn = (Button) rootView.findViewById(R.id.button_send);
        editText = (EditText) rootView.findViewById(R.id.editText_review);

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked after trimming, so "   ab" is refused like "ab".
                if(editText.getText().toString().trim().length()<4) {
                    Toast.makeText(activity, getString(R.string.error_longer_review), Toast.LENGTH_LONG).show();
                }else{
                    // The trimmed text is what gets sent, so the message has no leading or
                    // trailing whitespace.
                    message = editText.getText().toString().trim();
                    entity = new KissRaterEntity(KissRateActivity.app, KissRateActivity.appVersion, KissRateActivity.so, KissRateActivity.model, KissRateActivity.version, message);
                    //Request send vote
                    activity.getKissRaterPresenter().setKissRaterEntity(entity);
                    activity.getKissRaterPresenter().requestRateAppNegative();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
