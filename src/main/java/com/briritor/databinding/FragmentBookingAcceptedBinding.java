/*
 * Binds the fragment_booking_accepted layout to a booking click handler. The constructor collects
 * seven views from the inflated root and schedules the first bind. setClickEvent records the
 * handler and sets a dirty bit. executeBindings later takes and clears the bits, builds or reuses
 * three listener wrappers around the handler, and attaches them to the cancel text, the
 * mark-complete button and the redeem-points button. The static inflate and bind methods are the
 * entry points, and bind rejects a view whose root tag does not match this layout.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.booking_accepted.BookingAcceptedFragment;

public class FragmentBookingAcceptedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices 4 to 6 are views without binding expressions, found by id. Indices 0 to 3 are
        // found by layout tag, which is why only those views get setTag(null) below.
        sViewsWithIds.put(R.id.txt_title_dashboard, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
        sViewsWithIds.put(R.id.footerContainer, 6);
    }
    // views
    @NonNull
    public final TextView buttonCancelStylist;
    @NonNull
    public final Button buttonMarkcomplete;
    @NonNull
    public final Button buttonRedeemPoints;
    @NonNull
    public final ConstraintLayout footerContainer;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView txtTitleDashboard;
    // variables
    @Nullable
    private BookingAcceptedFragment.ClickHandler mClickEvent;
    // listeners
    private OnClickListenerImpl mClickEventOnRedeemButtonClickAndroidViewViewOnClickListener;
    /**
     * The listener wrappers are created on first use in executeBindings and kept afterwards, so a
     * rebind only replaces the handler they hold.
     */
    private OnClickListenerImpl1 mClickEventOnCancelBookingClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventOnCompleteBookingClickAndroidViewViewOnClickListener;

    public FragmentBookingAcceptedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the bindings array size covering indices 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.buttonCancelStylist = (TextView) bindings[1];
        // The tag was needed only to find this view during mapping, and clearing it hands the tag
        // slot back to the view.
        this.buttonCancelStylist.setTag(null);
        this.buttonMarkcomplete = (Button) bindings[2];
        this.buttonMarkcomplete.setTag(null);
        this.buttonRedeemPoints = (Button) bindings[3];
        this.buttonRedeemPoints.setTag(null);
        this.footerContainer = (ConstraintLayout) bindings[6];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview = (RecyclerView) bindings[5];
        this.txtTitleDashboard = (TextView) bindings[4];
        // This links the root view to this binding so later lookups from the view return it.
        setRootTag(root);
        // This queues the first executeBindings. Buttons get null listeners until a handler
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending 0x1 with the full-invalidate bit 0x2.
                // executeBindings masks with 0x3, so either bit leads to the same rebinding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Because the constructor leaves 0x2, a fresh binding
            // reports pending work until it has bound once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, the click handler, belongs to this layout. Other ids return false,
        // and a value of the wrong type throws ClassCastException at the cast.
        if (3 == variableId) {
            setClickEvent((BookingAcceptedFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable BookingAcceptedFragment.ClickHandler ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // The bit is set under the lock shared with executeBindings, so a change made after
            // the bits are taken triggers another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public BookingAcceptedFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock ensures no dirty bit is handled twice or
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerOnRedeemButtonClickJavaLangObjectNullClickEvent = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnCancelBookingClickJavaLangObjectNullClickEvent = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnCompleteBookingClickJavaLangObjectNullClickEvent = null;
        // A single read of the field keeps the three listeners consistent with one handler during
        // this pass.
        com.briritor.fragments.booking_accepted.BookingAcceptedFragment.ClickHandler clickEvent = mClickEvent;

        if ((dirtyFlags & 0x3L) != 0) {
            // If the handler is null the listeners remain null and the views lose their click
            // listeners. For example, flags 0x1 with a null handler make all three
            // setOnClickListener calls pass null.
            if (clickEvent != null) {
                // read clickEvent::onRedeemButtonClick
                androidViewViewOnClickListenerOnRedeemButtonClickJavaLangObjectNullClickEvent = (((mClickEventOnRedeemButtonClickAndroidViewViewOnClickListener == null) ? (mClickEventOnRedeemButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventOnRedeemButtonClickAndroidViewViewOnClickListener).setValue(clickEvent));
                // read clickEvent::onCancelBookingClick
                androidViewViewOnClickListenerOnCancelBookingClickJavaLangObjectNullClickEvent = (((mClickEventOnCancelBookingClickAndroidViewViewOnClickListener == null) ? (mClickEventOnCancelBookingClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventOnCancelBookingClickAndroidViewViewOnClickListener).setValue(clickEvent));
                // read clickEvent::onCompleteBookingClick
                androidViewViewOnClickListenerOnCompleteBookingClickJavaLangObjectNullClickEvent = (((mClickEventOnCompleteBookingClickAndroidViewViewOnClickListener == null) ? (mClickEventOnCompleteBookingClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventOnCompleteBookingClickAndroidViewViewOnClickListener).setValue(clickEvent));
            }
        }
        // The same 0x3 test as above: a handler change or a full invalidate reattaches all three
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            // The cancel view is a TextView but takes a click listener the same way as the
            // buttons. Note the pairing of views to handler methods does not follow field order:
            // cancel goes to onCancelBookingClick, mark-complete to onCompleteBookingClick and
            // redeem to onRedeemButtonClick.
            this.buttonCancelStylist.setOnClickListener(androidViewViewOnClickListenerOnCancelBookingClickJavaLangObjectNullClickEvent);
            this.buttonMarkcomplete.setOnClickListener(androidViewViewOnClickListenerOnCompleteBookingClickJavaLangObjectNullClickEvent);
            this.buttonRedeemPoints.setOnClickListener(androidViewViewOnClickListenerOnRedeemButtonClickJavaLangObjectNullClickEvent);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BookingAcceptedFragment.ClickHandler value;
        public OnClickListenerImpl setValue(BookingAcceptedFragment.ClickHandler value) {
            this.value = value;
            // A null handler returns null rather than this, so no listener is attached. value is
            // therefore non-null whenever onClick can fire.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is handed to the handler unchanged.
            this.value.onRedeemButtonClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private BookingAcceptedFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(BookingAcceptedFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelBookingClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private BookingAcceptedFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(BookingAcceptedFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCompleteBookingClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentBookingAcceptedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookingAcceptedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and attaches the view to root
        // when attachToRoot is true.
        return DataBindingUtil.<FragmentBookingAcceptedBinding>inflate(inflater, com.briritor.R.layout.fragment_booking_accepted, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBookingAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookingAcceptedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the caller must add the returned root view itself.
        return bind(inflater.inflate(com.briritor.R.layout.fragment_booking_accepted, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBookingAcceptedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookingAcceptedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's exact tag string is accepted. Anything else,
        // including an untagged view, raises a RuntimeException that shows the tag it found.
        if (!"layout/fragment_booking_accepted_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBookingAcceptedBinding(bindingComponent, view);
    }
}
