/*
 * Declares the cardsync table for ProviGen: column-name constants with their SQL types, a content
 * URI under CardContentProvider's authority, and one accessor per column that CardSyncStateRecord
 * implements.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface CardSyncState extends ProviGenBaseContract {
    String TABLE_NAME = "cardsync";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);

    @Column(Column.Type.TEXT)
    String ID = "id";

    @Column(Column.Type.TEXT)
    String SYNCING = "syncing";

    @Column(Column.Type.INTEGER)
    String FAILED = "failed";

    @Column(Column.Type.TEXT)
    String LAST_UPDATED = "lastUpdated";

    @Column(Column.Type.INTEGER)
    String IMAGE_LOADED = "imageLoaded";

    @Column(Column.Type.INTEGER)
    String TABLE_DATA_LOADED = "tableDataLoaded";

    String id();

    Boolean syncing();

    Boolean failed();

    String lastUpdated();

    Boolean imageLoaded();

    Boolean tableDataLoaded();
}
