package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * Rows of this table record the outcome of a network call, keyed by the TEXT id column.
 */
@Record
public interface ApprovalNetworkCallStatus extends ProviGenBaseContract {
    /**
     * The collection name for network status.
     */
    String TABLE_NAME = "approval_network_call_status";

    /**
     * The content uri of the table, used by ProviGen for its rows.
     */
    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + ApprovalContentProvider.AUTHORITY + "/approval_network_call_status");

    /**
     * time of the last successful call
     */
    @Column("INTEGER")
    String LAST_SUCCESS_TIME = "lastSuccessTime";

    /**
     * time of the last failed call
     */
    @Column("INTEGER")
    String LAST_ERROR_TIME = "lastErrorTime";

    /**
     * code of the last error
     */
    @Column("INTEGER")
    String LAST_ERROR_CODE = "lastErrorCode";

    /**
     * unique network call identifier
     */
    @Column("TEXT")
    String ID = "id";

    /**
     * indicator of network activity on this call
     */
    @Column("INTEGER")
    String IN_PROGRESS = "inProgress";

    /**
     * Accessor names match the column constant values. Times use Long and the error code uses
     * Integer, all stored as INTEGER; inProgress is Boolean over an INTEGER column.
     */
    String id();
    Long lastSuccessTime();
    Long lastErrorTime();
    Integer lastErrorCode();
    Boolean inProgress();
}
