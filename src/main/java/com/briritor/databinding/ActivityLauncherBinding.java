/*
 * Binds the launcher layout to a LauncherActivity.ClickHandler and wires only the refresh text's
 * click. The constructor maps four view slots and calls invalidateAll. setClickHandler stores the
 * handler, sets its dirty bit and requests a rebind. executeBindings later takes and clears the
 * flags under the lock, then sets or clears the refresh listener. The inflate overloads lead to
 * bind or to DataBindingUtil, and bind accepts only a view tagged for this layout.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.activities.LauncherActivity;

/**
 * Binds the launcher screen. The refresh text calls onRefreshInternetConnection on the bound
 * ClickHandler. Dirty bits are 1 = clickHandler set, 2 = full invalidation.
 */
public class ActivityLauncherBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 2 to 3; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.image_app_logo, 2);
        sViewsWithIds.put(R.id.txt_no_internet_connection, 3);
    }
    // views
    @NonNull
    public final ImageView imageAppLogo;
    /**
     * The root view from slot 0, whose binding tag the constructor clears.
     */
    @NonNull
    private final ViewGroup mboundView0;
    @NonNull
    public final TextView txtNoInternetConnection;
    @NonNull
    public final TextView txtRefresh;
    // variables
    @Nullable
    private LauncherActivity.ClickHandler mClickHandler;
    private OnClickListenerImpl mClickHandlerOnRefreshInternetConnectionAndroidViewViewOnClickListener;

    public ActivityLauncherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields to observe, matching onFieldChange, which returns false for any id.
        super(bindingComponent, root, 0);
        // 4 is one more than the highest slot read below, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageAppLogo = (ImageView) bindings[2];
        this.mboundView0 = (ViewGroup) bindings[0];
        // Slots 0 and 1 were found by tag, so only their tags are cleared, while the logo and the
        // no-connection text keep theirs.
        this.mboundView0.setTag(null);
        this.txtNoInternetConnection = (TextView) bindings[3];
        this.txtRefresh = (TextView) bindings[1];
        this.txtRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because executeBindings tests the mask 0x3, which contains
                // it.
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
        // 4 is the generated binding id of the clickHandler variable.
        if (4 == variableId) {
            setClickHandler((LauncherActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable LauncherActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Sets bit 0x1, which together with 0x2 makes up the only bits executeBindings checks.
            mDirtyFlags |= 0x1L;
        }
        // Reports variable id 4 to observers of this binding.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public LauncherActivity.ClickHandler getClickHandler() {
        return mClickHandler;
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
            // Clearing inside the lock means a setClickHandler that lands during the pass leaves
            // its bit set for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandlerOnRefreshInternetConnectionAndroidViewViewOnClickListener = null;
        LauncherActivity.ClickHandler clickHandler = mClickHandler;

        // Example: the first pass after the constructor has dirtyFlags 0x2, and 0x2 & 0x3 is
        // nonzero, so the listener is set, or cleared if no handler is bound yet.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickHandler != null) {
                    // read clickHandler::onRefreshInternetConnection
                    clickHandlerOnRefreshInternetConnectionAndroidViewViewOnClickListener = (((mClickHandlerOnRefreshInternetConnectionAndroidViewViewOnClickListener == null) ? (mClickHandlerOnRefreshInternetConnectionAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnRefreshInternetConnectionAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener here removes a click listener left behind by an earlier handler.
            this.txtRefresh.setOnClickListener(clickHandlerOnRefreshInternetConnectionAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * One instance is kept by the binding and reused, and setValue only swaps the handler it
         * calls.
         */
        private LauncherActivity.ClickHandler value;
        public OnClickListenerImpl setValue(LauncherActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is read when the click happens, so whichever handler is current at that moment
            // receives the view.
            this.value.onRefreshInternetConnection(arg0); 
        }
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_launcher and creates this binding for the new
        // view.
        return DataBindingUtil.<ActivityLauncherBinding>inflate(inflater, R.layout.activity_launcher, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes produce no parent layout params.
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_launcher, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View view) {
        // Delegates with DataBindingUtil's default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/activity_launcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLauncherBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
