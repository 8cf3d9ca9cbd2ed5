/*
 * Connects the views of the profile layout to one MyProfileFragment.ClickHandler, using the
 * Android data binding library. bind and inflate check the root view's layout tag and then run the
 * constructor. The constructor copies the nine mapped views into fields, clears the tags used to
 * find them, and marks the binding dirty. setClickEvent records a new handler and sets dirty bit
 * 0x1. executeBindings, run later, takes and clears the dirty bits under the lock. If bit 0x1 or
 * 0x2 was set, it hands the handler to seven reusable listener objects and puts them on the
 * picture and on the six views at slots 2 to 7, each listener calling a different handler method.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.my_profile.MyProfileFragment;

/**
 * Binds the profile screen: the picture calls changePhoto and each row calls one handler method.
 * Dirty bits are 1 = clickEvent set, 2 = full invalidation.
 */
public class FragmentMyProfileBinding extends ViewDataBinding {

    /**
     * No layouts are included into this one, so mapBindings gets null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives mapBindings the slot for each view it must find by id. Every other slot is filled from
     * view tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view found by id takes slot 8; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.txt_user_name, 8);
    }
    // views
    @NonNull
    public final ImageView imgProfilePic;
    /**
     * Slot 0, the outer view group of the layout. It gets no listener and is kept only so its tag
     * can be cleared.
     */
    @NonNull
    private final ViewGroup mboundView0;
    /**
     * Slot 2, clicked to call editProfile.
     */
    @NonNull
    private final View mboundView2;
    /**
     * Slot 3, clicked to call showMySavedAddresses.
     */
    @NonNull
    private final View mboundView3;
    /**
     * Slot 4, clicked to call showMyFavoriteStylist.
     */
    @NonNull
    private final View mboundView4;
    /**
     * Slot 5, clicked to call myPoints.
     */
    @NonNull
    private final View mboundView5;
    /**
     * Slot 6, clicked to call myBookingsOrder.
     */
    @NonNull
    private final View mboundView6;
    /**
     * Slot 7, clicked to call inviteFriends.
     */
    @NonNull
    private final View mboundView7;
    /**
     * Slot 8, found by id. No binding is applied to it here; it is only exposed to callers, and
     * its tag is not cleared.
     */
    @NonNull
    public final TextView txtUserName;
    // variables
    @Nullable
    private MyProfileFragment.ClickHandler mClickEvent;
    /**
     * Seven listener objects, one per handler method. Each is created the first time a non-null
     * handler is bound and then reused, with setValue replacing the handler it holds.
     */
    private OnClickListenerImpl mClickEventChangePhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventEditProfileAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventShowMySavedAddressesAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickEventShowMyFavoriteStylistAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickEventMyPointsAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickEventMyBookingsOrderAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mClickEventInviteFriendsAndroidViewViewOnClickListener;

    public FragmentMyProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed fields; with none, onFieldChange is never asked to
        // trigger a rebind.
        super(bindingComponent, root, 0);
        // 9 is one more than the highest slot read below, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Slot 1 is the profile picture, whose click goes to changePhoto.
        this.imgProfilePic = (ImageView) bindings[1];
        // Clearing the tag after mapping frees the view's tag once it has been used to locate the
        // view.
        this.imgProfilePic.setTag(null);
        this.mboundView0 = (ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        // Its tag is not cleared because it was located by id rather than by tag.
        this.txtUserName = (TextView) bindings[8];
        // Stores this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        // Sets the flags to 0x2, replacing the all-ones start value, and schedules the first pass,
        // which attaches listeners (all null until a handler is set).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a concurrent read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any set bit until executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 3 is accepted; false for any other id means this layout has no such variable.
        boolean variableSet = true;
        // 3 is the generated binding id of the clickEvent variable.
        if (3 == variableId) {
            setClickEvent((MyProfileFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickEvent(@Nullable MyProfileFragment.ClickHandler ClickEvent) {
        // The field is written before the dirty bit so the pass triggered by that bit reads the
        // new handler.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 3 changed, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public MyProfileFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked block means a handler set during this pass
        // raises a new bit and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickEventChangePhotoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventEditProfileAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventShowMySavedAddressesAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventShowMyFavoriteStylistAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventMyPointsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventMyBookingsOrderAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventInviteFriendsAndroidViewViewOnClickListener = null;
        // Copied once so every listener built below gets the same handler.
        MyProfileFragment.ClickHandler clickEvent = mClickEvent;

        // 0x3 matches either bit. Example: constructor leaves 0x2, setClickEvent(h) gives 0x3,
        // this pass wires all seven listeners to h and leaves 0; a later setClickEvent(null) gives
        // 0x1 and the pass below clears them.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickEvent != null) {
                    // read clickEvent::changePhoto
                    clickEventChangePhotoAndroidViewViewOnClickListener = (((mClickEventChangePhotoAndroidViewViewOnClickListener == null) ? (mClickEventChangePhotoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventChangePhotoAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::editProfile
                    clickEventEditProfileAndroidViewViewOnClickListener = (((mClickEventEditProfileAndroidViewViewOnClickListener == null) ? (mClickEventEditProfileAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventEditProfileAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::showMySavedAddresses
                    clickEventShowMySavedAddressesAndroidViewViewOnClickListener = (((mClickEventShowMySavedAddressesAndroidViewViewOnClickListener == null) ? (mClickEventShowMySavedAddressesAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventShowMySavedAddressesAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::showMyFavoriteStylist
                    clickEventShowMyFavoriteStylistAndroidViewViewOnClickListener = (((mClickEventShowMyFavoriteStylistAndroidViewViewOnClickListener == null) ? (mClickEventShowMyFavoriteStylistAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickEventShowMyFavoriteStylistAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::myPoints
                    clickEventMyPointsAndroidViewViewOnClickListener = (((mClickEventMyPointsAndroidViewViewOnClickListener == null) ? (mClickEventMyPointsAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickEventMyPointsAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::myBookingsOrder
                    clickEventMyBookingsOrderAndroidViewViewOnClickListener = (((mClickEventMyBookingsOrderAndroidViewViewOnClickListener == null) ? (mClickEventMyBookingsOrderAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickEventMyBookingsOrderAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::inviteFriends
                    clickEventInviteFriendsAndroidViewViewOnClickListener = (((mClickEventInviteFriendsAndroidViewViewOnClickListener == null) ? (mClickEventInviteFriendsAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mClickEventInviteFriendsAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Applied whenever the mask matched, so with a null handler each view's listener is
            // set to null, dropping those from the earlier handler.
            this.imgProfilePic.setOnClickListener(clickEventChangePhotoAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickEventEditProfileAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickEventShowMySavedAddressesAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickEventShowMyFavoriteStylistAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(clickEventMyPointsAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(clickEventMyBookingsOrderAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(clickEventInviteFriendsAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MyProfileFragment.ClickHandler value;
        /**
         * Puts the handler inside this listener. It returns this listener for a non-null handler
         * and null otherwise, and the caller passes that result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(MyProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changePhoto(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MyProfileFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(MyProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.editProfile(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MyProfileFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(MyProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showMySavedAddresses(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MyProfileFragment.ClickHandler value;
        public OnClickListenerImpl3 setValue(MyProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showMyFavoriteStylist(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MyProfileFragment.ClickHandler value;
        public OnClickListenerImpl4 setValue(MyProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.myPoints(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MyProfileFragment.ClickHandler value;
        public OnClickListenerImpl5 setValue(MyProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.myBookingsOrder(arg0); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MyProfileFragment.ClickHandler value;
        public OnClickListenerImpl6 setValue(MyProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.inviteFriends(arg0); 
        }
    }

    /**
     * Falls back to the library's default component.
     */
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_my_profile under the given parent, attaching it only
        // when attachToRoot is true, and builds the binding.
        return DataBindingUtil.<FragmentMyProfileBinding>inflate(inflater, R.layout.fragment_my_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_my_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_my_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyProfileBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
