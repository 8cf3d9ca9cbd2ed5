/*
 * Wires the card-entry layout's views into typed fields and attaches click listeners that forward
 * to a CardDetailFragment.ClickHandler. The constructor maps the inflated tree into a twelve-slot
 * array, picks each view out by index, and calls invalidateAll so the first binding pass is
 * queued. setClickEvent stores the handler and marks dirty bit 1. executeBindings then reads and
 * clears the flags under the object's lock, and points the submit button and the container at
 * reusable listeners that call Submit and hideKeyboard. The static inflate and bind methods build
 * an instance from a layout resource or from a view that is already inflated.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.briritor.R;
import com.briritor.fragments.card_details.CardDetailFragment;
import com.briritor.utilities.cardwatchers.CreditCardEditText;

public class FragmentCardDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final AppCompatCheckBox checkBoxSaveCard;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextInputEditText edittextcardholdername;
    @NonNull
    public final CreditCardEditText edittextcardnumber;
    @NonNull
    public final TextInputEditText edittextcvv;
    @NonNull
    public final CreditCardEditText edittextexpiryon;
    @Nullable
    private CardDetailFragment.ClickHandler mClickEvent;
    /**
     * Bit 1 means the click handler changed and bit 2 means everything must be rebound. Starting
     * at -1 sets every bit until the constructor's invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;
    private FragmentCardDetailBinding.OnClickListenerImpl1 mClickEventHideKeyboardAn;
    private FragmentCardDetailBinding.OnClickListenerImpl mClickEventSubmitAndroid;
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    public final TextInputLayout textinputCardhodername;
    @NonNull
    public final TextInputLayout textinputCardnumber;
    @NonNull
    public final TextInputLayout textinputCvv;
    @NonNull
    public final TextInputLayout textinputExpiryon;

    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array. Slots 3 to 11 are found by id;
        // slots 0, 1 and 2 (root, container, submit button) have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textinput_cardhodername, 3);
        sViewsWithIds.put(R.id.edittextcardholdername, 4);
        sViewsWithIds.put(R.id.textinput_cardnumber, 5);
        sViewsWithIds.put(R.id.edittextcardnumber, 6);
        sViewsWithIds.put(R.id.textinput_expiryon, 7);
        sViewsWithIds.put(R.id.edittextexpiryon, 8);
        sViewsWithIds.put(R.id.textinput_cvv, 9);
        sViewsWithIds.put(R.id.edittextcvv, 10);
        sViewsWithIds.put(R.id.checkBox_save_card, 11);
    }

    public FragmentCardDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Twelve slots cover indexes 0 to 11, the highest index read below.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);

        buttonSubmit = ((Button) bindings[2]);
        // Tags are cleared only on the three views mapped without an id entry (slots 0, 1 and 2);
        // the id-mapped views keep theirs.
        buttonSubmit.setTag(null);
        checkBoxSaveCard = ((AppCompatCheckBox) bindings[11]);
        container = ((ConstraintLayout) bindings[1]);
        container.setTag(null);
        edittextcardholdername = ((TextInputEditText) bindings[4]);
        edittextcardnumber = ((CreditCardEditText) bindings[6]);
        edittextcvv = ((TextInputEditText) bindings[10]);
        edittextexpiryon = ((CreditCardEditText) bindings[8]);
        rootScrollView = ((ScrollView) bindings[0]);
        rootScrollView.setTag(null);
        textinputCardhodername = ((TextInputLayout) bindings[3]);
        textinputCardnumber = ((TextInputLayout) bindings[5]);
        textinputCvv = ((TextInputLayout) bindings[9]);
        textinputExpiryon = ((TextInputLayout) bindings[7]);
        setRootTag(root);
        // Sets dirty bit 2 and requests a rebind, so the first pass attaches the listeners, or
        // clears them if no handler has been set yet.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with 2 rather than OR-ing, because bit 2 alone already passes
     * executeBindings's (flags & 3) test.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, for example 1 after setClickEvent or 2 after invalidateAll, until
     * executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 3 is accepted and routed to setClickEvent; any other id returns false and
     * changes nothing. For id 3, a value that is not a ClickHandler fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickEvent((CardDetailFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the handler before ORing in bit 1 under the lock, so a pass that sees the bit also
     * sees the new handler. A null handler is allowed and makes the next pass remove both
     * listeners.
     */
    public void setClickEvent(@Nullable CardDetailFragment.ClickHandler ClickEvent) {

        this.mClickEvent = ClickEvent;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public CardDetailFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The snapshot and the reset happen together under the lock. A setClickEvent call arriving
     * during this pass therefore sets a fresh bit and schedules another pass instead of being
     * lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardDetailFragment.ClickHandler ClickEvent = mClickEvent;
        View.OnClickListener ClickEventSubmitAndroid = null;
        View.OnClickListener ClickEventHideKeyboardAn = null;

        // Example: after construction the flags are 2, and 2 & 3 = 2, so the listeners are built.
        // After setClickEvent from a clean state the flags are 1, and 1 & 3 = 1.
        if ((dirtyFlags & 3) != 0) {


            if (ClickEvent != null) {
                // read ClickEvent::Submit
                if (mClickEventSubmitAndroid == null) {
                    mClickEventSubmitAndroid = new FragmentCardDetailBinding.OnClickListenerImpl();
                }
                mClickEventSubmitAndroid.setValue(ClickEvent);


                ClickEventSubmitAndroid = mClickEventSubmitAndroid;
            }
            if (ClickEvent != null) {
                // read ClickEvent::hideKeyboard
                if (mClickEventHideKeyboardAn == null) {
                    mClickEventHideKeyboardAn = new FragmentCardDetailBinding.OnClickListenerImpl1();
                }
                mClickEventHideKeyboardAn.setValue(ClickEvent);


                ClickEventHideKeyboardAn = mClickEventHideKeyboardAn;
            }
        }
        // When the handler is null both locals are still null, so these calls remove earlier
        // listeners rather than leave ones that point at an old handler.
        if ((dirtyFlags & 3) != 0) {


            this.buttonSubmit.setOnClickListener(ClickEventSubmitAndroid);
            this.container.setOnClickListener(ClickEventHideKeyboardAn);
        }
    }

    @NonNull
    public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil using the given parent and attach flag. The overload
        // without a parent instead inflates a detached view and goes through bind.
        return (FragmentCardDetailBinding) DataBindingUtil.<FragmentCardDetailBinding>inflate(inflater, R.layout.fragment_card_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then wraps the result through bind, so
        // the tag check there still applies.
        return bind(inflater.inflate(R.layout.fragment_card_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCardDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCardDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string, throwing a
        // RuntimeException that shows the tag it found.
        if (!"layout/fragment_card_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCardDetailBinding(bindingComponent, view);
    }

    /**
     * Forwards container clicks to hideKeyboard on the stored handler. onClick assumes setValue
     * was last called with a non-null handler.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private CardDetailFragment.ClickHandler value;

        /**
         * Returns itself for a non-null handler and null otherwise, so the result can be used
         * directly as the listener to set.
         */
        public OnClickListenerImpl1 setValue(CardDetailFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.value.hideKeyboard(arg0);
        }
    }

    /**
     * Forwards submit-button clicks to Submit, with the same non-null handler assumption as
     * OnClickListenerImpl1.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private CardDetailFragment.ClickHandler value;

        public OnClickListenerImpl setValue(CardDetailFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.value.Submit(arg0);
        }
    }
}
