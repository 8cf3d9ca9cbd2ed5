/*
 * Binds the my-bookings layout to a MyBookingsFragment.ClickHandler. The constructor looks up the
 * layout's views once. Whenever the handler is set or everything is invalidated, executeBindings
 * attaches click listeners that forward to the handler's filterByCalendar, onRefreshClicked,
 * crossClicked and resetFilters methods. Changes are recorded as bits in mDirtyFlags under the
 * object's lock, and requestRebind schedules executeBindings, which takes and clears those bits
 * before rewiring the views. Each listener object is created on first use and afterwards only
 * re-pointed at the current handler, so later rebinds reuse the same objects. The static inflate
 * and bind methods are the entry points, and bind rejects any view whose tag does not name this
 * layout.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.mybookings.MyBookingsFragment;

public class FragmentMyBookingsBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 to 10 of the array that mapBindings fills; slots 0 to 4 are found
     * by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText editSearchBox;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final ImageView imageViewCross;
    @NonNull
    public final ImageView imageViewReset;
    @Nullable
    private MyBookingsFragment.ClickHandler mClickEvent;
    /**
     * The four cached listeners start null and are created the first time executeBindings runs
     * with a non-null handler, then reused on every later pass.
     */
    private OnClickListenerImpl mClickEventFilterByCalendarAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventOnRefreshClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventCrossClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickEventResetFiltersAndroidViewViewOnClickListener;
    /**
     * Bit 1 means mClickEvent changed, bit 2 means a full rebind was requested, and 0 means
     * nothing is pending; it is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ProgressBar progressbarsearch;
    @NonNull
    public final RecyclerView recyclerViewBookings;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView txtInfo;
    @NonNull
    public final TextView txtRefresh;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put ties a view id to its slot in the bindings array, e.g. R.id.tabLayout to slot
        // 5, which the constructor then casts to TabLayout.
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.edit_search_box, 6);
        sViewsWithIds.put(R.id.progressbarsearch, 7);
        sViewsWithIds.put(R.id.swiperefreshlayout, 8);
        sViewsWithIds.put(R.id.recyclerView_bookings, 9);
        sViewsWithIds.put(R.id.txt_info, 10);
    }

    public FragmentMyBookingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sets every bit, but invalidateAll at the end replaces this with 2; either way
        // hasPendingBindings is true until the first executeBindings.
        this.mDirtyFlags = -1;
        // Fills 11 slots: 0 is the root, 1 to 4 are views found by binding tag, and 5 to 10 are
        // the ids in sViewsWithIds; each cast below must match its slot.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, FragmentMyBookingsBinding.sIncludes, FragmentMyBookingsBinding.sViewsWithIds);
        this.editSearchBox = (EditText)bindings[6];
        this.imageView8 = (ImageView)bindings[2];
        // Tagged views have their binding tag cleared once found, while views found by id (slots 5
        // to 10) keep their tags.
        this.imageView8.setTag(null);
        this.imageViewCross = (ImageView)bindings[3];
        this.imageViewCross.setTag(null);
        this.imageViewReset = (ImageView)bindings[1];
        this.imageViewReset.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.progressbarsearch = (ProgressBar)bindings[7];
        this.recyclerViewBookings = (RecyclerView)bindings[9];
        this.swiperefreshlayout = (SwipeRefreshLayout)bindings[8];
        this.tabLayout = (TabLayout)bindings[5];
        this.txtInfo = (TextView)bindings[10];
        this.txtRefresh = (TextView)bindings[4];
        this.txtRefresh.setTag(null);
        this.setRootTag(root);
        // Schedules the first executeBindings, which leaves all four listeners null until a
        // handler is set.
        this.invalidateAll();
    }

    /**
     * Replaces any pending bits with bit 2 alone, which loses nothing because executeBindings
     * tests both bits together with mask 3.
     */
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 3 is accepted, and the value is cast to ClickHandler, so an object of another type
     * throws ClassCastException; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(3 == variableId) {
            this.setClickEvent(((MyBookingsFragment.ClickHandler)variable));
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the handler, sets bit 1 and requests a rebind; the views' listeners change only when
     * executeBindings runs. Passing null detaches all four listeners on that pass.
     */
    public void setClickEvent(@Nullable MyBookingsFragment.ClickHandler clickEvent) {
        this.mClickEvent = clickEvent;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public MyBookingsFragment.ClickHandler getClickEvent() {
        return this.mClickEvent;
    }

    /**
     * The constructor registers no observable fields, so no field change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under one lock, so a setClickEvent arriving during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        View.OnClickListener filterByCalendarListener = null;
        View.OnClickListener onRefreshClickedListener = null;
        View.OnClickListener crossClickedListener = null;
        View.OnClickListener resetFiltersListener = null;
        MyBookingsFragment.ClickHandler clickEvent = this.mClickEvent;
        // Mask 3 covers bit 1 (handler set) and bit 2 (invalidateAll); e.g. flags 2 after
        // construction passes this test.
        if((dirtyFlags & 3) != 0) {
            // With a null handler all four locals stay null, and the block below then removes each
            // view's click listener.
            if(clickEvent != null) {
                OnClickListenerImpl filterByCalendarImpl;
                if(this.mClickEventFilterByCalendarAndroidViewViewOnClickListener == null) {
                    filterByCalendarImpl = new OnClickListenerImpl();
                    this.mClickEventFilterByCalendarAndroidViewViewOnClickListener = filterByCalendarImpl;
                }
                else {
                    filterByCalendarImpl = this.mClickEventFilterByCalendarAndroidViewViewOnClickListener;
                }

                // setValue returns the listener itself here because clickEvent is non-null in this
                // branch.
                filterByCalendarListener = filterByCalendarImpl.setValue(clickEvent);
                OnClickListenerImpl1 onRefreshClickedImpl;
                if(this.mClickEventOnRefreshClickedAndroidViewViewOnClickListener == null) {
                    onRefreshClickedImpl = new OnClickListenerImpl1();
                    this.mClickEventOnRefreshClickedAndroidViewViewOnClickListener = onRefreshClickedImpl;
                }
                else {
                    onRefreshClickedImpl = this.mClickEventOnRefreshClickedAndroidViewViewOnClickListener;
                }

                onRefreshClickedListener = onRefreshClickedImpl.setValue(clickEvent);
                OnClickListenerImpl2 crossClickedImpl;
                if(this.mClickEventCrossClickedAndroidViewViewOnClickListener == null) {
                    crossClickedImpl = new OnClickListenerImpl2();
                    this.mClickEventCrossClickedAndroidViewViewOnClickListener = crossClickedImpl;
                }
                else {
                    crossClickedImpl = this.mClickEventCrossClickedAndroidViewViewOnClickListener;
                }

                crossClickedListener = crossClickedImpl.setValue(clickEvent);
                OnClickListenerImpl3 resetFiltersImpl;
                if(this.mClickEventResetFiltersAndroidViewViewOnClickListener == null) {
                    resetFiltersImpl = new OnClickListenerImpl3();
                    this.mClickEventResetFiltersAndroidViewViewOnClickListener = resetFiltersImpl;
                }
                else {
                    resetFiltersImpl = this.mClickEventResetFiltersAndroidViewViewOnClickListener;
                }

                resetFiltersListener = resetFiltersImpl.setValue(clickEvent);
            }
        }

        // Uses the same mask, so views are touched exactly when the listeners were recomputed:
        // imageView8 gets filterByCalendar, imageViewCross crossClicked, imageViewReset
        // resetFilters and txtRefresh onRefreshClicked.
        if((dirtyFlags & 3) != 0) {
            this.imageView8.setOnClickListener(filterByCalendarListener);
            this.imageViewCross.setOnClickListener(crossClickedListener);
            this.imageViewReset.setOnClickListener(resetFiltersListener);
            this.txtRefresh.setOnClickListener(onRefreshClickedListener);
        }
    }

    @NonNull
    public static FragmentMyBookingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentMyBookingsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with root as the parent for layout parameters, attaching only when attachToRoot is
     * true.
     */
    @NonNull
    public static FragmentMyBookingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_bookings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyBookingsBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentMyBookingsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view is never attached, then checks its tag through bind.
     */
    @NonNull
    public static FragmentMyBookingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return FragmentMyBookingsBinding.bind(inflater.inflate(R.layout.fragment_my_bookings, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyBookingsBinding bind(@NonNull View view) {
        return FragmentMyBookingsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must carry the tag "layout/fragment_my_bookings_0"; a null or different tag throws
     * RuntimeException with the tag in the message.
     */
    @NonNull
    public static FragmentMyBookingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if(!"layout/fragment_my_bookings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new FragmentMyBookingsBinding(bindingComponent, view);
    }

    /**
     * Holds the handler given by executeBindings and forwards each click to its resetFilters with
     * the clicked view.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private MyBookingsFragment.ClickHandler value;

        /**
         * Returning null for a null handler lets the caller pass the result straight to
         * setOnClickListener to detach the listener.
         */
        public OnClickListenerImpl3 setValue(MyBookingsFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.resetFilters(view);
        }
    }

    /**
     * Forwards clicks on imageViewCross to the handler's crossClicked.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private MyBookingsFragment.ClickHandler value;

        public OnClickListenerImpl2 setValue(MyBookingsFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.crossClicked(view);
        }
    }

    /**
     * Forwards clicks on txtRefresh to the handler's onRefreshClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MyBookingsFragment.ClickHandler value;

        public OnClickListenerImpl1 setValue(MyBookingsFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onRefreshClicked(view);
        }
    }

    /**
     * Forwards clicks on imageView8 to the handler's filterByCalendar.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MyBookingsFragment.ClickHandler value;

        public OnClickListenerImpl setValue(MyBookingsFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.filterByCalendar(view);
        }
    }
}
