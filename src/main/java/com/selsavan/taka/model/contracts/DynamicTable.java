/*
 * Builds the names under which dynamic card and table data are kept: getUniqueCardId turns a page,
 * its column filters, selected filter-group ids, an optional date-range filter and a date grain
 * into one string, then encodes it with the same scheme used for column names. encodeColumnName
 * and decodeColumnName map any text to and from a form of letters, digits and underscores by
 * Base64 plus escaping. Content URIs for a table, its cell styles and its formatting hang off one
 * provider path. setValuesJson has to run on filters before they are serialized into an id.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.data.DynamicDataContentProvider;
import com.selsavan.taka.model.CardViewState;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.daterange.DateGrain;
import com.selsavan.taka.model.daterange.DateRange;
import com.selsavan.taka.model.daterange.DateRangeFilter;
import com.selsavan.taka.util.CardTypeUtil;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

import app.cache.CacheRegistry;

@Instrumented
public final class DynamicTable {

    private static final String AUTHORITY_NAME = "dynamicTable";
    public static final Uri CONTENT_URI = Uri.parse("content://" + DynamicDataContentProvider.AUTHORITY + "/"
            + AUTHORITY_NAME);
    public static final String TABLE_METADATA_JSON = "dynamic_table_metadata";

    public static final String COMMA_SEPARATED_COLUMN_NAMES = "columnNames";
    public static final String COMMA_SEPARATED_COLUMN_TYPES = "columnTypes";
    public static final String COLUMN_DATA = "columnFormats";
    public static final String TABLE_NAME = "tableName";
    public static final String CELL_STYLES = "cellStyles";

    private static final String ESCAPE_PLUS = "_PLUS_";
    private static final String ESCAPE_EQUALS = "_EQUALS_";
    private static final String ESCAPE_SLASH = "_SLASH_";

    /**
     * Takes the date-range filter and date grain from the card's current view state; the filter is
     * serialized with a new plain Gson, not the shared CacheRegistry instance.
     */
    public static String getUniqueCardId(String page, Card card, @NonNull CardViewState cardState) {
        String filterValuesJson = null;
        boolean isSumoTable = CardTypeUtil.isSumoTable(card);
        DateRangeFilter dateRangeFilter = cardState.getDateRangeFilter();
        if (dateRangeFilter != null) {
            filterValuesJson = GsonInstrumentation.toJson(new Gson(),dateRangeFilter);
        }
        return getUniqueCardId(page, cardState.getFilters(), cardState.getSelectedFilterGroupIds(), filterValuesJson, cardState.getDateGrainInterval(), isSumoTable);
    }

    /**
     * Derives the date parts from JSON stored on the card instead of from a view state. The stored
     * range is parsed and only its filter is serialized again, so other fields of the range do not
     * enter the id; a null parse result leaves that part out.
     */
    public static String getUniqueCardId(String page, Card card, ColumnFilter[] filters, int[] pdpFilterGroupIds) {
        String filterValuesJson = null;
        String selectedDateGrainInterval = null;
        String dateRangeJson = card.dateRangeJson();
        if(!TextUtils.isEmpty(dateRangeJson)) {
            Gson gson = CacheRegistry.GSON;
            // The instanceof test sends the call through New Relic's GsonInstrumentation wrapper
            // whenever the Gson is non-null.
            DateRange dateRange = (DateRange) (!(gson instanceof Gson) ? gson.fromJson(dateRangeJson, DateRange.class) : GsonInstrumentation.fromJson(gson, dateRangeJson, DateRange.class));
            if(dateRange != null && dateRange.getDateRangeFilter() != null) {
                DateRangeFilter filter = dateRange.getDateRangeFilter();
                 filterValuesJson = !(gson instanceof Gson) ? gson.toJson(filter, DateRangeFilter.class) : GsonInstrumentation.toJson(gson, filter, DateRangeFilter.class);
            }
        }
        String dateGrainJson = card.dateGrainJson();
        if(!TextUtils.isEmpty(dateGrainJson)) {
            Gson gson = CacheRegistry.GSON;
            DateGrain dateGrain = (DateGrain) (!(gson instanceof Gson) ? gson.fromJson(dateGrainJson, DateGrain.class) : GsonInstrumentation.fromJson(gson, dateGrainJson, DateGrain.class));
            if(dateGrain != null) {
                selectedDateGrainInterval = dateGrain.getDateTimeElement();
            }
        }
        boolean isSumoTable = CardTypeUtil.isSumoTable(card);
        return getUniqueCardId(page, filters, pdpFilterGroupIds, filterValuesJson, selectedDateGrainInterval, isSumoTable);
    }


    /**
     * Example: page "p1", no filters, no group ids, no date parts and isSumoTable false give
     * "p1:_filters_:null:_is_super_table_:false", since an empty filter list joins to null and
     * String.valueOf prints it as "null"; with group ids {3, 7}, ":_pdp_:3,7" is appended. Each
     * part has a fixed marker and position, so changing either changes every id this produces.
     */
    public static String getUniqueCardId(String page, ColumnFilter[] filters, int[] pdpFilterGroupIds, String filterValuesJson, String selectedDateGrainInterval, boolean isSumoTable) {
        String cardIdStr = page + ":_filters_:";
        if (filters == null) {
            filters = new ColumnFilter[0];
        } else {
            // Runs before the join so each filter's values JSON is part of its serialized form;
            // this writes into the caller's filter objects.
            DynamicTable.setValuesJson(filters);
        }

        //get text representation of all of the filters
        String filtersAppend = joinColumnFilters(filters);

        cardIdStr = new StringBuilder(cardIdStr).append(String.valueOf(filtersAppend)).append(":_is_super_table_:").append(String.valueOf(isSumoTable)).toString();

        if(pdpFilterGroupIds != null && pdpFilterGroupIds.length > 0) {
            //append filterGroupIds
            cardIdStr = new StringBuilder(cardIdStr).append(":_pdp_:").append(StringUtils.join(ArrayUtils.toObject(pdpFilterGroupIds),",")).toString();
        }
        if(!TextUtils.isEmpty(filterValuesJson)) {
            cardIdStr = cardIdStr + ":_drf_:" + filterValuesJson;
        }
        if(!TextUtils.isEmpty(selectedDateGrainInterval)) {
            cardIdStr = cardIdStr + ":_dte_:" + selectedDateGrainInterval;
        }
        // The whole string goes through column-name encoding with index 0, so the id always ends
        // in "_0" and holds only letters, digits and underscores.
        return "id_" + DynamicTable.encodeColumnName(cardIdStr, 0);
    }
    /**
     * Encodes a column name as "c" + Base64 of its UTF-8 bytes + "_" + the column index,
     * with "=", "+" and "/" escaped.
     */
    public static String encodeColumnName(String columnName, int columnIndex) {
        String encodedColumnNameStr;
        try {
            // NO_WRAP keeps the output on one line; without it line breaks would be inserted into
            // long names.
            String columnNameBase64 = Base64.encodeToString(columnName.getBytes("UTF-8"), Base64.NO_WRAP);
            // Example: "ab" at index 2 encodes to "YWI=", giving "cYWI=_2" and, after escaping,
            // "cYWI_EQUALS__2".
            encodedColumnNameStr = "c" + columnNameBase64 + "_" + columnIndex;
            //escape the Base64 characters "=", "+" and "/"
            encodedColumnNameStr = encodedColumnNameStr.replace("=", ESCAPE_EQUALS);
            encodedColumnNameStr = encodedColumnNameStr.replace("+", ESCAPE_PLUS);
            encodedColumnNameStr = encodedColumnNameStr.replace("/", ESCAPE_SLASH);
            return encodedColumnNameStr;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it does, the name becomes "ERR_" plus the index, which decodeColumnName
            // returns unchanged.
            Timber.wtf(e, "Failed to convert column name!!!" + columnName);
            encodedColumnNameStr = "ERR_" + columnIndex;
        }
        return encodedColumnNameStr;
    }

    public static String decodeColumnName(String encodedColumnName) {
        if (encodedColumnName.startsWith("ERR_")) {
            return encodedColumnName;
        }
        // Escapes are undone before searching for the last underscore, because "_EQUALS_" and the
        // others contain underscores; Base64 itself has none, so after unescaping the last one
        // separates the name from the index. Example: "cYWI_EQUALS__2" becomes "cYWI=_2", and
        // "YWI=" decodes back to "ab".
        encodedColumnName = unescapeColumnName(encodedColumnName);
        int columnNameStart = 1; // skip the "c" prefix
        int lastUnderscoreIdx = encodedColumnName.lastIndexOf("_");
        byte[] decodedBytes = Base64.decode(encodedColumnName.substring(columnNameStart, lastUnderscoreIdx), Base64.NO_WRAP);
        String originalColumnName = null;
        try {
            originalColumnName = new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.w(e, "Failed to retrieve column name!!".concat(encodedColumnName));
        }
        return originalColumnName;
    }

    /**
     * Undoes the escapes of encodeColumnName in one left-to-right pass, so that the letters after
     * one escape are never read as part of another.
     */
    private static String unescapeColumnName(String encoded) {
        StringBuilder sb = new StringBuilder(encoded.length());
        int i = 0;
        while (i < encoded.length()) {
            if (encoded.startsWith(ESCAPE_EQUALS, i)) {
                sb.append('=');
                i += ESCAPE_EQUALS.length();
            } else if (encoded.startsWith(ESCAPE_PLUS, i)) {
                sb.append('+');
                i += ESCAPE_PLUS.length();
            } else if (encoded.startsWith(ESCAPE_SLASH, i)) {
                sb.append('/');
                i += ESCAPE_SLASH.length();
            } else {
                sb.append(encoded.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }


    /**
     * Each dynamic table gets its own path under the provider URI; its cell styles and formatting
     * use the table name plus a suffix.
     */
    public static Uri getContentUri(String tableName) {
        return Uri.withAppendedPath(CONTENT_URI, tableName);
    }

    public static Uri getCellStylesContentUri(String tableName) {
        return Uri.withAppendedPath(CONTENT_URI, tableName + "_cell_styles");
    }

    public static Uri getFormattingContentUri(String tableName) {
        return Uri.withAppendedPath(CONTENT_URI, tableName + "_formatting");
    }

    /**
     * Serializes each filter with the adapter-aware Gson and joins them with commas in array
     * order, so the same filters in another order give a different id. Returns null, not an empty
     * string, for null or empty input.
     */
    private static String joinColumnFilters(@Nullable ColumnDataFilter[] filters) {
        if(filters == null || filters.length == 0) return null;
        Gson gson = CacheRegistry.GSON_WITH_ADAPTERS;
        StringBuilder sb = new StringBuilder();

        for (int i = 0, filtersLength = filters.length; i < filtersLength; i++) {
            ColumnDataFilter filter = filters[i];
            if (i > 0) {
                sb.append(",");
            }
            sb.append(!(gson instanceof Gson) ? gson.toJson(filter) : GsonInstrumentation.toJson(gson, filter));
        }

        return sb.toString();
    }


    /**
     * Stores each filter's values as JSON on the filter.
     */
    public static void setValuesJson(ColumnFilter[] filters) {
        // Filters whose values are null are left untouched, keeping any values JSON set on them
        // earlier.
        if (filters == null) return;
        for (ColumnFilter filter : filters) {
            if (filter.values() != null) {
                Gson gson = CacheRegistry.GSON;
                String[] filterValues = filter.values();
                String valuesJson = !(gson instanceof Gson) ? gson.toJson(filterValues) : GsonInstrumentation.toJson(gson, filterValues);
                filter.setValuesJson(valuesJson);
            }
        }
    }
}
