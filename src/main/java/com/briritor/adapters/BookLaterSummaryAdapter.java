/*
 * Renders a booking summary as a mixed list in which each BookingSummary picks its row layout
 * through getViewType(). Type 0 joins the selected service names, type 1 shows one service with
 * its total price, and type 2 shows the charges, address, total, date and a promo code field. Text
 * typed into the promo field is written back into that row's BookingSummary. The apply/cancel
 * label reads that stored code and the row's applied flag, then calls the
 * OnListFragmentInteractionListener. Clicks are filtered through the shared MultipleClickHandler
 * before anything happens.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.services.Service;
import com.briritor.fragments.booking_accepted.OnListFragmentInteractionListener;
import com.briritor.pojo.mybookingsummary.BookingSummary;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.StringUtilities;

import java.util.List;

public class BookLaterSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: getItemViewType, binding and the promo watcher all index into this list,
     * and the watcher writes into its elements.
     */
    private List<BookingSummary> mBookingSummaries;
    private OnListFragmentInteractionListener mOnListFragmentInteractionListener;
    private MultipleClickHandler mMultipleClickHandler;
    private Context mContext;

    public BookLaterSummaryAdapter(Context context, List<BookingSummary> myList, OnListFragmentInteractionListener listener) {
        this.mBookingSummaries = myList;
        this.mContext = context;
        this.mMultipleClickHandler = MultipleClickHandler.getInstance();
        this.mOnListFragmentInteractionListener = listener;

    }

    @Override
    public int getItemCount() {
        return mBookingSummaries.size();
    }

    /**
     * The item's own view type selects one of the three layouts in onCreateViewHolder: 0 for
     * services, 1 for the service total, 2 for the details.
     */
    @Override
    public int getItemViewType(int position) {
        return mBookingSummaries.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {
            // Selected services
            case 0:
                View v1 = inflater.inflate(R.layout.item_booking_summary_type1, viewGroup, false);
                viewHolder = new ViewHolderType1(v1);
                break;
            // Service total
            case 1:
                View v2 = inflater.inflate(R.layout.item_booking_summary_type2, viewGroup, false);
                viewHolder = new ViewHolderType2(v2);
                break;
            // Booking details
            case 2:
                View v3 = inflater.inflate(R.layout.item_booking_summary_type3, viewGroup, false);
                viewHolder = new ViewHolderType3(v3);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The holder's type is the one its item reported when the holder was created, which is
        // what makes the casts in each case below hold.
        switch (viewHolder.getItemViewType()) {

            case 0:
                StringBuilder servicesBuilder = new StringBuilder();
                // For services A, B and C this builds "A + B + C". The separator is skipped after
                // the last name, and an empty service list gives empty text.
                for (int j = 0; j < mBookingSummaries.get(i).getServiceList().size(); j++) {

                    Service service = mBookingSummaries.get(i).getServiceList().get(j);
                    servicesBuilder.append(service.getName());
                    if (j != mBookingSummaries.get(i).getServiceList().size() - 1)
                        servicesBuilder.append(" + ");


                }

                ViewHolderType1 viewHolderType1 = (ViewHolderType1) viewHolder;
                viewHolderType1.mTxtServices.setText(servicesBuilder.toString());

                break;
            case 1:
                ViewHolderType2 viewHolderType2 = ((ViewHolderType2) viewHolder);
                viewHolderType2.mTxtServiceType.setText(mBookingSummaries.get(i).getServiceName());
                // Each amount is put in with %s, so a total price of 150 reads "AED 150". The same
                // format is used for the charges and the total below.
                viewHolderType2.mTxtServicePrice.setText(String.format("AED %s", mBookingSummaries.get(i).getService().getServiceTotalPrice()));

                break;
            case 2:

                ViewHolderType3 viewHolderType3 = (ViewHolderType3) viewHolder;
                viewHolderType3.mTextTransportRate.setText(String.format("AED %s", mBookingSummaries.get(i).getTransportationCharges()));
                viewHolderType3.mTextProcessingCharges.setText(String.format("AED %s", mBookingSummaries.get(i).getProcessingCharges()));

                StringBuilder addressBuilder = new StringBuilder();

                // The parts appear in the order street, unit, sublocation, location, for example
                // "S, U, Sub, Loc".
                addressBuilder.append(mBookingSummaries.get(i).getAddress().getStreet_name()).append(", ")
                        .append(mBookingSummaries.get(i).getAddress().getUnit_number()).append(", ")
                        .append(mBookingSummaries.get(i).getAddress().getSublocation()).append(", ")
                        .append(mBookingSummaries.get(i).getAddress().getLocation());

                viewHolderType3.mTxtAddress.setText(addressBuilder.toString());
                viewHolderType3.mTxtTotalPrice.setText(String.format("AED %s", mBookingSummaries.get(i).getAmount()));
                viewHolderType3.mTxtTime.setText(StringUtilities.getInstance().getBookingDate(mBookingSummaries.get(i).getDate(), false));

                // The label text and the click handler below branch on the same flag, so the label
                // shows what a tap will do: cancel when a code is applied, apply otherwise.
                if (mBookingSummaries.get(i).isPromoCodeapplied()) {
                    viewHolderType3.mTextViewCancelPromo.setText(mContext.getResources().getString(R.string.cancel_cap));
                } else {
                    viewHolderType3.mTextViewCancelPromo.setText(mContext.getResources().getString(R.string.apply_promo));
                }

                break;
        }

    }

    class ViewHolderType1 extends RecyclerView.ViewHolder {
        TextView mTxtServices;

        public ViewHolderType1(View view) {
            super(view);
            mTxtServices = (TextView) view.findViewById(R.id.text_service_selected);
        }
    }

    class ViewHolderType2 extends RecyclerView.ViewHolder {

        TextView mTxtServiceType;
        TextView mTxtServicePrice;

        public ViewHolderType2(View view) {
            super(view);
            mTxtServicePrice = (TextView) view.findViewById(R.id.text_service_price);
            mTxtServiceType = (TextView) view.findViewById(R.id.text_service_type);
        }
    }

    class ViewHolderType3 extends RecyclerView.ViewHolder implements View.OnClickListener {

        EditText mEdPromo;
        TextView mTxtTotalPrice;
        TextView mTxtAddress;
        TextView mTxtTime;
        TextView mTextViewCancelPromo;
        TextView mTextTransportRate;
        TextView mTextProcessingCharges;

        public ViewHolderType3(View view) {
            super(view);
            mEdPromo = (EditText) view.findViewById(R.id.ed_promo_code);
            mEdPromo.setOnClickListener(this);
            mTxtTotalPrice = (TextView) view.findViewById(R.id.text_totalprice);
            mTxtAddress = (TextView) view.findViewById(R.id.text_address);
            mTxtTime = (TextView) view.findViewById(R.id.text_time);
            mTextViewCancelPromo = (TextView) view.findViewById(R.id.textView_cancelPromo);
            mTextTransportRate = (TextView) view.findViewById(R.id.text_transport_rate);
            mTextProcessingCharges = (TextView) view.findViewById(R.id.text_serviceCharges);

            mTextViewCancelPromo.setOnClickListener(this);

            //Promo Code Add Text Watcher
            mEdPromo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Each keystroke stores the whole current text as the item's promo code. This
                    // stored value, not the field, is what the apply branch sends.
                    BookingSummary bookingSummary = mBookingSummaries.get(getAdapterPosition());
                    bookingSummary.setPromoCode(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        @Override
        public void onClick(View view) {
            // Repeated taps that the shared handler rejects are ignored, so apply or cancel is not
            // fired twice.
            if (!mMultipleClickHandler.singleClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.textView_cancelPromo:
                    BookingSummary bookingSummary = mBookingSummaries.get(getAdapterPosition());

                    // The same view applies the promo code or cancels an applied one
                    if (bookingSummary.isPromoCodeapplied()) {
                        mEdPromo.setText("");
                        mOnListFragmentInteractionListener.onPromoCodeCancel();
                    } else if (TextUtils.isEmpty(mEdPromo.getText().toString().trim())) {
                        mEdPromo.setError("Enter Promo Code");
                    } else {
                        // The stored code is sent untrimmed, so typing " ABC " sends " ABC " with
                        // its spaces, even though the emptiness check above trimmed them.
                        mOnListFragmentInteractionListener.onPromoCodeApply(bookingSummary.getPromoCode());
                    }
                    break;
            }
        }
    }

}
