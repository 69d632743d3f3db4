/*
 * Declares the certification fields a model exposes. Each column constant gives a stored column
 * name and its SQL type and matches one accessor. The nested Certification object is excluded from
 * the table and read from the JSON key "certification", so implementations carry the data both
 * flattened into columns and as the parsed object.
 */
package com.selsavan.taka.model.contracts;

import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.tjeannin.provigen.annotation.Column;

/**
 * Interface that maps to the contract properties for "{@link Certification}".
 */
public interface Certifiable {

    // Table Columns
    @Column("INTEGER")
    String CERTIFICATION_ADMIN_CERTIFIED            = "certificationAdminCertified";
    /**
     * Declared INTEGER, so the Long timestamp accessor below is stored as an integer column.
     */
    @Column("INTEGER")
    String CERTIFICATION_LAST_UPDATED               = "certificationLastUpdated";
    @Column("TEXT")
    String CERTIFICATION_PROCESS_NAME               = "certificationProcessName";
    @Column("TEXT")
    String CERTIFICATION_PROCESS_TYPE               = "certificationProcessType";
    @Column("TEXT")
    String CERTIFICATION_REQUEST_ID                 = "certificationRequestId";
    @Column("TEXT")
    String CERTIFICATION_USER_ID                    = "certificationUserId";
    @Column("TEXT")
    String CERTIFIED_STATE                          = "certifiedState";

    String certificationUserId();

    Boolean certificationAdminCertified();

    Long certificationLastUpdated();

    String certificationProcessName();

    String certificationProcessType();

    String certificationRequestId();

    String certifiedState();

    @ExcludeFromTable
    @GsonName("certification")
    Certification certification();
}
