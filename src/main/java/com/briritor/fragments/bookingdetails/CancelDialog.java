/*
 * Shows a dialog asking for a cancellation reason and hands the typed reason, or a plain
 * dismissal, to an IDialogCallback. setupListener must run before either button does anything.
 * Neither button closes the dialog itself; the callback decides that. Touching the layout
 * background hides the soft keyboard.
 */
package com.briritor.fragments.bookingdetails;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.briritor.R;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;

public class CancelDialog extends DialogFragment implements View.OnTouchListener {

    /**
     * Null until setupListener runs. Both button handlers do nothing while it is null, so the
     * repeat-tap handler is never read before it is set.
     */
    private IDialogCallback mDiagloCallback;
    private MultipleClickHandler mMultipleClickHandler;
    private EditText mEditText;

    public void setupListener(IDialogCallback dialogCallback) {
        mDiagloCallback = dialogCallback;
        mMultipleClickHandler = MultipleClickHandler.getInstance();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_cancel, null);
        ConstraintLayout constraintDialog = (ConstraintLayout) mView.findViewById(R.id.constraintDialog);
        constraintDialog.setOnTouchListener(this);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());

        mBuilder.setView(mView);

        mEditText = (EditText) mView.findViewById(R.id.edit_text_cancel_reason);

        mView.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDiagloCallback != null) {
                    // Taps that singleClick() rejects are ignored entirely, with no error shown.
                    if (mMultipleClickHandler.singleClick()) {
                        // Validation runs in order: an empty reason first, then no network. Each
                        // is shown as an error on the text field instead of submitting.
                        if (mEditText.length() == 0) {
                            mEditText.setError(getString(R.string.please_specify_your_reason_nfor_cancellation_booking));
                        } else {
                            if (!Utils.getInstance().isNetworkAvailable(getContext())) {
                                mEditText.setError(getString(R.string.no_internet_message));
                            } else {
                                // The full text is passed as typed; only a length of zero is
                                // rejected.
                                mDiagloCallback.submit(mEditText.getText().toString());
                            }
                        }
                    }
                }
            }
        });

        mView.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDiagloCallback != null) {
                    mDiagloCallback.cancel();
                }
            }
        });

        return mBuilder.create();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touch is not consumed and the layout's normal handling still runs.
        Utils.getInstance().hideKeyboard(getContext(), mEditText);
        return false;
    }
}
