/*
 * Binds the stylist-info fragment layout, exposing a scroll root, four text input fields with
 * their layouts, and a no-info text as fields. There are no variables or listeners, so a binding
 * pass only snapshots and clears the single dirty bit. The constructor maps the views and calls
 * invalidateAll, and the static inflate and bind methods create or check the layout root.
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

public class FragmentStylishtInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 all come from this table by view id, and slot 0 is the root. No view has a
        // binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_noInfoAvailable, 1);
        sViewsWithIds.put(R.id.textInputLayout1, 2);
        sViewsWithIds.put(R.id.editText_exp, 3);
        sViewsWithIds.put(R.id.textInputLayout2, 4);
        sViewsWithIds.put(R.id.editText_nationality, 5);
        sViewsWithIds.put(R.id.textInputLayout3, 6);
        sViewsWithIds.put(R.id.editText_languagesSpoken, 7);
        sViewsWithIds.put(R.id.textInputLayout4, 8);
        sViewsWithIds.put(R.id.editText_specialization, 9);
    }
    // views
    @NonNull
    public final android.support.design.widget.TextInputEditText editTextExp;
    @NonNull
    public final android.support.design.widget.TextInputEditText editTextLanguagesSpoken;
    @NonNull
    public final android.support.design.widget.TextInputEditText editTextNationality;
    @NonNull
    public final android.support.design.widget.TextInputEditText editTextSpecialization;
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayout1;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayout2;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayout3;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayout4;
    @NonNull
    public final android.widget.TextView txtNoInfoAvailable;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until the first pass has cleared either the all-ones initializer or the
            // 0x1 bit set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and any value while storing nothing, because this layout
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock, and no view is touched because nothing in the
        // layout is bound to data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentStylishtInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots, indexes 0 to 9. Each cast below must match the view type placed at that index
        // by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.editTextExp = (android.support.design.widget.TextInputEditText) bindings[3];
        this.editTextLanguagesSpoken = (android.support.design.widget.TextInputEditText) bindings[7];
        this.editTextNationality = (android.support.design.widget.TextInputEditText) bindings[5];
        this.editTextSpecialization = (android.support.design.widget.TextInputEditText) bindings[9];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Only the root's tag is cleared here, and that tag is the value that bind checks.
        this.rootScrollView.setTag(null);
        this.textInputLayout1 = (android.support.design.widget.TextInputLayout) bindings[2];
        this.textInputLayout2 = (android.support.design.widget.TextInputLayout) bindings[4];
        this.textInputLayout3 = (android.support.design.widget.TextInputLayout) bindings[6];
        this.textInputLayout4 = (android.support.design.widget.TextInputLayout) bindings[8];
        this.txtNoInfoAvailable = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Schedules the first, empty pass after the all-ones initializer has been replaced.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses, and it is raised solely here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @NonNull
    public static FragmentStylishtInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylishtInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the fragment_stylisht_info layout through DataBindingUtil, attaching it to root
        // only when attachToRoot is true.
        return (FragmentStylishtInfoBinding)DataBindingUtil.<FragmentStylishtInfoBinding>inflate(inflater, com.briritor.R.layout.fragment_stylisht_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentStylishtInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylishtInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(com.briritor.R.layout.fragment_stylisht_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentStylishtInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylishtInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any view whose tag is not exactly
        // "layout/fragment_stylisht_info_0", including a null tag.
        if (!"layout/fragment_stylisht_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStylishtInfoBinding(bindingComponent, view);
    }
}
