/*
 * Declares the filter_view table served by AnalyzerContentProvider, holding saved filter views
 * with their name, page, analyzer, scope, owner, order, default and applied flags, date-range JSON
 * and graph-by setting. Each @Column constant gives a column's name and SQLite type, and the
 * accessors read the matching values on a record generated from the @Record annotation.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface FilterView extends ProviGenBaseContract {
    String TABLE_NAME = "filter_view";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + AnalyzerContentProvider.AUTHORITY + "/" + FilterView.TABLE_NAME);

    /**
     * Values stored in the scope and type columns, not column names.
     */
    String SCOPE_USER = "USER";
    String SCOPE_PAGE = "PAGE";
    String TYPE_PERSONALIZED = "PERSONALIZED";

    @Column("TEXT")
    String NAME = "name";

    String name();

    @Column("TEXT")
    String PAGE_URN = "pageUrn";

    String pageUrn();

    @Column("TEXT")
    String ANALYZER_ID = "analyzerId";

    String analyzerId();

    @Column("TEXT")
    String SCOPE = "scope";

    String scope();

    @Column("TEXT")
    String TYPE = "type";

    String type();

    @Column("TEXT")
    String OWNER_ID = "ownerId";

    String ownerId();

    @Column("INTEGER")
    String DISPLAY_ORDER = "displayOrder";

    /**
     * Filled from the JSON key "order".
     */
    @GsonName("order")
    Integer displayOrder();

    @Column("INTEGER")
    String IS_DEFAULT = "isDefault";

    Boolean isDefault();

    String OVERRIDE_DATE_RANGE = "overrideDateRange";

    @Column("TEXT")
    String DATE_TIME_RANGE_JSON = "dateTimeRangeJson";

    String dateTimeRangeJson();

    String DATE_TIME_RANGE = "dateTimeRange";

    @Column("TEXT")
    String GRAPH_BY = "graphBy";

    String graphBy();

    // takes values of 1 or 0 instead of true or false
    @Column("INTEGER")
    String IS_APPLIED = "isApplied";
    Boolean isApplied();
}
