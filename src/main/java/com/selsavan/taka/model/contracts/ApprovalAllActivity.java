/*
 * Declares the contract for the approval_all_activity table, giving its table name and content URI
 * on top of the shared approval activity fields.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
@SuppressWarnings("UnusedDeclaration")
public interface ApprovalAllActivity extends AbstractApprovalActivity {
  String TABLE_NAME = "approval_all_activity";

  @ContentUri
  Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), ApprovalContentProvider.AUTHORITY, "/approval_all_activity");
}
