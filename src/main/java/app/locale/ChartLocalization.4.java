package app.locale;

import java.util.HashMap;

public abstract class ChartLocalization {
    /**
     * Maps a normalized language code to its bundle, plus the special key "fallBack". Values are
     * stored as raw HashMaps and cast back on each read.
     */
    public static final HashMap localeBundles = new HashMap();
    /**
     * Starts empty of strings and is filled the first time Japanese is requested. After that, the
     * same map object is shared by every caller.
     */
    public static final HashMap jaBundle;
    public static final HashMap enBundle;
    public static final HashMap fallBackBundle;
    public static final HashMap nlBundle;
    public static final HashMap frBundle;
    public static final HashMap deBundle;
    public static final HashMap ptBundle;
    public static final HashMap zhBundle;
    public static final HashMap esBundle;

    /**
     * Returns the string bundle for a locale, building a language's bundle on first request and
     * registering it in localeBundles so later calls find it at the first lookup. A null locale,
     * or a language with no branch below, gets whatever is registered under "fallBack", which is
     * null if nothing was registered there.
     */
    public static HashMap getLocaleStrings(String locale)
    {
        HashMap retMap = null;
        
        if (locale != null)
        {
            
            // The branches below compare lang against bare codes such as "ja" and "fr". A
            // normalized value that equals none of them builds nothing and ends at the fallback.
            String lang = normalizeLanguage(locale);
            retMap = (HashMap)localeBundles.get(lang);

            // if lang not found, look it up once more; if it is still missing,
            // initialize the locale, and then try again
            if (retMap == null) {
                // Population runs only when this lookup also misses, so a language that is already
                // registered is never rebuilt.
                retMap = (HashMap)localeBundles.get(lang);
                if (retMap == null) {
                                        
                    if (lang.equals("ja")) {
                    	// load stuff for japanese
    					HashMap jaBundle = ChartLocalization.jaBundle;
    					// The trailing comments show the decoded text of each escape sequence.
    					// When an escape is edited, update its comment too, or the two will
    					// disagree.
    					jaBundle.put("MORE_ITEMS","\u8A73\u7D30");//詳細
    					jaBundle.put("NOT_ALL_DATA_SHOWN","\u3044\u304F\u3064\u304B\u306E\u30C7\u30FC\u30BF\u306F\u975E\u8868\u793A\u3067\u3059");//いくつかのデータは非表示です
    					jaBundle.put("NO_DATA","\u30C7\u30FC\u30BF\u306A\u3057");//データなし
    					jaBundle.put("NO_DATA_EXISTS","\u30C7\u30FC\u30BF\u304C\u3042\u308A\u307E\u305B\u3093");//データがありません
    					jaBundle.put("UNMAPPED_DATA","\u30DE\u30C3\u30D7\u3055\u308C\u3066\u3044\u306A\u3044\u30C7\u30FC\u30BF");//マップされていないデータ
    					jaBundle.put("TOTAL","\u5408\u8A08");//合計
    					jaBundle.put("GRAND_TOTAL","\u7DCF\u8A08");//総計
    					jaBundle.put("COUNT","\u30AB\u30A6\u30F3\u30C8");//カウント
    					jaBundle.put("MANY","\u8907\u6570");//複数
    					jaBundle.put("GOAL","\u30B4\u30FC\u30EB");//ゴール
    					jaBundle.put("TARGET","\u30BF\u30FC\u30B2\u30C3\u30C8");//ターゲット
    					jaBundle.put("OVERALL_CONVERSION","\u3053\u308C\u307E\u3067\u306E\u5C65\u6B74");//これまでの履歴
    					jaBundle.put("DROPPED","\u505C\u6B62");//停止
    					jaBundle.put("SUMMARY","\u30B5\u30DE\u30EA\u30FC");//サマリー
    					jaBundle.put("HIGH","\u9AD8");//高
    					jaBundle.put("LOW","\u4F4E");//低
    					jaBundle.put("OPEN","\u958B\u59CB");//開始
    					jaBundle.put("CLOSE","\u7D42\u4E86");//終了
    					jaBundle.put("MEDIAN","\u4E2D\u592E\u5024");//中央値
    					jaBundle.put("Q1","Q1");
    					jaBundle.put("Q3","Q3");
    					// The four labels are separated by "|" in quarter order. Splitting on "|"
    					// gives exactly four entries, so any replacement text must keep three
    					// separators and contain no other "|".
    					jaBundle.put("QUARTERS","Q1|Q2|Q3|Q4");
    					jaBundle.put("NO_INTERACTIVITY","\u30C7\u30FC\u30BF\u306E\u91CF\u304C\u591A\u3044\u305F\u3081\u3001\u30A4\u30F3\u30BF\u30E9\u30AF\u30C6\u30A3\u30D6\u6A5F\u80FD\u304C\u7121\u52B9\u306B\u306A\u308A\u307E\u3057\u305F\u3002");//データの量が多いため、インタラクティブ機能が無効になりました。
    					jaBundle.put("LEGEND_MORE_INFO","\u4ED6\u306E\u30A2\u30A4\u30C6\u30E0\u306E\u51E1\u4F8B\u3092\u898B\u308B\u306B\u306F\u3001\\n\u30C1\u30E3\u30FC\u30C8\u3067\u305D\u306E\u30A2\u30A4\u30C6\u30E0\u306B\u30DE\u30A6\u30B9\u3092\u5408\u308F\u305B\u307E\u3059");//他のアイテムの凡例を見るには、\\nチャートでそのアイテムにマウスを合わせます
    					jaBundle.put("MIN", "\u6700\u4F4E");//最低
    					jaBundle.put("MAX", "\u6700\u9AD8");//最高
    					jaBundle.put("AVG", "\u5E73\u5747");//平均
    					jaBundle.put("OTHER", "\u305D\u306E\u4ED6");//その他
    					jaBundle.put("CATEGORIES_IN_OTHER", "\u305D\u306E\u4ED6\u306B\u3042\u308B\u30AB\u30C6\u30B4\u30EA\u30FC");//その他にあるカテゴリー
    					jaBundle.put("LOWER_RANGE", "\u4E0B\u306E\u7BC4\u56F2");//下の範囲
    					jaBundle.put("UPPER_RANGE", "\u4E0A\u306E\u7BC4\u56F2");//上の範囲
    					jaBundle.put("TODAY", "\u4ECA\u65E5");//今日
    					jaBundle.put("AM", "AM");
    					jaBundle.put("PM", "PM");
    					jaBundle.put("LOWER_AM", "am");
    					jaBundle.put("LOWER_PM", "pm");
    					jaBundle.put("GROUP_TOTAL", "\u30B0\u30EB\u30FC\u30D7\u5408\u8A08");//グループ合計

    					jaBundle.put("SCALE_MARKER","\u76EE\u76DB\u308A\u30DE\u30FC\u30AB\u30FC");//目盛りマーカー

    					// load warnings for japanese
    					jaBundle.put("WARN_NOT_ALL_DATA","\u6CE8\uff1A\u8868\u793A\u3055\u308C\u3066\u3044\u306A\u3044\u30C7\u30FC\u30BF\u3082\u3042\u308A\u307E\u3059\u3002");//注：表示されていないデータもあります。
    					jaBundle.put("WARN_NOT_ALL_DATA_PIVOT","\u3053\u306E\u30D4\u30DC\u30C3\u30C8\u30C6\u30FC\u30D6\u30EB\u306F\u30C7\u30FC\u30BF\u306E\u4E00\u90E8\u306E\u307F\u3092\u8868\u793A\u3057\u3066\u3044\u307E\u3059\u3002\u8868\u793A\u3055\u308C\u3066\u3044\u308B\u5217/\u884C\u306F\u672A\u5B8C\u6210\u3067\u3059\u3002\u4E0D\u660E\u306A\u5C0F\u8A08\u306F\u8D64\u3067###\u8868\u793A\u3055\u308C\u3066\u3044\u307E\u3059\u3002");//このピボットテーブルはデータの一部のみを表示しています。表示されている列/行は未完成です。不明な小計は赤で###表示されています。
    					jaBundle.put("WARN_MULTI_TARGETED_CELLS_PIVOT","Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
    					jaBundle.put("WARN_NEGATIVE_NUMBERS","\u6CE8\uff1A\u30C7\u30FC\u30BF\u306B\u306F\u30DE\u30A4\u30CA\u30B9\u306E\u6570\u5024\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u3059\u3002");//注：データにはマイナスの数値が含まれています。
    					jaBundle.put("WARN_INVALID_FOR_LOG_SCALE","\u6CE8\uff1A\u5BFE\u6570\u76EE\u76DB\u308A\u306B\u306F\u30DE\u30A4\u30CA\u30B9\u6570\u5024\u3068\u30BC\u30ED(0)\u5024\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u3059\u3002");//注：対数目盛りにはマイナス数値とゼロ(0)値が含まれています。
    					jaBundle.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP","\u6CE8\uff1A\u30DE\u30C3\u30D7\u3067\u306F\u5168\u3066\u306E\u30C7\u30FC\u30BF\u304C\u8868\u793A\u3055\u308C\u3066\u3044\u308B\u308F\u3051\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002");//注：マップでは全てのデータが表示されているわけではありません。
    					jaBundle.put("WARN_HIGHTLIGHTING_DISABLED","DataSet\u306E\u30B5\u30A4\u30BA\u304C\u539F\u56E0\u3067\u30CF\u30A4\u30E9\u30A4\u30C8\u304C\u7121\u52B9\u3067\u3059");
    					// The value ends with a full-width colon and a space so that text appended
    					// after it stays separated.
    					jaBundle.put("WARN_IMAGE_SIZE_EXCEEDED","\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u5185\u306E\u6700\u5927\u753B\u50CF\u30B5\u30A4\u30BA\u3092\u8D85\u904E\u3057\u307E\u3057\u305F\uff1A "); 	// ドキュメント内の最大画像サイズを超過しました：
    					// The cell limit appears as fixed text inside this message, so it has to
    					// be edited here directly.
    					jaBundle.put("WARN_MAX_CELLS_EXCEEDED", "\u8B66\u544A\uff1A\u6700\u9AD85,000,000\u500B\u306E\u30BB\u30EB\u304C\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u3055\u308C\u307E\u3057\u305F\u3002"); 			// 警告：最高5,000,000個のセルがエクスポートされました。
    					jaBundle.put("WARN_ACTUAL_STARTDATE_UNDEFINED", "\u5B9F\u969B\u306E\u958B\u59CB\u65E5\u306F\u4E0D\u660E\u3067\u3059\u3002");	// 実際の開始日は不明です。
    					jaBundle.put("WARN_DATA_TABLE_TOO_LARGE","Warning: Data table too large to display.");

    					jaBundle.put("ACTUAL", "\u5B9F\u969B");	// 実際
    					jaBundle.put("PROJECTED", "\u4E88\u6E2C");	// 予測
    					jaBundle.put("DIFFERENCE", "\u5DEE");	// 差
    					jaBundle.put("VARIANCE", "\u5206\u6563");	// 分散
    					jaBundle.put("MINIMUM", "\u6700\u5C0F");	// 最小
    					jaBundle.put("MAXIMUM", "\u6700\u5927");	// 最大
    					jaBundle.put("AVERAGE", "\u5E73\u5747");	// 平均
    					jaBundle.put("STANDARD_DEVIATION", "\u6A19\u6E96\u504F\u5DEE");	// 標準偏差
    					// The plural key uses the same text as STANDARD_DEVIATION, because
    					// Japanese does not mark the plural here.
    					jaBundle.put("STANDARD_DEVIATIONS", "\u6A19\u6E96\u504F\u5DEE");	// 標準偏差
    					jaBundle.put("PERCENTILE", "\u30D1\u30FC\u30BB\u30F3\u30BF\u30A4\u30EB");	// パーセンタイル
    					// The value ends with a full-width colon so that the compared item can
    					// follow it directly.
    					jaBundle.put("PCT_OF", "%\u3092\u6B21\u306B\u5BFE\u3057\u3066\uFF1A");	// %を次に対して：
    					jaBundle.put("FIRST_VALUE", "\u6700\u521D\u306E\u5024");// 最初の値
    					jaBundle.put("LAST_VALUE", "\u6700\u5F8C\u306E\u5024");// 最後の値
    					jaBundle.put("NEXTTOLAST_VALUE", "\u6700\u5F8C\u304B\u30892\u756A\u76EE\u306E\u5024");// 最後から2番目の値

    					jaBundle.put("START", "\u30B9\u30BF\u30FC\u30C8"); // スタート


    					// load chart type strings
    					jaBundle.put("bubble", "\u30D0\u30D6\u30EB");  // バブル
    					jaBundle.put("bullet", "\u30D6\u30EC\u30C3\u30C8");
    					jaBundle.put("calendar", "\u30AB\u30EC\u30F3\u30C0\u30FC");
    					jaBundle.put("category scatter", "\u30AB\u30C6\u30B4\u30EA\u6563\u5E03\u56F3");
    					jaBundle.put("gauge advanced", "\u9AD8\u5EA6\u30D1\u30CD\u30EB");	// 高度パネル
    					jaBundle.put("gauge basic", "\u57FA\u672C\u30D1\u30CD\u30EB");
    					// This key is put again further down. HashMap.put replaces the earlier
    					// value, so the later put decides the text. Both puts carry the same
    					// escapes, so any edit has to change both. The same holds for "bullet",
    					// "line bar", "line", "grouped" and "symbol".
    					jaBundle.put("gauge","\u30D1\u30CD\u30EB"); // パネル
    					jaBundle.put("confusion matrix", "\u30B3\u30F3\u30D5\u30E5\u30FC\u30B8\u30E7\u30F3\u30DE\u30C8\u30EA\u30AF\u30B9"); 
    					jaBundle.put("correlation matrix", "\u76F8\u95A2\u30DE\u30C8\u30EA\u30AF\u30B9"); // 相関マトリクス
    					jaBundle.put("curved symbol", "\u30DE\u30FC\u30AB\u30FC\u4ED8\u304D\u66F2\u7DDA"); // マーカー付き曲線
    					jaBundle.put("curved line", "\u66F2\u7DDA");
    					jaBundle.put("donut", "\u30C9\u30FC\u30CA\u30C4");
    					jaBundle.put("face", "\u30D5\u30A7\u30A4\u30B9\u30D1\u30CD\u30EB"); // フェイスパネル
    					jaBundle.put("filled","\u30B5\u30FC\u30E2\u30E1\u30FC\u30BF\u30FC"); //サーモメーター
    					jaBundle.put("funnel", "\u7E26\u578B\u30D5\u30A1\u30CD\u30EB");
    					jaBundle.put("funnel bars", "\u7E26\u578B\u30D5\u30A1\u30CD\u30EB\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("folded funnel", "\u6A2A\u578B\u30D5\u30A1\u30CD\u30EB");	// 横型ファネル
    					jaBundle.put("gantt", "\u30AC\u30F3\u30C8");
    					jaBundle.put("gantt %", "\u30AC\u30F3\u30C8%");
    					jaBundle.put("gauge", "\u30D1\u30CD\u30EB"); // パネル
    					jaBundle.put("heatmap", "\u30D2\u30FC\u30C8\u30DE\u30C3\u30D7");
    					jaBundle.put("high low", "\u9AD8\u4F4E\u7DDA\u30B0\u30E9\u30D5");
    					jaBundle.put("h high low", "H high low");
    					jaBundle.put("h 100%", "\u6A2A 100%");	// 横 100%
    					jaBundle.put("h bar", "\u6A2A\u68D2\u30B0\u30E9\u30D5");  // 横棒グラフ
    					jaBundle.put("h boxplot","\u7BB1\u3072\u3052\u56F3(\u6A2A)"); // 箱ひげ図(横)
    					jaBundle.put("h grouped stacked","\u96C6\u5408\u7A4D\u4E0A\u3052\u6A2A\u68D2\u30B0\u30E9\u30D5"); // 集合積上げ横棒グラフ
    					jaBundle.put("h histogram","\u6A2A\u30D2\u30B9\u30C8\u30B0\u30E9\u30E0");	// 横ヒストグラム
    					jaBundle.put("h grouped","\u6A2A\u96C6\u5408");	// 横集合
    					jaBundle.put("h nested","\u6A2A\u30CD\u30B9\u30C8");	// 横ネスト
    					jaBundle.put("h overlay","\u6A2A\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5"); // 横オーバーレイグラフ
    					jaBundle.put("h % bar","100%\u7A4D\u307F\u4E0A\u3052\u6A2A\u68D2");
    					jaBundle.put("h stacked","\u7A4D\u307F\u4E0A\u3052\u6A2A\u68D2");	// 積み上げ横棒
    					jaBundle.put("h symbol","\u6A2A\u8A18\u53F7");	// 横記号
    					jaBundle.put("h symbol overlay","\u6A2A\u8A18\u53F7\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4");	// 横記号オーバーレイ
    					jaBundle.put("h waterfall","\u6A2A\u578B\u30A6\u30A9\u30FC\u30BF\u30FC\u30D5\u30A9\u30FC\u30EB");	// 横型ウォーターフォール
    					jaBundle.put("line bar","\u6298\u308C\u7DDA+\u68D2\u30B0\u30E9\u30D5"); // 折れ線+棒グラフ
    					jaBundle.put("line grouped stacked","\u96C6\u5408\u68D2\u30B0\u30E9\u30D5");	// 集合棒グラフ
    					jaBundle.put("line stacked","\u7A4D\u4E0A\u3052\u68D2+\u7DDA\u30B0\u30E9\u30D5");	// 積上げ棒+線グラフ
    					jaBundle.put("pareto","\u30D1\u30EC\u30FC\u30C8");
    					jaBundle.put("pie", "\u5186\u30B0\u30E9\u30D5"); // circle-graph
    					jaBundle.put("bar line","\u68D2+\u7DDA\u30B0\u30E9\u30D5"); // 棒+線グラフ
    					jaBundle.put("variance bar line","\u5206\u6563\u68D2+\u7DDA\u30B0\u30E9\u30D5");	// 分散棒+線グラフ
    					jaBundle.put("line bar","\u6298\u308C\u7DDA+\u68D2\u30B0\u30E9\u30D5"); // 折れ線+棒グラフ
    					jaBundle.put("variance line bar","\u5206\u6563\u7DDA+\u68D2\u30B0\u30E9\u30D5");	// 分散線+棒グラフ
    					jaBundle.put("line","\u6298\u308C\u7DDA");
    					jaBundle.put("variance line","\u5206\u6563\u6298\u308C\u7DDA");	// 分散折れ線
    					jaBundle.put("grouped","\u96C6\u5408");
    					jaBundle.put("progress","\u9032\u6357");	// 進捗
    					jaBundle.put("radar","\u30EC\u30FC\u30C0\u30FC");
    					jaBundle.put("running total line","\u6298\u308C\u7DDA(\u7D2F\u8A08)");	// 折れ線(累計)
    					jaBundle.put("value", "\u5024");
    					jaBundle.put("area","\u9762");	// 面
    					jaBundle.put("step","\u968E\u6BB5");
    					jaBundle.put("candlestick","\u30ED\u30FC\u30BD\u30AF\u8DB3");
    					jaBundle.put("symbol bar","\u30DE\u30FC\u30AB\u30FC\u4ED8\u304D\u68D2\u30B0\u30E9\u30D5"); // マーカー付き棒グラフ
    					jaBundle.put("symbol stacked","\u30DE\u30FC\u30AB\u30FC\u4ED8\u304D\u7A4D\u4E0A\u3052");  // マーカー付き積上げ
    					jaBundle.put("symbol","\u8A18\u53F7");
    					jaBundle.put("text","\u30C6\u30AD\u30B9\u30C8");
    					jaBundle.put("treemap", "\u30C4\u30EA\u30FC\u30DE\u30C3\u30D7");
    					jaBundle.put("line", "\u6298\u308C\u7DDA");
    					
    					jaBundle.put("multi-line","\u8907\u6570\u6298\u308C\u7DDA");
    					
    					jaBundle.put("100%","100%");

    					jaBundle.put("bar", "\u68D2\u30B0\u30E9\u30D5"); // 棒グラフ
    					jaBundle.put("boxplot", "\u7BB1\u3072\u3052\u56F3");
    					jaBundle.put("bullet", "\u30D6\u30EC\u30C3\u30C8");
    					jaBundle.put("grouped stacked", "\u96C6\u5408\u7A4D\u4E0A\u3052");
    					jaBundle.put("histogram", "\u30D2\u30B9\u30C8\u30B0\u30E9\u30E0");
    					jaBundle.put("grouped","\u96C6\u5408"); // 集合
    					jaBundle.put("nested","\u30CD\u30B9\u30C8");
    					jaBundle.put("overlay","\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5"); // オーバーレイグラフ
    					jaBundle.put("% bar","100%\u7A4D\u307F\u4E0A\u3052\u68D2");
    					jaBundle.put("vert_rtbar", "\u68D2\u30B0\u30E9\u30D5\uFF08\u7D2F\u8A08\uFF09");
    					jaBundle.put("running total grouped","\u96C6\u5408\uFF08\u7D2F\u8A08\uFF09");	// 集合（累計）
    					jaBundle.put("running total stacked","\u7A4D\u4E0A\u3052\uFF08\u7D2F\u8A08\uFF09"); // 積上げ（累計）
    					jaBundle.put("stacked","\u7A4D\u4E0A\u3052"); // 積上げ
    					jaBundle.put("symbol","\u8A18\u53F7");
    					jaBundle.put("symbol overlay","\u8A18\u53F7\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4");
    					jaBundle.put("waterfall","\u7E26\u578B\u30A6\u30A9\u30FC\u30BF\u30FC\u30D5\u30A9\u30FC\u30EB");  // 縦型ウォーターフォール
    					jaBundle.put("word cloud", "\u30EF\u30FC\u30C9\u30AF\u30E9\u30A6\u30C9");
    					jaBundle.put("scatter", "\u6563\u5E03\u56F3");
    					jaBundle.put("packed bubble", "\u30D1\u30C3\u30AF\u30D0\u30D6\u30EB\u30C1\u30E3\u30FC\u30C8");
    					
    					jaBundle.put("curved_line_bar", "\u66F2\u7DDA\uFF0B\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("curved_line_stackedbar", "\u66F2\u7DDA \uFF0B\u00A0\u7A4D\u4E0A\u3052\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_100pct_area", "\u6A2A 100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_area_overlay", "\u6A2A\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_bar_line", "\u6A2A\u68D2\u00A0+\u00A0\u7DDA\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_curved_100pct_area", "\u6A2A\u66F2\u7DDA 100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_curved_area_overlay", "\u6A2A\u66F2\u7DDA\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_curved_stacked_area", "\u6A2A\u66F2\u7DDA\u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_curved_symbolline", "V\u66F2\u7DDA\u30B7\u30F3\u30DC\u30EB");
    					jaBundle.put("horiz_curvedline", "V\u66F2\u7DDA\u30E9\u30A4\u30F3");
    					jaBundle.put("horiz_line_bar", "\u6A2A\u7DDA\u00A0+\u00A0\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_line_clusterbar", "\u6A2A\u7DDA\u00A0+\u00A0\u96C6\u5408\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_line_multi_dotplot", "V\u30E9\u30A4\u30F3\u96C6\u5408\u30ED\u30EA\u30DD\u30C3\u30D7");
    					jaBundle.put("horiz_line_stacked_dotplot", "V\u30E9\u30A4\u30F3\u7A4D\u307F\u4E0A\u3052\u30ED\u30EA\u30DD\u30C3\u30D7");
    					jaBundle.put("horiz_line_stackedbar", "V\u30E9\u30A4\u30F3\u7A4D\u307F\u4E0A\u3052");
    					jaBundle.put("horiz_marimekko", "\u6A2A\u30DE\u30EA\u30E1\u30C3\u30B3");
    					jaBundle.put("horiz_multi_dotplot", "\u6A2A\u96C6\u5408\u30ED\u30EA\u30DD\u30C3\u30D7\u30C1\u30E3\u30FC\u30C8");
    					jaBundle.put("horiz_nested_linebar", "\u6A2A\u30CD\u30B9\u30C8\u7DDA\u00A0+\u00A0\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_rtbar", "\u6A2A\u68D2\u30B0\u30E9\u30D5\uFF08\u7D2F\u8A08\uFF09");
    					jaBundle.put("horiz_rtmultibar", "\u6A2A\u96C6\u5408\u7E26\u68D2\u30B0\u30E9\u30D5\uFF08\u7D2F\u8A08\uFF09");
    					jaBundle.put("horiz_rtstackedbar", "\u6A2A\u7A4D\u4E0A\u3052\u30B0\u30E9\u30D5\uFF08\u7D2F\u8A08\uFF09");
    					jaBundle.put("horiz_stacked_dotplot", "\u6A2A\u7A4D\u307F\u4E0A\u3052\u30ED\u30EA\u30DD\u30C3\u30D7\u30C1\u30E3\u30FC\u30C8");
    					jaBundle.put("horiz_stackedtrend", "\u6A2A\u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_step_100pct_area", "\u6A2A\u968E\u6BB5\u00A0100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_step_area_overlay", "\u6A2A\u968E\u6BB5\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_step_stacked_area", "\u6A2A\u968E\u6BB5\u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_stepline", "V\u30B9\u30C6\u30C3\u30D7");
    					jaBundle.put("horiz_symbol_bar", "\u6A2A\u30DE\u30FC\u30AB\u30FC\u4ED8\u304D\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_symbol_stackedbar", "\u6A2A\u30DE\u30FC\u30AB\u30FC\u4ED8\u304D\u7A4D\u4E0A\u3052\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_symbolline", "V\u30B7\u30F3\u30DC\u30EB\u30E9\u30A4\u30F3");
    					jaBundle.put("horiz_trendline", "V\u30E9\u30A4\u30F3");

    					jaBundle.put("vert_100pct_area", "100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_area_overlay", "\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_bar_line", "\u68D2+\u7DDA\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_curved_100pct_area", "\u66F2\u7DDA 100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_curved_area_overlay", "\u66F2\u7DDA\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_curved_stacked_area", "\u66F2\u7DDA\u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_line_multi_dotplot", "\u6298\u308C\u7DDA\u00A0+\u00A0\u96C6\u5408\u30ED\u30EA\u30DD\u30C3\u30D7");
    					jaBundle.put("vert_line_stacked_dotplot", "\u6298\u308C\u7DDA\u00A0+\u00A0\u7A4D\u307F\u4E0A\u3052\u30ED\u30EA\u30DD\u30C3\u30D7");
    					jaBundle.put("vert_marimekko", "\u30DE\u30EA\u30E1\u30C3\u30B3");
    					jaBundle.put("vert_multi_dotplot", "\u96C6\u5408\u30ED\u30EA\u30DD\u30C3\u30D7\u30C1\u30E3\u30FC\u30C8");
    					jaBundle.put("vert_nested_linebar", "\u30CD\u30B9\u30C8\u68D2\u00A0+\u00A0\u7DDA\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_stacked_dotplot", "\u7A4D\u307F\u4E0A\u3052\u30ED\u30EA\u30DD\u30C3\u30D7\u30C1\u30E3\u30FC\u30C8");
    					jaBundle.put("vert_step_100pct_area", "\u968E\u6BB5 100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_step_area_overlay", "\u968E\u6BB5\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_step_stacked_area", "\u968E\u6BB5\u9762\u30B0\u30E9\u30D5");

    					jaBundle.put("nautilus", "\u5BFE\u6570\u87BA\u65CB\u30B0\u30E9\u30D5");
    					jaBundle.put("nautilus_donut", "\u5BFE\u6570\u87BA\u65CB\u30C9\u30FC\u30CA\u30C4\u30B0\u30E9\u30D5");
    					jaBundle.put("nightingale_rose", "\u30CA\u30A4\u30C1\u30F3\u30B2\u30FC\u30EB\u30FB\u30ED\u30FC\u30BA\u30C0\u30A4\u30A2\u30B0\u30E9\u30E0");
    					jaBundle.put("xy_line", "XY \u6298\u308C\u7DDA\u30B0\u30E9\u30D5");

    					// Forecast Specific Strings
    					jaBundle.put("ds_pred_modeling", "\u4e88\u6E2C");
    					jaBundle.put("ds_forecasting", "\u4e88\u6e2c");
    					jaBundle.put("ds_outliers", "\u5916\u308c\u5024");
    					
    					jaBundle.put("stream", "\u30B9\u30C8\u30EA\u30FC\u30E0");
    					jaBundle.put("stream_funnel", "\u30B9\u30C8\u30EA\u30FC\u30E0\u30D5\u30A1\u30CD\u30EB");
    					jaBundle.put("flex_table", "Flex\u8868");
    					jaBundle.put("ds_spc", "SPC");
    					jaBundle.put("shapegauge", "\u5f62\u72b6");

    					// Quantiles
    					jaBundle.put("QUANTILES_3_2", "\u4E0A\u4E09\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_3_1", "\u4E0B\u4E09\u5206\u4F4D\u5024");

    					jaBundle.put("QUANTILES_4_3", "\u4E0A\u56DB\u5206\u4F4D\u5024");
    					// The middle quartile cut point uses the same text as MEDIAN, so these two
    					// labels match.
    					jaBundle.put("QUANTILES_4_2", "\u4E2D\u592E\u5024");
    					jaBundle.put("QUANTILES_4_1", "\u4E0B\u56DB\u5206\u4F4D\u5024");

    					jaBundle.put("QUANTILES_5_4", "\u7B2C4\u4E94\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_5_3", "\u7B2C3\u4E94\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_5_2", "\u7B2C2\u4E94\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_5_1", "\u7B2C1\u4E94\u5206\u4F4D\u5024");

    					jaBundle.put("QUANTILES_6_5", "\u7B2C5\u516D\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_6_4", "\u7B2C4\u516D\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_6_3", "\u7B2C3\u516D\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_6_2", "\u7B2C2\u516D\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_6_1", "\u7B2C1\u516D\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_6", "\u7B2C6\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_5", "\u7B2C5\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_4", "\u7B2C4\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_3", "\u7B2C3\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_2", "\u7B2C2\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_1", "\u7B2C1\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_7", "\u7B2C7\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_6", "\u7B2C6\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_5", "\u7B2C5\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_4", "\u7B2C4\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_3", "\u7B2C3\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_2", "\u7B2C2\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_1", "\u7B2C1\u516B\u5206\u4F4D\u5024");

    					jaBundle.put("QUANTILES_9_8", "\u7B2C8\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_7", "\u7B2C7\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_6", "\u7B2C6\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_5", "\u7B2C5\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_4", "\u7B2C4\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_3", "\u7B2C3\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_2", "\u7B2C2\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_1", "\u7B2C1\u4E5D\u5206\u4F4D\u5024");	

    					jaBundle.put("QUANTILES_10_9", "\u7B2C9\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_8", "\u7B2C8\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_7", "\u7B2C7\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_6", "\u7B2C6\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_5", "\u7B2C5\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_4", "\u7B2C4\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_3", "\u7B2C3\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_2", "\u7B2C2\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_1", "\u7B2C1\u5341\u5206\u4F4D\u5024");	
    	
    					// load number formats for japanese
    					jaBundle.put("THOUSANDSSEP", ",");
    					jaBundle.put("DECIMALCHAR", ".");
    					jaBundle.put("CURRENCYSYMBOL", "\u00A5");
    					jaBundle.put("CURRENCYPOSITION", "b");
    					jaBundle.put("CURRENCYJOINCHAR", "");
    					jaBundle.put("ISALPHACURRENCYJOINCHAR", " ");
    					jaBundle.put("ABBRCURRENCYJOINCHAR", "");
    					jaBundle.put("ABBRISALPHACURRENCYJOINCHAR", " ");
    					jaBundle.put(null, null);
    					jaBundle.put("PERCENTJOINCHAR", "");

    					// Date/Time Format Information for ja
    					jaBundle.put("MONTHLONGNAME_0", "01\u6708");
    					jaBundle.put("MONTHLONGNAME_1", "02\u6708");
    					jaBundle.put("MONTHLONGNAME_2", "03\u6708");
    					jaBundle.put("MONTHLONGNAME_3", "04\u6708");
    					jaBundle.put("MONTHLONGNAME_4", "05\u6708");
    					jaBundle.put("MONTHLONGNAME_5", "06\u6708");
    					jaBundle.put("MONTHLONGNAME_6", "07\u6708");
    					jaBundle.put("MONTHLONGNAME_7", "08\u6708");
    					jaBundle.put("MONTHLONGNAME_8", "09\u6708");
    					jaBundle.put("MONTHLONGNAME_9", "10\u6708");
    					jaBundle.put("MONTHLONGNAME_10", "11\u6708");
    					jaBundle.put("MONTHLONGNAME_11", "12\u6708");

    					jaBundle.put("MONTHSHORTNAME_0", "1\u6708");
    					jaBundle.put("MONTHSHORTNAME_1", "2\u6708");
    					jaBundle.put("MONTHSHORTNAME_2", "3\u6708");
    					jaBundle.put("MONTHSHORTNAME_3", "4\u6708");
    					jaBundle.put("MONTHSHORTNAME_4", "5\u6708");
    					jaBundle.put("MONTHSHORTNAME_5", "6\u6708");
    					jaBundle.put("MONTHSHORTNAME_6", "7\u6708");
    					jaBundle.put("MONTHSHORTNAME_7", "8\u6708");
    					jaBundle.put("MONTHSHORTNAME_8", "9\u6708");
    					jaBundle.put("MONTHSHORTNAME_9", "10\u6708");
    					jaBundle.put("MONTHSHORTNAME_10", "11\u6708");
    					jaBundle.put("MONTHSHORTNAME_11", "12\u6708");

    					jaBundle.put("MONTHSHORTNAMESTDCAL_0", "1\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_1", "2\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_2", "3\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_3", "4\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_4", "5\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_5", "6\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_6", "7\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_7", "8\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_8", "9\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_9", "10\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_10", "11\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_11", "12\u6708");

    					// Day names use indexes 1 to 7, the same 1-based range as
    					// java.util.Calendar's DAY_OF_WEEK. Index 0 holds an empty string, so a
    					// lookup with 0 returns empty text rather than a missing key.
    					jaBundle.put("DAYLONGNAME_0", "");
    					jaBundle.put("DAYLONGNAME_1", "\u65E5\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_2", "\u6708\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_3", "\u706B\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_4", "\u6C34\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_5", "\u6728\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_6", "\u91D1\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_7", "\u571F\u66DC\u65E5");

    					jaBundle.put("DAYSHORTNAME_0", "");
    					jaBundle.put("DAYSHORTNAME_1", "\u65E5");
    					jaBundle.put("DAYSHORTNAME_2", "\u6708");
    					jaBundle.put("DAYSHORTNAME_3", "\u706B");
    					jaBundle.put("DAYSHORTNAME_4", "\u6C34");
    					jaBundle.put("DAYSHORTNAME_5", "\u6728");
    					jaBundle.put("DAYSHORTNAME_6", "\u91D1");
    					jaBundle.put("DAYSHORTNAME_7", "\u571F");

    					// Other Date Formats
    					jaBundle.put("HOUR_DAY_MONTH_YEAR_FORMAT", "yyyy-MM-dd HH:00");
    					jaBundle.put("DAY_MONTH_YEAR_FORMAT", "yyyy-MM-dd");
    					jaBundle.put("MONTH_WITH_YEAR_FORMAT", "yyyy\u5E74M\u6708");
    					jaBundle.put("YEAR_ONLY_FORMAT", "yyyy");
    					// MMM takes its month text from the formatter's locale, not from the
    					// MONTHSHORTNAME entries in this bundle.
    					jaBundle.put("MONTH_ONLY_FORMAT", "MMM");
    					jaBundle.put("HOUR_ONLY", "HH:00");
    					jaBundle.put("HOUR_WITH_MINUTE", "HH:mm");

    					// forecasting
                        jaBundle.put("EC4001", "\u8B66\u544A\uFF1A \u4E88\u6E2C\u30AF\u30A8\u30EA\u306B\u306F\u3001\u6642\u9593\u5358\u4F4D\u304C\u5FC5\u8981\u3067\u3059\u3002");  // 警告： 予測クエリには、時間単位が必要です。
                        jaBundle.put("EC4002", "\u8B66\u544A\uFF1A \u8981\u6C42\u3055\u308C\u305F\u4E88\u6E2C\u306B\u306F\u65E5\u4ED8\u5358\u4F4D\u304C\u3042\u308A\u307E\u3059\u304C\u3001\u7D50\u5408\u3055\u308C\u308B\u65E5\u4ED8\u5217\u306F\u65E5\u4ED8\u3067\u3042\u308A\u65E5\u6642\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002");  // 警告： 要求された予測には日付単位がありますが、結合される日付列は日付であり日時ではありません。
                        jaBundle.put("EC4003", "\u8B66\u544A\uFF1A \u4E88\u6E2C\u30AF\u30A8\u30EA\u306E\u7D50\u679C\u306B\u306F\u3001\u5229\u7528\u3067\u304D\u308B\u30C7\u30FC\u30BF\u304C\u3042\u308A\u307E\u305B\u3093\u3002");  // 警告： 予測クエリの結果には、利用できるデータがありません。
                        jaBundle.put("EC4004", "\u8B66\u544A\uFF1A \u5217\u306B\u5BFE\u3057\u3066\u4E88\u6E2C\u3059\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002");  // 警告： 列に対して予測することはできません。
                        jaBundle.put("EC4005", "\u8B66\u544A\uFF1A \u30B0\u30EB\u30FC\u30D7\u5316\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002");  // 警告： グループ化はサポートされていません。
                        jaBundle.put("EC4006", "\u8B66\u544A\uFF1A \u8981\u6C42\u3055\u308C\u305F\u4E88\u6E2C\u306E\u958B\u59CB\u304C\u3001\u5229\u7528\u3067\u304D\u308B\u30C7\u30FC\u30BF\u3088\u308A\u524D\u306B\u306A\u3063\u3066\u3044\u307E\u3059\u3002");  // 警告： 要求された予測の開始が、利用できるデータより前になっています。
                        jaBundle.put("EC4007", "\u8B66\u544A\uFF1A \u4E88\u6E2C\u306F\u671F\u9593\u8981\u7D20\u3092\u53D6\u5F97\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002");  // 警告： 予測は期間要素を取得できませんでした。

    					// annotations
    					jaBundle.put("ANNOTATION_TITLE", "{1} \u306E\u6CE8\u91C8");  // {1} の注釈
    					jaBundle.put("ANNOTATIONS", "\u6CE8\u91C8");  // 注釈
    					jaBundle.put("RECENTLY_ADDED", "\uff08\u6700\u8FD1\u8FFD\u52A0\u3055\u308C\u307E\u3057\u305F\uff09"); // （最近追加されました）
    					// Placeholders are numbered from 1 and are filled by number, not by
    					// position. This text puts {2} before {1}, so with {1}=3 and {2}=10 it
    					// reads "10 件中 3 件の注釈". Swapping the arguments at the call site would
    					// reverse the meaning.
    					jaBundle.put("VAL_OF_VAL", "{2} \u4EF6\u4E2D {1} \u4EF6\u306E\u6CE8\u91C8");  // {2} 件中 {1} 件の注釈
    					jaBundle.put("PCT_OF_TOTAL", "\u5408\u8A08\u306E{1}");  // 合計の{1}

    					// prompt-slicer
    					jaBundle.put("SLICER_ALL_VALUES", "\u3059\u3079\u3066\u306E\u5024\uFF08{1}\uFF09");  // すべての値（{1}）
    					jaBundle.put("SLICER_SELECTED", "\u9078\u629E\u6E08\u307F\uFF08{1}\uFF09");  // 選択済み（{1}）
    					jaBundle.put("SLICER_SHOW_ALL", "\u3059\u3079\u3066\u8868\u793A");  // すべて表示
    					jaBundle.put("SLICER_SHOW_SELECTED", "\u9078\u629E\u9805\u76EE\u3092\u8868\u793A");  // 選択項目を表示
    					// Three numbered placeholders are filled in. A caller that supplies fewer
    					// of them leaves a literal "{n}" in the label.
    					jaBundle.put("SLICER_INFO_TEXT", "{1} - {2}/{3}");  // {1} - {2}/{3}
    					jaBundle.put("SLICER_SELECT_ALL", "\u5168\u9078\u629E({1})");  // 全選択({1})
    					jaBundle.put("SLICER_SELECT_NONE", "\u7121\u9078\u629E({1})");  // 無選択({1})
    					jaBundle.put("SLICER_SELECT", "\u9078\u629E");  // 選択

    					// date-selector
    					jaBundle.put("DATE_SEL_CLEAR", "\u30AF\u30EA\u30A2");  // クリア
    					jaBundle.put("DATE_SEL_PRESETS", "\u30D7\u30EA\u30BB\u30C3\u30C8");  // プリセット
    					jaBundle.put("DATE_SEL_CALENDAR", "\u30AB\u30EC\u30F3\u30C0\u30FC");  // カレンダー
    					jaBundle.put("DATE_SEL_DAYS", "\u65E5\u9593");  // 日間
    					jaBundle.put("DATE_SEL_WEEKS", "\u9031");  // 週
    					jaBundle.put("DATE_SEL_MONTHS", "\u304B\u6708\u9593");  // か月間
    					jaBundle.put("DATE_SEL_YEARS", "\u5E74\u9593");  // 年間
    					jaBundle.put("DATE_SEL_TODAY", "\u4ECA\u65E5");  // 今日
    					jaBundle.put("DATE_SEL_YESTERDAY", "\u6628\u65E5");  // 昨日
    					jaBundle.put("DATE_SEL_LAST_7DAYS", "\u904E\u53BB7\u65E5");  // 過去7日
    					jaBundle.put("DATE_SEL_LAST_30DAYS", "\u904E\u53BB30\u65E5");  // 過去30日
    					jaBundle.put("DATE_SEL_LAST_60DAYS", "\u904E\u53BB60\u65E5");  // 過去60日
    					jaBundle.put("DATE_SEL_LAST_90DAYS", "\u904E\u53BB90\u65E5");  // 過去90日
    					jaBundle.put("DATE_SEL_THIS_WEEK", "\u4ECA\u9031");  // 今週
    					jaBundle.put("DATE_SEL_LAST_WEEK", "\u5148\u9031");  // 先週
    					jaBundle.put("DATE_SEL_LAST_2WEEKS", "\u904E\u53BB2\u9031\u9593");  // 過去2週間
    					jaBundle.put("DATE_SEL_LAST_3WEEKS", "\u904E\u53BB3\u9031\u9593");  // 過去3週間
    					jaBundle.put("DATE_SEL_LAST_4WEEKS", "\u904E\u53BB4\u9031\u9593");  // 過去4週間
    					jaBundle.put("DATE_SEL_LAST_53WEEKS", "\u904E\u53BB53\u9031\u9593");  // 過去53週間
    					jaBundle.put("DATE_SEL_THIS_MONTH", "\u4ECA\u6708");  // 今月
    					jaBundle.put("DATE_SEL_LAST_MONTH", "\u5148\u6708");  // 先月
    					jaBundle.put("DATE_SEL_LAST_2MONTHS", "\u904E\u53BB2\u304B\u6708");  // 過去2か月
    					jaBundle.put("DATE_SEL_LAST_3MONTHS", "\u904E\u53BB3\u304B\u6708");  // 過去3か月
    					jaBundle.put("DATE_SEL_LAST_6MONTHS", "\u904E\u53BB6\u304B\u6708");  // 過去6か月
    					jaBundle.put("DATE_SEL_LAST_12MONTHS", "\u904E\u53BB12\u304B\u6708");  // 過去12か月
    					jaBundle.put("DATE_SEL_LAST_13MONTHS", "\u904E\u53BB13\u304B\u6708");  // 過去13か月
    					jaBundle.put("DATE_SEL_THIS_YEAR", "\u4ECA\u5E74");  // 今年
    					jaBundle.put("DATE_SEL_LAST_YEAR", "\u53BB\u5E74");  // 去年

    					jaBundle.put("DATE_SEL_CUSTOM_RANGE", "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u3055\u308C\u305F\u7BC4\u56F2");  // カスタマイズされた範囲
    					jaBundle.put("RANGE_SEL_ERR_MIN_MAX_SAME", "\u30A8\u30E9\u30FC\uFF1A\u6700\u5C0F\u5024\u3068\u6700\u5927\u5024\u304C\u540C\u3058\u3067\u3059");  // エラー：最小値と最大値が同じです
    					jaBundle.put("RANGE_SEL_ERR_DATA_MISMATCH", "\u30A8\u30E9\u30FC\uFF1A\u6700\u5C0F\u5024\u3068\u6700\u5927\u5024\u304C\u540C\u3058\u30BF\u30A4\u30D7\u3067\u306F\u3042\u308A\u307E\u305B\u3093");  // エラー：最小値と最大値が同じタイプではありません
    					jaBundle.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "\u30A8\u30E9\u30FC\uFF1A\u6700\u5C0F\u5024\u3068\u6700\u5927\u5024\u304C\u6570\u5B57\u307E\u305F\u306F\u65E5\u4ED8\u3067\u306F\u3042\u308A\u307E\u305B\u3093");  // エラー：最小値と最大値が数字または日付ではありません
    					jaBundle.put("RANGE_SEL_ERR_MAX_LESS_MIN", "\u30A8\u30E9\u30FC\uFF1A\u6700\u5927\u5024\u304C\u6700\u5C0F\u5024\u3092\u4E0B\u56DE\u3063\u3066\u3044\u307E\u3059");  // エラー：最大値が最小値を下回っています

                        jaBundle.put("LAST", "\u6700\u5F8C"); // 最後
                        jaBundle.put("FIRST", "\u6700\u521D"); // 最初
                        jaBundle.put("PENULTIMATE", "\u6700\u5F8C\u304B\u30892\u756A\u76EE"); // 最後から2番目
                        jaBundle.put("CHANGE", "\u5909\u66F4"); // 変更
                        jaBundle.put("NAME", "\u540D\u524D"); // 名前
                        jaBundle.put("CHART", "\u30C1\u30E3\u30FC\u30C8"); // チャート
                        jaBundle.put("PCT_CHG", "\u5909\u5316\u7387"); // 変化率

                        // time grains
                        jaBundle.put("DATE_GRAIN_MINUTE", "\u5206\u5358\u4F4D");    // 分単位
                        jaBundle.put("DATE_GRAIN_HOUR", "\u6642\u9593\u5358\u4F4D");  // 時間単位
                        jaBundle.put("DATE_GRAIN_DAY", "\u65E5\u5358\u4F4D");
                        jaBundle.put("DATE_GRAIN_WEEK", "\u9031\u5358\u4F4D");
                        jaBundle.put("DATE_GRAIN_MONTH", "\u6708\u5358\u4F4D");
                        jaBundle.put("DATE_GRAIN_QUARTER", "\u56DB\u534A\u671F\u5358\u4F4D");
                        jaBundle.put("DATE_GRAIN_YEAR", "\u5E74\u5358\u4F4D");	

                        // SPC
                        jaBundle.put("SPC_RULE_BEYOND_LIMITS", "\u9650\u754C\u5024\u3092\u8D85\u904E");
                        jaBundle.put("SPC_RULE_ZONE_A", "\u5916\u50742/3\u306E2\u3064\u306E\u6A19\u6E96\u504F\u5DEE");
                        jaBundle.put("SPC_RULE_ZONE_B", "\u5916\u50744/5\u306E1\u3064\u306E\u6A19\u6E96\u504F\u5DEE");
                        jaBundle.put("SPC_RULE_ZONE_C", "\u5E73\u5747\u4EE5\u4E0A/\u4EE5\u4E0B\u3092\u5B9F\u884C");
                        jaBundle.put("SPC_RULE_TREND", "\u30C8\u30EC\u30F3\u30C9");
                        jaBundle.put("SPC_RULE_STRATIFICATION", "15 1\u756A\u76EE\u306E\u6A19\u6E96\u504F\u5DEE\u5185");
                        jaBundle.put("SPC_RULE_OVER_CONTROL", "14 \u4EE3\u66FF");
                        jaBundle.put("SPC_RULE_MIXTURE", "8 1\u756A\u76EE\u306E\u6A19\u6E96\u504F\u5DEE\u306E\u5916\u5074");

                        // Error Messages
                        jaBundle.put("CIRCULAR_REFERENCE_DETECTED", "\u5FAA\u74B0\u53C2\u7167\u3092\u691C\u51FA\u3057\u307E\u3057\u305F"); // 循環参照を検出しました

                        jaBundle.put("VALUE", "\u5024"); // 値
                        jaBundle.put("FORECAST", "\u4E88\u6e2c"); // forecast of value ; aka prediction
                        jaBundle.put("RANGE", "\u7bc4\u56f2");  // 範囲
                        // These keys are the FORECAST and RANGE texts with "2" appended, which
                        // keeps the second series distinct from the first in the same chart.
                        jaBundle.put("FORECAST2", "\u4e88\u6e2c2"); // #2 forecast of value ; aka prediction
                        jaBundle.put("RANGE2", "\u7bc4\u56f22");  // #2 範囲

                        // {1} and {2} are joined by a particle with spaces on both sides. The
                        // order of the placeholders follows the order of the arguments.
                        jaBundle.put("VAL_VS_VAL", "{1} \u3068 {2}");
                        jaBundle.put("INSUFFICIENT_PERIODS", "\u30C7\u30FC\u30BF\u306E\u671F\u9593\u304C\u4E0D\u8DB3\u3057\u3066\u3044\u307E\u3059\u3002");
                        jaBundle.put("NO_DATA_IN_PERIOD", "\u6307\u5B9A\u3055\u308C\u305F\u671F\u9593\u306B\u30C7\u30FC\u30BF\u306F\u3042\u308A\u307E\u305B\u3093\u3002");

                        // LT through LLLL are keys for short and long time and date patterns.
                        // "EEEE" in LLLL prints the full weekday name, also taken from the
                        // formatter's locale.
                        jaBundle.put("LT", "HH:mm");
                        jaBundle.put("LTS", "HH:mm:ss");
                        jaBundle.put("L", "yyyy/MM/dd");
                        jaBundle.put("LL", "yyyy\u5E74M\u6708d\u65E5");
                        jaBundle.put("LLL", "yyyy\u5E74M\u6708d\u65E5 HH:mm");
                        jaBundle.put("LLLL", "yyyy\u5E74M\u6708d\u65E5 EEEE HH:mm");

                        jaBundle.put("GOAL_CUR_VALUE", "\u73FE\u5728\u306E\u5024\uFF1A{1}");
                        jaBundle.put("GOAL_CUR_DATE", "\u65E5\u4ED8\uFF1A{1}");

                        jaBundle.put("POSITIVE", "\u30D7\u30E9\u30B9");
                        jaBundle.put("NEGATIVE", "\u30DE\u30A4\u30CA\u30B9");
                        
                        // Gantt
                        jaBundle.put("START_DATE", "Start Date");
                        jaBundle.put("END_DATE", "End Date");
                        jaBundle.put("PERCENT_COMPLETE", "Percent Complete");
                        jaBundle.put("PERCENTAGE", "Percentage");

    					// Registration comes after putLocaleSettings, so a later lookup at the
    					// first get never sees the Japanese bundle before those settings have been
    					// applied to it.
    					putLocaleSettings("ja-JP", null, jaBundle);
                        // The bundle is keyed by the normalized code in lang, not by "ja-JP".
                        // Callers must go through normalizeLanguage to find it again.
                        localeBundles.put(lang, jaBundle);
                    } else if (lang.equals("fr")) {
                        populateFrench();
                                                        
                    } else if (lang.equals("de")) {
                        loadGermanStrings();                                                                                                        
                    } else if (lang.equals("zh")) {
                        populateChineseMessages();       
                    } else if (lang.equals("es")) {
                        populate();
                               
                    }
                    else if (lang.equals("nl")) {
                        initDutchStrings();
                              
                    }
                    else if (lang.equals("pt")) {
                        populatePtBr();
              
                    }
                   
                    // Reads the registry again after population. The helper for each language is
                    // expected to register its bundle under this same normalized code. If it does
                    // not, this call gets the fallback, and every later call for that language
                    // runs population again.
                    retMap = (HashMap)localeBundles.get(lang);
                }
            }
        }      
        
        // If we can't find this specific locale, use the fallback.
        if (retMap == null) {
            
            // The key must match "fallBack" exactly, including case. HashMap keys are compared
            // with equals, so any other spelling returns null.
            retMap = (HashMap)localeBundles.get("fallBack");
        }
        
        // May be null when neither the language nor a fallback bundle is registered.
        return retMap;
    }
}
