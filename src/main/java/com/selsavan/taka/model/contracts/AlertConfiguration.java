/*
 * Describes the alert configuration table, where each row pairs a configuration name and value
 * with the id of the alert it belongs to. It declares the column names, the content URI and the
 * accessors that record types implement.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AlertContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface AlertConfiguration {

    String TABLE_NAME = "alert_configuration";

    @Column("TEXT")
    String NAME = "configName";

    @Column("TEXT")
    String VALUE = "configValue";

    @Column("TEXT")
    String ALERT_ID = "alertId";

    String OBSERVE = "OBSERVE";
    String OPERATION = "OPERATION";


    /**
     * The URI joins the provider authority and TABLE_NAME, so renaming the table also changes the
     * URI that queries and inserts use.
     */
    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + AlertContentProvider.AUTHORITY + "/" + TABLE_NAME);

    @GsonName("name")
    String configName();

    @GsonName("value")
    String configValue();

    String alertId();
}
