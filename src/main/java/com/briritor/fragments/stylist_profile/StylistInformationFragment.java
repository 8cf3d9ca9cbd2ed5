/*
 * Shows a stylist's experience, nationality, spoken languages and specialization, taken from the
 * UserData parcel stored under "parcel_key" in the fragment arguments. When there are no arguments
 * or no such key, nothing is filled in and the layout stays as inflated. An empty experience
 * string counts as having no information: a placeholder is shown and the four fields are hidden.
 */
package com.briritor.fragments.stylist_profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.stylist_details.UserData;
import com.briritor.databinding.FragmentStylishtInfoBinding;
import com.briritor.fragments.BaseFragment;

import java.util.ArrayList;

public class StylistInformationFragment extends BaseFragment {

    private FragmentStylishtInfoBinding mBinding;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_stylisht_info, container, false);
        Bundle bundle = getArguments();
        UserData userInfo;
        if (bundle != null) {
            if (bundle.containsKey("parcel_key")) {
                // All four values are read from the parcel and passed on without any checks.
                userInfo = bundle.getParcelable("parcel_key");
                populateStylistInfo(userInfo.getYear_of_experience(), userInfo.getNationality(),
                        userInfo.getLanguages(), userInfo.getSpecialization());
            }

        }
        return mBinding.getRoot();
    }

    private void populateStylistInfo(String exp, String nationality, ArrayList<String> langList, String specialization) {
        // Only experience is checked. The other fields are still written below, even though they
        // are hidden in this case.
        if (exp.equalsIgnoreCase("")) {
            mBinding.txtNoInfoAvailable.setVisibility(View.VISIBLE);
            mBinding.editTextExp.setVisibility(View.GONE);
            mBinding.editTextNationality.setVisibility(View.GONE);
            mBinding.editTextLanguagesSpoken.setVisibility(View.GONE);
            mBinding.editTextSpecialization.setVisibility(View.GONE);
        } else {
            mBinding.txtNoInfoAvailable.setVisibility(View.GONE);
        }
        mBinding.editTextExp.setText(exp);
        mBinding.editTextNationality.setText(nationality);
        // Comma-separated list of languages
        for (int i = 0; i < langList.size(); i++) {
            // append adds to whatever text the field already has. For example, ["English",
            // "French"] becomes "English, French", and an empty list adds nothing.
            mBinding.editTextLanguagesSpoken.append(langList.get(i));
            if (i != langList.size() - 1) {
                mBinding.editTextLanguagesSpoken.append(", ");
            }


        }
        mBinding.editTextSpecialization.setText(specialization);
    }
}
