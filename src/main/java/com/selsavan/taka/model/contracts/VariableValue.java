/*
 * Describes the variable_value table: its content URI, built from the provider authority and the
 * table name, and each column name with its SQL type. Each accessor reads the column whose
 * constant holds the same name. The two INTEGER columns come back as Long and the TEXT ones as
 * String, all boxed so that an absent value can be null.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface VariableValue extends ProviGenBaseContract {

    String TABLE_NAME = "variable_value";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + AnalyzerContentProvider.AUTHORITY + "/" + TABLE_NAME);

    @Column("INTEGER")
    String VALUE_LAST_MODIFIED = "lastModified";

    @Column("TEXT")
    String VALUE = "value";

    @Column("TEXT")
    String VALUE_APP_ID = "valueAppId";

    @Column("TEXT")
    String VALUE_CARD_ID = "valueCardId";

    @Column("TEXT")
    String VALUE_DATA_TYPE = "valueDataType";

    @Column("INTEGER")
    String VALUE_FUNCTION_ID = "valueFunctionId";

    @Column("TEXT")
    String VALUE_PAGE_ID = "valuePageId";

    Long lastModified();

    String value();

    String valueAppId();

    String valueCardId();

    String valueDataType();

    Long valueFunctionId();

    String valuePageId();
}
