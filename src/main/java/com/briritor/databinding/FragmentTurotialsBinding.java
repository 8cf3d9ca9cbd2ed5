/*
 * Binds the tutorial screen's views and routes clicks on four of them to methods of a
 * TutorialsFragment.EventHandler held in mClickEvent. setClickEvent, or setVariable with id 3,
 * stores the handler, raises dirty bit 0x1 and requests a rebind; invalidateAll raises 0x2
 * instead. When executeBindings sees either bit, it points one cached listener object per handler
 * method at the current handler, or leaves them all null when there is none. It then attaches the
 * results to the four tag-mapped views. The pager and its indicator are only exposed as public
 * fields and take no part in rebinding.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.fragments.tutorials.TutorialsFragment;
import com.briritor.utilities.views.ViewPagerIndicator;

/**
 * Binds the tutorial screen: the pager, its indicator and four buttons. Dirty bits are
 * 1 = clickEvent set, 2 = full invalidation.
 */
public class FragmentTurotialsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 5 to 6; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.pager_tutorials, 5);
        sViewsWithIds.put(R.id.pager_indicator, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final View mboundView4;
    @NonNull
    public final ViewPagerIndicator pagerIndicator;
    @NonNull
    public final ViewPager pagerTutorials;
    // variables
    @Nullable
    private TutorialsFragment.EventHandler mClickEvent;
    /**
     * Created the first time a non-null handler is bound and reused after that, so a new handler
     * swaps the target inside the same listener objects instead of allocating new ones.
     */
    private OnClickListenerImpl mClickEventFacebookLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventGoToSingInAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventSignUpAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickEventSkipAndroidViewViewOnClickListener;

    public FragmentTurotialsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is one more than the highest slot read below, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Slots 0 to 4 come from layout tags, so each tag is cleared once mapped; the pager and
        // indicator in slots 5 and 6 were found by id and keep their tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.pagerIndicator = (ViewPagerIndicator) bindings[6];
        this.pagerTutorials = (ViewPager) bindings[5];
        setRootTag(root);
        // Sets only the invalidation bit 0x2; executeBindings tests 0x3, so the first pass still
        // rebuilds all four listeners from whatever handler is set, null included.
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
            setClickEvent((TutorialsFragment.EventHandler) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The handler is stored before bit 0x1 is raised, so the executeBindings pass this rebind
     * request leads to reads the new value; notifyPropertyChanged(3) tells callbacks registered on
     * this binding that clickEvent changed.
     */
    public void setClickEvent(@Nullable TutorialsFragment.EventHandler ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public TutorialsFragment.EventHandler getClickEvent() {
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
        android.view.View.OnClickListener clickEventFacebookLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventGoToSingInAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventSignUpAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventSkipAndroidViewViewOnClickListener = null;
        // Read once into a local so all four listeners in one pass use the same handler.
        TutorialsFragment.EventHandler clickEvent = mClickEvent;

        // Example: after construction the flags are 0x2 and clickEvent is null, so 0x2 & 0x3 is
        // nonzero and all four listeners stay null. After setClickEvent(h) the flags are 0x1, the
        // same test passes, and each cached listener is created or reused and pointed at h.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickEvent != null) {
                    // read clickEvent::facebookLogin
                    clickEventFacebookLoginAndroidViewViewOnClickListener = (((mClickEventFacebookLoginAndroidViewViewOnClickListener == null) ? (mClickEventFacebookLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventFacebookLoginAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::goToSingIn
                    clickEventGoToSingInAndroidViewViewOnClickListener = (((mClickEventGoToSingInAndroidViewViewOnClickListener == null) ? (mClickEventGoToSingInAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventGoToSingInAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::signUp
                    clickEventSignUpAndroidViewViewOnClickListener = (((mClickEventSignUpAndroidViewViewOnClickListener == null) ? (mClickEventSignUpAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventSignUpAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::skip
                    clickEventSkipAndroidViewViewOnClickListener = (((mClickEventSkipAndroidViewViewOnClickListener == null) ? (mClickEventSkipAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickEventSkipAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs whenever either bit is set. Views 1 to 4 receive the facebookLogin, goToSingIn,
            // signUp and skip listeners in that order.
            this.mboundView1.setOnClickListener(clickEventFacebookLoginAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickEventGoToSingInAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickEventSignUpAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickEventSkipAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TutorialsFragment.EventHandler value;
        /**
         * Returns null for a null handler, so the view gets no listener rather than one whose
         * click has no target; the field is overwritten either way.
         */
        public OnClickListenerImpl setValue(TutorialsFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This binding calls setValue only with a non-null handler and attaches only what that
            // returns, so a click it wired always finds value set.
            this.value.facebookLogin(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding the clicked view to goToSingIn.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TutorialsFragment.EventHandler value;
        public OnClickListenerImpl1 setValue(TutorialsFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToSingIn(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to signUp.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private TutorialsFragment.EventHandler value;
        public OnClickListenerImpl2 setValue(TutorialsFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.signUp(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to skip.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private TutorialsFragment.EventHandler value;
        public OnClickListenerImpl3 setValue(TutorialsFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.skip(arg0); 
        }
    }

    @NonNull
    public static FragmentTurotialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTurotialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent, giving the root layout params from it,
        // and attaches only when attachToRoot is true.
        return DataBindingUtil.<FragmentTurotialsBinding>inflate(inflater, R.layout.fragment_turotials, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTurotialsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTurotialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent; bind then throws unless the root carries this layout's
        // marker tag.
        return bind(inflater.inflate(R.layout.fragment_turotials, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTurotialsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTurotialsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_turotials_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTurotialsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
