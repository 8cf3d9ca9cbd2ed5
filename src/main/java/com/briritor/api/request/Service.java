/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each method into a request on a
 * path relative to the configured base URL and returns an unexecuted Call that the caller must
 * execute or enqueue. Authenticated calls pass the session value in a header named token. Seven
 * methods send no token: checkFacebookUserExistsOrNot, getServices, registerUser, the three
 * forgot-password calls and loginUser. Several paths are shared by methods that differ only in
 * body or response type, so the JSON the server returns must fit whichever model the chosen method
 * names.
 */
package com.briritor.api.request;

import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.GcmTokenRequest;
import com.briritor.api.model.LoyaltyResponse;
import com.briritor.api.model.ProfilePic;
import com.briritor.api.model.SdkToken;
import com.briritor.api.model.SdkTokenResponse;
import com.briritor.api.model.Status;
import com.briritor.api.model.addservice.AddMoreServiceRequest;
import com.briritor.api.model.addservice.AddMoreServiceResponse;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.book_later.RedeemLoyaltyRequest;
import com.briritor.api.model.book_later.RedeemLoyaltyResponse;
import com.briritor.api.model.book_later.StylistAvailabilityRequest;
import com.briritor.api.model.book_now.BookNow;
import com.briritor.api.model.book_now.CalculateAmountRequest;
import com.briritor.api.model.book_now.CalculateAmountResponse;
import com.briritor.api.model.book_now.CancelBooking;
import com.briritor.api.model.cards.DeleteCard;
import com.briritor.api.model.cards.DeleteCardRequest;
import com.briritor.api.model.cards.SavedCardDetail;
import com.briritor.api.model.cards.SavedCardsResponse;
import com.briritor.api.model.change_password.ChangePassword;
import com.briritor.api.model.contact_us.ContactUs;
import com.briritor.api.model.datetimeslot.StylistDateTimeSlotsResponse;
import com.briritor.api.model.datetimeslot.StylistTimeSlotRequest;
import com.briritor.api.model.edit_profile.EditProfileOtpVerificationRequest;
import com.briritor.api.model.edit_profile.EditProfileRequest;
import com.briritor.api.model.edit_profile.EditProfileResendOtp;
import com.briritor.api.model.edit_profile.EditProfileResponse;
import com.briritor.api.model.faq.FaqResponse;
import com.briritor.api.model.forgot_password.ForgotPasswordRequest;
import com.briritor.api.model.forgot_password.VerifyForgotPassRequest;
import com.briritor.api.model.location.Location;
import com.briritor.api.model.location.LocationResponse;
import com.briritor.api.model.login_signup.FbUserExistsRequest;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.my_addresses.AddressResponse;
import com.briritor.api.model.my_addresses.SetDefault;
import com.briritor.api.model.mybookingDetails.BookingActionRequest;
import com.briritor.api.model.mybookingDetails.BookingActionResponse;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingDetailResponse;
import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.model.mybookings.MyBookingResponse;
import com.briritor.api.model.notification.NotificationResponse;
import com.briritor.api.model.otp.OtpVerificationRequest;
import com.briritor.api.model.promocode.PromoCodeResponse;
import com.briritor.api.model.push.PushNotificationResponse;
import com.briritor.api.model.push.PushNotifications;
import com.briritor.api.model.ratestylish.RateStylishRequest;
import com.briritor.api.model.ratestylish.RateStylishResponse;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.resetpassword.ResetPasswordRequest;
import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.services.BookingID;
import com.briritor.api.model.services.GetServiceResponse;
import com.briritor.api.model.services.LookUpResponse;
import com.briritor.api.model.signup.NewUserRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.api.model.signup.VerifyOtpResponse;
import com.briritor.api.model.stylist_details.StylistDetailResponse;
import com.briritor.api.model.stylist_details.StylistID;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.api.model.stylists.StylistResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Service {

    /**
     * Retrofit omits the token header when the value passed is null, so a missing session value
     * produces a request without the header rather than an error.
     */
    @POST("profile_pic")
    Call<Status> uploadProfilePicture(@Header("token") String token, @Body ProfilePic profilePic);

    @PUT("update_device_token")
    Call<ApiSuccessResponse> updateDeviceToken(@Header("token") String token, @Body GcmTokenRequest firebaseTokenRequest);

    /**
     * No token header, so this call needs no session value.
     */
    @POST("is_fb_exists")
    Call<LoginResponse> checkFacebookUserExistsOrNot(@Body FbUserExistsRequest fbUserExistsRequest);

    @GET("email_verification")
    Call<VerifyOtpResponse> resendRegisterOtpEmail(@Header("token") String token);

    @POST("additional_services")
    Call<AddMoreServiceResponse> requestAdditonalService(@Header("token") String token, @Body AddMoreServiceRequest additionalServiceRequest);

    @DELETE("delete_account")
    Call<Status> deleteAccount(@Header("token") String token);

    @POST("redeem_loyalty_points")
    Call<RedeemLoyaltyResponse> redeemLoyaltyPoints(@Header("token") String token, @Body RedeemLoyaltyRequest bookingDetailRequest);

    @GET("total_loyalty_points")
    Call<LoyaltyResponse> getLoyaltyPoints(@Header("token") String token);

    @PUT("push_notification")
    Call<PushNotificationResponse> pushNotification(@Header("token") String token, @Body PushNotifications pushNotificationRequest);

    /**
     * cancelBooking and setBookingAction both PUT to customer_booking_action; only the body type
     * and the model that parses the reply differ.
     */
    @PUT("customer_booking_action")
    Call<Status> cancelBooking(@Header("token") String token, @Body CancelBooking customerBookingActionRequest);

    @PUT("customer_booking_action")
    Call<BookingActionResponse> setBookingAction(@Header("token") String token, @Body BookingActionRequest customerBookingActionRequest);

    /**
     * Answers with a StylistResponse, while the reschedule_booking_from_other variant below
     * answers with ApiSuccessResponse, though both send a RescheduleRequest.
     */
    @POST("reschedule_booking")
    Call<StylistResponse> requestReschedule(@Header("token") String token, @Body RescheduleRequest rescheduleRequest);

    @POST("reschedule_booking_from_other")
    Call<ApiSuccessResponse> requestRescheduleWithOthers(@Header("token") String token, @Body RescheduleRequest rescheduleRequest);

    @PUT("change_password")
    Call<Status> changePassword(@Header("token") String token, @Body ChangePassword changePassword);

    /**
     * customer_address serves four methods in this interface: POST here adds, PUT updates, GET
     * lists, and a DELETE with a SetDefault body removes.
     */
    @POST("customer_address")
    Call<AddressResponse> AddAddress(@Header("token") String token, @Body Address address);

    @PUT("customer_address")
    Call<AddressResponse> updateAddress(@Header("token") String token, @Body Address address);

    /**
     * StylistID has no annotations, so Gson sends its field name as the key: {"stylist_id": ...}.
     */
    @POST("stylist_details")
    Call<StylistDetailResponse> getStylistDetails(@Header("token") String token, @Body StylistID stylistId);

    @POST("get_availability_slots_of_fav_stylist")
    Call<StylistDateTimeSlotsResponse> getStylistAvailableSlots(@Header("token") String token, @Body StylistTimeSlotRequest availableStylistRequest);

    /**
     * POST on favourite_stylist sends a FavouriteRequest, while a GET on the same path returns the
     * favourite list as a StylistResponse.
     */
    @POST("favourite_stylist")
    Call<ApiSuccessResponse> addToFavorite(@Header("token") String token, @Body FavouriteRequest addFavouriteRequest);

    @POST("check_fav_stylist_available")
    Call<ApiSuccessResponse> checkStylistAvailability(@Header("token") String token, @Body StylistAvailabilityRequest availableStylistRequest);

    @GET("favourite_stylist")
    Call<StylistResponse> getFavoriteList(@Header("token") String token);

    @GET("faqs")
    Call<FaqResponse> getFaqs(@Header("token") String token);

    @HTTP(method = "DELETE", path = "delete_saved_card", hasBody = true)
    Call<Status> deleteCard(@Header("token") String token, @Body DeleteCard deleteCardRequest);

    /**
     * Same DELETE as deleteCard, but with a DeleteCardRequest body and an ApiSuccessResponse
     * reply.
     */
    @HTTP(method = "DELETE", path = "delete_saved_card", hasBody = true)
    Call<ApiSuccessResponse> deleteCardCards(@Header("token") String token, @Body DeleteCardRequest deleteCardRequest);

    @POST("booking_details")
    Call<MyBookingDetailResponse> getBookingDetail(@Header("token") String token, @Body BookingDetailRequest bookingDetailRequest);

    @POST("rating_to_stylist")
    Call<RateStylishResponse> rateStylish(@Header("token") String token, @Body RateStylishRequest rateStylishRequest);

    @POST("customer_bookings")
    Call<MyBookingResponse> getBookings(@Header("token") String token, @Body MyBookingRequest myBookingRequest);

    /**
     * retrieveAllCards at the end issues the same GET but parses the reply as SavedCardDetail
     * instead.
     */
    @GET("retrieve_all_cards")
    Call<SavedCardsResponse> getAllCards(@Header("token") String token);

    @GET("notifications/badge")
    Call<NotificationResponse> getNotificationCount(@Header("token") String token);

    /**
     * The argument, though named namespace, fills the page_no segment; Retrofit URL-encodes it
     * before substitution.
     */
    @GET("notifications/{page_no}")
    Call<NotificationResponse> getNotificationListing(@Header("token") String token, @Path("page_no") String namespace);

    /**
     * Same notifications prefix, but a DELETE with the notification id as the path segment.
     */
    @DELETE("notifications/{id}")
    Call<Status> deleteNotification(@Header("token") String token, @Path("id") String notificationId);

    @POST("contact_us")
    Call<Status> sendMessage(@Header("token") String token, @Body ContactUs contactUs);

    @GET("customer_address")
    Call<AddressResponse> getSavedAddresses(@Header("token") String token);

    /**
     * The only GET here without a token header.
     */
    @GET("services")
    Call<GetServiceResponse> getServices();

    /**
     * bookLater is overloaded: Java picks this one for a BookStylist and the save_booking_later
     * one below for a BookingRequest, so the argument's static type decides both the endpoint and
     * the reply model.
     */
    @POST("stylist_book_later")
    Call<StylistResponse> bookLater(@Header("token") String token, @Body BookStylist bookLaterRequest);

    @POST("save_booking_later")
    Call<ApiSuccessResponse> bookLater(@Header("token") String token, @Body BookingRequest bookLaterRequest);

    /**
     * Takes the same SetDefault body as setDefaultAddress; only the HTTP method and path separate
     * removing an address from making it the default.
     */
    @HTTP(method = "DELETE", path = "customer_address", hasBody = true)
    Call<ApiSuccessResponse> deleteAddress(@Header("token") String token, @Body SetDefault setDefaultAddRequest);

    @PUT("customer_address/default")
    Call<ApiSuccessResponse> setDefaultAddress(@Header("token") String token, @Body SetDefault setDefaultAddressRequest);

    @PUT("edit_profile")
    Call<EditProfileResponse> updateProfile(@Header("token") String token, @Body EditProfileRequest editProfileRequest);

    /**
     * resend_otp is shared with resendChangePhoneOtp; here the whole NewUserResponse from signup
     * is sent back as the body.
     */
    @PUT("resend_otp")
    Call<VerifyOtpResponse> resendRegisterOtp(@Header("token") String token, @Body NewUserResponse resendOtpRequest);

    @PUT("resend_otp")
    Call<VerifyOtpResponse> resendChangePhoneOtp(@Header("token") String token, @Body EditProfileResendOtp resendOtpRequest);

    /**
     * otp_verification is also shared: this method carries an OtpVerificationRequest, while
     * verifyOtpOnEditProfile carries an EditProfileOtpVerificationRequest.
     */
    @PUT("otp_verification")
    Call<VerifyOtpResponse> verifyOtpAfterRegistration(@Header("token") String token, @Body OtpVerificationRequest otpVerificationRequest);

    @PUT("otp_verification")
    Call<VerifyOtpResponse> verifyOtpOnEditProfile(@Header("token") String token, @Body EditProfileOtpVerificationRequest resendOtpRequest);

    /**
     * Signup and the forgot-password and reset calls below carry no token header; the body is
     * their only input.
     */
    @POST("signup")
    Call<NewUserResponse> registerUser(@Body NewUserRequest newUserRequest);

    @POST("forgot_password/otp_code")
    Call<VerifyOtpResponse> generateForgotPassOtp(@Body ForgotPasswordRequest forgotPassRequest);

    @POST("forgot_password/otp_verify")
    Call<VerifyOtpResponse> verifyForgotOtp(@Body VerifyForgotPassRequest verifyForgotPassRequest);

    @POST("reset_password")
    Call<ApiSuccessResponse> resetForgotPass(@Body ResetPasswordRequest resetForgotPassRequest);

    /**
     * GET on location lists locations; the POST form below sends a Location body and gets the same
     * LocationResponse type back.
     */
    @GET("location")
    Call<LocationResponse> getLocations(@Header("token") String token);

    @GET("promo_codes")
    Call<PromoCodeResponse> getPromoCodes(@Header("token") String token);

    @POST("location")
    Call<LocationResponse> getSubLocations(@Header("token") String token, @Body Location subLocReq);

    /**
     * instant_lookup and instant_lookup_response both reply with LookUpResponse; the second is
     * keyed only by a BookingID.
     */
    @POST("instant_lookup")
    Call<LookUpResponse> findAvailable(@Header("token") String token, @Body BookNow findAvailableRequest);

    @GET("address_titles")
    Call<LocationResponse> getAddressTitles(@Header("token") String token);

    /**
     * Sends the same BookingRequest type as the save_booking_later overload of bookLater, but to a
     * different path.
     */
    @POST("save_express_booking")
    Call<ApiSuccessResponse> bookNow(@Header("token") String token, @Body BookingRequest bookNowRequest);

    @POST("instant_lookup_response")
    Call<LookUpResponse> isBookingAccepted(@Header("token") String token, @Body BookingID lookupResponseRequest);

    /**
     * The path contains a slash, so it resolves to a nested segment under the base URL; no token
     * header is sent.
     */
    @POST("auth/login")
    Call<LoginResponse> loginUser(@Body LoginRequest loginRequest);

    @POST("calculate_amounts")
    Call<CalculateAmountResponse> calculateTotalServiceCost(@Header("token") String token, @Body CalculateAmountRequest calculateAmountRequest);

    @POST("create_sdk_token")
    Call<SdkTokenResponse> createSDKToken(@Header("token") String token, @Body SdkToken sdkTokenRequest);

    /**
     * Shares the retrieve_all_cards GET with getAllCards; only the type the reply is parsed into
     * differs.
     */
    @GET("retrieve_all_cards")
    Call<SavedCardDetail> retrieveAllCards(@Header("token") String token);

}
