/*
 * Binds the promo code layout's views to public fields and wires the back button's click to a
 * PromoCodeFragment.ClickHandler. The constructor looks up each view by index and then calls
 * invalidateAll, which marks the binding dirty and requests a rebind. setClickEvent stores the
 * handler, sets dirty bit 0x1 and requests a rebind too. executeBindings reads and clears the
 * dirty bits under the object's lock, then attaches a listener that forwards to the handler, or
 * clears it when the handler is null. Callers get an instance through the static inflate or bind
 * methods, and bind rejects views whose tag does not match this layout.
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
import com.briritor.fragments.promocode.PromoCodeFragment;

public class FragmentPromoCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 and 3 of the bindings array come from these id lookups. Slots 0 (root) and 1
        // (back button) are found through their tags, which is why the constructor clears only
        // those two tags.
        sViewsWithIds.put(R.id.txt_title_dashboard, 2);
        sViewsWithIds.put(R.id.list_addresses, 3);
    }
    // views
    @NonNull
    public final Button btnBack;
    @NonNull
    public final RecyclerView listAddresses;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView txtTitleDashboard;
    // variables
    @Nullable
    private PromoCodeFragment.ClickHandler mClickEvent;
    // listeners
    private OnClickListenerImpl mClickEventBackAndroidViewViewOnClickListener;

    public FragmentPromoCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an array of 4 slots, one per view index used below, so the casts depend on each
        // index matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[1];
        this.btnBack.setTag(null);
        this.listAddresses = (RecyclerView) bindings[3];
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.txtTitleDashboard = (TextView) bindings[2];
        // Records this binding on the root view, so the view can be linked back to this binding
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0x2 alone. executeBindings tests
                // 0x3, so this bit by itself is enough to rebind the back button.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        if (3 == variableId) {
            setClickEvent((PromoCodeFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable PromoCodeFragment.ClickHandler ClickEvent) {
        // The handler is stored before the dirty bit is set, so a rebind triggered by the flag
        // reads the new handler.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public PromoCodeFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setClickEvent arriving
            // mid-pass re-marks the binding for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        PromoCodeFragment.ClickHandler clickEvent = mClickEvent;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the local listener stays null, so the back button's listener
                // is cleared below.
                if (clickEvent != null) {
                    // read clickEvent::back
                    if (mClickEventBackAndroidViewViewOnClickListener == null) {
                        // The listener object is created once and reused; later passes only swap
                        // its handler through setValue.
                        mClickEventBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    androidViewViewOnClickListener = mClickEventBackAndroidViewViewOnClickListener.setValue(clickEvent);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBack.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PromoCodeFragment.ClickHandler value;
        public OnClickListenerImpl setValue(PromoCodeFragment.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler gives setOnClickListener null rather than a
            // listener whose onClick would call through a null handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.back(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the default component and respects attachToRoot for the given parent.
        return DataBindingUtil.<FragmentPromoCodeBinding>inflate(inflater, R.layout.fragment_promo_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_promo_code, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPromoCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPromoCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag and ends here with a
        // RuntimeException, not a bad cast.
        if (!"layout/fragment_promo_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPromoCodeBinding(bindingComponent, view);
    }
}
