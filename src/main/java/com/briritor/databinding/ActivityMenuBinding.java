/*
 * Wraps an inflated activity_menu view tree and keeps the back button, the title text, the
 * container frame and the root group as fields. Every static inflate and bind path ends in the
 * constructor, which maps the tree into slots once and caches the views. With nothing to bind, the
 * dirty-flag cycle only marks the binding pending on construction and clears it on the next
 * executeBindings pass.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briritor.R;

/**
 * Holds direct references to the views of activity_menu. It has no variables: MenuActivity sets
 * the back button's listener itself.
 */
public class ActivityMenuBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and maps only this layout's own
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to the slot in the bindings array where mapBindings stores the view
        // carrying that id.
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 1 to 3; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.txt_title_dashboard, 2);
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    @NonNull
    public final Button btnBack;
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final ViewGroup mboundView0;
    @NonNull
    public final TextView txtTitleDashboard;

    public ActivityMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is one more than the highest slot read below, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each cast relies on the layout holding that widget type in that slot; any other widget
        // there throws ClassCastException during construction.
        this.btnBack = (Button) bindings[1];
        this.container = (FrameLayout) bindings[3];
        this.mboundView0 = (ViewGroup) bindings[0];
        // Clears the tag that was used to find the root group; setRootTag below then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.txtTitleDashboard = (TextView) bindings[2];
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this object's lock by every method that touches
        // them.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later binding pass instead of running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            // Copies and zeroes the flags under the lock; nothing else follows, as no view here
            // depends on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_menu into the given parent, attaching it only
        // when attachToRoot is true.
        return DataBindingUtil.<ActivityMenuBinding>inflate(inflater, R.layout.activity_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // is still checked.
        return bind(inflater.inflate(R.layout.activity_menu, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/activity_menu_0".equals(view.getTag())) {
            // The message includes the tag actually found; a view with no tag reports "null".
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMenuBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
