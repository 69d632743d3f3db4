/*
 * Orders RowSizeEntry objects in mode 0 by target, or ReportLevel objects in other modes by
 * ascending index.
 */
package app.chart2;

import java.util.Comparator;

public final class ValueComparator implements Comparator {

	public final int mode;


	public ValueComparator(int mode) {
		this.mode = mode;
	}


	@Override
	public final int compare(Object o1, Object o2) {
		switch (mode) {
			case 0: {
				RowSizeEntry a = (RowSizeEntry)o1;
				RowSizeEntry b = (RowSizeEntry)o2;

				// Targets are compared only when both are numbers. For example, targets NaN and 3
				// fall back to comparing the initial values.
				if (!Double.isNaN(a.target) && !Double.isNaN(b.target)) return Double.compare(a.target, b.target);
				else return Double.compare(a.initial, b.initial);
			}
			default: {
				ReportLevel a = (ReportLevel)o1;
				ReportLevel b = (ReportLevel)o2;
				return (a.index - b.index);
			}
		}
	}


}
