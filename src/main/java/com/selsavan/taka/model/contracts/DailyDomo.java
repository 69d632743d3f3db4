/*
 * Declares the daily_domo record contract: its table name, three TEXT column constants, the Types
 * values, the content URI built from DailyDomoContentProvider.AUTHORITY, and JSON field names for
 * read and unread entries.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.DailyDomoContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface DailyDomo extends SortedProviGenBaseContract {
  String TABLE_NAME = "daily_domo";

  /**
   * Not a table column; DailyDomoRecord's CursorProxy returns null for this and for readArray.
   */
  @ExcludeFromTable
  String unreadArray();

  @ExcludeFromTable
  String readArray();

  @Column("TEXT")
  String INSTANCE_ID = "instanceId";

  @Column("TEXT")
  String TYPE = "type";

  @Column("TEXT")
  String TITLE = "title";

  String instanceId();

  String type();

  String title();

  interface Types {
    String Card = "card";

    String User = "user";

    String Alert = "alert";
  }

  @ContentUri
  Uri CONTENT_URI = Uri.parse("content://" + DailyDomoContentProvider.AUTHORITY + "/daily_domo");

  String JSON_FIELD_UNREAD = "unread";

  String JSON_FIELD_READ = "read";
}
