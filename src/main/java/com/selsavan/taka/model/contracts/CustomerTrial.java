/*
 * Declares the customer_trial table. Each column constant gives a stored column name and SQL type
 * for one accessor, and the two trial flags are held as INTEGER. CONTENT_URI addresses the table
 * under UserContentProvider's authority.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.UserContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * Interface that maps to the contract properties for "{@link CustomerTrial}".
 * Contract for table "{@link #TABLE_NAME customer_trial}".
 */
@Record
public interface CustomerTrial extends ProviGenBaseContract {

    String TABLE_NAME = "customer_trial";

    // Table Columns
    String id();

    Boolean inTrial();

    Boolean hasTrialed();

    String role();

    String started();

    String end();

    /**
     * The constant is CUSTOMER_ID, but the column is named id, matching the id accessor.
     */
    @Column("TEXT")
    String CUSTOMER_ID = "id";

    @Column("INTEGER")
    String IN_TRIAL = "inTrial";

    @Column("INTEGER")
    String HAS_TRIALED = "hasTrialed";

    @Column("TEXT")
    String ROLE = "role";

    @Column("TEXT")
    String STARTED = "started";

    @Column("TEXT")
    String END = "end";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://"
            + UserContentProvider.AUTHORITY
            + "/" + TABLE_NAME);
}
