package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface VariableChartPacket extends ProviGenBaseContract {

  String TABLE_NAME = "variable_chart_packet";

  @ContentUri
  Uri CONTENT_URI = Uri.parse(
      new StringBuilder("content://")
          .append(AnalyzerContentProvider.AUTHORITY)
          .append("/")
          .append(TABLE_NAME)
          .toString());

  /**
   * Stored as INTEGER and read back through Cursor.getLong as a Long.
   */
  @Column("INTEGER") String VC_IDENTIFIER = "vcIdentifier";

  @Column("TEXT") String UNIQUE_ID = "uniqueId";

  @Column("TEXT") String CHART_JSON = "chartJson";

  Long vcIdentifier();

  String uniqueId();

  String chartJson();

}
