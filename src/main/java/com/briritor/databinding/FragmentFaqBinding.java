/*
 * Binds the FAQ screen: it keeps the root layout, the back button and the FAQ RecyclerView, and
 * connects the back button to a FaqFragment.ClickHandler. The handler is set through setClickEvent
 * or setVariable with id 3, which marks bit 0x1 and requests a rebind. executeBindings later takes
 * and clears the flags under the object's lock and attaches one reusable listener wrapper, or
 * detaches it when the handler is null. The list is exposed only; nothing here sets its adapter or
 * data.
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

import com.briritor.R;
import com.briritor.fragments.faqs.FaqFragment;

/**
 * Binds the FAQ list. The back button calls back on the bound ClickHandler. Dirty bits are
 * 1 = clickEvent set, 2 = full invalidation.
 */
public class FragmentFaqBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2 is the top slot, which fixes the array size of 3 used in the constructor.
        sViewsWithIds = new SparseIntArray();
        // The view found by id takes slot 2; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.faq_list, 2);
    }
    // views
    @NonNull
    public final Button btnBack;
    @NonNull
    public final RecyclerView faqList;
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private FaqFragment.ClickHandler mClickEvent;
    /**
     * Listener wrapper for the back button, created on the first pass with a non-null handler and
     * reused by later passes.
     */
    private OnClickListenerImpl mClickEventBackAndroidViewViewOnClickListener;

    public FragmentFaqBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is one more than the highest slot read below, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Slots 0 and 1 were found by tags and are cleared once held; the list in slot 2 was found
        // by id and keeps its tag.
        this.btnBack = (Button) bindings[1];
        this.btnBack.setTag(null);
        this.faqList = (RecyclerView) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass runs and clears the back listener when no
        // handler has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, since 0x2 alone passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example 0x1 after setClickEvent and before the pass.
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
            // The cast throws ClassCastException for an object of another type; null is accepted
            // and removes the handler.
            setClickEvent((FaqFragment.ClickHandler) variable);
        }
        else {
            // Any other id returns false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickEvent(@Nullable FaqFragment.ClickHandler ClickEvent) {
        // Example: after construction the flags are 0x2; this call makes them 0x3, and the next
        // pass sees (0x3 & 0x3) != 0 and rebinds the button.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about property id 3, the id setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public FaqFragment.ClickHandler getClickEvent() {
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
            // Copy and clear happen together under the lock, so a handler set during the pass
            // raises 0x1 again and is bound by the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickEventBackAndroidViewViewOnClickListener = null;
        // Read once so the block below uses a single handler value.
        FaqFragment.ClickHandler clickEvent = mClickEvent;

        // Mask 0x3 covers both the handler bit and the invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickEvent != null) {
                    // read clickEvent::back
                    clickEventBackAndroidViewViewOnClickListener = (((mClickEventBackAndroidViewViewOnClickListener == null) ? (mClickEventBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventBackAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener removes the one attached for an earlier handler.
            this.btnBack.setOnClickListener(clickEventBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FaqFragment.ClickHandler value;
        /**
         * Returns null only for a null handler; executeBindings calls it with a non-null one, so
         * it returns this.
         */
        public OnClickListenerImpl setValue(FaqFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever executeBindings has attached this wrapper to the button.
            this.value.back(arg0); 
        }
    }

    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the parent and attaches only when attachToRoot is true.
        return DataBindingUtil.<FragmentFaqBinding>inflate(inflater, R.layout.fragment_faq, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the layout tag.
        return bind(inflater.inflate(R.layout.fragment_faq, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFaqBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFaqBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_faq_0".equals(view.getTag())) {
            // The message carries the tag actually found, shown as "null" when the view has none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFaqBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
