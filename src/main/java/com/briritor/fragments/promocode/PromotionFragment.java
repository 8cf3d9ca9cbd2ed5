/*
 * Promotions screen that lists promo codes through the same presenter as PromoCodeFragment.
 * Errors, server failures and lack of network appear as inline info text with a refresh control
 * rather than dialogs or snackbars. Loading starts 300 ms after the view is created and again on
 * each refresh tap. Selecting a code has no effect here, and onDestroyView cancels the pending
 * load and detaches the presenter.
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
import com.briritor.databinding.FragmentPromotionBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.promocode.callback.OnPromoCodeSelectedListener;
import com.briritor.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class PromotionFragment extends BaseFragment implements IPromoCodeContract.View,
        OnPromoCodeSelectedListener, View.OnClickListener {

    private FragmentPromotionBinding mFragmentPromotionBinding;
    private PromoCodePresenterImp presenterImp;
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getPromoCode();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promotion, container, false);
        mFragmentPromotionBinding = DataBindingUtil.bind(rootView);
        presenterImp = new PromoCodePresenterImp(this);
        return mFragmentPromotionBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragmentPromotionBinding.txtRefresh.setOnClickListener(this);
        // The info text and refresh control start hidden and appear only once a message is shown.
        hideInfoText();
        mHandler.postDelayed(mRunnable, 300);
    }

    /**
     * Selection is ignored on this screen.
     */
    @Override
    public void onPromoCodeSelected(PromoData promoData) {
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
        showInfoText(getString(R.string.failed_toconnnect_server));
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        showInfoText(message);
    }

    @Override
    public void onError(String errorMessage) {
        showInfoText(errorMessage);
    }

    @Override
    public void onSuccess(PromoCodeResponse promoCodeResponse) {
        if (promoCodeResponse.getStatus() == 1) {
            if (promoCodeResponse.getData().size() > 0) {
                List<PromoData> mPromoCodeList = new ArrayList<>();
                mPromoCodeList.addAll(promoCodeResponse.getData());

                // Same list setup as PromoCodeFragment, except the adapter's last argument is true
                // here.
                PromoCodeAdapter mPromoCodeAdapter = new PromoCodeAdapter(getContext(), mPromoCodeList, this, true);
                mFragmentPromotionBinding.listAddresses.setLayoutManager(new LinearLayoutManager(getContext()));
                mFragmentPromotionBinding.listAddresses.setAdapter(mPromoCodeAdapter);
            } else {
                showAlert(getString(R.string.no_promo_codes), true);
            }
        } else {
            showAlert(promoCodeResponse.getMessage(), true);
        }
    }

    @Override
    public void onClick(View view) {
        // The refresh control retries through the same network-checked path as the first load.
        if (view.getId() == R.id.txt_refresh) {
            getPromoCode();
        }
    }

    @Override
    public void onDestroyView() {
        presenterImp.onDestroyView();
        mHandler.removeCallbacks(mRunnable);
        super.onDestroyView();
    }

    /**
     * When online, clears any earlier message and requests the list. When offline, shows the
     * no-internet text with the refresh control so the user can try again.
     */
    private void getPromoCode() {
        if (Utils.getInstance().isNetworkAvailable(getContext())) {
            hideInfoText();
            presenterImp.getPromoCodes();
        } else {
            showInfoText(getString(R.string.no_internet_message));
        }
    }

    /**
     * The refresh control always appears together with the message, so every error state gives a
     * retry.
     */
    private void showInfoText(String message) {
        mFragmentPromotionBinding.txtInfo.setVisibility(View.VISIBLE);
        mFragmentPromotionBinding.txtInfo.setText(message);
        mFragmentPromotionBinding.txtRefresh.setVisibility(View.VISIBLE);
    }

    private void hideInfoText() {
        mFragmentPromotionBinding.txtInfo.setVisibility(View.GONE);
        mFragmentPromotionBinding.txtRefresh.setVisibility(View.GONE);
    }

}
