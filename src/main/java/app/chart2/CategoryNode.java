package app.chart2;

import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.List;

public final class CategoryNode
{
	public String label;
	public ReportLevel point;
	public List children;

	public CategoryNode(String label)
	{
		this.label = label;
	}

	public static void addLeafNodes(CategoryNode parent, ReportLevel level, int depth, int maxDepth)
	{
		CategoryNode grandparent = null;
		if (parent.children != null && parent.children.size() > 0)
			grandparent = (CategoryNode) TextMathUtils.getFromEnd(parent.children, 1);

		// hidden
		if (level.hidden)
			return;

		String label = level.getLabel(depth);
		int childDepth = (depth + 1 <= maxDepth) ? depth + 1 : maxDepth;

		// basic leaf
		if (depth == maxDepth)
		{
			CategoryNode kid = new CategoryNode(label);
			kid.point = level;
			parent.addChild(kid);
			return;
		}

		boolean atTop = level.isLeaf() && level.getLabel(childDepth).endsWith("\u0001");
		if (level.isLeaf() && atTop)
		{
			// add directly underneath parent
			CategoryNode kid = new CategoryNode(label);
			kid.point = level;
			parent.addChild(kid);
			return;
		}

		// start the first group under a parent that has no children yet
		if (grandparent == null)
		{
			grandparent = new CategoryNode(label);
			parent.addChild(grandparent);
		}

		addLeafNodes(grandparent, level, depth + 1, maxDepth);
	}

	public static void addPathNodes(CategoryNode parent, ReportLevel level, int depth, int maxDepth)
	{
		CategoryNode grandparent = null;
		String lastLabel = null;
		if (parent.children != null && parent.children.size() > 0)
		{
			grandparent = (CategoryNode) TextMathUtils.getFromEnd(parent.children, 1);
			lastLabel = grandparent.label;
		}

		// hidden
		if (level.hidden)
			return;

		String label = level.getLabel(depth);

		// a leaf whose label ends the path is attached to the parent itself.
		boolean atTop = level.isLeaf() && label.endsWith("\u0001");
		if (level.isLeaf() && atTop && grandparent != null)
		{
			parent.point = level;
			return;
		}

		// basic leaf
		if (depth == maxDepth)
		{
			CategoryNode kid = new CategoryNode(label);
			kid.point = level;
			parent.addChild(kid);
			return;
		}

		// start a new group when the label changes
		if (!label.equals(lastLabel))
		{
			CategoryNode kid = new CategoryNode(label);
			parent.addChild(kid);
			grandparent = kid;
		}

		addPathNodes(grandparent, level, depth + 1, maxDepth);
	}

	public final void addChild(CategoryNode kid)
	{
		if (this.children == null)
			this.children = new ArrayList();
		children.add(kid);
	}

}
