/*
 * Binds the fragment_thankyou layout to a ThanksForBookingFragment.ClickHandler, so
 * buttonViewponts reports to onViewLoyaltyClicked and buttonMybookings reports to
 * onMyBookingClicked. The constructor captures seven views and then invalidates to schedule the
 * first pass. setClickEvent and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and, when either bit is set, attaches
 * reused listeners carrying the current handler, or null listeners when there is no handler. The
 * image and text views get no bindings and are exposed only for direct use.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.booking.ThanksForBookingFragment;

public class FragmentThankyouBinding extends ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 are found by id through this map; slots 0 to 2, the root and the two buttons,
     * come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_title_dashboard, 3);
        sViewsWithIds.put(R.id.imageView5, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.textView5, 6);
    }
    // views
    @NonNull
    public final Button buttonMybookings;
    @NonNull
    public final Button buttonViewponts;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    private final ConstraintLayout constraintThankyou;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView txtTitleDashboard;
    // variables
    @Nullable
    private ThanksForBookingFragment.ClickHandler mClickEvent;
    /**
     * These are created on the first bind with a non-null handler and are reused afterwards.
     */
    private OnClickListenerImpl mClickEventOnViewLoyaltyClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventOnMyBookingClickedAndroidViewViewOnClickListener;

    /**
     * Passing 0 to super means no observed fields. The bindings array has 7 slots, and each cast
     * must match the view type at its slot.
     */
    public FragmentThankyouBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.buttonMybookings = (Button) bindings[2];
        // Views captured through binding tags have that tag cleared; views found by id keep their
        // tag.
        this.buttonMybookings.setTag(null);
        this.buttonViewponts = (Button) bindings[1];
        this.buttonViewponts.setTag(null);
        this.imageView5 = (ImageView) bindings[4];
        // The root layout is kept in a private field, so callers reach it through the binding's
        // root view.
        this.constraintThankyou = (ConstraintLayout) bindings[0];
        this.constraintThankyou.setTag(null);
        this.textView4 = (TextView) bindings[5];
        this.textView5 = (TextView) bindings[6];
        this.txtTitleDashboard = (TextView) bindings[3];
        // setRootTag lets DataBindingUtil find this binding from the view. invalidateAll runs last
        // so the first pass sees all fields assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 forces a full pass. Assigning it replaces the all-ones starting value, and it
        // falls inside the 0x3 mask tested in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller knows this layout lacks that variable; a value
        // of the wrong type for id 3 fails at the cast.
        boolean variableSet = true;
        // 3 is the generated binding id of the clickEvent variable
        if (3 == variableId) {
            setClickEvent((ThanksForBookingFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable ThanksForBookingFragment.ClickHandler ClickEvent) {
        // Only the flag update is locked. notifyPropertyChanged(3) informs observers of this
        // binding before the rebind is requested.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ThanksForBookingFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and zeroed together under the lock, so a setClickEvent that arrives
        // mid-pass sets its bit again and triggers a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerOnViewLoyaltyClickedViewImplAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnMyBookingClickedNullAndVmClickEventClickEventImpl = null;
        ThanksForBookingFragment.ClickHandler clickEvent = mClickEvent;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnViewLoyaltyClickedClickEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnMyBookingClickedNullAndVmClickEventClickEventAndroidViewViewOnClickListener = null;

        // Either bit under mask 0x3 rebuilds the listeners. For example, invalidateAll gives 0x2,
        // and 0x2 & 0x3 = 0x2 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null clickEvent both locals stay null, so the buttons below lose their
                // listeners and clicks reach no handler.
                if (clickEvent != null) {
                    // read clickEvent::onViewLoyaltyClicked
                    androidViewViewOnClickListenerOnViewLoyaltyClickedClickEventAndroidViewViewOnClickListener = (((mClickEventOnViewLoyaltyClickedAndroidViewViewOnClickListener == null) ? (mClickEventOnViewLoyaltyClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventOnViewLoyaltyClickedAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onMyBookingClicked
                    androidViewViewOnClickListenerOnMyBookingClickedNullAndVmClickEventClickEventAndroidViewViewOnClickListener = (((mClickEventOnMyBookingClickedAndroidViewViewOnClickListener == null) ? (mClickEventOnMyBookingClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventOnMyBookingClickedAndroidViewViewOnClickListener).setValue(clickEvent));
                    androidViewViewOnClickListenerOnViewLoyaltyClickedViewImplAndroidViewViewOnClickListener = androidViewViewOnClickListenerOnViewLoyaltyClickedClickEventAndroidViewViewOnClickListener;
                    androidViewViewOnClickListenerOnMyBookingClickedNullAndVmClickEventClickEventImpl = androidViewViewOnClickListenerOnMyBookingClickedNullAndVmClickEventClickEventAndroidViewViewOnClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // buttonMybookings is tied to onMyBookingClicked and buttonViewponts to
            // onViewLoyaltyClicked; no other view gets a listener.
            this.buttonMybookings.setOnClickListener(androidViewViewOnClickListenerOnMyBookingClickedNullAndVmClickEventClickEventImpl);
            this.buttonViewponts.setOnClickListener(androidViewViewOnClickListenerOnViewLoyaltyClickedViewImplAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentThankyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentThankyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and builds
        // the binding.
        return DataBindingUtil.<FragmentThankyouBinding>inflate(inflater, R.layout.fragment_thankyou, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentThankyouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentThankyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout params from XML are not applied, then routes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_thankyou, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentThankyouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentThankyouBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag names a different layout is rejected with a RuntimeException
        // before any cast can fail.
        if (!"layout/fragment_thankyou_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentThankyouBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to, overwritten on each bind with a non-null handler.
         */
        private ThanksForBookingFragment.ClickHandler value;
        /**
         * Returns this for direct use in setOnClickListener, or returns null for a null handler so
         * the button gets no listener.
         */
        public OnClickListenerImpl setValue(ThanksForBookingFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewLoyaltyClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ThanksForBookingFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(ThanksForBookingFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMyBookingClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
