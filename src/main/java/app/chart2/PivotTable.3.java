package app.chart2;

import com.selsavan.charting.json.JSONException;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.json.JsonArray2;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.DataUtils;
import render.Color2;
import render.Fill;
import render.Stroke;
import render.TextStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Pivot table chart options. applyOptions turns the option map into the fonts, borders, row
 * styling and heat-map colour list held in these public fields.
 */
public class PivotTable extends ChartContext {
    public static final Fill DEFAULT_BORDER = new Fill(Color2.DIM_GREY);
    public static final Color2 ROW_COLOR;
    public static final Color2 ROW_ALT_COLOR;
    public static final Color2 FOOTER_COLOR;
    public Color2 alternatingRowFillColor;
    public Color2 secondAlternatingRowFillColor;
    public RowList rowList;
    public String headerRowFontFamily;
    public String totalRowFontFamily;
    public String subtotalRowFontFamily;
    public Stroke vertBorder;
    public String subtotalHeaderRowFontFamily;
    public Stroke vertOutsideBorder;
    public boolean optionFlag;
    public String headerColFontFamily;
    public Stroke horzBorder;
    public String upperColorTheme;
    public String totalColFontFamily;
    public Stroke horzOutsideBorder;
    public String lowerColorTheme;
    public String subtotalColFontFamily;
    public Stroke headerVertBorder;
    public boolean reverseColorDirection;
    public String colorTheme;
    public Stroke headerVertOutsideBorder;
    public boolean showDiverging;
    public String columnWidths;
    public Stroke headerHorzTopBorder;
    public String hiddenColumns;
    public Stroke headerHorzBottomBorder;
    public boolean showMidpoint;
    public boolean useHeatmapColors;
    public ArrayList themeColors;
    public Stroke totalVertBorder;
    public Color2 midpointFillColor;
    public boolean rangeByColumn;
    public Stroke totalVertOutsideBorder;
    public int midpointValueType;
    public boolean useLogScale;
    public Stroke totalHorzTopBorder;
    public double midpointValue;
    public boolean totalRow;
    public Stroke totalHorzBottomBorder;
    public boolean balancedDistribution;
    public boolean subtotalRows;
    public Stroke subtotalVertBorder;
    public boolean subtotalRowsPercentOfTotal;
    public Stroke subtotalVertOutsideBorder;
    public Stroke subtotalHorzTopBorder;
    public boolean redNegatives;
    public boolean subtotalLabelBefore;
    public Stroke subtotalHorzBottomBorder;
    public boolean totalRowSuppressCount;
    public boolean allowWrap;
    public Stroke subheaderVertBorder;
    public boolean subtotalSuppressCount;
    public boolean applyColorRulesToTotals;
    public Stroke subheaderVertOutsideBorder;
    public boolean subtotalHeaderRows;
    public boolean applyColorRulesToHeaders;
    public Stroke subheaderHorzTopBorder;
    public boolean subtotalRowsBefore;
    public boolean applySubtotalColorsToColHeaders;
    public Stroke subheaderHorzBottomBorder;
    public boolean totalRowBefore;
    public boolean applyTotalColorsToColHeaders;
    public Stroke colheaderVertLeftBorder;
    public boolean allGroupNames;
    public boolean applySubtotalColorsToRowHeaders;
    public Stroke colheaderVertRightBorder;
    public boolean applyTotalColorsToRowHeaders;
    public Stroke colheaderHorzBorder;
    public boolean suppressSingleItemSubtotals;
    public Stroke colsubtotalVertBorder;
    public double headerRowFontSize;
    public Stroke colsubtotalVertLeftBorder;
    public double subtotalRowFontSize;
    public Stroke colsubtotalVertRightBorder;
    public double totalRowFontSize;
    public Stroke colsubtotalHorzBorder;
    public double subtotalHeaderRowFontSize;
    public Stroke coltotalVertBorder;
    public double headerColFontSize;
    public Stroke coltotalVertLeftBorder;
    public double subtotalColFontSize;
    public String heatmapColumns;
    public Stroke coltotalVertRightBorder;
    public double totalColFontSize;
    public int subtotalRowPadding;
    public Stroke coltotalHorzBorder;
    public boolean fontSizesOverridden;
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
    public int padding = PivotTable.DEFAULT_PADDING;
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
    public void applyOptions() {
        // These are reset on every call, so theme names from an earlier call do not carry over.
        // The upper_color_theme and lower_color_theme options replace them.
        upperColorTheme = "gradient-3";
        lowerColorTheme = "gradient-10";
        if (hasOptions()) {
            // Without a controller-level font override, the family is cleared before
            // default_font_family is read. A chart without that option therefore gets a null
            // family.
            if (!this.controller.fontOverride) {
                this.controller.setFontFamily(null);
            }
            if (getOption("default_font_family") != null) {
                this.controller.setFontFamily(getOption("default_font_family"));
            }
            if (getOption("default_font_face") != null) {
                int fontFace = TextStyle.parseStyle(0, getOption("default_font_face"));
                OffsetScaleCanvas fontCanvas = this.controller.fontCanvas;
                // The face is stored only when the controller has a font canvas; otherwise
                // default_font_face has no effect.
                if (fontCanvas != null) {
                    this.controller.defaultFontFace = fontFace;
                    fontCanvas.setDefaultFontFace(fontFace);
                }
            }
            loadDefaults();
            if (getOption("font_size") != null) {
                String fontSize = getOption("font_size");
                if (fontSize != null && fontSize.length() > 0) {
                    // The per-section font size options in the loop below are parsed against (int)
                    // baseFontSize, so this must run before the loop. A fractional base such as
                    // 13.5 is used there as 13.
                    this.baseFontSize = parseFontSize(13, fontSize.toLowerCase());
                    resetFontSizes();
                }
            }
            // Explicit sizes replace the relative font size options
            if (getOption("override_font_size") != null) {
                // An override that does not parse as an integer falls back to 13. Each section
                // size below falls back to the base, so override_font_size 16 on its own sets all
                // seven section sizes to 16.
                this.baseFontSize = DataUtils.parseIntOr(getOption("override_font_size"), 13);
                resetFontSizes();
                this.headerRowFontSize = DataUtils.parseIntOr(getOption("override_header_row_font_size"), (int) this.baseFontSize);
                this.totalRowFontSize = DataUtils.parseIntOr(getOption("override_total_row_font_size"), (int) this.baseFontSize);
                this.subtotalRowFontSize = DataUtils.parseIntOr(getOption("override_subtotal_row_font_size"), (int) this.baseFontSize);
                this.subtotalHeaderRowFontSize = DataUtils.parseIntOr(getOption("override_subtotal_header_row_font_size"), (int) this.baseFontSize);
                this.headerColFontSize = DataUtils.parseIntOr(getOption("override_header_col_font_size"), (int) this.baseFontSize);
                this.totalColFontSize = DataUtils.parseIntOr(getOption("override_total_col_font_size"), (int) this.baseFontSize);
                this.subtotalColFontSize = DataUtils.parseIntOr(getOption("override_subtotal_col_font_size"), (int) this.baseFontSize);
                // The relative size keys are removed so the option loop below cannot parse them
                // over the explicit sizes just set. This changes the options map itself, so a
                // later call to applyOptions no longer sees any override_* key, while
                // fontSizesOverridden stays true.
                if (this.options != null) {
                    this.options.remove("override_font_size");
                    this.options.remove("override_header_row_font_size");
                    this.options.remove("override_total_row_font_size");
                    this.options.remove("override_subtotal_row_font_size");
                    this.options.remove("override_header_col_font_size");
                    this.options.remove("override_total_col_font_size");
                    this.options.remove("override_subtotal_col_font_size");
                    this.options.remove("font_size");
                    this.options.remove("header_row_font_size");
                    this.options.remove("total_row_font_size");
                    this.options.remove("subtotal_row_font_size");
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
			resetCellStyles();
			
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
			syncStyleFields();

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
                checkCancelled();
                String str = getOption(key);
                // Keys are matched in lower case, but the value was read with the key as stored.
                String key2 = key.toLowerCase();
                
                if (key2.startsWith("column_") && !key2.equals("column_widths") && !key2.equals("column_sort")) {
                    if (this.rowList != null) {
                        // The suffix after "column_" is 1-based, so column_3 sets element 2.
                        // column_widths and column_sort also start with "column_" and are excluded
                        // above so the switch below handles them.
                        int indx = DataUtils.parseIntOr(key2.substring(7), 0) - 1;
                        Integer alignment = parseAlignment(str);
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
                        int iv = DataUtils.parseIntOr(key2.substring(15), 0);
                        int indx = iv - 1;
                        int attributes = TextStyle.parseStyle(0, str);
                        if (this.rowList.columns != null && this.rowList.columns.size() >= indx && indx > 0) {
                            ((ReportLevel) this.rowList.columns.get(indx - 1)).setAttributes(attributes);
                        }
                    }
                } else {
                    switch (key2) {
                        case "header_row_font_color":
                            this.headerRowFontColor = Color2.parse(str);
                            break;
                        case "balanced_distribution":
                            // Only the text "true", in any case, enables this option. The other
                            // boolean options go through DataUtils.isTrueString.
                            this.balancedDistribution = str.equalsIgnoreCase("true");
                            break;
                        case "subtotal_header_row_font_size":
                            if (str != null) {
                                // Section sizes are relative to the truncated base, so a
                                // baseFontSize of 13.0 is passed as 13.
                                this.subtotalHeaderRowFontSize = parseFontSize((int) this.baseFontSize, str.toLowerCase());
                            }
                            break;
                        case "html_image_size":
                            // The value is clamped to 10..500. Text that does not parse becomes 0
                            // and therefore 10.
                            this.htmlImageSize = DataUtils.parseIntOr(str, 0);
                            if (this.htmlImageSize < 10) {
                                this.htmlImageSize = 10;
                            }
                            if (this.htmlImageSize > 500) {
                                this.htmlImageSize = 500;
                            }
                            break;
                        case "attr_subtotal_rows":
                            this.subtotalRowsAttributes = TextStyle.parseStyle(0, str);
                            break;
                        case "diverging_range_count":
                            // The value is capped at 5 with no lower bound. Text that does not
                            // parse keeps 5.
                            this.divergingRangeCount = DataUtils.parseIntOr(str, 5);
                            if (this.divergingRangeCount > 5) {
                                this.divergingRangeCount = 5;
                            }
                            break;
                        case "total_row_font_family":
                            this.totalRowFontFamily = ChartController.fontFamilyFor(str);
                            break;
                        case "header_row_fill_color":
                            this.headerRowFillColor = Color2.parse(str);
                            break;
                        case "attr_header_row":
                            // The header row parses against a base of 6, matching the field's
                            // default. attr_total_row parses against 0, even though
                            // totalRowAttributes also starts at 6.
                            this.headerRowAttributes = TextStyle.parseStyle(6, str);
                            break;
                        case "use_heatmap_colors":
                            this.useHeatmapColors = DataUtils.isTrueString(str);
                            break;
                        case "subtotal_row_font_color":
                            this.subtotalRowFontColor = Color2.parse(str);
                            break;
                        case "total_row_padding":
                            // The value is clamped to 0..40. Text that does not parse gives 0.
                            this.totalRowPadding = DataUtils.parseIntOr(str, 0);
                            if (this.totalRowPadding > 40)
                                this.totalRowPadding = 40;
                            if (this.totalRowPadding < 0)
                                this.totalRowPadding = 0;
                            break;
                        case "subtotal_row_fill_color":
                            this.subtotalRowFillColor = Color2.parse(str);
                            break;
                        case "subtotal_col_font_family":
                            this.subtotalColFontFamily = ChartController.fontFamilyFor(str);
                            break;
                        case "apply_color_rules_to_totals":
                            this.applyColorRulesToTotals = DataUtils.isTrueString(str);
                            break;
                        case "allow_wrap":
                        	this.allowWrap = DataUtils.isTrueString(str);
                        	break;
                        case "midpoint_value_type":
                            this.midpointValueType = DataUtils.parseCenterMethod(str);
                            break;
                        case "header_padding":
                            this.headerPadding = parsePadding(str);
                            break;
                        case "subtotal_rows_label_position":
                            // Only "before", after trimming and in any case, selects the before
                            // position; any other text means after. subtotal_rows_position and
                            // total_row_position follow the same rule.
                            this.subtotalLabelBefore = "before".equals(str.toLowerCase().trim());
                            break;
                        case "subtotal_header_rows":
                            this.subtotalHeaderRows = DataUtils.isTrueString(str);
                        	break;
                        case "red_negatives":
                        	this.redNegatives = DataUtils.isTrueString(str);
                            break;
                        case "subtotal_col_font_size":
                            if (str != null) {
                                this.subtotalColFontSize = parseFontSize((int) this.baseFontSize, str.toLowerCase());
                            }
                            break;
                        case "apply_color_rules_to_headers":
                            this.applyColorRulesToHeaders = DataUtils.isTrueString(str);
                            break;
                        case "subtotal_rows_position":
                            this.subtotalRowsBefore = "before".equals(str.toLowerCase().trim());
                            break;
                        case "header_col_font_size":
                            if (str != null) {
                                this.headerColFontSize = parseFontSize((int) this.baseFontSize, str.toLowerCase());
                            }
                            break;
                        case "range_by_column":
                            this.rangeByColumn = DataUtils.isTrueString(str);
                            break;
                        case "column_sort":
                            updateSortColumns(str);
                            break;
                        case "padding":
                            this.padding = parsePadding(str);
                            break;
                        case "total_row_position":
                            this.totalRowBefore = "before".equals(str.toLowerCase().trim());
                            break;
                        case "total_col_font_size":
                            if (str != null) {
                                this.totalColFontSize = parseFontSize((int) this.baseFontSize, str.toLowerCase());
                            }
                            break;
                        case "total_row":
                            this.totalRow = DataUtils.isTrueString(str);
                            break;
                        case "font_color":
                            this.fontColor = Color2.parse(str);
                            break;
                        case "hide_columns":
                            this.hiddenColumns = str;
                            break;
                        case "hide_alternate_row_colors":
                            this.hideAlternateRowColors = DataUtils.isTrueString(str);
                            break;
                        case "header_row_font_family":
                            this.headerRowFontFamily = ChartController.fontFamilyFor(str);
                            break;
                        case "subtotal_row_padding":
                            // Uses the same 0..40 clamp and fallback as total_row_padding.
                            this.subtotalRowPadding = DataUtils.parseIntOr(str, 0);
                            if (this.subtotalRowPadding > 40)
                                this.subtotalRowPadding = 40;
                            if (this.subtotalRowPadding < 0)
                                this.subtotalRowPadding = 0;
                            break;
                        case "attr_total_row":
                            this.totalRowAttributes = TextStyle.parseStyle(0, str);
                            break;
                        case "locked_columns":
                            // This value has no bounds here. Only the period-data rule after the
                            // loop raises it.
                            this.lockedColumns = DataUtils.parseIntOr(str, 0);
                            break;
                        case "total_row_font_color":
                            this.totalRowFontColor = Color2.parse(str);
                            break;
                        case "show_midpoint":
                            this.showMidpoint = DataUtils.isTrueString(str);
                            break;
                        case "percent_of_total_decimals":
                            // The value stays -1 when the option is missing or does not parse. It
                            // is capped at 4 with no lower bound.
                            this.percentOfTotalDecimals = DataUtils.parseIntOr(str, -1);
                            if (this.percentOfTotalDecimals > 4) {
                                this.percentOfTotalDecimals = 4;
                            }
                            break;
                        case "total_row_fill_color":
                            this.totalRowFillColor = Color2.parse(str);
                            break;
                        case "apply_subtotal_colors_to_col_headers":
                            this.applySubtotalColorsToColHeaders = DataUtils.isTrueString(str);
                            break;
                        case "all_group_names":
                            this.allGroupNames = DataUtils.isTrueString(str);
                            break;
                        case "heatmap_columns":
                            this.heatmapColumns = str;
                            break;
                        case "total_col_font_family":
                            this.totalColFontFamily = ChartController.fontFamilyFor(str);
                            break;
                        case "subtotal_row_font_size":
                            if (str != null) {
                                this.subtotalRowFontSize = parseFontSize((int) this.baseFontSize, str.toLowerCase());
                            }
                            break;
                        case "lower_color_theme":
                            this.lowerColorTheme = str;
                            break;
                        case "second_alternating_row_fill_color":
                            this.secondAlternatingRowFillColor = Color2.parse(str);
                            break;
                        case "subtotal_rows_percent_of_total":
                            this.subtotalRowsPercentOfTotal = DataUtils.isTrueString(str);
                            break;
                        case "reverse_color_direction":
                            this.reverseColorDirection = DataUtils.isTrueString(str);
                            break;
                        case "alphanumeric_sorting":
                            this.alphanumericSorting = DataUtils.isTrueString(str);
                            break;
                        case "header_row_font_size":
                            if (str != null) {
                                this.headerRowFontSize = parseFontSize((int) this.baseFontSize, str.toLowerCase());
                            }
                            break;
                        case "allow_html_links_and_images":
                            this.allowHtmlLinksAndImages = DataUtils.isTrueString(str);
                            break;
                        case "midpoint_value":
                            this.midpointValue = DataUtils.parseDoubleOr(str, 0.0);
                            break;
                        case "enable_sorting":
                            this.enableSorting = DataUtils.isTrueString(str);
                            break;
                        case "apply_subtotal_colors_to_row_headers":
                            this.applySubtotalColorsToRowHeaders = DataUtils.isTrueString(str);
                            break;
                        case "midpoint_fill_color":
                        	this.midpointFillColor = this.colorMapper.resolveColor(str, false);
                            break;
                        case "show_diverging":
                            this.showDiverging = DataUtils.isTrueString(str);
                            break;
                        case "html_link_color":
                            // A null parse result keeps the current link colour, unlike the other
                            // colour options, which store null.
                            Color2 linkColor = Color2.parse(str);
                            if (linkColor != null) {
                                this.htmlLinkColor = linkColor;
                            }
                            break;
                        case "total_row_suppress_count":
                            this.totalRowSuppressCount = DataUtils.isTrueString(str);
                            break;
                        case "attr_subtotal_header_rows":
                            this.subtotalHeaderRowsAttributes = TextStyle.parseStyle(0, str);
                            break;
                        case "subtotal_row_font_family":
                            this.subtotalRowFontFamily = ChartController.fontFamilyFor(str);
                            break;
                        case "subtotal_header_row_font_family":
                            this.subtotalHeaderRowFontFamily = ChartController.fontFamilyFor(str);
                            break;
                        case "subtotal_padding":
                            this.subtotalPadding = parsePadding(str);
                            break;
                        case "total_row_font_size":
                            if (str != null) {
                                this.totalRowFontSize = parseFontSize((int) this.baseFontSize, str.toLowerCase());
                            }
                            break;
                        case "column_widths":
                            this.columnWidths = str;
                            break;
                        case "subtotal_suppress_count":
                            this.subtotalSuppressCount = DataUtils.isTrueString(str);
                            break;
                        case "apply_total_colors_to_col_headers":
                            this.applyTotalColorsToColHeaders = DataUtils.isTrueString(str);
                            break;
                        case "use_logscale":
                            this.useLogScale = DataUtils.isTrueString(str);
                            break;
                        case "subtotal_rows_label":
                        	// HTML entities are unescaped first, and line breaks are normalized
                        	// afterwards.
                        	this.subtotalRowsLabel = ChartStrings.normalizeLineBreaks(ChartStrings.unescapeHtml(str));
                            break;
                        case "subtotal_header_row_font_color":
                            this.subtotalHeaderRowFontColor = Color2.parse(str);
                            break;
                        case "color_theme":
                            this.colorTheme = str;
                            break;
                        case "upper_color_theme":
                            this.upperColorTheme = str;
                            break;
                        case "total_padding":
                            this.totalPadding = parsePadding(str);
                            break;
                        case "subtotal_header_row_fill_color":
                            this.subtotalHeaderRowFillColor = Color2.parse(str);
                            break;
                        case "alternating_row_fill_color":
                            this.alternatingRowFillColor = Color2.parse(str);
                            break;
                        case "apply_total_colors_to_row_headers":
                            this.applyTotalColorsToRowHeaders = DataUtils.isTrueString(str);
                            break;
                        case "total_row_label":
                        	this.totalRowLabel = ChartStrings.normalizeLineBreaks(ChartStrings.unescapeHtml(str));
                            break;
                        case "header_col_font_family":
                            this.headerColFontFamily = ChartController.fontFamilyFor(str);
                            break;
                        case "subheader_padding":
                            this.subheaderPadding = parsePadding(str);
                            break;
                        case "collapsed_filters":
                        	CanvasSink canvas2 = this.canvas;
                            ArrayList processedFilters;
                            // A null value or "none" in any case sets the list to null. Text that
                            // is not valid JSON leaves an empty list instead.
                            if (str != null && !str.toLowerCase().equals("none")) {
                                JsonArray2 filtersCollection = null;
                                try {
                                    filtersCollection = new JsonArray2(str);
                                } catch (JSONException e) {
                                    // unparsable filters leave the list empty
                                }
                                processedFilters = new ArrayList<>();
                                if (filtersCollection != null && filtersCollection.length() > 0) {
                                    for (int i = 0; i < filtersCollection.length(); i++) {
                                        try {
                                            List items = ChartJsonParser.parseItems(filtersCollection.getArray(i), canvas2);
                                            if (items != null && items.size() > 0) {
                                                processedFilters.add(items);
                                            }
                                        } catch (JSONException ex) {
                                            // An entry that fails to parse is logged when a canvas
                                            // exists and is then skipped. Entries with no items
                                            // are also skipped.
                                            if (canvas2 != null) {
                                                canvas2.log(DataUtils.stackTraceToString(ex));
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
                            this.suppressSingleItemSubtotals = DataUtils.isTrueString(str);
                            break;
                        case "subtotal_rows":
                            this.subtotalRows = DataUtils.isTrueString(str);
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
        	resetCellStyles();
        	syncStyleFields();
        }
        // Runs after the option loop, so with period data a locked_columns value of 0 or less is
        // still raised to one locked column.
        if (hasPeriodData() && this.lockedColumns < 1) {
            this.lockedColumns = 1;
        }

        if (this.colorMapper != null) {
        	this.themeColors = this.colorMapper.getThemeColors(this.colorTheme);
        	ArrayList greens = this.colorMapper.getThemeColors(this.colorTheme);
            // Both sides go through DataUtils.thinOut with divergingRangeCount, which the option
            // caps at 5, and with the showDiverging flag.
            List reds = DataUtils.thinOut(this.divergingRangeCount, this.colorMapper.getThemeColors(this.upperColorTheme), this.showDiverging);
            List blues = DataUtils.thinOut(this.divergingRangeCount, this.colorMapper.getThemeColors(this.lowerColorTheme), this.showDiverging);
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
}
