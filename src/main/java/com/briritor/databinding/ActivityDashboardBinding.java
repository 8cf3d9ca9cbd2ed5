/*
 * Binds the dashboard layout to a DashboardActivity.ClickHandler. The constructor maps views from
 * the inflated tree into slots and registers the included drawer binding. setClickEvent stores the
 * handler, sets a dirty bit and requests a rebind, and executeBindings then wraps the handler in
 * three reusable listener objects and passes it down to the drawer binding. mDirtyFlags is read
 * and written under synchronized(this), and executeBindings takes a snapshot and clears it in one
 * step. The inflate and bind overloads are the entry points, and bind checks the root tag before
 * building anything.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.activities.DashboardActivity;

/**
 * Binds the dashboard: the drawer root, the header buttons, the fragment host and the included
 * navigation drawer. One click handler drives the header buttons and is also passed to the
 * included drawer. Dirty bits are 1 = includeNavigation changed, 2 = clickEvent set, 4 = full
 * invalidation.
 */
public class ActivityDashboardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 is the total number of view slots that mapBindings fills, indexes 0 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The navigation_drawer_view layout is included directly under slot 0,
        // and its binding is stored in slot 4.
        sIncludes.setIncludes(0, new String[]{"navigation_drawer_view"}, new int[]{4}, new int[]{R.layout.navigation_drawer_view});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 5 to 7; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.txt_title_dashboard, 5);
        sViewsWithIds.put(R.id.textView_notificationCount, 6);
        sViewsWithIds.put(R.id.container, 7);
    }
    // views
    @Nullable
    public final NavigationDrawerViewBinding includeNavigation;
    @NonNull
    public final View btnBack;
    @NonNull
    public final ImageView btnMenu;
    @NonNull
    public final ImageView btnNotifications;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final TextView textViewNotificationCount;
    @NonNull
    public final TextView txtTitleDashboard;
    // variables
    @Nullable
    private DashboardActivity.ClickHandler mClickEvent;
    /**
     * These three are created lazily in executeBindings on the first pass with a handler and are
     * kept for later passes.
     */
    private OnClickListenerImpl mClickEventBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventOpenSideMenuAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventOnNotificationBellClickedAndroidViewViewOnClickListener;

    public ActivityDashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class there is one local field to observe, which is the included
        // binding registered below as field 0.
        super(bindingComponent, root, 1);
        // 8 is one more than the highest slot read below, 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnBack = (View) bindings[1];
        // Views located by their binding tags have those tags cleared after mapping. Views located
        // by id (slots 5 to 7) are left as they are.
        this.btnBack.setTag(null);
        this.btnMenu = (ImageView) bindings[2];
        this.btnMenu.setTag(null);
        this.btnNotifications = (ImageView) bindings[3];
        this.btnNotifications.setTag(null);
        this.container = (FrameLayout) bindings[7];
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.includeNavigation = (NavigationDrawerViewBinding) bindings[4];
        // Registers the included binding as a child, so its changes reach onFieldChange as
        // local field 0.
        setContainedBinding(this.includeNavigation);
        this.textViewNotificationCount = (TextView) bindings[6];
        this.txtTitleDashboard = (TextView) bindings[5];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the current handler, which is
        // null until setClickEvent is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone reaches every output: each check in
                // executeBindings tests the mask 0x6, which contains it.
                mDirtyFlags = 0x4L;
        }
        // The drawer binding is invalidated as well, so both bind together on the next pass.
        includeNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the drawer counts as pending here, because executeBindings runs it
        // through executeBindingsOn.
        if (includeNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the generated binding id of the clickEvent variable.
        if (3 == variableId) {
            setClickEvent((DashboardActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickEvent(@Nullable DashboardActivity.ClickHandler ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Bit 0x2 selects the listener branch in executeBindings on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable id 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public DashboardActivity.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNavigation((NavigationDrawerViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNavigation(NavigationDrawerViewBinding includeNavigation, int fieldId) {
        // Only field id 0 sets bit 0x1. That bit is outside the 0x6 mask in executeBindings, so
        // such a change alone reruns only the drawer's own bindings. Any other id returns false
        // and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during the pass sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickEventBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventOpenSideMenuAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventOnNotificationBellClickedAndroidViewViewOnClickListener = null;
        DashboardActivity.ClickHandler clickEvent = mClickEvent;

        // Example: after setClickEvent alone, dirtyFlags is 0x2, and 0x2 & 0x6 = 0x2, so the
        // listeners are rebuilt. After a change that only sets 0x1, the result is 0 and they are
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickEvent != null) {
                    // read clickEvent::back
                    clickEventBackAndroidViewViewOnClickListener = (((mClickEventBackAndroidViewViewOnClickListener == null) ? (mClickEventBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventBackAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::openSideMenu
                    clickEventOpenSideMenuAndroidViewViewOnClickListener = (((mClickEventOpenSideMenuAndroidViewViewOnClickListener == null) ? (mClickEventOpenSideMenuAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventOpenSideMenuAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onNotificationBellClicked
                    clickEventOnNotificationBellClickedAndroidViewViewOnClickListener = (((mClickEventOnNotificationBellClickedAndroidViewViewOnClickListener == null) ? (mClickEventOnNotificationBellClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventOnNotificationBellClickedAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The same handler reaches all three buttons, each through its own listener object.
            this.btnBack.setOnClickListener(clickEventBackAndroidViewViewOnClickListener);
            this.btnMenu.setOnClickListener(clickEventOpenSideMenuAndroidViewViewOnClickListener);
            this.btnNotifications.setOnClickListener(clickEventOnNotificationBellClickedAndroidViewViewOnClickListener);
            // Passes the handler down so the drawer's views call into the same object as the
            // header buttons.
            this.includeNavigation.setClickEvent(clickEvent);
        }
        // Runs the drawer's pending bindings on every pass, even when none of this binding's bits
        // were set.
        executeBindingsOn(includeNavigation);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Reused across passes, because setValue swaps the handler instead of a new listener being
         * allocated.
         */
        private DashboardActivity.ClickHandler value;
        public OnClickListenerImpl setValue(DashboardActivity.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler makes the setOnClickListener calls in
            // executeBindings remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is read at click time, so a later setValue on this same object redirects
            // clicks without the listener being set again.
            this.value.back(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DashboardActivity.ClickHandler value;
        public OnClickListenerImpl1 setValue(DashboardActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openSideMenu(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private DashboardActivity.ClickHandler value;
        public OnClickListenerImpl2 setValue(DashboardActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNotificationBellClicked(arg0); 
        }
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_dashboard and creates this binding for the
        // new view, attaching it to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityDashboardBinding>inflate(inflater, R.layout.activity_dashboard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes produce no parent layout
        // params. bind then checks the tag and wraps the view.
        return bind(inflater.inflate(R.layout.activity_dashboard, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDashboardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/activity_dashboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDashboardBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeNavigation
        flag 1 (0x2L): clickEvent
        flag 2 (0x4L): null
    flag mapping end*/
}
