/*
 * Defines the approval_comment table for ProviGen: four TEXT columns and the content URI under the
 * approval provider's authority. It also declares the accessors that comment records implement,
 * with @GsonName giving the JSON keys. createdTimeExcluded exists only in JSON and is kept out of
 * the table.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface ApprovalComment extends ProviGenBaseContract{
    @Column("TEXT")
    String COMMENT_ID = "commentId";

    @Column("TEXT")
    String APPROVAL_ID = "approvalId";

    @Column("TEXT")
    String CREATED_TIME = "createdTime";

    @Column("TEXT")
    String COMMENT = "comment";

    @SuppressWarnings("unused")
    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), ApprovalContentProvider.AUTHORITY, "/approval_comment");

    String TABLE_NAME = "approval_comment";

    @Nullable @GsonName("Id")
    String commentId();

    @Nullable
    String approvalId();

    @Nullable
    Long createdTime();

    @Nullable @GsonName("Comment")
    String comment();

    /**
     * The creation time as the JSON string under "CreatedAt", separate from the Long createdTime
     * column.
     */
    @Nullable @GsonName("CreatedAt") @ExcludeFromTable
    String createdTimeExcluded();
}
