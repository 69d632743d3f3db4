/*
 * Posts a change notification for a NotificationSettingsService as a Runnable, after either a
 * subscription-schedule load or a preference update, depending on kind.
 */
package com.selsavan.taka.services;

public final class NotificationSettingsRunnable implements Runnable {
    public final NotificationSettingsService service;
    public final int kind;

  public NotificationSettingsRunnable(NotificationSettingsService notificationSettingsService,
      int kind) {
        this.kind = kind;
        this.service = notificationSettingsService;
    }

  @Override
  public final void run() {
    int kind = this.kind;
    NotificationSettingsService notificationSettingsService = this.service;
    // Kind 0 is the subscription-load path, and every other value is treated as a preference
    // update.
    switch (kind) {
      case 0:
        NotificationSettingsService$loadSubscriptionSchedulesByFrequency$1
            .notifyChangeAfterSubscriptionLoad(notificationSettingsService);
        return;
      default:
        NotificationSettingsService$updatePreference$1
            .notifyChangeAfterPreferenceUpdate(notificationSettingsService);
        return;
    }
  }
}
