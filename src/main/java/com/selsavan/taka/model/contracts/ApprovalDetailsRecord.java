/*
 * Moves one approval-details record between three forms: a row of an Android Cursor, a mutable
 * object that Gson fills through its SerializedName keys, and ContentValues for database writes.
 * CursorProxy reads each column by name from the cursor's current row, resolves each name to an
 * index once, and keeps it in a HashMap that the caller may share. wrapCursor returns that live
 * proxy, while buildFromCursor reads all columns once into an Adapter snapshot. Adapter holds
 * every field and is filled by Gson, by its Builder or copy(), or key by key from ContentValues;
 * getContentValues turns its non-null column fields back into ContentValues through
 * ContentValuesBuilder. The same column-name strings recur in PROJECTION, Projections, the
 * CursorProxy lookups, ContentValuesBuilder and addFromContentValues, so renaming a column means
 * changing every one of them, while the ten fields with no column survive only in JSON and in
 * memory.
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

/**
 * Serves only as a namespace for the nested types and the static helpers at its end. Its single
 * piece of state is the private PROJECTION array, which nothing in the class writes after
 * initialisation.
 */
public final class ApprovalDetailsRecord {
  /**
   * A live, read-through view of whatever row the wrapped cursor points at. Nothing is copied, so
   * moving the cursor changes what every getter returns, and closing it turns every column-backed
   * getter into null. Use buildFromCursor instead when the values must outlive the cursor
   * position. The proxy itself never moves or closes the cursor; that stays with whoever created
   * it.
   */
  public static final class CursorProxy implements ApprovalDetails {
    /**
     * Held by reference. Every getter reads it at call time, so the cursor's position at the
     * moment of each call decides which row the value comes from.
     */
    private final Cursor cursor;

    /**
     * Raw map from column name to the boxed index that cursor.getColumnIndex returned, including
     * -1 for a name the cursor lacks. A map handed in by the caller may already hold entries from
     * an earlier proxy, and those are used as they are. It must therefore only be reused with
     * cursors that share one column layout: a map filled from a cursor whose id column sat at
     * index 1 sends id() to index 1 of any later cursor.
     */
    private final HashMap mCachedColumnIndexCache;

    /**
     * Private, so proxies come only from wrapCursor and buildFromCursor. Neither argument is
     * checked here, so a null cursor or map fails on the first getter call rather than at
     * construction.
     */
    private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
      // The cursor is stored as it is, without being positioned, so the proxy reads from wherever
      // the cursor already stands.
      this.cursor = cursor;
      // Stored by reference, so index entries this proxy adds are visible to the caller and to any
      // other proxy given the same map.
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    @Nullable
    @Override
    public final String cursorId() {
      // Runs on every call, but the cursor's own name lookup happens only the first time the
      // shared map meets this name; later calls are a map hit.
      int columnIndex = lookupColumnIndexCached("cursorId");
      // The && chain stops at the first failing test, so getString is reached only when the column
      // exists (-1 means it does not), the cursor is open, the index is inside the column count,
      // the position is before the end, and the cell is not SQL NULL. With a two-row cursor whose
      // cursorId column is at index 0: at position 0 every test passes and the string is returned;
      // after two moveToNext calls the position is 2, 2 < 2 fails, and the result is null instead
      // of an exception.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String id() {
      int columnIndex = lookupColumnIndexCached("id");
      // Any failed test yields null rather than throwing, so the proxy also works on cursors that
      // select only some columns: a cursor built from just cursorId and id answers id() normally
      // and returns null from every other column getter.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String submittedById() {
      int columnIndex = lookupColumnIndexCached("submittedById");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String submittedByName() {
      int columnIndex = lookupColumnIndexCached("submittedByName");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String submittedByTitle() {
      int columnIndex = lookupColumnIndexCached("submittedByTitle");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String previousApproverType() {
      int columnIndex = lookupColumnIndexCached("previousApproverType");
      // The previous approver is stored flat, as separate type, id and name columns. The
      // structured previousApprover() is not rebuilt from them here, so a proxy returns these
      // three strings but null from previousApprover() for the same row.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String previousApproverId() {
      int columnIndex = lookupColumnIndexCached("previousApproverId");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String previousApproverName() {
      int columnIndex = lookupColumnIndexCached("previousApproverName");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String currentApproverType() {
      int columnIndex = lookupColumnIndexCached("currentApproverType");
      // Same flat layout as the previous approver: a proxy returns these strings while its
      // structured pendingApprover() stays null, whatever these columns hold.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String currentApproverId() {
      int columnIndex = lookupColumnIndexCached("currentApproverId");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String currentApproverName() {
      int columnIndex = lookupColumnIndexCached("currentApproverName");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final Boolean currentUserIsApprover() {
      int columnIndex = lookupColumnIndexCached("currentUserIsApprover");
      // Booleans sit in the column as integers and are read with getShort, so 0 becomes false and
      // any other value, 1 or 2 alike, becomes true. An SQL NULL gives null, not false, so callers
      // see three states. Android binds a Boolean from ContentValues as 1 or 0 when writing, which
      // this read turns back into the original value.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final String requestStatus() {
      int columnIndex = lookupColumnIndexCached("requestStatus");
      // The column is named requestStatus, while the same value arrives in JSON under the key
      // status (see the Adapter field), so the two formats use different names for it.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String requestTitle() {
      int columnIndex = lookupColumnIndexCached("requestTitle");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String templateId() {
      int columnIndex = lookupColumnIndexCached("templateId");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String templateTitle() {
      int columnIndex = lookupColumnIndexCached("templateTitle");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String templateInstructions() {
      int columnIndex = lookupColumnIndexCached("templateInstructions");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String templateDescription() {
      int columnIndex = lookupColumnIndexCached("templateDescription");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String templateAcknowledgment() {
      int columnIndex = lookupColumnIndexCached("templateAcknowledgment");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String providerName() {
      int columnIndex = lookupColumnIndexCached("providerName");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final Long modifiedTimeMillis() {
      int columnIndex = lookupColumnIndexCached("modifiedTimeMillis");
      // Read with getLong and boxed; a NULL cell gives null rather than 0, so an unset time stays
      // distinguishable from a stored zero.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getLong(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String submittedTime() {
      int columnIndex = lookupColumnIndexCached("submittedTime");
      // Returned as the raw string the column holds; no parsing happens here, unlike the
      // millisecond columns, which come back as Long.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String approvalChainJson() {
      int columnIndex = lookupColumnIndexCached("approvalChainJson");
      // Returns the stored JSON text unchanged. Nothing in this class decodes it, so whatever text
      // was written is handed back, and any decoding is left to the caller.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final Boolean approvalChainLocked() {
      int columnIndex = lookupColumnIndexCached("approvalChainLocked");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final Boolean statusIsFinal() {
      int columnIndex = lookupColumnIndexCached("statusIsFinal");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final String fieldsJson() {
      int columnIndex = lookupColumnIndexCached("fieldsJson");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String categoriesJson() {
      int columnIndex = lookupColumnIndexCached("categoriesJson");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String type() {
      int columnIndex = lookupColumnIndexCached("type");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String entityId() {
      int columnIndex = lookupColumnIndexCached("entityId");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String entityType() {
      int columnIndex = lookupColumnIndexCached("entityType");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String entityOwners() {
      int columnIndex = lookupColumnIndexCached("entityOwners");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String viewType() {
      int columnIndex = lookupColumnIndexCached("viewType");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String timePeriod() {
      int columnIndex = lookupColumnIndexCached("timePeriod");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final Integer version() {
      int columnIndex = lookupColumnIndexCached("version");
      // Read with getInt and boxed into the Integer the interface returns; as with the other
      // number columns, a NULL cell comes back as null, not 0.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getInt(columnIndex) : null;
    }

    @Nullable
    @Override
    public final Boolean newActivity() {
      int columnIndex = lookupColumnIndexCached("newActivity");
      // Like every Boolean getter here it may return null, so assigning the result straight to a
      // primitive boolean throws NullPointerException on a NULL cell; Boolean.TRUE.equals(...)
      // tests it without unboxing.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final Boolean hasMessage() {
      int columnIndex = lookupColumnIndexCached("hasMessage");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final Boolean hasUnreadMessage() {
      int columnIndex = lookupColumnIndexCached("hasUnreadMessage");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final Boolean hasUnreadMention() {
      int columnIndex = lookupColumnIndexCached("hasUnreadMention");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final Boolean hasUnreadChanges() {
      int columnIndex = lookupColumnIndexCached("hasUnreadChanges");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final Boolean hasMention() {
      int columnIndex = lookupColumnIndexCached("hasMention");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final Long mentionTimeMillis() {
      int columnIndex = lookupColumnIndexCached("mentionTimeMillis");
      // A NULL cell gives null regardless of hasMention; nothing in this class ties the flag and
      // the time together, so a row may hold either without the other.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getLong(columnIndex) : null;
    }

    @Nullable
    @Override
    public final Boolean isSentBackByMe() {
      int columnIndex = lookupColumnIndexCached("isSentBackByMe");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final Boolean isUserInChain() {
      int columnIndex = lookupColumnIndexCached("isUserInChain");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final String observersJson() {
      int columnIndex = lookupColumnIndexCached("observersJson");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String coupaLink() {
      int columnIndex = lookupColumnIndexCached("coupaLink");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String coupaCurrency() {
      int columnIndex = lookupColumnIndexCached("coupaCurrency");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String coupaTotal() {
      int columnIndex = lookupColumnIndexCached("coupaTotal");
      // The total is kept as a string both in the column and in JSON, so no rounding or number
      // formatting is applied anywhere in this class.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String coupaJustification() {
      int columnIndex = lookupColumnIndexCached("coupaJustification");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final String coupaItemsJson() {
      int columnIndex = lookupColumnIndexCached("coupaItemsJson");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final Long lastRemindedTimeMillis() {
      int columnIndex = lookupColumnIndexCached("lastRemindedTimeMillis");
      // The three reminder columns are read independently of each other; the structured reminder()
      // stays null on a proxy whatever they hold.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getLong(columnIndex) : null;
    }

    @Nullable
    @Override
    public final Boolean lastRemindedByCurrentUser() {
      int columnIndex = lookupColumnIndexCached("lastRemindedByCurrentUser");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final String lastRemindedByUserName() {
      int columnIndex = lookupColumnIndexCached("lastRemindedByUserName");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Nullable
    @Override
    public final Long snoozeTimeMillis() {
      int columnIndex = lookupColumnIndexCached("snoozeTimeMillis");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getLong(columnIndex) : null;
    }

    @Nullable
    @Override
    public final Boolean snoozed() {
      int columnIndex = lookupColumnIndexCached("snoozed");
      // snoozed and snoozeTimeMillis are separate columns read independently; nothing here keeps
      // them consistent, so a row may have snoozed true with a null time or the reverse.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? (cursor.getShort(columnIndex) != 0) : null;
    }

    @Nullable
    @Override
    public final String modifiedTime() {
      // No name in PROJECTION backs this value, so the proxy returns a constant null. The same
      // holds for the nine getters below it, and copy() of a proxy therefore leaves all ten of
      // those fields null in the resulting Adapter.
      return null;
    }

    @Nullable
    @Override
    public final String lastViewed() {
      return null;
    }

    @Nullable
    @Override
    public final ApprovalMessage latestMessage() {
      return null;
    }

    @Nullable
    @Override
    public final ApprovalMessage latestMentioned() {
      return null;
    }

    @Nullable
    @Override
    public final ApprovalHistoryActions[] history() {
      // The action history has no column, so even a row written from a fully populated Adapter
      // reads back through the proxy without it.
      return null;
    }

    @Nullable
    @Override
    public final ApprovalPerson submitter() {
      // The structured submitter is not assembled from the submittedBy* columns, which remain
      // readable through their own getters above.
      return null;
    }

    @Nullable
    @Override
    public final ApprovalPersonOrGroup previousApprover() {
      return null;
    }

    @Nullable
    @Override
    public final ApprovalPersonOrGroup pendingApprover() {
      return null;
    }

    @Nullable
    @Override
    public final ApprovalReminder reminder() {
      return null;
    }

    @Nullable
    @Override
    public final String snoozeTime() {
      // Differs from snoozeTimeMillis, which is a real column: this string form exists only in
      // JSON and in memory, so the proxy returns null for it.
      return null;
    }

    // Resolves a column index once per name and remembers it (-1 when the column is missing).
    private int lookupColumnIndexCached(String columnName) {
      // containsKey rather than a null check on get is what lets a cached -1 count as known. A
      // missing column is looked up once: the first snoozed() call on a cursor without that column
      // stores -1, and every later call skips getColumnIndex and goes straight to the null result.
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        // The index is stored before it is returned, so the next call for the same name, from this
        // proxy or another sharing the map, takes the else branch.
        final int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      } else {
        // The raw map returns Object, so the cast unboxes the stored Integer; a caller-supplied
        // map holding any other type under a column name throws ClassCastException here.
        return (int) mCachedColumnIndexCache.get(columnName);
      }
    }
  }

  /**
   * A plain mutable holder for all 64 fields. It is filled by Gson through the SerializedName
   * keys, by the Builder or copy(), by buildFromCursor, or field by field through
   * addFromContentValues and the setters. Its getters just return the fields, so unlike
   * CursorProxy it keeps its values after any cursor moves or closes.
   */
  public static final class Adapter extends ResponseAdapter implements ApprovalDetails {
    /**
     * Gson reads and writes this under the key cursor, whereas the database column is cursorId;
     * this annotation is the only place linking the two names.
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

    @SerializedName("currentUserIsApprover")
    private Boolean currentUserIsApprover;

    /**
     * JSON key status, database column requestStatus; renaming one side means changing only that
     * side's string.
     */
    @SerializedName("status")
    private String requestStatus;

    /**
     * JSON key title fills requestTitle, whose column keeps the longer name.
     */
    @SerializedName("title")
    private String requestTitle;

    /**
     * The key is templateID with a capital D, and Gson matches names exactly, so a JSON member
     * spelled templateId would be skipped.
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

    @SerializedName("modifiedTimeMillis")
    private Long modifiedTimeMillis;

    @SerializedName("submittedTime")
    private String submittedTime;

    @SerializedName("approvalChainJson")
    private String approvalChainJson;

    /**
     * JSON key chainIsLocked fills approvalChainLocked, which is also the column name used for
     * storage.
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
     * First of the ten fields that only JSON and in-memory code can fill: getContentValues never
     * writes them, and both buildFromCursor variants pass null for them.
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
     * An array, so Gson fills it from a JSON array; the same array object is then handed out by
     * history() and carried over by copy().
     */
    @SerializedName("history")
    private ApprovalHistoryActions[] history;

    @SerializedName("submitter")
    private ApprovalPerson submitter;

    /**
     * JSON key previousApproverEx. This structured form is separate from the flat
     * previousApprover* strings, which have their own keys and columns.
     */
    @SerializedName("previousApproverEx")
    private ApprovalPersonOrGroup previousApprover;

    /**
     * JSON key pendingApproverEx; like previousApprover it has no column and is never written to
     * ContentValues.
     */
    @SerializedName("pendingApproverEx")
    private ApprovalPersonOrGroup pendingApprover;

    @SerializedName("reminder")
    private ApprovalReminder reminder;

    /**
     * JSON key snooze fills the string snoozeTime, which is distinct from the snoozeTimeMillis
     * Long declared above.
     */
    @SerializedName("snooze")
    private String snoozeTime;

    /**
     * Public no-argument constructor, which Gson can use to create the instance before it assigns
     * fields by reflection; every field starts null.
     */
    public Adapter() {
      super(0);
    }

    /**
     * All-argument constructor used by Builder.build and both buildFromCursor methods. Many
     * neighbouring parameters share a type, so a call that swaps two String arguments still
     * compiles; every caller must keep exactly the order of this list, which also matches the
     * field declarations.
     */
    private Adapter(String cursorId, String id, String submittedById, String submittedByName,
        String submittedByTitle, String previousApproverType, String previousApproverId,
        String previousApproverName, String currentApproverType, String currentApproverId,
        String currentApproverName, Boolean currentUserIsApprover, String requestStatus,
        String requestTitle, String templateId, String templateTitle, String templateInstructions,
        String templateDescription, String templateAcknowledgment, String providerName,
        Long modifiedTimeMillis, String submittedTime, String approvalChainJson,
        Boolean approvalChainLocked, Boolean statusIsFinal, String fieldsJson, String categoriesJson,
        String type, String entityId, String entityType, String entityOwners, String viewType,
        String timePeriod, Integer version, Boolean newActivity, Boolean hasMessage,
        Boolean hasUnreadMessage, Boolean hasUnreadMention, Boolean hasUnreadChanges,
        Boolean hasMention, Long mentionTimeMillis, Boolean isSentBackByMe, Boolean isUserInChain,
        String observersJson, String coupaLink, String coupaCurrency, String coupaTotal,
        String coupaJustification, String coupaItemsJson, Long lastRemindedTimeMillis,
        Boolean lastRemindedByCurrentUser, String lastRemindedByUserName, Long snoozeTimeMillis,
        Boolean snoozed, String modifiedTime, String lastViewed,
        ApprovalMessage latestMessage, ApprovalMessage latestMentioned,
        ApprovalHistoryActions[] history, ApprovalPerson submitter,
        ApprovalPersonOrGroup previousApprover, ApprovalPersonOrGroup pendingApprover,
        ApprovalReminder reminder, String snoozeTime) {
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
    }

    @NonNull
    public static Builder builder() {
      return new Builder();
    }

    @NonNull
    public static Adapter copy(@NonNull ApprovalDetails source) {
      return new Builder()
          .cursorId(source.cursorId())
          .id(source.id())
          .submittedById(source.submittedById())
          .submittedByName(source.submittedByName())
          .submittedByTitle(source.submittedByTitle())
          .previousApproverType(source.previousApproverType())
          .previousApproverId(source.previousApproverId())
          .previousApproverName(source.previousApproverName())
          .currentApproverType(source.currentApproverType())
          .currentApproverId(source.currentApproverId())
          .currentApproverName(source.currentApproverName())
          .currentUserIsApprover(source.currentUserIsApprover())
          .requestStatus(source.requestStatus())
          .requestTitle(source.requestTitle())
          .templateId(source.templateId())
          .templateTitle(source.templateTitle())
          .templateInstructions(source.templateInstructions())
          .templateDescription(source.templateDescription())
          .templateAcknowledgment(source.templateAcknowledgment())
          .providerName(source.providerName())
          .modifiedTimeMillis(source.modifiedTimeMillis())
          .submittedTime(source.submittedTime())
          .approvalChainJson(source.approvalChainJson())
          .approvalChainLocked(source.approvalChainLocked())
          .statusIsFinal(source.statusIsFinal())
          .fieldsJson(source.fieldsJson())
          .categoriesJson(source.categoriesJson())
          .type(source.type())
          .entityId(source.entityId())
          .entityType(source.entityType())
          .entityOwners(source.entityOwners())
          .viewType(source.viewType())
          .timePeriod(source.timePeriod())
          .version(source.version())
          .newActivity(source.newActivity())
          .hasMessage(source.hasMessage())
          .hasUnreadMessage(source.hasUnreadMessage())
          .hasUnreadMention(source.hasUnreadMention())
          .hasUnreadChanges(source.hasUnreadChanges())
          .hasMention(source.hasMention())
          .mentionTimeMillis(source.mentionTimeMillis())
          .isSentBackByMe(source.isSentBackByMe())
          .isUserInChain(source.isUserInChain())
          .observersJson(source.observersJson())
          .coupaLink(source.coupaLink())
          .coupaCurrency(source.coupaCurrency())
          .coupaTotal(source.coupaTotal())
          .coupaJustification(source.coupaJustification())
          .coupaItemsJson(source.coupaItemsJson())
          .lastRemindedTimeMillis(source.lastRemindedTimeMillis())
          .lastRemindedByCurrentUser(source.lastRemindedByCurrentUser())
          .lastRemindedByUserName(source.lastRemindedByUserName())
          .snoozeTimeMillis(source.snoozeTimeMillis())
          .snoozed(source.snoozed())
          .modifiedTime(source.modifiedTime())
          .lastViewed(source.lastViewed())
          .latestMessage(source.latestMessage())
          .latestMentioned(source.latestMentioned())
          .history(source.history())
          .submitter(source.submitter())
          .previousApprover(source.previousApprover())
          .pendingApprover(source.pendingApprover())
          .reminder(source.reminder())
          .snoozeTime(source.snoozeTime())
          .build();
    }

    @Nullable
    @Override
    public String cursorId() {
      return cursorId;
    }

    @Nullable
    @Override
    public String id() {
      return id;
    }

    @Nullable
    @Override
    public String submittedById() {
      return submittedById;
    }

    @Nullable
    @Override
    public String submittedByName() {
      return submittedByName;
    }

    @Nullable
    @Override
    public String submittedByTitle() {
      return submittedByTitle;
    }

    @Nullable
    @Override
    public String previousApproverType() {
      return previousApproverType;
    }

    @Nullable
    @Override
    public String previousApproverId() {
      return previousApproverId;
    }

    @Nullable
    @Override
    public String previousApproverName() {
      return previousApproverName;
    }

    @Nullable
    @Override
    public String currentApproverType() {
      return currentApproverType;
    }

    @Nullable
    @Override
    public String currentApproverId() {
      return currentApproverId;
    }

    @Nullable
    @Override
    public String currentApproverName() {
      return currentApproverName;
    }

    @Nullable
    @Override
    public Boolean currentUserIsApprover() {
      return currentUserIsApprover;
    }

    @Nullable
    @Override
    public String requestStatus() {
      return requestStatus;
    }

    @Nullable
    @Override
    public String requestTitle() {
      return requestTitle;
    }

    @Nullable
    @Override
    public String templateId() {
      return templateId;
    }

    @Nullable
    @Override
    public String templateTitle() {
      return templateTitle;
    }

    @Nullable
    @Override
    public String templateInstructions() {
      return templateInstructions;
    }

    @Nullable
    @Override
    public String templateDescription() {
      return templateDescription;
    }

    @Nullable
    @Override
    public String templateAcknowledgment() {
      return templateAcknowledgment;
    }

    @Nullable
    @Override
    public String providerName() {
      return providerName;
    }

    @Nullable
    @Override
    public Long modifiedTimeMillis() {
      return modifiedTimeMillis;
    }

    @Nullable
    @Override
    public String submittedTime() {
      return submittedTime;
    }

    @Nullable
    @Override
    public String approvalChainJson() {
      return approvalChainJson;
    }

    @Nullable
    @Override
    public Boolean approvalChainLocked() {
      return approvalChainLocked;
    }

    @Nullable
    @Override
    public Boolean statusIsFinal() {
      return statusIsFinal;
    }

    @Nullable
    @Override
    public String fieldsJson() {
      return fieldsJson;
    }

    @Nullable
    @Override
    public String categoriesJson() {
      return categoriesJson;
    }

    @Nullable
    @Override
    public String type() {
      return type;
    }

    @Nullable
    @Override
    public String entityId() {
      return entityId;
    }

    @Nullable
    @Override
    public String entityType() {
      return entityType;
    }

    @Nullable
    @Override
    public String entityOwners() {
      return entityOwners;
    }

    @Nullable
    @Override
    public String viewType() {
      return viewType;
    }

    @Nullable
    @Override
    public String timePeriod() {
      return timePeriod;
    }

    @Nullable
    @Override
    public Integer version() {
      return version;
    }

    @Nullable
    @Override
    public Boolean newActivity() {
      return newActivity;
    }

    @Nullable
    @Override
    public Boolean hasMessage() {
      return hasMessage;
    }

    @Nullable
    @Override
    public Boolean hasUnreadMessage() {
      return hasUnreadMessage;
    }

    @Nullable
    @Override
    public Boolean hasUnreadMention() {
      return hasUnreadMention;
    }

    @Nullable
    @Override
    public Boolean hasUnreadChanges() {
      return hasUnreadChanges;
    }

    @Nullable
    @Override
    public Boolean hasMention() {
      return hasMention;
    }

    @Nullable
    @Override
    public Long mentionTimeMillis() {
      return mentionTimeMillis;
    }

    @Nullable
    @Override
    public Boolean isSentBackByMe() {
      return isSentBackByMe;
    }

    @Nullable
    @Override
    public Boolean isUserInChain() {
      return isUserInChain;
    }

    @Nullable
    @Override
    public String observersJson() {
      return observersJson;
    }

    @Nullable
    @Override
    public String coupaLink() {
      return coupaLink;
    }

    @Nullable
    @Override
    public String coupaCurrency() {
      return coupaCurrency;
    }

    @Nullable
    @Override
    public String coupaTotal() {
      return coupaTotal;
    }

    @Nullable
    @Override
    public String coupaJustification() {
      return coupaJustification;
    }

    @Nullable
    @Override
    public String coupaItemsJson() {
      return coupaItemsJson;
    }

    @Nullable
    @Override
    public Long lastRemindedTimeMillis() {
      return lastRemindedTimeMillis;
    }

    @Nullable
    @Override
    public Boolean lastRemindedByCurrentUser() {
      return lastRemindedByCurrentUser;
    }

    @Nullable
    @Override
    public String lastRemindedByUserName() {
      return lastRemindedByUserName;
    }

    @Nullable
    @Override
    public Long snoozeTimeMillis() {
      return snoozeTimeMillis;
    }

    @Nullable
    @Override
    public Boolean snoozed() {
      return snoozed;
    }

    @Nullable
    @Override
    public String modifiedTime() {
      return modifiedTime;
    }

    @Nullable
    @Override
    public String lastViewed() {
      return lastViewed;
    }

    @Nullable
    @Override
    public ApprovalMessage latestMessage() {
      return latestMessage;
    }

    @Nullable
    @Override
    public ApprovalMessage latestMentioned() {
      return latestMentioned;
    }

    @Nullable
    @Override
    public ApprovalHistoryActions[] history() {
      // Returns the internal array itself, so a caller that replaces an element also changes this
      // object's history.
      return history;
    }

    @Nullable
    @Override
    public ApprovalPerson submitter() {
      return submitter;
    }

    @Nullable
    @Override
    public ApprovalPersonOrGroup previousApprover() {
      // Set only by JSON, the Builder, copy() or setPreviousApprover; a read from a cursor leaves
      // it null.
      return previousApprover;
    }

    @Nullable
    @Override
    public ApprovalPersonOrGroup pendingApprover() {
      return pendingApprover;
    }

    @Nullable
    @Override
    public ApprovalReminder reminder() {
      return reminder;
    }

    @Nullable
    @Override
    public String snoozeTime() {
      return snoozeTime;
    }

    @Nullable
    @Override
    public String getId() {
      // Reads the same id field as id(), so setId and addFromContentValues change both answers at
      // once.
      return id;
    }

    @Override
    public ContentValues getContentValues() {
      // A new ContentValuesBuilder on each call, so each call returns its own ContentValues, which
      // later changes to this object's fields do not alter.
      final ContentValuesBuilder builder = contentValuesBuilder();
      // The null test is what keeps unset fields out; without it the values would carry explicit
      // nulls, and an update would clear those columns.
      if (cursorId != null) {
        builder.cursorId(cursorId);
      }
      if (id != null) {
        builder.id(id);
      }
      if (submittedById != null) {
        builder.submittedById(submittedById);
      }
      if (submittedByName != null) {
        builder.submittedByName(submittedByName);
      }
      if (submittedByTitle != null) {
        builder.submittedByTitle(submittedByTitle);
      }
      if (previousApproverType != null) {
        builder.previousApproverType(previousApproverType);
      }
      if (previousApproverId != null) {
        builder.previousApproverId(previousApproverId);
      }
      if (previousApproverName != null) {
        builder.previousApproverName(previousApproverName);
      }
      if (currentApproverType != null) {
        builder.currentApproverType(currentApproverType);
      }
      if (currentApproverId != null) {
        builder.currentApproverId(currentApproverId);
      }
      if (currentApproverName != null) {
        builder.currentApproverName(currentApproverName);
      }
      // The Boolean goes into ContentValues as a Boolean; the matching CursorProxy getter reads
      // the stored integer back with getShort.
      if (currentUserIsApprover != null) {
        builder.currentUserIsApprover(currentUserIsApprover);
      }
      if (requestStatus != null) {
        builder.requestStatus(requestStatus);
      }
      if (requestTitle != null) {
        builder.requestTitle(requestTitle);
      }
      if (templateId != null) {
        builder.templateId(templateId);
      }
      if (templateTitle != null) {
        builder.templateTitle(templateTitle);
      }
      if (templateInstructions != null) {
        builder.templateInstructions(templateInstructions);
      }
      if (templateDescription != null) {
        builder.templateDescription(templateDescription);
      }
      if (templateAcknowledgment != null) {
        builder.templateAcknowledgment(templateAcknowledgment);
      }
      if (providerName != null) {
        builder.providerName(providerName);
      }
      // Put as a Long, keeping the full 64-bit value; the proxy reads it back with getLong.
      if (modifiedTimeMillis != null) {
        builder.modifiedTimeMillis(modifiedTimeMillis);
      }
      if (submittedTime != null) {
        builder.submittedTime(submittedTime);
      }
      if (approvalChainJson != null) {
        builder.approvalChainJson(approvalChainJson);
      }
      if (approvalChainLocked != null) {
        builder.approvalChainLocked(approvalChainLocked);
      }
      if (statusIsFinal != null) {
        builder.statusIsFinal(statusIsFinal);
      }
      if (fieldsJson != null) {
        builder.fieldsJson(fieldsJson);
      }
      if (categoriesJson != null) {
        builder.categoriesJson(categoriesJson);
      }
      if (type != null) {
        builder.type(type);
      }
      if (entityId != null) {
        builder.entityId(entityId);
      }
      if (entityType != null) {
        builder.entityType(entityType);
      }
      if (entityOwners != null) {
        builder.entityOwners(entityOwners);
      }
      if (viewType != null) {
        builder.viewType(viewType);
      }
      if (timePeriod != null) {
        builder.timePeriod(timePeriod);
      }
      // Put as an Integer, which is the type addFromContentValues casts this key back to, so a
      // round trip through both methods keeps the types aligned.
      if (version != null) {
        builder.version(version);
      }
      if (newActivity != null) {
        builder.newActivity(newActivity);
      }
      if (hasMessage != null) {
        builder.hasMessage(hasMessage);
      }
      if (hasUnreadMessage != null) {
        builder.hasUnreadMessage(hasUnreadMessage);
      }
      if (hasUnreadMention != null) {
        builder.hasUnreadMention(hasUnreadMention);
      }
      if (hasUnreadChanges != null) {
        builder.hasUnreadChanges(hasUnreadChanges);
      }
      if (hasMention != null) {
        builder.hasMention(hasMention);
      }
      if (mentionTimeMillis != null) {
        builder.mentionTimeMillis(mentionTimeMillis);
      }
      if (isSentBackByMe != null) {
        builder.isSentBackByMe(isSentBackByMe);
      }
      if (isUserInChain != null) {
        builder.isUserInChain(isUserInChain);
      }
      if (observersJson != null) {
        builder.observersJson(observersJson);
      }
      if (coupaLink != null) {
        builder.coupaLink(coupaLink);
      }
      if (coupaCurrency != null) {
        builder.coupaCurrency(coupaCurrency);
      }
      if (coupaTotal != null) {
        builder.coupaTotal(coupaTotal);
      }
      if (coupaJustification != null) {
        builder.coupaJustification(coupaJustification);
      }
      if (coupaItemsJson != null) {
        builder.coupaItemsJson(coupaItemsJson);
      }
      if (lastRemindedTimeMillis != null) {
        builder.lastRemindedTimeMillis(lastRemindedTimeMillis);
      }
      if (lastRemindedByCurrentUser != null) {
        builder.lastRemindedByCurrentUser(lastRemindedByCurrentUser);
      }
      if (lastRemindedByUserName != null) {
        builder.lastRemindedByUserName(lastRemindedByUserName);
      }
      if (snoozeTimeMillis != null) {
        builder.snoozeTimeMillis(snoozeTimeMillis);
      }
      // snoozed is the last column-backed field; the ten fields declared after it have no branch
      // here.
      if (snoozed != null) {
        builder.snoozed(snoozed);
      }
      return builder.build();
    }

    /**
     * Merges a ContentValues into this object: only keys present change fields, and a key present
     * with a null value sets its field to null. Applying another Adapter's getContentValues
     * overwrites just that Adapter's non-null fields here and leaves the rest of this object as it
     * was. The ten non-column fields are never touched.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("cursorId")) {
        // Each value is cast to the field's exact type, so the map must already hold that type. A
        // value of another type throws ClassCastException part way through, and fields assigned
        // earlier in this method keep their new values.
        this.cursorId = (String) contentValues.get("cursorId");
      }
      if (contentValues.containsKey("id")) {
        this.id = (String) contentValues.get("id");
      }
      if (contentValues.containsKey("submittedById")) {
        this.submittedById = (String) contentValues.get("submittedById");
      }
      if (contentValues.containsKey("submittedByName")) {
        this.submittedByName = (String) contentValues.get("submittedByName");
      }
      if (contentValues.containsKey("submittedByTitle")) {
        this.submittedByTitle = (String) contentValues.get("submittedByTitle");
      }
      if (contentValues.containsKey("previousApproverType")) {
        this.previousApproverType = (String) contentValues.get("previousApproverType");
      }
      if (contentValues.containsKey("previousApproverId")) {
        this.previousApproverId = (String) contentValues.get("previousApproverId");
      }
      if (contentValues.containsKey("previousApproverName")) {
        this.previousApproverName = (String) contentValues.get("previousApproverName");
      }
      if (contentValues.containsKey("currentApproverType")) {
        this.currentApproverType = (String) contentValues.get("currentApproverType");
      }
      if (contentValues.containsKey("currentApproverId")) {
        this.currentApproverId = (String) contentValues.get("currentApproverId");
      }
      if (contentValues.containsKey("currentApproverName")) {
        this.currentApproverName = (String) contentValues.get("currentApproverName");
      }
      if (contentValues.containsKey("currentUserIsApprover")) {
        // Requires a Boolean; an Integer 1, the form in which the flag sits in the database, fails
        // this cast even though it means true.
        this.currentUserIsApprover = (Boolean) contentValues.get("currentUserIsApprover");
      }
      if (contentValues.containsKey("requestStatus")) {
        this.requestStatus = (String) contentValues.get("requestStatus");
      }
      if (contentValues.containsKey("requestTitle")) {
        this.requestTitle = (String) contentValues.get("requestTitle");
      }
      if (contentValues.containsKey("templateId")) {
        this.templateId = (String) contentValues.get("templateId");
      }
      if (contentValues.containsKey("templateTitle")) {
        this.templateTitle = (String) contentValues.get("templateTitle");
      }
      if (contentValues.containsKey("templateInstructions")) {
        this.templateInstructions = (String) contentValues.get("templateInstructions");
      }
      if (contentValues.containsKey("templateDescription")) {
        this.templateDescription = (String) contentValues.get("templateDescription");
      }
      if (contentValues.containsKey("templateAcknowledgment")) {
        this.templateAcknowledgment = (String) contentValues.get("templateAcknowledgment");
      }
      if (contentValues.containsKey("providerName")) {
        this.providerName = (String) contentValues.get("providerName");
      }
      if (contentValues.containsKey("modifiedTimeMillis")) {
        // Requires a Long; an Integer holding the same number fails the cast, because the cast
        // does not convert between boxed types.
        this.modifiedTimeMillis = (Long) contentValues.get("modifiedTimeMillis");
      }
      if (contentValues.containsKey("submittedTime")) {
        this.submittedTime = (String) contentValues.get("submittedTime");
      }
      if (contentValues.containsKey("approvalChainJson")) {
        this.approvalChainJson = (String) contentValues.get("approvalChainJson");
      }
      if (contentValues.containsKey("approvalChainLocked")) {
        this.approvalChainLocked = (Boolean) contentValues.get("approvalChainLocked");
      }
      if (contentValues.containsKey("statusIsFinal")) {
        this.statusIsFinal = (Boolean) contentValues.get("statusIsFinal");
      }
      if (contentValues.containsKey("fieldsJson")) {
        this.fieldsJson = (String) contentValues.get("fieldsJson");
      }
      if (contentValues.containsKey("categoriesJson")) {
        this.categoriesJson = (String) contentValues.get("categoriesJson");
      }
      if (contentValues.containsKey("type")) {
        this.type = (String) contentValues.get("type");
      }
      if (contentValues.containsKey("entityId")) {
        this.entityId = (String) contentValues.get("entityId");
      }
      if (contentValues.containsKey("entityType")) {
        this.entityType = (String) contentValues.get("entityType");
      }
      if (contentValues.containsKey("entityOwners")) {
        this.entityOwners = (String) contentValues.get("entityOwners");
      }
      if (contentValues.containsKey("viewType")) {
        this.viewType = (String) contentValues.get("viewType");
      }
      if (contentValues.containsKey("timePeriod")) {
        this.timePeriod = (String) contentValues.get("timePeriod");
      }
      if (contentValues.containsKey("version")) {
        // Requires an Integer; a Long such as 3L fails the cast even though the number fits in an
        // int.
        this.version = (Integer) contentValues.get("version");
      }
      if (contentValues.containsKey("newActivity")) {
        this.newActivity = (Boolean) contentValues.get("newActivity");
      }
      if (contentValues.containsKey("hasMessage")) {
        this.hasMessage = (Boolean) contentValues.get("hasMessage");
      }
      if (contentValues.containsKey("hasUnreadMessage")) {
        this.hasUnreadMessage = (Boolean) contentValues.get("hasUnreadMessage");
      }
      if (contentValues.containsKey("hasUnreadMention")) {
        this.hasUnreadMention = (Boolean) contentValues.get("hasUnreadMention");
      }
      if (contentValues.containsKey("hasUnreadChanges")) {
        this.hasUnreadChanges = (Boolean) contentValues.get("hasUnreadChanges");
      }
      if (contentValues.containsKey("hasMention")) {
        this.hasMention = (Boolean) contentValues.get("hasMention");
      }
      if (contentValues.containsKey("mentionTimeMillis")) {
        this.mentionTimeMillis = (Long) contentValues.get("mentionTimeMillis");
      }
      if (contentValues.containsKey("isSentBackByMe")) {
        this.isSentBackByMe = (Boolean) contentValues.get("isSentBackByMe");
      }
      if (contentValues.containsKey("isUserInChain")) {
        this.isUserInChain = (Boolean) contentValues.get("isUserInChain");
      }
      if (contentValues.containsKey("observersJson")) {
        this.observersJson = (String) contentValues.get("observersJson");
      }
      if (contentValues.containsKey("coupaLink")) {
        this.coupaLink = (String) contentValues.get("coupaLink");
      }
      if (contentValues.containsKey("coupaCurrency")) {
        this.coupaCurrency = (String) contentValues.get("coupaCurrency");
      }
      if (contentValues.containsKey("coupaTotal")) {
        this.coupaTotal = (String) contentValues.get("coupaTotal");
      }
      if (contentValues.containsKey("coupaJustification")) {
        this.coupaJustification = (String) contentValues.get("coupaJustification");
      }
      if (contentValues.containsKey("coupaItemsJson")) {
        this.coupaItemsJson = (String) contentValues.get("coupaItemsJson");
      }
      if (contentValues.containsKey("lastRemindedTimeMillis")) {
        this.lastRemindedTimeMillis = (Long) contentValues.get("lastRemindedTimeMillis");
      }
      if (contentValues.containsKey("lastRemindedByCurrentUser")) {
        this.lastRemindedByCurrentUser = (Boolean) contentValues.get("lastRemindedByCurrentUser");
      }
      if (contentValues.containsKey("lastRemindedByUserName")) {
        this.lastRemindedByUserName = (String) contentValues.get("lastRemindedByUserName");
      }
      if (contentValues.containsKey("snoozeTimeMillis")) {
        this.snoozeTimeMillis = (Long) contentValues.get("snoozeTimeMillis");
      }
      if (contentValues.containsKey("snoozed")) {
        this.snoozed = (Boolean) contentValues.get("snoozed");
      }
    }

    /**
     * Setters are plain assignments with no checks; null is accepted and later makes
     * getContentValues skip this field.
     */
    public final void setCursorId(String id) {
      this.cursorId = id;
    }

    /**
     * Also changes what getId() returns, since both read this one field.
     */
    public final void setId(String id) {
      this.id = id;
    }

    public final void setSubmittedById(String id) {
      this.submittedById = id;
    }

    public final void setSubmittedByName(String name) {
      this.submittedByName = name;
    }

    public final void setSubmittedByTitle(String title) {
      this.submittedByTitle = title;
    }

    public final void setPreviousApproverType(String type) {
      this.previousApproverType = type;
    }

    public final void setPreviousApproverId(String id) {
      this.previousApproverId = id;
    }

    public final void setPreviousApproverName(String name) {
      this.previousApproverName = name;
    }

    public final void setCurrentApproverType(String type) {
      this.currentApproverType = type;
    }

    public final void setCurrentApproverId(String id) {
      this.currentApproverId = id;
    }

    public final void setCurrentApproverName(String name) {
      this.currentApproverName = name;
    }

    public final void setCurrentUserIsApprover(Boolean approver) {
      this.currentUserIsApprover = approver;
    }

    public final void setRequestStatus(String status) {
      this.requestStatus = status;
    }

    public final void setRequestTitle(String title) {
      this.requestTitle = title;
    }

    public final void setTemplateId(String id) {
      this.templateId = id;
    }

    public final void setTemplateTitle(String title) {
      this.templateTitle = title;
    }

    public final void setTemplateInstructions(String instructions) {
      this.templateInstructions = instructions;
    }

    public final void setTemplateDescription(String description) {
      this.templateDescription = description;
    }

    public final void setTemplateAcknowledgment(String acknowledgment) {
      this.templateAcknowledgment = acknowledgment;
    }

    public final void setProviderName(String name) {
      this.providerName = name;
    }

    /**
     * Sets the Long that getContentValues writes to its column; setModifiedTime below sets a
     * separate string that is never written there.
     */
    public final void setModifiedTimeMillis(Long timeMillis) {
      this.modifiedTimeMillis = timeMillis;
    }

    public final void setSubmittedTime(String time) {
      this.submittedTime = time;
    }

    public final void setApprovalChainJson(String json) {
      this.approvalChainJson = json;
    }

    public final void setApprovalChainLocked(Boolean locked) {
      this.approvalChainLocked = locked;
    }

    public final void setStatusIsFinal(Boolean isFinal) {
      this.statusIsFinal = isFinal;
    }

    public final void setFieldsJson(String json) {
      this.fieldsJson = json;
    }

    public final void setCategoriesJson(String json) {
      this.categoriesJson = json;
    }

    public final void setType(String type) {
      this.type = type;
    }

    public final void setEntityId(String id) {
      this.entityId = id;
    }

    public final void setEntityType(String type) {
      this.entityType = type;
    }

    public final void setEntityOwners(String owners) {
      this.entityOwners = owners;
    }

    public final void setViewType(String viewType) {
      this.viewType = viewType;
    }

    public final void setTimePeriod(String timePeriod) {
      this.timePeriod = timePeriod;
    }

    public final void setVersion(Integer version) {
      this.version = version;
    }

    public final void setNewActivity(Boolean newActivity) {
      this.newActivity = newActivity;
    }

    public final void setHasMessage(Boolean hasMessage) {
      this.hasMessage = hasMessage;
    }

    public final void setHasUnreadMessage(Boolean hasUnreadMessage) {
      this.hasUnreadMessage = hasUnreadMessage;
    }

    public final void setHasUnreadMention(Boolean hasUnreadMention) {
      this.hasUnreadMention = hasUnreadMention;
    }

    public final void setHasUnreadChanges(Boolean hasUnreadChanges) {
      this.hasUnreadChanges = hasUnreadChanges;
    }

    public final void setHasMention(Boolean hasMention) {
      this.hasMention = hasMention;
    }

    public final void setMentionTimeMillis(Long timeMillis) {
      this.mentionTimeMillis = timeMillis;
    }

    public final void setIsSentBackByMe(Boolean sentBackByMe) {
      this.isSentBackByMe = sentBackByMe;
    }

    public final void setIsUserInChain(Boolean userInChain) {
      this.isUserInChain = userInChain;
    }

    public final void setObserversJson(String json) {
      this.observersJson = json;
    }

    public final void setCoupaLink(String link) {
      this.coupaLink = link;
    }

    public final void setCoupaCurrency(String currency) {
      this.coupaCurrency = currency;
    }

    public final void setCoupaTotal(String total) {
      this.coupaTotal = total;
    }

    public final void setCoupaJustification(String justification) {
      this.coupaJustification = justification;
    }

    public final void setCoupaItemsJson(String json) {
      this.coupaItemsJson = json;
    }

    public final void setLastRemindedTimeMillis(Long timeMillis) {
      this.lastRemindedTimeMillis = timeMillis;
    }

    public final void setLastRemindedByCurrentUser(Boolean user) {
      this.lastRemindedByCurrentUser = user;
    }

    public final void setLastRemindedByUserName(String name) {
      this.lastRemindedByUserName = name;
    }

    public final void setSnoozeTimeMillis(Long timeMillis) {
      this.snoozeTimeMillis = timeMillis;
    }

    public final void setSnoozed(Boolean snoozed) {
      this.snoozed = snoozed;
    }

    /**
     * Sets a value that lives only in memory and JSON; no read through CursorProxy or
     * buildFromCursor restores it.
     */
    public final void setModifiedTime(String time) {
      this.modifiedTime = time;
    }

    public final void setLastViewed(String time) {
      this.lastViewed = time;
    }

    public final void setLatestMessage(ApprovalMessage message) {
      this.latestMessage = message;
    }

    public final void setLatestMentioned(ApprovalMessage mentioned) {
      this.latestMentioned = mentioned;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through history().
     */
    public final void setHistory(ApprovalHistoryActions[] history) {
      this.history = history;
    }

    public final void setSubmitter(ApprovalPerson person) {
      this.submitter = person;
    }

    public final void setPreviousApprover(ApprovalPersonOrGroup previousApprover) {
      this.previousApprover = previousApprover;
    }

    public final void setPendingApprover(ApprovalPersonOrGroup pendingApprover) {
      this.pendingApprover = pendingApprover;
    }

    public final void setReminder(ApprovalReminder reminder) {
      this.reminder = reminder;
    }

    public final void setSnoozeTime(String time) {
      this.snoozeTime = time;
    }

    /**
     * Collects values for a new Adapter. Setters may be called in any order and any number of
     * times, the last value for a field wins, and any field never set reaches the Adapter as null.
     * Writing to ContentValues goes through ContentValuesBuilder instead.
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

      /**
       * Public and equivalent to Adapter.builder(); both produce a builder with every field null.
       */
      public Builder() {
      }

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

      @NonNull
      public final Builder snoozeTime(String snoozeTime) {
        this.snoozeTime = snoozeTime;
        return this;
      }

      @NonNull
      public final Adapter build() {
        // Argument order must match the private Adapter constructor exactly; with so many String
        // parameters, a swap here compiles and moves a value into the wrong field.
        return new Adapter(
            cursorId,
            id,
            submittedById,
            submittedByName,
            submittedByTitle,
            previousApproverType,
            previousApproverId,
            previousApproverName,
            currentApproverType,
            currentApproverId,
            currentApproverName,
            currentUserIsApprover,
            requestStatus,
            requestTitle,
            templateId,
            templateTitle,
            templateInstructions,
            templateDescription,
            templateAcknowledgment,
            providerName,
            modifiedTimeMillis,
            submittedTime,
            approvalChainJson,
            approvalChainLocked,
            statusIsFinal,
            fieldsJson,
            categoriesJson,
            type,
            entityId,
            entityType,
            entityOwners,
            viewType,
            timePeriod,
            version,
            newActivity,
            hasMessage,
            hasUnreadMessage,
            hasUnreadMention,
            hasUnreadChanges,
            hasMention,
            mentionTimeMillis,
            isSentBackByMe,
            isUserInChain,
            observersJson,
            coupaLink,
            coupaCurrency,
            coupaTotal,
            coupaJustification,
            coupaItemsJson,
            lastRemindedTimeMillis,
            lastRemindedByCurrentUser,
            lastRemindedByUserName,
            snoozeTimeMillis,
            snoozed,
            modifiedTime,
            lastViewed,
            latestMessage,
            latestMentioned,
            history,
            submitter,
            previousApprover,
            pendingApprover,
            reminder,
            snoozeTime
        );
      }
    }
  }

  /**
   * Static accessors for the column names. Each returns the same text that appears in PROJECTION,
   * in the CursorProxy lookups and in the ContentValuesBuilder keys, so callers writing selection
   * or sort clauses can use them instead of literals. The accessors cover exactly the 54
   * column-backed fields.
   */
  public static final class Projections {
    public static String cursorId() {
      return "cursorId";
    }

    public static String id() {
      return "id";
    }

    public static String submittedById() {
      return "submittedById";
    }

    public static String submittedByName() {
      return "submittedByName";
    }

    public static String submittedByTitle() {
      return "submittedByTitle";
    }

    public static String previousApproverType() {
      return "previousApproverType";
    }

    public static String previousApproverId() {
      return "previousApproverId";
    }

    public static String previousApproverName() {
      return "previousApproverName";
    }

    public static String currentApproverType() {
      return "currentApproverType";
    }

    public static String currentApproverId() {
      return "currentApproverId";
    }

    public static String currentApproverName() {
      return "currentApproverName";
    }

    public static String currentUserIsApprover() {
      return "currentUserIsApprover";
    }

    public static String requestStatus() {
      // Returns the column name requestStatus, not the JSON key status; the same split applies to
      // cursorId, requestTitle, templateId and approvalChainLocked.
      return "requestStatus";
    }

    public static String requestTitle() {
      return "requestTitle";
    }

    public static String templateId() {
      return "templateId";
    }

    public static String templateTitle() {
      return "templateTitle";
    }

    public static String templateInstructions() {
      return "templateInstructions";
    }

    public static String templateDescription() {
      return "templateDescription";
    }

    public static String templateAcknowledgment() {
      return "templateAcknowledgment";
    }

    public static String providerName() {
      return "providerName";
    }

    public static String modifiedTimeMillis() {
      return "modifiedTimeMillis";
    }

    public static String submittedTime() {
      return "submittedTime";
    }

    public static String approvalChainJson() {
      return "approvalChainJson";
    }

    public static String approvalChainLocked() {
      return "approvalChainLocked";
    }

    public static String statusIsFinal() {
      return "statusIsFinal";
    }

    public static String fieldsJson() {
      return "fieldsJson";
    }

    public static String categoriesJson() {
      return "categoriesJson";
    }

    public static String type() {
      return "type";
    }

    public static String entityId() {
      return "entityId";
    }

    public static String entityType() {
      return "entityType";
    }

    public static String entityOwners() {
      return "entityOwners";
    }

    public static String viewType() {
      return "viewType";
    }

    public static String timePeriod() {
      return "timePeriod";
    }

    public static String version() {
      return "version";
    }

    public static String newActivity() {
      return "newActivity";
    }

    public static String hasMessage() {
      return "hasMessage";
    }

    public static String hasUnreadMessage() {
      return "hasUnreadMessage";
    }

    public static String hasUnreadMention() {
      return "hasUnreadMention";
    }

    public static String hasUnreadChanges() {
      return "hasUnreadChanges";
    }

    public static String hasMention() {
      return "hasMention";
    }

    public static String mentionTimeMillis() {
      return "mentionTimeMillis";
    }

    public static String isSentBackByMe() {
      return "isSentBackByMe";
    }

    public static String isUserInChain() {
      return "isUserInChain";
    }

    public static String observersJson() {
      return "observersJson";
    }

    public static String coupaLink() {
      return "coupaLink";
    }

    public static String coupaCurrency() {
      return "coupaCurrency";
    }

    public static String coupaTotal() {
      return "coupaTotal";
    }

    public static String coupaJustification() {
      return "coupaJustification";
    }

    public static String coupaItemsJson() {
      return "coupaItemsJson";
    }

    public static String lastRemindedTimeMillis() {
      return "lastRemindedTimeMillis";
    }

    public static String lastRemindedByCurrentUser() {
      return "lastRemindedByCurrentUser";
    }

    public static String lastRemindedByUserName() {
      return "lastRemindedByUserName";
    }

    public static String snoozeTimeMillis() {
      return "snoozeTimeMillis";
    }

    public static String snoozed() {
      // snoozed is the last name; the ten JSON-only fields have no accessor here because they have
      // no column.
      return "snoozed";
    }
  }

  /**
   * Fluent writer of column-keyed values into one ContentValues. getContentValues uses it, and
   * callers can also obtain one through contentValuesBuilder() to set only chosen columns.
   */
  public static final class ContentValuesBuilder {
    /**
     * Created with the builder and never replaced; every setter and build() work on this single
     * instance.
     */
    private final ContentValues contentValues = new ContentValues();

    @NonNull
    public final ContentValuesBuilder cursorId(String value) {
      // ContentValues.put keeps the key even when the value is null, so passing null here writes
      // an explicit NULL for the column, unlike getContentValues, which leaves null fields out.
      contentValues.put("cursorId", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder id(String value) {
      contentValues.put("id", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder submittedById(String value) {
      contentValues.put("submittedById", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder submittedByName(String value) {
      contentValues.put("submittedByName", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder submittedByTitle(String value) {
      contentValues.put("submittedByTitle", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder previousApproverType(String value) {
      contentValues.put("previousApproverType", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder previousApproverId(String value) {
      contentValues.put("previousApproverId", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder previousApproverName(String value) {
      contentValues.put("previousApproverName", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder currentApproverType(String value) {
      contentValues.put("currentApproverType", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder currentApproverId(String value) {
      contentValues.put("currentApproverId", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder currentApproverName(String value) {
      contentValues.put("currentApproverName", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder currentUserIsApprover(Boolean value) {
      contentValues.put("currentUserIsApprover", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder requestStatus(String value) {
      contentValues.put("requestStatus", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder requestTitle(String value) {
      contentValues.put("requestTitle", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder templateId(String value) {
      contentValues.put("templateId", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder templateTitle(String value) {
      contentValues.put("templateTitle", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder templateInstructions(String value) {
      contentValues.put("templateInstructions", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder templateDescription(String value) {
      contentValues.put("templateDescription", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder templateAcknowledgment(String value) {
      contentValues.put("templateAcknowledgment", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder providerName(String value) {
      contentValues.put("providerName", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder modifiedTimeMillis(Long value) {
      contentValues.put("modifiedTimeMillis", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder submittedTime(String value) {
      contentValues.put("submittedTime", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder approvalChainJson(String value) {
      contentValues.put("approvalChainJson", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder approvalChainLocked(Boolean value) {
      contentValues.put("approvalChainLocked", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder statusIsFinal(Boolean value) {
      contentValues.put("statusIsFinal", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder fieldsJson(String value) {
      contentValues.put("fieldsJson", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder categoriesJson(String value) {
      contentValues.put("categoriesJson", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder type(String value) {
      contentValues.put("type", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder entityId(String value) {
      contentValues.put("entityId", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder entityType(String value) {
      contentValues.put("entityType", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder entityOwners(String value) {
      contentValues.put("entityOwners", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder viewType(String value) {
      contentValues.put("viewType", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder timePeriod(String value) {
      contentValues.put("timePeriod", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder version(Integer value) {
      // The Integer overload of put keeps the value an Integer, which is the type
      // addFromContentValues expects for version.
      contentValues.put("version", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder newActivity(Boolean value) {
      contentValues.put("newActivity", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder hasMessage(Boolean value) {
      contentValues.put("hasMessage", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder hasUnreadMessage(Boolean value) {
      contentValues.put("hasUnreadMessage", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder hasUnreadMention(Boolean value) {
      contentValues.put("hasUnreadMention", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder hasUnreadChanges(Boolean value) {
      contentValues.put("hasUnreadChanges", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder hasMention(Boolean value) {
      contentValues.put("hasMention", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder mentionTimeMillis(Long value) {
      contentValues.put("mentionTimeMillis", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder isSentBackByMe(Boolean value) {
      contentValues.put("isSentBackByMe", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder isUserInChain(Boolean value) {
      contentValues.put("isUserInChain", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder observersJson(String value) {
      contentValues.put("observersJson", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder coupaLink(String value) {
      contentValues.put("coupaLink", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder coupaCurrency(String value) {
      contentValues.put("coupaCurrency", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder coupaTotal(String value) {
      contentValues.put("coupaTotal", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder coupaJustification(String value) {
      contentValues.put("coupaJustification", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder coupaItemsJson(String value) {
      contentValues.put("coupaItemsJson", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder lastRemindedTimeMillis(Long value) {
      contentValues.put("lastRemindedTimeMillis", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder lastRemindedByCurrentUser(Boolean value) {
      contentValues.put("lastRemindedByCurrentUser", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder lastRemindedByUserName(String value) {
      contentValues.put("lastRemindedByUserName", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder snoozeTimeMillis(Long value) {
      contentValues.put("snoozeTimeMillis", value);
      return this;
    }

    @NonNull
    public final ContentValuesBuilder snoozed(Boolean value) {
      contentValues.put("snoozed", value);
      return this;
    }

    @NonNull
    public final ContentValues build() {
      return contentValues;
    }

    /**
     * Private, so instances come only from the static contentValuesBuilder() method.
     */
    private ContentValuesBuilder() {
    }
  }

  /**
   * The 54 column names, listed in the order the Adapter fields are declared; a query using them
   * returns exactly the columns CursorProxy can read. CursorProxy finds columns by name, so the
   * order here does not change what it reads.
   */
  private static final String[] PROJECTION = {
    "cursorId", "id", "submittedById", "submittedByName", "submittedByTitle", "previousApproverType", "previousApproverId", "previousApproverName", "currentApproverType", "currentApproverId", "currentApproverName", "currentUserIsApprover", "requestStatus", "requestTitle", "templateId", "templateTitle", "templateInstructions", "templateDescription", "templateAcknowledgment", "providerName", "modifiedTimeMillis", "submittedTime", "approvalChainJson", "approvalChainLocked", "statusIsFinal", "fieldsJson", "categoriesJson", "type", "entityId", "entityType", "entityOwners", "viewType", "timePeriod", "version", "newActivity", "hasMessage", "hasUnreadMessage", "hasUnreadMention", "hasUnreadChanges", "hasMention", "mentionTimeMillis", "isSentBackByMe", "isUserInChain", "observersJson", "coupaLink", "coupaCurrency", "coupaTotal", "coupaJustification", "coupaItemsJson", "lastRemindedTimeMillis", "lastRemindedByCurrentUser", "lastRemindedByUserName", "snoozeTimeMillis", "snoozed"
  };

  /**
   * Static entry to a fresh ContentValuesBuilder; each call starts with empty values.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  @NonNull
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Snapshot of the cursor's current row as an Adapter: each of the 54 column getters is read
   * once, in the constructor's argument order, and the ten remaining fields are null. The cursor
   * is neither moved nor closed, so callers loop over rows and call this once per row.
   */
  public static final ApprovalDetails buildFromCursor(@NonNull Cursor cursor) {
    // A new empty map per call means every name is looked up again for each row. Over 100 rows
    // that is 5,400 getColumnIndex calls, against 54 with the overload that takes a shared map.
    final CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap());
    // A column the cursor lacks gives null for that argument only, so a cursor from a narrower
    // query still yields an Adapter, just with those fields null.
    return new Adapter(
        cursorProxy.cursorId(),
        cursorProxy.id(),
        cursorProxy.submittedById(),
        cursorProxy.submittedByName(),
        cursorProxy.submittedByTitle(),
        cursorProxy.previousApproverType(),
        cursorProxy.previousApproverId(),
        cursorProxy.previousApproverName(),
        cursorProxy.currentApproverType(),
        cursorProxy.currentApproverId(),
        cursorProxy.currentApproverName(),
        cursorProxy.currentUserIsApprover(),
        cursorProxy.requestStatus(),
        cursorProxy.requestTitle(),
        cursorProxy.templateId(),
        cursorProxy.templateTitle(),
        cursorProxy.templateInstructions(),
        cursorProxy.templateDescription(),
        cursorProxy.templateAcknowledgment(),
        cursorProxy.providerName(),
        cursorProxy.modifiedTimeMillis(),
        cursorProxy.submittedTime(),
        cursorProxy.approvalChainJson(),
        cursorProxy.approvalChainLocked(),
        cursorProxy.statusIsFinal(),
        cursorProxy.fieldsJson(),
        cursorProxy.categoriesJson(),
        cursorProxy.type(),
        cursorProxy.entityId(),
        cursorProxy.entityType(),
        cursorProxy.entityOwners(),
        cursorProxy.viewType(),
        cursorProxy.timePeriod(),
        cursorProxy.version(),
        cursorProxy.newActivity(),
        cursorProxy.hasMessage(),
        cursorProxy.hasUnreadMessage(),
        cursorProxy.hasUnreadMention(),
        cursorProxy.hasUnreadChanges(),
        cursorProxy.hasMention(),
        cursorProxy.mentionTimeMillis(),
        cursorProxy.isSentBackByMe(),
        cursorProxy.isUserInChain(),
        cursorProxy.observersJson(),
        cursorProxy.coupaLink(),
        cursorProxy.coupaCurrency(),
        cursorProxy.coupaTotal(),
        cursorProxy.coupaJustification(),
        cursorProxy.coupaItemsJson(),
        cursorProxy.lastRemindedTimeMillis(),
        cursorProxy.lastRemindedByCurrentUser(),
        cursorProxy.lastRemindedByUserName(),
        cursorProxy.snoozeTimeMillis(),
        cursorProxy.snoozed(),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    );
}

  /**
   * Same snapshot as the one-argument form, but index lookups go through the caller's map, which
   * keeps its entries between calls. The map must come from cursors with this column layout;
   * reusing one across queries with different columns reads values from the wrong columns or
   * returns null where the stored index is out of range.
   */
  public static final ApprovalDetails buildFromCursor(@NonNull Cursor cursor,
        @NonNull HashMap cachedColumnMap) {
    final CursorProxy cursorProxy = new CursorProxy(cursor, cachedColumnMap);
    // Identical argument list to the other overload; a change to the Adapter constructor must be
    // made in both calls and in Builder.build.
    return new Adapter(
        cursorProxy.cursorId(),
        cursorProxy.id(),
        cursorProxy.submittedById(),
        cursorProxy.submittedByName(),
        cursorProxy.submittedByTitle(),
        cursorProxy.previousApproverType(),
        cursorProxy.previousApproverId(),
        cursorProxy.previousApproverName(),
        cursorProxy.currentApproverType(),
        cursorProxy.currentApproverId(),
        cursorProxy.currentApproverName(),
        cursorProxy.currentUserIsApprover(),
        cursorProxy.requestStatus(),
        cursorProxy.requestTitle(),
        cursorProxy.templateId(),
        cursorProxy.templateTitle(),
        cursorProxy.templateInstructions(),
        cursorProxy.templateDescription(),
        cursorProxy.templateAcknowledgment(),
        cursorProxy.providerName(),
        cursorProxy.modifiedTimeMillis(),
        cursorProxy.submittedTime(),
        cursorProxy.approvalChainJson(),
        cursorProxy.approvalChainLocked(),
        cursorProxy.statusIsFinal(),
        cursorProxy.fieldsJson(),
        cursorProxy.categoriesJson(),
        cursorProxy.type(),
        cursorProxy.entityId(),
        cursorProxy.entityType(),
        cursorProxy.entityOwners(),
        cursorProxy.viewType(),
        cursorProxy.timePeriod(),
        cursorProxy.version(),
        cursorProxy.newActivity(),
        cursorProxy.hasMessage(),
        cursorProxy.hasUnreadMessage(),
        cursorProxy.hasUnreadMention(),
        cursorProxy.hasUnreadChanges(),
        cursorProxy.hasMention(),
        cursorProxy.mentionTimeMillis(),
        cursorProxy.isSentBackByMe(),
        cursorProxy.isUserInChain(),
        cursorProxy.observersJson(),
        cursorProxy.coupaLink(),
        cursorProxy.coupaCurrency(),
        cursorProxy.coupaTotal(),
        cursorProxy.coupaJustification(),
        cursorProxy.coupaItemsJson(),
        cursorProxy.lastRemindedTimeMillis(),
        cursorProxy.lastRemindedByCurrentUser(),
        cursorProxy.lastRemindedByUserName(),
        cursorProxy.snoozeTimeMillis(),
        cursorProxy.snoozed(),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    );
}

  /**
   * Returns the live proxy rather than a snapshot; its values follow the cursor's position and
   * become null once the cursor is closed.
   */
  public static ApprovalDetails wrapCursor(@NonNull Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * Live proxy with a caller-owned index map; the proxy adds entries as its getters run, so the
   * map may be passed to later wrapCursor or buildFromCursor calls on cursors of the same layout.
   */
  public static ApprovalDetails wrapCursor(@NonNull Cursor cursor,
        @NonNull HashMap cachedColumnMap) {
    return new CursorProxy(cursor, cachedColumnMap);
  }
}
