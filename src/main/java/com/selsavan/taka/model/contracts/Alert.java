/*
 * Defines the alert table as a ProviGen contract: string constants annotated with @Column name its
 * TEXT and INTEGER columns. The accessors read those columns, plus two nested arrays that come
 * only from JSON. CONTENT_URI joins the provider's authority with the table path, so queries
 * against that URI reach this table.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AlertContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@com.madebyatomicrobot.vinyl.annotations.Record
public interface Alert extends ProviGenBaseContract {

    public static final String TABLE_NAME = "alert";
    @ContentUri
    public static final Uri CONTENT_URI =
            Uri.parse("content://" + AlertContentProvider.AUTHORITY + "/alert");

    public static final String TYPE_DATASET = "DATASET";
    public static final String TYPE_CARD = "CARD";

    @Column(Column.Type.TEXT)
    String ID = "id";
    @Column(Column.Type.TEXT)
    String NAME = "name";
    @Column(Column.Type.TEXT)
    String OWNER = "owner";
    @Column(Column.Type.TEXT)
    String TYPE = "type";
    @Column(Column.Type.TEXT)
    String RESOURCE_NAME = "resourceName";
    @Column(Column.Type.TEXT)
    String RESOURCE_TYPE = "resourceType";
    @Column(Column.Type.TEXT)
    String RESOUCE_PROVIDER = "resourceProvider";
    @Column(Column.Type.TEXT)
    String RESOURCE_ID = "resourceId";
    @Column(Column.Type.TEXT)
    String TRIGGER_DESCRIPTION = "triggerDescription";
    @Column(Column.Type.TEXT)
    String TRIGGERED_FREQUENCY = "triggerFrequency";
    @Column(Column.Type.TEXT)
    String LAST_TRIGGERED_AT = "lastTriggeredAt";
    @Column(Column.Type.TEXT)
    String CREATED_AT = "createdAt";
    @Column(Column.Type.INTEGER)
    String TRIGGERED = "triggered";
    /**
     * Each column string matches its accessor's name rather than the constant's name; for example,
     * SORT_ORDER holds "sort" to match sort(), and FILTER_JSON holds "filtersJson" for
     * filtersJson().
     */
    @Column(Column.Type.INTEGER)
    String SORT_ORDER = "sort";
    @Column(Column.Type.INTEGER)
    String ENABLED = "enabled";
    @Column(Column.Type.INTEGER)
    String SUGGESTED = "suggested";
    @Column(Column.Type.INTEGER)
    String OBSERVED = "observed";
    @Column(Column.Type.INTEGER)
    String CURRENT_USER_SUBSCRIBED = "currentUserSubscribed";
    @Column(Column.Type.TEXT)
    String ERROR_MESSAGE = "errorMessage";
    String ERROR = "error";
    @Column(Column.Type.TEXT)
    String FILTER_JSON = "filtersJson";
    @Column(Column.Type.TEXT)
    String RULE = "rule";
    String FILTERS = "filters";
    String MESSAGE = "message";

    String id();
    String name();
    String owner();
    String type();
    String resourceName();
    String resourceType();
    String resourceProvider();
    String resourceId();
    String triggerDescription();
    String triggerFrequency();
    String lastTriggeredAt();
    String createdAt();
    /**
     * Boolean accessors read INTEGER columns, and the boxed types let a missing value come back as
     * null.
     */
    Boolean triggered();
    Integer sort();
    Boolean enabled();
    Boolean suggested();
    Boolean observed();
    Boolean currentUserSubscribed();
    String errorMessage();
    String filtersJson();
    String rule();

    /**
     * Kept out of the table and read under the JSON key "configurations"; subscriptions below is
     * handled the same way.
     */
    @ExcludeFromTable
    @GsonName("configurations")
    AlertConfigurationRecord.Adapter[] configurations();

    @ExcludeFromTable
    @GsonName("subscriptions")
    AlertSubscriptionRecord.Adapter[] subscriptions();

}
