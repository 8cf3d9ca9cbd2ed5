/*
 * Binds the my-favorites layout to a MyFavoritesFragment.ClickHandler. The constructor looks up
 * the root, the back button, the title, the list and the empty-state text once, and
 * executeBindings wires the back button to the handler's back method. setClickEvent and
 * invalidateAll record changes as bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings takes and clears those bits and touches the button only when one is set.
 * A single listener object is created on first use and then re-pointed at each new handler.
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
import com.briritor.fragments.favorites.MyFavoritesFragment;

public class FragmentMyFavoritesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids to slots 2 to 4 of the bindings array; slots 0 and 1 are found by
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnBack;
    @Nullable
    private MyFavoritesFragment.ClickHandler mClickEvent;
    /**
     * Created the first time a non-null handler is bound, then reused with each new handler.
     */
    private OnClickListenerImpl mClickEventBackAndroidViewViewOnClickListener;
    /**
     * Bit 1 means the handler changed, bit 2 means a full rebind, and 0 means nothing is pending;
     * it is guarded by synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView listAddresses;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView txtNoFavorite;
    @NonNull
    public final TextView txtTitleDashboard;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title_dashboard, 2);
        sViewsWithIds.put(R.id.list_addresses, 3);
        sViewsWithIds.put(R.id.txt_noFavorite, 4);
    }

    public FragmentMyFavoritesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Overwritten with 2 by invalidateAll at the end of the constructor, so a first pass is
        // always pending.
        this.mDirtyFlags = -1;
        // Fills 5 slots: 0 is the root, 1 is btnBack by tag, and 2 to 4 come from sViewsWithIds;
        // the casts below depend on these positions.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, FragmentMyFavoritesBinding.sIncludes, FragmentMyFavoritesBinding.sViewsWithIds);
        this.btnBack = (Button)bindings[1];
        // Only the tagged views have their binding tag cleared; the id-found views keep theirs.
        this.btnBack.setTag(null);
        this.listAddresses = (RecyclerView)bindings[3];
        this.rootView = (ConstraintLayout)bindings[0];
        this.rootView.setTag(null);
        this.txtNoFavorite = (TextView)bindings[4];
        this.txtTitleDashboard = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 2, which still passes the mask 3 test in executeBindings.
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = this.mDirtyFlags != 0;
            return pending;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable accepted; any other id returns false without side effects.
        if(3 == variableId) {
            this.setClickEvent(((MyFavoritesFragment.ClickHandler)variable));
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * A null handler removes the back button's listener on the next rebind rather than
     * immediately.
     */
    public void setClickEvent(@Nullable MyFavoritesFragment.ClickHandler clickEvent) {
        this.mClickEvent = clickEvent;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public MyFavoritesFragment.ClickHandler getClickEvent() {
        return this.mClickEvent;
    }

    /**
     * No observable fields are registered, so this never requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a change made during this pass
        // schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        View.OnClickListener backListener = null;
        MyFavoritesFragment.ClickHandler clickEvent = this.mClickEvent;
        // The listener is built only for a dirty pass with a non-null handler; e.g. flags 1 with a
        // null handler leaves backListener null, so the next block clears the button's listener.
        if((dirtyFlags & 3) != 0 && clickEvent != null) {
            OnClickListenerImpl backImpl;
            if(this.mClickEventBackAndroidViewViewOnClickListener == null) {
                backImpl = new OnClickListenerImpl();
                this.mClickEventBackAndroidViewViewOnClickListener = backImpl;
            }
            else {
                backImpl = this.mClickEventBackAndroidViewViewOnClickListener;
            }

            backListener = backImpl.setValue(clickEvent);
        }

        if((dirtyFlags & 3) != 0) {
            this.btnBack.setOnClickListener(backListener);
        }
    }

    @NonNull
    public static FragmentMyFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentMyFavoritesBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under root for layout parameters and attaches only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_favorites, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentMyFavoritesBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is never attached, and validates its tag through
        // bind.
        return FragmentMyFavoritesBinding.bind(inflater.inflate(R.layout.fragment_my_favorites, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyFavoritesBinding bind(@NonNull View view) {
        return FragmentMyFavoritesBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyFavoritesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws RuntimeException, so only views inflated from this
        // layout are bound.
        if(!"layout/fragment_my_favorites_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new FragmentMyFavoritesBinding(bindingComponent, view);
    }

    /**
     * Forwards each click on btnBack to the handler's back method with the clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MyFavoritesFragment.ClickHandler value;

        /**
         * Returns null for a null handler so the result can be passed directly to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(MyFavoritesFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.back(view);
        }
    }
}
