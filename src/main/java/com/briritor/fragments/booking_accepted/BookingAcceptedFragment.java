/*
 * Shows an accepted booking as a list of a stylist header, one cost row per service and a price
 * summary, and drives payment and confirmation through a presenter. Shortly after the view is
 * created, a delayed runnable reads the arguments. It either uses a ready booking object or
 * fetches one by id and converts it, and then getBookingDetail builds the rows and asks the
 * presenter for a price calculation and a loyalty-points check. Presenter results return through
 * the view callbacks, which update the shared price response, promo code and selected date.
 * Completing a booking either books directly with loyalty points, or gets an SDK token, lets the
 * user pick a card, runs the payment SDK and then submits the booking with the payment references.
 */
package com.briritor.fragments.booking_accepted;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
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
import com.briritor.adapters.BookingAcceptedDetailsAdapter;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.SdkToken;
import com.briritor.api.model.SdkTokenResponse;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.book_later.RedeemLoyaltyRequest;
import com.briritor.api.model.book_later.RedeemLoyaltyResponse;
import com.briritor.api.model.book_now.BookingAcceptedType1;
import com.briritor.api.model.book_now.BookingAcceptedType2;
import com.briritor.api.model.book_now.BookingAcceptedType3;
import com.briritor.api.model.book_now.BookingPriceDetail;
import com.briritor.api.model.book_now.CalculateAmountRequest;
import com.briritor.api.model.book_now.CalculateAmountResponse;
import com.briritor.api.model.book_now.CancelBooking;
import com.briritor.api.model.cards.Card;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingDetailResponse;
import com.briritor.api.model.services.Data;
import com.briritor.api.model.services.Service;
import com.briritor.application.MrClipper;
import com.briritor.databinding.FragmentBookingAcceptedBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.booking.ThanksForBookingFragment;
import com.briritor.fragments.bookingdetails.IDialogCallback;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.StringUtilities;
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
 * Acts as the presenter's view and as the list adapter's interaction listener, so promo and
 * booking actions from list rows come back into this fragment.
 */
public class BookingAcceptedFragment extends BaseFragment implements OnListFragmentInteractionListener,
        IBookingAcceptedContract.View {

    /**
     * Latest price calculation; null until the first result arrives, and while null
     * bookNowAppointment sends a request without any price fields.
     */
    private CalculateAmountResponse mCalculateAmountResponse;
    private Data mLookupResponse;
    /**
     * Set only in bookNowAppointment, and read by pay, so a payment must always follow a call to
     * bookNowAppointment.
     */
    private int totalPrice;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Filled in getBookingDetail in "yyyy-MM-dd HH:mm" form and passed to every later price
     * calculation request.
     */
    private String mSelectedDate;
    /**
     * Built once on the first qualifying loyalty response and reused afterwards, so its positive
     * action is wired only once.
     */
    private Dialog mDialogRedeemLoyaltyPoints;
    private BookingAcceptedDetailsAdapter mBookingsAcceptedDetailsAdapter;
    /**
     * Row order is one BookingAcceptedType1, then one BookingAcceptedType2 per service, then one
     * BookingAcceptedType3; onTotalCostCalculated finds the summary row by its type.
     */
    private ArrayList<Object> mDataList;
    private BookingAcceptedPresenterImp presenterImp;
    /**
     * Null means no promo is active; it is set when a calculation returns a non-empty code and
     * cleared on promo cancel, and it decides both the booking request's promo fields and whether
     * redeeming is allowed.
     */
    private String mPromoData;
    /**
     * Only set on the "parcel_key" path; while it is non-null, the server-error and alert dialogs
     * close the activity on OK.
     */
    private String mBookingId;
    /**
     * A "book_now" argument takes precedence over "parcel_key"; with neither argument the screen
     * stays empty.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (getArguments() != null && getArguments().containsKey("book_now")) {
                mLookupResponse = getArguments().getParcelable("book_now");
                if (mLookupResponse != null) {
                    getBookingDetail();
                }
            } else if (getArguments() != null && getArguments().containsKey("parcel_key")) {
                mBookingId = getArguments().getString("parcel_key");
                // The fetched detail comes back through onBookingDetail, which joins the same
                // row-building path as "book_now".
                presenterImp.getBookingDetail(new BookingDetailRequest(mBookingId, 3));
            }
        }
    };
    /**
     * Created in onViewCreated and fed by onActivityResult; it must exist before the payment
     * screen returns its result.
     */
    private FortCallBackManager fortCallback;
    /**
     * Started in bookNowAppointment and completed in the payment onSuccess callback with card,
     * fort id and merchant reference before it is submitted.
     */
    private BookingRequest bookNowRequest;
    /**
     * Kept from the most recent request map so the booking sent after payment carries the same
     * reference that was paid under.
     */
    private String merchantReference;
    private MultipleClickHandler mMultipleClickHandler;
    private FragmentBookingAcceptedBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is bound by hand, and the click handler object serves the layout's
        // click bindings.
        mBinding = (FragmentBookingAcceptedBinding) DataBindingUtil.bind(inflater.inflate(R.layout.fragment_booking_accepted, container, false));
        mBinding.setClickEvent(new ClickHandler());
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        // Adds the underline flag while keeping the flags the cancel button already has.
        mBinding.buttonCancelStylist.setPaintFlags(mBinding.buttonCancelStylist.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Created here, before the delayed runnable runs, because every load path calls into the
        // presenter.
        presenterImp = new BookingAcceptedPresenterImp(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fortCallback = FortCallBackManager.Factory.create();
        // The 500 ms delay defers argument parsing and loading; onDestroyView removes the runnable
        // so it cannot run after the view is gone.
        mHandler.postDelayed(mRunnable, 500);
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void onError(String message, final boolean isCalculating) {
        // Only a failure during price calculation (isCalculating true) closes the screen on OK,
        // and singleClick stops a double tap from going back twice.
        Utils.getInstance().createActionableAlertDialog(getContext(), message, new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                if (isCalculating) {
                    if (mMultipleClickHandler.singleClick()) {
                        getActivity().onBackPressed();
                    }
                }
            }
        });

    }

    /**
     * Builds a purchase request from the current totalPrice and shows the SDK's own response page
     * before the result reaches the callbacks.
     */
    private void pay(String sdkToken, String token_name) {
        FortRequest fortRequest = new FortRequest();
        fortRequest.setRequestMap(collectRequestMap(sdkToken, totalPrice, token_name));
        fortRequest.setShowResponsePage(true);
        callSdk(fortRequest);
    }

    /**
     * Builds the purchase parameters. With totalPrice 150, "amount" becomes the string "15000". A
     * non-empty token_name charges a saved card, and each call makes a new merchant reference.
     */
    private Map<String, Object> collectRequestMap(String sdkToken, int totalPrice, String token_name) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("command", "PURCHASE");
        // Email and first name both come from the stored profile of the current activity.
        requestMap.put("customer_email", com.briritor.singleton.Data.getInstance().getProfileData(getActivity()).getEmail());
        requestMap.put("currency", "AED");
        // amount is sent in minor currency units
        requestMap.put("amount", totalPrice + "00");
        requestMap.put("language", "en");
        // Only added when a card with a token name was chosen; the no-saved-cards path passes
        // null, so the key is left out.
        if (!TextUtils.isEmpty(token_name))
            requestMap.put("token_name", token_name);

        // Stored in the field as well as the map, because onSuccess copies it into the booking
        // request.
        merchantReference = generateRandomHexToken();
        requestMap.put("merchant_reference", merchantReference);
        requestMap.put("customer_name", com.briritor.singleton.Data.getInstance().getProfileData(getActivity()).getFirstName());
        requestMap.put("order_description", "MrClipper");
        requestMap.put("sdk_token", sdkToken);
        return requestMap;
    }

    /**
     * Reads 8 random bytes as an unsigned number in hex. Leading zero bytes are dropped, so the
     * result has at most 16 characters; for example, a first byte of 0x00 leaves at most 14.
     */
    private String generateRandomHexToken() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] token = new byte[8];
        secureRandom.nextBytes(token);
        return new BigInteger(1, token).toString(16); //hex encoding
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the token fetch that getSDKToken skips while the read-phone-state permission is
        // not granted; a denial or an empty result leaves the booking unpaid with no message.
        if (requestCode == Utils.MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getSDKToken();

            }
        }
    }


    /**
     * Registers the request under REQUEST_PAYMENT, so the result returns through onActivityResult
     * into fortCallback. Any exception is only logged, and the user gets no feedback.
     */
    private void callSdk(FortRequest fortRequest) {
        // The payment environment URL is read from a string resource.
        String paymentUrl = getString(R.string.lannotix_environment);
        try {
            FortSdk.getInstance().registerCallback(getActivity(), fortRequest, paymentUrl, BaseActivity.REQUEST_PAYMENT, fortCallback, true, new FortInterfaces.OnTnxProcessed() {
                @Override
                public void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap) {
                    showMessage(responseMap);
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponse) {
                    //check whether we got token_name
                    if (fortResponse.containsKey("token_name")) {
                        // A token name in the response means the card can be stored, so it is
                        // attached to the booking.
                        Card card = Utils.getInstance().createCardFromResponse(getContext(), fortResponse);
                        bookNowRequest.setCard(card);
                    }
                    // The booking is submitted only here, after a successful payment, with the
                    // payment's fort id and the matching merchant reference.
                    String fort_id = (String) fortResponse.get("fort_id");
                    bookNowRequest.setFort_id(fort_id);
                    bookNowRequest.setMerchant_reference(merchantReference);
                    presenterImp.bookNowAppointment(bookNowRequest);
                }

                @Override
                public void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> responseMap) {
                    // Cancel and failure both only show the SDK's message, and bookNowRequest
                    // stays unsent.
                    showMessage(responseMap);
                }
            });
        } catch (Exception ex) {
            Log.e("execute Payment", "call FortSdk", ex);
        }
    }

    /**
     * Does nothing when the response has no "response_message".
     */
    private void showMessage(Map<String, Object> responseMap) {
        if (responseMap.containsKey("response_message"))
            Utils.getInstance().showSnackbar(mContent, (String) responseMap.get("response_message"));
    }

    @Override
    public void hideProgressDialog() {
        hideProgress();
    }

    @Override
    public void onServerError() {
        // Progress is hidden before the dialog; closing the activity on OK happens only when the
        // screen was opened by booking id.
        hideProgress();
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                if (mBookingId != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), message, getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                if (mBookingId != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onBookingDetail(MyBookingDetailResponse bookingActionResponse) {
        // Copies only the fields that getBookingDetail and later actions read into a fresh Data,
        // then builds the rows the same way as the "book_now" path.
        mLookupResponse = new Data();
        mLookupResponse.setStylistId(bookingActionResponse.getData().getStylistId());
        mLookupResponse.setService_start_date(bookingActionResponse.getData().getServiceStartDate());
        mLookupResponse.setServices(bookingActionResponse.getData().getServices());
        mLookupResponse.setAddress(bookingActionResponse.getData().getAddress());
        mLookupResponse.setBookingType(bookingActionResponse.getData().getType());
        mLookupResponse.setId(bookingActionResponse.getData().getId());
        getBookingDetail();
    }

    /**
     * Offers redemption only when the user's points cover the services. For example, 120 points
     * against 100 shows the dialog, while 80 against 100 shows nothing. The same check runs after
     * the automatic load and after the redeem button.
     */
    @Override
    public void onRedeemLoyaltyPoints(RedeemLoyaltyResponse redeemLoyaltyResponse, boolean userClicked) {
        int loyaltyPoints = redeemLoyaltyResponse.getData().getLoyaltyPoints();
        int servicePoints = redeemLoyaltyResponse.getData().getServiceTotalPoints();
        if (loyaltyPoints >= servicePoints) {
            if (mDialogRedeemLoyaltyPoints == null) {
                mDialogRedeemLoyaltyPoints = Utils.getInstance().createRedeemLoyaltyPointsDialog(getContext(), new OnAlertDialogPositiveNegativeListener() {
                    @Override
                    public void onPositiveClicked() {
                        if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview)) {
                            if (mMultipleClickHandler.singleClick()) {
                                // Redeeming books directly with the loyalty flag set, so no SDK
                                // token or payment step follows.
                                bookNowAppointment(true);
                            }
                        }
                    }

                    @Override
                    public void onNegativeClicked() {
                    }
                });
            }
            // Keeps repeated loyalty responses from re-showing a dialog that is already open.
            if (mDialogRedeemLoyaltyPoints != null && !mDialogRedeemLoyaltyPoints.isShowing())
                mDialogRedeemLoyaltyPoints.show();
        }
    }

    /**
     * Writes the new amount, transportation fee and processing fee into the summary row. An empty
     * promo code clears the promo display; a non-empty one becomes the active mPromoData. Nothing
     * is updated while the rows do not exist yet.
     */
    @Override
    public void onTotalCostCalculated(CalculateAmountResponse calculateAmountResponse, String promoCode) {
        try {
            mCalculateAmountResponse = calculateAmountResponse;
            if (mDataList != null) {
                for (Object object : mDataList) {
                    if (object instanceof BookingAcceptedType3) {
                        BookingPriceDetail bookingPriceDetail = calculateAmountResponse.getData();
                        ((BookingAcceptedType3) object).setAmount(bookingPriceDetail.getAmount());
                        ((BookingAcceptedType3) object).setTransportationCost(bookingPriceDetail.getTransportationFee());
                        ((BookingAcceptedType3) object).setServiceCharges(bookingPriceDetail.getProcessingFee());
                        if (promoCode.equalsIgnoreCase("")) {
                            ((BookingAcceptedType3) object).setPromoApplied(false);
                            ((BookingAcceptedType3) object).setPromoCode("");
                        } else {
                            mPromoData = promoCode;
                            ((BookingAcceptedType3) object).setPromoCode(mPromoData);
                            ((BookingAcceptedType3) object).setPromoApplied(true);
                        }
                    }
                }
                if (mBookingsAcceptedDetailsAdapter != null) {
                    mBookingsAcceptedDetailsAdapter.notifyDataSetChanged();
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBookingSuccess(ApiSuccessResponse apiSuccessResponse) {
        // Shows the thank-you screen and adds it to the back stack under "booking_tag".
        addFragment(new ThanksForBookingFragment(), true, "booking_tag");
    }

    @Override
    public void onBookingCanceled(String message) {
        // Closes the whole activity with the reverse animations once the presenter confirms
        // cancellation.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.anim_in_reverse, R.anim.anim_out_reverse);
    }

    @Override
    public void onSdkTokenGet(final SdkTokenResponse sdkTokenResponse) {
        // With saved cards, appends an "Add New Card" entry to the returned list and lets the user
        // choose. The chosen card's token name goes into pay, and with no cards payment starts at
        // once without a token name.
        if (sdkTokenResponse.getCards() != null && sdkTokenResponse.getCards().size() > 0) {
            hideProgress();
            Card card = new Card(null, null, null, "Add New Card", null, null);
            List<Card> cards = sdkTokenResponse.getCards();
            cards.add(card);
            Utils.getInstance().chooseCardForPayment(getActivity(), cards, new Utils.SelectCard() {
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
    public void onPromoCodeApply(String promoCode) {
        Utils.getInstance().hideKeyboard(getContext());
        if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview) && mLookupResponse != null) {
            if (mLookupResponse.getBookingType() == 1) {
                presenterImp.calculateTotalCost(new CalculateAmountRequest(promoCode, mLookupResponse.getServices(), 1, mSelectedDate));
            } else {
                presenterImp.calculateTotalCost(new CalculateAmountRequest(promoCode, mLookupResponse.getServices(), 3, mSelectedDate));
            }

        }
    }

    @Override
    public void onPromoCodeCancel() {

        Utils.getInstance().hideKeyboard(getContext());
        if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview) && mLookupResponse != null) {
            // Cleared before the request is sent, so a booking started before the new price
            // arrives already carries no promo.
            mPromoData = null;
            if (mLookupResponse.getBookingType() == 1) {
                presenterImp.calculateTotalCost(new CalculateAmountRequest("", mLookupResponse.getServices(), 1, mSelectedDate));
            } else {
                presenterImp.calculateTotalCost(new CalculateAmountRequest("", mLookupResponse.getServices(), 3, mSelectedDate));
            }
        }
    }

    /**
     * Asks for a reason. Only a submitted reason sends CancelBooking with the values 2, the
     * booking id and that reason, and progress stays shown until a presenter callback.
     */
    private void cancelBooking() {
        if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview)) {
            Utils.getInstance().createCancelStylist(getContext(), new IDialogCallback() {
                @Override
                public void submit(String reason) {
                    if (mMultipleClickHandler.singleClick()) {
                        CancelBooking cancelBooking = new CancelBooking(2, mLookupResponse.getId(), reason);
                        presenterImp.cancelBooking(cancelBooking);
                        showProgress();
                    }
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    /**
     * Does nothing while no booking is loaded; otherwise it opens the cancel-reason dialog.
     */
    public void onBackPressed() {
        if (mLookupResponse != null) {
            cancelBooking();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending load from running against a destroyed view before the presenter is
        // detached.
        mHandler.removeCallbacks(mRunnable);
        presenterImp.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the payment callback manager, which delivers the SDK outcome to
        // the callbacks registered in callSdk.
        fortCallback.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the booking request from the promo state and the latest price. With a promo, the
     * loyalty flag in the request is 0 whatever the argument. A true argument books directly; a
     * false one starts the token and payment path.
     */
    private void bookNowAppointment(boolean redeemLoyaltypoints) {
        bookNowRequest = new BookingRequest();
        bookNowRequest.setBooking_id(mLookupResponse.getId());

        if (mPromoData != null) {
            bookNowRequest.setPromoCode(mPromoData);
            // This discount of 0 is overwritten below whenever a price calculation exists.
            bookNowRequest.setPromoDiscount(0);
            bookNowRequest.setRedeemLoyaltyPoints(0);
        } else {
            if (redeemLoyaltypoints) {
                bookNowRequest.setRedeemLoyaltyPoints(1);
            } else {
                bookNowRequest.setRedeemLoyaltyPoints(0);
            }
            bookNowRequest.setPromoCode("");
            bookNowRequest.setPromoDiscount(0);
        }
        if (mCalculateAmountResponse != null) {
            bookNowRequest.setPromo_amount(mCalculateAmountResponse.getData().getPromo_amount());
            bookNowRequest.setAdminCommission(mCalculateAmountResponse.getData().getAdminCommission());
            bookNowRequest.setAmount(mCalculateAmountResponse.getData().getAmount());
            bookNowRequest.setPromoDiscount(mCalculateAmountResponse.getData().getPromo_discount());
            // The value pay later charges is this amount field, not the response's total price.
            totalPrice = mCalculateAmountResponse.getData().getAmount();
            bookNowRequest.setTotalPrice(mCalculateAmountResponse.getData().getTotalPrice());
            bookNowRequest.setBooknowCommission(mCalculateAmountResponse.getData().getBooknowCommission());
            bookNowRequest.setStylistCommission(mCalculateAmountResponse.getData().getStylistCommission());
            bookNowRequest.setTransportationFee(mCalculateAmountResponse.getData().getTransportationFee());
            bookNowRequest.setProcessingFee(mCalculateAmountResponse.getData().getProcessingFee());
        }
        // Card fields start blank; a card from a successful payment is attached in onSuccess.
        bookNowRequest.setCardToken("");
        bookNowRequest.setCustomerCardId("");
        bookNowRequest.setSaved(0);
        // Sends the device's default time zone id with the booking.
        bookNowRequest.setTimeZone(TimeZone.getDefault().getID());
        if (redeemLoyaltypoints) {
            presenterImp.bookNowAppointment(bookNowRequest);
        } else {
            getSDKToken();
        }
    }

    /**
     * Requests a token only when the permission check passes; onRequestPermissionsResult calls it
     * again once permission is granted. The token comes back through onSdkTokenGet.
     */
    private void getSDKToken() {
        boolean isPermissionGranted = Utils.getInstance().checkPermissionReadPhoneState(getActivity());
        if (isPermissionGranted) {
            String deviceId = FortSdk.getDeviceId(MrClipper.getContext());
            Log.d("DeviceId ", deviceId);
            presenterImp.getSdkToken(new SdkToken(deviceId));

        }
    }

    /**
     * Rebuilds every row from mLookupResponse. For example, a service "Cut", 30 min, quantity 2,
     * price 50 gives "Cut (30 min) x2: " and "AED 100", and services Cut and Beard give "Cut +
     * Beard" in the header.
     */
    private void getBookingDetail() {
        mDataList = new ArrayList<>();
        BookingAcceptedType1 bookingAcceptedType1 = new BookingAcceptedType1();
        bookingAcceptedType1.setProfilePic(mLookupResponse.getStylistId().getProfilePic());
        String distance = StringUtilities.getInstance().formatDistance(mLookupResponse.getStylistId().getDistance(), getContext());
        bookingAcceptedType1.setDistanceAway(distance);
        bookingAcceptedType1.set_id(mLookupResponse.getStylistId().getId());
        String stylishName = mLookupResponse.getStylistId().getFirstName() + " " + mLookupResponse.getStylistId().getLastName();
        bookingAcceptedType1.setUserName(stylishName);
        bookingAcceptedType1.setAvgRating(mLookupResponse.getStylistId().getAverageRatingOverall());
        mDataList.add(bookingAcceptedType1);
        StringBuilder allServices = new StringBuilder();
        // Reformats the start date from "yyyy-MM-dd'T'HH:mm:ss" to "yyyy-MM-dd HH:mm" for the
        // calculation requests.
        mSelectedDate = Utils.getInstance().formatSelectedDate(mLookupResponse.getService_start_date(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm");
        for (int i = 0; i < mLookupResponse.getServices().size(); i++) {
            Service service = mLookupResponse.getServices().get(i);
            allServices.append((service.getName()));
            // Adds the separator only between names, never after the last one.
            if (i != mLookupResponse.getServices().size() - 1) {
                allServices.append(" + ");
            }
            BookingAcceptedType2 bookingAcceptedType2 = new BookingAcceptedType2();
            String serviceName = service.getName() + " (" + service.getTime() + " min) x" + service.getQuantity() + ": ";
            bookingAcceptedType2.setServiceName(serviceName);
            String serviceCost = "AED " + service.getPrice() * service.getQuantity();
            bookingAcceptedType2.setServiceCost(serviceCost);
            mDataList.add(bookingAcceptedType2);
        }
        bookingAcceptedType1.setAllServices(allServices.toString());
        BookingAcceptedType3 bookingAcceptedType3 = new BookingAcceptedType3();
        bookingAcceptedType3.setAddress(mLookupResponse.getAddress());
        bookingAcceptedType3.setTime(mLookupResponse.getService_start_date());
        mDataList.add(bookingAcceptedType3);
        // The fragment is passed as listener, so promo actions in the rows reach onPromoCodeApply
        // and onPromoCodeCancel.
        mBookingsAcceptedDetailsAdapter = new BookingAcceptedDetailsAdapter((BaseActivity) getActivity(), mDataList, this);
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerview.setAdapter(mBookingsAcceptedDetailsAdapter);
        if (mLookupResponse.getBookingType() == 1) {
            // The first calculation has no promo; it fills the summary row through
            // onTotalCostCalculated.
            presenterImp.calculateTotalCost(new CalculateAmountRequest("", mLookupResponse.getServices(), 1, mSelectedDate));
        } else {
            presenterImp.calculateTotalCost(new CalculateAmountRequest("", mLookupResponse.getServices(), 3, mSelectedDate));
        }
        // This automatic check passes false for the user-click flag; enough points still shows the
        // redeem dialog.
        presenterImp.redeemLoyaltyPoints(new RedeemLoyaltyRequest(mLookupResponse.getServices()), false);
    }

    /**
     * Serves the layout's click bindings; each action except the redeem alert goes through the
     * shared singleClick guard.
     */
    public class ClickHandler {
        public void back(View view) {
            if (mMultipleClickHandler.singleClick())
                getActivity().onBackPressed();
        }

        public void onRedeemButtonClick(View view) {
            if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview) && mMultipleClickHandler.singleClick()) {
                // Redeeming is refused while a promo is active; the user gets an explanatory alert
                // instead.
                if (mPromoData == null) {
                    presenterImp.redeemLoyaltyPoints(new RedeemLoyaltyRequest(mLookupResponse.getServices()), true);
                } else {
                    Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops),
                            getString(R.string.redeem_loyality_text),
                            getContext(),
                            new OnOkClickListener() {
                                @Override
                                public void onOkClicked() {
                                }
                            });

                }
            }
        }

        public void onCompleteBookingClick(View view) {
            if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerview) && mMultipleClickHandler.singleClick()) {
                // Takes the payment path, because bookNowAppointment with false fetches an SDK
                // token before booking.
                bookNowAppointment(false);
            }
        }

        public void onCancelBookingClick(View view) {
            // Needs a loaded booking, because the cancel request uses its id.
            if (mLookupResponse != null && mMultipleClickHandler.singleClick()) {
                cancelBooking();
            }
        }
    }
}
