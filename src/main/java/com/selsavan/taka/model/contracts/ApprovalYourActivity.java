/*
 * Declares the record contract for the approval_your_activity table, giving its table name and a
 * content URI made of the content scheme, the provider authority and the table path.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface ApprovalYourActivity extends AbstractApprovalActivity {
    String TABLE_NAME = "approval_your_activity";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(
        new StringBuilder("content://"),
        ApprovalContentProvider.AUTHORITY,
        "/approval_your_activity"
    );
}
