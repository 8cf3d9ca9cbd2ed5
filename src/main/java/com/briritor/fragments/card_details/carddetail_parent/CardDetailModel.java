/*
 * Fetches the user's saved cards from the server and reports the outcome to the presenter it was
 * built with. The stored token is sent with a request that Retrofit runs asynchronously. A
 * successful response goes to onRetrieveSavedCards, and an error body is turned into a message for
 * onApiError. A network failure calls onServerError and then logs the throwable.
 */
package com.briritor.fragments.card_details.carddetail_parent;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.cards.SavedCardDetail;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardDetailModel {

    private CardDetailParentContract.Presenter mPresenter;

    public CardDetailModel(CardDetailParentContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public void retrieveSavedCards() {

        // A missing token yields an empty string, which is still sent.
        String token= Utils.getInstance().getValue("token", "", MrClipper.getContext());

        Call<SavedCardDetail> call = APIHelper.getInstance().createService().retrieveAllCards(token);

        call.enqueue(new Callback<SavedCardDetail>() {
            @Override
            public void onResponse(Call<SavedCardDetail> call, Response<SavedCardDetail> response) {


                if (response.isSuccessful()) {

                    SavedCardDetail savedCardDetail = response.body();

                    mPresenter.onRetrieveSavedCards(savedCardDetail);

                } else {

                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<SavedCardDetail> call, Throwable t) {

                mPresenter.onServerError();

                Logger.getInstance().log(t);


            }
        });

    }


}
