/*
 * Holds the drawer's views and wires clicks on three of them to a DashboardActivity.ClickHandler
 * kept in mClickEvent. setClickEvent, or setVariable with id 3, stores the handler, raises dirty
 * bit 0x1 and requests a rebind; invalidateAll raises 0x2 instead. When executeBindings sees
 * either bit, it points the cached listener objects at the current handler, or leaves all three
 * null when there is none. It then attaches the results to the user image, the user name and the
 * slot 3 text view. Each listener stub forwards the clicked view to one handler method.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.activities.DashboardActivity;

/**
 * Binds the navigation drawer, included by activity_dashboard. The user image calls takePhoto,
 * the user name calls myProfile and the logout entry calls logout on the bound ClickHandler.
 */
public class NavigationDrawerViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view found by id takes slot 4; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.recycler_navigation, 4);
    }
    // views
    @NonNull
    public final ImageView imageViewUser;
    @NonNull
    private final ViewGroup mboundView0;
    /**
     * Slot 3 has no id in the map, so this view is reached only through its tag and is not exposed
     * publicly.
     */
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final RecyclerView recyclerNavigation;
    @NonNull
    public final TextView textViewUserName;
    // variables
    @Nullable
    private DashboardActivity.ClickHandler mClickEvent;
    /**
     * Created the first time a non-null handler is bound and reused afterwards, so a new handler
     * changes the target inside the same listener objects.
     */
    private OnClickListenerImpl mClickEventTakePhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventMyProfileAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventLogoutAndroidViewViewOnClickListener;

    public NavigationDrawerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is one more than the highest slot read below, 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slots 0 to 3 come from tags, which are cleared once mapped; recyclerNavigation in slot 4
        // was found by id and keeps its tag.
        this.imageViewUser = (ImageView) bindings[1];
        this.imageViewUser.setTag(null);
        this.mboundView0 = (ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerNavigation = (RecyclerView) bindings[4];
        this.textViewUserName = (TextView) bindings[2];
        this.textViewUserName.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which executeBindings tests with 0x3, so the first pass runs and attaches
        // null listeners while no handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 3 is the generated binding id of the clickEvent variable.
        if (3 == variableId) {
            setClickEvent((DashboardActivity.ClickHandler) variable);
        }
        else {
            // Unknown ids leave the binding untouched and return false.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the flag, so the executeBindings pass the rebind leads to reads
     * this handler; notifyPropertyChanged(3) alerts callbacks registered on this binding that
     * clickEvent changed.
     */
    public void setClickEvent(@Nullable DashboardActivity.ClickHandler ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public DashboardActivity.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickEventTakePhotoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventMyProfileAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventLogoutAndroidViewViewOnClickListener = null;
        // Read once so all three listeners in one pass target the same handler.
        DashboardActivity.ClickHandler clickEvent = mClickEvent;

        // Example: setClickEvent(h) leaves the flags at 0x1, and 0x1 & 0x3 = 1, so the three
        // listeners are built or reused and aimed at h. setClickEvent(null) also gives 0x1, but
        // all three stay null, and the cached objects still hold h until a non-null handler
        // arrives.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickEvent != null) {
                    // read clickEvent::takePhoto
                    clickEventTakePhotoAndroidViewViewOnClickListener = (((mClickEventTakePhotoAndroidViewViewOnClickListener == null) ? (mClickEventTakePhotoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventTakePhotoAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::myProfile
                    clickEventMyProfileAndroidViewViewOnClickListener = (((mClickEventMyProfileAndroidViewViewOnClickListener == null) ? (mClickEventMyProfileAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventMyProfileAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::logout
                    clickEventLogoutAndroidViewViewOnClickListener = (((mClickEventLogoutAndroidViewViewOnClickListener == null) ? (mClickEventLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventLogoutAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageViewUser.setOnClickListener(clickEventTakePhotoAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickEventLogoutAndroidViewViewOnClickListener);
            this.textViewUserName.setOnClickListener(clickEventMyProfileAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DashboardActivity.ClickHandler value;
        /**
         * A null handler gives null back, so the view ends up with no listener rather than one
         * whose click has no target; the field is overwritten either way.
         */
        public OnClickListenerImpl setValue(DashboardActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This binding calls setValue only with a non-null handler and attaches only what that
            // returns, so a click it wired always finds value set.
            this.value.takePhoto(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding the clicked view to myProfile.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DashboardActivity.ClickHandler value;
        public OnClickListenerImpl1 setValue(DashboardActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.myProfile(arg0); 
        }
    }
    /**
     * Same pattern again, forwarding to logout.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private DashboardActivity.ClickHandler value;
        public OnClickListenerImpl2 setValue(DashboardActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.logout(arg0); 
        }
    }

    @NonNull
    public static NavigationDrawerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationDrawerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent, giving the root layout params from it,
        // and attaches only when attachToRoot is true.
        return DataBindingUtil.<NavigationDrawerViewBinding>inflate(inflater, R.layout.navigation_drawer_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavigationDrawerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationDrawerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent; bind then throws unless the root carries this layout's
        // marker tag.
        return bind(inflater.inflate(R.layout.navigation_drawer_view, null, false), bindingComponent);
    }
    @NonNull
    public static NavigationDrawerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationDrawerViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/navigation_drawer_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavigationDrawerViewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
