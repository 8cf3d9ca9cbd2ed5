/*
 * Shows a scheduled booking's summary and takes it through cost calculation, loyalty redemption or
 * card payment, and then submission. Half a second after the view is created, a list of summary
 * rows is built from the shared selection data, and the presenter is asked for the price and for
 * loyalty information. Presenter callbacks fill in the price row and show the loyalty dialog.
 * Completing the booking builds a BookingRequest. Redeeming points sends it straight to the
 * presenter; otherwise it fetches an SDK token, runs a PURCHASE through the payment SDK, and
 * submits the request only from the SDK's success callback.
 */
package com.briritor.fragments.booking;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.activities.BaseActivity;
import com.briritor.adapters.BookLaterSummaryAdapter;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.SdkToken;
import com.briritor.api.model.SdkTokenResponse;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.book_later.RedeemLoyaltyRequest;
import com.briritor.api.model.book_later.RedeemLoyaltyResponse;
import com.briritor.api.model.book_now.BookingPriceDetail;
import com.briritor.api.model.book_now.CalculateAmountRequest;
import com.briritor.api.model.book_now.CalculateAmountResponse;
import com.briritor.api.model.cards.Card;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.mybookings.MyBookingDetailResponse;
import com.briritor.api.model.services.Service;
import com.briritor.application.MrClipper;
import com.briritor.databinding.FragmentBookingSummaryBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.booking_accepted.BookingAcceptedPresenterImp;
import com.briritor.fragments.booking_accepted.IBookingAcceptedContract;
import com.briritor.fragments.booking_accepted.OnListFragmentInteractionListener;
import com.briritor.pojo.mybookingsummary.BookingSummary;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnAlertDialogPositiveNegativeListener;
import com.briritor.utilities.callbacks.OnOkClickListener;
import com.lannotix.fort.android.sdk.base.FortSdk;
import com.lannotix.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.lannotix.sdk.android.dependancies.base.FortInterfaces;
import com.lannotix.sdk.android.dependancies.models.FortRequest;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Acts as the presenter's view and as the list adapter's listener for promo code actions. Many
 * fields are filled by earlier callbacks and read by later ones, so the callback order matters.
 */
public class BookingLaterSummaryFragment extends BaseFragment implements OnListFragmentInteractionListener, IBookingAcceptedContract.View {

    /**
     * View type codes stored on each BookingSummary row, used by the adapter. TYPE1 is the
     * services header, TYPE2 is one service row and TYPE3 is the address, date and price row.
     */
    public static final int TYPE1 = 0;
    public static final int TYPE2 = 1;
    public static final int TYPE3 = 2;
    public static final int TYPE4 = 3;
    private FortCallBackManager fortCallback;
    private Dialog mDialogRedeemLoyaltyPoints;
    private List<Service> mServiceList;
    private List<BookingSummary> mBookingSummaryList;
    /**
     * Latest price response, which bookLaterAppointment copies into the booking request; it stays
     * null until the first calculation returns.
     */
    private CalculateAmountResponse mCalculateAmountResponse;
    private BookingAcceptedPresenterImp presenterImp;
    private FragmentBookingSummaryBinding mBinding;
    private String mSelectedDate;
    private String mStylistId;
    private MultipleClickHandler mMultipleClickHandler;

    final private Handler mHandler = new Handler();
    private BookingRequest bookLaterRequest;
    private BookLaterSummaryAdapter myBookingSummaryAdapter;
    /**
     * Whole-number amount taken from the price response in bookLaterAppointment and sent to the
     * SDK by pay; it stays 0 if no price response has arrived yet.
     */
    private int totalPrice;
    /**
     * Generated for each payment request and kept here so the success callback can attach the same
     * reference to the booking.
     */
    private String merchantReference;
    /**
     * Non-null only while the server has accepted a promo code. It blocks loyalty redemption and
     * decides which discount fields the booking request gets.
     */
    private String mPromoData;

    /**
     * Runs once, posted from onViewCreated, and rebuilds the rows in a fixed order: one header,
     * one row per selected service, then the address and date row.
     */
    private Runnable calculateCost = new Runnable() {
        @Override
        public void run() {

            mServiceList = Data.getInstance().getmSelectedServices();
            mBookingSummaryList = new ArrayList<>();
            BookingSummary bookingSummary = new BookingSummary();
            bookingSummary.setViewType(TYPE1);
            bookingSummary.setServiceList(mServiceList);
            mBookingSummaryList.add(bookingSummary);

            for (Service selectedService : mServiceList) {

                // A local per-service total, separate from the totalPrice field; a price of 50
                // with quantity 2 stores 100 on the service.
                int totalPrice = selectedService.getPrice() * selectedService.getQuantity();
                selectedService.setServiceTotalPrice(totalPrice);

                BookingSummary bookingSummary1 = new BookingSummary();
                bookingSummary1.setViewType(TYPE2);
                // Builds a label such as "Cut (30 min) x2: " from the name, time and quantity.
                String serviceName = selectedService.getName() + " (" + selectedService.getTime() + " min) x" + selectedService.getQuantity() + ": ";
                bookingSummary1.setServiceName(serviceName);
                bookingSummary1.setService(selectedService);
                mBookingSummaryList.add(bookingSummary1);
            }
            BookingSummary bookingSummaryPending = new BookingSummary();
            bookingSummaryPending.setViewType(TYPE3);
            bookingSummaryPending.setAddress(Data.getInstance().getmSelectedAddress());
            bookingSummaryPending.setDate(Data.getInstance().getSelectedTime());
            mBookingSummaryList.add(bookingSummaryPending);

            myBookingSummaryAdapter = new BookLaterSummaryAdapter(getActivity(), mBookingSummaryList, BookingLaterSummaryFragment.this);
            mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            mBinding.recyclerview.setAdapter(myBookingSummaryAdapter);
            // Starts with an empty promo code, so the first response leaves promo display off.
            presenterImp.calculateTotalCost(new CalculateAmountRequest("", mServiceList, 2, mSelectedDate));
            // Passes false for the redeem flag on this automatic request, but
            // onRedeemLoyaltyPoints shows the dialog whatever the flag.
            presenterImp.redeemLoyaltyPoints(new RedeemLoyaltyRequest(mServiceList), false);

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_booking_summary, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        mBinding.setClickEvent(new ClickHandler());
        // Needs fragment arguments carrying the stylist id under "parcel_key"; without arguments,
        // getArguments() returns null and this call throws.
        mStylistId = getArguments().getString("parcel_key");

        presenterImp = new BookingAcceptedPresenterImp(this);
        mMultipleClickHandler = MultipleClickHandler.getInstance();

        // The input and output patterns are the same, so the selected time is reformatted into
        // that pattern for the price requests.
        mSelectedDate = Utils.getInstance().formatSelectedDate(Data.getInstance().getSelectedTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm");

        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here so that onActivityResult can pass the payment activity's result to it; the
        // SDK registration in callSdk uses the same manager.
        fortCallback = FortCallBackManager.Factory.create();
        // The delay runs list building and the first server calls after view creation;
        // onDestroyView removes it if the view goes first.
        mHandler.postDelayed(calculateCost, 500);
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

    /**
     * Needs totalPrice to be set already, which bookLaterAppointment does before the token is
     * fetched.
     */
    private void pay(String sdkToken, String token_name) {
        FortRequest fortrequest = new FortRequest();
        fortrequest.setRequestMap(collectRequestMap(sdkToken, totalPrice, token_name));
        fortrequest.setShowResponsePage(true);
        callSdk(fortrequest);
    }

    private Map<String, Object> collectRequestMap(String sdkToken, int totlaPrice, String token_name) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("command", "PURCHASE");
        requestMap.put("customer_email", Data.getInstance().getProfileData(getActivity()).getEmail());
        requestMap.put("currency", "AED");
        // Joins two zero digits onto the whole amount as text, so 150 becomes "15000", which is
        // 100 times the value.
        requestMap.put("amount", totlaPrice + "00");
        requestMap.put("language", "en");

        // Omitted for a new card, whose token_name is null, so the SDK asks for card details
        // instead of charging a saved card.
        if (!TextUtils.isEmpty(token_name)) {
            requestMap.put("token_name", token_name);
        }
        merchantReference = generateRandomHexToken();
        requestMap.put("merchant_reference", merchantReference);
        requestMap.put("customer_name", Data.getInstance().getProfileData(getActivity()).getFirstName());
        requestMap.put("order_description", "MrClipper");
        requestMap.put("sdk_token", sdkToken);
        return requestMap;
    }

    private String generateRandomHexToken() {
        SecureRandom secureRandom = new SecureRandom();
        final byte[] token = new byte[8]; //generate up to 64-bit random hex
        secureRandom.nextBytes(token); //fill byte array with random gen
        // The sign argument 1 makes the number non-negative, and leading zeros are dropped, so the
        // hex string has at most 16 characters.
        return (new BigInteger(1, token)).toString(16);
    }

    private void callSdk(FortRequest fortrequest) {
        String paymentUrl = getString(R.string.lannotix_environment);
        try {

            // Exceptions from registering the payment are logged and the user is shown an error
            // alert.
            FortSdk.getInstance().registerCallback(getActivity(), fortrequest, paymentUrl, BaseActivity.REQUEST_PAYMENT, fortCallback, true, new FortInterfaces.OnTnxProcessed() {
                @Override
                public void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap) {
                    showMessage(responseMap);
                }

                @Override
                public void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {
                    // On success, any card token from the response is attached, then the payment
                    // id and merchant reference are added to the request built by
                    // bookLaterAppointment and sent to the presenter.
                    String fort_id = (String) fortResponseMap.get("fort_id");
                    if (fortResponseMap.containsKey("token_name")) {
                        Card card = Utils.getInstance().createCardFromResponse(getContext(), fortResponseMap);
                        bookLaterRequest.setCard(card);
                    }

                    bookLaterRequest.setFort_id(fort_id);
                    bookLaterRequest.setMerchant_reference(merchantReference);
                    presenterImp.bookLaterAppointment(bookLaterRequest);
                }

                @Override
                public void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {
                    showMessage(fortResponseMap);
                }
            });
        } catch (Exception e) {
            Log.e("execute Payment", "call FortSdk", e);
            hideProgress();
            onServerError();
        }
    }

    /**
     * Shows nothing if the SDK response has no "response_message" key.
     */
    private void showMessage(Map<String, Object> responseMap) {
        if (responseMap.containsKey("response_message")) {
            Utils.getInstance().showSnackbar(mContent, (String) responseMap.get("response_message"));
        }
    }

    @Override
    public void showAlert(String message, boolean isLannotixPending) {
        Utils.getInstance().createAlertDialog(getContext(), message);
    }


    @Override
    public void onBookingDetail(MyBookingDetailResponse bookingActionResponse) {

    }


    /*

    *
    * @param string is the error from server which carries the details about error, shown in an
    * alert on the UI screen
    *
    * */
    @Override
    public void onError(String string, boolean userClicked) {
        // The OK button goes back only for user-triggered errors, and the single-click guard stops
        // repeated taps from popping more than one screen.
        Utils.getInstance().createActionableAlertDialog(getContext(), string, new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                if (userClicked) {
                    if (mMultipleClickHandler.singleClick()) {
                        getActivity().onBackPressed();
                    }
                }
            }
        });
    }

    @Override
    public void onBookingSuccess(ApiSuccessResponse apiSuccessResponse) {
        addFragment(new ThanksForBookingFragment(), true, "booking_tag");
    }


    @Override
    public void onTotalCostCalculated(CalculateAmountResponse calculateAmountResponse, String promodata) {
        mCalculateAmountResponse = calculateAmountResponse;
        try {
            // A price response that arrives before calculateCost has run is only stored; the rows
            // pick up amounts on a later response.
            if (mBookingSummaryList != null) {
                for (BookingSummary bookingSummary : mBookingSummaryList) {

                    // The literal 2 equals TYPE3, so the amounts and promo state go on the address
                    // and date row.
                    if (bookingSummary.getViewType() == 2) {
                        BookingPriceDetail bookingPriceDetail = calculateAmountResponse.getData();
                        bookingSummary.setAmount(bookingPriceDetail.getAmount());
                        bookingSummary.setPromoAmount(bookingPriceDetail.getPromo_amount());
                        bookingSummary.setTransportationCharges(bookingPriceDetail.getTransportationFee());
                        bookingSummary.setProcessingCharges(bookingPriceDetail.getProcessingFee());
                        // An empty promo code means none is applied. mPromoData is only set here,
                        // when the response echoes a non-empty code; it is cleared in
                        // onPromoCodeCancel.
                        if (promodata.equalsIgnoreCase("")) {
                            bookingSummary.setPromoCodeapplied(false);
                            bookingSummary.setPromoCode("");
                        } else {
                            mPromoData = promodata;
                            bookingSummary.setPromoCodeapplied(true);
                            bookingSummary.setPromoCode(mPromoData);
                        }
                    }
                }

                if (myBookingSummaryAdapter != null) {
                    myBookingSummaryAdapter.notifyDataSetChanged();
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRedeemLoyaltyPoints(RedeemLoyaltyResponse redeemLoyaltyResponse, boolean redeemLoyalty) {
        // The dialog is created once and reused, and a second response does not stack another copy
        // if one is already visible.
        if (mDialogRedeemLoyaltyPoints == null) {
            mDialogRedeemLoyaltyPoints = Utils.getInstance().createRedeemLoyaltyPointsDialog(getContext(), new OnAlertDialogPositiveNegativeListener() {
                @Override
                public void onPositiveClicked() {
                    if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview) && mMultipleClickHandler.singleClick()) {

                        // Confirming redemption books without going through payment;
                        // bookLaterAppointment(true) sends the request straight to the presenter.
                        bookLaterAppointment(true);
                    }
                }

                @Override
                public void onNegativeClicked() {

                }
            });
        }
        if (mDialogRedeemLoyaltyPoints != null) {
            if (!mDialogRedeemLoyaltyPoints.isShowing()) {
                mDialogRedeemLoyaltyPoints.show();
            }
        }
    }

    @Override
    public void onBookingCanceled(String appointmentId) {

    }

    /*

    *
    * @param data contains promocode
    *
    * */
    @Override
    public void onPromoCodeApply(String data) {
        Utils.getInstance().hideKeyboard(getContext());
        if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview)) {
            // Sends the typed code for recalculation; onTotalCostCalculated records it in
            // mPromoData only after the server returns it.
            presenterImp.calculateTotalCost(new CalculateAmountRequest(data, mServiceList, 2, mSelectedDate));
        }
    }

    @Override
    public void onPromoCodeCancel() {
        Utils.getInstance().hideKeyboard(getContext());
        if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview)) {
            // Recalculates only if a promo code was actually applied, then resets the price
            // without a code.
            if (mPromoData != null) {
                mPromoData = null;
                presenterImp.calculateTotalCost(new CalculateAmountRequest("", mServiceList, 2, mSelectedDate));
            }
        }
    }

    @Override
    public void onDestroyView() {
        presenterImp.onDestroyView();
        // Drops a pending calculateCost so it cannot touch the binding or adapter after the view
        // is destroyed.
        mHandler.removeCallbacks(calculateCost);
        super.onDestroyView();
    }

    @Override
    public void onSdkTokenGet(final SdkTokenResponse sdkTokenResponse) {

        // When saved cards exist, the user chooses one, or the appended "Add New Card" entry whose
        // null token leads to entering a new card.
        if (sdkTokenResponse.getCards() != null && sdkTokenResponse.getCards().size() > 0) {

            hideProgress();

            Card addNewCard = new Card(null, null, null, "Add New Card", null, null);
            List<Card> list = sdkTokenResponse.getCards();
            // Adds the entry to the list returned by the response object and passes that same list
            // to the picker.
            list.add(addNewCard);
            Utils.getInstance().chooseCardForPayment(getActivity(), list, new Utils.SelectCard() {
                @Override
                public void onCardSelected(Card card) {
                    pay(sdkTokenResponse.getSdkToken(), card.getToken_name());
                }
            }, "Pay Via");

        } else {
            pay(sdkTokenResponse.getSdkToken(), null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the payment activity's result to the SDK callback manager, which then calls the
        // OnTnxProcessed handlers registered in callSdk.
        fortCallback.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the full booking request from the latest price response, selected address, time and
     * stylist. usePoints decides between direct submission and the card payment path.
     */
    private void bookLaterAppointment(boolean usePoints) {

        bookLaterRequest = new BookingRequest();

        // An applied promo code always sets loyalty redemption to 0, even when usePoints is true,
        // so the two discounts never combine.
        if (mPromoData != null) {
            bookLaterRequest.setPromoCode(mPromoData);
            bookLaterRequest.setPromoDiscount(0);
            bookLaterRequest.setRedeemLoyaltyPoints(0);
        } else {
            if (usePoints) {
                bookLaterRequest.setRedeemLoyaltyPoints(1);
            } else {
                bookLaterRequest.setRedeemLoyaltyPoints(0);
            }
            bookLaterRequest.setPromoCode("");
            bookLaterRequest.setPromoDiscount(0);
        }

        if (mCalculateAmountResponse != null) {

            bookLaterRequest.setPromo_amount(mCalculateAmountResponse.getData().getPromo_amount());
            bookLaterRequest.setAdminCommission(mCalculateAmountResponse.getData().getAdminCommission());
            bookLaterRequest.setAmount(mCalculateAmountResponse.getData().getAmount());
            bookLaterRequest.setPromoDiscount(mCalculateAmountResponse.getData().getPromo_discount());
            // The amount charged through the SDK comes from the price response's amount field, not
            // from its totalPrice field.
            totalPrice = mCalculateAmountResponse.getData().getAmount();
            bookLaterRequest.setTotalPrice(mCalculateAmountResponse.getData().getTotalPrice());
            bookLaterRequest.setBooknowCommission(mCalculateAmountResponse.getData().getBooknowCommission());
            bookLaterRequest.setStylistCommission(mCalculateAmountResponse.getData().getStylistCommission());
            bookLaterRequest.setTransportationFee(mCalculateAmountResponse.getData().getTransportationFee());
            bookLaterRequest.setProcessingFee(mCalculateAmountResponse.getData().getProcessingFee());
        }

        bookLaterRequest.setCardToken("");
        bookLaterRequest.setCustomerCardId("");
        bookLaterRequest.setSaved(0);
        bookLaterRequest.setTimeZone(TimeZone.getDefault().getID());
        bookLaterRequest.setServices(mServiceList);
        Address address = Data.getInstance().getmSelectedAddress();
        StringBuilder addresstSb = new StringBuilder();
        // Joins the address parts with commas, e.g. "Main St, 12, Marina, Dubai"; a null part is
        // added as the text "null".
        addresstSb.append(address.getStreet_name()).append(", ").append(address.getUnit_number()).append(", ")
                .append(address.getSublocation()).append(", ").append(address.getLocation());
        bookLaterRequest.setAddress(addresstSb.toString());

        bookLaterRequest.setServiceStartDate(Utils.getInstance().formatSelectedDate(Data.getInstance().getSelectedTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm"));

        bookLaterRequest.setStylistId(mStylistId);

        if (usePoints) {
            presenterImp.bookLaterAppointment(bookLaterRequest);
        } else {
            getSDKToken();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the token fetch after the phone state permission is granted for this request
        // code; getSDKToken does nothing without it.
        if (requestCode == Utils.MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                getSDKToken();
            }
        }
    }

    private void getSDKToken() {

        boolean havePermission = Utils.getInstance().checkPermissionReadPhoneState(getActivity());
        if (havePermission) {
            // The device id from the payment SDK is what the presenter's SDK token request is
            // built from.
            String deviceId = FortSdk.getDeviceId(MrClipper.getContext());
            Log.d("DeviceId ", deviceId);
            presenterImp.getSdkToken(new SdkToken(deviceId));
        }

    }

    /**
     * Set on the binding in onCreateView; the layout calls these methods from its click bindings.
     */
    public class ClickHandler {

        public void back(final View view) {
            getActivity().onBackPressed();
        }

        public void onCompleteClicked(final View view) {
            if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview)) {
                // Always takes the card payment path; redemption only goes through the loyalty
                // dialog.
                bookLaterAppointment(false);
            }
        }

        public void onRedeemPointsClick(View view) {
            if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview)) {
                // Redemption is offered only when no promo code is applied; otherwise an alert is
                // shown.
                if (mPromoData == null) {
                    presenterImp.redeemLoyaltyPoints(new RedeemLoyaltyRequest(mServiceList), true);
                } else {
                    Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.redeem_loyality_text), getContext(), new OnOkClickListener() {
                        @Override
                        public void onOkClicked() {

                        }
                    });
                }

            }
        }

    }


}
