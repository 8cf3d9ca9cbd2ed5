/*
 * Binds the contact form: it keeps the scroll root, the form layout, the send button and the
 * subject and message fields, and routes clicks to a ContactUsFragment.ClickHandler. The handler
 * arrives through setClickEvent or setVariable with id 3; either call marks bit 0x1 dirty and
 * requests a rebind. The later executeBindings pass takes and clears the flags under the object's
 * lock, then attaches two reusable listener wrappers or clears them when the handler is null. The
 * subject and message fields are exposed only, with no text bound here.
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
import android.widget.EditText;
import android.widget.ScrollView;

import com.briritor.R;
import com.briritor.fragments.contact_us.ContactUsFragment;

/**
 * Binds the contact form. The form background calls dismissKeyboard and the send button calls
 * submit. Dirty bits are 1 = clickEvent set, 2 = full invalidation.
 */
public class FragmentContactUsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 3 to 4; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.edt_subject, 3);
        // The field with id editText lands in slot 4 and is exposed as editText.
        sViewsWithIds.put(R.id.editText, 4);
    }
    // views
    @NonNull
    public final EditText editText;
    @NonNull
    public final EditText edtSubject;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final Button mboundView2;
    // variables
    @Nullable
    private ContactUsFragment.ClickHandler mClickEvent;
    /**
     * Listener wrapper for the form layout, created on the first pass with a handler and reused
     * after that.
     */
    private OnClickListenerImpl mClickEventDismissKeyboardAndroidViewViewOnClickListener;
    /**
     * Listener wrapper for the send button, created and reused the same way.
     */
    private OnClickListenerImpl1 mClickEventSubmitAndroidViewViewOnClickListener;

    public FragmentContactUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is one more than the highest slot read below, 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slots 3 and 4 were found by id and keep their tags; slots 0 to 2 were found by tags,
        // which are cleared below once each view is held.
        this.editText = (EditText) bindings[4];
        this.edtSubject = (EditText) bindings[3];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The send button has no id mapping, so it is reached only through its tag slot and kept
        // private.
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass clears both listeners when no handler has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, since 0x2 alone triggers the same work as any other set bit
                // under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, such as 0x1 after setClickEvent and before the pass runs.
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
            // An object of any other type fails the cast with ClassCastException; null is accepted
            // and clears the handler.
            setClickEvent((ContactUsFragment.ClickHandler) variable);
        }
        else {
            // Unknown ids are rejected with false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickEvent(@Nullable ContactUsFragment.ClickHandler ClickEvent) {
        // Example: starting from 0x2, this sets the flags to 0x3; a second call before the pass
        // leaves them at 0x3, and only the latest handler is bound.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told about property id 3, matching the id handled by setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ContactUsFragment.ClickHandler getClickEvent() {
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
            // Flags are copied and cleared under the lock, so a handler set while the views are
            // updated raises its bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickEventDismissKeyboardAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventSubmitAndroidViewViewOnClickListener = null;
        // One read of the field, so both listeners come from the same handler.
        ContactUsFragment.ClickHandler clickEvent = mClickEvent;

        // Either bit rebuilds both listeners; there is no finer split per listener.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickEvent != null) {
                    // read clickEvent::dismissKeyboard
                    clickEventDismissKeyboardAndroidViewViewOnClickListener = (((mClickEventDismissKeyboardAndroidViewViewOnClickListener == null) ? (mClickEventDismissKeyboardAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventDismissKeyboardAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::submit
                    clickEventSubmitAndroidViewViewOnClickListener = (((mClickEventSubmitAndroidViewViewOnClickListener == null) ? (mClickEventSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventSubmitAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener here detaches the one attached for a previous handler.
            this.mboundView1.setOnClickListener(clickEventDismissKeyboardAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickEventSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ContactUsFragment.ClickHandler value;
        /**
         * Points the shared wrapper at the new handler; it returns null only for a null handler,
         * which the null check in executeBindings keeps from happening here.
         */
        public OnClickListenerImpl setValue(ContactUsFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Depends on value being set, which holds for every wrapper executeBindings has
            // attached.
            this.value.dismissKeyboard(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ContactUsFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(ContactUsFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to submit on the current handler.
            this.value.submit(arg0); 
        }
    }

    @NonNull
    public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the parent and attaches only when attachToRoot is true.
        return DataBindingUtil.<FragmentContactUsBinding>inflate(inflater, R.layout.fragment_contact_us, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the layout tag.
        return bind(inflater.inflate(R.layout.fragment_contact_us, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentContactUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_contact_us_0".equals(view.getTag())) {
            // The message carries the tag actually found, printed as "null" when absent.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContactUsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
