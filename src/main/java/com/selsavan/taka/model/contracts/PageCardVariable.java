/*
 * Declares the page_card_variable table contract: a content URI under the provider authority, plus
 * columns tying each variable to a page and card and holding its name, order, function, data type,
 * default, input type, app and format values.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface PageCardVariable extends ProviGenBaseContract {
    String TABLE_NAME = "page_card_variable";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + AnalyzerContentProvider.AUTHORITY + "/page_card_variable");

    /**
     * These named values sit beside the dataType column, but that column is plain TEXT, so nothing
     * in this contract restricts it to them.
     */
    String DATA_TYPE_NUMERIC = "NUMERIC_VALUE";
    String DATA_TYPE_STRING = "STRING_VALUE";
    String DATA_TYPE_DATE = "DATE_VALUE";

    @Column("TEXT")
    String PAGE_ID = "pageId";
    String pageId();

    @Column("TEXT")
    String CARD_ID = "cardId";
    String cardId();

    @Column("INTEGER")
    String IDENTIFIER = "identifier";
    Long identifier();

    @Column("TEXT")
    String NAME = "name";
    String name();

    @Column("INTEGER")
    String VARIABLE_ORDER = "variableOrder";
    Long variableOrder();

    @Column("INTEGER")
    String FUNCTION_ID = "functionId";
    Long functionId();

    @Column("TEXT")
    String DATA_TYPE = "dataType";
    String dataType();

    @Column("TEXT")
    String DEFAULT_VALUE = "defaultValue";
    String defaultValue();

    @Column("TEXT")
    String INPUT_TYPE = "inputType";
    String inputType();

     @Column("TEXT")
     String APP_ID = "appId";
     String appId();

     @Column("TEXT")
     String FORMAT_JSON = "formatJson";
     String formatJson();

    /**
     * Stored as INTEGER but exposed as Boolean, so a cursor reader must map the number itself, as
     * PageCardExclusionRecord's proxy does by treating any nonzero value as true.
     */
    @Column("INTEGER")
    String IS_OVERRIDDEN = "isOverridden";
    Boolean isOverridden();
}
