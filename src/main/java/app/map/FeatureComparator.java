/*
 * Orders chart and map objects for sorting, with the int kind set at construction choosing both
 * the element type expected and the rule applied. compare() dispatches on kind: kinds 1 and 3 go
 * through compareDoubles, and kinds 2 and 5 go through compareFeatures, both of which switch on
 * kind again to pick their rule. Only the kind 5 path reads owner, and it casts owner to
 * PieRenderer. Elements of a type other than the one the kind expects throw ClassCastException.
 */
package app.map;

import app.chart2.LevelNode;
import app.chart2.PieRenderer;
import app.chart3.BarLabel;
import app.data.Annotation;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;

import java.util.Comparator;

/**
 * Comparator implementations for map features and data items.
 * Each instance sorts by the criterion selected by its kind.
 */
public final class FeatureComparator implements Comparator
{
    // Selects which ordering compare() applies
    public final int kind;
    /**
     * Context object, read only by the joined-category-name ordering, which needs it to be a
     * PieRenderer.
     */
    public final Object owner;

    public FeatureComparator(Object owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(Object a, Object b)
    {
        switch (kind)
        {
            case 0:
                // Sort markers by sort value, largest first
                TrackItem featureA = (TrackItem) a;
                TrackItem featureB = (TrackItem) b;
                int result = 0;
                // If either side is not a Marker, the pair compares as equal, so a stable sort
                // leaves such items where they were.
                if (featureA instanceof Marker && featureB instanceof Marker)
                {
                    double valA = ((Marker) featureA).sortValue;
                    double valB = ((Marker) featureB).sortValue;
                    Double strengthB = valB;
                    // Comparing b's value against a's reverses the natural order: sortValues 2 and
                    // 5 give a positive result, so 5 sorts first. Double.compareTo also ranks NaN
                    // above every number.
                    result = strengthB.compareTo(valA);
                }
                return result;

            case 1:
                // Compare cells
                Cell sizeA = (Cell) a;
                Cell sizeB = (Cell) b;
                // kind is 1 here, so compareDoubles orders by longValue ascending.
                return compareDoubles(sizeA, sizeB);

            case 2:
                // Compare columns
                DataColumn columnA = (DataColumn) a;
                DataColumn columnB = (DataColumn) b;
                // kind is 2 here, so compareFeatures orders by the first cell's computed value.
                return compareFeatures(columnA, columnB);

            case 3:
                // Compare cells
                Cell cellA = (Cell) a;
                Cell cellB = (Cell) b;
                // kind is 3 here, so compareDoubles takes its default branch: computed values,
                // largest first.
                return compareDoubles(cellA, cellB);

            case 4:
                // Sort by name alphabetically
                LevelNode levelA = (LevelNode) a;
                LevelNode levelB = (LevelNode) b;
                return levelA.name.compareTo(levelB.name);

            case 5:
                // Compare columns
                DataColumn exportA = (DataColumn) a;
                DataColumn exportB = (DataColumn) b;
                // kind is 5 here, so compareFeatures compares the owner's joined category names.
                return compareFeatures(exportA, exportB);

            case 6:
                // Sort by column count
                ChartData dataA = (ChartData) a;
                ChartData dataB = (ChartData) b;
                return Integer.compare(dataA.getColumnCount(), dataB.getColumnCount());

            case 7:
                // Sort by position, latest first
                Annotation annA = (Annotation) a;
                Annotation annB = (Annotation) b;
                // The arguments are swapped, so larger createdDate values (the newest) come first.
                return Long.compare(annB.createdDate, annA.createdDate);

            default:
                // Sort by vertical position
                BarLabel labelA = (BarLabel) a;
                BarLabel labelB = (BarLabel) b;
                // Every kind outside 0 to 7 lands here. Smaller top values sort first.
                return Double.compare(labelA.bounds.top, labelB.bounds.top);
        }
    }

    public final int compareDoubles(Cell a, Cell b)
    {
        double fa, fb;
        switch (kind)
        {
            case 1:
                // Compare by long value
                long longA = a.longValue;
                long longB = b.longValue;
                return Long.compare(longA, longB);

            default:
                // Compare computed values, largest first, NaN counting as zero
                double valA = a.getComputedValue();
                // NaN becomes 0, so missing values sort among the zeros. For example, NaN against
                // 3 gives fa 0 and fb 3, and the cell with 3 sorts before the NaN cell.
                fa = Double.isNaN(valA) ? 0 : valA;
                double valB = b.getComputedValue();
                fb = Double.isNaN(valB) ? 0 : valB;
                return Double.valueOf(fb).compareTo(fa);
        }
    }

    public final int compareFeatures(DataColumn a, DataColumn b)
    {
        switch (kind)
        {
            case 2:
                // Sort by computed value of the first cell
                double valA = a.firstCell().getComputedValue();
                double valB = b.firstCell().getComputedValue();
                // Ascending order; Double.compareTo puts NaN after all numbers.
                return Double.valueOf(valA).compareTo(valB);

            default:
                // Sort by joined category names
                PieRenderer pieOwner = (PieRenderer) owner;
                int changeOwner = pieOwner.categoryCount;
                // Reached for kind 5. Each column is joined with the owner's valueFields, and the
                // resulting strings are compared lexicographically by character code.
                return PieRenderer.joinCategoryNames(a, pieOwner.valueFields)
                    .compareTo(
                    PieRenderer.joinCategoryNames(b, pieOwner.valueFields));
        }
    }
}
