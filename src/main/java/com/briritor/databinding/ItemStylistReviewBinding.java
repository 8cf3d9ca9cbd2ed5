/*
 * Wraps an item_stylist_review view tree, exposing one image view, a rating bar and three text
 * views, all looked up by id, while the root ConstraintLayout stays private. Every factory reaches
 * the constructor, which gets a six-slot array from mapBindings. Slot 0 is cast to the root and
 * slots 1 to 5 to the fields. No variable is declared, so the binding's own rebind sets no values
 * on these views and only clears its dirty flag.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.utilities.views.CircleImageView;

/**
 * Holds direct references to the views of item_stylist_review. It has no variables.
 */
public class ItemStylistReviewBinding extends ViewDataBinding {

    /**
     * No included binding layouts, so mapping builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 1 to 5; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.img_user, 1);
        sViewsWithIds.put(R.id.txt_user_name, 2);
        sViewsWithIds.put(R.id.ratingBar_starts, 3);
        sViewsWithIds.put(R.id.txt_time, 4);
        sViewsWithIds.put(R.id.textView_comment, 5);
    }
    // views
    @NonNull
    public final CircleImageView imgUser;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final RatingBar ratingBarStarts;
    @NonNull
    public final TextView textViewComment;
    @NonNull
    public final TextView txtTime;
    @NonNull
    public final TextView txtUserName;

    public ItemStylistReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 6 is one more than the highest slot read below, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slots follow the id map above: 1 image, 2 user name, 3 rating bar, 4 time, 5 comment. An
        // added id needs both a map entry and an array size one above the new highest slot.
        this.imgUser = (CircleImageView) bindings[1];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag, the layout marker checked in bind, is cleared; views found by id
        // keep theirs.
        this.mboundView0.setTag(null);
        this.ratingBarStarts = (RatingBar) bindings[3];
        this.textViewComment = (TextView) bindings[5];
        this.txtTime = (TextView) bindings[4];
        this.txtUserName = (TextView) bindings[2];
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x1 and requests a rebind, so hasPendingBindings
        // reports true until that pass runs.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, any id returns true and the value is discarded.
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
        // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost
        // between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemStylistReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStylistReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent to DataBindingUtil, which uses it for the root's layout params and
        // attaches to it only when attachToRoot is true.
        return DataBindingUtil.<ItemStylistReviewBinding>inflate(inflater, R.layout.item_stylist_review, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemStylistReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStylistReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, then checked by bind, which throws if its root tag
        // isn't this layout's marker.
        return bind(inflater.inflate(R.layout.item_stylist_review, null, false), bindingComponent);
    }
    @NonNull
    public static ItemStylistReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStylistReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/item_stylist_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStylistReviewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
