/*
 * Compares edges by hop count ascending in mode 0, by target node name in mode 1 and by source
 * node name in any other mode; compare casts both arguments and always delegates to compareBy.
 */
package app.chart2;

import java.util.Comparator;

public final class NodeComparator implements Comparator
{
	public final int mode;

	public NodeComparator(int mode)
	{
		this.mode = mode;
	}

	public final int compareBy(Edge first, Edge second)
	{
		int mode = this.mode;

		int result;
		String firstName;
		String secondName;
		if (mode != 0)
		{
			if (mode != 1)
			{
				firstName = first.from.name;
				secondName = second.from.name;
			}
			else
			{
				firstName = first.to.name;
				secondName = second.to.name;
			}

			// String.compareTo is case-sensitive, so with the names Beta and alpha, Beta sorts
			// first because uppercase letters come before lowercase ones.
			result = firstName.compareTo(secondName);
		}
		else
		{
			int firstHops = first.to.depth - first.from.depth;
			int secondHops = second.to.depth;
			secondHops -= second.from.depth;

			return Integer.compare(firstHops, secondHops);
		}

		return result;
	}

	@Override
	public final int compare(Object left, Object right)
	{
		int mode = this.mode;

		int result;

		if (mode != 0)
		{
			if (mode != 1)
			{
				result = this.compareBy((Edge) left, (Edge) right);
			}
			else
			{
				result = this.compareBy((Edge) left, (Edge) right);
			}
		}
		else
		{
			result = this.compareBy((Edge) left, (Edge) right);
		}

		return result;
	}
}
