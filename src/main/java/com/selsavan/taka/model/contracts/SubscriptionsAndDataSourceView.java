package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

/**
 * View combining card subscriptions with their data sources.
 */
@Record
public interface SubscriptionsAndDataSourceView extends Subscription, DataSource {
  /**
   * Declared here, so this interface's CONTENT_URI hides the one inherited from Subscription.
   */
  Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/CardSubscriptionsView");
}
