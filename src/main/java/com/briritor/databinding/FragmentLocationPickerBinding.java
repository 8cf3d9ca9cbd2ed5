/*
 * Connects the location-picker layout's views to fields and routes three of its click events to a
 * LocationPickerFragment.ClickHandler. The bind and inflate methods check the root's layout tag
 * and then call the constructor, which maps views from the tree into fields and marks the binding
 * dirty. setClickEvent stores the handler and flags a change. executeBindings later takes and
 * clears the flags under the object lock, wraps the handler in three cached listener objects and
 * attaches them to the back button, the proceed button and the get-location text.
 */
package com.briritor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.location_picker.LocationPickerFragment;

public class FragmentLocationPickerBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing to resolve for
     * them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by
     * binding tag. Slots 4 to 7 are filled this way, and slots 0 to 3 come from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnProceed;
    @NonNull
    public final EditText edtAdressName;
    @NonNull
    public final Guideline guideline9;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The one handler behind all three listeners; executeBindings reads it once per pass.
     */
    @Nullable
    private LocationPickerFragment.ClickHandler mClickEvent;
    /**
     * Listener wrappers are cached across passes, so each later pass reuses the same object and
     * only swaps the handler inside it.
     */
    private OnClickListenerImpl1 mClickEventBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl mClickEventFindAvailableAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventFindPlaceAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 2.
     * setClickEvent ORs in 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView txtGetLocation;
    @NonNull
    public final TextView txtTitleDashboard;

    static {
        // The second argument is the array slot; for example, the title text lands in bindings[4],
        // which the constructor reads back for txtTitleDashboard.
        sViewsWithIds.put(R.id.txt_title_dashboard, 4);
        sViewsWithIds.put(R.id.guideline9, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.edt_adress_name, 7);
    }

    public FragmentLocationPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // An array length of 8 covers slots 0 through 7, so every index read below must stay under
        // 8.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnBack = (Button)bindings[1];
        // Clearing the tag after mapping drops the binding marker from tagged views only (slots 0
        // to 3); views found by id are not touched.
        this.btnBack.setTag((Object)null);
        this.btnProceed = (Button)bindings[3];
        this.btnProceed.setTag((Object)null);
        this.edtAdressName = (EditText)bindings[7];
        this.guideline9 = (Guideline)bindings[5];
        this.imageView = (ImageView)bindings[6];
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.txtGetLocation = (TextView)bindings[2];
        this.txtGetLocation.setTag((Object)null);
        this.txtTitleDashboard = (TextView)bindings[4];
        // Stores this binding on the root view so the library can look it up from the view later.
        this.setRootTag(root);
        // Sets the full-rebind bit and asks for a pass, so on the first pass listeners are
        // attached, or cleared, even if setClickEvent is never called.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentLocationPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLocationPickerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and throws, and the message shows the actual tag,
        // such as "null".
        if (!"layout/fragment_location_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentLocationPickerBinding(bindingComponent, view);
        }
    }

    @NonNull
    public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, which returns the layout's own root;
        // bind then checks that root's tag.
        return bind(inflater.inflate(R.layout.fragment_location_picker, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding from the layout id; the cast holds because this
        // layout id maps to this class.
        return (FragmentLocationPickerBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_location_picker, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset happen together under the lock. A setClickEvent that lands
            // after this sets bit 0 on the cleared value and triggers another pass, so the change
            // is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LocationPickerFragment.ClickHandler clickEvent = this.mClickEvent;
        OnClickListenerImpl findAvailableListener = null;
        OnClickListenerImpl1 backListener = null;
        OnClickListenerImpl2 findPlaceListener = null;
        // bit 0: click handler changed, bit 1: full rebind requested
        if ((dirtyFlags & 3L) != 0L && clickEvent != null) {
            OnClickListenerImpl impl;
            // Creates each wrapper once and then reuses it. setValue then points it at the current
            // handler and returns the wrapper itself, because the handler is non-null here.
            if (this.mClickEventFindAvailableAndroidViewViewOnClickListener == null) {
                impl = new OnClickListenerImpl();
                this.mClickEventFindAvailableAndroidViewViewOnClickListener = impl;
            } else {
                impl = this.mClickEventFindAvailableAndroidViewViewOnClickListener;
            }

            findAvailableListener = impl.setValue(clickEvent);
            OnClickListenerImpl1 impl1;
            if (this.mClickEventBackAndroidViewViewOnClickListener == null) {
                impl1 = new OnClickListenerImpl1();
                this.mClickEventBackAndroidViewViewOnClickListener = impl1;
            } else {
                impl1 = this.mClickEventBackAndroidViewViewOnClickListener;
            }

            backListener = impl1.setValue(clickEvent);
            OnClickListenerImpl2 impl2;
            if (this.mClickEventFindPlaceAndroidViewViewOnClickListener == null) {
                impl2 = new OnClickListenerImpl2();
                this.mClickEventFindPlaceAndroidViewViewOnClickListener = impl2;
            } else {
                impl2 = this.mClickEventFindPlaceAndroidViewViewOnClickListener;
            }

            findPlaceListener = impl2.setValue(clickEvent);
        }

        // Runs even when the handler is null, and then the three locals stay null. Example:
        // setClickEvent(null) makes dirtyFlags 1, and 1 & 3 = 1; the block above is skipped and
        // setOnClickListener(null) clears all three views.
        if ((dirtyFlags & 3L) != 0L) {
            this.btnBack.setOnClickListener(backListener);
            this.btnProceed.setOnClickListener(findAvailableListener);
            this.txtGetLocation.setOnClickListener(findPlaceListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the one left by the constructor until the first
        // pass runs.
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
            // Assigns instead of ORing, so a pending bit 0 is replaced by bit 1. Both pass the
            // mask 3, so executeBindings does the same work either way.
            this.mDirtyFlags = 2L;
        }

        // Called after the lock is released; requestRebind schedules executeBindings.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields, so no field change can require a
        // rebind.
        return false;
    }

    public void setClickEvent(@Nullable LocationPickerFragment.ClickHandler clickEvent) {
        // The field is written before the dirty bit is set, so the pass scheduled below reads the
        // new handler.
        this.mClickEvent = clickEvent;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies property listeners of this binding about id 3, the same variable id that
        // setVariable routes here.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is handled. A value of the wrong type for it throws ClassCastException, and
        // any other id is ignored and reported as false.
        if (3 == variableId) {
            this.setClickEvent((LocationPickerFragment.ClickHandler)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Nullable
    public LocationPickerFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    /**
     * Forwards clicks to the handler's findAvailable; executeBindings attaches it to btnProceed.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LocationPickerFragment.ClickHandler value;

        @Override
        public void onClick(View view) {
            this.value.findAvailable(view);
        }

        public FragmentLocationPickerBinding.OnClickListenerImpl setValue(LocationPickerFragment.ClickHandler value) {
            this.value = value;
            // Returns null for a null handler so that the caller attaches no listener rather than
            // one whose onClick has no handler to call.
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks to the handler's back; it is attached to btnBack.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private LocationPickerFragment.ClickHandler value;

        @Override
        public void onClick(View view) {
            this.value.back(view);
        }

        public FragmentLocationPickerBinding.OnClickListenerImpl1 setValue(LocationPickerFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks to the handler's findPlace; it is attached to txtGetLocation.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private LocationPickerFragment.ClickHandler value;

        @Override
        public void onClick(View view) {
            this.value.findPlace(view);
        }

        public FragmentLocationPickerBinding.OnClickListenerImpl2 setValue(LocationPickerFragment.ClickHandler value) {
            this.value = value;
            // Returning this lets executeBindings keep one cached instance and reuse it across
            // passes.
            return value == null ? null : this;
        }
    }
}
