/*
 * Defines the ProviGen contract for the summary_number table: a content URI under
 * CardContentProvider's authority, four TEXT columns with their names and a matching accessor for
 * each, for the @Record processor.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface SummaryNumber extends ProviGenBaseContract {
  String TABLE_NAME = "summary_number";
  @ContentUri Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);

  @Column(Column.Type.TEXT)
  String URN = "summaryUrn";
  String summaryUrn();

  @Column(Column.Type.TEXT)
  String SUMMARY_NUMBER = "summaryNumber";
  String summaryNumber();

  @Column(Column.Type.TEXT)
  String SUMMARY_LABEL = "summaryNumberLabel";
  String summaryNumberLabel();

  @Column(Column.Type.TEXT)
  String CARD_ID = "summaryCardId";
  String summaryCardId();
}
