/*
 * Groups a list of plot elements with their parent element, an optional tooltip renderer and extra
 * items, and answers hover and selectable queries from the parent or the first item.
 */
package app.chart2;

import java.util.List;

final public class ListHolder {

	public List items;
	public ComparisonTooltip renderer;
	public LinearRegression cache;
	public PlotElement parent;
	public List extraItems;

	public ListHolder(final List items, final PlotElement origin) {
		this.items = items;
		this.parent = origin;
	}

	/**
	 * Each non-null item is cleared before the list is emptied, extra items are only removed from
	 * their list, the tooltip's references are dropped and the parent is cleared; all four fields
	 * end up null.
	 */
	public final void clear() {

		if (items != null && items.size() > 0) {
			for (PlotElement item : (List<PlotElement>) items) {
				if (item != null)
					item.clear();
			}
			items.clear();
		}
		items = null;

		if (extraItems != null && extraItems.size() > 0) {
			extraItems.clear();
		}
		extraItems = null;

		if (renderer != null) {
			renderer.origin = null;
			renderer.anchor = null;
			renderer.text = null;
			renderer.series = null;
			renderer.label = null;
		}
		renderer = null;

		if (parent != null)
			parent.clear();
		parent = null;

	}

	public final boolean isExpanded() {
		if (parent != null && parent.isHovered())
			return true;
		if (items != null && items.size() > 0 && ((PlotElement) items.get(0)).isHovered())
			return true;
		return false;
	}

	public final boolean isCollapsible() {

		if (parent != null && parent.isSelectable())
			return true;
		if (items != null && items.size() > 0 && ((PlotElement) items.get(0)).isSelectable())
			return true;
		return false;
	}

}
