/*
 * Draws a rank (bump) chart on top of a line renderer by overwriting each visible cell's
 * computedValue with a negative rank: in every row the sorted cells get -1, -2, -3 and so on, so
 * first place sits highest on the value scale. onDataChanged does the ranking, applies the
 * max_items limit and sizes symbols and label offsets, while render reads the color and label
 * options after the superclass has run. Cells past the limit get a value below the scale minimum,
 * and tryDraw skips them. Series that never make the limit are marked grouped and kept in
 * highlighted, which getLegendEntries then leaves out.
 */
package app.chart2;

import app.chart3.BarValueLabels;
import app.chart3.NumericAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.canvas.CanvasSink;
import map.ParamChecks;
import app.map.FormatOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import render.Color2;
import render.RTreeNode;

public final class BumpRankExtension extends LineChartRenderer
{
	
	/**
	 * Read by getLineColor; render sets it from color_lines_by_direction only when that option is
	 * present.
	 */
	public boolean colorByDirection;
	/**
	 * render takes defaults from PositiveColor, NoDataMedium and NegativeColor, then replaces them
	 * with up_line_color, flat_line_color and down_line_color when those are given.
	 */
	public Color2 upColor,flatColor,negativeColor;
	/**
	 * Set together with symbolSizePx in onDataChanged: 1 for small, 19 for large, and 18 for
	 * medium or when there is no option. It is 9 in compact mode, but only when the option is
	 * given.
	 */
	public int symbolSizeLevel;
	public Color2 symbolFillColor;
	public double symbolSizePx;
	/**
	 * When null, tryDraw picks each label's color from its element's color instead.
	 */
	public Color2 dataLabelColor;

  /**
   * Number of ranks kept, where 0 means no limit. It is only set from max_items when that parses
   * above 0 and below the visible column count, for example 3 with 6 series.
   */
  public int maxItems;
    
  /**
   * Set when bump_items_displayed ends with "start"; then only the series ranked within maxItems
   * in the first visible row stay visible.
   */
  public boolean showStart;
  
  /**
   * Same as showStart but uses the last visible row; because the checks are else-if, an option
   * ending in "start" never sets this.
   */
  public boolean showEnd;
  
  
  public boolean	fillSymbols=true;
  
  //colors a line by whether its first value is below, above or equal to its last value
  @Override
  public Color2 getLineColor(int index, DataColumn series)
  {
    // Compares the first and last cells' computed values: 2 then 5 gives upColor, 5 then 2 gives
    // negativeColor, and equal values give flatColor. When coloring is off, or either end is
    // missing or NaN, the result is null.
    if(this.colorByDirection)
    {
      this.host.dataModel.getColumnCount();
      
      var firstCell = series.firstCell();
      
      double endValue = Double.NaN;
      
      double startValue = firstCell != null ? firstCell.getComputedValue() : Double.NaN;
      
      var lastCell = series.lastCell();
      
      if(lastCell != null)
        endValue = lastCell.getComputedValue();
      
      if(!Double.isNaN(startValue) && !Double.isNaN(endValue))
      {
        if(startValue < endValue)
          return this.upColor;
        
        if(startValue > endValue)
          return this.negativeColor;
        
        return this.flatColor;
      }
    }
    
    return null;
  }
  
  @Override
  public boolean isStacked()
  {
    return false;
  }


  @Override
  public List getLegendEntries()
  {
    if(chart.dataModel==null)
    	return null;
	
    
    // Once any series is in highlighted, the legend lists only the columns not in it, in column
    // order; otherwise the superclass decides.
    if(highlighted.size( ) > 0)
    {
      
      var series = new ArrayList();
    
      for(var i=0; i < chart.dataModel.columns.size(); i++)
      {
          var category = chart.dataModel.columns.get(i);
          
          if(highlighted.get(category)==null)//not referenced
            series.add(category);
      }

      return series;
    }
    else return super.getLegendEntries();
  }
  
  @Override
  public boolean isRowVisible(int n)
  {
	  // The result depends only on fillSymbols, which render clears when bump_fill_symbols is a
	  // false string.
	  if(!fillSymbols)
		  return false;
	  
	  return true;
  }
  
  @Override
  public boolean tryDraw(BarLayout box, CanvasSink context,RTreeNode container,PlotElement current,Object extra)
  {
      // Cells ranked past the limit hold -(maxItems+2), for example -5 for a limit of 3. That
      // value fails the >= -3 test, so true is returned before any drawing. A NaN value also fails
      // the test.
      if(this.maxItems !=0 &&  !(current.value.computedValue  >= -(this.maxItems)))//filter the data
                return true;
    
      if(this.dataLabelColor!=null)
    	  box.style.color=this.dataLabelColor;
      else
      {
	      //determine text color based on the superclass
	      var passColor=current.bounds.color;
	      
	      // With no configured label color, each label takes the mapper's contrast color for its
	      // element's color. That color is set on the object returned by box.style.copy(), which
	      // then becomes the box's style.
	      passColor=chart.colorMapper.contrastFor(passColor);
	      
	      //now create a new text style
	      var newStyle = box.style.copy();
	      
	      newStyle.color=passColor;
	      
	      box.style=newStyle;
      }
      
      return super.tryDraw(box , context, container, current, extra);
  }


  public int getSymbolOffset(int filter)
  {
	  // 9 in compact mode, otherwise 17.
	  return this.host.compactMode  ? 9 : 17;
  }  
  
  /**
   * Used as a set of series, each column mapped to true. A series found here has not ranked within
   * maxItems, and the end of onDataChanged marks it grouped.
   */
  public HashMap highlighted=new HashMap();

  
  @Override
  public String getSummary()
	 {
	    // The same %_RANK token appears in the hover text set in onDataChanged.
	    return "%_RANK";
	 }
  
  /**
   * The row's cells of the visible series in rank order: the smallest value first, or the largest
   * first when larger values rank higher. Missing and NaN cells are left out.
   */
  public ArrayList sortedVisibleSeries(DataColumn row, boolean largerFirst)
  {
        ChartData data = this.host.dataModel;
        ArrayList cells = new ArrayList();
        for (DataColumn series = data.firstVisibleColumn(); series != null; series = data.nextVisibleColumn(series))
        {
            Cell cell = data.getCell(row.rowCount, series.rowCount);
            if (cell != null && !Double.isNaN(cell.getComputedValue()))
                cells.add(cell);
        }
        // List.sort is stable, so cells with equal values keep visible-column order. For example,
        // values 4, 9, 1 sort to 1, 4, 9, or to 9, 4, 1 when largerFirst.
        cells.sort((a, b) -> largerFirst
                ? Double.compare(((Cell) b).getComputedValue(), ((Cell) a).getComputedValue())
                : Double.compare(((Cell) a).getComputedValue(), ((Cell) b).getComputedValue()));
        return cells;
  }

  /**
   * Marks every column grouped and highlighted, then unmarks the series of the first maxItems
   * cells in the row's rank order; the flag is passed on as largerFirst. With maxItems 2 and cells
   * 9, 4, 1 ranked larger first, only the series holding 9 and 4 stay visible.
   */
  public void hideExtraSeries(DataColumn row,boolean ignoreTiesOnRank )
  {
        //the row here is the last or first row, whose items are not visible depending on the sort order
        var labelStack = sortedVisibleSeries(row, ignoreTiesOnRank );
        
        for(DataColumn category : (List<DataColumn>) this.host .dataModel .columns)
        {
            category.grouped=true;
            this.highlighted.put(category,true);
        }
        
        for (var i=0; i < labelStack.size(); i++)
        {
          var top = (Cell) labelStack.get(i);
          
          if(top!=null && i < this.maxItems)
          {
            var series = top.displayInfo;//which series is this part of?
            
            if(series!=null)
            {
                series.grouped=false;
                
                this.highlighted.remove(series);
                
            }
          }
        }
    }
  

    @Override
    public void render()//initialize our data
    {
        // Text using %_VALUE is switched to %_ORIG_VALUE, the same token the hover text set in
        // onDataChanged uses next to %_RANK.
        this.host .replaceTextPlaceholder("%_VALUE", "%_ORIG_VALUE");
        
        //configure the labels 
        var labels = ((BarValueLabels)this.chart .getItemByTypeIndex(4, 0));
     
        // Default sides put the value labels on side 2 and the primary axis on side 0;
        // label_scale_position "left" swaps them below.
        if(labels !=null )
        	labels.side=2;

        //now flip the first labels
        var scale = this. chart .getPrimaryItem();
        
        if(scale != null)
        	scale.side=0;
        
        // The superclass render runs before the color fields below are assigned.
        super.render();
        
    
        this.upColor = this.host.getColorOrDefault("PositiveColor","#559E38");
        this.negativeColor =this.host.getColorOrDefault("NegativeColor","#C92E25");
        // These direction-coloring defaults are used as they are unless the matching line-color
        // options are present.
        this.flatColor = this.host.getColorOrDefault("NoDataMedium","#888888");
        
        if (this.host.getOption("datalabel_font_color") !=null)
        {
            // "default" in any casing leaves dataLabelColor null, so tryDraw falls back to
            // contrast colors.
            var labelColor = this.host.getOption("datalabel_font_color").toLowerCase();//deal with default as special case
            
            if (!labelColor.equalsIgnoreCase("default"))
               this.dataLabelColor = this.host.colorMapper.parseColor(labelColor,false);
        }
        
        if (ParamChecks.isTrueString( this.host.getOption("hide_labels")))
            if (labels !=null   &&  !labels.hidden)
                labels.hidden = true;
        
        if (this.host .getOption("label_scale_position")!=null && this.host.getOption("label_scale_position" ).equalsIgnoreCase("left"))
        {
            //turn the axis 
        	if(scale != null)
        		scale.side=2;
        	if(labels != null)
        		labels.side=0;
        }
        
       if (ParamChecks.isTrueString( this.host .getOption("hide_rank")))
            this.chart .getPrimaryItem ().hidden=true;
       
       if (ParamChecks.isFalseString( this.host .getOption("bump_fill_symbols")))
    	   this.fillSymbols=false;
       
       if (this.host .getOption("bump_symbol_fill_color")!=null)
    	   	this.symbolFillColor = this.host.colorMapper.parseColor(this.host .getOption("bump_symbol_fill_color" ),false);
       
       // A label position of 0 is turned into 3.
       if(this.host .dataLabels != null  && this.host .dataLabels.labelPosition == 0)
    	  this.host .dataLabels.labelPosition = 3;
        
        //check our overrides for lines
        if(this.host .getOption("color_lines_by_direction")!=null)
        {
            // The three override colors are read only inside this branch, so they have no effect
            // when color_lines_by_direction is absent.
            this.colorByDirection =  ParamChecks.isTrueString( this.host.getOption("color_lines_by_direction"));
            
            if ( this.host .getOption("up_line_color")!=null)
                this.upColor = this.host .colorMapper.parseColor( this.host .getOption("up_line_color"),false);
            
            if(this.host .getOption("flat_line_color")!=null)
                this.flatColor = this.host.colorMapper.parseColor(this.host .getOption("flat_line_color"),false);
            
            if(this.host .getOption("down_line_color")!=null)
                this.negativeColor =this.host .colorMapper.parseColor(this.host .getOption("down_line_color"),false);
        }
   }
    

  @Override
  public void onDataChanged(ChartData dataModel)
  {
        // This is the larger_rank_higher option, passed on as largerFirst: when true, the largest
        // value gets rank -1.
        var ignoreTiesOnRank = ParamChecks.isTrueString(chart.getOption("larger_rank_higher"));
    
    	// The ranking below runs after the superclass has handled the new data.
    	super.onDataChanged(dataModel);        
        
        if (this.host .getOption("max_items")!=null)
        {
            var maxrank = ParamChecks.parseIntOr(this.host .getOption("max_items"), 0);
            
            // A limit that would keep every visible series is ignored, for example 6 with 6
            // series.
            if(maxrank  > 0 && maxrank < dataModel.visibleColumnCount)
                this.maxItems = maxrank;
        }
        
        // Without host bounds the scale factor is 1.0, so symbol pixel sizes are used unscaled.
        var scale = (this.host .bounds  !=null ? PathElement.scaleFactor(this.host.bounds .height) : 1.0);//the graph may not be initialized yet
        
        
        // The option accepts small and large; any other text means medium. Compact mode then
        // forces level 9 and 10 px, but only inside this branch.
        if (this.host .getOption("bump_symbol_size")!=null)
        {
        	var size=this.host.getOption("bump_symbol_size").toLowerCase();
			
			if(size.equals("small"))
			{
				symbolSizeLevel=1;
				symbolSizePx=8;
			}
			else
				  if(size.equals("large"))
					{
						symbolSizeLevel=19;
						symbolSizePx=20;
					}
					else//medium default
					{
						symbolSizeLevel=18;
						symbolSizePx=15;
					}
			
			if(this.host.compactMode)//small for compact
			{
				symbolSizeLevel=9;
				symbolSizePx=10;
			}
			
        }
        else
        {//the default size
    		symbolSizeLevel=18;
			symbolSizePx=15;
        }
        
        // When series_filter is "none" and a rank limit is in force, the option is removed from
        // the host options.
        if (!this.host.host.isNoneSelected()   &&  this.host  .getOption("series_filter")!=null && this.host.getOption("series_filter").toLowerCase().equals("none") )
        {
            if(this.maxItems  > 0)
                this.host.options .remove("series_filter");//we've already defined the top
        }
      
        // check for grouping
        if(this.host .getOption("bump_items_displayed")!=null)
        {
        
            var labels = this.host .getOption("bump_items_displayed");
            
            // Only the ending of the text is checked, so both "show start" and "start" select the
            // first row.
            if (labels .toLowerCase().endsWith("start"))
                this.showStart = true;
            else if (labels.toLowerCase() .endsWith("end"))
                this. showEnd = true;
            else this.showStart = this. showEnd =  false;
        }
        
        
        
        if (this.showStart  &&  this.maxItems  > 0)
            this.hideExtraSeries(dataModel.firstVisibleRow(), ignoreTiesOnRank);
        else if(this.showEnd  &&  this.maxItems  > 0)
            this.hideExtraSeries(dataModel.lastVisibleRow(),ignoreTiesOnRank);
        
         
        // True when hideExtraSeries has already filled highlighted from a start or end row; the
        // per-row loop then leaves highlighted unchanged.
        var rowChosen = (this.showStart || this.showEnd) && this.maxItems > 0;
        // Unless a start or end row chose the series above, every series is marked here and
        // unmarked once it ranks within the limit in any row.
        // Series still marked at the end are grouped.
        if(!rowChosen)
            for( var category : dataModel.columns)
                this.highlighted.put(category,true);
            
                     
        // Each row's cells get -1, -2, ... in rank order. With maxItems 3, ranks -1 to -3 are
        // kept, and the fourth and later cells get -5, which is below the scale minimum of -4 set
        // at the end.
        for( var row: dataModel.rows)//rank the series within each row
        {
                        
            var labelStack = sortedVisibleSeries((DataColumn)row, ignoreTiesOnRank);
            
            var index = -1;
            
            for(Cell item: (ArrayList<Cell>)labelStack )
            {
            // index holds the rank about to be assigned, so with a limit of 3, index -4 is the
            // first one filtered.
            if(this.maxItems  > 0 && index < -this.maxItems)//filtered by rank 
                item.computedValue = -(this.maxItems+2); //just using this to filter the non visible
             else
             {
                item.computedValue = index;
                
                if(!rowChosen && this.highlighted.get(item.displayInfo) !=null)
                {
                  this.highlighted. remove(item.displayInfo);
                  item.displayInfo.grouped = false;
                }
             }
                
                index-=1; 
            }
        }
             
        // Series still in highlighted never ranked within the limit: in the chosen row, or in any
        // row when no row was chosen.
        for( var category : this.highlighted.keySet())
          ((DataColumn)category).grouped=true;

        // Example: small symbols give 8 px times scale 1.0, which is 8 and is raised to the floor
        // of 15; large symbols at 20 px stay 20.
        var symbolSize = (int)(this.symbolSizePx * scale);
        
        if (symbolSize  < 15)
        	symbolSize = 15;
        
        //now set the label offsets (label position bounds)
    	var scaleItem =  this.chart.getPrimaryItem(); 
        
        if(scaleItem != null)
        {
        // The axis label offset and the value label offset below are both set to symbolSize.
        scaleItem.labelOffset=symbolSize;
        
        ((NumericAxis)scaleItem).numberFormat=(new FormatOptions());

        scaleItem. dirty = true;
        }
    
        // now pad the ends of the scale
        var position = this.chart.getPrimaryItem();
        
        // Both scale ends are padded by half the unscaled symbol size, truncated: 15 px gives 7.
        if( position !=null)
            position.minEnd = position.minStart =((int)(this.symbolSizePx / 2));
    
    //Y-sub-labels
         var subLabels = ((BarValueLabels)this.chart .getItemByTypeIndex(4, 0));
         
            if(subLabels!=null)
            {
            	subLabels.labelOffset= symbolSize;
                // label_scale_display is passed straight to setLabelMode.
                if(this.host .getOption("label_scale_display")!=null)
                    subLabels. setLabelMode(this.host .getOption("label_scale_display") ); 
                
            }
      
            this.host.hoverText= "Rank %_RANK : %_ORIG_VALUE";
            
           // The scale bottom sits one below the lowest kept rank: a limit of 3 gives "-4", and no
           // limit with 6 visible series gives "-7".
           if(this.maxItems > 0)
               this.host.putOptionValue("value_scale_min_y", ""+-(this.maxItems+1) );
           else
               this.host.putOptionValue("value_scale_min_y", ""+( -(dataModel .visibleColumnCount ) -1 ));
  
    }


  }
