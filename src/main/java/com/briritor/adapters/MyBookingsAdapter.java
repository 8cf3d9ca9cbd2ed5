/*
 * Feeds a RecyclerView whose entries are either booking rows or a trailing loading row, chosen by
 * each entry's data type. Binding a booking row fills in the stylist name, order id, date, time
 * range, cost and photo, builds a nested service list through ServiceListAdapter, and finally lets
 * handleStatus set the colour, label and action button from the status code. For paging,
 * setLinearLayoutManager must be called before setRecyclerView's listener sees a downward scroll.
 * Reaching the end fires onLoadMore once and sets isMoreLoading until setBookingList,
 * updateBookingListOnLoadMoreSuccess or updateEventsOnLoadMoreFailure clears it. The list given to
 * the constructor is the backing list and is changed in place by every update method.
 */
package com.briritor.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.services.Service;
import com.briritor.fragments.mybookings.BookingSelectedCallBack;
import com.briritor.fragments.mybookings.callback.OnListEmptyListener;
import com.briritor.fragments.mybookings.callback.OnLoadMoreListener;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.StringUtilities;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter Class for displaying bookings in MyBookings Screen.
 */

public class MyBookingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Matches the data type value 1 that getItemViewType checks on each entry.
     */
    private final int DATA = 1;                                     //Type for Data View.
    /**
     * Matches data type value 2; setProgressMore stores this on the placeholder entry and later
     * looks for 2 when removing it.
     */
    private final int LOADER = 2;                                   //Type for Loader View.

    /**
     * Date pattern with the day-of-week name followed by day/month/two-digit year, passed to the
     * String overload of getFormatedDateTime.
     */
    private final static String FORMAT = "EEE dd/MM/yy";            //Format for Date.

    private Context mContext;                                       //Context for MyBookingsAdapter.
    /**
     * This is the caller's own list object, not a copy, so the caller sees every clear, add and
     * remove made here. While a page is loading it can end with a loader entry.
     */
    private List<MyBookingData> mDataList;                          //List for Bookings.
    private BookingSelectedCallBack bookingSelectedCallBack;        //Callback interface for Booking Item Selection.
    /**
     * Both click listeners need singleClick() to return true before they reach the booking
     * callback.
     */
    private MultipleClickHandler mMultipleClickHandler;             //Click Handler for Item
    /**
     * Called only from updateBookingItem, when the list is empty after applying an update.
     */
    private OnListEmptyListener mOnListEmptyListener;               //Callback interface for List Empty.

    /**
     * Refreshed from the layout manager on each downward scroll and read only inside that same
     * scroll callback.
     */
    private int mVisibleItemCount,                                  //Variables to handle Scrolling
            mTotalItemCount,
            mFirstVisibleItem;
    /**
     * The scroll listener dereferences this, so it has to be set before the first downward scroll.
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Load more triggers only when the layout manager reports at least 10 items, so a first page
     * shorter than this never asks for more.
     */
    private final int PAGE_SIZE = 10;                               //Page Size for PAGINATION.
    private OnLoadMoreListener mOnLoadMoreListener;                 //Callback interface for load more of PAGINATION.
    /**
     * Set when onLoadMore fires and cleared by setBookingList, updateBookingListOnLoadMoreSuccess
     * and updateEventsOnLoadMoreFailure; until then further end-of-list scrolls are ignored.
     */
    private boolean isMoreLoading = false;                          //Flag set to ensure no multiple loadmore call at same time.


    /**
     * Parameterized Constructor for MyBookingsAdapter
     * @param context           Context of the Activity.
     * @param dataList          List for Bookings.
     * @param onLoadMoreListener Callback interface for load more of PAGINATION
     * @param bookingSelectedCallBack Callback interface for Booking Item Selection.
     * @param onListEmptyListener Callback interface for List Empty.
     */
    public MyBookingsAdapter(Context context, List<MyBookingData> dataList, OnLoadMoreListener onLoadMoreListener,
                             BookingSelectedCallBack bookingSelectedCallBack, OnListEmptyListener onListEmptyListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.bookingSelectedCallBack = bookingSelectedCallBack;
        this.mOnLoadMoreListener = onLoadMoreListener;
        // The same singleton instance the navigation adapter uses for its clicks.
        this.mMultipleClickHandler = MultipleClickHandler.getInstance();
        this.mOnListEmptyListener = onListEmptyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case DATA:
                // Both layouts pass attachToRoot false because the RecyclerView attaches the row
                // itself.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_mybooking, parent, false);
                holder = new MyBookingHolder(view);
                break;
            case LOADER:
                // Nothing is bound to the loading row, so its holder keeps no view references.
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.list_item_loadmore, parent, false);
                holder = new ViewHolderLoader(view1);
                break;
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The entry is read before the type switch; a loader entry matches no case, so nothing is
        // bound for it.
        MyBookingData myBookingData = mDataList.get(position);
        switch (viewHolder.getItemViewType()){
            case DATA :
                MyBookingHolder holder = (MyBookingHolder) viewHolder;
                // The services are copied into a fresh list, so ServiceListAdapter works on its
                // own list rather than the booking's.
                List<Service> mMyServiceList = new ArrayList<>();
                for(Service service : myBookingData.getServices()){
                    mMyServiceList.add(service);
                }

                // A new inner adapter and layout manager are set on every bind, so a recycled
                // holder never shows the previous booking's services. The booking is passed along
                // so that service callbacks know which booking they belong to.
                ServiceListAdapter serviceListAdapter = new ServiceListAdapter(mContext,
                        mMyServiceList, bookingSelectedCallBack, myBookingData);

                LinearLayoutManager mLayoutManager;
                mLayoutManager = new LinearLayoutManager(mContext);
                holder.mRecyclerView.setLayoutManager(mLayoutManager);
                holder.mRecyclerView.setAdapter(serviceListAdapter);

                // getStylistId returns the stylist object, and its first and last names are joined
                // with a space.
                String stylishfullname = myBookingData.getStylistId().getFirstName()
                        +" "+myBookingData.getStylistId().getLastName();
                holder.mTxtUname.setText(stylishfullname);

                holder.mTxtOrderId.setText(myBookingData.getServiceOrderId());

                // The total time is a minute count shown with a suffix, e.g. 45 becomes "45 min".
                String totalTime = myBookingData.getTotalTime()+" min";
                holder.mTxtTotalTime.setText(totalTime);

                String totalCost = StringUtilities.getInstance().getCurrency(myBookingData.getAmount());
                holder.mTxtTotalCost.setText(totalCost);

                // The first call builds the time range from the start and the total minutes; the
                // second formats the same start with FORMAT.
                String timingfromto = Utils.getInstance().getFormatedDateTime(myBookingData.getServiceStartDate(), myBookingData.getTotalTime());
                String dayndate = Utils.getInstance().getFormatedDateTime(myBookingData.getServiceStartDate(), FORMAT);

                holder.mTxtDate.setText(dayndate);
                holder.mTxtTiming.setText(timingfromto);

                String url = myBookingData.getStylistId().getProfilePic();
                Utils.getInstance().downloadImage(mContext, url, holder.mImgProfilePic);

                // Only the last list entry hides its separator. While the loader entry is
                // appended, the last booking sits at size-2, so its line stays visible.
                if(position == mDataList.size()-1)
                    holder.bottomLine.setVisibility(View.GONE);
                else
                    holder.bottomLine.setVisibility(View.VISIBLE);

                // Runs last because it resets and then sets the visibility of the status and
                // action views.
                handleStatus(myBookingData, holder);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Data type 1 maps to DATA and 2 to LOADER; any other value gives -1, which matches
        // neither case in onCreateViewHolder or onBindViewHolder.
        return (mDataList.get(position).getDataType() == 1) ? DATA :
                ((mDataList.get(position).getDataType() == 2) ? LOADER : -1);
    }

    /**
     * Returns size of list of items displayed.
     * @return size of mDataList.
     */
    @Override
    public int getItemCount() {
        // The count includes a trailing loader entry when one is present.
        return mDataList.size();
    }

    /**
     * ViewHolder class for data views.
     */
    class MyBookingHolder extends RecyclerView.ViewHolder {

        private CircleImageView mImgProfilePic;
        private TextView mTxtUname;
        private TextView mTxtOrderId;
        private TextView mTxtDate;
        private TextView mTxtTiming;
        /**
         * The whole row is the click target for opening a booking.
         */
        private LinearLayout linearLayoutMain;
        private TextView mTxtTotalTime;
        private TextView mTxtTotalCost;
        private RecyclerView mRecyclerView;
        /**
         * Visible only for completed bookings that are not yet rated (status 5) and for ongoing
         * bookings (status 7).
         */
        private TextView mTxtAddServicesHeading;
        private TextView mTxtStatusIndicator;
        private View bottomLine;
        /**
         * One button serves two actions: "rate" for status 5 and "add" for status 7.
         */
        private Button mBtnAdd;
        private View mDivider;
        /**
         * Its background is cast to GradientDrawable in handleStatus and recoloured per status.
         */
        private TextView mIndicator;

        MyBookingHolder(View itemView) {
            super(itemView);
            mImgProfilePic = (CircleImageView) itemView.findViewById(R.id.image_profile_pic);
            mTxtUname = (TextView) itemView.findViewById(R.id.txt_user_name);
            mTxtOrderId = (TextView) itemView.findViewById(R.id.text_orderid);
            mTxtDate = (TextView) itemView.findViewById(R.id.text_dayndate);
            mTxtTiming = (TextView) itemView.findViewById(R.id.text_timing);
            linearLayoutMain = (LinearLayout) itemView.findViewById(R.id.linearLayoutMain);
            mTxtTotalTime = (TextView) itemView.findViewById(R.id.text_totaltime);
            mTxtTotalCost = (TextView) itemView.findViewById(R.id.text_totalcost);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            mTxtAddServicesHeading = (TextView) itemView.findViewById(R.id.text_addmore_services_heading);
            mTxtStatusIndicator = (TextView) itemView.findViewById(R.id.text_status_indicator);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            mBtnAdd = (Button) itemView.findViewById(R.id.text_add_more_services);
            mDivider = itemView.findViewById(R.id.divider4);
            mIndicator = (TextView) itemView.findViewById(R.id.indicator);

            // The listeners are set once per holder and look up the position at click time, so
            // they stay correct after the holder is recycled or moved.
            linearLayoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int positionSelected = getAdapterPosition();
                    // NO_POSITION is returned when the holder's item was removed or the layout is
                    // pending, so the click is dropped.
                    if (positionSelected == RecyclerView.NO_POSITION) return;
                    if (bookingSelectedCallBack != null && mMultipleClickHandler.singleClick()){
                        bookingSelectedCallBack.bookingSelected(mDataList.get(positionSelected));
                    }
                }
            });

            mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int positionSelected = getAdapterPosition();
                    if (positionSelected == RecyclerView.NO_POSITION) return;
                    if (bookingSelectedCallBack != null && mMultipleClickHandler.singleClick()){
                        // Status 5 is completed, where the button reads "rate"; the only other
                        // status that shows it is 7, which routes to addServices.
                        if(mDataList.get(positionSelected).getStatus() == 5)
                            bookingSelectedCallBack.rateStylist(mDataList.get(positionSelected));
                        else bookingSelectedCallBack.addServices(mDataList.get(positionSelected));
                    }
                }
            });
        }
    }

    /**
     * ViewHolder for Loader View.
     */
    class ViewHolderLoader extends RecyclerView.ViewHolder {
        /**
         * The loader layout is shown as inflated, with no binding.
         */
        ViewHolderLoader(View itemView) {
            super(itemView);
        }
    }

    /**
     * To handle the status of displayed booking.
     * @param myBookingData The selected booking data.
     * @param holder        MyBookingHolder for binding data.
     */
    private void handleStatus(MyBookingData myBookingData, MyBookingHolder holder) {
        // Holders are reused, so every optional view is reset first and each case only turns on
        // what it needs; without this, a recycled row could keep a previous booking's Rate button.
        holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
        holder.mIndicator.setVisibility(View.VISIBLE);
        holder.mDivider.setVisibility(View.GONE);
        holder.mTxtAddServicesHeading.setVisibility(View.GONE);
        holder.mBtnAdd.setVisibility(View.GONE);

        // The cast assumes the layout gives mIndicator a GradientDrawable background; any other
        // drawable throws ClassCastException here.
        GradientDrawable bgShape = (GradientDrawable)holder.mIndicator.getBackground();

        // Colour scheme: gray for 0, 12, 13 and 14; green for 1, 5, 7, 8 and 9; red for 2, 3, 4,
        // 10, 11 and 15. Any other code, such as 6, falls to default.
        switch (myBookingData.getStatus()) {
            case 0:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.gray));   //Pending
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.pending_status);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                break;

            case 1:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.green));   //Accepted
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.accepted);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                break;

            case 2:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.red));   //Cancelled_by_you
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.cancelled_by_you);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                break;

            case 3:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.red));   //Cancelled_by_stylist
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.cancelled_by_stylidt);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                break;

            case 4:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.red));   //Rejected_by_stylist
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.rejected_by_stylist);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                break;

            case 5:
                // A rating status of 0 means not yet rated; updateBookingItemForRating sets it to
                // 1, so the next bind leaves the Rate row hidden.
                if (myBookingData.getRatingStatus() == 0) {
                    holder.mDivider.setVisibility(View.VISIBLE);
                    holder.mTxtAddServicesHeading.setVisibility(View.VISIBLE);
                    holder.mTxtAddServicesHeading.setText(R.string.rate_stylist);
                    holder.mBtnAdd.setText(R.string.rate);
                    holder.mBtnAdd.setVisibility(View.VISIBLE);
                }

                bgShape.setColor(ContextCompat.getColor(mContext, R.color.green)); //Completed
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.completed);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                break;

            // The only status that shows the add-services heading and button; a tap then reaches
            // addServices.
            case 7:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.green)); //Ongoing
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.ongoing);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                holder.mDivider.setVisibility(View.VISIBLE);
                holder.mTxtAddServicesHeading.setVisibility(View.VISIBLE);
                holder.mBtnAdd.setVisibility(View.VISIBLE);
                holder.mBtnAdd.setText(mContext.getString(R.string.add));
                break;

            // Statuses 8 and 9 change only the colour and the label.
            case 8:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.green));   //Stylist_on_the_way
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.stylist_on_the_way);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                break;

            case 9:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.green)); //Stylist_at_your_door_step
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.stylist_at_doorsteps);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                break;

            // The expired label is only set if the booking is still in the list, since
            // updateBookingItem removes entries whose update reports isExpired.
            case 10:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.red));   //Expired
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.expired);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                break;

            case 11:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.red));   //Disputed
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.disputed);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                break;

            case 12:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.gray));   //Reschedule requested
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.reschedule_requested);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.gray));

                break;

            // Shows the same gray "reschedule requested" label as status 12.
            case 13:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.gray));   //Reschedule requested
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.reschedule_requested);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                break;

            case 14:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.gray));   //Pending
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.pending_status);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                break;

            case 15:
                bgShape.setColor(ContextCompat.getColor(mContext, R.color.red));
                holder.mTxtStatusIndicator.setVisibility(View.VISIBLE);
                holder.mTxtStatusIndicator.setText(R.string.not_completed);
                holder.mTxtStatusIndicator.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                break;

            // Unknown codes hide the indicator dot, the label and the action row entirely.
            default: {
                holder.mTxtStatusIndicator.setVisibility(View.GONE);
                holder.mIndicator.setVisibility(View.GONE);
                holder.mDivider.setVisibility(View.GONE);
                holder.mTxtAddServicesHeading.setVisibility(View.GONE);
                holder.mBtnAdd.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * set Linear Layout Manager to mLinearLayoutManager.
     * @param linearLayoutManager Current Linear Layout Manager of RecyclerView.
     */
    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        // Must be the same manager the RecyclerView uses, since the scroll listener reads child
        // and item counts from it.
        this.mLinearLayoutManager = linearLayoutManager;
    }

    /**
     * Add Scroll Listener to the MyBookings. And notify listener only on down scroll.
     * @param mView MyBookings RecyclerView.
     */
    public void setRecyclerView(RecyclerView mView) {
        // Each call adds a new listener to the given view.
        mView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (positive dy) are checked; upward scrolls and calls with
                // dy 0 are ignored.
                if (dy > 0) {
                    mVisibleItemCount = mLinearLayoutManager.getChildCount();
                    mTotalItemCount = mLinearLayoutManager.getItemCount();
                    mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // Example: 10 items, first visible position 4 and 6 rows on screen gives 4+6
                    // >= 10, so loading starts. The >= 0 check rules out NO_POSITION (-1) when no
                    // rows are laid out.
                    if (!isMoreLoading)
                        if ((mVisibleItemCount + mFirstVisibleItem) >= mTotalItemCount
                                && mFirstVisibleItem >= 0 && mTotalItemCount >= PAGE_SIZE) {
                            if (mOnLoadMoreListener != null) {
                                mOnLoadMoreListener.onLoadMore();
                            }
                            // The flag is set even if no listener is registered, so later scrolls
                            // stay ignored until one of the update methods resets it.
                            isMoreLoading = true;
                        }
                }
            }
        });
    }

    /**
     * Add or remove More progress item from adapter.
     * @param isProgress true will add the progress and false will remove the progress.
     */
    public void setProgressMore(final boolean isProgress) {
        // IllegalStateException and IndexOutOfBoundsException from the list or the notify calls
        // are printed and not rethrown.
        try {
            if (isProgress) {
                // A placeholder entry with only its data type set, so getItemViewType maps it to
                // LOADER.
                MyBookingData myBookingData = new MyBookingData();
                myBookingData.setDataType(LOADER);
                mDataList.add(myBookingData);
                notifyItemInserted(mDataList.size() - 1);
            } else {
                // Removes an entry only if the last one is a loader, so a call with no loader at
                // the end changes nothing.
                if (mDataList.size() > 0) {
                    if (mDataList.get(mDataList.size() - 1).getDataType() == 2) {
                        mDataList.remove(mDataList.size() - 1);
                        // After removal the size equals the removed index; e.g. 11 entries with
                        // the loader at 10, removal leaves 10 and notifies position 10.
                        notifyItemRemoved(mDataList.size());
                    }
                }
            }
        } catch (IllegalStateException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Notifies adapter about data change.
     * @param dataList List of MyBookingData objects.
     */
    public void setBookingList(List<MyBookingData> dataList) {
        // Cleared and refilled in place because mDataList is the caller's list; this also drops
        // any loader entry.
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
        // Resetting the flag lets the next end-of-list scroll trigger loading again.
        isMoreLoading = false;
    }

    /**
     * Update the adapter after load more event success.
     * @param dataList List of MyBookingData objects
     */
    public void updateBookingListOnLoadMoreSuccess(List<MyBookingData> dataList) {
        // The loader is removed first so the new page is appended after the last booking rather
        // than after the placeholder.
        setProgressMore(false);
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
        isMoreLoading = false;
    }

    /**
     * Update the adapter after load more event failed.
     */
    public void updateEventsOnLoadMoreFailure() {
        // Only the loader is removed; clearing the flag lets a later scroll retry the load.
        setProgressMore(false);
        notifyDataSetChanged();
        isMoreLoading = false;
    }

    /**
     * Update Booking Item. When there is a status change.
     * @param bookingData The MyBookingData fetched from API call.
     */
    public void updateBookingItem(MyBookingData bookingData) {

        // An explicit iterator allows removal during traversal without
        // ConcurrentModificationException.
        Iterator<MyBookingData> myBookingDataIterator = mDataList.iterator();

        while (myBookingDataIterator.hasNext()) {
            MyBookingData myBookData = myBookingDataIterator.next();
            // Entries with a null id are skipped. Every entry with a matching id is updated, not
            // only the first one.
            if(myBookData.getId() != null && myBookData.getId().equals(bookingData.getId())){
                // An expired update removes the entry; otherwise only its status is copied and the
                // other fields keep their old values.
                if (bookingData.isExpired()){
                    myBookingDataIterator.remove();
                } else {
                    myBookData.setStatus(bookingData.getStatus());
                }
            }
        }
        notifyDataSetChanged();

        // Fires whenever the list is empty afterwards, including when it was already empty before
        // the update.
        if (this.mDataList.size() == 0)
            mOnListEmptyListener.onListEmpty();
    }

    /**
     * Marks every booking with the given id as rated, so handleStatus no longer shows the Rate row
     * on the next bind.
     */
    public void updateBookingItemForRating(String bookingId){
        Iterator<MyBookingData> myBookingDataIterator = mDataList.iterator();
        while (myBookingDataIterator.hasNext()) {
            MyBookingData myBookData = myBookingDataIterator.next();
            if(myBookData.getId() != null && myBookData.getId().equals(bookingId)){
                myBookData.setRatingStatus(1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clear all items. In the list.
     */
    public void clearList() {
        // Empties the shared backing list, including any loader entry; any NullPointerException is
        // printed and not rethrown.
        try {
            mDataList.clear();
            notifyDataSetChanged();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
