/*
 * Binds the fragment_looking_stylist layout to typed view fields and has no layout variables. The
 * static id table puts five views at slots 1 to 5 of the array that mapBindings returns, and the
 * root ConstraintLayout takes slot 0. The constructor casts each slot into its field. The static
 * inflate and bind overloads lead to that constructor, and bind checks the root's tag first. The
 * dirty-flag methods only track whether a pass is pending, since executeBindings has no view
 * values to set.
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

public class FragmentLookingStylistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView5, 1);
        sViewsWithIds.put(R.id.rippleBackgroundscan, 2);
        sViewsWithIds.put(R.id.imageView6, 3);
        sViewsWithIds.put(R.id.txt_searchLocation, 4);
        sViewsWithIds.put(R.id.txt_cancelSearch, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageView5;
    @NonNull
    public final android.widget.ImageView imageView6;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final com.skyfishjy.library.RippleBackground rippleBackgroundscan;
    @NonNull
    public final android.widget.TextView txtCancelSearch;
    @NonNull
    public final android.widget.TextView txtSearchLocation;

    public FragmentLookingStylistBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 sizes the array for the root plus the five table entries. An id added to the
        // table needs a slot below this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView5 = (android.widget.ImageView) bindings[1];
        this.imageView6 = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, so setRootTag can mark the root as
        // belonging to this binding.
        this.mboundView0.setTag(null);
        this.rippleBackgroundscan = (com.skyfishjy.library.RippleBackground) bindings[2];
        this.txtCancelSearch = (android.widget.TextView) bindings[5];
        this.txtSearchLocation = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty so that a first pass runs. Every field above must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment rather than OR, since 0x1 is the only bit this class
                // writes. Any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending pass until executeBindings clears the flags, and that includes the
            // all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There is no variable to set, so this returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a request that arrives during the pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentLookingStylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLookingStylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and attaches only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<FragmentLookingStylistBinding>inflate(inflater, R.layout.fragment_looking_stylist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLookingStylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLookingStylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.fragment_looking_stylist, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLookingStylistBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLookingStylistBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag, or a root from another layout, also throws, since equals on the literal is
        // false for both.
        if (!"layout/fragment_looking_stylist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLookingStylistBinding(bindingComponent, view);
    }
}
