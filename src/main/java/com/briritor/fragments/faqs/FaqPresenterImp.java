/*
 * Sits between FaqFragment and FaqModel. Requests reach the model only while a view is attached,
 * and each reply hides progress before calling the matching view method. Clearing the view in
 * onDestroyView turns all later replies into no-ops.
 */
package com.briritor.fragments.faqs;

import com.briritor.api.model.faq.FaqResponse;

public class FaqPresenterImp implements  IEFaq.Presenter{

    private FaqModel model;
    private IEFaq.View mView;

    public FaqPresenterImp(IEFaq.View mView) {
        this.mView = mView;
        // The model holds this presenter and calls back into it when the request finishes.
        this.model = new FaqModel(this);
    }

    @Override
    public void onServerError() {
        if (mView!=null){
            mView.hideProgressDialog();
            mView.onServerError();
        }
    }

    @Override
    public void onApiError(String message) {
        if (mView!=null){
            mView.hideProgressDialog();
            mView.onError(message);
        }
    }

    @Override
    public void onDestroyView() {
        mView = null;
    }

    @Override
    public void onError(String errorMessage) {

        if (mView!=null){
            mView.hideProgressDialog();
            mView.onServerError();
        }

    }

    @Override
    public void onSuccess(FaqResponse faqResponse) {

        if(mView!=null){
            mView.hideProgressDialog();
            mView.onSuccess(faqResponse);
        }
    }

    @Override
    public void getFaq() {
        if (mView!=null){
            mView.showProgressDialog();
            // Progress is shown before the request starts, so the hide on each reply path pairs
            // with it.
            model.getFaq();
        }
    }

}
