/*
 * Connects the edit-profile layout to a click handler from its host, so that the back and submit
 * buttons call into it. inflate or bind look up all thirteen views once and keep them in final
 * fields. The text inputs are exposed for the host to read or fill, and nothing is bound to them
 * here. setClickEvent stores the handler, marks it dirty and schedules a rebind. executeBindings
 * then takes the dirty bits under the instance lock before attaching or clearing the two button
 * listeners, and each nested listener class forwards a click to one handler method.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.editprofile.EditProfileFragment;

public class FragmentEditProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 12 are located by id; slots 0 to 2 are absent here and hold the container and
        // the two buttons read in the constructor.
        sViewsWithIds.put(R.id.txt_title_dashboard, 3);
        sViewsWithIds.put(R.id.root_view, 4);
        sViewsWithIds.put(R.id.textinput_mobilenumber, 5);
        sViewsWithIds.put(R.id.edittextphone, 6);
        sViewsWithIds.put(R.id.textinput_firstname, 7);
        sViewsWithIds.put(R.id.edittextFname, 8);
        sViewsWithIds.put(R.id.textinput_lname, 9);
        sViewsWithIds.put(R.id.edittextlname, 10);
        sViewsWithIds.put(R.id.textinput_email, 11);
        sViewsWithIds.put(R.id.edittextEmail, 12);
    }
    // views
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextInputEditText edittextEmail;
    @NonNull
    public final TextInputEditText edittextFname;
    @NonNull
    public final TextInputEditText edittextlname;
    @NonNull
    public final TextInputEditText edittextphone;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextInputLayout textinputEmail;
    @NonNull
    public final TextInputLayout textinputFirstname;
    @NonNull
    public final TextInputLayout textinputLname;
    @NonNull
    public final TextInputLayout textinputMobilenumber;
    @NonNull
    public final TextView txtTitleDashboard;
    // variables
    @Nullable
    private EditProfileFragment.ClickHandler mClickEvent;
    // listeners
    private OnClickListenerImpl1 mUpdateProfileClickListener;
    private OnClickListenerImpl mBackClickListener;
    /**
     * Bit 0x1 records a new click handler and 0x2 a full invalidation; the invalidateAll call in
     * the constructor replaces this all-ones start value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEditProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots span indices 0 to 12, matching the largest slot registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[1];
        // Tags are cleared only on the three views taken from slots 0 to 2.
        this.btnBack.setTag(null);
        this.btnSubmit = (Button) bindings[2];
        this.btnSubmit.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.edittextEmail = (TextInputEditText) bindings[12];
        this.edittextFname = (TextInputEditText) bindings[8];
        this.edittextlname = (TextInputEditText) bindings[10];
        this.edittextphone = (TextInputEditText) bindings[6];
        // rootView comes from id slot 4 and is a separate ConstraintLayout from container, which
        // sits in slot 0.
        this.rootView = (ConstraintLayout) bindings[4];
        this.textinputEmail = (TextInputLayout) bindings[11];
        this.textinputFirstname = (TextInputLayout) bindings[7];
        this.textinputLname = (TextInputLayout) bindings[9];
        this.textinputMobilenumber = (TextInputLayout) bindings[5];
        this.txtTitleDashboard = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops a pending 0x1 bit, but nothing is lost, because
                // executeBindings handles both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from invalidateAll or setClickEvent means executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; other ids return false so the caller knows the value was
        // not taken, and a value of the wrong type fails the cast.
        if (3 == variableId) {
            setClickEvent((EditProfileFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable EditProfileFragment.ClickHandler ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 matches the id setVariable accepts, so property observers see the handler
        // change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public EditProfileFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since the constructor passed 0 to super, so this
        // never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock means a setClickEvent call
            // arriving after this point leaves its own bit and rebind request for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener clickEventBackListener = null;
        View.OnClickListener clickEventUpdateProfileListener = null;
        // clickEvent
        EditProfileFragment.ClickHandler clickEvent = mClickEvent;

        if ((dirtyFlags & 0x3L) != 0) {
                if (clickEvent != null) {
                    // With a non-null handler, each cached listener is created once and then only
                    // retargeted by setValue; with a null handler both locals stay null.
                    clickEventBackListener = ((mBackClickListener == null) ? (mBackClickListener = new OnClickListenerImpl()) : mBackClickListener).setValue(clickEvent);
                    clickEventUpdateProfileListener = ((mUpdateProfileClickListener == null) ? (mUpdateProfileClickListener = new OnClickListenerImpl1()) : mUpdateProfileClickListener).setValue(clickEvent);
                }
        }
        // listeners are cleared when no click handler is set
        if ((dirtyFlags & 0x3L) != 0) {
                // A null listener here detaches whatever an earlier pass attached, so both buttons
                // stop forwarding clicks once the handler is cleared.
                this.btnBack.setOnClickListener(clickEventBackListener);
                this.btnSubmit.setOnClickListener(clickEventUpdateProfileListener);
        }
    }
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands this layout's resource id to DataBindingUtil, which inflates the view and returns
        // its binding.
        return (FragmentEditProfileBinding)DataBindingUtil.<FragmentEditProfileBinding>inflate(inflater, com.briritor.R.layout.fragment_edit_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then checked by bind before the binding is
        // built.
        return bind(inflater.inflate(com.briritor.R.layout.fragment_edit_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout; a view from any other layout raises a
        // RuntimeException that reports the tag it actually found.
        if (!"layout/fragment_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditProfileBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private EditProfileFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(EditProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is attached only after setValue received a non-null handler, so value
            // is set by the time a click arrives.
            this.value.updateProfile(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private EditProfileFragment.ClickHandler value;
        public OnClickListenerImpl setValue(EditProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.back(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L)ClickEvent
        flag 1 (0x2L)null
    flag mapping end*/
}
