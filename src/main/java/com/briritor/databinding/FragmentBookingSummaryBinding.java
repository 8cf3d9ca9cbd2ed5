/*
 * Binds the booking-summary layout: it finds the views once, keeps them in fields, and connects
 * the back, redeem-points and mark-complete buttons to a click handler. A caller obtains the
 * binding through inflate or bind and then supplies the handler with setClickEvent. The setter
 * sets a bit in the shared dirty flags and asks for a rebind; executeBindings later takes the
 * flags and installs or clears the three listeners. Each listener class wraps the handler and
 * calls one of its methods, and each listener instance is created once and then reused.
 */
package com.briritor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.fragments.booking.BookingLaterSummaryFragment;

public class FragmentBookingSummaryBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 0 to 3 go to the root and the three buttons, which are located by tag, so the ids
    // listed here use slots 4 to 7. For example, R.id.constraintFooter lands in slot 6, which
    // becomes the constraintFooter field.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.txt_title_dashboard, 4);
    sViewsWithIds.put(R.id.view5, 5);
    sViewsWithIds.put(R.id.constraintFooter, 6);
    sViewsWithIds.put(R.id.recyclerview, 7);
  }
  // views
  @NonNull
  public final android.widget.Button btnBack;
  @NonNull
  public final android.widget.Button buttonMarkcomplete;
  @NonNull
  public final android.widget.Button buttonRedeemPoints;
  @NonNull
  public final android.support.constraint.ConstraintLayout constraintFooter;
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerview;
  @NonNull
  public final android.widget.TextView txtTitleDashboard;
  @NonNull
  public final android.view.View view5;
  // variables
  @Nullable
  private BookingLaterSummaryFragment.ClickHandler mClickEvent;
  /**
   * These three fields are filled on first use and then kept, so later handler changes reuse the
   * same listener objects.
   */
  private OnClickListenerImpl mClickEventOnCompleteClickedAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mClickEventOnRedeemPointsClickAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mClickEventBackAndroidViewViewOnClickListener;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBookingSummaryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A count of 8 gives slots 0 through 7, which matches the highest slot, 7, in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.btnBack = (android.widget.Button) bindings[1];
    // The tag on each tag-located view is needed only for lookup, so it is cleared once the view
    // is held in a field.
    this.btnBack.setTag(null);
    this.buttonMarkcomplete = (android.widget.Button) bindings[3];
    this.buttonMarkcomplete.setTag(null);
    this.buttonRedeemPoints = (android.widget.Button) bindings[2];
    this.buttonRedeemPoints.setTag(null);
    this.constraintFooter = (android.support.constraint.ConstraintLayout) bindings[6];
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[7];
    this.txtTitleDashboard = (android.widget.TextView) bindings[4];
    this.view5 = (android.view.View) bindings[5];
    setRootTag(root);
    // Schedules the first binding pass, so listeners appear only after executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the initial all-ones value with the single full-invalidation bit 0x2. From
        // then on, flags hold only 0x1, 0x2 or both.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true until executeBindings resets the flags to zero.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // The single accepted id is 3, and any other id returns false. A value that is not this
      // fragment's ClickHandler throws ClassCastException at the cast.
      if (3 == variableId) {
        setClickEvent((BookingLaterSummaryFragment.ClickHandler) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setClickEvent(@Nullable BookingLaterSummaryFragment.ClickHandler ClickEvent) {
    this.mClickEvent = ClickEvent;
    synchronized(this) {
      // Bit 0x1 means the handler changed. The bit is ORed so that a pending full invalidation is
      // kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Nullable
  public BookingLaterSummaryFragment.ClickHandler getClickEvent() {
    return mClickEvent;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, because the count passed to super is 0, so this always reports no
    // change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags in one locked step means a change made during this pass sets
    // new bits and triggers a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickEventOnCompleteClickedAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickEventOnRedeemPointsClickAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickEventBackAndroidViewViewOnClickListener = null;
    BookingLaterSummaryFragment.ClickHandler clickEvent = mClickEvent;

    // Runs when either bit 0x1 or bit 0x2 is set. A null handler skips this block, so all three
    // listeners stay null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (clickEvent != null) {
          // read clickEvent::onCompleteClicked(v)
          if (mClickEventOnCompleteClickedAndroidViewViewOnClickListener == null) {
            mClickEventOnCompleteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
          }
          // setValue hands back the same instance when the handler is non-null, which points the
          // stored listener at the current handler.
          clickEventOnCompleteClickedAndroidViewViewOnClickListener = mClickEventOnCompleteClickedAndroidViewViewOnClickListener.setValue(clickEvent);
          // read clickEvent::onRedeemPointsClick(v)
          if (mClickEventOnRedeemPointsClickAndroidViewViewOnClickListener == null) {
            mClickEventOnRedeemPointsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
          }
          clickEventOnRedeemPointsClickAndroidViewViewOnClickListener = mClickEventOnRedeemPointsClickAndroidViewViewOnClickListener.setValue(clickEvent);
          // read clickEvent::back(v)
          if (mClickEventBackAndroidViewViewOnClickListener == null) {
            mClickEventBackAndroidViewViewOnClickListener = new OnClickListenerImpl2();
          }
          clickEventBackAndroidViewViewOnClickListener = mClickEventBackAndroidViewViewOnClickListener.setValue(clickEvent);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // btnBack gets the listener that calls back, buttonMarkcomplete gets onCompleteClicked, and
      // buttonRedeemPoints gets onRedeemPointsClick. Null listeners remove whatever was attached
      // before.
      this.btnBack.setOnClickListener(clickEventBackAndroidViewViewOnClickListener);
      this.buttonMarkcomplete.setOnClickListener(clickEventOnCompleteClickedAndroidViewViewOnClickListener);
      this.buttonRedeemPoints.setOnClickListener(clickEventOnRedeemPointsClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private BookingLaterSummaryFragment.ClickHandler value;
    public OnClickListenerImpl setValue(BookingLaterSummaryFragment.ClickHandler value) {
      this.value = value;
      // A null handler yields a null listener, so executeBindings never attaches a listener with
      // no target.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view to onCompleteClicked.
      this.value.onCompleteClicked(arg0); 
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private BookingLaterSummaryFragment.ClickHandler value;
    public OnClickListenerImpl1 setValue(BookingLaterSummaryFragment.ClickHandler value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view to onRedeemPointsClick.
      this.value.onRedeemPointsClick(arg0); 
    }
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private BookingLaterSummaryFragment.ClickHandler value;
    public OnClickListenerImpl2 setValue(BookingLaterSummaryFragment.ClickHandler value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view to back.
      this.value.back(arg0); 
    }
  }

  @NonNull
  public static FragmentBookingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentBookingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The layout is inflated into the optional parent, and the result is cast to this binding
    // class.
    return (FragmentBookingSummaryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.briritor.R.layout.fragment_booking_summary, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentBookingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentBookingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates detached from any parent and then checks the root tag through bind.
    return bind(inflater.inflate(com.briritor.R.layout.fragment_booking_summary, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentBookingSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentBookingSummaryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Rejects any view whose tag differs from this layout's tag string, including a null tag, by
    // throwing a RuntimeException that names the tag it found.
    if (!"layout/fragment_booking_summary_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentBookingSummaryBinding(bindingComponent, view);
  }
}
