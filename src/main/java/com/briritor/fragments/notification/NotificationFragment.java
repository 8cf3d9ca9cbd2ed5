/*
 * Shows a paged list of notifications in a RecyclerView. onCreateView builds the adapter and
 * presenter and registers on the EventBus, then onViewCreated requests page 1; results come back
 * through the View callbacks. mPageNumber is the shared state: it is raised before a load-more,
 * lowered again when a later page fails or comes back empty, and reset to 1 on swipe-refresh or
 * push events. Errors on page 1 clear the list and show the message text view, while errors on
 * later pages tell the adapter that its load-more failed.
 */
package com.briritor.fragments.notification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.activities.DetailsActivity;
import com.briritor.adapters.NotificationListingAdapter;
import com.briritor.api.model.notification.NotificationItem;
import com.briritor.api.model.notification.NotificationResponse;
import com.briritor.databinding.FragmentNotificationListingBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.mybookings.callback.OnLoadMoreListener;
import com.briritor.pojo.BookingPushNotification;
import com.briritor.pojo.Refresh;
import com.briritor.pojo.mybookingsummary.InfoPushNotification;
import com.briritor.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationFragment extends BaseFragment implements OnLoadMoreListener,
        NotificationContract.View, SwipeRefreshLayout.OnRefreshListener, OnNotificationClickListener {

    private FragmentNotificationListingBinding mFragmentNotificationListingBinding;
    private NotificationListingAdapter mNotificationListingAdapter;
    private List<NotificationItem> mNotificationItemList = new ArrayList<>();
    public NotificationPresenterImp mNotificationPresenterImp;
    /**
     * The 1-based page most recently requested; its string form is sent to the server, and the
     * error and result handlers read it to tell a first load from a load-more.
     */
    private int mPageNumber = 1;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {

        mFragmentNotificationListingBinding = DataBindingUtil.inflate(inflater
                , R.layout.fragment_notification_listing, container, false);

        setUpRecyclerView();

        // Must exist before onViewCreated, which sends the first request through it; its
        // constructor also creates the model.
        mNotificationPresenterImp=new NotificationPresenterImp(this);

        mFragmentNotificationListingBinding.swiperefreshlayout.setOnRefreshListener(this);
        mFragmentNotificationListingBinding.txtNoNotification.setVisibility(android.view.View.GONE);
        // Paired with unregister in onDestroyView; the @Subscribe methods below reload the list
        // when push or Refresh events are posted.
        EventBus.getDefault().register(this);
        return mFragmentNotificationListingBinding.getRoot();
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNotificationPresenterImp.getNotificationListing(String.valueOf(mPageNumber),true);
    }

    private void setUpRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mFragmentNotificationListingBinding.recyclerNotificationListing.setLayoutManager
                (mLinearLayoutManager);
        // The fragment implements both OnLoadMoreListener and OnNotificationClickListener and
        // fills both listener arguments.
        mNotificationListingAdapter = new NotificationListingAdapter(mNotificationItemList,
                getContext(), this, this);
        mNotificationListingAdapter.setLinearLayoutManager(mLinearLayoutManager);
        mNotificationListingAdapter.
                setRecyclerView(mFragmentNotificationListingBinding.recyclerNotificationListing);

        mFragmentNotificationListingBinding.recyclerNotificationListing
                .setAdapter(mNotificationListingAdapter);
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void hideProgressDialog() {
        // Also stops the swipe-refresh spinner, because refresh loads end through this same call.
        mFragmentNotificationListingBinding.swiperefreshlayout.setRefreshing(false);
        hideProgress();
    }

    @Override
    public void onServerError() {
        // A failed first page clears the list and shows the error text. A failed later page rolls
        // the counter back so the next load-more retries it: a failure on page 3 leaves
        // mPageNumber at 2.
        if (mPageNumber==1){
            showErrorView(getString(R.string.failed_toconnnect_server_text));
        }else {
            mPageNumber--;
            mNotificationListingAdapter.updateNotificationListOnLoadMoreFailure();
        }
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // Same page rule as onServerError; negativeAlert is not used here.
        if (mPageNumber==1){
            showErrorView(message);
        }else {
            mPageNumber--;
            mNotificationListingAdapter.updateNotificationListOnLoadMoreFailure();
        }
    }

    @Override
    public void onNotificationDeleted(String message) {
        // Shows the server's message, then tells the adapter the delete was confirmed.
        Utils.getInstance().showSnackbar(mContent, message);
        mNotificationListingAdapter.onNotificationDeletedFromServer();
    }

    @Override
    public void onRefresh() {
        // The page resets before the network check, so an offline refresh still leaves the counter
        // at 1 and shows the no-internet text over an emptied list.
        mPageNumber = 1;
        if (Utils.getInstance().isNetworkAvailable(getContext())) {
            mNotificationPresenterImp.getNotificationListing(String.valueOf(mPageNumber),true);
        }
        else
            showErrorView(getString(R.string.no_internet_message));
    }

    @Override
    public void onNotificationListReceived(NotificationResponse notificationResponse) {
        hideErrorView();
        try{
            // The badge count is saved under "notification_count" before the items are read, so it
            // is stored even when the list is empty.
            Utils.getInstance().saveValue("notification_count",notificationResponse.getBadge_count(),getContext());
            List<NotificationItem> notificationItems = notificationResponse.getData();

            // Four cases. Page 1 with items replaces the list, and a later page with items
            // appends. A later page with no items rolls back the counter (an empty page 4 leaves
            // 3) but still reports success with the empty list. An empty page 1 shows the
            // no-notifications message.
            if (notificationItems.size()>0 && mPageNumber==1){
                mNotificationListingAdapter.setNotificationList(notificationItems);

            }else if (notificationItems.size()>0 && mPageNumber>1){
                mNotificationListingAdapter.updateNotificationListOnLoadMoreSuccess(notificationItems);

            }else if (mPageNumber>1) {
                mPageNumber--;
                mNotificationListingAdapter.updateNotificationListOnLoadMoreSuccess(notificationItems);
            }else {
                showErrorView(getString(R.string.no_notification_found));
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            if (mPageNumber>1){
                mPageNumber--;
                mNotificationListingAdapter.updateNotificationListOnLoadMoreFailure();
            }
        }
    }

    @Override
    public void onNotificationClick(NotificationItem notificationItem) {
        // Any type whose string form starts with "1" closes this screen instead of opening
        // details; for example, types 1, 12 and 150 all match.
        if(String.valueOf(notificationItem.getType()).startsWith("1")){
            getActivity().onBackPressed();
            return;
        }
        // Every other type opens DetailsActivity, passing the booking id and booking type along
        // with the fixed "fragment" extra.
        Intent resultIntent=new Intent(getContext(), DetailsActivity.class);
        resultIntent.putExtra("fragment",12);
        resultIntent.putExtra("parcel_key",notificationItem.getBookingId());
        resultIntent.putExtra("fromfragment",notificationItem.getBookingType());
        startActivity(resultIntent);
        // Applies the custom enter and exit animations to the activity just started.
        getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    @Override
    public void onLoadMore() {
        loadMoreNotifications();
    }

    private void loadMoreNotifications() {
        // Offline, the page is left unchanged, but showErrorView empties the whole list.
        if (!Utils.getInstance().isNetworkAvailable(getContext()))
            showErrorView(getString(R.string.no_internet_message));
        else {
            // The counter is raised before the request, so the result and error handlers see the
            // page being loaded. The dialog is off (false), and the adapter is told a load is in
            // progress instead.
            mPageNumber++;
            mNotificationListingAdapter.setProgressMore(true);
            mNotificationPresenterImp.getNotificationListing(String.valueOf(mPageNumber),false);
        }
    }

    /**
     * Clears the adapter, so the message replaces any notifications already shown.
     */
    private void showErrorView(String message){
        mFragmentNotificationListingBinding.swiperefreshlayout.setRefreshing(false);
        mNotificationListingAdapter.clearList();
        mFragmentNotificationListingBinding.txtNoNotification.setText(message);
        mFragmentNotificationListingBinding.txtNoNotification.setVisibility(android.view.View.VISIBLE);
    }

    private void hideErrorView(){
        mFragmentNotificationListingBinding.swiperefreshlayout.setRefreshing(false);
        mFragmentNotificationListingBinding.txtNoNotification.setVisibility(android.view.View.GONE);
    }

    /**
     * A push event reloads the list from page 1 through the swipe-refresh path, including its
     * network check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNotificationReceived(InfoPushNotification infoPushNotification) {
        this.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookingNotificationReceived(BookingPushNotification bookingPushNotification) {
        this.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Refresh refresh){
        mPageNumber=1;
        this.onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and detaching the presenter keep late EventBus events and network
        // callbacks from reaching the destroyed view.
        EventBus.getDefault().unregister(this);
        mNotificationPresenterImp.onDestroyView();
    }
}
