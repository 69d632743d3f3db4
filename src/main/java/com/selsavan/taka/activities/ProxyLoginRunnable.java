/*
 * Runs one of two static login callbacks against a stored ProxyUserLoginActivity, choosing between
 * them by the int given at construction.
 */
package com.selsavan.taka.activities;

public final class ProxyLoginRunnable implements Runnable {
  public final /* synthetic */ int action;
  public final /* synthetic */ ProxyUserLoginActivity activity;

  public /* synthetic */ ProxyLoginRunnable(ProxyUserLoginActivity proxyUserLoginActivity, int i) {
    this.action = i;
    this.activity = proxyUserLoginActivity;
  }

  @Override
  public final void run() {
    int i = this.action;
    ProxyUserLoginActivity proxyUserLoginActivity = this.activity;
    // Action 0 runs the loginWithSid callback, and any other value, not only 1, runs the
    // loginWithMaker callback.
    switch (i) {
      case 0:
        ProxyUserLoginActivity$loginWithSid$1.run$lambda$1(proxyUserLoginActivity);
        break;
      default:
        ProxyUserLoginActivity.loginWithMaker$lambda$0(proxyUserLoginActivity);
        break;
    }
  }
}
