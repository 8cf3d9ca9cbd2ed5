/*
 * Shows a stylist's portfolio photos, one image per row, and reports taps by adapter position
 * through its own ItemClickListener interface. Rows without an image URL are drawn empty so a
 * recycled view does not keep a stale photo.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briritor.R;
import com.briritor.api.model.stylist_details.Portfolio;
import com.briritor.utilities.Utils;

import java.util.List;

public class StylistPhotosAdapter extends RecyclerView.Adapter<StylistPhotosAdapter.StylistPhotoHolder> {

    private Context mContext;
    /**
     * Read for every bind; the adapter neither copies nor replaces it.
     */
    private List<Portfolio> mPortfolios;

    private ItemClickListener mItemClickListener;

    public StylistPhotosAdapter(Context context, List<Portfolio> portfolios, ItemClickListener itemClickListener){

        this.mContext = context;
        this.mPortfolios = portfolios;

        this.mItemClickListener = itemClickListener;
    }


    @Override
    public StylistPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stylist_photos, parent, false);
        return new StylistPhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(StylistPhotoHolder holder, int position) {

        String url = mPortfolios.get(position).getImgUrl();
        // A null or empty URL skips the download and clears the ImageView.
        if (!TextUtils.isEmpty(url)) {

            Utils.getInstance().downloadImage(mContext, url, holder.imageView_profile);
        } else {
            // Clearing the drawable keeps a recycled row from showing the photo of the item it
            // held before.
            holder.imageView_profile.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return mPortfolios.size();
    }


    class StylistPhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView imageView_profile;

        public StylistPhotoHolder(View itemView) {
            super(itemView);
            imageView_profile = itemView.findViewById(R.id.imageView_profile);
            // The whole row is clickable, not just the image, and unlike the stylist lists there
            // is no singleClick() gate, so repeated taps each reach the listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the position is passed; the listener looks up the Portfolio in its own list.
            mItemClickListener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Implemented by the host so it can react to a photo tap, for example by opening the image at
     * that position.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
