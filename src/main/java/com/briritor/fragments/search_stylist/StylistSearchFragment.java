/*
 * Shows one set of stylists on a map page and a list page, and narrows that set by a typed name or
 * a chosen filter. The unfiltered set comes in through the fragment arguments, and the pager
 * holding both child fragments is built shortly after the view is created. Each text change or
 * filter click cancels the previous background search, runs a new one over the held set, and
 * pushes the result to both children. Book events arrive over the event bus between onStart and
 * onStop. They either open a booking summary or, when a reschedule request was passed in, send
 * that request to the presenter.
 */
package com.briritor.fragments.search_stylist;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.StylistFilterAdapter;
import com.briritor.adapters.StylistPagerAdapter;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.api.model.stylists.StylistResponse;
import com.briritor.databinding.FragmentStylistSearchBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.booking.BookingLaterSummaryFragment;
import com.briritor.fragments.search_stylist.callbacks.OnStylistFilterSelected;
import com.briritor.pojo.StylistFilterItem;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StylistSearchFragment extends BaseFragment implements StylistListContract.View,
        TabLayout.OnTabSelectedListener, View.OnTouchListener, TextWatcher, OnStylistFilterSelected {


    private FragmentStylistSearchBinding mFragmentStylistSearchBinding;
    private StylistPresenterImpl mStylistPresenter;
    /**
     * The full, unfiltered set. Searches copy its data into a new list, so sorting never reorders
     * it. If it is null, every search returns an empty list.
     */
    private StylistResponse mStylistResponse;
    private StylistListFragment mStylistListFragment;
    private StylistMapFragment mStylistMapFragment;
    private List<StylistFilterItem> mStylistFilterItems;
    /**
     * Runs the delayed pager build. onDestroyView removes the pending callback so the build cannot
     * run after the view is gone.
     */
    private Handler mHandler = new Handler();
    /**
     * The latest search task, kept so the next search can cancel it and a stale result cannot
     * overwrite a newer one.
     */
    private SearchLocalData mSearchLocalData;
    private MultipleClickHandler mMultipleClickHandler;
    /**
     * When non-null, book events reschedule this booking instead of opening a new booking summary.
     */
    private RescheduleRequest mRescheduleRequest;

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            initViewPagerAdapter();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentStylistSearchBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_stylist_search, container, false);
        // The layout calls the search, back and cross buttons through this handler.
        mFragmentStylistSearchBinding.setClickHandler(new ClickHandler());
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        mStylistPresenter = new StylistPresenterImpl(this);
        initStylistFilterView();

        // The pager is built 300 ms later, and only when a stylist set was passed in. Otherwise
        // both child fragments stay null and onPostExecute drops every search result.
        if (getArguments() != null && getArguments().containsKey("parcel_key")) {
            mStylistResponse = getArguments().getParcelable("parcel_key");
            mHandler.postDelayed(mRunnable, 300);
        }

        // This is read after the build is posted but before it runs, so the delayed build still
        // passes this request to both children.
        if (getArguments() != null && getArguments().containsKey("reschedule_id")) {
            mRescheduleRequest = getArguments().getParcelable("reschedule_id");
        }

        mFragmentStylistSearchBinding.edittextSearch.addTextChangedListener(this);
        mFragmentStylistSearchBinding.constraintSearchStylist.setOnTouchListener(this);
        mFragmentStylistSearchBinding.recyclerViewFilterList.setOnTouchListener(this);
        return mFragmentStylistSearchBinding.getRoot();
    }

    /**
     * Entry 0 is highest rated and entry 1 is favourites. These indexes become the pos values that
     * OnStylistFilterClicked maps to search keywords. The list stays hidden until the search
     * button toggles it.
     */
    private void initStylistFilterView() {
        mStylistFilterItems = new ArrayList<>(2);
        mStylistFilterItems.add(new StylistFilterItem(getString(R.string.highest_rated), false));
        mStylistFilterItems.add(new StylistFilterItem(getString(R.string.favorite_stylist), false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mFragmentStylistSearchBinding.recyclerViewFilterList.setLayoutManager(linearLayoutManager);
        mFragmentStylistSearchBinding.recyclerViewFilterList.setAdapter(new StylistFilterAdapter(getContext(), mStylistFilterItems, this));
        mFragmentStylistSearchBinding.recyclerViewFilterList.setVisibility(View.GONE);
    }


    /**
     * The map fragment is page 0 and the list fragment is page 1, matching the tab positions used
     * in onTabSelected. Both children get the reschedule request and the stylist set under the
     * same keys this fragment read them from. Tab selection is only wired up here, so tabs do
     * nothing before the pager exists.
     */
    private void initViewPagerAdapter() {
        List<BaseFragment> baseFragmentList = new ArrayList<>();
        mStylistMapFragment = new StylistMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("reschedule_id", mRescheduleRequest);
        bundle.putParcelable("parcel_key", mStylistResponse);
        mStylistMapFragment.setArguments(bundle);
        mStylistListFragment = new StylistListFragment();
        bundle.putParcelable("reschedule_id", mRescheduleRequest);
        bundle.putParcelable("parcel_key", mStylistResponse);
        mStylistListFragment.setArguments(bundle);
        baseFragmentList.add(mStylistMapFragment);
        baseFragmentList.add(mStylistListFragment);
        mFragmentStylistSearchBinding.viewPagerSearchStylist
                .setAdapter(new StylistPagerAdapter(getChildFragmentManager(), baseFragmentList));
        mFragmentStylistSearchBinding.tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Returning false leaves the touch for the view's own handling; this only hides the keyboard
     * and, for the filter list, hides the list.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.recycler_view_filterList) {
            mFragmentStylistSearchBinding.recyclerViewFilterList.setVisibility(View.GONE);
        }
        Utils.getInstance().hideKeyboard(getContext());
        return false;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Utils.getInstance().hideKeyboard(getContext());
        // Tab 0 shows the map page; any other tab shows the list page.
        if (tab.getPosition() == 0) {
            mFragmentStylistSearchBinding.viewPagerSearchStylist.setCurrentItem(0);
        } else {
            mFragmentStylistSearchBinding.viewPagerSearchStylist.setCurrentItem(1);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * reset takes priority over pos. For example, pos 1 with reset false runs "favorite", pos 0
     * runs "TOP_RATED", and any pos with reset true runs "RESET".
     */
    @Override
    public void OnStylistFilterClicked(int pos, boolean reset) {
        Utils.getInstance().hideKeyboard(getContext());
        mFragmentStylistSearchBinding.recyclerViewFilterList.setVisibility(View.GONE);
        if (mSearchLocalData != null) {
            mSearchLocalData.cancel(true);
        }
        mSearchLocalData = new SearchLocalData();
        if (!reset && pos == 0) {
            mSearchLocalData.execute("TOP_RATED");
        } else if (!reset && pos != 0) {
            mSearchLocalData.execute("favorite");
        } else {
            mSearchLocalData.execute("RESET");
        }
        // The watcher is detached while the box is cleared. Otherwise the empty text would start a
        // second search that matches every stylist and replaces the filter result.
        mFragmentStylistSearchBinding.edittextSearch.removeTextChangedListener(this);
        mFragmentStylistSearchBinding.edittextSearch.setText("");
        mFragmentStylistSearchBinding.edittextSearch.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each keystroke starts a fresh search on the trimmed text. An empty query matches every
     * stylist, because any name contains the empty string.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mSearchLocalData != null) {
            mSearchLocalData.cancel(true);
        }
        mSearchLocalData = new SearchLocalData();
        mSearchLocalData.execute(s.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Each action first checks singleClick, which guards against repeated taps.
     */
    public class ClickHandler {
        public void onSearchClicked(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(getContext());
                if (mFragmentStylistSearchBinding.recyclerViewFilterList.getVisibility() == View.VISIBLE) {
                    mFragmentStylistSearchBinding.recyclerViewFilterList.setVisibility(View.GONE);
                } else {
                    mFragmentStylistSearchBinding.recyclerViewFilterList.setVisibility(View.VISIBLE);
                }
            }
        }

        public void onBackClicked(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(getContext());
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }

        public void onCrossClicked(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(getContext());
                // The text watcher stays attached here, so clearing the box starts a search that
                // shows every stylist again.
                mFragmentStylistSearchBinding.edittextSearch.setText("");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void hideProgressDialog() {
        hideProgress();
    }

    @Override
    public void onServerError() {
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops),
                getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
                    @Override
                    public void onOkClicked() {

                    }
                });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // Shows the message in a snackbar anchored to mContent.
        Utils.getInstance().showSnackbar(mContent, message);
    }

    @Override
    public void onAddedToFavourite() {

    }

    @Override
    public void onRemovedFromFavourite() {

    }

    /**
     * After the user confirms, the hosting activity finishes with RESULT_OK and a reverse
     * transition.
     */
    @Override
    public void onBookingRescheduled(String message) {
        Utils.getInstance().createActionableAlertDialog(getContext(), message, new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.anim_in_reverse, R.anim.anim_out_reverse);
            }
        });

    }

    /**
     * Any String posted on the default bus reaches this method as a stylist id, delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookClicked(String stylistId) {
        if (mRescheduleRequest == null) {
            BookingLaterSummaryFragment bookingLaterSummaryFragment = new BookingLaterSummaryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("parcel_key", stylistId);
            bookingLaterSummaryFragment.setArguments(bundle);
            addFragment(bookingLaterSummaryFragment, true);
        } else {
            // The chosen stylist is written into the held request before the presenter sends it,
            // and the outcome arrives through onBookingRescheduled or onServerError.
            mRescheduleRequest.setStylist_id(stylistId);
            mStylistPresenter.rescheduleBookingWithOthers(mRescheduleRequest);
        }
    }


    /**
     * params[0] is either one of the three keywords or a search query. The switch compares exact
     * strings, so a typed query equal to a keyword runs that keyword's branch.
     */
    private class SearchLocalData extends AsyncTask<String, Void, List<Stylist>> {

        @Override
        protected List<Stylist> doInBackground(String... params) {
            List<Stylist> stylists = new ArrayList<>();
            if (mStylistResponse != null) {
                switch (params[0]) {
                    case "TOP_RATED":
                        stylists.addAll(mStylistResponse.getData());
                        // Sorts by average rating, highest first. Equal ratings compare as 0 and
                        // keep their order, because Collections.sort is stable. For example,
                        // ratings 4.5, 3.0 and 4.8 become 4.8, 4.5 and 3.0.
                        Collections.sort(stylists, new Comparator<Stylist>() {
                            @Override
                            public int compare(Stylist o1, Stylist o2) {
                                return o1.getAverageRatingOverall() > o2.getAverageRatingOverall() ? -1 :
                                        (o1.getAverageRatingOverall() < o2.getAverageRatingOverall() ? 1 : 0);
                            }
                        });
                        break;

                    case "favorite":
                        for (Stylist stylist : mStylistResponse.getData()) {
                            // Only stylists whose favourite flag equals 1 are kept.
                            if (stylist.getInFavourite() == 1) {
                                stylists.add(stylist);
                            }
                        }
                        break;

                    case "RESET":
                        stylists.addAll(mStylistResponse.getData());
                        break;

                    default:
                        for (Stylist stylist : mStylistResponse.getData()) {
                            // Matching ignores case and all spaces on both sides. For example,
                            // query "Ann L" becomes "annl", which is contained in "annlee" from
                            // the name "Ann Lee", so that stylist matches.
                            if (stylist.getName().toLowerCase().replaceAll(" ", "")
                                    .contains(params[0].toLowerCase().replaceAll(" ", ""))) {
                                stylists.add(stylist);
                            }
                        }
                        break;
                }
            }
            return stylists;
        }

        /**
         * A cancelled task does not reach this method, so only the latest search updates the
         * children.
         */
        @Override
        protected void onPostExecute(List<Stylist> stylistList) {
            super.onPostExecute(stylistList);
            // The result is wrapped in a new response with only its data set, and the same object
            // goes to both children.
            StylistResponse stylistResponse = new StylistResponse();
            stylistResponse.setData(stylistList);
            if (mStylistMapFragment != null) {
                mStylistMapFragment.onRefreshData(stylistResponse);
            }
            if (mStylistListFragment != null) {
                mStylistListFragment.onRefreshData(stylistResponse);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits book events to the time the fragment
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
