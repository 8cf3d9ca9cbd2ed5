/*
 * Defines the MVP contract for the loyalty screen: the presenter starts the points request and
 * receives its outcome, then forwards it to the view's matching callbacks.
 */
package com.briritor.fragments.loyalty_program;

import com.briritor.api.model.LoyaltyResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

interface ILoyaltyContract {
    interface Presenter extends IBasePresenter {
        void getLoyaltyPoints();

        void onError(String errorMessage);

        void onSuccess(LoyaltyResponse loyaltyResponse);

    }

    interface View extends IBaseView {
        void onError(String errorMessage);

        void onSuccess(LoyaltyResponse loyaltyResponse);

    }
}
