/*
 * Shows the stylist filters as a single-choice list in which a row can also be deselected, leaving
 * nothing chosen. Each row shows a filter's name and a tick while its item is checked. A tap on a
 * row updates the checked flags in place on the shared StylistFilterItem objects, reports the
 * tapped position to the OnStylistFilterSelected callback, and redraws every row. The checked
 * flags are the only selection state, so they drive both the ticks and what the callback reports.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.search_stylist.callbacks.OnStylistFilterSelected;
import com.briritor.pojo.StylistFilterItem;
import com.briritor.utilities.MultipleClickHandler;

import java.util.List;

/**
 * Purpose   : Adapter Set List of filters on Search Stylist Fragment
 */
public class StylistFilterAdapter extends RecyclerView.Adapter<StylistFilterAdapter.FilterViewHolder> {


    private Context mContext;
    /**
     * Held by reference and changed in place by clicks, so the caller's items carry the same
     * checked flags the adapter draws.
     */
    private List<StylistFilterItem> mStylistFilterItems;
    private OnStylistFilterSelected mStylistFilterSelected;
    private MultipleClickHandler multipleClickHandler;

    public StylistFilterAdapter(Context context, List<StylistFilterItem> stylistFilterItems, OnStylistFilterSelected stylistFilterSelected) {
        mContext = context;
        mStylistFilterItems = stylistFilterItems;
        mStylistFilterSelected = stylistFilterSelected;
        multipleClickHandler = MultipleClickHandler.getInstance();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stylist_filter_list, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.textViewFilterName.setText(mStylistFilterItems.get(position).getStylistName());
        // Both branches are needed because holders are recycled: without resetting to resource 0,
        // a row could keep the tick of the item it showed before.
        if (mStylistFilterItems.get(position).isChecked()) {
            holder.imageViewTick.setImageResource(R.drawable.ic_checked);
        } else {
            holder.imageViewTick.setImageResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return mStylistFilterItems.size();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewFilterName;
        private ImageView imageViewTick;
        private ConstraintLayout constraintLayoutStylistFilter;

        public FilterViewHolder(View itemView) {
            super(itemView);
            textViewFilterName = itemView.findViewById(R.id.textView_filterName);
            imageViewTick = itemView.findViewById(R.id.imageView_tick);
            constraintLayoutStylistFilter = itemView.findViewById(R.id.constraintLayout_stylistFilter);

            // Only the row's layout listens for clicks, so onClick checks for that id alone.
            constraintLayoutStylistFilter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at click time, not at bind time, because the row may have moved since it was
            // bound.
            int posClicked = getAdapterPosition();
            if (v.getId() == R.id.constraintLayout_stylistFilter) {
                // Nothing changes and no callback fires unless the shared handler's singleClick()
                // returns true.
                if (multipleClickHandler.singleClick()) {
                    // Clicking the selected filter clears the selection; otherwise only the clicked one stays selected
                    if (mStylistFilterItems.get(posClicked).isChecked()) {
                        // With three filters and index 1 checked, tapping index 1 clears all three
                        // and reports (1, true); tapping index 2 instead clears all, checks index
                        // 2 and reports (2, false).
                        for (StylistFilterItem stylistFilterItem : mStylistFilterItems) {
                            stylistFilterItem.setChecked(false);
                        }
                        mStylistFilterSelected.OnStylistFilterClicked(posClicked, true);
                    } else {
                        for (StylistFilterItem stylistFilterItem : mStylistFilterItems) {
                            stylistFilterItem.setChecked(false);
                        }
                        mStylistFilterItems.get(posClicked).setChecked(true);
                        mStylistFilterSelected.OnStylistFilterClicked(posClicked, false);
                    }
                    // A full refresh is used because up to two rows change, the old tick and the
                    // new one, and their positions are not tracked.
                    notifyDataSetChanged();

                }

            }
        }
    }
}
