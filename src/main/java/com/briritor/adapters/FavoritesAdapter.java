/*
 * Shows a list of Stylist favourites as rows with a profile picture, an overall rating and a
 * display name, and turns taps on a row into calls on an OnStylistClicked callback. The adapter
 * keeps a reference to the caller's list rather than a copy, so itemRemoved shrinks that same
 * list. A delete tap only reports the stylist id and position outward. The row leaves the list
 * when itemRemoved is called, which then fires OnListEmptyListener once the list holds no items.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.fragments.mybookings.callback.OnListEmptyListener;
import com.briritor.fragments.search_stylist.callbacks.OnStylistClicked;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.StringUtilities;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.CircleImageView;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoritesHolder> {
    private List<Stylist> mFavoritesList;
    private Context mContext;
    private OnStylistClicked mOnStylistClicked;
    /**
     * Shared instance from MultipleClickHandler.getInstance(); each holder's onClick acts on a tap
     * only when its singleClick() returns true.
     */
    private MultipleClickHandler multipleClickHandler;

    /**
     * Called from itemRemoved whenever the list size is zero after a removal attempt.
     */
    private OnListEmptyListener mOnListEmptyListener;

    public FavoritesAdapter(Context context, List<Stylist> favoriteDataList,OnStylistClicked onStylistClicked,OnListEmptyListener onListEmptyListener) {
            mContext=context;
            mFavoritesList=favoriteDataList;
            mOnStylistClicked=onStylistClicked;
            mOnListEmptyListener=onListEmptyListener;
            multipleClickHandler=MultipleClickHandler.getInstance();
            }

    @Override
    public FavoritesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_favorite,parent,false);
        return new FavoritesHolder(view);
        }

    /**
     * Reads the Stylist at this position three times. The image URL and target view go to Utils,
     * the rating goes straight into the bar, and the name text comes from StringUtilities.
     */
    @Override
    public void onBindViewHolder(FavoritesHolder holder, int position) {
        Utils.getInstance().
                downloadImage(mContext,
                        mFavoritesList.get(position).getProfilePic(),
                        holder.mImageProfilePic);
        holder.mRadioBar.setRating(mFavoritesList.get(position).
                getAverageRatingOverall());
        holder.mTxtUserName.setText(StringUtilities.getInstance().
                getStylistName(mFavoritesList.get(position)));
    }

    @Override
    public int getItemCount() {
        return mFavoritesList.size();
        }

    /**
     * Listens on three views of one row, the delete button, the book button and the whole
     * container, and onClick dispatches by view id.
     */
    class FavoritesHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView mTxtUserName;
        private Button mBtnDeleteFav;
        private Button mBtnBookFavorite;
        private RatingBar mRadioBar;
        private CircleImageView mImageProfilePic;
        private ConstraintLayout mConstraintContainer;
        FavoritesHolder(View itemView) {
            super(itemView);
            mTxtUserName= (TextView) itemView.findViewById(R.id.txt_user_name);
            mBtnDeleteFav= (Button) itemView.findViewById(R.id.btn_delete_favorite);
            mBtnBookFavorite= (Button) itemView.findViewById(R.id.btn_book_favorite);
            mBtnBookFavorite.setOnClickListener(this);
            mBtnDeleteFav.setOnClickListener(this);
            mRadioBar= (RatingBar) itemView.findViewById(R.id.ratingBar);
            mImageProfilePic= (CircleImageView) itemView.findViewById(R.id.image_profile_pic);
            mConstraintContainer= (ConstraintLayout) itemView.findViewById(R.id.constraintContainer);
            mConstraintContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taken at click time, not at bind time, so a row shifted by an earlier removal still
            // reports its current index.
            int posClicked=getAdapterPosition();
            // the holder may already be detached from its item, e.g. during a removal animation
            if(posClicked!=RecyclerView.NO_POSITION && multipleClickHandler.singleClick())
            {
                if(v.getId()==R.id.btn_delete_favorite){
                    // The false flag and the position go out with the id; that position is the
                    // same adapter index that itemRemoved accepts.
                    mOnStylistClicked.onStarClicked(mFavoritesList.get(posClicked).getId(),false,posClicked);
                }
                else if(v.getId()==R.id.btn_book_favorite){
                    mOnStylistClicked.onStylistBookClicked(mFavoritesList.get(posClicked).getId());
                }

                else if(v.getId()==R.id.constraintContainer){
                    mOnStylistClicked.onStylistDetailClicked(mFavoritesList.get(posClicked).getId());
                }
            }

        }
    }

    /**
     * Removes only when both guards pass, so NO_POSITION and indexes at or past the end are
     * ignored. The empty check still runs either way. With one item, itemRemoved(0) removes it,
     * notifies, sees size 0 and calls onListEmpty; itemRemoved(5) on an empty list also calls
     * onListEmpty.
     */
    public void itemRemoved(int position) {
        if(position!=RecyclerView.NO_POSITION) {
            if(position < mFavoritesList.size()) {
                mFavoritesList.remove(position);
                // Lets RecyclerView animate just this row and shift later positions down by one,
                // instead of rebinding every row.
                notifyItemRemoved(position);
            }
        }

        if(mFavoritesList.size()==0)
            mOnListEmptyListener.onListEmpty();
    }
}
