/*
 * Connects the views of the forgot-password layout to one ForgotPasswordFragment.EventHandler,
 * using the Android data binding library. The static bind and inflate methods check the root
 * view's layout tag and then run the constructor. The constructor takes the views out of the array
 * that mapBindings returns and marks the whole binding dirty. setClickEvent stores the handler,
 * sets a dirty bit and asks for a rebind. executeBindings then reads and clears the bits under the
 * object's lock; when either bit is set, it points the back button, the submit button and the
 * layout at slot 1 at three cached listeners, and each listener passes its click on to the
 * handler.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.briritor.R;
import com.briritor.fragments.forgot_password.ForgotPasswordFragment;

/**
 * Binds the forgot-password form. Dirty bits are 1 = clickEvent set, 2 = full invalidation.
 */
public class FragmentForgotBinding extends ViewDataBinding {

    /**
     * No other layouts are included, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to the array slot where mapBindings puts that view. Views missing from this
     * map are found through their tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view found by id takes slot 4; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.editText_email, 4);
    }
    // views
    @NonNull
    public final Button btnBack;
    /**
     * Found by id rather than by tag, so the constructor leaves its tag alone.
     */
    @NonNull
    public final TextInputEditText editTextEmail;
    /**
     * Slot 0, the outer view of the layout. It gets no listener; the binding keeps it so it can
     * clear its tag.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final Button mboundView3;
    /**
     * A ConstraintLayout at slot 1. A click on it calls the handler's hideKeyBoard.
     */
    @NonNull
    public final ConstraintLayout rootView;
    // variables
    @Nullable
    private ForgotPasswordFragment.EventHandler mClickEvent;
    /**
     * One listener per handler method. It is built the first time a non-null handler is bound and
     * reused after that; setValue swaps the handler inside it rather than creating a new object.
     */
    private OnClickListenerImpl mClickEventHideKeyBoardAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventSubmitAndroidViewViewOnClickListener;

    public FragmentForgotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed up is the number of observed fields, which is why onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0);
        // 5 is one more than the highest slot read below, 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[2];
        // Clears the tag that mapBindings used to find this view, so the view's tag is free again.
        this.btnBack.setTag(null);
        this.editTextEmail = (TextInputEditText) bindings[4];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.rootView = (ConstraintLayout) bindings[1];
        this.rootView.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first executeBindings.
        // Listeners therefore get applied even if setClickEvent is never called; in that case they
        // are all null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write to mDirtyFlags happens under this object's lock, matching the read-and-clear
        // in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind was requested and has not run yet; executeBindings sets
            // the field back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 3 returns false, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 3 is the generated binding id of the clickEvent variable.
        if (3 == variableId) {
            setClickEvent((ForgotPasswordFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickEvent(@Nullable ForgotPasswordFragment.EventHandler ClickEvent) {
        // The handler is stored before the dirty bit is set, so a pass that sees bit 0x1 also sees
        // the new handler.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, then schedules the pass that
        // reattaches the listeners.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ForgotPasswordFragment.EventHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step matters. A setClickEvent that arrives
        // during this pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickEventHideKeyBoardAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventSubmitAndroidViewViewOnClickListener = null;
        // Read once, so the checks and listener setup below all use the same handler even if the
        // field changes meanwhile.
        ForgotPasswordFragment.EventHandler clickEvent = mClickEvent;

        // The mask 0x3 covers both the handler bit and the full-invalidation bit. Example: after
        // construction the flags are 0x2; setClickEvent(h) makes them 0x3; this pass builds
        // listeners for h, and the flags end at 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickEvent != null) {
                    // read clickEvent::hideKeyBoard
                    clickEventHideKeyBoardAndroidViewViewOnClickListener = (((mClickEventHideKeyBoardAndroidViewViewOnClickListener == null) ? (mClickEventHideKeyBoardAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventHideKeyBoardAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::back
                    clickEventBackAndroidViewViewOnClickListener = (((mClickEventBackAndroidViewViewOnClickListener == null) ? (mClickEventBackAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventBackAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::submit
                    clickEventSubmitAndroidViewViewOnClickListener = (((mClickEventSubmitAndroidViewViewOnClickListener == null) ? (mClickEventSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventSubmitAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs whenever the mask matched, whether or not the handler is null, so a null
            // handler removes all three click listeners.
            this.btnBack.setOnClickListener(clickEventBackAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickEventSubmitAndroidViewViewOnClickListener);
            this.rootView.setOnClickListener(clickEventHideKeyBoardAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ForgotPasswordFragment.EventHandler value;
        /**
         * Stores the handler and returns this listener. For a null handler it returns null, so the
         * view is left with no listener.
         */
        public OnClickListenerImpl setValue(ForgotPasswordFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.hideKeyBoard(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ForgotPasswordFragment.EventHandler value;
        public OnClickListenerImpl1 setValue(ForgotPasswordFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.back(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ForgotPasswordFragment.EventHandler value;
        public OnClickListenerImpl2 setValue(ForgotPasswordFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submit(arg0); 
        }
    }

    @NonNull
    public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_forgot into the optional parent, attaches it when
        // attachToRoot is true, and returns its binding.
        return DataBindingUtil.<FragmentForgotBinding>inflate(inflater, R.layout.fragment_forgot, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_forgot, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentForgotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentForgotBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_forgot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForgotBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
