/*
 * Exposes the AlertSubscription accessors as a view whose content URI joins the alert provider's
 * authority with "/AlertUniqueSubscriptionsView".
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AlertContentProvider;

public interface AlertUniqueSubscriptionsView extends AlertSubscription {
  Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"),
      AlertContentProvider.AUTHORITY, "/AlertUniqueSubscriptionsView");
}
