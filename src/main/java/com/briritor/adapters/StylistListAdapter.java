/*
 * Lists stylists on the search screen, one row each with photo, name, overall average rating and a
 * favourite star. Each row's star, detail button and book button route through one click handler
 * to the OnStylistClicked callback, keyed by the stylist's id. The adapter never changes a
 * stylist's favourite flag itself: it reports the requested state, and the star only redraws once
 * new data arrives through updateStylist or another bind.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.fragments.search_stylist.callbacks.OnStylistClicked;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.StringUtilities;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.CircleImageView;

import java.util.List;

/**
 * Purpose   : Adapter Set List of Stylist on Search Stylist Fragment
 */

public class StylistListAdapter extends RecyclerView.Adapter<StylistListAdapter.StylistListViewHolder> {

    private Context mContext;
    /**
     * Swapped wholesale by updateStylist; the adapter does not copy or edit it.
     */
    private List<Stylist> mStylistList;
    private OnStylistClicked onStylistDetailClicked;
    private MultipleClickHandler mMultipleClickHandler;

    public StylistListAdapter(Context context, List<Stylist> stylistList, OnStylistClicked stylistClicked) {
        mContext = context;
        onStylistDetailClicked = stylistClicked;
        mStylistList = stylistList;
        mMultipleClickHandler = MultipleClickHandler.getInstance();
    }

    @Override
    public StylistListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stylist_search_list, parent, false);
        return new StylistListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StylistListViewHolder holder, int position) {
        // The image is loaded for every bind, so a recycled row gets the new stylist's photo
        // instead of the old one.
        Utils.getInstance().downloadImage(mContext, mStylistList.get(position).getProfilePic(), holder.imageViewStylist);
        holder.ratingBarStarts.setRating(mStylistList.get(position).getAverageRatingOverall());
        holder.textViewStylistName.setText(StringUtilities.getInstance().getStylistName(mStylistList.get(position)));
        // Only the value 1 counts as a favourite; 0 or any other value shows the empty star.
        if(mStylistList.get(position).getInFavourite() == 1){
            holder.imageViewFavourite.setImageResource(R.drawable.ic_selected_fav_star);
        }else{
            holder.imageViewFavourite.setImageResource(R.drawable.ic_unselected_fav_star);
        }
    }

    @Override
    public int getItemCount() {
        return mStylistList.size();
    }

    class StylistListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Button buttonDetailStylist;
        private ImageView imageViewFavourite;
        private CircleImageView imageViewStylist;
        private TextView textViewStylistName;
        private RatingBar ratingBarStarts;
        private TextView buttonBookStylist;


        public StylistListViewHolder(View itemView) {
            super(itemView);
            buttonDetailStylist = itemView.findViewById(R.id.button_detailStylist);
            imageViewFavourite = itemView.findViewById(R.id.imageView_favourite);
            // The star and both buttons share this holder as their listener, and onClick tells
            // them apart by view id.
            imageViewFavourite.setOnClickListener(this);
            imageViewStylist = itemView.findViewById(R.id.imageView_stylist);
            textViewStylistName = itemView.findViewById(R.id.textView_stylistName);
            ratingBarStarts = itemView.findViewById(R.id.ratingBar_starts);
            buttonBookStylist = itemView.findViewById(R.id.button_bookStylist);
            buttonBookStylist.setOnClickListener(this);
            buttonDetailStylist.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int posClicked = getAdapterPosition();
            // The singleClick() gate comes before the id check, so one gate covers the star and
            // both buttons alike.
            if (mMultipleClickHandler.singleClick()) {
                if(v.getId() == R.id.imageView_favourite){
                    // The flag passed is the state being asked for, the inverse of the current
                    // one: a stylist with favourite 1 sends false, anything else sends true. The
                    // position goes along so the caller can find the row to refresh.
                    if(mStylistList.get(posClicked).getInFavourite() == 1){
                        onStylistDetailClicked.onStarClicked(mStylistList.get(posClicked).getId(), false, posClicked);
                    }else{
                        onStylistDetailClicked.onStarClicked(mStylistList.get(posClicked).getId(), true, posClicked);
                    }
                }else if (v.getId() == R.id.button_detailStylist) {
                    onStylistDetailClicked.onStylistDetailClicked(mStylistList.get(posClicked).getId());
                } else if (v.getId() == R.id.button_bookStylist) {
                    onStylistDetailClicked.onStylistBookClicked(mStylistList.get(posClicked).getId());
                }
            }
        }
    }

    /**
     * Replaces the list reference and redraws every row, for example after a favourite toggle or a
     * new search result.
     */
    public void updateStylist(List<Stylist> stylistList){
        mStylistList = stylistList;
        notifyDataSetChanged();
    }
}
