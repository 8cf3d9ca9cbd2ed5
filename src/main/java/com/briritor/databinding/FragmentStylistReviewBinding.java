/*
 * Wraps a fragment_stylist_review view tree in typed fields: a private root ConstraintLayout plus
 * a public RecyclerView and TextView looked up by id. Each static inflate or bind path ends in the
 * constructor. There mapBindings walks the tree into an array of slots, and the slots are cast
 * into the fields. With no layout variables, a rebind carries nothing to the views; it only clears
 * the dirty flag that construction and invalidateAll raise.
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
import android.widget.TextView;

import com.briritor.R;

/**
 * Holds direct references to the views of fragment_stylist_review. It has no variables.
 */
public class FragmentStylistReviewBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has none to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 1 to 2; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.txt_noReviewAvailable, 1);
        sViewsWithIds.put(R.id.recycler_stylist_reviews, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerStylistReviews;
    @NonNull
    public final TextView txtNoReviewAvailable;

    public FragmentStylistReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0);
        // 3 is one more than the highest slot read below, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is the layout marker that bind checks; once mapBindings has run it is
        // cleared, and setRootTag then stores this binding on the root so it can be found from the
        // view.
        this.mboundView0.setTag(null);
        this.recyclerStylistReviews = (RecyclerView) bindings[2];
        this.txtNoReviewAvailable = (TextView) bindings[1];
        setRootTag(root);
        // Field initializers run right after super(...) returns, so mDirtyFlags starts with every
        // bit set. This call narrows it to 0x1 and requests a rebind, which makes the first
        // executeBindings pass run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings pass, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so nothing is stored and every id, known or not, gets true.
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
        // Reading and zeroing the flags together under the lock is the whole pass; afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentStylistReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentStylistReviewBinding>inflate(inflater, R.layout.fragment_stylist_review, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentStylistReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, LayoutInflater builds no layout params for
        // the root from its layout_ attributes, so a caller adding it to a container has to supply
        // them.
        return bind(inflater.inflate(R.layout.fragment_stylist_review, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentStylistReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_stylist_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStylistReviewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
