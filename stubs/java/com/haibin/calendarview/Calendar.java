// Stand-in for the CalendarView library (com.haibin.calendarview), not served by any registry: only the members this app calls.
package com.haibin.calendarview;

import java.io.Serializable;

/** One day of the calendar, with an optional scheme (mark text and colour). */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    public int getSchemeColor() { return schemeColor; }

    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    public String getScheme() { return scheme; }

    public void setScheme(String scheme) { this.scheme = scheme; }

    /** True when this day is today. */
    public boolean isCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** yyyyMMdd, the key of the scheme map. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
