/*
 * Lets the user pick a day from today up to nine days ahead and a start time, then stores the
 * chosen time in Data and opens the next booking screen. With a stylist id in the arguments, slots
 * come from the server through DateTimeSlotsPresenter and onDateTimeSlotsReceived. Without one,
 * initDateWheelPicker builds quarter-hour labels locally. Either list feeds the same wheel picker.
 * onItemSelected records the wheel position, and getUTC later turns that position into a date
 * string on mSelectedDay.
 */
package com.briritor.fragments.booking;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.datetimeslot.StylistDateTimeSlotsResponse;
import com.briritor.api.model.datetimeslot.StylistTimeSlotRequest;
import com.briritor.api.model.datetimeslot.StylistTimeSlots;
import com.briritor.databinding.FragmentDateTimeSelectionBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.saved_addresses.MyAddressesFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.StringUtilities;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.DayViewDecor;
import com.briritor.utilities.wheelview.WheelPicker;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DateTimeSelectionFragment extends BaseFragment implements DateTimeSlotsContract.View, OnDateSelectedListener, WheelPicker.OnItemSelectedListener {

    private FragmentDateTimeSelectionBinding mFragmentDateTimeSelectionBinding;
    /**
     * Server slots for mSelectedDay in stylist mode; for today the list is pruned in place before
     * it reaches the wheel, so mSelectedPos indexes the pruned list.
     */
    private List<StylistTimeSlots> mStylistTimeSlotes;
    private MultipleClickHandler mMultipleClickHandler;
    private DateTimeSlotsPresenter mPresenter;
    private CalendarDay mSelectedDay;
    private String mRescheduleId;
    /**
     * Locally generated "hour:minutes" labels for the mode without a stylist; getUTC splits them
     * back on the colon.
     */
    private ArrayList<String> mTimeList;
    private String mStylistId;
    /**
     * Last wheel position reported by onItemSelected, starting at 0; getUTC resolves it against
     * whichever list belongs to the current mode.
     */
    private int mSelectedPos;
    private Handler handler = new Handler();
    /**
     * Switches the selection colour to yellow; it is posted 500 ms after initCalenderView sets the
     * colour to white, and onDestroyView cancels it so it cannot run after the view is gone.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            mFragmentDateTimeSelectionBinding.calenderView.setSelectionColor(ContextCompat.getColor(getActivity(), R.color.yellow));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        mPresenter = new DateTimeSlotsPresenter(this);
        // Both arguments are optional; a missing stylist_id leaves mStylistId null, which selects
        // local slot generation everywhere else in the fragment.
        if (getArguments() != null && getArguments().containsKey("reschedule_id")) {
            mRescheduleId = getArguments().getString("reschedule_id");
        }
        if (getArguments() != null && getArguments().containsKey("stylist_id")) {
            mStylistId = getArguments().getString("stylist_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentDateTimeSelectionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_date_time_selection, container, false);
        mFragmentDateTimeSelectionBinding.setClickHandler(new ClickHandler());
        initCalenderView();
        return mFragmentDateTimeSelectionBinding.getRoot();
    }

    private void initCalenderView() {
        final Calendar calendar = Calendar.getInstance();
        mFragmentDateTimeSelectionBinding.calenderView.setShowOtherDates(MaterialCalendarView.SHOW_OTHER_MONTHS);
        final DayViewDecor decor = new DayViewDecor(Color.GREEN, CalendarDay.from(calendar));
        mFragmentDateTimeSelectionBinding.calenderView.addDecorator(decor);
        // Today starts selected, so the first slot load below uses today's date.
        mFragmentDateTimeSelectionBinding.calenderView.setDateSelected(calendar, true);
        handler.postDelayed(runnable, 500);
        mFragmentDateTimeSelectionBinding.calenderView.setSelectionColor(Color.WHITE);
        mFragmentDateTimeSelectionBinding.calenderView.setOnDateChangedListener(this);
        mFragmentDateTimeSelectionBinding.calenderView.setArrowColor(ContextCompat.getColor(getActivity(), R.color.yellow_dark));
        final MaterialCalendarView.StateBuilder stateBuilder = mFragmentDateTimeSelectionBinding.calenderView.state().edit();
        // The minimum is set from today's calendar before that calendar is advanced by nine days
        // for the maximum, giving ten selectable days.
        stateBuilder.setMinimumDate(calendar);
        calendar.add(Calendar.DATE, 9);
        stateBuilder.setMaximumDate(calendar).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        mFragmentDateTimeSelectionBinding.textViewNoSlots.setVisibility(View.GONE);
        if (mStylistId != null) {
            mSelectedDay = mFragmentDateTimeSelectionBinding.calenderView.getSelectedDate();
            mPresenter.getStylistSlots(new StylistTimeSlotRequest(mStylistId, Data.getInstance().getmSelectedServices(),
                    Utils.getInstance().formatDate(mSelectedDay.getDate())));
            // Empties the wheel until the server response arrives and fills it.
            mFragmentDateTimeSelectionBinding.timePicker.setData(new ArrayList<>());
        } else {
            mSelectedDay = mFragmentDateTimeSelectionBinding.calenderView.getSelectedDate();
            initDateWheelPicker(mSelectedDay);
        }
    }


    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // If isNetworkAvailable returns false the selection is ignored: mSelectedDay keeps its old
        // value and the slots are not rebuilt, even in local mode, which needs no request.
        if (Utils.getInstance().isNetworkAvailable(mFragmentDateTimeSelectionBinding.btnBack)) {
            mSelectedDay = date;
            if (mStylistId != null) {
                mPresenter.getStylistSlots(new StylistTimeSlotRequest(mStylistId,
                        Data.getInstance().getmSelectedServices(), Utils.getInstance().formatDate(mSelectedDay.getDate())));
            } else
                initDateWheelPicker(mSelectedDay);
        }
    }

    private void initDateWheelPicker(CalendarDay selectedDay) {
        mTimeList = new ArrayList<>();
        int outerloop = 0, innerloop = 0;
        final Calendar calendar = Calendar.getInstance();
        // Only today's list is trimmed; any other day starts at 0 and 0 and yields all 96 labels
        // from hour 0 to 23.
        if (Utils.getInstance().isCurrentDay(getCalenderSelectedDate(selectedDay))) {
            // Today's slots start two hours from now, at the next quarter hour
            outerloop = calendar.get(Calendar.HOUR_OF_DAY) + 2;
            final int currentMinute = calendar.get(Calendar.MINUTE);
            // At 14:20, outerloop is 16 and innerloop is 2, so the first label is 16:30. At 14:50,
            // innerloop is 4, which skips hour 16 entirely, so the first label is 17:00.
            if (currentMinute == 0)
                innerloop = 0;
            else if (currentMinute <= 15)
                innerloop = 1;
            else if (currentMinute <= 30)
                innerloop = 2;
            else if (currentMinute <= 45)
                innerloop = 3;
            else if (currentMinute <= 60)
                innerloop = 4;
        }
        // From 22:00 onwards outerloop is 24 or more, the loop never runs, and the list stays
        // empty, which shows the no-slots text below.
        for (int i = outerloop; i < 24; i++) {
            // Only the first hour starts part-way; every later hour starts again at minute 0.
            if (i != outerloop)
                innerloop = 0;
            for (int j = innerloop; j < 4; j++) {
                int minutes = j * 15, hour = i;
                if (minutes == 60) {
                    minutes = 0;
                    hour++;
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringUtilities.getInstance().digitToString(hour)).append(":").
                        append(StringUtilities.getInstance().digitToString(minutes));
                mTimeList.add(stringBuilder.toString());
            }
        }
        mFragmentDateTimeSelectionBinding.timePicker.setData(mTimeList);
        if (mTimeList.size() > 0) {
            mFragmentDateTimeSelectionBinding.textViewNoSlots.setVisibility(View.GONE);
            // Moves the wheel to the first slot after a short delay instead of at once, right
            // after setData.
            mFragmentDateTimeSelectionBinding.timePicker.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFragmentDateTimeSelectionBinding.timePicker.setSelectedItemPosition(0);
                }
            }, 300);
        } else {
            mFragmentDateTimeSelectionBinding.textViewNoSlots.setVisibility(View.VISIBLE);
        }
        // Registered on every rebuild so that wheel moves keep updating mSelectedPos.
        mFragmentDateTimeSelectionBinding.timePicker.setOnItemSelectedListener(this);
    }

    /**
     * Returns midnight of the selected day in epoch milliseconds; both callers use it only to ask
     * isCurrentDay whether the selection is today.
     */
    private long getCalenderSelectedDate(CalendarDay selectedDay) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDay.getDate());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Bound to the layout through setClickHandler; its methods are the layout's click targets.
     */
    public class ClickHandler {
        public void back(View view) {
            getActivity().onBackPressed();
        }

        public void onBookingClicked(View view) {
            // Needs a single click and network access; if getUTC returns "", meaning no valid slot
            // is selected, the click does nothing.
            if (mMultipleClickHandler.singleClick() && Utils.getInstance().isNetworkAvailable(mContent)) {
                String utc = getUTC();
                if (!TextUtils.isEmpty(utc)) {
                    Data.getInstance().setSelectedTime(utc);
                    // Without a stylist the flow continues to address selection as a later
                    // booking; with a stylist it goes straight to the summary, which receives the
                    // stylist id under "parcel_key".
                    if (mStylistId == null) {
                        Fragment fragment = new MyAddressesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("book_later", true);
                        bundle.putString("reschedule_id", mRescheduleId);
                        bundle.putString("stylist_id", mStylistId);
                        fragment.setArguments(bundle);
                        addFragment(fragment, true);
                    } else {
                        final BookingLaterSummaryFragment bookingLaterSummaryFragment = new BookingLaterSummaryFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putString("parcel_key", mStylistId);
                        bookingLaterSummaryFragment.setArguments(bundle);
                        addFragment(bookingLaterSummaryFragment, true);
                    }

                }
            }
        }
    }

    /**
     * Returns the selected slot as local "yyyy-MM-dd HH:mm" on the day its slots were loaded for, for
     * example "yyyy-MM-dd 09:15". It returns "" when mSelectedPos is outside the current list.
     * Slot strings must be "H:mm" with numeric parts.
     */
    private String getUTC() {
        Date date = null;
        String[] dateTime = null;
        // Local mode reads the label list; stylist mode reads the start time of the server slot at
        // the same index.
        if (mStylistId == null && mTimeList.size() > mSelectedPos) {
            dateTime = mTimeList.get(mSelectedPos).split(":");
        } else if (mStylistId != null && mStylistTimeSlotes != null && mStylistTimeSlotes.size() > mSelectedPos) {
            dateTime = mStylistTimeSlotes.get(mSelectedPos).getStartTime().split(":");
        }
        if (dateTime != null) {
            final CalendarDay calendarDay = mSelectedDay;
            final Calendar calendar = calendarDay.getCalendar();
            final int hour = Integer.parseInt(dateTime[0]);
            final int minute = Integer.parseInt(dateTime[1]);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // Only seconds are cleared; milliseconds do not matter because the output format stops
            // at minutes.
            calendar.set(Calendar.SECOND, 0);
            date = calendar.getTime();
        }
        return formatDate(date);
    }

    /**
     * A null date yields "", which onBookingClicked treats as no selection. Otherwise the date is
     * formatted in the device's default locale and time zone.
     */
    private String formatDate(Date date) {
        String format;
        if (date == null) {
            format = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            format = sdf.format(date);
        }
        return format;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Stores only the index; the slot value is looked up when the booking is confirmed.
        mSelectedPos = position;
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // API error messages are shown inline in the no-slots text rather than in a dialog.
        mFragmentDateTimeSelectionBinding.textViewNoSlots.setVisibility(View.VISIBLE);
        mFragmentDateTimeSelectionBinding.textViewNoSlots.setText(message);
    }

    @Override
    public void hideProgressDialog() {
        hideProgress();
    }

    @Override
    public void onServerError() {
        hideProgress();
        mFragmentDateTimeSelectionBinding.textViewNoSlots.setVisibility(View.VISIBLE);
        mFragmentDateTimeSelectionBinding.textViewNoSlots.setText(getString(R.string.failed_toconnnect_server_text));
    }

    @Override
    public void onDateTimeSlotsReceived(StylistDateTimeSlotsResponse stylistDateTimeSlotsResponse) {
        mFragmentDateTimeSelectionBinding.textViewNoSlots.setVisibility(View.GONE);
        mStylistTimeSlotes = stylistDateTimeSlotsResponse.getData();
        // Today's slots are rebuilt on today's date and compared with now plus two hours. At 14:20
        // the cutoff is 16:20:00, so a 16:15 slot is removed and 16:30 kept; a slot exactly at the
        // cutoff stays. After 22:00 the cutoff falls on tomorrow, so every slot is removed.
        if (Utils.getInstance().isCurrentDay(getCalenderSelectedDate(mSelectedDay))) {
            // Drop today's slots that start less than two hours from now
            try {
                final Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR_OF_DAY, 2);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                final long currentMillis = calendar.getTimeInMillis();
                final Iterator<StylistTimeSlots> timeSlotsIterator = mStylistTimeSlotes.iterator();
                while (timeSlotsIterator.hasNext()) {
                    final StylistTimeSlots stylistTimeSlots = timeSlotsIterator.next();
                    String[] slotTime = stylistTimeSlots.getStartTime().split(":");
                    final int slotHour = Integer.parseInt(slotTime[0]);
                    final int slotMinute = Integer.parseInt(slotTime[1]);
                    final Calendar timeSlotCalendar = Calendar.getInstance();
                    timeSlotCalendar.set(Calendar.HOUR_OF_DAY, slotHour);
                    timeSlotCalendar.set(Calendar.MINUTE, slotMinute);
                    timeSlotCalendar.set(Calendar.SECOND, 0);
                    timeSlotCalendar.set(Calendar.MILLISECOND, 0);
                    final long timeSlotsMillis = timeSlotCalendar.getTimeInMillis();
                    if (currentMillis > timeSlotsMillis)
                       timeSlotsIterator.remove();
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        mFragmentDateTimeSelectionBinding.timePicker.setData(mStylistTimeSlotes);
        mFragmentDateTimeSelectionBinding.timePicker.setOnItemSelectedListener(this);
        // An empty result, including one emptied by pruning, shows the no-slots message; otherwise
        // the first slot is selected.
        if (mStylistTimeSlotes.size() == 0) {
            mFragmentDateTimeSelectionBinding.textViewNoSlots.setVisibility(View.VISIBLE);
            mFragmentDateTimeSelectionBinding.textViewNoSlots.setText(getString(R.string.no_slots_available_for_this_date));
        } else
            mFragmentDateTimeSelectionBinding.timePicker.setSelectedItemPosition(0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending colour change posted in initCalenderView.
        handler.removeCallbacks(runnable);
    }
}
