/*
 * Declares the template_details table contract on the approval provider: column names with their
 * SQLite types, accessors for the record, and string constants for field input types. Approvers,
 * observers, fields and categories each have a plain name constant plus a *_JSON column. Only the
 * JSON columns carry @Column, so these lists are stored as JSON text. owner is excluded from the
 * table and read from the JSON key "owner", while ownerId and ownerDisplayName are columns.
 * templateId is read from the JSON key "id".
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.selsavan.taka.model.ApprovalPerson;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface TemplateDetails extends ProviGenBaseContract {

    // Field Types
    String CURRENCY_INPUT_TYPE = "CURRENCY";
    /**
     * These input-type names are plain constants and are not columns.
     */
    String PARAGRAPH_INPUT_TYPE = "PARAGRAPH";
    String TEXT_INPUT_TYPE = "TEXT";
    String SELECT_INPUT_TYPE = "SELECT";
    String DATE_INPUT_TYPE = "DATE";
    String NUMBER_INPUT_TYPE = "NUMBER";
    String EMAIL_INPUT_TYPE = "EMAIL";
    String URL_INPUT_TYPE = "URL";
    String ATTACHMENTS_INPUT_TYPE = "ATTACHMENT";

    String CERTIFY_CARD_TITLE = "Certify Card";

    String TABLE_NAME = "template_details";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), ApprovalContentProvider.AUTHORITY, "/template_details");

    // Columns
    @Column("TEXT")
    String TEMPLATE_ID = "templateId";

    @Column("TEXT")
    String TITLE = "title";

    @Column("TEXT")
    String TITLE_NAME = "titleName";

    @Column("TEXT")
    String TITLE_PLACEHOLDER = "titlePlaceholder";

    @Column("TEXT")
    String DESCRIPTION = "description";

    @Column("INTEGER")
    String USE_COUNT = "useCount";

    @Column("TEXT")
    String INSTRUCTIONS = "instructions";

    /**
     * The column type is INTEGER while the accessor returns Boolean.
     */
    @Column("INTEGER")
    String IS_CERTIFY_TEMPLATE = "isCertifyTemplate";

    @Column("INTEGER")
    String IS_RECENT = "isRecent";

    /**
     * The constant is named PUBLIC, but the column is "isPublic", matching the isPublic()
     * accessor.
     */
    @Column("INTEGER")
    String PUBLIC = "isPublic";

    @Column("TEXT")
    String TYPE = "type";

    @Column("TEXT")
    String OWNER_ID = "ownerId";

    @Column("TEXT")
    String OWNER_DISPLAY_NAME = "ownerDisplayName";

    String APPROVERS = "approvers";

    @Column("TEXT")
    String APPROVERS_JSON = "approversJson";

    @Column("INTEGER")
    String APPROVER_COUNT = "approverCount";

    String OBSERVERS = "observers";

    @Column("TEXT")
    String OBSERVERS_JSON = "observersJson";

    /**
     * The column name is "chainIsLocked", matching the chainIsLocked() accessor rather than the
     * constant's name.
     */
    @Column("INTEGER")
    String APPROVAL_CHAIN_IS_LOCKED = "chainIsLocked";

    String FIELDS = "fields";

    @Column("TEXT")
    String FIELDS_JSON = "fieldsJson";

    @Column("INTEGER")
    String FIELD_COUNTS = "fieldCounts";

    String CATEGORIES = "categories";

    @Column("TEXT")
    String CATEGORIES_JSON = "categoriesJson";

    @Column("TEXT")
    String PROVIDER_NAME = "providerName";

    /**
     * The JSON key "id" maps to templateId, which is stored in the templateId column.
     */
    @GsonName("id")
    String templateId();

    String title();

    String titleName();

    String titlePlaceholder();

    String description();

    Integer useCount();

    String instructions();

    Boolean isCertifyTemplate();

    Boolean isRecent();

    Boolean isPublic();

    String type();

    /**
     * The owner object is taken from the JSON key "owner" but is not stored as a column. ownerId
     * and ownerDisplayName are separate columns.
     */
    @ExcludeFromTable
    @GsonName("owner")
    ApprovalPerson owner();

    String ownerId();

    String ownerDisplayName();

    Integer approverCount();

    String approversJson();

    String observersJson();

    Boolean chainIsLocked();

    Integer fieldCounts();

    String fieldsJson();

    String categoriesJson();

    String providerName();

}
