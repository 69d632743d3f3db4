/*
 * Packages a Retrofit callback with its Call and Response so that the onResponse delivery can be
 * handed to anything that runs a Runnable.
 */
package com.selsavan.taka.services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallbackResponseRunnable implements Runnable {
    public final Callback callback;
    public final Call call;
    public final Response response;
    public final int kind;

  public CallbackResponseRunnable(Callback callback, Call call, Response response, int kind) {
    this.kind = kind;
    this.callback = callback;
    this.call = call;
    this.response = response;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Response response = this.response;
    Call call = this.call;
    Callback callback = this.callback;
    // All three branches pass the same call and response to onResponse, so kind only picks which
    // of the identical branches runs.
    switch (kind) {
      case 0:
        callback.onResponse(call, response);
        return;
      case 1:
        callback.onResponse(call, response);
        return;
      default:
        callback.onResponse(call, response);
        return;
    }
  }
}
