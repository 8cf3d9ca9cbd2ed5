/*
 * Shows the user's bookings in a paged list, split by tabs into booking types, with a search box,
 * a multi-day calendar filter and pull to refresh. Every load goes through fetchMyBooking or
 * loadMoreBookings, which build a request from the tab type, page number, cut search text and UTC
 * date strings and give it to the presenter. The presenter answers through onSuccess,
 * onServerError and showAlert. mPageCount is the shared paging state: anything that restarts the
 * list sets it to 1, load-more raises it before asking, and a failure or an empty later page
 * lowers it again. Row taps open DetailsActivity, and its results or EventBus posts update single
 * rows or reload the list.
 */
package com.briritor.fragments.mybookings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.briritor.R;
import com.briritor.activities.DetailsActivity;
import com.briritor.adapters.MyBookingsAdapter;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.model.mybookings.MyBookingResponse;
import com.briritor.databinding.FragmentMyBookingsBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.mybookings.callback.OnListEmptyListener;
import com.briritor.fragments.mybookings.callback.OnLoadMoreListener;
import com.briritor.pojo.BookingPushNotification;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.DayViewDecor;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBookingsFragment extends BaseFragment implements IMyBookingContract.View,
        OnLoadMoreListener, BookingSelectedCallBack, SwipeRefreshLayout.OnRefreshListener, TextWatcher,
        OnListEmptyListener, TabLayout.OnTabSelectedListener {

    private FragmentMyBookingsBinding mBinding;
    private List<MyBookingData> mMyBookingsList; // List containing booking data
    private int mBookingType = 1; // selected tab position + 1, default first tab
    private int mPageCount = 1; // current page for pagination
    private MyBookingsAdapter mMyBookingsAdapter;
    private MyBookingPresenterImp myBookingPresenterImp;
    private List<String> mFilterDateList = new ArrayList<>();//Date filter
    /**
     * Days marked in the calendar the last time its OK button was pressed, used to re-mark them
     * when the dialog opens again; null means none are marked.
     */
    private List<CalendarDay> selectedDates;//Date filter

    public MyBookingsFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before init, and both must exist before the first fetch, because
        // the request reads the search box and the replies touch the adapter and spinners.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_my_bookings, container, false));
        init();
        mBinding.editSearchBox.addTextChangedListener(this);

        // initialize presenter
        mMyBookingsList = new ArrayList<>();
        myBookingPresenterImp = new MyBookingPresenterImp(this);
        // The first load shows the blocking progress, unlike the refresh, search and load-more
        // paths, which pass false.
        fetchMyBooking(true);
        mBinding.setClickEvent(new ClickHandler());

        // Register event bus
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onRefresh() {

        try {
            // Offline, the swipe spinner is stopped here because no request will run to stop it. A
            // NullPointerException from any step is printed and swallowed.
            if (Utils.getInstance().isNetworkAvailable(getActivity())) {
                mPageCount = 1;
                fetchMyBooking(false);
            } else {
                mBinding.swiperefreshlayout.setRefreshing(false);
                clearEventsDataAndRefreshList();
                showInfoText(getString(R.string.no_internet_message));

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void hideProgressDialog() {
        // The presenter calls this on every outcome, so the search spinner, the swipe spinner and
        // the base progress are all reset, whichever of them the fetch started.
        mBinding.progressbarsearch.setVisibility(View.GONE);
        mBinding.swiperefreshlayout.setRefreshing(false);
        hideProgress();
    }

    @Override
    public void onServerError() {
        // A failure on page 1 empties the list and shows the message. On a later page the loaded
        // rows stay, the page count steps back and the adapter undoes its load-more state.
        if (mPageCount == 1) {
            mBinding.swiperefreshlayout.setRefreshing(false);
            clearEventsDataAndRefreshList();
            showInfoText(getString(R.string.failed_toconnnect_server_text));
        } else {
            mPageCount--;
            mMyBookingsAdapter.updateEventsOnLoadMoreFailure();
        }
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // Follows the same page rules as onServerError, but shows the API's own message in place
        // of the generic server text.
        if (mPageCount == 1) {
            mBinding.swiperefreshlayout.setRefreshing(false);
            clearEventsDataAndRefreshList();
            showInfoText(message);
        } else {
            mPageCount--;
            mMyBookingsAdapter.updateEventsOnLoadMoreFailure();
        }
    }

    @Override
    public void onSuccess(MyBookingResponse myBookingResponse) {

        hideInfoText();
        mBinding.swiperefreshlayout.setRefreshing(false);
        try {
            // The cases go by page and size. Page 1 with rows replaces the list; a later page with
            // rows appends. An empty later page steps back, so an empty page 3 returns the count
            // to 2 and the next scroll asks for page 3 again, while the adapter still gets the
            // empty list to finish its load-more state. An empty page 1 shows the no-bookings
            // text. A null body or data list is caught and leaves the list as it was.
            List<MyBookingData> bookingList = myBookingResponse.getData();
            if (bookingList.size() > 0 && mPageCount == 1) {
                mMyBookingsAdapter.setBookingList(bookingList);
            } else if (bookingList.size() > 0 && mPageCount > 1) {
                mMyBookingsAdapter.updateBookingListOnLoadMoreSuccess(bookingList);
            } else if (mPageCount > 1) {
                mPageCount--;
                mMyBookingsAdapter.updateBookingListOnLoadMoreSuccess(bookingList);
            } else {
                clearEventsDataAndRefreshList();
                showInfoText(getString(R.string.no_booking_found));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A method to handle booking click
     *
     * @param myBookingData contains booking data
     */
    @Override
    public void bookingSelected(final MyBookingData myBookingData) {

        // The current booking type travels as fromfragment. Request code 140 makes
        // onActivityResult reload page 1 when the details screen returns RESULT_OK.
        if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerViewBookings)) {
            Utils.getInstance().hideKeyboard(getContext());
            Intent intent = new Intent(getContext(), DetailsActivity.class);
            intent.putExtra("fragment", 12);
            intent.putExtra("parcel_key", myBookingData.getId());
            intent.putExtra("fromfragment", mBookingType);
            startActivityForResult(intent, 140);
            getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

        }

    }

    @Override
    public void addServices(MyBookingData myBookingData) {

        Utils.getInstance().hideKeyboard(getContext());
        // This is started without a result, so coming back from it never reloads the list; the
        // keyboard is hidden even when offline.
        if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerViewBookings)) {

            Intent intent = new Intent(getContext(), DetailsActivity.class);
            intent.putExtra("fragment", 13);
            intent.putExtra("parcel_key", myBookingData.getId());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

        }
    }

    @Override
    public void rateStylist(MyBookingData myBookingData) {

        if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerViewBookings)) {

            Intent intent = new Intent(getContext(), DetailsActivity.class);
            intent.putExtra("fragment", 14);
            // The stylist's id goes as parcel_key and the booking's id separately. On RESULT_OK,
            // onActivityResult reads parcel_key from the returned data as the id of the row to
            // update.
            intent.putExtra("parcel_key", myBookingData.getStylistId().getId());
            intent.putExtra("booking_id", myBookingData.getId());
            startActivityForResult(intent, 14);
            getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
    }

    @Override
    public void onLoadMore() {
        loadMoreBookings();
    }

    @Override
    public void onListEmpty() {
        // Raised by the adapter when its list runs out of rows, and shows the same message as an
        // empty first page.
        clearEventsDataAndRefreshList();
        showInfoText(getString(R.string.no_booking_found));
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only the page and the type are reset, so the current search text and the date filter
        // carry over to the new tab.
        mPageCount = 1;
        mBinding.swiperefreshlayout.setRefreshing(false);
        // Tab positions start at 0, so the third tab asks for type 3.
        mBookingType = tab.getPosition() + 1;
        fetchMyBooking(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every edit that adds or removes text starts a page-1 search, and the presenter cancels
        // the previous one. Clearing the box to empty therefore reloads the unfiltered list.
        if (charSequence.length() > 0 || before > 0) {
            mPageCount = 1;
            fetchMyBooking(false);
            mBinding.progressbarsearch.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    private void clearEventsDataAndRefreshList() {
        try {
            // The catch covers a RecyclerView with no adapter set, in which case only the
            // fragment's list is cleared.
            mMyBookingsList.clear();
            ((MyBookingsAdapter) mBinding.recyclerViewBookings.getAdapter()).clearList();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * A method to show informative message
     *
     * @param message Text to be shown
     */
    private void showInfoText(String message) {
        // The search spinner is hidden here too, because offline paths call this without any
        // response arriving to hide it.
        mBinding.progressbarsearch.setVisibility(View.GONE);
        mBinding.txtInfo.setVisibility(View.VISIBLE);
        mBinding.txtInfo.setText(message);
        mBinding.txtRefresh.setVisibility(View.VISIBLE);
    }

    /*
        * A method to hide informative message
        * */
    private void hideInfoText() {
        mBinding.txtInfo.setVisibility(View.GONE);
        mBinding.txtRefresh.setVisibility(View.GONE);
    }


    private void init() {
        hideInfoText();

        // The fragment serves as the tab, refresh, load-more, booking-callback and empty-list
        // listener, so those events all come back to its own methods.
        mBinding.tabLayout.addOnTabSelectedListener(this);
        mBinding.swiperefreshlayout.setOnRefreshListener(this);
        mMyBookingsList = new ArrayList<>();
        // The layout manager and RecyclerView are also handed to the adapter, which raises
        // onLoadMore through this fragment.
        mMyBookingsAdapter = new MyBookingsAdapter(getContext(), mMyBookingsList, this, this, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerViewBookings.setLayoutManager(mLayoutManager);
        mMyBookingsAdapter.setLinearLayoutManager(mLayoutManager);
        mMyBookingsAdapter.setRecyclerView(mBinding.recyclerViewBookings);
        mBinding.recyclerViewBookings.setAdapter(mMyBookingsAdapter);

    }

    /**
     * Fetch myBooking list from API
     */
    private void fetchMyBooking(boolean showProgressBar) {

        // Offline, the list is cleared and no request is made, so no progress is shown and
        // mPageCount is left unchanged.
        if (!Utils.getInstance().isNetworkAvailable(getContext())) {
            clearEventsDataAndRefreshList();
            showInfoText(getString(R.string.no_internet_message));
        } else {
            // The request carries the current type, the page, the search text with outer spaces
            // cut, and the UTC date strings. For example, the second tab, page 1 and the text "
            // abc " give type 2, page 1 and "abc".
            myBookingPresenterImp.getBooking(new MyBookingRequest(mBookingType, mPageCount, mBinding.editSearchBox.getText().toString().trim(),
                    mFilterDateList), showProgressBar);
        }
    }

    /**
     * A method to load more bookings on reach bottom
     */
    private void loadMoreBookings() {
        if (!Utils.getInstance().isNetworkAvailable(getContext())) {
            clearEventsDataAndRefreshList();
            mBinding.swiperefreshlayout.setRefreshing(false);
            showInfoText(getString(R.string.no_internet_message));
        } else {
            // The page is raised before the request, so every failure path must lower it again.
            // The adapter's load-more indicator is switched on here and cleared by its success or
            // failure update.
            mPageCount++;
            mMyBookingsAdapter.setProgressMore(true);
            myBookingPresenterImp.getBooking(new MyBookingRequest(mBookingType, mPageCount,
                    mBinding.editSearchBox.getText().toString().trim(), mFilterDateList), false);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A booking-detail result reloads from page 1 with progress, dropping any pages loaded
        // past the first.
        if (requestCode == 140 && resultCode == Activity.RESULT_OK) {

            //From booking detail page
            mPageCount = 1;
            mBinding.swiperefreshlayout.setRefreshing(false);
            fetchMyBooking(true);

        } else if (requestCode == 14 && resultCode == Activity.RESULT_OK) {

            //From rate stylist page
            String bookingId = data.getStringExtra("parcel_key");
            // Only the rated row is updated in place, so the scroll position and the loaded pages
            // are kept.
            mMyBookingsAdapter.updateBookingItemForRating(bookingId);

        }

    }

    /*
    * Handle event bus
    * Update the booking in the list
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookingUpdated(MyBookingData myBookingData) {
        // Runs on the main thread because of ThreadMode.MAIN, and receives every MyBookingData
        // posted while the view is registered, between onCreateView and onDestroyView.
        mMyBookingsAdapter.updateBookingItem(myBookingData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNotificationReceived(BookingPushNotification pushNotification) {
        // Reuses the pull-to-refresh path, so a push notification reloads page 1 without the
        // blocking progress, or shows the offline message.
        onRefresh();
    }

    /**
     * Inner Click handler class
     */


    public class ClickHandler {


        public void onRefreshClicked(View view) {
            // Fetches with the page count as it stands, keeping the current type, search text and
            // dates.
            fetchMyBooking(true);

        }

        public void crossClicked(View view) {
            // This only acts when the box had text. setText("") reaches onTextChanged, which
            // fetches; the explicit reload follows and the presenter cancels the earlier one.
            if (!TextUtils.isEmpty(mBinding.editSearchBox.getText().toString().trim())) {
                mBinding.editSearchBox.setText("");
                mPageCount = 1;
                fetchMyBooking(false);
                Utils.getInstance().hideKeyboard(getContext());
            }
        }

        public void resetFilters(View view) {

            // Clearing non-empty text also fetches through onTextChanged; the fetch below
            // supersedes it. Nulling selectedDates makes the calendar open with no days marked.
            mBinding.editSearchBox.setText(null);
            mFilterDateList.clear();
            selectedDates = null;
            fetchMyBooking(true);
        }

        public void filterByCalendar(View view) {
            // Offline, the dialog is not opened, and the filter and list stay as they were.
            if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerViewBookings)) {
                calendarFilter(getContext());
            }
        }
    }

    public void calendarFilter(Context context) {

        final Dialog stylistDialog = new Dialog(context);
        // requestFeature has to run before setContentView, because Android rejects window features
        // once content has been added.
        stylistDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        stylistDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        stylistDialog.setContentView(R.layout.dialog_calendar_filter);

        final MaterialCalendarView calendarView = (MaterialCalendarView) stylistDialog.findViewById(R.id.calenderView);
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_OTHER_MONTHS);
        calendarView.setArrowColor(ContextCompat.getColor(getContext(), R.color.yellow_dark));
        // Multiple selection lets several separate days be chosen; the backend receives each as
        // its own string.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);

        MaterialCalendarView.StateBuilder stateBuilder = calendarView.state().edit();
        calendarView.addDecorator(new DayViewDecor(Color.GREEN, CalendarDay.today()));
        stateBuilder.setCalendarDisplayMode(CalendarMode.MONTHS).commit();

        // Re-marking the saved days makes the dialog reopen with the filter that is in effect,
        // until resetFilters clears it.
        if (selectedDates != null) {
            for (CalendarDay calendarDay : selectedDates) {
                calendarView.setDateSelected(calendarDay, true);
            }
        }

        Button btn_filter = (Button) stylistDialog.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) stylistDialog.findViewById(R.id.btn_cancel);

        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                stylistDialog.dismiss();
                // Dismissing first closes the dialog even when no days are picked. In that case
                // the date list is cleared without a fetch, so the shown bookings stay filtered
                // until the next load.
                selectedDates = calendarView.getSelectedDates();
                mFilterDateList.clear();
                for (CalendarDay calendarDay : selectedDates) {
                    // Each day's date is local midnight formatted in UTC. For example, in a zone
                    // five hours ahead of UTC, midnight becomes 19:00 on the day before.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String utctime = simpleDateFormat.format(calendarDay.getDate());
                    mFilterDateList.add(utctime);
                }
                if (mFilterDateList.size() > 0)
                    applyFilterByDateSelected();
            }
        });

        // if button is clicked, close the custom dialog
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stylistDialog.dismiss();
            }
        });

        stylistDialog.show();


    }

    private void applyFilterByDateSelected() {
        // A new filter must restart paging, or the first request would ask for a later page of the
        // filtered results.
        mPageCount = 1;
        fetchMyBooking(true);
    }

    /*
    * Detach the view from the presenter so that callbacks of pending API requests
    * do not touch the destroyed view
    * */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with the register in onCreateView; EventBus rejects a second
        // registration of the same subscriber, so a recreated view needs this.
        EventBus.getDefault().unregister(this);
        myBookingPresenterImp.onDestroyView();
    }


}
