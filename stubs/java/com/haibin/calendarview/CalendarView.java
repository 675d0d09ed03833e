// Stand-in for the CalendarView library (com.haibin.calendarview), not served by any registry: only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/** A month calendar view. The stand-in draws nothing; it keeps the marked days and the selected day and reports selections. */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.putAll(map);
    }

    public void clearSchemeDate() {
        schemes.clear();
    }

    /**
     * Empty here, so scrolling never changes; in the library this switches month swiping on or
     * off.
     */
    public void setMonthViewScrollable(boolean scrollable) {
    }

    public void setWeekViewScrollable(boolean scrollable) {
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Ignored here, so no year change is reported; the library calls it when the shown year
     * changes.
     */
    public void setOnYearChangeListener(OnYearChangeListener listener) {
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
    }

    /**
     * Ignored here, so no day is blocked from selection.
     */
    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
    }

    /** Today's day of the month. */
    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Selects the given day (not a user click). */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar marked = schemes.get(calendar.toString());
        if (marked != null) {
            calendar.setScheme(marked.getScheme());
            calendar.setSchemeColor(marked.getSchemeColor());
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, false);
        }
    }

    /** Selects today. */
    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        scrollToCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
