/*
 * Declares the inbox_from table: its content URI under the inbox provider's authority and its TEXT
 * columns. @Projection ties accessors to column names, and @GsonName gives id and type as the JSON
 * keys for fromId and fromType.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.InboxContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Projection;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface InboxFrom extends ProviGenBaseContract {

    String TABLE_NAME = "inbox_from";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + InboxContentProvider.AUTHORITY + "/" + TABLE_NAME);

    @Column(Column.Type.TEXT)
    String ICON = "icon";

    @Column(Column.Type.TEXT)
    String FROM_INBOX_ID = "fromInboxId";

    @Projection(FROM_INBOX_ID)
    String fromInboxId();

    @Column(Column.Type.TEXT)
    String FROM_ID = "fromId";

    @GsonName("id")
    @Projection(FROM_ID)
    String fromId();

    @Column(Column.Type.TEXT)
    String FROM_TYPE = "fromType";

    @GsonName("type")
    @Projection(FROM_TYPE)
    String fromType();

    /**
     * icon() carries no annotations, yet InboxFromRecord still reads it from the icon column and
     * the icon JSON key.
     */
    String icon();

}
