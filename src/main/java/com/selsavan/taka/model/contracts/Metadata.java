/*
 * Declares the metadata table. Each Column-annotated constant names a column and its SQLite type
 * for ProviGen, and CONTENT_URI points the content provider at the table. The accessor methods
 * describe the record's values, and each accessor name equals one column constant's value.
 * GsonName gives the JSON key where it differs from the method name.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Metadata extends ProviGenBaseContract {
    @Column(Column.Type.TEXT)
    String CARD_ID = "metadataCardId";
    @Column(Column.Type.TEXT)
    String DOCUMENT_ID = "documentId";
    @Column(Column.Type.INTEGER)
    String USING_SAMPLE_DATA = "usingSampleData";
    @Column(Column.Type.TEXT)
    String META_DATA_CHART_TYPE = "metadataChartType";
    @Column(Column.Type.TEXT)
    String META_DATA_TITLE = "metadataTitle";
    @Column(Column.Type.TEXT)
    String META_DATA_DESCRIPTION = "metadataDescription";
    @Column(Column.Type.TEXT)
    String TEXT_HTML = "textHtml";
    @Column(Column.Type.TEXT)
    String META_DATA_FILE_TYPE = "metadataFileType";
    @Column(Column.Type.TEXT)
    String HISTORY_ID = "historyId";
    @Column(Column.Type.TEXT)
    String VERSION_ID = "versionId";
    @Column(Column.Type.TEXT)
    String UPDATED = "metadataUpdated";

    String TABLE_NAME = "metadata";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);

    String metadataChartType();
    String metadataCardId();
    String documentId();
    String versionId();
    String historyId();
    String textHtml();
    /**
     * Read as a Boolean, while USING_SAMPLE_DATA is stored in an INTEGER column.
     */
    Boolean usingSampleData();
    /**
     * JSON carries this value under "updated", while the column and accessor both use the
     * "metadata" prefix.
     */
    @GsonName("updated") String metadataUpdated();
    @GsonName("description") String metadataDescription();
    @GsonName("title") String metadataTitle();
    @GsonName("fileType") String metadataFileType();
}
