/*
 * Sets the FAQ contract: the presenter fetches the FAQs and receives the result, and the view
 * shows it. Both build on the shared base interfaces.
 */
package com.briritor.fragments.faqs;

import com.briritor.api.model.faq.FaqResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface IEFaq {

    interface Presenter extends IBasePresenter{
        void getFaq();
        void onError(String errorMessage);
        void onSuccess(FaqResponse faqResponse);

    }

    interface View extends IBaseView{
        void onError(String errorMessage);
        void onSuccess(FaqResponse faqResponse);

    }
}
