/*
 * Binds the change-password form: it keeps references to the scroll root, the form layout, both
 * buttons and the three password fields, and wires clicks to a
 * ChangePasswordFragment.ClickHandler. A caller supplies the handler through setClickHandler or
 * setVariable with id 4, which sets a dirty bit and requests a rebind. executeBindings later reads
 * and clears the flags under the object's lock and attaches or detaches the three click listeners.
 * Each listener wrapper is created once per binding and reused, with setValue pointing it at the
 * current handler. The password fields are only exposed; nothing here reads or writes their text.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.briritor.R;
import com.briritor.fragments.change_password.ChangePasswordFragment;

/**
 * Binds the change-password form. Dirty bits are 1 = clickHandler set, 2 = full invalidation.
 */
public class FragmentChangePasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 4 to 6; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.edt_current_password, 4);
        sViewsWithIds.put(R.id.edt_password, 5);
        sViewsWithIds.put(R.id.edt_confirm_password, 6);
    }
    // views
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final AppCompatEditText edtConfirmPassword;
    @NonNull
    public final AppCompatEditText edtCurrentPassword;
    @NonNull
    public final AppCompatEditText edtPassword;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final ConstraintLayout rootView;
    // variables
    @Nullable
    private ChangePasswordFragment.ClickHandler mClickHandler;
    /**
     * Wrapper for the form layout's click, created on the first pass with a non-null handler and
     * reused by every later pass.
     */
    private OnClickListenerImpl mClickHandlerHideKeyBoardAndroidViewViewOnClickListener;
    /**
     * Wrapper for the back button's click, kept and reused the same way.
     */
    private OnClickListenerImpl1 mClickHandlerBackAndroidViewViewOnClickListener;
    /**
     * Wrapper for the submit button's click, kept and reused the same way.
     */
    private OnClickListenerImpl2 mClickHandlerOnSubmitClickedAndroidViewViewOnClickListener;

    public FragmentChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is one more than the highest slot read below, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slots 0 to 3 come from tags, which are cleared once the view is held; slots 4 to 6 were
        // found by id, so those views have no such tag to clear.
        this.btnBack = (Button) bindings[2];
        this.btnBack.setTag(null);
        this.buttonSubmit = (Button) bindings[3];
        this.buttonSubmit.setTag(null);
        this.edtConfirmPassword = (AppCompatEditText) bindings[6];
        this.edtCurrentPassword = (AppCompatEditText) bindings[4];
        this.edtPassword = (AppCompatEditText) bindings[5];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rootView = (ConstraintLayout) bindings[1];
        this.rootView.setTag(null);
        setRootTag(root);
        // After this call the flags are 0x2, so the first pass runs the listener block even when
        // no handler has been set, and all three listeners stay null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 alone covers everything, because
                // executeBindings tests both bits with one mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, for example 0x1 after a handler change that has
            // not yet been bound.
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
            // The cast throws ClassCastException for an object of another type; null passes
            // through and clears the handler.
            setClickHandler((ChangePasswordFragment.ClickHandler) variable);
        }
        else {
            // Any other id returns false, so the caller learns that this variable is not part of
            // the layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable ChangePasswordFragment.ClickHandler ClickHandler) {
        // Example: right after construction the flags are 0x2; this call makes them 0x3, and the
        // next pass sees (0x3 & 0x3) != 0.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under property id 4, the same id that setVariable accepts.
        notifyPropertyChanged(4);
        // The listeners change only when the scheduled pass runs, not during this call.
        super.requestRebind();
    }
    @Nullable
    public ChangePasswordFragment.ClickHandler getClickHandler() {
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
            // Zeroing under the lock before the views are touched means a setClickHandler call
            // made during the pass sets 0x1 again and schedules another pass, so the change is not
            // lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandlerHideKeyBoardAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickHandlerBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickHandlerOnSubmitClickedAndroidViewViewOnClickListener = null;
        // The handler is read once into a local, so both blocks below see the same value even if
        // the field changes mid-pass.
        ChangePasswordFragment.ClickHandler clickHandler = mClickHandler;

        // Mask 0x3 takes in both the handler bit and the full-invalidation bit; either one
        // rebuilds all three listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickHandler != null) {
                    // read clickHandler::hideKeyBoard
                    clickHandlerHideKeyBoardAndroidViewViewOnClickListener = (((mClickHandlerHideKeyBoardAndroidViewViewOnClickListener == null) ? (mClickHandlerHideKeyBoardAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerHideKeyBoardAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::back
                    clickHandlerBackAndroidViewViewOnClickListener = (((mClickHandlerBackAndroidViewViewOnClickListener == null) ? (mClickHandlerBackAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerBackAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onSubmitClicked
                    clickHandlerOnSubmitClickedAndroidViewViewOnClickListener = (((mClickHandlerOnSubmitClickedAndroidViewViewOnClickListener == null) ? (mClickHandlerOnSubmitClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickHandlerOnSubmitClickedAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null argument removes whatever listener an earlier pass attached to the button.
            this.btnBack.setOnClickListener(clickHandlerBackAndroidViewViewOnClickListener);
            this.buttonSubmit.setOnClickListener(clickHandlerOnSubmitClickedAndroidViewViewOnClickListener);
            // A click on the form layout itself goes to hideKeyBoard.
            this.rootView.setOnClickListener(clickHandlerHideKeyBoardAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ChangePasswordFragment.ClickHandler value;
        /**
         * Returns null for a null handler so a caller could clear a view's listener in one
         * expression; here it is only called with a non-null handler, so it returns this.
         */
        public OnClickListenerImpl setValue(ChangePasswordFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever executeBindings has attached this object, since setValue
            // with a non-null handler precedes the attach.
            this.value.hideKeyBoard(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ChangePasswordFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(ChangePasswordFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to back on the current handler.
            this.value.back(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ChangePasswordFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(ChangePasswordFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onSubmitClicked on the current handler.
            this.value.onSubmitClicked(arg0); 
        }
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the parent and attaches it only when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentChangePasswordBinding>inflate(inflater, R.layout.fragment_change_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then routes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_change_password, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_change_password_0".equals(view.getTag())) {
            // The message shows the tag actually found, or "null" when the view has none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChangePasswordBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
