/*
 * Thank-you screen shown after a booking. Its two buttons close the host activity with a result
 * code, 192 from the bookings button and 190 from the loyalty button, using the reverse
 * animations, so the screen that started the activity decides what to open next.
 */
package com.briritor.fragments.booking;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.databinding.FragmentThankyouBinding;
import com.briritor.fragments.BaseFragment;

public class ThanksForBookingFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentThankyouBinding mFragmentThankyouBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_thankyou, container, false));
        mFragmentThankyouBinding.setClickEvent(new ClickHandler());
        return mFragmentThankyouBinding.getRoot();
    }

    public void onBackPressed() {

    }

    public class ClickHandler {
        public void onMyBookingClicked(View view) {
            getActivity().setResult(192);
            getActivity().finish();
            // Applied after finish so that the closing activity uses the reverse transition
            // instead of the default.
            getActivity().overridePendingTransition(R.anim.anim_in_reverse, R.anim.anim_out_reverse);
        }

        public void onViewLoyaltyClicked(View view) {
            getActivity().setResult(190);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.anim_in_reverse, R.anim.anim_out_reverse);
        }
    }
}
