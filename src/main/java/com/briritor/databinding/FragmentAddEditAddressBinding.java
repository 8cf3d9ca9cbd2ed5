/*
 * Binds the add/edit-address screen to an AddEditAddressFragment.ClickHandler, routing clicks on
 * six views to five handler methods: back, addAddress, onAddressNameClicked, pickLocation and
 * pickSubLocation. The constructor resolves the layout's views into fields, and invalidateAll
 * schedules the first binding pass. setClickEvent records a new handler with dirty bit 1.
 * executeBindings reads and clears the bits under the instance lock, retargets one cached listener
 * per method at the handler, and installs those listeners, or nulls, on the views. bind accepts
 * only a view tagged as this layout's root.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.add_edit_address.AddEditAddressFragment;

public class FragmentAddEditAddressBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map for the views found by id, which occupy slots 7 through 19. Slots 0 to 6 hold
     * the root and the six clickable views, and the constructor reads them from those slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final TextInputEditText editTextYourAddressName;
    @NonNull
    public final TextInputEditText editTextYourLocation;
    @NonNull
    public final TextInputEditText editTextYourNotes;
    @NonNull
    public final TextInputEditText editTextYourStreetAddress;
    @NonNull
    public final TextInputEditText editTextYourSubLocation;
    @NonNull
    public final TextInputEditText editTextYourUnitAddress;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final ImageView imageView9;
    /**
     * Five listener caches, one per handler method. Each is created the first time executeBindings
     * runs with a non-null handler, then kept, with only its target changed on later passes.
     */
    private OnClickListenerImpl1 mClickEventAddAddressAndroidViewViewOnClickListener;
    private OnClickListenerImpl mClickEventBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickEventOnAddressNameClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickEventPickLocationAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventPickSubLocationAndroidViewViewOnClickListener;
    @Nullable
    private AddEditAddressFragment.ClickHandler mClickEvent;
    /**
     * Bit 1 means setClickEvent replaced the handler and bit 2 means invalidateAll ran.
     * executeBindings rewires the listeners when either bit is set and resets the field to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextInputLayout textInputLayout1;
    @NonNull
    public final TextInputLayout textInputLayout2;
    @NonNull
    public final TextInputLayout textInputLayout3;
    @NonNull
    public final TextInputLayout textInputLayout4;
    @NonNull
    public final TextInputLayout textInputLayout5;
    @NonNull
    public final TextInputLayout textInputLayout6;
    @NonNull
    public final TextView txtTitle;

    /**
     * Forwards a click to addAddress on the stored handler; it is installed on buttonSubmit.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private AddEditAddressFragment.ClickHandler value;

        /**
         * Returns null for a null handler, so the view ends up with no listener instead of this
         * object.
         */
        public OnClickListenerImpl1 setValue(AddEditAddressFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.addAddress(arg0);
        }
    }

    /**
     * Forwards a click to onAddressNameClicked; it is installed on editTextYourAddressName.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private AddEditAddressFragment.ClickHandler value;

        public OnClickListenerImpl3 setValue(AddEditAddressFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onAddressNameClicked(arg0);
        }
    }

    /**
     * Forwards a click to back; it is installed on btnBack.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private AddEditAddressFragment.ClickHandler value;

        public OnClickListenerImpl setValue(AddEditAddressFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.back(arg0);
        }
    }

    /**
     * Forwards a click to pickLocation. It is installed on both editTextYourLocation and
     * textInputLayout3, so a click on either the field or its layout calls the same method.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private AddEditAddressFragment.ClickHandler value;

        public OnClickListenerImpl4 setValue(AddEditAddressFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.pickLocation(arg0);
        }
    }

    /**
     * Forwards a click to pickSubLocation; it is installed on editTextYourSubLocation.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private AddEditAddressFragment.ClickHandler value;

        public OnClickListenerImpl2 setValue(AddEditAddressFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.pickSubLocation(arg0);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.root_view maps to slot 7, which the constructor casts to ConstraintLayout
        // for rootView.
        sViewsWithIds.put(R.id.root_view, 7);
        sViewsWithIds.put(R.id.txt_title, 8);
        sViewsWithIds.put(R.id.textInputLayout1, 9);
        sViewsWithIds.put(R.id.imageView9, 10);
        sViewsWithIds.put(R.id.textInputLayout2, 11);
        sViewsWithIds.put(R.id.imageView10, 12);
        sViewsWithIds.put(R.id.editText_your_streetAddress, 13);
        sViewsWithIds.put(R.id.textInputLayout4, 14);
        sViewsWithIds.put(R.id.editText_your_unitAddress, 15);
        sViewsWithIds.put(R.id.textInputLayout5, 16);
        sViewsWithIds.put(R.id.editText_your_notes, 17);
        sViewsWithIds.put(R.id.textInputLayout6, 18);
        sViewsWithIds.put(R.id.imageView, 19);
    }

    public FragmentAddEditAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll at the end replaces this with 2.
        this.mDirtyFlags = -1;
        // 20 slots: slot 0 for the root ScrollView, slots 1 to 6 for the views that get listeners,
        // and slots 7 to 19 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[1];
        // Views in slots 0 to 6 have their tags cleared once they are held; views found by id keep
        // their tags.
        this.btnBack.setTag(null);
        this.buttonSubmit = (Button) bindings[6];
        this.buttonSubmit.setTag(null);
        this.editTextYourAddressName = (TextInputEditText) bindings[5];
        this.editTextYourAddressName.setTag(null);
        this.editTextYourLocation = (TextInputEditText) bindings[2];
        this.editTextYourLocation.setTag(null);
        this.editTextYourNotes = (TextInputEditText) bindings[17];
        this.editTextYourStreetAddress = (TextInputEditText) bindings[13];
        this.editTextYourSubLocation = (TextInputEditText) bindings[3];
        this.editTextYourSubLocation.setTag(null);
        this.editTextYourUnitAddress = (TextInputEditText) bindings[15];
        this.imageView = (ImageView) bindings[19];
        this.imageView10 = (ImageView) bindings[12];
        this.imageView9 = (ImageView) bindings[10];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rootView = (ConstraintLayout) bindings[7];
        this.textInputLayout1 = (TextInputLayout) bindings[9];
        this.textInputLayout2 = (TextInputLayout) bindings[11];
        // textInputLayout3 sits in slot 4, among the clickable views, because it also receives the
        // pickLocation listener.
        this.textInputLayout3 = (TextInputLayout) bindings[4];
        this.textInputLayout3.setTag(null);
        this.textInputLayout4 = (TextInputLayout) bindings[14];
        this.textInputLayout5 = (TextInputLayout) bindings[16];
        this.textInputLayout6 = (TextInputLayout) bindings[18];
        this.txtTitle = (TextView) bindings[8];
        // The root's tag was cleared above; this step tags the root with the binding.
        setRootTag(root);
        // Makes the first executeBindings run with bit 2 set, so all six views get their listeners
        // set even if no handler is ever given.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses plain assignment, because 2 alone passes the mask-3 test and a pending bit 1
            // does not need to be kept.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings consumes the flags.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        // Accepts only variable id 3; other ids return false and leave the binding unchanged.
        if (3 == variableId) {
            setClickEvent((AddEditAddressFragment.ClickHandler) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setClickEvent(@Nullable AddEditAddressFragment.ClickHandler ClickEvent) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mClickEvent = ClickEvent;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces a change to id 3, the id that setVariable maps to this setter, then requests a
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public AddEditAddressFragment.ClickHandler getClickEvent() {
        return this.mClickEvent;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener clickEventPickLocationAndroidViewViewOnClickListener;
        View.OnClickListener clickEventOnAddressNameClickedAndroidViewViewOnClickListener;
        View.OnClickListener clickEventPickSubLocationAndroidViewViewOnClickListener;
        View.OnClickListener clickEventAddAddressAndroidViewViewOnClickListener;
        View.OnClickListener clickEventBackAndroidViewViewOnClickListener;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock. A setClickEvent that follows sets bit
            // 1 again and triggers a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All five locals start null and stay null when the handler is null, which clears the
        // listeners below.
        clickEventPickLocationAndroidViewViewOnClickListener = null;
        clickEventOnAddressNameClickedAndroidViewViewOnClickListener = null;
        clickEventPickSubLocationAndroidViewViewOnClickListener = null;
        clickEventAddAddressAndroidViewViewOnClickListener = null;
        clickEventBackAndroidViewViewOnClickListener = null;
        AddEditAddressFragment.ClickHandler clickEvent = this.mClickEvent;
        // Listeners are built only when a bit is set and the handler is non-null. The five blocks
        // that follow differ only in listener type and target method.
        if (!((dirtyFlags & 3) == 0 || clickEvent == null)) {
            OnClickListenerImpl onClickListenerImpl;
            // Reuses the cached instance when one exists, so repeated rebinds do not allocate new
            // listeners.
            if (this.mClickEventBackAndroidViewViewOnClickListener == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mClickEventBackAndroidViewViewOnClickListener = onClickListenerImpl;
            } else {
                onClickListenerImpl = this.mClickEventBackAndroidViewViewOnClickListener;
            }
            // setValue returns the listener itself here, because the guard above ensures
            // clickEvent is non-null.
            clickEventBackAndroidViewViewOnClickListener = onClickListenerImpl.setValue(clickEvent);
            OnClickListenerImpl1 addAddressClickListener;
            if (this.mClickEventAddAddressAndroidViewViewOnClickListener == null) {
                addAddressClickListener = new OnClickListenerImpl1();
                this.mClickEventAddAddressAndroidViewViewOnClickListener = addAddressClickListener;
            } else {
                addAddressClickListener = this.mClickEventAddAddressAndroidViewViewOnClickListener;
            }
            clickEventAddAddressAndroidViewViewOnClickListener = addAddressClickListener.setValue(clickEvent);
            OnClickListenerImpl2 pickSubLocationClickListener;
            if (this.mClickEventPickSubLocationAndroidViewViewOnClickListener == null) {
                pickSubLocationClickListener = new OnClickListenerImpl2();
                this.mClickEventPickSubLocationAndroidViewViewOnClickListener = pickSubLocationClickListener;
            } else {
                pickSubLocationClickListener = this.mClickEventPickSubLocationAndroidViewViewOnClickListener;
            }
            clickEventPickSubLocationAndroidViewViewOnClickListener = pickSubLocationClickListener.setValue(clickEvent);
            OnClickListenerImpl3 addressNameClickListener;
            if (this.mClickEventOnAddressNameClickedAndroidViewViewOnClickListener == null) {
                addressNameClickListener = new OnClickListenerImpl3();
                this.mClickEventOnAddressNameClickedAndroidViewViewOnClickListener = addressNameClickListener;
            } else {
                addressNameClickListener = this.mClickEventOnAddressNameClickedAndroidViewViewOnClickListener;
            }
            clickEventOnAddressNameClickedAndroidViewViewOnClickListener = addressNameClickListener.setValue(clickEvent);
            OnClickListenerImpl4 pickLocationClickListener;
            if (this.mClickEventPickLocationAndroidViewViewOnClickListener == null) {
                pickLocationClickListener = new OnClickListenerImpl4();
                this.mClickEventPickLocationAndroidViewViewOnClickListener = pickLocationClickListener;
            } else {
                pickLocationClickListener = this.mClickEventPickLocationAndroidViewViewOnClickListener;
            }
            clickEventPickLocationAndroidViewViewOnClickListener = pickLocationClickListener.setValue(clickEvent);
        }
        // Example: setClickEvent(null) leaves dirty at 1, the guard above skips, and all six views
        // get setOnClickListener(null).
        if ((dirtyFlags & 3) != 0) {
            this.btnBack.setOnClickListener(clickEventBackAndroidViewViewOnClickListener);
            this.buttonSubmit.setOnClickListener(clickEventAddAddressAndroidViewViewOnClickListener);
            this.editTextYourAddressName.setOnClickListener(clickEventOnAddressNameClickedAndroidViewViewOnClickListener);
            this.editTextYourLocation.setOnClickListener(clickEventPickLocationAndroidViewViewOnClickListener);
            this.editTextYourSubLocation.setOnClickListener(clickEventPickSubLocationAndroidViewViewOnClickListener);
            // The layout around the location field gets the same pickLocation listener as the
            // field itself.
            this.textInputLayout3.setOnClickListener(clickEventPickLocationAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentAddEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_add_edit_address into root, attaching it when
        // attachToRoot is true, and returns its binding.
        return (FragmentAddEditAddressBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_add_edit_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through bind, so the tag check below
        // applies.
        return bind(inflater.inflate(R.layout.fragment_add_edit_address, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddEditAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddEditAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that names the tag found.
        if ("layout/fragment_add_edit_address_0".equals(view.getTag())) {
            return new FragmentAddEditAddressBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
