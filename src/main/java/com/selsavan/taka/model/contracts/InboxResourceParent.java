/*
 * Declares the inbox_resource_parent table contract: three TEXT columns for a child resource id
 * and a parent id and type, plus a content URI under the provider's authority. GsonName maps the
 * JSON keys "id" and "type" onto the parent columns, while childResourceId keeps its own name.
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
public interface InboxResourceParent extends ProviGenBaseContract {

    String TABLE_NAME = "inbox_resource_parent";

    @Column("TEXT") String CHILD_RESOURCE_ID = "childResourceId";
    @Column("TEXT") String RESOURCE_PARENT_TYPE = "resourceParentType";
    @Column("TEXT") String RESOURCE_PARENT_ID = "resourceParentId";

    /**
     * Built from the provider authority and TABLE_NAME, so renaming the table changes this URI
     * too.
     */
    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + InboxContentProvider.AUTHORITY + "/" + TABLE_NAME);

    // Declare columns with custom Gson key name formats
    @Projection(CHILD_RESOURCE_ID) String childResourceId();
    @GsonName("id") @Projection(RESOURCE_PARENT_ID) String resourceParentId();
    @GsonName("type") @Projection(RESOURCE_PARENT_TYPE) String resourceParentType();

}
