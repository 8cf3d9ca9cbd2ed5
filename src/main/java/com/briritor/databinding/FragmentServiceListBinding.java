/*
 * Binds the service-list fragment layout to Java fields and wires three clickable views to a
 * ServiceFragment.ClickHandler. The constructor resolves every view into a bindings array through
 * mapBindings, then calls invalidateAll so that a first binding pass runs. setClickEvent, or
 * setVariable with id 3, stores the handler, raises dirty bit 0x1 and requests a rebind.
 * executeBindings then reads and clears the dirty bits under the instance lock, and attaches or
 * clears the listeners. The three nested listener classes forward a click to findAvailable,
 * onRefreshClicked or schedule on the stored handler.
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
import com.briritor.fragments.services.ServiceFragment;

public class FragmentServiceListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id that has no binding expression to its slot in the bindings array.
        // Slots 4 to 13 come from this table. The root (slot 0) and the three clickable views
        // (slots 1 to 3) are not listed, yet the constructor still reads them from the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline5, 4);
        sViewsWithIds.put(R.id.txt_total_price_later, 5);
        sViewsWithIds.put(R.id.txt_total_price_title_later, 6);
        sViewsWithIds.put(R.id.txt_total_price_now, 7);
        sViewsWithIds.put(R.id.txt_total_price_title_now, 8);
        sViewsWithIds.put(R.id.textView7, 9);
        sViewsWithIds.put(R.id.textView9, 10);
        sViewsWithIds.put(R.id.swiperefreshlayout, 11);
        sViewsWithIds.put(R.id.list_services, 12);
        sViewsWithIds.put(R.id.txt_info, 13);
    }
    // views
    @NonNull
    public final android.widget.Button buttonBookNow;
    @NonNull
    public final android.widget.Button buttonSchedule;
    @NonNull
    public final android.support.constraint.Guideline guideline5;
    @NonNull
    public final android.support.v7.widget.RecyclerView listServices;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.TextView textView9;
    @NonNull
    public final android.widget.TextView txtInfo;
    @NonNull
    public final android.widget.TextView txtRefresh;
    @NonNull
    public final android.widget.TextView txtTotalPriceLater;
    @NonNull
    public final android.widget.TextView txtTotalPriceNow;
    @NonNull
    public final android.widget.TextView txtTotalPriceTitleLater;
    @NonNull
    public final android.widget.TextView txtTotalPriceTitleNow;
    // variables
    @Nullable
    private ServiceFragment.ClickHandler mClickEvent;
    /**
     * Each listener is created on first need in executeBindings and kept. A later handler only
     * replaces the value inside the existing instance, so no new object is allocated.
     */
    private FragmentServiceListBinding.OnClickListenerImpl mFindAvailableListener;
    private FragmentServiceListBinding.OnClickListenerImpl1 mRefreshClickedListener;
    private FragmentServiceListBinding.OnClickListenerImpl2 mScheduleListener;
    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do, including the 0x2 bit from
        // invalidateAll and the all-ones starting value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted, the same id that setClickEvent passes to notifyPropertyChanged.
        // Any other id leaves the binding unchanged and returns false.
        if (3 == variableId) {
            setClickEvent((com.briritor.fragments.services.ServiceFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable ServiceFragment.ClickHandler ClickEvent) {
        // The field is written before the flag is raised, so a pass that sees bit 0x1 reads the
        // new handler. Null is accepted and later clears all three listeners.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls before the next pass are applied together.
        super.requestRebind();
    }
    @Nullable
    public ServiceFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout has no observable fields, so no change notification ever causes a rebind and
        // the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setClickEvent call that arrives during
        // this pass then raises a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickEventFindAvailableAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ClickEventRefreshClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ClickEventScheduleAndroidViewViewOnClickListener = null;
        com.briritor.fragments.services.ServiceFragment.ClickHandler clickEvent = mClickEvent;

        // Either bit 0x1 (handler set) or bit 0x2 (invalidateAll) rebuilds the listeners. After
        // construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so the views are wired even
        // if no handler was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                    // With a null handler all three local listeners stay null. The
                    // setOnClickListener calls below then remove any earlier listener, and no view
                    // is left holding a listener whose handler is null.
                    if (clickEvent != null) {
                        // read clickEvent::findAvailable
                        if (mFindAvailableListener == null) {
                            mFindAvailableListener = new FragmentServiceListBinding.OnClickListenerImpl();
                        }
                        // The return value of setValue is ignored here. The instance is assigned
                        // directly on the next line because the handler has just been checked as
                        // non-null.
                        mFindAvailableListener.setValue(clickEvent);
                        ClickEventFindAvailableAndroidViewViewOnClickListener = mFindAvailableListener;
                    }
                    if (clickEvent != null) {
                        // read clickEvent::onRefreshClicked
                        if (mRefreshClickedListener == null) {
                            mRefreshClickedListener = new FragmentServiceListBinding.OnClickListenerImpl1();
                        }
                        mRefreshClickedListener.setValue(clickEvent);
                        ClickEventRefreshClickedAndroidViewViewOnClickListener = mRefreshClickedListener;
                    }
                    if (clickEvent != null) {
                        // read clickEvent::schedule
                        if (mScheduleListener == null) {
                            mScheduleListener = new FragmentServiceListBinding.OnClickListenerImpl2();
                        }
                        mScheduleListener.setValue(clickEvent);
                        ClickEventScheduleAndroidViewViewOnClickListener = mScheduleListener;
                    }
            }
        }
        // Uses the same mask as the block above, so listeners are applied to the views only in the
        // passes that computed them.
        if ((dirtyFlags & 0x3L) != 0) {

            // buttonBookNow goes to findAvailable, buttonSchedule to schedule, and txtRefresh to
            // onRefreshClicked.
            this.buttonBookNow.setOnClickListener(ClickEventFindAvailableAndroidViewViewOnClickListener);
            this.buttonSchedule.setOnClickListener(ClickEventScheduleAndroidViewViewOnClickListener);
            this.txtRefresh.setOnClickListener(ClickEventRefreshClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ServiceFragment.ClickHandler value;
        /**
         * Stores the handler and returns this listener, or returns null when the handler is null,
         * so a caller can use the result directly as an optional listener.
         */
        public OnClickListenerImpl setValue(ServiceFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Depends on value being non-null. executeBindings attaches this listener only after
            // calling setValue with a non-null handler.
            this.value.findAvailable(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ServiceFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(ServiceFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Used only by txtRefresh. Like the other listeners, it is attached only while a
            // handler is present.
            this.value.onRefreshClicked(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ServiceFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(ServiceFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.schedule(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentServiceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 0 tells the base class that this layout tracks no observable fields, which
        // matches the empty onFieldChange.
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree below root and fills 14 slots, indexes 0 to 13. The
        // index each field reads must match the table in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.buttonBookNow = (android.widget.Button) bindings[1];
        // The root and the three clickable views have their tags cleared once they are held in
        // fields. The root's tag is the value that bind checks.
        this.buttonBookNow.setTag(null);
        this.buttonSchedule = (android.widget.Button) bindings[2];
        this.buttonSchedule.setTag(null);
        this.guideline5 = (android.support.constraint.Guideline) bindings[4];
        this.listServices = (android.support.v7.widget.RecyclerView) bindings[12];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swiperefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[11];
        this.textView7 = (android.widget.TextView) bindings[9];
        this.textView9 = (android.widget.TextView) bindings[10];
        this.txtInfo = (android.widget.TextView) bindings[13];
        this.txtRefresh = (android.widget.TextView) bindings[3];
        this.txtRefresh.setTag(null);
        this.txtTotalPriceLater = (android.widget.TextView) bindings[5];
        this.txtTotalPriceNow = (android.widget.TextView) bindings[7];
        this.txtTotalPriceTitleLater = (android.widget.TextView) bindings[6];
        this.txtTotalPriceTitleNow = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Starts the first binding pass. The all-ones field initializer has already run, and this
        // call replaces it with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. The next pass still
                // rebuilds every listener, because executeBindings tests both bits together with
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @NonNull
    public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the library's default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the fragment_service_list layout into root, attaching it only
        // when attachToRoot is true, and returns this binding type.
        return (FragmentServiceListBinding)DataBindingUtil.<FragmentServiceListBinding>inflate(inflater, com.briritor.R.layout.fragment_service_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root
        // tag is checked.
        return bind(inflater.inflate(com.briritor.R.layout.fragment_service_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentServiceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServiceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly "layout/fragment_service_list_0". Any other
        // view, including one with a null tag, gets a RuntimeException that names the tag found.
        if (!"layout/fragment_service_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServiceListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
