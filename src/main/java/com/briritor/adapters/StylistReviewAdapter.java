/*
 * Shows a stylist's reviews as read-only rows: the reviewer's full name, avatar, comment, average
 * rating and review time. All the data comes from each Reviews entry and the customer object it
 * holds, and rows take no clicks.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.stylist_details.Reviews;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.CircleImageView;

import java.util.List;

public class StylistReviewAdapter extends RecyclerView.Adapter<StylistReviewAdapter.StylistReviewHolder> {

    private Context mContext;
    private List<Reviews> reviewsList;

    public StylistReviewAdapter(Context context, List<Reviews> reviews) {

        mContext = context;
        reviewsList = reviews;
    }

    @Override
    public StylistReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stylist_review, parent, false);
        return new StylistReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(StylistReviewHolder holder, int position) {

        // The full name is the first and last name joined by one space, e.g. "Ana" and "Lee"
        // become "Ana Lee".
        String userName = reviewsList.get(position).getCustomerId().getFirstName() + " " + reviewsList.get(position).getCustomerId().getLastName();
        String url = reviewsList.get(position).getCustomerId().getProfilePic();
        String comment = reviewsList.get(position).getComment();
        // The row's stars show the review's average rating rather than one single score.
        float rating = reviewsList.get(position).getAverage();

        holder.userName.setText(userName);
        holder.comment.setText(comment);
        holder.ratingBar.setRating(rating);
        // The time string is shown as the model returns it, without any formatting here.
        holder.time.setText(reviewsList.get(position).getReviewed_time());

        // Called on every bind so a recycled row replaces the previous reviewer's avatar.
        Utils.getInstance().downloadImage(mContext, url, holder.profilePicture);


    }

    @Override
    public int getItemCount() {
        return reviewsList.size();
    }


    /**
     * Does not implement a click listener; it only caches the five views filled by
     * onBindViewHolder.
     */
    class StylistReviewHolder  extends RecyclerView.ViewHolder{

        private TextView userName;
        private TextView comment;
        private TextView time;
        private RatingBar ratingBar;
        private CircleImageView profilePicture;
        public StylistReviewHolder(View itemView) {
            super(itemView);


            userName = itemView.findViewById(R.id.txt_user_name);
            comment = itemView.findViewById(R.id.textView_comment);
            time = itemView.findViewById(R.id.txt_time);
            ratingBar = itemView.findViewById(R.id.ratingBar_starts);
            profilePicture = itemView.findViewById(R.id.img_user);
        }
    }

}
