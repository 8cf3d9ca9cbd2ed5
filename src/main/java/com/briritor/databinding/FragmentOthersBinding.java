/*
 * Connects five text rows to one click handler, with one listener per row. setClickEvent or
 * setVariable stores the handler, raises bit 0x1 and schedules a rebind. executeBindings then
 * copies and clears the flags under the object's lock, and if either bit is set it points each
 * row's click listener at the current handler. Each row keeps one cached listener object across
 * passes, setValue swaps in the handler, and onClick passes the tapped view to the handler method
 * for that row. The setters and the pass share the flag word, so every access to it is
 * synchronized.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.others.OthersFragment;

/**
 * Binds the help screen: each row calls one handler method. Dirty bits are 1 = clickEvent set,
 * 2 = full invalidation.
 */
public class FragmentOthersBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Stays empty: all six bound views, in slots 0 to 5, are found by their tags and not by
        // id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private OthersFragment.ClickHandler mClickEvent;
    /**
     * One cached listener per row. It is created on the first pass that has a handler and reused
     * after that, so a handler change only swaps the wrapped reference.
     */
    private OnClickListenerImpl mClickEventFaqAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventAreaWeCoverAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventGetInTouchAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickEventTermsAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickEventPrivacyAndroidViewViewOnClickListener;

    public FragmentOthersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed fields, so onFieldChange is never given a change to
        // handle.
        super(bindingComponent, root, 0);
        // 6 is one more than the highest slot read below, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass; until a handler is set, that pass
        // attaches no listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of ORing into them. A pending 0x1 may be lost,
                // but 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so pending work means only a nonzero flag word.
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
            setClickEvent((OthersFragment.ClickHandler) variable);
        }
        else {
            // Any other id leaves the handler untouched and returns false, so the caller can tell
            // that nothing was set.
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickEvent(@Nullable OthersFragment.ClickHandler ClickEvent) {
        // A null handler is accepted; the next pass then detaches all five listeners.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Example: if the first pass has not run, the flags go from 0x2 to 0x3, and the pass
            // sees 0x3 & 0x3 = 0x3 and rebinds. After a pass they go from 0 to 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed before the rebind is requested.
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of running it here, so several changes can fold into
        // one pass.
        super.requestRebind();
    }
    @Nullable
    public OthersFragment.ClickHandler getClickEvent() {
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
            // Copy-then-clear under the lock: a bit raised after the copy survives and causes
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickEventFaqAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventAreaWeCoverAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventGetInTouchAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventTermsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventPrivacyAndroidViewViewOnClickListener = null;
        // Read once into a local, so all five listeners built in this pass wrap the same handler.
        OthersFragment.ClickHandler clickEvent = mClickEvent;

        // Either bit starts the rebuild, 0x1 for a new handler and 0x2 for invalidateAll; with a
        // zero word neither block runs and the views keep their listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickEvent != null) {
                    // read clickEvent::faq
                    clickEventFaqAndroidViewViewOnClickListener = (((mClickEventFaqAndroidViewViewOnClickListener == null) ? (mClickEventFaqAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventFaqAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::areaWeCover
                    clickEventAreaWeCoverAndroidViewViewOnClickListener = (((mClickEventAreaWeCoverAndroidViewViewOnClickListener == null) ? (mClickEventAreaWeCoverAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventAreaWeCoverAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::getInTouch
                    clickEventGetInTouchAndroidViewViewOnClickListener = (((mClickEventGetInTouchAndroidViewViewOnClickListener == null) ? (mClickEventGetInTouchAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventGetInTouchAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::terms
                    clickEventTermsAndroidViewViewOnClickListener = (((mClickEventTermsAndroidViewViewOnClickListener == null) ? (mClickEventTermsAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickEventTermsAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::privacy
                    clickEventPrivacyAndroidViewViewOnClickListener = (((mClickEventPrivacyAndroidViewViewOnClickListener == null) ? (mClickEventPrivacyAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickEventPrivacyAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // This block uses the same test as the one above, so the rows get either five
            // listeners for the current handler or five nulls.
            this.mboundView1.setOnClickListener(clickEventFaqAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickEventAreaWeCoverAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickEventGetInTouchAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickEventTermsAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(clickEventPrivacyAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler this listener calls; setValue replaces it on each pass that has a handler.
         */
        private OthersFragment.ClickHandler value;
        public OnClickListenerImpl setValue(OthersFragment.ClickHandler value) {
            this.value = value;
            // Returns itself only for a non-null handler. A null handler yields a null listener,
            // so nothing is attached without a handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view of row 1 to faq.
            this.value.faq(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private OthersFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(OthersFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Row 2 passes its view to areaWeCover.
            this.value.areaWeCover(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private OthersFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(OthersFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Row 3 passes its view to getInTouch.
            this.value.getInTouch(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private OthersFragment.ClickHandler value;
        public OnClickListenerImpl3 setValue(OthersFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Row 4 passes its view to terms.
            this.value.terms(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private OthersFragment.ClickHandler value;
        public OnClickListenerImpl4 setValue(OthersFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Row 5 passes its view to privacy.
            this.value.privacy(arg0); 
        }
    }

    @NonNull
    public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to the given parent when attachToRoot
        // is true, and returns this binding.
        return DataBindingUtil.<FragmentOthersBinding>inflate(inflater, R.layout.fragment_others, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and sends the new root through the marker check in bind.
        return bind(inflater.inflate(R.layout.fragment_others, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOthersBinding bind(@NonNull View view) {
        // Uses the default component currently held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOthersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_others_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOthersBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
