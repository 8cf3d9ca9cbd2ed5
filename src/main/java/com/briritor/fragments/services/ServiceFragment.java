/*
 * Lists services fetched through ServicesPresenterImp and turns the picked quantities into two
 * price totals. onCreateView builds the binding, the adapter over mServices and the presenter, and
 * onViewCreated starts the first fetch. The presenter calls back onGetService, onError or
 * onServerError, each of which updates the info text and the list. Each time the list reports the
 * picks, onListFragmentInteraction recomputes the totals and stores them, with the rates, in the
 * Data singleton. The booking buttons then go through checkUserLogin, which needs picked time
 * above zero and a logged-in flag.
 */
package com.briritor.fragments.services;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.activities.DetailsActivity;
import com.briritor.activities.LoginSignUpActivity;
import com.briritor.adapters.ServicesAdapter;
import com.briritor.api.model.services.GetServiceResponse;
import com.briritor.api.model.services.Service;
import com.briritor.databinding.FragmentServiceListBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements OnListFragmentInteractionListener, IServicesContract.View, SwipeRefreshLayout.OnRefreshListener {
    private FragmentServiceListBinding mBinding;
    private ServicesAdapter mServicesAdapter;
    /**
     * Sum of quantity times time over picked services. Zero means nothing is picked, and
     * checkUserLogin then shows the pick-service alert.
     */
    private long totalTimeOfSelectedServices;
    private MultipleClickHandler mMultipleClickHandler;
    private ServicesPresenterImp servicesPresenterImp;
    /**
     * The list handed to the adapter. After onCreateView it is only cleared and refilled in place,
     * so notifyDataSetChanged reaches the same instance the adapter holds.
     */
    private List<Service> mServices;
    private List<Service> mSelectedServices;
    /**
     * Set by ClickHandler just before checkUserLogin. It picks the DetailsActivity fragment extra:
     * 11 when true, 6 through bookLater when false.
     */
    private boolean isBookNow;

    /**
     * Percentage taken from the server response and added on top of the subtotal for the book-now
     * total.
     */
    private int mBookNowCommission;
    /**
     * Copied from each response into Data; nothing else in this class reads it.
     */
    private float mTransportationFee;
    private float mGatewayPercent;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ServiceFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is made from the inflated view, and every later call in this method uses
        // mBinding, so binding must come first.
        View view = inflater.inflate(R.layout.fragment_service_list, container, false);
        mBinding = DataBindingUtil.bind(view);

        hideInfoText();
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        mBinding.setClickEvent(new ClickHandler());
        mBinding.swiperefreshlayout.setOnRefreshListener(this);
        // The presenter holds this fragment as its view until onDestroyView releases it.
        servicesPresenterImp = new ServicesPresenterImp(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.divider_services));
        mBinding.listServices.addItemDecoration(dividerItemDecoration);
        mBinding.listServices.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty and is filled later by onGetService.
        mServices = new ArrayList<>();
        mServicesAdapter = new ServicesAdapter(getActivity(), mServices, this);
        mBinding.listServices.setAdapter(mServicesAdapter);

        return mBinding.getRoot();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Load services after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The network check runs when the delayed task fires, not when it is posted. With
                // no connection, showInfoText also empties the list.
                if (Utils.getInstance().isNetworkAvailable(getContext())) {
                    showProgressWithText();
                    servicesPresenterImp.getService();
                } else
                    showInfoText(getString(R.string.no_internet_message));
            }
        }, 300);
    }

    @Override
    public void onServiceDescClicked(Service item) {
        Utils.getInstance().createServiceDescAlert(getContext(), item.getName().trim(), item.getDescription().trim());
    }

    /**
     * Recomputes everything from the full list on each call. Example: quantity 2 at price 99.5 and
     * quantity 1 at 40 give a subtotal of 239. With commission 10 the charge is 23.9, so the later
     * total is 239 and the now total is round(262.9), which is 263. With times 30 and 20 the total
     * time is 2*30+20, which is 80.
     */
    @Override
    public void onListFragmentInteraction(List<Service> item) {
        float mPrice = 0;
        int lPrice = 0;
        int nPrice = 0;

        try {
            // Created once and cleared on each call, so it holds only the current picks. The same
            // instance is passed to Data below.
            if (mSelectedServices == null)
                this.mSelectedServices = new ArrayList<>();

            mSelectedServices.clear();
            totalTimeOfSelectedServices = 0;

            for (Service modalRowservicesData : item) {
                // Rows with quantity 0 add neither price nor time and are not kept as selected.
                if (modalRowservicesData.getQuantity() != 0) {
                    mPrice += modalRowservicesData.getQuantity() * modalRowservicesData.getPrice();
                    totalTimeOfSelectedServices += modalRowservicesData.getQuantity() * modalRowservicesData.getTime();
                    mSelectedServices.add(modalRowservicesData);
                }
            }
            // With no priced picks both totals stay 0. Math.round on a float yields an int.
            if (mPrice > 0) {
                lPrice = Math.round(mPrice);
                // The commission is treated as a whole-number percentage of the float subtotal, so
                // no integer division takes place.
                float mBookNowCharge = (mPrice * mBookNowCommission) / 100;
                nPrice = Math.round(mPrice + mBookNowCharge);
            }

            // The rates stored here are the ones saved by the latest onGetService.
            Data.getInstance().setFinalTotalPrice(lPrice);
            Data.getInstance().setFinalTotalPriceNow(nPrice);
            Data.getInstance().setLannoTixPercentage(mGatewayPercent);
            Data.getInstance().setBookingCommission(mBookNowCommission);

            // Both labels share the same prefix string followed by a space and the amount, for
            // example the prefix plus " 263".
            String priceL = getString(R.string.price_only);
            String priceN = priceL;
            priceL += " " + lPrice;
            priceN += " " + nPrice;

            Data.getInstance().setSelectedServices(mSelectedServices);
            final String finalPriceL = priceL;
            final String finalPriceN = priceN;

            mBinding.txtTotalPriceLater.setText(finalPriceL);
            mBinding.txtTotalPriceNow.setText(finalPriceN);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }


    /**
     * Swipe-to-refresh path. It shows no progress text; the spinner is stopped by hideInfoText or
     * showInfoText when a result or error arrives.
     */
    @Override
    public void onRefresh() {
        if (Utils.getInstance().isNetworkAvailable(getContext())) {
            servicesPresenterImp.getService();
        } else
            showInfoText(getString(R.string.no_internet_message));
    }

    /**
     * Called on a network or processing failure of the request. It ends loading and shows the
     * connection failure text, which also empties the list.
     */
    @Override
    public void onServerError() {
        hideProgressWithText();
        hideStylistDialog();
        showInfoText(getString(R.string.failed_toconnnect_server_text));
    }

    @Override
    public void showAlert(String message, boolean isSuccess) {

    }

    @Override
    public void onGetService(GetServiceResponse data) {
        hideInfoText();
        hideProgressWithText();
        // Displayed totals go back to 0 whenever a fresh list arrives, and so does the picked time
        // that the booking buttons check: the fresh list has nothing picked.
        resetAmount();
        totalTimeOfSelectedServices = 0;

        mTransportationFee = data.getTransportationFee();
        Data.getInstance().setmTransportationFee(mTransportationFee);

        // The commission and gateway rates are only kept in fields here. They reach Data on the
        // next selection change.
        mBookNowCommission = data.getBooknowCommission();
        mGatewayPercent = data.getGatewayPercent();
        // Refilled in place so the adapter's list reference stays valid.
        mServices.clear();
        mServices.addAll(data.getData());
        mServicesAdapter.notifyDataSetChanged();

    }

    @Override
    public void onError(String reason) {
        hideProgressWithText();
        hideStylistDialog();
        showInfoText(reason);
    }


    /**
     * Set on the binding in onCreateView. schedule and findAvailable differ only in the isBookNow
     * value they set before checkUserLogin.
     */
    public class ClickHandler {
        public void schedule(View view) {
            if (Utils.getInstance().isNetworkAvailable(view)) {
                isBookNow = false;
                checkUserLogin();
            }
        }

        public void findAvailable(View view) {
            if (Utils.getInstance().isNetworkAvailable(view)) {
                isBookNow = true;
                checkUserLogin();
            }
        }

        public void onRefreshClicked(View view) {
            // Returns early when singleClick() reports false, so no fetch starts and nothing
            // changes on screen.
            if (!mMultipleClickHandler.singleClick())
                return;
            if (Utils.getInstance().isNetworkAvailable(getContext())) {
                showProgressWithText();
                hideInfoText();
                servicesPresenterImp.getService();
            } else
                showInfoText(getString(R.string.no_internet_message));

        }


    }

    /**
     * The host activity starts DetailsActivity for a result with request code 110, so the result
     * goes to the activity rather than to this fragment.
     */
    private void bookLater() {
        hideProgressWithText();
        Intent i = new Intent(getContext(), DetailsActivity.class);
        i.putExtra("fragment", 6);
        getActivity().startActivityForResult(i, 110);
        getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }


    /**
     * Checks run in order: the click guard, then picked time, then the stored is_logged_in flag,
     * which reads false when unset. A logged-in user goes to the book-now or book-later screen,
     * and anyone else goes to the login screen. When nothing is picked, an alert is shown whose OK
     * does nothing further.
     */
    private void checkUserLogin() {
        if (mMultipleClickHandler.singleClick()) {
            if (totalTimeOfSelectedServices > 0) {
                boolean isLoggedIn = Utils.getInstance().getValue("is_logged_in",
                        false,
                        getContext());
                if (isLoggedIn) {
                    if (isBookNow) {
                        Intent i = new Intent(getContext(), DetailsActivity.class);
                        i.putExtra("fragment", 11);
                        getActivity().startActivityForResult(i, 110);
                        getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

                    } else {
                        bookLater();
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginSignUpActivity.class);
                    // REORDER_TO_FRONT brings an existing LoginSignUpActivity in the task to the
                    // front instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                }
            } else {

                Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.pick_service), getContext(), new OnOkClickListener() {
                    @Override
                    public void onOkClicked() {

                    }
                });
            }
        }
    }

    /**
     * Resets only the displayed totals; the values in Data are left as they were.
     */
    private void resetAmount() {
        mBinding.txtTotalPriceLater.setText(getString(R.string.price_only) + " 0");
        mBinding.txtTotalPriceNow.setText(getString(R.string.price_only) + " 0");
    }


    /**
     * Clears the presenter's view so a response arriving after this point is dropped instead of
     * touching the destroyed binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        servicesPresenterImp.onDestroyView();
    }

    /**
     * Shows info text and hide list.
     */
    private void showInfoText(String message) {

        // The list is emptied so the message never shows above stale rows.
        mServices.clear();
        mServicesAdapter.notifyDataSetChanged();
        mBinding.swiperefreshlayout.setRefreshing(false);

        mBinding.txtInfo.setVisibility(View.VISIBLE);
        mBinding.txtInfo.setText(message);
        mBinding.txtRefresh.setVisibility(View.VISIBLE);

    }

    /**
     * hide info text.
     */
    private void hideInfoText() {
        mBinding.swiperefreshlayout.setRefreshing(false);
        mBinding.txtInfo.setVisibility(View.GONE);
        mBinding.txtRefresh.setVisibility(View.GONE);
    }
}
