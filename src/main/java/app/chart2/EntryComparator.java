/*
 * Orders two kinds of objects, chosen by mode. Mode 0 sorts DateRange2 entries so full-day entries
 * come before timed ones. Any other mode sorts SeriesBucket instances by item count, largest
 * first.
 */
package app.chart2;

import java.util.Comparator;

public final class EntryComparator implements Comparator {

	public final int mode;
	public final CalendarView2 owner;


	public EntryComparator(CalendarView2 owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}


	@Override
	public final int compare(Object o1, Object o2) {
		switch (mode) {
			case 0: {
				DateRange2 a = (DateRange2)o1;
				DateRange2 b = (DateRange2)o2;

				long aLength = a.endTime - a.startTime;
				long bLength = b.endTime - b.startTime;
				int result = 0;

				// full day entries should always be first, regardless of length
				if (a.isFullDay() && b.isFullDay()) {
					// Of two full-day entries the longer one sorts first, and equal lengths go on
					// to the tie-break below.
					result = -1;
					if (aLength < bLength) result = 1;
					else if (aLength == bLength) {
						result = 0;
						// sort alphabetically
						if (aLength == owner.timestamp) {
							String aDescription = (a.tooltip != null)? a.tooltip : "";
							String bDescription = (b.tooltip != null)? b.tooltip : "";
							result = aDescription.compareTo(bDescription);
							if (result == 0) result = a.label.compareTo(b.label);
						}
					}
				}
				else if (!a.isFullDay()) {
					// A timed entry sorts after a full-day one. Two timed entries sort by start
					// time, and equal starts put the longer one first.
					if (b.isFullDay()) result = 1;
					else if (a.startTime != b.startTime) result = (a.startTime < b.startTime)? -1 : 1;
					else {
						// put the larger entries first
						if (aLength > bLength) result = -1;
						else if (aLength < bLength) result = 1;
					}
				}
				else result = -1;

				return result;
			}

			default: {
				SeriesBucket left = (SeriesBucket)o1;
				SeriesBucket right = (SeriesBucket)o2;
				int result = 0;

				// The bucket with more items sorts first, and equal sizes return 0.
				if (left.items.size() > right.items.size()) result = -1;
				else if (left.items.size() < right.items.size()) result = 1;

				return result;
			}
		}
	}


}
