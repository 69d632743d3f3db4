package app.chart2;

import app.canvas.CanvasSink;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ClipItem;
import map.ParamChecks;
import java.util.ArrayList;
import java.util.List;
import render.BaseRenderer;
import render.Color2;
import render.DrawItem;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

/**
 * Lays legend entries out inside the legend's bounds: one entry per source item (createItem) plus
 * the extra items, in rows when horizontal and in one column otherwise, split into pages that the
 * page chevrons (item types 11 and 12) step through.
 */
public abstract class LegendLayout extends FilterTool {
    /** vertical space between entries */
    public double itemSpacing;
    /** horizontal space between entries of a row */
    public double columnSpacing;
    /** space between an entry's symbol and its text */
    public int itemPadding;
    /** added to the text baseline of every entry */
    public int columnCount;
    public double defaultWidth = 150;
    /** while set, layoutItems keeps the entries it has */
    public boolean skipLayout;
    /** the entries of the page shown, in layout order */
    public ArrayList layoutEntries = new ArrayList();
    /** index of the first entry of each page */
    public ArrayList pageStarts = new ArrayList();
    public int scrollIndex;
    public LegendItem headerItem;
    /** size of all entries laid out; what the scroll bars measure against */
    public TextSize layoutSource;
    public double cachedWidth;
    public boolean cachedWidthSet;
    public Object lastEvent;
    public int position;
    public int index;

    public LegendLayout(ChartController context, String name, ChartComponent target) {
        super(context, name, target);
        resetDefaults();
    }

    public abstract List getSourceItems();

    public abstract LegendItem createItem(FilterTool owner, DataColumn column);

    public List getExtraItems() {
        return null;
    }

    public List filterItems(ArrayList list) {
        return list;
    }

    /** The column's own label; subclasses may name it otherwise. */
    public String getItemLabel(DataColumn column, String text) {
        return text;
    }

    public void resetDefaults() {
        this.itemSpacing = 6;
        this.columnSpacing = 10;
        this.itemPadding = 4;
    }

    public boolean isPaged() {
        return this.host != null && this.host.compact;
    }

    /** Back to the first page, with the frame (or the default width) as the bounds. */
    public void resetPages() {
        this.scrollIndex = 0;
        this.headerItem = null;
        this.pageStarts.clear();
        this.bounds = this.frame != null ? this.frame.copy() : new BaseRenderer(0, 0, this.defaultWidth, this.target != null && this.target.frame != null ? this.target.frame.height : 0);
    }

    public boolean isSelectable(DrawItem item) {
        return resolveItem(item) instanceof LegendItem;
    }

    @Override
    public void attachCanvas(CanvasSink canvas) {
        this.canvas = canvas;
        layoutItems(canvas);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // A change of the data makes the next layout build the entries again.
        this.skipLayout = !enabled;
    }

    @Override
    public void drawRows(CanvasSink canvas, Object owner) {
        for (Object entry : this.layoutEntries) {
            drawEntry((LegendItem) entry);
        }
    }

    /**
     * Builds the entries, places them page by page and draws the page at scrollIndex. When the
     * entries need more than one page, a strip at the bottom holds the page chevrons.
     */
    public void layoutItems(CanvasSink canvas) {
        if (this.bounds == null) {
            resetPages();
        }
        if (this.skipLayout) {
            return;
        }
        ParamChecks.disposeAll(this.children);
        this.layoutEntries.clear();
        ArrayList entries = new ArrayList();
        List source = getSourceItems();
        if (source != null) {
            for (Object column : source) {
                LegendItem item = createItem(this, (DataColumn) column);
                if (item != null) {
                    entries.add(item);
                }
            }
        }
        List extra = getExtraItems();
        if (extra != null) {
            entries.addAll(extra);
        }
        List items = filterItems(entries);
        double chevron = this.gap + this.itemSpacing;
        if (!pageItems(canvas, items, this.bounds.height) && this.bounds.height > chevron) {
            pageItems(canvas, items, this.bounds.height - chevron);
        }
        if (this.scrollIndex >= this.pageStarts.size()) {
            this.scrollIndex = this.pageStarts.size() - 1;
        }
        int first = (Integer) this.pageStarts.get(Math.max(this.scrollIndex, 0));
        int end = this.scrollIndex + 1 < this.pageStarts.size() ? (Integer) this.pageStarts.get(this.scrollIndex + 1) : items.size();
        for (int i = first; i < end; i++) {
            this.layoutEntries.add(items.get(i));
            drawEntry((LegendItem) items.get(i));
        }
        if (this.pageStarts.size() > 1) {
            double y = this.bounds.bottom() - chevron;
            this.addClipItem(new LegendItem(this, 11, new BaseRenderer(this.bounds.right() - 2 * chevron, y, chevron, chevron)).buildMarker());
            this.addClipItem(new LegendItem(this, 12, new BaseRenderer(this.bounds.right() - chevron, y, chevron, chevron)).buildMarker());
        }
    }

    /**
     * Sets each item's bounds, starting a new page where the next item would pass the given
     * height; true when everything fits on one page.
     */
    public final boolean pageItems(CanvasSink canvas, List items, double height) {
        this.pageStarts.clear();
        this.pageStarts.add(0);
        boolean horizontal = isHorizontal();
        double left = this.bounds.left, top = this.bounds.top;
        double x = left, y = top, rowHeight = 0, widest = 0, lowest = 0;
        int textWidth = (int) (this.bounds.width - this.gap - this.itemPadding);
        for (int i = 0; i < items.size(); i++) {
            LegendItem item = (LegendItem) items.get(i);
            TextSize size = item.measure(canvas, textWidth, !horizontal);
            double width = this.gap + this.itemPadding + size.width;
            double itemHeight = Math.max(size.height, this.gap);
            if (horizontal && x > left && x + width > left + this.bounds.width) {
                x = left;
                y += rowHeight + this.itemSpacing;
                rowHeight = 0;
            }
            if (y > top && y + itemHeight > top + height) {
                this.pageStarts.add(i);
                x = left;
                y = top;
                rowHeight = 0;
            }
            item.bounds = new BaseRenderer(x, y, width, itemHeight);
            widest = Math.max(widest, x + width - left);
            lowest = Math.max(lowest, y + itemHeight - top);
            if (horizontal) {
                x += width + this.columnSpacing;
                rowHeight = Math.max(rowHeight, itemHeight);
            } else {
                y += itemHeight + this.itemSpacing;
            }
        }
        this.layoutSource = new TextSize(widest, lowest);
        return this.pageStarts.size() == 1;
    }

    public final void drawEntry(LegendItem item) {
        if (item.textInfo != null && item.textInfo.lines != null && item.textInfo.lines.size() > 1) {
            item.drawWrappedText(this);
        } else {
            item.drawText(this);
        }
    }

    /** Size of the laid-out entries against the bounds, for the scroll bars. */
    public void computeLayout() {
        if (this.layoutSource != null && this.bounds != null) {
            updateScrollState(this.layoutSource, this.bounds);
        }
    }

    /**
     * Shows the selection: the texts of the entries that are not selected take the inactive
     * colour; with dimFills their symbols are greyed too.
     */
    public static void applyItemStyles(Object selection, List children, boolean dimFills, TextStyle2 style, ChartComponent target) {
        if (children == null) {
            return;
        }
        for (Object child : children) {
            if (!(child instanceof ClipItem)) {
                continue;
            }
            ClipItem clip = (ClipItem) child;
            Object value = clip.value;
            boolean selected = value == selection || selection instanceof List && ((List) selection).contains(value)
                    || value instanceof LegendItem && ((LegendItem) value).textStyle != null && ((LegendItem) value).textStyle == selection;
            if (selected || !(value instanceof LegendItem)) {
                continue;
            }
            if (clip.textItems != null) {
                for (Object text : clip.textItems) {
                    TextLabel label = (TextLabel) text;
                    label.font = (style != null ? style : label.font).copy();
                    label.font.color = Color2.INACTIVE;
                }
            }
            if (dimFills && clip.shapes != null) {
                for (Object shape : clip.shapes) {
                    ((DrawItem) shape).fill = new render.Fill(Color2.INACTIVE);
                }
            }
        }
    }
}
