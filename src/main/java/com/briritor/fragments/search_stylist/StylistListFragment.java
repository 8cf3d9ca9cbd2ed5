/*
 * Lists stylists from a StylistResponse passed in the arguments and keeps each row's favourite
 * flag in step with the server. A star tap records the row position and sends a FavouriteRequest
 * through StylistPresenterImpl; on success that row's flag is set and the adapter redraws.
 * Favourite changes made elsewhere arrive as FavoriteResponse events on EventBus and are applied
 * by matching stylist id. Profile and book taps forward the stylist id, the book tap through an
 * EventBus String post. The fragment is registered on the bus only between onStart and onStop, so
 * events posted while it is stopped are not delivered to it.
 */
package com.briritor.fragments.search_stylist;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.StylistListAdapter;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylists.FavoriteResponse;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.api.model.stylists.StylistResponse;
import com.briritor.databinding.FragmentStylistSearchListBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.search_stylist.callbacks.OnStylistClicked;
import com.briritor.fragments.stylist_profile.StylistProfileFragment;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StylistListFragment extends BaseFragment implements OnStylistClicked, StylistListContract.View {

    private FragmentStylistSearchListBinding mFragmentStylistSearchListBinding;

    private StylistListAdapter mStylistListAdapter;

    /**
     * Created only when the arguments carry the stylist response; star taps rely on it.
     */
    private StylistPresenterImpl mStylistPresenter;

    private StylistResponse mStylistResponse;

    /**
     * The same list object is handed to the adapter; flag changes mutate its items in place and
     * then updateStylist passes it again.
     */
    private List<Stylist> mStylistList;

    private RescheduleRequest mRescheduleRequest;

    /**
     * Flag values used both in FavouriteRequest and in setInFavourite: 1 means favourite and 2
     * means not; the model treats only 1 as an add.
     */
    private final int REMOVE_FAVORITE = 2;

    public static final int ADD_FAVORITE = 1;

    /**
     * Row index of the most recent star tap, or -1 if there has been none; only the latest tap's
     * position is kept.
     */
    private int mClickedPos = -1;

    public StylistListFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mFragmentStylistSearchListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_stylist_search_list, container, false);

        // The presenter, list and adapter are built only inside this branch, so the later
        // callbacks that use them expect "parcel_key" to have been supplied.
        if (getArguments() != null && getArguments().containsKey("parcel_key")) {

            mStylistResponse = getArguments().getParcelable("parcel_key");

            mStylistPresenter = new StylistPresenterImpl(this);

            mStylistList = mStylistResponse.getData();

            initListAdapter(mFragmentStylistSearchListBinding, mStylistResponse);
        }

        // Optional; when present it is passed on to the profile screen in onStylistDetailClicked.
        if (getArguments() != null && getArguments().containsKey("reschedule_id")) {

            mRescheduleRequest = getArguments().getParcelable("reschedule_id");
        }

        return mFragmentStylistSearchListBinding.getRoot();
    }

    /**
     * Passes this fragment as the adapter's listener argument, so row taps reach the
     * OnStylistClicked methods below; rows come from mStylistList, which onCreateView set from the
     * same response.
     */
    private void initListAdapter(FragmentStylistSearchListBinding mFragmentStylistSearchListBinding, StylistResponse stylistResponse) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mFragmentStylistSearchListBinding.recyclerViewStylist.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        // Context.getDrawable(int) needs API level 21 or higher.
        dividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.divider_addresses));

        mStylistListAdapter = new StylistListAdapter(getContext(), mStylistList, this);

        mFragmentStylistSearchListBinding.recyclerViewStylist.addItemDecoration(dividerItemDecoration);
        mFragmentStylistSearchListBinding.recyclerViewStylist.setAdapter(mStylistListAdapter);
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

        // Shows a titled error dialog; its OK listener performs no further action.
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {

        Utils.getInstance().showSnackbar(mContent, message);
    }

    @Override
    public void onAddedToFavourite() {

        updateChangesToStylistList(true);
    }

    @Override
    public void onRemovedFromFavourite() {

        updateChangesToStylistList(false);
    }

    @Override
    public void onStylistDetailClicked(String stylistID) {

        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
        } else {

            StylistProfileFragment stylistProfileFragment = new StylistProfileFragment();
            Bundle bundle = new Bundle();

            // Uses the same argument keys as the info window's profile navigation, so the profile
            // screen reads both in the same way.
            bundle.putParcelable("reschedule_id", mRescheduleRequest);
            bundle.putString("parcel_key", stylistID);
            stylistProfileFragment.setArguments(bundle);

            addFragment(stylistProfileFragment, true);
        }
    }

    @Override
    public void onBookingRescheduled(String message) {

    }

    @Override
    public void onStylistBookClicked(String stylistID) {

        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
        } else {

            EventBus.getDefault().post(stylistID);
        }
    }

    @Override
    public void onStarClicked(String stylistID, boolean isFavorite, int position) {

        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
        } else {

            // Stored before the request so that the success callback knows which row to flag.
            mClickedPos = position;

            // Example: a tap on row 3 with isFavorite true stores 3 and sends (id, 1); on success
            // row 3 gets setInFavourite(1). With false it sends (id, 2).
            if (isFavorite) {
                mStylistPresenter.addRemoveFavourite(new FavouriteRequest(stylistID, ADD_FAVORITE));
            } else {
                mStylistPresenter.addRemoveFavourite(new FavouriteRequest(stylistID, REMOVE_FAVORITE));
            }
        }
    }

    /**
     * Replaces the list reference with the new data and pushes it to the adapter; this needs the
     * adapter built in onCreateView.
     */
    public void onRefreshData(StylistResponse stylistResponse) {

        mStylistList = stylistResponse.getData();

        mStylistListAdapter.updateStylist(mStylistList);
    }

    /**
     * The bounds check skips a position that no longer exists after onRefreshData, for example
     * position 5 when the list now has 3 rows; with -1 no row changes, but the adapter still
     * redraws.
     */
    private void updateChangesToStylistList(boolean isFavourite) {

        if (mClickedPos != -1 && mClickedPos < mStylistList.size()) {

            if (isFavourite) {
                mStylistList.get(mClickedPos).setInFavourite(ADD_FAVORITE);
            } else {
                mStylistList.get(mClickedPos).setInFavourite(REMOVE_FAVORITE);
            }
        }

        mStylistListAdapter.updateStylist(mStylistList);
    }

    /**
     * MAIN mode runs this on the UI thread whichever thread posted the event, so the adapter is
     * updated there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteUnFavorite(FavoriteResponse favoriteResponse) {

        // Every row with a matching id is updated, not only the first; an unknown id changes
        // nothing but still triggers a redraw.
        for (Stylist stylist : mStylistList) {

            if (stylist.getId().equals(favoriteResponse.getStylistId())) {

                if (favoriteResponse.isFavorite()) {
                    stylist.setInFavourite(ADD_FAVORITE);
                } else {
                    stylist.setInFavourite(REMOVE_FAVORITE);
                }
            }
        }

        mStylistListAdapter.updateStylist(mStylistList);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop; EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }
}
