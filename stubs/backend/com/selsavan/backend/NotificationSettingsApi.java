/*
 * Stand-in backend (see Backend): the user's notification schedules, as the app's
 * Api.NotificationSettings reads them. Each user has a primary schedule per frequency (IMMEDIATE,
 * DAILY, WEEKLY: whether it is on, the hour of day and the days it runs) with a preference per event
 * type (which channels it is sent by: email, push, SMS, Slack), kept in the seed's
 * "notificationSchedules". A changed schedule (hour, days) or preference (its channels) is kept for
 * that user and frequency; an unknown frequency or event type is a 404.
 */
package com.selsavan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NotificationSettingsApi {
    private static final String[] CHANNELS = {"enabled", "sendEmail", "sendMobile", "sendSms", "sendSlack"};

    private NotificationSettingsApi() {
    }

    static void register() {
        Backend.route("GET", "/api/messaging/v3/subscriptions/schedule/primary/{frequency}", c -> schedule(c));
        Backend.route("PUT", "/api/messaging/v3/subscriptions/schedule/primary/{frequency}", NotificationSettingsApi::changeSchedule);
        Backend.route("PUT", "/api/messaging/v3/subscriptions/schedule/primary/{frequency}/preferences/{eventType}",
                NotificationSettingsApi::changePreference);
    }

    /** The caller's schedule of the path's frequency, or a 404. */
    private static JsonObject schedule(Backend.Call c) {
        String userId = c.userId();
        for (JsonElement element : c.store.list("notificationSchedules")) {
            JsonObject schedule = element.getAsJsonObject();
            if (userId.equals(Store.string(schedule, "userId")) && c.param("frequency").equals(Store.string(schedule, "frequency"))) {
                return schedule;
            }
        }
        throw new Backend.Failure(404, "No " + c.param("frequency") + " schedule for user " + userId);
    }

    /** PUT .../{frequency} {hourOfDay, daysToRun}: the schedule runs at that hour on those days. */
    private static Object changeSchedule(Backend.Call c) {
        JsonObject schedule = schedule(c);
        JsonObject change = c.json().getAsJsonObject();
        int hour = change.get("hourOfDay").getAsInt();
        if (hour < 0 || hour > 23) {
            throw new Backend.Failure(400, "hourOfDay must be 0 to 23");
        }
        schedule.addProperty("hourOfDay", hour);
        schedule.add("daysToRun", change.get("daysToRun"));
        return null;
    }

    /** PUT .../{frequency}/preferences/{eventType} {enabled, sendEmail, sendMobile, sendSms, sendSlack}: kept, and answered. */
    private static Object changePreference(Backend.Call c) {
        JsonObject schedule = schedule(c);
        JsonObject change = c.json().getAsJsonObject();
        for (JsonElement element : schedule.getAsJsonArray("preferences")) {
            JsonObject preference = element.getAsJsonObject();
            if (c.param("eventType").equals(Store.string(preference, "eventType"))) {
                for (String channel : CHANNELS) {
                    if (change.has(channel)) {
                        preference.addProperty(channel, change.get(channel).getAsBoolean());
                    }
                }
                return preference;
            }
        }
        throw new Backend.Failure(404, "No " + c.param("eventType") + " preference in the " + c.param("frequency") + " schedule");
    }
}
