/*
 * Binds the login layout's views to fields and routes seven click events from them to one
 * LoginFragment.EventHandler. The bind and inflate methods check the root's layout tag before
 * constructing, and the constructor pulls seventeen views out of the tree and marks the binding
 * dirty. setClickEvent stores the handler and sets a dirty bit. executeBindings then takes and
 * clears the flags under the object lock, points seven cached listener objects at the current
 * handler and attaches each to its view, or detaches all seven when the handler is null. Each
 * listener class forwards onClick to exactly one handler method.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.login.LoginFragment;

public class FragmentLoginBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings resolves none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block: slots 8 to 16 are found by view id, while slots 0 to 7 come from
     * views that carry binding tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnBack;
    @NonNull
    public final LinearLayout btnFacebookLogin;
    @NonNull
    public final ImageButton btnShowHidePassword;
    @NonNull
    public final Button buttonForgotPassword;
    @NonNull
    public final TextView buttonSubmit;
    @NonNull
    public final TextInputEditText editTextEmail;
    @NonNull
    public final TextInputEditText editTextPassword;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputLayout inputLayout2;
    /**
     * The single handler behind all seven listeners; it is read once at the start of each pass.
     */
    @Nullable
    private LoginFragment.EventHandler mClickEvent;
    /**
     * One cached wrapper per handler method. The Impl numbering does not follow view order: for
     * example, Impl6 serves the forgot-password button and the unnumbered Impl serves the
     * LinearLayout in slot 6.
     */
    private FragmentLoginBinding.OnClickListenerImpl1 mClickEventBackAndroidViewViewOnClickListener;
    private FragmentLoginBinding.OnClickListenerImpl2 mClickEventDismissKeyboardAndroidViewViewOnClickListener;
    private FragmentLoginBinding.OnClickListenerImpl mClickEventFacebookLoginAndroidViewViewOnClickListener;
    private FragmentLoginBinding.OnClickListenerImpl6 mClickEventForgotPasswordAndroidViewViewOnClickListener;
    private FragmentLoginBinding.OnClickListenerImpl3 mClickEventOnEyeIconClickedAndroidViewViewOnClickListener;
    private FragmentLoginBinding.OnClickListenerImpl5 mClickEventOnSignInClickedAndroidViewViewOnClickListener;
    private FragmentLoginBinding.OnClickListenerImpl4 mClickEventSignUpAndroidViewViewOnClickListener;
    /**
     * The initial all-ones value is overwritten with 2 by the constructor's invalidateAll.
     * setClickEvent ORs in 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The ScrollView is slot 0, the layout root. rootView is the ConstraintLayout in slot 1, so
     * despite its name it is a different view from this one.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView txtSignUp;
    @NonNull
    public final TextView txtVersionName;

    static {
        // For example, editText_email goes to slot 9 and the constructor reads bindings[9] for
        // editTextEmail. The slots here and the casts below must agree, or the casts fail.
        sViewsWithIds.put(R.id.input_layout, 8);
        sViewsWithIds.put(R.id.editText_email, 9);
        sViewsWithIds.put(R.id.input_layout2, 10);
        sViewsWithIds.put(R.id.editText_password, 11);
        sViewsWithIds.put(R.id.textView2, 12);
        sViewsWithIds.put(R.id.textView3, 13);
        sViewsWithIds.put(R.id.imageView, 14);
        sViewsWithIds.put(R.id.imageView3, 15);
        sViewsWithIds.put(R.id.txt_version_name, 16);
    }

    public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 slots: eight tagged views (0 to 7) plus nine id-mapped views (8 to 16).
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnBack = (Button)bindings[7];
        // Tags are cleared only on the tagged views, once mapping is done.
        this.btnBack.setTag((Object)null);
        this.btnFacebookLogin = (LinearLayout)bindings[6];
        this.btnFacebookLogin.setTag((Object)null);
        this.btnShowHidePassword = (ImageButton)bindings[5];
        this.btnShowHidePassword.setTag((Object)null);
        this.buttonForgotPassword = (Button)bindings[4];
        this.buttonForgotPassword.setTag((Object)null);
        this.buttonSubmit = (TextView)bindings[2];
        this.buttonSubmit.setTag((Object)null);
        // Views found by id get no setTag call, so their tags stay as the layout set them.
        this.editTextEmail = (TextInputEditText)bindings[9];
        this.editTextPassword = (TextInputEditText)bindings[11];
        this.imageView = (ImageView)bindings[14];
        this.imageView3 = (ImageView)bindings[15];
        this.inputLayout = (TextInputLayout)bindings[8];
        this.inputLayout2 = (TextInputLayout)bindings[10];
        this.mboundView0 = (ScrollView)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.rootView = (ConstraintLayout)bindings[1];
        this.rootView.setTag((Object)null);
        this.textView2 = (TextView)bindings[12];
        this.textView3 = (TextView)bindings[13];
        this.txtSignUp = (TextView)bindings[3];
        this.txtSignUp.setTag((Object)null);
        this.txtVersionName = (TextView)bindings[16];
        // Attaches this binding to the root view so the library can find it from the view.
        this.setRootTag(root);
        // Requests a first pass with bit 1. Until a handler is set, that pass sets all seven
        // listeners to null.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails fast for a view from another layout or a root without a tag, with the actual tag
        // in the message.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentLoginBinding(bindingComponent, view);
        }
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached with no parent and then validated by bind; the caller is responsible
        // for adding the returned root to a container.
        return bind(inflater.inflate(R.layout.fragment_login, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id and attaches to root when attachToRoot is true.
        // The cast relies on R.layout.fragment_login producing this binding class.
        return (FragmentLoginBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and reset together under the lock, so a concurrent setClickEvent
            // leaves its bit for a further pass instead of having it wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LoginFragment.EventHandler clickEvent = this.mClickEvent;
        FragmentLoginBinding.OnClickListenerImpl facebookLoginListener = null;
        FragmentLoginBinding.OnClickListenerImpl1 backListener = null;
        FragmentLoginBinding.OnClickListenerImpl2 dismissKeyboardListener = null;
        FragmentLoginBinding.OnClickListenerImpl3 eyeIconListener = null;
        FragmentLoginBinding.OnClickListenerImpl4 signUpListener = null;
        FragmentLoginBinding.OnClickListenerImpl5 signInListener = null;
        FragmentLoginBinding.OnClickListenerImpl6 forgotPasswordListener = null;
        // bit 0: click handler changed, bit 1: full rebind requested
        if ((dirtyFlags & 3L) != 0L && clickEvent != null) {
            FragmentLoginBinding.OnClickListenerImpl impl;
            // Each of the seven blocks below follows the same steps: create the wrapper on first
            // use, then reuse it. setValue with this non-null handler returns the wrapper itself.
            if (this.mClickEventFacebookLoginAndroidViewViewOnClickListener == null) {
                impl = new FragmentLoginBinding.OnClickListenerImpl();
                this.mClickEventFacebookLoginAndroidViewViewOnClickListener = impl;
            } else {
                impl = this.mClickEventFacebookLoginAndroidViewViewOnClickListener;
            }

            facebookLoginListener = impl.setValue(clickEvent);
            FragmentLoginBinding.OnClickListenerImpl1 impl1;
            if (this.mClickEventBackAndroidViewViewOnClickListener == null) {
                impl1 = new FragmentLoginBinding.OnClickListenerImpl1();
                this.mClickEventBackAndroidViewViewOnClickListener = impl1;
            } else {
                impl1 = this.mClickEventBackAndroidViewViewOnClickListener;
            }

            backListener = impl1.setValue(clickEvent);
            FragmentLoginBinding.OnClickListenerImpl2 impl2;
            if (this.mClickEventDismissKeyboardAndroidViewViewOnClickListener == null) {
                impl2 = new FragmentLoginBinding.OnClickListenerImpl2();
                this.mClickEventDismissKeyboardAndroidViewViewOnClickListener = impl2;
            } else {
                impl2 = this.mClickEventDismissKeyboardAndroidViewViewOnClickListener;
            }

            dismissKeyboardListener = impl2.setValue(clickEvent);
            FragmentLoginBinding.OnClickListenerImpl3 impl3;
            if (this.mClickEventOnEyeIconClickedAndroidViewViewOnClickListener == null) {
                impl3 = new FragmentLoginBinding.OnClickListenerImpl3();
                this.mClickEventOnEyeIconClickedAndroidViewViewOnClickListener = impl3;
            } else {
                impl3 = this.mClickEventOnEyeIconClickedAndroidViewViewOnClickListener;
            }

            eyeIconListener = impl3.setValue(clickEvent);
            FragmentLoginBinding.OnClickListenerImpl4 impl4;
            if (this.mClickEventSignUpAndroidViewViewOnClickListener == null) {
                impl4 = new FragmentLoginBinding.OnClickListenerImpl4();
                this.mClickEventSignUpAndroidViewViewOnClickListener = impl4;
            } else {
                impl4 = this.mClickEventSignUpAndroidViewViewOnClickListener;
            }

            signUpListener = impl4.setValue(clickEvent);
            FragmentLoginBinding.OnClickListenerImpl5 impl5;
            if (this.mClickEventOnSignInClickedAndroidViewViewOnClickListener == null) {
                impl5 = new FragmentLoginBinding.OnClickListenerImpl5();
                this.mClickEventOnSignInClickedAndroidViewViewOnClickListener = impl5;
            } else {
                impl5 = this.mClickEventOnSignInClickedAndroidViewViewOnClickListener;
            }

            signInListener = impl5.setValue(clickEvent);
            FragmentLoginBinding.OnClickListenerImpl6 impl6;
            if (this.mClickEventForgotPasswordAndroidViewViewOnClickListener == null) {
                impl6 = new FragmentLoginBinding.OnClickListenerImpl6();
                this.mClickEventForgotPasswordAndroidViewViewOnClickListener = impl6;
            } else {
                impl6 = this.mClickEventForgotPasswordAndroidViewViewOnClickListener;
            }

            forgotPasswordListener = impl6.setValue(clickEvent);
        }

        // Runs even with a null handler, and then clears all seven listeners. Example: the
        // constructor leaves dirtyFlags at 2 with no handler set, and 2 & 3 = 2; the block above
        // is skipped and every view gets setOnClickListener(null).
        if ((dirtyFlags & 3L) != 0L) {
            this.btnBack.setOnClickListener(backListener);
            this.btnFacebookLogin.setOnClickListener(facebookLoginListener);
            this.btnShowHidePassword.setOnClickListener(eyeIconListener);
            this.buttonForgotPassword.setOnClickListener(forgotPasswordListener);
            this.buttonSubmit.setOnClickListener(signInListener);
            // The ConstraintLayout inside the scroll view receives the dismissKeyboard listener,
            // which makes the container itself a tap target.
            this.rootView.setOnClickListener(dismissKeyboardListener);
            this.txtSignUp.setOnClickListener(signUpListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is set, for example right after setClickEvent and before the
        // scheduled pass has run.
        synchronized(this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 2 instead of ORing. A pending bit 0 is covered, because
            // both bits pass the same mask in executeBindings.
            this.mDirtyFlags = 2L;
        }

        // Schedules executeBindings after the lock has been released.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields, so there is nothing here to react to.
        return false;
    }

    public void setClickEvent(@Nullable LoginFragment.EventHandler clickEvent) {
        // Stored before the dirty bit is set, so the pass requested below sees the new handler.
        this.mClickEvent = clickEvent;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Id 3 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted. A value for it that is not an EventHandler throws
        // ClassCastException, and other ids return false with no change.
        if (3 == variableId) {
            this.setClickEvent((LoginFragment.EventHandler)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Nullable
    public LoginFragment.EventHandler getClickEvent() {
        // Returns the stored handler even if no pass has yet attached it to the views.
        return mClickEvent;
    }

    /**
     * Listener for the LinearLayout in slot 6; onClick passes the clicked view through to the
     * handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LoginFragment.EventHandler value;

        @Override
        public void onClick(View view) {
            this.value.facebookLogin(view);
        }

        public FragmentLoginBinding.OnClickListenerImpl setValue(LoginFragment.EventHandler value) {
            this.value = value;
            // A null handler gives back null. executeBindings calls this only with a non-null
            // handler, so there it always gets the wrapper.
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks to the handler's back; executeBindings attaches it to btnBack.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private LoginFragment.EventHandler value;

        @Override
        public void onClick(View view) {
            this.value.back(view);
        }

        public FragmentLoginBinding.OnClickListenerImpl1 setValue(LoginFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks to dismissKeyboard; it is attached to rootView.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private LoginFragment.EventHandler value;

        @Override
        public void onClick(View view) {
            this.value.dismissKeyboard(view);
        }

        public FragmentLoginBinding.OnClickListenerImpl2 setValue(LoginFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks to onEyeIconClicked; it is attached to btnShowHidePassword.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private LoginFragment.EventHandler value;

        @Override
        public void onClick(View view) {
            this.value.onEyeIconClicked(view);
        }

        public FragmentLoginBinding.OnClickListenerImpl3 setValue(LoginFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks to signUp; it is attached to txtSignUp.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private LoginFragment.EventHandler value;

        @Override
        public void onClick(View view) {
            this.value.signUp(view);
        }

        public FragmentLoginBinding.OnClickListenerImpl4 setValue(LoginFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks to onSignInClicked; it is attached to buttonSubmit, a TextView used as the
     * submit control.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
        private LoginFragment.EventHandler value;

        @Override
        public void onClick(View view) {
            this.value.onSignInClicked(view);
        }

        public FragmentLoginBinding.OnClickListenerImpl5 setValue(LoginFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks to forgotPassword; it is attached to buttonForgotPassword.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener {
        private LoginFragment.EventHandler value;

        @Override
        public void onClick(View view) {
            // There is no null check here. The listener is attached only after setValue has
            // received a non-null handler, and it is replaced by null when the handler goes away.
            this.value.forgotPassword(view);
        }

        public FragmentLoginBinding.OnClickListenerImpl6 setValue(LoginFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
