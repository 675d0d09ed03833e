/*
 * Decides whether the current local clock time falls inside any of a list of daily time windows,
 * and also checks the weekday when the cycle is "WEEK". isPopInRange walks the ranges and passes
 * each one to isCurrentTimeInRange. That method parses "HH:mm" strings and compares them to the
 * minute.
 */
package com.sensorsdata.sf.core.entity;

import com.sensorsdata.sf.core.utils.SFLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NaturalRepeatCycle {
    public String repeatCycle;
    public List<TimeRange> timeRanges;

    public NaturalRepeatCycle(String repeatCycle, List<TimeRange> timeRanges) {
        this.repeatCycle = repeatCycle;
        this.timeRanges = timeRanges;
    }

    public static class TimeRange {
        public String startTime;
        public String endTime;
        public Integer day; //1-7

        public TimeRange(String startTime, String endTime, Integer day) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.day = day;
        }

        @Override
        public String toString() {
            return "TimeRange{" +
                    "startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", day=" + day +
                    '}';
        }
    }

    /**
     * 判断当前时间是否在设置的时间范围内
     * WEEK：每周，配置了时间范围和星期几
     *
     * @return true 表示在范围内，false 表示不在范围内
     */
    public boolean isPopInRange() {
        // With no ranges configured there is no time restriction, so the result is true at any
        // time.
        if (timeRanges == null || timeRanges.isEmpty()) {
            return true;
        }

        for (TimeRange item : timeRanges) {
            if (isCurrentTimeInRange(item)) {
                return true;
            }
        }

        return false;
    }

    private boolean isCurrentTimeInRange(TimeRange item) {
        try {
            if ("WEEK".equals(repeatCycle)) {
                // The day is only checked for "WEEK" cycles. A null day throws on unboxing here,
                // and the catch below turns that into false for this range.
                if (getCurrentDayOfWeek() != item.day) {
                    return false;
                }
            }

            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String currentTimeStr = format.format(new Date());
            // Formatting and then parsing again strips the date and the seconds, so all three
            // values fall on the same day and compare by hour and minute only.
            Date currentTime = format.parse(currentTimeStr);
            Date startTime = format.parse(item.startTime);
            Date endTime = format.parse(item.endTime);
            if (currentTime == null || startTime == null || endTime == null) return false;

            // When start is later than end, the window wraps past midnight. For 22:00–06:00, both
            // 23:30 (after start) and 05:00 (before end) match, while 12:00 matches neither and
            // gives false.
            if (startTime.after(endTime)) { //跨天
                return currentTime.equals(startTime) || currentTime.equals(endTime) || currentTime.after(startTime) || currentTime.before(endTime);
            } else {
                // Both ends are inclusive: with 09:00–18:00, both 09:00 and 18:00 match.
                return currentTime.equals(startTime) || currentTime.equals(endTime) || (currentTime.after(startTime) && currentTime.before(endTime));
            }
        } catch (Exception e) {
            // Start or end strings that cannot be parsed end up here, and the range counts as not
            // matching.
            SFLog.printStackTrace(e);
        }

        return false;
    }

    /**
     * 解析当前星期几
     *
     * @return 当前星期几 1-7（周日为 1，周六为 7）
     */
    private int getCurrentDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public String toString() {
        return "NaturalRepeatCycle{" +
                "repeatCycle='" + repeatCycle + '\'' +
                ", timeRanges=" + timeRanges +
                '}';
    }
}
