/*
 * Runs one of nine static actions chosen by the selector passed at construction, so one Runnable
 * class can carry several different no-argument callbacks.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.fragments.DataFlowDetailsFragment;
import com.selsavan.taka.fragments.NewAppCardFragment;
import com.selsavan.taka.managers.UpgradeManager;
import com.selsavan.taka.services.PageService;
import com.selsavan.taka.services.PageService$loadSingleVariableChartState$1;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.newrelic.agent.android.instrumentation.InstrumentationDelegate;

public final class StaticDispatchRunnable implements Runnable {
  public final /* synthetic */ int selector;

  public /* synthetic */ StaticDispatchRunnable(int i) {
    this.selector = i;
  }

  @Override
  public final void run() {
    // Selectors 0 to 3 only read a static Companion field and call nothing. Reading that field
    // initializes the owning class if that has not already happened.
    switch (this.selector) {
      case 0:
        ProjectEditActivity.Companion companion = ProjectEditActivity.Companion;
        break;
      case 1:
        DataFlowDetailsFragment.Companion companion2 = DataFlowDetailsFragment.Companion;
        break;
      case 2:
        DataFlowDetailsFragment.Companion companion3 = DataFlowDetailsFragment.Companion;
        break;
      case 3:
        NewAppCardFragment.Companion companion4 = NewAppCardFragment.Companion;
        break;
      // Selectors 4 to 6 call static methods of this app's managers and services. None of them
      // takes an argument, so any state they need must already be static.
      case 4:
        UpgradeManager.resetUpgradeWarning();
        break;
      case 5:
        PageService.runLoadDepartments();
        break;
      case 6:
        PageService$loadSingleVariableChartState$1.run$lambda$0();
        break;
      // Selector 7 and every value outside 0 to 7, negative ones included, call static methods of
      // library classes.
      case 7:
        AlarmManagerSchedulerBroadcastReceiver.a();
        break;
      default:
        InstrumentationDelegate.a();
        break;
    }
  }
}
