/*
 * Lays out a host chart's data rows as clickable slicer items and turns clicks into row selection,
 * filter notifications and page navigation. draw resets state, calls render to copy host options
 * into fields and fonts, counts selected rows, then runs layoutPass, which calls layoutColumns (a
 * scrolling layout inside a clip region) when usesPaging is true and layoutList (a page cut with
 * prev/next buttons) otherwise. Both layouts take their rows from getVisibleItems, add one
 * ClipItem per item to host.children through drawItem, and return the index of the first selected
 * row. handleClick reads either a DataColumn target or the internal command on the clicked shape
 * ("next page", "prev page", "toggle selector", "toggle selectall"), updates pageStart, pageEnd,
 * pageHistory or the data model, and sets refreshPending and the host dirty flag so the next draw
 * rebuilds. isSupported stores search text and resets paging so the next layout filters labels.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.ChartData;
import app.data.Condition2;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.AppHelpers;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.Node2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

/// Interactive data slicer that lays out selectable items as a wrapped list, a single row or a
/// single column, with paging buttons and an optional search input.
public class SlicerControl extends ChartItem implements RendererFactory {
    /**
     * Vertical space reserved above the items for header rows; hideHeaders and render set it to 0,
     * and the hide_headers option sets it to 10.
     */
    public int headerHeight = 20;
    /**
     * Horizontal padding on each side of a label: an item is its text width plus twice this value
     * wide, and drawItem narrows the text box by itemPadding - 1.
     */
    public int itemPadding = 10;
    public int spacing = 3;
    /**
     * Horizontal gap between items in a row. With equalSpacing, layoutList overwrites it, so the
     * computed value carries into later passes and into fitsOnOneRow.
     */
    public double columnGap = 8.0D;
    /**
     * Vertical gap between wrapped rows; layoutColumns also uses it to estimate content height
     * from the previous pass's row count.
     */
    public int rowGap = 6;
    /**
     * Inset kept on the left and right of the item area; widths are reduced by twice this value.
     */
    public int borderInset = 1;
    public int topInset = 1;
    /**
     * Bottom band, set by layoutList to topInset + 34, that items may not enter on a cut page;
     * once an item's bottom passes area.bottom() - contentTop, the page cut is recorded there so
     * the pager buttons have room.
     */
    public int contentTop;
    public double fontSize = 12.0D;
    /**
     * Height of every item box; setFontSize always sets it together with fontSize.
     */
    public double rowHeight = 23.0D;
    public boolean singleColumn = false;
    public boolean singleRow = false;
    public boolean centerVertically = false;
    public boolean centerHorizontally = false;
    public boolean fillWidth = false;
    public boolean equalWidthItems = false;
    public boolean equalSpacing = false;
    public boolean centerItemText = false;
    public boolean showSelectedOnly = false;
    public double cachedMaxWidth = -1.0D;
    public boolean readOnly;
    /**
     * Selection state for a model with exactly one row and one column; handleClick flips it on
     * each click there, and hasSelectionFilter treats it as an active selection in that case.
     */
    public boolean singleToggle;
    public boolean showHoverLabel;
    /**
     * Colour string parsed by the host colour mapper for selected fills; when null, the accent
     * colour is used.
     */
    public String selectedFillColor;
    /**
     * Set by layoutPager when the bottom-centred buttons would overlap the last row; afterwards
     * layoutList reserves 58px on the right and places the buttons beside the items instead.
     */
    public boolean hasOverflow;
    /**
     * Guards the one redraw that layoutPager starts when overflow is first detected, so that
     * redraw does not start another.
     */
    public boolean overflowNotified;
    /**
     * Filled lazily by drawItem from the host's "Controls" colour, defaulting to "#73B0D7";
     * releaseData clears it so it is looked up again.
     */
    public Color2 accentColor = null;
    public Color2 borderColor = new Color2("#D8D8D8");
    public StrokeStyle borderStyle = null;
    /**
     * Columns received through processInput; drawItem gives them a translucent highlight and, when
     * exactly one is present, a hover label.
     */
    public ArrayList selectedItems = new ArrayList();
    /**
     * Cache of getVisibleItems; null forces a rebuild on the next layout, and search changes and
     * data changes set it back to null.
     */
    public List visibleItems;
    /**
     * savedPageStart, savedPageEnd and savedPageHistory hold the paging state while the
     * show-selected-only view is active, and are restored when it is turned off.
     */
    public int savedPageStart = 0;
    public int savedPageEnd = 0;
    public ArrayList savedPageHistory = new ArrayList();
    /**
     * Index into visibleItems of the first item on the current page in layoutList.
     */
    public int pageStart = 0;
    /**
     * Index of the first item that did not fit on the current page, that is the start of the next
     * page; 0 means no cut in layoutList, and layoutColumns sets it to 1 when its content is
     * taller than the area.
     */
    public int pageEnd = 0;
    /**
     * Stack of earlier pageStart values; "next page" pushes onto it and "prev page" pops from it.
     */
    public ArrayList pageHistory = new ArrayList();
    /**
     * When non-null, replaces the data model's rows as the item source, and item clicks only
     * request a redraw instead of changing the model.
     */
    public List customItems;
    public TextStyle2 itemFont = null;
    public TextStyle2 labelFont = new TextStyle2(12.0D, Color2.LABEL, null);
    public TextStyle2 selectAllFont = new TextStyle2(12.0D, new Color2("#4B87B0"), null);
    /**
     * Indices at which each row starts in layoutColumns; the count kept from the previous pass is
     * used to estimate content height before the items are placed again.
     */
    public ArrayList pageBreaks;
    /**
     * Set after prepare has reported contentSize to the host once; the show-selected toggle clears
     * it in paging mode so the new size is reported.
     */
    public boolean sizeNotified;
    /**
     * Scrollable content size computed by layoutColumns and passed to the host's scroll state.
     */
    public TextSize contentSize;
    /**
     * Set by every state change that needs a rebuild; while true, draw skips advancing to the page
     * holding the first selected item, and draw clears it at the end.
     */
    public boolean refreshPending = false;
    /**
     * When set by setBounds, replaces the host frame as the layout bounds.
     */
    public BaseRenderer boundsOverride;
    /**
     * Radio mode: the control reports itself as not interactive, the header omits the select-all
     * link, and a click can lock every other row.
     */
    public boolean radioStyle = false;
    /**
     * Item text style; render resets it to 6 and then applies the font_style option.
     */
    public int fontStyle;
    /** Replaced by onDataChanged; a control that lays out before it (a button row) starts with these. */
    public TextStyle2 headerFont = new TextStyle2(null, 14.0D, Color2.LABEL, 6);
    public TextStyle2 footerFont = new TextStyle2(12.0D, Color2.LABEL, null);
    public boolean headersHidden;
    public String headerText;
    public String footerText;
    /**
     * Set by render under a drill handler; together with radioStyle it makes a click on the only
     * selected value return 0 without toggling it.
     */
    public boolean singleValueMode;
    /**
     * Outline shape chosen from the selector_style option: 1 rectangle, 2 pill (corner radius half
     * the height), 0 a radius of a fifth of the height.
     */
    public int selectorStyle;
    /**
     * Right edge of the last item in single-row mode, minus 5; the next layoutColumns pass uses it
     * as the content width when it is wider than the area.
     */
    public double lastColumnEdge;
    /**
     * Whether a search input is reserved above the items; getBounds and both layouts check it
     * together with canvas input support, readOnly and the drill handler.
     */
    public boolean searchVisible;
    public String searchText;
    /**
     * Search mode: 0 automatic, 1 never, 2 always; layoutPass moves 0 to 2 when the items
     * overflow, and render keeps 2 unless the option says "Never".
     */
    public int searchMode = 0;

    @Override
    public boolean processInput(CanvasSink canvas, Object value) {
        if (value != null && value instanceof DataColumn) {
            this.selectedItems.add((DataColumn) value);
        } else if (value == null) {
            this.selectedItems.clear();
            if (this.showHoverLabel && this.host.secondaryLabels != null) {
                this.host.secondaryLabels.clearLabels();
            }
        }

        return true;
    }

    @Override
    public final void onAttach() {
        if (this.host.canvas != null && this.host.canvas.supportsAddInput()) {
            this.host.canvas.addInput(null, null);
        }

    }

    @Override
    public final boolean isInteractive() {
        return !this.radioStyle;
    }

    /**
     * Appends the header rows to host.children in list order; each element is cast to ClipItem, so
     * the list must hold only ClipItems.
     */
    public final void addElements(ArrayList items) {
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            ClipItem item = (ClipItem) iterator.next();
            this.host.children.add(item);
        }

    }

    /**
     * Only coordinates with no fractional part are moved by half a pixel, so a left of 10.0
     * becomes 10.5 while 10.3 stays; this places 1px strokes on pixel centres.
     */
    public void alignToHalfPixel(BaseRenderer bounds) {
        if (bounds.left % 1.0D == 0.0D) {
            bounds.left += 0.5D;
        }

        if (bounds.top % 1.0D == 0.0D) {
            bounds.top += 0.5D;
        }

    }

    /**
     * True only when the model reports allSelected and no visible item is locked, since the
     * layouts treat a locked row as not selected; visibleItems is filled first if it is still
     * null.
     */
    public final boolean isAllSelected() {
        if (this.host.dataModel.allSelected) {
            if (this.visibleItems == null) {
                this.visibleItems = this.getVisibleItems();
            }

            Iterator iterator = this.visibleItems.iterator();

            while (iterator.hasNext()) {
                DataColumn column = (DataColumn) iterator.next();
                if (column.lockedLayout) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds one item at index of visibleItems: an outline shaped by selectorStyle, a background
     * (solid accent fill with contrasting text when selected, border plus optional translucent
     * highlight otherwise) and wrapped label text, then adds the ClipItem, carrying the column as
     * its value, to host.children.
     */
    public void drawItem(CanvasSink canvas, int index, boolean selected, BaseRenderer bounds, String label, int alignment) {
        if (this.accentColor == null) {
            this.accentColor = this.host.getColorOrDefault("Controls", "#73B0D7");
        }

        DataColumn column = (DataColumn) this.visibleItems.get(index);
        BaseRenderer textBounds = bounds.copy();
        // Text is laid out in a box narrower than the item by itemPadding - 1, 9px with the
        // default padding of 10.
        textBounds.growWidth(-(this.itemPadding - 1));
        Path2 outline;
        if (this.selectorStyle == 1) {
            outline = new Path2(bounds);
        } else if (this.selectorStyle == 2) {
            // Corner radius for the pill style is half the height, so a 23px row gives (int) 11.5
            // = 11; the default style gives (int) 4.6 = 4.
            outline = new Path2((int) (bounds.height * 0.5D), bounds);
        } else {
            outline = new Path2((int) (bounds.height * 0.2D), bounds);
        }

        DrawItem background;
        ClipItem item;
        if (selected) {
            Color2 fillColor = this.accentColor.copy();
            if (this.selectedFillColor != null) {
                // A configured selected colour replaces the accent copy; the copy keeps the shared
                // accent colour from being changed.
                fillColor = this.host.colorMapper.parseColor(this.selectedFillColor, false);
            }

            // Text colour is chosen by the colour mapper to contrast with the fill actually used.
            Color2 textColor = this.host.colorMapper.contrastFor(fillColor);
            TextStyle2 textStyle = this.itemFont.copy();
            textStyle.color = textColor;
            // Emphasis-coloured text on a selected fill switches to style 6, and a
            // default_font_face option then overrides that style with the host font face.
            if (textColor.sameAs(Color2.EMPHASIS_TEXT)) {
                textStyle.style = 6;
            }

            if (this.host.getOption("default_font_face") != null) {
                textStyle.style = this.host.host.fontFace;
            }

            background = new DrawItem(outline, new Fill(fillColor), null);
            background.markDirty();
            item = ChartStrings.layoutTextWrapped(canvas, textBounds, label, textStyle, alignment, 1, this.itemFont.size, null, null);
        } else {
            Fill highlight = null;
            // An unselected item that was passed in through processInput is highlighted with the
            // selected colour at alpha 64 so it reads as marked but not selected.
            if (this.selectedItems != null && this.selectedItems.contains(column)) {
                Color2 highlightColor = this.accentColor.copy();
                if (this.selectedFillColor != null) {
                    highlightColor = this.host.colorMapper.parseColor(this.selectedFillColor, false);
                }

                highlightColor.alpha = 64;
                highlight = new Fill(highlightColor);
            }

            background = new DrawItem(outline, highlight, this.borderStyle);
            background.markDirty();
            item = ChartStrings.layoutTextWrapped(canvas, textBounds, label, this.itemFont, alignment, 1, this.itemFont.size, null, null);
        }

        // A hover label is shown only when exactly one column is in selectedItems and it is this
        // item; earlier labels are cleared first, so one label at most is anchored at the item's
        // top centre.
        if (this.showHoverLabel && this.selectedItems != null && this.selectedItems.size() == 1 && this.selectedItems.contains(column)) {
            if (this.host.secondaryLabels != null) {
                this.host.secondaryLabels.clearLabels();
            }

            this.host.ensureLabelOverlay();
            Point2 anchor = new Point2(bounds.centerX(), bounds.top);
            this.host.labelAnchor = anchor;
            this.host.secondaryLabels.addTextLabel(canvas, column.getLocalValue(null, column.metadata), anchor, 0, false);
        }

        // The background shape is added after the text was laid out, and the column stored as the
        // item's value identifies which row the item stands for.
        item.addShape(background);
        item.value = column;
        this.host.children.add(item);
    }

    /**
     * Places the 48x24 prev/next button pair and the page-info text. In overflow mode the pair
     * sits 8px right of the area, vertically centred on the first item; otherwise it is centred at
     * the bottom, and if that would overlap the last row the method switches to overflow mode,
     * redraws once and returns without buttons.
     */
    public final void layoutPager(double lastBottom, double centerY, int count, BaseRenderer area, CanvasSink canvas) {
        boolean infoDrawn = false;
        BaseRenderer buttons;
        if (this.hasOverflow) {
            double left = area.right() + 8.0D;
            double top = AppHelpers.scaleForward(area.height, 24.0D, 2.0D, area.top);
            buttons = new BaseRenderer(left, top, 48.0D, 24.0D);
            buttons.setCenterY(centerY);
            // Page info at the bottom is drawn only when at least 20px remain between the last
            // item and the area bottom; infoDrawn then stops the text from also appearing beside
            // the buttons.
            if (lastBottom + 20.0D < area.bottom()) {
                this.drawPageInfo(canvas, area, count);
                infoDrawn = true;
            }
        } else {
            buttons = new BaseRenderer(0.0D, 0.0D, 48.0D, 24.0D);
            buttons.left = AppHelpers.scaleForward(area.width, buttons.width, 2.0D, area.left);
            // Example: area bottom 200, topInset 1, button height 24 gives a top of 200 - 1 - 26 =
            // 173; a last bottom of 171 with rowGap 6 needs 171 + 4 = 175 and so counts as
            // overlap.
            buttons.top = area.bottom() - this.topInset - (buttons.height + 2.0D);
            if (buttons.top < lastBottom + (double) this.rowGap - 2.0D) {
                if (lastBottom + 20.0D < area.bottom()) {
                    this.drawPageInfo(canvas, area, count);
                }

                // Overflow is kept for later passes; the first time, the host selection is cleared
                // and draw runs again, which now lays items out in the narrowed area and places
                // the buttons beside them.
                this.hasOverflow = true;
                if (!this.overflowNotified) {
                    this.overflowNotified = true;
                    this.host.clearSelection();
                    this.draw(canvas);
                }

                return;
            }
        }

        // Buttons appear only if there is an earlier page to return to or the current page has a
        // cut, so a single page that fits shows no pager.
        if (this.pageHistory.size() > 0 || this.pageEnd != this.pageStart) {
            if (this.pageHistory.size() > 0) {
                // Next is enabled only when the page has a cut (pageEnd differs from pageStart and
                // is non-zero); prev is enabled whenever pageHistory is not empty.
                ClipItem next = this.createNextButton(buttons, this.pageEnd != this.pageStart && this.pageEnd != 0);
                this.host.children.add(next);
                ClipItem previous = this.createPrevButton(buttons, this.pageHistory.size() > 0);
                this.host.children.add(previous);
            } else {
                ClipItem previous = this.createPrevButton(buttons, this.pageHistory.size() > 0);
                this.host.children.add(previous);
                ClipItem next = this.createNextButton(buttons, this.pageEnd != this.pageStart && this.pageEnd != 0);
                this.host.children.add(next);
            }

            if (!infoDrawn) {
                // The last number shown is pageEnd when this page has a cut, otherwise count.
                // Example: pageStart 0, pageEnd 12, count 40 gives 1, 12, 40; a last page with
                // pageStart 24 and pageEnd 0 gives 25, 40, 40.
                int lastIndex = this.pageEnd != this.pageStart && (this.pageStart <= 0 || this.pageEnd != 0) ? this.pageEnd : count;
                String firstText = String.valueOf(this.pageStart + 1);
                String lastText = String.valueOf(lastIndex);
                String countText = String.valueOf(count);
                // The localized SLICER_INFO_TEXT template gets its {1}, {2} and {3} placeholders
                // replaced by the first, last and total numbers.
                String info = ChartStrings.replaceAll(ChartLocalization.getLocalizedValue("SLICER_INFO_TEXT", this.host.host.locale), "{1}", firstText, true);
                info = ChartStrings.replaceAll(info, "{2}", lastText, true);
                info = ChartStrings.replaceAll(info, "{3}", countText, true);
                TextSize infoSize = canvas.measureText(info, this.labelFont);
                // The info text goes to the right of the buttons only if it fits there with
                // borderInset + 20 to spare; otherwise it is left out.
                if (infoSize.width <= area.right() - (buttons.right() + (double) (this.borderInset + 20))) {
                    BaseRenderer infoBounds = new BaseRenderer(buttons.right(), buttons.top, area.right() - (double) this.borderInset - buttons.right(), 24.0D);
                    ClipItem infoItem = ChartStrings.layoutTextWrapped(canvas, infoBounds, info, this.labelFont, 2, 1, this.labelFont.size, null, null);
                    this.host.children.add(infoItem);
                }
            }
        }

    }

    /**
     * Draws the same page-range text as layoutPager in a 20px strip along the bottom of the area,
     * and only when it is at most area.width - 20 wide.
     */
    public final void drawPageInfo(CanvasSink canvas, BaseRenderer area, int count) {
        int lastIndex = this.pageEnd != this.pageStart && (this.pageStart <= 0 || this.pageEnd != 0) ? this.pageEnd : count;
        String firstText = String.valueOf(this.pageStart + 1);
        String lastText = String.valueOf(lastIndex);
        String countText = String.valueOf(count);
        String info = ChartStrings.replaceAll(ChartLocalization.getLocalizedValue("SLICER_INFO_TEXT", this.host.host.locale), "{1}", firstText, true);
        info = ChartStrings.replaceAll(info, "{2}", lastText, true);
        info = ChartStrings.replaceAll(info, "{3}", countText, true);
        TextSize infoSize = canvas.measureText(info, this.labelFont);
        if (infoSize.width <= area.width - 20.0D) {
            BaseRenderer infoBounds = area.copy();
            infoBounds.height = 20.0D;
            infoBounds.top = area.bottom() - 20.0D;
            ClipItem infoItem = ChartStrings.layoutTextWrapped(canvas, infoBounds, info, this.labelFont, 1, 1, this.labelFont.size, null, null);
            this.host.children.add(infoItem);
        }

    }

    /**
     * Paging mode uses the scrolling column layout; otherwise the page-cut list layout runs.
     */
    public int layoutItems(CanvasSink canvas, int selectedCount) {
        return this.usesPaging() ? this.layoutColumns(canvas, selectedCount) : this.layoutList(canvas, selectedCount);
    }

    /**
     * Page-based layout: places items from pageStart, wrapping rows, until one no longer fits;
     * records in cutIndex where the page must end so the pager has room, removes children drawn
     * past that cut, and adds the pager when the page is cut or not the first one. Returns the
     * index of the first selected row, or -1.
     */
    public int layoutList(CanvasSink canvas, int selectedCount) {
        this.borderStyle = new StrokeStyle(this.borderColor, 1.0D);
        if (this.host.hasBorderColor()) {
            this.borderStyle.color = this.host.getBorderColor();
        }

        boolean nativeBus = this.host.host.usesNativeCardBus();
        boolean filtered = this.hasSelectionFilter();
        // pageEnd starts at 0 so only a cut found in this pass counts; if every remaining item
        // fits it stays 0, meaning no next page.
        this.pageEnd = 0;
        BaseRenderer bounds = this.getBounds(canvas);
        BaseRenderer area = bounds.copy();
        // The search box is placed above the bounds, which getBounds has already moved down by the
        // reserved search height.
        if (this.searchVisible && canvas.supportsAddInput() && !this.readOnly && !this.host.host.hasDrillHandler()) {
            BaseRenderer searchBox = this.computeSearchBox(bounds);
            if (searchBox != null) {
                canvas.addInput(searchBox, this.host.buildRenderInfo());
            }
        }

        area.top += (double) this.headerHeight;
        area.height -= (double) this.headerHeight;
        bounds.growWidth(-this.borderInset);
        // On the first layout after a reset, the item list is rebuilt and the selection is sent to
        // the host canvas.
        if (this.visibleItems == null) {
            this.visibleItems = this.getVisibleItems();
            this.pushSelectionToHost();
        }

        int count = this.visibleItems.size();
        if (!this.headersHidden || this.headerText != null) {
            this.addElements(this.buildHeaderRows(selectedCount, count, bounds, canvas));
        }

        // The available width comes from fresh bounds minus both insets; in overflow mode 58px are
        // taken off both maxWidth and the area so the 48px button pair fits to the right.
        double maxWidth = this.getBounds(canvas).width - (double) (this.borderInset * 2);
        if (this.hasOverflow) {
            maxWidth -= 58.0D;
            area.width -= 58.0D;
        }

        double x = area.left + (double) this.borderInset;
        double y = area.top + (double) this.topInset;
        this.contentTop = this.topInset + 34;
        // Alignment code for text layout: 1 when items take their own text width or centerItemText
        // is set, 0 when items are equal-width or fill the width without centred text.
        int alignment = !this.equalWidthItems && !this.fillWidth || this.centerItemText ? 1 : 0;

        double itemWidth = -1.0D;
        if (this.equalWidthItems) {
            // At most 100 labels from pageStart are measured to find the common item width,
            // bounding the measuring cost on long lists.
            for (int index = this.pageStart; index < count && index < this.pageStart + 100; ++index) {
                double width = canvas.measureText(this.getItemLabel((DataColumn) this.visibleItems.get(index)), this.itemFont).width;
                if (width > itemWidth) {
                    itemWidth = width;
                }
            }

            if (this.equalSpacing) {
                double slotWidth = itemWidth + (double) (this.itemPadding * 2);
                // With equal spacing the leftover width is spread between columns. Example:
                // maxWidth 430, item width 60, padding 10 gives slots of 80, 5 columns and a gap
                // of 30 / 4 - 1 = 6.5; that is under 8, so the width left after 4 slots (110) is
                // split over 3 columns, a gap of about 35.7.
                int columns = (int) (maxWidth / slotWidth);
                if (count < columns) {
                    columns = count;
                }

                if (columns > 1) {
                    this.columnGap = (maxWidth - (double) columns * slotWidth) / (double) (columns - 1) - 1.0D;
                }

                if (this.columnGap < 8.0D) {
                    double remaining = maxWidth - slotWidth * (double) (columns - 1);
                    columns -= 2;
                    this.columnGap = remaining / (double) columns - 1.0D;
                }
            }
        }

        double firstCenterY = 0.0D;
        boolean fits = true;
        int firstSelected = -1;
        // 0 means no page cut has been found yet
        int cutIndex = 0;
        int lastDrawn = 0;

        // The loop stops at the first item that no longer fits; later items start the next page.
        for (int index = this.pageStart; index < count && fits; ++index) {
            DataColumn column = (DataColumn) this.visibleItems.get(index);
            String label = this.getItemLabel(column);
            double width;
            if (itemWidth == -1.0D) {
                width = canvas.measureText(label, this.itemFont).width;
            } else {
                width = itemWidth;
            }

            // The first item on a page is clamped to the available width so a very long label
            // still fits and every page makes progress.
            if (index == this.pageStart) {
                double limit = maxWidth - (double) (this.itemPadding * 2);
                if (width > limit) {
                    width = limit;
                }
            }

            BaseRenderer itemBounds = new BaseRenderer(x, y, width + (double) (this.itemPadding * 2), this.rowHeight);
            // An item counts as selected only under the native card bus, with an active selection
            // or custom items, and when the row is not locked.
            boolean selected = nativeBus && (filtered || this.customItems != null) && !column.lockedLayout;
            // firstSelected records the first selected index even for items that are later skipped
            // or not drawn; layoutPass compares it with pageEnd.
            firstSelected = selected && firstSelected == -1 ? index : firstSelected;
            // In show-selected-only mode unselected items take no space at all.
            if (!this.showSelectedOnly || selected) {
                if (!this.singleColumn) {
                    if (this.singleRow) {
                        // In single-row mode the first item crossing the right edge ends the page:
                        // pageEnd points at it and cutIndex marks the children count at that
                        // moment.
                        if (itemBounds.right() > area.right() - (double) this.borderInset) {
                            if (cutIndex == 0) {
                                cutIndex = this.host.children.size();
                                this.pageEnd = index;
                            }

                            fits = false;
                        } else if (this.centerVertically) {
                            // fitsOnOneRow returns true when the items overflow one row. On the
                            // first page with no overflow the row is centred in the full height;
                            // otherwise 24 + topInset is kept free below for the pager.
                            if (this.pageStart <= 0 && !this.fitsOnOneRow(canvas, area)) {
                                itemBounds.top = area.top + (area.height - itemBounds.height) / 2.0D;
                            } else {
                                itemBounds.top = area.top + (area.height - 24.0D - (double) this.topInset - itemBounds.height) / 2.0D;
                            }
                        }
                    } else if (itemBounds.right() > area.right() - (double) this.borderInset) {
                        // An item that would cross the right edge starts a new row at the left
                        // inset, one rowGap below the item it was compared against.
                        y = itemBounds.bottom() + (double) this.rowGap;
                        x = itemBounds.left = area.left + (double) this.borderInset;
                        itemBounds.top = y;
                        // Example: area bottom 300 and topInset 1 give a cut line at 265 and a
                        // stop line at 299; a row ending at 280 is still drawn, but the page is
                        // cut before it and those children are removed afterwards.
                        if (itemBounds.bottom() > area.bottom() - (double) this.contentTop && cutIndex == 0) {
                            cutIndex = this.host.children.size();
                            this.pageEnd = index;
                        }

                        if (itemBounds.bottom() > area.bottom() - (double) this.topInset) {
                            fits = false;
                        }
                    }
                } else {
                    if (itemBounds.bottom() > area.bottom() - (double) this.contentTop && cutIndex == 0) {
                        cutIndex = this.host.children.size();
                        this.pageEnd = index;
                    }

                    if (!(itemBounds.bottom() > area.bottom() - (double) this.topInset)) {
                        // In single-column mode fillWidth stretches items across the area minus
                        // both insets, while centerHorizontally only centres them.
                        if (this.fillWidth) {
                            itemBounds.left = area.left + (double) this.borderInset;
                            itemBounds.width = area.width - (double) (this.borderInset * 2);
                        } else if (this.centerHorizontally) {
                            itemBounds.left = area.left + (area.width - itemBounds.width) / 2.0D;
                        }
                    } else {
                        fits = false;
                    }
                }

                if (fits) {
                    // No item is wider than maxWidth, even after equal-width sizing.
                    if (itemBounds.width > maxWidth) {
                        itemBounds.width = maxWidth;
                    }

                    this.alignToHalfPixel(itemBounds);
                    this.drawItem(canvas, index, selected, itemBounds, label, alignment);
                    if (this.singleColumn) {
                        // The next position advances down for single columns and to the right, by
                        // columnGap, otherwise.
                        y = itemBounds.bottom() + (double) this.rowGap;
                    } else {
                        x = itemBounds.right() + this.columnGap;
                    }

                    lastDrawn = index;
                }

                // The centre of the first placed item is kept for vertically centring the overflow
                // buttons; a value of exactly 0.0 is treated as not yet set.
                if (firstCenterY == 0.0D) {
                    firstCenterY = itemBounds.centerY();
                }
            }
        }

        // When the page is cut (items remain after the last drawn one, or this is not the first
        // page) and a cut was recorded, children from cutIndex onward, drawn inside the reserved
        // band, are removed; pageEnd already points at the first of them.
        if ((!fits && lastDrawn < count - 1 || this.pageStart != 0) && cutIndex != 0) {
            for (int index = this.host.children.size() - 1; index >= cutIndex; --index) {
                this.host.children.remove(index);
            }
        }

        List children = this.host.children;
        // lastBottom is the bottom of the path of the first shape on the last child, or 0 when
        // there are no children or the last child has no shapes.
        double lastBottom = children != null && children.size() > 0 && ((ClipItem) TextMathUtils.getFromEnd(this.host.children, 1)).shapes != null
                && ((ClipItem) TextMathUtils.getFromEnd(this.host.children, 1)).shapes.size() > 0
                ? ((DrawItem) ((ClipItem) TextMathUtils.getFromEnd(this.host.children, 1)).shapes.get(0)).path.getBounds().bottom() : 0.0D;
        // The pager is laid out only when this page is cut or is not the first page.
        if (!fits || this.pageStart != 0) {
            this.layoutPager(lastBottom, firstCenterY, count, area, canvas);
        }

        return firstSelected;
    }

    /**
     * Scrolling layout: places every item, shifted by the host's scroll offsets, between a clip
     * start and a clip end item; draws only items near the visible frame; records row starts in
     * pageBreaks and sets contentSize so the host can scroll. Returns the index of the first
     * selected row, or -1.
     */
    public int layoutColumns(CanvasSink canvas, int selectedCount) {
        this.borderStyle = new StrokeStyle(this.borderColor, 1.0D);
        if (this.host.hasBorderColor()) {
            this.borderStyle.color = this.host.getBorderColor();
        }

        boolean nativeBus = this.host.host.usesNativeCardBus();
        boolean filtered = this.hasSelectionFilter();
        // rightInset is reset to 0 each pass and set to 24 only when the footer is pinned to the
        // bottom.
        this.host.rightInset = 0;
        if (this.pageBreaks == null) {
            this.pageBreaks = new ArrayList();
        }

        this.pageEnd = 0;
        BaseRenderer bounds = this.getBounds(canvas);
        BaseRenderer area = bounds.copy();
        if (this.searchVisible && canvas.supportsAddInput() && !this.readOnly && !this.host.host.hasDrillHandler()) {
            BaseRenderer searchBox = this.computeSearchBox(bounds);
            if (searchBox != null) {
                canvas.addInput(searchBox, this.host.buildRenderInfo());
            }
        }

        area.top += (double) this.headerHeight;
        area.height -= (double) this.headerHeight;
        bounds.growWidth(-this.borderInset);
        if (this.visibleItems == null) {
            this.visibleItems = this.getVisibleItems();
            this.pushSelectionToHost();
        }

        int count = this.visibleItems.size();
        if (!this.headersHidden || this.headerText != null) {
            this.addElements(this.buildHeaderRows(selectedCount, count, bounds, canvas));
        }

        // Height estimate from the previous pass: rows times rowHeight plus the gaps between them,
        // e.g. 5 rows of 23 with gap 6 give 115 + 24 = 139.
        double previousHeight = this.pageBreaks.size() > 0
                ? this.rowHeight * (double) this.pageBreaks.size() + (double) ((this.pageBreaks.size() - 1) * this.rowGap) : 0.0D;
        // The footer is pinned below a 24px strip at the bottom when the estimated items would not
        // leave 24px for it; otherwise it follows the last row.
        boolean footerAtBottom = this.footerText != null && area.height < previousHeight + 24.0D;
        if (footerAtBottom) {
            area.height -= 24.0D;
            this.host.rightInset = 24;
        }

        // clipStart and clipEnd bracket, in the host's item order, every item shape added between
        // them.
        BaseRenderer clipBounds = area.copy();
        ClipItem clipStart = Node2.toItem(clipBounds);
        this.host.addClipItem(clipStart);
        this.host.addItem(clipStart);
        double left = area.left + (double) this.borderInset;
        // Starting positions are shifted by the host's vertical and horizontal scroll offsets, so
        // scrolling moves all items together.
        double y = area.top + (double) this.topInset - (double) this.host.vertOffset;
        double x = left + (double) this.host.horzOffset;
        double contentHeight = area.height;
        // Content height from the previous pass's row count, plus topInset and 3px; with no rows
        // recorded yet it is the area height.
        if (this.pageBreaks.size() > 0) {
            contentHeight = this.rowHeight * (double) this.pageBreaks.size() + (double) ((this.pageBreaks.size() - 1) * this.rowGap) + (double) this.topInset + 3.0D;
        }

        // trackInset stores the distance from the frame top to the item area and is added to the
        // estimated height in contentSize.
        double trackOffset = area.top - this.host.frame.top;
        this.host.trackInset = (int) trackOffset;
        // Wrapped layouts report the estimated height; single-row layouts report lastColumnEdge as
        // width when it exceeds the area; otherwise the area itself, 12px narrower for the
        // scrollbar.
        if (this.pageBreaks.size() > 0 && !this.singleRow) {
            this.contentSize = new TextSize(area.width - 12.0D, trackOffset + contentHeight);
        } else if (this.singleRow && this.lastColumnEdge > 0.0D && this.lastColumnEdge > area.width) {
            this.contentSize = new TextSize(this.lastColumnEdge, area.height - 12.0D + (double) this.headerHeight - 1.0D);
        } else {
            this.contentSize = new TextSize(area.width - 12.0D, area.height);
        }

        double scrollbarWidth;
        // Content taller than the area reserves a 12px scrollbar and sets pageEnd to 1, which
        // layoutPass reads as overflow.
        if (this.pageBreaks.size() > 0 && contentHeight > area.height) {
            this.pageEnd = 1;
            scrollbarWidth = 12.0D;
        } else {
            scrollbarWidth = 0.0D;
        }

        double maxWidth = this.getBounds(canvas).width - ((double) (this.borderInset * 2) + scrollbarWidth);
        // pageBreaks is rebuilt in this pass, starting with row 0, after the previous count has
        // been used for the estimates above.
        this.pageBreaks.clear();
        this.pageBreaks.add(Integer.valueOf(0));
        int alignment = !this.equalWidthItems && !this.fillWidth || this.centerItemText ? 1 : 0;

        double itemWidth = -1.0D;
        if (this.equalWidthItems) {
            // At most the first 100 labels are measured for the common item width.
            for (int index = 0; index < count && index < 100; ++index) {
                double width = canvas.measureText(this.getItemLabel((DataColumn) this.visibleItems.get(index)), this.itemFont).width;
                if (width > itemWidth) {
                    itemWidth = width;
                }
            }
        }

        int firstSelected = -1;

        for (int index = 0; index < count; ++index) {
            DataColumn column = (DataColumn) this.visibleItems.get(index);
            String label = this.getItemLabel(column);
            double width;
            if (itemWidth == -1.0D) {
                width = canvas.measureText(label, this.itemFont).width;
            } else {
                width = itemWidth;
            }

            // The first item is clamped to the available width except in single-row mode, where
            // the content scrolls horizontally instead.
            if (index == 0) {
                double limit = maxWidth - (double) (this.itemPadding * 2);
                if (width > limit && !this.singleRow) {
                    width = limit;
                }
            }

            BaseRenderer itemBounds = new BaseRenderer(x, y, width + (double) (this.itemPadding * 2), this.rowHeight);
            boolean selected = nativeBus && (filtered || this.customItems != null) && !column.lockedLayout;
            firstSelected = selected && firstSelected == -1 ? index : firstSelected;
            if (!this.showSelectedOnly || selected) {
                // In a single column every item is its own row, so each index after 0 is recorded
                // as a row start.
                if (this.singleColumn) {
                    if (this.fillWidth) {
                        itemBounds.left = area.left + (double) this.borderInset;
                        itemBounds.width = area.width - (double) (this.borderInset * 2);
                    } else if (this.centerHorizontally) {
                        itemBounds.left = area.left + (area.width - itemBounds.width) / 2.0D;
                    }

                    if (index > 0) {
                        this.pageBreaks.add(Integer.valueOf(index));
                    }
                } else if (this.singleRow) {
                    if (this.centerVertically) {
                        itemBounds.top = area.top + (area.height - itemBounds.height) / 2.0D;
                    }
                } else if (itemBounds.right() > area.right() - ((double) this.borderInset + scrollbarWidth)) {
                    y = (double) this.rowGap + itemBounds.bottom();
                    x = itemBounds.left = area.left + (double) this.borderInset;
                    itemBounds.top = y;
                    this.pageBreaks.add(Integer.valueOf(index));
                }

                if (itemBounds.width > maxWidth && !this.singleRow) {
                    itemBounds.width = maxWidth;
                }

                this.alignToHalfPixel(itemBounds);
                double top = itemBounds.top;
                // only items that intersect the visible frame are drawn
                if (top > -this.rowHeight && top < this.host.frame.bottom() + this.rowHeight) {
                    // Single-row items are drawn only when they overlap the area horizontally, so
                    // off-screen columns cost no shapes.
                    if (this.singleRow) {
                        if (itemBounds.right() > area.left && itemBounds.left < area.right()) {
                            this.drawItem(canvas, index, selected, itemBounds, label, alignment);
                        }
                    } else {
                        this.drawItem(canvas, index, selected, itemBounds, label, alignment);
                    }
                }

                // Positions advance for undrawn items too, so items further on keep their scrolled
                // offsets.
                if (this.singleColumn) {
                    y = itemBounds.bottom() + (double) this.rowGap;
                } else {
                    x = itemBounds.right() + this.columnGap;
                }

                if (this.singleRow) {
                    this.lastColumnEdge = x - 5.0D;
                }
            }
        }

        // The clip end is an empty shape marked as clipped, closing the region opened by
        // clipStart.
        DrawItem clipEndShape = new DrawItem();
        clipEndShape.clipped = true;
        ClipItem clipEnd = new ClipItem();
        clipEnd.addShape(clipEndShape);
        this.host.addClipItem(clipEnd);
        this.host.addItem(clipEnd);
        // In a single column y is moved back to the top of the last item, so y + rowHeight below
        // is that item's bottom.
        if (this.singleColumn) {
            y -= this.rowHeight + (double) this.rowGap;
        }

        // The footer is placed either in the pinned bottom strip or directly below the last row,
        // 24px tall.
        if (this.footerText != null) {
            BaseRenderer footerBounds;
            if (footerAtBottom) {
                footerBounds = new BaseRenderer(area.left, area.bottom(), area.width, 24.0D);
            } else {
                footerBounds = new BaseRenderer(area.left, y + this.rowHeight, area.width, 24.0D);
            }

            ClipItem footer = ChartStrings.layoutTextWrapped(canvas, footerBounds, this.footerText, this.footerFont, 0, 2, 12.0D, null, null);
            this.host.addClipItem(footer);
        }

        return firstSelected;
    }

    /**
     * Runs the layout and decides whether the first selected row is on the current page. In
     * automatic search mode without search text, an overflowing first pass turns the search box on
     * for good, clears the selection and lays out again in the reduced space, and once more if
     * that pass switched to overflow buttons.
     */
    public boolean layoutPass(CanvasSink canvas, int selectedCount) {
        int firstSelected;
        if (!this.readOnly && this.searchMode == 0) {
            if (this.searchText == null || this.searchText.isEmpty()) {
                firstSelected = this.layoutItems(canvas, selectedCount);
                if (this.pageEnd > 0) {
                    this.searchVisible = true;
                    this.searchMode = 2;
                    this.host.clearSelection();
                    firstSelected = this.layoutItems(canvas, selectedCount);
                    if (this.hasOverflow) {
                        this.host.clearSelection();
                        firstSelected = this.layoutItems(canvas, selectedCount);
                    }
                } else if (canvas.supportsAddInput() && !this.readOnly) {
                    canvas.addInput(null, null);
                }
            } else {
                // With search text present a single pass runs and the box, already visible, stays.
                firstSelected = this.layoutItems(canvas, selectedCount);
            }
        } else {
            firstSelected = this.layoutItems(canvas, selectedCount);
        }

        if (!this.usesPaging()) {
            // In the list layout the first selected row is visible when it comes before the cut or
            // there is no cut. Example: pageEnd 12 and firstSelected 15 give false, and draw moves
            // to the next page; -1 also gives false.
            if (firstSelected != -1 && (firstSelected < this.pageEnd || this.pageEnd == 0)) {
                return true;
            }

            return false;
        }

        // The scrolling layout shows every item, so it always reports the selection as reachable.
        return true;
    }

    /**
     * Draws a 24x24 framed button at the left of bounds with a left-pointing chevron from
     * (left+15, top+7) through (left+9, top+12) to (left+15, top+17); only when enabled does it
     * get a clear hit area carrying the "prev page" command that handleClick matches.
     */
    public final ClipItem createPrevButton(BaseRenderer bounds, boolean enabled) {
        Color2 arrowColor = this.getTextColor(enabled);
        Color2 frameColor = this.getButtonColor(enabled);
        double top = bounds.top;
        double left = bounds.left;
        Point2[] arrow = new Point2[3];
        ClipItem button = new ClipItem();
        arrow[0] = new Point2(left + 9.0D + 6.0D, top + 7.0D);
        arrow[1] = new Point2(left + 9.0D, top + 7.0D + 5.0D);
        arrow[2] = new Point2(left + 9.0D + 6.0D, top + 7.0D + 10.0D);
        BaseRenderer frameBounds = new BaseRenderer(left, top, 24.0D, 24.0D);
        this.alignToHalfPixel(frameBounds);
        Path2 framePath = new Path2(frameBounds, 4, 0);
        DrawItem frame = new DrawItem(framePath, null, new StrokeStyle(frameColor, 1.0D));
        Path2 arrowPath = new Path2(arrow, false);
        arrowPath.fromShape = true;
        DrawItem arrowShape = new DrawItem(arrowPath, null, new StrokeStyle(arrowColor, 1.0D));
        button.addShape(frame);
        button.addShape(arrowShape);
        if (enabled) {
            DrawItem hitArea = new DrawItem(new BaseRenderer(bounds.left, bounds.top, 24.0D, 24.0D), Fill.CLEAR_FILL, null);
            hitArea.filter = "{\"internal\": \"prev page\"}";
            hitArea.tag = this.host;
            button.addShape(hitArea);
        }

        return button;
    }

    /**
     * Frame colour: the host's custom colour when present, otherwise the default button border;
     * disabled buttons use the disabled colour, or its dark variant when the custom colour is
     * dark.
     */
    public final Color2 getButtonColor(boolean enabled) {
        Color2 color = Color2.BUTTON_BORDER;
        if (this.host.hasCustomColor()) {
            color = this.host.getCustomColor();
        }

        if (!enabled) {
            color = Color2.DISABLED;
            if (this.host.hasCustomColor() && ParamChecks.isDarkColor(this.host.getCustomColor())) {
                color = Color2.DISABLED_DARK;
            }
        }

        return color;
    }

    @Override
    public int handleClick(DrawItem shape) {
        Object target = this.host.resolveTarget(shape);
        int result = -1;
        if (shape != null) {
            if (this.host.host != null && target != null) {
                if (target instanceof DataColumn && (this.host.host.usesNativeCardBus() || this.host.host.hasDrillHandler())) {
                    DataColumn column = (DataColumn) target;
                    // With custom items the click only requests a redraw; the data model is left
                    // alone.
                    if (this.customItems != null) {
                        this.refreshPending = true;
                        this.host.setDirty(true);
                        shape.filter = null;
                    } else {
                        List selectedLabels = this.host.dataModel.copyNames();
                        // In radio single-value mode, clicking the value that is already the only
                        // name returned by copyNames changes nothing and returns 0.
                        if (selectedLabels != null && selectedLabels.size() == 1 && this.radioStyle && this.singleValueMode
                                && ((String) selectedLabels.get(0)).equals(column.getDisplayName())) {
                            result = 0;
                        } else {
                            this.host.dataModel.toggleRowSelection(column);
                            List updatedLabels = this.host.dataModel.copyNames();
                            // In radio mode, if the toggle leaves allSelected set with more than
                            // one name, every other row is locked, which the layouts treat as not
                            // selected.
                            if (this.radioStyle && this.host.dataModel.allSelected && updatedLabels != null && updatedLabels.size() > 1) {
                                List rows = this.host.dataModel.rows;
                                if (rows != null) {
                                    for (DataColumn row : (List<DataColumn>) rows) {
                                        if (row != column) {
                                            row.lockedLayout = true;
                                        }
                                    }
                                }
                            }

                            this.refreshPending = true;
                            this.host.setDirty(true);
                            // The shape's filter is cleared so the clicked item no longer carries
                            // an internal command.
                            shape.filter = null;
                            // With a single row and single column each click flips singleToggle:
                            // off publishes the "none" filter and clears the values; on applies
                            // that row's name as the only filter value.
                            if (this.host.dataModel.getRowCount() == 1 && this.host.dataModel.getColumnCount() == 1) {
                                this.singleToggle ^= true;
                                if (this.host.host.usesNativeCardBus()) {
                                    if (!this.singleToggle) {
                                        this.host.filterExpression = "none";
                                        this.host.applyFilterValues(null, null, true);
                                    } else {
                                        ArrayList values = new ArrayList();
                                        values.add(this.host.dataModel.getRow(0).name);
                                        this.host.applyFilterValues(values, null, true);
                                        String columnName = this.host.dataModel.getRow(0).name;
                                        Condition2 condition = new Condition2(this.host.dataModel.getRow(0), columnName, "IN");
                                        condition.values = values;
                                        ChartData model = this.host.dataModel;
                                        condition.dataSourceName = model.source;
                                        condition.dataSourceId = model.dataKey;
                                        ChartStrings.filterJson(condition, false);
                                        if (this.host.getOption("variableSupportsNullValue") != null) {
                                            this.host.updateVariable(this.host.dataModel.getRow(0));
                                        }
                                    }

                                    this.pushSelectionToHost();
                                    result = 1;
                                } else {
                                    this.pushSelectionToHost();
                                }
                            } else {
                                // In non-radio mode, when copyNames returns null or an empty list
                                // after the toggle, an IN filter on the clicked column is built,
                                // stored on the shape and host, the row_filter options are
                                // dropped, and under the native card bus the filter is sent, or
                                // "none" when it is null.
                                if (!this.radioStyle && (updatedLabels == null || updatedLabels.size() == 0)) {
                                    String columnName = column.name;
                                    Condition2 condition = new Condition2(column, columnName, "IN");
                                    ChartData model = this.host.dataModel;
                                    condition.dataSourceName = model.source;
                                    condition.dataSourceId = model.dataKey;
                                    String filter = shape.filter = ChartStrings.combineFilters(ChartStrings.filterJson(condition, true), null);
                                    this.host.filterExpression = filter;
                                    this.host.removeOption("row_filter");
                                    this.host.removeOption("row_show_as_unfiltered");
                                    if (this.host.host.usesNativeCardBus()) {
                                        String expression = this.host.filterExpression;
                                        if (expression != null) {
                                            this.host.host.notifyFilter(expression);
                                        } else {
                                            this.host.host.notifyFilter("none");
                                        }
                                    }
                                }

                                // The updated per-item selection is sent to the host canvas after
                                // every toggle outside the single-row case.
                                this.pushSelectionToHost();
                            }
                        }
                    }

                    ChartData model = this.host.dataModel;
                    int expectedRows = model.pageSize;
                    // onItemSelected runs only when the model has no page size or its page size
                    // equals the row count.
                    if (expectedRows == 0 || expectedRows == model.getRowCount()) {
                        this.host.onItemSelected(column);
                    }

                    return result;
                }

                if (target instanceof GraphView) {
                    String command = shape.filter;
                    // Next page: the current start is pushed and the recorded cut becomes the new
                    // start.
                    if (command.indexOf("next page") != -1) {
                        this.pageHistory.add(Integer.valueOf(this.pageStart));
                        this.pageStart = this.pageEnd;
                        this.refreshPending = true;
                        this.host.setDirty(true);
                        return 1;
                    }

                    if (command.indexOf("prev page") != -1) {
                        // Previous page: the last pushed start is restored and popped; pageEnd is
                        // set to the same value and is recomputed by the next layout.
                        this.pageEnd = this.pageStart = (Integer) TextMathUtils.getFromEnd(this.pageHistory, 1);
                        this.pageHistory.remove(this.pageHistory.size() - 1);
                        this.refreshPending = true;
                        this.host.setDirty(true);
                        return 1;
                    }

                    if (command.indexOf("toggle selector") != -1) {
                        // Entering show-selected-only saves the paging state and starts from the
                        // first item; leaving it restores the saved state. The saved history list
                        // itself is reassigned, not copied.
                        if (!this.showSelectedOnly) {
                            this.savedPageStart = this.pageStart;
                            this.savedPageEnd = this.pageEnd;
                            this.savedPageHistory = this.pageHistory;
                            this.pageStart = 0;
                            this.pageEnd = 0;
                            this.pageHistory = new ArrayList();
                        } else {
                            this.pageStart = this.savedPageStart;
                            this.pageEnd = this.savedPageEnd;
                            this.pageHistory = this.savedPageHistory;
                        }

                        // The new value is also written to the show_selected_only option, since
                        // render reads that option on every draw and would otherwise restore the
                        // old value.
                        boolean showSelected = this.showSelectedOnly ^= true;
                        this.cachedMaxWidth = -1.0D;
                        this.host.putOptionValue("show_selected_only", "" + showSelected);
                        this.refreshPending = true;
                        this.host.setDirty(true);
                        // In paging mode the scroll offsets return to the top-left and the new
                        // content size will be reported again.
                        if (this.usesPaging()) {
                            this.host.horzOffset = 0;
                            this.host.vertOffset = 0;
                            this.sizeNotified = false;
                        }

                        return 1;
                    }

                    if (command.indexOf("toggle selectall") != -1) {
                        // If not everything is selected, all rows are selected and every visible
                        // item gets the same setRowSelected(column, false) call that
                        // applyDefaultValues makes for matched values; allSelected is then forced
                        // true.
                        if (!this.isAllSelected()) {
                            if (this.visibleItems == null) {
                                this.visibleItems = this.getVisibleItems();
                            }

                            this.host.dataModel.selectAllRows();
                            for (DataColumn column : (List<DataColumn>) this.visibleItems) {
                                this.host.dataModel.setRowSelected(column, false);
                            }

                            ChartData model = this.host.dataModel;
                            model.allSelected = true;
                            shape.tag = model.getRow(0);
                            shape.filter = null;
                        } else {
                            // Otherwise the row selection is cleared, row_show_as_unfiltered is
                            // dropped, and an IN filter on the first row's column is reported as
                            // cleared, followed by "none" under the native card bus.
                            this.host.dataModel.clearRowSelection();
                            if (this.host.getOption("row_show_as_unfiltered") != null) {
                                this.host.options.remove("row_show_as_unfiltered");
                            }

                            List rows = this.host.dataModel.rows;
                            if (rows != null && rows.size() > 0) {
                                String columnName = ((DataColumn) this.host.dataModel.rows.get(0)).name;
                                if (columnName == null) {
                                    columnName = ((DataColumn) this.host.dataModel.rows.get(0)).name;
                                }

                                if (columnName != null) {
                                    Condition2 condition = new Condition2((DataColumn) this.host.dataModel.rows.get(0), columnName, "IN");
                                    ChartData model = this.host.dataModel;
                                    condition.dataSourceName = model.source;
                                    condition.dataSourceId = model.dataKey;
                                    String filter = ChartStrings.combineFilters(ChartStrings.filterJson(condition, true), null);
                                    this.host.host.notifyFilterCleared(filter);
                                }
                            }

                            if (this.host.host.usesNativeCardBus()) {
                                this.host.host.notifyFilter("none");
                            }
                        }

                        this.refreshPending = true;
                        this.host.setDirty(true);
                        // Both select-all branches end with a redraw request and the selection
                        // pushed to the host canvas.
                        this.pushSelectionToHost();
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Arrow colour: the host's custom colour when present, otherwise the default arrow colour;
     * when disabled it is the disabled colour with a custom colour, or the host background colour
     * without one, and the dark disabled variant for a dark custom colour.
     */
    public final Color2 getTextColor(boolean enabled) {
        Color2 color = Color2.ARROW;
        if (this.host.hasCustomColor()) {
            color = this.host.getCustomColor();
        }

        if (!enabled) {
            Color2 background = this.host.getBackgroundColor();
            color = this.host.hasCustomColor() ? Color2.DISABLED : background;
            if (this.host.hasCustomColor() && ParamChecks.isDarkColor(this.host.getCustomColor())) {
                color = Color2.DISABLED_DARK;
            }
        }

        return color;
    }

    /**
     * A selection counts as active when the model has any or all rows selected, or in the one-row,
     * one-column case when singleToggle is on; a null model means no selection.
     */
    public boolean hasSelectionFilter() {
        ChartData model = this.host.dataModel;
        if (model != null) {
            if (model.anySelected || model.allSelected
                    || model.getColumnCount() == 1 && this.host.dataModel.getRowCount() == 1 && this.singleToggle) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the header: the header text alone when set, otherwise a summary line and, under the
     * native card bus with a selection or in selected-only mode, a right-aligned
     * show-selected/show-all link.
     */
    public final ArrayList buildHeaderRows(int selectedCount, int count, BaseRenderer bounds, CanvasSink canvas) {
        ArrayList rows = new ArrayList();
        if (this.headerText != null) {
            rows.add(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(bounds.left, bounds.top, bounds.width, 24.0D), this.headerText, this.headerFont, 0, 0, 14.0D, null, null));
        } else {
            // Summary text priority: the selected count in selected-only mode, otherwise select
            // none or select all under the native card bus (non-radio), otherwise the all-values
            // count.
            String summary = this.host.formatOne("SLICER_ALL_VALUES", "" + count);
            if (!this.radioStyle && this.host.host.usesNativeCardBus()) {
                summary = this.isAllSelected() ? this.host.formatOne("SLICER_SELECT_NONE", "" + count) : this.host.formatOne("SLICER_SELECT_ALL", "" + count);
            }

            if (this.showSelectedOnly) {
                summary = this.host.formatOne("SLICER_SELECTED", "" + selectedCount);
            }

            String showSelected = this.host.localize("SLICER_SHOW_SELECTED");
            String toggleText = this.showSelectedOnly ? this.host.localize("SLICER_SHOW_ALL") : showSelected;
            TextStyle2 summaryFont = this.labelFont;
            if (!this.radioStyle && this.host.host.usesNativeCardBus()) {
                if (!this.showSelectedOnly) {
                    summaryFont = this.selectAllFont;
                }
            }

            TextSize summarySize = canvas.measureText(summary, summaryFont);
            TextSize toggleSize = canvas.measureText(toggleText, this.selectAllFont);
            // The summary is dropped only when it and the toggle link would not fit side by side
            // while the link is actually shown; in every other case it is drawn.
            if (!(summarySize.width + toggleSize.width + this.columnGap > bounds.width) || !this.host.host.usesNativeCardBus() || !this.showSelectedOnly && selectedCount == 0) {
                ClipItem summaryItem = ChartStrings.layoutTextWrapped(canvas, bounds, summary, summaryFont, 0, 0, summaryFont.size, null, null);
                if (!this.radioStyle && !this.showSelectedOnly && this.host.host.usesNativeCardBus()) {
                    // The select-all hit area covers only the summary text width and the header
                    // height, carrying the "toggle selectall" command.
                    DrawItem hitArea = new DrawItem(new BaseRenderer(bounds.left, bounds.top, summarySize.width, (double) this.headerHeight), Fill.CLEAR_FILL, null);
                    hitArea.filter = "{\"internal\": \"toggle selectall\"}";
                    hitArea.tag = this.host;
                    summaryItem.addShape(hitArea);
                }

                rows.add(summaryItem);
            }

            if (this.host.host.usesNativeCardBus()) {
                if (this.showSelectedOnly || selectedCount > 0) {
                    ClipItem toggleItem = ChartStrings.layoutTextWrapped(canvas, bounds, toggleText, this.selectAllFont, 2, 0, this.selectAllFont.size, null, null);
                    // The toggle hit area is right-aligned to the measured link width and carries
                    // the "toggle selector" command.
                    DrawItem hitArea = new DrawItem(new BaseRenderer(bounds.right() - toggleSize.width, bounds.top, toggleSize.width, (double) this.headerHeight), Fill.CLEAR_FILL, null);
                    hitArea.filter = "{\"internal\": \"toggle selector\"}";
                    hitArea.tag = this.host;
                    toggleItem.addShape(hitArea);
                    rows.add(toggleItem);
                }
            }
        }

        return rows;
    }

    /**
     * Labels use the host locale only when a drill handler is present; a null or blank label
     * becomes a single space so it still measures and lays out as text.
     */
    public final String getItemLabel(DataColumn column) {
        String label;
        if (this.host.host.hasDrillHandler()) {
            label = column.getLocalValue(this.host.host.locale, column.metadata);
        } else {
            label = column.getLocalValue(null, column.metadata);
        }

        return label == null || label.trim().length() == 0 ? " " : label;
    }

    /**
     * Same as the previous button, but 24px further right with a right-pointing chevron and the
     * "next page" command on its hit area.
     */
    public final ClipItem createNextButton(BaseRenderer bounds, boolean enabled) {
        Color2 arrowColor = this.getTextColor(enabled);
        Color2 frameColor = this.getButtonColor(enabled);
        double top = bounds.top;
        double left = bounds.left + 24.0D;
        Point2[] arrow = new Point2[3];
        ClipItem button = new ClipItem();
        arrow[0] = new Point2(left + 9.0D, top + 7.0D);
        arrow[1] = new Point2(left + 9.0D + 6.0D, top + 7.0D + 5.0D);
        arrow[2] = new Point2(left + 9.0D, top + 7.0D + 10.0D);
        BaseRenderer frameBounds = new BaseRenderer(left, top, 24.0D, 24.0D);
        this.alignToHalfPixel(frameBounds);
        Path2 framePath = new Path2(frameBounds, 4, 2);
        DrawItem frame = new DrawItem(framePath, null, new StrokeStyle(frameColor, 1.0D));
        Path2 arrowPath = new Path2(arrow, false);
        arrowPath.fromShape = true;
        DrawItem arrowShape = new DrawItem(arrowPath, null, new StrokeStyle(arrowColor, 1.0D));
        button.addShape(frame);
        button.addShape(arrowShape);
        if (enabled) {
            DrawItem hitArea = new DrawItem(new BaseRenderer(bounds.left + 24.0D, bounds.top, 24.0D, 24.0D), Fill.CLEAR_FILL, null);
            hitArea.filter = "{\"internal\": \"next page\"}";
            hitArea.tag = this.host;
            button.addShape(hitArea);
        }

        return button;
    }

    @Override
    public TextSize createRenderer(CanvasSink canvas) {
        if (this.host != null && this.host.resolveRef() != null) {
            BaseRenderer reference = this.host.resolveRef();
            this.contentSize = new TextSize(reference.width, reference.height * 2.0D);
            this.draw(canvas);
            return this.contentSize;
        }

        return null;
    }

    public List getCustomItems() {
        return this.customItems;
    }

    @Override
    public final boolean isSupported(String text) {
        this.searchText = text;
        this.host.setDirty(true);
        this.pageStart = 0;
        this.savedPageStart = 0;
        this.pageHistory.clear();
        this.savedPageHistory.clear();
        this.visibleItems = null;
        if (this.usesPaging()) {
            this.host.horzOffset = 0;
            this.host.vertOffset = 0;
        }

        return true;
    }

    /**
     * Item source: customItems when set; in selected-only mode under the native card bus with an
     * active selection, the unlocked, ungrouped rows; otherwise all ungrouped rows, and a
     * selected-only request that cannot apply is switched off and its option removed.
     */
    public List getVisibleItems() {
        List items = this.customItems;
        if (items == null) {
            if (this.showSelectedOnly) {
                ArrayList selected = new ArrayList();
                items = selected;
                boolean nativeBus = this.host.host.usesNativeCardBus();
                boolean filtered = this.hasSelectionFilter();
                if (nativeBus && filtered) {
                    int rowCount = this.host.dataModel.getRowCount();

                    for (int index = 0; index < rowCount; ++index) {
                        DataColumn row = this.host.dataModel.getRow(index);
                        if (!row.lockedLayout && !row.grouped) {
                            selected.add(row);
                        }
                    }
                } else {
                    ArrayList all = new ArrayList();
                    for (DataColumn row : (List<DataColumn>) this.host.dataModel.rows) {
                        if (!row.grouped) {
                            all.add(row);
                        }
                    }

                    this.showSelectedOnly = false;
                    this.host.removeOption("show_selected_only");
                    items = all;
                }
            } else {
                ArrayList all = new ArrayList();
                for (DataColumn row : (List<DataColumn>) this.host.dataModel.rows) {
                    if (!row.grouped) {
                        all.add(row);
                    }
                }

                items = all;
            }
        }

        // A non-blank search keeps only items whose trimmed label contains the trimmed query,
        // ignoring case, in their original order because the backward scan inserts at the front.
        // Example: " Ap " matches "Apple" and "Grape".
        if (this.searchText != null && this.searchText.trim().length() > 0) {
            ArrayList matches = new ArrayList();
            String query = this.searchText.trim().toLowerCase();

            for (int index = items.size() - 1; index >= 0; --index) {
                DataColumn row = (DataColumn) items.get(index);
                String label = row.getLocalValue(null, row.metadata);
                if (label != null && label.trim().toLowerCase().contains(query)) {
                    matches.add(0, (DataColumn) items.get(index));
                }
            }

            return matches;
        }

        return items;
    }

    /**
     * The search box sits in the strip reserved above bounds and is null below 75px of width.
     * Example without click mode: reserved 8 * 2 + 26 = 42, so bounds start at 42 and the box
     * spans 8 to 34, at most 170px wide.
     */
    public final BaseRenderer computeSearchBox(BaseRenderer bounds) {
        double margin = 0;
        double available = bounds.width - margin;
        if (available >= 75.0D) {
            double width = available > 170.0D && !this.host.host.clickEnabled ? 170.0D : available;
            double left = bounds.left + margin;
            double gap = this.host.host.clickEnabled ? 0.0D : 8.0D;
            double top = bounds.top - (this.getSearchBoxHeight() + gap);
            double height = this.getSearchBoxHeight();
            return new BaseRenderer(left, top, width, height);
        } else {
            return null;
        }
    }

    public final double getSearchBoxHeight() {
        // Click-enabled hosts use a taller 32px box with no gaps; others use 26px with 8px gaps.
        return this.host.host.clickEnabled ? 32.0D : 26.0D;
    }

    /**
     * Bounds are a copy of the override or the host frame, shortened from the top by the search
     * box height and its two gaps when a search box will be shown.
     */
    public BaseRenderer getBounds(CanvasSink canvas) {
        BaseRenderer bounds;
        if (this.boundsOverride != null) {
            bounds = this.boundsOverride.copy();
        } else {
            bounds = this.host.frame.copy();
        }

        if (this.searchVisible && canvas.supportsAddInput() && !this.readOnly && !this.host.host.hasDrillHandler() && this.computeSearchBox(bounds) != null) {
            double searchHeight = this.getSearchBoxHeight();
            double reserved = (this.host.host.clickEnabled ? 0.0D : 8.0D) * 2.0D + searchHeight;
            bounds.height -= reserved;
            bounds.top += reserved;
        }

        return bounds;
    }

    /**
     * Hides the headers and removes their space, except under a drill handler with header text,
     * which keeps the header row.
     */
    public void hideHeaders() {
        this.headersHidden = true;
        if (!this.host.host.hasDrillHandler() || this.headerText == null) {
            this.headerHeight = 0;
        }

    }

    /**
     * Returns true as soon as one item would cross the right inset, i.e. the items overflow one
     * row, and false when all fit; it measures raw local values and uses the current columnGap.
     */
    public final boolean fitsOnOneRow(CanvasSink canvas, BaseRenderer area) {
        double x = area.left + (double) this.borderInset;
        int count = this.visibleItems.size();

        for (int index = 0; index < count; ++index) {
            DataColumn column = (DataColumn) this.visibleItems.get(index);
            double width = canvas.measureText(column.getLocalValue(null, column.metadata), this.itemFont).width + (double) (this.itemPadding * 2);
            if (x + width > area.right() - (double) this.borderInset) {
                return true;
            }

            x = x + width + this.columnGap;
        }

        return false;
    }

    /**
     * Under the native card bus, sends the visible items as a JSON array such as
     * [{"name":"A","selected":true}] to the host canvas; names are escaped, and nothing is sent
     * for a null or empty list.
     */
    public final void pushSelectionToHost() {
        if (this.host.host.usesNativeCardBus()) {
            List items = this.visibleItems;
            if (items != null && items.size() > 0) {
                StringBuilder builder = new StringBuilder("[");
                boolean selectionActive = this.hasSelectionFilter();
                boolean first = true;

                for (DataColumn column : (List<DataColumn>) this.visibleItems) {
                    if (!first) {
                        builder.append(",");
                    }

                    builder.append("{\"name\":\"");
                    builder.append(ChartStrings.escapeJson(this.getItemLabel(column)));
                    builder.append("\",\"selected\":");
                    // An item is reported as selected only while a selection is active and the row
                    // is not locked, matching how the layouts mark items.
                    if (selectionActive && !column.lockedLayout) {
                        builder.append("true");
                    } else {
                        builder.append("false");
                    }

                    builder.append("}");
                    first = false;
                }

                builder.append("]");
                this.host.canvas.setSlicerSelectedItems(builder.toString());
            }
        }
    }

    public void setBounds(BaseRenderer bounds) {
        this.boundsOverride = bounds;
    }

    /**
     * Resets to 12/23 first, so an unrecognised value gives the default size; "largest" gives
     * 18/32, "larger" 14/26 and "smaller" 10/20. Matching is exact, so render lowercases the
     * option first.
     */
    public void setFontSize(String size) {
        this.fontSize = 12.0D;
        this.rowHeight = 23.0D;
        if (size.equals("largest")) {
            this.fontSize = 18.0D;
            this.rowHeight = 32.0D;
        } else if (size.equals("larger")) {
            this.fontSize = 14.0D;
            this.rowHeight = 26.0D;
        } else if (size.equals("smaller")) {
            this.fontSize = 10.0D;
            this.rowHeight = 20.0D;
        }

    }

    /**
     * For each row, a match against any value gives setRowSelected(row, false) and unlocks the
     * row, and in the one-row, one-column case sets singleToggle; the labelled continue skips
     * setRowSelected(row, true), which every unmatched row gets.
     */
    public final void applyDefaultValues(List values) {
        rows:
        for (DataColumn row : (List<DataColumn>) this.host.dataModel.rows) {
            String label = row.getDisplayName();
            for (String value : (List<String>) values) {
                if (ChartData.valuesMatch(row, value, label)) {
                    this.host.dataModel.setRowSelected(row, false);
                    row.lockedLayout = false;
                    if (this.host.dataModel.getRowCount() == 1 && this.host.dataModel.getColumnCount() == 1) {
                        this.singleToggle = true;
                    }

                    continue rows;
                }
            }

            this.host.dataModel.setRowSelected(row, true);
        }

    }

    /**
     * Paging is on by default for hosts allowing at least 9 rows without click mode; a use_paging
     * option inverts its truth value, a drill handler without click mode forces paging on, and
     * chart type 26 forces it off. Later rules override earlier ones.
     */
    public final boolean usesPaging() {
        boolean paging = this.host.host.maxRowCount >= 9 && !this.host.host.clickEnabled;
        if (this.host.getOption("use_paging") != null) {
            paging = !ParamChecks.isTrueString(this.host.getOption("use_paging"));
        }

        paging = !this.host.host.hasDrillHandler() || this.host.host.clickEnabled ? paging : true;
        paging = this.host.chartType != 26 ? paging : false;
        return paging;
    }

    @Override
    public void render() {
        this.fontStyle = 6;
        if (this.host.hasOptions()) {
            Iterator iterator = this.host.getOptionKeys().iterator();
            boolean filterApplied = false;

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = this.host.getOption(key);
                switch (key) {
                    // Default values are applied only under a drill handler, and this list option
                    // is never removed here.
                    case "default_values":
                        if (this.host.host.hasDrillHandler()) {
                            List values = this.host.getListOption(key);
                            if (values != null) {
                                this.applyDefaultValues(values);
                            }
                        }
                        break;
                    case "font_size":
                        this.setFontSize(value.toLowerCase());
                        break;
                    // An IN or EQUALS filter with a column first selects all rows, then matched
                    // labels get setRowSelected(row, false) and are unlocked while the rest get
                    // setRowSelected(row, true); the option is removed after the loop, so this
                    // runs once.
                    case "row_filter":
                        if (value != null && !value.equals("none")) {
                            ArrayList filterValues = ChartStrings.parseFilterValues(value);
                            String operand = ChartStrings.extractOperand(value);
                            if (operand != null) {
                                operand = operand.toUpperCase();
                            }

                            String filterColumn = ChartStrings.extractColumn(value);
                            if (operand != null && (operand.equals("IN") || operand.equals("EQUALS")) && filterColumn != null) {
                                this.host.dataModel.selectAllRows();

                                rows:
                                for (DataColumn row : (List<DataColumn>) this.host.dataModel.rows) {
                                    String label = row.getDisplayName();
                                    for (String filterValue : (ArrayList<String>) filterValues) {
                                        if (filterValue.equals(label)) {
                                            this.host.dataModel.setRowSelected(row, false);
                                            row.lockedLayout = false;
                                            if (this.host.dataModel.getRowCount() == 1 && this.host.dataModel.getColumnCount() == 1) {
                                                this.singleToggle = true;
                                            }

                                            continue rows;
                                        }
                                    }

                                    this.host.dataModel.setRowSelected(row, true);
                                }

                                filterApplied = true;
                            }
                        }
                        break;
                    case "show_selected_only":
                        this.showSelectedOnly = ParamChecks.isTrueString(value);
                        break;
                    case "hide_headers":
                        if (ParamChecks.isTrueString(value) && !this.host.host.hasDrillHandler()) {
                            this.headersHidden = true;
                            // Headers hidden by option still keep a 10px top margin.
                            this.headerHeight = 10;
                        }
                        break;
                    case "font_style":
                        this.fontStyle = TextStyle2.parseStyle(6, value);
                        break;
                    case "single_row_slicer":
                        this.singleRow = ParamChecks.isTrueString(value);
                        break;
                    case "radio_style":
                        if (ParamChecks.isTrueString(value)) {
                            this.radioStyle = true;
                        }
                        break;
                    // "Never" and "Always" fix the mode; any other value returns to automatic only
                    // if search has not already been switched on, so a box added by layoutPass
                    // after an overflow stays.
                    case "view_search":
                        if (value.equalsIgnoreCase("Never")) {
                            this.searchMode = 1;
                            this.searchVisible = false;
                        } else if (value.equalsIgnoreCase("Always")) {
                            this.searchMode = 2;
                            this.searchVisible = true;
                        } else if (this.searchMode != 2) {
                            this.searchMode = 0;
                            this.searchVisible = false;
                        }
                        break;
                    case "equal_width_items":
                        this.equalWidthItems = ParamChecks.isTrueString(value);
                        break;
                    case "center_horiz":
                        this.centerHorizontally = ParamChecks.isTrueString(value);
                        break;
                    case "single_col_slicer":
                        this.singleColumn = ParamChecks.isTrueString(value);
                        break;
                    case "equal_space_items":
                        this.equalSpacing = ParamChecks.isTrueString(value);
                        break;
                    case "unsorted_data_used":
                        ParamChecks.isTrueString(value);
                        break;
                    case "footer_text":
                        this.footerText = value;
                        // Blank footer and header texts count as absent.
                        if (value != null && value.trim().length() == 0) {
                            this.footerText = null;
                        }
                        break;
                    case "header_text":
                        this.headerText = value;
                        if (value != null && value.trim().length() == 0) {
                            this.headerText = null;
                        }
                        break;
                    case "center_item_text":
                        this.centerItemText = ParamChecks.isTrueString(value);
                        break;
                    case "default_value":
                        if (this.host.host.hasDrillHandler()) {
                            ArrayList values = new ArrayList();
                            values.add(value);
                            this.applyDefaultValues(values);
                        }
                        break;
                    case "slicer_fill_width":
                        this.fillWidth = ParamChecks.isTrueString(value);
                        break;
                    case "selected_fill_color":
                        this.selectedFillColor = value;
                        break;
                    case "center_vert":
                        this.centerVertically = ParamChecks.isTrueString(value);
                        break;
                    case "show_hover_label":
                        this.showHoverLabel = ParamChecks.isTrueString(value);
                        break;
                    case "selector_style":
                        if (value.toLowerCase().startsWith("rectangle")) {
                            this.selectorStyle = 1;
                        } else if (value.toLowerCase().startsWith("pill")) {
                            this.selectorStyle = 2;
                        } else {
                            this.selectorStyle = 0;
                        }
                        break;
                    default:
                        break;
                }
            }

            // A single-value model shown as unfiltered starts with singleToggle on.
            if (this.host.getOption("row_show_as_unfiltered") != null && this.host.dataModel.getRowCount() == 1 && this.host.dataModel.getColumnCount() == 1) {
                this.singleToggle = true;
            }

            if (filterApplied) {
                this.host.removeOption("row_filter");
            }
        }

        // default_value is removed on every render, so a single default value applies only once.
        this.host.removeOption("default_value");
        // Drill-handler hosts force larger text, hidden headers and single-value mode, keeping the
        // header row only when header text is set.
        if (this.host.host.hasDrillHandler()) {
            this.setFontSize("larger");
            this.headersHidden = true;
            this.singleValueMode = true;
            if (this.headerText == null) {
                this.headerHeight = 0;
            }
        }

        // The item font is rebuilt from fontSize each render, in grey or the host's custom colour,
        // with fontStyle or the default font face.
        this.itemFont = new TextStyle2(this.fontSize, new Color2("#686868"), null);
        if (this.host.hasCustomColor()) {
            this.itemFont.color = this.host.getCustomColor();
        }

        this.itemFont.style = this.fontStyle;
        if (this.host.getOption("default_font_face") != null) {
            this.itemFont.style = this.host.host.fontFace;
        }

    }

    @Override
    public void prepare(CanvasSink canvas) {
        if (this.usesPaging() && !GraphView.isNoDataState(this.host.dataModel, this)) {
            this.host.extras.clear();
            this.host.children.clear();
            this.host.queuedItems.clear();
            this.draw(canvas);
            if (!this.sizeNotified) {
                this.host.updateScrollState(this.contentSize, this.host.resolveRef());
                this.sizeNotified = true;
            }

            this.host.refreshSelection();
        }

    }

    @Override
    public void draw(CanvasSink canvas) {
        this.cachedMaxWidth = -1.0D;
        if (this.host.hasCustomColor()) {
            this.labelFont.color = this.host.getCustomColor();
            this.selectAllFont.color = this.host.getCustomColor();
        }

        // Ordered column lists with an ITEM column get their item labels applied before layout.
        if (this.host.dataModel.viewType != null && this.host.dataModel.viewType.equals("ordered-column-list") && this.host.dataModel.indexOfName("ITEM") != -1) {
            this.host.dataModel.applyItemLabels();
        }

        if (!this.readOnly) {
            this.host.children.clear();
        }

        this.render();
        int selectedCount = 0;
        // selectedCount is the number of unlocked rows while a selection is active under the
        // native card bus or a drill handler; with custom items it stays 0.
        if (this.customItems == null) {
            boolean interactive = this.host.host.usesNativeCardBus() || this.host.host.hasDrillHandler();
            boolean filtered = this.hasSelectionFilter();
            if (interactive && filtered) {
                int rowCount = this.host.dataModel.getRowCount();

                for (int index = 0; index < rowCount; ++index) {
                    if (!this.host.dataModel.getRow(index).lockedLayout) {
                        ++selectedCount;
                    }
                }
            }
        }

        // Page advancing happens only on a plain draw: no pending refresh, not selected-only, some
        // selection and no search text; otherwise one layout pass runs.
        if (!this.refreshPending && !this.showSelectedOnly && selectedCount > 0 && (this.searchText == null || this.searchText.isEmpty())) {
            // advance pages until the first selected item is visible
            for (boolean visible = this.layoutPass(canvas, selectedCount); !visible; visible = this.layoutPass(canvas, selectedCount)) {
                // Stop when no further page exists (the last page leaves pageEnd 0), keeping the
                // page just laid out. Otherwise a selection that is never reached would loop
                // forever.
                if (this.pageEnd <= this.pageStart) {
                    break;
                }

                // Children of the rejected page are cleared and its start is pushed, so "prev
                // page" can return to it.
                this.host.children.clear();
                this.pageHistory.add(Integer.valueOf(this.pageStart));
                this.pageStart = this.pageEnd;
            }
        } else {
            this.layoutPass(canvas, selectedCount);
        }

        // Both flags are cleared only after layout, so changes requested during the layout itself
        // are dropped.
        this.refreshPending = false;
        this.host.setDirty(false);
    }

    @Override
    public void onDataChanged(ChartData data) {
        if (data.viewType != null && data.viewType.equals("ordered-column-list") && data.indexOfName("ITEM") != -1) {
            data.applyItemLabels();
        }

        this.visibleItems = null;
        if (this.usesPaging()) {
            this.host.activeControl = this;
        }

        data.removeDuplicateRows();
        this.headerFont = new TextStyle2(14.0D, this.getDefaultColor(), null);
        this.headerFont.style = 6;
        if (this.host.getOption("default_font_face") != null) {
            this.headerFont.style = this.host.host.fontFace;
        }

        this.footerFont = new TextStyle2(12.0D, this.getDefaultColor(), null);
    }

    @Override
    public void releaseData(ChartData data) {
        super.releaseData(data);
        this.selectedFillColor = null;
        this.accentColor = null;
        this.borderColor = null;
        this.borderStyle = null;
        if (this.selectedItems != null) {
            this.selectedItems.clear();
        }

        this.selectedItems = null;
        this.pageHistory.clear();
        this.pageHistory = null;
        this.itemFont = null;
        this.labelFont = null;
        this.selectAllFont = null;
        this.visibleItems = null;
    }

    @Override
    public void setup(String first, String second, long start, long end, long step, CanvasSink canvas) {
    }

    @Override
    public boolean shouldSkip(OffsetScaleCanvas canvas, Object value) {
        this.selectedItems.clear();
        boolean changed;
        if (this.cachedValue != value) {
            this.cachedValue = value;
            this.processInput(canvas, value);
            changed = true;
            this.refreshPending = true;
            this.host.setDirty(true);
        } else {
            changed = false;
        }

        return changed;
    }
}
