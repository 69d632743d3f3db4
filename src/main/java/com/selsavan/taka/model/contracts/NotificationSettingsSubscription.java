/*
 * Declares the table contract for notification subscription rows: the table name, its content URI
 * under the provider's authority, and five column names with their SQLite types, plus accessors
 * for the same values.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.NotificationSettingsContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface NotificationSettingsSubscription extends ProviGenBaseContract {
    String TABLE_NAME = "notification_settings_subscription";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + NotificationSettingsContentProvider.AUTHORITY
            + "/notification_settings_subscription");

    @Column("INTEGER")
    String ENABLED = "enabled";

    @Column("TEXT")
    String DAYS_TO_RUN = "daysToRun";

    @Column("TEXT")
    String HOUR_OF_DAY = "hourOfDay";

    @Column("TEXT")
    String FREQUENCY = "frequency";

    @Column("INTEGER")
    String PRIMARY_FLAG = "primaryFlag";

    Boolean enabled();

    String daysToRun();

    String hourOfDay();

    String frequency();

    /**
     * JSON uses "primary" for this value, which is stored in the primaryFlag column.
     */
    @GsonName("primary")
    Boolean primaryFlag();

    /**
     * Nested preferences travel with the record but get no column in this table.
     */
    @ExcludeFromTable
    NotificationSettingsPreferenceRecord.Adapter[] preferences();
}
