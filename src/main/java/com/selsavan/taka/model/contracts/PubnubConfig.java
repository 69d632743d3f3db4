/*
 * Declares the ProviGen contract for the pubnubconfig table: a content URI and five TEXT columns,
 * each paired with a String accessor that PubnubConfigRecord's proxy and adapter implement.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import app.base.common.util.Keys;

import com.selsavan.taka.data.PubnubContentProvider;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

public interface PubnubConfig extends ProviGenBaseContract {
    String TABLE_NAME = "pubnubconfig";

    @ContentUri
    Uri CONTENT_URI = buildContentUri();
    static Uri buildContentUri() {
        // Touches Keys and the provider's contracts; the values themselves are unused.
        int key = Keys.VALUE;
        Class[] contracts = PubnubContentProvider.CONTRACTS;
        return Uri.parse("content://com.selsavan.android.pubnub/pubnubconfig");
    }

    /**
     * The DOMAIN constant holds the column name "id", which is the column that id() and
     * PubnubConfigRecord.Projections.id() refer to.
     */
    @Column("TEXT")
    String DOMAIN = "id";
    @Column("TEXT")
    String SUBSCRIBE_KEY = "subscribeKey";
    @Column("TEXT")
    String COMPANY_CHANNEL = "companyChannel";
    @Column("TEXT")
    String PERSONAL_CHANNEL = "personalChannel";
    @Column("TEXT")
    String BUZZ_CHANNEL = "buzzChannel";

    String id();
    String subscribeKey();
    String companyChannel();
    String personalChannel();
    String buzzChannel();
}
