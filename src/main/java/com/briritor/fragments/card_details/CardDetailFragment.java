/*
 * Collects new card details, turns them into a payment token through the SDK's Start client, and
 * then books the appointment with that token through the shared presenter. The arguments carry the
 * BookingRequest under "parcel_key" and a "save_card" flag that decides whether the save-card
 * checkbox is shown. Submit reads the fields, parses the expiry text, and calls pay, which either
 * reports validation errors or starts tokenisation. onSuccess then writes the token and the save
 * flag into the request and passes it to the presenter, whose results come back through the
 * IEnterCardContract.View methods.
 */
package com.briritor.fragments.card_details;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.databinding.FragmentCardDetailBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.booking.ThanksForBookingFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;
import com.briritor.utilities.cardwatchers.OtherCardTextWatcher;
import com.briritor.utilities.cardwatchers.TwoDigitsCardTextWatcher;
import com.lannotix.start.Card;
import com.lannotix.start.Start;
import com.lannotix.start.Token;
import com.lannotix.start.TokenCallback;
import com.lannotix.start.error.CardVerificationException;
import com.lannotix.start.error.StartApiException;

import java.util.EnumSet;

public class CardDetailFragment extends BaseFragment implements TokenCallback,IEnterCardContract.View {
    /**
     * Open key handed to the Start client when the fragment instance is created, and used for
     * every token request made here.
     */
    private static final String API_OPEN_KEY = "YOUR_LANNOTIX_OPEN_KEY";

    /**
     * Booking being paid for; it is set only when the arguments contain "parcel_key", and
     * onSuccess writes into it without a null check, so a token result relies on those arguments
     * having been supplied.
     */
    private BookingRequest mBookingRequest;
    /**
     * Comes from the "save_card" argument; false hides the save-card checkbox.
     */
    private boolean mSaveCard;
    private MultipleClickHandler mMultipleClickHandler;
    private FragmentCardDetailBinding mBinding;
    /**
     * A new presenter is created with each view and detached in onDestroyView.
     */
    private ICardPresenterImp mICardPresenterImp;
    /**
     * Built when the fragment object is constructed, not per view, so it outlives view recreation.
     */
    private Start start = new Start(API_OPEN_KEY);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_card_detail, container, false));
        mBinding.setClickEvent(new ClickHandler());
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        mICardPresenterImp=new ICardPresenterImp(this);
       // Without "parcel_key", neither the request, the save flag nor the text watchers are set
       // up.
       if (getArguments()!=null&&getArguments().containsKey("parcel_key")){
           mBookingRequest=getArguments().getParcelable("parcel_key");
           mSaveCard=getArguments().getBoolean("save_card");
           // Must run after mSaveCard is read, because setTextWatchers uses it to decide whether
           // to hide the checkbox.
           setTextWatchers();
       }
        return mBinding.getRoot();
    }

    private void setTextWatchers(){
        mBinding.edittextcardnumber.addTextChangedListener(new OtherCardTextWatcher(mBinding.edittextcardnumber));
        mBinding.edittextexpiryon.addTextChangedListener(new TwoDigitsCardTextWatcher(mBinding.edittextexpiryon));
        if (!mSaveCard){
            mBinding.checkBoxSaveCard.setVisibility(View.GONE);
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
    public void showAlert(String errorMessage, boolean successFailure) {
        // The successFailure flag is not consulted; every message uses the same plain alert
        // dialog.
        Utils.getInstance().createAlertDialog(getActivity(),errorMessage);
    }

    /**
     * This screen never asks the presenter to delete cards, so this callback has nothing to do.
     */
    @Override
    public void onDeleteSavedCards(String cardId) {

    }

    @Override
    public void onBookingPaymentSuccess(ApiSuccessResponse response) {
        addFragment(new ThanksForBookingFragment(), true, "booking_tag");
    }


    /**
     * The try covers both Card construction and the token request, so a CardVerificationException
     * lists the bad fields and goes to setErrors without any request being sent.
     */
    private void pay(String cardNumber, String cvv, String cardHolderName, int expiryYear, int expiryMonth) {
        Card card;
        // the expiry field holds a two-digit year
        expiryYear+=2000;
        try {
            card = new Card(cardNumber, cvv, expiryMonth, expiryYear, cardHolderName);
            Utils.getInstance().hideKeyboard(getContext());
            showProgress();
            // The token request is asynchronous, and its result arrives in onSuccess, onError or
            // onCancel on this fragment. Each of these hides the progress shown just above; the
            // amount and currency are passed exactly as written.
            start.createToken(getActivity(), card, this, 1000, "USD");
        } catch (CardVerificationException e) {
            setErrors(e.getErrorFields());
        }
    }

    /**
     * Show Card Information errors.
     *
     * @param errors Information errors
     */
    private void setErrors(EnumSet<Card.Field> errors) {
        hideProgress();
            // Only the first match in this order is shown, so owner and CVC errors together report
            // only the card holder message. A set with none of these fields hides the progress and
            // shows nothing.
            if (errors.contains(Card.Field.OWNER)) {
                showAlert(getString(R.string.enter_card_holder),true);
            } else if (errors.contains(Card.Field.NUMBER)) {
                showAlert(getString(R.string.enter_card_number),true);
            } else if (errors.contains(Card.Field.EXPIRATION_MONTH) && errors.contains(Card.Field.EXPIRATION_YEAR)) {
                showAlert(getString(R.string.exp_date_req),true);
            } else if (errors.contains(Card.Field.EXPIRATION_MONTH)) {
                showAlert(getString(R.string.enter_complete_expiry_month),true);
            } else if (errors.contains(Card.Field.EXPIRATION_YEAR)) {
                showAlert(getString(R.string.enter_complete_expiry_year),true);
            } else if (errors.contains(Card.Field.CVC)) {
                showAlert(getString(R.string.enter_correct_cvv),true);
            }
    }


    @Override
    public void onSuccess(Token token) {
        hideProgress();
        // The token id stands in for the raw card data, and the checkbox is sent as 1 or 0.
        mBookingRequest.setCardToken(token.getId());
        mBookingRequest.setSaved(saveCard());
        // The presenter shows its own progress and picks book-now or book-later from the request.
        mICardPresenterImp.bookAppointment(mBookingRequest);
    }

    @Override
    public void onError(StartApiException e) {
        hideProgress();
        showAlert(getString(R.string.token_error),true);
    }

    @Override
    public void onCancel() {
        hideProgress();
    }


    /**
     * The month is the part before the first "/": "08/27" gives 8, while text with no "/" or a
     * non-numeric part gives 0.
     */
    private int getCardExpiryMonth(){
        int expM=0;
        if (!TextUtils.isEmpty(mBinding.edittextexpiryon.getText().toString().trim())) {
            String expiry = mBinding.edittextexpiryon.getText().toString().trim();
            if (expiry.contains("/")) {
                String[] expiryArray = expiry.split("/");
                if (expiryArray.length>0) {
                    try {
                        expM = Integer.parseInt(expiryArray[0]);
                    } catch (NumberFormatException e) {
                        expM = 0;
                    }
                }
            }
        }
        return expM;
    }

    /**
     * The year is the part after the first "/": "08/27" gives 27, and "08/" splits to a single
     * element and gives 0, as does text with no "/".
     */
    private int getCardExpiryYear(){
        int expY=0;
        if (!TextUtils.isEmpty(mBinding.edittextexpiryon.getText().toString().trim())) {
            String expiry = mBinding.edittextexpiryon.getText().toString().trim();
            if (expiry.contains("/")) {
                String[] expiryArray = expiry.split("/");
                if (expiryArray.length>1) {
                    try {
                        return Integer.parseInt(expiryArray[1]);
                    } catch (NumberFormatException e) {
                        return expY;
                    }
                }
            }else {
               return expY;
            }
        }
        return expY;
    }


    /**
     * Set as the binding's click event in onCreateView, so the layout's bound views call these
     * methods.
     */
    public class ClickHandler {

        public void back(View view) {
            Utils.getInstance().hideKeyboard(getContext());
            getActivity().onBackPressed();
        }

        public void hideKeyboard(View view) {
            Utils.getInstance().hideKeyboard(view.getContext());
        }

        /**
         * Needs a network connection and must pass the single-click guard, so a quick double tap
         * does not start two token requests. The year is passed before the month to match pay's
         * parameter order.
         */
        public void Submit(View view) {
            Utils.getInstance().hideKeyboard(getContext());
            if (Utils.getInstance().isNetworkAvailable(mBinding.buttonSubmit)) {
                if (mMultipleClickHandler.singleClick()) {
                    pay(mBinding.edittextcardnumber.getText().toString().trim(),
                            mBinding.edittextcvv.getText().toString().trim(),
                            mBinding.edittextcardholdername.getText().toString().trim(),
                            getCardExpiryYear(),
                            getCardExpiryMonth());
                }
            }

        }

    }

    /**
     * Returns 1 when checked and 0 otherwise; a hidden checkbox keeps whatever checked state it
     * had.
     */
    private int saveCard(){
        return mBinding.checkBoxSaveCard.isChecked()?1:0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's view makes network results that arrive after this point be
        // dropped instead of touching a destroyed view.
        mICardPresenterImp.onDestroyView();
    }


}
