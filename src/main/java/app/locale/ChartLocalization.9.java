package app.locale;

import java.util.HashMap;

/**
 * ChartLocalization provides the strings and locale specific symbols
 * used in charts, eg. month names and currency symbols.
 */
public abstract class ChartLocalization {

    /**
     * Maps a locale code such as "zh" to that locale's message map. HashMap keeps a reference to
     * the map it is given, so the "zh" entry and chineseMessages are one and the same object.
     */
    public static final HashMap localeBundles = new HashMap();

    //Bundles for each locale.
    public static final HashMap chineseMessages;
    public static final HashMap chineseStrings;

    /*
     * Fills the Chinese chart strings, registers them for "zh-CN" and
     * stores them as the bundle for "zh".
     */
    public static void fillChineseMessages() {
        // Keys are case-sensitive, so "VALUE" and "value" are separate entries with different
        // text. When a key is put more than once, the last put wins, so reordering lines that
        // share a key changes the result. Running this method again replaces every entry with the
        // same value and adds no duplicates.
        chineseMessages.put("MORE_ITEMS", "更多...");
        chineseMessages.put("NOT_ALL_DATA_SHOWN", "并非所有数据都已显示。");
        chineseMessages.put("NO_DATA", "无数据");
        chineseMessages.put("NO_DATA_EXISTS", "不存在数据");
        chineseMessages.put("UNMAPPED_DATA", "未映射数据");
        chineseMessages.put("TOTAL", "总计");
        chineseMessages.put("GRAND_TOTAL", "总和");
        chineseMessages.put("COUNT", "计数");
        chineseMessages.put("MANY", "许多");
        chineseMessages.put("GOAL", "目标");
        chineseMessages.put("TARGET", "目标");
        chineseMessages.put("OVERALL_CONVERSION", "整体转换");
        chineseMessages.put("DROPPED", "已下降");
        chineseMessages.put("SUMMARY", "摘要");
        chineseMessages.put("HIGH", "高");
        chineseMessages.put("LOW", "低");
        chineseMessages.put("OPEN", "打开");
        chineseMessages.put("CLOSE", "关闭");
        chineseMessages.put("MEDIAN", "中");
        chineseMessages.put("Q1", "第 1 季度");
        chineseMessages.put("Q3", "第 3 季度");
        // Four quarter labels in order, Q1 first, separated by "|". A translation must keep
        // exactly four parts and the separator.
        chineseMessages.put("QUARTERS", "第 1 季度|第 2 季度|第 3 季度|第 4 季度");
        chineseMessages.put("NO_INTERACTIVITY", "交互性已因项目数而禁用。");
        chineseMessages.put("LEGEND_MORE_INFO", "如需查看更多项目的图例，请悬停在图表中的项目上");
        chineseMessages.put("MIN", "最小");
        chineseMessages.put("MAX", "最大");
        chineseMessages.put("AVG", "平均");
        chineseMessages.put("OTHER", "其他");
        chineseMessages.put("CATEGORIES_IN_OTHER", "“其它”类别");
        chineseMessages.put("LOWER_RANGE", "范围下限");
        chineseMessages.put("UPPER_RANGE", "范围上限");
        chineseMessages.put("TODAY", "今天");
        chineseMessages.put("AM", "上午");
        chineseMessages.put("PM", "下午");
        // Unlike AM and PM above, these two stay in lowercase Latin letters.
        chineseMessages.put("LOWER_AM", "am");
        chineseMessages.put("LOWER_PM", "pm");
        chineseMessages.put("GROUP_TOTAL", "组总计");
        chineseMessages.put("SCALE_MARKER", "标度");
        chineseMessages.put("WARN_NOT_ALL_DATA",
                "警告：并非所有数据都已显示。");
        chineseMessages.put("WARN_NOT_ALL_DATA_PIVOT",
                "此数据透视表表格仅显示部分数据。可见行和/列不完整。缺失的小计以红色 ### 表示。");
        chineseMessages.put("WARN_MULTI_TARGETED_CELLS_PIVOT",
                "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
        chineseMessages.put("WARN_NEGATIVE_NUMBERS", "警告：数据包含负数。");
        chineseMessages.put("WARN_INVALID_FOR_LOG_SCALE",
                "警告：对数标尺中存在负值或零值。");
        chineseMessages.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP",
                "警告：并非所有数据都已在地图中表示。");
        chineseMessages.put("WARN_HIGHTLIGHTING_DISABLED",
                "由于 DataSet 大小的原因，突出显示功能已禁用");
        // The value ends with a colon and a trailing space, so anything appended after it stays
        // separated. Keep the space when editing.
        chineseMessages.put("WARN_IMAGE_SIZE_EXCEEDED",
                "已超出文档中最大图像大小： ");
        // The 5,000,000 limit is literal text, not a placeholder. Changing the export limit
        // elsewhere will not update this message.
        chineseMessages.put("WARN_MAX_CELLS_EXCEEDED",
                "警告：已导出最大数量 5,000,000 个单元格。");
        chineseMessages.put("WARN_ACTUAL_STARTDATE_UNDEFINED",
                "未定义实际开始日期。");
        chineseMessages.put("WARN_DATA_TABLE_TOO_LARGE", "Warning: Data table too large to display.");
        chineseMessages.put("ACTUAL", "实际");
        chineseMessages.put("PROJECTED", "预计");
        chineseMessages.put("DIFFERENCE", "不同");
        chineseMessages.put("VARIANCE", "差异");
        chineseMessages.put("MINIMUM", "最小");
        chineseMessages.put("MAXIMUM", "最大");
        chineseMessages.put("AVERAGE", "平均");
        chineseMessages.put("STANDARD_DEVIATION", "标准偏差");
        chineseMessages.put("STANDARD_DEVIATIONS", "标准偏差");
        chineseMessages.put("PERCENTILE", "百分位数");
        chineseMessages.put("PCT_OF", "的 %");
        chineseMessages.put("FIRST_VALUE", "第一个数值");
        chineseMessages.put("LAST_VALUE", "最后一个数值");
        chineseMessages.put("NEXTTOLAST_VALUE", "倒数第二个数值");
        chineseMessages.put("START", "开始");
        // Chart type names are keyed by exact type id. Some ids use spaced lowercase words ("h
        // bar"), others underscores ("horiz_bar_line"), and a lookup only hits when the spelling
        // matches.
        chineseMessages.put("bubble", "气泡");
        chineseMessages.put("bullet", "H 项目符号");
        chineseMessages.put("calendar", "日历");
        chineseMessages.put("category scatter", "分类散点");
        chineseMessages.put("gauge advanced", "高级仪表");
        chineseMessages.put("gauge basic", "基本仪表");
        chineseMessages.put("gauge", "仪表");
        chineseMessages.put("confusion matrix", "混淆矩阵");
        chineseMessages.put("correlation matrix", "关联矩阵");
        chineseMessages.put("curved symbol", "弯曲符号");
        chineseMessages.put("curved line", "曲线");
        chineseMessages.put("donut", "圆环");
        chineseMessages.put("face", "面");
        chineseMessages.put("filled", "填充");
        chineseMessages.put("funnel", "漏斗图");
        chineseMessages.put("funnel bars", "漏斗条");
        chineseMessages.put("folded funnel", "折叠漏斗");
        chineseMessages.put("gantt", "甘特图");
        chineseMessages.put("gantt %", "甘特图 %");
        chineseMessages.put("gauge", "仪表");
        chineseMessages.put("heatmap", "热度地图");
        chineseMessages.put("high low", "高低");
        chineseMessages.put("h high low", "H high low");
        chineseMessages.put("h 100%", "H 100%");
        chineseMessages.put("h bar", "H 条形图");
        chineseMessages.put("h boxplot", "H 箱线图");
        chineseMessages.put("h grouped stacked", "H 分组堆叠");
        chineseMessages.put("h histogram", "H 直方图");
        chineseMessages.put("h grouped", "H 分组");
        chineseMessages.put("h nested", "H 嵌套");
        chineseMessages.put("h overlay", "H 叠加");
        chineseMessages.put("h % bar", "H % 条形图");
        chineseMessages.put("h stacked", "H 堆叠");
        chineseMessages.put("h symbol", "H 符号");
        chineseMessages.put("h symbol overlay", "H 符号叠加");
        chineseMessages.put("h waterfall", "H 瀑布");
        chineseMessages.put("line bar", "线条");
        chineseMessages.put("line grouped stacked", "直线分组堆叠");
        chineseMessages.put("line stacked", "直线堆叠");
        chineseMessages.put("pareto", "帕累托");
        chineseMessages.put("pie", "饼图");
        chineseMessages.put("bar line", "条线");
        chineseMessages.put("variance bar line", "差异条线");
        chineseMessages.put("line bar", "线条");
        chineseMessages.put("variance line bar", "差异线条");
        chineseMessages.put("line", "直线");
        chineseMessages.put("variance line", "差异线");
        chineseMessages.put("grouped", "分组");
        chineseMessages.put("progress", "进度");
        chineseMessages.put("radar", "雷达");
        chineseMessages.put("running total line", "运行总线");
        chineseMessages.put("value", "数值");
        chineseMessages.put("area", "面积图");
        chineseMessages.put("step", "阶梯");
        chineseMessages.put("candlestick", "蜡台");
        chineseMessages.put("symbol bar", "符号栏");
        chineseMessages.put("symbol stacked", "符号堆叠");
        chineseMessages.put("symbol", "符号");
        chineseMessages.put("text", "文本");
        chineseMessages.put("treemap", "矩形树图");
        chineseMessages.put("line", "直线");
        chineseMessages.put("multi-line", "多线");
        chineseMessages.put("100%", "100%");
        chineseMessages.put("bar", "条形图");
        chineseMessages.put("boxplot", "箱线图");
        chineseMessages.put("bullet", "子弹");
        chineseMessages.put("grouped stacked", "分组堆叠");
        chineseMessages.put("histogram", "直方图");
        chineseMessages.put("grouped", "分组");
        chineseMessages.put("nested", "嵌套");
        chineseMessages.put("overlay", "叠加");
        chineseMessages.put("% bar", "% 条形图");
        chineseMessages.put("vert_rtbar", "运行总条");
        chineseMessages.put("running total grouped", "运行总分组");
        chineseMessages.put("running total stacked", "运行总堆叠");
        chineseMessages.put("stacked", "堆叠");
        chineseMessages.put("symbol", "符号");
        chineseMessages.put("symbol overlay", "符号叠加");
        chineseMessages.put("waterfall", "瀑布");
        chineseMessages.put("word cloud", "世界云");
        chineseMessages.put("scatter", "散点图");
        chineseMessages.put("packed bubble", "气泡填充图");
        chineseMessages.put("curved_line_bar", "曲线条形图");
        chineseMessages.put("curved_line_stackedbar", "曲线堆叠");
        chineseMessages.put("horiz_100pct_area", "H 100% 面积图");
        chineseMessages.put("horiz_area_overlay", "H 面积图叠加");
        chineseMessages.put("horiz_bar_line", "H 条形图线");
        chineseMessages.put("horiz_curved_100pct_area", "H 弯曲 100% 面积图");
        chineseMessages.put("horiz_curved_area_overlay", "H 弯曲面积图叠加");
        chineseMessages.put("horiz_curved_stacked_area", "H 弯曲面积图");
        chineseMessages.put("horiz_curved_symbolline", "V 型曲线符号");
        chineseMessages.put("horiz_curvedline", "V 曲线");
        chineseMessages.put("horiz_line_bar", "H 线条");
        chineseMessages.put("horiz_line_clusterbar", "H 直线分组堆叠");
        chineseMessages.put("horiz_line_multi_dotplot", "V 线分组棒糖形");
        chineseMessages.put("horiz_line_stacked_dotplot", "V 线堆叠棒糖形");
        chineseMessages.put("horiz_line_stackedbar", "V 直线堆叠");
        chineseMessages.put("horiz_marimekko", "H 玛丽麦高");
        chineseMessages.put("horiz_multi_dotplot", "H 分组棒糖形");
        chineseMessages.put("horiz_nested_linebar", "H 直线嵌套条");
        chineseMessages.put("horiz_rtbar", "H 运行总计");
        chineseMessages.put("horiz_rtmultibar", "H 运行总分组");
        chineseMessages.put("horiz_rtstackedbar", "H 运行总计");
        chineseMessages.put("horiz_stacked_dotplot", "H 堆叠棒糖形");
        chineseMessages.put("horiz_stackedtrend", "H 面积图");
        chineseMessages.put("horiz_step_100pct_area", "H 阶梯 100% 面积图");
        chineseMessages.put("horiz_step_area_overlay", "H 阶梯面积图叠加");
        chineseMessages.put("horiz_step_stacked_area", "H 阶梯面积图");
        chineseMessages.put("horiz_stepline", "V 型折线图");
        chineseMessages.put("horiz_symbol_bar", "H 符号栏");
        chineseMessages.put("horiz_symbol_stackedbar", "H 符号堆叠");
        chineseMessages.put("horiz_symbolline", "H 符号线");
        chineseMessages.put("horiz_trendline", "V 线");
        chineseMessages.put("vert_100pct_area", "100% 面积图");
        chineseMessages.put("vert_area_overlay", "面积图叠加");
        chineseMessages.put("vert_bar_line", "条线");
        chineseMessages.put("vert_curved_100pct_area", "弯曲 100% 面积图");
        chineseMessages.put("vert_curved_area_overlay", "弯曲面积图叠加");
        chineseMessages.put("vert_curved_stacked_area", "弯曲面积图");
        chineseMessages.put("vert_line_multi_dotplot", "直线分组棒糖形");
        chineseMessages.put("vert_line_stacked_dotplot", "直线堆叠棒糖形");
        chineseMessages.put("vert_marimekko", "玛丽麦高");
        chineseMessages.put("vert_multi_dotplot", "分组棒糖形");
        chineseMessages.put("vert_nested_linebar", "直线嵌套条形图");
        chineseMessages.put("vert_stacked_dotplot", "堆叠棒糖形");
        chineseMessages.put("vert_step_100pct_area", "阶梯 100% 面积图");
        chineseMessages.put("vert_step_area_overlay", "阶梯面积图叠加");
        chineseMessages.put("vert_step_stacked_area", "阶梯面积图");
        chineseMessages.put("nautilus", "鹦鹉螺");
        chineseMessages.put("nautilus_donut", "鹦鹉螺甜甜圈");
        chineseMessages.put("nightingale_rose", "夜莺玫瑰");
        chineseMessages.put("xy_line", "XY 线");
        chineseMessages.put("ds_pred_modeling", "预测");
        chineseMessages.put("ds_forecasting", "预测");
        chineseMessages.put("ds_outliers", "异常值");
        chineseMessages.put("stream", "流");
        chineseMessages.put("stream_funnel", "流式漏斗图");
        chineseMessages.put("flex_table", "Flex 表");
        chineseMessages.put("ds_spc", "SPC");
        chineseMessages.put("shapegauge", "形状");
        // Keys follow QUANTILES_<n>_<k>, where n is the number of groups and k runs from 1 to n-1
        // across the cut points between them. For example, QUANTILES_4_2 is the middle of the
        // three quartile cuts, so it shares the label 中 with MEDIAN.
        chineseMessages.put("QUANTILES_3_2", "上三分位数");
        chineseMessages.put("QUANTILES_3_1", "下三分位数");
        chineseMessages.put("QUANTILES_4_3", "上四分位数");
        chineseMessages.put("QUANTILES_4_2", "中");
        chineseMessages.put("QUANTILES_4_1", "下四分位数");
        chineseMessages.put("QUANTILES_5_4", "第四个四分位数");
        chineseMessages.put("QUANTILES_5_3", "第三个四分位数");
        chineseMessages.put("QUANTILES_5_2", "第二个四分位数");
        chineseMessages.put("QUANTILES_5_1", "第一个四分位数");
        chineseMessages.put("QUANTILES_6_5", "第五个六分位数");
        chineseMessages.put("QUANTILES_6_4", "第四个六分位数");
        chineseMessages.put("QUANTILES_6_3", "第三个六分位数");
        chineseMessages.put("QUANTILES_6_2", "第二个六分位数");
        chineseMessages.put("QUANTILES_6_1", "第一个六分位数");
        chineseMessages.put("QUANTILES_7_6", "第六个七分位数");
        chineseMessages.put("QUANTILES_7_5", "第五个七分位数");
        chineseMessages.put("QUANTILES_7_4", "第四个七分位数");
        chineseMessages.put("QUANTILES_7_3", "第三个七分位数");
        chineseMessages.put("QUANTILES_7_2", "第二个七分位数");
        chineseMessages.put("QUANTILES_7_1", "第一个七分位数");
        chineseMessages.put("QUANTILES_8_7", "第七个八分位数");
        chineseMessages.put("QUANTILES_8_6", "第六个八分位数");
        chineseMessages.put("QUANTILES_8_5", "第五个八分位数");
        chineseMessages.put("QUANTILES_8_4", "第四个八分位数");
        chineseMessages.put("QUANTILES_8_3", "第三个八分位数");
        chineseMessages.put("QUANTILES_8_2", "第二个八分位数");
        chineseMessages.put("QUANTILES_8_1", "第一个八分位数");
        chineseMessages.put("QUANTILES_9_8", "8/9 分位数");
        chineseMessages.put("QUANTILES_9_7", "7/9 分位数");
        chineseMessages.put("QUANTILES_9_6", "6/9 分位数");
        chineseMessages.put("QUANTILES_9_5", "5/9 分位数");
        chineseMessages.put("QUANTILES_9_4", "4/9 分位数");
        chineseMessages.put("QUANTILES_9_3", "3/9 分位数");
        chineseMessages.put("QUANTILES_9_2", "2/9 分位数");
        chineseMessages.put("QUANTILES_9_1", "1/9 分位数");
        chineseMessages.put("QUANTILES_10_9", "第 9 个十分位数");
        chineseMessages.put("QUANTILES_10_8", "第 8 个十分位数");
        chineseMessages.put("QUANTILES_10_7", "第 7 个十分位数");
        chineseMessages.put("QUANTILES_10_6", "第 6 个十分位数");
        chineseMessages.put("QUANTILES_10_5", "第 5 个十分位数");
        chineseMessages.put("QUANTILES_10_4", "第 4 个十分位数");
        chineseMessages.put("QUANTILES_10_3", "第 3 个十分位数");
        chineseMessages.put("QUANTILES_10_2", "第 2 个十分位数");
        chineseMessages.put("QUANTILES_10_1", "第 1 个十分位数");
        // With these settings, 1234567.5 is written as "1,234,567.5".
        chineseMessages.put("THOUSANDSSEP", ",");
        chineseMessages.put("DECIMALCHAR", ".");
        chineseMessages.put("CURRENCYSYMBOL", "¥");
        chineseMessages.put("CURRENCYPOSITION", "b");
        chineseMessages.put("CURRENCYJOINCHAR", "");
        // ISALPHACURRENCYJOINCHAR is the only join setting here with a non-empty value, a single
        // space.
        chineseMessages.put("ISALPHACURRENCYJOINCHAR", " ");
        chineseMessages.put("ABBRCURRENCYJOINCHAR", "");
        chineseMessages.put("ABBRISALPHACURRENCYJOINCHAR", "");
        chineseMessages.put(null, null);
        chineseMessages.put("PERCENTJOINCHAR", "");
        // Month indexes are zero-based: _0 is 一月 and _11 is 十二月.
        chineseMessages.put("MONTHLONGNAME_0", "一月");
        chineseMessages.put("MONTHLONGNAME_1", "二月");
        chineseMessages.put("MONTHLONGNAME_2", "三月");
        chineseMessages.put("MONTHLONGNAME_3", "四月");
        chineseMessages.put("MONTHLONGNAME_4", "五月");
        chineseMessages.put("MONTHLONGNAME_5", "六月");
        chineseMessages.put("MONTHLONGNAME_6", "七月");
        chineseMessages.put("MONTHLONGNAME_7", "八月");
        chineseMessages.put("MONTHLONGNAME_8", "九月");
        chineseMessages.put("MONTHLONGNAME_9", "十月");
        chineseMessages.put("MONTHLONGNAME_10", "十一月");
        chineseMessages.put("MONTHLONGNAME_11", "十二月");
        // The short month names are the same text as the long names for this locale.
        chineseMessages.put("MONTHSHORTNAME_0", "一月");
        chineseMessages.put("MONTHSHORTNAME_1", "二月");
        chineseMessages.put("MONTHSHORTNAME_2", "三月");
        chineseMessages.put("MONTHSHORTNAME_3", "四月");
        chineseMessages.put("MONTHSHORTNAME_4", "五月");
        chineseMessages.put("MONTHSHORTNAME_5", "六月");
        chineseMessages.put("MONTHSHORTNAME_6", "七月");
        chineseMessages.put("MONTHSHORTNAME_7", "八月");
        chineseMessages.put("MONTHSHORTNAME_8", "九月");
        chineseMessages.put("MONTHSHORTNAME_9", "十月");
        chineseMessages.put("MONTHSHORTNAME_10", "十一月");
        chineseMessages.put("MONTHSHORTNAME_11", "十二月");
        // Each value starts with 年, so it reads correctly only when placed right after the year
        // digits: "yyyy" followed by "年3月" gives "yyyy年3月".
        chineseMessages.put("MONTHSHORTNAMESTDCAL_0", "年1月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_1", "年2月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_2", "年3月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_3", "年4月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_4", "年5月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_5", "年6月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_6", "年7月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_7", "年8月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_8", "年9月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_9", "年10月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_10", "年11月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_11", "年12月");
        // Day indexes run from 1 (星期日) to 7 (星期六). Slot 0 holds an empty string, so counting from
        // 1 reaches Sunday first.
        chineseMessages.put("DAYLONGNAME_0", "");
        chineseMessages.put("DAYLONGNAME_1", "星期日");
        chineseMessages.put("DAYLONGNAME_2", "星期一");
        chineseMessages.put("DAYLONGNAME_3", "星期二");
        chineseMessages.put("DAYLONGNAME_4", "星期三");
        chineseMessages.put("DAYLONGNAME_5", "星期四");
        chineseMessages.put("DAYLONGNAME_6", "星期五");
        chineseMessages.put("DAYLONGNAME_7", "星期六");
        // Same index layout as DAYLONGNAME: slot 0 is blank, 1 is Sunday, and 7 is Saturday. The
        // short names repeat the long ones.
        chineseMessages.put("DAYSHORTNAME_0", "");
        chineseMessages.put("DAYSHORTNAME_1", "星期日");
        chineseMessages.put("DAYSHORTNAME_2", "星期一");
        chineseMessages.put("DAYSHORTNAME_3", "星期二");
        chineseMessages.put("DAYSHORTNAME_4", "星期三");
        chineseMessages.put("DAYSHORTNAME_5", "星期四");
        chineseMessages.put("DAYSHORTNAME_6", "星期五");
        chineseMessages.put("DAYSHORTNAME_7", "星期六");
        // These patterns put year first, then month, then day, in Chinese order. Editing them
        // changes field order as well as wording.
        chineseMessages.put("HOUR_DAY_MONTH_YEAR_FORMAT", "yyyy年 MMM dd日 hA");
        chineseMessages.put("DAY_MONTH_YEAR_FORMAT", "yyyy年 MMM dd日");
        chineseMessages.put("MONTH_WITH_YEAR_FORMAT", "yyyy年 MMM");
        chineseMessages.put("YEAR_ONLY_FORMAT", "yyyy年");
        chineseMessages.put("MONTH_ONLY_FORMAT", "MMM");
        chineseMessages.put("HOUR_ONLY", "hA");
        chineseMessages.put("HOUR_WITH_MINUTE", "h:mmA");
        
        //Projection query warnings
        chineseMessages.put("EC4001","警告：投影查询必须具备时间粒度。");
        chineseMessages.put("EC4002","警告：所请求的投影具备粒度日期，但是所加入的日期列为日期而非日期时间。");
        chineseMessages.put("EC4003","警告：投影查询导致无可用数据。");
        chineseMessages.put("EC4004","警告：投影无法在列上投影。");
        chineseMessages.put("EC4005","警告：不支持分组方式。");
        chineseMessages.put("EC4006","警告：所请求的投影在可用数据前开始。");
        chineseMessages.put("EC4007","警告：投影无法获得时期元素。");
        
        //Annotations
        chineseMessages.put("ANNOTATION_TITLE", "对 {1} 进行的标注");
        chineseMessages.put("ANNOTATIONS", "标注");
        chineseMessages.put("RECENTLY_ADDED", "(最近添加)");
        
        //Data Calculations
        chineseMessages.put("VAL_OF_VAL", "{2} 中的 {1}");
        chineseMessages.put("PCT_OF_TOTAL", "总数中的 {1}");
        
        //Slicer
        chineseMessages.put("SLICER_ALL_VALUES", "所有值 ({1})");
        chineseMessages.put("SLICER_SELECTED", "已选择 ({1})");
        chineseMessages.put("SLICER_SHOW_ALL", "显示全部");
        chineseMessages.put("SLICER_SHOW_SELECTED", "显示已选内容");
        chineseMessages.put("SLICER_INFO_TEXT", "{3} 中的 {1} - {2}");
        chineseMessages.put("SLICER_SELECT_ALL", "全选 ({1})");
        chineseMessages.put("SLICER_SELECT_NONE", "全都不选 ({1})");
        chineseMessages.put("SLICER_SELECT", "选择");
        
        //Date Selector
        chineseMessages.put("DATE_SEL_CLEAR", "清除");
        chineseMessages.put("DATE_SEL_PRESETS", "预设");
        chineseMessages.put("DATE_SEL_CALENDAR", "日历");
        chineseMessages.put("DATE_SEL_DAYS", "天");
        chineseMessages.put("DATE_SEL_WEEKS", "周");
        // This value includes the measure word 个, so it reads correctly after a number: "3 个月".
        chineseMessages.put("DATE_SEL_MONTHS", "个月");
        chineseMessages.put("DATE_SEL_YEARS", "年");
        chineseMessages.put("DATE_SEL_TODAY", "今天");
        chineseMessages.put("DATE_SEL_YESTERDAY", "昨天");
        chineseMessages.put("DATE_SEL_LAST_7DAYS", "过去 7 天");
        chineseMessages.put("DATE_SEL_LAST_30DAYS", "过去 30 天");
        chineseMessages.put("DATE_SEL_LAST_60DAYS", "过去 60 天");
        chineseMessages.put("DATE_SEL_LAST_90DAYS", "过去 90 天");
        chineseMessages.put("DATE_SEL_THIS_WEEK", "本周");
        chineseMessages.put("DATE_SEL_LAST_WEEK", "上周");
        chineseMessages.put("DATE_SEL_LAST_2WEEKS", "过去 2 周");
        chineseMessages.put("DATE_SEL_LAST_3WEEKS", "过去 3 周");
        chineseMessages.put("DATE_SEL_LAST_4WEEKS", "过去 4 周");
        chineseMessages.put("DATE_SEL_LAST_53WEEKS", "过去 53 周");
        chineseMessages.put("DATE_SEL_THIS_MONTH", "本月");
        chineseMessages.put("DATE_SEL_LAST_MONTH", "上个月");
        chineseMessages.put("DATE_SEL_LAST_2MONTHS", "过去 2 个月");
        chineseMessages.put("DATE_SEL_LAST_3MONTHS", "过去 3 个月");
        chineseMessages.put("DATE_SEL_LAST_6MONTHS", "过去 6 个月");
        chineseMessages.put("DATE_SEL_LAST_12MONTHS", "过去 12 个月");
        chineseMessages.put("DATE_SEL_LAST_13MONTHS", "过去 13 个月");
        chineseMessages.put("DATE_SEL_THIS_YEAR", "今年");
        chineseMessages.put("DATE_SEL_LAST_YEAR", "去年");
        chineseMessages.put("DATE_SEL_CUSTOM_RANGE", "自定义范围");
        
        //Range Selector
        chineseMessages.put("RANGE_SEL_ERR_MIN_MAX_SAME", "错误：最小值和最大值相同");
        chineseMessages.put("RANGE_SEL_ERR_DATA_MISMATCH", "错误：最小值和最大值不是同一类型");
        chineseMessages.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "错误：最小值或最大值不是数字或日期");
        chineseMessages.put("RANGE_SEL_ERR_MAX_LESS_MIN", "错误：最大值小于最小值");
        
        chineseMessages.put("LAST","最后一个");
        chineseMessages.put("FIRST","第一个");
        chineseMessages.put("PENULTIMATE","倒数第二个");
        chineseMessages.put("CHANGE","更改");
        chineseMessages.put("NAME","名称");
        chineseMessages.put("CHART","图表");
        
        //Math Labels
        chineseMessages.put("PCT_CHG","百分比变化");
        
        // Date Grain Ordinals
        chineseMessages.put("DATE_GRAIN_MINUTE","按分钟");
        chineseMessages.put("DATE_GRAIN_HOUR","按小时");
        chineseMessages.put("DATE_GRAIN_DAY","按天");
        chineseMessages.put("DATE_GRAIN_WEEK","按周");
        chineseMessages.put("DATE_GRAIN_MONTH","按月计算");
        chineseMessages.put("DATE_GRAIN_QUARTER","按季度");
        chineseMessages.put("DATE_GRAIN_YEAR","按年");

        // Statistical Process Control Rule Base
        chineseMessages.put("SPC_RULE_BEYOND_LIMITS","超出限制");
        // The counts in these rule labels (2/3, 4/5, 15, 14, 8) are literal text. They must agree
        // with the thresholds the rules actually apply.
        chineseMessages.put("SPC_RULE_ZONE_A","2/3 超出 2 个标准差");
        chineseMessages.put("SPC_RULE_ZONE_B","4/5 超出 1 个标准差");
        chineseMessages.put("SPC_RULE_ZONE_C","均值之下/之下");
        chineseMessages.put("SPC_RULE_TREND","趋势");
        chineseMessages.put("SPC_RULE_STRATIFICATION","15 个在 1 个标准差内");
        chineseMessages.put("SPC_RULE_OVER_CONTROL","14 个交替");
        chineseMessages.put("SPC_RULE_MIXTURE","8 个超出 1 个标准差");

        // Calculation Circular Reference
        chineseMessages.put("CIRCULAR_REFERENCE_DETECTED","检测到循环引用");
        
        // Prediction/Forecasting values
        chineseMessages.put("VALUE","值");
        chineseMessages.put("FORECAST","预测");
        chineseMessages.put("RANGE","范围");
        chineseMessages.put("FORECAST2","预测2");
        chineseMessages.put("RANGE2","范围2");
        // {1} and {2} keep their English-order positions here, so "A 对比 B" means A versus B.
        chineseMessages.put("VAL_VS_VAL","{1} 对比 {2}");
        
        // Forecasting info text
        chineseMessages.put("INSUFFICIENT_PERIODS", "数据中期间不足。");
        chineseMessages.put("NO_DATA_IN_PERIOD", "指定期间无数据。");
        
        // Time Formats
        chineseMessages.put("LT", "Ah:mm");
        chineseMessages.put("LTS", "Ah:mm:ss");
        chineseMessages.put("L", "yyyy/MM/dd");
        chineseMessages.put("LL", "yyyy年M月d日");
        chineseMessages.put("LLL", "yyyy年M月d日Ah点mm分");
        // LLLL is LLL with the weekday (EEEE) inserted between the date and the time.
        chineseMessages.put("LLLL", "yyyy年M月d日EEEEAh点mm分");

        // {1} receives the current goal value or date and is placed after the full-width colon.
        chineseMessages.put("GOAL_CUR_VALUE","当前值：{1}");
        chineseMessages.put("GOAL_CUR_DATE","日期：{1}");
        
        //Data signs
        chineseMessages.put("POSITIVE","正数");
        chineseMessages.put("NEGATIVE","负数");
        
        chineseMessages.put("START_DATE", "Start Date");
        chineseMessages.put("END_DATE", "End Date");
        chineseMessages.put("PERCENT_COMPLETE", "Percent Complete");
        chineseMessages.put("PERCENTAGE", "Percentage");

        // The map is registered for "zh-CN" here and then stored below under the bare "zh" code.
        // Both registrations refer to this same chineseMessages object.
        putLocaleSettings("zh-CN", null, chineseMessages);
        
        // Any later put on chineseMessages is seen through this "zh" entry too, because the map is
        // stored by reference.
        localeBundles.put("zh", chineseMessages);

    }
}
