/*
 * Shows the services that can be booked, each row with its name, quantity, price, background
 * image, icon and a description link. The add and remove buttons change the quantity stored on the
 * Service in the shared list. Each change redraws the list and sends the whole list to the
 * listener. A tap on the description passes that row's Service to the listener.
 */
package com.briritor.adapters;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.services.Service;
import com.briritor.fragments.services.OnListFragmentInteractionListener;
import com.briritor.utilities.StringUtilities;
import com.briritor.utilities.Utils;

import java.util.List;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ViewHolder> {

    private final List<Service> mServices;
    private final OnListFragmentInteractionListener mListener;
    private Activity mActivity;

    public ServicesAdapter(Activity activity, List<Service> items, OnListFragmentInteractionListener listener) {
        mServices = items;
        mListener = listener;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder keeps the bound Service as mItem.
        holder.mItem = mServices.get(position);
        holder.mContentView.setText(holder.mItem.getName());
        holder.serviceCount.setText(String.valueOf(holder.mItem.getQuantity()));
        // The price is turned into display text by the shared StringUtilities currency helper.
        String price = StringUtilities.getInstance().getCurrency(holder.mItem.getPrice());
        holder.mPrice.setText(price);
        // Both image paths are joined to the base URL from the IMAGE_URL string resource. The
        // helper loads the images without any fallback picture.
        Utils.getInstance().downloadImageWithoutDefaultImage(mActivity, mActivity.getString(R.string.IMAGE_URL) + holder.mItem.getmBackgroundImage(), holder.background);
        Utils.getInstance().downloadImageWithoutDefaultImage(mActivity, mActivity.getString(R.string.IMAGE_URL) + holder.mItem.getImage(), holder.icon);

        //Service Description
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textView_desc.setText(Html.fromHtml(mActivity.getString(R.string.desc_text), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textView_desc.setText(Html.fromHtml(mActivity.getString(R.string.desc_text)));
        }
    }

    @Override
    public int getItemCount() {
        return mServices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View mView;
        private TextView mContentView, mPrice, textView_desc;
        private ImageView background, icon;
        private TextView addService, removeService, serviceCount;
        private Service mItem;

        ViewHolder(View view) {
            super(view);
            mView = view;
            mContentView = view.findViewById(R.id.content);
            mPrice = view.findViewById(R.id.txt_service_price);
            background = view.findViewById(R.id.img_background);
            icon = view.findViewById(R.id.img_icon);
            addService = view.findViewById(R.id.btn_add_service);
            removeService = view.findViewById(R.id.btn_remove_service);
            serviceCount = view.findViewById(R.id.txt_service_count);
            textView_desc = view.findViewById(R.id.textView_desc);
            addService.setOnClickListener(this);
            textView_desc.setOnClickListener(this);
            icon.setOnClickListener(this);
            removeService.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            Log.e("ServiceAdapter", "Clicked");
            int id = view.getId();
            if (id == R.id.btn_add_service || id == R.id.btn_remove_service) {
                int count = mServices.get(position).getQuantity();
                // Starts at 0, so a remove press on a quantity of 0 leaves it at 0 and never goes
                // negative. Example: 2 becomes 1 after remove and 3 after add.
                int newCount = 0;
                switch (view.getId()) {
                    case R.id.btn_add_service:
                        newCount = count + 1;
                        break;
                    case R.id.btn_remove_service:
                        if (count > 0) {
                            newCount = count - 1;
                        }
                        break;
                }
                mServices.get(position).setQuantity(newCount);
                // Redraws every row instead of only the changed one, and then sends the listener
                // the whole updated list, not just the changed Service.
                notifyDataSetChanged();
                mListener.onListFragmentInteraction(mServices);
            } else if (id == R.id.textView_desc) {
                mListener.onServiceDescClicked(mServices.get(position));
            }
        }
    }
}
