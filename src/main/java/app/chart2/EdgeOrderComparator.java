/*
 * Orders edges in one of five modes fixed at construction: 0 by where edges arrive, 1 by where
 * they leave, 2 by hop count then source box top, 3 by source box top, and any other value by
 * target box top. In modes 0 and 1, two ordinary edges on the same side at different depths are
 * compared by shifting the shallower edge's end angle by an amount taken from its slope. Circular
 * edges are placed by kind, and compare only casts its arguments and delegates to compareItems.
 */
package app.chart2;

import java.util.Comparator;

public final class EdgeOrderComparator implements Comparator
{
	public final int mode;
	public final SankeyLayout axis;

	public EdgeOrderComparator(SankeyLayout axis, int mode)
	{
		this.mode = mode;
		this.axis = axis;
	}

	/**
	 * Angle and scaleY differences are cast to int, so any difference smaller than 1 in size
	 * counts as a tie, e.g. end angles 10.4 and 10.9 give 0.
	 */
	public final int compareItems(Edge first, Edge second)
	{
		int result;

		double firstValue;
		double secondValue;
		double shift;
		SankeyLayout layout;
		int firstDepth;
		int secondDepth;
		int firstKind;
		int secondKind;
		result = 0;
		switch (this.mode)
		{
			case 0:
				// Two ordinary edges with equal target depths, or on different sides, compare end
				// angles directly; otherwise the edge with the smaller target depth supplies the
				// slope.
				if (!first.circular && !second.circular)
				{
					if (first.to.depth == second.to.depth)
					{
						result = (int) (first.endAngle - second.endAngle);
						return result;
					}

					layout = this.axis;
					layout.getClass();

					if (SankeyLayout.sideOf(first) != SankeyLayout.sideOf(second))
					{
						result = (int) (first.endAngle - second.endAngle);
						return result;
					}

					firstDepth = first.to.depth;

					secondDepth = second.to.depth;

					// The slope angle is atan of the shallower edge's absolute offset difference
					// over its absolute angle span, and shift is the deeper edge's signed offset
					// difference over the tangent of that angle. E.g. span 40 and offset
					// difference 40 give atan(1) with tangent 1, so a deeper offset difference of
					// 20 moves the shallower end angle by 20, down on side 0 and up otherwise,
					// before comparing.
					if (firstDepth > secondDepth)
					{
						firstValue = Math.abs(second.endAngle - second.startAngle);
						secondValue = Math.atan(Math.abs(second.to.offsetX - second.from.offsetY) / firstValue);
						shift = (first.to.offsetX - first.from.offsetY) / Math.tan(secondValue);


						if (SankeyLayout.sideOf(second) == 0)
						{
							secondValue = second.endAngle - shift;
							result = (int) (first.endAngle - secondValue);
							return result;
						}
						else
						{
							secondValue = second.endAngle + shift;
							result = (int) (first.endAngle - secondValue);
							return result;
						}
					}
					else if (secondDepth > firstDepth)
					{
						firstValue = Math.abs(first.endAngle - first.startAngle);
						secondValue = Math.atan(Math.abs(first.to.offsetX - first.from.offsetY) / firstValue);
						shift = (second.to.offsetX - second.from.offsetY) / Math.tan(secondValue);

						if (SankeyLayout.sideOf(first) == 0)
						{
							firstValue = first.endAngle - shift;
							result = (int) (firstValue - second.endAngle);
							return result;
						}
						else
						{
							firstValue = first.endAngle + shift;
							result = (int) (firstValue - second.endAngle);
							return  result;
						}
					}
				}
				// One circular edge against an ordinary one: a circular edge of kind 1 sorts
				// first, and a circular edge of any other kind sorts last.
				if (first.circular && !second.circular)
				{
					if (first.kind != 1)
					{
						return 1;
					}
					else
					{
						return -1;
					}
				}
				if (second.circular && !first.circular)
				{
					if (second.kind == 1)
					{
						return 1;
					}
					else
					{
						return -1;
					}
				}
				if (!first.circular || !second.circular)
				{
					return result;
				}

				// Both circular: kind 1 pairs rank by target depth with the deeper first, then by
				// target scaleY ascending; kind 2 pairs rank by target depth ascending, then
				// scaleY descending. Any other pairing returns -1 when the first edge is kind 1
				// and 1 otherwise.
				firstKind = first.kind;
				secondKind = second.kind;

				if (firstKind == secondKind && firstKind == 1)
				{
					LevelNode firstNode = first.to;
					firstDepth = firstNode.depth;
                    firstValue = firstNode.scaleY;

					LevelNode secondNode = second.to;
					secondDepth = secondNode.depth;
					if (firstDepth != secondDepth)
					{
						return secondDepth - firstDepth;
					}
                    secondValue = secondNode.scaleY;
				}
				else
				{
					if (firstKind != secondKind || firstKind != 2)
					{
						if (firstKind != 1)
						{
							return 1;
						}
						else
						{
							return -1;
						}
					}

					LevelNode firstNode = first.to;
					firstDepth = firstNode.depth;

					LevelNode secondNode = second.to;
					secondDepth = secondNode.depth;
					if (firstDepth != secondDepth)
					{
						return firstDepth - secondDepth;
					}

                    firstValue = secondNode.scaleY;
                    secondValue = firstNode.scaleY;
				}
				result = (int) (firstValue - secondValue);
				return result;
			case 1:
				// Mirrors mode 0 at the source end: source depths are used, start angles are
				// compared, and the shallower edge's end angle is shifted up on side 0 and down
				// otherwise.
				if (!first.circular && !second.circular)
				{
					if (first.from.depth == second.from.depth)
					{
						result = (int) (first.startAngle - second.startAngle);
						return result;
					}

                    layout = this.axis;
                    layout.getClass();

					if (SankeyLayout.sideOf(first) != SankeyLayout.sideOf(second))
					{
						result = (int) (first.startAngle - second.startAngle);
						return result;
					}

					secondDepth = second.from.depth;
					firstDepth = first.from.depth;
					if (secondDepth < firstDepth)
					{
						firstValue = Math.abs(second.endAngle - second.startAngle);
						secondValue = Math.atan(Math.abs(second.to.offsetX - second.from.offsetY) / firstValue);
						shift = (first.to.offsetX - first.from.offsetY) / Math.tan(secondValue);

						if (SankeyLayout.sideOf(second) == 0)
						{
							secondValue = second.endAngle + shift;
							result = (int) (first.startAngle - secondValue);
							return result;
						}
						else
						{
							secondValue = second.endAngle - shift;
							result = (int) (first.startAngle - secondValue);
							return result;
						}
					}
					else if (firstDepth < secondDepth)
					{
						firstValue = Math.abs(first.endAngle - first.startAngle);
						secondValue = Math.atan(Math.abs(first.to.offsetX - first.from.offsetY) / firstValue);
						shift = (second.to.offsetX - second.from.offsetY) / Math.tan(secondValue);

						if (SankeyLayout.sideOf(first) == 0)
						{
							firstValue = first.endAngle + shift;
							result = (int) (firstValue - second.startAngle);
							return result;
						}
						else
						{
							firstValue = first.endAngle - shift;
							result = (int) (firstValue - second.startAngle);
							return result;
						}
					}
				}
				if (first.circular && !second.circular)
				{
					if (first.kind != 1)
					{
						return 1;
					}
					else
					{
						return -1;
					}
				}
				if (second.circular && !first.circular)
				{
					if (second.kind == 1)
					{
						return 1;
					}
					else
					{
						return -1;
					}
				}
				if (!first.circular || !second.circular)
				{
					return result;
				}

				// Both circular at the source end: kind 1 pairs rank by source depth ascending
				// then scaleY ascending; kind 2 pairs by source depth descending then scaleY
				// ascending.
				firstKind = first.kind;
				secondKind = second.kind;

				if (firstKind == secondKind && firstKind == 1)
				{
					LevelNode firstNode = first.from;
					firstDepth = firstNode.depth;
                    firstValue = firstNode.scaleY;

					LevelNode secondNode = second.from;
					secondDepth = secondNode.depth;
					if (firstDepth != secondDepth)
					{
						return firstDepth - secondDepth;
					}
                    secondValue = secondNode.scaleY;

				}
				else
				{
					if (firstKind != secondKind || firstKind != 2)
					{
						if (firstKind != 1)
						{
							return 1;
						}
						else
						{
							return -1;
						}
					}

					LevelNode firstNode = first.from;
					firstDepth = firstNode.depth;

					LevelNode secondNode = second.from;
					secondDepth = secondNode.depth;
					if (firstDepth != secondDepth)
					{
						return secondDepth - firstDepth;
					}

                    firstValue = firstNode.scaleY;
                    secondValue = secondNode.scaleY;
				}

				result = (int) (firstValue - secondValue);
				return result;
			case 2:
				// Equal hop counts fall back to source box top, descending when the first edge is
				// kind 2 and ascending otherwise.
				if (first.hopCount() == second.hopCount())
				{
					if (first.kind == 2)
                    {
                        firstValue = first.fromBox.top;
                        secondValue = second.fromBox.top;
                        result = Double.compare(secondValue, firstValue);
                    }
                    else
                    {
                        firstValue = first.fromBox.top;
                        secondValue = second.fromBox.top;
                        result = Double.compare(firstValue, secondValue);
                    }
                    return result;
				}
				// Negating puts longer links first, e.g. hop counts 3 and 1 compare to 1, which is
				// negated to -1.
				result = Integer.compare(first.hopCount(), second.hopCount());
				result = -result;
                return result;
			// Double.compare ranks NaN above every number, so a box with a NaN top sorts last.
			case 3:
				firstValue = first.fromBox.top;
				secondValue = second.fromBox.top;
				result = Double.compare(firstValue, secondValue);
				return result;
			default:
                firstValue = first.toBox.top;
                secondValue = second.toBox.top;
                result = Double.compare(firstValue, secondValue);
                return result;
		}
	}

	/**
	 * Every branch casts both arguments to Edge and delegates, so a non-Edge argument throws
	 * ClassCastException.
	 */
	@Override
	public final int compare(Object left, Object right)
	{
		Edge first;
		Edge second;
		switch (this.mode)
		{
			case 0:
				first = (Edge) left;
				second = (Edge) right;
                return this.compareItems(first, second);
			case 1:
                first = (Edge) left;
                second = (Edge) right;
                return this.compareItems(first, second);
			case 2:
                first = (Edge) left;
                second = (Edge) right;
				return this.compareItems(first, second);
			case 3:
                first = (Edge) left;
                second = (Edge) right;
				return this.compareItems(first, second);
			default:
                first = (Edge) left;
                second = (Edge) right;
				return this.compareItems(first, second);
		}
	}
}
