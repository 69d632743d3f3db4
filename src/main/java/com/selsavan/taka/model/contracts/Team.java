/*
 * Declares the team table contract: each row links a userId to a relatedId with an integer
 * relationship code. CONTENT_URI and ORG_CHART_PERSON_SEARCH are built from the user provider's
 * authority with the paths /team and /team_org. The Column annotations give each column's SQLite
 * type, and the accessors describe the record shape that TeamRecord's cursor proxy and adapter
 * implement.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import androidx.annotation.IntDef;

import com.selsavan.taka.data.UserContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Record
public interface Team extends ProviGenBaseContract {

    String TABLE_NAME = "team";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), UserContentProvider.AUTHORITY, "/team");

    Uri ORG_CHART_PERSON_SEARCH = ContractUtils.buildUri(new StringBuilder("content://"), UserContentProvider.AUTHORITY, "/team_org");

    @Relationship
    int RELATIONSHIP_REPORTS_TO = 0;
    int RELATIONSHIP_PEER = 1;
    int RELATIONSHIP_DIRECT_REPORT = 2;


    @Column("TEXT")
    String USER_ID = "userId";

    @Column("TEXT")
    String RELATED_ID = "relatedId";

    @Column("INTEGER")
    String RELATIONSHIP = "relationship";

    String userId();

    String relatedId();

    Integer relationship();

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RELATIONSHIP_REPORTS_TO, RELATIONSHIP_PEER, RELATIONSHIP_DIRECT_REPORT})
    public @interface Relationship {}
}
