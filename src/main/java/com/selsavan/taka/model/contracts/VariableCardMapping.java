package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface VariableCardMapping extends ProviGenBaseContract {

  String TABLE_NAME = "variable_card_mapping";

  @ContentUri
  Uri CONTENT_URI = Uri.parse(
      new StringBuilder("content://")
          .append(AnalyzerContentProvider.AUTHORITY)
          .append("/")
          .append(TABLE_NAME)
          .toString());

  @Column("TEXT") String MAPPING_PAGE_ID = "mappingPageId";

  /**
   * Stored as INTEGER and read back through Cursor.getLong as a Long.
   */
  @Column("INTEGER") String MAPPING_IDENTIFIER = "mappingIdentifier";

  @Column("TEXT") String CARD_ID_LIST = "cardIdList";

  String mappingPageId();

  Long mappingIdentifier();

  String cardIdList();
}
