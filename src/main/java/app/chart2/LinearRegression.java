/*
 * Least-squares line fitting and Pearson correlation. regress fits y = slope * x + intercept over
 * Point2 items from a start index, skips points with a NaN coordinate, and also returns the
 * correlation and the fitted points. pearsonR computes the correlation between two value positions
 * across the rows of a ChartData.
 */
package app.chart2;

import app.data.ChartData;
import app.data.DataColumn;
import java.util.ArrayList;
import java.util.List;
import render.Point2;

 final public class LinearRegression {
 
	public double intercept, slope;
	public double correlation;
	/**
	 * One point per valid input across the whole list, including those before start, at (x, slope
	 * * x + intercept).
	 */
	public List fittedPoints;

	public static LinearRegression regress(int start, ArrayList data)
	 {
		LinearRegression result;
		double xSum, ySum, xySum, x2Sum;
		double mx, my, sx, sy;
		double gradient, b;
		double varX, varY, covarXY;
		ArrayList plots;
		boolean isGood;
		double n;
		int ellipses = 0;
		int c;
		double x, y;
		Point2 t;

		xSum = 0;
		ySum = 0;
		xySum = 0;
		x2Sum = 0;

		for (c = start; c < data.size(); ++c)
		 {
			t = (Point2)data.get(c);
			x = t.x;
			y = t.y;
			isGood = !Double.isNaN(x) && !Double.isNaN(y);
			if (isGood)
			 {
				xSum += x;
				ySum += y;
				xySum += (x * y);
				x2Sum += (x * x);
			}
			else ++ellipses;
		}

		// n counts the points from start minus the NaN ones: 10 items, start 2 and 1 NaN give 7.
		// An n of 0 or 1 yields NaN or infinite results rather than an exception.
		n = data.size();
		if (start > 0) n = data.size() - start;
		n -= ellipses;
		mx = xSum / n; // the average value of x
		my = ySum / n; // the average value of y
		// Example: (1,2), (2,4), (3,6) give n 3, xSum 6, ySum 12, xySum 28 and x2Sum 14, so the
		// gradient is (84 - 72) / (42 - 36) = 2 and b = 4 - 6 * 2 / 3 = 0.
		gradient = (n * xySum - ySum * xSum) / (n * x2Sum - xSum * xSum);
		b = my - ((xSum * gradient) / n);

		varX = 0;
		varY = 0;
		covarXY = 0;

		for (c = start; c < data.size(); ++c)
		 {
			t = (Point2)data.get(c);
			x = t.x;
			y = t.y;
			isGood = !Double.isNaN(x) && !Double.isNaN(y);
			if (!isGood) continue;
			varX += Math.pow(x - mx, 2);
			varY += Math.pow(y - my, 2);
			covarXY += ((x - mx) * (y - my));
		}
		// The (n - 1) factors cancel, so the correlation is the covariance sum divided by the
		// square root of the product of both squared-deviation sums.
		varX /= (n - 1);
		varY /= (n - 1);
		sx = Math.sqrt(varX);
		sy = Math.sqrt(varY);
		sx *= sy;
		sx *= (n - 1);
		covarXY /= sx;
		
		plots = new ArrayList();
		// This loop starts at 0, not start.
		for (c = 0; c < data.size(); c++)
		{
			if (!Double.isNaN(((Point2)data.get(c)).x) && !Double.isNaN(((Point2)data.get(c)).y)) plots.add(new Point2(((Point2)data.get(c)).x, ((Point2)data.get(c)).x * gradient + b));
		}
		result = new LinearRegression();
		result.slope = gradient;
		result.intercept = b;
		result.correlation = covarXY;
		result.fittedPoints = plots;
		return result;
	} // ---- regress ----

	public static double pearsonR(ChartData data, int row, int col)
	 {
		double covarXY, varX, sx, sy;
		int trials;
		double meanX, varY, meanY;

		trials = 0;
		meanX = 0;
		meanY = 0;
		DataColumn source;
		// Same method as regress: null rows and rows with NaN at either position are skipped, and
		// trials counts the rest. Zero trials make the result NaN.
		for(int c = 0; c < data.getRowCount(); c++)
		{
			source = data.getRow(c);
			if(source == null) continue;
			double value0;
			double value1;
			value0 = source.getValueAt(row);
			value1 = source.getValueAt(col);

			boolean isGood = !Double.isNaN(value0) && !Double.isNaN(value1);
			if (!isGood) continue;

			meanX += value0;
			meanY += value1;
			trials++;
		}
		meanX /= trials;
		meanY /= trials;

		varX = 0;
		varY = 0;
		covarXY = 0;

		// compute variance
		for(int c = 0; c < data.getRowCount(); c++)
		 {
			source = data.getRow(c);
			if(source == null) continue;
			double value0;
			double value1;
			value0 = source.getValueAt(row);
			value1 = source.getValueAt(col);

			boolean isGood = !Double.isNaN(value0) && !Double.isNaN(value1);
			if (!isGood) continue;

			varX += Math.pow((value0 - meanX), 2);
			varY += Math.pow((value1 - meanY), 2);
			covarXY += ((value0 - meanX) * (value1 - meanY));
		}
		varX /= (trials - 1);
		varY /= (trials - 1);

		sx = Math.sqrt(varX);
		sy = Math.sqrt(varY);
		sx *= sy;
		sx *= (trials - 1);

		covarXY /= sx;
		return covarXY;
	} // ---- pearsonR ----
}
