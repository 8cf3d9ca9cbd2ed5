/*
 * Binds fragment_stylist_map, whose only bound view is its FrameLayout root, and declares no
 * variables. The inflate and bind overloads all build the binding through the constructor, bind
 * only after checking the root tag. The constructor takes the root from slot 0, clears its tag,
 * records the binding on it and marks it dirty, and executeBindings just clears that mark.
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
import android.widget.FrameLayout;

import com.briritor.R;

/**
 * Binding for fragment_stylist_map: the root only. The map fragment inside it is found through
 * the child FragmentManager, not through this class.
 */
public class FragmentStylistMapBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty: no view is looked up by id, so only the root's tag fills a slot.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentStylistMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 1 is one more than the highest slot read below, 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the lookup tag; setRootTag then stores this binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass that only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero until a pass runs; right after construction the value is 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing it, as there is no variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting to 0 under the lock is what makes hasPendingBindings report false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentStylistMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil to inflate, optionally attaching to root, and to create this
        // binding.
        return DataBindingUtil.<FragmentStylistMapBinding>inflate(inflater, R.layout.fragment_stylist_map, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentStylistMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing null as parent and false for attach returns the bare root, which bind then
        // checks.
        return bind(inflater.inflate(R.layout.fragment_stylist_map, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentStylistMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_stylist_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStylistMapBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
