/*
 * Base for services that store a card's subscription to a data source in the local content
 * provider. getSubscriptionSaveOperation appends one insert-or-update operation to a caller's
 * batch so it can be saved together with other changes. saveSubscription builds a batch holding
 * just that operation and saves it in the background under the card provider authority. It passes
 * along a Runnable that notifies observers of the card's dynamic-table URI.
 */
package com.selsavan.taka.services;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selsavan.taka.data.CardContentProvider;
import com.selsavan.taka.model.contracts.ContractUtils;
import com.selsavan.taka.model.contracts.DynamicTable;
import com.selsavan.taka.model.contracts.Subscription;
import com.selsavan.taka.model.contracts.SubscriptionRecord;

import java.util.ArrayList;

public abstract class SubscriptionAwareService extends BaseService {

  public SubscriptionAwareService() {
    super();
  }

  public SubscriptionAwareService(int i) {
  }

  /**
   * A null or empty dataSourceId adds nothing. The selection matches on both the card id and the
   * data source id, so the update applies only to the row for that exact pair.
   */
  public final void getSubscriptionSaveOperation(
      @NonNull String dataSourceId,
      @NonNull String uniqueCardId,
      ArrayList<ContentProviderOperation> localOps) {
    if (TextUtils.isEmpty(dataSourceId)) {
      return;
    }
    SubscriptionRecord.Adapter record = new SubscriptionRecord.Adapter.Builder()
        .subscriptionCardId(uniqueCardId)
        .dataSourceId(dataSourceId)
        .build();
    ContentValues contentValues = record.getContentValues();
    ContentProviderOperation.Builder insertUpdate = ContractUtils.buildInsertUpdateOperation(
        Subscription.CONTENT_URI,
        contentValues,
        localOps,
        Subscription.CONTENT_URI,
        contentValues);
    localOps.add(insertUpdate.withSelection("subscriptionCardId=? and dataSourceId=?",
        new String[]{record.subscriptionCardId(), String.valueOf(record.dataSourceId())})
        .build());
  }

  /**
   * cardId is passed on as the data source id. An empty or null cardId returns before any batch is
   * built, so no save and no notification happen.
   */
  public final void saveSubscription(@NonNull String cardId, @NonNull String uniqueCardId) {
    if (TextUtils.isEmpty(cardId)) {
      return;
    }

    final ArrayList<ContentProviderOperation> localOps = new ArrayList<>();
    getSubscriptionSaveOperation(cardId, uniqueCardId, localOps);
    saveOperationsInBackground(
        CardContentProvider.AUTHORITY, localOps, new Runnable() {
          @Override
          public void run() {
            // A null observer argument means no observer is excluded. The URI is
            // DynamicTable.CONTENT_URI with uniqueCardId appended as its last path segment.
            mContext.getContentResolver().notifyChange(
                Uri.withAppendedPath(DynamicTable.CONTENT_URI, uniqueCardId),
                null);
          }
        });
  }
}
