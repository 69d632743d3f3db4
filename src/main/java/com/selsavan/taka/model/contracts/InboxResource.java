/*
 * Declares the inbox_resource table contract: three TEXT columns for resourceId, resourceType and
 * resourceInboxId, plus a content URI under the provider's authority. GsonName maps the JSON keys
 * "id" and "type" onto the first two columns, and parent() is excluded from the table.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.InboxContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Projection;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface InboxResource extends ProviGenBaseContract {

    String TABLE_NAME = "inbox_resource";

    @Column("TEXT") String RESOURCE_ID = "resourceId";
    @Column("TEXT") String RESOURCE_TYPE = "resourceType";
    @Column("TEXT") String RESOURCE_INBOX_ID = "resourceInboxId";

    /**
     * Built from the provider authority and TABLE_NAME, so renaming the table changes this URI
     * too.
     */
    @ContentUri Uri CONTENT_URI = Uri.parse("content://" + InboxContentProvider.AUTHORITY + "/" + TABLE_NAME);

    // Declare columns with custom Gson key name formats
    @GsonName("id") @Projection(RESOURCE_ID) String resourceId();
    @GsonName("type") @Projection(RESOURCE_TYPE) String resourceType();
    @Projection(RESOURCE_INBOX_ID) String resourceInboxId();

    // Declare relationships
    @ExcludeFromTable InboxResourceParentRecord.Adapter parent();

}
