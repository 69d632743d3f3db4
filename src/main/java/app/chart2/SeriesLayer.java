/*
 * Provides a legend tied to a series view, taking its entries from the series' chart-type view and
 * falling back to plain colored items. When paged, it acts as its own sizer through
 * createRenderer. In that case drawItems rebuilds and lays out its entries, sets up scrolling
 * once, then paints extras, the inherited content and queued items in that order. Several methods
 * consult chartTypeView only while the series has a canvas.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartController;
import map.ParamChecks;
import java.util.ArrayList;
import java.util.List;
import render.DrawItem;
import render.Fill;
import render.TextSize;

public final class SeriesLayer extends LegendLayout implements RendererFactory {
    /**
     * focused is set at the start of each paged draw and cleared when a paged item is accepted;
     * checked makes the scroll setup run only once.
     */
    public boolean focused, checked, clipContent;
    public int lineGap;

    /**
     * Held reference to the referenced series instance.
     */
    public ChartView2 series;

    public SeriesLayer(final ChartController model, final String s, final ChartView2 seriesRef, final int outDepth) {
        super(model, s, seriesRef);
        this.series = seriesRef;
        this.position = outDepth;
        // The gap follows the text size, truncated: a size of 12.5 gives 10.
        this.lineGap = (int)this.textStyle.size - 2;
        if (this.isPaged()) {
            this.clipContent = true;
            this.sizer = this;
        }
    }

    @Override
    public final boolean acceptsItem(final DrawItem drawRef) {
        final boolean acceptsItem = super.acceptsItem(drawRef);
        if (acceptsItem && this.isPaged()) {
            this.focused = false;
        }
        return acceptsItem;
    }

    @Override
    public final List getExtraItems() {
        List m = null;
        if (this.series.canvas != null) {
            m = this.series.chartTypeView.getLegendEntries();
        }
        return m;
    }

    @Override
    public final List getSourceItems() {
        // Requires the series to have a chart-type renderer.
        return this.series.chartTypeView.getSeriesList();
    }

    @Override
    public final LegendItem createItem(final FilterTool cellRef, final DataColumn dataColumn) {
        LegendItem buildLegendItem = null;
        if (this.series.canvas != null) {
            buildLegendItem = this.series.chartTypeView.createRenderer(cellRef, dataColumn);
        }
        // The fallback also covers a view that returns null, not only a missing canvas; a null
        // column with no view item gives null.
        if (buildLegendItem == null && dataColumn != null) {
            buildLegendItem = new LegendItem(cellRef, dataColumn, new Fill(this.series.getColorForPoint(dataColumn.seriesKey, dataColumn)), null);
        }
        return buildLegendItem;
    }

    @Override
    public final List filterItems(final ArrayList list) {
        if (this.series.canvas != null) {
            return this.series.chartTypeView.arrangeLegend(list);
        }
        return list;
    }

    @Override
    public final TextSize createRenderer(final CanvasSink canvasRef) {
        TextSize textMeasureDelegate = null;
        if (this.bounds != null) {
            // The reported size is twice the visible height; it is null before bounds exist.
            textMeasureDelegate = new TextSize(this.bounds.width, this.bounds.height * 2.0);
        }
        return textMeasureDelegate;
    }

    @Override
    public final void drawItems(final CanvasSink canvasRef) {
        // Paged drawing needs positive bounds; otherwise only the inherited drawing runs.
        if (this.isPaged() && this.bounds != null && this.bounds.width > 0.0 && this.bounds.height > 0.0) {
            this.children.clear();

            this.onEnabledChanged(true);
            this.focused = true;

            this.layoutItems(canvasRef);
            this.onStateChanged();

            // The scroll state is set up once, from the first paged layout.
            if (!this.checked) {
                this.updateScrollState(this.layoutSource, this.bounds);
                this.checked = true;
            }
            final Object items = this.items;
            if (items != null) {
                LegendLayout.applyItemStyles(items, this.children, false, this.textStyle, this.target);
            }

            ParamChecks.renderAll(canvasRef, this.extras);

            this.buildScrollBars();

            super.drawItems(canvasRef);
            // Queued items are painted after the inherited content, so they appear on top.
            ParamChecks.renderAll(canvasRef, this.queuedItems);
            return;
        }
        super.drawItems(canvasRef);
    }

    @Override
    public final void release(final ChartData data) {
        super.release(data);
        // Once released, methods that read series must not be called.
        this.series = null;
    }
}
