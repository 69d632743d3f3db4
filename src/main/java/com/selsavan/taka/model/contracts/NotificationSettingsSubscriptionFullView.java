/*
 * Combines the subscription and preference accessors into one record type and gives it its own
 * content URI under the same provider authority.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.NotificationSettingsContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

@Record
public interface NotificationSettingsSubscriptionFullView extends NotificationSettingsSubscription, NotificationSettingsPreference {
    Uri CONTENT_URI = Uri.parse("content://" + NotificationSettingsContentProvider.AUTHORITY
            + "/NotificationSettingsSubscriptionFullView");
}
