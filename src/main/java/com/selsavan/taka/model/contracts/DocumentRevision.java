/*
 * Declares the document_revision table served by DocumentContentProvider: each @Column constant
 * names a column and gives its SQLite type, and the matching accessor reads that value on a
 * revision record generated from the @Record annotation.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.DocumentContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface DocumentRevision extends ProviGenBaseContract {

    String TABLE_NAME = "document_revision";
    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + DocumentContentProvider.AUTHORITY + "/" + TABLE_NAME);

    /**
     * Its accessor is declared further down under the column's own name, and JSON fills it from
     * the "documentId" key instead.
     */
    @Column("TEXT")
    String COMBINED_DOCUMENT_ID = "combinedDocumentIdAndVersionId";

    @Column("TEXT")
    String INSTANCE_ID = "instanceId";
    String instanceId();

    @Column("TEXT")
    String VERSION_ID = "versionId";
    String versionId();

    @GsonName("documentId")
    String combinedDocumentIdAndVersionId();

    @Column("TEXT")
    String DISPLAY_VERSION_ID = "displayVersion";
    String displayVersion();

    @Column("TEXT")
    String DESCRIPTION = "description";
    String description();

    @Column("TEXT")
    String STATUS = "status";
    String status();

    @Column("TEXT")
    String USER_UPLOADER_ID = "uploadUserId";
    String uploadUserId();

    /**
     * Upload and deletion times are INTEGER columns read back as nullable Long values.
     */
    @Column("INTEGER")
    String DATE_TIME_UPLOADED = "datetimeUploaded";
    Long datetimeUploaded();

    @Column("INTEGER")
    String DATE_TIME_DELETED = "datetimeDeleted";
    Long datetimeDeleted();

    @Column("TEXT")
    String PREVIEW_URL = "documentPreviewUrl";
    String documentPreviewUrl();

    @Column("TEXT")
    String CONTENT_TYPE = "contentType";
    String contentType();

    @Column("TEXT")
    String BUCKET = "bucket";
    String bucket();

    @Column("TEXT")
    String DATA_FILE_ID = "dataFileId";
    String dataFileId();

    @Column("INTEGER")
    String DATA_FILE_REVISION_ID = "dataFileRevisionId";
    Long dataFileRevisionId();

    @Column("TEXT")
    String LOCATION_KEY = "locationKey";
    String locationKey();

    /**
     * Stored as INTEGER and read back as a nullable Boolean.
     */
    @Column("INTEGER")
    String IS_CURRENT_VERSION = "isCurrentVersion";
    Boolean isCurrentVersion();

    @Column("TEXT")
    String MD5_HASH = "md5Hash";
    String md5Hash();

    @Column("TEXT")
    String SHA_256_HASH_VALUE = "sha256HashValue";
    String sha256HashValue();

    @Column("TEXT")
    String SCAN_STATE = "scanState";
    String scanState();

    @Column("INTEGER")
    String PAGES = "pages";
    Integer pages();

    /**
     * The size is kept as TEXT and returned as a String rather than a number, so SQL ordering on
     * this column compares text, not magnitude.
     */
    @Column("TEXT")
    String SIZE_BYTES = "sizeBytes";
    String sizeBytes();
}
