/*
 * Declares the inbox table contract for ProviGen: each Column-annotated constant names a column
 * and gives its SQL type, and CONTENT_URI is the provider path for the table. The accessor methods
 * describe the record read from rows and JSON. Nested from, content and resource objects are
 * marked ExcludeFromTable, so they are not columns of this table.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.InboxContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Inbox extends ProviGenBaseContract {
        String TABLE_NAME = "inbox";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://" + InboxContentProvider.AUTHORITY + "/inbox");

        @Column("TEXT")
        String ID = "id";

        @Column("TEXT")
        String ACTION = "action";

        @Column("TEXT")
        String CREATED = "created";

        /**
         * Stored as an INTEGER column but exposed as a Boolean by viewed(); ARCHIVED follows the
         * same pattern.
         */
        @Column("INTEGER")
        String VIEWED = "viewed";

        @Column("INTEGER")
        String ARCHIVED = "archived";

        String id();

        String action();

        String created();

        Boolean viewed();

        Boolean archived();

        /**
         * These three accessors return nested record adapters that are not stored in the inbox
         * row, so they need their own storage or source.
         */
        @ExcludeFromTable
        InboxFromRecord.Adapter from();

        @ExcludeFromTable
        InboxContentRecord.Adapter content();

        @ExcludeFromTable
        InboxResourceRecord.Adapter resource();

}
