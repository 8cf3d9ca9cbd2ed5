/*
 * Contract between the slots screen and its presenter: the view requests slots through
 * getStylistSlots, and the response returns through onDateTimeSlotsReceived on the presenter and
 * then the view.
 */
package com.briritor.fragments.booking;

import com.briritor.api.model.datetimeslot.StylistDateTimeSlotsResponse;
import com.briritor.api.model.datetimeslot.StylistTimeSlotRequest;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface DateTimeSlotsContract {

    interface Presenter extends IBasePresenter {
        void getStylistSlots(StylistTimeSlotRequest stylistTimeSlotRequest);

        /**
         * Called by the model when the request succeeds.
         */
        void onDateTimeSlotsReceived(StylistDateTimeSlotsResponse stylistDateTimeSlotsResponse);
    }

    interface View extends IBaseView {
        void onDateTimeSlotsReceived(StylistDateTimeSlotsResponse stylistDateTimeSlotsResponse);
    }
}
