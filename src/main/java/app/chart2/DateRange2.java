package app.chart2;

import app.data.DataColumn;
import render.BaseRenderer;

public final class DateRange2 {
    public String label, subtitle, colour, tooltip;
    public BaseRenderer bounds;
    public double value;
    public long startTime, endTime;
    public DataColumn owner;

    public DateRange2() {}

    /**
     * True when the range covers at least one day. A span of exactly 23 hours
     * also counts when start and end share the same hour and minute.
     */
    public static boolean isFullDayRange(long startTime, long endTime) {
        // Non-positive times mean unset, and unset ranges never count.
        if (endTime <= 0 || startTime <= 0) return false;
        long diff = endTime - startTime;
        // 86400000 ms is 24 hours.
        if (diff >= 86400000L) return true;
        // A 23-hour span whose ends share the same local clock time, as across a daylight-saving
        // change, counts as a full day.
        if (diff == 82800000L) {
            java.util.Date s = new java.util.Date(startTime);
            java.util.Date e = new java.util.Date(endTime);
            return s.getHours() == e.getHours() && s.getMinutes() == e.getMinutes();
        }
        return false;
    }

    public final boolean isFullDay() {
        return isFullDayRange(startTime, endTime);
    }

    /**
     * True when startTime/endTime span more than one day.
     */
    public final boolean spansMultipleDays() {
        if (endTime <= 0 || startTime <= 0) return false;
        // Strictly more than 24 hours, so an exact 24-hour day is full but not multi-day.
        return endTime - startTime > 86400000L;
    }

    @Override
    public final String toString() {
        String s;
        if (endTime > 0 && startTime > 0) {
            java.util.Date sd = new java.util.Date(startTime), ed = new java.util.Date(endTime);
            // Dates print in Date's default format and local time zone.
            s = label + ": " + sd + " - " + ed;
        } else if (startTime > 0) {
            s = label + ": " + new java.util.Date(startTime);
        } else {
            s = label;
        }
        return s;
    }
}
