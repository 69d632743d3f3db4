/*
 * Declares the contract for the recent_users table under the user provider's authority: three TEXT
 * id columns, INTEGER read and sortOrder columns, and the accessors that RecentUserRecord
 * implements.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.UserContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface RecentUser extends ProviGenBaseContract {

    String TABLE_NAME = "recent_users";

    @Column("TEXT")
    String PAGE_ID = "pageId";

    @Column("TEXT")
    String USER_ID = "userId";

    @Column("TEXT")
    String INSTANCE_ID = "instanceId";

    /**
     * Stored as an INTEGER column but exposed as Boolean; RecentUserRecord's CursorProxy reads any
     * nonzero value as true.
     */
    @Column("INTEGER")
    String READ = "read";

    @Column("INTEGER")
    String SORT_ORDER = "sortOrder";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(
            new StringBuilder("content://"),
            UserContentProvider.AUTHORITY,
            "/" + TABLE_NAME);

    String pageId();

    String userId();

    String instanceId();

    Boolean read();

    Integer sortOrder();

}
