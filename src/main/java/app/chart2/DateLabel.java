package app.chart2;

import java.util.Date;
import java.util.List;

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  DateLabel.java
//
//  A label at a numbered position, optionally tied to a date.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

public final class DateLabel {
    public final int position;
    public final Date date;              // if based on actual date value; null otherwise
    public final int rank;
    public List items;
    public double weight;
    public boolean isSelected;
    public final boolean isVisible;

    /**
     * A new label starts with no items, a weight of 0 and not selected.
     */
    public DateLabel(int position, Date date, int rank, boolean isVisible) {
        this.date = date;
        this.position = position;
        this.rank = rank;
        items = null;
        weight = 0;
        isSelected = false;
        this.isVisible = isVisible;
    }

    @Override
    public final String toString() {
        // Position 7 without a date prints as "7".
        if (date != null) return date.toString();
        else return "" + position;
    }
}
