/*
 * Declares the inbox_content table contract for ProviGen, with four TEXT columns and a content URI
 * under the same provider authority as Inbox. The accessors bind record fields to columns, and
 * contentId also takes its JSON value from the "id" key.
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
public interface InboxContent extends ProviGenBaseContract {

    String TABLE_NAME = "inbox_content";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + InboxContentProvider.AUTHORITY + "/inbox_content");

    /**
     * GsonName maps the JSON key "id" to this accessor, while Projection ties it to the contentId
     * column, so the JSON and column names differ.
     */
    @GsonName("id")
    @Projection(CONTENT_ID)
    String contentId();

    @Projection(CONTENT_INBOX_ID)
    String contentInboxId();

    /**
     * The Projection annotations above refer to these constants, so renaming a constant's value
     * changes the column those accessors read.
     */
    @Column("TEXT")
    String CONTENT_ID = "contentId";

    @Column("TEXT")
    String CONTENT_INBOX_ID= "contentInboxId";

    @Column("TEXT")
    String SUBTITLE = "subtitle";

    @Column("TEXT")
    String TITLE = "title";

    String subtitle();
    String title();
}
