/*
 * Defines the approval_creation_draft table for ProviGen: a template id, two INTEGER approver
 * values and two TEXT columns holding field entries as JSON strings. It also gives the content URI
 * under the approval provider's authority and the nullable accessors that draft records implement.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface ApprovalCreationDraft extends ProviGenBaseContract {
    @Column("TEXT")
    String TEMPLATE_ID = "templateId";

    @Column("INTEGER")
    String APPROVERS_COUNT = "approversCount";

    @Column("INTEGER")
    String APPROVERS_STARTING_INDEX = "approversStartingIndex";

    /**
     * Holds a JSON string stored as plain TEXT. This contract neither reads nor checks its
     * structure.
     */
    @Column("TEXT")
    String FIELD_ENTRIES_JSON = "fieldEntriesJson";

    @Column("TEXT")
    String INVISIBLE_FIELD_ENTRIES_JSON = "invisibleFieldEntriesJson";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), ApprovalContentProvider.AUTHORITY, "/approval_creation_draft");

    String TABLE_NAME = "approval_creation_draft";

    @Nullable
    String templateId();

    @Nullable
    Integer approversCount();

    @Nullable
    Integer approversStartingIndex();

    @Nullable
    String fieldEntriesJson();

    @Nullable
    String invisibleFieldEntriesJson();
}
