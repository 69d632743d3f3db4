/*
 * Reads and writes the app's locally cached model rows through the content resolver that
 * CacheRegistry supplies, turning cursors into record objects, single strings, counts or lists.
 * Most lookups filter with a selection and arguments, read at most the first row and close the
 * cursor with use. When CacheRegistry has no resolver, no query runs and each method returns its
 * null, empty, false, zero or default result. The putValue overloads and the get*Value readers
 * share one name/value table keyed by entryName. A few lookups chain: getDataSourceName falls back
 * through two more sources, and isPageDescendant recurses through child pages.
 */
package com.selsavan.taka.util

import android.content.ContentResolver
import app.cache.CacheRegistry
import android.content.ContentValues
import android.net.Uri
import android.text.TextUtils
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.CardAndFullJoinDataViewRecord
import com.selsavan.taka.model.contracts.CardAndMetadataView
import com.selsavan.taka.model.contracts.CardAndMetadataViewRecord
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.contracts.DataSourceRecord
import com.selsavan.taka.model.contracts.DocumentRevision
import com.selsavan.taka.model.contracts.DocumentRevisionRecord
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.contracts.Following
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.Page
import com.selsavan.taka.model.contracts.PageCardAndStatsView
import com.selsavan.taka.model.contracts.PageCardAndStatsViewRecord
import com.selsavan.taka.model.contracts.PageCardExclusion
import com.selsavan.taka.model.contracts.PageCardExclusionRecord
import com.selsavan.taka.model.contracts.PageFilterDataSource
import com.selsavan.taka.model.contracts.PageFilterDataSourceRecord
import com.selsavan.taka.model.contracts.PageFilterTableColumn
import com.selsavan.taka.model.contracts.PageFilterTableColumnRecord
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.contracts.PageTileView
import com.selsavan.taka.model.contracts.Project
import com.selsavan.taka.model.contracts.ProjectRecord
import com.selsavan.taka.model.contracts.Subscription
import com.selsavan.taka.model.contracts.SubscriptionRecord
import com.selsavan.taka.model.contracts.SummaryNumber
import com.selsavan.taka.model.contracts.SummaryNumberRecord
import com.selsavan.taka.model.contracts.TableColumn
import com.selsavan.taka.model.contracts.TableColumnRecord
import com.selsavan.taka.model.contracts.Task
import com.selsavan.taka.model.contracts.TaskRecord
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.model.contracts.Value
import timber.log.Timber

object ModelUtils {

    /**
     * Every query and insert in this object goes through this accessor, so it is the single place
     * a null resolver short-circuits the work.
     */
    private fun getContentResolver(): ContentResolver? = CacheRegistry.getContentResolver()

    /**
     * Stores a long under name; getIntValue, getStringValue and getBooleanValue read it back by
     * matching entryName.
     */
    fun putValue(name: String, value: Long?) {
        val values = ContentValues().apply {
            put("entryName", name)
            put("entryValue", value)
        }
        getContentResolver()?.insert(Value.CONTENT_URI, values)
    }

    /**
     * Same two-column row as the other overloads, with a string value; null is put as a null
     * entryValue.
     */
    fun putValue(name: String, value: String?) {
        val values = ContentValues().apply {
            put("entryName", name)
            put("entryValue", value)
        }
        getContentResolver()?.insert(Value.CONTENT_URI, values)
    }

    /**
     * Int overload of the same insert; getIntValue is its matching reader.
     */
    fun putValue(name: String, value: Int?) {
        val values = ContentValues().apply {
            put("entryName", name)
            put("entryValue", value)
        }
        getContentResolver()?.insert(Value.CONTENT_URI, values)
    }

    /**
     * Boolean overload; getBooleanValue later treats only a stored integer 1 as true.
     */
    fun putValue(name: String, value: Boolean?) {
        val values = ContentValues().apply {
            put("entryName", name)
            put("entryValue", value)
        }
        getContentResolver()?.insert(Value.CONTENT_URI, values)
    }

    /**
     * Only the tileId column is projected because just the row count is needed; an empty cursor or
     * a missing resolver both give 0.
     */
    fun getHomeTileCount(): Int {
        return getContentResolver()?.query(HomeTile.CONTENT_URI, arrayOf("tileId"), null, null, null)?.use {
            if (it.moveToFirst()) it.count else 0
        } ?: 0
    }

    /**
     * Looks up one card view row by id; the sort argument orders by id and also carries a limit of
     * one row.
     */
    @JvmStatic
    fun getCardAndFullJoinDataView(id: String?): CardAndFullJoinDataView? {
        if (id == null) return null
        return getContentResolver()?.query(
            CardAndFullJoinDataView.CONTENT_URI,
            null,
            "id=?",
            arrayOf(id),
            "id limit 1"
        )?.use {
            if (it.moveToFirst()) CardAndFullJoinDataViewRecord.buildFromCursor(it) else null
        }
    }

    /**
     * Unlike the one-argument overload, this one also requires the row to belong to userId, and a
     * null for either argument returns null before any query.
     */
    @JvmStatic
    fun getCardAndFullJoinDataView(id: String?, userId: String?): CardAndFullJoinDataView? {
        if (id == null) return null
        if (userId == null) return null
        return getContentResolver()?.query(
            CardAndFullJoinDataView.CONTENT_URI,
            null,
            "id =? AND userId=?",
            arrayOf(id, userId),
            null
        )?.use {
            if (it.moveToFirst()) CardAndFullJoinDataViewRecord.buildFromCursor(it) else null
        }
    }

    /**
     * Matches by urn and user, with an extra condition on type and badgeType that skips rows
     * lacking both.
     */
    @JvmStatic
    fun getCardAndFullJoinDataViewByUrnWithType(urn: String?, userId: String?): CardAndFullJoinDataView? {
        if (urn == null) return null
        if (userId == null) return null
        return getContentResolver()?.query(
            CardAndFullJoinDataView.CONTENT_URI,
            null,
            "urn=? AND userId=? AND (type !=\"\" OR badgeType !=\"\")",
            arrayOf(urn, userId),
            "id limit 1"
        )?.use {
            if (it.moveToFirst()) CardAndFullJoinDataViewRecord.buildFromCursor(it) else null
        }
    }

    /**
     * The urn parameter is matched against the id column of the metadata view, not a urn column.
     */
    @JvmStatic
    fun getCardWithMetadata(urn: String?): CardAndMetadataView? {
        if (urn == null) return null
        return getContentResolver()?.query(
            CardAndMetadataView.CONTENT_URI,
            null,
            "id=?",
            arrayOf(urn),
            "id limit 1"
        )?.use {
            if (it.moveToFirst()) CardAndMetadataViewRecord.buildFromCursor(it) else null
        }
    }

    /**
     * Builds a full Card from the first row with this id; getCardNamesMatchingDataSourceId calls
     * this once per subscription.
     */
    @JvmStatic
    fun getCard(id: String?): Card? {
        if (id == null) return null
        return getContentResolver()?.query(
            Card.CONTENT_URI,
            null,
            "id=?",
            arrayOf(id),
            null
        )?.use {
            if (it.moveToFirst()) CardRecord.buildFromCursor(it) else null
        }
    }

    /**
     * All three ids are required; rows whose userId is null also match, so a row not tied to any
     * user can be returned.
     */
    @JvmStatic
    fun getPageCardAndStatsView(cardId: String?, pageId: String?, userId: String?): PageCardAndStatsView? {
        if (cardId == null) return null
        if (pageId == null) return null
        if (userId == null) return null
        return getContentResolver()?.query(
            PageCardAndStatsView.PAGE_CONTENT_URI,
            null,
            "id=? AND pageId=? AND (userId=? or userId is null)",
            arrayOf(cardId, pageId, userId),
            "id limit 1"
        )?.use {
            if (it.moveToFirst()) PageCardAndStatsViewRecord.buildFromCursor(it) else null
        }
    }

    /**
     * Finds the project assigned to userId that is flagged as a personal project with the value 1;
     * only the first such row is used.
     */
    @JvmStatic
    fun getPersonalProject(userId: String?): ProjectRecord.Adapter? {
        if (userId == null) return null
        return getContentResolver()?.query(
            Project.CONTENT_URI,
            null,
            "assignedTo=? AND personalUserProject=1",
            arrayOf(userId),
            null
        )?.use {
            if (it.moveToFirst()) ProjectRecord.buildFromCursor(it) as ProjectRecord.Adapter else null
        }
    }

    /**
     * The also block sees null both when no row matches and when there is no resolver, so either
     * case logs the warning.
     */
    @JvmStatic
    fun getUser(id: String?): UserRecord.Adapter? {
        if (id == null) return null
        return getContentResolver()?.query(
            User.CONTENT_URI,
            null,
            "id=?",
            arrayOf(id),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) UserRecord.buildFromCursor(cursor) as UserRecord.Adapter else null
        }.also {
            if (it == null) Timber.w("User not found for id $id, is this an active user?")
        }
    }

    /**
     * Projects only four columns and builds a light user record from them, setting id from the
     * argument instead of reading it.
     */
    @JvmStatic
    fun getAvatarUser(id: String?): UserRecord.Adapter? {
        if (id == null) return null
        return getContentResolver()?.query(
            User.CONTENT_URI,
            arrayOf(
                "displayName",
                "avatarKey",
                "title",
                "active"
            ),
            "id=?",
            arrayOf(id),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Index 3 is "active"; a null value counts as active, so only a stored non-1 value
                // marks the user inactive.
                val active = cursor.isNull(3) || cursor.getShort(3).toInt() == 1
                // Indexes 0 to 2 follow the projection order: displayName, avatarKey, title.
                UserRecord.Adapter.Builder().id(id).displayName(cursor.getString(0)).avatarKey(cursor.getString(1))
                    .title(cursor.getString(2)).active(active).build()
            } else null
        }.also {
            // Logged for a missing row or a missing resolver alike.
            if (it == null) Timber.w("Avatar user not found for id $id")
        }
    }

    /**
     * Same pattern as getUser: first matching group row, with a warning when nothing comes back.
     */
    @JvmStatic
    fun getGroup(id: String?): GroupRecord.Adapter? {
        if (id == null) return null
        return getContentResolver()?.query(
            Group.CONTENT_URI,
            null,
            "id=?",
            arrayOf(id),
            null
        )?.use { cursor -> if (cursor.moveToFirst()) GroupRecord.buildFromCursor(cursor) as GroupRecord.Adapter else null }
            .also {  if(it == null) Timber.w("Group not found for id $id, is this an active group?") }
    }

    /**
     * A null id gives an empty string, while an unknown id or missing resolver gives null, so
     * callers see two different empty results.
     */
    @JvmStatic
    fun getUserDisplayName(userId: String?): String? {
        if (userId == null) return ""
        return getContentResolver()?.query(
            User.CONTENT_URI,
            arrayOf("displayName"),
            "id=?",
            arrayOf(userId),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }

    /**
     * Mirrors getUserDisplayName, reading the group's name column: empty string for a null id,
     * null when not found.
     */
    @JvmStatic
    fun getGroupDisplayName(groupId: String?): String? {
        if (groupId == null) return ""
        return getContentResolver()?.query(
            Group.CONTENT_URI,
            arrayOf("name"),
            "id=?",
            arrayOf(groupId),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }

    /**
     * Returns the record as built by ProjectRecord, without the Adapter cast the other project
     * lookups use.
     */
    @JvmStatic
    fun getProject(id: String?): Project? {
        if (id == null) return null
        return getContentResolver()?.query(
            Project.CONTENT_URI,
            null,
            "id=?",
            arrayOf(id),
            null
        )?.use { cursor -> if (cursor.moveToFirst()) ProjectRecord.buildFromCursor(cursor) else null }
    }

    /**
     * Collects every matching project row into a new list, which is empty if the resolver is
     * missing or nothing matches.
     */
    @JvmStatic
    fun getProjects(isTasksAdmin: Boolean): ArrayList<Project> {
        // Selection arguments line up with the placeholders in order: id must differ from
        // "tasks_assigned", deleted must differ from "1".
        val found = ArrayList<Project>()
        val inFilters: ArrayList<String> = ArrayList()
        inFilters.add("tasks_assigned")
        inFilters.add("1")
        // Non-admins get a third placeholder and argument, so only projects with member equal to
        // "1" are returned; admins see all non-deleted ones.
        val where: String = if (!isTasksAdmin) {
            inFilters.add("1")
            "id!=? and deleted!=? and member=?"
        } else {
            "id!=? and deleted!=?"
        }
        // The do/while after moveToFirst visits every row once, including the first.
        getContentResolver()?.query(Project.CONTENT_URI, null, where, inFilters.toTypedArray(), null)?.use {
            if (it.moveToFirst()) {
                do {
                    val project = ProjectRecord.buildFromCursor(it) as ProjectRecord.Adapter
                    found.add(project)
                } while (it.moveToNext())
            }
        }
        return found
    }

    /**
     * Both names must be non-empty; the formatting URI is derived from the table name and the
     * encoded column name becomes the sole projection.
     */
    @JvmStatic
    fun getColumnFormatting(tableName: String?, encodedColumnName: String?): String? {
        // Returns the first row's value for that column, or null when there is no row.
        if (tableName.isNullOrEmpty() || encodedColumnName.isNullOrEmpty()) return null
        val uri = DynamicTable.getFormattingContentUri(tableName)
        val projection = arrayOf(encodedColumnName)
        return getContentResolver()?.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }

    /**
     * Same shape as getColumnFormatting but against the cell styles URI, wrapped so any Throwable
     * from building the URI or querying is logged and turned into null.
     */
    @JvmStatic
    fun getColumnCellStyles(tableName: String?, encodedColumnName: String?): String? {
        if (tableName.isNullOrEmpty() || encodedColumnName.isNullOrEmpty()) return null
        return try {
            val uri = DynamicTable.getCellStylesContentUri(tableName)
            val projection = arrayOf(encodedColumnName)
            getContentResolver()?.query(uri, projection, null, null, null)?.use { tableCursor ->
                if (tableCursor.moveToFirst()) tableCursor.getString(0) else null
            }
        } catch (t: Throwable) {
            Timber.wtf(t, "ModelUtils- don't crash when we can't find styles")
            null
        }
    }

    /**
     * Resolves a column by its internal name first, then by its display name, so a caller may pass
     * either.
     */
    @JvmStatic
    fun getTableColumn(tableName: String?, columnName: String?): TableColumnRecord.Adapter? {
        if (tableName.isNullOrEmpty() || columnName.isNullOrEmpty()) return null
        // try looking it up by name first
        val byName = getContentResolver()?.query(
            TableColumn.CONTENT_URI,
            null,
            "tableName=? and name=?",
            arrayOf(tableName, columnName),
            null
        )?.use { cursor -> if (cursor.moveToFirst()) TableColumnRecord.buildFromCursor(cursor) as TableColumnRecord.Adapter else null }
        // A name match wins, so a column whose name equals another column's display name is found
        // by name.
        if (byName != null) {
            return byName
        }

        // fall back to looking it up by display name
        return getContentResolver()?.query(
            TableColumn.CONTENT_URI,
            null,
            "tableName=? and displayName=?",
            arrayOf(tableName, columnName),
            null
        )?.use { cursor -> if (cursor.moveToFirst()) TableColumnRecord.buildFromCursor(cursor) as TableColumnRecord.Adapter else null }
    }

    /**
     * use is called on a possibly null cursor, so a missing resolver falls to the null check
     * inside and yields defaultValue, as does a missing entry.
     */
    @JvmStatic
    fun getStringValue(name: String, defaultValue: String?): String? {
        return getContentResolver()?.query(
            Value.CONTENT_URI,
            arrayOf("entryValue"),
            "entryName=?",
            arrayOf(name),
            null
        ).use { cursor -> if (cursor != null && cursor.moveToFirst()) cursor.getString(0) else defaultValue }
    }

    /**
     * The trailing elvis covers the missing-resolver case; a found row returns its entryValue read
     * as an int.
     */
    fun getIntValue(name: String, defaultValue: Int?): Int? {
        return getContentResolver()?.query(
            Value.CONTENT_URI,
            arrayOf("entryValue"),
            "entryName=?",
            arrayOf(name),
            null
        )?.use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else defaultValue }
            ?: defaultValue
    }

    /**
     * Reads entryValue as an int and treats only 1 as true; any other stored number gives false,
     * and a missing entry or resolver gives defaultValue.
     */
    fun getBooleanValue(name: String, defaultValue: Boolean?): Boolean? {
        return getContentResolver()?.query(
            Value.CONTENT_URI,
            arrayOf("entryValue"),
            "entryName=?",
            arrayOf(name),
            null
        )?.use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) == 1 else defaultValue }
            ?: defaultValue
    }

    /**
     * Returns the title of the page with this id, ordered by sortOrder with a one-row limit in the
     * sort argument.
     */
    @JvmStatic
    fun getPageName(pageId: String?): String? {
        if (pageId == null) return null
        return getContentResolver()?.query(
            Page.CONTENT_URI,
            arrayOf("title"),
            "id=?",
            arrayOf(pageId),
            "sortOrder limit 1"
        )?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
    }

    /**
     * Builds the full page record for id, or null when none exists.
     */
    @JvmStatic
    fun getPage(id: String?): PageRecord.Adapter? {
        if (id == null) return null
        return getContentResolver()?.query(
            Page.CONTENT_URI,
            null,
            "id=?",
            arrayOf(id),
            null
        )?.use { cursor -> if (cursor.moveToFirst()) PageRecord.buildFromCursor(cursor) as PageRecord.Adapter else null }
    }

    /**
     * The id argument is matched against dataSourceId, so this returns the first subscription for
     * a data source, not a subscription by its own id.
     */
    fun getSubscription(id: String?): SubscriptionRecord.Adapter? {
        if (id == null) return null
        return getContentResolver()?.query(
            Subscription.CONTENT_URI,
            null,
            "dataSourceId=?",
            arrayOf(id),
            null
        )?.use { cursor -> if (cursor.moveToFirst()) SubscriptionRecord.buildFromCursor(cursor) as SubscriptionRecord.Adapter else null }
    }

    /**
     * Matches both the document id and its revision id, and only the description column is
     * projected.
     */
    @JvmStatic
    fun getDocumentRevisionName(documentId: String, revisionId: String): String? {
        return getContentResolver()?.query(
            DocumentRevision.CONTENT_URI,
            arrayOf("description"),
            "dataFileId=? AND dataFileRevisionId=?",
            arrayOf(documentId, revisionId),
            null
        )?.use {
            // wrapCursor reads description straight from the current row instead of building a
            // full record.
            if (it.moveToFirst()) DocumentRevisionRecord.wrapCursor(it).description() else null
        }
    }

    /**
     * A null id returns an empty list before querying.
     */
    @JvmStatic
    fun getCardNamesMatchingDataSourceId(dataSourceId: String?): List<String> {
        if (dataSourceId == null) {
            return ArrayList()
        }
        // Keyed by card id so a card subscribed more than once appears once, in the order it was
        // first seen.
        val cardMap = LinkedHashMap<String, String>()

        val subscriptionCursor = getContentResolver()?.query(
            Subscription.CONTENT_URI,
            null,
            "dataSourceId=?",
            arrayOf(dataSourceId),
            null
        )
        // Without a cursor the empty list below is returned.
        if (subscriptionCursor != null) {
            subscriptionCursor.use {
                if (it.moveToFirst()) {
                    do {
                        val subscription = SubscriptionRecord.wrapCursor(it);
                        val cardId = subscription.subscriptionCardId()
                        if (cardId != null) {
                            // Each subscription row triggers a separate card query, so the cost
                            // grows with the number of subscriptions.
                            val card = getCard(cardId)
                            val cardName = card?.title()
                            // Cards that are missing or have a null title are left out of the
                            // result.
                            if (cardName != null) {
                                cardMap[cardId] = cardName;
                            }
                        }
                    } while (it.moveToNext())
                }
            }
            // Copies the titles into a new list, so callers get a list independent of the map.
            return ArrayList(cardMap.values)
        }
        return ArrayList()
    }

    /**
     * Data sources are matched by dataId, not id, and the first row is built into a record.
     */
    @JvmStatic
    fun getDataSource(id: String?): DataSource? {
        if (id == null) return null
        return getContentResolver()?.query(
            DataSource.CONTENT_URI,
            null,
            "dataId=?",
            arrayOf(id),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) DataSourceRecord.buildFromCursor(cursor) else null
        }
    }

    /**
     * Tries the data source table first and, when that yields no row or no cursor, falls back to
     * getPageDataSourceName.
     */
    @JvmStatic
    fun getDataSourceName(id: String?): String? {
        if (id == null) return null
        return getContentResolver()?.query(
            DataSource.CONTENT_URI,
            null,
            "dataId=?",
            arrayOf(id),
            null
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) DataSourceRecord.wrapCursor(cursor).name()
            else getPageDataSourceName(id)
        }
    }

    /**
     * Second and third steps of the data source name lookup: page filter data sources by dataId,
     * then the subscription for that data source.
     */
    private fun getPageDataSourceName(id: String?): String? {
        if (id == null) return null
        // The return inside use leaves the method at once with the page filter name; with no row
        // the code continues to the subscription lookup.
        getContentResolver()?.query(
            PageFilterDataSource.CONTENT_URI,
            null,
            "dataId=?",
            arrayOf(id),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return PageFilterDataSourceRecord.wrapCursor(cursor).name()
        }
        // Null when no subscription exists either.
        return getSubscription(id)?.dataSourceName()
    }

    /**
     * Reads one flag column for the card; only a stored 1 counts as federated, and a missing card,
     * resolver or null id gives false.
     */
    @JvmStatic
    fun isCardDatasourceFederated(cardId: String?): Boolean {
        if (cardId == null) return false
        return getContentResolver()?.query(
            Card.CONTENT_URI,
            arrayOf("datasourceIsFederated"),
            "id=?",
            arrayOf(cardId),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) == 1 else false
        } ?: false
    }

    /**
     * Appends the table name to the dynamic table URI and projects count(*), so the first row
     * holds the total; null names and a missing resolver give 0.
     */
    fun getDynamicTableRowCount(tableName: String?): Int {
        if (tableName == null) return 0
        return getContentResolver()?.query(
            Uri.withAppendedPath(DynamicTable.CONTENT_URI, tableName),
            arrayOf("count(*) AS count"),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } ?: 0
    }

    /**
     * Depth-first search: true when pageId is pId itself or lies anywhere below it in the
     * parent/child links of the page tile view.
     */
    private fun isPageDescendant(pageId: String?, pId: String): Boolean {
        if (pageId == null) {
            return false
        }
        // Base case; recursion stops here when the current page is the one sought.
        if (TextUtils.equals(pageId, pId)) {
            return true
        }
        // Queries the direct children of pId and recurses into each one, returning true as soon as
        // any branch finds pageId.
        getContentResolver()?.query(PageTileView.CONTENT_URI, null, "parentId=?", arrayOf(pId), null)?.use {
            if (it.moveToFirst()) {
                do {
                    // Each child row is wrapped as a page so its id can seed the next level.
                    val childPage = PageRecord.wrapCursor(it);
                    val childId = childPage.id();
                    if (isPageDescendant(pageId, childId)) {
                        return true;
                    }
                } while (it.moveToNext())
            }
        }
        // Reached when no child branch contains pageId or when the resolver is missing.
        return false
    }

    /**
     * A null pageId gives false through isPageDescendant.
     */
    @JvmStatic
    fun isPageInStartPath(pageId: String?): Boolean {
        // "-100006" is the root page of the start path
        return isPageDescendant(pageId, "-100006")
    }

    /**
     * Both arguments must be non-empty, and the first row matching page and column name is built.
     */
    @JvmStatic
    fun getSinglePageFilterTableColumn(pageId: String?, columnName: String?): PageFilterTableColumn? {
        if (pageId.isNullOrEmpty() || columnName.isNullOrEmpty()) return null
        return getContentResolver()?.query(
            PageFilterTableColumn.CONTENT_URI,
            null,
            "pageId=? AND name=?",
            arrayOf(pageId, columnName),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val pageFilterTableColumn = PageFilterTableColumnRecord.buildFromCursor(cursor)
                // The column is returned only when exactly one row matched or the first row is a
                // calculation; several non-calculation matches give null.
                if (cursor.count == 1 || pageFilterTableColumn.isCalculation()) pageFilterTableColumn else null
            } else null
        }
    }

    /**
     * Both ids are required; returns the first exclusion row for this card on this page.
     */
    @JvmStatic
    fun getPageCardExclusions(cardId: String?, pageId: String?): PageCardExclusion? {
        if (cardId == null) return null
        if (pageId == null) return null
        return getContentResolver()?.query(
            PageCardExclusion.CONTENT_URI,
            null,
            "exclusionCardId =? AND exclusionPageId =?",
            arrayOf(cardId, pageId),
            null
        )?.use { cursor -> if (cursor.moveToFirst()) PageCardExclusionRecord.buildFromCursor(cursor) else null }
    }

    /**
     * The id is matched against summaryCardId, so this finds the summary number for a card.
     */
    @JvmStatic
    fun getSummaryNumber(id: String?): SummaryNumber? {
        if (id == null) return null
        return getContentResolver()?.query(
            SummaryNumber.CONTENT_URI,
            null,
            "summaryCardId=?",
            arrayOf(id),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) SummaryNumberRecord.buildFromCursor(cursor) else null
        }
    }

    /**
     * Tasks are looked up through the taskId column.
     */
    @JvmStatic
    fun getTask(id: String?): Task? {
        if (id == null) return null
        return getContentResolver()?.query(
            Task.CONTENT_URI,
            null,
            "taskId=?",
            arrayOf(id),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) TaskRecord.buildFromCursor(cursor) else null
        }
    }

    /**
     * Returns only the direct children of parentId, one level down, unlike the recursive walk in
     * isPageDescendant.
     */
    fun getChildPageIds(parentId: String): List<String> {
        val childPageIds = ArrayList<String>()
        getContentResolver()?.query(PageTileView.CONTENT_URI, arrayOf("id"), "parentId=?", arrayOf(parentId), null)?.use {
            if (it.moveToFirst()) {
                do {
                    childPageIds.add(it.getString(0))
                } while (it.moveToNext())
            }
        }
        return childPageIds
    }

    /**
     * Returns the ids this user follows in followerOrder; a null user or a missing resolver gives
     * an empty list.
     */
    fun getPeopleFollowing(user: String?): ArrayList<String> {
        val people = ArrayList<String>()
        if (user == null) return people
        getContentResolver()?.query(
            Following.CONTENT_URI,
            arrayOf("followingId"),
            "followerUserId=?",
            arrayOf(user),
            "followerOrder"
        )?.use {
            if (it.moveToFirst()) {
                do {
                    val id = it.getString(0)
                    people.add(id)
                } while (it.moveToNext())
            }
        }
        return people
    }
}
