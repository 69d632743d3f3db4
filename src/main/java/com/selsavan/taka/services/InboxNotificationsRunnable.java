/*
 * Runs one inbox-state step on an InboxService from a Runnable. Kind selects among five static
 * helpers of the notification-loading code.
 */
package com.selsavan.taka.services;

public final class InboxNotificationsRunnable implements Runnable {
    public final InboxService service;
    public final int kind;

    public InboxNotificationsRunnable(InboxService inboxService, int kind) {
        this.kind = kind;
        this.service = inboxService;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        InboxService service = this.service;
        // Kinds 0 to 3 map to publish, refresh, reset and update. Any other value, negatives
        // included, falls to finishInboxLoad, so kind 5 behaves the same as kind 4.
        switch (kind) {
            case 0:
                InboxService$loadNotifications$1.publishInboxState(service);
                return;
            case 1:
                InboxService$loadNotifications$1.refreshInboxState(service);
                return;
            case 2:
                InboxService$loadNotifications$1.resetInboxState(service);
                return;
            case 3:
                InboxService$loadNotifications$1.updateInboxState(service);
                return;
            default:
                InboxService$loadNotifications$1.finishInboxLoad(service);
                return;
        }
    }
}
