/*
 * Declares the filter_group table contract. ProviGen annotations mark the content URI and each
 * typed column, and Vinyl's @Record marks the accessor methods. The URI path and TABLE_NAME both
 * use "filter_group". The ID constant holds "filterGroupId", matching the accessor name rather
 * than the constant name.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface PageFilterGroup extends ProviGenBaseContract {

    @ContentUri
    public static final Uri CONTENT_URI = Uri.parse("content://" + AnalyzerContentProvider.AUTHORITY + "/filter_group");

    String TABLE_NAME = "filter_group";

    @Column(Column.Type.TEXT)
    String ID = "filterGroupId";

    @Column(Column.Type.TEXT)
    String DATA_SOURCE_NAME = "dataSourceName";

    @Column(Column.Type.TEXT)
    String DATA_SOURCE_ID = "dataSourceId";

    @Column(Column.Type.TEXT)
    String INPUT_DATA_SOURCE_ID = "inputDataSourceId";

    @Column(Column.Type.TEXT)
    String PAGE_ID = "pageId";

    @Column(Column.Type.TEXT)
    String FILTER_GROUP_TYPE = "filterGroupType";

    /**
     * Stored as an INTEGER column, while selected() exposes it as a Boolean.
     */
    @Column(Column.Type.INTEGER)
    String SELECTED = "selected";

    @Column(Column.Type.TEXT)
    String NAME = "name";

    String filterGroupId();
    String dataSourceName();
    String dataSourceId();
    String inputDataSourceId();
    String pageId();
    String filterGroupType();
    Boolean selected();
    String name();

}
