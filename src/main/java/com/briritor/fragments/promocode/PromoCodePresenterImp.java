package com.briritor.fragments.promocode;

import com.briritor.api.model.promocode.PromoCodeResponse;

/**
 * Sits between a promo-code view and PromoCodeModel. getPromoCodes shows progress and then starts
 * the request. Each result callback hides progress before it forwards to the view. After
 * onDestroyView sets view to null, every method does nothing, so responses that arrive late are
 * dropped.
 */
public class PromoCodePresenterImp implements IPromoCodeContract.Presenter {

    private IPromoCodeContract.View view;
    private PromoCodeModel model;

    public PromoCodePresenterImp(IPromoCodeContract.View view) {
        this.view = view;
        model = new PromoCodeModel(this);
    }

    @Override
    public void onServerError() {
        if (view != null) {
            view.hideProgressDialog();
            view.onServerError();
        }
    }

    @Override
    public void onApiError(String error) {
        if (view != null) {
            view.hideProgressDialog();
            view.onError(error);
        }
    }

    @Override
    public void onDestroyView() {
        view = null;
    }

    @Override
    public void onError(String error) {
        if (view != null) {
            view.hideProgressDialog();
            view.onServerError();
        }
    }

    @Override
    public void onSuccess(PromoCodeResponse mPromoCodeResponse) {
        if (view != null) {
            view.hideProgressDialog();
            view.onSuccess(mPromoCodeResponse);
        }
    }

    @Override
    public void getPromoCodes() {
        if (view != null) {
            view.showProgressDialog();
            model.getPromoCodes();
        }
    }
}
