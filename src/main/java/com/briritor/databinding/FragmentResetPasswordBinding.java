/*
 * Binds the reset-password screen's views to typed fields and wires two clicks, the submit button
 * and the ConstraintLayout, to one ResetPasswordFragment.ResetPassClickHandler. The static bind
 * and inflate methods check the layout tag and build the binding. Its constructor maps a nine-slot
 * view array and marks everything dirty. setClickHandler stores the handler and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock and, if
 * either bit is set, points two cached listener objects at the handler and attaches them. No
 * fields are observed, so field changes never mark it dirty.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.reset_password.ResetPasswordFragment;

public class FragmentResetPasswordBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indexes 3 to 8 are found by resource ID; indexes 0 to 2 are found through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final AppCompatEditText edtConfirmPassword;
    @NonNull
    public final AppCompatEditText edtPassword;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputLayout inputLayout2;
    /**
     * Handler for both listeners; when it is null, the next pass leaves both views without a click
     * listener.
     */
    @Nullable
    private ResetPasswordFragment.ResetPassClickHandler mClickHandler;
    /**
     * Cached listeners, created once and pointed at the current handler on each rewire.
     */
    private OnClickListenerImpl mClickHandlerHideKeyBoardAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickHandlerOnSubmitClickedAndroidViewViewOnClickListener;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Bit 1 marks a new click handler and bit 2 a full invalidation. Every bit starts set, and the
     * constructor's invalidateAll narrows them to 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView txtForgot;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_layout, 3);
        sViewsWithIds.put(R.id.edt_password, 4);
        sViewsWithIds.put(R.id.input_layout2, 5);
        sViewsWithIds.put(R.id.edt_confirm_password, 6);
        sViewsWithIds.put(R.id.imageView4, 7);
        sViewsWithIds.put(R.id.txt_forgot, 8);
    }

    public FragmentResetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument 0 means no local fields are observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // Nine slots indexed 0 to 8; the casts below depend on this numbering matching
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.buttonSubmit = (Button) bindings[2];
        this.buttonSubmit.setTag(null);
        this.edtConfirmPassword = (AppCompatEditText) bindings[6];
        this.edtPassword = (AppCompatEditText) bindings[4];
        this.imageView4 = (ImageView) bindings[7];
        this.inputLayout = (TextInputLayout) bindings[3];
        this.inputLayout2 = (TextInputLayout) bindings[5];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rootView = (ConstraintLayout) bindings[1];
        this.rootView.setTag(null);
        this.txtForgot = (TextView) bindings[8];
        // Tags the root view with this binding, then marks everything dirty and schedules the
        // first pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static FragmentResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails the tag check with a RuntimeException instead of a
        // wrong cast in the constructor.
        if ("layout/fragment_reset_password_0".equals(view.getTag())) {
            return new FragmentResetPasswordBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root is not attached to any container, and then binds it.
     */
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_reset_password, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentResetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Takes and clears the dirty bits under the lock, so a setter racing this pass sets a bit for
     * the next pass, then rebuilds listeners when mask 3 matches. After invalidateAll the flags
     * are 2 and 2 & 3 = 2; after setClickHandler they include 1.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ResetPasswordFragment.ResetPassClickHandler clickHandler = this.mClickHandler;
        View.OnClickListener clickHandlerHideKeyBoardAndroidViewViewOnClickListener = null;
        View.OnClickListener clickHandlerOnSubmitClickedAndroidViewViewOnClickListener = null;
        // With a null handler the cached listeners are left alone and both locals stay null.
        if ((dirtyFlags & 3L) != 0L && clickHandler != null) {
            OnClickListenerImpl impl;
            if (this.mClickHandlerHideKeyBoardAndroidViewViewOnClickListener == null) {
                impl = new OnClickListenerImpl();
                this.mClickHandlerHideKeyBoardAndroidViewViewOnClickListener = impl;
            } else {
                impl = this.mClickHandlerHideKeyBoardAndroidViewViewOnClickListener;
            }

            clickHandlerHideKeyBoardAndroidViewViewOnClickListener = impl.setValue(clickHandler);
            OnClickListenerImpl1 impl1;
            if (this.mClickHandlerOnSubmitClickedAndroidViewViewOnClickListener == null) {
                impl1 = new OnClickListenerImpl1();
                this.mClickHandlerOnSubmitClickedAndroidViewViewOnClickListener = impl1;
            } else {
                impl1 = this.mClickHandlerOnSubmitClickedAndroidViewViewOnClickListener;
            }

            clickHandlerOnSubmitClickedAndroidViewViewOnClickListener = impl1.setValue(clickHandler);
        }

        // Runs even with a null handler, so clearing the handler detaches both listeners.
        if ((dirtyFlags & 3L) != 0L) {
            this.buttonSubmit.setOnClickListener(clickHandlerOnSubmitClickedAndroidViewViewOnClickListener);
            this.rootView.setOnClickListener(clickHandlerHideKeyBoardAndroidViewViewOnClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no included binding to ask.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 and drops any pending bit 1; mask 3 in executeBindings still rebuilds the
            // listeners.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Variable id 4 is the click handler, and a value of another type fails the cast; other ids
     * return false so the caller knows the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.setClickHandler((ResetPasswordFragment.ResetPassClickHandler) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Nullable
    public ResetPasswordFragment.ResetPassClickHandler getClickHandler() {
        return this.mClickHandler;
    }

    /**
     * Sets bit 1 so the next pass rewires both listeners, and notifies property 4 before
     * scheduling the rebind.
     */
    public void setClickHandler(@Nullable ResetPasswordFragment.ResetPassClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Forwards clicks to hideKeyBoard; setValue returns null for a null handler so the caller can
     * clear the view's listener directly.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ResetPasswordFragment.ResetPassClickHandler value;

        public OnClickListenerImpl setValue(ResetPasswordFragment.ResetPassClickHandler value) {
            this.value = value;
            OnClickListenerImpl listener;
            if (value == null) {
                listener = null;
            } else {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            this.value.hideKeyBoard(view);
        }
    }

    /**
     * Same pattern, forwarding to onSubmitClicked for the submit button.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ResetPasswordFragment.ResetPassClickHandler value;

        public OnClickListenerImpl1 setValue(ResetPasswordFragment.ResetPassClickHandler value) {
            this.value = value;
            OnClickListenerImpl1 listener;
            if (value == null) {
                listener = null;
            } else {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            this.value.onSubmitClicked(view);
        }
    }
}
