/*
 * Binds the fragment_my_addresses layout and wires three click actions of a
 * MyAddressesFragment.ClickHandler to four views. setClickEvent, or setVariable with id 3, stores
 * the handler, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags. When either bit is set, it fills three reused
 * listener objects with the current handler and installs them: back on btnBack, proceed on
 * btnProceed, and addAddress on both button2 and textViewNoAddressFound. A null handler leaves
 * every listener null, which removes click handling from those four views.
 */
package com.briritor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.fragments.saved_addresses.MyAddressesFragment;

public class FragmentMyAddressesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the list and the title come from this table, at slots 6 and 5. Slots 0 to 4 are the
        // views whose layout tags the constructor clears after mapping.
        sViewsWithIds.put(R.id.txt_title_dashboard, 5);
        sViewsWithIds.put(R.id.list_addresses, 6);
    }
    // views
    @NonNull
    public final android.widget.Button btnBack;
    @NonNull
    public final android.widget.Button btnProceed;
    @NonNull
    public final android.widget.ImageButton button2;
    @NonNull
    public final android.support.v7.widget.RecyclerView listAddresses;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView textViewNoAddressFound;
    @NonNull
    public final android.widget.TextView txtTitleDashboard;
    // variables
    @Nullable
    private MyAddressesFragment.ClickHandler mClickEvent;
    // listeners
    private OnClickListenerImpl mClickEventBackAndroidViewViewOnClickListener;
    /**
     * Like the back listener above, these are created on first need in executeBindings and then
     * reused for every later handler.
     */
    private OnClickListenerImpl1 mClickEventAddAddressAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventProceedAndroidViewViewOnClickListener;

    public FragmentMyAddressesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 covers slots 0 to 6, the highest index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.Button) bindings[1];
        // Clearing each mapped tag leaves the views without the layout's marker strings once the
        // fields hold them.
        this.btnBack.setTag(null);
        this.btnProceed = (android.widget.Button) bindings[3];
        this.btnProceed.setTag(null);
        this.button2 = (android.widget.ImageButton) bindings[2];
        this.button2.setTag(null);
        this.listAddresses = (android.support.v7.widget.RecyclerView) bindings[6];
        this.rootView = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.textViewNoAddressFound = (android.widget.TextView) bindings[4];
        this.textViewNoAddressFound.setTag(null);
        this.txtTitleDashboard = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // The first pass installs listeners, or null ones if no handler has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies outside flag 0 but inside the 0x3 mask that executeBindings tests,
                // so a full invalidate rebuilds all listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 routes to setClickEvent. A non-null object of another type makes the cast throw
        // ClassCastException, and any other id returns false.
        if (3 == variableId) {
            setClickEvent((MyAddressesFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable MyAddressesFragment.ClickHandler ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // OR keeps bit 0x2 if a full invalidate is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks with the same id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        // Only schedules the pass. The views get the new listeners when executeBindings runs, not
        // here.
        super.requestRebind();
    }
    @Nullable
    public MyAddressesFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a handler set during this pass raises 0x1 again
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object clickEventProceedAndroidViewViewOnClickListener = null;
        java.lang.Object clickEventAddAddressAndroidViewViewOnClickListener = null;
        // The handler is read once into a local, so both blocks below use the same value even if
        // setClickEvent runs meanwhile.
        com.briritor.fragments.saved_addresses.MyAddressesFragment.ClickHandler clickEvent = mClickEvent;
        java.lang.Object clickEventBackAndroidViewViewOnClickListener = null;

        // For example, after setClickEvent(h) the flags are 0x1, and 0x1 & 0x3 = 1, so this runs.
        // After invalidateAll, 0x2 & 0x3 = 2 also runs it.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler this is skipped, so all three listener locals stay null.
                if (clickEvent != null) {
                    // read clickEvent::back
                    clickEventBackAndroidViewViewOnClickListener = (((mClickEventBackAndroidViewViewOnClickListener == null) ? (mClickEventBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventBackAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::addAddress
                    clickEventAddAddressAndroidViewViewOnClickListener = (((mClickEventAddAddressAndroidViewViewOnClickListener == null) ? (mClickEventAddAddressAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventAddAddressAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::proceed
                    clickEventProceedAndroidViewViewOnClickListener = (((mClickEventProceedAndroidViewViewOnClickListener == null) ? (mClickEventProceedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventProceedAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // Runs even when the handler is null, so stale listeners are replaced with null rather
        // than left on the views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBack.setOnClickListener((android.view.View.OnClickListener) clickEventBackAndroidViewViewOnClickListener);
            this.btnProceed.setOnClickListener((android.view.View.OnClickListener) clickEventProceedAndroidViewViewOnClickListener);
            this.button2.setOnClickListener((android.view.View.OnClickListener) clickEventAddAddressAndroidViewViewOnClickListener);
            // Shares the addAddress listener with button2, so a tap on the no-address text does
            // the same as the add button.
            this.textViewNoAddressFound.setOnClickListener((android.view.View.OnClickListener) clickEventAddAddressAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MyAddressesFragment.ClickHandler value;
        /**
         * Returns this for a non-null handler and null otherwise, so the result can be passed
         * straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(MyAddressesFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Once installed, value is non-null, because executeBindings calls setValue only with
            // a non-null handler. The tapped view is passed through.
            this.value.back(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MyAddressesFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(MyAddressesFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to addAddress. Both button2 and textViewNoAddressFound can
            // reach this.
            this.value.addAddress(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MyAddressesFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(MyAddressesFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to proceed. Only btnProceed holds this listener.
            this.value.proceed(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag mapping end*/

    @NonNull
    public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component for the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and attaches only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<FragmentMyAddressesBinding>inflate(inflater, R.layout.fragment_my_addresses, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_my_addresses, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyAddressesBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyAddressesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or a root from another layout throws here, since equals on the literal is
        // false for both.
        if (!"layout/fragment_my_addresses_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyAddressesBinding(bindingComponent, view);
    }
}
