/*
 * Merges the approval-details and page-lookup accessors into one record type, with its content URI
 * on the ApprovalPageView path of the approval provider.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

@Record
public interface ApprovalPageView extends ApprovalDetails, ApprovalPageLookup {
  Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), ApprovalContentProvider.AUTHORITY, "/ApprovalPageView");
}
