/*
 * Binds the booking-details layout to a Java object: it finds the layout's views once, keeps them
 * in fields, and connects the back, cancel and reschedule buttons to a click handler. A caller
 * gets an instance from inflate or bind, then calls setClickEvent. The setter sets a dirty bit and
 * asks for a rebind; executeBindings later reads and clears the bits and attaches or removes the
 * button listeners. Three small listener classes are created on first need and reused, and each
 * one forwards a click to one handler method. The dirty-flag field is shared by the setters and
 * executeBindings, and it is read and written only under the instance lock.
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
import com.briritor.fragments.bookingdetails.MyBookingDetailsFragment;

public class FragmentBookingDetailsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id that has no binding expression to its slot in the array that mapBindings
    // returns. Slots 0 to 3 hold the root and the three buttons, which are found by tag instead,
    // so these ids start at 4. For example, R.id.recyclerview goes to slot 8, and the constructor
    // casts slot 8 to the recyclerview field.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.constraintTop, 4);
    sViewsWithIds.put(R.id.txt_title_dashboard, 5);
    sViewsWithIds.put(R.id.view5, 6);
    sViewsWithIds.put(R.id.swiperefreshlayout, 7);
    sViewsWithIds.put(R.id.recyclerview, 8);
    sViewsWithIds.put(R.id.containerFooter, 9);
    sViewsWithIds.put(R.id.text_paymentdate, 10);
  }
  // views
  @NonNull
  public final android.widget.Button btnBack;
  @NonNull
  public final android.widget.Button buttonCancel;
  @NonNull
  public final android.widget.Button buttonReschedule;
  @NonNull
  public final android.support.constraint.ConstraintLayout constraintTop;
  @NonNull
  public final android.support.constraint.ConstraintLayout containerFooter;
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerview;
  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swiperefreshlayout;
  @NonNull
  public final android.widget.TextView textPaymentdate;
  @NonNull
  public final android.widget.TextView txtTitleDashboard;
  @NonNull
  public final android.view.View view5;
  // variables
  @Nullable
  private MyBookingDetailsFragment.ClickHandler mClickEvent;
  /**
   * These listener instances survive across rebinds, so a new handler only changes the target they
   * wrap and allocates no new listeners.
   */
  private OnClickListenerImpl mClickEventBackAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mClickEventCancelBookingAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mClickEventRescheduleAndroidViewViewOnClickListener;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBookingDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A size of 11 covers slots 0 through 10, and 10 is the highest slot used in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.btnBack = (android.widget.Button) bindings[1];
    // Only the views found by tag (the root and the buttons) have their tag cleared once the field
    // holds them.
    this.btnBack.setTag(null);
    this.buttonCancel = (android.widget.Button) bindings[3];
    this.buttonCancel.setTag(null);
    this.buttonReschedule = (android.widget.Button) bindings[2];
    this.buttonReschedule.setTag(null);
    this.constraintTop = (android.support.constraint.ConstraintLayout) bindings[4];
    this.containerFooter = (android.support.constraint.ConstraintLayout) bindings[9];
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[8];
    this.swiperefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[7];
    this.textPaymentdate = (android.widget.TextView) bindings[10];
    this.txtTitleDashboard = (android.widget.TextView) bindings[5];
    this.view5 = (android.view.View) bindings[6];
    // Stores this binding on the root view. invalidateAll then schedules the first
    // executeBindings, which applies whatever handler is set by the time it runs.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the flags rather than ORing them. 0x2 is the full-invalidation bit, and the
        // assignment also drops the all-ones starting value, so afterwards the only bits that can
        // be set are 0x1 and 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A nonzero value means some change has not yet been applied by executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 3 is handled. Any other id returns false, which tells the caller that
      // this layout has no such variable. A value of the wrong type makes the cast throw
      // ClassCastException.
      if (3 == variableId) {
        setClickEvent((MyBookingDetailsFragment.ClickHandler) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setClickEvent(@Nullable MyBookingDetailsFragment.ClickHandler ClickEvent) {
    this.mClickEvent = ClickEvent;
    synchronized(this) {
      // Bit 0x1 marks a handler change, and executeBindings tests it together with 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Nullable
  public MyBookingDetailsFragment.ClickHandler getClickEvent() {
    return mClickEvent;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observed fields are registered and there
    // is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset under the lock. If a setter runs during the binding pass, it
    // sets fresh bits that cause another pass, so the change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickEventBackAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickEventCancelBookingAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickEventRescheduleAndroidViewViewOnClickListener = null;
    MyBookingDetailsFragment.ClickHandler clickEvent = mClickEvent;

    // Mask 0x3 matches either a handler change (0x1) or a full invalidation (0x2). When the
    // handler is null, the three locals stay null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (clickEvent != null) {
          // read clickEvent::back(v)
          if (mClickEventBackAndroidViewViewOnClickListener == null) {
            mClickEventBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
          }
          // For a non-null handler, setValue returns the listener itself, so the reused instance
          // now forwards clicks to the current handler.
          clickEventBackAndroidViewViewOnClickListener = mClickEventBackAndroidViewViewOnClickListener.setValue(clickEvent);
          // read clickEvent::cancelBooking(v)
          if (mClickEventCancelBookingAndroidViewViewOnClickListener == null) {
            mClickEventCancelBookingAndroidViewViewOnClickListener = new OnClickListenerImpl1();
          }
          clickEventCancelBookingAndroidViewViewOnClickListener = mClickEventCancelBookingAndroidViewViewOnClickListener.setValue(clickEvent);
          // read clickEvent::reschedule(v)
          if (mClickEventRescheduleAndroidViewViewOnClickListener == null) {
            mClickEventRescheduleAndroidViewViewOnClickListener = new OnClickListenerImpl2();
          }
          clickEventRescheduleAndroidViewViewOnClickListener = mClickEventRescheduleAndroidViewViewOnClickListener.setValue(clickEvent);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // When the handler is null, all three listeners passed here are null, which removes any
      // earlier click listener from each button.
      this.btnBack.setOnClickListener(clickEventBackAndroidViewViewOnClickListener);
      this.buttonCancel.setOnClickListener(clickEventCancelBookingAndroidViewViewOnClickListener);
      this.buttonReschedule.setOnClickListener(clickEventRescheduleAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private MyBookingDetailsFragment.ClickHandler value;
    /**
     * Returns null for a null handler, so executeBindings installs no listener and onClick is
     * never reached with a null target through this path.
     */
    public OnClickListenerImpl setValue(MyBookingDetailsFragment.ClickHandler value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the click to the handler's back method with the clicked view.
      this.value.back(arg0); 
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private MyBookingDetailsFragment.ClickHandler value;
    public OnClickListenerImpl1 setValue(MyBookingDetailsFragment.ClickHandler value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the click to cancelBooking, in the same pattern as the back listener.
      this.value.cancelBooking(arg0); 
    }
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private MyBookingDetailsFragment.ClickHandler value;
    public OnClickListenerImpl2 setValue(MyBookingDetailsFragment.ClickHandler value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the click to reschedule, in the same pattern as the other two listeners.
      this.value.reschedule(arg0); 
    }
  }

  @NonNull
  public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The parent supplies layout params, and the view is added
    // to the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and builds the binding. The cast holds because this
    // layout resource is the one this class binds.
    return (FragmentBookingDetailsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.briritor.R.layout.fragment_booking_details, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root gets no layout params from a parent, and then checks
    // the view through bind.
    return bind(inflater.inflate(com.briritor.R.layout.fragment_booking_details, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentBookingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentBookingDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root's tag must equal this layout's tag string. A view from another layout, or one whose
    // tag has been cleared, fails here with a RuntimeException.
    if (!"layout/fragment_booking_details_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentBookingDetailsBinding(bindingComponent, view);
  }
}
