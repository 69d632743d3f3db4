/*
 * Defines the ProviGen contract for the subscription table: the table name, a content URI under
 * CardContentProvider's authority, one typed column per field and a matching accessor.
 * SubscriptionRecord reads and writes rows through these column-name constants.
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
public interface Subscription extends ProviGenBaseContract {
  String TABLE_NAME = "subscription";
  @ContentUri Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);

  @Column(Column.Type.TEXT)
  String CARD_ID = "subscriptionCardId";
  /**
   * The JSON key is "cardId", but the column is named "subscriptionCardId".
   */
  @GsonName("cardId") String subscriptionCardId();

  @Column(Column.Type.TEXT)
  String DATA_SOURCE_ID = "dataSourceId";
  String dataSourceId();

  @Column(Column.Type.TEXT)
  String DATA_SOURCE_NAME = "dataSourceName";
  String dataSourceName();

  @Column(Column.Type.TEXT)
  String DISPLAY_TYPE = "displayType";
  String displayType();

  @Column(Column.Type.TEXT)
  String DATA_TYPE = "dataType";
  String dataType();

  @Column(Column.Type.TEXT)
  String PROVIDER_TYPE = "providerType";
  String providerType();

  @Column(Column.Type.INTEGER)
  String IS_SAMPLE_DATA = "isSampleData";
  /**
   * Stored in an INTEGER column, and SubscriptionRecord reads any nonzero value as true.
   */
  Boolean isSampleData();

  String PROVIDER_TYPE_FEDERATED = "domo-federateddata";
}
