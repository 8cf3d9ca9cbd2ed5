/*
 * Binds the date and time selection layout to a click handler supplied by its host, so that the
 * back and booking buttons call into it. Callers get an instance through inflate or bind, which
 * look up the views once and keep them in final fields. setClickHandler stores the handler, sets a
 * dirty bit and requests a rebind. executeBindings later reads and clears the dirty bits under the
 * instance lock, then attaches or clears the two button listeners, reusing one listener object per
 * button across rebinds.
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
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.booking.DateTimeSelectionFragment;
import com.briritor.utilities.wheelview.WheelPicker;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class FragmentDateTimeSelectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps view ids to slots in the array built by mapBindings; slots 0 to 2 are not listed
        // here, and the constructor reads them as the container and the two buttons.
        sViewsWithIds.put(R.id.view3, 3);
        sViewsWithIds.put(R.id.txt_title_dashboard, 4);
        sViewsWithIds.put(R.id.guideline8, 5);
        sViewsWithIds.put(R.id.calenderView, 6);
        sViewsWithIds.put(R.id.timePicker, 7);
        sViewsWithIds.put(R.id.textView_noSlots, 8);
    }
    // views
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button buttonBookNow;
    @NonNull
    public final MaterialCalendarView calenderView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Guideline guideline8;
    @NonNull
    public final TextView textViewNoSlots;
    @NonNull
    public final WheelPicker timePicker;
    @NonNull
    public final TextView txtTitleDashboard;
    @NonNull
    public final View view3;
    // variables
    @Nullable
    private DateTimeSelectionFragment.ClickHandler mClickHandler;
    // listeners
    private OnClickListenerImpl mBackClickListener;
    private OnClickListenerImpl1 mBookingClickListener;
    /**
     * Bit 0x1 marks a changed click handler and bit 0x2 a full invalidation; the constructor's
     * invalidateAll call replaces this all-ones starting value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDateTimeSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover indices 0 through 8, 8 being the highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[1];
        // Only the three views read from slots 0 to 2 have their tags cleared once captured; the
        // id-mapped views keep theirs.
        this.btnBack.setTag(null);
        this.buttonBookNow = (Button) bindings[2];
        this.buttonBookNow.setTag(null);
        this.calenderView = (MaterialCalendarView) bindings[6];
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.guideline8 = (Guideline) bindings[5];
        this.textViewNoSlots = (TextView) bindings[8];
        this.timePicker = (WheelPicker) bindings[7];
        this.txtTitleDashboard = (TextView) bindings[4];
        this.view3 = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit, but executeBindings tests
                // both bits with mask 0x3, so the listeners are still rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit set by invalidateAll or setClickHandler and not yet consumed by
            // executeBindings counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable this layout accepts; any other id returns false, and a value
        // of another type makes the cast throw ClassCastException.
        if (4 == variableId) {
            setClickHandler((DateTimeSelectionFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable DateTimeSelectionFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 4 that setVariable checks, so observers of this binding learn that the
        // handler changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public DateTimeSelectionFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so no field change is tracked and
        // this reports false for every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter call after this
            // point sets a fresh bit and requests another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickHandler
        DateTimeSelectionFragment.ClickHandler clickHandler = mClickHandler;
        View.OnClickListener clickHandlerBackListener = null;
        View.OnClickListener clickHandlerBookingListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (clickHandler != null) {
                    // For a non-null handler, setValue returns the listener itself, so the same
                    // object is reused on every rebind with only its target swapped; with a null
                    // handler both locals stay null.
                    clickHandlerBackListener = ((mBackClickListener == null) ? (mBackClickListener = new OnClickListenerImpl()) : mBackClickListener).setValue(clickHandler);
                    clickHandlerBookingListener = ((mBookingClickListener == null) ? (mBookingClickListener = new OnClickListenerImpl1()) : mBookingClickListener).setValue(clickHandler);
                }
        }
        // listeners are cleared when no click handler is set
        if ((dirtyFlags & 0x3L) != 0) {
                // When the handler is null these calls pass null, which removes any listener set
                // on an earlier pass.
                this.btnBack.setOnClickListener(clickHandlerBackListener);
                this.buttonBookNow.setOnClickListener(clickHandlerBookingListener);
        }
    }
    @NonNull
    public static FragmentDateTimeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDateTimeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes this layout's resource id to DataBindingUtil, which builds the binding for the
        // inflated view.
        return (FragmentDateTimeSelectionBinding)DataBindingUtil.<FragmentDateTimeSelectionBinding>inflate(inflater, com.briritor.R.layout.fragment_date_time_selection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDateTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDateTimeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(com.briritor.R.layout.fragment_date_time_selection, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDateTimeSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDateTimeSelectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must name this exact layout; a view inflated from any other layout fails
        // here with a RuntimeException.
        if (!"layout/fragment_date_time_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDateTimeSelectionBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DateTimeSelectionFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(DateTimeSelectionFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings only
            // attaches it after calling setValue with a non-null handler.
            this.value.onBookingClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DateTimeSelectionFragment.ClickHandler value;
        public OnClickListenerImpl setValue(DateTimeSelectionFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.back(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L)ClickHandler
        flag 1 (0x2L)null
    flag mapping end*/
}
