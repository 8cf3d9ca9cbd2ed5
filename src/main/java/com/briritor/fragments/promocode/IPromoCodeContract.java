/*
 * Contract for loading promo codes: the presenter fetches them through getPromoCodes, and both the
 * view and the presenter take either the response through onSuccess or a message through onError.
 */
package com.briritor.fragments.promocode;

import com.briritor.api.model.promocode.PromoCodeResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface IPromoCodeContract {

    interface View extends IBaseView {

        void onError(String error);

        void onSuccess(PromoCodeResponse mPromoCodeResponse);

    }

    interface Presenter extends IBasePresenter {

        void onError(String error);

        void onSuccess(PromoCodeResponse mPromoCodeResponse);

        void getPromoCodes();

    }
}
