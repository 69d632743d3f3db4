package app.chart2;

import app.data.ChartData;
import app.map.ChartController;
import app.map.FormatOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import render.Color2;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import app.canvas.CanvasSink;
import app.chart.ChartJsonParser;
import app.data.Criterion;
import app.data.SortKey;
import app.json.JsonObject2;
import app.locale.ChartLocalization;
import app.map.AppHelpers;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import render.DrawItem;
import java.util.Map;
import com.selsavan.charting.json.JSONException;
import app.canvas.OffsetScaleCanvas;
import app.json.JsonArray2;
import render.TextStyle2;
import java.util.Collections;
import java.util.Set;
import app.data.Cell;
import app.data.DataColumn;
import java.util.Iterator;
import java.util.Collection;
import unnamed.TextMathUtils;
import app.data.RowComparator;
import unnamed.TextMathUtils;
import app.data.ColumnConfig;
import app.data.ColumnSettings;
import com.selsavan.charting.data.SortOrder;
import com.selsavan.charting.data.Aggregation;
import app.data.ColumnInfo2;
import app.data.Condition2;
import app.data.Range;
import java.util.LinkedHashMap;

//c Pivot Table
public class PivotTable extends GraphView {
    public String columnRangeSpec, selectedKey;
    public int scrollTop, scrollLeft;
    public boolean enabled, pressed;
    public double lastX, lastY;
    public HashMap labelCache, valueCache, rangeCache, textCache;


	//
	// Fields
	//

	public static final Fill defaultFont = new Fill(Color2.DIM_GREY);
	public static final Fill defaultStrokePaint = Fill.WHITE_FILL;
	public static final Color2 accentColor = new Color2("CC2C1C");
	static {
		new Color2("FFBCB6");
	}
	public static final Color2 colorWhite = new Color2("C0C0C020");
	public static final Color2 BORDER_COLOR = new Color2("FAFAFA");
	public static final Color2 colorBlack = new Color2("080808");

	public static final StrokeStyle DEFAULT_FONT = new StrokeStyle("DDDDDD", .3);
	public static final Color2 HEADER_COLOR = new Color2("#99CCEE38");
	public static final Color2 bothSidesStyle = new Color2("#99CCEE10");
	public static final Color2 colorAlt = new Color2("#99CCEE68");
	public static final Color2 TOTAL_COLOR = new Color2("#99CCEE20");
	public static final Color2 ALT_ROW_COLOR = new Color2("#99CCEE80");
	public static final Color2 dividerColor = new Color2("#80808060");
	static {
		new StrokeStyle("CDCDCD", .3);
	}
	/**
	 * Not final: the constructor may raise it for touch screens, and the change applies to all
	 * instances.
	 */
	public static int SCROLL_THUMB_MIN = 16;

	//c Cell Alignments
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_CENTER = 2;
	public static final int ALIGN_RIGHT = 3;
	public static final int ALIGN_JUSTIFY = 4;
	public static final int ALIGN_TOP = 5;

	/**
	 * Equals -1, the same value the index fields below start with.
	 */
	public static final int NO_VALUE = -1;
	//c SVG path data of the sort and menu icons
	public static final HashMap DEFAULT_STYLES = new HashMap();
	static {
		// Keys are "sort", "sort-asc-0" to "sort-asc-3", "sort-des-0" to "sort-des-3" and "menu".
		// A lookup of any other key returns null. The map is public, static and mutable, so a put
		// here changes the icons for every table.
		DEFAULT_STYLES.put("sort", "M12.6464 11.3536C12.8417 11.5488 13.1583 11.5488 13.3536 11.3536L15.5 9.20711L17.6464 11.3536C17.8417 11.5488 18.1583 11.5488 18.3536 11.3536C18.5488 11.1583 18.5488 10.8417 18.3536 10.6464L15.8536 8.14645C15.6583 7.95118 15.3417 7.95118 15.1464 8.14645L12.6464 10.6464C12.4512 10.8417 12.4512 11.1583 12.6464 11.3536Z M15.5 16C15.7761 16 16 15.7442 16 15.4286L16 8.57143C16 8.25584 15.7761 8 15.5 8C15.2239 8 15 8.25584 15 8.57143L15 15.4286C15 15.7442 15.2239 16 15.5 16ZM11.1277 12.6464C10.9325 12.4512 10.6159 12.4512 10.4206 12.6464L8.27417 14.7929L6.12772 12.6464C5.93246 12.4512 5.61588 12.4512 5.42062 12.6464C5.22535 12.8417 5.22535 13.1583 5.42062 13.3536L7.92062 15.8536C8.11588 16.0488 8.43246 16.0488 8.62772 15.8536L11.1277 13.3536C11.323 13.1583 11.323 12.8417 11.1277 12.6464Z M8.27417 8C7.99803 8 7.77417 8.25584 7.77417 8.57143L7.77417 15.4286C7.77417 15.7442 7.99803 16 8.27417 16C8.55031 16 8.77417 15.7442 8.77417 15.4286L8.77417 8.57143C8.77417 8.25584 8.55031 8 8.27417 8Z");
		DEFAULT_STYLES.put("sort-asc-0", "M12.6464 11.3536C12.8417 11.5488 13.1583 11.5488 13.3536 11.3536L15.5 9.20711L17.6464 11.3536C17.8417 11.5488 18.1583 11.5488 18.3536 11.3536C18.5488 11.1583 18.5488 10.8417 18.3536 10.6464L15.8536 8.14645C15.6583 7.95118 15.3417 7.95118 15.1464 8.14645L12.6464 10.6464C12.4512 10.8417 12.4512 11.1583 12.6464 11.3536Z M15.5 16C15.7761 16 16 15.7761 16 15.5L16 8.5C16 8.22386 15.7761 8 15.5 8C15.2239 8 15 8.22386 15 8.5L15 15.5C15 15.7761 15.2239 16 15.5 16Z");
		DEFAULT_STYLES.put("sort-asc-1", "M12.6464 11.3536C12.8417 11.5488 13.1583 11.5488 13.3536 11.3536L15.5 9.20711L17.6464 11.3536C17.8417 11.5488 18.1583 11.5488 18.3536 11.3536C18.5488 11.1583 18.5488 10.8417 18.3536 10.6464L15.8536 8.14645C15.6583 7.95118 15.3417 7.95118 15.1464 8.14645L12.6464 10.6464C12.4512 10.8417 12.4512 11.1583 12.6464 11.3536Z M15.5 16C15.7761 16 16 15.7761 16 15.5L16 8.5C16 8.22386 15.7761 8 15.5 8C15.2239 8 15 8.22386 15 8.5L15 15.5C15 15.7761 15.2239 16 15.5 16Z M8.42773 15.4248H7.39502V11.2764C7.39502 10.7812 7.40674 10.3887 7.43018 10.0986C7.36279 10.1689 7.2793 10.2466 7.17969 10.3315C7.08301 10.4165 6.75488 10.686 6.19531 11.1401L5.67676 10.4854L7.56641 9H8.42773V15.4248Z");
		DEFAULT_STYLES.put("sort-asc-2", "M12.6464 11.3536C12.8417 11.5488 13.1583 11.5488 13.3536 11.3536L15.5 9.20711L17.6464 11.3536C17.8417 11.5488 18.1583 11.5488 18.3536 11.3536C18.5488 11.1583 18.5488 10.8417 18.3536 10.6464L15.8536 8.14645C15.6583 7.95118 15.3417 7.95118 15.1464 8.14645L12.6464 10.6464C12.4512 10.8417 12.4512 11.1583 12.6464 11.3536Z M15.5 16C15.7761 16 16 15.7761 16 15.5L16 8.5C16 8.22386 15.7761 8 15.5 8C15.2239 8 15 8.22386 15 8.5L15 15.5C15 15.7761 15.2239 16 15.5 16Z M9.75049 15.5171H5.39551V14.7349L7.05225 13.0693C7.5415 12.5684 7.86523 12.2139 8.02344 12.0059C8.18457 11.7949 8.30176 11.5972 8.375 11.4126C8.44824 11.228 8.48486 11.0303 8.48486 10.8193C8.48486 10.5293 8.39697 10.3008 8.22119 10.1338C8.04834 9.9668 7.80811 9.8833 7.50049 9.8833C7.25439 9.8833 7.01562 9.92871 6.78418 10.0195C6.55566 10.1104 6.29053 10.2744 5.98877 10.5117L5.43066 9.83057C5.78809 9.52881 6.13525 9.31494 6.47217 9.18896C6.80908 9.06299 7.16797 9 7.54883 9C8.14648 9 8.62549 9.15674 8.98584 9.47021C9.34619 9.78076 9.52637 10.1997 9.52637 10.7271C9.52637 11.0171 9.47363 11.2925 9.36816 11.5532C9.26562 11.814 9.10596 12.0835 8.88916 12.3618C8.67529 12.6372 8.31787 13.0107 7.81689 13.4824L6.70068 14.5635V14.6074H9.75049V15.5171Z");
		DEFAULT_STYLES.put("sort-asc-3", "M15.5 16C15.7761 16 16 15.7761 16 15.5L16 8.5C16 8.22386 15.7761 8 15.5 8C15.2239 8 15 8.22386 15 8.5L15 15.5C15 15.7761 15.2239 16 15.5 16Z M12.6464 11.3536C12.8417 11.5488 13.1583 11.5488 13.3536 11.3536L15.5 9.20711L17.6464 11.3536C17.8417 11.5488 18.1583 11.5488 18.3536 11.3536C18.5488 11.1583 18.5488 10.8417 18.3536 10.6464L15.8536 8.14645C15.6583 7.95118 15.3417 7.95118 15.1464 8.14645L12.6464 10.6464C12.4512 10.8417 12.4512 11.1583 12.6464 11.3536Z M9.50879 10.5688C9.50879 10.9761 9.39014 11.3159 9.15283 11.5884C8.91553 11.8579 8.58154 12.0396 8.15088 12.1333V12.1685C8.6665 12.2329 9.05322 12.394 9.31104 12.6519C9.56885 12.9067 9.69775 13.2466 9.69775 13.6714C9.69775 14.2896 9.47949 14.7671 9.04297 15.104C8.60645 15.438 7.98535 15.605 7.17969 15.605C6.46777 15.605 5.86719 15.4893 5.37793 15.2578V14.3394C5.65039 14.4741 5.93896 14.5781 6.24365 14.6514C6.54834 14.7246 6.84131 14.7612 7.12256 14.7612C7.62061 14.7612 7.99268 14.6689 8.23877 14.4844C8.48486 14.2998 8.60791 14.0142 8.60791 13.6274C8.60791 13.2847 8.47168 13.0327 8.19922 12.8716C7.92676 12.7104 7.49902 12.6299 6.91602 12.6299H6.35791V11.7905H6.9248C7.9502 11.7905 8.46289 11.436 8.46289 10.7271C8.46289 10.4517 8.37354 10.2393 8.19482 10.0898C8.01611 9.94043 7.75244 9.86572 7.40381 9.86572C7.16064 9.86572 6.92627 9.90088 6.70068 9.97119C6.4751 10.0386 6.2085 10.1719 5.90088 10.3711L5.39551 9.65039C5.98438 9.2168 6.66846 9 7.44775 9C8.09521 9 8.60059 9.13916 8.96387 9.41748C9.32715 9.6958 9.50879 10.0796 9.50879 10.5688Z");
		DEFAULT_STYLES.put("sort-des-0", "M12.6464 12.6464C12.8417 12.4512 13.1583 12.4512 13.3536 12.6464L15.5 14.7929L17.6464 12.6464C17.8417 12.4512 18.1583 12.4512 18.3536 12.6464C18.5488 12.8417 18.5488 13.1583 18.3536 13.3536L15.8536 15.8536C15.6583 16.0488 15.3417 16.0488 15.1464 15.8536L12.6464 13.3536C12.4512 13.1583 12.4512 12.8417 12.6464 12.6464Z M15.5 8C15.7761 8 16 8.22386 16 8.5L16 15.5C16 15.7761 15.7761 16 15.5 16C15.2239 16 15 15.7761 15 15.5L15 8.5C15 8.22386 15.2239 8 15.5 8Z");
		DEFAULT_STYLES.put("sort-des-1", "M12.6464 12.6464C12.8417 12.4512 13.1583 12.4512 13.3536 12.6464L15.5 14.7929L17.6464 12.6464C17.8417 12.4512 18.1583 12.4512 18.3536 12.6464C18.5488 12.8417 18.5488 13.1583 18.3536 13.3536L15.8536 15.8536C15.6583 16.0488 15.3417 16.0488 15.1464 15.8536L12.6464 13.3536C12.4512 13.1583 12.4512 12.8417 12.6464 12.6464Z M15.5 8C15.7761 8 16 8.22386 16 8.5L16 15.5C16 15.7761 15.7761 16 15.5 16C15.2239 16 15 15.7761 15 15.5L15 8.5C15 8.22386 15.2239 8 15.5 8Z M8.42773 15.4248H7.39502V11.2764C7.39502 10.7812 7.40674 10.3887 7.43018 10.0986C7.36279 10.1689 7.2793 10.2466 7.17969 10.3315C7.08301 10.4165 6.75488 10.686 6.19531 11.1401L5.67676 10.4854L7.56641 9H8.42773V15.4248Z");
		DEFAULT_STYLES.put("sort-des-2", "M12.6464 12.6464C12.8417 12.4512 13.1583 12.4512 13.3536 12.6464L15.5 14.7929L17.6464 12.6464C17.8417 12.4512 18.1583 12.4512 18.3536 12.6464C18.5488 12.8417 18.5488 13.1583 18.3536 13.3536L15.8536 15.8536C15.6583 16.0488 15.3417 16.0488 15.1464 15.8536L12.6464 13.3536C12.4512 13.1583 12.4512 12.8417 12.6464 12.6464Z M15.5 8C15.7761 8 16 8.22386 16 8.5L16 15.5C16 15.7761 15.7761 16 15.5 16C15.2239 16 15 15.7761 15 15.5L15 8.5C15 8.22386 15.2239 8 15.5 8Z M9.75049 15.5171H5.39551V14.7349L7.05225 13.0693C7.5415 12.5684 7.86523 12.2139 8.02344 12.0059C8.18457 11.7949 8.30176 11.5972 8.375 11.4126C8.44824 11.228 8.48486 11.0303 8.48486 10.8193C8.48486 10.5293 8.39697 10.3008 8.22119 10.1338C8.04834 9.9668 7.80811 9.8833 7.50049 9.8833C7.25439 9.8833 7.01562 9.92871 6.78418 10.0195C6.55566 10.1104 6.29053 10.2744 5.98877 10.5117L5.43066 9.83057C5.78809 9.52881 6.13525 9.31494 6.47217 9.18896C6.80908 9.06299 7.16797 9 7.54883 9C8.14648 9 8.62549 9.15674 8.98584 9.47021C9.34619 9.78076 9.52637 10.1997 9.52637 10.7271C9.52637 11.0171 9.47363 11.2925 9.36816 11.5532C9.26562 11.814 9.10596 12.0835 8.88916 12.3618C8.67529 12.6372 8.31787 13.0107 7.81689 13.4824L6.70068 14.5635V14.6074H9.75049V15.5171Z");
		DEFAULT_STYLES.put("sort-des-3", "M15.5 8C15.7761 8 16 8.22386 16 8.5L16 15.5C16 15.7761 15.7761 16 15.5 16C15.2239 16 15 15.7761 15 15.5L15 8.5C15 8.22386 15.2239 8 15.5 8Z M12.6464 12.6464C12.8417 12.4512 13.1583 12.4512 13.3536 12.6464L15.5 14.7929L17.6464 12.6464C17.8417 12.4512 18.1583 12.4512 18.3536 12.6464C18.5488 12.8417 18.5488 13.1583 18.3536 13.3536L15.8536 15.8536C15.6583 16.0488 15.3417 16.0488 15.1464 15.8536L12.6464 13.3536C12.4512 13.1583 12.4512 12.8417 12.6464 12.6464Z M9.50879 10.5688C9.50879 10.9761 9.39014 11.3159 9.15283 11.5884C8.91553 11.8579 8.58154 12.0396 8.15088 12.1333V12.1685C8.6665 12.2329 9.05322 12.394 9.31104 12.6519C9.56885 12.9067 9.69775 13.2466 9.69775 13.6714C9.69775 14.2896 9.47949 14.7671 9.04297 15.104C8.60645 15.438 7.98535 15.605 7.17969 15.605C6.46777 15.605 5.86719 15.4893 5.37793 15.2578V14.3394C5.65039 14.4741 5.93896 14.5781 6.24365 14.6514C6.54834 14.7246 6.84131 14.7612 7.12256 14.7612C7.62061 14.7612 7.99268 14.6689 8.23877 14.4844C8.48486 14.2998 8.60791 14.0142 8.60791 13.6274C8.60791 13.2847 8.47168 13.0327 8.19922 12.8716C7.92676 12.7104 7.49902 12.6299 6.91602 12.6299H6.35791V11.7905H6.9248C7.9502 11.7905 8.46289 11.436 8.46289 10.7271C8.46289 10.4517 8.37354 10.2393 8.19482 10.0898C8.01611 9.94043 7.75244 9.86572 7.40381 9.86572C7.16064 9.86572 6.92627 9.90088 6.70068 9.97119C6.4751 10.0386 6.2085 10.1719 5.90088 10.3711L5.39551 9.65039C5.98438 9.2168 6.66846 9 7.44775 9C8.09521 9 8.60059 9.13916 8.96387 9.41748C9.32715 9.6958 9.50879 10.0796 9.50879 10.5688Z");
		DEFAULT_STYLES.put("menu", "M9.5 13a1.5 1.5 0 1 1-3 0 1.5 1.5 0 0 1 3 0zm0-5a1.5 1.5 0 1 1-3 0 1.5 1.5 0 0 1 3 0zm0-5a1.5 1.5 0 1 1-3 0 1.5 1.5 0 0 1 3 0z");
	}

	public Fill headerFill;
	public Color2 headerTextColor;
	public Color2 cellTextColor;
	public int firstVisibleRow;
	public Axis columnHeaderWidget;
	public String title;
	public int lastVisibleRow;
	public Axis rowHeaderWidget;
	public String subtitle;
	public Axis bodyWidget;
	public String footerText;
	public StrokeStyle borderStroke;
	public ChartData rowData;
	public String rowsLabel;
	public StrokeStyle gridStroke;
	public boolean scrolling;
	public ChartData columnData;
	public String columnsLabel;
	public StrokeStyle headerStroke;
	public String sortField;
	public ChartData valueData;
	public String valuesLabel;
	public StrokeStyle rowStroke;
	public String filterText;
	public ReportLevel rootLevel;
	public String emptyText;
	public StrokeStyle columnStroke;
	public boolean showGrandTotals;
	public boolean showRowTotals = true;
	public String numberFormat;
	public StrokeStyle totalStroke;
	public boolean showColumnTotals = true;
	public boolean collapsed;
	public String dateFormat;
	public StrokeStyle grandTotalStroke;
	public List levels;
	public String currencySymbol;
	public StrokeStyle selectionStroke;
	public boolean showHeaders;
	public boolean changed;
	public ArrayList columns;
	public StrokeStyle highlightStroke;
	public Color2 selectionColor;
	public boolean showRowHeaders;
	public boolean showColumnHeaders;
	public StrokeStyle dividerStroke;
	public int sortColumn;
	public boolean wrapText;
	public boolean autoSize;
	public StrokeStyle outlineStroke;
	public double scrollOffset;
	public boolean frozenHeader;
	public int rowCount;
	public StrokeStyle rowHeaderStroke;
	public boolean sortAscending;
	public boolean alternateRows;
	public int columnCount;
	public StrokeStyle columnHeaderStroke;
	public boolean showBorder;
	public StrokeStyle cellStroke;
	public ReportCell hoverCell;
	public StrokeStyle bodyStroke;
	public double scrollSpeed;
	public boolean showIcons;
	public boolean showSortIcons;
	public StrokeStyle totalRowStroke;
	public boolean showMenu;
	public boolean resizable;
	public StrokeStyle totalColumnStroke;
	public boolean expandable;
	public boolean selectable;
	public StrokeStyle subtotalStroke;
	public boolean showSubtotals;
	public boolean compactLayout;
	public StrokeStyle separatorStroke;
	public boolean showValuesHeader;
	public boolean transposed;
	public StrokeStyle frameStroke;
	public boolean showTitle;
	public boolean hovering;
	public StrokeStyle focusStroke;
	public boolean showFooter;
	public boolean dragging;
	public StrokeStyle dragStroke;
	public boolean layoutValid;
	public StrokeStyle menuStroke;
	public boolean sorted;
	public StrokeStyle iconStroke;
	public double cellPadding;
	public StrokeStyle scrollBarStroke;
	public double rowHeight;
	public StrokeStyle scrollThumbStroke;
	public double headerHeight;
	public StrokeStyle resizeStroke;
	public double columnWidth;
	public StrokeStyle tooltipStroke;
	public double rowHeaderWidth;
	public StrokeStyle expandStroke;
	public double totalWidth;
	public String currentSortKey;
	public StrokeStyle collapseStroke;
	public double totalHeight;
	public int hoverRow;
	public StrokeStyle markerStroke;
	public boolean needsLayout;
	public int hoverColumn;
	public ReportCell selectedCell;
	public int selectedRow = -1;
	public Integer maxRows;
	public TextSize textSize;
	public int selectedColumn = -1;
	public Integer maxColumns;
	public FormatOptions headerFormat;
	public int dragStartX;
	public String tooltipText;
	public FormatOptions cellFormat;
	public int dragStartY;
	public ArrayList rows;
	public FormatOptions totalFormat;
	public int dragColumn;
	public Color2 headerBackground;
	public Color2 rowBackground;
	public ArrayList sortKeys;
	public Color2 altRowBackground;
	public boolean menuOpen;
	public Color2 totalBackground;
	public boolean touching;
	public Color2 grandTotalBackground;
	public String menuId;
	public Color2 selectionBackground;
	public double maxScrollX;
	public boolean animating;
	public Color2 hoverBackground;
	public double maxScrollY;
	public Color2 gridColor;
	public double viewWidth;
	public Color2 textColor;
	public double viewHeight;
	public Integer fixedColumnCount;
	public double contentWidth;
	public Fill bodyFill;
	public double contentHeight;
	/**
	 * Final fixes only the map reference; its entries can still be added or removed.
	 */
	public String columnWidths;
	/**
	 * -1 is the same value as NO_VALUE. The press, release, resize, drag and drop indexes below
	 * use it as their starting state too.
	 */
	public int activeIndex = -1;
	public int startIndex = 0;
	public double labelFontSize = 13;
	/**
	 * The alignment codes 1 to 5 share one int range, so this field holds one code at a time.
	 * ALIGN_TOP cannot be combined with a horizontal alignment here.
	 */
	public int textAlignment = PivotTable.ALIGN_LEFT;
	public int horizontalPadding = 6;
	public int verticalPadding = 6;
	public int indent = 0;
	/**
	 * Resolved once when the instance is created, and upper-cased with the default locale. A later
	 * change of language does not update these labels.
	 */
	public String grandTotalLabel = localize("GRAND_TOTAL").toUpperCase();
	public String totalLabel = localize("TOTAL").toUpperCase();
	public boolean drawGrid = true;
	public boolean drawBorder = true;
	public boolean drawHeader = true;
	public boolean drawTotals = true;
	public int minColumnWidth = 64;
	public double cornerRadius = 5.0;
	public double iconPadding = 4.0;
	public double textPadding = 3.0;
	/**
	 * Starts as the shared BORDER_COLOR instance until a table assigns its own.
	 */
	public Color2 borderColor = PivotTable.BORDER_COLOR;
	/**
	 * This assigns the shared static Stroke instance, not a per-table one.
	 */
	public StrokeStyle defaultStroke = PivotTable.DEFAULT_FONT;
	public int scrollRow = 0;
	public int scrollColumn = 0;
	public int pressedRow = -1;
	public int pressedColumn = -1;
	public int releasedRow = -1;
	public int releasedColumn = -1;
	public int resizeColumn = -1;
	public int dragTarget = -1;
	public int dropRow = -1;
	public int dropColumn = -1;
	public int resizeMargin = 5;
	public Color2 linkColor = new Color2("#4b87b0");


	public PivotTable(ChartController controller, String name, int id) {
		super(controller, name, id);
		//c Larger scroll thumb on touch screens
		if (controller.touchScreen) {
			// SCROLL_THUMB_MIN is static, so constructing one table on a touch screen raises the
			// minimum to 30 for every PivotTable in the process. Nothing here sets it back to 16,
			// so later tables on non-touch screens keep 30.
			SCROLL_THUMB_MIN = 30;
		}
		// Runs after the touch check, so anything initialize reads sees the adjusted thumb
		// minimum.
		initialize();
	}


	//c Frame path: a thin bar across the middle of the rectangle
	public static Path2 createFramePath(BaseRenderer rect) {
		//c Values
		double height = rect.width/40;
		// The bar's half-thickness comes from the width, not the height. For a rect 200 wide at
		// left 0: height 5, inset 50, so the bar spans x 50 to 150 and y-5 to y+5 (10 thick). A
		// tall, narrow rect therefore still gets a thin bar.
		double width = rect.width/4;
		double x1 = rect.left + width;
		double x2 = rect.right() - width;
		double y = rect.centerY();
		//c Create Here
		ArrayList coords = new ArrayList();
		// Four corners traced in order. The fifth point repeats the first so the outline returns
		// to its start before the closing segment.
		coords.add(new PathSegment(0, x1, y - height));
		coords.add(new PathSegment(1, x2, y - height));
		coords.add(new PathSegment(1, x2, y + height));
		coords.add(new PathSegment(1, x1, y + height));
		coords.add(new PathSegment(1, x1, y - height));
		coords.add(new PathSegment());
		//c Return Path
		return new Path2(coords);
	}

	public static boolean cellTextMatches(ReportLevel rule, ReportCell cell, int row) {
		//c Blank
		if (rule == null || cell == null) {
			return false;
		}
		
		//c Get
		ReportCell ruleCell = rule.getCell(row);
		
		//c Null Check
		if (ruleCell == null) {
			return false;
		}
		
		//c Text
		String ruleText = ruleCell.getDisplayText() != null? ruleCell.getDisplayText() : ruleCell.getBaseText();
		// Display text wins when present; base text is only the fallback when display text is
		// null. Both cells are read the same way, so a cell with only base text can match a rule
		// cell with only display text.
		String cellText = cell.getDisplayText() != null? cell.getDisplayText() : cell.getBaseText();
		// The match is exact and case-sensitive. A null rule text never matches, so two cells that
		// both lack text give false, not true.
		if (ruleText != null && ruleText.equals(cellText)) {
			return true;
		} else {
			return false;
		}
	}

	public static final Color2 SUBTOTAL_FILL = bothSidesStyle;

	public static final Color2 SUBTOTAL_CROSS_FILL = HEADER_COLOR;

	public static final Color2 TOTAL_FILL = TOTAL_COLOR;

	public static final Color2 SUBTOTAL_TOTAL_CROSS_FILL = ALT_ROW_COLOR;

	public static final Color2 SUBTOTAL_TOTAL_FILL = colorAlt;

	public static final Color2 SELECTION_FILL = dividerColor;

	/**
	 * Text sizes of the padding options; DEFAULT and INHERIT are NO_VALUE, so the size falls back
	 * to the one derived from the table's font.
	 */
	public static final int SIZE_DEFAULT = NO_VALUE;

	public static final int SIZE_MEDIUM_SMALL = 1;

	public static final int SIZE_MEDIUM_LARGE = 3;

	public static final int SIZE_LARGE = 5;

	public static final int SIZE_EXTRA_LARGE = 6;

	public static final int SIZE_INHERIT = NO_VALUE;

	public Color2 headerColor;

	public Color2 totalColor;

	public int visibleRowCount;

	public Axis data;

	public int visibleColumnCount;

	public StrokeStyle textStyle;

	public StrokeStyle boldTextStyle;

	public boolean layoutPending;

	public StrokeStyle lineStyle;

	public String headerText;

	public StrokeStyle borderStyle;

	public StrokeStyle headerRowTextStyle;

	public boolean rowTotalsShown;

	public StrokeStyle headerRowBoldStyle;

	public boolean columnTotalsShown;

	public StrokeStyle headerRowBorderStyle;

	public StrokeStyle headerRowLineStyle;

	public StrokeStyle headerColTextStyle;

	public StrokeStyle headerColBoldStyle;

	public int expandDepth;

	public StrokeStyle headerColLineStyle;

	public double fontScale;

	public int measureMode;

	public StrokeStyle headerColBorderStyle;

	public StrokeStyle totalRowTextStyle;

	public StrokeStyle totalRowBoldStyle;

	public StrokeStyle totalRowLineStyle;

	public StrokeStyle totalRowBorderStyle;

	public StrokeStyle totalColTextStyle;

	public StrokeStyle totalColBoldStyle;

	public StrokeStyle totalColLineStyle;

	public StrokeStyle totalColBorderStyle;

	public StrokeStyle subtotalRowBoldStyle;

	public StrokeStyle subtotalRowTextStyle;

	public StrokeStyle subtotalRowLineStyle;

	public StrokeStyle subtotalHeaderTextStyle;

	public double headerRowFontSize;

	public StrokeStyle subtotalHeaderBoldStyle;

	public double subtotalRowFontSize;

	public StrokeStyle subtotalHeaderBorderStyle;

	public double totalRowFontSize;

	public StrokeStyle subtotalHeaderLineStyle;

	public double subtotalHeaderRowFontSize;

	public StrokeStyle subtotalColTextStyle;

	public double headerColFontSize;

	public StrokeStyle subtotalColBorderStyle;

	public double subtotalColFontSize;

	public StrokeStyle subtotalColBoldStyle;

	public double totalColFontSize;

	public int rowLimit;

	public StrokeStyle subtotalColLineStyle;

	public boolean fontSizesOverridden;

	public Integer selectedRowIndex;

	public TextSize contentSize;

	public Integer selectedColumnIndex;

	public FormatOptions altFormat;

	public ArrayList sortColumns;

	public ArrayList filters;

	public double lineSpacing;

	public boolean subtotalsShown;

	public String titleText;

	public Color2 backgroundColor = new Color2("#4b87b0");

	public double baseSize = 13.0;

	public double cellPaddingTop = 4.0;

	public double cellPaddingBottom = 3.0;

	public int horizontalScrollbarHeight = 0;

	public int verticalScrollbarWidth = 0;

	public int selectionStartRow = -1;

	public int selectionStartColumn = -1;

	public int selectionEndRow = -1;

	public int selectionEndColumn = -1;

	public int focusRowIndex = -1;

	public int focusColumnIndex = -1;


	public static int parseTextSize(String value) {
		if (value != null) {
			String lower = value.toLowerCase();
			// Order matters: the medium-small and medium-large forms must be tested before plain
			// "medium", which maps to 0. Anything starting with "x" counts as extra large. Null or
			// unknown text gives SIZE_DEFAULT.
			if (lower.startsWith("medium") && (lower.contains("small") || lower.contains("short"))) {
				return SIZE_MEDIUM_SMALL;
			}
			if (lower.startsWith("medium") && (lower.contains("large") || lower.contains("tall"))) {
				return SIZE_MEDIUM_LARGE;
			}
			if (lower.startsWith("medium")) {
				return 0;
			}
			if (lower.startsWith("large") || lower.startsWith("tall")) {
				return SIZE_LARGE;
			}
			if (lower.startsWith("x") || lower.startsWith("extra")) {
				return SIZE_EXTRA_LARGE;
			}
			if (lower.startsWith("inherit")) {
				return SIZE_INHERIT;
			}
		}
		return SIZE_DEFAULT;
	}


	/**
	 * Builds the outline of a plus sign inset by a quarter of the given bounds.
	 */
	public static Path2 createPlusPath(BaseRenderer rect) {
		// Each bar is width / 20 thick and spans the middle half of the box. Example: for a 40 by
		// 40 box, the bars are 2 thick and run from 10 to 30 on each axis.
		double width = rect.width;
		double halfThickness = width / 40.0;
		double insetX = width / 4.0;
		double insetY = rect.height / 4.0;
		double left = rect.left + insetX;
		double right = rect.right() - insetX;
		double centerY = rect.centerY();
		double top = rect.top + insetY;
		double bottom = rect.bottom() - insetY;
		double centerX = rect.centerX();
		ArrayList segments = new ArrayList<>();
		double upper = centerY - halfThickness;
		segments.add(new PathSegment(0, left, upper));
		double innerLeft = centerX - halfThickness;
		segments.add(new PathSegment(1, innerLeft, upper));
		segments.add(new PathSegment(1, innerLeft, top));
		double innerRight = centerX + halfThickness;
		segments.add(new PathSegment(1, innerRight, top));
		segments.add(new PathSegment(1, innerRight, upper));
		segments.add(new PathSegment(1, right, upper));
		double lower = centerY + halfThickness;
		segments.add(new PathSegment(1, right, lower));
		segments.add(new PathSegment(1, innerRight, lower));
		segments.add(new PathSegment(1, innerRight, bottom));
		segments.add(new PathSegment(1, innerLeft, bottom));
		segments.add(new PathSegment(1, innerLeft, lower));
		segments.add(new PathSegment(1, left, lower));
		segments.add(new PathSegment(1, left, upper));
		// The empty segment closes the twelve-point outline.
		segments.add(new PathSegment());
		return new Path2(segments);
	}


	/**
	 * Returns 0 for any size code without a factor. Example: size 20 with SIZE_LARGE gives
	 * (int)(20 * 0.8) + 1 = 17.
	 */
	public static int scaledSize(double size, int textSize) {
		double factor;
		if (textSize == 0) {
			factor = 0.4;
		} else if (textSize == SIZE_MEDIUM_SMALL) {
			factor = 0.35;
		} else if (textSize == SIZE_MEDIUM_LARGE) {
			factor = 0.55;
		} else if (textSize == SIZE_LARGE) {
			factor = 0.8;
		} else {
			if (textSize != SIZE_EXTRA_LARGE) {
				return 0;
			}
			factor = 0.9;
		}
		return (int) (size * factor) + 1;
	}


	public static boolean isInternalAction(String action) {
		// Matching is exact, spacing and quotes included. Sort and menu actions are not in this
		// set; handleClick matches them separately.
		return action.equals("{\"internal\": \"collapse\"}") || action.equals("{\"internal\": \"expand\"}")
				|| action.equals("{\"internal\": \"collapseall\"}") || action.equals("{\"internal\": \"expandall\"}");
	}


	public static boolean isNonDataLevel(ReportLevel level) {
		return level.header || level.isLabel || level.isGrouped() || level.isBlank;
	}


	public static Integer parseAlignment(String value) {
		if (value != null) {
			String lower = value.toLowerCase();
			// Matching ignores case: left is 0, center is 1, right is 2, and anything else is
			// null.
			switch (lower) {
				case "center":
					return 1;
				case "left":
					return 0;
				case "right":
					return 2;
				default:
					break;
			}
		}
		return null;
	}


	public static int innerSize(double size) {
		// Example: 10.7 gives 8. Sizes below 2 clamp to 0.
		int inner = (int) (size - 2.0);
		return inner < 0 ? 0 : inner;
	}


	public static String getLevelAttribute(ReportLevel level, String key) {
		Map attributes = level.formatOverrides;
		// A value that is present but not a String also gives null.
		if (attributes != null && attributes.get(key) != null && level.formatOverrides.get(key) instanceof String) {
			return (String) level.formatOverrides.get(key);
		}
		return null;
	}


	public static String serializeColumnSort(List sortKeys) {
		if (sortKeys != null && sortKeys.size() > 0) {
			StringBuilder builder = new StringBuilder("[");
			for (SortKey sortKey : (List<SortKey>) sortKeys) {
				builder.append("{\"column\":\"");
				builder.append(ChartStrings.escapeJson(sortKey.columnName));
				builder.append("\",\"sort\":\"");
				int direction = sortKey.sortDirection;
				// Direction 1 is written as asc, -1 as desc, and any other value as none.
				builder.append(direction == 1 ? "asc" : direction == -1 ? "desc" : "none");
				builder.append("\"");
				String type = sortKey.dataType;
				if (type != null && type.length() > 0) {
					builder.append(",\"type\":\"").append(type).append("\"");
				}
				String aggregation = sortKey.displayName;
				if (aggregation != null && aggregation.length() > 0) {
					builder.append(",\"aggregation\":\"");
					builder.append(sortKey.displayName);
					builder.append("\"");
				}
				if (sortKey.reversed) {
					builder.append(",\"colIndex\":");
					builder.append(sortKey.columnIndex);
				}
				builder.append("},");
			}
			// Each entry ends with a comma; the last one is removed before closing the array. A
			// null or empty list gives "[]".
			ChartStrings.removeTrailingComma(builder);
			return builder.append("]").toString();
		}
		return "[]";
	}


	public static String joinJsonArrays(List first, List second) {
		StringBuilder builder = new StringBuilder("[");
		if (first != null && first.size() > 0) {
			// Entries are inserted as they are, so each one must already be valid JSON.
			for (String entry : (List<String>) first) {
				builder.append(entry);
				builder.append(",");
			}
		}
		if (second != null && second.size() > 0) {
			for (String entry : (List<String>) second) {
				builder.append(entry);
				builder.append(",");
			}
		}
		ChartStrings.removeTrailingComma(builder);
		return builder.append("]").toString();
	}


	public static String cacheKey(double size, int style, String name) {
		// Example: size 13.0, style 1 and name "Arial" give "Arial:1:13.0".
		return name + ":" + style + ":" + size;
	}


	public static int fontSizeFor(int size, String name) {
		if (name != null) {
			// Unrecognised or null names keep the size that was passed in.
			if (name.equals("largest")) {
				return 16;
			}
			if (name.equals("larger")) {
				return 14;
			}
			if (name.equals("smaller")) {
				return 11;
			}
			if (name.equals("smallest")) {
				size = 9;
			}
		}
		return size;
	}


	public static double computeIndicatorX(int column, BaseRenderer rect, double size, boolean offset) {
		double extra;
		if (offset) {
			extra = size * 2.0 / 3.0;
		} else {
			extra = 0.0;
		}
		// Columns below 10 centre the indicator in a 20-wide slot. Column 1000 sits 4 pixels in
		// from the right edge. Others leave room for size plus 3. Adding 0.5 before the cast
		// rounds non-negative positions.
		return (int) ((column < 10 ? AppHelpers.scaleForward(20.0, size, 2.0, rect.left)
				: column == 1000 ? rect.right() - extra - 4.0 : rect.right() - size - extra - 3.0)
				+ 0.5);
	}


	/**
	 * Whether the cell starts a span, looking back through collapsed columns (at most 100 deep).
	 */
	public final boolean isSpanStart(ReportCell cell, int index, int column, int depth) {
		// Column 0 always starts a span. Matching neighbours extend a span only through collapsed
		// columns. Past 100 steps the search stops and treats the cell as a boundary.
		if (column > 0 && matchesPreviousColumn(cell, index, column)) {
			if (depth > 100) {
				return true;
			}
			if (isPreviousColumnCollapsed(column)) {
				return isSpanStart(cell, index, column - 1, depth + 1);
			}
			return false;
		}
		return true;
	}


	/**
	 * Reserves room for the scrollbars when the content overflows the bounds.
	 */
	public final void updateScrollbars() {
		Axis axis = data;
		if (axis != null) {
			CanvasSink sink = this.canvas;
			int mode = measureMode;
			double offset = scrollY;
			TextSize size = axis.computeBounds(bounds.bottom() + offset, mode, sink);
			horizontalScrollbarHeight = 0;
			verticalScrollbarWidth = 0;
			// The vertical bar is tested twice. First against the full height, then again below
			// once a horizontal bar may have taken 12 pixels of it. Example: content 290 tall in a
			// 295 tall view fits at first, but not after a horizontal bar leaves 283. Views 50
			// wide or less never get a vertical bar.
			if (Math.round(size.height) > Math.round(bounds.height) && bounds.width > 50.0) {
				verticalScrollbarWidth = 12;
			}
			// The width test subtracts any vertical bar already reserved, so each bar can force
			// the other.
			if (Math.round(size.width) > Math.round(bounds.width) - verticalScrollbarWidth) {
				horizontalScrollbarHeight = 12;
			}
			if (Math.round(size.height) > Math.round(bounds.height) - horizontalScrollbarHeight && bounds.width > 50.0) {
				verticalScrollbarWidth = 12;
			}
			TextSize previous = this.contentSize;
			// The stored size is replaced only when a dimension changes, so an unchanged
			// measurement keeps the same object.
			if (previous == null || previous.width != size.width || previous.height != size.height) {
				this.contentSize = size;
			}
		}
	}


	/**
	 * Whether the cell ends a span, looking ahead through collapsed columns (at most 100 deep).
	 */
	public final boolean isSpanEnd(ReportCell cell, int index, int column, int depth) {
		// This mirrors isSpanStart looking right; the last column has no next level, so it always
		// ends a span.
		if (matchesNextColumn(cell, index, column)) {
			if (depth > 100) {
				return true;
			}
			ReportLevel next = nextColumn(column);
			if (next != null && next.collapsed) {
				return isSpanEnd(cell, index, column + 1, depth + 1);
			}
			return false;
		}
		return true;
	}


	public final ReportLevel nextColumn(int column) {
		int size = data.rows.size();
		int next = column + 1;
		// Returns null past the last column, and nextRow does the same past the last row.
		if (size > next) {
			return (ReportLevel) data.rows.get(next);
		}
		return null;
	}


	public final void updateSelectedCell() {
		Integer rowIndex = this.selectedRowIndex;
		// Out-of-range or unset indices leave the previous selectedCell as it is.
		if (rowIndex != null && selectedColumnIndex != null && rowIndex.intValue() < data.columns.size()) {
			ReportLevel row = (ReportLevel) data.columns.get(this.selectedRowIndex);
			if (row != null && selectedColumnIndex.intValue() < data.rowCount()) {
				selectedCell = row.getCell(selectedColumnIndex);
			}
		}
	}


	@Override
	public final void appendOptions(ArrayList list) {
		super.appendOptions(list);
		List filters = this.filters;
		if (filters != null && filters.size() > 0) {
			list.add("\"collapsed_filters\": \"" + ChartStrings.escapeJson(serializeFilters()) + "\"");
		} else {
			list.add("\"collapsed_filters\": \"none\"");
		}
		// A stored column_sort option takes precedence over the sortColumns list.
		String columnSort = getOption("column_sort");
		if (columnSort == null) {
			ArrayList sortColumns = this.sortColumns;
			if (sortColumns != null && sortColumns.size() > 0) {
				columnSort = serializeColumnSort(this.sortColumns);
			}
		}
		if (columnSort != null && columnSort.length() > 0) {
			list.add("\"column_sort\": \"" + ChartStrings.escapeJson(columnSort) + "\"");
		}
		String tableFilters = getOption("table_filters");
		if (tableFilters != null && tableFilters.length() > 0) {
			list.add("\"table_filters\": \"" + ChartStrings.escapeJson(tableFilters) + "\"");
		}
		// Scroll positions are written only when non-zero, and restoreScrollPosition reads them
		// back.
		int positionY = scrollY;
		if (positionY != 0) {
			list.add("\"scroll_position_y\": \"" + positionY + "\"");
		}
		int positionX = scrollX;
		if (positionX != 0) {
			list.add("\"scroll_position_x\": \"" + positionX + "\"");
		}
		if (fontSizesOverridden) {
			// Font sizes are truncated to whole numbers when saved.
			list.add("\"override_font_size\": \"" + (int) baseSize + "\"");
			list.add("\"override_header_row_font_size\": \"" + (int) headerRowFontSize + "\"");
			list.add("\"override_total_row_font_size\": \"" + (int) totalRowFontSize + "\"");
			list.add("\"override_subtotal_row_font_size\": \"" + (int) subtotalRowFontSize + "\"");
			list.add("\"override_subtotal_header_row_font_size\": \"" + (int) subtotalHeaderRowFontSize + "\"");
			list.add("\"override_header_col_font_size\": \"" + (int) headerColFontSize + "\"");
			list.add("\"override_total_col_font_size\": \"" + (int) this.totalColFontSize + "\"");
			list.add("\"override_subtotal_col_font_size\": \"" + (int) subtotalColFontSize + "\"");
		}
		String widths = columnWidths;
		if (widths != null) {
			list.add("\"column_widths\": \"" + ChartStrings.escapeJson(widths) + "\"");
		} else {
			list.remove("\"column_widths\"");
		}
	}


	/**
	 * Compares the displayed text of two cells, parsing markup first where present.
	 */
	public final boolean cellMatches(ReportLevel level, ReportCell cell, int index) {
		if (level != null && cell != null) {
			ReportCell other = level.getCell(index);
			String otherText = other.getBaseText();
			if (otherText != null) {
				// Both cells have their markup parsed in place before the texts are compared, so
				// this check changes the cells. A null text on the other cell counts as no match.
				if (otherText.contains("<")) {
					other.parseMarkup(this);
					otherText = other.getBaseText();
				}
				String text = cell.getBaseText();
				if (text != null && text.contains("<")) {
					cell.parseMarkup(this);
					text = cell.getBaseText();
				}
				if (otherText.equals(text)) {
					return true;
				}
			}
		}
		return false;
	}


	public final ReportLevel nextRow(int row) {
		int size = data.columns.size();
		int next = row + 1;
		if (size > next) {
			return (ReportLevel) data.columns.get(next);
		}
		return null;
	}


	public final void applyDerivedStyles() {
		// This reads subtotalHeaderTextStyle and subtotalColTextStyle, which applyBaseStyles sets,
		// so call applyBaseStyles first or these copy stale strokes.
		headerRowBorderStyle = borderStyle;
		headerRowLineStyle = lineStyle;
		StrokeStyle bold = subtotalRowBoldStyle = boldTextStyle;
		subtotalRowTextStyle = textStyle;
		subtotalHeaderBorderStyle = subtotalHeaderBoldStyle = subtotalHeaderTextStyle;
		subtotalColBorderStyle = subtotalColTextStyle;
		subtotalColBoldStyle = bold;
	}


	@Override
	public final String localize(String text) {
		return ChartLocalization.getLocalizedValue(text, host.locale);
	}


	public final double defaultRowHeight() {
		// Example: baseSize 13 gives 15.6 + 4 + 3 = 22.6, rounded to 23.
		double lineHeight = baseSize * 1.2;
		return (int) (cellPaddingTop + cellPaddingBottom + lineHeight + 0.5);
	}


	public final void applyBaseStyles() {
		StrokeStyle text = textStyle;
		headerRowTextStyle = text;
		headerColTextStyle = text;
		StrokeStyle line = lineStyle;
		headerColLineStyle = line;
		headerColBorderStyle = borderStyle;
		totalRowTextStyle = text;
		totalRowLineStyle = line;
		totalRowBorderStyle = line;
		totalColTextStyle = text;
		totalColLineStyle = line;
		totalColBorderStyle = line;
		StrokeStyle bold = boldTextStyle;
		headerRowBoldStyle = bold;
		headerColBoldStyle = bold;
		totalRowBoldStyle = bold;
		totalColBoldStyle = bold;
		subtotalRowLineStyle = line;
		subtotalHeaderTextStyle = text;
		subtotalHeaderLineStyle = line;
		subtotalColTextStyle = text;
		subtotalColLineStyle = line;
	}


	public final void applyParenthesizeNegatives() {
		if (hasOptions()) {
			String value = getOption("parenthesize_negatives");
			if (value != null) {
				boolean enabled = ParamChecks.isTrueString(value);
				FormatOptions format = this.numberFormatter;
				// This only switches parenthesised negatives on; a false value leaves both formats
				// as they were.
				if (format != null && enabled) {
					format.negativeStyle = 1;
					format.dirty = true;
				}
				FormatOptions altFormat = this.altFormat;
				if (altFormat != null && enabled) {
					altFormat.negativeStyle = 1;
					altFormat.dirty = true;
				}
			}
		}
	}


	/**
	 * Fill for the cell at the crossing of a row and a column: the selection fill while a
	 * selection is active, otherwise a fill by subtotal and total levels.
	 */
	public final Color2 getCellFill(ReportLevel row, ReportLevel column) {
		// A selection counts only when both start and end rows are set. While it does, cells
		// outside it get no fill, even subtotal or total cells.
		int startRow = this.selectionStartRow;
		Color2 fill = null;
		if (startRow != -1) {
			int endRow = this.selectionEndRow;
			if (endRow != -1) {
				if (row != null && column != null) {
					int rowIndex = row.index;
					int columnIndex = column.index;
					// Taking the min and max makes the range the same whichever way the selection
					// was dragged.
					int minRow = startRow < endRow ? startRow : endRow;
					int maxRow = endRow > startRow ? endRow : startRow;
					int startColumn = this.selectionStartColumn;
					int endColumn = selectionEndColumn;
					if (rowIndex >= minRow && rowIndex <= maxRow
							&& columnIndex >= (startColumn < endColumn ? startColumn : endColumn)
							&& columnIndex <= (endColumn > startColumn ? endColumn : startColumn)) {
						fill = SELECTION_FILL;
					}
				}
				return fill;
			}
		}
		if (row != null && column != null) {
			// Where a header row crosses a header column, the cell has no fill; only the other
			// cases below are coloured.
			if (row.header && column.header) {
				return null;
			}
			boolean rowSubtotal = row.isSubtotal;
			if (rowSubtotal && column.isSubtotal) {
				if (!row.isTotal && !column.isTotal) {
					fill = SUBTOTAL_CROSS_FILL;
				} else {
					fill = SUBTOTAL_TOTAL_CROSS_FILL;
				}
			} else if (!row.isTotal && !column.isTotal) {
				Color2 subtotalFill = PivotTable.SUBTOTAL_FILL;
				// A subtotal column that is also a header does not get the subtotal fill, but a
				// subtotal row always does.
				if (rowSubtotal || column.isSubtotal && !column.header) {
					fill = subtotalFill;
				}
			} else if (!rowSubtotal && !column.isSubtotal) {
				fill = TOTAL_FILL;
			} else {
				fill = SUBTOTAL_TOTAL_FILL;
			}
		}
		return fill;
	}


	/**
	 * Restores the scroll position saved in the options, then drops those keys.
	 */
	public final void restoreScrollPosition() {
		if (hasOptions()) {
			String positionY = getOption("scroll_position_y");
			if (positionY != null) {
				// The key is removed even when its value is zero or does not parse, so it is
				// applied at most once.
				int value = ParamChecks.parseIntOr(positionY, 0);
				if (value != 0) {
					scrollY = value;
				}
				removeOption("scroll_position_y");
			}
			String positionX = getOption("scroll_position_x");
			if (positionX != null) {
				int value = ParamChecks.parseIntOr(positionX, 0);
				if (value != 0) {
					scrollX = value;
				}
				removeOption("scroll_position_x");
			}
		}
	}


	public final boolean isPreviousRowCollapsed(int row) {
		boolean collapsed = false;
		if (row > 0) {
			ReportLevel previous = (ReportLevel) data.columns.get(row - 1);
			if (previous != null && previous.collapsed) {
				collapsed = true;
			}
		}
		return collapsed;
	}


	public final boolean isNextRowCollapsed(int row) {
		ReportLevel next = nextRow(row);
		return next != null && next.collapsed;
	}


	public final int clampRowLimit(int limit) {
		int max;
		if (host.clickEnabled) {
			max = 2000;
		} else {
			max = 10000;
		}
		// A limit of zero or less, or at or above the cap, becomes the cap. Example: with clicks
		// enabled, 0 and 5000 both give 2000, and 1500 stays 1500.
		return limit <= 0 || limit >= max ? max : limit;
	}


	public final boolean isPreviousColumnCollapsed(int column) {
		if (column > 0) {
			// Unlike isPreviousRowCollapsed, this reads the level with no null check.
			return ((ReportLevel) data.rows.get(column - 1)).collapsed;
		}
		return false;
	}


	@Override
	public final DrawItem hitTest(int x, int y, CanvasSink sink) {
		List clipItems = this.children;
		if (clipItems != null && clipItems.size() > 0) {
			// Both lists are walked from the end, so the item added last, and drawn on top, wins
			// the hit. An item inside a clip only counts when the point is also inside the clip
			// path.
			for (int i = this.children.size() - 1; i >= 0; i--) {
				ClipItem clipItem = (ClipItem) this.children.get(i);
				ArrayList items = clipItem.shapes;
				if (items != null && items.size() > 0) {
					for (int j = clipItem.shapes.size() - 1; j >= 0; j--) {
						DrawItem item = (DrawItem) clipItem.shapes.get(j);
						if (item.pointInside(x, y, sink) && (clipItem.clipPath == null || sink.pointInPath(x, y, clipItem.clipPath))) {
							item.applyStyle(this, clipItem);
							this.lastX = x;
							this.lastY = y;
							this.interactionState = item.action;
							return item;
						}
					}
				}
			}
		}
		return super.hitTest(x, y, sink);
	}


	public final boolean matchesPreviousColumn(ReportCell cell, int index, int column) {
		return cellMatches(previousColumn(column), cell, index);
	}


	public final ReportLevel previousColumn(int column) {
		if (column > 0) {
			return (ReportLevel) data.rows.get(column - 1);
		}
		return null;
	}


	@Override
	public boolean handleClick(DrawItem item) {
		boolean cleared = resetSelectionIndices();
		if (cleared) {
			this.selectedKey = null;
		}
		boolean handled = false;
		pressed = false;
		if (item != null) {
			Object tag = item.tag;
			if (tag != null && tag instanceof ReportCell) {
				ReportCell cell = (ReportCell) tag;
				if (item.action != null) {
					String key = cell.buildLinkText(this);
					// The clicked key is kept only if this click did not just clear a range
					// selection; otherwise the click only deselects.
					if (!cleared) {
						this.selectedKey = key;
					}
					String action = item.action;
					if (action != null) {
						if (isInternalAction(action)) {
							ArrayList criteria = ChartJsonParser.parseFilterList(canvas, key);
							// Only the first parsed criterion is passed on, so collapse and expand
							// act on a single level.
							if (criteria != null && criteria.size() > 0) {
								ArrayList first = new ArrayList<>();
								first.add((Criterion) criteria.get(0));
								criteria = first;
							}
							handleInternalAction(cell, criteria, action);
						} else if (action.equals("{\"internal\": \"sort\"}")) {
							applySortFromHeader(cell);
							this.selectedKey = null;
						} else if (action.equals("{\"internal\": \"menu\"}")) {
							this.selectedKey = null;
							JsonObject2 message = new JsonObject2();
							try {
								message.put("columnheadermenu", "type");
								BaseRenderer rect = item.path.getBounds();
								message.put(buildCellMenu(item, (int) (rect.left + 0.5), (int) (rect.top + 0.5), cell), "data");
								ChartController chartController = host;
								String json = message.toString();
								chartController.host.sendInteractiveMessage(json);
							} catch (Exception e) {}
						}
					}
					// Any cell item with an action refreshes the data and reports the click as
					// handled, whatever the action was.
					data.reset();
					return true;
				}
			}
		}
		if (horzTrack == item) {
			return dragHorzTrack();
		}
		if (vertTrack == item) {
			return dragVertTrack();
		}
		String previousKey = this.selectedKey;
		if (item != null) {
			setLabel(item, true);
		}
		return previousKey != this.selectedKey ? true : handled;
	}


	@Override
	public final boolean hasOptions() {
		Map options = this.options;
		return options != null && options.size() > 0;
	}


	public final boolean matchesNextColumn(ReportCell cell, int index, int column) {
		return cellMatches(nextColumn(column), cell, index);
	}


	public final ReportLevel previousRow(int row) {
		if (row > 0) {
			return (ReportLevel) data.columns.get(row - 1);
		}
		return null;
	}


	public final boolean resetSelectionIndices() {
		// Only the start row decides whether a selection exists. Returns true when one was
		// cleared.
		if (selectionStartRow != -1) {
			selectionEndColumn = -1;
			selectionEndRow = -1;
			selectionStartColumn = -1;
			selectionStartRow = -1;
			return true;
		}
		return false;
	}

    public static final Fill DEFAULT_BORDER = new Fill(Color2.DIM_GREY);

    /** A text colour that overrides the others; none. */
    public static final Color2 ROW_COLOR = null;

    public Color2 ROW_ALT_COLOR;

    public static final Color2 FOOTER_COLOR = null;

    public Color2 alternatingRowFillColor;

    public Color2 secondAlternatingRowFillColor;

    public Axis rowList;

    public String headerRowFontFamily;

    public String totalRowFontFamily;

    public String subtotalRowFontFamily;

    public StrokeStyle vertBorder;

    public String subtotalHeaderRowFontFamily;

    public StrokeStyle vertOutsideBorder;

    public boolean optionFlag;

    public String headerColFontFamily;

    public StrokeStyle horzBorder;

    public String upperColorTheme;

    public String totalColFontFamily;

    public StrokeStyle horzOutsideBorder;

    public String lowerColorTheme;

    public String subtotalColFontFamily;

    public StrokeStyle headerVertBorder;

    public boolean reverseColorDirection;

    public String colorTheme;

    public StrokeStyle headerVertOutsideBorder;

    public boolean showDiverging;

    public StrokeStyle headerHorzTopBorder;

    public String hiddenColumns;

    public StrokeStyle headerHorzBottomBorder;

    public boolean showMidpoint;

    public boolean useHeatmapColors;

    public ArrayList themeColors;

    public StrokeStyle totalVertBorder;

    public Color2 midpointFillColor;

    public boolean rangeByColumn;

    public StrokeStyle totalVertOutsideBorder;

    public int midpointValueType;

    public boolean useLogScale;

    public StrokeStyle totalHorzTopBorder;

    public double midpointValue;

    public boolean totalRow;

    public StrokeStyle totalHorzBottomBorder;

    public boolean balancedDistribution;

    public boolean subtotalRows;
    /**
     * Marks the crossings of total rows and total columns with "###" in the alert colour. No
     * option sets it, so it stays off.
     */
    public boolean showOverflow;

    public StrokeStyle subtotalVertBorder;

    public boolean subtotalRowsPercentOfTotal;

    public StrokeStyle subtotalVertOutsideBorder;

    public StrokeStyle subtotalHorzTopBorder;

    public boolean redNegatives;

    public boolean subtotalLabelBefore;

    public StrokeStyle subtotalHorzBottomBorder;

    public boolean totalRowSuppressCount;

    public boolean allowWrap;

    public StrokeStyle subheaderVertBorder;

    public boolean subtotalSuppressCount;

    public boolean applyColorRulesToTotals;

    public StrokeStyle subheaderVertOutsideBorder;

    public boolean subtotalHeaderRows;

    public boolean applyColorRulesToHeaders;

    public StrokeStyle subheaderHorzTopBorder;

    public boolean subtotalRowsBefore;

    public boolean applySubtotalColorsToColHeaders;

    public StrokeStyle subheaderHorzBottomBorder;

    public boolean totalRowBefore;

    public boolean applyTotalColorsToColHeaders;

    public StrokeStyle colheaderVertLeftBorder;

    public boolean allGroupNames;

    public boolean applySubtotalColorsToRowHeaders;

    public StrokeStyle colheaderVertRightBorder;

    public boolean applyTotalColorsToRowHeaders;

    public StrokeStyle colheaderHorzBorder;

    public boolean suppressSingleItemSubtotals;

    public StrokeStyle colsubtotalVertBorder;

    public StrokeStyle colsubtotalVertLeftBorder;

    public StrokeStyle colsubtotalVertRightBorder;

    public StrokeStyle colsubtotalHorzBorder;

    public StrokeStyle coltotalVertBorder;

    public StrokeStyle coltotalVertLeftBorder;

    public String heatmapColumns;

    public StrokeStyle coltotalVertRightBorder;

    public int subtotalRowPadding;

    public StrokeStyle coltotalHorzBorder;

    public int totalRowPadding;

    public int headerPadding;

    public int subheaderPadding;

    public int subtotalPadding;

    public int totalPadding;

    public int lockedColumns;

    public Color2 fontColor;

    public Color2 headerRowFillColor;

    public ArrayList collapsedFilters;

    public Color2 totalRowFontColor;

    public Color2 totalRowFillColor;

    public double layoutWidth;

    public boolean layoutFlag;

    public Color2 headerRowFontColor;

    public Color2 subtotalRowFillColor;

    public Color2 subtotalRowFontColor;

    public Color2 subtotalHeaderRowFillColor;

    public Color2 subtotalHeaderRowFontColor;

    public Integer headerRowAlignment;

    public double layoutHeight;

    public Fill borderFill;

    public int percentOfTotalDecimals = -1;

    public int subtotalHeaderRowsAttributes = 0;

    public double baseFontSize = 13.0;

    public int padding = PivotTable.SIZE_DEFAULT;

    public int headerRowAttributes = 6;

    public int totalRowAttributes = 6;

    public int subtotalRowsAttributes = 0;

    /**
     * The defaults are localized and upper-cased. A total_row_label or subtotal_rows_label option
     * replaces them as given, without upper-casing.
     */
    public String totalRowLabel = localize("GRAND_TOTAL").toUpperCase();

    public String subtotalRowsLabel = localize("TOTAL").toUpperCase();

    public boolean hideAlternateRowColors = true;

    public boolean allowHtmlLinksAndImages = true;

    public boolean enableSorting = true;

    public boolean alphanumericSorting = true;

    /**
     * This default lies inside the 10..500 range that the html_image_size option enforces.
     */
    public int htmlImageSize = 64;

    /**
     * This is also the highest value the diverging_range_count option accepts.
     */
    public int divergingRangeCount = 5;

    public Color2 htmlLinkColor = new Color2("#4b87b0");


    /**
     * Order matters. The font base is set first, then the borders, the per-key loop, header
     * alignment, locked columns and theme colours, each stage reading fields set by the earlier
     * ones. Without options, only cell styles are reset and synced before locked columns and
     * colours are handled.
     */
    @Override
    public void applyAllOptions() {
        // These are reset on every call, so theme names from an earlier call do not carry over.
        // The upper_color_theme and lower_color_theme options replace them.
        upperColorTheme = "gradient-3";
        lowerColorTheme = "gradient-10";
        if (hasOptions()) {
            // Without a controller-level font override, the family is cleared before
            // default_font_family is read. A chart without that option therefore gets a null
            // family.
            if (!this.host.fontOverride) {
                this.host.setFontFamily(null);
            }
            if (getOption("default_font_family") != null) {
                this.host.setFontFamily(getOption("default_font_family"));
            }
            if (getOption("default_font_face") != null) {
                int fontFace = TextStyle2.parseStyle(0, getOption("default_font_face"));
                CanvasSink fontCanvas = this.host.canvas;
                // The face is stored only when the controller has a font canvas; otherwise
                // default_font_face has no effect.
                if (fontCanvas != null) {
                    this.host.fontFace = fontFace;
                    fontCanvas.setDefaultFontFace(fontFace);
                }
            }
            resetDefaultSizes();
            if (getOption("font_size") != null) {
                String fontSize = getOption("font_size");
                if (fontSize != null && fontSize.length() > 0) {
                    // The per-section font size options in the loop below are parsed against (int)
                    // baseFontSize, so this must run before the loop. A fractional base such as
                    // 13.5 is used there as 13.
                    this.baseFontSize = fontSizeFor(13, fontSize.toLowerCase());
                    resetFontSizes();
                }
            }
            // Explicit sizes replace the relative font size options
            if (getOption("override_font_size") != null) {
                // An override that does not parse as an integer falls back to 13. Each section
                // size below falls back to the base, so override_font_size 16 on its own sets all
                // seven section sizes to 16.
                this.baseFontSize = ParamChecks.parseIntOr(getOption("override_font_size"), 13);
                resetFontSizes();
                this.headerRowFontSize = ParamChecks.parseIntOr(getOption("override_header_row_font_size"), (int) this.baseFontSize);
                this.totalRowFontSize = ParamChecks.parseIntOr(getOption("override_total_row_font_size"), (int) this.baseFontSize);
                this.subtotalRowFontSize = ParamChecks.parseIntOr(getOption("override_subtotal_row_font_size"), (int) this.baseFontSize);
                this.subtotalHeaderRowFontSize = ParamChecks.parseIntOr(getOption("override_subtotal_header_row_font_size"), (int) this.baseFontSize);
                this.headerColFontSize = ParamChecks.parseIntOr(getOption("override_header_col_font_size"), (int) this.baseFontSize);
                this.totalColFontSize = ParamChecks.parseIntOr(getOption("override_total_col_font_size"), (int) this.baseFontSize);
                this.subtotalColFontSize = ParamChecks.parseIntOr(getOption("override_subtotal_col_font_size"), (int) this.baseFontSize);
                // The relative size keys are removed so the option loop below cannot parse them
                // over the explicit sizes just set. This changes the options map itself, so a
                // later call to applyOptions no longer sees any override_* key, while
                // fontSizesOverridden stays true.
                if (this.options != null) {
                    this.options.remove("override_font_size");
                    this.options.remove("override_header_row_font_size");
                    this.options.remove("override_total_row_font_size");
                    this.options.remove("override_subtotal_row_font_size");
                    this.options.remove("override_subtotal_header_row_font_size");
                    this.options.remove("override_header_col_font_size");
                    this.options.remove("override_total_col_font_size");
                    this.options.remove("override_subtotal_col_font_size");
                    this.options.remove("font_size");
                    this.options.remove("header_row_font_size");
                    this.options.remove("total_row_font_size");
                    this.options.remove("subtotal_row_font_size");
                    this.options.remove("subtotal_header_row_font_size");
                    this.options.remove("header_col_font_size");
                    this.options.remove("total_col_font_size");
                    this.options.remove("subtotal_col_font_size");
                }
                this.fontSizesOverridden = true;
            }
            // Standard borders first; the outside borders start from them
            this.vertBorder = applyBorderStyle("vert_border", this.vertBorder);
            this.horzBorder = applyBorderStyle("horz_border", this.horzBorder);
            this.vertBorder = applyBorderColor("vert_border_color", this.vertBorder);
            this.horzBorder = applyBorderColor("horz_border_color", this.horzBorder);
            // The outside borders copy the standard borders after their style and colour are
            // applied. An outside border with no option of its own therefore matches the
            // configured standard border.
            this.vertOutsideBorder = this.vertBorder;
            this.horzOutsideBorder = this.horzBorder;
            this.vertOutsideBorder = applyBorderStyle("vert_outside_border", this.vertOutsideBorder);
            this.vertOutsideBorder = applyBorderColor("vert_outside_border_color", this.vertOutsideBorder);
            this.horzOutsideBorder = applyBorderStyle("horz_outside_border", this.horzOutsideBorder);
            this.horzOutsideBorder = applyBorderColor("horz_outside_border_color", this.horzOutsideBorder);

			// The section borders below are applied on top of the state resetCellStyles leaves.
			// The no-options branch runs the same reset and sync with no border options.
			applyBaseStyles();
			
			this.headerVertBorder = applyBorderStyle("header_vert_border", this.headerVertBorder);
			this.totalVertBorder = applyBorderStyle("total_vert_border", this.totalVertBorder);
			this.totalHorzTopBorder = applyBorderStyle("total_horz_top_border", this.totalHorzTopBorder);
			this.totalHorzBottomBorder = applyBorderStyle("total_horz_bottom_border", this.totalHorzBottomBorder);
			this.subtotalVertBorder = applyBorderStyle("subtotal_vert_border", this.subtotalVertBorder);
			this.subtotalHorzTopBorder = applyBorderStyle("subtotal_horz_top_border", this.subtotalHorzTopBorder);
			this.subtotalHorzBottomBorder = applyBorderStyle("subtotal_horz_bottom_border", this.subtotalHorzBottomBorder);
			this.subheaderVertBorder = applyBorderStyle("subheader_vert_border", this.subheaderVertBorder);
			this.colheaderHorzBorder = applyBorderStyle("colheader_horz_border", this.colheaderHorzBorder);
			this.colsubtotalVertBorder = applyBorderStyle("colsubtotal_vert_border", this.colsubtotalVertBorder);
			this.colsubtotalHorzBorder = applyBorderStyle("colsubtotal_horz_border", this.colsubtotalHorzBorder);
			this.coltotalVertBorder = applyBorderStyle("coltotal_vert_border", this.coltotalVertBorder);
			this.coltotalHorzBorder = applyBorderStyle("coltotal_horz_border", this.coltotalHorzBorder);

			this.headerVertBorder = applyBorderColor("header_vert_border_color", this.headerVertBorder);
			this.totalVertBorder = applyBorderColor("total_vert_border_color", this.totalVertBorder);
			this.totalHorzTopBorder = applyBorderColor("total_horz_top_border_color", this.totalHorzTopBorder);
			this.totalHorzBottomBorder = applyBorderColor("total_horz_bottom_border_color", this.totalHorzBottomBorder);
			this.subtotalVertBorder = applyBorderColor("subtotal_vert_border_color", this.subtotalVertBorder);
			this.subtotalHorzTopBorder = applyBorderColor("subtotal_horz_top_border_color", this.subtotalHorzTopBorder);
			this.subtotalHorzBottomBorder = applyBorderColor("subtotal_horz_bottom_border_color", this.subtotalHorzBottomBorder);
			this.subheaderVertBorder = applyBorderColor("subheader_vert_border_color", this.subheaderVertBorder);
			this.colheaderHorzBorder = applyBorderColor("colheader_horz_border_color", this.colheaderHorzBorder);
			this.colsubtotalVertBorder = applyBorderColor("colsubtotal_vert_border_color", this.colsubtotalVertBorder);
			this.colsubtotalHorzBorder = applyBorderColor("colsubtotal_horz_border_color", this.colsubtotalHorzBorder);
			this.coltotalVertBorder = applyBorderColor("coltotal_vert_border_color", this.coltotalVertBorder);
			this.coltotalHorzBorder = applyBorderColor("coltotal_horz_border_color", this.coltotalHorzBorder);

			// Runs after the inner section borders and before the outside, top, bottom, left and
			// right ones. Whatever it leaves in those later fields is the starting value that the
			// options below adjust.
			applyDerivedStyles();

			this.headerVertOutsideBorder = applyBorderStyle("header_vert_outside_border", this.headerVertOutsideBorder);
			this.totalVertOutsideBorder = applyBorderStyle("total_vert_outside_border", this.totalVertOutsideBorder);
			this.subtotalVertOutsideBorder = applyBorderStyle("subtotal_vert_outside_border", this.subtotalVertOutsideBorder);
			this.subheaderVertOutsideBorder = applyBorderStyle("subheader_vert_outside_border", this.subheaderVertOutsideBorder);
			this.headerHorzTopBorder = applyBorderStyle("header_horz_top_border", this.headerHorzTopBorder);
			this.headerHorzBottomBorder = applyBorderStyle("header_horz_bottom_border", this.headerHorzBottomBorder);
			this.subheaderHorzTopBorder = applyBorderStyle("subheader_horz_top_border", this.subheaderHorzTopBorder);
			this.subheaderHorzBottomBorder = applyBorderStyle("subheader_horz_bottom_border", this.subheaderHorzBottomBorder);
			this.colheaderVertLeftBorder = applyBorderStyle("colheader_vert_left_border", this.colheaderVertLeftBorder);
			this.colheaderVertRightBorder = applyBorderStyle("colheader_vert_right_border", this.colheaderVertRightBorder);
			this.colsubtotalVertLeftBorder = applyBorderStyle("colsubtotal_vert_left_border", this.colsubtotalVertLeftBorder);
			this.colsubtotalVertRightBorder = applyBorderStyle("colsubtotal_vert_right_border", this.colsubtotalVertRightBorder);
			this.coltotalVertLeftBorder = applyBorderStyle("coltotal_vert_left_border", this.coltotalVertLeftBorder);
			this.coltotalVertRightBorder = applyBorderStyle("coltotal_vert_right_border", this.coltotalVertRightBorder);

			this.headerVertOutsideBorder = applyBorderColor("header_vert_outside_border_color", this.headerVertOutsideBorder);
			this.totalVertOutsideBorder = applyBorderColor("total_vert_outside_border_color", this.totalVertOutsideBorder);
			this.subtotalVertOutsideBorder = applyBorderColor("subtotal_vert_outside_border_color", this.subtotalVertOutsideBorder);
			this.subheaderVertOutsideBorder = applyBorderColor("subheader_vert_outside_border_color", this.subheaderVertOutsideBorder);
			this.headerHorzTopBorder = applyBorderColor("header_horz_top_border_color", this.headerHorzTopBorder);
			this.headerHorzBottomBorder = applyBorderColor("header_horz_bottom_border_color", this.headerHorzBottomBorder);
			this.subheaderHorzTopBorder = applyBorderColor("subheader_horz_top_border_color", this.subheaderHorzTopBorder);
			this.subheaderHorzBottomBorder = applyBorderColor("subheader_horz_bottom_border_color", this.subheaderHorzBottomBorder);
			this.colheaderVertLeftBorder = applyBorderColor("colheader_vert_left_border_color", this.colheaderVertLeftBorder);
			this.colheaderVertRightBorder = applyBorderColor("colheader_vert_right_border_color", this.colheaderVertRightBorder);
			this.colsubtotalVertLeftBorder = applyBorderColor("colsubtotal_vert_left_border_color", this.colsubtotalVertLeftBorder);
			this.colsubtotalVertRightBorder = applyBorderColor("colsubtotal_vert_right_border_color", this.colsubtotalVertRightBorder);
			this.coltotalVertLeftBorder = applyBorderColor("coltotal_vert_left_border_color", this.coltotalVertLeftBorder);
			this.coltotalVertRightBorder = applyBorderColor("coltotal_vert_right_border_color", this.coltotalVertRightBorder);

            for (String key : (Set<String>) getOptionKeys()) {
                cancelLoad();
                String value = getOption(key);
                // Keys are matched in lower case, but the value was read with the key as stored.
                String key2 = key.toLowerCase();
                
                if (key2.startsWith("column_") && !key2.equals("column_widths") && !key2.equals("column_sort")) {
                    if (this.rowList != null) {
                        // The suffix after "column_" is 1-based, so column_3 sets element 2.
                        // column_widths and column_sort also start with "column_" and are excluded
                        // above so the switch below handles them.
                        int indx = ParamChecks.parseIntOr(key2.substring(7), 0) - 1;
                        Integer alignment = parseAlignment(value);
                        // A null alignment leaves the column unchanged. So does an index past the
                        // end of the column list.
                        if (alignment != null) {
                            if (this.rowList.columns != null && this.rowList.columns.size() > indx) {
                               ((ReportLevel) this.rowList.columns.get(indx)).setAlignment(alignment);
                            }
                        }
                    }
                } else if (key2.startsWith("attr_column_col")) {
                    if (this.rowList != null) {
                        // The suffix after "attr_column_col" is 1-based, but the list element used
                        // is two below it: attr_column_col2 gives iv 2, indx 1 and element 0. The
                        // indx > 0 check skips attr_column_col1 and any suffix that does not
                        // parse, since those fall back to 0.
                        int iv = ParamChecks.parseIntOr(key2.substring(15), 0);
                        int indx = iv - 1;
                        int attributes = TextStyle2.parseStyle(0, value);
                        if (this.rowList.columns != null && this.rowList.columns.size() >= indx && indx > 0) {
                            ((ReportLevel) this.rowList.columns.get(indx - 1)).adjustFontSize(attributes);
                        }
                    }
                } else {
                    switch (key2) {
                        case "header_row_font_color":
                            this.headerRowFontColor = Color2.parse(value);
                            break;
                        case "balanced_distribution":
                            // Only the text "true", in any case, enables this option. The other
                            // boolean options go through ParamChecks.isTrueString.
                            this.balancedDistribution = value.equalsIgnoreCase("true");
                            break;
                        case "subtotal_header_row_font_size":
                            if (value != null) {
                                // Section sizes are relative to the truncated base, so a
                                // baseFontSize of 13.0 is passed as 13.
                                this.subtotalHeaderRowFontSize = fontSizeFor((int) this.baseFontSize, value.toLowerCase());
                            }
                            break;
                        case "html_image_size":
                            // The value is clamped to 10..500. Text that does not parse becomes 0
                            // and therefore 10.
                            this.htmlImageSize = ParamChecks.parseIntOr(value, 0);
                            if (this.htmlImageSize < 10) {
                                this.htmlImageSize = 10;
                            }
                            if (this.htmlImageSize > 500) {
                                this.htmlImageSize = 500;
                            }
                            break;
                        case "attr_subtotal_rows":
                            this.subtotalRowsAttributes = TextStyle2.parseStyle(0, value);
                            break;
                        case "diverging_range_count":
                            // The value is capped at 5 with no lower bound. Text that does not
                            // parse keeps 5.
                            this.divergingRangeCount = ParamChecks.parseIntOr(value, 5);
                            if (this.divergingRangeCount > 5) {
                                this.divergingRangeCount = 5;
                            }
                            break;
                        case "total_row_font_family":
                            this.totalRowFontFamily = ChartController.fontFamilyFor(value);
                            break;
                        case "header_row_fill_color":
                            this.headerRowFillColor = Color2.parse(value);
                            break;
                        case "attr_header_row":
                            // The header row parses against a base of 6, matching the field's
                            // default. attr_total_row parses against 0, even though
                            // totalRowAttributes also starts at 6.
                            this.headerRowAttributes = TextStyle2.parseStyle(6, value);
                            break;
                        case "use_heatmap_colors":
                            this.useHeatmapColors = ParamChecks.isTrueString(value);
                            break;
                        case "subtotal_row_font_color":
                            this.subtotalRowFontColor = Color2.parse(value);
                            break;
                        case "total_row_padding":
                            // The value is clamped to 0..40. Text that does not parse gives 0.
                            this.totalRowPadding = ParamChecks.parseIntOr(value, 0);
                            if (this.totalRowPadding > 40)
                                this.totalRowPadding = 40;
                            if (this.totalRowPadding < 0)
                                this.totalRowPadding = 0;
                            break;
                        case "subtotal_row_fill_color":
                            this.subtotalRowFillColor = Color2.parse(value);
                            break;
                        case "subtotal_col_font_family":
                            this.subtotalColFontFamily = ChartController.fontFamilyFor(value);
                            break;
                        case "apply_color_rules_to_totals":
                            this.applyColorRulesToTotals = ParamChecks.isTrueString(value);
                            break;
                        case "allow_wrap":
                        	this.allowWrap = ParamChecks.isTrueString(value);
                        	break;
                        case "midpoint_value_type":
                            this.midpointValueType = ParamChecks.parseCenterMethod(value);
                            break;
                        case "header_padding":
                            this.headerPadding = parseTextSize(value);
                            break;
                        case "subtotal_rows_label_position":
                            // Only "before", after trimming and in any case, selects the before
                            // position; any other text means after. subtotal_rows_position and
                            // total_row_position follow the same rule.
                            this.subtotalLabelBefore = "before".equals(value.toLowerCase().trim());
                            break;
                        case "subtotal_header_rows":
                            this.subtotalHeaderRows = ParamChecks.isTrueString(value);
                        	break;
                        case "red_negatives":
                        	this.redNegatives = ParamChecks.isTrueString(value);
                            break;
                        case "subtotal_col_font_size":
                            if (value != null) {
                                this.subtotalColFontSize = fontSizeFor((int) this.baseFontSize, value.toLowerCase());
                            }
                            break;
                        case "apply_color_rules_to_headers":
                            this.applyColorRulesToHeaders = ParamChecks.isTrueString(value);
                            break;
                        case "subtotal_rows_position":
                            this.subtotalRowsBefore = "before".equals(value.toLowerCase().trim());
                            break;
                        case "header_col_font_size":
                            if (value != null) {
                                this.headerColFontSize = fontSizeFor((int) this.baseFontSize, value.toLowerCase());
                            }
                            break;
                        case "range_by_column":
                            this.rangeByColumn = ParamChecks.isTrueString(value);
                            break;
                        case "column_sort":
                            updateSortColumns(value);
                            break;
                        case "padding":
                            this.padding = parseTextSize(value);
                            break;
                        case "total_row_position":
                            this.totalRowBefore = "before".equals(value.toLowerCase().trim());
                            break;
                        case "total_col_font_size":
                            if (value != null) {
                                this.totalColFontSize = fontSizeFor((int) this.baseFontSize, value.toLowerCase());
                            }
                            break;
                        case "total_row":
                            this.totalRow = ParamChecks.isTrueString(value);
                            break;
                        case "font_color":
                            this.fontColor = Color2.parse(value);
                            break;
                        case "hide_columns":
                            this.hiddenColumns = value;
                            break;
                        case "hide_alternate_row_colors":
                            this.hideAlternateRowColors = ParamChecks.isTrueString(value);
                            break;
                        case "header_row_font_family":
                            this.headerRowFontFamily = ChartController.fontFamilyFor(value);
                            break;
                        case "subtotal_row_padding":
                            // Uses the same 0..40 clamp and fallback as total_row_padding.
                            this.subtotalRowPadding = ParamChecks.parseIntOr(value, 0);
                            if (this.subtotalRowPadding > 40)
                                this.subtotalRowPadding = 40;
                            if (this.subtotalRowPadding < 0)
                                this.subtotalRowPadding = 0;
                            break;
                        case "attr_total_row":
                            this.totalRowAttributes = TextStyle2.parseStyle(0, value);
                            break;
                        case "locked_columns":
                            // This value has no bounds here. Only the period-data rule after the
                            // loop raises it.
                            this.lockedColumns = ParamChecks.parseIntOr(value, 0);
                            break;
                        case "total_row_font_color":
                            this.totalRowFontColor = Color2.parse(value);
                            break;
                        case "show_midpoint":
                            this.showMidpoint = ParamChecks.isTrueString(value);
                            break;
                        case "percent_of_total_decimals":
                            // The value stays -1 when the option is missing or does not parse. It
                            // is capped at 4 with no lower bound.
                            this.percentOfTotalDecimals = ParamChecks.parseIntOr(value, -1);
                            if (this.percentOfTotalDecimals > 4) {
                                this.percentOfTotalDecimals = 4;
                            }
                            break;
                        case "total_row_fill_color":
                            this.totalRowFillColor = Color2.parse(value);
                            break;
                        case "apply_subtotal_colors_to_col_headers":
                            this.applySubtotalColorsToColHeaders = ParamChecks.isTrueString(value);
                            break;
                        case "all_group_names":
                            this.allGroupNames = ParamChecks.isTrueString(value);
                            break;
                        case "heatmap_columns":
                            this.heatmapColumns = value;
                            break;
                        case "total_col_font_family":
                            this.totalColFontFamily = ChartController.fontFamilyFor(value);
                            break;
                        case "subtotal_row_font_size":
                            if (value != null) {
                                this.subtotalRowFontSize = fontSizeFor((int) this.baseFontSize, value.toLowerCase());
                            }
                            break;
                        case "lower_color_theme":
                            this.lowerColorTheme = value;
                            break;
                        case "second_alternating_row_fill_color":
                            this.secondAlternatingRowFillColor = Color2.parse(value);
                            break;
                        case "subtotal_rows_percent_of_total":
                            this.subtotalRowsPercentOfTotal = ParamChecks.isTrueString(value);
                            break;
                        case "reverse_color_direction":
                            this.reverseColorDirection = ParamChecks.isTrueString(value);
                            break;
                        case "alphanumeric_sorting":
                            this.alphanumericSorting = ParamChecks.isTrueString(value);
                            break;
                        case "header_row_font_size":
                            if (value != null) {
                                this.headerRowFontSize = fontSizeFor((int) this.baseFontSize, value.toLowerCase());
                            }
                            break;
                        case "allow_html_links_and_images":
                            this.allowHtmlLinksAndImages = ParamChecks.isTrueString(value);
                            break;
                        case "midpoint_value":
                            this.midpointValue = ParamChecks.parseDoubleOr(value, 0.0);
                            break;
                        case "enable_sorting":
                            this.enableSorting = ParamChecks.isTrueString(value);
                            break;
                        case "apply_subtotal_colors_to_row_headers":
                            this.applySubtotalColorsToRowHeaders = ParamChecks.isTrueString(value);
                            break;
                        case "midpoint_fill_color":
                        	this.midpointFillColor = this.colorMapper.parseColor(value, false);
                            break;
                        case "show_diverging":
                            this.showDiverging = ParamChecks.isTrueString(value);
                            break;
                        case "html_link_color":
                            // A null parse result keeps the current link colour, unlike the other
                            // colour options, which store null.
                            Color2 linkColor = Color2.parse(value);
                            if (linkColor != null) {
                                this.htmlLinkColor = linkColor;
                            }
                            break;
                        case "total_row_suppress_count":
                            this.totalRowSuppressCount = ParamChecks.isTrueString(value);
                            break;
                        case "attr_subtotal_header_rows":
                            this.subtotalHeaderRowsAttributes = TextStyle2.parseStyle(0, value);
                            break;
                        case "subtotal_row_font_family":
                            this.subtotalRowFontFamily = ChartController.fontFamilyFor(value);
                            break;
                        case "subtotal_header_row_font_family":
                            this.subtotalHeaderRowFontFamily = ChartController.fontFamilyFor(value);
                            break;
                        case "subtotal_padding":
                            this.subtotalPadding = parseTextSize(value);
                            break;
                        case "total_row_font_size":
                            if (value != null) {
                                this.totalRowFontSize = fontSizeFor((int) this.baseFontSize, value.toLowerCase());
                            }
                            break;
                        case "column_widths":
                            this.columnWidths = value;
                            break;
                        case "subtotal_suppress_count":
                            this.subtotalSuppressCount = ParamChecks.isTrueString(value);
                            break;
                        case "apply_total_colors_to_col_headers":
                            this.applyTotalColorsToColHeaders = ParamChecks.isTrueString(value);
                            break;
                        case "use_logscale":
                            this.useLogScale = ParamChecks.isTrueString(value);
                            break;
                        case "subtotal_rows_label":
                        	// HTML entities are unescaped first, and line breaks are normalized
                        	// afterwards.
                        	this.subtotalRowsLabel = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(value));
                            break;
                        case "subtotal_header_row_font_color":
                            this.subtotalHeaderRowFontColor = Color2.parse(value);
                            break;
                        case "color_theme":
                            this.colorTheme = value;
                            break;
                        case "upper_color_theme":
                            this.upperColorTheme = value;
                            break;
                        case "total_padding":
                            this.totalPadding = parseTextSize(value);
                            break;
                        case "subtotal_header_row_fill_color":
                            this.subtotalHeaderRowFillColor = Color2.parse(value);
                            break;
                        case "alternating_row_fill_color":
                            this.alternatingRowFillColor = Color2.parse(value);
                            break;
                        case "apply_total_colors_to_row_headers":
                            this.applyTotalColorsToRowHeaders = ParamChecks.isTrueString(value);
                            break;
                        case "total_row_label":
                        	this.totalRowLabel = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(value));
                            break;
                        case "header_col_font_family":
                            this.headerColFontFamily = ChartController.fontFamilyFor(value);
                            break;
                        case "subheader_padding":
                            this.subheaderPadding = parseTextSize(value);
                            break;
                        case "collapsed_filters":
                        	CanvasSink canvas2 = this.canvas;
                            ArrayList processedFilters;
                            // A null value or "none" in any case sets the list to null. Text that
                            // is not valid JSON leaves an empty list instead.
                            if (value != null && !value.toLowerCase().equals("none")) {
                                JsonArray2 filtersCollection = null;
                                try {
                                    filtersCollection = new JsonArray2(value);
                                } catch (JSONException e) {
                                    // unparsable filters leave the list empty
                                }
                                processedFilters = new ArrayList<>();
                                if (filtersCollection != null && filtersCollection.length() > 0) {
                                    for (int i = 0; i < filtersCollection.length(); i++) {
                                        try {
                                            List items = ChartJsonParser.parseItems(filtersCollection.getJsonArray(i), canvas2);
                                            if (items != null && items.size() > 0) {
                                                processedFilters.add(items);
                                            }
                                        } catch (JSONException ex) {
                                            // An entry that fails to parse is logged when a canvas
                                            // exists and is then skipped. Entries with no items
                                            // are also skipped.
                                            if (canvas2 != null) {
                                                canvas2.log(ParamChecks.stackTraceToString(ex));
                                            }
                                        }
                                    }
                                }
                            } else {
                                processedFilters = null;
                            }
                            this.collapsedFilters = processedFilters;
                            break;
                        case "suppress_single_item_subtotals":
                            this.suppressSingleItemSubtotals = ParamChecks.isTrueString(value);
                            break;
                        case "subtotal_rows":
                            this.subtotalRows = ParamChecks.isTrueString(value);
                            break;
                        default:
                            break;
                    }
                }
            }
            // This is read after the loop. An alignment that does not parse leaves
            // headerRowAlignment unchanged.
            String headerRow = getOption("header_row");
            if (headerRow != null && headerRow.length() > 0) {
                Integer alignment = parseAlignment(headerRow);
                if (alignment != null) {
                    this.headerRowAlignment = alignment;
                }
            }
        } else {
        	applyBaseStyles();
        	applyDerivedStyles();
        }
        // Runs after the option loop, so with period data a locked_columns value of 0 or less is
        // still raised to one locked column.
        if (hasPeriodData() && this.lockedColumns < 1) {
            this.lockedColumns = 1;
        }

        if (this.colorMapper != null) {
        	this.themeColors = this.colorMapper.getThemeColors(this.colorTheme);
        	ArrayList greens = this.colorMapper.getThemeColors(this.colorTheme);
            // Both sides go through ParamChecks.thinOut with divergingRangeCount, which the option
            // caps at 5, and with the showDiverging flag.
            List reds = ParamChecks.thinOut(this.divergingRangeCount, this.colorMapper.getThemeColors(this.upperColorTheme), this.showDiverging);
            List blues = ParamChecks.thinOut(this.divergingRangeCount, this.colorMapper.getThemeColors(this.lowerColorTheme), this.showDiverging);
            // Reversal happens before the diverging list is built, so in diverging mode each side
            // is flipped first and the blues are then read backwards.
            if (this.reverseColorDirection) {
            	Collections.reverse(greens);
            	Collections.reverse(reds);
            	Collections.reverse(blues);
            }
            if (this.showDiverging) {
            	// Diverging Color Scheme
            	Color2 midpointColor = Color2.WHITE;
            	if (this.reverseColorDirection) {
                	midpointColor = Color2.BLACK;
                }
            	if (this.midpointFillColor != null) {
            		midpointColor = this.midpointFillColor;
            	}
            	// The list runs from the far end of the lower theme to the far end of the upper
            	// theme. With blues [b0, b1], reds [r0, r1] and a midpoint, the result is b1, b0,
            	// midpoint, r0, r1.
            	this.themeColors = new ArrayList<>();
            	for (int i = blues.size() - 1; i >= 0; i--) {
            		this.themeColors.add(blues.get(i));
            	}
            	if (this.showMidpoint) {
            		this.themeColors.add(midpointColor);
            	}
            	for (int i = 0; i < reds.size(); i++) {
            		this.themeColors.add(reds.get(i));
            	}
            } else {
            	// Without diverging, the color_theme list is used, reversed when
            	// reverse_color_direction is set.
            	this.themeColors = greens;
            }
        }
    }

	public static final int MIN_COLUMN_WIDTH = 64;

	
	public int columnIndex;

	public int cachedHeight;

	public StrokeStyle applyParenthesizeNegatives;

	public StrokeStyle defaultCellStyle = PivotTable.DEFAULT_FONT;

	public boolean hasFilter;

	public StrokeStyle gridLinePaint;

	public ChartData centerFont;

	public ReportLevel cellValue;

	public StrokeStyle cellStyleLeft;

	public boolean hasSelection;

	public boolean busy;

	public StrokeStyle cellStyleEnd;

	public boolean dirty;

	public StrokeStyle cellStyleTop;

	public List cellList;

	public String activeFilterText;

	public StrokeStyle cellStyleBottom;

	public boolean autoScroll;

	public StrokeStyle groupStyle;

	public Color2 formatKey;

	public boolean compact;

	public StrokeStyle groupStyleEnd;

	public int maxDepth;

	public boolean autoCollapse;

	public StrokeStyle cellPaint;

	public StrokeStyle edgePaint;

	public boolean groupingEnabled;

	public StrokeStyle leafStyle;

	public StrokeStyle leafStyleEnd;

	public StrokeStyle pressedPaint;

	public StrokeStyle activePaint;

	public StrokeStyle disabledPaint;

	public StrokeStyle rowHeightStyle;

	public boolean addGroupHeaders;

	public boolean alignRight;

	public StrokeStyle cornerStyle;

	public boolean bold;

	public StrokeStyle cornerBorderStyle;

	public boolean indentHeaders;

	public double barWidth;

	public double heightCell;

	public double endX;

	public double heightHeader;

	public double gridWidth;

	public double heightRow;

	public double bottomInset;

	public int colorIndex;

	public boolean marginBottom;

	public int columnIndex2;

	public int colGap;

	public TextSize viewport;

	public Integer pendingIndex;

	public FormatOptions colorScheme;

	public int rowGap;

	public FormatOptions bodyModel;

	public int rowPadding = 0;

	public FormatOptions borderStyle2;

	public int indentLevel;

	public double baseSpacing;

	public boolean showPeriods;

	public double totalSpacing;

	public String selectionKey;

	public double groupSpacing;

	public double headerSpacing;

	public Color2 altRowKey;

	public double columnSpacing;

	public double bottomPadding;

	public double footerSpacing;

	public Fill axisMeta;

	public double footerGap;

	public final HashMap colorMap = new HashMap<>();

	public boolean showLabels = true;

	public int maxVisibleRows = 64;

	public double headerMargin = 5.0;

	public double cellMargin = 4.0;

	public double barHeight = 3.0;

	public StrokeStyle defaultStyle = PivotTable.DEFAULT_FONT;

	public int hitRowEnd = -1;

	public int dragIndex = -1;

	public int computeCollapsedKey = -1;

	public int selectionEnd = -1;

	public int maxPages = 5;


	@Override
	public void setDataset(ChartData dataset) {
		boolean newDataset;
		List rows;
		ChartData varianceBase;
		ChartData process;
		DataColumn row0;
		Cell labelCell;
		Cell cell;
		ChartData previous;
		busy = false;
		host.pendingRedraws -= 1.0;
		System.currentTimeMillis();
		// Only the first 256 columns are kept; all rows stay.
		if (dataset != null && dataset.getColumnCount() > 256) {
			dataset = dataset.subset(dataset.getRowCount(), 256);
		}
		dataModel = dataset;
		if (dataset != null && "period-over-period".equals(dataset.viewType)) {
			rows = dataset.rows;
			if (rows == null || rows.size() <= 0) {
				process = dataset;
			} else {
				// hasPeriodData reads dataModel, so dataModel must already point at the new
				// dataset at this point.
				if (hasPeriodData() && ChartJsonParser.showsVariance(options)) {
					varianceBase = buildVarianceDataset(dataset);
				} else {
					varianceBase = dataset;
				}
				process = varianceBase.clone();
				// Prepend a column holding each row's label
				DataColumn row = varianceBase.getRow(0);
				row0 = new DataColumn();
				row0.name = row.title;
				row0.dataType = row.dataType;
				row0.settings = row.settings;
				process.columns.add(0, row0);
				int row1 = 0;
				while (row1 < varianceBase.rows.size()) {
					DataColumn row2 = process.getRow(row1);
					if (row2 != null) {
						labelCell = new Cell(row2.getDisplayName(), row2.dataType);
						row0.putCell(labelCell, false, row1);
						// Shift existing cells one place to the right
						int cellIndex = row2.cells.size() + 10;
						while (cellIndex >= 0) {
							cell = row2.getCell(cellIndex);
							if (cell != null) {
								row2.putCell(cell, true, cellIndex + 1);
							}
							cellIndex += -1;
						}
						row2.putCell(labelCell, true, 0);
					}
					row1++;
				}
				ChartData.assignRowIndexes(process.columns);
				ChartData.assignItemIndexes(process.columns);
			}
			dataModel = process;
			// centerFont holds the dataset as passed in, before the label column is added, and is
			// set only the first time.
			if (centerFont == null) {
				centerFont = dataset;
			}
			newDataset = false;
		} else {
			newDataset = false;
			// A locked dataset with the same dataKey and no rows keeps the current one. Column
			// flags are copied onto it and the scroll position is left alone.
			if (centerFont != dataset && dataset != null && dataset.locked) {
				if (centerFont == null || !centerFont.dataKey.equals(dataset.dataKey) || dataset.getRowCount() != 0) {
					selectionKey = null;
					previous = centerFont;
					if (previous != null) {
						previous.dispose();
					}
					newDataset = true;
				} else {
					selectionKey = null;
					centerFont.copyColumnFlags(dataset);
					dataset = centerFont;
					dataModel = dataset;
				}
			}
			// Any other change of dataset releases the previous one and marks the new one as new,
			// which resets scrolling at the end.
			previous = centerFont;
			if (previous != dataset) {
				selectionKey = null;
				if (previous != null) {
					previous.dispose();
				}
				newDataset = true;
			}
			centerFont = dataset;
		}
		autoCollapse = false;
		if (dataset != null && dataset.hidden) {
			autoCollapse = true;
		}
		// The old grid's frames, queued items and cached level are dropped along with it.
		if (data != null) {
			data.stop();
			backgrounds.clear();
			children.clear();
			queuedItems.clear();
			cellValue = null;
			dirty = false;
		}
		data = null;
		// With nothing to show, data stays null and the view is hidden.
		if (dataset == null || dataset.visibleCount == 0 || dataset.visibleColumnCount == 0) {
			showNoDataMessage();
			visible = false;
			return;
		}
		cancelLoad();
		Axis grid = new Axis(dataset, this, true);
		data = grid;
		cancelLoad();
		updateSortState();
		// Forces the next refreshLayout to run even if the scroll position is unchanged.
		hasFilter = true;
		visible = true;
		if (newDataset) {
			scrollLeft = 0;
			scrollTop = 0;
		}
	}


	/**
	 * Walks from startDepth down to 0 and stops at the first depth whose row group is non-empty.
	 * Filters matching that group are removed from filters. With filters null or empty, nothing
	 * changes.
	 */
	public final void pruneFilters(int startDepth, List totalCellCells) {
		String key;
		List existing;
		boolean found;
		found = false;
		int i = startDepth;
		while (i > -1 && !found) {
			ArrayList foundFilter = data.getSubLevels(i, totalCellCells);
			if (foundFilter.size() > 0) {
				List filters2 = this.filters;
				if (filters2 != null && filters2.size() != 0 && foundFilter.size() != 0) {
					HashMap tempFilters = new HashMap();
					Iterator it = filters2.iterator();
					while (it.hasNext()) {
						List filter = (List) it.next();
						tempFilters.put(ChartStrings.filterListJson(filter), filter);
					}
					// Drop every filter matched by the group, also where EQUALS was stored as IN
					Iterator it2 = foundFilter.iterator();
					while (it2.hasNext()) {
						List foundFilter2 = (List) it2.next();
						key = ChartStrings.filterListJson(foundFilter2);
						existing = (List) tempFilters.get(key);
						if (existing == null && key.contains("\"operand\":\"EQUALS\"")) {
							key = key.replace("\"operand\":\"EQUALS\"", "\"operand\":\"IN\"");
							existing = (List) tempFilters.get(key);
						}
						if (existing != null) {
							tempFilters.remove(key);
						}
					}
					// The remaining filters are re-added in hash order, so their previous order is
					// not kept. Filters with the same JSON text end up as one.
					filters2.clear();
					filters2.addAll(tempFilters.values());
				}
				found = true;
			}
			i += -1;
		}
	}


	/**
	 * A key with a null dataType matches any operand. range must equal displayName, or both must
	 * be null. The first match in sortColumns is returned; null is returned when none match or the
	 * list is empty.
	 */
	public SortKey findFilter(String columnName, String operand, String range) {
		if (this.sortColumns == null || this.sortColumns.size() <= 0) {
			return null;
		}
		Iterator it = this.sortColumns.iterator();
		while (it.hasNext()) {
			SortKey sortKey = (SortKey) it.next();
			if (sortKey.columnName.equals(columnName)) {
				if (sortKey.dataType == null || sortKey.dataType.equals(operand)) {
					if (range != null && range.equals(sortKey.displayName)) {
						return sortKey;
					}
					if (range == null && sortKey.displayName == null) {
						return sortKey;
					}
				}
			}
		}
		return null;
	}


	/**
	 * True only with a non-empty activeFilterText and no earlier row left once excluded rows are
	 * skipped.
	 */
	public final boolean hasActiveFilter(ReportLevel rowLevel) {
		if (rowLevel == null || this.activeFilterText == null || this.activeFilterText.length() <= 0) {
			return false;
		}
		int rowIndex = rowLevel.depth;
		ReportLevel r2 = previousRow(rowIndex);
		while (r2 != null && r2.hidden) {
			rowIndex += -1;
			r2 = previousRow(rowIndex);
		}
		return r2 == null;
	}


	@Override
	public void reset() {
		super.reset();
		// colorScheme is fully set up (no forced decimals, precision 0) before bodyModel is built
		// from it. bodyModel then also turns off thousands separators.
		this.colorScheme = null;
		FormatOptions format = new FormatOptions(numberFormatter);
		this.colorScheme = format;
		format.setAlwaysShowDecimals(false);
		this.colorScheme.setPrecision(0);
		this.bodyModel = new FormatOptions(this.colorScheme);
		this.bodyModel.setUseThousandsSeparator(false);
		this.activeIndex = -1;
		this.dragIndex = -1;
		this.hitRowEnd = -1;
		this.selectedColumn = -1;
		this.scrollX = 0;
		this.scrollY = 0;
		this.selectionEnd = -1;
		this.computeCollapsedKey = -1;
		this.hasSelection = false;
		this.autoSize = false;
		this.maxPages = 5;
		this.autoScroll = false;
		this.formatKey = null;
		this.maxDepth = 0;
		this.midpointValue = 0.0;
		this.balancedDistribution = false;
		this.hasFilter = true;
		this.marginBottom = false;
		this.backgroundColor = new Color2("#4b87b0");
	}


	/**
	 * selectionEnd, computeCollapsedKey, columnIndex and cachedHeight hold scrollTop, scrollLeft,
	 * scrollY and scrollX from the last layout. Setting hasFilter forces a new pass even when none
	 * of them moved.
	 */
	public final void refreshLayout() {
		Axis rowList = data;
		if (rowList == null) {
			return;
		}
		// Nothing changed since the last layout
		if (!this.hasFilter && this.selectionEnd == this.scrollTop && this.computeCollapsedKey == this.scrollLeft && this.columnIndex == this.scrollY && this.cachedHeight == this.scrollX) {
			return;
		}
		rowList.updateAndRelayout(this.columnCount, this.scrollTop, this.scrollY, this.canvas);
		int startx = this.scrollY;
		int starty = this.scrollX;
		updateLayout();
		// updateLayout can move scrollY or scrollX. In that case the grid is updated and laid out
		// once more against the new values, with data.flag cleared first when allowWrap is set.
		if (this.scrollY != startx || this.scrollX != starty) {
			if (this.allowWrap) {
				data.laidOut = false;
			}
			data.updateAndRelayout(this.columnCount, this.scrollTop, this.scrollY, this.canvas);
			updateLayout();
		}
		TextSize textSize = this.viewport;
		if (textSize != null) {
			double size = data.cachedSpan;
			if (size > 0.0) {
				textSize.height = size;
			}
		}
		clampHorzOffset();
		clampVertOffset();
		this.selectionEnd = this.scrollTop;
		this.computeCollapsedKey = this.scrollLeft;
		this.columnIndex = this.scrollY;
		this.cachedHeight = this.scrollX;
		this.hasFilter = false;
	}


	public boolean isRootRow(ReportLevel r) {
		if (r == null) {
			return false;
		}
		if (r.depth != 0 || !groupingEnabled) {
			return false;
		}
		return true;
	}


	/**
	 * Puts the table's settings back to their defaults before the option pass reads them again.
	 */
	public void resetAll() {
		this.activeFilterText = null;
		this.aggregateEnabled = false;
		this.isCentered = false;
		this.collapsed = false;
		this.isChecked = false;
		this.groupingEnabled = false;
		this.addGroupHeaders = false;
		this.bold = false;
		this.isWrapped = false;
		this.percentOfTotalDecimals = -1;
		this.baseSize = 13.0;
		resetFontSizes();
		this.subtotalRowFillColor = null;
		this.subtotalRowFontColor = null;
		this.totalRowFillColor = null;
		this.totalRowFontColor = null;
		this.clampNegatives = false;
		this.compact = false;
		this.grandTotalLabel = localize("GRAND_TOTAL").toUpperCase();
		this.totalLabel = localize("TOTAL").toUpperCase();
		this.verticalPadding = 6;
		this.indent = 0;
		this.allowWrap = false;
		this.allGroupNames = false;
		this.applyColorRulesToTotals = false;
		this.alignRight = false;
		this.applySubtotalColorsToColHeaders = true;
		this.applyTotalColorsToColHeaders = true;
		this.applySubtotalColorsToRowHeaders = true;
		this.applyTotalColorsToRowHeaders = true;
		this.sortColumns = null;
		clearRowCache();
		initMenuItems();
		this.visible = true;
		this.showLabels = true;
		this.alphanumericSorting = true;
		this.maxRows = 64;
		this.hasChanged = false;
		this.columnRangeSpec = null;
		this.colorIndex = 0;
		this.columnIndex = 0;
		// All four spacing fields take the NO_VALUE sentinel rather than a number.
		this.columnWidth = NO_VALUE;
		this.colGap = NO_VALUE;
		this.bottomPadding = NO_VALUE;
		this.footerGap = NO_VALUE;
	}


	/**
	 * Applies the per-column options (date and number formats) to the column levels; an entry of
	 * optionsByColumn for a column's key replaces the column's own options.
	 */
	public final void applyStyleMap() {
		if (data != null) {
			data.applyDateFormats(optionsByColumn);
		}
	}


	/**
	 * Applies the per-column data calculations (rank, percent of total ...) to the cells, with
	 * the same choice of options as applyStyleMap.
	 */
	public final void applyCellStyles() {
		if (data != null) {
			data.applyCalculations(optionsByColumn);
		}
	}


	/**
	 * True when no visible row comes before the row, so its top border lies on the table's top
	 * edge.
	 */
	public final boolean isLeading(ReportLevel row) {
		int index = row.index;
		ReportLevel previous = previousRow(index);
		while (previous != null && previous.hidden) {
			previous = previousRow(--index);
		}
		return previous == null;
	}


	public void layoutAll() {
		if (this.busy) {
			return;
		}
		try {
			int left = this.scrollLeft;
			int top = this.scrollTop;
			resetState();
			resetAll();
			removeUnknownItems();
			loadSortOrder();
			applyAllOptions();
			applyDefaultSizes();
			updateHoverLabels();
			applySortAndRefresh();
			applyDisplayTypes();
			updateSelectedCell();
			applyFilters(dataModel);
			applyParenthesizeNegatives();
			applyShowTotals();
			applyZoomLevel();
			int selectedIndex = this.indentLevel;
			if (selectedIndex != 0 && data != null) {
				// A stored indentLevel past the last row is clamped to count - 1 before it becomes
				// the focus index.
				if (selectedIndex > data.rowCount() - 1) {
					this.indentLevel = data.rowCount() - 1;
				}
				data.leafCount = this.indentLevel;
			}
			applyStyleMap();
			if (dataModel == null) {
				return;
			}
			updateNumericColumns();
			applySelectedIndex();
			applyHiddenIndices();
			updateCounts();
			updateScales();
			applyColors();
			applyCellStyles();
			refreshSelectedMarks();
			applyAggregationLabels();
			buildRows();
			refreshRows();
			applyColumnFilter();
			recalculateSeries();
			collapseAllGroups();
			collapseFilters();
			int rowIndex = 0;
			if (this.groupingEnabled && data != null && data.rowCount() > 0) {
				ReportLevel firstRow = (ReportLevel) data.columns.get(0);
				if (firstRow != null) {
					// The first root row shows its separator only when no filters are set.
					if (this.filters != null && this.filters.size() > 0) {
						firstRow.showSeparator = false;
					} else {
						firstRow.showSeparator = true;
					}
				}
			}
			buildTotalRow();
			selectFirstCell();
			if (data != null) {
				markLabelsDirty();
			}
			applyDefaultRows();
			List cellList2 = this.cellList;
			if (cellList2 != null && cellList2.size() != 0 && data != null) {
				data.applyStyles(this.cellList, this.applyColorRulesToTotals, this.alignRight);
			}
			refreshSubtotals();
			clampNegativeValues();
			assignColors();
			updateCellStates();
			hasFilter = true;
			visible = false;
			// Layout runs with scroll at zero; the saved position is put back afterwards.
			scrollLeft = 0;
			scrollTop = 0;
			this.viewport = data.computeBounds(this.scrollTop + host.headerOffset(), this.columnCount, this.canvas);
			visible = false;
			// busy stays true after a completed layout and is cleared only in setDataset, so later
			// calls return at once until a new dataset is set. An exception before this line
			// leaves it false, so the next call runs again.
			busy = true;
			scrollLeft = left;
			scrollTop = top;
			restoreScrollPosition();
			int targetIndex = this.selectedRow;
			if (targetIndex != -1) {
				// Scroll to the pending row by summing the heights above it
				double sum = 0.0;
				if (data != null && data.columns != null) {
					int total = data.columnCount();
					// rowIndex is still 0 here. The loop stops at totalCount even if the target
					// lies beyond it. For example, heights 20, 20 and 30 above row 3 give
					// scrollTop 70.
					for (; rowIndex < targetIndex && rowIndex < total; rowIndex++) {
						ReportLevel r = (ReportLevel) data.columns.get(rowIndex);
						sum = (r != null ? r.getHeight() : defaultRowHeight()) + sum;
					}
				}
				scrollTop = (int) sum;
				clampVertOffset();
				// Cleared so the jump happens only once.
				this.selectedRow = -1;
			}
		} catch (Exception se) {
			this.canvas.log(ParamChecks.stackTraceToString(se));
		}
	}


	@Override
	public final void setFrame(BaseRenderer frame) {
		super.setFrame(frame);
		this.compact = false;
		// Frames narrower than 300 switch to compact mode.
		if (frame.width < 300.0) {
			this.compact = true;
		}
		host.pendingRedraws -= 1.0;
	}


	public final void clearRowCache() {
		// Each inner list is emptied before the outer one is dropped, so any other holder of those
		// lists sees them empty.
		if (this.filters != null && this.filters.size() > 0) {
			Iterator it = this.filters.iterator();
			while (it.hasNext()) {
				List elem = (List) it.next();
				if (elem != null) {
					elem.clear();
				}
			}
			this.filters.clear();
		}
		this.filters = null;
	}


	public final boolean hasPeriodData() {
		ChartData chartData = this.dataModel;
		return chartData != null && chartData.selectable;
	}


	@Override
	public void setLabel(DrawItem item, boolean click) {
		if (host.isInteractive() && click) {
			String content = this.columnRangeSpec;
			// A click is ignored while columnRangeSpec already holds a link.
			if (content != null && content.startsWith("{\"link\":")) {
				return;
			}
			String current = getOption("table_filters");
			this.columnRangeSpec = null;
			Object elem = item.tag;
			if (elem instanceof ReportCell) {
				this.columnRangeSpec = ((ReportCell) elem).buildLinkText(this);
				if (this.columnRangeSpec != null && this.columnRangeSpec.length() > 0) {
					// Only the text from the first "[" to the last "]" is stored; for {"f":[a,b]}
					// that is [a,b].
					int start = this.columnRangeSpec.indexOf("[");
					int end = this.columnRangeSpec.lastIndexOf("]");
					if (start >= 0 && end > 0) {
						String content2 = this.columnRangeSpec.substring(start, end + 1);
						this.options.put("table_filters", content2);
						// Same filter chosen again: clear it
						if (current != null && current.equals(content2)) {
							clearColumnSelection(((ReportCell) item.tag).dataCell.displayInfo);
							this.columnRangeSpec = "none";
						}
					}
				} else {
					this.columnRangeSpec = "none";
				}
			}
			// With no link text, or "none", table_filters is removed. Filters are applied again
			// either way.
			if (this.columnRangeSpec == null || "none".equals(this.columnRangeSpec)) {
				this.options.remove("table_filters");
			}
			applyFilters(this.dataModel);
			return;
		}
		// Outside an interactive click, only the link text is recomputed. Options and filters are
		// left as they are.
		this.columnRangeSpec = null;
		Object elem2 = item.tag;
		if (elem2 instanceof ReportCell) {
			this.columnRangeSpec = ((ReportCell) elem2).buildLinkText(this);
		}
	}


	public final void applyDefaultSizes() {
		// Any size not set to a positive value falls back to baseSize, which is 13.0 unless
		// changed.
		if (this.barWidth <= 0.0d) {
			this.barWidth = this.baseSize;
		}
		if (this.endX <= 0.0d) {
			this.endX = this.baseSize;
		}
		if (this.heightCell <= 0.0d) {
			this.heightCell = this.baseSize;
		}
		if (this.heightHeader <= 0.0d) {
			this.heightHeader = this.baseSize;
		}
		if (this.gridWidth <= 0.0d) {
			this.gridWidth = this.baseSize;
		}
		if (this.bottomInset <= 0.0d) {
			this.bottomInset = this.baseSize;
		}
		if (this.heightRow <= 0.0d) {
			this.heightRow = this.baseSize;
		}
	}


	/**
	 * Grand totals use totalSpacing, and headers use headerSpacing, plus columnIndex2 when
	 * indentHeaders is set. Subtotals use footerGap. Leaves use bottomPadding, plus colorIndex
	 * when grouping is on and bold is off. Other group rows keep barHeight. level must not be
	 * null.
	 */
	/**
	 * Space above a level's text, as updateScales sizes it for the level's kind: subtotal rows,
	 * the grand total, group totals and headers each have their own; other rows the cell default.
	 */
	public final double topPadding(ReportLevel level) {
		if (level.isSubtotal) {
			return this.bottomInset;
		}
		if (level.isTotal) {
			return this.barWidth;
		}
		if (level.hasTotalLevel()) {
			return this.labelWidth;
		}
		return level.header ? this.labelFontSize : this.cellWidth;
	}


	/** Space below a level's text: the inner size updateScales pairs with topPadding. */
	public final double bottomPadding(ReportLevel level) {
		if (level.isSubtotal) {
			return this.labelHeight;
		}
		if (level.isTotal) {
			return this.barHeight2;
		}
		if (level.hasTotalLevel()) {
			return this.bottomMargin;
		}
		return level.header ? this.legendGap : this.cellHeight;
	}


	public final double rowSpacing(ReportLevel level) {
		double space = this.barHeight;
		if (level.isTotal) {
			space = this.totalSpacing;
		} else if (level.header) {
			space = this.headerSpacing;
			if (!this.indentHeaders) {
				return space;
			}
			space += (double) this.columnIndex2;
		} else if (!level.isLeaf()) {
			if (level.isSubtotal) {
				space = this.footerGap;
			}
		} else {
			space = this.bottomPadding;
			if (this.groupingEnabled && !this.bold) {
				space += (double) this.colorIndex;
			}
		}
		return space;
	}


	public final void updateCellStates() {
		if (data != null && data.columns != null) {
			if (data.columns.size() <= 0) {
				return;
			}
			Iterator it = data.columns.iterator();
			while (it.hasNext()) {
				ReportLevel rl = (ReportLevel) it.next();
				data.owner.cancelLoad();
				// Cells in grand total rows or grand total columns get no text here.
				if (rl != null && !rl.isTotal) {
					if (rl.cells != null && rl.cells.size() > 0) {
						Iterator it2 = rl.cells.values().iterator();
						while (it2.hasNext()) {
							ReportCell cell = (ReportCell) it2.next();
							ReportLevel col = cell.column;
							if (col == null || !col.isTotal) {
								cell.ensureText();
							}
						}
					}
				}
			}
		}
	}

	
	public void collapseEmptyRows() {
		ReportLevel r4;
		ReportLevel grouped;
		int rowNum;
		int depth;
		int groupNum;
		boolean sub;
		
		String displayText;
		ReportCell cel;
		// Every branch writes an offset of 0. displayText and sub carry the previous row's label
		// and subtotal state into the next row.
		if (this.groupingEnabled) {
			Iterator subTotal2 = data.columns.iterator();
			sub = false;
			displayText = null;
			while (subTotal2.hasNext()) {
				r4 = (ReportLevel) subTotal2.next();
				if (r4 != null) {
					r4.offset = 0;
					if (!r4.hidden && !r4.isTotal && !r4.header) {
						ReportCell cel2 = r4.getCell(0);
						if (r4.isSubtotal) {
							r4.setOffset(0);
							displayText = cel2.getDisplayText();
							sub = true;
						} else {
							depth = r4.depth;
							groupNum = r4.totalLevel;
							rowNum = r4.subtotalLevel;
							if (groupNum >= 0) {
								r4.setOffset(0);
								if (this.bold) {
									displayText = cel2.getDisplayText();
								} else {
									displayText = null;
								}
								sub = false;
							} else if (rowNum >= 0) {
								if (this.bold || !this.addGroupHeaders) {
									r4.setOffset(0);
								} else if (sub) {
									r4.setOffset(0);
								}
								sub = false;
								displayText = null;
							} else if (displayText == null) {
								displayText = cel2.getDisplayText();
								if (this.bold) {
									grouped = previousRow(depth);
									cel = cel2;
									if (!cellMatches(grouped, cel, 0)) {
										r4.setOffset(0);
										displayText = null;
									}
								} else {
									r4.setOffset(0);
									grouped = nextColumn(depth);
									cel = cel2;
									if (!cellMatches(grouped, cel, 0)) {
										displayText = null;
									}
								}
							} else {
								cel = cel2;
								ReportLevel grandTotal = previousRow(depth);
								if (!cellMatches(grandTotal, cel, 0)) {
									r4.setOffset(0);
									displayText = null;
								}
							}
						}
					}
				}
			}
			return;
		}
		Iterator rfr = data.columns.iterator();
		while (rfr.hasNext()) {
			r4 = (ReportLevel) rfr.next();
			if (r4 != null) {
				r4.setOffset(0);
			}
		}
	}


	/**
	 * Each row kind takes its own set of strokes. Column 0 and the last column get the outer
	 * style. When focusIndex is above 0, the focus column loses its left border and the column
	 * before it takes the inner right style.
	 */
	public CellBorders buildCellStyle(ReportCell cell) {
		StrokeStyle bottom;
		StrokeStyle left;
		StrokeStyle right;
		StrokeStyle top;
		bottom = this.gridLinePaint;
		top = null;
		left = null;
		right = this.applyParenthesizeNegatives;
		ReportLevel row = cell.row;
		int col = cell.column.depth;
		int y = row.depth;
		if (row.isTotal) {
			right = this.cellStyleLeft;
			if (col == 0) {
				left = this.cellStyleEnd;
			} else {
				left = null;
			}
			if (col == data.rowCount() - 1) {
				right = this.cellStyleEnd;
			}
			Axis rowList = data;
			int focus2 = rowList.leafCount;
			if (focus2 > 0) {
				if (col == focus2) {
					left = null;
				} else if (col == focus2 - 1) {
					right = this.cellStyleLeft;
				}
			}
			if (y == 0) {
				top = this.cellStyleTop;
			}
			int grandTotal = y + 1;
			// The grand total row just before lastIndex takes the bottom style.
			if (grandTotal == rowList.columnCount()) {
				bottom = this.cellStyleBottom;
			}
		} else if (row.header) {
			right = this.groupStyle;
			if (col == 0) {
				left = this.groupStyleEnd;
			} else {
				left = null;
			}
			if (col == data.rowCount() - 1) {
				right = this.groupStyleEnd;
			}
			Axis rowList2 = data;
			int focus3 = rowList2.leafCount;
			if (focus3 > 0) {
				if (col == focus3) {
					left = null;
				} else if (col == focus3 - 1) {
					right = this.groupStyle;
				}
			}
			top = this.cellPaint;
			bottom = this.edgePaint;
			ReportLevel header = previousRow(y);
			if (header != null && header.isTotal) {
				top = null;
			}
		} else if (!row.isSubtotal) {
			if (!row.isLeaf()) {
				if (col == 0) {
					left = this.defaultCellStyle;
				} else {
					left = null;
				}
				if (col == data.rowCount() - 1) {
					right = this.defaultCellStyle;
				}
				Axis rowList3 = data;
				int focus4 = rowList3.leafCount;
				if (focus4 > 0) {
					if (col == focus4) {
						left = null;
					} else if (col == focus4 - 1) {
						right = this.applyParenthesizeNegatives;
					}
				}
				if (row.depth == 0) {
					top = this.gridLinePaint;
				}
				ReportLevel pivot = previousRow(y);
				if (pivot != null && isNonDataLevel(pivot)) {
					top = null;
				}
				ReportLevel pivot2 = nextColumn(y);
				if (pivot2 != null && isNonDataLevel(pivot2)) {
					bottom = null;
				}
				// A group row with no following row gets the outer bottom border, overriding the
				// one chosen above.
				if (nextColumn(y) == null) {
					bottom = this.horzOutsideBorder;
				}
			} else {
				right = this.leafStyle;
				if (col == 0) {
					left = this.leafStyleEnd;
				} else {
					left = null;
				}
				if (col == data.rowCount() - 1) {
					right = this.leafStyleEnd;
				}
				Axis rowList4 = data;
				int focus5 = rowList4.leafCount;
				if (focus5 > 0) {
					if (col == focus5) {
						left = null;
					} else if (col == focus5 - 1) {
						right = this.leafStyle;
					}
				}
				top = this.pressedPaint;
				bottom = this.activePaint;
				// Skip excluded rows when looking at the neighbours
				int prevIndex = y;
				ReportLevel len = previousRow(prevIndex);
				while (len != null) {
					if (!len.hidden) {
						break;
					}
					prevIndex--;
					len = previousRow(prevIndex);
				}
				// The top border is dropped next to a total, subtotal or header row.
				if (len != null && (len.isTotal || len.isSubtotal || len.header)) {
					top = null;
				}
				ReportLevel len2 = nextColumn(y);
				while (len2 != null) {
					if (!len2.hidden) {
						break;
					}
					// y is moved here only to walk forward; it is not read after this loop.
					y++;
					len2 = nextColumn(y);
				}
				if (len2 != null && (len2.isTotal || len2.isSubtotal || len2.header)) {
					bottom = null;
				}
			}
		} else {
			right = this.disabledPaint;
			if (col == 0) {
				left = this.rowHeightStyle;
			} else {
				left = null;
			}
			if (col == data.rowCount() - 1) {
				right = this.rowHeightStyle;
			}
			int currentFocusIndex = data.leafCount;
			if (currentFocusIndex > 0) {
				if (col == currentFocusIndex) {
					left = null;
				} else if (col == currentFocusIndex - 1) {
					right = this.disabledPaint;
				}
			}
			top = this.cornerStyle;
			bottom = this.cornerBorderStyle;
			ReportLevel next = previousRow(y);
			if (next != null && (next.isTotal || next.header)) {
				top = null;
			}
			ReportLevel next2 = nextColumn(y);
			if (next2 != null && (next2.isTotal || next2.header)) {
				bottom = null;
			}
		}
		return new CellBorders(top, left, bottom, right);
	}

    public static final Color2 defaultCellBackground = Color2.WHITE;

    public static final int ALIGNMENT = ALIGN_LEFT;

    public Axis filterState;

    public StrokeStyle bodyStyle;

    public boolean isWrapped;

    /** Use an accent color for negatives */
    public boolean highlightNegatives;

    public boolean compact2;

    public boolean hideValues;

    public StrokeStyle gtotalHeaderStyle;

    public StrokeStyle borderPath;

    public boolean autoFit;

    public StrokeStyle colheaderVertBorder;

    public boolean collapseSingle;

    public StrokeStyle collapsedStyle;

    public double wClient;

    public StrokeStyle arrowPaint;

    public double hClient;

    public StrokeStyle caretPaint;

    public double dpi;

    public StrokeStyle cellStyle;

    public TextSize txs;

    public String cellKey;
    /** The action of the item the last hit test found ("{\"internal\"..." for the table's own icons). */
    public String interactionState;

    public Color2 cellStyleOverride;

    public Color2 axisColorB;

    public Color2 accentColor2;

    public Color2 altPaint;

    public boolean hasChanged;

    public Color2 gridPaint;

    public Color2 rowKeyColor;

    public double endY;

    public int attrSubtotalRows = 0;

    public String separator = localize("TOTAL").toUpperCase();

    public boolean selectedState = true;

    public int maxRowsDefault = 64;


    public final StrokeStyle resolveBorder(final String fieldname, final StrokeStyle defaultStyle) {
        String valueStyle = getOption(fieldname);
        if (valueStyle == null || valueStyle.length() <= 0)
            return defaultStyle;

        valueStyle = valueStyle.toLowerCase();
        if (valueStyle.contains("off"))
            return null;
        if (valueStyle.equals("default") || valueStyle != null && valueStyle.contains("inherit"))
        {
            return defaultStyle;
        }
        int border = -1;
        switch (valueStyle) {
            case "border_thin":
                border = 4;
                break;
            case "border_thick":
                border = 1;
                break;
            case "border_heavy":
                border = 2;
                break;
            case "border_extra_heavy":
                border = 3;
                break;
            case "border_off":
                border = 0;
                break;
        }

        if (border == 0)
            return null;

        // map the border setting to a line width
        switch (border) {
            case 1:
                border = 2;
                break;
            case 2:
                border = 3;
                break;
            case 3:
                border = 4;
                break;
            case 4:
                border = 1;
                break;
            default:
                border = 1;
        }

        StrokeStyle defFont = defaultStyle;
        if (defFont == null)
            defFont = defaultCellStyle;

        StrokeStyle style = new StrokeStyle();
        style.color = defFont.color;
        style.width = defFont.width;
        if (border > 0)
            style.width = border;
        style.dashPattern = defFont.dashPattern;

        return style;

    }


    @Override
    public final boolean handleEvent(final OffsetScaleCanvas canvas, final Object item) {

        if (selectedCell == item) {

            if (!(interactionState != null && interactionState.startsWith("{\"internal\"")))
            {
                if (cellKey == null)
                    return false;
            }
        }

        if (data != null) {
            if (this.data.rows != null && this.data.rows.size() > 0) {
                for (Iterator<ReportLevel> itr = this.data.rows.iterator(); itr.hasNext();) {
                    Object col2 = itr.next();
                    if (col2 != null)
                        ((ReportLevel) col2).dirty = false;

                }
            }
            if (this.data.columns != null && this.data.columns.size() > 0) {
                for (Iterator<ReportLevel> itr = this.data.columns.iterator(); itr.hasNext();) {
                    Object col2 = itr.next();
                    if (col2 != null)
                        ((ReportLevel) col2).dirty = false;

                }
            }
        }

        cellKey = null;
        if (item == null) {
            this.selectedCell = null;

            return true;
        }

        if (item instanceof ReportCell) {
            this.selectedCell = (ReportCell) item;
            if ((interactionState != null && interactionState.startsWith("{\"internal\""))) {
                cellKey = interactionState;
                return true;
            }

            this.selectedCell = (ReportCell) item;

            if (hasPeriodData())
            {
                if (selectedCell != null && selectedCell.column != null)
                {
                    if (!selectedCell.column.expandable && !selectedCell.column.isMeasure() && !selectedCell.column.isTotal)
                        selectedCell.column.dirty = true;
                }
            } else
                markLabelsDirty();

        }

        return true;
    }


    public boolean isGroupable(Cell cell) {
        boolean groupable;
        if (cell.getHeaderLevel() == 0)
            groupable = true;
        else
            groupable = "STRING".equals(cell.getFormulaText());

        return groupable;
    }


    public final ReportCell appendCell(ReportLevel level, String text) {
        ReportCell cell = new ReportCell(text);
        cell.styleIndex = rowPadding;
        if (cellStyleOverride != null)
            cell.setKind(cellStyleOverride);
        if (rowKeyColor != null)
            cell.setKind(rowKeyColor);
        cell.applyState(altRowKey, rowKeyColor, this);
        level.addCell(cell, true);
        return cell;
    }


    public final StrokeStyle applyStyleOverride(final String styleId, final StrokeStyle defaultStyle) {
        StrokeStyle result = defaultStyle;
        String valueStyle = getOption(styleId);

        if (defaultStyle == null)
            return defaultStyle;

        if (valueStyle != null && valueStyle.length() >= 6) {
            StrokeStyle font = new StrokeStyle(valueStyle, defaultStyle.width);

            result = font;
        }

        return result;
    }


    public void markHighlight(final ReportCell cell) {

        ReportLevel level = cell.column;

        if (level == null)
            return;

        addGroupsFromLevel(level.depth, this.data.rows);
        boolean onlyHovers = true;

        host.markDirty(onlyHovers);
        hasChanged = true;
    }


    public double cellWidth(ReportCell column) {

        double spacing = 0;
        if (column == null)
            return spacing;

        if (column.column.depth == 0 && groupingEnabled)
            spacing = 20;

        return spacing;
    }


    public boolean collapseFilters() {

        boolean needsUpdate = false;
        if (!groupingEnabled) {
            clearRowCache();

            return false;
        }

        int nDataLevels = -1;

        Axis.unhideAll(data.rows);
        Axis.unhideAll(data.columns);

        removeOption("collapsed_filters");

        if (filters != null && filters.size() > 0) {
            putOptionValue("collapsed_filters", serializeFilters());

        } else
            putOptionValue("collapsed_filters", "none");

        if (filters != null && filters.size() > 0) {
            applyGrouping();

            if (groupingEnabled) {
                for (Iterator<ReportLevel> itr = this.data.rows.iterator(); itr.hasNext();) {
                    Object nDataCols2 = itr.next();
                    if (nDataCols2 == null)
                        continue;

                    ReportLevel dataCol = (ReportLevel) nDataCols2;
                    if (dataCol.hidden || dataCol.expandable || dataCol.isTotal)
                        continue;

                    // an ungrouped level without children cannot be collapsed
                    if (!dataCol.grouped) {
                        if (dataCol.firstIndex < 0 && dataCol.lastIndex < 0) {
                            collapseEmptyRows();
                            return needsUpdate;
                        }
                    }
                    nDataLevels = 1;
                }

                if (nDataLevels > 0)
                {
                    removeOption("collapsed_filters");
                    if (filters != null) {
                        filters.clear();
                    } else
                        filters = new ArrayList();

                    ArrayList newFilters = this.data.getSubLevels(0, this.data.rows);
                    this.filters.add(newFilters);
                    putOptionValue("collapsed_filters", serializeFilters());

                    needsUpdate = true;
                }

            }
        }

        collapseEmptyRows();

        return needsUpdate;
    }


    @Override
    public void onEnabledChanged(final boolean enabled) {

        this.enabled = enabled;

        if (this.data == null || this.data.rowCount() == 0 || this.data.columnCount() == 0) {
            this.enabled = false;
        }

        if (this.data != null) {

            this.data.clearHidden();
            this.data.reset();
            this.data.laidOut = false;
        }

        this.hasFilter = true;

        this.busy = false;
    }


    /**
     * Stores the current column sort in the chart options.
     */
    public final void updateColumnSort() {

        removeOption("column_sort");
        if (sortColumns != null && sortColumns.size() > 0)
            putOptionValue("column_sort", serializeColumnSort(sortColumns));
        else
            putOptionValue("column_sort", "none");

    }


    public double cellPadding(ReportCell column) {

        double spacing = 0.0;
        if (column == null)
            return spacing;

        if (column.column != null && column.column.expandable) {
            if (showLabels) {
                spacing += 20;
            } else
                spacing = 0;

        }
        return spacing;
    }


    public void updateSortColumns(String sortJson) {
        if (groupingEnabled) {
            ArrayList sc = ChartJsonParser.parseSortOrders(this.canvas, sortJson);
            if (sc != null && sc.size() > 0) {
                ArrayList temp = new ArrayList();
                String name = ((ReportLevel) data.columns.get(0)).key;
                String type = ((ReportLevel) data.columns.get(0)).dataType;

                boolean hasDimensionFirstSort = false;
                for (Iterator itr = sc.iterator(); itr.hasNext();) {
                    SortKey key = (SortKey) itr.next();

                    if (isFirstSortKey(key)) {
                        hasDimensionFirstSort = true;
                        temp.add(key);
                        break;
                    }
                }

                if (sortColumns != null && sortColumns.size() > 0) {
                    if (isFirstSortKey((SortKey) this.sortColumns.get(0)) && !hasDimensionFirstSort) {
                        temp.add(this.sortColumns.get(0));
                    }

                    for (Iterator itr2 = sc.iterator(); itr2.hasNext();) {
                        SortKey key = (SortKey) itr2.next();
                        if (!key.columnName.equals(name)) {
                            if (key.sortDirection != 0) {
                                temp.add(key);
                            }
                        }

                    }
                    sortColumns = temp;
                } else {
                    sortColumns = new ArrayList();

                    for (Iterator itr = sc.iterator(); itr.hasNext();) {
                        SortKey key = (SortKey) itr.next();
                        if (key.sortDirection != 0) {
                            this.sortColumns.add(key);
                        }
                    }

                    if (sortColumns.size() != 0 && isFirstSortKey((SortKey) sortColumns.get(0)))
                        return;

                    SortKey key = new SortKey(name, type, 1);
                    this.sortColumns.add(0, key);

                }
            }
        } else {
            sortColumns = ChartJsonParser.parseSortOrders(this.canvas, sortJson);
        }

    }


    /**
     * Adds the parsed filter list of the cell at the given index of the level, if it has one.
     */
    public final void collectCellText(int index, ArrayList outColumns, ReportLevel level, boolean checkParent) {
        ReportCell cell = level.getCell(index);
        if (cell == null || "\u0001".equals(cell.getBaseText()))
            return;

        String filterStr = cell.linkJson;
        if (filterStr == null)
            filterStr = cell.buildLinkText(this);

        if (filterStr != null && checkParent)
            outColumns.add(ChartJsonParser.parseFilterList(this.canvas, filterStr));
    }


    public final void applyDisplayTypes() {
        if (data != null && data.columns != null && data.columns.size() > 0) {

            for (ReportLevel level : (List<ReportLevel>) data.columns) {

                String displayType = getLevelAttribute(level, "tableColumn_displayType");
                if (displayType == null)
                    continue;

                if (displayType.equalsIgnoreCase("image")) {
                    for (ReportCell cell : (Collection<ReportCell>) level.cells.values()) {
                        String displayPrefix = getLevelAttribute(level, "tableColumn_displayPrefix");
                        String displaySuffix = getLevelAttribute(level, "tableColumn_displaySuffix");
                        String heading = cell.getBaseText();
                        if (displayPrefix != null)
                            heading = displayPrefix + heading;

                        if (displaySuffix != null)
                            heading = heading + displaySuffix;

                        if (heading != null && heading.toLowerCase().startsWith("https://") && cell.dataCell != null) {
                            cell.heading = ChartStrings.decodeEntities(ChartStrings.encodeHtml(heading));
                            cell.size = new TextSize((double) maxRowsDefault, (double) maxRowsDefault);
                        }
                    }
                }

                if (displayType.equalsIgnoreCase("link")) {
                    for (ReportCell cell : (Collection<ReportCell>) level.cells.values()) {
                        String displayPrefix = getLevelAttribute(level, "tableColumn_displayPrefix");
                        String displaySuffix = getLevelAttribute(level, "tableColumn_displaySuffix");
                        String displayLabel = getLevelAttribute(level, "tableColumn_displayLabel");

                        // the link target is built from the cell text, the label property sets the shown text
                        String heading = cell.getBaseText();
                        if (displayPrefix != null && displayPrefix.trim().length() > 0)
                            heading = displayPrefix + heading;

                        if (displaySuffix != null && displaySuffix.trim().length() > 0)
                            heading = heading + displaySuffix;

                        if (heading != null && heading.toLowerCase().startsWith("https://") && cell.dataCell != null) {

                            String heading2 = ChartStrings.decodeEntities(ChartStrings.encodeHtml(heading));
                            String label;
                            if (displayLabel == null || displayLabel.trim().length() == 0)
                                label = cell.getBaseText();
                            else
                                label = displayLabel;
                            String label2 = ChartStrings.decodeEntities(ChartStrings.encodeHtml(label));

                            if (cell.linkJson == null) {
                                cell.setText(label2);
                                cell.buildLink(heading2, null, cell.getBaseText());
                                cell.kind = HEADER_COLOR;
                            }
                        }
                    }
                }

            }
        }
    }


    public final void addTotalColumn(ArrayList totalColumns, String serial, String filter, int c, int newDepth, int total, ReportLevel experiment, ReportLevel src) {

        // find the filter row whose first cell matches the filter value
        ReportLevel data = null;
        if (this.filterState != null && this.filterState.rowCount() > c) {
            data = (ReportLevel) this.filterState.rows.get(c);

            ReportCell extra = data.getCell(0);
            if (filter == null || !filter.equals(extra.getBaseText())) {
                Cell dataCell = extra.dataCell;
                if (dataCell == null || filter == null || !dataCell.text.equals(filter)) {
                    data = null;

                    if (this.filterState != null && this.filterState.rowCount() > 0) {

                        for (Iterator<ReportLevel> itr = this.filterState.rows.iterator(); itr.hasNext();) {
                            data = (ReportLevel) itr.next();
                            extra = data.getCell(0);

                            if (filter != null && filter.equals(extra.getBaseText())) {
                                break;
                            } else {
                                data = null;
                            }
                        }
                    }

                }
            }
        }

        if (data != null) {

            ReportLevel col = new ReportLevel(true);
            col.table = this;

            col.depth = newDepth;
            col.title = serial;
            String totalText = TextMathUtils.concatThree(serial, " ", separator);

            if (compact2)
                totalText = TextMathUtils.concatThree(separator, " ", serial);

            col.indent = 0;
            col.color = altPaint;
            col.styleIndex = this.attrSubtotalRows;

            int nTotalCols = this.data.columns.size();

            boolean totalColSkipped = false;
            for (int c2 = 0; c2 < nTotalCols; c2++)
            {
                int ac = total;
                if (experiment != null && experiment.getCell(c2) != null && !Double.isNaN(experiment.getCell(Integer.valueOf(c2)).getNumericValue())) {
                    ac = (int) Math.round(experiment.getCell(Integer.valueOf(c2)).getNumericValue());
                }

                ReportLevel totalCol = (ReportLevel) this.data.columns.get(c2);

                Color2 strokeColor = accentColor;

                if (totalCol.hidden || totalCol.spanned && totalColSkipped) {

                    ReportCell ap2 = new ReportCell("");

                    ap2.column = totalCol;
                    ap2.applyState(altPaint, gridPaint, this);
                    col.addCell(ap2, true);

                    continue;

                } else if (!totalColSkipped) {
                    // the first visible column holds the total label
                    totalColSkipped = true;

                    strokeColor = accentColor;
                    ReportCell ap2 = new ReportCell(totalText);

                    ap2.overrideText = filter;
                    ap2.styleIndex = this.attrSubtotalRows;
                    if (cellStyleOverride != null)
                        ap2.setKind(this.cellStyleOverride);

                    ap2.applyState(altPaint, gridPaint, this);

                    if (totalCol.numeric && this.highlightNegatives) {
                        ReportCell dataCell = data.getCell(c2);
                        if (dataCell != null && dataCell.getNumericValue() < 0.0)
                            ap2.setKind(strokeColor);

                    }

                    if (src != null) {
                        ReportCell src2 = src.getCell(c2);
                        if (src2 != null) {
                            ap2.flag = src2.flag;
                            ap2.column = src2.column;
                        }
                    }

                    col.addCell(ap2, true);

                } else 
                {
                    String countText = null;
                    ReportCell cell;
                    if (totalCol.numeric)
                    {  
                        String dataCalc = totalCol.totalLabel;
                        if (dataCalc == null)
                            dataCalc = null;

                        if (totalCol.hideTotalLabel)
                            dataCalc = null;

                        ReportCell totalCell = data.getCell(c2);
                        double sum = totalCell.getNumericValue();

                        ReportCell cell2;
                        if ((totalCol.formatOverrides != null && totalCol.formatOverrides.get("tableColumn_dataCalculation") != null) || !this.isWrapped && !totalCol.rawTotals) {

                            cell2 = new ReportCell(totalCell);
                            cell2.setText(totalCol.formatValue(sum));
                            cell2.prefix = dataCalc;
                        } else {
                            // percent of the column total
                            double columnTotal = experiment.getCell(c2).getNumericValue();
                            double ratio;
                            if (columnTotal != 0.0)
                                ratio = sum / columnTotal;
                            else
                                ratio = 0.0;


                            FormatOptions opt = this.formatOptions;
                            if (percentOfTotalDecimals > -1) {
                                opt = new FormatOptions(opt);
                                opt.precision = percentOfTotalDecimals;
                                opt.dirty = true;
                                opt.alwaysShowDecimals = true;
                            }
                            cell2 = new ReportCell(opt.formatWithPercent(ratio, true));
                            cell2.prefix = dataCalc;

                        }

                        cell2.numericValue = Double.NaN;
                        if (this.cellStyleOverride != null)
                            cell2.setKind(this.cellStyleOverride);

                        cell2.applyState(altPaint, gridPaint, this);

                        cell2.styleIndex = attrSubtotalRows;

                        if (sum < 0.0 && this.highlightNegatives) {
                            cell2.setKind(strokeColor);
                        }
                        cell = cell2;
                    } else 
                    {
                        /* Count rendered not represented in underlying data type */
                        ReportCell cell2 = data.getCell(c2);
                        double sum = cell2.getNumericValue();

                        if (Double.isNaN(sum))
                            sum = ParamChecks.parseDoubleOr(cell2.getBaseText(), Double.NaN);

                        if (this.hideValues) {
                            cell = new ReportCell("");
                        } else {
                            countText = String.valueOf((int) Math.round(sum));
                            String unit = localize("COUNT");

                            if (totalCol.totalLabel != null && totalCol.totalLabel.length() > 0 && !totalCol.hideTotalLabel) {
                                unit = totalCol.totalLabel;
                            } else {
                                if (totalCol.hideTotalLabel)
                                    unit = null;

                                if (ac > 0)
                                {
                                    countText = AppHelpers.concatWithInt(countText, " / ", ac);
                                }
                            }
                            cell = new ReportCell(countText);
                            cell.prefix = unit;
                        }

                        cell.numericValue = Double.NaN;
                        if (this.cellStyleOverride != null)
                            cell.setKind(this.cellStyleOverride);

                        cell.applyState(altPaint, gridPaint, this);

                        cell.styleIndex = attrSubtotalRows;
                    }

                    if (src != null) {
                        ReportCell src2 = src.getCell(c2);
                        if (src2 != null) {
                            cell.flag = src2.flag;
                            cell.column = src2.column;
                        }
                    }

                    col.addCell(cell, true);
                }
            }

            col.firstIndex = 0;
            col.setWrap(allowWrap);
            totalColumns.add(col);
        }
    }


    public String getColumnLabel(Cell cell) {
        return "COLUMN";
    }


    public final void refreshSubtotals() {
        if (data != null && data.owner != null && data.owner.allowHtmlLinksAndImages) {
            if (data.rows != null && data.rows.size() > 0) {
                for (ReportLevel extra : (List<ReportLevel>) data.rows) {
                    data.owner.cancelLoad();
                    if (extra != null) {
                        PivotTable owner = data.owner;
                        Map cells = extra.cells;
                        if (cells != null) {
                            for (ReportCell cell : (Collection<ReportCell>) cells.values())
                                cell.parseMarkup(owner);
                        }
                    }
                }
            }
        }
    }


    @Override
    public final boolean isSelectable() {
        return true;
    }


    public String colorSetting;


    public String colorSetting2;


    public Axis cellState;


    public String labelText2;


    public ChartData leftFont;


    public ChartData rightFont;


    public String barColorSetting;


    public String groupText;


    public String filterKey;


    public ArrayList colorList2;


    public boolean clampNegatives;


    public double barWidthSetting;


    public StrokeStyle separatorStyle;


    public StrokeStyle axisStyle;


    public Integer hoverKey;


    public Integer cachedIndex;


    public FormatOptions xAxisFormat;


    public Color2 borderPaint;


    public boolean frozenRows;


    public boolean collapsed2;


    public double labelWidth;


    public double cellWidth;


    public Color2 previousColor;


    public Integer fixedWidth;


    public int attrSubtotalHeaderRows = 0;


    public int rowHeight2 = 6;


    public int attrTotalRow = 6;


    public double marginRight = 5.0;


    public double inset = 3.0;


    public Color2 currentColor = PivotTable.DEFAULT_TEXT_COLOR;


    /**
     * In these fields, -1 means none.
     */
    public int lastPageRow = -1;


    /**
     * The variance of a cell against the base cell of its series: the difference, or with
     * absoluteMode off the difference as a fraction of the base (NaN for a zero base).
     */
    public final double computeVarianceValue(boolean absoluteMode, Cell base, Cell cell) {
        double baseValue = base.getComputedValue();
        double difference = cell.getComputedValue() - baseValue;
        if (absoluteMode) {
            return difference;
        }
        return baseValue == 0.0 ? Double.NaN : difference / Math.abs(baseValue);
    }


    /**
     * Puts the variance of cell against base into the inserted variance column at insertAt of
     * the row, and at the row's index r of the column.
     */
    public final void fillVarianceCell(boolean absoluteMode, int insertAt, DataColumn column, int r, DataColumn row, Cell base, Cell cell) {
        Cell variance = new Cell(computeVarianceValue(absoluteMode, base, cell));
        row.putCell(variance, true, insertAt);
        column.putCell(variance, false, r);
    }


    public final ChartData buildVarianceDataset(ChartData data) {
        // Works on a clone, so the caller's data is never modified. Variance-only mode rewrites
        // value columns in place; otherwise variance columns are inserted.
        ChartData dataTable = data.clone();
        int n = dataTable.getColumnCount();
        String varianceAxis = ChartLocalization.getLocalizedValue("VARIANCE", "en-US");
        String varianceKey = this.localize("VARIANCE");
        // A missing option counts as false.
        boolean absoluteMode = getOption("show_pop_var_as_value") != null ? ParamChecks.isTrueString(getOption("show_pop_var_as_value")) : false;
        boolean posNegMode = getOption("show_variance_only") != null ? ParamChecks.isTrueString(getOption("show_variance_only")) : false;
        // Variance-only mode overwrites each value column with its variance against column 0 and
        // adds no columns.
        if (posNegMode) {
            int j = 1;
            while (j < n) {
                DataColumn column = dataTable.getColumn(j);
                // With a single value column (n == 2) the column keeps its name and type; only its
                // values change.
                if (n > 2) {
                    column.name = TextMathUtils.concatThree(varianceAxis, " - ", ((DataColumn) dataTable.columns.get(j)).name);
                    column.label = TextMathUtils.concatThree(varianceKey, " - ", ((DataColumn) dataTable.columns.get(j)).getDisplayName());
                    column.dataType = "variance";
                }
                for (int i = 0; i < dataTable.getRowCount(); ++i) {
                    DataColumn row = dataTable.getRow(i);
                    Cell firstCell = (Cell) row.cells.get(0);
                    Cell c = (Cell) row.cells.get(j);
                    c.computedValue = this.computeVarianceValue(absoluteMode, firstCell, c);
                }
                ++j;
            }
        } else {
            // Insert a variance column after each column that continues the previous series.
            int colIdx = -1;
            int currentSeriesIndex = 0;
            for (int columnIndex = 0; columnIndex < dataTable.getColumnCount(); ++columnIndex) {
                DataColumn col = dataTable.getColumn(columnIndex);
                int seriesIndex;
                int seriesSubIndex;
                if (col != null) {
                    String seriesKey = col.name;
                    if (seriesKey != null && seriesKey.length() > 0) {
                        // The text after the first colon is the series number. Without a colon the
                        // whole name is parsed; an empty or unparseable name gives -1.
                        int last = seriesKey.indexOf(":");
                        if (last > 0) {
                            seriesKey = seriesKey.substring(last + 1);
                        }
                        seriesIndex = ParamChecks.parseIntOr(seriesKey, -1);
                    } else {
                        seriesIndex = -1;
                    }
                    // The text before the first colon is the sub-index. Only a sub-index above 0
                    // gets a variance column.
                    String subKey = col.name;
                    if (subKey != null && subKey.length() > 0) {
                        int last = subKey.indexOf(":");
                        if (last > 0) {
                            subKey = subKey.substring(0, last);
                        }
                        seriesSubIndex = ParamChecks.parseIntOr(subKey, -1);
                    } else {
                        seriesSubIndex = -1;
                    }
                } else {
                    seriesIndex = -1;
                    seriesSubIndex = -1;
                }
                // A new series number makes this column the base for later columns of the same
                // series. The base itself never gets a variance column.
                if (seriesIndex != colIdx) {
                    colIdx = seriesIndex;
                    currentSeriesIndex = columnIndex;
                } else if (seriesSubIndex > 0) {
                    // Example: columns named "0:1", "1:1", "2:1" all belong to series 1. "1:1"
                    // gets a variance column at index 2, compared with column 0. The loop then
                    // resumes at "2:1", now at index 3, and inserts at 4, again against column 0.
                    int insertAt = columnIndex + 1;
                    DataColumn scratch = new DataColumn(null, varianceAxis, "", insertAt);
                    scratch.label = varianceKey;
                    scratch.name = TextMathUtils.concatThree(varianceAxis, " - ", col.name);
                    scratch.label = TextMathUtils.concatThree(varianceKey, " - ", col.getDisplayName());
                    scratch.dataType = "variance";
                    if (dataTable.getRowCount() > 0) {
                        scratch.userData = dataTable.getRow(0).userData;
                    }
                    List columns = dataTable.columns;
                    // insertAt may equal the column count; then nothing is shifted and the column
                    // is appended.
                    if (columns != null && columns.size() >= insertAt) {
                        int lastColumn = dataTable.columns.size() - 1;
                        List rows = dataTable.rows;
                        if (rows != null && rows.size() > 0) {
                            // Shift the cells right of the insertion point one column further.
                            for (DataColumn r : (List<DataColumn>) dataTable.rows) {
                                if (r != null && r.cells.size() > 0) {
                                    for (int k = lastColumn; k >= insertAt; k--) {
                                        Cell moved = (Cell) r.cells.get(k);
                                        if (moved != null) {
                                            // Cells are keyed by column index, so each cell is
                                            // removed under its boxed key and put back one higher.
                                            // Walking from the last column down means a cell is
                                            // never overwritten before it has been moved.
                                            r.cells.remove(Integer.valueOf(k));
                                            r.cells.put(k + 1, moved);
                                        }
                                    }
                                }
                            }
                        }
                        dataTable.columns.add(insertAt, scratch);
                        ChartData.assignRowIndexes(dataTable.columns);
                    }
                    for (int r = 0; r < dataTable.getRowCount(); r++) {
                        DataColumn row = dataTable.getRow(r);
                        // The base and current cells sit at or before j2, so the shift above has
                        // not moved them.
                        this.fillVarianceCell(absoluteMode, insertAt, scratch, r, row, (Cell) row.cells.get(currentSeriesIndex), (Cell) row.cells.get(columnIndex));
                    }
                    // Skips the inserted column; the loop's increment then moves on to the next
                    // original column.
                    columnIndex = insertAt;
                }
            }
            // Indexes are reassigned once, after all insertions, since each insertion moves every
            // later column.
            ChartData.assignItemIndexes(dataTable.columns);
        }
        return dataTable;
    }


    /**
     * A missing override is taken from the theme's cell color, or NEAR_BLACK. Cells that already
     * have a kind keep it.
     */
    public final void applyColors() {
        if (this.cellStyleOverride == null) {
            Color2 paletteColor = this.host.theme.tertiary;
            this.cellStyleOverride = paletteColor == null ? Color2.NEAR_BLACK : paletteColor;
        }
        Color2 styleColor = this.cellStyleOverride;
        if (styleColor != null && this.data != null) {
            List cells = this.data.rows;
            if (cells != null && cells.size() > 0) {
                for (ReportLevel cell : (List<ReportLevel>) this.data.rows) {
                    Map cellKeys;
                    if (cell == null || (cellKeys = cell.cells) == null || cellKeys.size() <= 0) continue;
                    for (ReportCell c : (Collection<ReportCell>) cell.cells.values()) {
                        if (c.kind != null) continue;
                        c.setKind(styleColor);
                    }
                }
            }
        }
        // getFallbackColor is null under a dark theme, so black text and border apply only on a
        // light background. ROW_COLOR overrides both text colors.
        if (this.getFallbackColor() != null && !ParamChecks.isDarkColor(this.getFallbackColor())) {
            this.currentColor = colorBlack;
            this.borderPaint = colorBlack;
        }
        if (this.host.darkMode) {
            this.currentColor = colorWhite;
        }
        if (this.ROW_COLOR != null) {
            this.currentColor = this.ROW_COLOR;
        }
    }


    /** Step back past hidden levels and return the first visible one. */
    public final ReportLevel findVisibleItem(int index) {
        ReportLevel item = this.previousColumn(index);
        // Steps back one index at a time until a visible level or null is found.
        while (item != null && item.hidden) {
            item = this.previousColumn(--index);
        }
        return item;
    }


    /** Refresh the hoverKey / cachedIndex pair from the currently selected cell. */
    public final void updateHoverLabels() {
        this.hoverKey = null;
        this.cachedIndex = null;
        // Both stay null unless the selected cell has both a row and a column.
        if (this.selectedCell != null && this.selectedCell.row != null && this.selectedCell.column != null) {
            this.hoverKey = this.selectedCell.row.index;
            this.cachedIndex = this.selectedCell.column.index;
        }
    }


    @Override
    public void attachCanvas(CanvasSink canvas) {
        // cellList becomes the colour mapper's own rule list, not a copy, so clearing it in
        // release also empties the mapper's list.
        this.cellList = this.colorMapper.rules;
        this.canvas = canvas;
        // Empty data hides the table. Layout runs only while visible is true; this method never
        // sets it back to true.
        if (this.data == null || this.data.rowCount() == 0 || this.data.columnCount() == 0) {
            this.visible = false;
            return;
        }
        if (!this.visible) {
            return;
        }
        this.layoutAll();
    }


    /**
     * Draws the table as it is laid out: the body rows from the first one scrolled into view down
     * to the frame's bottom, clipped below the header rows, then the header rows over them. Each
     * row adds its cells to the view's layers (fills and text to backgrounds, borders and hit
     * shapes to children), which GraphView draws.
     */
    @Override
    public void drawItems(CanvasSink canvas) {
        refreshLayout();
        Axis grid = this.data;
        if (grid != null && grid.offsets != null && grid.rowCount() > 0 && grid.columnCount() > 0) {
            this.backgrounds.clear();
            this.children.clear();
            BaseRenderer frame = this.bounds;
            double headerHeight = grid.frozenExtent;
            double left = frame.left + this.horzOffset;
            int firstPixel = (int) (headerHeight + 0.5) + this.vertOffset;
            grid._draw(new BaseRenderer(frame.left, frame.top + headerHeight, frame.width + 1.0, frame.height - headerHeight));
            int rowIndex = grid.findOffsetIndex(firstPixel);
            double rowY = frame.top + headerHeight + (int) (grid.offsets[rowIndex] - firstPixel);
            for (; rowIndex < grid.columnCount() && rowY <= frame.bottom(); rowIndex++) {
                ReportLevel row = (ReportLevel) grid.columns.get(rowIndex);
                if (row != null && !row.hidden) {
                    row.draw(canvas, left, rowY, this, this, grid.rowCount(), frame.right(), frame.left);
                    rowY += row.getHeight();
                }
            }
            grid.resetClip();
            double top = frame.top;
            for (int i = 0; i < grid.frozenCount; i++) {
                ReportLevel row = (ReportLevel) grid.columns.get(i);
                if (row != null && !row.hidden) {
                    row.draw(canvas, left, top, this, this, grid.rowCount(), frame.right(), frame.left);
                    top += row.getHeight();
                }
            }
        }
        super.drawItems(canvas);
    }


    @Override
    public final boolean dragVertTrack() {
        int oldVerticalOffset = this.vertOffset;
        double padding = this.data.frozenExtent;
        BaseRenderer frame = this.frame;
        // The track leaves 3 px at each end, hence 6 off the length and 3 added to the top.
        // scrollX is also taken off the height.
        double trackLength = frame.height - padding - 6.0 - this.scrollX;
        double trackTop = frame.top + padding + 3.0;
        // Thumb length is proportional to the visible share: a 100 px track over 400 px of content
        // gives a 25 px thumb.
        double thumbLength = trackLength * trackLength / (this.viewport.height - padding);
        this.vertOffset = (int) (this.maxVertOffset() / (trackLength - thumbLength) * (this.pointerY - (int) trackTop - (int) (thumbLength / 2.0)));
        this.clampVertOffset();
        return this.vertOffset != oldVerticalOffset;
    }


    public void applySelectedIndex() {
        if (this.data != null && this.fixedWidth != null) {
            this.data.applyDepth(this.fixedWidth, false);
        }
    }


    public void resetDefaultSizes() {
        int size = this.host.fontFace;
        // A zero fontFace keeps the current sizes.
        if (size == 0) {
            return;
        }
        this.rowHeight2 = size;
        this.attrTotalRow = size;
        this.attrSubtotalRows = size;
        this.attrSubtotalHeaderRows = size;
    }


    @Override
    public void release(ChartData data) {
        // Each list is cleared before its reference is dropped.
        super.release(data);
        if (this.data != null) {
            this.data.stop();
        }
        this.data = null;
        if (this.cellState != null) {
            this.cellState.stop();
        }
        this.cellState = null;
        if (this.filterState != null) {
            this.filterState.stop();
        }
        this.filterState = null;
        if (this.leftFont != null) {
            this.leftFont.dispose();
        }
        this.leftFont = null;
        if (this.cellValue != null) {
            this.cellValue.dispose();
        }
        this.centerFont = null;
        this.cellValue = null;
        this.labelCache = null;
        this.valueCache = null;
        this.rangeCache = null;
        this.textCache = null;
        if (this.cellList != null) {
            this.cellList.clear();
        }
        this.cellList = null;
        if (this.colorList2 != null) {
            this.colorList2.clear();
        }
        this.colorList2 = null;
        this.selectedCell = null;
        this.borderStyle = null;
    }


    @Override
    public final Color2 getFallbackColor() {
        if (this.host.darkMode) {
            return null;
        }
        return getBackgroundColor();
    }


    @Override
    public final boolean dragHorzThumbBy(double startOffset, double endOffset) {
        // Returns true only when the offset actually changed.
        int oldHorizontalOffset = this.horzOffset;
        this.scrollHorzByDelta(startOffset, endOffset);
        return this.horzOffset != oldHorizontalOffset;
    }


    /** Re-apply the row list colors with both header color flags forced on. */
    public void refreshSelectedMarks() {
        // Runs only when at least one of the two colors is set.
        if (this.data != null && (this.borderPaint != null || this.accentColor2 != null)) {
            boolean old9 = this.applySubtotalColorsToColHeaders;
            boolean old10 = this.applyTotalColorsToColHeaders;
            this.applyTotalColorsToColHeaders = true;
            this.applySubtotalColorsToColHeaders = true;
            // Both header flags are forced on only for this call and then restored, so their
            // stored values are unchanged afterwards.
            this.data.applyHeaders(this.borderPaint, this.accentColor2, false);
            this.applySubtotalColorsToColHeaders = old9;
            this.applyTotalColorsToColHeaders = old10;
        }
    }


    /** Pick the font size and family for a cell from the kind of its row and column; later checks win. */
    public final TextStyle2 createLabelStyle(Integer defaultBold, boolean applyColors, ReportCell cell) {
        double fontSize = this.baseSize;
        String fontFamily = null;
        if (cell != null) {
            ReportLevel dimension = cell.row;
            ReportLevel series = cell.column;
            // Later checks override earlier ones: row kinds beat column kinds, and a subtotal row
            // has the last word.
            if (series.hasTotalLevel()) {
                fontSize = this.heightRow;
                fontFamily = this.filterKey;
            }
            if (series.isSubtotal) {
                fontSize = this.bottomInset;
                fontFamily = this.groupText;
            }
            if (series.isTotal) {
                fontSize = this.gridWidth;
                fontFamily = this.barColorSetting;
            }
            if (dimension.header) {
                fontSize = this.heightHeader;
                fontFamily = this.headerText;
            }
            if (dimension.hasTotalLevel()) {
                fontSize = this.heightCell;
                fontFamily = this.labelText2;
            }
            if (dimension.isTotal) {
                fontSize = this.barWidthSetting;
                fontFamily = this.colorSetting;
            }
            if (dimension.isSubtotal) {
                fontSize = this.endX;
                fontFamily = this.colorSetting2;
            }
        }
        // Kinds without a family of their own use the theme family.
        if (fontFamily == null) {
            fontFamily = this.host.fontFamily;
        }
        if (applyColors) {
            // Shrinks by half a point at 9 or less and by a full point above: 13 becomes 12, 9
            // becomes 8.5.
            fontSize -= (fontSize <= 9.0) ? 0.5 : 1.0;
        }
        // A null defaultBold falls back to the theme's fontFace.
        int fontStyle = defaultBold == null ? this.host.fontFace : defaultBold;
        return this.getOrCreateStyle(fontSize, fontStyle, fontFamily);
    }


    /** Reset every per-kind font size to the base size. */
    public final void resetFontSizes() {
        double base = this.baseSize;
        this.barWidthSetting = base;
        this.endX = base;
        this.heightCell = base;
        this.heightHeader = base;
        this.gridWidth = base;
        this.bottomInset = base;
        this.heightRow = base;
    }


    @Override
    public final boolean dragVertThumbBy(double startOffset, double endOffset) {
        int oldVerticalOffset = this.vertOffset;
        this.scrollVertByDelta(startOffset, endOffset);
        return this.vertOffset != oldVerticalOffset;
    }


    public void applyZoomLevel() {
        if (this.data != null) {
            this.data.applyColumnFormats(this.rowHeight2, false);
        }
    }


    /** Cached text style per size, style and family. */
    public final TextStyle2 getOrCreateStyle(double fontSize, int fontStyle, String fontFamily) {
        String key = PivotTable.cacheKey(fontSize, fontStyle, fontFamily);
        HashMap styles = this.colorMap;
        TextStyle2 style = (TextStyle2) styles.get(key);
        // Styles are shared by every caller asking for the same size, style and family, and are
        // always created black.
        if (style == null) {
            style = new TextStyle2(fontFamily, fontSize, Color2.BLACK, Integer.valueOf(fontStyle));
            styles.put(key, style);
        }
        return style;
    }


    /** Mark the row and column of the selected cell for a repaint. */
    public void markLabelsDirty() {
        if (this.selectedCell != null) {
            if (this.selectedCell.row != null) {
                this.selectedCell.row.dirty = true;
            }
            if (this.selectedCell.column != null) {
                this.selectedCell.column.dirty = true;
            }
        }
    }


    @Override
    public final String getOption(String name) {
        if (this.options == null) {
            return null;
        }
        return ChartStrings.valueAsString(name, this.options);
    }


    @Override
    public final boolean panHorz(double startOffset, double endOffset) {
        int oldHorizontalOffset = this.horzOffset;
        if (this.viewport != null && this.viewport.width + this.scrollY > this.frame.width) {
            int horizontalDelta = (int) (startOffset - endOffset);
            this.horzOffset = this.horzOffsetAtPress - horizontalDelta;
            this.clampHorzOffset();
            if (oldHorizontalOffset != this.horzOffset) {
                return true;
            }
        }
        return false;
    }


    /** Hide the levels whose 1-based positions are listed in the comma-separated filter text. */
    public final void applyHiddenIndices() {
        if (this.activeFilterText == null || this.data == null) {
            return;
        }
        if (this.data.rows == null || this.data.rows.size() <= 0) {
            return;
        }
        String[] tokens = this.activeFilterText.split(",");
        for (int i = 0; i < tokens.length; ++i) {
            int visibleRank = ParamChecks.parseIntOr(tokens[i], -1);
            // Positions are 1-based. Non-numeric, zero and out-of-range entries are skipped. "1,3"
            // hides the first and third levels. Levels are only ever hidden here, never shown
            // again.
            if (visibleRank < 1 || visibleRank >= 1 + this.data.rows.size()) continue;
            ((ReportLevel) this.data.rows.get(visibleRank - 1)).hidden = true;
        }
    }


    public void updateSortState() {
        // Rows are frozen when the model is paged or its selected index is one past the last row.
        this.frozenRows = this.dataModel != null && (this.dataModel.pageSize != 0 || (this.dataModel.selectedIndex != -1 && this.dataModel.selectedIndex == this.dataModel.getRowCount()));
        if (this.frozenRows) {
            // Uses lastPageRow only when collapsed2 is set and lastPageRow is not -1. Otherwise it
            // uses pageSize, or -1 when the model is unpaged.
            this.selectedRow = this.collapsed2 && this.lastPageRow != -1 ? this.lastPageRow : (this.dataModel.pageSize != 0 ? this.dataModel.pageSize : -1);
            this.dataModel.hidden = false;
        } else {
            this.selectedRow = -1;
        }
        // lastPageRow and collapsed2 are cleared on every call.
        this.lastPageRow = -1;
        this.collapsed2 = false;
    }


    /** Split the "filters" array of the label JSON into one string per filter object. */
    @Override
    public final void layoutChildren(ArrayList args) {
        int start;
        if (this.label != null && this.label.contains("filters\":[{")) {
            // The search starts past index 5 so it skips the outer object's own opening brace.
            // Example: {"filters":[{"a":1},{"b":2}]} yields {"a":1} and {"b":2}.
            start = this.label.indexOf("{", 5);
            int end = this.label.lastIndexOf("]");
            String filtersSub = this.label.substring(start, end);
            int sep = filtersSub.indexOf("},{");
            while (sep > 0) {
                // The closing brace stays on this piece and the rest starts at the next opening
                // brace.
                args.add(filtersSub.substring(0, sep + 1));
                filtersSub = filtersSub.substring(sep += 2, filtersSub.length());
                sep = filtersSub.indexOf("},{");
            }
            args.add(filtersSub);
        }
    }


    @Override
    public final Set getOptionKeys() {
        if (this.options != null) {
            return this.options.keySet();
        }
        return null;
    }


    @Override
    public final boolean panVert(double startOffset, double endOffset) {
        int oldVerticalOffset = this.vertOffset;
        // Panning applies only when the content height plus scrollX exceeds the frame; otherwise
        // it returns false.
        if (this.viewport != null && this.viewport.height + this.scrollX > this.frame.height) {
            int verticalDelta = (int) (startOffset - endOffset);
            // The delta is start minus end on both axes, but here it is added while panHorz
            // subtracts it.
            this.vertOffset = this.vertOffsetAtPress + verticalDelta;
            this.clampVertOffset();
            if (oldVerticalOffset != this.vertOffset) {
                return true;
            }
        }
        return false;
    }


    public final void clampNegativeValues() {
        // Only root levels are walked.
        if (this.clampNegatives && this.data != null && this.data.columns != null && this.data.columns.size() > 0) {
            for (ReportLevel r : (List<ReportLevel>) this.data.columns) {
                Map cellKeys;
                if (r == null || (cellKeys = r.cells) == null || cellKeys.size() <= 0) continue;
                for (ReportCell c : (Collection<ReportCell>) r.cells.values()) {
                    Cell cell = c.dataCell;
                    Color2 negColor = accentColor;
                    if (cell != null) {
                        // A cell with data is judged by its computed value alone; percentValue and
                        // numericValue are checked only when it has none. NaN never counts as
                        // negative.
                        if (Double.isNaN(cell.getComputedValue()) || c.dataCell.getComputedValue() >= 0.0) continue;
                        c.setKind(negColor);
                        continue;
                    }
                    if (!Double.isNaN(c.percentValue) && c.percentValue < 0.0) {
                        c.setKind(negColor);
                        continue;
                    }
                    if (Double.isNaN(c.numericValue) || !(c.numericValue < 0.0)) continue;
                    c.setKind(negColor);
                }
            }
        }
    }


    public final void selectAtPoint(double x, double y, boolean clear) {
        Object tag;
        DrawItem item = this.hitTest((int) x, (int) y, this.canvas);
        ReportCell cell = item != null && (tag = item.tag) != null && tag instanceof ReportCell ? (ReportCell) tag : null;
        if (cell != null) {
            // clear sets a new anchor at this cell. On a cell hit, the drag end follows only once
            // an anchor exists.
            if (clear) {
                this.activeIndex = cell.row.index;
                this.hitRowEnd = cell.column.index;
            }
            if (this.activeIndex != -1) {
                this.dragIndex = cell.row.index;
                this.focusColumnIndex = cell.column.index;
            }
            return;
        }
        item = this.hitTest((int) x, (int) y, this.canvas);
        ReportLevel row = item != null && (tag = item.tag) != null && tag instanceof ReportLevel ? (ReportLevel) tag : null;
        if (row != null) {
            double lX = 0.0;
            ReportLevel col = null;
            // horzOffset is at most 0, so subtracting it turns a view x into a content x.
            x += -this.horzOffset;
            // Find the visible column under the horizontal position.
            for (ReportLevel r : (List<ReportLevel>) this.data.rows) {
                if (r.hidden) continue;
                // Each column covers (left, right]. A point exactly on a left edge belongs to the
                // column before, and x at 0 matches none.
                if (x > lX && x <= r.getWidth() + lX) {
                    col = r;
                    break;
                }
                lX = r.getWidth() + lX;
            }
            if (col != null) {
                if (clear) {
                    this.activeIndex = row.index;
                    this.hitRowEnd = col.index;
                }
                this.dragIndex = row.index;
                this.focusColumnIndex = col.index;
            }
        }
    }


    @Override
    public final void clampHorzOffset() {
        // Offsets range from getAvailableHeight() up to 0. The upper bound is applied last, so a
        // positive lower bound still yields 0.
        double minDX = this.getAvailableHeight();
        if (this.horzOffset < minDX) {
            this.horzOffset = (int) minDX;
        }
        if (this.horzOffset > 0) {
            this.horzOffset = 0;
        }
    }


    /**
     * Sort the data model (and the secondary data, if any) by the resolved sort columns, or reset
     * the order when there are none, then rebuild the row lists.
     */
    public final void applySortAndRefresh() {
        // Nothing is sorted or rebuilt while rows are frozen or labels are hidden.
        if (this.frozenRows) {
            return;
        }
        if (!this.showLabels) {
            return;
        }
        ArrayList pendingSort = this.sortColumns;
        sorted: {
            if (pendingSort != null && pendingSort.size() > 0) {
                ChartData dc = this.dataModel;
                List<SortKey> sortList;
                if (this.sortColumns != null && this.sortColumns.size() > 0) {
                    sortList = new ArrayList<>();
                    for (SortKey ca : (ArrayList<SortKey>) this.sortColumns) {
                        DataColumn attribute = dc.findColumnByFieldAndValue(ca.columnName, ca.displayName);
                        String colName = ca.columnName;
                        // Falls back to a lookup by field name alone. Keys whose column is still
                        // not found are dropped.
                        if (attribute == null) {
                            attribute = this.dataModel.findColumnByField(colName);
                        }
                        if (attribute != null) {
                            int direction = ca.sortDirection;
                            String originType = ca.dataType;
                            SortKey termCol = new SortKey(colName, originType, direction);
                            termCol.displayName = attribute.getAggregationName();
                            termCol.columnIndex = attribute.columnIndex;
                            sortList.add(termCol);
                        }
                    }
                    // With no resolvable keys, the rows return to their default order below.
                    if (sortList.size() == 0) {
                        sortList = null;
                    }
                } else {
                    sortList = null;
                }
                if (sortList != null) {
                    boolean flag1 = false;
                    ChartData model = this.dataModel;
                    // Week labels are applied before sorting, and only when the model's time unit
                    // is WEEK and a sort column is flagged.
                    if (model != null && "WEEK".equals(model.timeUnit)) {
                        for (SortKey sk : sortList) {
                            if (this.dataModel.findColumnByField(sk.columnName).isFlagged()) {
                                flag1 = true;
                                break;
                            }
                        }
                    }
                    if (this.leftFont != null) {
                        if (flag1) {
                            ChartJsonParser.applyWeekLabels(this.leftFont);
                        }
                        ChartData secondary = this.leftFont;
                        RowComparator comparator = new RowComparator();
                        comparator.sortKeys = sortList;
                        comparator.caseSensitive = this.alphanumericSorting;
                        // Collections.sort is stable, so rows that compare equal keep their
                        // previous order. The secondary data is sorted with the same keys before
                        // the primary.
                        Collections.sort(secondary.rows, comparator);
                        ChartData.assignItemIndexes(secondary.rows);
                        secondary.rowMaps = null;
                    }
                    if (flag1) {
                        ChartJsonParser.applyWeekLabels(this.dataModel);
                    }
                    ChartData primary = this.dataModel;
                    RowComparator comparator = new RowComparator();
                    comparator.sortKeys = sortList;
                    comparator.caseSensitive = this.alphanumericSorting;
                    Collections.sort(primary.rows, comparator);
                    ChartData.assignItemIndexes(primary.rows);
                    // The sort changes row indexes, so the row cache is dropped.
                    primary.rowMaps = null;
                    break sorted;
                }
            }
            if (this.leftFont != null) {
                this.leftFont.sortRowsAndSetMode(0);
            }
            this.dataModel.sortRowsAndSetMode(0);
        }
        // Row lists are rebuilt after any sort or reset; cellValue is then reset and the dirty
        // flag cleared.
        if (this.filterState != null) {
            this.filterState.stop();
        }
        if (this.leftFont != null) {
            this.filterState = new Axis(this.leftFont, this, false);
        }
        this.data = new Axis(this.dataModel, this, true);
        this.cellValue = null;
        this.dirty = false;
    }


    /** Width of the cell's column, widened by the horizontal scroll margin for the last column. */
    public double computeHoverOffset(ReportCell cell) {
        double v = 0.0;
        if (cell.column != null) {
            v = cell.column.getWidth();
        }
        // Only the column at lastIndex() - 1 is widened. scrollY adds to widths here and in
        // panHorz, while scrollX adds to heights.
        if (this.scrollY > 0 && cell.column == this.data.rows.get(this.data.rowCount() - 1)) {
            v += (double) this.scrollY;
        }
        return v;
    }

	/**
	 * The option names the border's line weight ("Thin", "Medium", ...; "None" hides it). Without the
	 * option the border is kept; otherwise a copy is changed, as the outside borders start as the same
	 * object as the standard ones.
	 */
	public StrokeStyle applyBorderStyle(String key, StrokeStyle border) {
		String value = getOption(key);
		if (value == null) {
			return border;
		}
		StrokeStyle result = border != null ? border.copy() : new StrokeStyle(Color2.TRANSPARENT, 1.0);
		result.width = ChartViewBase.parseLineWeight(value);
		return result;
	}

	/**
	 * The option is the border's colour; without it the border is kept.
	 */
	public StrokeStyle applyBorderColor(String key, StrokeStyle border) {
		String value = getOption(key);
		if (value == null) {
			return border;
		}
		StrokeStyle result = border != null ? border.copy() : new StrokeStyle(Color2.TRANSPARENT, 1.0);
		result.color = this.colorMapper.parseColor(value, false);
		return result;
	}


    public boolean needsRedraw;
    public FormatOptions baseFormat;
    /** The column formats of the table's definition by column name (its ColumnInfo2 properties). */
    public LinkedHashMap optionsByColumn;
    public HashMap layoutCache;
  /** The table's text colour where no theme or option sets one (Color2's default text colour). */
  public static final Color2  DEFAULT_TEXT_COLOR = Color2.DEFAULT_TEXT;
  /** White, as an ARGB int. */
  public static final int     DEFAULT_BACKGROUND_COLOR = 0xFFFFFFFF;

  private static final String RESIZE_COLUMN_LEFT    = "{\"internal\": \"divider\"}";
  private static final String COLLAPSE_LEFT         = "{\"internal\": \"collapse\"}";
  private static final String COLLAPSE_TOP          = "{\"internal\": \"collapseall\"}";
  private static final String EXPAND_LEFT           = "{\"internal\": \"expand\"}";
  private static final String EXPAND_TOP            = "{\"internal\": \"expandall\"}";
  private static final int    DEFAULT_BLOCK_HEIGHT  = 16;
  public final static String  OPTION_COLUMN_WIDTHS  = "column_widths";


  public String label4;

  public String iconName;

  public double markerSize;

  public boolean isChecked;

  public ReportCell resizingCell;

  public double hasPendingScroll;

  public int createFramePath = -1;

  /**
   * Returns null when no sort columns exist. It returns an empty list when every key is skipped,
   * because its column is missing or its direction is 0.
   */
  public final ArrayList buildSortSpecs(){
    ArrayList specs = null;
    if(this.sortColumns != null && this.sortColumns.size() > 0){
      specs = new ArrayList();
      for(SortKey col : (ArrayList<SortKey>) this.sortColumns){
        ColumnConfig config = new ColumnConfig();
        DataColumn column = dataModel.findColumnByFieldAndValue(col.columnName, col.displayName);
        if(column != null && col.sortDirection != 0){
          ColumnSettings settings = column!=null ? column.settings : null;
          String colName = settings == null ? null : settings.style;
          // A column whose style differs from its name is sorted by that style as a pattern, not
          // by its name.
          if(colName == null || colName.equals(col.columnName)){
            config.columnName = col.columnName;
          }else{
            config.pattern = colName;
          }
          if(column.isFlagged()){
            config.ascending = true;
          }

          // -1 means descending. Any other nonzero direction counts as ascending.
          if(col.sortDirection == -1){
            config.sortOrder = SortOrder.DESCENDING;
          }else{
            config.sortOrder = SortOrder.ASCENDING;
          }

          config.aggregation = (column==null || column.settings==null) ? null : column.settings.aggregation;
          config.suffix = column==null ? null : column.getAlignment();
          config.label = column==null ? null : column.dataType;
          specs.add(config);
        }
      }
    }
    return specs;
  }

  @Override
  public final boolean acceptsDrag(double nDownX, double nDownY, double nToX, double nToY, boolean nFirstDrag) {
    // Only the first event of a gesture is decided here. Later moves go through acceptsArea.
    if(!nFirstDrag){
      return acceptsArea(nDownX, nDownY, nToX, nToY);
    }

    //first movement of a new drag -- decide what is dragged
    if(!dragging && (nDownX != nToX || nDownY != nToY)) {
      if ((horzThumb != null) && horzThumb.pointInside((int) nDownX, (int) nDownY, canvas)) {
        draggingHorz = true; //scroll
        horzThumbStart = horzOffset;
      } else if ((vertThumb != null) && vertThumb.pointInside((int) nDownX, (int) nDownY, canvas)) {
        draggingVert = true; //scroll
        vertThumbStart = vertOffset;
      } else {
        if ((horzTrack != null) && horzTrack.pointInside((int) nDownX, (int) nDownY, canvas)) {
          // Dragging stays false here, so the next first-drag event runs this check again.
          return false; //nothing to do
        }
        if ((vertTrack != null) && vertTrack.pointInside((int) nDownX, (int) nDownY, canvas)) {
          return false; //nothing to do
        }
      }
      // Offsets at press are kept so that later pans measure from where the gesture began.
      horzOffsetAtPress = horzOffset;
      vertOffsetAtPress = vertOffset;
      dragging = true;
    }

    boolean needsRedraw;
    if (draggingHorz) {
      needsRedraw = dragHorzThumbBy(nDownX, nToX);
    } else if (draggingVert) {
      needsRedraw = dragVertThumbBy(nDownY, nToY);
    } else {
      // A plain | is used so both pans run even when the first one already reports a change.
      needsRedraw = panHorz(nDownX, nToX)
                  | panVert(nDownY, nToY);
    }

    if(needsRedraw){
      data.reset();
    }
    return needsRedraw;
  }

  /** A new cell with the text, added to the row. */
  public final ReportCell newCell(ReportLevel row, String text) {
    ReportCell cell = new ReportCell(text);
    row.addCell(cell, true);
    return cell;
  }

  /** The first visible header row, or null. */
  public final ReportLevel findFirstVisibleHeader() {
    if (data != null && data.columns != null) {
      for (ReportLevel level : (List<ReportLevel>) data.columns) {
        if (level != null && level.header && !level.hidden) {
          return level;
        }
      }
    }
    return null;
  }

  /** The index of the first column that is not frozen, or 0 when all are. */
  public final int findFirstUnfrozenIndex() {
    if (data != null && data.rows != null) {
      for (int i = 0; i < data.rows.size(); i++) {
        ReportLevel level = (ReportLevel) data.rows.get(i);
        if (level != null && !level.frozen) {
          return i;
        }
      }
    }
    return 0;
  }

  /** Gives the column levels the widths of the user's width list ("120px,80px,..."). */
  public final void applyColumnFilter() {
    if (columnWidths != null && data != null && data.rows != null) {
      String[] widths = columnWidths.split(",");
      for (int i = 0; i < widths.length && i < data.rows.size(); i++) {
        ReportLevel level = (ReportLevel) data.rows.get(i);
        if (level != null && level.parseWidth(widths[i])) {
          level.resetMeasurements();
        }
      }
    }
  }

  /** Marks the table for a redraw before a group's members are expanded again. */
  public final void handleRefresh(ReportCell cell) {
    setDirty(true);
  }

  public final boolean isFirstSortKey(SortKey nKey) {
    if(nKey != null && data != null && data.rows.size() > 0) {
      String firstKey = ((ReportLevel) data.rows.get(0)).fieldName;
      // Only the first level's rowKey counts as the first sort key. With no levels this returns
      // false.
      return nKey.columnName.equals(firstKey);
    }else{
      return false;
    }
  }

  /**
   * Checks run in this order: expanded, subtotal, group header, detail. The first match wins, and
   * anything else gets cellWidth (4.0 by default).
   */
  public final double computeColumnWidth(ReportLevel nFirstCellInColumn){
    double width = cellWidth;

    if(nFirstCellInColumn.header){
      width = this.barWidth ;
    }else if(nFirstCellInColumn.isSubtotal){
      width = this.labelWidth;
      if(!isChecked){
        width += columnIndex2;
      }
    }else if(nFirstCellInColumn.groupHeader){
      width = this.markerSize;
      if(groupingEnabled && bold){
        width += colorIndex;
      }
    }else if(nFirstCellInColumn.isSummary){
      width = labelFontSize;
    }

    return width;
  }

  @Override
  public final boolean acceptsDrop(double nDownX, double nDownY, double nToX, double nToY) {
    // A drop ends any scrollbar drag, whichever one was active.
    draggingHorz = false;
    draggingVert = false;

    //dropping the resizer
    if (resizingCell !=null) {
      // A change is only reported when a user-defined width list exists, which a column resize
      // sets.
      if(columnWidths != null) {
        this.host.notifyStateChanged();
      }
      resizingCell = null;
    }

    vertOffsetAtPress = vertOffset;
    horzOffsetAtPress = horzOffset;

    hasChanged = true;
    dragging = false;

    loadNextPage();

    // Selected text is only signalled when both ends of a selection are set.
    if (activeIndex != -1 && dragIndex != -1) {
      canvas.selectedTextAvailable();
    }

    return true;
  }

  public void addGroupsFromLevel(int nStartLevel_base0, List nMembers){
    boolean dataAdded = false;
    //calc and optionally add a set of members for the selected row
    int levelIdx = nStartLevel_base0;
    // Walks from the start level toward level 0 and stops at the first level that yields any
    // groups. That level counts as added even if all its groups are null or empty.
    while(levelIdx > -1 && !dataAdded) {
      ArrayList memberGroups = data.getSubLevels(levelIdx, nMembers);
      if(memberGroups.size() > 0){
        for(Object group : memberGroups){
          if((group) != null && ((List) group).size() > 0) {
            if (filters == null) {
              filters = new ArrayList();
            }
            filters.add(group);
            hasChanged = true;
          }
        }
        dataAdded = true;
      }
      levelIdx--;
    }

    if(dataAdded) {
      this.host.logTableCollapse(true);
    }
  }

  @Override
  public final boolean acceptsArea(double nDownX, double nDownY, double nToX, double nToY) {
    boolean needsRedraw = false;
    DrawItem hitItem;

    //selection
    if (!dragging) {
      // Setting dragging first makes this classification run only once per gesture.
      dragging = true;

      // The hit test uses the current point, while the scrollbar tests below use the press point.
      hitItem = this.hitTest((int) nToX, (int) nToY, canvas);

      //funnel drags based on what is dragged
      if ((horzThumb != null) && horzThumb.pointInside((int) nDownX, (int) nDownY, canvas)) {
        draggingHorz = true; //scroll
        horzThumbStart = horzOffset;
      } else if ((vertThumb != null) && vertThumb.pointInside((int) nDownX, (int) nDownY, canvas)) {
        draggingVert = true; //scroll
        vertThumbStart = vertOffset;
      } else if ((horzTrack != null) && horzTrack.pointInside((int) nDownX, (int) nDownY, canvas)) {
        return false; //nothing to do
      } else if ((vertTrack != null) && vertTrack.pointInside((int) nDownX, (int) nDownY, canvas)) {
        return false; //nothing to do
      } else if (hitItem != null && hitItem.filter != null && hitItem.filter.equals(RESIZE_COLUMN_LEFT)) {  //are we resizing a column
        ReportCell source = (ReportCell) hitItem.tag;
        hasPendingScroll = source.column.getWidth();
        resizingCell = source;
      } else {//created a new selection
        // A click with no movement and no active selection leaves the current selection alone.
        if(!(nDownX == nToX && nDownY == nToY) || activeIndex != -1) {
          createFramePath = -1;
          dragIndex = -1;
          hitRowEnd = -1;
          activeIndex = -1;

          selectAtPoint(nDownX, nDownY, true);
          this.host.sendInteractiveMessage("{\"cLeArSelection\": true}");
          // If the press itself started a selection, no redraw flag is needed.
          if (activeIndex != -1) {
            return true;
          }
        }
      }
    }

    if (draggingHorz) {
      needsRedraw |= dragHorzThumbBy(nDownX, nToX);
    } else if (draggingVert) {
      needsRedraw |= dragVertThumbBy(nDownY, nToY);
    } else {
      if(resizingCell != null){//are we resizing a column
        ReportCell source = this.resizingCell;
        ReportLevel level = source.column;
        // New width is the drag distance plus the width at press, rounded to the nearest pixel and
        // never below 40. A 120.3 wide column dragged 30 to the right gives (int)(30 + 120.3 + .5)
        // = 150; dragged 200 to the left it gives 40.
        int newWidth = (int) ((nToX - nDownX) + hasPendingScroll + .5);
        if (newWidth < 40) newWidth = 40;
        String customWidthJson = newWidth + "px";
        StringBuilder newWidthRepresentation = new StringBuilder();
        int row = level.index;

        //snapshot any columns to the left
        for (int ci = 0; ci < row; ci++) {
          ReportLevel l2 = (ReportLevel) this.data.rows.get(ci);
          if (l2 != null) {
            newWidthRepresentation.append(((int) (0.5 + l2.getWidth())) + "px,");
          }
        }

        //we set the users selection width
        newWidthRepresentation.append(customWidthJson);
        newWidthRepresentation.append(",");

        //keep the widths of the columns right of us
        if(this.columnWidths != null){
          String columnWidthSettings[] = columnWidths.split(",");
          // Stored entries at index row and below are skipped. Only entries to the right are
          // copied, so the rebuilt string keeps their earlier user widths.
          if(columnWidthSettings.length > row) {
            for (int ci = row + 1; ci < columnWidthSettings.length; ci++) {//skip the col we just reset and everything to the left
              newWidthRepresentation.append(columnWidthSettings[ci]);
              newWidthRepresentation.append(",");
            }
          }
        }else{
          for (int ci = row + 1; ci < this.data.rows.size(); ci++) {//skip the col we just reset and everything to the left
            ReportLevel l2 = (ReportLevel) this.data.rows.get(ci);
            if (l2 != null) {
              newWidthRepresentation.append(((int) (0.5 + l2.getWidth())) + "px,");
            }
          }
        }

        customWidthJson = newWidthRepresentation.toString();
        //invalidate current column widths of this column and the columns right of it
        int ri = level.index;
        // This level and every level to its right must recompute their layout, because their x
        // positions follow from the new width.
        while(ri < data.rowCount()) {
          ReportLevel l2 = (ReportLevel) this.data.rows.get(ri);
          if (l2 != null) {
            l2.resetMeasurements();
          }
          ri++;
        }

        //resize column
        level.width =  (newWidth - this.getDoubleRowHeight()  - level.extraWidth);

        //save all the width settings to the chart option
        this.putOptionValue(OPTION_COLUMN_WIDTHS, customWidthJson);

        //set a flag that indicates *we have a user-defined width*
        this.columnWidths = customWidthJson;
        // columnWidths is assigned before this call, so the call sees the new width list.
        applyColumnFilter();
        this.hasFilter = true;
        this.needsRedraw = true;
        needsRedraw = true;

      }else { //dragging
        if (nToY > this.frame.bottom()) {//dragged below the sheet
          if (vertOffset < this.scrollOffset()) {
            // Each event that drags below the sheet scrolls down by one header height, or 16 when
            // no header is visible.
            int deltaV = (int) (vertOffset + (this.findFirstVisibleHeader() == null ? DEFAULT_BLOCK_HEIGHT : this.findFirstVisibleHeader().getHeight()));
            vertOffset = deltaV;
            clampVertOffset();
            nToY = this.frame.bottom();
          }
        } else if (nToY < this.frame.top) {//dragged above the sheet
          if (vertOffset > 0) {
            int deltaV = (int) (vertOffset - (this.findFirstVisibleHeader() == null ? DEFAULT_BLOCK_HEIGHT : this.findFirstVisibleHeader().getHeight()));
            vertOffset = deltaV;
            clampVertOffset();
          }
        }
        // The right edge excludes scrollY. nToX is then pulled back inside so the selection ends
        // on a cell in the sheet.
        if (nToX > this.frame.right() - this.scrollY) {//dragged to the right of the sheet
          double dataAreaWidth = getAvailableHeight();
          if (horzOffset > dataAreaWidth) {
            horzOffset -= DEFAULT_BLOCK_HEIGHT;
            clampHorzOffset();
            nToX = this.frame.right() - this.scrollY - 1.0;
          }
        } else if (nToX < this.frame.left) {//dragged to the left of the sheet
          if (horzOffset < 0) {
            horzOffset += DEFAULT_BLOCK_HEIGHT;
            clampHorzOffset();
            nToX = this.frame.left + 1.0;
          }
        }
        if(dragging) {
          // The first real movement with no active selection starts a new one at the press point.
          // Later moves extend it to the current point.
          if((activeIndex == -1) && !(nDownX == nToX && nDownY == nToY)){//first drag event -- first of type column, row, area, or region selection
            createFramePath = -1;
            dragIndex = -1;
            hitRowEnd = -1;
            activeIndex = -1;

            selectAtPoint(nDownX, nDownY, true);
            this.host.sendInteractiveMessage("{\"cLeArSelection\": true}");
          }else{
            selectAtPoint(nToX, nToY, false);
          }
        }
      }
      needsRedraw = true;
    }

    //refresh data view based on new events
    if(needsRedraw && data != null) {
      data.reset();
    }

    return needsRedraw;
  }

  public void selectFirstCell() {
    if (this.data != null) {
      ReportLevel levelTree = (ReportLevel) this.data.rows.get(0);
      if (levelTree != null) levelTree.resetMeasurements();
    }
  }

  public final void handleInternalAction(ReportCell nCell, ArrayList memberGroup, String data){
    // The parameter data hides the field, so row data below is read through this.data.
    if (data.equals(COLLAPSE_LEFT)) {
      //add the member group to the already filtered group set
      if (memberGroup != null && memberGroup.size() > 0) {
        if (filters == null) filters = new ArrayList();
        filters.add(memberGroup);
        hasChanged = true;
      }
      // The collapse is logged even when no group was added.
      this.host.logTableCollapse(true);
    } else if (data.equals(EXPAND_LEFT)) {
      //revert only members in this group
      if (memberGroup != null && memberGroup.size() > 0 && filters != null && filters.size() != 0) {
        handleRefresh(nCell);

        //find matching groups to remove
        ArrayList toRemove = new ArrayList();
        // Matches are gathered first and removed afterwards, so the list is never changed while it
        // is being iterated.
        for (Object filterObj : filters) {
          List filter = (List) filterObj;
          if (Criterion.sameValues(filter, memberGroup)) {
            toRemove.add(filter);
          }
        }

        //remove them
        if (toRemove.size() > 0) {
          filters.removeAll(toRemove);
          hasChanged = true;
          this.host.logTableCollapse(false);
        }

      }
    } else if (data.equals(COLLAPSE_TOP)) {
      markHighlight(nCell);
      toggleCell(nCell);
    } else if (data.equals(EXPAND_TOP)) {
      resetFilters(nCell);
      toggleCell(nCell);
    }

    //clear sort info on this level and all levels to its right
    ReportLevel level = nCell.column;
    // Sort state is only cleared when the clicked level is expanded. It resets that level and
    // every level to its right.
    if(level.header){
      Axis rows = this.data;
      int levelStart = level.index;
      if(rows.rows != null && rows.rows.size() > levelStart) {
        for(int li = levelStart; li < rows.rows.size(); li++) {
          ReportLevel l2 = (ReportLevel) rows.rows.get(li);
          if(l2 != null){
            l2.measuredIndex = -1;
            l2.measuredExtent = 0;
            l2.measuredCount = 0;
          }
        }
      }
    }

    //clear any stale filter info that may no longer be valid ...
    if(this.collapseFilters()) {
      this.host.notifyStateChanged();
    }

    // Runs after every action, including unknown ones.
    reloadRows();

  }

  public final void initMenuItems(){
    baseFormat = new FormatOptions(this.host, this.host.locale);
    baseFormat.setAlwaysShowDecimals(true);
    baseFormat.setAutoAbbreviate(false);

    // colorScheme starts from baseFormat and then drops forced decimals and uses precision 0.
    // bodyModel builds on that and also drops thousands separators.
    colorScheme = new FormatOptions(baseFormat);
    colorScheme.setAlwaysShowDecimals(false);
    colorScheme.setPrecision(0);

    bodyModel = new FormatOptions(colorScheme);
    bodyModel.setUseThousandsSeparator(false);

    // borderStyle2 is built on its own rather than from baseFormat. It formats percentages with
    // two decimals.
    borderStyle2 = new FormatOptions(this.host, this.host.locale);
    borderStyle2.setPercentage(true);
    borderStyle2.setAlwaysShowDecimals(true);
    borderStyle2.setPrecision(2);
    borderStyle2.setStyle(2);
  }

  public void applySortFromHeader(ReportCell nClickedCell) {
    int appendIdx = 0;
    //map a sort index to this cell
    SortKey sortKey = this.findFilterForCell(nClickedCell ); //returns null if no keys
    if(sortKey != null){
      String rowSortKeyCaptionEN = sortKey.displayName;
      // The key is taken out first, so re-adding it below never duplicates it.
      removeDataItem(sortKey.columnName, sortKey.dataType, rowSortKeyCaptionEN);


      boolean waffleSortMode = this.groupingEnabled
              && (frozenRows || !isFirstSortKey(sortKey));

      if( //can waffle sort
              waffleSortMode
              ){
        // Index 1 keeps the first key in front and inserts this one after it. Otherwise the key
        // goes to the front.
        appendIdx |= 1;
      }

      //apply asc/desc/none values
      this.toggleSortDirection(sortKey);

      if( //dont allow none for first sort key in the column hierarchy
              this.groupingEnabled
                      && this.isFirstSortKey(sortKey)
                      && sortKey.sortDirection == 0
              ){
        //discard none and cycle back to asc
        this.toggleSortDirection(sortKey);
      }

      // if the sort stack is empty, just add to the last spot
      if(this.sortColumns.size() == 0 ) appendIdx = 0;

      //if we didn't just 'none' it, then add it as we ordered it
      if(
              sortKey.sortDirection != 0                      //skipping none
                      )this.sortColumns.add(appendIdx, sortKey);

    }else {//column sort
      String caption = nClickedCell.column!=null? nClickedCell.column.fieldName : null;//column sort key caption
      String captionJA = nClickedCell.column!=null? nClickedCell.column.aggregateFunction : null; //column sort key caption
      String format = nClickedCell.column!=null? nClickedCell.column.dataType : null;//column sort key caption

      if(caption == null || caption.length() <= 0) {
        return;
      }

      String isIT = lookupCaption(caption, captionJA);
      int sortDir;
      // "STRING" columns sort ascending, any other known type sorts descending, and an unknown
      // caption gets 0.
      if(isIT != null){
        if(isIT.equals("STRING")){
          sortDir = 1;
        }else{
          sortDir = -1;
        }
      }else{
        sortDir = 0;
      }

      SortKey key = new SortKey(caption, format, sortDir);
      key.displayName = nClickedCell.column.aggregateFunction;


      boolean waffleSortMode = this.groupingEnabled
              && (frozenRows || !isFirstSortKey(key));

      if( //can waffle sort
              waffleSortMode
              ){
        appendIdx |= 1;
      }

      // A newly created list always takes the key at index 0.
      if(this.sortColumns==null){
        this.sortColumns = new ArrayList();
        appendIdx = 0;//first sort column
      }
      if(this.sortColumns.size() == 0) appendIdx = 0;

      this.sortColumns.add(appendIdx, key);

      // Only the first three sort keys are kept.
      if(sortColumns != null && sortColumns.size() > 3) {
        ArrayList keysToUse = new ArrayList();
        for(int i = 0; i < 3; i++){
          keysToUse.add(sortColumns.get(i));
        }
        sortColumns = keysToUse;
      }

    }

    updateColumnSort();
    // Cleared first, so a null result from buildSortSpecs leaves no stale spec behind.
    this.dataModel.annotations = null;
    ArrayList sortSpecs = buildSortSpecs();
    if(sortSpecs != null) this.dataModel.annotations = sortSpecs;

    //reload paged data
    if(frozenRows){
      if(frozenRows){
        // send/get
        String json = ChartStrings.offsetLimitJson(0, this.clampRowLimit(dataModel.getRowCount()), buildSortSpecs());
        this.canvas.loadPagedData(json);
        label4 = json;
        collapsed2 = true;
      }
    }else{
      this.needsRedraw = true;
      this.busy = false;
      this.dataModel.needsRefresh = false;
      this.cellValue = null;
      this.dirty = false;
      this.hasFilter = true;
    }

    this.host.host.logMetric("chart_sort", "{}"); // log the header sort action
    this.host.notifyStateChanged();
  }

	public static final int DEFAULT_VALUE = NO_VALUE;

	public boolean warnPartialData;

	public boolean blankNonNumeric;

	public boolean insertTotalRow;

	public StrokeStyle badgePaint;

	public String optionText;

	public Color2 baseStyle;

	public double bottomMargin;


	/** builds a grouped selection based on the data  */
	public final void buildRows() 
	{
		// Runs once: dirty is set at the end on every path, including when grouping is switched
		// off, so later calls return at once.
		if ( dirty ) return;
		if ( groupingEnabled && data!=null && data.rows!=null && data.rows.size()>0 && filterState!=null && filterState.columns!=null && filterState.columns.size()>0 )
		{
			if ( autoCollapse && addGroupHeaders ) this.addGroupHeaders = false; 		// prevent the two settings from overlapping
			ReportLevel dataTotals = cellState!=null && cellState.columnCount()>0? (ReportLevel)cellState.columns.get(0) : null;
			int realInc = this.findFirstUnfrozenIndex();
			int total = 0;
			
			// The rounded grand total at the first unfrozen column, so 12.6 becomes 13; it stays 0
			// without a grand total row or cell.
			if ( dataTotals!=null && dataTotals.getCell(realInc)!=null ) 
				total = (int)Math.round(dataTotals.getCell(realInc).getNumericValue());
			int headerSize = data.rows.size();

			List dataRows = data.columns;		// these are the actual data rows
			ArrayList<ReportLevel> output = new ArrayList<>();
			ArrayList<String> names = new ArrayList<>();
			HashMap<String,List<ReportLevel>> map = new HashMap<>();
			int rowCount;
				
			// frozen rows at the top stay in place
			for (rowCount=0 ; rowCount<dataRows.size(); rowCount++)
			{
				// A null row in the frozen block is copied through; the loop stops at the first
				// non-null unfrozen row and rowCount carries on from there.
				ReportLevel next = (ReportLevel)dataRows.get(rowCount);
				if ( next!=null && next.frozen==false ) break;
				output.add(next);
			}
			
			// the subtotal rows give the group names and their order
			List groupRows = filterState.columns;
			// Subtotal rows fix the group order; a repeated name keeps its first position, and a
			// missing first cell gives a null key, which HashMap accepts. Groups named here but
			// with no data rows stay empty.
			for ( int i=0; i<groupRows.size(); i++ )
			{
				this.cancelLoad();
				ReportCell nextText = ((ReportLevel)groupRows.get(i)).getCell(0);
				String nextKey = null;
				if ( nextText!=null ) nextKey = nextText.getDisplayText();
				
				if ( map.get(nextKey)==null )
				{
					map.put(nextKey, new ArrayList<>());
					names.add(nextKey);
				}
			}
			
			// now, tally up the different possible rows of a grouping
			for ( ; rowCount<dataRows.size(); rowCount++ )
			{	
				this.cancelLoad();
				// Every row after the frozen block must be non-null, since cellAt is called on it.
				// Keys absent from the subtotals are appended in first-seen order.
				ReportLevel next = (ReportLevel)dataRows.get(rowCount);
				ReportCell nextText = next.getCell(0);
				String nextKey = nextText!=null? nextText.getDisplayText() : null;
				List<ReportLevel> partial = map.get(nextKey);
				
				if ( partial==null )
				{
					partial = new ArrayList<>();
					map.put(nextKey, partial);
					names.add(nextKey);
				}
				partial.add(next);
			}
				
			// finally, traverse each group, and add a group-header row before the group
			int innerInc = 0;
			int added = 0;
				
			for ( String nextKey : names ) 
			{
				this.cancelLoad();
				ArrayList<ReportLevel> sublist = new ArrayList<>();
				List<ReportLevel> partial = map.get(nextKey);
				if ( partial==null ) continue;

				String nextKeyStr;
				String groupLabel;
				if ( partial.size()>0 )
				{
					ReportLevel firstRow = partial.get(0);
					if ( firstRow!=null )
					{
						ReportCell nextText = firstRow.getCell(0);
						if ( nextText!=null ) groupLabel = nextText.getBaseText();
						else groupLabel = null;
						
						if ( nextText!=null && nextText.column.numeric && nextText.column.dateFormat == null )
						{
							// format the numeric group name as if its column were frozen
							ReportLevel header = nextText.column;
							// The column is marked frozen only while ensureText rebuilds the text;
							// the frozen flag and the cell's own text are then restored, so only
							// the group label gets that format and later rows of the column are
							// unaffected.
							String backup = nextText.text;
							nextKeyStr = groupLabel;
							boolean backupFrozen = header.frozen;
							
							nextText.text = null;
							header.frozen = true;
							nextText.ensureText();
							if ( nextText.prefix!=null && nextText.prefix.length()>0 ) nextText.label = TextMathUtils.concatThree(nextText.prefix, " ", nextText.text);
							else nextText.label = nextText.text; 
							nextText.column.frozen = backupFrozen;
							nextText.text = backup;
							groupLabel = nextText.label;
						}
						else nextKeyStr = groupLabel;
					}
					else 
					{
						nextKeyStr = null;
						groupLabel = null;
					}
				}
				else
				{
					nextKeyStr = nextKey;
					groupLabel = null;
				}

				int groupIndex;
				if ( addGroupHeaders ) 
				{
					// Empty groups get no header row.
					if ( partial.size()<=0 ) continue;

					ReportLevel groupRow = new ReportLevel(true);
					// The header takes innerInc and its group's rows start one later.
					groupIndex = innerInc + 1;
					groupRow.index = innerInc;
					groupRow.key = nextKey;
					groupRow.title = nextKey;
					if (groupRow.fieldName == null ) groupRow.fieldName = nextKey;
					
					newCell(groupRow, nextKeyStr).overrideText = nextKey;
					for (int i=1; i<headerSize; i++) newCell(groupRow, "");
					groupRow.alignment=0;
					groupRow.color = axisColorB;
					groupRow.depth=attrSubtotalHeaderRows;
					groupRow.groupHeader = true;
					groupRow.setWrap(allowWrap);
					output.add(groupRow);
				}
				else groupIndex = innerInc;
				
				// With autoCollapse one index is reserved ahead of the group's rows for the total
				// row that addTotalColumn places at groupIndex; otherwise the total follows the
				// rows and takes innerInc after them. From innerInc 0 with three rows,
				// autoCollapse gives rows 1 to 3, otherwise rows 0 to 2 and the total 3.
				innerInc = autoCollapse ? groupIndex + 1 : groupIndex;
				
				Iterator<ReportLevel> rowIter = partial.iterator();
				ReportLevel row = null;
				while ( rowIter.hasNext() )
				{
					row = rowIter.next();
					row.index = innerInc;
					sublist.add(row);
					innerInc++;
				}
				
				// The map lists are emptied once copied; sublist and output now hold the rows.
				partial.clear();
				
				// addGroupHeaders is already false whenever autoCollapse is set, so this branch
				// puts the total row above the group's rows and the other branch puts it below.
				if (autoCollapse && !addGroupHeaders)
				{
					if ( sublist.size()!=0 )
					{
						// A one-row group gets no total row under collapseSingle, and its row is
						// put at level 0.
						if ( collapseSingle && sublist.size()<=1 )
						{
							if ( sublist.size()==1 ) sublist.get(0).depth = 0; 	// start with the level on the same line as the group name
						}
						else this.addTotalColumn(output, groupLabel, nextKey, added++, groupIndex, total, dataTotals, row);
					}
					output.addAll(sublist);
				}
				else
				{
					output.addAll(sublist);
					if ( sublist.size()!=0 )
					{
						if ( collapseSingle && sublist.size()<=1 )
						{
							if ( sublist.size()==1 ) sublist.get(0).depth = 0; 	// start with the level on the same line as the group name
						}
						else this.addTotalColumn(output, groupLabel, nextKey, added++, innerInc++, total, dataTotals, row);
					}
				}
			}
			
			Axis newr = new Axis(output, data.rows, this);
			Axis old = data;
			newr.frozenCount = old.frozenCount;
			newr.leafCount = old.leafCount;
			// Rows and headers are detached before clear() so the old list holds no reference to
			// the headers list the new one shares.
			old.columns = null;
			old.rows = null;
			old.stop();
			data = newr;

			// point every column at the cells of the regrouped rows
			if ( newr.columns!=null && newr.columns.size()>0 && newr.rows!=null && newr.rows.size()>0 )
			{
				for ( ReportLevel header : (List<ReportLevel>)newr.rows )
				{
					if ( header==null ) continue;
					HashMap<Integer,ReportCell> newMap = new HashMap<>();
					int index = header.index;
					// Keys are row positions in the new order; null rows and rows without this
					// cell still count a position but are left out, so the map can have gaps.
					Integer nextk = 0;
					
					for ( ReportLevel nextRowj : (List<ReportLevel>)newr.columns )
					{
						if ( nextRowj!=null )
						{
							ReportCell nextMapEntry = nextRowj.getCell(index);
							if ( nextMapEntry!=null ) 
							{
								nextMapEntry.column = header;
								newMap.put(nextk, nextMapEntry);
							}
						}
						nextk = nextk.intValue() + 1;
					}
					if ( header.cells!=null ) header.cells.clear();
					header.cells = newMap;
				}
			}
		}
		else this.groupingEnabled = false;
		dirty = true;
	}

	
	public final String serializeFilters()
	{
		// Empty string when there are no filters, otherwise each filter list as JSON in a
		// bracketed, comma-separated array.
		StringBuilder s = new StringBuilder();
		
		if ( this.filters!=null && this.filters.size()>0 )
		{
				s.append("[");
				Iterator iter = this.filters.iterator();
				while ( iter.hasNext() )
				{
					s.append(ChartStrings.filterListJson((List)iter.next()));
					s.append(",");
				}
				ChartStrings.removeTrailingComma(s);
				s.append("]");
		}
		return s.toString();
	}


	/** load this to set the sort appropriate to our unique, un-duplicated sort column set  */
	public final void loadSortOrder()
	{
		// sortColumns is rebuilt only when annotations exist; otherwise it is left as it is and
		// column_sort is not read.
		if ( this.dataModel!=null && this.dataModel.annotations!=null && this.dataModel.annotations.size()>0 )
		{
			sortColumns = new ArrayList<>();
			for ( ColumnConfig csc: (List<ColumnConfig>)this.dataModel.annotations )
			{
				this.cancelLoad();
				// Anything but DESCENDING, null included, sorts ascending as 1.
				int order = csc.sortOrder == SortOrder.DESCENDING? -1 : 1;
				String column = csc.columnName, label = csc.label;
				
				if ( column==null && csc.pattern!=null )  	// the column is looked up by pattern instead of name
				{
					Aggregation aggregation = csc.aggregation;
					String type = aggregation!=null? aggregation.toString() : null;
					// Lookup by pattern and aggregation first, then pattern alone; an annotation
					// that still resolves to no column is dropped.
					DataColumn formula = this.dataModel.findColumnByKeyAndValue(csc.pattern, type);
					if ( formula==null ) formula = this.dataModel.findColumnByKey(csc.pattern);
					
					if ( formula!=null ) column = formula.name;
				}
				
				if ( column!=null ) 
				{
					SortKey key = new SortKey(column, label, order);
					Aggregation aggregation = csc.aggregation;
					if ( aggregation!=null ) key.displayName = aggregation.toString();
					sortColumns.add(key);
				}
			}
			
			String col = this.getOption("column_sort");
			
			if (col!=null)
			{	
				ArrayList<SortKey> extra = ChartJsonParser.parseSortOrders(this.canvas,col);
				
				if ( extra!=null && extra.size()>0 )
				{
					nextExtra:
					for (SortKey nextkey : extra)
					{
						// An option entry for a column already present only overrides its
						// direction, keeping its label and position; other entries are appended.
						if ( this.sortColumns!=null && this.sortColumns.size()!=0 )
						{
							for ( SortKey keyb : (ArrayList<SortKey>) this.sortColumns )
							{
								if ( keyb.columnName!=null && keyb.columnName.equals(nextkey.columnName))
								{
									keyb.sortDirection = nextkey.sortDirection;
									continue nextExtra;
								}
							}
						}
						this.sortColumns.add(nextkey);
					}
				}
			}
			
			this.updateColumnSort();
		}
		// Removed whenever rows are frozen, even when the option was not read.
		if (this.frozenRows) this.removeOption("column_sort");
	}


	@Override
	public final boolean isSheet() { return true; }


	public final void buildTotalRow() 
	{
		// cellValue doubles as the built flag: the row is made once, only while collapsed and when
		// a grand total row exists.
		if ( this.collapsed == false || data==null || cellState == null || cellState.columnCount()<=0 || this.cellValue!=null ) return;
		this.cancelLoad();
		
		ReportLevel rowTotal = cellState!=null && cellState.columnCount()>0? (ReportLevel)cellState.columns.get(0) : null;
		int realInc = this.findFirstUnfrozenIndex();
		int total = rowTotal!=null && rowTotal.getCell(realInc)!=null? (int)Math.round(rowTotal.getCell(realInc).getNumericValue()) : 0;
		this.cellValue = new ReportLevel(true);
		this.cellValue.isTotal = true;
		ReportLevel visibleHeader = findFirstVisibleHeader();
		this.cellValue.table = this; 
		this.cellValue.setColors(baseStyle, altRowKey);
		this.cellValue.styleIndex = attrTotalRow;
		int dataSize = data.columnCount();
		int index = 0;
		boolean first = true;
		
		for (ReportLevel row: (List<ReportLevel>)data.rows)
		{
			// Hidden and total columns get a blank cell that still carries the grand total's data
			// cell, and they end the first-column state, so the label appears only when the first
			// header is visible.
			if ( row.hidden || row.isTotal ) 
			{
				ReportCell cellSample = new ReportCell("");
				ReportCell rowCell = rowTotal.getCell(index);
				if (rowCell!=null) cellSample.dataCell = rowCell.dataCell;
				cellSample.column=row;
				cellSample.applyState(this.baseStyle,this.altRowKey, this);
				this.cellValue.addCell(cellSample, true);
				row.putCell(cellSample, false, dataSize);
				++index;
				first = false;
				continue;
			}
			
			/** add the total to the bottom of the set, which has to be computed on the fly  */
			ReportCell rowCell = rowTotal!=null? rowTotal.getCell(index) : null;
			ReportCell cell = new ReportCell(rowCell);
			String sub = row.totalLabel;
			sub = row.hideTotalLabel? null : sub;
			cell.prefix = sub;
			
			if ( first ) 
			{
				cell.setText(this.grandTotalLabel);
				if ( row.hideTotalLabel ) cell.setText("");
				cell.prefix = null;
			}
			
			// dataType must be non-null. A column whose type names none of LONG, DOUBLE or DECIMAL
			// is blanked with NaN, or shows a count: the data cell's text when its computed value
			// is a number, otherwise the rounded total.
			if ( !row.dataType.contains("LONG") && !row.dataType.contains("DOUBLE") && !row.dataType.contains("DECIMAL") && first==false )
			{ 
				if ( blankNonNumeric ) 
				{ 
					cell.setText("");
					cell.numericValue = Double.NaN;
					cell.dataCell = null;
				}
				else
				{
					String unit = localize("COUNT");
					unit = row.totalLabel!=null && row.totalLabel.length()>0? row.totalLabel : unit;
					unit = row.hideTotalLabel? null : unit;	
					
					if ( rowCell!=null && rowCell.dataCell!=null && !Double.isNaN(rowCell.dataCell.getComputedValue()) ) 
						 cell.setText(rowCell.dataCell.text);
					else cell.setText(""+total);
					cell.prefix = unit;
				}
			}
			
			cell.column = row;
			ReportCell headerCell = visibleHeader!=null? visibleHeader.getCell(index) : null;
			index++;
			if ( headerCell!=null) cell.flag = headerCell.flag;
			cell.styleIndex = attrTotalRow;
			if ( this.cellStyleOverride!=null ) cell.setKind(cellStyleOverride);
			cell.applyState(this.baseStyle,this.altRowKey, this);
			
			// LONG columns may hold text, so only a parseable value is read as a long
			boolean parsedLong = false;
			if ( "LONG".equals(cell.column.dataType) )
			{
				String next = cell.getBaseText();
				try
				{
					// A value starting with a letter is not parsed; null, empty, "-" or "1.5" fail
					// parseLong and fall back to the numeric value below.
					boolean startsWithLetter = false;
					if ( next!=null && next.length()>0 )
					{
						char c = next.charAt(0);
						if ( (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ) startsWithLetter = true;
					}
					if ( !startsWithLetter )
					{
						Long.parseLong(next);
						parsedLong = true;
					}
				}
				catch (Exception e) { }
			}
			boolean negative;
			// "-42" counts as negative; a NaN value never does.
			if ( parsedLong ) negative = ParamChecks.parseLongOrZero(cell.getBaseText()) < 0L;
			else negative = !Double.isNaN(cell.getNumericValue()) && cell.getNumericValue()<0.0;
			// A negative total is marked with accentColor; its value is not changed.
			if ( negative && clampNegatives ) cell.setKind(accentColor);
			
			row.putCell(cell, false, dataSize); // add the cell to the original row
			this.cellValue.addCell(cell,true);
			// The first-column state ends only once the total row holds a cell.
			if (this.cellValue.cells.size()>0) first = false;
		}
		
		// Every cell of the total row gets rowStyle 10.
		if ( cellValue.cells!=null && cellValue.cells.size()>0 ) 
		{
			Iterator iter = cellValue.cells.values().iterator();
			while ( iter.hasNext() ) ((ReportCell)iter.next()).styleIndex = 10;
		}
		cellValue.setWrap(allowWrap);
		
		if (insertTotalRow)
		{
			/** we have to reset the rows and headers in the map, to refresh   */
			data.columns.add(data.frozenCount, cellValue);
			// Row indexes are renumbered after the insert; the column maps are rebuilt below to
			// match.
			Axis.assignIndices(data.columns);
			
			int insertIndex = data.frozenCount;
			// Before the insert the total cell sits under the key equal to the old row count,
			// which is size here. With 5 rows and insertIndex 2, keys 0 and 1 stay, the total
			// moves from key 5 to 2, and old keys 2 to 4 become 3 to 5.
			int size = data.columnCount()-1, nextk, nextj;
			HashMap<Integer,ReportCell> newMap;
			 
			for ( ReportLevel row: (List<ReportLevel>)data.rows )
			{
				if ( row==null) continue;
				Map oldMap = row.cells;
				newMap = new HashMap<>();
				nextk=0;
				
				for ( nextj=0; nextj<insertIndex; nextj++ )
				{
					ReportCell cell = (ReportCell)oldMap.get(nextj);
					if (cell!=null) newMap.put(nextk, cell);
					++nextk;
				}

				// the total cell, last in the map, moves to the insert position
				ReportCell row2 = (ReportCell)oldMap.get(size);
				if (row2!=null) newMap.put(nextk, row2);
				++nextk;
				
				for ( ; nextj<size; nextj++ )
				{
					ReportCell cell = (ReportCell)oldMap.get(nextj);
					if (cell!=null) newMap.put(nextk, cell);
					++nextk;
				}
				row.cells.clear();
				if (row.cells!=null) row.cells.clear();
				row.cells = newMap;
			}
			this.cellValue.resetMeasurements();
		}
		else 
		{
			// Appended after the last row, with index equal to the previous row count.
			this.cellValue.index = data.columnCount(); 				// hook it into the set
			data.columns.add(cellValue);
		}
	}


	/**
	 * Returns null if anything throws, and an empty object when parentPiece has no content.
	 * JsonObject2.put takes the value first, then the key.
	 */
	public final JsonObject2 buildCellMenu(DrawItem parentPiece, int x, int y, ReportCell reportCell)
	{
		try
		{
			JsonObject2 context = new JsonObject2();
			
			if ( parentPiece!=null && parentPiece.content!=null )
			{
				JsonObject2 item = new JsonObject2();
				item.put(x, "x");	item.put(y, "y");
				context.put(item, "menu");
				
				ReportLevel header = reportCell.column;
				item = new JsonObject2();
				item.put(header.index, "colIndex");
				item.put(header.fieldName, "name");
				item.put(header.title==null?header.fieldName:header.title,"label");
				if (header.aggregateFunction!=null) item.put(header.aggregateFunction, "aggregation");
				
				item.put(dataModel.source, "dataSourceId");
				item.put(header.dataType,"type");
				item.put((header.dateFormat != null)?Boolean.TRUE : Boolean.FALSE, "calendarColumn");
				
				if (dataModel.timeUnit!=null) item.put(dataModel.timeUnit, "dateGrain");
				if (header.filterType!=null) 
				{
					item.put(header.filterType, "filterType");
					if ( "FORMULA_ID".equals(header.filterType) ) item.put(header.formulaId, "FORMULA_ID");
				}
				context.put(item,"column");
				
				Object tRect = parentPiece.bounds;
				if ( tRect!=null && tRect instanceof BaseRenderer ) 
				{ 	
					BaseRenderer rect = (BaseRenderer)tRect;
					item = new JsonObject2();
					
					// Bounds are rounded by adding .5 and truncating, and sent as strings: 10.5
					// becomes "11".
					item.put(""+(int)(rect.left+.5),"x");	item.put(""+(int)(rect.top+.5),"y");
					item.put(""+(int)(rect.width+.5),"width");	item.put(""+(int)(rect.height+.5),"height");
					context.put(item,"cellrect");
				}
			}
			
			return context; 
		}
		catch (Exception e) {  
			return null;
		}
	}

	
	/**
	 * Removes the first filter list of the same size whose criteria equal filt's in order; a null
	 * or empty filt, or no match, returns false.
	 */
	public final boolean removeFilter(ArrayList filt) 
	{
		if ( this.filters==null || this.filters.size()==0 || filt==null || filt.size()==0 ) return false;
		Iterator iter = this.filters.iterator();
		List found;
		nextFilter:
		while ( true )
		{
			if ( !iter.hasNext() )
			{
				found = null;
				break;
			}
			found = (List)iter.next();
			if ( found==null || found.size() != filt.size() ) continue;		// at least the size has to match
			
			int index = 0;
			for ( Criterion crit : (List<Criterion>)found )
			{
				if ( !crit.equals(filt.get(index)) ) continue nextFilter;
				index++;
			}
			break;					// we found our match
		}
		if ( found != null )
		{
			this.filters.remove(found); 
			return true;
		}
		else return false;
	}

	
	@Override
	public void populate(ColumnInfo2 column, HashMap properties, ChartData model, ArrayList masterList)
	{
		super.populate(column, properties, model, masterList);
		optionsByColumn = column != null ? (LinkedHashMap) column.properties : null;

		cancelLoad();
		
		// Both lists are dropped first, so a key missing from properties leaves no stale subtotal
		// or grand total rows.
		if ( this.filterState!=null ) this.filterState.stop();
		filterState = null;
		if ( this.cellState!=null ) this.cellState.stop();
		cellState = null;
		
		String column2 = this.dataModel!=null? this.dataModel.dataKey : null;
		cancelLoad();								// kill and/or wait, if background thread is loading other data
		
		if ( properties!=null && column2!=null )
		{
			// Descriptors are stored under dataKey plus "subtotal" and "total".
			ChartData descriptor = (ChartData)properties.get(column2.concat("subtotal"));
			if ( descriptor!=null )
			{
				// An empty descriptor with the same dataKey only copies its column flags, keeping
				// the rows already loaded; leftFont.dataKey must be non-null.
				if (leftFont==null || leftFont.dataKey.equals(descriptor.dataKey)==false || descriptor.getRowCount()!=0) leftFont = descriptor;
				else leftFont.copyColumnFlags(descriptor);
				if ( leftFont!=null) 
				{
					filterState = new Axis(leftFont, this, false);
					// Warns when selectedIndex has reached the row count.
					if ( warnPartialData==true && leftFont!=null && (leftFont.selectedIndex==leftFont.getRowCount()) ) warnNotAllData();
				}
			}
			cancelLoad();

			descriptor = (ChartData)properties.get(column2.concat("total"));	//grand total
			if ( descriptor!=null )
			{ 
				if (rightFont==null || rightFont.dataKey.equals(descriptor.dataKey)==false || descriptor.getRowCount()!=0) rightFont = descriptor;
				else rightFont.copyColumnFlags(descriptor);
				if ( rightFont!=null) cellState = new Axis(rightFont, this, false);
			}
			cancelLoad();
		}
	}

	
	/**
	 * Non-STRING types are numeric unless they contain DATE; STRING or null types are numeric only
	 * when every cell has a data cell with a non-NaN computed value, and an empty map is not
	 * numeric. Numeric columns get cell flag 2 and level 2.
	 */
	public void updateNumericColumns() 
	{
		if ( data!=null && data.rows!=null && data.rows.size()>0 )
		{
			for ( ReportLevel next : (List<ReportLevel>)data.rows )
			{
				if ( next!=null )
				{
					boolean numeric = true;
					if ( next.dataType!=null && !next.dataType.equals("STRING") )
					{
						if ( next.dataType.contains("DATE") ) numeric = false;
					}
					else
					{
						// a text column counts as numeric when every cell holds a number
						if (next.cells!=null && next.cells.size()>0 )
						{
							int counter = next.cells.size();
							double sum = 0;
							for ( ReportCell next2c : (Collection<ReportCell>)next.cells.values() )
							{
								if (next2c.dataCell!=null && Double.isNaN(next2c.dataCell.getComputedValue())==false ) sum += 1.0;
							}
							if ( sum!=counter ) numeric = false;
						}
						else numeric = false;
					}
					next.numeric = numeric;
					if ( numeric ) 
					{
						Iterator iter3 = next.cells.values().iterator();
						while ( iter3.hasNext() )
						{
							((ReportCell)iter3.next()).flag = 2;
						}
						next.alignment=2;
					}
				}
			}
		}
	}


	public Fill thumbFill;

	public boolean hideAxisBorders;

	public boolean aggregateEnabled;

	public boolean legendAlignment;

	public int keepLegible;

	public boolean isCentered;

	public StrokeStyle labelStroke;

	public StrokeStyle titleStroke;

	public double anchorX;

	public double anchorY;

	public StrokeStyle groupStroke;

	public double zoomFactor;

	public StrokeStyle footerStroke;

	public int hoverIndex;

	public boolean filtersChanged;

	public boolean showHeader = true;

	public boolean showGrid = true;

	public double cornerSize = 4.0;



	/**
	 * Returns null when the cell has no column or the column has no fieldName.
	 */
	public SortKey findFilterForCell(ReportCell cell) {
		ReportLevel column = cell.column;
		String fieldName;
		if (column != null) {
			fieldName = column.fieldName;
		} else {
			fieldName = null;
		}
		String groupName = column != null ? column.dataType : null;
		String altName = column != null ? column.aggregateFunction : null;
		if (fieldName != null) {
			return findFilter(fieldName, groupName, altName);
		}
		return null;
	}


	/**
	 * This does nothing unless the cell has a column. The list is cleared in place, so holders of
	 * the same list see it empty.
	 */
	public void resetFilters(ReportCell cell) {
		if (cell.column != null) {
			List filters = this.filters;
			if (filters != null) {
				filters.clear();
			}
			host.setUpdating(false);
			filtersChanged = true;
		}
	}


	public final void recalculateSeries() {
	  if (aggregateEnabled) {

	    // isCentered becomes every level's useLog before any ranges are built, and the log branch
	    // below reads it.
	    boolean lg = isCentered;
	    if (data != null && data.rows != null && data.rows.size() > 0) {
	      for (ReportLevel level : (List<ReportLevel>) data.rows) {
	        if (level != null) {
	          level.useLog = lg;
	        }
	      }
	    }

	    String levelSpec = columnRangeSpec;
	    
	    if (data != null && data.rows != null && data.rows.size() > 0) {
	    
	      if (levelSpec != null && levelSpec.length() > 0) {
	        ArrayList selected = new ArrayList();
	        // The spec is a comma list of 1-based level numbers or "a-b" spans. "1-3,5" selects
	        // the levels at indexes 0, 1, 2 and 4. A span needs a start above 0 and its end is
	        // capped at 500. A single number must be 0..499, and 0 is later ignored.
	        String[] tokens = levelSpec.split(",");

	        for (int i = 0; i < tokens.length; i++) {
	          if (tokens[i].indexOf("-") > -1) {
	            String[] parts = tokens[i].split("-");
	            if (parts.length == 2) {
	              Integer n1 = ParamChecks.parseIntOr(parts[0], -1);
	              Integer n2 = ParamChecks.parseIntOr(parts[1], -1);
	              if (n1 > 0) {
	                if (n2 > 500)
	                  n2 = Integer.valueOf(500);
	                for (int j = n1.intValue(); j <= n2.intValue(); j++) {
	                  selected.add(Integer.valueOf(j));
	                }
	              }
	            }
	          } else {
	            Integer n1 = ParamChecks.parseIntOr(tokens[i], -1);
	            if (n1 >= 0 && n1 < 500) {
	              selected.add(n1);
	            }
	          }
	        }
	        for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
	          Integer point = (Integer) iterator.next();
	          // Only numbers 1..size map to a level. Levels not listed keep their earlier selected
	          // flag, and listed levels that are disabled are cleared.
	          if (point.intValue() >= 1 && point.intValue() < (data.rows.size() + 1)) {
	            ReportLevel level = (ReportLevel) data.rows.get(point.intValue() - 1);
	            if (level != null) {
	              if (level.colorScaleEnabled) {
	                level.selected = true;
	              } else
	                level.selected = false;
	            }
	          }
	        }

	      } else {
	        // With no spec, every enabled level is selected and disabled levels keep their flag.
	        for (Iterator iterator = data.rows.iterator(); iterator.hasNext();) {
	          ReportLevel level = (ReportLevel) iterator.next();
	          if (level != null) {
	            if (level.colorScaleEnabled) {
	              if (level.colorScaleEnabled)
	                level.selected = true;
	              else
	                level.selected = false;
	            }
	          }
	        }
	      }
	    }

	    if (data != null) {
	      if (autoSize) {
	        boolean oc = legendAlignment;
	        boolean c1x = hideAxisBorders;
	        int xp1 = keepLegible;
	        double midPoint = midpointValue;
	        boolean dashes = balancedDistribution;
	        ArrayList colors = colorList2;

	        if (data.rows != null && data.rows.size() > 0) {
	          // Without legendAlignment, one set of class ranges is computed over all data and
	          // shared by every enabled level. Otherwise each selected level gets ranges from its
	          // own visible values.
	          if (!oc) {
	            Range r = data.getSummaryData();
	            double mbr = ParamChecks.centerByMethod(r.items, xp1, midPoint);

	            Range below = ParamChecks.filterRange(r.items, true, mbr);
	            Range above = ParamChecks.filterRange(r.items, false, mbr);

	            // colorList2 must be non-null on this path, because its size is read directly.
	            ArrayList rangeList = ParamChecks.mergeClassRanges(dashes, colors, colors.size(), mbr, c1x, below, above);

	            for (ReportLevel level : (List<ReportLevel>) data.rows) {
	              if (level != null) {
	                if (level.colorScaleEnabled)
	                  level.applyColorScale(rangeList, colors);
	              }
	            }

	          } else {
	            // apply this filter to each level...
	            for (ReportLevel level : (List<ReportLevel>) data.rows) {
	              if (level != null) {
	                if (level.colorScaleEnabled && level.selected) {
	                  List immutable = new ArrayList();
	                  double maxV = -Double.MAX_VALUE;
	                  double minV = Double.MAX_VALUE;
	                  for (ReportCell fcell : (Collection<ReportCell>) level.cells.values()) {
	                    if (fcell.dataCell != null && fcell.row != null && fcell.column != null) {
	                      if (!fcell.row.hidden) {
	                        double value = fcell.getRawNumber();
	                        if (!Double.isNaN(value)) {
	                          if (value < minV)
	                            minV = value;
	                          if (value > maxV)
	                            maxV = value;
	                          immutable.add(Double.valueOf(value));
	                        }
	                      }
	                    }
	                  }

	                  double mbr = ParamChecks.centerByMethod(immutable, xp1, midPoint);

	                  Range below = ParamChecks.filterRange(immutable, true, mbr);
	                  Range above = ParamChecks.filterRange(immutable, false, mbr);

	                  // Each level receives its own copy of the colors, so applyRanges never
	                  // shares one list between levels.
	                  ArrayList gclist = new ArrayList();
	                  if (colors != null && colors.size() > 0) {
	                    for (Color2 c : (ArrayList<Color2>) colors) {
	                      gclist.add(c);
	                    }
	                  }
	                  ArrayList rangeList = ParamChecks.mergeClassRanges(dashes, gclist, gclist.size(), mbr, c1x, below, above);
	                  level.applyColorScale(rangeList, gclist);
	                }
	              }
	            }
	          }
	        }
	      } else {
	        boolean oc = legendAlignment;
	        boolean c1x = isCentered;

	        if (data.rows != null && data.rows.size() > 0) {
	          if (!oc) {
	            if (c1x) {
	              if (data.rows != null && data.rows.size() > 0) {
	                // NaN seeds let the first level set min and max. A max of 0 or below is reset
	                // to NaN so a later level can replace it, and if the last level's max is not
	                // positive the range max is NaN.
	                Double min = Double.NaN;
	                Double max = Double.NaN;
	                for (ReportLevel rl : (List<ReportLevel>) data.rows) {
	                  if (rl != null) {
	                    double dmin = rl.getMinPositiveValue();
	                    double dmax = rl.getMaxValue();
	                    if (Double.isNaN(min) || (!Double.isNaN(dmin) && dmin < min)) {
	                      min = dmin;
	                    }
	                    if (Double.isNaN(max) || (!Double.isNaN(dmax) && dmax > max)) {
	                      max = dmax;
	                    }
	                    if (max <= 0)
	                      max = Double.NaN;
	                  }
	                }
	                data.setBounds(min, max);
	              }
	            } else { // compute range on data increments

	              if (data.rows != null && data.rows.size() > 0) {
	                Range r = data.getSummaryData();
	                data.setBounds(r.min, r.max);
	              }
	            }
	          }

	          for (ReportLevel level : (List<ReportLevel>) data.rows) {
	            if (level != null) {
	              if (level.colorScaleEnabled && level.selected) {

	                // Bands come from the owning sheet's colors; initBuckets runs only when the
	                // owner has none.
	                level.colorScale = level.table.colorList2;
	                if (level.colorScale == null)
	                  level.setDefaultColorScale();

	                if (level.useLog) {
	                  // it's a logarithmic distribution - compute values

	                  if (Double.isNaN(level.rangeMin))
	                    level.rangeMin = level.getMinPositiveValue();

	                  if (Double.isNaN(level.rangeMax))
	                    level.rangeMax = level.getMaxValue();

	                  // MAX_VALUE and -MAX_VALUE are the values left when no cell was counted, so
	                  // no ranges are built for such a level.
	                  if (level.rangeMin == Double.MAX_VALUE || level.rangeMax == -Double.MAX_VALUE || Double.isNaN(level.rangeMin) || Double.isNaN(level.rangeMax)) {
	                    // nothing to do here for log gradient
	                  } else {

	                    // Log spacing needs a positive minValue. Example: min 1, max 1000, 3 bands
	                    // gives edges 1, 10, 100, 1000. The first and last bands use the exact min
	                    // and max, so exp/log rounding cannot shift the outer edges.
	                    double lowV = Math.log(level.rangeMin);
	                    double highV = Math.log(level.rangeMax);

	                    double inc = (highV - lowV) / level.colorScale.size();

	                    level.colorStops = new ArrayList();

	                    // When min equals max, one range is produced whatever the band count.
	                    if (level.rangeMin == level.rangeMax) { // just one

	                      Range e = new Range(level.rangeMin, level.rangeMax);
	                      level.colorStops.add(e);

	                    } else {
	                      for (int i = 0; i < level.colorScale.size(); i++) {
	                        double fprev = Math.exp(lowV);
	                        lowV += inc;
	                        double fnow = Math.exp(lowV);
	                        Range e;
	                        if (i == 0) {
	                          e = new Range(level.rangeMin, fnow);
	                        } else if (i == level.colorScale.size() - 1) {
	                          e = new Range(fprev, level.rangeMax);
	                        } else {
	                          e = new Range(fprev, fnow);
	                        }
	                        level.colorStops.add(e);
	                      }
	                    }
	                  }
	                } else {

	                  // linear distribution; convert to linear division..
	                  if (Double.isNaN(level.rangeMin)) {
	                    // Hidden rows and spacer rows or columns are skipped. If none qualify,
	                    // minimum stays MAX_VALUE and the check below leaves the ranges alone.
	                    double minimum = Double.MAX_VALUE;
	                    for (ReportCell fcell : (Collection<ReportCell>) level.cells.values()) {
	                      if (fcell.dataCell != null && fcell.row != null && !fcell.row.hidden && fcell.column != null && !fcell.column.isSpacer && !fcell.row.isSpacer) {
	                        if (fcell.dataCell.getComputedValue() < minimum) {
	                          minimum = fcell.dataCell.getComputedValue();
	                        }
	                      }
	                    }
	                    level.rangeMin = minimum;
	                  }

	                  if (Double.isNaN(level.rangeMax))
	                    level.rangeMax = level.getMaxValue();

	                  if (level.rangeMin == Double.MAX_VALUE || level.rangeMax == -Double.MAX_VALUE) {
	                    // nothing to do here
	                  } else {
	                    level.colorStops = new ArrayList();

	                    // The span is taken before rounding, so the band width comes from the raw
	                    // values. Example: min 2.4, max 101.7, 4 bands gives span 99.3; max is
	                    // over 100, so the bounds become 2 and 102 and the width 24.825 rounds to
	                    // 25, giving [2,27], [27,52], [52,77], [77,102].
	                    double range = level.rangeMax - level.rangeMin;
	                    boolean isMoney = false;

	                    if (level.rangeMin == level.rangeMax) {
	                      Range gap = new Range(level.rangeMin, level.rangeMax);
	                      level.colorStops.add(gap);
	                    } else {
	                      // Bounds are snapped to whole numbers only when the span exceeds 30 or
	                      // the max exceeds 100.
	                      if (range > 30 || level.rangeMax > 100) {
	                        level.rangeMin = Math.floor(level.rangeMin);
	                        level.rangeMax = Math.ceil(level.rangeMax);
	                        isMoney = true;
	                      }

	                      double gaps = (range / level.colorScale.size());

	                      if (isMoney) {
	                        gaps = Math.round(gaps);
	                      }
	                      double cval = level.rangeMin;
	                      for (int i = 0; i < level.colorScale.size(); i++) {
	                        Range gap;
	                        // The last band always ends at maxValue, so rounding the band width
	                        // never leaves the top value outside every band.
	                        if (i == level.colorScale.size() - 1) { // maxValue
	                          gap = new Range(cval, level.rangeMax);
	                        } else {
	                          gap = new Range(cval, cval + gaps);
	                        }
	                        cval += gaps;
	                        level.colorStops.add(gap);
	                      }
	                    }
	                  }
	                }

	                // Cells resolve their range only after the level's ranges are rebuilt, and
	                // cells in hidden rows are skipped.
	                if (level.colorStops != null) {
	                  for (ReportCell fcell : (Collection<ReportCell>) level.cells.values()) {
	                    if (fcell != null && fcell.row != null && !fcell.row.hidden) {
	                      fcell.applyColorRanges();
	                    }
	                  }
	                }
	              }
	            }
	          } // for
	        }

	      }
	    }

	  }

	}


	/**
	 * A null dataType on an entry matches any operand. displayName must equal range, or both must be
	 * null. Only the last matching entry is removed.
	 */
	public final void removeDataItem(String columnName, String operand, String range) {

		if (sortColumns != null && sortColumns.size() > 0) {

			SortKey e = null;
			for (SortKey itm : (ArrayList<SortKey>) sortColumns) {

				if (itm.columnName.equals(columnName)) {

					if ((itm.dataType == null || itm.dataType.equals(operand)) && ((range != null && itm.displayName.equals(range)) || range == null && itm.displayName == null)) {

						e = itm;

					}
				}

			}
			if (e != null)
				sortColumns.remove(e);
		}

	}


	// removes sort items whose column can no longer be found
	public final void removeUnknownItems() {

		// The field is replaced by a new list, so a reference to the old list keeps the removed
		// entries.
		if (sortColumns != null && sortColumns.size() > 0) {
			ArrayList filtered = new ArrayList();
			for (SortKey e : (ArrayList<SortKey>) sortColumns) {

				String fname = e.columnName;
				DataColumn test = null;
				test = this.dataModel.findColumnByName(fname);
				if (test == null) // try again, loosened up
					test = this.dataModel.findColumnByLabel(fname);

				if (test != null) {
					filtered.add(e);
				}
			}

			sortColumns = filtered;

		}
	}


	/**
	 * When nothing matches, the list size is returned rather than -1.
	 */
	public final int indexOfItem(SortKey de) {

		int indx = 0;
		for (SortKey filt : (ArrayList<SortKey>) sortColumns) {
			if (de.columnName.equals(filt.columnName)) {
				return indx;
			}
			indx++;
		}

		return indx;
	}


	public final void applyShowTotals() {

		if (data != null) {

			boolean showTotals = allowWrap;

			if (data.rows != null && data.rows.size() > 0) {
				for (ReportLevel level : (List<ReportLevel>) data.rows) {
					if (level != null) {
						level.setWrap(showTotals);
					}
				}
			}

		}

	}


	/**
	 * Single-condition COLLAPSE-ALL groups go to the front of the new list. Any group whose
	 * resolved labels include a collapsed label is dropped, and this also drops the COLLAPSE-ALL
	 * groups themselves in the second pass (when their label is non-null), so each appears once.
	 */
	public final void collapseAllGroups() {

		if (filters != null && filters.size() > 0) {

			List filters = this.filters;

			ArrayList collapseAll = new ArrayList();
			if (filters != null && filters.size() > 0) {
				for (Iterator iterator = filters.iterator(); iterator.hasNext();) {
					List crits = (List) iterator.next();
					if (crits.size() == 1) {
						Condition2 crit = (Condition2) crits.get(0);
						if ("COLLAPSE-ALL".equals(crit.operator)) {
							ArrayList al = new ArrayList();
							al.add(crit);
							collapseAll.add(al);
						}
					}
				}
			}

			ArrayList newGroups = new ArrayList(collapseAll);

			for (Iterator iterator = this.filters.iterator(); iterator.hasNext();) {
				List tokens = (List) iterator.next();
				List filtered = resolveFields(tokens);

				if (filtered != null) {
					if (collapseAll.size() > 0) {

						// drop the group if any of its labels is collapsed as a whole
						search1: for (Iterator subIter = filtered.iterator(); subIter.hasNext();) {
							Condition2 crit = (Condition2) subIter.next();
							if (crit.label != null) {
								for (Iterator steal = collapseAll.iterator(); steal.hasNext();) {
									List ps = (List) steal.next();
									if (ps.size() > 0) {
										Condition2 e = (Condition2) ps.get(0);
										if (crit.label.equals(e.label)) {

											filtered = null;
											break search1;

										}
									}
								}

							}

						}

					}

					if (filtered != null && filtered.size() > 0) {

						newGroups.add(filtered);
					}
				}

			}

			// The row cache is cleared before the filter list is replaced.
			this.clearRowCache();

			this.filters = newGroups;

		}

	}


	/**
	 * Conditions with a non-empty scope pass unchanged. Others are kept only if their column is
	 * found, by exact and then loose lookup. The condition's label is overwritten in place with
	 * the column style when one is set. An empty result returns null, not an empty list.
	 */
	public ArrayList resolveFields(List filters) {

		ArrayList fTokens = new ArrayList();

		// prepare a final condition list with field names decoded

		for (Iterator i = filters.iterator(); i.hasNext();) {

			Condition2 crit = (Condition2) i.next();
			String fname = null;
			if (crit.scope != null && crit.scope.length() > 0) {
				fTokens.add(crit);
			} else {
				fname = crit.label;
				DataColumn test = null;
				test = this.dataModel.findColumnByFieldAndValue(fname, null);
				if (test == null) // try again, loosened up
				{

					test = this.dataModel.findColumnByKeyAndValue(fname, null);
				}

				if (test != null) {

					ColumnSettings settings = test.settings;
					String showAlias = null;
					if (settings != null && settings.style != null) {
						showAlias = settings.style;
					}

					if (showAlias != null) {
						crit.label = showAlias;
					}
					fTokens.add(crit);

				}
			}

		}

		if (fTokens.size() > 0) {
			return fTokens;
		} else {
			return null;
		}

	}


	public final void assignColors() {

		// do rows
		if (data != null && !autoFit) {

			Color2 c1 = currentColor;
			Color2 c2 = ROW_ALT_COLOR;

			if (data.columns != null && data.columns.size() > 0) {

				int n = 0;
				for (ReportLevel level : (List<ReportLevel>) data.columns) {
					if (level != null && !level.hidden && !level.isSummary && !level.isSpacer) {
						n++;
						// The count includes only visible, non-summary, non-spacer levels, so
						// stripes alternate over the shown rows. If ROW_ALT_COLOR is null, even
						// rows keep their previous fill.
						int m = n % 2;
						if (m == 1)
							level.setDefaultBackground(c1);
						if (c2 != null && m == 0)
							level.setDefaultBackground(c2);

					}

				}
			}

		}

	}


	public final void removeGroupsMatching(ArrayList incomingLevels) {
		// Matches are collected first and removed afterwards, because removing during the for-each
		// would throw ConcurrentModificationException.
		ArrayList deletions = new ArrayList();
		if (filters != null && filters.size() > 0) {
			for (List e : (ArrayList<List>) filters) {

				if (Criterion.sameValues(e, incomingLevels)) {
					deletions.add(e);
				}
			}
			if (deletions.size() > 0)
				filters.removeAll(deletions);
		}
	}


	public void applyGrouping() {

		ArrayList nothing = new ArrayList();
		nothing.add(Integer.valueOf(0));
		if (groupingEnabled && filters != null && filters.size() > 0) {
			// data must be non-null whenever grouping is enabled and filters exist.
			this.data.applyFilters(this.filters, nothing, null);
		}
	}


	public CellBorders createCellStyle(ReportLevel row, ReportLevel column) {
		StrokeStyle stroke = cellStroke;
		CellBorders style = new CellBorders(null, null, stroke, stroke);
		if (column.isTotal) {
			style.left = stroke;
		}
		return style;
	}


	public final void applyAggregationLabels() {

		if (data != null) {

			LinkedHashMap dropBagTotals = optionsByColumn;

			if (data.rows != null && data.rows.size() > 0) {
				for (ReportLevel level : (List<ReportLevel>) data.rows) {
					if (level != null) {
						Map columnOptions = null;
						// An options map for the field in optionsByColumn replaces the level's own
						// columnOptions completely; the two are not merged. Keys that are absent
						// leave the current label settings as they are.
						if (dropBagTotals != null) {
							columnOptions = (Map) dropBagTotals.get(level.fieldName);
						}

						if (columnOptions == null)
							columnOptions = level.formatOverrides;
						if (columnOptions != null) {

							if ((String) columnOptions.get("tableColumn_hideTotalAggregationLabel") != null)
								level.hideTotalLabel = ParamChecks.isTrueString((String) columnOptions.get("tableColumn_hideTotalAggregationLabel"));

							if ((String) columnOptions.get("tableColumn_totalAggregationLabel") != null)
								level.totalLabel = (String) columnOptions.get("tableColumn_totalAggregationLabel");

						}
					}
				}
			}
		}

	}


	@Override
	public final void scrollHorzByDelta(final double anchorY, final double tcPosY) {

		double yDelta = tcPosY - anchorY;
		if (yDelta == 0)
			return;

		// horz scroll bar width
		double baseWidth = bounds.width - data.visibleTotal - 6.0 - scrollY;

		// thumb length
		double range1 = viewport.width - data.visibleTotal;
		// Thumb length is proportional to the visible share: a 200 track over an 800 span gives a
		// 50 thumb.
		double barRatio = baseWidth * baseWidth / range1;

		// delta, applied to remaining area
		double controlHeight = getAvailableHeight();

		// The thumb's free travel maps onto getAvailableHeight. With a 150 travel and 600
		// available, a 10 px drag moves the offset by 40.
		double dyDelta = controlHeight / (baseWidth - barRatio) * yDelta;

		// The offset is measured from where the drag started, so the delta is the total drag so
		// far, not an increment.
		horzOffset = horzThumbStart + (int) dyDelta;

		clampHorzOffset();

	}


	@Override
	public final void scrollVertByDelta(final double anchorY, final double tcPosY) {

		double deltaY = tcPosY - anchorY;
		if (deltaY == 0)
			return;

		// available space for vertical scroll bar
		double availableHeight = bounds.height - data.frozenExtent - 6.0 - scrollX;

		// rendering space; affects the mapping of the slider control
		double drawScale = viewport.height - data.frozenExtent;

		// vertical slider
		double barLength = availableHeight * availableHeight / drawScale;

		double topLevelDelta = 0.0;
		if (data.columns != null && data.columns.size() > 0) {
			ReportLevel first = (ReportLevel) data.columns.get(0);
			topLevelDelta = first.getHeight(); // pixels;
		}

		// The maximum scroll distance adds the first top level's pixel size and the scrollX band
		// to the content height, minus the bounds height, truncated to int.
		double thumbDelta = (int) (viewport.height + topLevelDelta + scrollX - bounds.height);

		double clippedAdvance = availableHeight - barLength;
		// Example: available 300 and drawScale 900 give a 100 thumb and 200 of travel. With
		// thumbDelta 600, a 20 px drag scrolls 60.
		double dyDelta = thumbDelta / clippedAdvance * deltaY;

		vertOffset = vertThumbStart + (int) dyDelta;

		clampVertOffset();

	}


	/**
	 * builds the horizontal scroll bar track and thumb
	 */
	@Override
	public final void buildHorzScrollBar(int barHeight, int sideOffset) {

		double controlHeight = 1.0 * (double) barHeight;
		// For a barHeight of 12, the radius is 3, span is 4 and the thumb is 12 - 6 + 1 = 7 high.
		double cornerRadius = controlHeight / 4;

		int span = (int) Math.round(controlHeight / 3);

		BaseRenderer measureRect = bounds;

		double contentWidth = measureRect.width - data.visibleTotal;

		// The bar sits under the content's bottom edge, but it is capped so it never falls below
		// the visible bounds.
		double barVisibleSpace = measureRect.top + viewport.height - vertOffset;
		if (barVisibleSpace > measureRect.bottom() - barHeight) {
			barVisibleSpace = measureRect.bottom() - barHeight;
		}

		BaseRenderer composite = new BaseRenderer(data.visibleTotal + 2 + bounds.left, barVisibleSpace, contentWidth, barHeight);
		DrawItem attr = new DrawItem(composite, axisMeta, null);
		attr.tag = "horzScroll";
		ClipItem metaData = AppHelpers.newWrapper(attr);

		this.horzTrack = attr;

		double sideSpace = sideOffset;
		double maxSpace = contentWidth - 3.0 - sideSpace;
		double viewableSpace = viewport.width - data.visibleTotal - sideSpace;
		// Thumb width is maxSpace squared over the scrollable width, with a floor of
		// SCROLL_THUMB_MIN.
		double targetWidth = maxSpace / viewableSpace * maxSpace;

		int minThumb = SCROLL_THUMB_MIN;
		if (targetWidth < minThumb) {
			targetWidth = minThumb;
		} // override if too small

		// The thumb position is horzOffset's fraction of getAvailableHeight, applied to the track
		// length left beside the thumb.
		double fromState = horzOffset / getAvailableHeight();
		double thumbFontSize = (maxSpace - targetWidth) * fromState;
		double thumbPositionX = data.visibleTotal + bounds.left + 3.0 + thumbFontSize;

		BaseRenderer hitRect = new BaseRenderer(thumbPositionX - 3.0, barVisibleSpace - 8.0, targetWidth + 6.0, barHeight + 16.0);
		BaseRenderer thumbRect = new BaseRenderer(thumbPositionX, barVisibleSpace + cornerRadius, targetWidth, barHeight - cornerRadius * 2 + 1.0);

		Path2 trackShape = new Path2(span, thumbRect);
		DrawItem thumbBar = new DrawItem(trackShape, thumbFill, null);
		trackShape.fromShape = true;
		metaData.addShape(thumbBar);

		// The clear hit rectangle is stored as the thumb item, so hit tests use the enlarged area
		// around the visible thumb.
		thumbBar = new DrawItem(hitRect, Fill.CLEAR_FILL, null);
		metaData.addShape(thumbBar);
		this.horzThumb = thumbBar;

		appendItem(metaData);
		return;

	}


	public String lookupCaption(String nam, String plainVisType) {
		DataColumn col = dataModel.findColumnByFieldAndValue(nam, plainVisType);
		if (col != null) {
			// The column's dataType is returned, or null when no column is found.
			return col.dataType;
		}
		return null;
	}

	public StrokeStyle hoverPaint;

	public StrokeStyle cellFont;

	public StrokeStyle axisStroke;

	public StrokeStyle axisStroke2;

	public double cellHeight = 3.0;


	public int columnCount2;

	public double barWidth2;

	public double barHeight2;

	public double labelHeight;

	public double legendGap;

	public boolean clampOnAxis;


	public final void updateScales() {
		int defaultPadding;
		double lineHeight;

		if (this.textAlignment == ALIGN_LEFT) {
			double padding = 5.0;
			double width = 4.0;
			double height = 3.0;
			if (baseSize <= 11.0) {
				width = 3.0;
				padding = 4.0;
				height = 2.0;
			}
			if (compact) {
				width = 2.0;
				height = 1.0;
			}
			cellWidth = width;
			cellHeight = height;
			barHeight = padding;
		} else {
			TextStyle2 labelStyle = this.createLabelStyle(0, false, null);
			lineHeight = labelStyle.computeLineHeight(canvas);
			defaultPadding = 0;
			if (this.textAlignment == 0 || this.textAlignment == ALIGN_CENTER) {
				defaultPadding = (int) (lineHeight * 0.4);
			} else if (this.textAlignment == ALIGN_RIGHT || this.textAlignment == ALIGN_JUSTIFY) {
				defaultPadding = (int) (lineHeight * 0.5);
			} else if (this.textAlignment == ALIGN_TOP) {
			    defaultPadding = (int)(lineHeight * 0.8);
			}
			this.barHeight = this.compact ? defaultPadding / 2 : (double) defaultPadding;

			this.cellWidth = scaledSize(lineHeight, this.textAlignment);
			this.cellHeight = innerSize(this.cellWidth);
		}

		this.labelFontSize = this.cellWidth;
		this.labelWidth = this.cellWidth;
		this.bottomInset = this.cellWidth;
		this.barWidth = this.cellWidth;
		this.legendGap = this.cellHeight;
		this.bottomMargin = this.cellHeight;
		this.labelHeight = this.cellHeight;
		this.barHeight2 = this.cellHeight;

		if (this.columnWidth != NO_VALUE) {
			String columnColorVal = this.colorSetting==null? host.fontFamily: this.colorSetting;
			TextStyle2 columnStyle = this.getOrCreateStyle(this.barWidthSetting, 0, columnColorVal);
			double columnLineHeight = columnStyle.computeLineHeight(canvas);
			this.barWidth = scaledSize(columnLineHeight, (int) this.columnWidth);
			this.barHeight2 = innerSize(this.barWidth);
		}

		if (this.bottomPadding != NO_VALUE) {
			String bottomColorVal = this.colorSetting2==null? host.fontFamily: this.colorSetting2;
			TextStyle2 bottomStyle = this.getOrCreateStyle(this.endX, 0, bottomColorVal);
			double bottomLineHeight = bottomStyle.computeLineHeight(canvas);

			this.bottomInset = scaledSize(bottomLineHeight, (int) this.bottomPadding);
			this.labelHeight = innerSize(this.bottomInset);
		}

		if (this.footerGap != NO_VALUE) {
			String footerText = this.labelText2==null? host.fontFamily: this.labelText2;
			TextStyle2 footerStyle = this.getOrCreateStyle(this.heightCell, 0, footerText);
			double footerFontSize = footerStyle.computeLineHeight(canvas);
			this.labelWidth = scaledSize(footerFontSize, (int) this.footerGap);
			this.bottomMargin = innerSize(this.labelWidth);
		}

		if (this.colGap != NO_VALUE) {
			String headerText = this.headerText==null? host.fontFamily: this.headerText;
			TextStyle2 headerStyle = this.getOrCreateStyle(this.heightHeader, 0, headerText);
			double headerFontSize = headerStyle.computeLineHeight(canvas);
			this.labelFontSize = scaledSize(headerFontSize, this.colGap);
			this.legendGap = innerSize(this.labelFontSize);
		}
	}


	@Override
	public final void clampVertOffset() {
		int sOff = this.scrollOffset();
		if (this.scrollTop > sOff) {
			this.scrollTop = sOff;
		}
		if (this.scrollTop < 0) {
			this.scrollTop = 0;
		}
	}


	public final void refreshRows() {
		if (data != null && data.columns != null && data.columns.size() > 0 && data.columns != null && data.columns.size() > 0) {
			Iterator levels = data.columns.iterator();
			while (levels.hasNext()) {
				ReportLevel level = (ReportLevel)levels.next();
				this.cancelLoad();
				if (level != null && level.isSubtotal) {
					level.color = altPaint;
					Iterator rCells = level.cells.values().iterator();
					while (rCells.hasNext()) {
						ReportCell reportCell = (ReportCell)rCells.next();
						int styleIndex = TextStyle2.mergeStyles(reportCell.styleIndex, attrSubtotalRows);
						reportCell.styleIndex = styleIndex;
						reportCell.applyState(altPaint, gridPaint, this);
						if(clampNegatives) {
							if (reportCell.dataCell != null && !Double.isNaN(reportCell.dataCell.getComputedValue()) && reportCell.dataCell.getComputedValue() < 0.0) {
								reportCell.setKind(accentColor);
							}
						}
					}
				}
			}
		}
	}


	public final void toggleSortDirection(SortKey entry) {
		String label = this.lookupCaption(entry.columnName, entry.displayName);
		if (label != null) {
			if (label.equals("STRING")) {
				if (entry.sortDirection == 1) {
					entry.sortDirection = -1;
				} else if (entry.sortDirection == -1){
					entry.sortDirection = 0;
				} else if (entry.sortDirection == 0){
					entry.sortDirection = 1;
				}
			} else {
				if (entry.sortDirection == -1) {
					entry.sortDirection = 1;
				} else if (entry.sortDirection == 1) {
					entry.sortDirection = 0;
				} else if (entry.sortDirection == 0) {
					entry.sortDirection = -1;
				}
			}
		}
	}


	public boolean shouldShowCell(ReportCell c) {
		if (this.allGroupNames) {
			return true;
		} else {
			ReportLevel row = c.row;
			if (!row.header && !row.isTotal) {
				ReportLevel column = c.column;
				if (column.index == 0 && this.groupingEnabled) {
					if (!cellMatches(previousRow(row.index), c, column.index)) {
						return true;
					} else {
						return row.totalLevel == column.index;
					}
				}

				return true;
			}

			return true;
		}
	}


	@Override
	public final void applyFilters(ChartData pivotDefinition) {
		Axis rLevels = this.data;
		List items;
		if (pivotDefinition != null) {
			if (rLevels != null && host.isInteractive()) {
				this.data.clearHidden();
				if (this.hasOptions() && this.getOption("table_filters") != null) {
					Object filterValue = this.options.get("table_filters");
					if (filterValue != null && !filterValue.equals("none")) {
						this.data.clearHidden();
						if (filterValue instanceof String) {
							try {
								JsonArray2 values = new JsonArray2((String)filterValue);
								if (values.length() > 0) {
									items = ChartJsonParser.parseItems(values, this.canvas);
									this.data.markHidden((ArrayList) items);
								}
							} catch(JSONException e) {
								e.printStackTrace();
							}

						}
					}
				}
			}
		}
	}


	public final double getDoubleRowHeight() {
		return this.barHeight * 2.0;
	}


	public final void applyDefaultRows() {
		if (data != null && data.columns != null && data.columns.size() > 0 && data.columns != null && data.columns.size() > 0) {
			Iterator levels = data.columns.iterator();
			while (levels.hasNext()) {
				ReportLevel level = (ReportLevel)levels.next();
				if (level != null && level.isTotal) {
					level.isTotal = true;
					level.color = altRowKey;
					Iterator rCells = level.cells.values().iterator();
					while (rCells.hasNext()) {
						ReportCell reportCell = (ReportCell)rCells.next();
						reportCell.styleIndex = attrTotalRow;
						reportCell.applyState(altRowKey, baseStyle, this);
						if(clampNegatives) {
							if (reportCell.dataCell != null && !Double.isNaN(reportCell.dataCell.getComputedValue()) && reportCell.dataCell.getComputedValue() < 0.0) {
								reportCell.setKind(accentColor);
							}
						}
					}
				}
			}
		}
	}


	public int computeCellPriority(ReportCell c) {
		ReportLevel rowLevel = c.row;
		ReportLevel colLevel = c.column;
		int rowIndex = rowLevel.index;
		int colIndex = colLevel.index;
		int priority = 0;
		if (rowLevel.header) {
			if (groupingEnabled && colIndex == 0 && !frozenRows) {
				priority = colLevel.collapsed ? 200 : 100;
			} else {
				priority = 0;
			}

			if (showLabels) {
				if (!"\u0001".equals(c.getBaseText())) {
					int typePriority = 0;
					if (sortColumns != null && sortColumns.size() > 0) {
						typePriority = sortColumns.size();
					}

					SortKey key = findFilterForCell(c);
					if(key != null) {
						int itemIndex = indexOfItem(key);
						if (key.sortDirection == 1) {
							priority += 20;
							return typePriority != 1 ? priority + itemIndex + 1 : priority;
						}

						if (key.sortDirection == -1) {
							priority += 30;
							return typePriority != 1 ? priority + itemIndex + 1 : priority;
						}
					}
				}
				if (c == selectedCell) {
					priority += 10;
				}

				return priority;
			}

			return priority;
		} else {
			if (groupingEnabled) {
				if (rowLevel.isTotal) {
					return 0;
				}

				if (colIndex == 0) {
					if (rowLevel.isTotal) {
						return 0;
					}

					if (bold) {
						if (rowLevel.totalLevel >= 0) {
							return isNextRowCollapsed(rowIndex) ? 1 : 2;
						}

						return 0;
					}

					if (!cellMatches(previousRow(rowIndex), c, colIndex) && isNextRowCollapsed(rowIndex)) {
						return 1;
					}

					if (rowLevel.totalLevel >= 0) {
						return isPreviousRowCollapsed(rowIndex) ? 1 : 0;
					}

					return !cellMatches(previousRow(rowIndex), c, colIndex) ? (rowLevel.subtotalLevel != colIndex ? 2 : 0) : 0;
				}
			}

			return 0;
		}
	}


	public void updateCounts() {
		this.columnCount = data.columnCount();
		this.columnCount2 = data.visibleRowCount();
	}


	public final int scrollOffset() {
		return this.bounds != null && this.viewport != null ? (int)(this.viewport.height + this.scrollX - this.bounds.height) : 0;
	}


	public void toggleCell(ReportCell c) {
		if (c.column != null) {
			boolean state = c.column.collapsed;
			c.column.collapsed = !state;
		}
	}


	public final double getAvailableHeight() {
		return this.bounds != null && this.viewport != null ? (double)this.bounds.width - this.viewport.width - (double)this.scrollY : 0.0;
	}


	public int getDefaultPageSize() {
		return 200;
	}


	// Polls the canvas for an abort request; the result is not used.
	public final void cancelLoad() {
	    if(this.canvas != null) {
			this.canvas.isAborted();
		}
	}


	// Requests another page of rows when the rows around the current scroll position are not loaded yet.
	public final void loadNextPage() {
		if(this.frozenRows && this.hasChanged && !this.collapsed2 && this.activeIndex == -1) {
			int rowIndex = this.data.findOffsetIndex(this.scrollTop);
			int limit = this.clampRowLimit(this.dataModel.selectedIndex);
			ChartData model = this.dataModel;
			if(model.pageSize == 0 && model.getRowCount() > limit) {
				limit = this.dataModel.getRowCount();
			}

			if(!this.data.hasCellAt(rowIndex + 1)) {
				int offset = this.data.lastRowIndex + 10 - limit;
				String json = ChartStrings.offsetLimitJson(offset < 0 ? 0 : offset, limit, this.buildSortSpecs());
				if(json != null && !json.equals(this.label4)) {
					this.label4 = json;
					this.canvas.loadPagedData(json);
					this.collapsed2 = true;
					this.lastPageRow = rowIndex;
				}
			} else {
				ChartData current = this.dataModel;
				int requested;
				if(current == null || (requested = current.selectedIndex) == -1 || requested == current.getRowCount()) {
					Axis rowList = this.data;
					int next = rowList.lastRowIndex + 1;
					if(rowList.columns.size() > next && this.data.columns.size() > next) {
						for (; next < this.data.columns.size(); ++next) {
							ReportLevel level = (ReportLevel) this.data.columns.get(next);
							if(level != null && !level.hidden) {
								break;
							}
						}
					}

					if(!this.data.hasCellAt(next)) {
						List levels = this.data.columns;
						int offset = 0;
						for(int k = 0; k <= rowIndex; ++k) {
							ReportLevel level = (ReportLevel) levels.get(k);
							if(level == null || !level.isSubtotal && !level.isTotal) {
								++offset;
							}
						}

						offset -= 10;
						if(offset < 0) {
							offset = 0;
						}

						ChartData firstPage;
						if (offset == 0 && (firstPage = this.dataModel).pageSize == 0) {
							limit = firstPage.getRowCount() + this.clampRowLimit(10000);
							if (limit > this.clampRowLimit(10000) * 2) {
								limit = 100000 + this.dataModel.getRowCount();
							}
						} else if (this.dataModel.getRowCount() > limit) {
							limit = this.dataModel.getRowCount() * 2;
						}

						if(limit > 300000) {
							limit = 300000;
						}

						if(limit != this.dataModel.getRowCount() || offset != this.dataModel.pageSize) {
							String json = ChartStrings.offsetLimitJson(offset, limit, this.buildSortSpecs());
							if(json != null && !json.equals(this.label4)) {
								this.label4 = json;
								this.canvas.loadPagedData(json);
								this.collapsed2 = true;
								this.lastPageRow = rowIndex;
							}
						}
					}
				}
			}

			this.hasChanged = false;
		}
	}


	public final boolean checkCellChain(ReportCell hoverCell, int level, int i) {
		if(this.cellMatches(this.previousColumn(i), hoverCell, level)) {
			if(level <= 0) {
				return true;
			}

			ReportLevel row = this.previousRow(level);
			return this.checkCellChain(row != null ? row.getCell(Integer.valueOf(i)) : null, level - 1, i);
		}
		else return false;
	}


	public final void reloadRows() {
		int left = this.scrollLeft;
		int top = this.scrollTop;
		if(this.data != null) {
			this.updateCounts();
		}

		this.hasFilter = true;
		if (this.data != null) {
		    Axis data = this.data;
		    data.resetRowMaps();
		    data.resetWeights();
		    data.resetState();
			this.updateLayout();
			this.refreshLayout();
		}

		this.layoutCache = null;
		this.scrollLeft = left;
		this.scrollTop = top;
		this.clampHorzOffset();
		this.clampVertOffset();
	}
}
