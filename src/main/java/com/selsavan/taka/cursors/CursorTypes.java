/*
 * Defines the integer view types that typed cursors report, together with an annotation that
 * limits int parameters to those values. AllowEmptyTypedCursor stores one of these values at
 * construction and returns it from getViewType. SortedMergeCursor.getViewType passes that value on
 * for the cursor that holds a given position, so an adapter can pick a row layout from it. The
 * annotation has source retention, so it only supports lint checks while compiling and leaves no
 * trace at runtime.
 */
package com.selsavan.taka.cursors;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines the view types of the cursors.
 */
public interface CursorTypes {
    /**
     * Fields of an interface are implicitly public static final compile-time constants, so they
     * can serve as switch case labels and as members of the IntDef below.
     */
    int PAGE_CURSOR = 0;
    int DAILY_DOMO_CURSOR = 1;
    int PAGE_STACK_HEADER_CURSOR = 2;
    int PAGE_STACK_CARD_CURSOR = 3;
    int COLLECTIONS_CURSOR = 4;
    /**
     * The numbering skips 5 here, and also 19 and 70 further down, so the values are not
     * contiguous. A new type needs a value that no other constant already uses.
     */
    int CARD_INFO_CURSOR = 6;
    int CARD_VIEWS_CURSOR = 7;
    int CARD_ACCESS_CURSOR = 8;
    int CARD_FAVORITES_CURSOR = 9;
    int DOMO_ROW_CURSOR = 10;
    int DOCUMENT_REVISION_CURSOR = 11;
    int ALL_USERS_CURSOR = 12;
    int CARD_TABLE_VIEW_HEADER = 13;
    int CARD_TABLE_VIEW_ROW = 14;
    int BUZZ_CARD = 15;
    int BUZZ_ATTACHMENT = 16;
    int BUZZ_URL_PREVIEW = 17;
    int BUZZ2_ROW = 18;
    /**
     * The value 19 is skipped between the row and footer types.
     */
    int BUZZ2_FOOTER = 20;
    int BUZZ2_AVATAR_ROW = 21;
    int BUZZ2_MESSAGE_TIMESTAMP = 22;
    int BUZZ2_CHANNEL_DESCRIPTION = 23;
    int BUZZ2_CHANNEL_PLACEHOLDER = 24;
    int BUZZ2_CHAT_PLACEHOLDER = 25;
    int BUZZ2_LOADING = 26;
    int BUZZ2_PRIVATE_THREAD_HEADER = 27;
    int PAGE_ACCESS_CURSOR = 28;
    int PROJECT_MEMBERS_CURSOR = 29;
    int TASK_MEMBERS_CURSOR = 30;
    int APPROVAL_TIMELINE_CURSOR = 31;
    int APPROVAL_SELECT_FIELD_CURSOR = 32;
    int APPROVAL_DYNAMIC_FIELD_CURSOR = 33;
    int APPROVAL_BUZZ_FIELD_CURSOR = 34;
    int APPROVAL_AMOUNT_CURSOR = 35;
    int APPROVAL_DESCRIPTION_CURSOR = 36;
    int APPROVAL_ATTACHMENTS_CURSOR = 37;
    int PAGE_ANALYZER_FILTER_CURSOR = 38;
    int PAGE_ANALYZER_PDP_CURSOR = 39;
    int APPROVAL_EMPTY_APPROVALS_LIST_CURSOR = 40;
    int APPROVAL_VIEW_BY_PERSON = 41;
    int APPROVAL_VIEW_BY_CATEGORY = 42;
    int RELATED_CHANNEL = 43;
    int RELATED_CARD = 44;
    int RELATED_CARD_HEADER = 45;
    int RELATED_CHANNEL_HEADER = 46;
    int RELATED_LOADING = 47;
    int RELATED_CARD_EMPTY = 48;
    int RELATED_CHANNEL_EMPTY = 49;
    int SENT_BACK_APPROVALS = 50;
    int PENDING_APPROVALS = 51;
    int CANCELED_APPROVALS = 52;
    int ALERT_SUBSCRIPTION_CURSOR = 53;
    int APPROVAL_RECENT_TEMPLATES = 54;
    int APPROVAL_TEMPLATES = 55;
    int GENERAL_ROW = 56;
    int FREE_SHARE_LIMIT_HEADER = 57;
    int FREE_SHARE_LIMIT_PLACEHOLDER_CURSOR = 58;
    int APPROVAL_SUMMARY_ROW = 59;
    int CERTIFICATION_TEMPLATES = 60;
    int CERTIFICATION_STATE = 61;
    int CARD_TITLE_DESCRIPTION = 62;
    int APPROVAL_BUTTONS_ROW = 63;
    int CERTIFICATION_INSTRUCTIONS_ROW = 64;
    int CERTIFICATION_PROCESS_ROW = 65;
    int PROCESS_INSTRUCTIONS_ROW = 66;
    int DATASOURCE_STATS_CURSOR = 67;
    int ALERT_CENTER_HEADER_ROW = 68;
    int ALERT_CENTER_ROW = 69;
    /**
     * The value 70 is skipped before this constant.
     */
    int LINK_RELATED_CARD = 71;
    int APPROVAL_OBSERVER_CURSOR = 72;
    int APPROVAL_APPROVE_DENIED = 73;
    int APPROVAL_ACKNOWLEDGE_CURSOR = 74;
    /**
     * The highest value at present. A new constant must also be added to the IntDef list below, or
     * lint will flag it when it is passed where a CursorType is expected.
     */
    int DATA_APP_SUBSCRIPTION_CURSOR = 75;

    /**
     * With SOURCE retention, the annotation is discarded after compiling and cannot be read
     * through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The order of this list does not matter; for example, RELATED_CARD appears before
            // RELATED_CHANNEL here, although its value is larger.
            PAGE_CURSOR,
            DAILY_DOMO_CURSOR,
            PAGE_STACK_HEADER_CURSOR,
            PAGE_STACK_CARD_CURSOR,
            COLLECTIONS_CURSOR,
            CARD_INFO_CURSOR,
            CARD_VIEWS_CURSOR,
            CARD_ACCESS_CURSOR,
            CARD_FAVORITES_CURSOR,
            DOMO_ROW_CURSOR,
            DOCUMENT_REVISION_CURSOR,
            ALL_USERS_CURSOR,
            CARD_TABLE_VIEW_HEADER,
            CARD_TABLE_VIEW_ROW,
            BUZZ_CARD,
            BUZZ_ATTACHMENT,
            BUZZ_URL_PREVIEW,
            BUZZ2_ROW,
            BUZZ2_FOOTER,
            BUZZ2_AVATAR_ROW,
            BUZZ2_MESSAGE_TIMESTAMP,
            BUZZ2_CHANNEL_DESCRIPTION,
            BUZZ2_CHANNEL_PLACEHOLDER,
            BUZZ2_CHAT_PLACEHOLDER,
            BUZZ2_LOADING,
            BUZZ2_PRIVATE_THREAD_HEADER,
            PAGE_ACCESS_CURSOR,
            PROJECT_MEMBERS_CURSOR,
            TASK_MEMBERS_CURSOR,
            APPROVAL_TIMELINE_CURSOR,
            APPROVAL_SELECT_FIELD_CURSOR,
            APPROVAL_DYNAMIC_FIELD_CURSOR,
            APPROVAL_BUZZ_FIELD_CURSOR,
            APPROVAL_AMOUNT_CURSOR,
            APPROVAL_DESCRIPTION_CURSOR,
            APPROVAL_ATTACHMENTS_CURSOR,
            PAGE_ANALYZER_FILTER_CURSOR,
            PAGE_ANALYZER_PDP_CURSOR,
            APPROVAL_EMPTY_APPROVALS_LIST_CURSOR,
            APPROVAL_VIEW_BY_PERSON,
            APPROVAL_VIEW_BY_CATEGORY,
            RELATED_CARD,
            RELATED_CHANNEL,
            RELATED_CARD_HEADER,
            RELATED_CHANNEL_HEADER,
            RELATED_LOADING,
            RELATED_CARD_EMPTY,
            RELATED_CHANNEL_EMPTY,
            SENT_BACK_APPROVALS,
            PENDING_APPROVALS,
            CANCELED_APPROVALS,
            ALERT_SUBSCRIPTION_CURSOR,
            APPROVAL_RECENT_TEMPLATES,
            APPROVAL_TEMPLATES,
            GENERAL_ROW,
            FREE_SHARE_LIMIT_HEADER,
            FREE_SHARE_LIMIT_PLACEHOLDER_CURSOR,
            APPROVAL_SUMMARY_ROW,
            CERTIFICATION_TEMPLATES,
            CERTIFICATION_STATE,
            CARD_TITLE_DESCRIPTION,
            APPROVAL_BUTTONS_ROW,
            CERTIFICATION_INSTRUCTIONS_ROW,
            CERTIFICATION_PROCESS_ROW,
            PROCESS_INSTRUCTIONS_ROW,
            DATASOURCE_STATS_CURSOR,
            ALERT_CENTER_HEADER_ROW,
            ALERT_CENTER_ROW,
            LINK_RELATED_CARD,
            APPROVAL_OBSERVER_CURSOR,
            APPROVAL_APPROVE_DENIED,
            APPROVAL_ACKNOWLEDGE_CURSOR,
            DATA_APP_SUBSCRIPTION_CURSOR,
    })
    /**
     * Represents legal types for cursors we can process.
     */
    @interface CursorType {
    }
}
