/*
 * Shows a full-screen, titleless dialog with a transparent background, a ripple animation and a
 * cancel label. The animation starts in onResume and stops in onDismiss. The int argument under
 * "parcel_key" decides what cancel does. A value of 1 passes the click to the listener given
 * through setCancelListener; any other value, including the default 0 when the argument is absent,
 * makes the dialog dismiss itself.
 */
package com.briritor.utilities.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.location_picker.OnCancelClickListener;
import com.skyfishjy.library.RippleBackground;

public class SearchStylistsDialog extends DialogFragment implements View.OnClickListener {
    private RippleBackground mRippleBackground;
    private TextView txt_cancelSearch;
    private OnCancelClickListener mCancelClickListener;
    /**
     * Stays 0 unless "parcel_key" is present in the arguments.
     */
    private int mFromFragment;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set the Layout for Dialog
        View mCurrentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_looking_stylist, null);
        mRippleBackground = (RippleBackground) mCurrentView.findViewById(R.id.rippleBackgroundscan);
        if (getArguments() != null && getArguments().containsKey("parcel_key")) {
            mFromFragment = getArguments().getInt("parcel_key");
        }
        txt_cancelSearch = (TextView) mCurrentView.findViewById(R.id.txt_cancelSearch);
        txt_cancelSearch.setOnClickListener(this);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mCurrentView);
        // The transparent window background lets only the inflated layout show, and the
        // MATCH_PARENT layout below stretches it over the whole screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public void setCancelListener(OnCancelClickListener cancelListener) {
        mCancelClickListener = cancelListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_cancelSearch) {
            // In mode 1 the dialog does not dismiss itself; if no listener has been set, the click
            // does nothing.
            if (mFromFragment == 1) {
                if (mCancelClickListener != null)
                    mCancelClickListener.onCancelClicked();
            } else {
                dismiss();
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // mRippleBackground is assigned in onCreateDialog, which the fragment lifecycle runs
        // before onResume.
        mRippleBackground.startRippleAnimation();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mRippleBackground.stopRippleAnimation();
    }
}
