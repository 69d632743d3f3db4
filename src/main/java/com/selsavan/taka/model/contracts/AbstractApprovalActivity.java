/*
 * Contract for an approval activity record. The plain string constants list the allowed action
 * values, and the @Column constants give the column names and SQL types of the ProviGen table. The
 * accessor methods describe the record's fields: @GsonName reads the JSON keys id and title into
 * approvalId and requestTitle, and @ExcludeFromTable keeps buzzMessageId and actor out of the
 * table.
 */
package com.selsavan.taka.model.contracts;

import com.selsavan.taka.model.ApprovalPersonOrGroup;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;

@Record
public interface AbstractApprovalActivity extends ProviGenBaseContract {
    String APPROVED = "APPROVED";
    String DENIED = "DENIED";
    String SUBMITTED = "SUBMITTED";
    String EDITED = "EDITED";
    String RESUBMITTED = "RESUBMITTED";
    /**
     * The stored value is SENTBACK, without the underscore in the constant name.
     */
    String SENT_BACK = "SENTBACK";
    String DELEGATED = "DELEGATED";
    String COMMENTED = "COMMENTED";
    String CANCELED = "CANCELED";

    @Column("TEXT")
    String ACTION = "action";
    @Column("INTEGER")
    String ACTOR_ID = "actorId";
    @Column("TEXT")
    String ACTOR_NAME = "actorName";
    @Column("TEXT")
    String ACTOR_TYPE = "actorType";
    @Column("TEXT")
    String APPROVAL_ID = "approvalId";
    @Column("TEXT")
    String COMMENT = "comment";
    @Column("TEXT")
    String REQUEST_TITLE = "requestTitle";
    /**
     * rollup() and viewed() return Boolean, but both are stored in INTEGER columns.
     */
    @Column("INTEGER")
    String ROLLUP = "rollup";
    @Column("INTEGER")
    String ROLLUP_COUNT = "rollupCount";
    @Column("TEXT")
    String TEMPLATE_TITLE = "templateTitle";
    @Column("TEXT")
    String TIME = "time";
    @Column("INTEGER")
    String VIEWED = "viewed";

    @ExcludeFromTable
    String buzzMessageId();

    @GsonName("id")
    String approvalId();

    Boolean rollup();

    Integer rollupCount();
    String comment();
    String action();

    String time();
    String actorName();
    String actorId();
    String actorType();
    @GsonName("title")
    String requestTitle();
    String templateTitle();

    Boolean viewed();
    @ExcludeFromTable
    ApprovalPersonOrGroup actor();
}
