package app.chart2;

import app.canvas.CanvasSink;
import app.data.Cell;
import app.data.ChartData;
import app.data.Condition2;
import app.data.DataColumn;
import app.data.Range;
import app.data.RuleEvaluator;
import app.map.ChartStrings;
import map.ParamChecks;
import app.map.FormatOptions;
import app.map.HtmlLinkParser;
import app.map.TextEllipsizer;
import app.map.TextLine;
import app.chart.ChartJsonParser;
import render.Color2;
import render.DrawItem;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ReportCell
{
   public long parsedValue;
   public Cell dataCell;
   public double percentValue;
   public double numericValue;
   public Color2 rangeKind;
   public Color2 kind;
   public String text;
   public String heading;
   public String label;
   public ReportLevel column;
   public ReportLevel row;
   public int flag;
   public int alignment;
   /** TextLabel's vertical code: 0 top, 1 centre, 2 bottom. */
   public int verticalAlignment;
   public boolean wrapped;
   public ArrayList rowValues;
   public ArrayList columnValues;
   public Integer styleIndex;
   public double measuredWidth;
   public TextSize measuredSize;
   public DrawItem shape;
   public ArrayList shapes;
   public TextSize size;
   public TextLine layout;
   public String overrideText;
   public String linkJson;
   public String prefix;
   public double leftInset;
   public double rightInset;

   public final void addShape(DrawItem item)
	{
	   if (this.shapes == null)
			this.shapes = new ArrayList();

		this.shapes.add(item);
	}
   
   public final void addKey(String format, String key, ArrayList results)
	{
      if (format != null && format.length() > 0)
      {
         results.add(key);
                               
	      if (format.equals("ROW"))
	      {
	         if (this.rowValues == null)
	            this.rowValues = new ArrayList();
	            
	         this.rowValues.add(key); 
	      }
	      else
            if (format.equals("COLUMN"))
	         {
	            if (this.columnValues == null)
	               this.columnValues = new ArrayList();
	            
	            this.columnValues.add(key);
	         }
      }                  
	}
	
	public final void buildLink(String url, String target, String value)
	{
	   if (url != null && url.length() > 0)
	   {
	      StringBuilder b = new StringBuilder();
	      
	      b.append("{\"link\": {\"url\":\"");
	      b.append(ChartStrings.escapeJson(url));
	      b.append("\"");
	            
	      if (target != null && target.length() > 0)
	      {
	         b.append(",\"target\":\"");
	         b.append(target);
	         b.append("\"");
	      }
	      
	      if (value != null && value.length() > 0)
	      {
	         b.append(",\"value\":\"");
	         b.append(ChartStrings.escapeJson(value));
	         b.append("\"");
	      }
	            
	      b.append("}}");
	            
	      this.linkJson = b.toString();
	   }
	}

	public final void applyState(Color2 priorityKind, Color2 propertyKind, PivotTable report)
	{
	   boolean include = true;

	   if (this.row != null && this.column != null)
	   {
	      include = report.applySubtotalColorsToColHeaders || !this.row.header || !this.column.isSubtotal;

	      if (!report.applySubtotalColorsToRowHeaders && this.column.header && this.row.isSubtotal)
	         include = false;

	      if (!report.applyTotalColorsToColHeaders && this.row.header && this.column.isTotal)
   	      include = false;

	      if (!report.applyTotalColorsToRowHeaders && this.column.header && this.row.isTotal)
	      	      include = false;
	   }

		if (include)
		{
		   if (priorityKind != null)
		   {
		      this.rangeKind = priorityKind;
		      
		      if (propertyKind == null)
   		      if (!ParamChecks.isDarkColor(priorityKind))
			         setKind(Color2.WHITE);
			      else
			         setKind(report.cellStyleOverride);
		   }
		      
			if (propertyKind != null)
			   setKind(propertyKind);
		}
	}

	public final void applyResult(RuleEvaluator rule, PivotTable report)
	{
        boolean include = true;

		if (this.row != null && this.column != null)
		{
		   if (this.row.header && this.column.header)
		      include = false;
		}

		if (include)
		{
		   applyState(rule.ref, rule.target, report);
			   
			if (rule.offset != 0)
			   this.styleIndex = rule.offset;
		}
	}

	public final void applyColorRanges()
	{
	   ReportLevel level = this.column;

	   if (level != null && level.colorStops != null)
	   {
	      double value = getNumericValue();
	      Color2 color = null;
	      int i = 0;

	      for (; i < level.colorStops.size(); i++)
	      {
	         Range range = (Range)level.colorStops.get(i);

	         if (value >= range.min && value <= range.max)
	         {
	            color = (Color2)level.colorScale.get(i);
	            break;
	         }
	      }

	      // no matching range: values below the minimum take the first color
	      if (i >= level.colorStops.size() && value < level.rangeMin)
	         color = (Color2)level.colorScale.get(0);

	      this.rangeKind = color;

	      if (color != null)
	      {
	         if (ParamChecks.isDarkColor(color))
	            this.kind = Color2.BLACK;
	         else
	            this.kind = Color2.WHITE;
	      }
	   }
	}

	public ReportCell()
	{
	}

	public ReportCell(String text)
	{
		this.numericValue = Double.NaN;
		this.percentValue = Double.NaN;
		this.alignment = 11;
		this.text = ChartStrings.normalizeLineBreaks(text);
		this.parsedValue = ChartJsonParser.parseDate(text, "STRING", null, null);
	}

	public ReportCell(Cell cell, String timeLabel)
	{
		this.numericValue = Double.NaN;
		this.percentValue = Double.NaN;
		this.alignment = 11;
		this.dataCell = cell;

		if (cell != null)
		{
			if (cell.longValue != 0L)
			{
			    this.numericValue = Double.NaN;
				this.text = ChartStrings.normalizeLineBreaks(cell.text);

				if (this.text.contains("T") || this.text.contains(":"))
				{
					this.text = this.text.replaceAll("T", " ");

					if (timeLabel != null)
						this.text = this.text + " " + timeLabel;
				}
			}
			else
			if (!"\u0001".equals(cell.text) && cell.text != null && Double.isNaN(cell.getComputedValue()))
				this.text = ChartStrings.normalizeLineBreaks(this.dataCell.text);
		}
	}

	public ReportCell(ReportCell other)
	{
		this.numericValue = Double.NaN;
		this.percentValue = Double.NaN;
		this.alignment = 11;

		if (other != null)
		{
			this.dataCell = other.dataCell;
			this.kind = other.kind;
			this.rangeKind = other.rangeKind;
			this.flag = other.flag;
			this.alignment = other.alignment;
			this.wrapped = other.wrapped;
			this.linkJson = other.linkJson;
		}
	}

	public final void parseMarkup(PivotTable report)
	{
	   String markup = this.text;
		      
	   if (markup == null || markup.length() == 0)
	      if (this.dataCell != null)
	         markup = this.dataCell.text;
	            
	   if (markup != null && markup.contains("<"))
	   {
	      HtmlLinkParser linkParser = new HtmlLinkParser(markup);
	            
	      linkParser.parseLinks();
	            
	      if (linkParser.hasLink && this.linkJson == null)
	      {
	         this.text = linkParser.html;
	         this.kind = report.linkColor;
	               
	         buildLink(linkParser.resolvedHref, linkParser.targetName, this.text);
	      }
	            
	      if (linkParser.remoteImage)
	      {
	         this.heading = linkParser.resolvedSrc;
	         this.size = new TextSize(report.maxRows, report.maxRows);
	      }
	      else
	         if (linkParser.changed)
	            this.text = linkParser.html;
	   }
	}

	public final void releaseShapes()
	{
	   if (this.shapes != null && this.shapes.size() > 0)
	   {
	      for (DrawItem shape : (ArrayList<DrawItem>)this.shapes)
	         shape.reset();
	      
	      this.shapes.clear();
	      this.shapes = null;
	   }
	}

	public final String formatCell(Cell cell, PivotTable report)
	{
		String result = null;
		
		if (cell != null)
		{
		   if (cell.displayInfo == null)
    				return result;
    				
        	String text = cell.text;
        	String name = cell.getHeaderInfo();
       	DataColumn fieldInfo = cell.displayInfo;

       	if (fieldInfo != null && fieldInfo.getStyleName() != null && fieldInfo.getStyleName().length() > 0)
       		name = fieldInfo.getStyleName();
				
			DataColumn column = fieldInfo;

		   if (report != null)
			{
		      DataColumn info = cell.displayInfo;
			   String value = this.column.aggregateFunction;
			   ChartData model = report.dataModel;

			   if (info != null && model != null)
			      column = model.findColumnByFieldAndValue(info.name, value);
			   else
					column = info;
			}

			Condition2 filter = new Condition2(column, name, "IN");

			if (column != null && column.dataType != null && ParamChecks.isNumericType(column.dataType.toUpperCase()))
				filter.operator = "EQUALS";

			if (report != null)
			{
			   ChartData model = report.dataModel;
			   
			   if (model != null)
			   {
				   filter.tag = model.filterGroup;
				   filter.flagged = model.timeSeries;
			   }
			}

			ArrayList values = new ArrayList();
			values.add(text);

			filter.values = values;
			result = ChartStrings.filterJson(filter, true);
		}

		return result;
	}

	public final String buildLabel()
	{
	   if (this.label == null)
	   {
	      if (this.prefix != null && this.prefix.length() > 0)
	         this.label = this.prefix + " " + resolveText();
	      else
	         this.label = resolveText();
	   }

		return this.label;
	}

	public final String buildLinkText(PivotTable report)
	{
		if (this.linkJson == null)
		{
		   if (this.row != null && this.row.isTotal)
		      return null;

		   if (this.column != null && this.column.isTotal)
		      return null;

    			parseMarkup(report);

    			if (this.linkJson != null)
    			   return this.linkJson;

		   ArrayList items = new ArrayList();

			if (report.hasPeriodData() && this.dataCell != null)
	      {
	         Cell child = this.dataCell.getChild(0);

	         if (child != null)
	         {
	            String value = child.text;
	            String field = this.dataCell.getInfoMessage();

	            String temp = report.filterString(field, value, this.dataCell.formatInfo, "IN", true);
	            items.add(temp);
	         }

	         if (items.size() > 0)
	            this.rowValues = new ArrayList(items);
	      }
			else
			{
				if (this.row != null && this.row.header && this.column != null)
				{
	    			this.column.collectFilters(this.row.index, items);

	    			if (items.size() > 0)
	    				this.columnValues = new ArrayList(items);
				}
				else
					if (this.column != null && report.isRootRow(this.column))
					{
						if (this.row != null)
						{
					   this.row.collectFilters(this.column.index, items);

							if (items.size() > 0)
							   this.rowValues = new ArrayList(items);
						}
					}
			}

			if (items.size() > 0)
			{
				this.linkJson = ChartStrings.filtersJson(items);
			}
			else
			{
				if (this.dataCell != null)
				{
				   DataColumn fieldInfo = this.dataCell.formatInfo;

						if (fieldInfo != null && this.row != null)
						{
							if (report instanceof PivotTable2)
							{
								Map cells = fieldInfo.cells;
								items = new ArrayList();

								ArrayList rv = this.rowValues;

								if (rv != null)
								   rv.clear();

			   				rv = this.columnValues;

			   				if (rv != null)
			   				   rv.clear();

                		   if (cells != null && cells.size() > 0)
                		   {
                              for (int i = 0; i < cells.size(); i++)
                    				{
                      		      Cell c = (Cell)cells.get(i);

                    					if (c != null)
                    					{
                    					   String format = c.displayInfo.format;

                      					if (report.isGroupable(c))
                      					{
                      					   if (format != null)
                      					   {
                      					      if (!format.toUpperCase().equals("ANNOTATION_DATE"))
                      					         this.addKey(format, this.formatCell(c, report), items);
                      					   }
                      					   else
                      					   {                                        
                        	    				  if (this.row.isTotal || this.row.isSubtotal)
                                            this.addKey(report.getColumnLabel(c), this.formatCell(c, report), items);

                           					   if (this.column.isTotal || this.column.isSubtotal)
                                            this.addKey(report.getColumnLabel(c), this.formatCell(c, report), items);
                      					   }                        		
                      					}
                    					}
                    				}
	                		   }

    							if (items.size() > 0)
    								this.linkJson = ChartStrings.filtersJson(items);
    							else
    								this.linkJson = null;
							}
							else
							{
								String selection = formatCell(this.dataCell, report);

   							if (selection != null)
   							    this.linkJson = ChartStrings.combineFilters(selection, null);
							}
						}
				}
			}
				
			return this.linkJson;
    			
		}
		else
			return this.linkJson;
	}

	public final String getDisplayText()
	{
		return this.overrideText != null ? this.overrideText : (this.dataCell != null && this.dataCell.text != null ? this.dataCell.text : (this.text != null ? this.text : ""));
	}

	public final String grandTotalKey()
	{
		return this.column != null ? "grandTotal:" + this.column.key + ":" + this.column.aggregateFunction : "";
	}

	public final double measureWidth(CanvasSink canvas, PivotTable report)
	{
		if (this.measuredWidth == 0D)
		{
			TextStyle2 style = report.createLabelStyle(this.styleIndex, isDynamic(), this);

			String text = buildLabel().trim();

			if (text != null && text.length() > 0)
			{
				List words;

				if (text.contains(" "))
					words = Arrays.asList(text.split(" "));
				else
				{
					ArrayList single = new ArrayList();
					single.add(text);
					words = single;
				}

				// measure the largest word
	            for (String s : (List<String>)words)
			   {
					if (s != null)
					{
						TextSize size = canvas.measureText(s, style);
						
						if (size.width > this.measuredWidth)
							this.measuredWidth = size.width;
					}
				}
					
				if (this.measuredWidth > 150D) // widest word is capped
					this.measuredWidth = 150D;
			}
				
			this.leftInset = report.cellWidth(this);
			this.rightInset = report.cellPadding(this);
		}

		return this.measuredWidth + this.leftInset + this.rightInset + report.getDoubleRowHeight();
	}

	public final double getNumericValue()
	{
		if (!Double.isNaN(this.numericValue))
		   return numericValue;

			if (this.dataCell != null && !Double.isNaN(this.dataCell.getComputedValue()))
	         return this.dataCell.getComputedValue();
	      else
				return 0D;         
	}

	public final String formatValue()
	{
		if (!Double.isNaN(this.percentValue) && this.column != null)
		{
		   if (this.column.table instanceof SwappableGrid && ((SwappableGrid)this.column.table).swapped)
		   {
    			if (this.row != null && this.row.formatOverrides != null && this.row.formatOverrides.get("tableColumn_dataCalculation") != null
    			    && ((String)this.row.formatOverrides.get("tableColumn_dataCalculation")).contains("PERC_"))
    			{
    			   FormatOptions format = this.row.getFormat();					
    			   boolean current = format.hasPercentDecimals;
    			   format.hasPercentDecimals = true;
    			   String label = format.formatWithPercent(this.percentValue, true);
    			   format.hasPercentDecimals = current;

    			   return label;
    			}

    			return this.row.formatValue(this.percentValue);
		   }

		   if (this.column.formatOverrides != null && this.column.formatOverrides.get("tableColumn_dataCalculation") != null
		       && ((String)this.column.formatOverrides.get("tableColumn_dataCalculation")).contains("PERC_"))
			{
			   FormatOptions format = this.column.getFormat();					
			   boolean current = format.hasPercentDecimals;
			   format.hasPercentDecimals = true;
			   String label = format.formatWithPercent(this.percentValue, true);
			   format.hasPercentDecimals = current;				
			   return label;
			}

		   return this.column.formatValue(this.percentValue);
		}

		if (this.numericValue == this.numericValue && this.column != null)
			return this.column.formatValue(this.numericValue);

		return null;
	}

	public final double getRawNumber()
	{
		if (this.numericValue == this.numericValue)
			return this.numericValue;
		else
		{
			if (this.dataCell != null && this.dataCell.getComputedValue() == this.dataCell.getComputedValue())
				return this.dataCell.getComputedValue();
			else
				return Double.NaN;
		}
	}

	public final Double getBoxedValue()
	{
		if (this.numericValue == this.numericValue)
			return this.numericValue;
		else
		{
			if (this.dataCell != null && this.dataCell.getComputedValue() == this.dataCell.getComputedValue())
				return this.dataCell.getComputedValue();
			else
				return null;
		}
	}

	public final String getBaseText()
	{
		return this.text != null ? this.text : (this.dataCell != null && this.dataCell.text != null ? this.dataCell.text : "");
	}

	public final String resolveText()
	{
		if (this.text == null || this.text.length() == 0 || this.overrideText == null)
		{
   		String value = formatValue();		
   		
   		if (value == null || "STRING".equals(this.column.dataType))
   		   value = getBaseText();
   		   
			return value;
		}
		else
			return this.text;
	}

	public final boolean isDynamic()
	{
	   return this.row != null && this.column != null ? (this.column.header && (this.row.isTotal || (this.row.isSubtotal && this.text != null && !this.text.equals(this.overrideText)))) || 
	                                                    (this.row.header && (this.column.isTotal || (this.column.isSubtotal && this.text != null && !this.text.equals(this.overrideText)))) : false;
	}

	public final void setKind(Color2 color)
	{
	   if (this.kind == null || !this.kind.sameAs(Color2.ORANGE))
			this.kind = color;
	}

	public final void setText(String value)
	{
		this.text = value;

  	   if (value != null && value.length() > 0)
			this.numericValue = Double.NaN;
	}
	
	public final void ensureText()
	{
		if (this.text == null)
		{
  	    	   String value = formatValue();		
  	    	   
			if (value == null || this.column == null)
			{
			   if (this.dataCell != null && this.dataCell.getComputedValue() == this.dataCell.getComputedValue() && this.column != null && !"STRING".equals(this.column.dataType) && this.dataCell.longValue == 0L)
				{
			      if ("LONG".equals(this.column.dataType) && this.dataCell.text != null)
			      {
			         Long value2 = ParamChecks.parseLongOrZero(this.dataCell.text);

			         if (value2 == 0L && this.dataCell.text.contains("."))
			            value2 = Math.round(ParamChecks.parseLenientDouble(this.dataCell.text));
			            
			         this.text = this.column.formatLong(value2);
			      }				
			      else
			         this.text = this.column.formatValue(this.dataCell.getComputedValue());
				}
				else
				{
					if (this.text == null)
						this.text = this.dataCell == null || this.dataCell.text == null ? "" : this.dataCell.text;
				}	
			}
			else
			   this.text = value;
		}
	}

	public final TextSize measureSize(CanvasSink canvas, PivotTable report)
	{
		if (this.size == null)
		{
			if (this.row != null && !this.row.hidden && !this.column.hidden)
			{
				if (report.allowHtmlLinksAndImages)
				{
					parseMarkup(report);

					if (this.size != null)
						return this.size;
				}

    				String text = buildLabel();
    				
    				if (text != null)
    				{
        				text = text.trim();
          
        				if (this.measuredSize == null)
        				   this.measuredSize = canvas.measureText(text, report.createLabelStyle(this.styleIndex, isDynamic(), this));
        
        				this.size = new TextSize(0D, 0D);
        				this.size.width = this.measuredSize.width;
        				this.size.height = this.measuredSize.height;
        				this.leftInset = report.cellWidth(this);
    	                    this.rightInset = report.cellPadding(this);
					           
    	               if (this.leftInset > 0 || this.rightInset > 0)
    	                  this.size.width = this.size.width + this.leftInset + this.rightInset;
					           
        				if (this.layout != null)
    					           {
    	                     this.layout.clear();
        					      this.layout = null;
    					           }
                        
        				double width = this.column.maxWidth;
        				final boolean line = text.contains("\n");
              
    				if (!Double.isNaN(width) && this.size.width >  width || line)
    				{
						if (!this.wrapped && !line)
    						{
                           width = width - this.leftInset - this.rightInset;

                           String label = this.label;
                           TextStyle2 style = report.createLabelStyle(this.styleIndex, isDynamic(), this);

	                        TextEllipsizer ellipsizer = new TextEllipsizer();
	                        ellipsizer.text = label;
	                        ellipsizer.maxWidth = width;
	                        ellipsizer.paint = style;

	                        if (label != null && label.length() != 0)
	                        {
	                           ellipsizer.measured = canvas.measureText(label, style);

	                           if (ellipsizer.measured.width > width)
	                           {
	                              ellipsizer.truncated = label;

	                              int last = label.length() - 1;

	                              if (last > 2)
	                                 ellipsizer.fitText(1, last, canvas);
	                           }
	                        }
	                        else
	                           ellipsizer.measured = new TextSize(0D, 0D);

	                        this.size = ellipsizer.measured;
	                        this.label = ellipsizer.truncated;
    						}
    						else
    						{
						   		if (Double.isNaN(width) && report.viewport != null && report.viewport.width > 1000D)
						   				width = report.viewport.width;

						   		if (Double.isNaN(width))
						   				width = 1000D;

    				     		TextStyle2 style = report.createLabelStyle(this.styleIndex, isDynamic(), this);
    				     		width = width - this.leftInset - this.rightInset;
                  
                           int lines = (int)(this.size.height + 0.5d);
                  
                           this.layout = ChartStrings.wrapLines(canvas, text, style, width, report.getDefaultPageSize() * lines, report.getDefaultPageSize());
					            this.size = this.layout.size;
    						}
						      
    	               if (this.leftInset > 0 || this.rightInset > 0)
    	                  this.size.width = this.size.width + this.leftInset + this.rightInset;
     				}
    				}
    				else
    				   this.size = new TextSize(0D, 0D);
			}
		}

		return this.size;
	}
}
