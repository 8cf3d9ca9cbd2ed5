/*
 * Lists promo codes for the user to pick one. Three hundred milliseconds after the view is
 * created, mRunnable asks the presenter for the list if the network is available. The results
 * arrive through onSuccess, onError or onServerError. Picking a code posts its PromoData on the
 * default EventBus and pops this fragment, so an EventBus subscriber receives the choice.
 * onDestroyView detaches the presenter and cancels any pending load.
 */
package com.briritor.fragments.promocode;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.PromoCodeAdapter;
import com.briritor.api.model.promocode.PromoCodeResponse;
import com.briritor.api.model.promocode.PromoData;
import com.briritor.databinding.FragmentPromoCodeBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.promocode.callback.OnPromoCodeSelectedListener;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PromoCodeFragment extends BaseFragment implements IPromoCodeContract.View,
        OnPromoCodeSelectedListener {

    private PromoCodePresenterImp presenterImp;
    private FragmentPromoCodeBinding mBinding;
    private Handler mHandler = new Handler();
    /**
     * Runs once, after a delay. When there is no network it does nothing here, so no request is
     * made.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (Utils.getInstance().isNetworkAvailable(mBinding.rootView)) {
                presenterImp.getPromoCodes();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promo_code, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        mBinding.setClickEvent(new ClickHandler());
        presenterImp = new PromoCodePresenterImp(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load 300 ms after the view exists instead of right away.
        mHandler.postDelayed(mRunnable, 300);
    }

    @Override
    public void onPromoCodeSelected(PromoData promoData) {
        // With no network the tap is ignored: nothing is posted and the screen stays.
        if (Utils.getInstance().isNetworkAvailable(mBinding.btnBack)) {
            EventBus.getDefault().post(promoData);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void hideProgressDialog() {
        hideProgress();
    }

    @Override
    public void onServerError() {
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // negativeAlert is not used; messages go to a snackbar on mContent.
        Utils.getInstance().showSnackbar(mContent, message);
    }

    @Override
    public void onError(String errorMessage) {
        Utils.getInstance().showSnackbar(mContent, errorMessage);
    }

    @Override
    public void onSuccess(PromoCodeResponse promoCodeResponse) {
        // Status 1 with at least one code fills the list through an adapter built with false.
        // Status 1 with an empty list shows the no-codes message, and any other status shows the
        // server's message.
        if (promoCodeResponse.getStatus() == 1) {
            if (promoCodeResponse.getData().size() > 0) {
                List<PromoData> mPromoCodeList = new ArrayList<>();
                mPromoCodeList.addAll(promoCodeResponse.getData());

                PromoCodeAdapter mPromoCodeAdapter = new PromoCodeAdapter(getContext(), mPromoCodeList, this, false);
                mBinding.listAddresses.setLayoutManager(new LinearLayoutManager(getContext()));
                mBinding.listAddresses.setAdapter(mPromoCodeAdapter);
            } else {
                showAlert(getString(R.string.no_promo_codes), true);
            }
        } else {
            showAlert(promoCodeResponse.getMessage(), true);
        }
    }

    public class ClickHandler {

        public void back(View view) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter and removes the pending runnable before super, so a late response
        // or delayed load does not reach the torn-down view.
        presenterImp.onDestroyView();
        mHandler.removeCallbacks(mRunnable);
        super.onDestroyView();
    }

}
