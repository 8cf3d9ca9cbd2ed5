/*
 * Profile screen that shows the user's name and picture and routes each tapped row to another
 * screen or action. Name and picture are read from the Data singleton, and the view is registered
 * with EventBus for its lifetime so that a posted ProfileData event redraws them. Pictures chosen
 * through the picker come back through onActivityResult and are displayed in the image view.
 * Removing a card is a chain: getSavedCards fetches the list, the user picks one in a dialog, and
 * removeCard sends the delete request. Each callback hides progress and checks isAdded before
 * touching the UI.
 */
package com.briritor.fragments.my_profile;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.activities.MenuActivity;
import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.Status;
import com.briritor.api.model.cards.Card;
import com.briritor.api.model.cards.DeleteCard;
import com.briritor.api.model.cards.SavedCardsResponse;
import com.briritor.api.model.signup.ProfileData;
import com.briritor.application.MrClipper;
import com.briritor.databinding.FragmentMyProfileBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.Logger;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.ImagePickerDialog;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileFragment extends BaseFragment {

    /**
     * Set in onCreateView; setData and the picture handlers write into its views.
     */
    private FragmentMyProfileBinding myBinding;
    /**
     * Path of the latest chosen picture, or the URI's own path when no file path could be
     * resolved.
     */
    private String mTmpGalleryPicturePath;
    private MultipleClickHandler mMultipleClickHandler;

    public MyProfileFragment() {
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        myBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_my_profile, container, false));
        myBinding.setClickEvent(new ClickHandler());
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        return myBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView; EventBus rejects a second registration of
        // the same subscriber, so the two must stay matched.
        EventBus.getDefault().register(this);
        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from redrawing a view that no longer exists.
        EventBus.getDefault().unregister(this);
    }

    private void setData() {

        // Reads the profile fresh on each call, so the same method serves the first draw and every
        // event-driven refresh.
        String name = getData().getFirstName() + " " + getData().getLastName();
        myBinding.txtUserName.setText(name);

        Utils.getInstance().downloadImage(getContext(), getData().getProfilePic(), myBinding.imgProfilePic);
    }

    public void getProfileImage() {

        // Shows the picker on the activity's support fragment manager, tagged with the dialog's
        // class name.
        new ImagePickerDialog().show(getActivity().getSupportFragmentManager(), ImagePickerDialog.class.getSimpleName());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUser(ProfileData data) {
        setData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results leave the picture unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 uses no intent data; the path comes from Utils instead.
                case 1:
                    mTmpGalleryPicturePath = Utils.getInstance().getOriginalImagePath(getActivity());
                    Utils.getInstance().downloadImage(getContext(), mTmpGalleryPicturePath, myBinding.imgProfilePic);
                    break;

                // Request code 2 takes the chosen image's URI from the returned intent.
                case 2:
                    handleGalleryResult(data);
                    break;
            }
        }
    }

    /**
     * Handling gallery result
     */
    private void handleGalleryResult(Intent data) {

        // The returned intent's URI names the picked image.
        Uri selectedImage = data.getData();
        mTmpGalleryPicturePath = Utils.getInstance().getPathFromURI(getContext(), selectedImage);

        // A resolvable file path goes through the shared image loader; otherwise the bytes are
        // decoded straight from the content resolver, and the URI's path is kept.
        if (mTmpGalleryPicturePath != null) {
            Utils.getInstance().downloadImage(getContext(), mTmpGalleryPicturePath, myBinding.imgProfilePic);
        } else {
            InputStream is = null;
            try {
                is = getActivity().getContentResolver().openInputStream(selectedImage);
                myBinding.imgProfilePic.setImageBitmap(BitmapFactory.decodeStream(is));
                mTmpGalleryPicturePath = selectedImage.getPath();
            } catch (FileNotFoundException e) {
                // If the stream cannot be opened, the old picture stays and the path stays null.
                e.printStackTrace();
            }

        }
    }

    private ProfileData getData() {
        // Profile data comes from the Data singleton, resolved with this fragment's context.
        return Data.getInstance().getProfileData(getContext());
    }

    private DashboardActivity getParent() {
        return (DashboardActivity) getActivity();
    }

    private void showAlert(String message, boolean negativeAlert) {
        // Every message shows as a snackbar on mContent.
        Utils.getInstance().showSnackbar(mContent, message);
    }


    /*
      * To delete cards
      */
    private void getSavedCards() {
        // Both callbacks hide this progress before the isAdded check, so it is cleared even when
        // the screen is gone.
        showProgress();
        // Uses the saved token, defaulting to an empty one.
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<SavedCardsResponse> call = APIHelper.getInstance().createService().getAllCards(token);
        call.enqueue(new Callback<SavedCardsResponse>() {
            @Override
            public void onResponse(Call<SavedCardsResponse> call, Response<SavedCardsResponse> response) {
                hideProgress();
                // A screen left meanwhile has no activity to show the result in.
                if (!isAdded()) return;
                if (response.isSuccessful()) {

                    /*
                    * Choose card to remove from dialog box
                     */
                    Utils.getInstance().chooseCardForPayment(getActivity(), response.body().getSavedCards(), new Utils.SelectCard() {
                        @Override
                        public void onCardSelected(Card card) {
                            DeleteCard deleteCard = new DeleteCard();
                            deleteCard.setMerchantReference(card.getMerchant_reference());
                            deleteCard.setTokenName(card.getToken_name());
                            removeCard(deleteCard);
                        }
                    },"Choose card to remove");
                } else {
                    // On an error status, the error body is turned into a readable message for the
                    // snackbar.
                    String error = APIHelper.getInstance().handleApiError(response.errorBody());
                    showAlert(error, false);
                }
            }

            @Override
            public void onFailure(Call<SavedCardsResponse> call, Throwable t) {
                Logger.getInstance().log(t);
                hideProgress();
                if (!isAdded()) return;
                // A network or conversion failure shows the generic connection dialog.
                Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), null);
            }
        });
    }

    /*
    *Remove the selected card
     */
    private void removeCard(DeleteCard deleteCard)
    {
        showProgress();
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        // The DeleteCard body identifies the card chosen in the dialog.
        Call<Status> call = APIHelper.getInstance().createService().deleteCard(token,deleteCard);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Progress hides before the isAdded check, as in getSavedCards.
                hideProgress();
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    // The server's status message is shown as returned.
                    showAlert(response.body().getMessage(), false);
                } else {
                    String error = APIHelper.getInstance().handleApiError(response.errorBody());
                    showAlert(error,false);
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Logger.getInstance().log(t);
                hideProgress();
                if (!isAdded()) return;
                Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops),getString(R.string.failed_toconnnect_server) ,getContext(),null);
            }
        });
    }

    /*
   * Click handler on view
   */
    public class ClickHandler {

        public void changePhoto(View view) {
            // Every handler here does nothing unless singleClick() returns true.
            if (mMultipleClickHandler.singleClick()) {
                // Updating profile picture
                if (Utils.getInstance().checkPermission(getActivity())) {
                    // Reached only when checkPermission returns true; otherwise the tap has no
                    // effect here.
                    getProfileImage();
                }
            }
        }

        public void showMySavedAddresses(View view) {
            if (mMultipleClickHandler.singleClick()) {
                // When offline, the network-dependent rows show the no-internet snackbar instead
                // of navigating.
                if (Utils.getInstance().isNetworkAvailable(mContent)) {
                    Utils.getInstance().showDetailedActivity(getActivity(), 0);
                } else {
                    showAlert(getString(R.string.no_internet_message), true);
                }
            }
        }

        public void showMyFavoriteStylist(View view) {
            if (mMultipleClickHandler.singleClick()) {
                if (Utils.getInstance().isNetworkAvailable(mContent)) {

                    // show the fragment
                    Intent intent = new Intent(getContext(), DetailsActivity.class);
                    intent.putExtra("fragment", 2);
                    // Started from the activity with request code 110, so the result goes to the
                    // activity's onActivityResult, not this fragment's.
                    getActivity().startActivityForResult(intent, 110);
                    getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                } else {
                    showAlert(getString(R.string.no_internet_message), true);
                }
            }
        }

        public void editProfile(View view) {
            if (mMultipleClickHandler.singleClick()) {
                if (Utils.getInstance().isNetworkAvailable(mContent)) {
                    // Follows the same offline rule as the other navigation rows; this row passes
                    // 1 where saved addresses pass 0.
                    Utils.getInstance().showDetailedActivity(getActivity(), 1);
                } else {
                    showAlert(getString(R.string.no_internet_message), true);
                }
            }
        }

        public void myPoints(View view) {

            if (mMultipleClickHandler.singleClick()) {

                if (Utils.getInstance().isNetworkAvailable(mContent)) {
                    // show the fragment
                    Intent intent = new Intent(getContext(), MenuActivity.class);
                    intent.putExtra("fragment", 16);
                    // Uses plain startActivity, so no result comes back.
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                } else {
                    showAlert(getString(R.string.no_internet_message), true);

                }
            }
        }

        public void myBookingsOrder(View view) {

            if (mMultipleClickHandler.singleClick()) {

                if (Utils.getInstance().isNetworkAvailable(mContent)) {
                    // This row starts the saved-card removal flow.
                    getSavedCards();
                } else {
                    showAlert(getString(R.string.no_internet_message), true);

                }
            }
        }

        public void inviteFriends(View view) {
            if (mMultipleClickHandler.singleClick()) {
                // Sharing runs without a network check.
                Utils.getInstance().shareAppByShareKit(getContext());
            }
        }
    }
}
