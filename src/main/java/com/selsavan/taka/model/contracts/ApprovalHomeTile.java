/*
 * Declares the ProviGen contract for the approval_home_tile table: its content URI, two column
 * constants with their SQLite types, and the accessors that ApprovalHomeTileRecord's proxy and
 * adapter implement.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import app.base.common.util.Keys;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

public interface ApprovalHomeTile extends ProviGenBaseContract {
    String TABLE_NAME = "approval_home_tile";

    @ContentUri
    Uri CONTENT_URI = buildContentUri();
    static Uri buildContentUri() {
        // Touches Keys and the provider's contracts; the values themselves are unused.
        int key = Keys.VALUE;
        Class[] contracts = ApprovalContentProvider.CONTRACTS;
        return Uri.parse("content://com.selsavan.android.approval/approval_home_tile");
    }

    /**
     * The isEmpty column is stored as INTEGER but its accessor returns Boolean; boxed return types
     * let an unset value come back as null.
     */
    @Column("TEXT")
    String TILE_ID = "tileId";
    @Column("INTEGER")
    String IS_EMPTY = "isEmpty";

    String tileId();
    Boolean isEmpty();
}
