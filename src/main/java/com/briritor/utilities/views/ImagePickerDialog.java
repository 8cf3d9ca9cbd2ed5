package com.briritor.utilities.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.briritor.R;
import com.briritor.utilities.Utils;

import java.io.File;

/**
 * Lets the user take a new photo or pick one from the gallery. Both are started on the activity
 * (not on a fragment), so the activity's onActivityResult receives the plain request codes:
 * REQUEST_CAMERA with the photo written to Utils.getOriginalImagePath, REQUEST_GALLERY with the
 * picked image's Uri as the result data.
 */
public class ImagePickerDialog extends DialogFragment {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] options = {getString(R.string.image_picker_camera), getString(R.string.image_picker_gallery)};
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.image_picker_title)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0)
                            openCamera();
                        else
                            openGallery();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void openCamera() {
        File file = new File(Utils.getInstance().getOriginalImagePath(getActivity()));
        file.getParentFile().mkdirs();
        // The camera app writes the photo through a content Uri; file Uris may not leave the app.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getActivity().startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getActivity().startActivityForResult(intent, REQUEST_GALLERY);
    }
}
