/*
 * Declares the approval_page_lookup table contract. Its two TEXT columns pair an approval page id
 * with an approval id, its content URI is built from the approval provider's authority, and
 * ApprovalPageLookupRecord's Adapter and CursorProxy implement its two accessors.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface ApprovalPageLookup extends ProviGenBaseContract {
  String TABLE_NAME = "approval_page_lookup";

  @Column("TEXT")
  String APPROVAL_PAGE_ID = "approvalPageId";

  @Column("TEXT")
  String APPROVAL_ID = "approvalId";

  @ContentUri
  Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), ApprovalContentProvider.AUTHORITY, "/approval_page_lookup");

  String approvalPageId();

  String approvalId();
}
