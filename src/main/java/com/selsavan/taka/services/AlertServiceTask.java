/*
 * Defers one of six alert-service notifications so it can run later as a Runnable. An int code
 * fixed at construction picks the notification, and each branch passes the stored service and
 * listener unchanged to a static helper.
 */
package com.selsavan.taka.services;

public final class AlertServiceTask implements Runnable {

  public final int operation;

  public final AlertService service;

  public final AlertService.AlertsActionListener listener;

  public AlertServiceTask(
      int operation,
      AlertService service,
      AlertService.AlertsActionListener listener) {
    this.operation = operation;
    this.service = service;
    this.listener = listener;
  }

  @Override
  public void run() {
    // Codes 0 to 4 each pick their own helper. Any other value, negatives included, falls to the
    // subscriptions-saved notification in the default branch.
    switch (operation) {
      case 0:
        AlertService.notifyAlertsSaved(this.service, this.listener);
        break;
      case 1:
        AlertService$loadAlert$1.notifyListener(this.service, this.listener);
        break;
      case 2:
        AlertService$loadAllAlerts$1.notifyListener(this.service, this.listener);
        break;
      case 3:
        AlertService$loadEvaluations$1.notifyListener(this.service, this.listener);
        break;
      case 4:
        AlertService$loadSuggestedAlerts$1.notifyListener(this.service, this.listener);
        break;
      default:
        AlertService$saveSubscriptions$1$2.notifySubscriptionsSaved(this.service, this.listener);
    }
  }
}
