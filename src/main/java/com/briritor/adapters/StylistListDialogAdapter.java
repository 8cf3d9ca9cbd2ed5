/*
 * Lists stylists inside a dialog, with the same photo, name and rating as the search list but no
 * favourite star. Each row has a detail button and a book button whose clicks go to the
 * OnStylistClicked callback with the stylist's id. A divider follows every row but the last, and
 * it is set on each bind because rows are recycled.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.fragments.search_stylist.callbacks.OnStylistClicked;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.StringUtilities;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.CircleImageView;

import java.util.ArrayList;

/**
 * Purpose : Adapter class for the List of Stylist in Dialog
 */

public class StylistListDialogAdapter extends RecyclerView.Adapter<StylistListDialogAdapter.StylistListViewHolder> {

    private Context mContext;
    /**
     * Held for the adapter's lifetime; no method here replaces it, so a new list needs a new
     * adapter.
     */
    private ArrayList<Stylist> mStylistArrayList;
    private MultipleClickHandler multipleClickHandler;
    private OnStylistClicked onStylistDetailClicked;

    public StylistListDialogAdapter(Context context, ArrayList<Stylist> stylistArrayList, OnStylistClicked stylistClicked
            ) {
        mContext = context;
        onStylistDetailClicked = stylistClicked;
        mStylistArrayList = stylistArrayList;
        // The shared click gate also used by the other stylist adapters.
        multipleClickHandler = MultipleClickHandler.getInstance();
    }

    @Override
    public StylistListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stylist_dialog, parent, false);
        return new StylistListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StylistListViewHolder holder, int position) {

        Utils.getInstance().downloadImage(mContext, mStylistArrayList.get(position).getProfilePic(), holder.imageViewStylist);
        holder.ratingBarStarts.setRating(mStylistArrayList.get(position).getAverageRatingOverall());
        holder.textViewStylistName.setText(StringUtilities.getInstance().getStylistName(mStylistArrayList.get(position)));

        // With three stylists only position 2 hides its divider, so no line hangs below the last
        // row. The else branch restores the divider on a recycled holder that last showed the
        // final row.
        if(position == mStylistArrayList.size() - 1){
            holder.dividerView.setVisibility(View.GONE);
        }else{
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mStylistArrayList.size();
    }

    class StylistListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Button buttonDetailStylist;
        private CircleImageView imageViewStylist;
        private TextView textViewStylistName;
        private RatingBar ratingBarStarts;
        private Button buttonBookStylist;
        private View dividerView;


        public StylistListViewHolder(View itemView) {
            super(itemView);
            buttonDetailStylist = itemView.findViewById(R.id.button_detailStylist);
            imageViewStylist = itemView.findViewById(R.id.imageView_stylist);
            textViewStylistName = itemView.findViewById(R.id.textView_stylistName);
            ratingBarStarts = itemView.findViewById(R.id.ratingBar_starts);
            // This id differs in case from the search list's book button, and onClick compares
            // against the same id.
            buttonBookStylist = itemView.findViewById(R.id.button_BookStylist);
            dividerView = itemView.findViewById(R.id.dividerView);
            // Only the two buttons take clicks; tapping elsewhere on the row does nothing.
            buttonDetailStylist.setOnClickListener(this);
            buttonBookStylist.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int posClicked = getAdapterPosition();
            // A click that singleClick() rejects is dropped; nothing is queued.
            if (multipleClickHandler.singleClick()) {
                if (v.getId() == R.id.button_detailStylist) {
                    onStylistDetailClicked.onStylistDetailClicked(mStylistArrayList.get(posClicked).getId());
                } else if (v.getId() == R.id.button_BookStylist) {
                    onStylistDetailClicked.onStylistBookClicked(mStylistArrayList.get(posClicked).getId());
                }
            }
        }
    }
}
