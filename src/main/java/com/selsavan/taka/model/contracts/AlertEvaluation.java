/*
 * Describes the alert evaluation table: one row per evaluation of an alert, with its outcome,
 * counts, duration and trigger text. It extends ProviGenBaseContract and declares each column with
 * its SQL type, the content URI and typed accessors. Gson names map the JSON keys "id",
 * "triggered" and "successful" onto their accessors.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AlertContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface AlertEvaluation extends ProviGenBaseContract {

    String TABLE_NAME = "alert_evaluation";

    @Column("TEXT")
    String EVALUATION_ID = "evaluationId";

    /**
     * The evaluation time is kept twice, as text here and as an INTEGER timestamp in the next
     * column; a sort or range query on time needs the integer column.
     */
    @Column("TEXT")
    String EVALUATED_AT = "evaluatedAt";

    @Column("INTEGER")
    String EVALUATED_AT_TS = "evaluatedAtTimestamp";

    @Column("TEXT")
    String ALERT_ID = "alertId";


    /**
     * The Boolean accessors for this flag and the other flags below are backed by INTEGER columns.
     */
    @Column("INTEGER")
    String TRIGGERED = "isTriggered";

    @Column("INTEGER")
    String SUCCESSFUL = "isSuccessful";

    @Column("INTEGER")
    String CONFIG_VERSION = "configVersion";

    @Column("INTEGER")
    String DATA_RECORD_COUNT = "dataRecordCount";

    @Column("INTEGER")
    String DATA_RECORD_TRIGGER_COUNT = "dataRecordTriggerCount";

    @Column("INTEGER")
    String UNTRIGGERED_PLACEHOLDER_COUNT = "untriggeredPlaceholderCount";

    @Column("INTEGER")
    String DURATION = "duration";

    @Column("TEXT")
    String TRIGGER_TEXT = "triggerText";

    @Column("INTEGER")
    String CURRENTLY_TRIGGERED = "isCurrentlyTriggered";

    @Column("INTEGER")
    String UNTRIGGERED_PLACEHOLDER = "isUntriggeredPlaceholder";

    @Column("TEXT")
    String ALERT_CREATED_DATE = "alertCreatedDate";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + AlertContentProvider.AUTHORITY + "/" + TABLE_NAME);

    @GsonName("id")
    String evaluationId();

    String evaluatedAt();

    Long evaluatedAtTimestamp();

    String alertId();

    @GsonName("triggered")
    Boolean isTriggered();

    @GsonName("successful")
    Boolean isSuccessful();

    Long configVersion();

    Long dataRecordCount();

    Long dataRecordTriggerCount();

    /**
     * This count is read as Integer, while the other counts and the duration are read as Long.
     */
    Integer untriggeredPlaceholderCount();

    Long duration();

    String triggerText();

    Boolean isCurrentlyTriggered();

    Boolean isUntriggeredPlaceholder();

    String alertCreatedDate();

}
