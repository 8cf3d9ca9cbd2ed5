/*
 * Binds the fragment_add_more_service_list layout to one click-handler variable. The constructor
 * pulls the views out of the inflated root in a single mapBindings pass and schedules a first
 * bind. setClickEvent stores the handler and marks it dirty. executeBindings later reads and
 * clears the dirty bits under a lock, wraps the handler in three cached listener objects and
 * attaches them to the back button, the book-now button and the refresh text. The static inflate
 * and bind factories build instances, and every path to a new binding passes through bind's tag
 * check or DataBindingUtil.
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
import com.briritor.fragments.addmoreservice.AddMoreServiceFragment;

public class FragmentAddMoreServiceListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices 4 to 8 name views that carry no binding expression and are found by id. Indices
        // 0 to 3 are found through their layout tags, which is why only those views have
        // setTag(null) called on them in the constructor.
        sViewsWithIds.put(R.id.txt_title_dashboard, 4);
        sViewsWithIds.put(R.id.txt_total_price_now, 5);
        sViewsWithIds.put(R.id.txt_total_price_title_now, 6);
        sViewsWithIds.put(R.id.list_services, 7);
        sViewsWithIds.put(R.id.txt_info, 8);
    }
    // views
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button buttonBookNow;
    @NonNull
    public final RecyclerView listServices;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView txtInfo;
    @NonNull
    public final TextView txtRefresh;
    @NonNull
    public final TextView txtTitleDashboard;
    @NonNull
    public final TextView txtTotalPriceNow;
    @NonNull
    public final TextView txtTotalPriceTitleNow;
    // variables
    @Nullable
    private AddMoreServiceFragment.ClickHandler mClickEvent;
    // listeners
    private OnClickListenerImpl mClickEventFindAvailableAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventOnRefreshClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventBackAndroidViewViewOnClickListener;

    public FragmentAddMoreServiceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the size of the bindings array, one slot for each index 0 to 8 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[1];
        // The tag only served to locate this view during mapBindings, so clearing it leaves the
        // view's tag slot free.
        this.btnBack.setTag(null);
        this.buttonBookNow = (Button) bindings[2];
        this.buttonBookNow.setTag(null);
        this.listServices = (RecyclerView) bindings[7];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtInfo = (TextView) bindings[8];
        this.txtRefresh = (TextView) bindings[3];
        this.txtRefresh.setTag(null);
        this.txtTitleDashboard = (TextView) bindings[4];
        this.txtTotalPriceNow = (TextView) bindings[5];
        this.txtTotalPriceTitleNow = (TextView) bindings[6];
        // setRootTag ties the root view back to this binding so the binding can be looked up from
        // the view later.
        setRootTag(root);
        // This schedules the first executeBindings. Until a handler is set, it attaches null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Assigning it rather than OR-ing it drops any
                // pending 0x1, which is harmless because executeBindings tests both bits with the
                // mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set and the constructor resets it to 0x2, so a new
            // binding reports pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the clickEvent variable. Any other id returns false so the caller knows
        // this layout lacks that variable. A value of the wrong type fails with a
        // ClassCastException in the cast.
        if (3 == variableId) {
            setClickEvent((AddMoreServiceFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable AddMoreServiceFragment.ClickHandler ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // The dirty bit is set under the same lock that executeBindings uses to read and clear
            // the bits. A change made after that read therefore yields a fresh bind instead of
            // being lost.
            mDirtyFlags |= 0x1L;
        }
        // 3 matches the variable id checked in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public AddMoreServiceFragment.ClickHandler getClickEvent() {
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
            // Copying then zeroing in one synchronized block means each dirty bit is consumed by
            // exactly one executeBindings run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerFindAvailableJavaLangObjectNullClickEvent = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnRefreshClickedJavaLangObjectNullClickEvent = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerBackJavaLangObjectNullClickEvent = null;
        // The field is read once, so all three listeners wrap the same handler even if
        // setClickEvent runs during this pass.
        com.briritor.fragments.addmoreservice.AddMoreServiceFragment.ClickHandler clickEvent = mClickEvent;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler the three locals stay null, and the block below removes every
            // click listener. For example, setClickEvent(null) sets flags to 0x1, 0x1 & 0x3 is
            // non-zero, and setOnClickListener(null) is called on all three views.
            if (clickEvent != null) {
                // read clickEvent::findAvailable
                androidViewViewOnClickListenerFindAvailableJavaLangObjectNullClickEvent = (((mClickEventFindAvailableAndroidViewViewOnClickListener == null) ? (mClickEventFindAvailableAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventFindAvailableAndroidViewViewOnClickListener).setValue(clickEvent));
                // read clickEvent::onRefreshClicked
                androidViewViewOnClickListenerOnRefreshClickedJavaLangObjectNullClickEvent = (((mClickEventOnRefreshClickedAndroidViewViewOnClickListener == null) ? (mClickEventOnRefreshClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventOnRefreshClickedAndroidViewViewOnClickListener).setValue(clickEvent));
                // read clickEvent::back
                androidViewViewOnClickListenerBackJavaLangObjectNullClickEvent = (((mClickEventBackAndroidViewViewOnClickListener == null) ? (mClickEventBackAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventBackAndroidViewViewOnClickListener).setValue(clickEvent));
            }
        }
        // The same mask as above, so listeners are reassigned whenever the handler changes or a
        // full invalidate is pending.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBack.setOnClickListener(androidViewViewOnClickListenerBackJavaLangObjectNullClickEvent);
            this.buttonBookNow.setOnClickListener(androidViewViewOnClickListenerFindAvailableJavaLangObjectNullClickEvent);
            this.txtRefresh.setOnClickListener(androidViewViewOnClickListenerOnRefreshClickedJavaLangObjectNullClickEvent);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null handler, so the caller attaches no listener at all. An
         * attached instance therefore always holds a non-null value when onClick runs.
         */
        private AddMoreServiceFragment.ClickHandler value;
        public OnClickListenerImpl setValue(AddMoreServiceFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged to findAvailable on the handler.
            this.value.findAvailable(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AddMoreServiceFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(AddMoreServiceFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRefreshClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private AddMoreServiceFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(AddMoreServiceFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.back(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentAddMoreServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddMoreServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class for this layout id and handles attaching the
        // view to root when attachToRoot is true.
        return DataBindingUtil.<FragmentAddMoreServiceListBinding>inflate(inflater, com.briritor.R.layout.fragment_add_more_service_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAddMoreServiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddMoreServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then relies on bind to verify the root tag.
        return bind(inflater.inflate(com.briritor.R.layout.fragment_add_more_service_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAddMoreServiceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddMoreServiceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must be the exact string that identifies this layout. A view inflated from
        // any other layout fails here with a RuntimeException that reports the tag it found.
        if (!"layout/fragment_add_more_service_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddMoreServiceListBinding(bindingComponent, view);
    }
}
