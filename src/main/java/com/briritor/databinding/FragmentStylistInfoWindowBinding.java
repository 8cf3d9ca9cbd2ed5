/*
 * Binds the stylist info window layout and forwards clicks on its card and book button to an
 * InfoWindowClickHandler. A caller sets the handler with setClick or setVariable, which raises
 * dirty bit 0x1 and asks for a rebind, while invalidateAll raises 0x2. executeBindings then takes
 * the flags, wraps the current handler in two reusable listener objects and attaches them, or
 * detaches both when the handler is null. The image, name and rating views are exposed as fields
 * for the caller to fill.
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.search_stylist.StylistInfoWindowFragment;

/**
 * Binds the map info window: the stylist card calls onStylistClicked and the book button calls
 * onBookStylist. Dirty bits are 1 = click set, 2 = full invalidation.
 */
public class FragmentStylistInfoWindowBinding extends ViewDataBinding {

    /**
     * Null as the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 3 to 5; the lower slots are found by their tags.
        sViewsWithIds.put(R.id.imageView_stylist, 3);
        sViewsWithIds.put(R.id.textView_stylistName, 4);
        sViewsWithIds.put(R.id.ratingBar_starts, 5);
    }
    // views
    @NonNull
    public final ImageView imageViewStylist;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot 1, found by its tag; it receives the onStylistClicked listener.
     */
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Slot 2, found by its tag; it receives the onBookStylist listener.
     */
    @NonNull
    private final Button mboundView2;
    @NonNull
    public final RatingBar ratingBarStarts;
    @NonNull
    public final TextView textViewStylistName;
    // variables
    @Nullable
    private StylistInfoWindowFragment.InfoWindowClickHandler mClick;
    /**
     * Created on first bind and reused afterwards; each rebind only points it at the current
     * handler.
     */
    private OnClickListenerImpl mClickOnStylistClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnBookStylistAndroidViewViewOnClickListener;

    public FragmentStylistInfoWindowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields: the handler is a plain variable, so onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0);
        // 6 is one more than the highest slot read below, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageViewStylist = (ImageView) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.ratingBarStarts = (RatingBar) bindings[5];
        this.textViewStylistName = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, replacing any pending 0x1; the 0x3 mask in
                // executeBindings still rebuilds everything from it.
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
        // Assumed true and cleared only for an unknown id.
        boolean variableSet = true;
        // 2 is the generated binding id of the click variable.
        if (2 == variableId) {
            setClick((StylistInfoWindowFragment.InfoWindowClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x1 under the lock, then notifies observers of property 2 and
     * schedules a rebind; the views change only when executeBindings runs.
     */
    public void setClick(@Nullable StylistInfoWindowFragment.InfoWindowClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public StylistInfoWindowFragment.InfoWindowClickHandler getClick() {
        return mClick;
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
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnStylistClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnBookStylistAndroidViewViewOnClickListener = null;
        // Read once into a local so the null check and both listeners use the same handler, even
        // if setClick runs during this pass.
        StylistInfoWindowFragment.InfoWindowClickHandler click = mClick;

        // Either bit rebuilds both listeners: after the constructor the flags are 0x2 and 0x2 &
        // 0x3 = 0x2, after setClick alone they are 0x1 and 0x1 & 0x3 = 0x1; both are non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every listener null, and the calls below then detach
                // the ones set for an earlier handler.
                if (click != null) {
                    // read click::onStylistClicked
                    clickOnStylistClickedAndroidViewViewOnClickListener = (((mClickOnStylistClickedAndroidViewViewOnClickListener == null) ? (mClickOnStylistClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnStylistClickedAndroidViewViewOnClickListener).setValue(click));
                    // read click::onBookStylist
                    clickOnBookStylistAndroidViewViewOnClickListener = (((mClickOnBookStylistAndroidViewViewOnClickListener == null) ? (mClickOnBookStylistAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnBookStylistAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The card gets the stylist listener and the button the booking one; swapping these
            // two lines would swap the two actions.
            this.mboundView1.setOnClickListener(clickOnStylistClickedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickOnBookStylistAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler this listener forwards to; setValue replaces it on each rebind.
         */
        private StylistInfoWindowFragment.InfoWindowClickHandler value;
        /**
         * Returns null for a null handler so the result can go straight to setOnClickListener;
         * returns itself otherwise.
         */
        public OnClickListenerImpl setValue(StylistInfoWindowFragment.InfoWindowClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler unchanged.
            this.value.onStylistClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private StylistInfoWindowFragment.InfoWindowClickHandler value;
        /**
         * Same null rule as OnClickListenerImpl.setValue, applied to the book button's listener.
         */
        public OnClickListenerImpl1 setValue(StylistInfoWindowFragment.InfoWindowClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked book button on to the handler.
            this.value.onBookStylist(arg0); 
        }
    }

    @NonNull
    public static FragmentStylistInfoWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistInfoWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, optionally into root, and create the binding
        // for it.
        return DataBindingUtil.<FragmentStylistInfoWindowBinding>inflate(inflater, R.layout.fragment_stylist_info_window, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentStylistInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistInfoWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then verifies the root tag in bind.
        return bind(inflater.inflate(R.layout.fragment_stylist_info_window, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentStylistInfoWindowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStylistInfoWindowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this marker and throws.
        if (!"layout/fragment_stylist_info_window_0".equals(view.getTag())) {
            // Includes the tag actually found, which reads null for a view without one.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStylistInfoWindowBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
