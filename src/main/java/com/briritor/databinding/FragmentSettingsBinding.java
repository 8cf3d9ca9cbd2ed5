/*
 * Binds the settings fragment layout and wires the change-password and delete-account texts to a
 * SettingsFragment.ClickHandler. The notification switch, its label and two plain views are only
 * exposed as fields for callers to drive themselves. Setting the handler raises dirty bit 0x1 and
 * requests a rebind, and invalidateAll raises bit 0x2. executeBindings snapshots and clears those
 * bits, then sets or removes the two click listeners.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.fragments.settings.SettingsFragment;

public class FragmentSettingsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 come from this table by view id. The root is slot 0, and the two clickable
        // texts are slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.txt_push_notifications, 4);
        sViewsWithIds.put(R.id.view3, 5);
        sViewsWithIds.put(R.id.switch_notifications, 6);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout rootView;
    @NonNull
    public final android.widget.Switch switchNotifications;
    @NonNull
    public final android.widget.TextView txtChangePassword;
    @NonNull
    public final android.widget.TextView txtDeleteAccount;
    @NonNull
    public final android.widget.TextView txtPushNotifications;
    @NonNull
    public final android.view.View view1;
    @NonNull
    public final android.view.View view3;
    // variables
    @Nullable
    private SettingsFragment.ClickHandler mClickEvent;
    /**
     * The numbering is reversed here: OnClickListenerImpl1 serves change password and
     * OnClickListenerImpl serves delete account. Both are created on first use and reused
     * afterwards.
     */
    private FragmentSettingsBinding.OnClickListenerImpl1 mChangePasswordListener;
    private FragmentSettingsBinding.OnClickListenerImpl mDeleteAccountListener;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit is set, starting with the all-ones
            // initializer and then 0x2 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 maps to the click handler. Any other id is ignored and returns false.
        if (3 == variableId) {
            setClickEvent((com.briritor.fragments.settings.SettingsFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable SettingsFragment.ClickHandler ClickEvent) {
        // Stored before the flag so that the next pass reads this handler. A null handler leads
        // the pass to remove both listeners.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public SettingsFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed under the lock, so a handler change made during the pass
        // raises a new bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickEventChangePasswordAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ClickEventDeleteAccountAndroidViewViewOnClickListener = null;
        com.briritor.fragments.settings.SettingsFragment.ClickHandler clickEvent = mClickEvent;

        // Both the handler bit 0x1 and the invalidate bit 0x2 fall inside 0x3. A pass triggered
        // only by invalidateAll therefore still recomputes both listeners from the current field.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                    // When the handler is null, both listener locals remain null and the texts
                    // below lose their click listeners.
                    if (clickEvent != null) {
                        // read clickEvent::changePassword
                        if (mChangePasswordListener == null) {
                            mChangePasswordListener = new FragmentSettingsBinding.OnClickListenerImpl1();
                        }
                        // The setValue result is not needed because the handler is non-null here,
                        // so the instance is always returned.
                        mChangePasswordListener.setValue(clickEvent);
                        ClickEventChangePasswordAndroidViewViewOnClickListener = mChangePasswordListener;
                    }
                    if (clickEvent != null) {
                        // read clickEvent::deleteAccount
                        if (mDeleteAccountListener == null) {
                            mDeleteAccountListener = new FragmentSettingsBinding.OnClickListenerImpl();
                        }
                        mDeleteAccountListener.setValue(clickEvent);
                        ClickEventDeleteAccountAndroidViewViewOnClickListener = mDeleteAccountListener;
                    }
            }
        }
        // Both texts are updated together with the computed listeners, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.txtChangePassword.setOnClickListener(ClickEventChangePasswordAndroidViewViewOnClickListener);
            this.txtDeleteAccount.setOnClickListener(ClickEventDeleteAccountAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SettingsFragment.ClickHandler value;
        /**
         * Returns null for a null handler and this listener otherwise, while still storing the
         * handler in both cases.
         */
        public OnClickListenerImpl1 setValue(SettingsFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Called only while attached. It is attached only after setValue has received a
            // non-null handler.
            this.value.changePassword(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SettingsFragment.ClickHandler value;
        public OnClickListenerImpl setValue(SettingsFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deleteAccount(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A field count of 0 matches the empty onFieldChange.
        super(bindingComponent, root, 0);
        // Seven slots, indexes 0 to 6. The switch is read from slot 6 and the two clickable texts
        // from slots 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootView = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag, the value that bind checks, is cleared, as are the tags of the two
        // clickable texts.
        this.rootView.setTag(null);
        this.switchNotifications = (android.widget.Switch) bindings[6];
        this.txtChangePassword = (android.widget.TextView) bindings[1];
        this.txtChangePassword.setTag(null);
        this.txtDeleteAccount = (android.widget.TextView) bindings[2];
        this.txtDeleteAccount.setTag(null);
        this.txtPushNotifications = (android.widget.TextView) bindings[4];
        this.view1 = (android.view.View) bindings[3];
        this.view3 = (android.view.View) bindings[5];
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR. Any 0x1 bit is discarded, but the 0x3 test in
                // executeBindings still rebuilds both listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true. A null DataBindingComponent is passed
        // through as given.
        return (FragmentSettingsBinding)DataBindingUtil.<FragmentSettingsBinding>inflate(inflater, com.briritor.R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root tag through bind.
        return bind(inflater.inflate(com.briritor.R.layout.fragment_settings, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly "layout/fragment_settings_0", including a null tag,
        // causes a RuntimeException.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
