/*
 * Declares the notification settings table for ProviGen: its name, a content URI under the
 * provider's authority, and each column name with its SQL type. The accessors pair with those
 * columns, and the Boolean values sit in INTEGER columns.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.NotificationSettingsContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface NotificationSettingsPreference extends ProviGenBaseContract {
    String TABLE_NAME = "notification_settings_preference";

    /**
     * The path segment repeats TABLE_NAME, so the two must change together.
     */
    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + NotificationSettingsContentProvider.AUTHORITY
            + "/notification_settings_preference");

    @Column(Column.Type.TEXT)
    String EVENT_TYPE = "eventType";

    @Column(Column.Type.TEXT)
    String RESOURCE_TYPE = "resourceType";

    /**
     * INTEGER column that backs the Boolean preferenceEnabled accessor below.
     */
    @Column(Column.Type.INTEGER)
    String PREFERENCE_ENABLED = "preferenceEnabled";

    @Column(Column.Type.TEXT)
    String PREFERENCE_FREQUENCY = "preferenceFrequency";

    @Column(Column.Type.INTEGER)
    String SEND_EMAIL = "sendEmail";

    @Column(Column.Type.INTEGER)
    String SEND_MOBILE = "sendMobile";

    @Column(Column.Type.INTEGER)
    String SEND_SLACK = "sendSlack";

    @Column(Column.Type.INTEGER)
    String SEND_SMS = "sendSms";

    String eventType();

    String resourceType();

    /**
     * The JSON key enabled maps to the value held in the preferenceEnabled column.
     */
    @GsonName("enabled")
    Boolean preferenceEnabled();

    /**
     * The JSON key frequency maps to the value held in the preferenceFrequency column.
     */
    @GsonName("frequency")
    String preferenceFrequency();

    Boolean sendEmail();

    Boolean sendMobile();

    Boolean sendSlack();

    Boolean sendSms();
}
