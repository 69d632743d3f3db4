/*
 * Declares the approval_details table for ProviGen and the accessors of an approval record for
 * Vinyl's @Record processing. Each @Column constant names a column and gives its SQL type, and the
 * accessor declared under it names the same value. @GsonName sets the JSON key where it differs
 * from the accessor name. Accessors marked @ExcludeFromTable have no column and come only from
 * JSON. Interface fields are implicitly public static final, so the mixed modifiers on the
 * constants all mean the same thing.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.selsavan.taka.model.ApprovalHistoryActions;
import com.selsavan.taka.model.ApprovalMessage;
import com.selsavan.taka.model.ApprovalPerson;
import com.selsavan.taka.model.ApprovalPersonOrGroup;
import com.selsavan.taka.model.ApprovalReminder;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface ApprovalDetails extends ProviGenBaseContract {
    final String TABLE_NAME = "approval_details";
    /**
     * Known requestStatus values, written as exact uppercase strings, so any comparison must match
     * case.
     */
    final String REQUEST_DENIED = "DENIED";
    final String REQUEST_PENDING = "PENDING";
    final String REQUEST_APPROVED = "APPROVED";
    final String REQUEST_CANCELED = "CANCELED";
    public static final String REQUEST_REQUESTED = "REQUESTED";
    public static final String REQUEST_REMOVED = "REMOVED";
    public static final String REQUEST_DELEGATED = "DELEGATED";
    public static final String REQUEST_SUBMITTED = "SUBMITTED";
    /**
     * The value is "SENTBACK", with no underscore, unlike the constant's name, so compare against
     * the constant and not a spelled-out string.
     */
    public static final String REQUEST_SENT_BACK = "SENTBACK";
    public static final String REQUEST_RESUBMITTED = "RESUBMITTED";
    public static final String REQUEST_UPCOMING = "UPCOMING";

    @java.lang.SuppressWarnings("hiding")
    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + ApprovalContentProvider.AUTHORITY + "/" + TABLE_NAME);

    /**
     * entityId Column
     */
    @Column("TEXT")
    String ENTITY_ID = "entityId";
    String entityId();

    /**
     * entityType Column
     */
    @Column("TEXT")
    final String ENTITY_TYPE = "entityType";
    String entityType();

    /**
     * id Column
     */
    @Column("TEXT")
    final String ID = "id";
    String id();

    /**
     * requestTitle Column
     */
    @Column("TEXT")
    final String REQUEST_TITLE = "requestTitle";
    /**
     * JSON supplies this value under "title", while the column keeps the name requestTitle.
     */
    @GsonName("title")
    String requestTitle();

    /**
     * requestStatus Column
     */
    @Column("TEXT")
    final String REQUEST_STATUS = "requestStatus";
    /**
     * JSON supplies this value under "status"; the REQUEST_* constants above are its expected
     * values.
     */
    @GsonName("status")
    String requestStatus();

    /**
     * submittedTime Column
     */
    @Column("TEXT")
    final String SUBMITTED_TIME = "submittedTime";
    String submittedTime();

    /**
     * type Column
     */
    @Column("TEXT")
    final String TYPE = "type";
    String type();

    /**
     * providerName Column
     */
    @Column("TEXT")
    final String PROVIDER_NAME = "providerName";
    String providerName();

    /**
     * version Column
     */
    @Column("INTEGER")
    final String VERSION = "version";
    Integer version();

    //********Computed properties (not in database)********//
    @ExcludeFromTable
    @GsonName("modifiedTime")
    String modifiedTime();

    /**
     * Read from the JSON key "snooze" and never stored; only SNOOZE_TIME_MILLIS below is a column.
     */
    @ExcludeFromTable
    @GsonName("snooze")
    String snoozeTime();

    /**
     * Nested objects such as the submitter, reminder and messages have no column, so they are
     * present only on records built from JSON, not on rows read back from the table.
     */
    @ExcludeFromTable
    @GsonName("submitter")
    ApprovalPerson submitter();

    @ExcludeFromTable
    @GsonName("reminder")
    ApprovalReminder reminder();

    @ExcludeFromTable
    @GsonName("latestMessage")
    ApprovalMessage latestMessage();

    @ExcludeFromTable
    @GsonName("latestMentioned")
    ApprovalMessage latestMentioned();

    /**
     * isSentBackByMe Column
     */
    @Column("INTEGER")
    final String IS_SENT_BACK_BY_ME = "isSentBackByMe";
    /**
     * Booleans use INTEGER columns because SQLite has no boolean type; by convention 1 is true and
     * 0 is false.
     */
    Boolean isSentBackByMe();

    /**
     * modifiedTimeMillis Column
     */
    @Column("TEXT")
    final String MODIFIED_TIME_MILLIS = "modifiedTimeMillis";
    /**
     * The column is declared TEXT while the accessor returns a Long, so the stored text must hold
     * a whole number of milliseconds.
     */
    Long modifiedTimeMillis();

    /**
     * snoozeTimeMillis Column
     */
    @Column("TEXT")
    final String SNOOZE_TIME_MILLIS = "snoozeTimeMillis";
    Long snoozeTimeMillis();

    /**
     * snoozed Column
     */
    @Column("INTEGER")
    final String SNOOZED = "snoozed";
    Boolean snoozed();

    /**
     * newActivity Column
     */
    @Column("INTEGER")
    final String NEW_ACTIVITY = "newActivity";
    Boolean newActivity();

    /**
     * hasMessage Column
     */
    @Column("INTEGER")
    final String HAS_MESSAGE = "hasMessage";
    Boolean hasMessage();

    /**
     * hasUnreadMessage Column
     */
    @Column("INTEGER")
    final String HAS_UNREAD_MESSAGE = "hasUnreadMessage";
    Boolean hasUnreadMessage();

    /**
     * hasMention Column
     */
    @Column("INTEGER")
    final String HAS_MENTION = "hasMention";
    Boolean hasMention();

    /**
     * mentionTimeMillis Column
     */
    @Column("TEXT")
    final String MENTION_TIME_MILLIS = "mentionTimeMillis";
    Long mentionTimeMillis();

    /**
     * hasUnreadMention Column
     */
    @Column("INTEGER")
    final String HAS_UNREAD_MENTION = "hasUnreadMention";
    Boolean hasUnreadMention();

    /**
     * hasUnreadChanges Column
     */
    @Column("INTEGER")
    final String HAS_UNREAD_CHANGES = "hasUnreadChanges";
    Boolean hasUnreadChanges();

    /**
     * statusIsFinal Column
     */
    @Column("INTEGER")
    final String STATUS_IS_FINAL = "statusIsFinal";
    Boolean statusIsFinal();

    /**
     * isUserInChain Column
     */
    @Column("INTEGER")
    final String IS_USER_IN_CHAIN = "isUserInChain";
    Boolean isUserInChain();

    /**
     * currentUserIsApprover Column
     */
    @Column("INTEGER")
    final String CURRENT_USER_IS_APPROVER = "currentUserIsApprover";
    Boolean currentUserIsApprover();

    /**
     * entityOwners Column
     */
    @Column("TEXT")
    final String ENTITY_OWNERS = "entityOwners";
    String entityOwners();

    /**
     * currentApproverName Column
     */
    @Column("TEXT")
    final String CURRENT_APPROVER_NAME = "currentApproverName";
    String currentApproverName();

    /**
     * currentApproverId Column
     */
    @Column("INTEGER")
    final String CURRENT_APPROVER_ID = "currentApproverId";
    /**
     * The column is declared INTEGER while the accessor returns a String; the same split holds for
     * previousApproverId.
     */
    String currentApproverId();

    /**
     * currentApproverType Column
     */
    @Column("TEXT")
    final String CURRENT_APPROVER_TYPE = "currentApproverType";
    String currentApproverType();

    /**
     * previousApproverName Column
     */
    @Column("TEXT")
    final String PREVIOUS_APPROVER_NAME = "previousApproverName";
    String previousApproverName();

    /**
     * previousApproverId Column
     */
    @Column("INTEGER")
    final String PREVIOUS_APPROVER_ID = "previousApproverId";
    String previousApproverId();

    /**
     * previousApproverType Column
     */
    @Column("TEXT")
    final String PREVIOUS_APPROVER_TYPE = "previousApproverType";
    String previousApproverType();

    /**
     * submittedByName Column
     */
    @Column("TEXT")
    final String SUBMITTED_BY_NAME = "submittedByName";
    String submittedByName();

    /**
     * submittedByTitle Column
     */
    @Column("TEXT")
    final String SUBMITTED_BY_TITLE = "submittedByTitle";
    String submittedByTitle();

    /**
     * submittedById Column
     */
    @Column("TEXT")
    final String SUBMITTED_BY_ID = "submittedById";
    String submittedById();

    /**
     * lastRemindedByUserName Column
     */
    @Column("TEXT")
    final String LAST_REMINDED_BY_USER_NAME = "lastRemindedByUserName";
    String lastRemindedByUserName();

    /**
     * lastRemindedByCurrentUser Column
     */
    @Column("INTEGER")
    final String LAST_REMINDED_BY_CURRENT_USER = "lastRemindedByCurrentUser";
    Boolean lastRemindedByCurrentUser();

    /**
     * lastRemindedTimeMillis Column
     */
    @Column("TEXT")
    final String LAST_REMINDED_TIME_MILLIS = "lastRemindedTimeMillis";
    Long lastRemindedTimeMillis();

    //********Embedded objects********//
    /**
     * categoriesJson Column
     */
    @Column("TEXT")
    final String CATEGORIES_JSON = "categoriesJson";
    String categoriesJson();

    /**
     * CATEGORIES field
     */
    final String CATEGORIES = "categories";

    /**
     * observersJson Column
     */
    @Column("TEXT")
    final String OBSERVERS_JSON = "observersJson";
    String observersJson();

    /**
     * OBSERVERS field
     */
    final String OBSERVERS = "observers";

    /**
     * fieldsJson Column
     */
    @Column("TEXT")
    final String FIELDS_JSON = "fieldsJson";
    String fieldsJson();

    /**
     * FIELDS field
     */
    final String FIELDS = "fields";

    /**
     * approvalChainJson Column
     */
    @Column("TEXT")
    final String APPROVAL_CHAIN_JSON = "approvalChainJson";
    /**
     * The plain APPROVAL_CHAIN constant below holds "chain", which does not share the
     * approvalChain prefix of this column.
     */
    String approvalChainJson();

    /**
     * APPROVAL_CHAIN field
     */
    final String APPROVAL_CHAIN = "chain";

    /**
     * approvalChainLocked Column
     */
    @Column("INTEGER")
    final String APPROVAL_CHAIN_LOCKED = "approvalChainLocked";
    /**
     * JSON supplies this flag under "chainIsLocked".
     */
    @GsonName("chainIsLocked")
    Boolean approvalChainLocked();

    /**
     * timePeriod Column
     */
    @Column("TEXT")
    final String TIME_PERIOD = "timePeriod";
    String timePeriod();

    /**
     * cursorId Column
     */
    @Column("TEXT")
    String CURSOR_ID = "cursorId";
    /**
     * JSON supplies this value under "cursor", while the column is named cursorId.
     */
    @GsonName("cursor")
    String cursorId();

    /**
     * templateAcknowledgment column
     */
    @Column("TEXT")
    String TEMPLATE_ACKNOWLEDGMENT = "templateAcknowledgment";
    String templateAcknowledgment();

    /**
     * templateDescription column
     */
    @Column("TEXT")
    String TEMPLATE_DESCRIPTION = "templateDescription";
    String templateDescription();

    /**
     * templateId column
     */
    @Column("TEXT")
    String TEMPLATE_ID = "templateId";
    /**
     * JSON spells the key "templateID" with uppercase ID, while the column and accessor use
     * templateId; the two spellings must not be mixed up.
     */
    @GsonName("templateID")
    String templateId();

    /**
     * templateInstructions column
     */
    @Column("TEXT")
    String TEMPLATE_INSTRUCTIONS = "templateInstructions";
    String templateInstructions();

    /**
     * templateTitle Column
     */
    @Column("TEXT")
    final String TEMPLATE_TITLE = "templateTitle";
    String templateTitle();

    /**
     * Approval History actions
     */
    @ExcludeFromTable
    @GsonName("history")
    ApprovalHistoryActions[] history();


    /**
     * Read from JSON only; no column keeps the last viewed value.
     */
    @ExcludeFromTable
    @GsonName("lastViewed")
    String lastViewed();

    /**
     * Both approver objects come from JSON keys ending in "Ex" and are not stored; the table
     * instead keeps separate name, id and type columns for the current and previous approvers.
     */
    @ExcludeFromTable
    @GsonName("pendingApproverEx")
    ApprovalPersonOrGroup pendingApprover();

    @ExcludeFromTable
    @GsonName("previousApproverEx")
    ApprovalPersonOrGroup previousApprover();

    @Column("TEXT")
    final String VIEW_TYPE = "viewType";
    String viewType();

    /**
     * The coupa* columns are all TEXT; coupaTotal holds the amount as a string, so it must be
     * parsed before any arithmetic.
     */
    @Column("TEXT")
    final String COUPA_LINK = "coupaLink";
    String coupaLink();

    @Column("TEXT")
    final String COUPA_TOTAL = "coupaTotal";
    String coupaTotal();

    @Column("TEXT")
    final String COUPA_CURRENCY = "coupaCurrency";
    String coupaCurrency();

    @Column("TEXT")
    final String COUPA_JUSTIFICATION = "coupaJustification";
    String coupaJustification();

    @Column("TEXT")
    final String COUPA_ITEMS_JSON = "coupaItemsJson";
    /**
     * The item list is kept as serialized JSON text, like the other *Json columns.
     */
    String coupaItemsJson();
}
