/*
 * Declares the smart_alert table contract for the alert content provider. Constants marked @Column
 * define stored columns with their SQL types, and the accessor methods describe the record. Two
 * values are kept only in memory: observedAt and chartPacket, which have no column and are marked
 * @ExcludeFromTable.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AlertContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface SmartAlert extends ProviGenBaseContract {
    String TABLE_NAME = "smart_alert";

    @Column(Column.Type.TEXT)
    String ID = "id";

    @Column(Column.Type.TEXT)
    String TITLE = "title";

    @Column(Column.Type.TEXT)
    String BODY = "body";

    @Column(Column.Type.TEXT)
    String PREVIEW = "preview";

    @Column(Column.Type.TEXT)
    String RESOURCE_ID = "resourceId";

    @Column(Column.Type.TEXT)
    String RESOURCE_TYPE = "resourceType";

    String OBSERVED_AT = "observedAt";

    @Column(Column.Type.TEXT)
    String OBSERVED_AT_TEXT = "observedAtText";

    @Column(Column.Type.TEXT)
    String CARD_FILTERS_HASH = "cardFiltersHash";

    @Column(Column.Type.TEXT)
    String TYPE = "type";

    @Column(Column.Type.INTEGER)
    String DATA_LAST_UPDATED_AT = "dataLastUpdatedAt";

    @Column(Column.Type.TEXT)
    String CHART_PACKET_JSON = "chartPacketJson";

    /**
     * Not a column; only the serialized chartPacketJson text is stored.
     */
    String CHART_PACKET = "chartPacket";

    @Column(Column.Type.INTEGER)
    String POSITION = "position";

    /**
     * Stored as an INTEGER column although the accessor below returns a Boolean.
     */
    @Column(Column.Type.INTEGER)
    String CURRENT_USER_LIKE = "currentUserLike";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), AlertContentProvider.AUTHORITY, "/" + TABLE_NAME);

    String id();

    String title();

    String body();

    String preview();

    String resourceId();

    String resourceType();

    @ExcludeFromTable
    Double observedAt();

    String observedAtText();

    String cardFiltersHash();

    String type();

    Long dataLastUpdatedAt();

    String chartPacketJson();

    @ExcludeFromTable
    Object chartPacket();

    Integer position();

    Boolean currentUserLike();
}
