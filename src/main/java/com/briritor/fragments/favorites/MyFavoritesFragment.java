/*
 * The fragment builds a presenter on itself and sets up the list once in onCreateView, then, if
 * online, requests the list in onViewCreated. Each list reply is sorted in place and shown through
 * a fresh adapter. A star tap sends a removal request; a confirmed removal or a FavoriteResponse
 * event starts another full fetch. EventBus registration lasts from onStart to onStop, and
 * onDestroyView detaches the presenter before the view goes.
 */
package com.briritor.fragments.favorites;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.FavoritesAdapter;
import com.briritor.api.model.stylists.FavoriteResponse;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.api.model.stylists.StylistResponse;
import com.briritor.databinding.FragmentMyFavoritesBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.mybookings.callback.OnListEmptyListener;
import com.briritor.fragments.saved_addresses.MyAddressesFragment;
import com.briritor.fragments.search_stylist.callbacks.OnStylistClicked;
import com.briritor.fragments.stylist_profile.StylistProfileFragment;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows favourite stylists sorted by name and lets the user open, book or unfavourite one. The
 * list is reloaded when the server confirms the removal or a FavoriteResponse event arrives.
 */
public class MyFavoritesFragment extends BaseFragment implements MyFavoriteContract.View, OnStylistClicked,OnListEmptyListener {

    private FragmentMyFavoritesBinding mBinding;
    private MyFavoritesPresenterImp myFavoritesPresenterImp;
    private FavoritesAdapter mFavoritesAdapter;
    /**
     * Holds the list from the latest reply, sorted in place; each reload replaces it rather than
     * merging into it.
     */
    private List<Stylist> mFavoritesList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_my_favorites, container, false));
        mBinding.setClickEvent(new ClickHandler());
        // Stays hidden until a list arrives empty, which calls onListEmpty.
        mBinding.txtNoFavorite.setVisibility(View.GONE);
        // A fresh presenter for each view; the one for an earlier view was detached in
        // onDestroyView.
        myFavoritesPresenterImp = new MyFavoritesPresenterImp(this);
        // The layout manager and divider are added here only once, so later reloads only swap the
        // adapter.
        initAdapter();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When offline, no request is sent and the empty-list text stays hidden, because only a
        // received list can show it.
        if (Utils.getInstance().isNetworkAvailable(mContent)) {
            myFavoritesPresenterImp.getFavoriteList();
        }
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
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                // Dismissing the server-error dialog leaves the screen.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // Whatever the value of negativeAlert, pressing OK leaves the screen through
        // onBackPressed.
        Utils.getInstance().createActionableAlertDialog(getActivity(), message, new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onStylistDetailClicked(String stylistId) {
        // An offline tap does nothing here, unlike a star tap, which shows an alert.
        if (Utils.getInstance().isNetworkAvailable(mBinding.btnBack)){
            StylistProfileFragment stylistProfileFragment = new StylistProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("favourite_key",true);
            bundle.putString("parcel_key",stylistId);
            stylistProfileFragment.setArguments(bundle);
            addFragment(stylistProfileFragment,true);
        }
    }

    @Override
    public void onStylistBookClicked(String stylistId) {
        if (Utils.getInstance().isNetworkAvailable(mBinding.btnBack)){
            // Booking goes to the address list, with book_later set and the stylist id passed
            // along, rather than to the profile.
            Fragment addressesFragment = new MyAddressesFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("book_later",true);
            bundle.putString("stylist_id",stylistId);
            addressesFragment.setArguments(bundle);
            addFragment(addressesFragment,true);
        }
    }

    @Override
    public void onStarClicked(String stylistId, boolean fav, int pos) {
        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
        } else {
            // Each reply reloads the whole list, so the rows follow the server even when taps
            // overlap.
            // Type 2 is the value the model treats as a removal, and the only type whose success
            // it reports back.
            myFavoritesPresenterImp.removeFavourite(new FavouriteRequest(stylistId,2));
        }
    }

    @Override
    public void onRemovedFromFavourite(String message) {
        // The server's message is shown first; the row itself goes only when the reloaded list
        // arrives.
        Utils.getInstance().showSnackbar(mContent,message);
        updateChangesToStylistList();
    }

    @Override
    public void onListEmpty() {
        mBinding.txtNoFavorite.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFavoriteListReceived(StylistResponse stylistResponse) {
        // The response's own list is sorted in place and kept.
        mFavoritesList = stylistResponse.getData();
        Collections.sort(mFavoritesList, new Comparator<Stylist>() {
            @Override
            public int compare(Stylist o1, Stylist o2) {
                // String.compareTo orders by UTF-16 code units, so the sort is case-sensitive:
                // "Zoe" comes before "adam" because 'Z' (90) is less than 'a' (97).
                return o1.getName().compareTo(o2.getName());
            }
        });
        // A new adapter is made for every reply, so the rows shown always match the latest
        // response.
        mFavoritesAdapter  = new FavoritesAdapter(getActivity(),mFavoritesList,this,this);
        mBinding.listAddresses.setAdapter(mFavoritesAdapter);
        // An empty reply shows the no-favourites text.
        if (mFavoritesList.isEmpty()) onListEmpty();
    }

    private void initAdapter() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // This runs during onCreateView, so getActivity() returns the attached activity.
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.divider_addresses));
        mBinding.listAddresses.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.listAddresses.addItemDecoration(dividerItemDecoration);
    }


    private void updateChangesToStylistList(){
        // Reloads the list from the server, so the rows match it whichever stylist was removed.
        myFavoritesPresenterImp.getFavoriteList();
    }

    public class ClickHandler {

        public void back(View view) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super.onDestroyView, so replies that arrive during
        // teardown find no view.
        myFavoritesPresenterImp.onDestroyView();
        super.onDestroyView();
    }


    /**
     * Delivered on the main thread, and only between onStart and onStop. It reloads the list
     * rather than removing a row by position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteUnFavorite(FavoriteResponse favoriteResponse){
        updateChangesToStylistList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with the unregister in onStop; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(MyFavoritesFragment.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
