/*
 * Shows a filterable list of city locations, each with a radio button that mirrors the location's
 * selected flag, and reports a tapped location to OnListFragmentInteractionListener. The list
 * passed in is kept whole for searching, while a separate working list holds the rows on screen.
 * getFilter matches city names against the query and swaps that working list when results are
 * published. The adapter reads selection flags but never changes them.
 */
package com.briritor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.location.Location;
import com.briritor.fragments.add_edit_address.OnListFragmentInteractionListener;
import com.briritor.utilities.MultipleClickHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Location} and makes a call to the
 * specified {@link OnListFragmentInteractionListener}.
 */
public class ChooseLocationAdapter extends RecyclerView.Adapter<ChooseLocationAdapter.ViewHolder>
        implements Filterable {

    /**
     * The caller's list, searched in full by every filter run.
     */
    private final List<Location> mlocations;
    /**
     * The rows on screen. It starts as a new list holding the same Location objects and is
     * replaced by each filter result; binding and getItemCount use only this list.
     */
    private List<Location> mLocations;
    private final OnListFragmentInteractionListener mListener;
    private MultipleClickHandler mMultipleClickHandler;

    public ChooseLocationAdapter(List<Location> items, OnListFragmentInteractionListener listener) {
        mlocations = items;
        mListener = listener;
        mLocations = new ArrayList<>();
        mLocations.addAll(mlocations);
        mMultipleClickHandler = MultipleClickHandler.getInstance();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mLocations.get(position);
        holder.mIdView.setText(mLocations.get(position).getCityName());
        holder.radioButton.setChecked(mLocations.get(position).isSelected());

        // A fresh listener on each bind. It reads holder.mItem at click time, so it reports the
        // location the holder currently shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultipleClickHandler.singleClick())
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLocations.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<Location> showlist = new ArrayList<Location>();
                String s = charSequence.toString();

                for (Location location : mlocations) {
                    // Matching ignores case and spaces on both sides, so the query "ew yo" finds
                    // "New York". An empty query is contained in every name and so returns the
                    // whole list.
                    if (location.getCityName().toLowerCase().replaceAll(" ", "").contains(s.toLowerCase().replaceAll(" ", ""))) {
                        showlist.add(location);
                    }
                }

                filterResults.count = showlist.size();
                filterResults.values = showlist;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android's Filter calls this on the main thread after performFiltering. The cast
                // holds because performFiltering always stores an ArrayList of Location here.
                mLocations = (List<Location>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView mIdView;
        final RadioButton radioButton;
        Location mItem;

        ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.txt_location);
            radioButton = (RadioButton) view.findViewById(R.id.radioButton);
        }

    }
}
