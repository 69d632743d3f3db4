/*
 * Builds a tree of nodes whose children sit in a LinkedHashMap in insertion order; a node with a
 * cell acts as a leaf, and a node without one is a group. The recursive methods walk the children
 * depth first. collectCells gathers leaf cells, and seriesList and getPoints gather each leaf's
 * displayInfo or formatInfo without duplicates, in first-seen order. total sums leaf values, and
 * addChildBounds emits a clip item for each group below this node.
 */
package app.chart2;

import app.data.Cell;
import app.map.ClipItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import render.DrawItem;
import render.BaseRenderer;
import render.StrokeStyle;

public final class SeriesNode
{
    public int depth;

    
    public Cell cell;
    
    public String key;
    
    public Double sum;
    
    public BaseRenderer bounds;
    
    public BaseRenderer shapeBounds;

    public LinkedHashMap children;
    
    /**
     * Only this constructor creates the children map; the no-argument constructor leaves it null,
     * which the recursive methods cannot walk.
     */
    public SeriesNode(String key,double sum,Cell cell)
    {
    	this.children=new LinkedHashMap();
    	this.key=key;
    	this.sum=sum;
    	this.cell=cell;
    	
    }
    
    /**
     * The map is used as a set, each cell keyed to itself. Only descendants' cells are added,
     * never this node's own cell.
     */
    public void collectCells(HashMap dataCells)
    {
      for( var item : (Collection<SeriesNode>) this.children.values())
      {
        if(item.cell!=null)
          dataCells.put(item.cell,item.cell);
        else
          item.collectCells(dataCells);
      }
     }
    
    
    public ArrayList seriesList( )
    {
      var list = new ArrayList();
      
      if( this.cell!=null)
      {
        if (!list.contains( this.cell.displayInfo))
          list.add(this.cell.displayInfo);
      }
      else
      {
        for(var item : (Collection<SeriesNode>) this.children.values())
        {
          if(item.cell !=null)
          {
            if(!list.contains(item.cell.displayInfo))
              list.add(item.cell.displayInfo);
          }
          else
             for( var c : item.seriesList() )
              if(!list.contains(c))
                 list.add(c);
        }
      }
      
      return list;
    }
    
    
    
    public Cell firstCell() //descends through the first child until a cell is found
    {
      if ( this.cell!=null)
        return this.cell;
      
      Iterator keys = this.children.keySet().iterator();
      
      // An empty children map gives null.
      var first = keys.hasNext() ? (SeriesNode)this.children.get(keys.next()) : null;
      
      return first != null ? first.firstCell() : null;
    }
    
    
    public void addChildBounds(StrokeStyle style,ArrayList holder)
    {
       for(var key : (Collection<SeriesNode>) children.values() )
     {
         // Each group child is added before its own group descendants, so the holder fills in
         // pre-order, and every clip item wraps the child's shapeBounds with the given style.
         if(key.cell==null)//always a group
         {
           //push item along with bounds:
             holder.add(new ClipItem(new DrawItem(key .shapeBounds,null,style)));
             key.addChildBounds(style,holder);
         }
           
       }
    }
    
    public ArrayList getPoints()
    {
      var list = new ArrayList();
      
      if(this.cell!=null )
      {
        if (!list.contains(this.cell.formatInfo))
          list.add(this.cell.formatInfo);
      }
      else
      {
        for(var item : (Collection<SeriesNode>) this. children.values() )
        {
            if(item.cell!=null)
            {
              if(!list.contains(item.cell.formatInfo))
                 list.add(item.cell.formatInfo);
            }
            else
              for(var c : item.getPoints() )
                if(!list.contains(c))
                   list.add(c);
        }
      }
      
      return list;
    }
    
    
    /**
     * Only children are summed, so a leaf's own cell is not counted and a leaf totals 0. NaN leaf
     * values are skipped: children holding 2, NaN and a group totalling 3 give 5.
     */
    public double total()
    {
      var total = 0.0;
      
      for(var key : (Collection<SeriesNode>) this.children.values()  )
      {
          var c=key.cell;
          
          if(c!=null)
          {
              if( Double.isNaN(c.getComputedValue()))
                continue;
            
            total+=c.getComputedValue();
          }
          else
            total+=key.total();
      }
      
      return total;
    }


    public SeriesNode()
    {
    }
}
