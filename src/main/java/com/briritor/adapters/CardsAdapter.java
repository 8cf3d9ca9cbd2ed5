/*
 * Lists payment cards in a RecyclerView, where each CardDetail's getType() picks the row: 1 gives
 * an entry row for paying with a new card and 0 gives a saved-card row. Saved rows show the holder
 * name, last four digits, expiry and a selection icon. Tapping the icon makes that card the only
 * selected one and redraws the list. The new-card row and the delete button report to
 * OnCardListClickListener, and every click first needs MultipleClickHandler.singleClick() to
 * return true.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.cards.CardDetail;
import com.briritor.fragments.card_details.callback.OnCardListClickListener;
import com.briritor.utilities.MultipleClickHandler;

import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CardDetail> mCardDetailList;
    /**
     * Despite its name, this listener receives both the delete callback and the make-payment
     * callback.
     */
    private OnCardListClickListener mOnDeleteCardListener;
    private MultipleClickHandler mMultipleClickHandler;

    public CardsAdapter(Context context,
                        List<CardDetail> list,
                        OnCardListClickListener onCardListClickListener) {
        this.mContext = context;
        this.mCardDetailList = list;
        this.mOnDeleteCardListener = onCardListClickListener;
        mMultipleClickHandler = MultipleClickHandler.getInstance();


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null for type values other than 0 and 1.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.enter_card_detail_item, viewGroup, false);
            viewHolder = new NewCardHolder(inflate);
        } else if (viewType == 0) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.enter_card_detail_saved_item, viewGroup, false);
            viewHolder = new SavedCardHolder(inflate);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardDetail card = mCardDetailList.get(position);
        // Only saved-card rows get bound data; the new-card row has nothing per item to show.
        if (holder.getItemViewType() == 0) {
            SavedCardHolder savedcardHolder = (SavedCardHolder) holder;
            // The icon reflects the selected flag, which the radio click handler in
            // SavedCardHolder sets.
            if (card.isSelected()) {
                savedcardHolder.radioMakePayment.setImageResource(R.drawable.ic_card_selected);
            } else {
                savedcardHolder.radioMakePayment.setImageResource(R.drawable.ic_card_unselected);
            }
            savedcardHolder.textViewCardHolderName.setText(card.getName());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(mContext.getString(R.string.card_prefix)).append(card.getLast4());
            savedcardHolder.textViewCardNumber.setText(stringBuilder.toString());
            stringBuilder = new StringBuilder();
            stringBuilder.append(mContext.getString(R.string.expirydate)).append(card.getExpMonth()).append("/");
            // Shortens a four-digit year to two digits: month 7 and year 2026 give the expiry
            // prefix followed by "7/26". For a year of 2000 or below nothing is appended, leaving
            // "7/".
            if (card.getExpYear() > 2000) {
                stringBuilder.append(card.getExpYear() - 2000);
            }
            savedcardHolder.textViewExpiryDate.setText(stringBuilder.toString());
        }

    }

    @Override
    public int getItemCount() {
        return mCardDetailList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes straight from the data, so the card list itself decides where the
        // new-card row appears.
        return mCardDetailList.get(position).getType();
    }


    private class NewCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView radioMakePayment;
        private TextView textViewMakePayment;

        public NewCardHolder(@NonNull View itemView) {
            super(itemView);
            radioMakePayment = itemView.findViewById(R.id.radio_makePayment);
            textViewMakePayment = itemView.findViewById(R.id.textView_makePayment);
            textViewMakePayment.setOnClickListener(this);
            radioMakePayment.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mMultipleClickHandler.singleClick()){
                if (view.getId() == R.id.radio_makePayment || view.getId() == R.id.textView_makePayment) {
                    mOnDeleteCardListener.onMakePaymentClicked();
                }
            }
        }
    }

    private class SavedCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView radioMakePayment;
        private TextView textViewCardHolderName, textViewCardNumber, textViewExpiryDate, textDeleteCard;

        public SavedCardHolder(@NonNull final View itemView) {
            super(itemView);
            radioMakePayment = itemView.findViewById(R.id.radio_makePayment);
            textViewCardHolderName = itemView.findViewById(R.id.textView_cardHolderName);
            textViewCardNumber = itemView.findViewById(R.id.textView_cardNumber);
            textViewExpiryDate = itemView.findViewById(R.id.textView_expiryDate);
            textDeleteCard = itemView.findViewById(R.id.btn_delete_card);

            radioMakePayment.setOnClickListener(this);
            textDeleteCard.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            int posSelected = getAdapterPosition();
            // NO_POSITION means the holder is not currently tied to an adapter position, so the
            // click is ignored before any list access.
            if (posSelected != RecyclerView.NO_POSITION && mMultipleClickHandler.singleClick()){
                if (view.getId() == R.id.radio_makePayment) {
                    int checkedPos = getAdapterPosition();

                    // Clearing every flag before setting one keeps at most one card selected.
                    // notifyDataSetChanged rebinds all rows so the previously selected row's icon
                    // changes back too.
                    for (CardDetail cardDetail : mCardDetailList){
                        cardDetail.setSelected(false);
                    }
                    mCardDetailList.get(checkedPos).setSelected(true);
                    notifyDataSetChanged();

                } else if(view.getId() == R.id.btn_delete_card) {
                    // Only the card id is passed on; this adapter does not remove the card, so
                    // updating the list is left to the listener's side.
                    mOnDeleteCardListener.onDeleteCard(mCardDetailList.get(posSelected).getId());
                }

            }


        }

    }

}
