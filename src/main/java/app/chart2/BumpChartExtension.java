package app.chart2;

import app.chart3.BarSeriesLayout;
import app.chart3.ChartAxis;
import app.data.ChartData;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.ClipItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import render.Color2;
import render.Fill;
import render.BaseRenderer;
import unnamed.TextMathUtils;

/*
 * 
 * Bullet chart renderer: a value bar, a target marker and up to three background ranges.
 * 
 */
public final class BumpChartExtension  extends BarChartRenderer
{

  /**
   * Folds extra columns into regular ones, runs the base handler, then drops every column that has
   * neither a label nor values, so later steps only see real bullet parts.
   */
  @Override
  public void onDataChanged(ChartData dataModel)
  {
  	// With a single column the flag is turned off. The saved copy is marked with flagI so that a
  	// later load with several columns can turn the flag back on.
  	if(dataModel.getColumnCount()==1&&chart.options2.stacked)
  	{//a single column: remember the current options and switch the flag off
  		
  		chart.previousOptions=chart.options2.copy();//make a copy of the current options
  		chart.previousOptions.flagI=true;
  		
  		 
  		chart.options2.stacked=false;//set this to false for now
  		
  	}
  	
  	else if(dataModel.getColumnCount()>1&&!chart.options2.stacked)
  	{
  		// The flag is restored only when the saved copy was marked by the single-column branch
  		// above.
  		if(chart.previousOptions!=null&&chart.previousOptions.flagI)
    		chart.options2.stacked=true;
  		
  		
  	}
  	
    // The series limit is applied before extra columns are folded in, so the folded columns do not
    // count against it.
    dataModel=applyBottomSeries(chart.pickIndex(250,1000),dataModel);
  	  
  	if(dataModel.getColumnCount()==1&&dataModel.getExtraColumnCount() > 0)//if we have an extra grouped target column
    {
      DataColumn refColumn=dataModel.getColumn(0);
      
      //turn each extra column into a regular column, taking its cells from the reference column
      for(var i=0; i < dataModel.getExtraColumnCount(); i++)
      {
          var newColumn=dataModel.getExtraColumn(i);
          
          for(var j=0; j < dataModel.getRowCount(); j++)
          {
            var refColumnInner=dataModel.getRow(j);
            var innerCell=refColumn.getCell(j);
            var newCell=innerCell.getChild(i);
            
            newCell.displayInfo = newColumn;
            newCell.formatInfo =innerCell.formatInfo;
            
            newColumn.cells.put(j, newCell);
            
            // Extra column i goes to position i+1 in each row because position 0 holds the
            // reference column's own cell. With two extras, a row holds cells at 0, 1 and 2.
            refColumnInner.cells.put(i+1, newCell);//offset by one for the reference column
            
          }
          
          dataModel.columns.add(newColumn);
      }
      
      // The moved child cells are now reachable through their new columns, so the extra-column
      // list and each reference cell's children are dropped.
      dataModel.extraColumns=null;
      
      for(var j=0; j < dataModel.getRowCount(); j++)
        refColumn.getCell(j).children=null;//lets reset the children as well
       
      dataModel.replaceColumns(dataModel.columns,false);
      
    } 
  	
    super.onDataChanged(dataModel);
    
    //remove any empty columns
    for(var i=dataModel.getColumnCount()-1; i >=0; i--)
    {
        var column=dataModel.getColumn(i);
    	if((column.getDisplayName()==null||column.getDisplayName().length()==0)&&(!column.hasValues()))
    		dataModel.columns.remove(i);
    }
    
    if(hasDisplayLimit())
    	syncAxisRanges();
    
    if(chart.options2.hundredPercent&&chart.dataModel.hasNegativeValues())
        chart.setMessage(ChartLocalization.getLocalizedValue("WARN_NEGATIVE_NUMBERS",chart.host.locale));
    
  }
  
  /**
   * With one column the overlays are returned as they are. Otherwise untagged data is reordered by
   * index, and a tagged first column gives the first group for each tag in the order RANGE3,
   * RANGE2, RANGE1, VALUE, TARGET. Tags with no matching group are left out.
   */
  @Override
  public List getSeriesList()
  {
    if(this.host.dataModel.getColumnCount() != 1)
    {
      //see if the first column is tagged by format:
    var secondarySeries=(this.host.dataModel.getColumn(0).format!=null);
    
    var superGroup = new ArrayList();
    
    if(!secondarySeries)
    {
      // Overlays at index 2 and above go first in reverse, then 0, then 1. Five overlays come out
      // as 4, 3, 2, 0, 1.
      for(var i=this.host.overlays.size()-1; i > 1; i--)
        superGroup.add(this.host.overlays.get(i));
      
      superGroup.add(this.host.overlays.get(0));
      
      if(this.host.overlays.size() > 1)
        superGroup.add(this.host.overlays.get(1));
    }
    else
    {
      for(var label : new String[] { "RANGE3", "RANGE2", "RANGE1", "VALUE", "TARGET" })
      {
        ListHolder searchGroup = null;//the first group holding a cell with this tag
        for(var i=0; i < this.host.overlays.size(); i++)
        {
          var insideGroup = (ListHolder)this.host.overlays.get(i);
          for( var item : insideGroup.items)
          {
            var cell = ((PlotElement)item).value;
        	  if(cell==null||cell.displayInfo==null ||cell.displayInfo.format==null )
                continue;
            if(cell.displayInfo.format.equals(label))
            {
              searchGroup = insideGroup;
              break;
            }
          }
          
          if(searchGroup!=null)
            break;
        }
        
        if(searchGroup!=null)
          superGroup.add(searchGroup);
      }
    }
    
    return superGroup;
    }

  
    return this.host.overlays;
  }

  
 //to make sure we're loading in the right order
 @Override
 public List getLegendEntries()
 {
   if (chart.dataModel==null ) return null;
   var cap=new ArrayList();

   // Legend order is fixed as VALUE, TARGET, RANGE1, RANGE2, RANGE3, and slots with no column are
   // skipped. An untagged column fills a slot when its rowCount equals the slot index.
   var basicFill = findSlot("VALUE", 0, chart.dataModel .columns);
   
   if(basicFill!=null)
     cap.add(basicFill);

   var outerValue = findSlot("TARGET", 1, chart.dataModel .columns);
  
   if(outerValue!=null)
     cap.add(outerValue);
  
   var tier1Background = findSlot("RANGE1", 2, chart.dataModel .columns);
  
   if(tier1Background!=null)
     cap.add(tier1Background);
  
   var tier2Background = findSlot("RANGE2", 3, chart.dataModel .columns);
  
   if(tier2Background!=null)
     cap.add(tier2Background);
  
   var tier3Background = findSlot("RANGE3", 4, chart.dataModel .columns);
   
   if (tier3Background!=null)
     cap.add(tier3Background);
   
   return cap;
   
 }
  
  @Override
  public LegendItem createRenderer(FilterTool filter,DataColumn category)
  {
       // Only the target series gets its own legend item, of type 10. Every other series returns
       // null.
       if (category != null && matchesSlot(1, category,"TARGET"))
       {
           var item = new LegendItem(filter,
                   category,
                   new Fill(this.host.getColorForPoint(category.rowCount, category )),
           null);
           item.itemType = 10;
           return item;
       }

       return null;
   }
   
   
  @Override
  public void onAxisLabelChanged(ChartView2 axis, String label, long id,ChartAxis laxis)
  {
	  super.onAxisLabelChanged(axis,label,id,laxis);
    
    sortWithPinnedEnds( -1);//reset the sort order whenever this happens
  }
  
  /**
   * A start clip at the front is held out and put back at index 0. A start clip at the back is
   * held out and appended. labelStack is the same list as graph.children, so the removals change
   * the list being sorted. A lone start clip is taken as the start tag, which leaves the list
   * empty before the end check.
   */
  public void sortWithPinnedEnds( int filter)//sorts the clip items, keeping start clips found at either end in place
  {
  
    List labelStack = chart.children;
    
    if(labelStack.size()  > 0)
    {
      ClipItem startTag = null;
      
      if(((ClipItem)labelStack.get(0)).isStartClip())
      {
        startTag = (ClipItem)labelStack.get(0);
        labelStack.remove(0);//remove it from the list
      }
      
      ClipItem endTag = null;
      
      if(labelStack.size()  > 0 && ((ClipItem)TextMathUtils.getFromEnd(labelStack, 1)).isStartClip())//we have an end tag in the list
      {
        endTag = (ClipItem)TextMathUtils.getFromEnd(labelStack, 1);
        labelStack.remove(labelStack.size()-1);
      }
        
      Collections.sort(chart.children,new CellValueComparator(this,filter));
      
      if(startTag!=null)
        chart.children.add(0, startTag);
      
      if(endTag!=null)
         chart.children.add(endTag);
    }
	    
 }
  
  
  
  /**
   * Flipped charts keep the value bar at 3/8 of the slot height, centred; a height of 16 gives 6.
   * The target becomes a thin marker 3/4 of the height and 4 px wide (2 px when single-column or
   * compact), centred on the bar's right edge, or on its left edge for negative values. The other
   * orientation mirrors this on the width.
   */
  @Override
  public BaseRenderer adjustBarPosition(BaseRenderer r,int datum, int index, DataColumn category,
		    DataColumn series, BaseRenderer overlapRect,double computedValue)
  
  {
    //these are drawn separately from normal bars
    if(this.chart.flipped)
    {
      if(this.matchesSlot(0,series, "VALUE" ) )//the actual bar
      {
        var newHeight = r.height* 3 / 8;
        r = new BaseRenderer(r.left,r.centerY()-newHeight/2,r.width,newHeight);
      }
      else  if(this.matchesSlot(1,series,  "TARGET" ) )
      {
        var newHeight = r.height* 3 / 4;
        var newWidth = this.host.singleColumn || this.host.compactLayout ? 2 : 4;
        var leftAlign = computedValue < 0;
        
        if(leftAlign )
          r = new BaseRenderer(r.left-newWidth/2,r.centerY()-newHeight/2,newWidth,newHeight);
        else
          r=new  BaseRenderer(r.right()-newWidth/2,r.centerY()-newHeight/2,newWidth,newHeight);
                    
      }
      
      // Keeps at least one pixel so a very thin slot still draws.
      if(r.height < 1)
          r.height = 1;
    
    }
    else //always the inverse of the above
    {
      if(this.matchesSlot(0,series, "VALUE" ) )//the actual bar
      {
        var newWidth = r.width  * 3 / 8;
        r = new BaseRenderer(r.centerX()-newWidth/2,r.top,newWidth,r.height);
      }
      else   if(this.matchesSlot(1,series,  "TARGET" ) )
      {
        var newWidth = r.width * 3 / 4;
        var newHeight = this.host .singleColumn ||  this.host .compactLayout ? 2 : 4;
        var bottomAlign = computedValue < 0;
        
        if (bottomAlign )
          r = new BaseRenderer(r.centerX()-newWidth/2,r.bottom()-newHeight/2,newWidth,newHeight);
        else
          r = new BaseRenderer(r.centerX()-newWidth/2,r.top-newHeight/2 ,newWidth,newHeight);
        
        
      }
      
        if(r.width < 1)
            r.width = 1;
      
        
    }
        
    return  r;
  }
  
  
  /**
   * Selections of bar series layouts are ignored. Visible overlays are walked from last to first.
   * A group is dimmed when it is not the picked index (-1 means none picked) or when a whole
   * column is selected.
   */
  @Override
  public void dispatchSelection(int index, Object selectionItem)//clear up the selection when we need to 
  {
    
    if (selectionItem != null &&   selectionItem instanceof BarSeriesLayout) return;
    
    pushViewportSelection(!this.host.compactMode,false,false);
    
    var activeSelection = -1;  
    
    for(var i=this.host.overlays.size()-1; i >=0; i--)
    {
      var chartData= (ListHolder)this.host.overlays.get(i);
      
      if(!chartData.isCollapsible())
    	  continue;
          
          // An annotation is replaced by its source item, and the target check is skipped for that
          // group.
          if (selectionItem instanceof ShapeAnnotation)
            selectionItem = ((ShapeAnnotation)selectionItem).value.displayInfo;
          else if(((PlotElement)chartData.items.get(0)).value!=null && ((PlotElement)chartData.items.get(0)).value.displayInfo!=null && this.matchesSlot(1,((PlotElement)chartData.items.get(0)).value.displayInfo, "TARGET" ) )//we've found the active line
            activeSelection = i;
          
          var dgrouped =(i != index && index !=-1) || (selectionItem instanceof DataColumn);
          
          updateSelectedItems(chartData,dgrouped,index,selectionItem);
    }
    
    // The target group gets a second update whose dimming depends only on the picked index.
    if (this.host .dataModel.getColumnCount( ) > 1&&activeSelection !=-1)//only the active selection is relevant for the ghosts
    {
      
      var  dgrouped = (activeSelection != index && index !=-1);
      
      if (this.host .overlays.size( ) > 1)
        updateSelectedItems((ListHolder)this.host.overlays.get(activeSelection),dgrouped,index,selectionItem);
      
      
    }
    
    clearViewportSelection(false,false);
    
    sortWithPinnedEnds( index);
    
  }
  
  
  /**
   * Filtering applies only when the first column is tagged. A group whose first cell carries any
   * other tag is rejected, while groups with no items or no display info are accepted.
   */
  @Override
  public boolean acceptsGroup(ListHolder group )
  {
	    
	  var actualGroup = true;
        
        if(this.host.dataModel.getColumn(0).format!=null )
        {
            // remove non data group vectors
            if(group.items!=null && group.items.size( ) > 0 && ((PlotElement)group.items.get(0)).value!=null && ((PlotElement)group.items.get(0)).value.displayInfo!=null)
            {
                var rawLabel = ((PlotElement)group.items.get(0)).value.displayInfo.format;
                
                actualGroup = rawLabel!=null && (rawLabel.equals("RANGE3")  || rawLabel.equals("RANGE2")  || rawLabel.equals("RANGE1") || rawLabel.equals("VALUE" ) || rawLabel.equals("TARGET" ) );
               
            }
        }
        
        return actualGroup;
   }


	  /**
	   * Pads the extra options to five entries by repeating the first one. Each column then gets
	   * the color for its bullet slot, and columns that match no slot get that first color.
	   */
	  @Override
	  public void onReset()
	  {
		  
		 var userColors= chart.getExtraOptions();
		 
		 var needDefaults=5-userColors.size();
		 
		 Color2 lastColor=(Color2)userColors.get(0);
		 
		 while(needDefaults-->0)
			 userColors.add(lastColor);
		 
		 var n=0;
		 
		 for(DataColumn cat : (List<DataColumn>)chart.dataModel.columns)
		 {
		    
		    if(matchesSlot(0,cat,"VALUE"))
		    	chart.colorList.set(n, chart.colorMapper.pickColor(n, chart.getColorOrDefault("BulletActual","#73B0D7")));
		    else if(matchesSlot(1,cat,"TARGET" ) )
		        chart.colorList.set( n,chart.colorMapper.pickColor(n, chart.getColorOrDefault("BulletTarget","#B1B1B1")));
		    else if(matchesSlot(2,cat,"RANGE1"))
		    	chart.colorList.set(n, chart.colorMapper.pickColor(n, chart.getColorOrDefault("BulletRange1","#D2D2D2")));
		    else if(matchesSlot(3,cat,"RANGE2"))
		    	chart.colorList.set(n, chart.colorMapper.pickColor(n, chart.getColorOrDefault("BulletRange2","#E0E0E0")));
		    else if(matchesSlot(4,cat,"RANGE3"))
		    	chart.colorList.set(n, chart.colorMapper.pickColor(n, chart.getColorOrDefault("BulletRange3","#EDEDED")));
		 	else
		 		chart.colorList.set(n, chart.colorMapper.pickColor(n, lastColor));
		    
		    ++n;
		 }
	  }

 /**
  * A tagged column matches by tag only. An untagged column matches when its rowCount equals the
  * slot index.
  */
 public static boolean matchesSlot(int index, DataColumn category, String tag )
  {
    var slot = (category.format == null && category.rowCount  == index || category.format != null && category.format.equals(tag) );
    
    return slot;
  }

  /**
   * Returns the first matching column in list order, or null when none matches.
   */
  public static DataColumn findSlot(String slot, int index, List<DataColumn> categories)
  {
    for(var c : categories)
    {
      var matched= matchesSlot(index, c, slot );
      
      if(matched)
        return c;
    }
    
    return null;
  }



  
}
