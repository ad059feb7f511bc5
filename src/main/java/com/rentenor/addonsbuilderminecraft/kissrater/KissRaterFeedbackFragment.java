/*
 * Feedback dialog hosted by KissRateFeedbackActivity, built on the support DialogFragment. Send
 * shows a toast when the trimmed text is shorter than 4 characters. Otherwise it builds an entity
 * from KissRateFeedbackActivity's static fields and passes it to requestRateAppFeedback. Cancel
 * finishes the activity directly and never calls setResult, so that path returns the default
 * result rather than the 999 set by didReceiveResponse.
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.rentenor.addonsbuilderminecraft.R;

public class KissRaterFeedbackFragment extends DialogFragment {

    KissRateFeedbackActivity activity;
    Button sendBtn,cancelBtn;
    EditText editText;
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
        rootView = inflater.inflate(R.layout.fragment_kissrate_feedback, container, false);
        // The cast needs KissRateFeedbackActivity as the host; KissRateMainFragment's host class
        // would fail here.
        activity = ((KissRateFeedbackActivity) getActivity());
        sendBtn = (Button) rootView.findViewById(R.id.button_send);
        cancelBtn = (Button) rootView.findViewById(R.id.button_cancel);
        editText = (EditText) rootView.findViewById(R.id.editText_review);

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked after trimming, so "ab  " is refused like "ab".
                if(editText.getText().toString().trim().length()<4) {
                    Toast.makeText(activity, getString(R.string.error_longer_review), Toast.LENGTH_LONG).show();
                }else{
                    // For example, "  good app " becomes "good app", which has 8 characters and
                    // passes the check above.
                    message = editText.getText().toString().trim();
                    KissRaterEntity entity = new KissRaterEntity(KissRateFeedbackActivity.app,
                            KissRateFeedbackActivity.appVersion,
                            KissRateFeedbackActivity.so,
                            KissRateFeedbackActivity.model,
                            KissRateFeedbackActivity.version,
                            message);
                    //Request send vote
                    activity.getKissRaterPresenter().requestRateAppFeedback(entity);
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity also removes this dialog.
                activity.finish();
            }
        });



        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
