package app.chart2;

import app.data.DataColumn;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * A task of a gantt chart: the rows (factors) that share an ITEM name, when it starts and when it
 * is due, and the tasks that depend on it (children, shift 1), which start when it is due.
 */
public final class DueDate {
    public final String name;
    public Date startDate;
    public Date dueDate;
    public final ArrayList factors = new ArrayList();
    public ArrayList children;
    /** 0 for a task that depends on none, 1 for a dependent one. */
    public int shift;
    /** The start was filled in (the current time) because the data had none. */
    public boolean hasStart;

    public DueDate(String name, Date startDate, DataColumn factor) {
        this.name = name;
        this.startDate = startDate;
        this.factors.add(factor);
    }

    /**
     * The milliseconds to add to a span of days from start so that it skips the weekends it
     * crosses: two days for each Saturday and Sunday on the way.
     */
    public static long businessDayOffset(Date start, double days) {
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        long offset = 0L;
        for (double left = days; left > 0.0; ) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
                offset += 86400000L;
            } else {
                left -= 1.0;
            }
        }
        return offset;
    }

    /**
     * Starts this task when the task it depends on is due, works out its own due date from the
     * duration in its first row, and passes that on to its own dependants.
     */
    public void computeDue(Date parentDue, int durationColumn, boolean weekendsIncluded, int durationType, double hoursPerDay) {
        this.startDate = parentDue;
        double duration = ((DataColumn) this.factors.get(0)).getValueAt(durationColumn);
        if (durationType == 1) {
            duration = duration / hoursPerDay;
        }
        long offset = weekendsIncluded ? 0L : businessDayOffset(parentDue, duration);
        this.dueDate = new Date(parentDue.getTime() + (long) (86400000L * duration) + offset);
        if (this.children != null) {
            for (Object child : this.children) {
                ((DueDate) child).computeDue(this.dueDate, durationColumn, weekendsIncluded, durationType, hoursPerDay);
            }
        }
    }
}
