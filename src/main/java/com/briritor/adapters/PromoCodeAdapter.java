/*
 * Lists promo codes, one row per PromoData. Each row shows the code, a flat percentage discount, a
 * description and an expiry date. The button on each row passes that row's PromoData to the
 * selection listener, and the constructor flag decides whether the button is shown.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.promocode.PromoData;
import com.briritor.fragments.promocode.callback.OnPromoCodeSelectedListener;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;

import java.util.List;

public class PromoCodeAdapter extends RecyclerView.Adapter<PromoCodeAdapter.PromoCodeHolder> {
    private Context mContext;
    /**
     * Pattern of the end date as it arrives. REQUIRED_FORMAT is the pattern used to show it.
     */
    private final String FORMAT = "yyyy-MM-dd'T'hh:mm:ss";
    private final String REQUIRED_FORMAT = "MMM dd, yyyy";
    private List<PromoData> mPromoCodeList;
    private MultipleClickHandler mMultipleClickHandler;
    private OnPromoCodeSelectedListener mOnPromoCodeSelectedListener;
    private boolean mDisplayApplyButton;

    public PromoCodeAdapter(Context context, List<PromoData> promoCodeDataList, OnPromoCodeSelectedListener onPromoCodeSelectedListener, boolean displayApplyButton) {
        mContext = context;
        mPromoCodeList = promoCodeDataList;
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        mOnPromoCodeSelectedListener = onPromoCodeSelectedListener;
        mDisplayApplyButton = displayApplyButton;
    }

    @Override
    public PromoCodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_promocode, parent, false);
        return new PromoCodeHolder(view);
    }

    @Override
    public void onBindViewHolder(PromoCodeHolder holder, int position) {
        PromoData promoData = mPromoCodeList.get(position);
        holder.mTxtPromoCode.setText(promoData.getCode());
        // Example: a discount of 15 shows as "Flat 15% off".
        holder.mTxtFlatOff.setText("Flat " + promoData.getDiscount() + "% off");
        holder.mTxtDesc.setText(promoData.getDescription());

        // Converts the end date from FORMAT to REQUIRED_FORMAT through the shared Utils helper
        // before it goes into the "Valid till" text.
        final String formattedDate = Utils.getInstance().formatDate(promoData.getEndDate(), FORMAT, REQUIRED_FORMAT);
        holder.mTxtValidTill.setText(String.format("Valid till %s", formattedDate));

        // Hides the divider only under the last row.
        if (position == mPromoCodeList.size() - 1) {
            holder.viewFooter.setVisibility(View.GONE);
        } else {
            holder.viewFooter.setVisibility(View.VISIBLE);
        }

        // When the flag is true the button is hidden, and when it is false the button is shown.
        if (mDisplayApplyButton) {
            holder.mBtnUsePromoCode.setVisibility(View.GONE);
        } else {
            holder.mBtnUsePromoCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mPromoCodeList.size();
    }

    class PromoCodeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTxtPromoCode, mTxtFlatOff, mTxtDesc, mTxtValidTill, mBtnUsePromoCode;
        private View viewFooter;

        PromoCodeHolder(View itemView) {
            super(itemView);
            mTxtPromoCode = itemView.findViewById(R.id.text_promo_code);
            mTxtFlatOff = itemView.findViewById(R.id.text_flat_off);
            mTxtDesc = itemView.findViewById(R.id.text_desc);
            mTxtValidTill = itemView.findViewById(R.id.text_valid_till);
            mBtnUsePromoCode = itemView.findViewById(R.id.btn_use_promo_code);
            viewFooter = itemView.findViewById(R.id.viewFooter);
            // Only the button is clickable, not the whole row.
            mBtnUsePromoCode.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Repeat taps that the shared click handler filters out are dropped. The row is found
            // from the holder's current adapter position.
            if (mMultipleClickHandler.singleClick()) {
                mOnPromoCodeSelectedListener.onPromoCodeSelected(mPromoCodeList.get(getAdapterPosition()));
            }
        }
    }
}
