/*
 * Merges the Alert and AlertConfiguration contracts into one view type, reachable at a content URI
 * under the alert provider's authority.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AlertContentProvider;

public interface AlertWithConfigurationsView extends Alert, AlertConfiguration {

  Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"),
      AlertContentProvider.AUTHORITY, "/AlertWithConfigurationsView");
}
