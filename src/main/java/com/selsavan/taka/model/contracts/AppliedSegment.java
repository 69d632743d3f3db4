/*
 * Declares the applied_segment table: three columns with their SQL types given by Column
 * annotations, a content URI under the analyzer provider's authority, and typed accessors for one
 * row.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface AppliedSegment extends ProviGenBaseContract {

  String TABLE_NAME = "applied_segment";

  /**
   * Each constant's value is a column name and matches an accessor name below. segmentId is an
   * INTEGER column, read back as a Long.
   */
  @Column("INTEGER") String SEGMENT_ID = "segmentId";
  @Column("TEXT") String PAGE_ID = "pageId";
  @Column("TEXT") String CARD_ID = "cardId";

  @ContentUri Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"),
      AnalyzerContentProvider.AUTHORITY, "/applied_segment");

  Long segmentId();
  String pageId();
  String cardId();

}
