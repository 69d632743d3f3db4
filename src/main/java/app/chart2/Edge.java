/*
 * Links a source LevelNode to a target LevelNode and carries the values used to sort and draw the
 * link: angles at both ends, tension, kind, circular flag and hop count. shrinkLabel, dimLabel and
 * enlargeLabel recolour the single connector shape by alpha. extraInfoText builds a label from the
 * edge's series cells, and toString summarises the edge.
 */
package app.chart2;

import app.data.Cell;
import app.data.DataColumn;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import java.util.ArrayList;
import java.util.Iterator;
import render.DrawItem;
import render.Path2;
import render.BaseRenderer;

public final class Edge
{
	public Path2 labelStyle;
	public int order;
	public LevelNode from;
	public LevelNode to;
	public String tag;
	public double weight;
	public int kind;
	public double tension;
	public boolean circular;
	public String label;
	public int rank;
	public double startAngle;
	public double endAngle;
	public LabelBounds style;
	public int lineIndex;
	public ClipItem connector;

	public DataColumn series;

	public BaseRenderer fromBox;
	public BaseRenderer toBox;

	/**
	 * Defaults are order 0, tension 0.01 and circular true; the edge is appended to from.inLinks
	 * and to.outLinks, so building one twice for the same nodes adds it twice.
	 */
	public Edge(LevelNode from, LevelNode to)
	{
		this.order = 0;
		this.tension = 0.01;
		this.circular = true;
		this.from = from;
		this.to = to;
		from.inLinks.add(this);
		to.outLinks.add(this);
	}

	/**
	 * Sets fill and stroke alpha to 30, each only when connector exists, holds exactly one shape
	 * and that shape has the part; with zero or several shapes nothing changes.
	 */
	public final void shrinkLabel()
	{
		ClipItem fillClip = this.connector;
		if (fillClip != null)
		{
			ArrayList shapes = fillClip.shapes;
			if (shapes != null && shapes.size() == 1 && ((DrawItem) this.connector.shapes.get(0)).fill != null)
			{
				((DrawItem) this.connector.shapes.get(0)).fill.color.alpha = 30;
			}
		}

		ClipItem strokeClip = this.connector;
		if (strokeClip != null)
		{
			ArrayList shapes = strokeClip.shapes;
			if (shapes != null && shapes.size() == 1 && ((DrawItem) this.connector.shapes.get(0)).stroke != null)
			{
				((DrawItem) this.connector.shapes.get(0)).stroke.color.alpha = 30;
			}
		}
	}

	/**
	 * E.g. from depth 1 to depth 3 gives 2; a target shallower than the source gives a negative
	 * count.
	 */
	public final int hopCount()
	{
		return this.to.depth - this.from.depth;
	}

	/**
	 * Scans the series cells for the first whose display column has the format EXTRAINFO followed
	 * by index, e.g. EXTRAINFO2 for index 2, skipping cells without a display column or format. A
	 * non-numeric match returns its text, and a numeric one is formatted with the graph's
	 * formatter plus any column metadata. A NaN numeric match is passed over and the scan goes on,
	 * and with no match an empty string comes back.
	 */
	public final String extraInfoText(int index, GraphView graph)
	{
		Iterator iterator = this.series.cells.values().iterator();

		DataColumn info;
		String format;

		while (true)
		{
			boolean hasNext = iterator.hasNext();
			Cell cell;

			if (hasNext)
			{
				cell = (Cell) iterator.next();
				info = cell.displayInfo;
				if (info == null)
				{
					continue;
				}

				format = info.format;
				if (format == null)
				{
					continue;
				}
			}
			else
			{
				break;
			}

			StringBuilder key = new StringBuilder();
			key.append("EXTRAINFO");
			key.append(index);

			if (format.equals(key.toString()))
			{
				DataColumn column = cell.displayInfo;
				if (ParamChecks.isNumericType(column.dataType))
				{
					if (!Double.isNaN(cell.getComputedValue()))
					{
						FormatOptions options = graph.buildFormatter(graph.options);
						if (column.metadata != null && column.metadata.size() > 0)
						{
							options.applyOptions(column.metadata);
						}

						return options.formatNumber(cell.getComputedValue());
					}
				}
				else
				{
					return cell.text;
				}
			}
		}

		return "";
	}

	/**
	 * Fill alpha 200 and stroke alpha 255, under the same single-shape conditions as shrinkLabel.
	 */
	public final void enlargeLabel()
	{
		ClipItem fillClip = this.connector;
		if (fillClip != null)
		{
			ArrayList shapes = fillClip.shapes;
			if (shapes != null && shapes.size() == 1 && ((DrawItem) this.connector.shapes.get(0)).fill != null)
			{
				((DrawItem) this.connector.shapes.get(0)).fill.color.alpha = 200;
			}
		}

		ClipItem strokeClip = this.connector;
		if (strokeClip != null)
		{
			ArrayList shapes = strokeClip.shapes;
			if (shapes != null && shapes.size() == 1 && ((DrawItem) this.connector.shapes.get(0)).stroke != null)
			{
				((DrawItem) this.connector.shapes.get(0)).stroke.color.alpha = 255;
			}
		}
	}

	/**
	 * Half-strength fill alpha 128 with a fully opaque stroke, under the same single-shape
	 * conditions as shrinkLabel.
	 */
	public final void dimLabel()
	{
		ClipItem fillClip = this.connector;
		if (fillClip != null)
		{
			ArrayList shapes = fillClip.shapes;
			if (shapes != null && shapes.size() == 1 && ((DrawItem) this.connector.shapes.get(0)).fill != null)
			{
				((DrawItem) this.connector.shapes.get(0)).fill.color.alpha = 128;
			}
		}

		ClipItem strokeClip = this.connector;
		if (strokeClip != null)
		{
			ArrayList shapes = strokeClip.shapes;
			if (shapes != null && shapes.size() == 1 && ((DrawItem) this.connector.shapes.get(0)).stroke != null)
			{
				((DrawItem) this.connector.shapes.get(0)).stroke.color.alpha = 255;
			}
		}
	}

	/**
	 * E.g. A to B, tension 0.01, label x, circular, depths 1 and 3 gives A -> B : 0.01 (x)
	 * (Circular - 2).
	 */
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		text.append(this.from.name);
		text.append(" -> ");
		text.append(this.to.name);
		text.append(" : ");
		text.append(this.tension);
		String result = text.toString();

		String edgeLabel = this.label;
		if (edgeLabel != null)
		{
			result = result + " (" + edgeLabel + ")";
		}

		if (this.circular)
		{
			StringBuilder circularText = new StringBuilder();
			circularText.append(result);
			circularText.append(" (Circular - ");
			circularText.append(this.hopCount());
			circularText.append(")");
			return circularText.toString();
		}
		else
		{
			return result;
		}
	}

	public Edge()
	{
	}
}
