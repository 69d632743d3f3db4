/*
 * Runnable that carries three objects and a flag, dispatching by kind either to a
 * subscription-notification success handler or to a groups-loaded handler. The fields are cast
 * back in run(), so their types must match the chosen branch.
 */
package com.selsavan.taka.services;

import android.app.Activity;

import com.selsavan.domoutils.Action1;

import java.util.List;

public final class ServiceCallTask implements Runnable {

  public final int kind;

  public final Object first;

  public final Object second;

  public final boolean flag;

  public final Object third;

  public ServiceCallTask(
      Object first,
      Object second,
      boolean flag,
      Object third,
      int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.flag = flag;
    this.third = third;
  }


  @Override
  public void run() {
    // Kind 0 expects an Activity, a String and an AlertService. Every other value takes the
    // UserService branch, which expects a UserService, a List and an Action1.
    switch (kind) {
      case 0:
        AlertService$updateSubscriptionNotifications$1$callback$1.handleSuccess(
            (Activity) first, (String) second, flag, (AlertService) third);
        break;
      default:
        UserService$loadGroups$2.onGroupsLoaded(
            (UserService) first, (List) second, flag, (Action1) third);
    }
  }
}
