/*
 * Base fragment that supplies shared navigation and dialog helpers. onCreate caches the host
 * activity in mActivity, which the fragment transactions and the progress and alert dialogs rely
 * on, so those helpers need onCreate to have run first. onViewCreated keeps the root view in
 * mContent for subclasses. The fragment helpers place fragments in R.id.container keyed by class
 * name, and the stylist, progress and alert dialogs are built once and reused across show and hide
 * calls. Most helpers catch and print IllegalStateException.
 */
package com.briritor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.location_picker.OnCancelClickListener;
import com.briritor.fragments.registration.RegistrationFragment;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.SearchStylistsDialog;

public class BaseFragment extends Fragment
{
    /**
     * Simple name of the runtime subclass, so each subclass logs under its own tag.
     */
    protected final String TAG = this.getClass().getSimpleName();
    private FragmentActivity mActivity;

    protected View mContent;
    private Dialog mProgressDialogWithText;
    /**
     * Stylist-search dialog shared by showStylistDialog and hideStylistDialog.
     */
    private SearchStylistsDialog dialog;
    private AlertDialog mAlertDialog;
    private Dialog mProgressDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContent = view;
    }

    /**
     * Replaces the container content with fragment, keyed by its class name. If a fragment with
     * that tag already exists, the back stack is popped back to that entry (flag 0 keeps the entry
     * itself) and the passed fragment is never committed. When the existing fragment is a
     * RegistrationFragment, it receives the new arguments through updateData instead.
     */
    protected void attachFragment(Fragment fragment, boolean addToBackStack) {
        try {
            String tag = fragment.getClass().getSimpleName();
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            Fragment fragmentOldObject = fragmentManager.findFragmentByTag(tag);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_in, R.anim.anim_out, R.anim.anim_in_reverse_frag, R.anim.anim_out_reverse_frag);
            if (fragmentOldObject != null)
            {
                fragmentManager.popBackStackImmediate(tag, 0);
                if (fragmentOldObject instanceof RegistrationFragment) {
                    ((RegistrationFragment)fragmentOldObject).updateData(fragment.getArguments());
                }
            } else {
                if (addToBackStack) {
                    transaction.addToBackStack(tag);
                }
                // commitAllowingStateLoss lets the transaction commit even after the activity has
                // saved its state, where commit would throw, at the risk of the change being lost
                // on restore.
                transaction.replace(R.id.container, fragment, tag).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same lookup and pop behaviour as attachFragment, but it adds the fragment over the current
     * container content instead of replacing it, so earlier fragments stay in the container
     * beneath it.
     */
    protected void addFragment(Fragment fragment, boolean addToBackStack) {
        try {
            String tag = fragment.getClass().getSimpleName();
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            Fragment fragmentOldObject = fragmentManager.findFragmentByTag(tag);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_in, R.anim.anim_out, R.anim.anim_in_reverse_frag, R.anim.anim_out_reverse_frag);
            if (fragmentOldObject != null)
            {
                fragmentManager.popBackStackImmediate(tag, 0);
                if (fragmentOldObject instanceof RegistrationFragment) {
                    ((RegistrationFragment)fragmentOldObject).updateData(fragment.getArguments());
                }
            } else {
                if (addToBackStack) {
                    transaction.addToBackStack(tag);
                }
                transaction.add(R.id.container, fragment, tag).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds with no existing-tag lookup, so several fragments may share the caller's tag at once;
     * the same tag also names the back-stack entry.
     */
    protected void addFragment(Fragment fragment, boolean addToBackStack,String tag) {
        try {
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_in, R.anim.anim_out, R.anim.anim_in_reverse_frag, R.anim.anim_out_reverse_frag);
            if (addToBackStack) {
                transaction.addToBackStack(tag);
            }
            transaction.add(R.id.container, fragment, tag).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    public void showStylistDialog(int bookingId, OnCancelClickListener onCancelClickListener) {
        try {
            // The dialog is rebuilt whenever it is not showing, so it carries the current booking
            // id. The cancel listener is always updated.
            if (dialog == null || !dialog.isAdded()) {
                dialog = new SearchStylistsDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("parcel_key", bookingId);
                dialog.setArguments(bundle);
                dialog.setCancelable(false);
            }
            dialog.setCancelListener(onCancelClickListener);
            if (!dialog.isAdded()) {
                // Shown through the host activity's fragment manager with the class name as tag;
                // isAdded keeps the same instance from being added twice.
                dialog.show(getActivity().getSupportFragmentManager(), SearchStylistsDialog.class.getSimpleName());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void hideStylistDialog() {
        try {
            // getDialog is null until the DialogFragment has created its dialog, so both checks
            // are needed before calling isShowing.
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily builds a full-screen, translucent, non-cancellable loader with its label hidden, then
     * shows that same instance on every later call.
     */
    public synchronized void showProgress() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new Dialog(mActivity, android.R.style.Theme_Translucent);
                // requestFeature must come before setContentView; called afterwards, the window
                // throws.
                mProgressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                mProgressDialog.setContentView(R.layout.loader);
                TextView mTextView = mProgressDialog.findViewById(R.id.textViewLabel);
                mTextView.setVisibility(View.GONE);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public synchronized void hideProgress() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same loader layout as showProgress but leaves the label visible. It is a separate
     * Dialog, so hideProgress does not dismiss it.
     */
    public synchronized void showProgressWithText() {
        try {
            if (mProgressDialogWithText == null) {
                mProgressDialogWithText = new Dialog(mActivity, android.R.style.Theme_Translucent);
                mProgressDialogWithText.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                mProgressDialogWithText.setContentView(R.layout.loader);
                mProgressDialogWithText.setCancelable(false);
            }
            mProgressDialogWithText.show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public synchronized void hideProgressWithText() {
        try {
            if (mProgressDialogWithText != null && mProgressDialogWithText.isShowing()) {
                mProgressDialogWithText.dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any showcase overlay held by Utils when this view goes away.
        Utils.getInstance().dismissShowCase();
    }

    /**
     * The dialog is created on first use only; later calls reuse it and just replace the title and
     * message.
     */
    protected void showAlertDialogBox(String title, String message, int inconId, View.OnClickListener onClickListener) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mActivity)
                    .setTitle(title)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(message);
        mAlertDialog.show();
        // getButton returns null until the dialog has been shown, so the listener is attached
        // after show. Setting it replaces the button's default click handling, so the dialog stays
        // open until the listener dismisses it, for example through dismissAlertDialog.
        Button positiveButton = ((AlertDialog) mAlertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(onClickListener);
    }

    protected void dismissAlertDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
