/*
 * Lists a booking's services, one row each, showing the service name followed by a colon and the
 * quantity as "x" plus the number. Every row reports the same MyBookingData, the one given to the
 * constructor, so a tap on any row selects the whole booking rather than one service.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.services.Service;
import com.briritor.fragments.mybookings.BookingSelectedCallBack;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.MyBookingHolder> {
    private Context mContext;
    private List<Service> mDataList;
    private BookingSelectedCallBack mBookingSelectedCallBack;
    /**
     * The one booking that every row's click reports.
     */
    private MyBookingData mMyBookingData;

    public ServiceListAdapter(Context context, List<Service> dataList, BookingSelectedCallBack bookingSelectedCallBack, MyBookingData myBookingData) {
        mContext = context;
        mDataList = dataList;
        mMyBookingData = myBookingData;
        mBookingSelectedCallBack = bookingSelectedCallBack;
    }

    @Override
    public MyBookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_service, parent, false);
        return new MyBookingHolder(view);
    }

    @Override
    public void onBindViewHolder(MyBookingHolder holder, int position) {
        Service service = mDataList.get(position);
        String serviceType = service.getName() + ":";
        holder.mTxtServiceType.setText(serviceType);
        // Although the view is named for price, it shows the quantity, for example "x2" for a
        // quantity of 2.
        holder.mTxtServicePrice.setText("x" + service.getQuantity());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyBookingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTxtServiceType, mTxtServicePrice;
        private ConstraintLayout mConstraint;

        MyBookingHolder(View itemView) {
            super(itemView);
            mTxtServiceType = itemView.findViewById(R.id.text_service_type);
            mTxtServicePrice = itemView.findViewById(R.id.text_service_price);
            mConstraint = itemView.findViewById(R.id.constraint);
            // Only the constraint layout with id constraint gets the click listener, and onClick
            // checks that id before calling back.
            mConstraint.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.constraint) {
                // The row's own Service is not passed, only the booking shared by all rows.
                mBookingSelectedCallBack.bookingSelected(mMyBookingData);
            }
        }
    }
}
