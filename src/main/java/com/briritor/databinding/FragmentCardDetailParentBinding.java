/*
 * Binds the card-detail parent layout, which holds a back button, a title text view and a frame
 * layout for the card content, and forwards back-button clicks to a
 * CardDetailHolderFragment.ClickHandler. The constructor maps the tree into a four-slot array and
 * calls invalidateAll. setClick stores the handler and sets dirty bit 1. Whenever bit 1 or 2 is
 * set, executeBindings attaches the back listener, or clears it when there is no handler. The
 * static inflate and bind methods create instances and check the root view's tag.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.card_details.carddetail_parent.CardDetailHolderFragment;

public class FragmentCardDetailParentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final FrameLayout frameLayoutCardContainer;
    @Nullable
    private CardDetailHolderFragment.ClickHandler mClick;
    /**
     * Bit 1 marks a new click handler and bit 2 a full rebind; the constructor's invalidateAll
     * replaces the starting -1 with 2.
     */
    private long mDirtyFlags = -1L;
    private FragmentCardDetailParentBinding.OnClickListenerImpl mClickBackAndroidViewViewOnCl;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView txtTitleDashboard;

    static {
        sIncludes = null;

        // Only the title (slot 2) and the frame layout (slot 3) are found by id. Slots 0 and 1,
        // the root and the back button, have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title_dashboard, 2);
        sViewsWithIds.put(R.id.frameLayout_cardContainer, 3);
    }

    public FragmentCardDetailParentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Four slots cover indexes 0 to 3, the ones read below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        btnBack = ((Button) bindings[1]);
        btnBack.setTag(null);
        frameLayoutCardContainer = ((FrameLayout) bindings[3]);
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        txtTitleDashboard = ((TextView) bindings[2]);
        setRootTag(root);
        // Sets bit 2 so the first pass sets the back listener, or clears it if setClick has not
        // been called.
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
     * Here the handler's variable id is 2, not 3 as in the card-entry binding, and only id 2 is
     * accepted. Any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClick((CardDetailHolderFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Assigning the handler before marking dirty means any pass that sees bit 1 reads the new
     * handler. A null handler makes the next pass remove the back listener.
     */
    public void setClick(@Nullable CardDetailHolderFragment.ClickHandler Click) {

        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public CardDetailHolderFragment.ClickHandler getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed under one lock, so a setClick call that races with this pass
     * sets a new bit instead of being dropped.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardDetailHolderFragment.ClickHandler Click = mClick;
        View.OnClickListener ClickBackAndroidViewViewOnCl = null;

        // Example: with flags 1, 1 & 3 = 1 and the listener is rebuilt. With flags 0, this pass
        // leaves the button untouched.
        if ((dirtyFlags & 3) != 0) {


            if (Click != null) {
                // read Click::back
                if (mClickBackAndroidViewViewOnCl == null) {
                    mClickBackAndroidViewViewOnCl = new OnClickListenerImpl();
                }
                mClickBackAndroidViewViewOnCl.setValue(Click);


                ClickBackAndroidViewViewOnCl = mClickBackAndroidViewViewOnCl;
            }
        }
        if ((dirtyFlags & 3) != 0) {


            // When the handler is null this local is still null, so the call removes the previous
            // listener.
            this.btnBack.setOnClickListener(ClickBackAndroidViewViewOnCl);
        }
    }

    @NonNull
    public static FragmentCardDetailParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCardDetailParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCardDetailParentBinding) DataBindingUtil.<FragmentCardDetailParentBinding>inflate(inflater, R.layout.fragment_card_detail_parent, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCardDetailParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCardDetailParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent, then reuses bind so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_card_detail_parent, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCardDetailParentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCardDetailParentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag is rejected with a RuntimeException naming the
        // tag it carries.
        if (!"layout/fragment_card_detail_parent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCardDetailParentBinding(bindingComponent, view);
    }

    /**
     * Sends back-button clicks to back on the stored handler. executeBindings attaches it only
     * after giving it a non-null handler.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private CardDetailHolderFragment.ClickHandler value;

        public OnClickListenerImpl setValue(CardDetailHolderFragment.ClickHandler value) {
            this.value = value;
            // Returns null for a null handler and itself otherwise.
            return value == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.value.back(arg0);
        }
    }
}
