/*
 * Describes the alert subscription table, which links a subscriber to an alert and records the
 * delivery channels: call, email, push, SMS and MMS. It extends ProviGenBaseContract and declares
 * each column with its SQL type, the content URI and typed accessors.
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
public interface AlertSubscription extends ProviGenBaseContract {

    String TABLE_NAME = "alert_subscription";

    @Column("TEXT")
    String ID = "subscriptionId";

    @Column("TEXT")
    String SUBSCRIPTION_TYPE = "subscriptionType";

    @Column("INTEGER")
    String SUBSCRIBER_ID = "subscriberId";

    @Column("INTEGER")
    String SUBSCRIBED_BY = "subscribedBy";

    @Column("INTEGER")
    String IS_SUGGESTED = "isSuggested";

    @Column("INTEGER")
    String SUBSCRIBES_CURRENT_USER = "subscribesCurrentUser";

    @Column("TEXT")
    String ALERT_ID = "alertId";

    @Column("TEXT")
    String CALL = "call";

    @Column("TEXT")
    String EMAIL = "email";

    @Column("TEXT")
    String PUSH = "push";

    @Column("TEXT")
    String SMS = "sms";

    @Column("TEXT")
    String MMS = "mms";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + AlertContentProvider.AUTHORITY + "/" + TABLE_NAME);

    /**
     * The JSON key "id" fills subscriptionId and "type" fills subscriptionType; the other
     * accessors use their own names as keys.
     */
    @GsonName("id")
    String subscriptionId();

    @GsonName("type")
    String subscriptionType();

    String subscriberId();

    String subscribedBy();

    Boolean isSuggested();

    Boolean subscribesCurrentUser();

    String alertId();

    Boolean call();

    Boolean email();

    Boolean push();

    Boolean sms();

    Boolean mms();
}
