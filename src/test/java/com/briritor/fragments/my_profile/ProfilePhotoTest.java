/*
 * Exercises four profile-photo paths: a gallery pick after the storage permission is granted in
 * the permission callback, a gallery pick from a content URI with no file behind it, a camera shot
 * from the navigation header, and a refused permission. myProfile() signs in and stores the email,
 * and picOnServer() reuses that email to log in again and read the stored profile_pic, so
 * myProfile() must run first. uploadedAndShown() ties each successful path to the same checks:
 * on-screen confirmation, the server URL and its content type, the shown bitmap and the cached
 * profile.
 */
package com.briritor.fragments.my_profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.singleton.Data;
import com.briritor.utilities.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo from the gallery or the camera is uploaded, sent as profile_pic and shown. */
public class ProfilePhotoTest extends AppTestSupport {

    /**
     * Set by myProfile() and null until then. picOnServer() logs in with it.
     */
    private String email;

    @Before
    public void storageOnTheAppsServer() {
        // Runs before each test and copies the app's BASE_URL resource into the
        // "stubs.backend.url" system property.
        System.setProperty("stubs.backend.url", RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
    }

    /**
     * Each idle lets the preceding navigation settle before the next step; the last one lets the
     * fragment transaction commit before topFragment is checked.
     */
    private DashboardActivity myProfile() throws Exception {
        email = signedInUser();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        fromSideMenu(dashboard, "My Profile");
        idle(500);
        assertTrue(topFragment(dashboard, R.id.container) instanceof MyProfileFragment);
        return dashboard;
    }

    /** A 40x30 JPEG, as a camera or gallery app would leave it. */
    private static File photo(File file) throws Exception {
        // The parent directory, such as gallery/ under files, may not exist yet, and ImageIO
        // cannot write into a missing directory. The 40-pixel width is what uploadedAndShown later
        // reads back from the shown bitmap.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Taps the image picker's option with the given text; returns what it started for a result. */
    private static ShadowActivity.IntentForResult choose(DashboardActivity d, String option) {
        // Items are matched by their toString text. If no option matches, nothing is clicked and
        // the returned value is null.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (option.equals(list.getAdapter().getItem(i).toString()))
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle(500);
        // The returned record keeps the intent and request code, which receiveResult uses to route
        // the answer back to the activity.
        return shadowOf(d).getNextStartedActivityForResult();
    }

    /** With storage readable, taps the menu header's photo and then the picker's option. */
    private static ShadowActivity.IntentForResult fromHeader(DashboardActivity d, String option) {
        // With the permission already granted, the header click goes straight to the picker
        // dialog, without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        d.mBinding.includeNavigation.imageViewUser.performClick();
        idle(500);
        return choose(d, option);
    }

    /**
     * Reads profile_pic from a fresh login response rather than from the app's cached profile, so
     * it shows what the server stored. The password is fixed and the type is 3.
     */
    private String picOnServer() throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword("secret12");
        request.setType(3);
        return api().loginUser(request).execute().body().getData().getProfilePic();
    }

    private void uploadedAndShown(DashboardActivity d) throws Exception {
        String id = Data.getInstance().getProfileData(d).getId();
        // The upload is asynchronous, so the server is only queried after the confirmation text
        // appears.
        waitFor(() -> withText(d.getWindow().getDecorView(), "Profile picture updated") != null);
        assertTrue(picOnServer().endsWith("/storage/images/" + id + "/profileImage.jpg"));
        // Fetching the URL proves the server serves the stored file as image/jpeg, not just that
        // it recorded a path.
        HttpURLConnection get = (HttpURLConnection) new URL(picOnServer()).openConnection();
        assertEquals("image/jpeg", get.getContentType());
        // The header image must be the decoded 40x30 test photo, so its width is 40.
        assertEquals(40, ((BitmapDrawable) d.mBinding.includeNavigation.imageViewUser.getDrawable()).getBitmap().getWidth());
        assertEquals(picOnServer(), Data.getInstance().getProfileData(d).getProfilePic());
    }

    @Test
    public void aGalleryPhotoIsUploadedOnceStorageMayBeRead() throws Exception {
        DashboardActivity d = myProfile();
        // Storage is not yet readable, so the click makes the activity request
        // READ_EXTERNAL_STORAGE; the request is read back just below.
        d.findViewById(R.id.img_profile_pic).performClick();
        idle(500);
        ShadowActivity.PermissionsRequest asked = shadowOf(d).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The grant comes before the callback is delivered by hand, so any permission check inside
        // the callback sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(500);

        ShadowActivity.IntentForResult pick = choose(d, "Choose from gallery");
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = photo(new File(d.getFilesDir(), "gallery/picked.jpg"));
        shadowOf(d).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        uploadedAndShown(d);
    }

    @Test
    public void aGalleryPhotoWithNoFilePathIsCopiedAndUploaded() throws Exception {
        DashboardActivity d = myProfile();
        ShadowActivity.IntentForResult pick = fromHeader(d, "Choose from gallery");
        byte[] jpeg = Files.readAllBytes(photo(new File(d.getFilesDir(), "gallery/cloud.jpg")).toPath());
        // Only an input stream is registered for this URI, so the app has to read and copy the
        // bytes before it can upload.
        Uri picked = Uri.parse("content://com.example.photos/media/7"); // a provider that gives no file path
        shadowOf(d.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg));
        shadowOf(d).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        uploadedAndShown(d);
    }

    @Test
    public void aCameraPhotoFromTheMenuHeaderIsUploaded() throws Exception {
        DashboardActivity d = myProfile();
        ShadowActivity.IntentForResult shot = fromHeader(d, "Take a photo");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertNotNull(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Writes the photo where the app expects the camera to save it; the result carries no
        // intent because the image is found at EXTRA_OUTPUT.
        photo(new File(Utils.getInstance().getOriginalImagePath(d)));
        shadowOf(d).receiveResult(shot.intent, Activity.RESULT_OK, null);
        uploadedAndShown(d);
    }

    @Test
    public void aRefusedPermissionExplainsWhyAndOpensNoPicker() throws Exception {
        DashboardActivity d = myProfile();
        d.findViewById(R.id.img_profile_pic).performClick();
        idle(500);
        ShadowActivity.PermissionsRequest asked = shadowOf(d).getLastRequestedPermission();
        // On denial, the "PermissionDenied" fragment must be added, no "ImagePickerDialog" may
        // exist, and the server's profile_pic must stay "".
        d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle(500);
        assertTrue(d.getSupportFragmentManager().findFragmentByTag("PermissionDenied").isAdded());
        assertNull(d.getSupportFragmentManager().findFragmentByTag("ImagePickerDialog"));
        assertEquals("", picOnServer());
    }
}
