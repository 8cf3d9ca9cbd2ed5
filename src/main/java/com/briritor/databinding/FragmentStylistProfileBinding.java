/*
 * Binds the stylist profile layout and forwards clicks on its back, onFavClicked and booking views
 * to a StylistProfileFragment.ClickHandler. A caller sets the handler through setClickEvent or
 * setVariable, which raises bit 0x1, while invalidateAll raises 0x2. executeBindings takes both
 * bits, wraps the handler in three reusable listener objects and attaches one per view, or
 * detaches all three when the handler is null. The picture, name, rating, tabs and pager are
 * exposed as fields for the caller to fill or wire up.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.stylist_profile.StylistProfileFragment;

/**
 * Binds the stylist profile. Dirty bits are 1 = clickEvent set, 2 = full invalidation.
 */
public class FragmentStylistProfileBinding extends ViewDataBinding {

    /**
     * No included layouts, so only tags and the id table fill slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 4 to 8; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.img_profile_pic, 4);
        sViewsWithIds.put(R.id.txt_user_name, 5);
        sViewsWithIds.put(R.id.ratingBar_starts, 6);
        sViewsWithIds.put(R.id.tabLayout_stylistProfile, 7);
        sViewsWithIds.put(R.id.viewPager_stylist, 8);
    }
    // views
    @NonNull
    public final Button buttonBookNow;
    /**
     * Slot 2, found by its tag; it receives the onFavClicked listener.
     */
    @NonNull
    public final ImageView imageButtonFav;
    @NonNull
    public final ImageView imgProfilePic;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot 1, found by its tag; it receives the back listener.
     */
    @NonNull
    private final Button mboundView1;
    @NonNull
    public final RatingBar ratingBarStarts;
    @NonNull
    public final TabLayout tabLayoutStylistProfile;
    @NonNull
    public final TextView txtUserName;
    @NonNull
    public final ViewPager viewPagerStylist;
    // variables
    @Nullable
    private StylistProfileFragment.ClickHandler mClickEvent;
    /**
     * The three listener objects are created on first bind and reused, each rebind only pointing
     * them at the current handler.
     */
    private OnClickListenerImpl mClickEventBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventOnFavClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventOnBookingClickedAndroidViewViewOnClickListener;

    public FragmentStylistProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields: the handler is a plain variable, so onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0);
        // 9 is one more than the highest slot read below, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Slots 1 to 3 come from tags and are the three clickable views; each tag is cleared right
        // after lookup.
        this.buttonBookNow = (Button) bindings[3];
        this.buttonBookNow.setTag(null);
        this.imageButtonFav = (ImageView) bindings[2];
        this.imageButtonFav.setTag(null);
        this.imgProfilePic = (ImageView) bindings[4];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.ratingBarStarts = (RatingBar) bindings[6];
        this.tabLayoutStylistProfile = (TabLayout) bindings[7];
        this.txtUserName = (TextView) bindings[5];
        this.viewPagerStylist = (ViewPager) bindings[8];
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, replacing a pending 0x1; the 0x3 mask still
                // rebuilds all listeners from it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setClickEvent((StylistProfileFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x1 under the lock, notifies observers of property 3 and
     * schedules a rebind; the listeners change only in executeBindings.
     */
    public void setClickEvent(@Nullable StylistProfileFragment.ClickHandler ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public StylistProfileFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickEventBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventOnFavClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventOnBookingClickedAndroidViewViewOnClickListener = null;
        // Read once into a local so the null check and all three listeners use one handler, even
        // if setClickEvent runs during this pass.
        StylistProfileFragment.ClickHandler clickEvent = mClickEvent;

        // Either bit rebuilds everything: with flags 0x1 from setClickEvent, 0x1 & 0x3 = 0x1; with
        // 0x2 from invalidateAll, 0x2 & 0x3 = 0x2; both are non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (clickEvent != null) {
                    // read clickEvent::back
                    clickEventBackAndroidViewViewOnClickListener = (((mClickEventBackAndroidViewViewOnClickListener == null) ? (mClickEventBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventBackAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onFavClicked
                    clickEventOnFavClickedAndroidViewViewOnClickListener = (((mClickEventOnFavClickedAndroidViewViewOnClickListener == null) ? (mClickEventOnFavClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventOnFavClickedAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onBookingClicked
                    clickEventOnBookingClickedAndroidViewViewOnClickListener = (((mClickEventOnBookingClickedAndroidViewViewOnClickListener == null) ? (mClickEventOnBookingClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventOnBookingClickedAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view gets exactly one action: buttonBookNow to onBookingClicked, imageButtonFav
            // to onFavClicked, slot 1 to back.
            this.buttonBookNow.setOnClickListener(clickEventOnBookingClickedAndroidViewViewOnClickListener);
            this.imageButtonFav.setOnClickListener(clickEventOnFavClickedAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(clickEventBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler the back listener forwards to; setValue replaces it on each rebind.
         */
        private StylistProfileFragment.ClickHandler value;
        /**
         * Returns null for a null handler so the result can go straight to setOnClickListener;
         * otherwise returns itself.
         */
        public OnClickListenerImpl setValue(StylistProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's back method.
            this.value.back(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private StylistProfileFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(StylistProfileFragment.ClickHandler value) {
            // Same rule as the other setValue methods: null in, null out.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click from imageButtonFav along with that view.
            this.value.onFavClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private StylistProfileFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(StylistProfileFragment.ClickHandler value) {
            this.value = value;
            // Stored before the null check, so the field holds null too when null is passed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click from buttonBookNow along with that view.
            this.value.onBookingClicked(arg0); 
        }
    }

    @NonNull
    public static FragmentStylistProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into root, and returns this binding
        // type.
        return DataBindingUtil.<FragmentStylistProfileBinding>inflate(inflater, R.layout.fragment_stylist_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentStylistProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_stylist_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentStylistProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_stylist_profile_0".equals(view.getTag())) {
            // The message shows the tag actually found, null if the view has none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStylistProfileBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
