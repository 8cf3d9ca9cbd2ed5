/*
 * Binds the saved-card list layout, made of a constraint-layout root, a submit button and a
 * RecyclerView, and forwards submit clicks to an EnterCardDetailListFragment.ClickHandler. The
 * constructor maps the views into a three-slot array and calls invalidateAll. setClickEvent
 * records the handler and sets dirty bit 1. Whenever bit 1 or 2 is set, executeBindings attaches
 * the submit listener, or removes it when the handler is null. The static inflate and bind methods
 * create instances and check the root's layout tag.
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
import com.briritor.fragments.card_details.EnterCardDetailListFragment;

public class FragmentCardlistFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final ConstraintLayout container;
    @Nullable
    private EnterCardDetailListFragment.ClickHandler mClickEvent;
    /**
     * Bit 1 tracks a new click handler and bit 2 a full rebind; the constructor's invalidateAll
     * replaces the starting -1 with 2.
     */
    private long mDirtyFlags = -1L;
    private FragmentCardlistFragmentBinding.OnClickListenerImpl mClickEventSubmitAndroid;
    @NonNull
    public final RecyclerView recyclerViewSavedCard;

    static {
        sIncludes = null;

        // Only the RecyclerView (slot 2) is looked up by id. The root and the submit button in
        // slots 0 and 1 have no entry here, and their tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView_SavedCard, 2);
    }

    public FragmentCardlistFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Three slots, indexes 0 to 2, one for each view field below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        buttonSubmit = ((Button) bindings[1]);
        buttonSubmit.setTag(null);
        container = ((ConstraintLayout) bindings[0]);
        container.setTag(null);
        recyclerViewSavedCard = ((RecyclerView) bindings[2]);
        setRootTag(root);
        // Queues the first pass with bit 2, which sets or clears the submit listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Accepts only variable id 3 and casts the value to this layout's ClickHandler type; other ids
     * return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickEvent((EnterCardDetailListFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The handler is assigned before bit 1 is set, so a pass that sees the bit reads the new
     * value. A null handler makes the next pass remove the submit listener.
     */
    public void setClickEvent(@Nullable EnterCardDetailListFragment.ClickHandler ClickEvent) {

        this.mClickEvent = ClickEvent;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public EnterCardDetailListFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the flags under one lock means a handler set while this runs raises bit
     * 1 again and gets a later pass.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnterCardDetailListFragment.ClickHandler ClickEvent = mClickEvent;
        View.OnClickListener ClickEventSubmitAndroid = null;

        // Example: after invalidateAll the flags are 2, and 2 & 3 = 2, so the listener is
        // prepared. With a null handler the listener stays null.
        if ((dirtyFlags & 3) != 0) {


            if (ClickEvent != null) {
                // read ClickEvent::Submit
                if (mClickEventSubmitAndroid == null) {
                    mClickEventSubmitAndroid = new FragmentCardlistFragmentBinding.OnClickListenerImpl();
                }
                mClickEventSubmitAndroid.setValue(ClickEvent);


                ClickEventSubmitAndroid = mClickEventSubmitAndroid;
            }
        }
        if ((dirtyFlags & 3) != 0) {


            // Passing null here removes any submit listener left from an earlier handler.
            this.buttonSubmit.setOnClickListener(ClickEventSubmitAndroid);
        }
    }

    @NonNull
    public static FragmentCardlistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCardlistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCardlistFragmentBinding) DataBindingUtil.<FragmentCardlistFragmentBinding>inflate(inflater, R.layout.fragment_cardlist_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCardlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCardlistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout unattached, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.fragment_cardlist_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCardlistFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCardlistFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view that does not carry this layout's marker tag causes a RuntimeException showing
        // the actual tag.
        if (!"layout/fragment_cardlist_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCardlistFragmentBinding(bindingComponent, view);
    }

    /**
     * Forwards submit clicks to Submit on the stored handler. executeBindings attaches it only
     * after setting a non-null handler.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private EnterCardDetailListFragment.ClickHandler value;

        public OnClickListenerImpl setValue(EnterCardDetailListFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.value.Submit(arg0);
        }
    }
}
