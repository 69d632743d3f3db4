/*
 * Moves one approval page view between three forms: rows of an Android Cursor, ContentValues for
 * writing, and a mutable Adapter object that Gson fills from JSON. Every cursor read, every
 * ContentValues key and every field read back from ContentValues uses the same column-name strings
 * from Projections. CursorProxy reads the cursor's current row each time a getter is called.
 * buildFromCursor instead copies that row into an Adapter once. The Adapter also has ten fields
 * with no column: they stay null when it is built from a cursor, and getContentValues leaves them
 * out.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.ApprovalHistoryActions;
import com.selsavan.taka.model.ApprovalMessage;
import com.selsavan.taka.model.ApprovalPerson;
import com.selsavan.taka.model.ApprovalPersonOrGroup;
import com.selsavan.taka.model.ApprovalReminder;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class ApprovalPageViewRecord {
    /**
     * Lists the 56 column names in the same relative order as the column arguments of the Adapter
     * constructor, where the ten column-less fields sit between snoozed and approvalId. Each entry
     * must equal the string from the Projections method of the same name, because CursorProxy
     * looks columns up through those methods, not through this array. A name left out here is also
     * missing from every array that projection() returns. The array is private and is only handed
     * out as a copy, so its contents never change after class loading.
     */
    private static final String[] PROJECTION={"cursorId","id","submittedById","submittedByName","submittedByTitle","previousApproverType","previousApproverId","previousApproverName","currentApproverType","currentApproverId","currentApproverName","currentUserIsApprover","requestStatus","requestTitle","templateId","templateTitle","templateInstructions","templateDescription","templateAcknowledgment","providerName","modifiedTimeMillis","submittedTime","approvalChainJson","approvalChainLocked","statusIsFinal","fieldsJson","categoriesJson","type","entityId","entityType","entityOwners","viewType","timePeriod","version","newActivity","hasMessage","hasUnreadMessage","hasUnreadMention","hasUnreadChanges","hasMention","mentionTimeMillis","isSentBackByMe","isUserInChain","observersJson","coupaLink","coupaCurrency","coupaTotal","coupaJustification","coupaItemsJson","lastRemindedTimeMillis","lastRemindedByCurrentUser","lastRemindedByUserName","snoozeTimeMillis","snoozed","approvalId","approvalPageId"};

    /**
     * Copies the cursor's current row into a new Adapter. A throwaway CursorProxy reads the 54
     * column-backed values from cursorId to snoozed. The ten column-less slots get null, and the
     * last two arguments take approvalId and approvalPageId from the proxy. Because the map is
     * new, all 56 column indices are resolved again on every call. After this returns, the Adapter
     * no longer depends on the cursor, so moving or closing the cursor does not change it.
     */
    public static final ApprovalPageView buildFromCursor(Cursor cursor) {
        // The map here belongs to this one call only, so no other call reuses the indices it
        // collects.
        CursorProxy proxy = new CursorProxy(cursor, new HashMap());
        // The argument order must match the private Adapter constructor exactly. The ten nulls
        // fill modifiedTime, lastViewed, latestMessage, latestMentioned, history, submitter,
        // previousApprover, pendingApprover, reminder and snoozeTime, none of which has a column.
        // Many neighbouring parameters are String, so swapping two of them still compiles, but
        // each value is then stored under the other field. Tests that compare individual getters
        // catch such a swap, while a count of non-null fields does not.
        return new Adapter(proxy.cursorId(), proxy.id(), proxy.submittedById(), proxy.submittedByName(), proxy.submittedByTitle(), proxy.previousApproverType(), proxy.previousApproverId(), proxy.previousApproverName(), proxy.currentApproverType(), proxy.currentApproverId(), proxy.currentApproverName(), proxy.currentUserIsApprover(), proxy.requestStatus(), proxy.requestTitle(), proxy.templateId(), proxy.templateTitle(), proxy.templateInstructions(), proxy.templateDescription(), proxy.templateAcknowledgment(), proxy.providerName(), proxy.modifiedTimeMillis(), proxy.submittedTime(), proxy.approvalChainJson(), proxy.approvalChainLocked(), proxy.statusIsFinal(), proxy.fieldsJson(), proxy.categoriesJson(), proxy.type(), proxy.entityId(), proxy.entityType(), proxy.entityOwners(), proxy.viewType(), proxy.timePeriod(), proxy.version(), proxy.newActivity(), proxy.hasMessage(), proxy.hasUnreadMessage(), proxy.hasUnreadMention(), proxy.hasUnreadChanges(), proxy.hasMention(), proxy.mentionTimeMillis(), proxy.isSentBackByMe(), proxy.isUserInChain(), proxy.observersJson(), proxy.coupaLink(), proxy.coupaCurrency(), proxy.coupaTotal(), proxy.coupaJustification(), proxy.coupaItemsJson(), proxy.lastRemindedTimeMillis(), proxy.lastRemindedByCurrentUser(), proxy.lastRemindedByUserName(), proxy.snoozeTimeMillis(), proxy.snoozed(), null, null, null, null, null, null, null, null, null, null, proxy.approvalId(), proxy.approvalPageId());
    }

    /**
     * Makes the same copy as the one-argument form, but looks column indices up in the caller's
     * map and stores new ones there. A loop over many rows of one cursor therefore resolves each
     * of the 56 names only once. The map must only be shared between cursors with the same column
     * layout. Example: an index of 5 cached from a 56-column cursor is used unchanged on a
     * 10-column cursor and reads whatever column is at position 5 there.
     */
    public static final ApprovalPageView buildFromCursor(Cursor cursor, HashMap cache) {
        // The proxy keeps the caller's map itself, not a copy, so this call adds any missing
        // column names to that map as a side effect.
        CursorProxy proxy = new CursorProxy(cursor, cache);
        // After the first row, each getter finds its index in the map and does not call
        // Cursor.getColumnIndex. The values are still read from whatever row the cursor is on at
        // this moment.
        return new Adapter(proxy.cursorId(), proxy.id(), proxy.submittedById(), proxy.submittedByName(), proxy.submittedByTitle(), proxy.previousApproverType(), proxy.previousApproverId(), proxy.previousApproverName(), proxy.currentApproverType(), proxy.currentApproverId(), proxy.currentApproverName(), proxy.currentUserIsApprover(), proxy.requestStatus(), proxy.requestTitle(), proxy.templateId(), proxy.templateTitle(), proxy.templateInstructions(), proxy.templateDescription(), proxy.templateAcknowledgment(), proxy.providerName(), proxy.modifiedTimeMillis(), proxy.submittedTime(), proxy.approvalChainJson(), proxy.approvalChainLocked(), proxy.statusIsFinal(), proxy.fieldsJson(), proxy.categoriesJson(), proxy.type(), proxy.entityId(), proxy.entityType(), proxy.entityOwners(), proxy.viewType(), proxy.timePeriod(), proxy.version(), proxy.newActivity(), proxy.hasMessage(), proxy.hasUnreadMessage(), proxy.hasUnreadMention(), proxy.hasUnreadChanges(), proxy.hasMention(), proxy.mentionTimeMillis(), proxy.isSentBackByMe(), proxy.isUserInChain(), proxy.observersJson(), proxy.coupaLink(), proxy.coupaCurrency(), proxy.coupaTotal(), proxy.coupaJustification(), proxy.coupaItemsJson(), proxy.lastRemindedTimeMillis(), proxy.lastRemindedByCurrentUser(), proxy.lastRemindedByUserName(), proxy.snoozeTimeMillis(), proxy.snoozed(), null, null, null, null, null, null, null, null, null, null, proxy.approvalId(), proxy.approvalPageId());
    }

    /**
     * Returns a live view instead of a copy: each getter reads the row the cursor is on when the
     * getter is called, not the row it was on when wrapCursor ran. After moveToNext, the same
     * object reports the next row's values. The ten accessors with no column, such as history and
     * submitter, return null no matter what the cursor holds.
     */
    public static ApprovalPageView wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap());
    }

    /**
     * Live view that uses the caller's column-index map. The rule from the two-argument
     * buildFromCursor holds here too: share the map only between cursors with the same columns.
     * Entries are added lazily, the first time each getter is called, not when the view is
     * created.
     */
    public static ApprovalPageView wrapCursor(Cursor cursor, HashMap cache) {
        return new CursorProxy(cursor, cache);
    }

    /**
     * Holds the column-name strings in one place. ContentValuesBuilder uses them as keys,
     * CursorProxy uses them as lookup names, and addFromContentValues reads back under them.
     * Changing what one method returns therefore moves that column for all three users together.
     * PROJECTION at the top of the class repeats each literal separately and has to be edited
     * along with these methods.
     */
    public static final class Projections {
        
        /**
         * The column and ContentValues key is cursorId, while the Adapter field reads the JSON key
         * cursor. The same value travels under two different names depending on its route.
         */
        public static  String cursorId() {
            return "cursorId";
        }
        
        public static  String id() {
            return "id";
        }
        
        public static  String submittedById() {
            return "submittedById";
        }
        
        public static  String submittedByName() {
            return "submittedByName";
        }
        
        public static  String submittedByTitle() {
            return "submittedByTitle";
        }
        
        public static  String previousApproverType() {
            return "previousApproverType";
        }
        
        public static  String previousApproverId() {
            return "previousApproverId";
        }
        
        public static  String previousApproverName() {
            return "previousApproverName";
        }
        
        public static  String currentApproverType() {
            return "currentApproverType";
        }
        
        public static  String currentApproverId() {
            return "currentApproverId";
        }
        
        public static  String currentApproverName() {
            return "currentApproverName";
        }
        
        /**
         * First of the Boolean columns. ContentValuesBuilder stores a Boolean object under this
         * name, and CursorProxy reads the column back as a short and treats any non-zero value as
         * true.
         */
        public static  String currentUserIsApprover() {
            return "currentUserIsApprover";
        }
        
        /**
         * The column name is requestStatus, but the Adapter field takes its JSON value from the
         * key status. The name requestTitle below pairs with the JSON key title in the same way.
         */
        public static  String requestStatus() {
            return "requestStatus";
        }
        
        public static  String requestTitle() {
            return "requestTitle";
        }
        
        /**
         * The column name ends in a lower-case d, while the Adapter reads the JSON key templateID
         * with a capital D. The two spellings are not interchangeable.
         */
        public static  String templateId() {
            return "templateId";
        }
        
        public static  String templateTitle() {
            return "templateTitle";
        }
        
        public static  String templateInstructions() {
            return "templateInstructions";
        }
        
        public static  String templateDescription() {
            return "templateDescription";
        }
        
        public static  String templateAcknowledgment() {
            return "templateAcknowledgment";
        }
        
        public static  String providerName() {
            return "providerName";
        }
        
        /**
         * Numeric column read with getLong. It is separate from the Adapter's String field
         * modifiedTime, which has no column and so never reaches storage.
         */
        public static  String modifiedTimeMillis() {
            return "modifiedTimeMillis";
        }
        
        public static  String submittedTime() {
            return "submittedTime";
        }
        
        public static  String approvalChainJson() {
            return "approvalChainJson";
        }
        
        /**
         * Stored as approvalChainLocked but bound to the JSON key chainIsLocked on the Adapter
         * field.
         */
        public static  String approvalChainLocked() {
            return "approvalChainLocked";
        }
        
        public static  String statusIsFinal() {
            return "statusIsFinal";
        }
        
        public static  String fieldsJson() {
            return "fieldsJson";
        }
        
        public static  String categoriesJson() {
            return "categoriesJson";
        }
        
        public static  String type() {
            return "type";
        }
        
        public static  String entityId() {
            return "entityId";
        }
        
        public static  String entityType() {
            return "entityType";
        }
        
        public static  String entityOwners() {
            return "entityOwners";
        }
        
        public static  String viewType() {
            return "viewType";
        }
        
        public static  String timePeriod() {
            return "timePeriod";
        }
        
        /**
         * The only column that is written as an Integer and read back with getInt. Every other
         * numeric column uses Long.
         */
        public static  String version() {
            return "version";
        }
        
        public static  String newActivity() {
            return "newActivity";
        }
        
        public static  String hasMessage() {
            return "hasMessage";
        }
        
        public static  String hasUnreadMessage() {
            return "hasUnreadMessage";
        }
        
        public static  String hasUnreadMention() {
            return "hasUnreadMention";
        }
        
        public static  String hasUnreadChanges() {
            return "hasUnreadChanges";
        }
        
        public static  String hasMention() {
            return "hasMention";
        }
        
        public static  String mentionTimeMillis() {
            return "mentionTimeMillis";
        }
        
        public static  String isSentBackByMe() {
            return "isSentBackByMe";
        }
        
        public static  String isUserInChain() {
            return "isUserInChain";
        }
        
        public static  String observersJson() {
            return "observersJson";
        }
        
        public static  String coupaLink() {
            return "coupaLink";
        }
        
        public static  String coupaCurrency() {
            return "coupaCurrency";
        }
        
        public static  String coupaTotal() {
            return "coupaTotal";
        }
        
        public static  String coupaJustification() {
            return "coupaJustification";
        }
        
        public static  String coupaItemsJson() {
            return "coupaItemsJson";
        }
        
        public static  String lastRemindedTimeMillis() {
            return "lastRemindedTimeMillis";
        }
        
        public static  String lastRemindedByCurrentUser() {
            return "lastRemindedByCurrentUser";
        }
        
        public static  String lastRemindedByUserName() {
            return "lastRemindedByUserName";
        }
        
        /**
         * Numeric snooze column. The Adapter's String field snoozeTime, bound to the JSON key
         * snooze, has no name here, so only this Long form is stored.
         */
        public static  String snoozeTimeMillis() {
            return "snoozeTimeMillis";
        }
        
        public static  String snoozed() {
            return "snoozed";
        }
        
        /**
         * approvalId and approvalPageId are the last two names in PROJECTION. In the Adapter
         * constructor and Builder.build they come after the ten column-less fields, so their
         * argument positions differ from their positions in that array.
         */
        public static  String approvalId() {
            return "approvalId";
        }
        
        public static  String approvalPageId() {
            return "approvalPageId";
        }
    }

    /**
     * Collects column values into one ContentValues, keyed by the Projections names. Each setter
     * puts one entry and returns the same builder, so calls can be chained. Setting a column twice
     * keeps only the last value, because ContentValues replaces an existing key. A null argument
     * is stored as an explicit null under its key, not left out. getContentValues avoids this by
     * calling setters only for non-null fields.
     */
    public static final class ContentValuesBuilder {
        /**
         * The single ContentValues this builder fills. build() returns this same object, so a
         * setter called after build() also changes values that were already handed out.
         */
        private final ContentValues contentValues = new ContentValues();

        /**
         * Ignores its int and acts like the private no-argument constructor. The static
         * contentValuesBuilder() at the end of the outer class is the other way to get a builder.
         */
        public ContentValuesBuilder(int ignored) {
            this();
        }

        private ContentValuesBuilder() {
        }

        /**
         * Keyed by Projections.cursorId(), the same string CursorProxy.cursorId() looks up. That
         * shared key is what lets a row written from these values be read back through the proxy.
         */
        public final ContentValuesBuilder cursorId(String value) {
            contentValues.put(Projections.cursorId(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder id(String value) {
            contentValues.put(Projections.id(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder submittedById(String value) {
            contentValues.put(Projections.submittedById(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder submittedByName(String value) {
            contentValues.put(Projections.submittedByName(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder submittedByTitle(String value) {
            contentValues.put(Projections.submittedByTitle(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder previousApproverType(String value) {
            contentValues.put(Projections.previousApproverType(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder previousApproverId(String value) {
            contentValues.put(Projections.previousApproverId(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder previousApproverName(String value) {
            contentValues.put(Projections.previousApproverName(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder currentApproverType(String value) {
            contentValues.put(Projections.currentApproverType(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder currentApproverId(String value) {
            contentValues.put(Projections.currentApproverId(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder currentApproverName(String value) {
            contentValues.put(Projections.currentApproverName(), value);
            return ContentValuesBuilder.this;
        }

        /**
         * Stores the Boolean object as given. When read back, CursorProxy does not check for 1
         * specifically: any non-zero number in the column counts as true.
         */
        public final ContentValuesBuilder currentUserIsApprover(Boolean value) {
            contentValues.put(Projections.currentUserIsApprover(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder requestStatus(String value) {
            contentValues.put(Projections.requestStatus(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder requestTitle(String value) {
            contentValues.put(Projections.requestTitle(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder templateId(String value) {
            contentValues.put(Projections.templateId(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder templateTitle(String value) {
            contentValues.put(Projections.templateTitle(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder templateInstructions(String value) {
            contentValues.put(Projections.templateInstructions(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder templateDescription(String value) {
            contentValues.put(Projections.templateDescription(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder templateAcknowledgment(String value) {
            contentValues.put(Projections.templateAcknowledgment(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder providerName(String value) {
            contentValues.put(Projections.providerName(), value);
            return ContentValuesBuilder.this;
        }

        /**
         * Stores any Long unchanged, including zero and negative values; this builder does no
         * range check. The getLong read in CursorProxy returns the full 64-bit value.
         */
        public final ContentValuesBuilder modifiedTimeMillis(Long value) {
            contentValues.put(Projections.modifiedTimeMillis(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder submittedTime(String value) {
            contentValues.put(Projections.submittedTime(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder approvalChainJson(String value) {
            contentValues.put(Projections.approvalChainJson(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder approvalChainLocked(Boolean value) {
            contentValues.put(Projections.approvalChainLocked(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder statusIsFinal(Boolean value) {
            contentValues.put(Projections.statusIsFinal(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder fieldsJson(String value) {
            contentValues.put(Projections.fieldsJson(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder categoriesJson(String value) {
            contentValues.put(Projections.categoriesJson(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder type(String value) {
            contentValues.put(Projections.type(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder entityId(String value) {
            contentValues.put(Projections.entityId(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder entityType(String value) {
            contentValues.put(Projections.entityType(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder entityOwners(String value) {
            contentValues.put(Projections.entityOwners(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder viewType(String value) {
            contentValues.put(Projections.viewType(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder timePeriod(String value) {
            contentValues.put(Projections.timePeriod(), value);
            return ContentValuesBuilder.this;
        }

        /**
         * Stores an Integer. addFromContentValues casts this key back to Integer, so a Long put
         * under version by any other route fails that cast with ClassCastException.
         */
        public final ContentValuesBuilder version(Integer value) {
            contentValues.put(Projections.version(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder newActivity(Boolean value) {
            contentValues.put(Projections.newActivity(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder hasMessage(Boolean value) {
            contentValues.put(Projections.hasMessage(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder hasUnreadMessage(Boolean value) {
            contentValues.put(Projections.hasUnreadMessage(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder hasUnreadMention(Boolean value) {
            contentValues.put(Projections.hasUnreadMention(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder hasUnreadChanges(Boolean value) {
            contentValues.put(Projections.hasUnreadChanges(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder hasMention(Boolean value) {
            contentValues.put(Projections.hasMention(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder mentionTimeMillis(Long value) {
            contentValues.put(Projections.mentionTimeMillis(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder isSentBackByMe(Boolean value) {
            contentValues.put(Projections.isSentBackByMe(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder isUserInChain(Boolean value) {
            contentValues.put(Projections.isUserInChain(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder observersJson(String value) {
            contentValues.put(Projections.observersJson(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder coupaLink(String value) {
            contentValues.put(Projections.coupaLink(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder coupaCurrency(String value) {
            contentValues.put(Projections.coupaCurrency(), value);
            return ContentValuesBuilder.this;
        }

        /**
         * The total is kept as a String, so it is not parsed, rounded or checked on the way into
         * the values. coupaCurrency beside it is likewise stored as plain text.
         */
        public final ContentValuesBuilder coupaTotal(String value) {
            contentValues.put(Projections.coupaTotal(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder coupaJustification(String value) {
            contentValues.put(Projections.coupaJustification(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder coupaItemsJson(String value) {
            contentValues.put(Projections.coupaItemsJson(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder lastRemindedTimeMillis(Long value) {
            contentValues.put(Projections.lastRemindedTimeMillis(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder lastRemindedByCurrentUser(Boolean value) {
            contentValues.put(Projections.lastRemindedByCurrentUser(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder lastRemindedByUserName(String value) {
            contentValues.put(Projections.lastRemindedByUserName(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder snoozeTimeMillis(Long value) {
            contentValues.put(Projections.snoozeTimeMillis(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder snoozed(Boolean value) {
            contentValues.put(Projections.snoozed(), value);
            return ContentValuesBuilder.this;
        }

        /**
         * Last two setters. Together with the 54 above, they cover every name in PROJECTION, so
         * this builder can write every column-backed field of an Adapter.
         */
        public final ContentValuesBuilder approvalId(String value) {
            contentValues.put(Projections.approvalId(), value);
            return ContentValuesBuilder.this;
        }

        public final ContentValuesBuilder approvalPageId(String value) {
            contentValues.put(Projections.approvalPageId(), value);
            return ContentValuesBuilder.this;
        }

        /**
         * Returns the builder's own ContentValues, not a copy. Calling build() twice gives the
         * same instance both times, and later setter calls show up in both results.
         */
        public final ContentValues build() {
            return contentValues;
        }
    }

    /**
     * Returns a fresh copy of the 56 names on each call. A caller that edits or reorders the
     * returned array cannot change what later callers receive.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Implements ApprovalPageView by reading from the wrapped cursor on every call; it keeps no
     * field values, only column indices. Each of the 56 column getters follows one pattern. It
     * looks up the index and returns null if the column is missing, the cursor is closed, the
     * index is past the column count, the position is at or beyond the row count, or the value is
     * SQL NULL. Otherwise it converts the value to the getter's return type.
     */
    public static final class CursorProxy implements ApprovalPageView {
        /**
         * The proxy never moves or closes this cursor. The caller decides which row every getter
         * sees and when the cursor is closed.
         */
        private final Cursor cursor;

        /**
         * Maps each column name to its index, with -1 stored for names the cursor lacks. It is a
         * raw HashMap, so values come back as Object and are unboxed to int in
         * lookupColumnIndexCached. It may be shared with other proxies and is never cleared here.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * Ignores the int and delegates to the private constructor. It gives outside code a way to
         * build a proxy with a chosen map without going through wrapCursor.
         */
        public CursorProxy(Cursor cursor, HashMap cache, int ignored) {
            this(cursor, cache);
        }

        /**
         * Stores both references without checks. A null map fails with NullPointerException at
         * containsKey on the first getter call, and a null cursor fails at the first cursor call.
         */
        private CursorProxy(Cursor cursor, HashMap cache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }

        /**
         * Reads cursorId from the current row as text. Like every getter in this class, it returns
         * null rather than throwing for a missing column, a closed cursor or a row past the end.
         */
        @Override
        @Nullable
        public final String cursorId() {
            // Takes the name from Projections, so this lookup key always matches the key
            // ContentValuesBuilder.cursorId writes.
            final String column = Projections.cursorId();
            // The first call for a name on a map asks the cursor. Later calls reuse that answer,
            // including calls from other proxies that share the same map.
            final int columnIndex = lookupColumnIndexCached(column);
            // The checks run left to right and stop at the first true one. cursor.isNull is
            // therefore reached only after the index and position have passed. Example: a cursor
            // with 3 rows, moved to position 3 by a final moveToNext, gives 3 >= 3 and returns
            // null instead of reading past the last row. The getColumnCount check catches an index
            // cached from a wider cursor, such as 40 on a 10-column cursor.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // SQL NULL was handled by the check above, so this branch runs only for a non-null
                // value in a valid column.
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String id() {
            // Same check-then-read shape as cursorId. Across all 56 column getters, only the
            // Projections name and the typed Cursor read change.
            final String column = Projections.id();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String submittedById() {
            final String column = Projections.submittedById();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String submittedByName() {
            final String column = Projections.submittedByName();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String submittedByTitle() {
            final String column = Projections.submittedByTitle();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String previousApproverType() {
            final String column = Projections.previousApproverType();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String previousApproverId() {
            final String column = Projections.previousApproverId();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String previousApproverName() {
            final String column = Projections.previousApproverName();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String currentApproverType() {
            final String column = Projections.currentApproverType();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String currentApproverId() {
            final String column = Projections.currentApproverId();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String currentApproverName() {
            final String column = Projections.currentApproverName();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        /**
         * The Boolean getters in this class all convert the column the same way. They differ from
         * the String getters only in the final read.
         */
        @Override
        @Nullable
        public final Boolean currentUserIsApprover() {
            final String column = Projections.currentUserIsApprover();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // Compares the stored number with zero: 0 gives false, 1 gives true, and any other
                // non-zero value such as 2 or -1 also gives true. Because SQL NULL never reaches
                // this line, the result is null only when the column is empty or cannot be read,
                // never false by default.
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final String requestStatus() {
            final String column = Projections.requestStatus();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String requestTitle() {
            final String column = Projections.requestTitle();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String templateId() {
            final String column = Projections.templateId();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String templateTitle() {
            final String column = Projections.templateTitle();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String templateInstructions() {
            final String column = Projections.templateInstructions();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String templateDescription() {
            final String column = Projections.templateDescription();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String templateAcknowledgment() {
            final String column = Projections.templateAcknowledgment();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String providerName() {
            final String column = Projections.providerName();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final Long modifiedTimeMillis() {
            final String column = Projections.modifiedTimeMillis();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // Reads the full 64-bit value with getLong. A millisecond count beyond the int
                // range, such as 1700000000000, comes through unchanged.
                return cursor.getLong(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String submittedTime() {
            final String column = Projections.submittedTime();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String approvalChainJson() {
            final String column = Projections.approvalChainJson();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final Boolean approvalChainLocked() {
            final String column = Projections.approvalChainLocked();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // Same zero test as currentUserIsApprover: the stored number counts as true unless
                // it is exactly 0.
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final Boolean statusIsFinal() {
            final String column = Projections.statusIsFinal();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final String fieldsJson() {
            final String column = Projections.fieldsJson();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String categoriesJson() {
            final String column = Projections.categoriesJson();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String type() {
            final String column = Projections.type();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String entityId() {
            final String column = Projections.entityId();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String entityType() {
            final String column = Projections.entityType();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String entityOwners() {
            final String column = Projections.entityOwners();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String viewType() {
            final String column = Projections.viewType();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String timePeriod() {
            final String column = Projections.timePeriod();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final Integer version() {
            final String column = Projections.version();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // The only getInt read in this proxy, matching the Integer that
                // ContentValuesBuilder.version stores and the Integer cast in
                // addFromContentValues.
                return cursor.getInt(columnIndex);
            }
        }

        @Override
        @Nullable
        public final Boolean newActivity() {
            final String column = Projections.newActivity();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final Boolean hasMessage() {
            final String column = Projections.hasMessage();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final Boolean hasUnreadMessage() {
            final String column = Projections.hasUnreadMessage();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final Boolean hasUnreadMention() {
            final String column = Projections.hasUnreadMention();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final Boolean hasUnreadChanges() {
            final String column = Projections.hasUnreadChanges();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final Boolean hasMention() {
            final String column = Projections.hasMention();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final Long mentionTimeMillis() {
            final String column = Projections.mentionTimeMillis();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // Long read, like modifiedTimeMillis. The Adapter's latestMentioned object, which
                // has no column, is not rebuilt from this value.
                return cursor.getLong(columnIndex);
            }
        }

        @Override
        @Nullable
        public final Boolean isSentBackByMe() {
            final String column = Projections.isSentBackByMe();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final Boolean isUserInChain() {
            final String column = Projections.isUserInChain();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final String observersJson() {
            final String column = Projections.observersJson();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String coupaLink() {
            final String column = Projections.coupaLink();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String coupaCurrency() {
            final String column = Projections.coupaCurrency();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String coupaTotal() {
            final String column = Projections.coupaTotal();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // The total comes back as stored text. Nothing here converts it to a number or
                // pairs it with coupaCurrency.
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String coupaJustification() {
            final String column = Projections.coupaJustification();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String coupaItemsJson() {
            final String column = Projections.coupaItemsJson();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final Long lastRemindedTimeMillis() {
            final String column = Projections.lastRemindedTimeMillis();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // The three lastReminded columns are read independently; this proxy does not
                // combine them into the reminder object, which stays null.
                return cursor.getLong(columnIndex);
            }
        }

        @Override
        @Nullable
        public final Boolean lastRemindedByCurrentUser() {
            final String column = Projections.lastRemindedByCurrentUser();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Override
        @Nullable
        public final String lastRemindedByUserName() {
            final String column = Projections.lastRemindedByUserName();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final Long snoozeTimeMillis() {
            final String column = Projections.snoozeTimeMillis();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // Numeric snooze time. The String accessor snoozeTime further down has no column
                // and stays null on this proxy even when this value is set.
                return cursor.getLong(columnIndex);
            }
        }

        @Override
        @Nullable
        public final Boolean snoozed() {
            final String column = Projections.snoozed();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // Boolean snooze flag, read with the same non-zero test as the other flags. Its
                // value does not depend on snoozeTimeMillis in any way.
                return cursor.getShort(columnIndex) != 0;
            }
        }

        /**
         * Returns null for every row, because no column stores the history array. Callers that
         * need history must use an Adapter filled from JSON, by the Builder or through its setter.
         */
        @Override
        @Nullable
        public final ApprovalHistoryActions[] history() {
            return null;
        }

        /**
         * Always null. The submitter object is not rebuilt from the submittedById, submittedByName
         * and submittedByTitle columns; those are available only through their own getters.
         */
        @Override
        @Nullable
        public final ApprovalPerson submitter() {
            return null;
        }

        /**
         * Always null. The previousApproverType, previousApproverId and previousApproverName
         * columns are not combined into this object.
         */
        @Override
        @Nullable
        public final ApprovalPersonOrGroup previousApprover() {
            return null;
        }

        /**
         * Always null. The currentApprover columns are read separately and are not turned into a
         * pendingApprover object here.
         */
        @Override
        @Nullable
        public final ApprovalPersonOrGroup pendingApprover() {
            return null;
        }

        /**
         * Always null, even when the lastReminded columns hold values. Those columns are exposed
         * only through their own getters.
         */
        @Override
        @Nullable
        public final ApprovalReminder reminder() {
            return null;
        }

        /**
         * Always null on the proxy, even when snoozeTimeMillis has a value, because the String and
         * Long forms are separate fields.
         */
        @Override
        @Nullable
        public final String snoozeTime() {
            return null;
        }

        /**
         * Always null, even when modifiedTimeMillis has a value. The two are never converted into
         * one another in this class.
         */
        @Override
        @Nullable
        public final String modifiedTime() {
            return null;
        }

        /**
         * The hasMessage and hasUnreadMessage flags can be read from the cursor, but the message
         * object itself is not stored, so this returns null.
         */
        @Override
        @Nullable
        public final ApprovalMessage latestMessage() {
            return null;
        }

        /**
         * Always null. mentionTimeMillis and hasMention are readable, but no column holds the
         * message object.
         */
        @Override
        @Nullable
        public final ApprovalMessage latestMentioned() {
            return null;
        }

        /**
         * Always null, so Adapter.copy(wrapCursor(c)) produces an Adapter whose lastViewed, like
         * the other nine column-less fields, is null.
         */
        @Override
        @Nullable
        public final String lastViewed() {
            return null;
        }

        /**
         * Column-backed again, unlike the ten accessors just above, so approvalId and
         * approvalPageId go through the full check-then-read pattern.
         */
        @Override
        @Nullable
        public final String approvalId() {
            final String column = Projections.approvalId();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        @Nullable
        public final String approvalPageId() {
            final String column = Projections.approvalPageId();
            final int columnIndex = lookupColumnIndexCached(column);
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        // Column indices are memoized in the shared map; -1 marks a missing column.
        private int lookupColumnIndexCached(String name) {
            // Tests containsKey instead of comparing get with null, because -1 is stored for
            // missing columns and must count as a cached answer. Example: for a cursor without
            // approvalPageId, getColumnIndex is called once per map, and every later call returns
            // the cached -1.
            if (!mCachedColumnIndexCache.containsKey(name)) {
                // Cursor.getColumnIndex returns -1 for a name the cursor does not have, and that
                // -1 is stored like any real index.
                final int index = cursor.getColumnIndex(name);
                mCachedColumnIndexCache.put(name, index);
                return index;
            } else {
                // Unboxes the stored Integer. Entries written by this method are always Integer. A
                // value of another type put into a shared map by other code would fail this cast.
                return (int) mCachedColumnIndexCache.get(name);
            }
        }
    }

    /**
     * Mutable holder for one approval page view. It is filled by Gson through the SerializedName
     * keys, by its Builder, by buildFromCursor or by addFromContentValues. It has the 56
     * column-backed fields plus ten fields with no column: modifiedTime, lastViewed,
     * latestMessage, latestMentioned, history, submitter, previousApprover, pendingApprover,
     * reminder and snoozeTime. Only the column-backed fields pass through getContentValues and
     * addFromContentValues, so the other ten are lost on a round trip through storage.
     */
    public static final class Adapter extends ResponseAdapter implements ApprovalPageView {
        /**
         * The JSON key is cursor, while the column and ContentValues key is cursorId. Both routes
         * set this one field.
         */
        @SerializedName("cursor")
        private String cursorId;

        @SerializedName("id")
        private String id;

        @SerializedName("submittedById")
        private String submittedById;

        @SerializedName("submittedByName")
        private String submittedByName;

        @SerializedName("submittedByTitle")
        private String submittedByTitle;

        @SerializedName("previousApproverType")
        private String previousApproverType;

        @SerializedName("previousApproverId")
        private String previousApproverId;

        @SerializedName("previousApproverName")
        private String previousApproverName;

        @SerializedName("currentApproverType")
        private String currentApproverType;

        @SerializedName("currentApproverId")
        private String currentApproverId;

        @SerializedName("currentApproverName")
        private String currentApproverName;

        /**
         * A boxed Boolean, so when the key is absent from the JSON the field is null rather than
         * false. getContentValues then leaves the key out instead of writing false.
         */
        @SerializedName("currentUserIsApprover")
        private Boolean currentUserIsApprover;

        /**
         * Gson fills this from the JSON key status. The storage name stays requestStatus, so the
         * two names must not be mixed up when adding mappings.
         */
        @SerializedName("status")
        private String requestStatus;

        /**
         * Filled from the JSON key title and stored under requestTitle.
         */
        @SerializedName("title")
        private String requestTitle;

        /**
         * Gson matches JSON keys case-sensitively, so this field is filled only from templateID.
         * JSON that spells it templateId leaves the field null.
         */
        @SerializedName("templateID")
        private String templateId;

        @SerializedName("templateTitle")
        private String templateTitle;

        @SerializedName("templateInstructions")
        private String templateInstructions;

        @SerializedName("templateDescription")
        private String templateDescription;

        @SerializedName("templateAcknowledgment")
        private String templateAcknowledgment;

        @SerializedName("providerName")
        private String providerName;

        /**
         * Numeric time held as Long. It sits next to the String field modifiedTime below, which
         * has its own JSON key and no column.
         */
        @SerializedName("modifiedTimeMillis")
        private Long modifiedTimeMillis;

        @SerializedName("submittedTime")
        private String submittedTime;

        /**
         * Kept as raw JSON text. Nothing in this class parses it, and the same holds for
         * fieldsJson, categoriesJson, observersJson and coupaItemsJson.
         */
        @SerializedName("approvalChainJson")
        private String approvalChainJson;

        /**
         * The JSON key is chainIsLocked, while the column and ContentValues key is
         * approvalChainLocked.
         */
        @SerializedName("chainIsLocked")
        private Boolean approvalChainLocked;

        @SerializedName("statusIsFinal")
        private Boolean statusIsFinal;

        @SerializedName("fieldsJson")
        private String fieldsJson;

        @SerializedName("categoriesJson")
        private String categoriesJson;

        @SerializedName("type")
        private String type;

        @SerializedName("entityId")
        private String entityId;

        @SerializedName("entityType")
        private String entityType;

        @SerializedName("entityOwners")
        private String entityOwners;

        @SerializedName("viewType")
        private String viewType;

        @SerializedName("timePeriod")
        private String timePeriod;

        /**
         * A boxed Integer, so a missing JSON key leaves null instead of 0. getContentValues then
         * writes no version key at all.
         */
        @SerializedName("version")
        private Integer version;

        @SerializedName("newActivity")
        private Boolean newActivity;

        @SerializedName("hasMessage")
        private Boolean hasMessage;

        @SerializedName("hasUnreadMessage")
        private Boolean hasUnreadMessage;

        @SerializedName("hasUnreadMention")
        private Boolean hasUnreadMention;

        @SerializedName("hasUnreadChanges")
        private Boolean hasUnreadChanges;

        @SerializedName("hasMention")
        private Boolean hasMention;

        @SerializedName("mentionTimeMillis")
        private Long mentionTimeMillis;

        @SerializedName("isSentBackByMe")
        private Boolean isSentBackByMe;

        @SerializedName("isUserInChain")
        private Boolean isUserInChain;

        @SerializedName("observersJson")
        private String observersJson;

        @SerializedName("coupaLink")
        private String coupaLink;

        @SerializedName("coupaCurrency")
        private String coupaCurrency;

        /**
         * The total is a String here as well, so JSON with a number in this position depends on
         * Gson converting it to text.
         */
        @SerializedName("coupaTotal")
        private String coupaTotal;

        @SerializedName("coupaJustification")
        private String coupaJustification;

        @SerializedName("coupaItemsJson")
        private String coupaItemsJson;

        @SerializedName("lastRemindedTimeMillis")
        private Long lastRemindedTimeMillis;

        @SerializedName("lastRemindedByCurrentUser")
        private Boolean lastRemindedByCurrentUser;

        @SerializedName("lastRemindedByUserName")
        private String lastRemindedByUserName;

        @SerializedName("snoozeTimeMillis")
        private Long snoozeTimeMillis;

        @SerializedName("snoozed")
        private Boolean snoozed;

        /**
         * First of the ten column-less fields. Each has a JSON key but no name in Projections, so
         * it lives only in memory.
         */
        @SerializedName("modifiedTime")
        private String modifiedTime;

        @SerializedName("lastViewed")
        private String lastViewed;

        @SerializedName("latestMessage")
        private ApprovalMessage latestMessage;

        @SerializedName("latestMentioned")
        private ApprovalMessage latestMentioned;

        /**
         * Held as an array reference. The constructor, setter and Builder store the array itself,
         * so all holders see the same elements.
         */
        @SerializedName("history")
        private ApprovalHistoryActions[] history;

        @SerializedName("submitter")
        private ApprovalPerson submitter;

        /**
         * The JSON key carries an Ex suffix: previousApproverEx fills this field, while the plain
         * previousApprover columns remain separate String fields.
         */
        @SerializedName("previousApproverEx")
        private ApprovalPersonOrGroup previousApprover;

        /**
         * Filled from the JSON key pendingApproverEx. No column or ContentValues key corresponds
         * to it.
         */
        @SerializedName("pendingApproverEx")
        private ApprovalPersonOrGroup pendingApprover;

        @SerializedName("reminder")
        private ApprovalReminder reminder;

        /**
         * The JSON key is snooze. This String field is independent of the Long field
         * snoozeTimeMillis, which has its own key.
         */
        @SerializedName("snooze")
        private String snoozeTime;

        /**
         * The last two fields are column-backed even though they come after the ten column-less
         * ones. The constructor, Builder.build and copy keep this same order.
         */
        @SerializedName("approvalId")
        private String approvalId;

        @SerializedName("approvalPageId")
        private String approvalPageId;

        /**
         * Leaves every field null. Gson creates objects through a no-argument constructor when one
         * exists and then fills the fields by reflection.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Assigns all 66 fields exactly as given, with no copying or checks. The history array and
         * the message, person and reminder objects are shared with the caller, so later changes to
         * them show through this Adapter.
         */
        private Adapter(String cursorId, String id, String submittedById, String submittedByName, String submittedByTitle, String previousApproverType, String previousApproverId, String previousApproverName, String currentApproverType, String currentApproverId, String currentApproverName, Boolean currentUserIsApprover, String requestStatus, String requestTitle, String templateId, String templateTitle, String templateInstructions, String templateDescription, String templateAcknowledgment, String providerName, Long modifiedTimeMillis, String submittedTime, String approvalChainJson, Boolean approvalChainLocked, Boolean statusIsFinal, String fieldsJson, String categoriesJson, String type, String entityId, String entityType, String entityOwners, String viewType, String timePeriod, Integer version, Boolean newActivity, Boolean hasMessage, Boolean hasUnreadMessage, Boolean hasUnreadMention, Boolean hasUnreadChanges, Boolean hasMention, Long mentionTimeMillis, Boolean isSentBackByMe, Boolean isUserInChain, String observersJson, String coupaLink, String coupaCurrency, String coupaTotal, String coupaJustification, String coupaItemsJson, Long lastRemindedTimeMillis, Boolean lastRemindedByCurrentUser, String lastRemindedByUserName, Long snoozeTimeMillis, Boolean snoozed, String modifiedTime, String lastViewed, ApprovalMessage latestMessage, ApprovalMessage latestMentioned, ApprovalHistoryActions[] history, ApprovalPerson submitter, ApprovalPersonOrGroup previousApprover, ApprovalPersonOrGroup pendingApprover, ApprovalReminder reminder, String snoozeTime, String approvalId, String approvalPageId) {
            super(0);
            this.cursorId = cursorId;
            this.id = id;
            this.submittedById = submittedById;
            this.submittedByName = submittedByName;
            this.submittedByTitle = submittedByTitle;
            this.previousApproverType = previousApproverType;
            this.previousApproverId = previousApproverId;
            this.previousApproverName = previousApproverName;
            this.currentApproverType = currentApproverType;
            this.currentApproverId = currentApproverId;
            this.currentApproverName = currentApproverName;
            this.currentUserIsApprover = currentUserIsApprover;
            this.requestStatus = requestStatus;
            this.requestTitle = requestTitle;
            this.templateId = templateId;
            this.templateTitle = templateTitle;
            this.templateInstructions = templateInstructions;
            this.templateDescription = templateDescription;
            this.templateAcknowledgment = templateAcknowledgment;
            this.providerName = providerName;
            this.modifiedTimeMillis = modifiedTimeMillis;
            this.submittedTime = submittedTime;
            this.approvalChainJson = approvalChainJson;
            this.approvalChainLocked = approvalChainLocked;
            this.statusIsFinal = statusIsFinal;
            this.fieldsJson = fieldsJson;
            this.categoriesJson = categoriesJson;
            this.type = type;
            this.entityId = entityId;
            this.entityType = entityType;
            this.entityOwners = entityOwners;
            this.viewType = viewType;
            this.timePeriod = timePeriod;
            this.version = version;
            this.newActivity = newActivity;
            this.hasMessage = hasMessage;
            this.hasUnreadMessage = hasUnreadMessage;
            this.hasUnreadMention = hasUnreadMention;
            this.hasUnreadChanges = hasUnreadChanges;
            this.hasMention = hasMention;
            this.mentionTimeMillis = mentionTimeMillis;
            this.isSentBackByMe = isSentBackByMe;
            this.isUserInChain = isUserInChain;
            this.observersJson = observersJson;
            this.coupaLink = coupaLink;
            this.coupaCurrency = coupaCurrency;
            this.coupaTotal = coupaTotal;
            this.coupaJustification = coupaJustification;
            this.coupaItemsJson = coupaItemsJson;
            this.lastRemindedTimeMillis = lastRemindedTimeMillis;
            this.lastRemindedByCurrentUser = lastRemindedByCurrentUser;
            this.lastRemindedByUserName = lastRemindedByUserName;
            this.snoozeTimeMillis = snoozeTimeMillis;
            this.snoozed = snoozed;
            // The assignments from here to snoozeTime cover the ten column-less fields, which
            // buildFromCursor always passes as null.
            this.modifiedTime = modifiedTime;
            this.lastViewed = lastViewed;
            this.latestMessage = latestMessage;
            this.latestMentioned = latestMentioned;
            this.history = history;
            this.submitter = submitter;
            this.previousApprover = previousApprover;
            this.pendingApprover = pendingApprover;
            this.reminder = reminder;
            this.snoozeTime = snoozeTime;
            this.approvalId = approvalId;
            this.approvalPageId = approvalPageId;
        }

        /**
         * Public form of the full constructor. The trailing int is ignored; without it the
         * signature would clash with the private constructor, which takes the same 66 fields.
         */
        public Adapter(String cursorId, String id, String submittedById, String submittedByName, String submittedByTitle, String previousApproverType, String previousApproverId, String previousApproverName, String currentApproverType, String currentApproverId, String currentApproverName, Boolean currentUserIsApprover, String requestStatus, String requestTitle, String templateId, String templateTitle, String templateInstructions, String templateDescription, String templateAcknowledgment, String providerName, Long modifiedTimeMillis, String submittedTime, String approvalChainJson, Boolean approvalChainLocked, Boolean statusIsFinal, String fieldsJson, String categoriesJson, String type, String entityId, String entityType, String entityOwners, String viewType, String timePeriod, Integer version, Boolean newActivity, Boolean hasMessage, Boolean hasUnreadMessage, Boolean hasUnreadMention, Boolean hasUnreadChanges, Boolean hasMention, Long mentionTimeMillis, Boolean isSentBackByMe, Boolean isUserInChain, String observersJson, String coupaLink, String coupaCurrency, String coupaTotal, String coupaJustification, String coupaItemsJson, Long lastRemindedTimeMillis, Boolean lastRemindedByCurrentUser, String lastRemindedByUserName, Long snoozeTimeMillis, Boolean snoozed, String modifiedTime, String lastViewed, ApprovalMessage latestMessage, ApprovalMessage latestMentioned, ApprovalHistoryActions[] history, ApprovalPerson submitter, ApprovalPersonOrGroup previousApprover, ApprovalPersonOrGroup pendingApprover, ApprovalReminder reminder, String snoozeTime, String approvalId, String approvalPageId, int ignored) {
            this(cursorId, id, submittedById, submittedByName, submittedByTitle, previousApproverType, previousApproverId, previousApproverName, currentApproverType, currentApproverId, currentApproverName, currentUserIsApprover, requestStatus, requestTitle, templateId, templateTitle, templateInstructions, templateDescription, templateAcknowledgment, providerName, modifiedTimeMillis, submittedTime, approvalChainJson, approvalChainLocked, statusIsFinal, fieldsJson, categoriesJson, type, entityId, entityType, entityOwners, viewType, timePeriod, version, newActivity, hasMessage, hasUnreadMessage, hasUnreadMention, hasUnreadChanges, hasMention, mentionTimeMillis, isSentBackByMe, isUserInChain, observersJson, coupaLink, coupaCurrency, coupaTotal, coupaJustification, coupaItemsJson, lastRemindedTimeMillis, lastRemindedByCurrentUser, lastRemindedByUserName, snoozeTimeMillis, snoozed, modifiedTime, lastViewed, latestMessage, latestMentioned, history, submitter, previousApprover, pendingApprover, reminder, snoozeTime, approvalId, approvalPageId);
        }

        /**
         * Collects fields one setter at a time and creates an Adapter through the private
         * constructor. Unset fields stay null, so build() on a fresh Builder returns an Adapter
         * whose getters all return null and whose getContentValues is empty. build() does not
         * reset the builder, so calling it twice returns two separate Adapters with equal values
         * that share any array or object references.
         */
        public static final class Builder {
            private String cursorId;

            private String id;

            private String submittedById;

            private String submittedByName;

            private String submittedByTitle;

            private String previousApproverType;

            private String previousApproverId;

            private String previousApproverName;

            private String currentApproverType;

            private String currentApproverId;

            private String currentApproverName;

            private Boolean currentUserIsApprover;

            private String requestStatus;

            private String requestTitle;

            private String templateId;

            private String templateTitle;

            private String templateInstructions;

            private String templateDescription;

            private String templateAcknowledgment;

            private String providerName;

            private Long modifiedTimeMillis;

            private String submittedTime;

            private String approvalChainJson;

            private Boolean approvalChainLocked;

            private Boolean statusIsFinal;

            private String fieldsJson;

            private String categoriesJson;

            private String type;

            private String entityId;

            private String entityType;

            private String entityOwners;

            private String viewType;

            private String timePeriod;

            private Integer version;

            private Boolean newActivity;

            private Boolean hasMessage;

            private Boolean hasUnreadMessage;

            private Boolean hasUnreadMention;

            private Boolean hasUnreadChanges;

            private Boolean hasMention;

            private Long mentionTimeMillis;

            private Boolean isSentBackByMe;

            private Boolean isUserInChain;

            private String observersJson;

            private String coupaLink;

            private String coupaCurrency;

            private String coupaTotal;

            private String coupaJustification;

            private String coupaItemsJson;

            private Long lastRemindedTimeMillis;

            private Boolean lastRemindedByCurrentUser;

            private String lastRemindedByUserName;

            private Long snoozeTimeMillis;

            private Boolean snoozed;

            /**
             * The ten column-less fields start here. They can be set through this Builder, the
             * Adapter setters, JSON or copy, but never from a cursor or ContentValues.
             */
            private String modifiedTime;

            private String lastViewed;

            private ApprovalMessage latestMessage;

            private ApprovalMessage latestMentioned;

            private ApprovalHistoryActions[] history;

            private ApprovalPerson submitter;

            private ApprovalPersonOrGroup previousApprover;

            private ApprovalPersonOrGroup pendingApprover;

            private ApprovalReminder reminder;

            private String snoozeTime;

            private String approvalId;

            private String approvalPageId;

            
            /**
             * Builder(int) below behaves the same; both leave every field null.
             */
            public Builder() {
            }

            public Builder(int ignored) {
            }

            /**
             * Setters accept null and simply overwrite, so passing null clears a value set earlier
             * on the same builder.
             */
            @NonNull
            public final Builder cursorId(String cursorId) {
                this.cursorId = cursorId;
                return this;
            }

            @NonNull
            public final Builder id(String id) {
                this.id = id;
                return this;
            }

            @NonNull
            public final Builder submittedById(String submittedById) {
                this.submittedById = submittedById;
                return this;
            }

            @NonNull
            public final Builder submittedByName(String submittedByName) {
                this.submittedByName = submittedByName;
                return this;
            }

            @NonNull
            public final Builder submittedByTitle(String submittedByTitle) {
                this.submittedByTitle = submittedByTitle;
                return this;
            }

            @NonNull
            public final Builder previousApproverType(String previousApproverType) {
                this.previousApproverType = previousApproverType;
                return this;
            }

            @NonNull
            public final Builder previousApproverId(String previousApproverId) {
                this.previousApproverId = previousApproverId;
                return this;
            }

            @NonNull
            public final Builder previousApproverName(String previousApproverName) {
                this.previousApproverName = previousApproverName;
                return this;
            }

            @NonNull
            public final Builder currentApproverType(String currentApproverType) {
                this.currentApproverType = currentApproverType;
                return this;
            }

            @NonNull
            public final Builder currentApproverId(String currentApproverId) {
                this.currentApproverId = currentApproverId;
                return this;
            }

            @NonNull
            public final Builder currentApproverName(String currentApproverName) {
                this.currentApproverName = currentApproverName;
                return this;
            }

            @NonNull
            public final Builder currentUserIsApprover(Boolean currentUserIsApprover) {
                this.currentUserIsApprover = currentUserIsApprover;
                return this;
            }

            @NonNull
            public final Builder requestStatus(String requestStatus) {
                this.requestStatus = requestStatus;
                return this;
            }

            @NonNull
            public final Builder requestTitle(String requestTitle) {
                this.requestTitle = requestTitle;
                return this;
            }

            @NonNull
            public final Builder templateId(String templateId) {
                this.templateId = templateId;
                return this;
            }

            @NonNull
            public final Builder templateTitle(String templateTitle) {
                this.templateTitle = templateTitle;
                return this;
            }

            @NonNull
            public final Builder templateInstructions(String templateInstructions) {
                this.templateInstructions = templateInstructions;
                return this;
            }

            @NonNull
            public final Builder templateDescription(String templateDescription) {
                this.templateDescription = templateDescription;
                return this;
            }

            @NonNull
            public final Builder templateAcknowledgment(String templateAcknowledgment) {
                this.templateAcknowledgment = templateAcknowledgment;
                return this;
            }

            @NonNull
            public final Builder providerName(String providerName) {
                this.providerName = providerName;
                return this;
            }

            @NonNull
            public final Builder modifiedTimeMillis(Long modifiedTimeMillis) {
                this.modifiedTimeMillis = modifiedTimeMillis;
                return this;
            }

            @NonNull
            public final Builder submittedTime(String submittedTime) {
                this.submittedTime = submittedTime;
                return this;
            }

            @NonNull
            public final Builder approvalChainJson(String approvalChainJson) {
                this.approvalChainJson = approvalChainJson;
                return this;
            }

            @NonNull
            public final Builder approvalChainLocked(Boolean approvalChainLocked) {
                this.approvalChainLocked = approvalChainLocked;
                return this;
            }

            @NonNull
            public final Builder statusIsFinal(Boolean statusIsFinal) {
                this.statusIsFinal = statusIsFinal;
                return this;
            }

            @NonNull
            public final Builder fieldsJson(String fieldsJson) {
                this.fieldsJson = fieldsJson;
                return this;
            }

            @NonNull
            public final Builder categoriesJson(String categoriesJson) {
                this.categoriesJson = categoriesJson;
                return this;
            }

            @NonNull
            public final Builder type(String type) {
                this.type = type;
                return this;
            }

            @NonNull
            public final Builder entityId(String entityId) {
                this.entityId = entityId;
                return this;
            }

            @NonNull
            public final Builder entityType(String entityType) {
                this.entityType = entityType;
                return this;
            }

            @NonNull
            public final Builder entityOwners(String entityOwners) {
                this.entityOwners = entityOwners;
                return this;
            }

            @NonNull
            public final Builder viewType(String viewType) {
                this.viewType = viewType;
                return this;
            }

            @NonNull
            public final Builder timePeriod(String timePeriod) {
                this.timePeriod = timePeriod;
                return this;
            }

            @NonNull
            public final Builder version(Integer version) {
                this.version = version;
                return this;
            }

            @NonNull
            public final Builder newActivity(Boolean newActivity) {
                this.newActivity = newActivity;
                return this;
            }

            @NonNull
            public final Builder hasMessage(Boolean hasMessage) {
                this.hasMessage = hasMessage;
                return this;
            }

            @NonNull
            public final Builder hasUnreadMessage(Boolean hasUnreadMessage) {
                this.hasUnreadMessage = hasUnreadMessage;
                return this;
            }

            @NonNull
            public final Builder hasUnreadMention(Boolean hasUnreadMention) {
                this.hasUnreadMention = hasUnreadMention;
                return this;
            }

            @NonNull
            public final Builder hasUnreadChanges(Boolean hasUnreadChanges) {
                this.hasUnreadChanges = hasUnreadChanges;
                return this;
            }

            @NonNull
            public final Builder hasMention(Boolean hasMention) {
                this.hasMention = hasMention;
                return this;
            }

            @NonNull
            public final Builder mentionTimeMillis(Long mentionTimeMillis) {
                this.mentionTimeMillis = mentionTimeMillis;
                return this;
            }

            @NonNull
            public final Builder isSentBackByMe(Boolean isSentBackByMe) {
                this.isSentBackByMe = isSentBackByMe;
                return this;
            }

            @NonNull
            public final Builder isUserInChain(Boolean isUserInChain) {
                this.isUserInChain = isUserInChain;
                return this;
            }

            @NonNull
            public final Builder observersJson(String observersJson) {
                this.observersJson = observersJson;
                return this;
            }

            @NonNull
            public final Builder coupaLink(String coupaLink) {
                this.coupaLink = coupaLink;
                return this;
            }

            @NonNull
            public final Builder coupaCurrency(String coupaCurrency) {
                this.coupaCurrency = coupaCurrency;
                return this;
            }

            @NonNull
            public final Builder coupaTotal(String coupaTotal) {
                this.coupaTotal = coupaTotal;
                return this;
            }

            @NonNull
            public final Builder coupaJustification(String coupaJustification) {
                this.coupaJustification = coupaJustification;
                return this;
            }

            @NonNull
            public final Builder coupaItemsJson(String coupaItemsJson) {
                this.coupaItemsJson = coupaItemsJson;
                return this;
            }

            @NonNull
            public final Builder lastRemindedTimeMillis(Long lastRemindedTimeMillis) {
                this.lastRemindedTimeMillis = lastRemindedTimeMillis;
                return this;
            }

            @NonNull
            public final Builder lastRemindedByCurrentUser(Boolean lastRemindedByCurrentUser) {
                this.lastRemindedByCurrentUser = lastRemindedByCurrentUser;
                return this;
            }

            @NonNull
            public final Builder lastRemindedByUserName(String lastRemindedByUserName) {
                this.lastRemindedByUserName = lastRemindedByUserName;
                return this;
            }

            @NonNull
            public final Builder snoozeTimeMillis(Long snoozeTimeMillis) {
                this.snoozeTimeMillis = snoozeTimeMillis;
                return this;
            }

            @NonNull
            public final Builder snoozed(Boolean snoozed) {
                this.snoozed = snoozed;
                return this;
            }

            @NonNull
            public final Builder modifiedTime(String modifiedTime) {
                this.modifiedTime = modifiedTime;
                return this;
            }

            @NonNull
            public final Builder lastViewed(String lastViewed) {
                this.lastViewed = lastViewed;
                return this;
            }

            @NonNull
            public final Builder latestMessage(ApprovalMessage latestMessage) {
                this.latestMessage = latestMessage;
                return this;
            }

            @NonNull
            public final Builder latestMentioned(ApprovalMessage latestMentioned) {
                this.latestMentioned = latestMentioned;
                return this;
            }

            /**
             * Stores the array reference, not a copy. Changes made to the array after this call
             * show up in every Adapter built from this builder.
             */
            @NonNull
            public final Builder history(ApprovalHistoryActions[] history) {
                this.history = history;
                return this;
            }

            @NonNull
            public final Builder submitter(ApprovalPerson submitter) {
                this.submitter = submitter;
                return this;
            }

            @NonNull
            public final Builder previousApprover(ApprovalPersonOrGroup previousApprover) {
                this.previousApprover = previousApprover;
                return this;
            }

            @NonNull
            public final Builder pendingApprover(ApprovalPersonOrGroup pendingApprover) {
                this.pendingApprover = pendingApprover;
                return this;
            }

            @NonNull
            public final Builder reminder(ApprovalReminder reminder) {
                this.reminder = reminder;
                return this;
            }

            /**
             * Sets only the String snoozeTime. snoozeTimeMillis keeps whatever value it had, and
             * build() does not convert one into the other.
             */
            @NonNull
            public final Builder snoozeTime(String snoozeTime) {
                this.snoozeTime = snoozeTime;
                return this;
            }

            @NonNull
            public final Builder approvalId(String approvalId) {
                this.approvalId = approvalId;
                return this;
            }

            @NonNull
            public final Builder approvalPageId(String approvalPageId) {
                this.approvalPageId = approvalPageId;
                return this;
            }

            /**
             * Passes the fields in constructor order. A new field has to be added at the same
             * position both here and in the constructor, or neighbouring values end up in the
             * wrong fields.
             */
            @NonNull
            public final Adapter build() {
                return new Adapter(this.cursorId, this.id, this.submittedById, this.submittedByName, this.submittedByTitle, this.previousApproverType, this.previousApproverId, this.previousApproverName, this.currentApproverType, this.currentApproverId, this.currentApproverName, this.currentUserIsApprover, this.requestStatus, this.requestTitle, this.templateId, this.templateTitle, this.templateInstructions, this.templateDescription, this.templateAcknowledgment, this.providerName, this.modifiedTimeMillis, this.submittedTime, this.approvalChainJson, this.approvalChainLocked, this.statusIsFinal, this.fieldsJson, this.categoriesJson, this.type, this.entityId, this.entityType, this.entityOwners, this.viewType, this.timePeriod, this.version, this.newActivity, this.hasMessage, this.hasUnreadMessage, this.hasUnreadMention, this.hasUnreadChanges, this.hasMention, this.mentionTimeMillis, this.isSentBackByMe, this.isUserInChain, this.observersJson, this.coupaLink, this.coupaCurrency, this.coupaTotal, this.coupaJustification, this.coupaItemsJson, this.lastRemindedTimeMillis, this.lastRemindedByCurrentUser, this.lastRemindedByUserName, this.snoozeTimeMillis, this.snoozed, this.modifiedTime, this.lastViewed, this.latestMessage, this.latestMentioned, this.history, this.submitter, this.previousApprover, this.pendingApprover, this.reminder, this.snoozeTime, this.approvalId, this.approvalPageId);
            }
        }

        /**
         * Static shortcut equal to new Builder(); each call returns an independent builder.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Makes a shallow copy of any ApprovalPageView by calling each of its 66 accessors once.
         * From a CursorProxy, this captures the current row, and the ten column-less accessors
         * give null, so copy(wrapCursor(c)) holds the same values as buildFromCursor(c). From
         * another Adapter, the new object shares its history array and nested objects. A null view
         * throws NullPointerException at the first accessor.
         */
        public static Adapter copy(ApprovalPageView view) {
            return new Builder()
                    .cursorId(view.cursorId())
                    .id(view.id())
                    .submittedById(view.submittedById())
                    .submittedByName(view.submittedByName())
                    .submittedByTitle(view.submittedByTitle())
                    .previousApproverType(view.previousApproverType())
                    .previousApproverId(view.previousApproverId())
                    .previousApproverName(view.previousApproverName())
                    .currentApproverType(view.currentApproverType())
                    .currentApproverId(view.currentApproverId())
                    .currentApproverName(view.currentApproverName())
                    .currentUserIsApprover(view.currentUserIsApprover())
                    .requestStatus(view.requestStatus())
                    .requestTitle(view.requestTitle())
                    .templateId(view.templateId())
                    .templateTitle(view.templateTitle())
                    .templateInstructions(view.templateInstructions())
                    .templateDescription(view.templateDescription())
                    .templateAcknowledgment(view.templateAcknowledgment())
                    .providerName(view.providerName())
                    .modifiedTimeMillis(view.modifiedTimeMillis())
                    .submittedTime(view.submittedTime())
                    .approvalChainJson(view.approvalChainJson())
                    .approvalChainLocked(view.approvalChainLocked())
                    .statusIsFinal(view.statusIsFinal())
                    .fieldsJson(view.fieldsJson())
                    .categoriesJson(view.categoriesJson())
                    .type(view.type())
                    .entityId(view.entityId())
                    .entityType(view.entityType())
                    .entityOwners(view.entityOwners())
                    .viewType(view.viewType())
                    .timePeriod(view.timePeriod())
                    .version(view.version())
                    .newActivity(view.newActivity())
                    .hasMessage(view.hasMessage())
                    .hasUnreadMessage(view.hasUnreadMessage())
                    .hasUnreadMention(view.hasUnreadMention())
                    .hasUnreadChanges(view.hasUnreadChanges())
                    .hasMention(view.hasMention())
                    .mentionTimeMillis(view.mentionTimeMillis())
                    .isSentBackByMe(view.isSentBackByMe())
                    .isUserInChain(view.isUserInChain())
                    .observersJson(view.observersJson())
                    .coupaLink(view.coupaLink())
                    .coupaCurrency(view.coupaCurrency())
                    .coupaTotal(view.coupaTotal())
                    .coupaJustification(view.coupaJustification())
                    .coupaItemsJson(view.coupaItemsJson())
                    .lastRemindedTimeMillis(view.lastRemindedTimeMillis())
                    .lastRemindedByCurrentUser(view.lastRemindedByCurrentUser())
                    .lastRemindedByUserName(view.lastRemindedByUserName())
                    .snoozeTimeMillis(view.snoozeTimeMillis())
                    .snoozed(view.snoozed())
                    .modifiedTime(view.modifiedTime())
                    .lastViewed(view.lastViewed())
                    .latestMessage(view.latestMessage())
                    .latestMentioned(view.latestMentioned())
                    .history(view.history())
                    .submitter(view.submitter())
                    .previousApprover(view.previousApprover())
                    .pendingApprover(view.pendingApprover())
                    .reminder(view.reminder())
                    .snoozeTime(view.snoozeTime())
                    .approvalId(view.approvalId())
                    .approvalPageId(view.approvalPageId())
                    .build();
        }

        /**
         * The setters and getters below read and write the fields directly, with no checks. A
         * value set here is exactly what getContentValues writes and what copy reads.
         */
        public final void setCursorId(String cursorId) {
            this.cursorId = cursorId;
        }

        @Override
        @Nullable
        public final String cursorId() {
            return cursorId;
        }

        public final void setId(String id) {
            this.id = id;
        }

        @Override
        @Nullable
        public final String id() {
            return id;
        }

        /**
         * Second accessor for the same id field, required by a supertype as the Override shows.
         * id() and getId() always return the same value.
         */
        @Override
        @Nullable
        public final String getId() {
            return id;
        }

        public final void setSubmittedById(String submittedById) {
            this.submittedById = submittedById;
        }

        @Override
        @Nullable
        public final String submittedById() {
            return submittedById;
        }

        public final void setSubmittedByName(String submittedByName) {
            this.submittedByName = submittedByName;
        }

        @Override
        @Nullable
        public final String submittedByName() {
            return submittedByName;
        }

        public final void setSubmittedByTitle(String submittedByTitle) {
            this.submittedByTitle = submittedByTitle;
        }

        @Override
        @Nullable
        public final String submittedByTitle() {
            return submittedByTitle;
        }

        public final void setPreviousApproverType(String previousApproverType) {
            this.previousApproverType = previousApproverType;
        }

        @Override
        @Nullable
        public final String previousApproverType() {
            return previousApproverType;
        }

        public final void setPreviousApproverId(String previousApproverId) {
            this.previousApproverId = previousApproverId;
        }

        @Override
        @Nullable
        public final String previousApproverId() {
            return previousApproverId;
        }

        public final void setPreviousApproverName(String previousApproverName) {
            this.previousApproverName = previousApproverName;
        }

        @Override
        @Nullable
        public final String previousApproverName() {
            return previousApproverName;
        }

        public final void setCurrentApproverType(String currentApproverType) {
            this.currentApproverType = currentApproverType;
        }

        @Override
        @Nullable
        public final String currentApproverType() {
            return currentApproverType;
        }

        public final void setCurrentApproverId(String currentApproverId) {
            this.currentApproverId = currentApproverId;
        }

        @Override
        @Nullable
        public final String currentApproverId() {
            return currentApproverId;
        }

        public final void setCurrentApproverName(String currentApproverName) {
            this.currentApproverName = currentApproverName;
        }

        @Override
        @Nullable
        public final String currentApproverName() {
            return currentApproverName;
        }

        /**
         * Setting null here makes getContentValues leave the key out, rather than write false.
         */
        public final void setCurrentUserIsApprover(Boolean currentUserIsApprover) {
            this.currentUserIsApprover = currentUserIsApprover;
        }

        @Override
        @Nullable
        public final Boolean currentUserIsApprover() {
            return currentUserIsApprover;
        }

        public final void setRequestStatus(String requestStatus) {
            this.requestStatus = requestStatus;
        }

        @Override
        @Nullable
        public final String requestStatus() {
            return requestStatus;
        }

        public final void setRequestTitle(String requestTitle) {
            this.requestTitle = requestTitle;
        }

        @Override
        @Nullable
        public final String requestTitle() {
            return requestTitle;
        }

        public final void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        @Override
        @Nullable
        public final String templateId() {
            return templateId;
        }

        public final void setTemplateTitle(String templateTitle) {
            this.templateTitle = templateTitle;
        }

        @Override
        @Nullable
        public final String templateTitle() {
            return templateTitle;
        }

        public final void setTemplateInstructions(String templateInstructions) {
            this.templateInstructions = templateInstructions;
        }

        @Override
        @Nullable
        public final String templateInstructions() {
            return templateInstructions;
        }

        public final void setTemplateDescription(String templateDescription) {
            this.templateDescription = templateDescription;
        }

        @Override
        @Nullable
        public final String templateDescription() {
            return templateDescription;
        }

        public final void setTemplateAcknowledgment(String templateAcknowledgment) {
            this.templateAcknowledgment = templateAcknowledgment;
        }

        @Override
        @Nullable
        public final String templateAcknowledgment() {
            return templateAcknowledgment;
        }

        public final void setProviderName(String providerName) {
            this.providerName = providerName;
        }

        @Override
        @Nullable
        public final String providerName() {
            return providerName;
        }

        /**
         * Changing this does not affect modifiedTime, and the reverse holds too. The Long and
         * String forms are separate fields.
         */
        public final void setModifiedTimeMillis(Long modifiedTimeMillis) {
            this.modifiedTimeMillis = modifiedTimeMillis;
        }

        @Override
        @Nullable
        public final Long modifiedTimeMillis() {
            return modifiedTimeMillis;
        }

        public final void setSubmittedTime(String submittedTime) {
            this.submittedTime = submittedTime;
        }

        @Override
        @Nullable
        public final String submittedTime() {
            return submittedTime;
        }

        public final void setApprovalChainJson(String approvalChainJson) {
            this.approvalChainJson = approvalChainJson;
        }

        @Override
        @Nullable
        public final String approvalChainJson() {
            return approvalChainJson;
        }

        public final void setApprovalChainLocked(Boolean approvalChainLocked) {
            this.approvalChainLocked = approvalChainLocked;
        }

        @Override
        @Nullable
        public final Boolean approvalChainLocked() {
            return approvalChainLocked;
        }

        public final void setStatusIsFinal(Boolean statusIsFinal) {
            this.statusIsFinal = statusIsFinal;
        }

        @Override
        @Nullable
        public final Boolean statusIsFinal() {
            return statusIsFinal;
        }

        public final void setFieldsJson(String fieldsJson) {
            this.fieldsJson = fieldsJson;
        }

        @Override
        @Nullable
        public final String fieldsJson() {
            return fieldsJson;
        }

        public final void setCategoriesJson(String categoriesJson) {
            this.categoriesJson = categoriesJson;
        }

        @Override
        @Nullable
        public final String categoriesJson() {
            return categoriesJson;
        }

        public final void setType(String type) {
            this.type = type;
        }

        @Override
        @Nullable
        public final String type() {
            return type;
        }

        public final void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        @Override
        @Nullable
        public final String entityId() {
            return entityId;
        }

        public final void setEntityType(String entityType) {
            this.entityType = entityType;
        }

        @Override
        @Nullable
        public final String entityType() {
            return entityType;
        }

        public final void setEntityOwners(String entityOwners) {
            this.entityOwners = entityOwners;
        }

        @Override
        @Nullable
        public final String entityOwners() {
            return entityOwners;
        }

        public final void setViewType(String viewType) {
            this.viewType = viewType;
        }

        @Override
        @Nullable
        public final String viewType() {
            return viewType;
        }

        public final void setTimePeriod(String timePeriod) {
            this.timePeriod = timePeriod;
        }

        @Override
        @Nullable
        public final String timePeriod() {
            return timePeriod;
        }

        /**
         * Setting null leaves version out of getContentValues. Any Integer is kept as given,
         * including 0.
         */
        public final void setVersion(Integer version) {
            this.version = version;
        }

        @Override
        @Nullable
        public final Integer version() {
            return version;
        }

        public final void setNewActivity(Boolean newActivity) {
            this.newActivity = newActivity;
        }

        @Override
        @Nullable
        public final Boolean newActivity() {
            return newActivity;
        }

        public final void setHasMessage(Boolean hasMessage) {
            this.hasMessage = hasMessage;
        }

        @Override
        @Nullable
        public final Boolean hasMessage() {
            return hasMessage;
        }

        public final void setHasUnreadMessage(Boolean hasUnreadMessage) {
            this.hasUnreadMessage = hasUnreadMessage;
        }

        @Override
        @Nullable
        public final Boolean hasUnreadMessage() {
            return hasUnreadMessage;
        }

        public final void setHasUnreadMention(Boolean hasUnreadMention) {
            this.hasUnreadMention = hasUnreadMention;
        }

        @Override
        @Nullable
        public final Boolean hasUnreadMention() {
            return hasUnreadMention;
        }

        public final void setHasUnreadChanges(Boolean hasUnreadChanges) {
            this.hasUnreadChanges = hasUnreadChanges;
        }

        @Override
        @Nullable
        public final Boolean hasUnreadChanges() {
            return hasUnreadChanges;
        }

        public final void setHasMention(Boolean hasMention) {
            this.hasMention = hasMention;
        }

        @Override
        @Nullable
        public final Boolean hasMention() {
            return hasMention;
        }

        public final void setMentionTimeMillis(Long mentionTimeMillis) {
            this.mentionTimeMillis = mentionTimeMillis;
        }

        @Override
        @Nullable
        public final Long mentionTimeMillis() {
            return mentionTimeMillis;
        }

        public final void setIsSentBackByMe(Boolean isSentBackByMe) {
            this.isSentBackByMe = isSentBackByMe;
        }

        @Override
        @Nullable
        public final Boolean isSentBackByMe() {
            return isSentBackByMe;
        }

        public final void setIsUserInChain(Boolean isUserInChain) {
            this.isUserInChain = isUserInChain;
        }

        @Override
        @Nullable
        public final Boolean isUserInChain() {
            return isUserInChain;
        }

        public final void setObserversJson(String observersJson) {
            this.observersJson = observersJson;
        }

        @Override
        @Nullable
        public final String observersJson() {
            return observersJson;
        }

        public final void setCoupaLink(String coupaLink) {
            this.coupaLink = coupaLink;
        }

        @Override
        @Nullable
        public final String coupaLink() {
            return coupaLink;
        }

        public final void setCoupaCurrency(String coupaCurrency) {
            this.coupaCurrency = coupaCurrency;
        }

        @Override
        @Nullable
        public final String coupaCurrency() {
            return coupaCurrency;
        }

        public final void setCoupaTotal(String coupaTotal) {
            this.coupaTotal = coupaTotal;
        }

        @Override
        @Nullable
        public final String coupaTotal() {
            return coupaTotal;
        }

        public final void setCoupaJustification(String coupaJustification) {
            this.coupaJustification = coupaJustification;
        }

        @Override
        @Nullable
        public final String coupaJustification() {
            return coupaJustification;
        }

        public final void setCoupaItemsJson(String coupaItemsJson) {
            this.coupaItemsJson = coupaItemsJson;
        }

        @Override
        @Nullable
        public final String coupaItemsJson() {
            return coupaItemsJson;
        }

        public final void setLastRemindedTimeMillis(Long lastRemindedTimeMillis) {
            this.lastRemindedTimeMillis = lastRemindedTimeMillis;
        }

        @Override
        @Nullable
        public final Long lastRemindedTimeMillis() {
            return lastRemindedTimeMillis;
        }

        public final void setLastRemindedByCurrentUser(Boolean lastRemindedByCurrentUser) {
            this.lastRemindedByCurrentUser = lastRemindedByCurrentUser;
        }

        @Override
        @Nullable
        public final Boolean lastRemindedByCurrentUser() {
            return lastRemindedByCurrentUser;
        }

        public final void setLastRemindedByUserName(String lastRemindedByUserName) {
            this.lastRemindedByUserName = lastRemindedByUserName;
        }

        @Override
        @Nullable
        public final String lastRemindedByUserName() {
            return lastRemindedByUserName;
        }

        public final void setSnoozeTimeMillis(Long snoozeTimeMillis) {
            this.snoozeTimeMillis = snoozeTimeMillis;
        }

        @Override
        @Nullable
        public final Long snoozeTimeMillis() {
            return snoozeTimeMillis;
        }

        public final void setSnoozed(Boolean snoozed) {
            this.snoozed = snoozed;
        }

        @Override
        @Nullable
        public final Boolean snoozed() {
            return snoozed;
        }

        public final void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        @Override
        @Nullable
        public final String modifiedTime() {
            return modifiedTime;
        }

        /**
         * Kept in memory only. lastViewed has no column, so getContentValues never writes it and
         * addFromContentValues never changes it.
         */
        public final void setLastViewed(String lastViewed) {
            this.lastViewed = lastViewed;
        }

        @Override
        @Nullable
        public final String lastViewed() {
            return lastViewed;
        }

        public final void setLatestMessage(ApprovalMessage latestMessage) {
            this.latestMessage = latestMessage;
        }

        @Override
        @Nullable
        public final ApprovalMessage latestMessage() {
            return latestMessage;
        }

        public final void setLatestMentioned(ApprovalMessage latestMentioned) {
            this.latestMentioned = latestMentioned;
        }

        @Override
        @Nullable
        public final ApprovalMessage latestMentioned() {
            return latestMentioned;
        }

        /**
         * Stores the caller's array as given, so changes the caller makes to that array afterwards
         * are visible through history().
         */
        public final void setHistory(ApprovalHistoryActions[] history) {
            this.history = history;
        }

        @Override
        @Nullable
        public final ApprovalHistoryActions[] history() {
            return history;
        }

        public final void setSubmitter(ApprovalPerson submitter) {
            this.submitter = submitter;
        }

        @Override
        @Nullable
        public final ApprovalPerson submitter() {
            return submitter;
        }

        public final void setPreviousApprover(ApprovalPersonOrGroup previousApprover) {
            this.previousApprover = previousApprover;
        }

        @Override
        @Nullable
        public final ApprovalPersonOrGroup previousApprover() {
            return previousApprover;
        }

        public final void setPendingApprover(ApprovalPersonOrGroup pendingApprover) {
            this.pendingApprover = pendingApprover;
        }

        @Override
        @Nullable
        public final ApprovalPersonOrGroup pendingApprover() {
            return pendingApprover;
        }

        public final void setReminder(ApprovalReminder reminder) {
            this.reminder = reminder;
        }

        @Override
        @Nullable
        public final ApprovalReminder reminder() {
            return reminder;
        }

        public final void setSnoozeTime(String snoozeTime) {
            this.snoozeTime = snoozeTime;
        }

        @Override
        @Nullable
        public final String snoozeTime() {
            return snoozeTime;
        }

        /**
         * approvalId is column-backed, so unlike the ten fields just above, a value set here is
         * written by getContentValues.
         */
        public final void setApprovalId(String approvalId) {
            this.approvalId = approvalId;
        }

        @Override
        @Nullable
        public final String approvalId() {
            return approvalId;
        }

        public final void setApprovalPageId(String approvalPageId) {
            this.approvalPageId = approvalPageId;
        }

        @Override
        @Nullable
        public final String approvalPageId() {
            return approvalPageId;
        }

        /**
         * Turns the 56 column-backed fields into ContentValues and skips each null field, so that
         * key is absent from the result rather than stored as null. Example: with only id set and
         * snoozed set to false, the result holds exactly two keys, id and snoozed; false is kept
         * because only null is skipped. The ten column-less fields are never written.
         * addFromContentValues reads the same keys back, so a round trip keeps every non-null
         * column-backed field.
         */
        @Override
        public final ContentValues getContentValues() {
            // Starts from a new builder on each call, so the ContentValues returned by earlier
            // calls are not changed by this one.
            ContentValuesBuilder builder = ApprovalPageViewRecord.contentValuesBuilder();
            if (cursorId != null) {
                // Each setter returns the same builder, so reassigning builder keeps the same
                // object. The null guard is what keeps empty fields out of the result.
                builder = builder.cursorId(this.cursorId);
            }
            if (id != null) {
                builder = builder.id(this.id);
            }
            if (submittedById != null) {
                builder = builder.submittedById(this.submittedById);
            }
            if (submittedByName != null) {
                builder = builder.submittedByName(this.submittedByName);
            }
            if (submittedByTitle != null) {
                builder = builder.submittedByTitle(this.submittedByTitle);
            }
            if (previousApproverType != null) {
                builder = builder.previousApproverType(this.previousApproverType);
            }
            if (previousApproverId != null) {
                builder = builder.previousApproverId(this.previousApproverId);
            }
            if (previousApproverName != null) {
                builder = builder.previousApproverName(this.previousApproverName);
            }
            if (currentApproverType != null) {
                builder = builder.currentApproverType(this.currentApproverType);
            }
            if (currentApproverId != null) {
                builder = builder.currentApproverId(this.currentApproverId);
            }
            if (currentApproverName != null) {
                builder = builder.currentApproverName(this.currentApproverName);
            }
            // Only null is skipped: a Boolean false still goes into the values, so an explicit
            // false is stored while an unknown value is left out.
            if (currentUserIsApprover != null) {
                builder = builder.currentUserIsApprover(this.currentUserIsApprover);
            }
            if (requestStatus != null) {
                builder = builder.requestStatus(this.requestStatus);
            }
            if (requestTitle != null) {
                builder = builder.requestTitle(this.requestTitle);
            }
            if (templateId != null) {
                builder = builder.templateId(this.templateId);
            }
            if (templateTitle != null) {
                builder = builder.templateTitle(this.templateTitle);
            }
            if (templateInstructions != null) {
                builder = builder.templateInstructions(this.templateInstructions);
            }
            if (templateDescription != null) {
                builder = builder.templateDescription(this.templateDescription);
            }
            if (templateAcknowledgment != null) {
                builder = builder.templateAcknowledgment(this.templateAcknowledgment);
            }
            if (providerName != null) {
                builder = builder.providerName(this.providerName);
            }
            if (modifiedTimeMillis != null) {
                builder = builder.modifiedTimeMillis(this.modifiedTimeMillis);
            }
            if (submittedTime != null) {
                builder = builder.submittedTime(this.submittedTime);
            }
            if (approvalChainJson != null) {
                builder = builder.approvalChainJson(this.approvalChainJson);
            }
            if (approvalChainLocked != null) {
                builder = builder.approvalChainLocked(this.approvalChainLocked);
            }
            if (statusIsFinal != null) {
                builder = builder.statusIsFinal(this.statusIsFinal);
            }
            if (fieldsJson != null) {
                builder = builder.fieldsJson(this.fieldsJson);
            }
            if (categoriesJson != null) {
                builder = builder.categoriesJson(this.categoriesJson);
            }
            if (type != null) {
                builder = builder.type(this.type);
            }
            if (entityId != null) {
                builder = builder.entityId(this.entityId);
            }
            if (entityType != null) {
                builder = builder.entityType(this.entityType);
            }
            if (entityOwners != null) {
                builder = builder.entityOwners(this.entityOwners);
            }
            if (viewType != null) {
                builder = builder.viewType(this.viewType);
            }
            if (timePeriod != null) {
                builder = builder.timePeriod(this.timePeriod);
            }
            // Put as an Integer, which matches the Integer cast addFromContentValues applies when
            // reading this key.
            if (version != null) {
                builder = builder.version(this.version);
            }
            if (newActivity != null) {
                builder = builder.newActivity(this.newActivity);
            }
            if (hasMessage != null) {
                builder = builder.hasMessage(this.hasMessage);
            }
            if (hasUnreadMessage != null) {
                builder = builder.hasUnreadMessage(this.hasUnreadMessage);
            }
            if (hasUnreadMention != null) {
                builder = builder.hasUnreadMention(this.hasUnreadMention);
            }
            if (hasUnreadChanges != null) {
                builder = builder.hasUnreadChanges(this.hasUnreadChanges);
            }
            if (hasMention != null) {
                builder = builder.hasMention(this.hasMention);
            }
            if (mentionTimeMillis != null) {
                builder = builder.mentionTimeMillis(this.mentionTimeMillis);
            }
            if (isSentBackByMe != null) {
                builder = builder.isSentBackByMe(this.isSentBackByMe);
            }
            if (isUserInChain != null) {
                builder = builder.isUserInChain(this.isUserInChain);
            }
            if (observersJson != null) {
                builder = builder.observersJson(this.observersJson);
            }
            if (coupaLink != null) {
                builder = builder.coupaLink(this.coupaLink);
            }
            if (coupaCurrency != null) {
                builder = builder.coupaCurrency(this.coupaCurrency);
            }
            if (coupaTotal != null) {
                builder = builder.coupaTotal(this.coupaTotal);
            }
            if (coupaJustification != null) {
                builder = builder.coupaJustification(this.coupaJustification);
            }
            if (coupaItemsJson != null) {
                builder = builder.coupaItemsJson(this.coupaItemsJson);
            }
            if (lastRemindedTimeMillis != null) {
                builder = builder.lastRemindedTimeMillis(this.lastRemindedTimeMillis);
            }
            if (lastRemindedByCurrentUser != null) {
                builder = builder.lastRemindedByCurrentUser(this.lastRemindedByCurrentUser);
            }
            if (lastRemindedByUserName != null) {
                builder = builder.lastRemindedByUserName(this.lastRemindedByUserName);
            }
            if (snoozeTimeMillis != null) {
                builder = builder.snoozeTimeMillis(this.snoozeTimeMillis);
            }
            if (snoozed != null) {
                builder = builder.snoozed(this.snoozed);
            }
            // approvalId and approvalPageId are the last keys written. The ten column-less fields
            // above them in the constructor order have no setter here.
            if (approvalId != null) {
                builder = builder.approvalId(this.approvalId);
            }
            if (approvalPageId != null) {
                builder = builder.approvalPageId(this.approvalPageId);
            }
            // The returned ContentValues belongs to the builder made at the start of this call,
            // and no other code keeps a reference to it.
            return builder.build();
        }

        /**
         * Merges values into this Adapter. Only keys present in the map overwrite a field; fields
         * whose keys are absent keep their current values, and a key mapped to null clears its
         * field. Each value is cast to the field's boxed type, so an Integer under
         * modifiedTimeMillis or a Long under version throws ClassCastException, and the fields
         * assigned before it stay changed. Keys other than the 56 column names are ignored.
         */
        public final void addFromContentValues(ContentValues values) {
            // containsKey tells a missing key from a key mapped to null. Both make get return
            // null, but only a present key overwrites the field.
            if (values.containsKey(Projections.cursorId())) {
                this.cursorId = (String) values.get(Projections.cursorId());
            }
            if (values.containsKey(Projections.id())) {
                this.id = (String) values.get(Projections.id());
            }
            if (values.containsKey(Projections.submittedById())) {
                this.submittedById = (String) values.get(Projections.submittedById());
            }
            if (values.containsKey(Projections.submittedByName())) {
                this.submittedByName = (String) values.get(Projections.submittedByName());
            }
            if (values.containsKey(Projections.submittedByTitle())) {
                this.submittedByTitle = (String) values.get(Projections.submittedByTitle());
            }
            if (values.containsKey(Projections.previousApproverType())) {
                this.previousApproverType = (String) values.get(Projections.previousApproverType());
            }
            if (values.containsKey(Projections.previousApproverId())) {
                this.previousApproverId = (String) values.get(Projections.previousApproverId());
            }
            if (values.containsKey(Projections.previousApproverName())) {
                this.previousApproverName = (String) values.get(Projections.previousApproverName());
            }
            if (values.containsKey(Projections.currentApproverType())) {
                this.currentApproverType = (String) values.get(Projections.currentApproverType());
            }
            if (values.containsKey(Projections.currentApproverId())) {
                this.currentApproverId = (String) values.get(Projections.currentApproverId());
            }
            if (values.containsKey(Projections.currentApproverName())) {
                this.currentApproverName = (String) values.get(Projections.currentApproverName());
            }
            if (values.containsKey(Projections.currentUserIsApprover())) {
                // Cast to Boolean, so the number 1 stored under this key throws
                // ClassCastException. Values produced by getContentValues always use Boolean here.
                this.currentUserIsApprover = (Boolean) values.get(Projections.currentUserIsApprover());
            }
            if (values.containsKey(Projections.requestStatus())) {
                this.requestStatus = (String) values.get(Projections.requestStatus());
            }
            if (values.containsKey(Projections.requestTitle())) {
                this.requestTitle = (String) values.get(Projections.requestTitle());
            }
            if (values.containsKey(Projections.templateId())) {
                this.templateId = (String) values.get(Projections.templateId());
            }
            if (values.containsKey(Projections.templateTitle())) {
                this.templateTitle = (String) values.get(Projections.templateTitle());
            }
            if (values.containsKey(Projections.templateInstructions())) {
                this.templateInstructions = (String) values.get(Projections.templateInstructions());
            }
            if (values.containsKey(Projections.templateDescription())) {
                this.templateDescription = (String) values.get(Projections.templateDescription());
            }
            if (values.containsKey(Projections.templateAcknowledgment())) {
                this.templateAcknowledgment = (String) values.get(Projections.templateAcknowledgment());
            }
            if (values.containsKey(Projections.providerName())) {
                this.providerName = (String) values.get(Projections.providerName());
            }
            if (values.containsKey(Projections.modifiedTimeMillis())) {
                // The Long cast matches what ContentValuesBuilder.modifiedTimeMillis stores, so
                // values from getContentValues pass. An Integer of the same size would not.
                this.modifiedTimeMillis = (Long) values.get(Projections.modifiedTimeMillis());
            }
            if (values.containsKey(Projections.submittedTime())) {
                this.submittedTime = (String) values.get(Projections.submittedTime());
            }
            if (values.containsKey(Projections.approvalChainJson())) {
                this.approvalChainJson = (String) values.get(Projections.approvalChainJson());
            }
            if (values.containsKey(Projections.approvalChainLocked())) {
                this.approvalChainLocked = (Boolean) values.get(Projections.approvalChainLocked());
            }
            if (values.containsKey(Projections.statusIsFinal())) {
                this.statusIsFinal = (Boolean) values.get(Projections.statusIsFinal());
            }
            if (values.containsKey(Projections.fieldsJson())) {
                this.fieldsJson = (String) values.get(Projections.fieldsJson());
            }
            if (values.containsKey(Projections.categoriesJson())) {
                this.categoriesJson = (String) values.get(Projections.categoriesJson());
            }
            if (values.containsKey(Projections.type())) {
                this.type = (String) values.get(Projections.type());
            }
            if (values.containsKey(Projections.entityId())) {
                this.entityId = (String) values.get(Projections.entityId());
            }
            if (values.containsKey(Projections.entityType())) {
                this.entityType = (String) values.get(Projections.entityType());
            }
            if (values.containsKey(Projections.entityOwners())) {
                this.entityOwners = (String) values.get(Projections.entityOwners());
            }
            if (values.containsKey(Projections.viewType())) {
                this.viewType = (String) values.get(Projections.viewType());
            }
            if (values.containsKey(Projections.timePeriod())) {
                this.timePeriod = (String) values.get(Projections.timePeriod());
            }
            if (values.containsKey(Projections.version())) {
                // The Integer cast matches ContentValuesBuilder.version. A Long holding a small
                // value such as 3 would still fail this cast.
                this.version = (Integer) values.get(Projections.version());
            }
            if (values.containsKey(Projections.newActivity())) {
                this.newActivity = (Boolean) values.get(Projections.newActivity());
            }
            if (values.containsKey(Projections.hasMessage())) {
                this.hasMessage = (Boolean) values.get(Projections.hasMessage());
            }
            if (values.containsKey(Projections.hasUnreadMessage())) {
                this.hasUnreadMessage = (Boolean) values.get(Projections.hasUnreadMessage());
            }
            if (values.containsKey(Projections.hasUnreadMention())) {
                this.hasUnreadMention = (Boolean) values.get(Projections.hasUnreadMention());
            }
            if (values.containsKey(Projections.hasUnreadChanges())) {
                this.hasUnreadChanges = (Boolean) values.get(Projections.hasUnreadChanges());
            }
            if (values.containsKey(Projections.hasMention())) {
                this.hasMention = (Boolean) values.get(Projections.hasMention());
            }
            if (values.containsKey(Projections.mentionTimeMillis())) {
                this.mentionTimeMillis = (Long) values.get(Projections.mentionTimeMillis());
            }
            if (values.containsKey(Projections.isSentBackByMe())) {
                this.isSentBackByMe = (Boolean) values.get(Projections.isSentBackByMe());
            }
            if (values.containsKey(Projections.isUserInChain())) {
                this.isUserInChain = (Boolean) values.get(Projections.isUserInChain());
            }
            if (values.containsKey(Projections.observersJson())) {
                this.observersJson = (String) values.get(Projections.observersJson());
            }
            if (values.containsKey(Projections.coupaLink())) {
                this.coupaLink = (String) values.get(Projections.coupaLink());
            }
            if (values.containsKey(Projections.coupaCurrency())) {
                this.coupaCurrency = (String) values.get(Projections.coupaCurrency());
            }
            if (values.containsKey(Projections.coupaTotal())) {
                this.coupaTotal = (String) values.get(Projections.coupaTotal());
            }
            if (values.containsKey(Projections.coupaJustification())) {
                this.coupaJustification = (String) values.get(Projections.coupaJustification());
            }
            if (values.containsKey(Projections.coupaItemsJson())) {
                this.coupaItemsJson = (String) values.get(Projections.coupaItemsJson());
            }
            if (values.containsKey(Projections.lastRemindedTimeMillis())) {
                this.lastRemindedTimeMillis = (Long) values.get(Projections.lastRemindedTimeMillis());
            }
            if (values.containsKey(Projections.lastRemindedByCurrentUser())) {
                this.lastRemindedByCurrentUser = (Boolean) values.get(Projections.lastRemindedByCurrentUser());
            }
            if (values.containsKey(Projections.lastRemindedByUserName())) {
                this.lastRemindedByUserName = (String) values.get(Projections.lastRemindedByUserName());
            }
            if (values.containsKey(Projections.snoozeTimeMillis())) {
                this.snoozeTimeMillis = (Long) values.get(Projections.snoozeTimeMillis());
            }
            if (values.containsKey(Projections.snoozed())) {
                this.snoozed = (Boolean) values.get(Projections.snoozed());
            }
            if (values.containsKey(Projections.approvalId())) {
                // approvalId and approvalPageId are the last keys read. None of the ten
                // column-less fields has a key, so this method never changes them.
                this.approvalId = (String) values.get(Projections.approvalId());
            }
            if (values.containsKey(Projections.approvalPageId())) {
                this.approvalPageId = (String) values.get(Projections.approvalPageId());
            }
        }
    }

    /**
     * Static way to get an empty ContentValuesBuilder. getContentValues starts each conversion
     * from one, and every call returns a new builder with its own ContentValues.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }
}
