/*
 * Binds the registration screen's inflated views to typed fields and routes their clicks to one
 * RegistrationFragment.EventHandler. The static bind and inflate methods check the layout tag and
 * build the binding. Its constructor maps the view tree into an index array and then marks
 * everything dirty. setClickEvent stores the handler and sets a dirty bit. executeBindings later
 * reads and clears the bits under the object lock, and when a new handler or a full invalidation
 * is pending it attaches one cached listener object per handler method. The included credentials
 * binding gets the same handler and is invalidated, rebound and asked for pending work together
 * with this one.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.registration.RegistrationFragment;

/**
 * Dirty bits used below: 1 marks a change reported by the included credentials binding, 2 a new
 * click handler and 4 a full invalidation.
 */
public class FragmentRegistrationBinding extends ViewDataBinding {
    /**
     * Tells mapBindings that the view at index 1 holds an include named credentials, whose root
     * sits at index 8 and comes from R.layout.credentials; 14 is the size of the view index space.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource IDs to binding indexes 9 to 13, for views found by ID rather than by a binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Child binding for the included credentials layout, linked to this binding with
     * setContainedBinding in the constructor; it is handed the same click handler every time
     * listeners are rewired.
     */
    @Nullable
    public final CredentialsBinding credentials;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final TextView buttonSubmit;
    @NonNull
    public final AppCompatCheckBox checkBoxPrivacyPolicy;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView txtAnd;
    @NonNull
    public final TextView txtHaveAccount;
    @NonNull
    public final TextView txtPrivacyTerms;
    @NonNull
    public final TextView txtSignIn;
    @NonNull
    public final TextView txtTermsPolicy;
    /**
     * Current handler for every click listener; when it is null, the next pass leaves each
     * listener below unset.
     */
    @Nullable
    private RegistrationFragment.EventHandler mClickEvent;
    /**
     * One reusable listener per handler method, created on first use in executeBindings and then
     * pointed at the current handler on each rewire instead of being allocated again.
     */
    private OnClickListenerImpl mClickEventBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventPrivacyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventDismissKeyboardAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickEventGoToLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickEventSubmitAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickEventTermsAndroidViewViewOnClickListener;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * ConstraintLayout at index 1; it hosts the include and receives the dismissKeyboard listener.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Pending-work bits. Every bit starts set, and the constructor's invalidateAll narrows them to
     * 4. All writes and reads happen while holding this object's lock.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"credentials"}, new int[]{8}, new int[]{R.layout.credentials});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkBox_privacyPolicy, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.textView3, 11);
        sViewsWithIds.put(R.id.txt_and, 12);
        sViewsWithIds.put(R.id.imageView2, 13);
    }

    public FragmentRegistrationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument 1 reserves one observed local field, which onFieldChange handles as
        // id 0 for the credentials binding.
        super(bindingComponent, root, 1);
        // Returns 14 slots and each field below takes its slot by index, so these indexes must
        // match those in sIncludes and sViewsWithIds or the casts fail.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[2];
        // Views reached through a binding tag have that tag reset to null once mapped; the
        // ID-mapped views at indexes 9 to 13 are left as they are.
        this.btnBack.setTag(null);
        this.buttonSubmit = (TextView) bindings[3];
        this.buttonSubmit.setTag(null);
        this.checkBoxPrivacyPolicy = (AppCompatCheckBox) bindings[9];
        this.credentials = (CredentialsBinding) bindings[8];
        this.setContainedBinding(this.credentials);
        this.imageView2 = (ImageView) bindings[13];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rootView = (ConstraintLayout) bindings[1];
        this.rootView.setTag(null);
        this.textView2 = (TextView) bindings[10];
        this.textView3 = (TextView) bindings[11];
        this.txtAnd = (TextView) bindings[12];
        this.txtHaveAccount = (TextView) bindings[4];
        this.txtHaveAccount.setTag(null);
        this.txtPrivacyTerms = (TextView) bindings[6];
        this.txtPrivacyTerms.setTag(null);
        this.txtSignIn = (TextView) bindings[5];
        this.txtSignIn.setTag(null);
        this.txtTermsPolicy = (TextView) bindings[7];
        this.txtTermsPolicy.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        this.setRootTag(root);
        // Marks everything dirty, including the included binding, and schedules the first pass
        // that attaches the listeners.
        this.invalidateAll();
    }

    /**
     * Binds an existing view with the default component; it throws if the view lacks this layout's
     * root tag.
     */
    @NonNull
    public static FragmentRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegistrationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects a view from another layout, whose index layout would not match the
        // casts in the constructor.
        if ("layout/fragment_registration_0".equals(view.getTag())) {
            return new FragmentRegistrationBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @NonNull
    public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root is not attached to any container, and then binds it.
     */
    @NonNull
    public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_registration, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets DataBindingUtil inflate the layout, attach it to root only when attachToRoot is true,
     * and return the binding it created.
     */
    @NonNull
    public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRegistrationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_registration, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Applies pending changes: it takes and clears the dirty bits, rebuilds listeners if bit 2 or
     * 4 is set, and then runs the included binding's own pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener clickEventBackAndroidViewViewOnClickListener = null;
        View.OnClickListener clickEventPrivacyAndroidViewViewOnClickListener = null;
        View.OnClickListener clickEventDismissKeyboardAndroidViewViewOnClickListener = null;
        RegistrationFragment.EventHandler clickEvent = this.mClickEvent;
        View.OnClickListener clickEventGoToLoginAndroidViewViewOnClickListener = null;
        View.OnClickListener clickEventSubmitAndroidViewViewOnClickListener = null;
        View.OnClickListener clickEventTermsAndroidViewViewOnClickListener = null;
        // Mask 6 covers bits 2 and 4. After invalidateAll the flags are 4, and 4 & 6 = 4, so
        // listeners are rebuilt. A credentials-only change leaves the flags at 1, and 1 & 6 = 0,
        // so this block is skipped. With a null handler no listener is touched and all the locals
        // stay null.
        if ((dirtyFlags & 6L) != 0L && clickEvent != null) {
            OnClickListenerImpl impl;
            if (this.mClickEventBackAndroidViewViewOnClickListener == null) {
                impl = new OnClickListenerImpl();
                this.mClickEventBackAndroidViewViewOnClickListener = impl;
            } else {
                impl = this.mClickEventBackAndroidViewViewOnClickListener;
            }

            // setValue points the cached listener at the handler and returns it; it would return
            // null only for a null handler, which the guard above excludes.
            clickEventBackAndroidViewViewOnClickListener = impl.setValue(clickEvent);
            OnClickListenerImpl1 impl1;
            if (this.mClickEventPrivacyAndroidViewViewOnClickListener == null) {
                impl1 = new OnClickListenerImpl1();
                this.mClickEventPrivacyAndroidViewViewOnClickListener = impl1;
            } else {
                impl1 = this.mClickEventPrivacyAndroidViewViewOnClickListener;
            }

            clickEventPrivacyAndroidViewViewOnClickListener = impl1.setValue(clickEvent);
            OnClickListenerImpl2 impl2;
            if (this.mClickEventDismissKeyboardAndroidViewViewOnClickListener == null) {
                impl2 = new OnClickListenerImpl2();
                this.mClickEventDismissKeyboardAndroidViewViewOnClickListener = impl2;
            } else {
                impl2 = this.mClickEventDismissKeyboardAndroidViewViewOnClickListener;
            }

            clickEventDismissKeyboardAndroidViewViewOnClickListener = impl2.setValue(clickEvent);
            OnClickListenerImpl3 impl3;
            if (this.mClickEventGoToLoginAndroidViewViewOnClickListener == null) {
                impl3 = new OnClickListenerImpl3();
                this.mClickEventGoToLoginAndroidViewViewOnClickListener = impl3;
            } else {
                impl3 = this.mClickEventGoToLoginAndroidViewViewOnClickListener;
            }

            clickEventGoToLoginAndroidViewViewOnClickListener = impl3.setValue(clickEvent);
            OnClickListenerImpl4 impl4;
            if (this.mClickEventSubmitAndroidViewViewOnClickListener == null) {
                impl4 = new OnClickListenerImpl4();
                this.mClickEventSubmitAndroidViewViewOnClickListener = impl4;
            } else {
                impl4 = this.mClickEventSubmitAndroidViewViewOnClickListener;
            }

            clickEventSubmitAndroidViewViewOnClickListener = impl4.setValue(clickEvent);
            OnClickListenerImpl5 impl5;
            if (this.mClickEventTermsAndroidViewViewOnClickListener == null) {
                impl5 = new OnClickListenerImpl5();
                this.mClickEventTermsAndroidViewViewOnClickListener = impl5;
            } else {
                impl5 = this.mClickEventTermsAndroidViewViewOnClickListener;
            }

            clickEventTermsAndroidViewViewOnClickListener = impl5.setValue(clickEvent);
        }

        // Applied whenever bit 2 or 4 is set, even with a null handler, so clearing the handler
        // also removes the click listeners from all these views.
        if ((dirtyFlags & 6L) != 0L) {
            this.btnBack.setOnClickListener(clickEventBackAndroidViewViewOnClickListener);
            this.buttonSubmit.setOnClickListener(clickEventSubmitAndroidViewViewOnClickListener);
            // The included binding gets the same handler through its own setter.
            this.credentials.setClickEvent(clickEvent);
            this.rootView.setOnClickListener(clickEventDismissKeyboardAndroidViewViewOnClickListener);
            // The have-account text and the sign-in text share the same goToLogin listener
            // instance.
            this.txtHaveAccount.setOnClickListener(clickEventGoToLoginAndroidViewViewOnClickListener);
            this.txtPrivacyTerms.setOnClickListener(clickEventPrivacyAndroidViewViewOnClickListener);
            this.txtSignIn.setOnClickListener(clickEventGoToLoginAndroidViewViewOnClickListener);
            this.txtTermsPolicy.setOnClickListener(clickEventTermsAndroidViewViewOnClickListener);
        }

        // Runs on every pass, so work pending inside the included binding is applied even when the
        // listener block above was skipped.
        this.executeBindingsOn(this.credentials);
    }

    /**
     * True while this binding has dirty bits; otherwise it reports whatever the included binding
     * reports.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.credentials.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than or-ing it in, so a pending bit 1 is dropped; the included
            // binding is invalidated on its own on the next line.
            this.mDirtyFlags = 4L;
        }

        this.credentials.invalidateAll();
        this.requestRebind();
    }

    /**
     * Local field 0 is the observed credentials binding; any other id is ignored and reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeCredentials((CredentialsBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCredentials(CredentialsBinding credentials, int fieldId) {
        // Only field id 0 of the included binding sets bit 1, and returning true lets the caller
        // schedule a rebind; other ids return false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Variable id 3 is the click handler, and a value of another type makes the cast throw
     * ClassCastException. Any other id returns false so the caller knows the variable was not
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            this.setClickEvent((RegistrationFragment.EventHandler) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Nullable
    public RegistrationFragment.EventHandler getClickEvent() {
        return this.mClickEvent;
    }

    /**
     * Sets bit 2 so the next pass rewires every listener, and notifies property 3 before
     * scheduling the rebind.
     */
    public void setClickEvent(@Nullable RegistrationFragment.EventHandler clickEvent) {
        this.mClickEvent = clickEvent;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Forwards clicks to the handler's back method. executeBindings calls setValue only with a
     * non-null handler, so an attached instance holds the last non-null handler it was given.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private RegistrationFragment.EventHandler value;

        /**
         * Returning null for a null handler lets the caller pass the result straight to
         * setOnClickListener, which then clears the click.
         */
        public OnClickListenerImpl setValue(RegistrationFragment.EventHandler value) {
            this.value = value;
            OnClickListenerImpl listener;
            if (value == null) {
                listener = null;
            } else {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            this.value.back(view);
        }
    }

    /**
     * Same pattern as above, forwarding to privacy for the privacy text.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private RegistrationFragment.EventHandler value;

        public OnClickListenerImpl1 setValue(RegistrationFragment.EventHandler value) {
            this.value = value;
            OnClickListenerImpl1 listener;
            if (value == null) {
                listener = null;
            } else {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            this.value.privacy(view);
        }
    }

    /**
     * Same pattern, forwarding to dismissKeyboard; attached to the ConstraintLayout.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private RegistrationFragment.EventHandler value;

        public OnClickListenerImpl2 setValue(RegistrationFragment.EventHandler value) {
            this.value = value;
            OnClickListenerImpl2 listener;
            if (value == null) {
                listener = null;
            } else {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            this.value.dismissKeyboard(view);
        }
    }

    /**
     * Same pattern, forwarding to goToLogin; one instance serves two views.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private RegistrationFragment.EventHandler value;

        public OnClickListenerImpl3 setValue(RegistrationFragment.EventHandler value) {
            this.value = value;
            OnClickListenerImpl3 listener;
            if (value == null) {
                listener = null;
            } else {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            this.value.goToLogin(view);
        }
    }

    /**
     * Same pattern, forwarding to submit for the submit text.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private RegistrationFragment.EventHandler value;

        public OnClickListenerImpl4 setValue(RegistrationFragment.EventHandler value) {
            this.value = value;
            OnClickListenerImpl4 listener;
            if (value == null) {
                listener = null;
            } else {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            this.value.submit(view);
        }
    }

    /**
     * Same pattern, forwarding to terms for the terms text.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private RegistrationFragment.EventHandler value;

        public OnClickListenerImpl5 setValue(RegistrationFragment.EventHandler value) {
            this.value = value;
            OnClickListenerImpl5 listener;
            if (value == null) {
                listener = null;
            } else {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            this.value.terms(view);
        }
    }
}
