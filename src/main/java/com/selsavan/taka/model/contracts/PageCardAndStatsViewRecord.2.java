package com.selsavan.taka.model.contracts;

import android.database.Cursor;
import androidx.annotation.Nullable;
import com.selsavan.taka.model.Owner;

/**
 * Holds CursorProxy, a view of one query row that reads the cursor on every call instead of
 * keeping values of its own.
 */
public final class PageCardAndStatsViewRecord
{


    /**
     * Each getter reads the row the cursor is on at the moment of the call. Moving the cursor
     * between calls changes what the same proxy returns, so read every value you need before
     * moving it. A missing column, a closed cursor, a row past the end and an SQL NULL all come
     * back as null rather than an exception. Callers must therefore treat null as "unknown", not
     * as false, zero or empty.
     */
    public final static class CursorProxy implements PageCardAndStatsView
    {
        /**
         * Not owned here: nothing in this class closes it, and every getter checks isClosed before
         * reading.
         */
        private final Cursor cursor;

        /**
         * Example: a row holding NULL gives null here, not 0. A row holding 0 gives 0.
         */
        @Override public @Nullable Long dataUpdated()
        {
            // The column name is matched as a literal. If it does not match the query, the lookup
            // gives -1 and this getter quietly returns null.
            final int column = lookupColumnIndexCached( "dataUpdated");
                  // The checks must stay in this order because && stops at the first false one.
                  // The closed check comes before any call that reads the cursor. The column count
                  // check guards an index that does not fit this cursor's columns. The position
                  // check turns the after-last position into null: with 3 rows, position 3 fails 3
                  // < 3. The isNull check comes last because SQLite returns 0 from getLong on
                  // NULL, which would otherwise look like a real value.
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getLong( column ) : null ;
        }

        /**
         * Booleans are stored as integers. Any non-zero value is true and 0 is false: 1 or 2 gives
         * true, 0 gives false, and NULL gives null.
         */
        @Override public @Nullable Boolean datasourceIsFederated()
        {
            final int column = lookupColumnIndexCached( "datasourceIsFederated");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        @Override public @Nullable Boolean datasourceIsSampleData()
        {
            final int column = lookupColumnIndexCached( "datasourceIsSampleData");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        /**
         * This proxy returns null here for every row, so a null from this method says nothing
         * about the stored data.
         */
        @Override public @Nullable String  datasourcesJson()
        {
            // Not read from the cursor.
                return null;
        }

        /**
         * getString already yields null for SQL NULL. The shared guard is still needed for the
         * closed, absent-column and after-last cases.
         */
        @Override public @Nullable String  dateGrainJson()
        {
            final int column = lookupColumnIndexCached( "dateGrainJson");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  dateRangeJson()
        {
            final int column = lookupColumnIndexCached( "dateRangeJson");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  dateRangeMinMaxJson()
        {
            final int column = lookupColumnIndexCached( "dateRangeMinMaxJson");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  delegatorId()
        {
            final int column = lookupColumnIndexCached( "delegatorId");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  description()
        {
            final int column = lookupColumnIndexCached( "description");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  dml()
        {
            final int column = lookupColumnIndexCached( "dml");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  documentId()
        {
            final int column = lookupColumnIndexCached( "documentId");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  domoAppId()
        {
            final int column = lookupColumnIndexCached( "domoAppId");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  domoAppUrl()
        {
            final int column = lookupColumnIndexCached( "domoAppUrl");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  drillPathURNsArray()
        {
            final int column = lookupColumnIndexCached( "drillPathURNsArray");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  dynamicDescription()
        {
            final int column = lookupColumnIndexCached( "dynamicDescription");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  dynamicTitle()
        {
            final int column = lookupColumnIndexCached( "dynamicTitle");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  error()
        {
            final int column = lookupColumnIndexCached( "error");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  errorJson()
        {
            final int column = lookupColumnIndexCached( "errorJson");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  exclusionCardId()
        {
            final int column = lookupColumnIndexCached( "exclusionCardId");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  exclusionPageId()
        {
            final int column = lookupColumnIndexCached( "exclusionPageId");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        /**
         * Always null from this proxy, whatever the row holds.
         */
        @Override public @Nullable PageCardExclusion exclusions()
        {
            // Not read from the cursor.
                return null;
        }

        @Override public @Nullable Boolean favorite()
        {
            final int column = lookupColumnIndexCached( "favorite");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        /**
         * Read with getInt, so a NULL count gives null rather than 0. A caller that wants a number
         * must pick its own default.
         */
        @Override public @Nullable Integer favoriteUserCount()
        {
            final int column = lookupColumnIndexCached( "favoriteUserCount");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getInt( column ) : null ;
        }

        @Override public @Nullable String  groupOwnerIds()
        {
            final int column = lookupColumnIndexCached( "groupOwnerIds");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable Boolean hasAccess()
        {
            final int column = lookupColumnIndexCached( "hasAccess");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        @Override public @Nullable String  historyId()
        {
            final int column = lookupColumnIndexCached( "historyId");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  htmlPath()
        {
            final int column = lookupColumnIndexCached( "htmlPath");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  id()
        {
            final int column = lookupColumnIndexCached( "id");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  implicitFilters()
        {
            final int column = lookupColumnIndexCached( "implicitFilters");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  instanceId()
        {
            final int column = lookupColumnIndexCached( "instanceId");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        /**
         * Same integer-to-boolean rule as the other flags: non-zero is true, and null means
         * unknown rather than "not owner".
         */
        @Override public @Nullable Boolean isCurrentUserOwner()
        {
            final int column = lookupColumnIndexCached( "isCurrentUserOwner");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        @Override public @Nullable Boolean isPdpEnabled()
        {
            final int column = lookupColumnIndexCached( "isPdpEnabled");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        /**
         * Read as a Long like dataUpdated, and NULL stays null instead of becoming 0.
         */
        @Override public @Nullable Long lastUpdatedLocally()
        {
            final int column = lookupColumnIndexCached( "lastUpdatedLocally");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getLong( column ) : null ;
        }

        /**
         * The loaded, loadedLarge, loadedLargePreview and loadedSmall flags each come from their
         * own column. A null in one says nothing about the others.
         */
        @Override public @Nullable Boolean loaded()
        {
            final int column = lookupColumnIndexCached( "loaded");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        @Override public @Nullable Boolean loadedLarge()
        {
            final int column = lookupColumnIndexCached( "loadedLarge");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        @Override public @Nullable Boolean loadedLargePreview()
        {
            final int column = lookupColumnIndexCached( "loadedLargePreview");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        @Override public @Nullable Boolean loadedSmall()
        {
            final int column = lookupColumnIndexCached( "loadedSmall");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        @Override public @Nullable Boolean locked()
        {
            final int column = lookupColumnIndexCached( "locked");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? (cursor.getShort( column )!=0) : null ;
        }

        @Override public @Nullable String  metadataCardId()
        {
            final int column = lookupColumnIndexCached( "metadataCardId");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  metadataChartType()
        {
            final int column = lookupColumnIndexCached( "metadataChartType");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  metadataDescription()
        {
            final int column = lookupColumnIndexCached( "metadataDescription");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  metadataFileType()
        {
            final int column = lookupColumnIndexCached( "metadataFileType");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        /**
         * Always null here. The metadata fields that follow are read from their own columns
         * instead.
         */
        @Override public @Nullable String  metadataJson()
        {
            // Not read from the cursor.
                return null;
        }

        @Override public @Nullable String  metadataTitle()
        {
            final int column = lookupColumnIndexCached( "metadataTitle");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        /**
         * Read as text, unlike dataUpdated and lastUpdatedLocally, which are read as Long.
         * Changing the column's type needs a matching change to the interface.
         */
        @Override public @Nullable String  metadataUpdated()
        {
            final int column = lookupColumnIndexCached( "metadataUpdated");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  mimeType()
        {
            final int column = lookupColumnIndexCached( "mimeType");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  notebookJson()
        {
            final int column = lookupColumnIndexCached( "notebookJson");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        @Override public @Nullable String  notebookSummaryJson()
        {
            final int column = lookupColumnIndexCached( "notebookSummaryJson");
                  return  column != -1 && !cursor.isClosed()
                       && column < cursor.getColumnCount()
                       && cursor.getPosition() < cursor.getCount()
                       && !cursor.isNull( column )
                        ? cursor.getString( column ) : null;
        }

        /**
         * Always null from this proxy; groupOwnerIds is the only owner-related value read from the
         * cursor.
         */
        @Override public @Nullable Owner[] owners()
        {
            // Not read from the cursor.
                return null;
        }

    }
}
