/*
 * Connects the verification form's back button, submit button and two resend links to one click
 * handler, and exposes most of the form's views as public fields. The constructor fills thirteen
 * view slots: 0 to 4 are found by their tags and 5 to 12 by id through the static table.
 * setClickHandler or setVariable stores the handler, raises bit 0x1 and schedules a rebind.
 * executeBindings copies and clears the flags under the object's lock, and when either bit is set
 * it attaches four listeners, or detaches them when the handler is null. Each listener object is
 * cached across passes and passes clicks to one handler method.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.otp_verification.OtpVerificationFragment;

/**
 * Binds the OTP verification form. Dirty bits are 1 = clickHandler set, 2 = full invalidation.
 */
public class FragmentOtpVerificationBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts, so no child bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 5 to 12; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.title_txt_entered_mobile, 5);
        sViewsWithIds.put(R.id.txt_entered_mobile, 6);
        sViewsWithIds.put(R.id.title_txt_entered_email, 7);
        sViewsWithIds.put(R.id.txt_entered_email, 8);
        sViewsWithIds.put(R.id.input_layout2, 9);
        // The two input fields and their layouts get slots only so that the public fields can
        // reach them; this binding attaches nothing to them.
        sViewsWithIds.put(R.id.editText_otp_phone, 10);
        sViewsWithIds.put(R.id.input_layout3, 11);
        sViewsWithIds.put(R.id.editText_otp_email, 12);
    }
    // views
    @NonNull
    public final Button btnBack;
    @NonNull
    public final TextInputEditText editTextOtpEmail;
    @NonNull
    public final TextInputEditText editTextOtpPhone;
    @NonNull
    public final TextInputLayout inputLayout2;
    @NonNull
    public final TextInputLayout inputLayout3;
    /**
     * Private fields hold the tagged views that get a listener but are not public: the root, the
     * phone resend text and the submit button.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView4;
    @NonNull
    public final TextView textResendEmail;
    @NonNull
    public final TextView titleTxtEnteredEmail;
    @NonNull
    public final TextView titleTxtEnteredMobile;
    @NonNull
    public final TextView txtEnteredEmail;
    @NonNull
    public final TextView txtEnteredMobile;
    // variables
    @Nullable
    private OtpVerificationFragment.OtpClickHandler mClickHandler;
    /**
     * One cached listener per action, created on the first pass that has a handler and reused on
     * later passes.
     */
    private OnClickListenerImpl mClickHandlerBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickHandlerResendOtpPhoneAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickHandlerResendOtpEmailAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickHandlerOnSubmitClickAndroidViewViewOnClickListener;

    public FragmentOtpVerificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // 13 is one more than the highest slot read below, 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Slots 1 to 4 were found by tag, so their tags are cleared here; the id-mapped views in
        // slots 5 to 12 are left as found.
        this.btnBack = (Button) bindings[1];
        this.btnBack.setTag(null);
        this.editTextOtpEmail = (TextInputEditText) bindings[12];
        this.editTextOtpPhone = (TextInputEditText) bindings[10];
        this.inputLayout2 = (TextInputLayout) bindings[9];
        this.inputLayout3 = (TextInputLayout) bindings[11];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.textResendEmail = (TextView) bindings[3];
        this.textResendEmail.setTag(null);
        this.titleTxtEnteredEmail = (TextView) bindings[7];
        this.titleTxtEnteredMobile = (TextView) bindings[5];
        this.txtEnteredEmail = (TextView) bindings[8];
        this.txtEnteredMobile = (TextView) bindings[6];
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, which attaches nothing until a
        // handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags. The 0x2 bit alone passes the 0x3 test, so a pending
                // 0x1 does not need to be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, a nonzero flag word is the only pending work.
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
            setClickHandler((OtpVerificationFragment.OtpClickHandler) variable);
        }
        else {
            // Any other id leaves the handler alone and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable OtpVerificationFragment.OtpClickHandler ClickHandler) {
        // A null handler is accepted, and the next pass then detaches all four listeners.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Example: right after construction the flags are 0x2. This call makes them 0x3, and
            // the next pass tests 0x3 & 0x3 = 0x3 and rebinds. After a pass, the flags go from 0
            // to 0x1 instead.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with id 4, then schedules the pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public OtpVerificationFragment.OtpClickHandler getClickHandler() {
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
            // Copy-then-clear under the lock, so a bit raised after the copy causes a later pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandlerBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickHandlerResendOtpPhoneAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickHandlerResendOtpEmailAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickHandlerOnSubmitClickAndroidViewViewOnClickListener = null;
        // Read once, so all four listeners built in this pass wrap the same handler.
        OtpVerificationFragment.OtpClickHandler clickHandler = mClickHandler;

        // Bit 0x1 (new handler) or 0x2 (invalidateAll) starts the rebuild; a zero word skips both
        // blocks and leaves the current listeners on the views.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickHandler != null) {
                    // read clickHandler::back
                    clickHandlerBackAndroidViewViewOnClickListener = (((mClickHandlerBackAndroidViewViewOnClickListener == null) ? (mClickHandlerBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerBackAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::resendOtpPhone
                    clickHandlerResendOtpPhoneAndroidViewViewOnClickListener = (((mClickHandlerResendOtpPhoneAndroidViewViewOnClickListener == null) ? (mClickHandlerResendOtpPhoneAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerResendOtpPhoneAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::resendOtpEmail
                    clickHandlerResendOtpEmailAndroidViewViewOnClickListener = (((mClickHandlerResendOtpEmailAndroidViewViewOnClickListener == null) ? (mClickHandlerResendOtpEmailAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickHandlerResendOtpEmailAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onSubmitClick
                    clickHandlerOnSubmitClickAndroidViewViewOnClickListener = (((mClickHandlerOnSubmitClickAndroidViewViewOnClickListener == null) ? (mClickHandlerOnSubmitClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickHandlerOnSubmitClickAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // This block uses the same test as the one above, so each view gets the listener built
            // for the current handler, or null to detach it.
            this.btnBack.setOnClickListener(clickHandlerBackAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickHandlerResendOtpPhoneAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickHandlerOnSubmitClickAndroidViewViewOnClickListener);
            // The email resend link is the public textResendEmail in slot 3; the phone resend link
            // is the private view in slot 2.
            this.textResendEmail.setOnClickListener(clickHandlerResendOtpEmailAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler this listener calls; setValue replaces it on every pass that has a handler.
         */
        private OtpVerificationFragment.OtpClickHandler value;
        public OnClickListenerImpl setValue(OtpVerificationFragment.OtpClickHandler value) {
            this.value = value;
            // A null handler gives a null listener, so no listener is attached without a handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Back button, slot 1.
            this.value.back(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private OtpVerificationFragment.OtpClickHandler value;
        public OnClickListenerImpl1 setValue(OtpVerificationFragment.OtpClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Phone resend link, slot 2.
            this.value.resendOtpPhone(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private OtpVerificationFragment.OtpClickHandler value;
        public OnClickListenerImpl2 setValue(OtpVerificationFragment.OtpClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Email resend link, slot 3.
            this.value.resendOtpEmail(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private OtpVerificationFragment.OtpClickHandler value;
        public OnClickListenerImpl3 setValue(OtpVerificationFragment.OtpClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Submit button, slot 4.
            this.value.onSubmitClick(arg0); 
        }
    }

    @NonNull
    public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to the parent if asked, and builds this
        // binding.
        return DataBindingUtil.<FragmentOtpVerificationBinding>inflate(inflater, R.layout.fragment_otp_verification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root is inflated detached and then checked for its marker in bind.
        return bind(inflater.inflate(R.layout.fragment_otp_verification, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOtpVerificationBinding bind(@NonNull View view) {
        // Takes the default component currently held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOtpVerificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_otp_verification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOtpVerificationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
