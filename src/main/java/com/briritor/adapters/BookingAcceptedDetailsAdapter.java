/*
 * Shows a booking-accepted summary as a RecyclerView of mixed rows, where the class of each entry
 * in items picks its view type, layout and holder. BookingAcceptedType1 rows show the stylist's
 * name, distance, rating, services and picture, and their details button opens
 * StylistProfileFragment. BookingAcceptedType2 rows show one service's name and cost.
 * BookingAcceptedType3 rows show time, charges, address, total and a promo code box, whose text is
 * written back into the model as it is typed and later handed to the listener to apply or cancel.
 * Clicks act only when MultipleClickHandler.singleClick() returns true.
 */
package com.briritor.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.activities.BaseActivity;
import com.briritor.api.model.book_now.BookingAcceptedType1;
import com.briritor.api.model.book_now.BookingAcceptedType2;
import com.briritor.api.model.book_now.BookingAcceptedType3;
import com.briritor.fragments.booking_accepted.OnListFragmentInteractionListener;
import com.briritor.fragments.stylist_profile.StylistProfileFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.StringUtilities;
import com.briritor.utilities.Utils;

import java.util.List;

public class BookingAcceptedDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position both while binding and inside click and text listeners through
     * getAdapterPosition(), so changes to this list must be matched by adapter notifications.
     */
    private List<Object> items;
    private OnListFragmentInteractionListener listener;
    private BaseActivity mActivity;
    private MultipleClickHandler mMultipleClickHandler;
    /**
     * View type codes produced by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the three methods must agree on them.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;
    private final int TYPE4 = 3;

    public BookingAcceptedDetailsAdapter(BaseActivity activity, List<Object> items,
                                         OnListFragmentInteractionListener listener) {
        this.listener = listener;
        this.items = items;
        this.mActivity = activity;
        // Obtained once here and consulted by every click handler in the holders below.
        mMultipleClickHandler = MultipleClickHandler.getInstance();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        if (items.get(position) instanceof BookingAcceptedType1) {
            viewType = TYPE1;
        } else if (items.get(position) instanceof BookingAcceptedType2) {
            viewType = TYPE2;
        } else if (items.get(position) instanceof BookingAcceptedType3) {
            viewType = TYPE3;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any view type outside the three cases below.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        switch (viewType) {
            case TYPE1:
                view = inflater.inflate(R.layout.item_booking_accepted_type1, viewGroup, false);
                viewHolder = new ViewHolderType1(view);
                break;
            case TYPE2:
                view = inflater.inflate(R.layout.item_booking_accepted_type2, viewGroup, false);
                viewHolder = new ViewHolderType2(view);
                break;
            case TYPE3:
                view = inflater.inflate(R.layout.item_booking_accepted_type3, viewGroup, false);
                viewHolder = new ViewHolderType3(view);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        BookingAcceptedType1 bookingAcceptedType1;
        BookingAcceptedType2 bookingAcceptedType2;
        BookingAcceptedType3 bookingAcceptedType3;
        // Switches on the holder's type instead of re-checking the item; the casts below hold
        // because RecyclerView asked getItemViewType for this same position when it picked the
        // holder.
        switch (viewHolder.getItemViewType()) {
            case TYPE1:
                bookingAcceptedType1 = (BookingAcceptedType1) items.get(position);
                ViewHolderType1 viewHolderType1 = (ViewHolderType1) viewHolder;
                viewHolderType1.mTxtUserName.setText(bookingAcceptedType1.getUserName());
                viewHolderType1.mTxtDistance.setText(bookingAcceptedType1.getDistanceAway());
                viewHolderType1.mRatingBar.setRating(bookingAcceptedType1.getAvgRating());
                viewHolderType1.mTxtServices.setText(bookingAcceptedType1.getAllServices());
                // With an empty URL no download starts and the image view is cleared, so a
                // recycled row does not keep the previous picture.
                String url = bookingAcceptedType1.getProfilePic();
                if (!TextUtils.isEmpty(url)) {
                    Utils.getInstance().downloadImage(mActivity,
                            url,
                            viewHolderType1.mImgProfilePic);
                } else {
                    viewHolderType1.mImgProfilePic.setImageDrawable(null);
                }
                break;
            case TYPE2:
                bookingAcceptedType2 = (BookingAcceptedType2) items.get(position);
                ViewHolderType2 viewHolderType2 = (ViewHolderType2) viewHolder;
                viewHolderType2.mTxtServicePrice.setText(bookingAcceptedType2.getServiceCost());
                viewHolderType2.mTxtServiceType.setText(bookingAcceptedType2.getServiceName());
                break;
            case TYPE3:
                bookingAcceptedType3 = (BookingAcceptedType3) items.get(position);
                ViewHolderType3 viewHolderTyp3 = (ViewHolderType3) viewHolder;
                viewHolderTyp3.mTxtTotalTime.setText(StringUtilities.getInstance().getBookingDate(bookingAcceptedType3.getTime(), true));
                // Amounts are shown as the string "AED " followed by the model value, so a service
                // charge of 150 shows as "AED 150".
                viewHolderTyp3.mTextServiceCharges.setText(String.format("AED %s", bookingAcceptedType3.getServiceCharges()));
                viewHolderTyp3.mTxtTransportationCost.setText(String.format("AED %s", bookingAcceptedType3.getTransportationCost()));
                viewHolderTyp3.mTxtAddress.setText(bookingAcceptedType3.getAddress());
                viewHolderTyp3.mTxtTotalPrice.setText(String.format("AED %s", bookingAcceptedType3.getAmount()));
                // One TextView serves as both the apply and the cancel button. Its label follows
                // isPromoApplied(), and onClick checks the same flag to choose the action.
                if (bookingAcceptedType3.isPromoApplied()) {
                    viewHolderTyp3.mTextViewCancelPromo.setText(mActivity.getResources().getString(R.string.cancel_cap));
                } else {
                    viewHolderTyp3.mTextViewCancelPromo.setText(mActivity.getResources().getString(R.string.apply_promo));
                }
                break;
        }
    }


    private class ViewHolderType1 extends RecyclerView.ViewHolder {
        ImageView mImgProfilePic;
        TextView mTxtUserName;
        TextView mTxtDistance;
        Button mBtnDetails;
        RatingBar mRatingBar;
        TextView mTxtServices;

        ViewHolderType1(View view) {
            super(view);
            mImgProfilePic = view.findViewById(R.id.image_profile_pic);
            mTxtUserName = view.findViewById(R.id.txt_user_name);
            mTxtDistance = view.findViewById(R.id.txt_distance);
            mBtnDetails = view.findViewById(R.id.btn_details);
            mRatingBar = view.findViewById(R.id.ratingBar);
            mTxtServices = view.findViewById(R.id.txt_services_selected);
            // Set once when the holder is created. The item is looked up at click time through
            // getAdapterPosition(), so after recycling the click acts on whatever row the holder
            // currently shows.
            mBtnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMultipleClickHandler.singleClick()) {
                        BookingAcceptedType1 bookingAcceptedType1 = (BookingAcceptedType1)
                                items.get(getAdapterPosition());
                        StylistProfileFragment stylistProfileFragment = new StylistProfileFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("show", false);
                        // The stylist is identified to the fragment only by the item's id, stored
                        // under the "parcel_key" argument.
                        bundle.putString("parcel_key", bookingAcceptedType1.get_id());
                        stylistProfileFragment.setArguments(bundle);
                        // Adds the profile on top of R.id.container and puts it on the back stack,
                        // so Back returns to this list. commitAllowingStateLoss lets the commit go
                        // ahead even after the activity's state has been saved.
                        mActivity.getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.anim_in, R.anim.anim_out,
                                        R.anim.anim_in_reverse_frag, R.anim.anim_out_reverse_frag)
                                .add(R.id.container, stylistProfileFragment,
                                        stylistProfileFragment.getClass().getSimpleName())
                                .addToBackStack(stylistProfileFragment.getClass().getSimpleName())
                                .commitAllowingStateLoss();
                    }

                }
            });
        }
    }

    private class ViewHolderType2 extends RecyclerView.ViewHolder {
        TextView mTxtServicePrice, mTxtServiceType;

        ViewHolderType2(View view) {
            super(view);
            mTxtServicePrice = view.findViewById(R.id.text_service_price);
            mTxtServiceType = view.findViewById(R.id.text_service_type);
        }
    }

    private class ViewHolderType3 extends RecyclerView.ViewHolder implements View.OnClickListener {
        EditText mEdPromoCode;
        TextView mTxtTotalTime, mTxtTotalPrice, mTxtAddress, mTxtTransportationCost, mTextViewCancelPromo;
        TextView mTextServiceCharges;

        ViewHolderType3(View view) {
            super(view);
            mEdPromoCode = view.findViewById(R.id.ed_promo_code);
            mTxtTotalTime = view.findViewById(R.id.text_time);
            mTxtTransportationCost = view.findViewById(R.id.text_transportation_cost);
            mTxtTotalPrice = view.findViewById(R.id.text_totalprice);
            mTxtAddress = view.findViewById(R.id.text_address);
            mTextServiceCharges = view.findViewById(R.id.text_serviceCharges);
            mTextViewCancelPromo = view.findViewById(R.id.textView_cancelPromo);
            // The holder itself handles this click; see onClick below.
            mTextViewCancelPromo.setOnClickListener(this);

            // Attached once per holder and not in onBindViewHolder, so a recycled holder never
            // gains extra watchers. Each edit stores the full text into the BookingAcceptedType3
            // at the holder's current position, and that stored value is what onClick sends to the
            // listener.
            mEdPromoCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Object object = items.get(getAdapterPosition());
                    if (object instanceof BookingAcceptedType3) {
                        BookingAcceptedType3 bookingAcceptedType3 = (BookingAcceptedType3) object;
                        bookingAcceptedType3.setPromoCode(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

        @Override
        public void onClick(View v) {
            if (mMultipleClickHandler.singleClick()) {
                if (v.getId() == R.id.textView_cancelPromo) {
                    Object object = items.get(getAdapterPosition());
                    if (object instanceof BookingAcceptedType3) {
                        BookingAcceptedType3 bookingAcceptedType3 = (BookingAcceptedType3) object;
                        // When no promo is applied, an empty or blank box shows an error and
                        // anything else is sent to apply. When a promo is applied, the box is
                        // cleared first; through the watcher above this also sets the model's
                        // promo code to "" before onPromoCodeCancel runs.
                        if (!bookingAcceptedType3.isPromoApplied()) {
                            if (TextUtils.isEmpty(mEdPromoCode.getText().toString().trim())) {
                                mEdPromoCode.setError("Enter Promo Code");
                            } else {
                                // Sends the code stored by the watcher, not the trimmed text
                                // checked above, so " ABC " reaches the listener with its spaces.
                                listener.onPromoCodeApply(bookingAcceptedType3.getPromoCode());
                            }
                        } else {
                            mEdPromoCode.setText("");
                            listener.onPromoCodeCancel();
                        }
                    }
                }

            }

        }
    }

}
