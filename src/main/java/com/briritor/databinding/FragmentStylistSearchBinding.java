/*
 * Binds the fragment_stylist_search layout to a StylistSearchFragment.ClickHandler so that the
 * back button, the search icon, the title text and the cross icon forward their clicks to it. The
 * constructor captures ten views into fields and then invalidates, which schedules the first
 * binding pass. setClickHandler and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and, when either bit is
 * set, attaches listener objects that hold the current handler. Three reusable listener classes
 * each forward one kind of click to that handler.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.search_stylist.StylistSearchFragment;
import com.briritor.utilities.views.NonSwipeableViewPager;

public class FragmentStylistSearchBinding extends ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array for views that are looked up by id; slots 0
     * to 4 are filled from the layout's binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view6, 5);
        sViewsWithIds.put(R.id.edittext_search, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.viewPager_searchStylist, 8);
        sViewsWithIds.put(R.id.recycler_view_filterList, 9);
    }
    // views
    @NonNull
    public final Button btnBack;
    @NonNull
    public final ConstraintLayout constraintSearchStylist;
    @NonNull
    public final EditText edittextSearch;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageViewCross;
    @NonNull
    public final RecyclerView recyclerViewFilterList;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView txtTitleDashboard;
    @NonNull
    public final View view6;
    @NonNull
    public final NonSwipeableViewPager viewPagerSearchStylist;
    // variables
    @Nullable
    private StylistSearchFragment.ClickHandler mClickHandler;
    /**
     * These listener objects are created the first time a handler is bound and are reused
     * afterwards, so a new handler is written into them instead of allocating new listeners.
     */
    private OnClickListenerImpl mClickHandlerOnCrossClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickHandlerOnSearchClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickHandlerOnBackClickedAndroidViewViewOnClickListener;

    /**
     * Passing 0 to super means the binding observes no fields. mapBindings fills a 10-slot array,
     * and each cast below must match the view type at that slot, or a ClassCastException is
     * thrown.
     */
    public FragmentStylistSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[1];
        // Views captured through binding tags have that tag cleared once they are held in a field;
        // views found by id, such as edittextSearch, keep their tag.
        this.btnBack.setTag(null);
        this.constraintSearchStylist = (ConstraintLayout) bindings[0];
        this.constraintSearchStylist.setTag(null);
        this.edittextSearch = (EditText) bindings[6];
        this.imageView7 = (ImageView) bindings[4];
        this.imageView7.setTag(null);
        this.imageViewCross = (ImageView) bindings[3];
        this.imageViewCross.setTag(null);
        this.recyclerViewFilterList = (RecyclerView) bindings[9];
        this.tabLayout = (TabLayout) bindings[7];
        this.txtTitleDashboard = (TextView) bindings[2];
        this.txtTitleDashboard.setTag(null);
        this.view6 = (View) bindings[5];
        this.viewPagerSearchStylist = (NonSwipeableViewPager) bindings[8];
        // setRootTag stores this binding on the root view so DataBindingUtil can find it again
        // from the view. invalidateAll comes last so the first pass sees every field already
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 marks a full rebind. Assigning it replaces the all-ones starting value, and
        // because executeBindings tests mask 0x3, it gets the same listener pass as a handler
        // change.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, for example 0x1 from setClickHandler, means a change is still waiting
            // for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, telling the caller this layout has no such variable; a value
        // of the wrong type for id 4 fails at the cast.
        boolean variableSet = true;
        // 4 is the generated binding id of the clickHandler variable
        if (4 == variableId) {
            setClickHandler((StylistSearchFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable StylistSearchFragment.ClickHandler ClickHandler) {
        // Only the flag update is guarded by the lock. notifyPropertyChanged(4) tells observers of
        // this binding about the new clickHandler before the rebind is requested.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public StylistSearchFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed together under the lock, so a setClickHandler that lands
        // during this pass sets its bit again and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener androidViewViewOnClickListenerOnCrossClickedImpl = null;
        View.OnClickListener androidViewViewOnClickListenerOnSearchClickedImpl = null;
        View.OnClickListener androidViewViewOnClickListenerOnBackClickedImpl = null;
        StylistSearchFragment.ClickHandler clickHandler = mClickHandler;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnCrossClickedClickHandlerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnSearchClickedClickHandlerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnBackClickedClickHandlerAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the handler bit and the full-rebind bit. For example, after
        // setClickHandler(h) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listeners are
        // rebuilt around h.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler all three locals stay null, so every view below gets a null
                // listener. The cached listener objects keep their previous handler but are no
                // longer attached.
                if (clickHandler != null) {
                    // read clickHandler::onCrossClicked
                    androidViewViewOnClickListenerOnCrossClickedClickHandlerAndroidViewViewOnClickListener = (((mClickHandlerOnCrossClickedAndroidViewViewOnClickListener == null) ? (mClickHandlerOnCrossClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnCrossClickedAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onSearchClicked
                    androidViewViewOnClickListenerOnSearchClickedClickHandlerAndroidViewViewOnClickListener = (((mClickHandlerOnSearchClickedAndroidViewViewOnClickListener == null) ? (mClickHandlerOnSearchClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerOnSearchClickedAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onBackClicked
                    androidViewViewOnClickListenerOnBackClickedClickHandlerAndroidViewViewOnClickListener = (((mClickHandlerOnBackClickedAndroidViewViewOnClickListener == null) ? (mClickHandlerOnBackClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickHandlerOnBackClickedAndroidViewViewOnClickListener).setValue(clickHandler));
                    androidViewViewOnClickListenerOnCrossClickedImpl = androidViewViewOnClickListenerOnCrossClickedClickHandlerAndroidViewViewOnClickListener;
                    androidViewViewOnClickListenerOnSearchClickedImpl = androidViewViewOnClickListenerOnSearchClickedClickHandlerAndroidViewViewOnClickListener;
                    androidViewViewOnClickListenerOnBackClickedImpl = androidViewViewOnClickListenerOnBackClickedClickHandlerAndroidViewViewOnClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The search listener is shared by imageView7 and txtTitleDashboard, so a tap on
            // either one calls onSearchClicked.
            this.btnBack.setOnClickListener(androidViewViewOnClickListenerOnBackClickedImpl);
            this.imageView7.setOnClickListener(androidViewViewOnClickListenerOnSearchClickedImpl);
            this.imageViewCross.setOnClickListener(androidViewViewOnClickListenerOnCrossClickedImpl);
            this.txtTitleDashboard.setOnClickListener(androidViewViewOnClickListenerOnSearchClickedImpl);
        }
    }

    @NonNull
    public static FragmentStylistSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and builds the binding from the result.
        return DataBindingUtil.<FragmentStylistSearchBinding>inflate(inflater, R.layout.fragment_stylist_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentStylistSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so XML layout params for the root are not applied, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_stylist_search, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentStylistSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies which layout was inflated; a view from any other layout is
        // rejected here, before any cast in the constructor can fail.
        if (!"layout/fragment_stylist_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStylistSearchBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to; executeBindings replaces it whenever a non-null
         * handler is bound.
         */
        private StylistSearchFragment.ClickHandler value;
        /**
         * Returns this so the result can go straight into setOnClickListener, or returns null for
         * a null handler so the view ends up with no listener.
         */
        public OnClickListenerImpl setValue(StylistSearchFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCrossClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private StylistSearchFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(StylistSearchFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSearchClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private StylistSearchFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(StylistSearchFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
