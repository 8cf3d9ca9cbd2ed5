/*
 * Hosts the main screen: a side drawer whose items swap fragments into one container, a header
 * bar, an unread-notification label and a replaceable profile picture. Drawer choices go through
 * onItemClick, which records the chosen drawable id in mSelectedMenu and attaches the matching
 * fragment. A new picture passes from onActivityResult through mTmpGalleryPicturePath to an
 * anonymous Firebase sign-in, a Storage upload, then an API call that stores the URL in
 * mProfileData. The unread count is fetched once in onCreate and saved under "notification_count".
 * That saved value is redrawn on onStart and on each EventBus push event received between onStart
 * and onStop.
 */
package com.briritor.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.briritor.R;
import com.briritor.adapters.NavigationAdapter;
import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.ProfilePic;
import com.briritor.api.model.Status;
import com.briritor.api.model.notification.NotificationResponse;
import com.briritor.api.model.signup.ProfileData;
import com.briritor.application.MrClipper;
import com.briritor.databinding.ActivityDashboardBinding;
import com.briritor.fragments.booking_accepted.BookingCompleted;
import com.briritor.fragments.loyalty_program.LoyaltyFragment;
import com.briritor.fragments.my_profile.MyProfileFragment;
import com.briritor.fragments.mybookings.MyBookingsFragment;
import com.briritor.fragments.others.OthersFragment;
import com.briritor.fragments.services.ServiceFragment;
import com.briritor.fragments.settings.SettingsFragment;
import com.briritor.listeners.SideMenu;
import com.briritor.pojo.BookingPushNotification;
import com.briritor.pojo.mybookingsummary.InfoPushNotification;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.ScaledPicture;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnAlertDialogPositiveNegativeListener;
import com.briritor.utilities.callbacks.OnOkClickListener;
import com.briritor.utilities.views.ImagePickerDialog;
import com.briritor.utilities.views.PermissionDenied;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also the SideMenu listener handed to NavigationAdapter, so drawer rows call back into
 * onItemClick.
 */
public class DashboardActivity extends BaseActivity implements SideMenu {
    /**
     * Public so layout-bound code and fragments can reach the views; set in onCreate before any
     * other method touches it.
     */
    public ActivityDashboardBinding mBinding;
    /**
     * Only assigned by handleUser when the user is logged in, so it stays null for a logged-out
     * visitor.
     */
    public ProfileData mProfileData;
    private MultipleClickHandler mMultipleClickHandler;
    private FirebaseAuth mAuth = FirebaseAuth.getInstance();
    private FirebaseStorage mStorage = FirebaseStorage.getInstance();
    /**
     * Root of all uploads; each user's picture is written to images/<id>/profileImage.jpg beneath
     * it.
     */
    private StorageReference mStorageRef = mStorage.getReferenceFromUrl("gs://your-project-id.appspot.com");
    /**
     * Back presses since the last drawer choice: 0 shows the quit hint, anything higher lets the
     * activity close.
     */
    private int mCounter;

    /**
     * Starts at the book-service id because onCreate first shows ServiceFragment, so tapping that
     * item straight away changes nothing.
     */
    private int mSelectedMenu = R.drawable.ic_menu_book_service;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setClickEvent and every later view access, so this comes
        // first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        mBinding.setClickEvent(new ClickHandler());

        // Only layout manager and divider are set here; handleUser adds the adapter later, and
        // only for a logged-in user.
        setNavigationAdapter();
        Utils.getInstance().startServiceToGetFcmToken(this);
        handleUser(Data.getInstance().getProfileData(this));
        mMultipleClickHandler = MultipleClickHandler.getInstance();

        // On recreation the fragment manager restores the earlier fragment, so a new
        // ServiceFragment is added only on first creation.
        if (savedInstanceState == null) {
            ServiceFragment serviceFragment = new ServiceFragment();
            attachFragment(serviceFragment);
        }

        // The preference defaults to true, so the prompt appears only after the key has been saved
        // as false.
        boolean isNotificationsEnabled = Utils.getInstance().getValue("push_notifications_enabled", true, this);
        if (!isNotificationsEnabled) {
            ShowNotificationPopUp();
        }
        // Hidden until getNotificationListing learns of a non-zero count; with an empty token no
        // request is sent and it stays hidden.
        mBinding.textViewNotificationCount.setVisibility(View.GONE);
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        if (!TextUtils.isEmpty(token)) {
            getNotificationListing(token);
        }
    }

    /**
     * Switches the header between two modes. A logged-out visitor gets a locked drawer, a back
     * button and no bell. A logged-in user gets the menu button, the bell, a fresh drawer adapter
     * and the profile shown in the drawer. onStart calls it again, so the header follows the
     * stored login flag each time the screen becomes visible.
     */
    public void handleUser(ProfileData profileData) {
        boolean isUserLoggedIn = Utils.getInstance().getValue("is_logged_in", false, this);
        if (!isUserLoggedIn) {
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mBinding.btnMenu.setVisibility(View.GONE);
            mBinding.btnBack.setVisibility(View.VISIBLE);
            mBinding.btnNotifications.setVisibility(View.GONE);
        } else {
            mBinding.btnMenu.setVisibility(View.VISIBLE);
            mBinding.btnBack.setVisibility(View.GONE);
            mBinding.btnNotifications.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, so the drawer rows are rebuilt each time
            // onStart runs.
            mBinding.includeNavigation.recyclerNavigation.setAdapter(new NavigationAdapter(this, this));
            mProfileData = profileData;
            setData(mProfileData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setData(ProfileData profileData) {
        Utils.getInstance().downloadImage(this, profileData.getProfilePic(), mBinding.includeNavigation.imageViewUser);
        // First and last name are joined by one space; a null part is concatenated as the text
        // "null".
        String name = profileData.getFirstName() + " " + profileData.getLastName();
        mBinding.includeNavigation.textViewUserName.setText(name);
    }

    /**
     * Vertical list with a custom divider between drawer rows.
     */
    private void setNavigationAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(this.getDrawable(R.drawable.divider_navigation));
        mBinding.includeNavigation.recyclerNavigation.addItemDecoration(itemDecoration);
        mBinding.includeNavigation.recyclerNavigation.setLayoutManager(layoutManager);
    }

    /**
     * Opens the picker 300 ms later on a new Handler; reached from takePhoto and from a granted
     * storage permission.
     */
    public void getProfileImage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new ImagePickerDialog().show(getSupportFragmentManager(), ImagePickerDialog.class.getSimpleName());
            }
        }, 300L);
    }

    private void showPermissionDeniedDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new PermissionDenied().show(getSupportFragmentManager(), PermissionDenied.class.getSimpleName());
            }
        }, 300L);
    }

    /**
     * Reacts only to the storage request. A grant opens the picker. A denial shows the help dialog
     * only when no rationale should be shown, which is the case once the user has asked not to be
     * prompted again. An empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Utils.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Image selection code
                getProfileImage();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionDeniedDialog();

                }
            }
        }
    }

    /**
     * Entry point of the picture upload, so mTmpGalleryPicturePath must already hold a readable
     * file path. Without a network nothing happens, not even the progress indicator. On success
     * uploadFileToFirebase continues with the saved path. On failure the progress is hidden and
     * the chain stops.
     */
    private void signInAnonymously() {
        if (Utils.getInstance().isNetworkAvailable(mBinding.getRoot())) {
            showProgress();
            mAuth.signInAnonymously()
                    .addOnSuccessListener(this, new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            uploadFileToFirebase(mTmpGalleryPicturePath);
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            hideProgress();
                            exception.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Written by onActivityResult or handleGalleryResult just before signInAnonymously; the
     * sign-in success callback reads it later.
     */
    private String mTmpGalleryPicturePath;

    /**
     * Upload file to firebase
     */
    void uploadFileToFirebase(String imagePath) {
        // Shows the scaled bitmap in the drawer at once, then uploads it at JPEG quality 100. On
        // success the download URL goes to uploadProfilePicture. A null bitmap, an IOException, a
        // NullPointerException or an upload failure each hide the progress and end the chain.
        try {
            Uri fileUri = Uri.fromFile(new File(imagePath));
            ScaledPicture scaledPicture = new ScaledPicture(fileUri, getContentResolver());
            Bitmap bitmap = scaledPicture.getBitmap(1000, 700);

            if (bitmap != null) {
                mBinding.includeNavigation.imageViewUser.setImageBitmap(bitmap);
                // This local shadows the field and is read fresh from Data for its id; the field
                // is what uploadProfilePicture later updates.
                ProfileData mProfileData = Data.getInstance().getProfileData(this);
                // A fixed file name per user id, so each upload replaces that user's previous
                // picture.
                StorageReference riversRef = mStorageRef.child("images/" + mProfileData.getId() + "/profileImage.jpg");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] data = baos.toByteArray();

                //uploading the image
                UploadTask uploadTask = riversRef.putBytes(data);

                uploadTask
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception exception) {// Handle unsucssfull uploads
                                hideProgress();
                            }
                        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        @SuppressWarnings("VisibleForTests") Uri downloadUrl = taskSnapshot.getDownloadUrl();
                        // Progress stays visible here; uploadProfilePicture hides it once the API
                        // answers.
                        uploadProfilePicture(downloadUrl.toString());
                    }
                });
            } else {
                hideProgress();
            }
        } catch (IOException | NullPointerException e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(final int id) {
        // The drawer always closes and the back-press count resets, even when the same item is
        // tapped again.
        mBinding.drawerLayout.closeDrawers();
        mCounter = 0;
        // Ids are drawable resource ids used as menu keys. A repeat choice leaves the current
        // fragment in place, and an id with no case below still updates mSelectedMenu but attaches
        // nothing.
        if (mSelectedMenu != id) {
            mSelectedMenu = id;
            // The switch runs 300 ms after closeDrawers was called, posted on the drawer view.
            mBinding.drawerLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (id) {
                        case R.drawable.ic_menu_book_service:
                            setbackGroundBlack();
                            mBinding.txtTitleDashboard.setText(R.string.find_and_book);
                            ServiceFragment serviceFragment = new ServiceFragment();
                            attachFragment(serviceFragment);
                            break;

                        case R.drawable.ic_menu_my_bookings:
                            setbackGroundBlack();
                            mBinding.txtTitleDashboard.setText(R.string.booking_status);
                            MyBookingsFragment myBookingsFragment = new MyBookingsFragment();
                            attachFragment(myBookingsFragment);
                            break;
                        case R.drawable.ic_menu_profile:
                            // The profile screen alone uses the light header, with its title
                            // cleared.
                            setbackGroundWhite();
                            mBinding.txtTitleDashboard.setText(null);
                            MyProfileFragment myProfileFragment = new MyProfileFragment();
                            attachFragment(myProfileFragment);
                            break;
                        case R.drawable.ic_menu_loyalty_program:
                            setbackGroundBlack();
                            mBinding.txtTitleDashboard.setText(R.string.loyalty_program);
                            LoyaltyFragment loyaltyFragment = new LoyaltyFragment();
                            attachFragment(loyaltyFragment);
                            break;
                        case R.drawable.ic_menu_settings:
                            setbackGroundBlack();
                            mBinding.txtTitleDashboard.setText(R.string.settings);
                            SettingsFragment settingsFragment = new SettingsFragment();
                            attachFragment(settingsFragment);
                            break;
                        case R.drawable.ic_menu_how:
                            setbackGroundBlack();
                            mBinding.txtTitleDashboard.setText(R.string.help_heading);
                            OthersFragment othersFragment = new OthersFragment();
                            attachFragment(othersFragment);
                            break;
                    }
                }
            }, 300L);
        }
    }

    /**
     * Light header: dark menu and bell icons on a white title bar.
     */
    private void setbackGroundWhite() {
        mBinding.btnMenu.setImageResource(R.drawable.ic_menu_black);
        mBinding.btnNotifications.setImageResource(R.drawable.ic_bell_black);
        mBinding.txtTitleDashboard.setBackgroundColor(ContextCompat.getColor(DashboardActivity.this, R.color.white));
    }

    /**
     * Dark header: light menu and bell icons on a grey title bar; used by every screen except the
     * profile.
     */
    private void setbackGroundBlack() {
        mBinding.btnMenu.setImageResource(R.drawable.ic_menu);
        mBinding.btnNotifications.setImageResource(R.drawable.ic_bell);
        mBinding.txtTitleDashboard.setBackgroundColor(ContextCompat.getColor(DashboardActivity.this, R.color.material_grey));
    }

    /**
     * Same result as choosing the loyalty item, but immediate: no drawer close, no 300 ms delay,
     * and no reset of mCounter.
     */
    private void selectLoyaltyPoints() {
        mSelectedMenu = R.drawable.ic_menu_loyalty_program;
        setbackGroundBlack();
        mBinding.txtTitleDashboard.setText(R.string.loyalty_program);
        LoyaltyFragment loyaltyFragment = new LoyaltyFragment();
        attachFragment(loyaltyFragment);
    }

    /**
     * Like selectLoyaltyPoints, for the bookings screen.
     */
    private void selectMyBookings() {
        mSelectedMenu = R.drawable.ic_menu_my_bookings;
        setbackGroundBlack();
        mBinding.txtTitleDashboard.setText(R.string.booking_status);
        MyBookingsFragment myBookingsFragment = new MyBookingsFragment();
        attachFragment(myBookingsFragment);
    }

    /**
     * Using for setting the fragment
     *
     * @param fragment fragment to be attach
     */
    private void attachFragment(Fragment fragment) {
        // The tag is the class's simple name, e.g. "LoyaltyFragment", so one tag per screen type.
        String tag = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace drops whatever fragment was in R.id.container; commit is queued, not run at
        // once.
        fragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit();
    }

    /**
     * Last step of the picture chain: sends the Storage URL to the API. On success it shows the
     * server message, then writes the URL into mProfileData and saves that profile locally.
     * Progress is hidden on any response, successful or not, and on failure a snackbar reports it.
     */
    private void uploadProfilePicture(final String downloadUrl) {
        ProfilePic profilePic = new ProfilePic(downloadUrl);
        String token = Utils.getInstance().getValue("token", "", this);// Get the user token
        Call<Status> call = APIHelper.getInstance().createService().uploadProfilePicture(token, profilePic);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                try {
                    if (response.isSuccessful()) {
                        Utils.getInstance().showSnackbar(mBinding.getRoot(), response.body().getMessage());
                        // Uses the field set by handleUser, which stays null for a logged-out
                        // user.
                        mProfileData.setProfilePic(downloadUrl);
                        Utils.getInstance().saveUserDataToLocal(DashboardActivity.this, mProfileData);
                    }
                    hideProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                try {
                    hideProgress();
                    Utils.getInstance().showSnackbar(mBinding.getRoot(), getString(R.string.pic_upload_failed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Choosing the positive button goes through onItemClick to the settings screen, like a drawer
     * tap.
     */
    private void ShowNotificationPopUp() {
        Utils.getInstance().createNotificationAlert(DashboardActivity.this, new OnAlertDialogPositiveNegativeListener() {
            @Override
            public void onPositiveClicked() {
                onItemClick(R.drawable.ic_menu_settings);
            }

            @Override
            public void onNegativeClicked() {
            }
        }, getString(R.string.enable_notification)).show();
    }

    /**
     * Using for handling the result of the gallery
     *
     * @param data data
     */
    private void handleGalleryResult(Intent data) {
        // A missing Intent makes data.getData() throw, so this relies on the gallery always
        // returning data with RESULT_OK.
        Uri selectedImage = data.getData();
        mTmpGalleryPicturePath = Utils.getInstance().getPathFromURI(this, selectedImage);
        // When the content URI resolves to a file path, that file is uploaded directly.
        if (mTmpGalleryPicturePath != null) {
            signInAnonymously();
        } else {
            try {
                InputStream is = getContentResolver().openInputStream(selectedImage);
                // Shows a preview from a first stream; a second stream is opened below because
                // this one is consumed and closed.
                mBinding.includeNavigation.imageViewUser.setImageBitmap(BitmapFactory.decodeStream(is));
                if (is != null) is.close();
                // No file path resolves, so the picture is copied to the camera's file for the upload.
                mTmpGalleryPicturePath = Utils.getInstance().getOriginalImagePath(this);
                is = getContentResolver().openInputStream(selectedImage);
                OutputStream os = new FileOutputStream(mTmpGalleryPicturePath);
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1 at end of stream.
                for (int n; (n = is.read(buffer)) != -1; ) os.write(buffer, 0, n);
                is.close();
                os.close();
                signInAnonymously();
            } catch (IOException e) {
                // On an IOException no sign-in starts, so no progress indicator was shown and no
                // upload happens.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from request 110 pick a screen: 190 opens loyalty, 192 opens bookings. These are
        // checked before RESULT_OK, so those codes never reach the picture cases.
        if (requestCode == 110 && resultCode == 190) {
            selectLoyaltyPoints();
        } else if (requestCode == 110 && resultCode == 192) {
            selectMyBookings();
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // picture taken with the camera
                    mTmpGalleryPicturePath = Utils.getInstance().getOriginalImagePath(this);
                    signInAnonymously();
                    break;
                // Gallery pick; handleGalleryResult works out the path before the upload starts.
                case 2:
                    handleGalleryResult(data);//Handle the result of gallery
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Presses that singleClick rejects are ignored entirely.
        if (mMultipleClickHandler.singleClick()) {
            /*
             * Handle hardware back button
             */
            if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                mBinding.drawerLayout.closeDrawers();
            } else {
                // Exit needs two presses. The first shows the quit hint and sets mCounter to 1.
                // Any later press leaves, until a drawer choice resets mCounter to 0.
                if (mCounter == 0) {
                    Snackbar snackbar = Snackbar.make(mBinding.container, getString(R.string.app_quit_txt), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    mCounter++;
                } else {
                    // Leaving goes through super with the reverse animation, as in
                    // ClickHandler.back.
                    super.onBackPressed();
                    overridePendingTransition(R.anim.anim_in_reverse, R.anim.anim_out_reverse);
                }
            }
        }
    }

    /**
     * A count of 150 shows "99+" and 42 shows "42", and the launcher badge gets the full number. A
     * zero count clears the launcher badge and hides the label. Every count is written to
     * "notification_count".
     */
    public void getNotificationListing(String token) {
        Call<NotificationResponse> mNotificationCall = APIHelper.getInstance().createService().getNotificationCount(token);
        mNotificationCall.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        NotificationResponse notificationResponse = response.body();
                        // The count is saved before the zero check, so fetchNotificationCount can
                        // redraw either case from the preference.
                        int mCount = notificationResponse.getBadge_count();
                        Utils.getInstance().saveValue("notification_count", mCount, DashboardActivity.this);
                        if (mCount != 0) {
                            // set the count if count is valid
                            ShortcutBadger.applyCount(DashboardActivity.this, mCount);
                            mBinding.textViewNotificationCount.setVisibility(View.VISIBLE);
                            if (mCount > 99)
                                mBinding.textViewNotificationCount.setText("99+");
                            else
                                mBinding.textViewNotificationCount.setText(String.valueOf(mCount));
                        } else {
                            //remove the count if count is invalid
                            ShortcutBadger.removeCount(DashboardActivity.this);
                            mBinding.textViewNotificationCount.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // An exception, such as from a missing body, is only printed; label and badge
                    // keep their previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Set on the binding in onCreate; its public methods take a View so the layout can call them
     * on clicks.
     */
    public class ClickHandler {
        public void back(View view) {
            finish();
            overridePendingTransition(R.anim.anim_in_reverse, R.anim.anim_out_reverse);
        }

        // Open the sidemenu
        public void openSideMenu(View view) {
            Utils.getInstance().hideKeyboard(DashboardActivity.this);
            // Posted to the drawer's queue, so the drawer opens after the keyboard-hide request.
            mBinding.drawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.drawerLayout.openDrawer(GravityCompat.START);
                }
            });

        }

        /**
         * Invoked when the user clicks on profile image
         *
         * @param view view
         */
        public void takePhoto(View view) {
            // Opens the picker only when checkPermission returns true; otherwise nothing more
            // happens here.
            boolean status = Utils.getInstance().checkPermission(DashboardActivity.this);
            if (status) // if the permission is granted
                getProfileImage();// Open up the alert dialog,to pick the image for profile
        }

        /**
         * Using for handling the notification bell click
         */

        public void onNotificationBellClicked(View view) {
            // Offline, an alert is shown and the notification screen is not opened.
            if (!Utils.getInstance().isNetworkAvailable(DashboardActivity.this)) {
                Utils.getInstance().createAlertDialog(DashboardActivity.this, getString(R.string.no_internet_message));
            } else {
                Intent intent = new Intent(DashboardActivity.this, MenuActivity.class);
                intent.putExtra("fragment", 17);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            }
        }

        /**
         * Using for handling the my profile click
         */
        public void myProfile(View view) {
            // Goes through onItemClick, so it closes the drawer and does nothing if the profile
            // screen is already selected.
            onItemClick(R.drawable.ic_menu_profile);
        }

        /**
         * Using for handling the logout click
         */
        public void logout(View view) {
            Utils.getInstance().showAlertDialogBox(getString(R.string.alert), getString(R.string.logout_description), DashboardActivity.this, new OnOkClickListener() {
                @Override
                public void onOkClicked() {
                    // The alert is dismissed before the logout call.
                    dismissAlertDialog();
                    Utils.getInstance().logout(DashboardActivity.this);
                }
            });
        }
    }

    /*
     * Method get called when info notification is received
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoPushNotificationReceived(InfoPushNotification notification) {
        // The event is not inspected; the label is redrawn from the stored count.
        fetchNotificationCount();
    }

    /*
     * Method get called when booking status notification is received
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookingPushNotificationReceived(BookingPushNotification bookingPushNotification) {
        // Same as the info event: only the stored count is redrawn.
        fetchNotificationCount();
    }

    /**
     * Fetching the notification count from shared preferences
     */
    private void fetchNotificationCount() {
        int count = Utils.getInstance().getValue("notification_count", 0, DashboardActivity.this);
        if (count != 0) {
            // set the count if count is valid
            ShortcutBadger.applyCount(DashboardActivity.this, count);
            mBinding.textViewNotificationCount.setVisibility(View.VISIBLE);
            if (count > 99)
                mBinding.textViewNotificationCount.setText("99+");
            else
                mBinding.textViewNotificationCount.setText(String.valueOf(count));
        } else {
            //remove the count if count is invalid
            ShortcutBadger.removeCount(DashboardActivity.this);
            mBinding.textViewNotificationCount.setVisibility(View.GONE);
        }
    }

    /**
     * @param bookingCompleted Booking Completed object
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookingCompleted(BookingCompleted bookingCompleted) {
        // Offline, the event is dropped and no details screen opens.
        if (Utils.getInstance().isNetworkAvailable(DashboardActivity.this)) {
            Intent intent = new Intent(DashboardActivity.this, DetailsActivity.class);
            intent.putExtra("fragment", 14);
            intent.putExtra("parcel_key", bookingCompleted.getStylistId());
            intent.putExtra("booking_id", bookingCompleted.getBookingId());
            // Stylist id and booking id travel as extras; request code 14 is used for the result.
            startActivityForResult(intent, 14);
            overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws the stored count and header each time the screen becomes visible, before event
        // delivery starts.
        fetchNotificationCount();
        handleUser(Data.getInstance().getProfileData(this));
        // Registration pairs with onStop, so the @Subscribe methods run only while the activity is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, push and booking-completed events are no longer delivered here.
        EventBus.getDefault().unregister(this);
    }
}
