package com.briritor.utilities.views;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

/**
 * Marks one day of a MaterialCalendarView (today, in the callers) with a dot in the given
 * colour.
 */
public class DayViewDecor implements DayViewDecorator {
    private static final float DOT_RADIUS = 5F;
    private final int mColor;
    private final CalendarDay mDay;

    public DayViewDecor(int color, CalendarDay day) {
        this.mColor = color;
        this.mDay = day;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return mDay.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(DOT_RADIUS, mColor));
    }
}
