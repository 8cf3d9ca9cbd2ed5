/*
 * Binds the credentials layout to a RegistrationFragment.EventHandler so that the
 * show/hide-password button calls the handler's eyeClicked. The constructor resolves every view of
 * the layout into public fields, then calls invalidateAll to mark the binding dirty and ask for a
 * rebind. setClickEvent stores a handler and sets a dirty bit. executeBindings later reads and
 * clears those bits under the instance lock, then installs or removes the button's listener. The
 * static inflate and bind factories create instances, and bind refuses any view whose tag is not
 * this layout's root tag.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.briritor.R;
import com.briritor.fragments.registration.RegistrationFragment;

public class CredentialsBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the array that mapBindings returns. Slots 0 and 1 are not
     * listed; the constructor reads the root and the eye button from them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageButton btnShowHidePassword;
    @NonNull
    public final TextInputEditText editTextCountrycode;
    @NonNull
    public final TextInputEditText editTextEmail;
    @NonNull
    public final TextInputEditText editTextFirstName;
    @NonNull
    public final TextInputEditText editTextLastName;
    @NonNull
    public final TextInputEditText editTextPassword;
    @NonNull
    public final TextInputEditText editTextPhone;
    /**
     * Cached listener, created on the first pass that has a non-null handler and reused after that
     * by retargeting it through setValue.
     */
    private OnClickListenerImpl mClickEventEyeClickedAndroidViewViewOnClickListener;
    @Nullable
    private RegistrationFragment.EventHandler mClickEvent;
    /**
     * Dirty bits: 1 means the click handler changed and 2 means a full invalidation.
     * executeBindings acts when either is set (mask 3) and resets the field to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final TextInputLayout textInputLayout2;
    @NonNull
    public final TextInputLayout textInputLayout3;
    @NonNull
    public final TextInputLayout textInputLayout4;
    @NonNull
    public final TextInputLayout textInputLayoutCountryCode;
    @NonNull
    public final TextInputLayout textInputLayoutphone;

    /**
     * Adapts View.OnClickListener to the handler's eyeClicked, so one object can be pointed at a
     * new handler without building a new listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private RegistrationFragment.EventHandler value;

        /**
         * Returns null for a null handler, so the caller passes null to setOnClickListener and the
         * button has no listener at all.
         */
        public OnClickListenerImpl setValue(RegistrationFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.eyeClicked(arg0);
        }
    }

    static {
        sIncludes = null;
        // Example: R.id.editText_password maps to slot 3, which the constructor casts to
        // TextInputEditText for editTextPassword.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textInputLayout2, 2);
        sViewsWithIds.put(R.id.editText_password, 3);
        sViewsWithIds.put(R.id.textInputLayoutphone, 4);
        sViewsWithIds.put(R.id.editText_phone, 5);
        sViewsWithIds.put(R.id.textInputLayout3, 6);
        sViewsWithIds.put(R.id.editText_email, 7);
        sViewsWithIds.put(R.id.textInputLayout, 8);
        sViewsWithIds.put(R.id.editText_last_name, 9);
        sViewsWithIds.put(R.id.textInputLayout4, 10);
        sViewsWithIds.put(R.id.editText_first_name, 11);
        sViewsWithIds.put(R.id.textInputLayoutCountryCode, 12);
        sViewsWithIds.put(R.id.editText_countrycode, 13);
    }

    public CredentialsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll at the end replaces this with 2.
        this.mDirtyFlags = -1;
        // 14 is the slot count: slot 0 for the root ConstraintLayout, slot 1 for the eye button,
        // and slots 2 through 13 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnShowHidePassword = (ImageButton) bindings[1];
        // The button's tag is cleared once the button is held. Only the button and the root get
        // this step, because they are the slots not listed by id.
        this.btnShowHidePassword.setTag(null);
        this.editTextCountrycode = (TextInputEditText) bindings[13];
        this.editTextEmail = (TextInputEditText) bindings[7];
        this.editTextFirstName = (TextInputEditText) bindings[11];
        this.editTextLastName = (TextInputEditText) bindings[9];
        this.editTextPassword = (TextInputEditText) bindings[3];
        this.editTextPhone = (TextInputEditText) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputLayout = (TextInputLayout) bindings[8];
        this.textInputLayout2 = (TextInputLayout) bindings[2];
        this.textInputLayout3 = (TextInputLayout) bindings[6];
        this.textInputLayout4 = (TextInputLayout) bindings[10];
        this.textInputLayoutCountryCode = (TextInputLayout) bindings[12];
        this.textInputLayoutphone = (TextInputLayout) bindings[4];
        // Runs after mboundView0.setTag(null), so the root ends up tagged with this binding rather
        // than left null.
        setRootTag(root);
        // Makes the first executeBindings run with bit 2 set even if setClickEvent is never
        // called, so the button's listener is set (to null) on that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment, not OR, so any pending bit 1 is absorbed; 2 alone already passes
            // the mask-3 check.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has consumed the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        // Accepts only variable id 3. Any other id returns false and is ignored, which tells the
        // caller that this layout does not use it.
        if (3 == variableId) {
            setClickEvent((RegistrationFragment.EventHandler) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setClickEvent(@Nullable RegistrationFragment.EventHandler ClickEvent) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mClickEvent = ClickEvent;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers about id 3, the same id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public RegistrationFragment.EventHandler getClickEvent() {
        return this.mClickEvent;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock. A setClickEvent that runs after this
            // sets bit 1 again and gets its own rebind, so the change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickEventEyeClickedAndroidViewViewOnClickListener = null;
        RegistrationFragment.EventHandler clickEvent = this.mClickEvent;
        // A listener is prepared only when a bit is set and the handler is non-null; with a null
        // handler the local stays null.
        if (!((dirtyFlags & 3) == 0 || clickEvent == null)) {
            OnClickListenerImpl onClickListenerImpl;
            if (this.mClickEventEyeClickedAndroidViewViewOnClickListener == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mClickEventEyeClickedAndroidViewViewOnClickListener = onClickListenerImpl;
            } else {
                onClickListenerImpl = this.mClickEventEyeClickedAndroidViewViewOnClickListener;
            }
            clickEventEyeClickedAndroidViewViewOnClickListener = onClickListenerImpl.setValue(clickEvent);
        }
        // Example: after setClickEvent(null), dirty is 1, the guard above skips, and
        // setOnClickListener(null) removes the button's listener.
        if ((dirtyFlags & 3) != 0) {
            this.btnShowHidePassword.setOnClickListener(clickEventEyeClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static CredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.credentials into root, attaching it when attachToRoot
        // is true, and returns the binding for that view.
        return (CredentialsBinding) DataBindingUtil.inflate(inflater, R.layout.credentials, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CredentialsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.credentials, null, false), bindingComponent);
    }

    @NonNull
    public static CredentialsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CredentialsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's root tag. This includes a view with
        // no tag, because getTag() then returns null and equals returns false.
        if ("layout/credentials_0".equals(view.getTag())) {
            return new CredentialsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
