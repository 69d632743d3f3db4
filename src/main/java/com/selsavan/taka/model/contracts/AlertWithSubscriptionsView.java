/*
 * Merges the Alert and AlertSubscription contracts into one view type, reachable at a content URI
 * under the alert provider's authority.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AlertContentProvider;

public interface AlertWithSubscriptionsView extends Alert, AlertSubscription {
  Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"),
      AlertContentProvider.AUTHORITY, "/AlertWithSubscriptionsView");
}
