/*
 * Maps Android layout resource ids and view tag strings to data-binding objects, and
 * binding-variable ids back to their names. A caller turns the tag on a root view into a layout id
 * with getLayoutId, then passes that id and the view to getDataBinder, which hands off to the
 * static bind method of the matching binding class. convertBrIdToString reads a fixed name table
 * held in a nested class. No instance fields are kept, so the methods share no state and need no
 * particular call order.
 */
package android.databinding;

import android.view.View;

import com.briritor.R;
import com.briritor.databinding.ActivityDashboardBinding;
import com.briritor.databinding.ActivityLauncherBinding;
import com.briritor.databinding.ActivityMenuBinding;
import com.briritor.databinding.CredentialsBinding;
import com.briritor.databinding.FragmentAddEditAddressBinding;
import com.briritor.databinding.FragmentAddMoreServiceListBinding;
import com.briritor.databinding.FragmentBookingAcceptedBinding;
import com.briritor.databinding.FragmentBookingDetailsBinding;
import com.briritor.databinding.FragmentBookingSummaryBinding;
import com.briritor.databinding.FragmentCardDetailBinding;
import com.briritor.databinding.FragmentCardDetailParentBinding;
import com.briritor.databinding.FragmentCardlistFragmentBinding;
import com.briritor.databinding.FragmentChangePasswordBinding;
import com.briritor.databinding.FragmentContactUsBinding;
import com.briritor.databinding.FragmentDateTimeSelectionBinding;
import com.briritor.databinding.FragmentEditProfileBinding;
import com.briritor.databinding.FragmentEmailOrPhoneNotfoundBinding;
import com.briritor.databinding.FragmentFaqBinding;
import com.briritor.databinding.FragmentForgotBinding;
import com.briritor.databinding.FragmentLocationPickerBinding;
import com.briritor.databinding.FragmentLoginBinding;
import com.briritor.databinding.FragmentLookingStylistBinding;
import com.briritor.databinding.FragmentLoyaltyProgramBinding;
import com.briritor.databinding.FragmentMyAddressesBinding;
import com.briritor.databinding.FragmentMyBookingsBinding;
import com.briritor.databinding.FragmentMyFavoritesBinding;
import com.briritor.databinding.FragmentMyProfileBinding;
import com.briritor.databinding.FragmentNotificationListingBinding;
import com.briritor.databinding.FragmentOnboardingBinding;
import com.briritor.databinding.FragmentOthersBinding;
import com.briritor.databinding.FragmentOtpVerificationBinding;
import com.briritor.databinding.FragmentPastBookingsBinding;
import com.briritor.databinding.FragmentPromoCodeBinding;
import com.briritor.databinding.FragmentPromotionBinding;
import com.briritor.databinding.FragmentRatingBinding;
import com.briritor.databinding.FragmentRegistrationBinding;
import com.briritor.databinding.FragmentResetPasswordBinding;
import com.briritor.databinding.FragmentServiceListBinding;
import com.briritor.databinding.FragmentSettingsBinding;
import com.briritor.databinding.FragmentStylishtInfoBinding;
import com.briritor.databinding.FragmentStylistInfoWindowBinding;
import com.briritor.databinding.FragmentStylistMapBinding;
import com.briritor.databinding.FragmentStylistPhotosFragmentBinding;
import com.briritor.databinding.FragmentStylistProfileBinding;
import com.briritor.databinding.FragmentStylistReviewBinding;
import com.briritor.databinding.FragmentStylistSearchBinding;
import com.briritor.databinding.FragmentStylistSearchListBinding;
import com.briritor.databinding.FragmentThankyouBinding;
import com.briritor.databinding.FragmentTurotialsBinding;
import com.briritor.databinding.FragmentUpcomingBookingsBinding;
import com.briritor.databinding.ItemStylistReviewBinding;
import com.briritor.databinding.NavigationDrawerViewBinding;

/**
 * Package-private, so only code in android.databinding can create or call it; every lookup is a
 * switch or an array index, with no caching or allocation beyond what the bind calls do.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21;
  /**
   * There are no instance fields to set up, so any instance behaves the same as any other.
   */
  public DataBinderMapper() {
  }
  /**
   * Chooses the binding class for a single-root layout by its resource id and returns the object
   * that class's bind builds over the given view and component; ids not listed fall through to
   * null rather than throwing.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so this switch relies on the R.layout fields
    // being constant in this module; each case returns at once, so no case runs into the next.
    switch(layoutId) {
        // For example, a layoutId equal to R.layout.activity_dashboard runs only
        // ActivityDashboardBinding.bind(view, bindingComponent), and its result goes straight back
        // to the caller.
        case  R.layout.activity_dashboard: {
          return ActivityDashboardBinding.bind(view, bindingComponent);
        }
        case  R.layout.activity_launcher: {
          return ActivityLauncherBinding.bind(view, bindingComponent);
        }
        case  R.layout.activity_menu: {
          return ActivityMenuBinding.bind(view, bindingComponent);
        }
        case  R.layout.credentials: {
          return CredentialsBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_add_edit_address: {
          return FragmentAddEditAddressBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_add_more_service_list: {
          return FragmentAddMoreServiceListBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_booking_accepted: {
          return FragmentBookingAcceptedBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_booking_details: {
          return FragmentBookingDetailsBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_booking_summary: {
          return FragmentBookingSummaryBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_card_detail: {
          return FragmentCardDetailBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_card_detail_parent: {
          return FragmentCardDetailParentBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_cardlist_fragment: {
          return FragmentCardlistFragmentBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_change_password: {
          return FragmentChangePasswordBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_contact_us: {
          return FragmentContactUsBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_date_time_selection: {
          return FragmentDateTimeSelectionBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_edit_profile: {
          return FragmentEditProfileBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_email_or_phone_notfound: {
          return FragmentEmailOrPhoneNotfoundBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_faq: {
          return FragmentFaqBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_forgot: {
          return FragmentForgotBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_location_picker: {
          return FragmentLocationPickerBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_login: {
          return FragmentLoginBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_looking_stylist: {
          return FragmentLookingStylistBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_loyalty_program: {
          return FragmentLoyaltyProgramBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_my_addresses: {
          return FragmentMyAddressesBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_my_bookings: {
          return FragmentMyBookingsBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_my_favorites: {
          return FragmentMyFavoritesBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_my_profile: {
          return FragmentMyProfileBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_notification_listing: {
          return FragmentNotificationListingBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_onboarding: {
          return FragmentOnboardingBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_others: {
          return FragmentOthersBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_otp_verification: {
          return FragmentOtpVerificationBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_past_bookings: {
          return FragmentPastBookingsBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_promo_code: {
          return FragmentPromoCodeBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_promotion: {
          return FragmentPromotionBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_rating: {
          return FragmentRatingBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_registration: {
          return FragmentRegistrationBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_reset_password: {
          return FragmentResetPasswordBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_service_list: {
          return FragmentServiceListBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_settings: {
          return FragmentSettingsBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_stylisht_info: {
          return FragmentStylishtInfoBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_stylist_info_window: {
          return FragmentStylistInfoWindowBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_stylist_map: {
          return FragmentStylistMapBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_stylist_photos_fragment: {
          return FragmentStylistPhotosFragmentBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_stylist_profile: {
          return FragmentStylistProfileBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_stylist_review: {
          return FragmentStylistReviewBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_stylist_search: {
          return FragmentStylistSearchBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_stylist_search_list: {
          return FragmentStylistSearchListBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_thankyou: {
          return FragmentThankyouBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_turotials: {
          return FragmentTurotialsBinding.bind(view, bindingComponent);
        }
        case  R.layout.fragment_upcoming_bookings: {
          return FragmentUpcomingBookingsBinding.bind(view, bindingComponent);
        }
        case  R.layout.item_stylist_review: {
          return ItemStylistReviewBinding.bind(view, bindingComponent);
        }
        case  R.layout.navigation_drawer_view: {
          return NavigationDrawerViewBinding.bind(view, bindingComponent);
        }
    }
    // Reached for any id without a case, including the 0 that getLayoutId returns for a null or
    // unknown tag, so callers must check for null before using the result.
    return null;
  }
  /**
   * Overload for layouts whose binding spans several root views; it returns null for every id and
   * array, so no layout here can be bound from an array of roots.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Turns a view tag of the form layout/<name>_0 into the matching R.layout id, or 0 when the tag
   * is null or not one of the listed strings, so 0 is the not-found result.
   */
  int getLayoutId(String tag) {
    // Checked first because tag.hashCode() below would throw on null; a null tag gets the same 0
    // as an unknown one.
    if (tag == null) {
      return 0;
    }
    // Switching on String.hashCode() narrows the tag to one case with a single integer compare,
    // instead of testing every string in turn.
    final int code = tag.hashCode();
    switch(code) {
      // Each case value is the hashCode of the one tag string that its equals check tests for.
      case -2110620808: {
        // Equal hash codes do not prove equal strings, so this full comparison guards against a
        // different tag that happens to share the hash.
        if(tag.equals("layout/fragment_rating_0")) {
          return R.layout.fragment_rating;
        }
        // A hash match without a string match breaks out of the switch to the final return 0,
        // rather than returning the wrong layout.
        break;
      }
      case -2068421762: {
        if(tag.equals("layout/fragment_forgot_0")) {
          return R.layout.fragment_forgot;
        }
        break;
      }
      case -2013863197: {
        if(tag.equals("layout/fragment_booking_details_0")) {
          return R.layout.fragment_booking_details;
        }
        break;
      }
      case -1877648767: {
        if(tag.equals("layout/fragment_looking_stylist_0")) {
          return R.layout.fragment_looking_stylist;
        }
        break;
      }
      case -1858598588: {
        if(tag.equals("layout/fragment_card_detail_parent_0")) {
          return R.layout.fragment_card_detail_parent;
        }
        break;
      }
      case -1854838310: {
        if(tag.equals("layout/activity_dashboard_0")) {
          return R.layout.activity_dashboard;
        }
        break;
      }
      case -1630073420: {
        if(tag.equals("layout/fragment_my_bookings_0")) {
          return R.layout.fragment_my_bookings;
        }
        break;
      }
      case -1625113076: {
        if(tag.equals("layout/fragment_stylist_search_0")) {
          return R.layout.fragment_stylist_search;
        }
        break;
      }
      case -1622503737: {
        if(tag.equals("layout/fragment_stylist_profile_0")) {
          return R.layout.fragment_stylist_profile;
        }
        break;
      }
      case -1538056985: {
        if(tag.equals("layout/fragment_card_detail_0")) {
          return R.layout.fragment_card_detail;
        }
        break;
      }
      case -1435867078: {
        if(tag.equals("layout/fragment_stylist_map_0")) {
          return R.layout.fragment_stylist_map;
        }
        break;
      }
      case -1254227937: {
        if(tag.equals("layout/fragment_my_favorites_0")) {
          return R.layout.fragment_my_favorites;
        }
        break;
      }
      case -1251667082: {
        if(tag.equals("layout/fragment_onboarding_0")) {
          return R.layout.fragment_onboarding;
        }
        break;
      }
      case -1206964977: {
        if(tag.equals("layout/fragment_edit_profile_0")) {
          return R.layout.fragment_edit_profile;
        }
        break;
      }
      case -1154357935: {
        if(tag.equals("layout/fragment_change_password_0")) {
          return R.layout.fragment_change_password;
        }
        break;
      }
      case -1122806810: {
        if(tag.equals("layout/fragment_reset_password_0")) {
          return R.layout.fragment_reset_password;
        }
        break;
      }
      case -1047265778: {
        if(tag.equals("layout/fragment_past_bookings_0")) {
          return R.layout.fragment_past_bookings;
        }
        break;
      }
      // Worked case: the tag "layout/fragment_login_0" hashes to -986431952, lands here, passes
      // the equals test and yields R.layout.fragment_login.
      case -986431952: {
        if(tag.equals("layout/fragment_login_0")) {
          return R.layout.fragment_login;
        }
        break;
      }
      case -708318550: {
        if(tag.equals("layout/fragment_my_addresses_0")) {
          return R.layout.fragment_my_addresses;
        }
        break;
      }
      case -635284744: {
        if(tag.equals("layout/fragment_add_edit_address_0")) {
          return R.layout.fragment_add_edit_address;
        }
        break;
      }
      case -585195758: {
        if(tag.equals("layout/fragment_date_time_selection_0")) {
          return R.layout.fragment_date_time_selection;
        }
        break;
      }
      case -453902307: {
        if(tag.equals("layout/fragment_faq_0")) {
          return R.layout.fragment_faq;
        }
        break;
      }
      case -393365629: {
        if(tag.equals("layout/fragment_service_list_0")) {
          return R.layout.fragment_service_list;
        }
        break;
      }
      case -293773952: {
        if(tag.equals("layout/fragment_email_or_phone_notfound_0")) {
          return R.layout.fragment_email_or_phone_notfound;
        }
        break;
      }
      case -179781941: {
        if(tag.equals("layout/fragment_notification_listing_0")) {
          return R.layout.fragment_notification_listing;
        }
        break;
      }
      case -134553060: {
        if(tag.equals("layout/fragment_turotials_0")) {
          return R.layout.fragment_turotials;
        }
        break;
      }
      case 41955033: {
        if(tag.equals("layout/item_stylist_review_0")) {
          return R.layout.item_stylist_review;
        }
        break;
      }
      case 77835856: {
        if(tag.equals("layout/fragment_thankyou_0")) {
          return R.layout.fragment_thankyou;
        }
        break;
      }
      case 87546847: {
        if(tag.equals("layout/fragment_location_picker_0")) {
          return R.layout.fragment_location_picker;
        }
        break;
      }
      case 135070748: {
        if(tag.equals("layout/activity_launcher_0")) {
          return R.layout.activity_launcher;
        }
        break;
      }
      case 203783762: {
        if(tag.equals("layout/fragment_loyalty_program_0")) {
          return R.layout.fragment_loyalty_program;
        }
        break;
      }
      case 233282737: {
        if(tag.equals("layout/fragment_my_profile_0")) {
          return R.layout.fragment_my_profile;
        }
        break;
      }
      case 263230456: {
        if(tag.equals("layout/fragment_promo_code_0")) {
          return R.layout.fragment_promo_code;
        }
        break;
      }
      case 309100332: {
        if(tag.equals("layout/fragment_stylist_photos_fragment_0")) {
          return R.layout.fragment_stylist_photos_fragment;
        }
        break;
      }
      case 403387515: {
        if(tag.equals("layout/fragment_add_more_service_list_0")) {
          return R.layout.fragment_add_more_service_list;
        }
        break;
      }
      case 414842175: {
        if(tag.equals("layout/fragment_stylist_info_window_0")) {
          return R.layout.fragment_stylist_info_window;
        }
        break;
      }
      case 427602843: {
        if(tag.equals("layout/activity_menu_0")) {
          return R.layout.activity_menu;
        }
        break;
      }
      case 586470334: {
        if(tag.equals("layout/fragment_others_0")) {
          return R.layout.fragment_others;
        }
        break;
      }
      case 685931400: {
        if(tag.equals("layout/fragment_cardlist_fragment_0")) {
          return R.layout.fragment_cardlist_fragment;
        }
        break;
      }
      case 715671678: {
        if(tag.equals("layout/navigation_drawer_view_0")) {
          return R.layout.navigation_drawer_view;
        }
        break;
      }
      case 1069455475: {
        if(tag.equals("layout/fragment_stylist_search_list_0")) {
          return R.layout.fragment_stylist_search_list;
        }
        break;
      }
      case 1117800958: {
        if(tag.equals("layout/fragment_settings_0")) {
          return R.layout.fragment_settings;
        }
        break;
      }
      case 1136337940: {
        if(tag.equals("layout/fragment_registration_0")) {
          return R.layout.fragment_registration;
        }
        break;
      }
      case 1169443306: {
        if(tag.equals("layout/fragment_promotion_0")) {
          return R.layout.fragment_promotion;
        }
        break;
      }
      case 1208221688: {
        if(tag.equals("layout/fragment_contact_us_0")) {
          return R.layout.fragment_contact_us;
        }
        break;
      }
      case 1382768522: {
        if(tag.equals("layout/fragment_otp_verification_0")) {
          return R.layout.fragment_otp_verification;
        }
        break;
      }
      case 1436521412: {
        if(tag.equals("layout/fragment_upcoming_bookings_0")) {
          return R.layout.fragment_upcoming_bookings;
        }
        break;
      }
      case 1473040199: {
        if(tag.equals("layout/fragment_booking_summary_0")) {
          return R.layout.fragment_booking_summary;
        }
        break;
      }
      case 1520018364: {
        if(tag.equals("layout/fragment_stylist_review_0")) {
          return R.layout.fragment_stylist_review;
        }
        break;
      }
      case 1803656744: {
        if(tag.equals("layout/fragment_booking_accepted_0")) {
          return R.layout.fragment_booking_accepted;
        }
        break;
      }
      case 1957444394: {
        if(tag.equals("layout/fragment_stylisht_info_0")) {
          return R.layout.fragment_stylisht_info;
        }
        break;
      }
      case 1992002952: {
        if(tag.equals("layout/credentials_0")) {
          return R.layout.credentials;
        }
        break;
      }
    }
    // Shared exit for tags whose hash matches no case and for hash matches that failed their
    // equals check.
    return 0;
  }
  /**
   * Maps a binding-variable id to its name by using the id directly as an index into the key
   * table; out-of-range ids yield null instead of an exception.
   */
  String convertBrIdToString(int id) {
    // With five keys, valid ids are 0 to 4: id 2 gives "click", while id 5 or id -1 fails this
    // test and returns null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Index 0 holds "_all", so id 0 resolves to that name rather than to a real variable.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Holding the table in a nested static class means the array is built when InnerBrLookup is
   * first accessed, which happens only in convertBrIdToString, not when DataBinderMapper is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Order matters: each entry's position is the id that names it, so inserting or reordering
     * entries changes what every later id resolves to.
     */
    static String[] sKeys = new String[]{
        "_all",
        "ClickHandler",
        "click",
        "clickEvent",
        "clickHandler"};
  }
}
