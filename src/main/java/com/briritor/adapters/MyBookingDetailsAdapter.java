/*
 * Builds a booking-details screen from a mixed List<Object>, where each element's class picks its
 * row layout: a header with customer, date, contact and status, service name and price rows, a
 * price breakdown, and a ratings-and-comment block. getItemViewType maps the class to an int code,
 * and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then casts both
 * the item and the holder back using that code, so the three switches must agree. The header row
 * also colours a status badge in handleStatus from a numeric booking status.
 */
package com.briritor.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.mybookingDetails.DataType1;
import com.briritor.api.model.mybookingDetails.DataType2;
import com.briritor.api.model.mybookingDetails.DataType3;
import com.briritor.api.model.mybookingDetails.DataType4;
import com.briritor.api.model.mybookingDetails.DataType5;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.CustomRatingBar;

import java.util.List;

public class MyBookingDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in both switch statements; they only
     * need to be distinct, so the jump from 2 to 4 does not affect lookup.
     */
    private final int TYPE1=0;
    private final int TYPE2=1;
    private final int TYPE3=2;
    private final int TYPE4=4;
    private final int TYPE5=5;
    /**
     * Date pattern handed to Utils.getFormatedDateTime for the header date: an abbreviated
     * weekday, then day/month/two-digit year.
     */
    private static final String FORMAT="EEE dd/MM/yy";

    private Context mContext;
    /**
     * Elements of mixed classes; an object's index decides where its row appears and its class
     * decides the layout.
     */
    private List<Object> items;
    private MultipleClickHandler mMultipleClickHandler;

    public MyBookingDetailsAdapter(Context context,List<Object> items) {
        this.items = items;
        this.mContext=context;
        mMultipleClickHandler=MultipleClickHandler.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Checks the element class in order from DataType1 to DataType5. For example, a DataType3 item
     * yields TYPE3, code 2, and a DataType4 yields 4. An object of any other class yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        return (items.get(position) instanceof DataType1 ? TYPE1 :(items.get(position) instanceof DataType2) ? TYPE2 : (items.get(position) instanceof DataType3) ? TYPE3 : (items.get(position) instanceof DataType4) ? TYPE4 : (items.get(position) instanceof DataType5) ? TYPE5 : -1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // The inflater comes from the parent's context, and the false argument to inflate leaves
        // attaching the row to RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case TYPE1:
                // Each layout pairs with the holder class that looks up its view ids, so a layout
                // and its holder must be changed together.
                View v1 = inflater.inflate(R.layout.item_booking_details_type1, viewGroup, false);
                viewHolder = new ViewHolderType1(v1);
                break;
            case TYPE2:
                View v2 = inflater.inflate(R.layout.item_booking_details_type2, viewGroup, false);
                viewHolder = new ViewHolderType2(v2);
                break;
            case TYPE3:
                View v = inflater.inflate(R.layout.item_booking_details_type3, viewGroup, false);
                viewHolder = new ViewHolderType3(v);
                break;
            case TYPE4:
                View v4 = inflater.inflate(R.layout.item_booking_details_type4, viewGroup, false);
                viewHolder = new ViewHolderType4(v4);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Switches on the holder's own view type, which RecyclerView recorded from
        // getItemViewType, so each cast below matches the holder created for this position.
        switch (viewHolder.getItemViewType()) {
            case TYPE1:
                // The item must be a DataType1 here, since its view type came from that instanceof
                // check.
                DataType1 dataType1 = (DataType1) items.get(position);
                ViewHolderType1 viewHolderType1 = (ViewHolderType1) viewHolder;
                viewHolderType1.mTxtUserName.setText(dataType1.getUserName());
                viewHolderType1.mTxtOrderId.setText(dataType1.getBookingId());
                viewHolderType1.mTxtPhonen2.setText(dataType1.getPhone());
                // The raw date is written first as a fallback and is overwritten below only when
                // formatting returns non-null.
                viewHolderType1.mTxtDate.setText(dataType1.getDate());
                viewHolderType1.mTxtTiming.setText(dataType1.getTiming());
                viewHolderType1.mTxtEmail.setText(dataType1.getEmail());
                // setPaintFlags keeps the existing flags and adds the underline flag.
                viewHolderType1.mTxtEmail.setPaintFlags(viewHolderType1.mTxtEmail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                viewHolderType1.mTxtAddress.setText(dataType1.getAddress());
                // Reformats the same raw date with FORMAT through Utils; a null result leaves the
                // raw text in place.
                String dayndate=Utils.getInstance().
                        getFormatedDateTime(dataType1.getDate(),FORMAT);
                if(dayndate!=null)
                    viewHolderType1.mTxtDate.setText(dayndate);
                String url=dataType1.getProfilePicUrl();
                Utils.getInstance().downloadImage(mContext,url,viewHolderType1.
                        mImgProfilePic);

                // Runs after all text fields are set, because it only touches the status label and
                // the indicator background.
                handleStatus(dataType1,viewHolderType1);
                break;
            case TYPE2:

                DataType2 dataType2 = (DataType2) items.get(position);
                ViewHolderType2 viewHolderType2 = (ViewHolderType2) viewHolder;
                // Prices and other amounts arrive as strings and are shown as given, with no
                // formatting in this adapter.
                viewHolderType2.mTxtServicePrice.setText(dataType2.getServicePrice());
                viewHolderType2.mTxtServiceType.setText(dataType2.getServiceType());

                break;

            case TYPE3:

                DataType3 dataType3 = (DataType3) items.get(position);
                ViewHolderType3 viewHolderType3 = (ViewHolderType3) viewHolder;
                viewHolderType3.mTxtTotalTime.setText(dataType3.getTotalTime());
                viewHolderType3.mTxtPrice.setText(dataType3.getPrice());
                viewHolderType3.mTxtPromoPrice.setText(dataType3.getPromoPrice());
                viewHolderType3.mTxtTotalPrice.setText(dataType3.getTotalPrice());
                viewHolderType3.mTextTransportPrice.setText(dataType3.getTransportCost());
                viewHolderType3.mTextProcessingPrice.setText(dataType3.getProcessingFee());
                // The promo code must be non-null because length() is called on it. A code of
                // "SAVE10" gives the heading "Promo (SAVE10)"; an empty code gives just "Promo".
                if(dataType3.getPromoCode().length()>0) {
                    String promocode = "Promo (" + dataType3.getPromoCode() + ")";
                    viewHolderType3.mTxtPromoCode.setText(promocode);
                }else
                    viewHolderType3.mTxtPromoCode.setText("Promo");

                break;
            case TYPE4:
                DataType4 dataType4 = (DataType4) items.get(position);
                ViewHolderType4 viewHolderType4 = (ViewHolderType4) viewHolder;
                // Each of the three scores goes to its own CustomRatingBar through setScore.
                viewHolderType4.mRatingBarStyle.setScore(dataType4.getRatingBarStyle());
                viewHolderType4.mRatingBarExp.setScore(dataType4.getRatingBarExp());
                viewHolderType4.mRatingBarTool.setScore(dataType4.getRatingBarTool());

                // The comment must be non-null for the same reason as the promo code. Both
                // branches set the comment visibility and the divider background, because a
                // recycled holder keeps whatever the previous bind left.
                if(dataType4.getComment().length()>0) {
                    viewHolderType4.mComment.setText(dataType4.getComment());
                    viewHolderType4.mComment.setVisibility(View.VISIBLE);
                    // Restores the divider's inflated background from the saved constant state.
                    // newDrawable gives this view a fresh drawable instance, and a null saved
                    // state clears the background.
                    ViewCompat.setBackground(viewHolderType4.divider3, viewHolderType4.divider3Background == null ? null : viewHolderType4.divider3Background.newDrawable());
                }
                else
                {
                    viewHolderType4.mComment.setVisibility(View.GONE);
                    // Without a comment, the divider gets a solid grey colour instead, which
                    // replaces the original drawable until the branch above restores it.
                    viewHolderType4.divider3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.material_grey));

                }
                break;

        }
    }

    // widget for holding the initial data
    class ViewHolderType1 extends RecyclerView.ViewHolder {
        ImageView mImgProfilePic;
        TextView mTxtUserName;
        TextView mTxtOrderId;
        TextView mTxtDate;
        TextView mTxtTiming;
        TextView mTxtEmail;
        TextView mTxtPhonen2;
        TextView mTxtAddress;
        TextView mTxtStatus;
        TextView mTextStatusIndicator;
        TextView mIndicator;

        public ViewHolderType1(View v) {
            super(v);
            mImgProfilePic=(ImageView)v.findViewById(R.id.image_profile_pic);
            mTxtUserName=(TextView)v.findViewById(R.id.text_user_name);
            mTxtOrderId=(TextView)v.findViewById(R.id.text_orderid);
            mTxtDate=(TextView)v.findViewById(R.id.text_dayndate);
            mTxtTiming=(TextView)v.findViewById(R.id.text_timing);
            mTxtEmail=(TextView)v.findViewById(R.id.text_email);
            mTxtPhonen2=(TextView)v.findViewById(R.id.text_phone);
            mTxtAddress=(TextView)v.findViewById(R.id.text_address);
            mTxtStatus=(TextView) v.findViewById(R.id.text_status_indicator);
            mTextStatusIndicator=(TextView) v.findViewById(R.id.text_status_indicator);
            mIndicator=(TextView)v.findViewById(R.id.indicator);

        }
    }


     // widget for holding the service price and type
    class ViewHolderType2 extends RecyclerView.ViewHolder {
        TextView mTxtServicePrice;
        TextView mTxtServiceType;

        public ViewHolderType2(View v) {
            super(v);
            mTxtServicePrice=(TextView)v.findViewById(R.id.text_service_price);
            mTxtServiceType=(TextView)v.findViewById(R.id.text_service_type);

        }
    }

   // widget for holding the pricing table
    class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView mTxtPromoCode;
        TextView mTxtTotalTime;
        TextView mTxtPrice;
        TextView mTxtPromoPrice;
        TextView mTxtTotalPrice;
        TextView mTextTransportPrice;
        TextView mTextProcessingPrice;

        public ViewHolderType3(View v) {
            super(v);
            mTxtPromoCode=(TextView)v.findViewById(R.id.text_promo_heading);
            mTxtTotalTime=(TextView)v.findViewById(R.id.text_totaltime);
            mTxtPrice=(TextView)v.findViewById(R.id.text_price);
            mTxtPromoPrice=(TextView)v.findViewById(R.id.text_promo_price);
            mTxtTotalPrice=(TextView)v.findViewById(R.id.text_totalprice);
            mTextTransportPrice=(TextView)v.findViewById(R.id.text_transportPrice);
            mTextProcessingPrice=(TextView)v.findViewById(R.id.text_ProcessingPrice);
        }
    }
     // widget for holding the review ratings and comment
    class ViewHolderType4 extends RecyclerView.ViewHolder {
        CustomRatingBar mRatingBarStyle;
        CustomRatingBar mRatingBarExp;
        CustomRatingBar mRatingBarTool;
        TextView mComment;
        View divider3;
        /**
         * Captured once at holder creation, before any bind can change the divider, so later binds
         * can bring back the layout's original background.
         */
        Drawable.ConstantState divider3Background;

        public ViewHolderType4(View v) {
            super(v);
            mRatingBarStyle=(CustomRatingBar) v.findViewById(R.id.ratingbarstyle);
            mRatingBarExp=(CustomRatingBar) v.findViewById(R.id.ratingbarexp);
            mRatingBarTool=(CustomRatingBar) v.findViewById(R.id.ratingbartool);
            mComment=(TextView)v.findViewById(R.id.text_comment);
            divider3=v.findViewById(R.id.divider3);
            // Reads getConstantState from the inflated drawable; a divider with no background
            // stores null.
            divider3Background=divider3.getBackground() == null ? null : divider3.getBackground().getConstantState();
        }
    }


    /**
     * Makes the label visible first, because an earlier bind of this recycled holder may have
     * hidden it in the default branch. Each known code then sets a colour on the indicator shape,
     * a label string, and the same colour on the label text. Grey is used for 0, 12, 13 and 14;
     * green for 1, 5, 7, 8 and 9; red for 2, 3, 4, 10, 11 and 15. For example, status 8 gives a
     * green indicator and the stylist_on_the_way label.
     */
    private void handleStatus(DataType1 dataType1,ViewHolderType1 viewHolderType1){
        viewHolderType1.mTextStatusIndicator.setVisibility(View.VISIBLE);
        // The indicator view must have a GradientDrawable background, or this cast throws
        // ClassCastException. setColor then changes that drawable object, not the layout resource.
        GradientDrawable bgShape = (GradientDrawable)viewHolderType1.mIndicator.getBackground();
        switch (dataType1.getBookingStatus()) {

            case 0:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.gray));
                viewHolderType1.mTextStatusIndicator.setText(R.string.pending_status);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                break;

            case 1:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.green));
                viewHolderType1.mTextStatusIndicator.setText(R.string.accepted);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.green));


                break;

            case 2:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.red));
                viewHolderType1.mTextStatusIndicator.setText(R.string.cancelled_by_you);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));

                break;

            case 3:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.red));
                viewHolderType1.mTextStatusIndicator.setText(R.string.cancelled_by_stylidt);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));

                break;

            case 4:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.red));
                viewHolderType1.mTextStatusIndicator.setText(R.string.rejected_by_stylist);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));

                break;


            case 5:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.green));
                viewHolderType1.mTextStatusIndicator.setText(R.string.completed);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.green));

                break;

            case 7:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.green));
                viewHolderType1.mTextStatusIndicator.setText(R.string.ongoing);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.green));

                break;

            case 8:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.green));
                viewHolderType1.mTextStatusIndicator.setText(R.string.stylist_on_the_way);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.green));

                break;

            case 9:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.green));
                viewHolderType1.mTextStatusIndicator.setText(R.string.stylist_at_doorsteps);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.green));

                break;

            case 10:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.red));
                viewHolderType1.mTextStatusIndicator.setText(R.string.expired);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));

                break;

            case 11:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.red));
                viewHolderType1.mTextStatusIndicator.setText(R.string.disputed);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));

                break;


            case 12:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.gray));
                viewHolderType1.mTextStatusIndicator.setText(R.string.reschedule_requested);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.gray));

                break;
            // Codes 12 and 13 show the same reschedule_requested label in grey.
            case 13:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.gray));
                viewHolderType1.mTextStatusIndicator.setText(R.string.reschedule_requested);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                break;
            // Code 14 reuses the pending label and grey colour of code 0.
            case 14:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.gray));
                viewHolderType1.mTextStatusIndicator.setText(R.string.pending_status);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                break;

            case 15:
                bgShape.setColor(ContextCompat.getColor(mContext,R.color.red));
                viewHolderType1.mTextStatusIndicator.setText(R.string.not_completed);
                viewHolderType1.mTextStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));

                break;

            // Any code without a case, such as 6, hides the status label instead of showing text.
            default:
                viewHolderType1.mTextStatusIndicator.setVisibility(View.GONE);
                viewHolderType1.mTextStatusIndicator.setVisibility(View.GONE);
                break;

        }
    }
}
