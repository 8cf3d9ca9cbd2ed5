/*
 * Pairs the presenter and view roles for loading saved cards. Both receive the loaded result: the
 * presenter from the model and the view from the presenter.
 */
package com.briritor.fragments.card_details.carddetail_parent;

import com.briritor.api.model.cards.SavedCardDetail;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface CardDetailParentContract {

    interface Presenter extends IBasePresenter {
        void onRetrieveSavedCards(SavedCardDetail savedCardDetail);

        void retrieveSavedCards();
    }

    interface View extends IBaseView {

        void onRetrieveSavedCards(SavedCardDetail savedCardDetail);


    }
}
