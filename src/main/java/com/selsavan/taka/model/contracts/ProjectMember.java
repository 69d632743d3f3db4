/*
 * Contract for the project_member table. The string constants name its columns, and the @Column
 * annotations give each one's SQLite type. CONTENT_URI is built from the projects provider
 * authority and the table path. The four accessors are the read interface that
 * ProjectMemberRecord's Adapter and CursorProxy implement.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ProjectsContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

    @Record
    public interface ProjectMember extends ProviGenBaseContract {
        String TABLE_NAME="project_member";

        @Column("TEXT")
        String PROJECT_ID="projectId";

        @Column("TEXT")
        String MEMBER_ID="memberId";

        @Column("INTEGER")
        String SORT_ORDER="sortOrder";

        @Column("TEXT")
        String INSTANCE_ID="instanceId";

        @ContentUri
        Uri CONTENT_URI=ContractUtils.buildUri(new StringBuilder("content://"), ProjectsContentProvider.AUTHORITY, "/project_member");

        String projectId();

        String memberId();

        Integer sortOrder();

        String instanceId();
    }
