/*
 * Gives typed access to the four views of the notification listing layout, using the Android data
 * binding library. The layout binds no variables and observes no fields. As a result, the dirty
 * flag only records that a pass is pending, and executeBindings does nothing beyond clearing it.
 * bind checks the root's layout tag before constructing; the inflate methods reach bind directly
 * or through DataBindingUtil.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briritor.R;

/**
 * Holds direct references to the views of fragment_notification_listing. It has no variables.
 */
public class FragmentNotificationListingBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives mapBindings the slots of the views it finds by id; slot 0 is found from its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 1 to 3; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.swiperefreshlayout, 1);
        sViewsWithIds.put(R.id.recycler_notification_listing, 2);
        sViewsWithIds.put(R.id.txt_no_notification, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The list view at slot 2. Its contents are not set by this binding.
     */
    @NonNull
    public final RecyclerView recyclerNotificationListing;
    /**
     * Slot 1, the swipe-to-refresh container.
     */
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    /**
     * Slot 3, the text view for the empty state.
     */
    @NonNull
    public final TextView txtNoNotification;

    public FragmentNotificationListingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 4 is one more than the highest slot read below, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only slot 0 was found by tag, so only its tag is cleared; the views found by id keep
        // theirs.
        this.mboundView0.setTag(null);
        this.recyclerNotificationListing = (RecyclerView) bindings[2];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[1];
        this.txtNoNotification = (TextView) bindings[3];
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Sets the one flag bit and schedules a pass, which only clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, bit 0x1 is the only flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings sets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without storing anything, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is all this pass does; it makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentNotificationListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNotificationListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_notification_listing into the optional parent,
        // attaching it when attachToRoot is true.
        return DataBindingUtil.<FragmentNotificationListingBinding>inflate(inflater, R.layout.fragment_notification_listing, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNotificationListingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNotificationListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_notification_listing, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNotificationListingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNotificationListingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_notification_listing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationListingBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
