package app.chart;

import app.map.DataUtils;

import app.data.Cell;
import app.data.DataColumn;

import dagger.MembersInjector;
import view.ChartContext;
import app.chart2.GaugeChart;
import java.util.Date;
import java.util.Map;

public abstract class ChartJsonParser  implements MembersInjector
{
	/**
	 * Returns epoch milliseconds in local time, or 0 when the string is null, does not match the
	 * expected layout for its type, or fails to parse.
	 */
	public static Long parseDate(String ds, String type, String language, Map month_names)
	{
		Long ms = 0L;
		
		if (ds == null)
			return ms;

		int length = ds.length();

		// Month values in month_names are passed straight to Date as its zero-based month, so they
		// must run 0 to 11.
		if (type != null && type.equals("CalendarMonth") && month_names != null &&  month_names.size() == 12)
		{
			int ds_length = ds.length();

			// Lengths 7 to 9 allow a 4-digit year, a dash and a short month name, such as
			// "2023-Sept".
			if (ds_length >= 7 && ds_length <= 9)
			{
				try
				{
					String sy = ds.substring(0, 4);
					String sm = ds.substring(5);
					String dash = ds.substring(4, 5);
					
					if (language != null && language.equals("zh-CN"))
					{
						// For zh-CN the month text starts right after the year, and the dash check
						// is skipped.
						sm = ds.substring(4);
					}
					else if (!dash.equals("-"))
					{
						return ms;
					}

					int y = Integer.parseInt(sy) - 1900;
					Integer m = (Integer) month_names.get(sm.toLowerCase());
					
					if (m == null)
						m = (Integer) month_names.get(sm.substring(0, 3).toLowerCase());
					
					if (m != null)
					{
						Date date = new Date(y, m, 1);
						ms = date.getTime();
					}
				}
				catch (Exception e)
				{
					;
				}
			}
		}
		else if (type != null && type.equals("CalendarQuarter"))
		{
			int ds_length = ds.length();
			String quarter_separator = "Q";
			
			if (language != null && language.equals("fr-FR"))
				quarter_separator = "T";
			
			try
			{
				if (language != null && language.equals("zh-CN"))
				{
					if (ds_length == 8)
					{
						String sy = ds.substring(0, 4);
						String sq = ds.substring(5, 6);
						String separator = ds.substring(4, 5);
						
						if (separator.equals("\u5e74"))
						{
							int y = Integer.parseInt(sy) - 1900;
							int q = Integer.parseInt(sq);
								
							if (q <= 4 && q >= 1)
							{
								// The quarter maps to its first month, so "2023-Q3" gives month (3
								// - 1) * 3 = 6, which is July 1st.
								Date date = new Date(y, (q - 1) * 3, 1);
								ms = date.getTime();
							}
						}
					}
				}
				else
				{
					if (ds_length == 7)
					{
						String sy = ds.substring(0, 4);
						String sq = ds.substring(6, 7);
						String separator = ds.substring(4, 6);
						
						if (separator.equals("-" + quarter_separator))
						{
							int y = Integer.parseInt(sy) - 1900;
							int q = Integer.parseInt(sq);
								
							if (q <= 4 && q >= 1)
							{
								Date date = new Date(y, (q - 1) * 3, 1);
								ms = date.getTime();
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				;
			}
		}
		else if (type != null && type.equals("Year"))
		{
			ms = parseYear(ds);
		}
		else if (length == 10 || length == 16 || length == 19 || length == 23 || length == 24)
		{
			try
			{
				String sy = ds.substring(0, 4);
				String sm = ds.substring(5, 7);
				String sd = ds.substring(8, 10);
				String dash1 = ds.substring(4, 5);
				String dash2 = ds.substring(7, 8);
				
				if (dash1.equals("-") && dash2.equals("-"))
				{
					int y = Integer.parseInt(sy) - 1900;
					int m = Integer.parseInt(sm) - 1;
					int d = Integer.parseInt(sd);
					
					// y is the year minus 1900, so any year after 2100 returns 0.
					if (y > 200 || m > 12 || d > 31 || m < 0 || d < 1)
						return ms;
					
			
					int h = 0;
					int min = 0;
					int sec = 0;
					int ms1 = 0;
					
					if (ds.length() == 16 || ds.length() == 19 || ds.length() == 23 || ds.length() == 24)
					{
						
						String sh = ds.substring(11, 13);
						String smin = ds.substring(14, 16);
						String ssec = "00";
						
						if (ds.length() >= 19)
							ssec = ds.substring(17, 19);
							
						h = Integer.parseInt(sh);
						min = Integer.parseInt(smin);
						sec = Integer.parseInt(ssec);
						
						if (ds.length() >= 23)
						{
						    String sms = ds.substring(20, 23);
						    
						    ms1 = Integer.parseInt(sms);
						}
					}
				
					Date date = new Date(y, m, d, h, min, sec);
				
					ms = date.getTime();
					
					// Date has no millisecond argument, so the milliseconds are added afterwards.
					if (ms1 != 0)
					    ms += ms1;
					
					// January 1st 1970 maps to zero, so give it a non-zero marker value
					if (ms == 0 && y == 70 && m == 0 && d == 1)
					    ms = 123456789L;
				}
			}
			catch (Exception e)
			{
				;
			}
		}
		
		return ms;
	}


	public static String getChange(ChartContext context, boolean percent)
	{
		double first_value = context.dataModel.columnAt(0).lastCell().getComputedValue();
		double last_value = (context.dataModel.columnAt(1) != null) ? context.dataModel.columnAt(1).lastCell().getComputedValue() : 0;
		// The last cell of the second column is passed first, and 0 is used when there is no
		// second column.
		String change = formatChange(last_value, first_value, percent, context, false);
		
		return change;
	}
	
	// Encodes a label holding a 4-digit year and a 1-2 digit week as year * 1000 + week
	public static int parseYearWeek(String label)
	{
		int c = 0;
		
		// "2023-W05" gives a 4-digit run for the year and a 2-digit run for the week: 2023 * 1000
		// + 5 = 2023005. Runs of 3 or more than 4 digits are dropped, and later runs overwrite
		// earlier ones.
		if (label != null && label.length() > 5)
		{
			StringBuilder nas = new StringBuilder(4);
			
			int digit_run = 0;
			String week = null;
			String year = null;
			
			for (int i = 0; i < label.length(); i++)
			{
				char c1 = label.charAt(i);
				
				if (c1 >= '0' && c1 <= '9')
				{
					digit_run++;
					nas.append(c1);
				}
				else if (digit_run > 0)
				{
					if (digit_run > 0 && digit_run <= 2)
						week = nas.toString();
					else if (digit_run == 4)
						year = nas.toString();
					
					nas.setLength(0);
					digit_run = 0;
				}
			}
			
			if (nas.length() > 0)
			{
				if (digit_run > 0 && digit_run <= 2)
					week = nas.toString();
				else if (digit_run == 4)
					year = nas.toString();
			}
			
			int y = DataUtils.parseIntOr(year, 0);
			
			c = y * 1000 + DataUtils.parseIntOr(week, 0);
		}
		
		return c;
	}
	
	public static double computeDifference(boolean percent, DataColumn column, boolean is_trend)
	{
		double start_v = 0;
		double end_v = 0;
		double diff_v = 0;
		
		Cell cell = column.firstCell();
		
		if (cell != null)
			start_v = cell.getComputedValue();
		
		cell = column.lastCell();
		
		if (cell != null)
			end_v = cell.getComputedValue();
		
		if (is_trend)
		{	
			// In trend mode the last value is compared with the one before it, or with the first
			// value when there is no previous cell.
			cell = column.penultimateCell();
			
			if (cell != null)
				start_v = cell.getComputedValue();
		}
		
		diff_v = end_v - start_v;
		double pc_diff = GaugeChart.computePercent(start_v, end_v);
		
		// With a zero start the percentage is reported as 0, and the difference is simply end_v.
		if (start_v == 0)
		{
			if (percent)
				return 0;
			else
				return end_v;
		}
		else if (percent)
		{
			// here now with a percent, can just return that
			return pc_diff;
		}
		
		return diff_v;
	}
		
	public static Long parseYear(String s)
	{
		Long ms = 0L;
		
		try
		{
			int y = Integer.parseInt(s) - 1900;
			Date d = new Date(y, 0, 1);

			ms = d.getTime();
		}
		catch (Exception e)
		{
			// ignore			
		}
		
		return ms;
	}
}
