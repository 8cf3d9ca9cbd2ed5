/*
 * Hosts one screen, picked by the integer "fragment" extra of the launching intent, in
 * R.id.container, and handles back presses and booking-completed events for it. onCreate maps the
 * code to a fragment through attachFragment. Most screens go through attach, which replaces the
 * container without a back stack entry, while code 18 goes through addFragment with the tag
 * "booking_tag". onBackPressed asks getFragmentTypeFragment which kind of fragment is on top of
 * the back stack and, for the booking flow, hands the press to the fragment tagged "booking_tag"
 * instead of closing. While started, the activity listens on the default EventBus, and a
 * BookingCompleted event swaps the screen for the rating fragment.
 */
package com.briritor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;

import com.briritor.R;
import com.briritor.fragments.addmoreservice.AddMoreServiceFragment;
import com.briritor.fragments.booking.DateTimeSelectionFragment;
import com.briritor.fragments.booking.ThanksForBookingFragment;
import com.briritor.fragments.booking_accepted.BookingAcceptedFragment;
import com.briritor.fragments.booking_accepted.BookingCompleted;
import com.briritor.fragments.bookingdetails.MyBookingDetailsFragment;
import com.briritor.fragments.card_details.carddetail_parent.CardDetailHolderFragment;
import com.briritor.fragments.change_password.ChangePasswordFragment;
import com.briritor.fragments.contact_us.ContactUsFragment;
import com.briritor.fragments.editprofile.EditProfileFragment;
import com.briritor.fragments.faqs.FaqFragment;
import com.briritor.fragments.favorites.MyFavoritesFragment;
import com.briritor.fragments.location_picker.LocationPickerFragment;
import com.briritor.fragments.loyalty_program.LoyaltyFragment;
import com.briritor.fragments.promocode.PromoCodeFragment;
import com.briritor.fragments.ratestylish.RateStylishFragment;
import com.briritor.fragments.saved_addresses.MyAddressesFragment;
import com.briritor.utilities.MultipleClickHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailsActivity extends BaseActivity {

    /**
     * Shared instance from MultipleClickHandler.getInstance(); its singleClick() decides whether a
     * back press is acted on at all.
     */
    private MultipleClickHandler mMultipleClickHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window gets focus, so it does not pop up for an
        // input field of the attached fragment.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_details);

        mMultipleClickHandler = MultipleClickHandler.getInstance();

        Intent intent = getIntent();

        // Attaches only on first creation. After recreation the fragment manager restores the
        // fragment already in the container, and attaching again would replace it with a fresh
        // instance.
        if (getIntent() != null && intent.hasExtra("fragment") && savedInstanceState == null) {
            attachFragment(intent.getIntExtra("fragment", 0));
        }
    }

    /**
     * Cases 3, 6, 12, 13, 14 and 18 pass the whole intent extras, including the "fragment" code
     * itself, as the fragment's arguments. The other cases get no arguments.
     */
    private void attachFragment(int whichOne) {

        // Codes with no case here, such as 10 or 15 to 17, match nothing and leave the container
        // empty.
        switch (whichOne) {
            case 0:
                attach(new MyAddressesFragment());
                break;

            case 1:
                attach(new EditProfileFragment());
                break;

            case 2:
                attach(new MyFavoritesFragment());
                break;

            case 3:
                // The holder fetches the saved cards for the booking under "parcel_key", then
                // shows the saved-card list or the card form in its own container.
                CardDetailHolderFragment cardDetailHolderFragment = new CardDetailHolderFragment();
                cardDetailHolderFragment.setArguments(getIntent().getExtras());
                attach(cardDetailHolderFragment);
                break;

            case 4:
                attach(new ChangePasswordFragment());
                break;

            case 5:
                attach(new ContactUsFragment());
                break;

            case 6:
                DateTimeSelectionFragment dateTimeSelectionFragment = new DateTimeSelectionFragment();
                dateTimeSelectionFragment.setArguments(getIntent().getExtras());
                attach(dateTimeSelectionFragment);
                break;

            case 7:
                attach(new FaqFragment());
                break;

            case 8:
                attach(new LoyaltyFragment());
                break;

            case 9:
                attach(new PromoCodeFragment());
                break;

            case 11:
                attach(new LocationPickerFragment());
                break;

            case 12:
                MyBookingDetailsFragment myBookingDetailsFragment = new MyBookingDetailsFragment();
                myBookingDetailsFragment.setArguments(getIntent().getExtras());
                attach(myBookingDetailsFragment);
                break;

            case 13:
                AddMoreServiceFragment addMoreServiceFragment = new AddMoreServiceFragment();
                addMoreServiceFragment.setArguments(getIntent().getExtras());
                attach(addMoreServiceFragment);
                break;

            case 14:
                RateStylishFragment rateStylishFragment = new RateStylishFragment();
                rateStylishFragment.setArguments(getIntent().getExtras());
                attach(rateStylishFragment);
                break;

            case 18:
                BookingAcceptedFragment bookingAcceptedFragment = new BookingAcceptedFragment();
                bookingAcceptedFragment.setArguments(getIntent().getExtras());
                // Unlike the other cases this goes through addFragment with the tag "booking_tag",
                // which is the tag onBackPressed looks up to forward the press.
                addFragment(bookingAcceptedFragment, true, "booking_tag");
                break;
        }
    }


    /**
     * Tags the fragment with its class simple name, e.g. "MyAddressesFragment". No back stack
     * entry is added, so back does not return to the replaced fragment.
     */
    private void attach(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void onBackPressed() {

        // Presses rejected by singleClick() are ignored entirely: they are neither forwarded nor
        // allowed to close the activity.
        if(mMultipleClickHandler.singleClick()){

            Fragment fragment = getSupportFragmentManager().
                    findFragmentByTag("booking_tag");

            // The type comes from the top back stack entry, but the press goes to the fragment
            // tagged "booking_tag". Example: a top entry named "booking_tag" holding a
            // BookingAcceptedFragment gives 1, so that fragment's onBackPressed runs and the
            // activity stays open.
            int fragmentTypeFragment = getFragmentTypeFragment();

            if (fragmentTypeFragment == 1) {
                ((BookingAcceptedFragment) fragment).onBackPressed();
            } else if (fragmentTypeFragment == 2) {
                ((ThanksForBookingFragment) fragment).onBackPressed();
            } else {
                // Types 0 and 3 both end here. The default handling pops the back stack if it has
                // entries and otherwise finishes, and then the reverse transition is requested.
                super.onBackPressed();
                overridePendingTransition(R.anim.anim_in_reverse, R.anim.anim_out_reverse);
            }
        }

    }

    /**
     * get fragment type at the top of the back stack. return value as follow
     * <p>
     * 1 - BOOKING_ACCEPTED
     * 2 - THANKS
     * 3 - LOCATION_PICKER
     * 0 - DEFAULT
     * <p>
     *
     */
    private int getFragmentTypeFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager.getBackStackEntryCount() > 0) {

            // Relies on back stack entries being named with the same string used as the fragment's
            // tag. A name that matches no fragment gives 0.
            String tag = fragmentManager.getBackStackEntryAt(fragmentManager.
                    getBackStackEntryCount() - 1).getName();

            Fragment fragmentById = fragmentManager.findFragmentByTag(tag);

            if (fragmentById != null && fragmentById instanceof BookingAcceptedFragment) {
                return 1;
            } else if (fragmentById != null && fragmentById instanceof ThanksForBookingFragment) {
                return 2;
            } else if (fragmentById != null && fragmentById instanceof LocationPickerFragment) {
                return 3;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Runs on the main thread, so it can commit the transaction directly. The rating fragment's
     * arguments are built from the event, with the stylist id under "parcel_key", whereas case 14
     * passes the intent extras.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookingCompleted(BookingCompleted bookingCompleted) {

        RateStylishFragment rateStylishFragment = new RateStylishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parcel_key", bookingCompleted.getStylistId());
        bundle.putString("booking_id", bookingCompleted.getBookingId());
        rateStylishFragment.setArguments(bundle);
        attach(rateStylishFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so BookingCompleted events posted while the
        // activity is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
