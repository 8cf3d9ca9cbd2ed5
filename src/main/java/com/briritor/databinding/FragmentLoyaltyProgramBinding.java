/*
 * Binds the fragment_loyalty_program layout. Six views from the id table fill slots 1 to 6 of the
 * mapped array, and the root ConstraintLayout fills slot 0. It holds one variable, a
 * LoyaltyFragment.ClickHandler, set through setVariable with id 3 or through setClickEvent. The
 * handler is stored and returned by getClickEvent, but no view reads it. setClickEvent sets no
 * dirty bit and requests no rebind, and executeBindings only clears the flags. The static inflate
 * and bind methods reach the constructor, and bind refuses a root without this layout's tag.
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
import com.briritor.fragments.loyalty_program.LoyaltyFragment;

public class FragmentLoyaltyProgramBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView8, 1);
        sViewsWithIds.put(R.id.textView5, 2);
        sViewsWithIds.put(R.id.view5, 3);
        sViewsWithIds.put(R.id.textView6, 4);
        sViewsWithIds.put(R.id.txt_total_points, 5);
        sViewsWithIds.put(R.id.textViewService, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageView8;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final com.briritor.justifyexample.TextViewEx textView5;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final com.briritor.justifyexample.TextViewEx textViewService;
    @NonNull
    public final android.widget.TextView txtTotalPoints;
    @NonNull
    public final android.view.View view5;
    // variables
    @Nullable
    private LoyaltyFragment.ClickHandler mClickEvent;

    public FragmentLoyaltyProgramBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 covers the root plus six ids, the highest slot being 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageView8 = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping, before setRootTag attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.textView5 = (com.briritor.justifyexample.TextViewEx) bindings[2];
        this.textView6 = (android.widget.TextView) bindings[4];
        this.textViewService = (com.briritor.justifyexample.TextViewEx) bindings[6];
        this.txtTotalPoints = (android.widget.TextView) bindings[5];
        this.view5 = (android.view.View) bindings[3];
        setRootTag(root);
        // Leaves the binding pending with bit 0x2 set and a pass requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit written here. hasPendingBindings compares the whole
                // value with zero, so which bit is set does not change its answer.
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
        // Id 3 selects the click handler. A non-null object of another type makes the cast throw
        // ClassCastException, while null is accepted and stored. Any other id returns false, which
        // tells the caller this binding has no such variable.
        if (3 == variableId) {
            setClickEvent((LoyaltyFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable LoyaltyFragment.ClickHandler ClickEvent) {
        // Replaces any earlier handler, and passing null clears it. Nothing is scheduled for the
        // views.
        this.mClickEvent = ClickEvent;
    }
    @Nullable
    public LoyaltyFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports that nothing changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so later requests set new bits instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component for the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and attaches only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<FragmentLoyaltyProgramBinding>inflate(inflater, R.layout.fragment_loyalty_program, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_loyalty_program, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLoyaltyProgramBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoyaltyProgramBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For example, a root from fragment_my_addresses carries "layout/fragment_my_addresses_0",
        // which fails this test and throws. A null tag throws too.
        if (!"layout/fragment_loyalty_program_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoyaltyProgramBinding(bindingComponent, view);
    }
}
