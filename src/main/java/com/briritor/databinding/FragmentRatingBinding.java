/*
 * Binds the rating screen's layout views to fields and routes three click actions to a
 * RateStylishFragment.ClickHandler: back from btnBack, markasComplete from buttonRate, and
 * onFavClicked from both imageButtonFav and textView8. Creating the binding maps 18 views by index
 * and calls invalidateAll to schedule the first pass. setClickEvent sets dirty bit 0x1 and
 * schedules another. Each executeBindings pass reads and clears the flags under the object's lock.
 * It then reuses or creates one listener per action, points it at the current handler and attaches
 * it to the matching views. A null handler clears every click listener. The static inflate and
 * bind methods create instances and check the root view's tag.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.fragments.ratestylish.RateStylishFragment;
import com.briritor.utilities.views.CustomRatingBar;

public class FragmentRatingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 to 17 come from these id lookups. Slots 0 to 4 (root, btnBack, imageButtonFav,
        // textView8, buttonRate) are found through their tags, and they are the only views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.text_heading2, 7);
        sViewsWithIds.put(R.id.innser_constraint_layout, 8);
        sViewsWithIds.put(R.id.text_heading1, 9);
        sViewsWithIds.put(R.id.ratingbarstyle, 10);
        sViewsWithIds.put(R.id.view7, 11);
        sViewsWithIds.put(R.id.text_heading3, 12);
        sViewsWithIds.put(R.id.ratingbarexp, 13);
        sViewsWithIds.put(R.id.divider2, 14);
        sViewsWithIds.put(R.id.text_heading4, 15);
        sViewsWithIds.put(R.id.ratingbartool, 16);
        sViewsWithIds.put(R.id.edit_comment, 17);
    }
    // views
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button buttonRate;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider2;
    @NonNull
    public final EditText editComment;
    @NonNull
    public final ImageButton imageButtonFav;
    @NonNull
    public final ConstraintLayout innserConstraintLayout;
    /**
     * The root is kept private as mboundView0 and is not exposed like the other views.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final CustomRatingBar ratingbarexp;
    @NonNull
    public final CustomRatingBar ratingbarstyle;
    @NonNull
    public final CustomRatingBar ratingbartool;
    @NonNull
    public final TextView textHeading1;
    @NonNull
    public final TextView textHeading2;
    @NonNull
    public final TextView textHeading3;
    @NonNull
    public final TextView textHeading4;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final View view7;
    // variables
    @Nullable
    private RateStylishFragment.ClickHandler mClickEvent;
    // listeners
    private OnClickListenerImpl mClickEventMarkasCompleteAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventOnFavClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventBackAndroidViewViewOnClickListener;

    public FragmentRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 18 slots are the 5 tagged views plus the 13 id entries above. Each cast below relies
        // on its index matching that layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[1];
        this.btnBack.setTag(null);
        this.buttonRate = (Button) bindings[4];
        this.buttonRate.setTag(null);
        this.container = (ConstraintLayout) bindings[6];
        this.divider2 = (View) bindings[14];
        this.editComment = (EditText) bindings[17];
        this.imageButtonFav = (ImageButton) bindings[2];
        this.imageButtonFav.setTag(null);
        this.innserConstraintLayout = (ConstraintLayout) bindings[8];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingbarexp = (CustomRatingBar) bindings[13];
        this.ratingbarstyle = (CustomRatingBar) bindings[10];
        this.ratingbartool = (CustomRatingBar) bindings[16];
        this.textHeading1 = (TextView) bindings[9];
        this.textHeading2 = (TextView) bindings[7];
        this.textHeading3 = (TextView) bindings[12];
        this.textHeading4 = (TextView) bindings[15];
        this.textView8 = (TextView) bindings[3];
        this.textView8.setTag(null);
        this.txtTitle = (TextView) bindings[5];
        this.view7 = (View) bindings[11];
        // Records this binding on the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own still meets the 0x3 test in executeBindings, so all four
                // click listeners are set on the first pass.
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
        // Only variable id 3 is handled. Other ids return false, and a value of the wrong type
        // fails the cast.
        if (3 == variableId) {
            setClickEvent((RateStylishFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable RateStylishFragment.ClickHandler ClickEvent) {
        // The handler is assigned before the flag is raised, so the rebind sees the new value.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public RateStylishFragment.ClickHandler getClickEvent() {
        return mClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setter racing with this pass sets its bit after the clear and so triggers another
            // pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local suffixes do not follow the listener class suffixes. The unsuffixed local holds
        // back (OnClickListenerImpl2), suffix 1 holds markasComplete (OnClickListenerImpl), and
        // suffix 2 holds onFavClicked (OnClickListenerImpl1).
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener androidViewViewOnClickListener2 = null;
        RateStylishFragment.ClickHandler clickEvent = mClickEvent;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the handler is null, all three locals stay null, so all four views below
                // lose their click listeners.
                if (clickEvent != null) {
                    // read clickEvent::markasComplete
                    if (mClickEventMarkasCompleteAndroidViewViewOnClickListener == null) {
                        // Each listener is created lazily once and then only re-pointed through
                        // setValue on later passes.
                        mClickEventMarkasCompleteAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    androidViewViewOnClickListener1 = mClickEventMarkasCompleteAndroidViewViewOnClickListener.setValue(clickEvent);
                    // read clickEvent::onFavClicked
                    if (mClickEventOnFavClickedAndroidViewViewOnClickListener == null) {
                        mClickEventOnFavClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    // One onFavClicked listener serves both imageButtonFav and textView8.
                    androidViewViewOnClickListener2 = mClickEventOnFavClickedAndroidViewViewOnClickListener.setValue(clickEvent);
                    // read clickEvent::back
                    if (mClickEventBackAndroidViewViewOnClickListener == null) {
                        mClickEventBackAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    androidViewViewOnClickListener = mClickEventBackAndroidViewViewOnClickListener.setValue(clickEvent);
                }
        }
        // Uses the same 0x3 mask, so the views are updated on exactly the passes where the
        // listeners were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBack.setOnClickListener(androidViewViewOnClickListener);
            this.buttonRate.setOnClickListener(androidViewViewOnClickListener1);
            this.imageButtonFav.setOnClickListener(androidViewViewOnClickListener2);
            // Tapping the text or the favourite image both end in onFavClicked, since the same
            // instance is attached to each.
            this.textView8.setOnClickListener(androidViewViewOnClickListener2);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RateStylishFragment.ClickHandler value;
        public OnClickListenerImpl setValue(RateStylishFragment.ClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so a view is never left holding a listener that
            // would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to markasComplete; attached to buttonRate only.
            this.value.markasComplete(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private RateStylishFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(RateStylishFragment.ClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so neither favourite view keeps a listener without
            // a handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, which may be imageButtonFav or textView8, to
            // onFavClicked.
            this.value.onFavClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private RateStylishFragment.ClickHandler value;
        public OnClickListenerImpl2 setValue(RateStylishFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to back; attached to btnBack only.
            this.value.back(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_rating under the given parent and attaches it only when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentRatingBinding>inflate(inflater, R.layout.fragment_rating, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.fragment_rating, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRatingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is missing or belongs to another layout fails here with a
        // RuntimeException naming that tag, before any cast is attempted.
        if (!"layout/fragment_rating_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRatingBinding(bindingComponent, view);
    }
}
