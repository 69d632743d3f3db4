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
import render.Rectangle;
import render.Stroke;
import render.TextSize;

//c Pivot Table
public class PivotTable extends GraphView {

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

	public static final Stroke DEFAULT_FONT = new Stroke("DDDDDD", .3);
	public static final Color2 HEADER_COLOR = new Color2("#99CCEE38");
	public static final Color2 bothSidesStyle = new Color2("#99CCEE10");
	public static final Color2 colorAlt = new Color2("#99CCEE68");
	public static final Color2 TOTAL_COLOR = new Color2("#99CCEE20");
	public static final Color2 ALT_ROW_COLOR = new Color2("#99CCEE80");
	public static final Color2 dividerColor = new Color2("#80808060");
	static {
		new Stroke("CDCDCD", .3);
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
	public TableWidget columnHeaderWidget;
	public String title;
	public int lastVisibleRow;
	public TableWidget rowHeaderWidget;
	public String subtitle;
	public TableWidget bodyWidget;
	public String footerText;
	public Stroke borderStroke;
	public ChartData rowData;
	public String rowsLabel;
	public Stroke gridStroke;
	public boolean scrolling;
	public ChartData columnData;
	public String columnsLabel;
	public Stroke headerStroke;
	public String sortField;
	public ChartData valueData;
	public String valuesLabel;
	public Stroke rowStroke;
	public String filterText;
	public ReportLevel rootLevel;
	public String emptyText;
	public Stroke columnStroke;
	public boolean showGrandTotals;
	public boolean showRowTotals;
	public String numberFormat;
	public Stroke totalStroke;
	public boolean showColumnTotals;
	public boolean collapsed;
	public String dateFormat;
	public Stroke grandTotalStroke;
	public List levels;
	public String currencySymbol;
	public Stroke selectionStroke;
	public boolean showHeaders;
	public boolean changed;
	public ArrayList columns;
	public Stroke highlightStroke;
	public Color2 selectionColor;
	public boolean showRowHeaders;
	public boolean showColumnHeaders;
	public Stroke dividerStroke;
	public int sortColumn;
	public boolean wrapText;
	public boolean autoSize;
	public Stroke outlineStroke;
	public double scrollOffset;
	public boolean frozenHeader;
	public int rowCount;
	public Stroke rowHeaderStroke;
	public boolean sortAscending;
	public boolean alternateRows;
	public int columnCount;
	public Stroke columnHeaderStroke;
	public boolean showBorder;
	public Stroke cellStroke;
	public TableCell hoverCell;
	public Stroke bodyStroke;
	public double scrollSpeed;
	public boolean showIcons;
	public boolean showSortIcons;
	public Stroke totalRowStroke;
	public boolean showMenu;
	public boolean resizable;
	public Stroke totalColumnStroke;
	public boolean expandable;
	public boolean selectable;
	public Stroke subtotalStroke;
	public boolean showSubtotals;
	public boolean compactLayout;
	public Stroke separatorStroke;
	public boolean showValuesHeader;
	public boolean transposed;
	public Stroke frameStroke;
	public boolean showTitle;
	public boolean hovering;
	public Stroke focusStroke;
	public boolean showFooter;
	public boolean dragging;
	public Stroke dragStroke;
	public boolean layoutValid;
	public Stroke menuStroke;
	public boolean sorted;
	public Stroke iconStroke;
	public double cellPadding;
	public Stroke scrollBarStroke;
	public double rowHeight;
	public Stroke scrollThumbStroke;
	public double headerHeight;
	public Stroke resizeStroke;
	public double columnWidth;
	public Stroke tooltipStroke;
	public double rowHeaderWidth;
	public Stroke expandStroke;
	public double totalWidth;
	public String currentSortKey;
	public Stroke collapseStroke;
	public double totalHeight;
	public int hoverRow;
	public Stroke markerStroke;
	public boolean needsLayout;
	public int hoverColumn;
	public TableCell selectedCell;
	public int selectedRow;
	public Integer maxRows;
	public TextSize textSize;
	public int selectedColumn;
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
	public double scrollX;
	public boolean touching;
	public Color2 grandTotalBackground;
	public double scrollY;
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
	public final HashMap columnWidths = new HashMap();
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
	public Stroke defaultStroke = PivotTable.DEFAULT_FONT;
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
	public static Path2 createFramePath(Rectangle rect) {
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

	public static boolean cellTextMatches(ReportLevel rule, TableCell cell, int row) {
		//c Blank
		if (rule == null || cell == null) {
			return false;
		}
		
		//c Get
		TableCell ruleCell = rule.cellAt(row);
		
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

	
}
