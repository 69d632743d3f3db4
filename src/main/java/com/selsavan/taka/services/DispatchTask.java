/*
 * Lets one Runnable class run any of six static handlers later: two BaseService bulk saves, a
 * card-render handler, a project list update and two PusherViewModel retry handlers. It packs up
 * to six untyped arguments and an int kind. The constructors only store their arguments, and run()
 * casts the fields back according to kind. A task must therefore be built with exactly the types
 * its kind's branch expects, or those casts throw ClassCastException when the task runs.
 */
package com.selsavan.taka.services;

import android.content.ContentResolver;
import android.net.Uri;

import com.selsavan.taka.model.contracts.CardRecord;
import com.selsavan.taka.model.contracts.ProjectListRecord;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.selsavan.taka.util.SafeTimerTask;
import com.selsavan.taka.viewmodels.PusherViewModel;
import com.selsavan.taka.viewmodels.PusherViewModel$getConnectionListener$1$onError$1$1;
import com.selsavan.taka.viewmodels.PusherViewModel$subscribeToChannelEvents$2$1$onAuthenticationFailure$1;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DispatchTask implements Runnable {

  public final int kind;

  public final Object target;

  public final Object key;

  public final Object extra;

  public final Object payload;

  public final Object data;

  public final Object options;

  /**
   * Used for kinds 0 and 1, the array and list saves. The Uri is stored in payload and the String
   * in data, crossing the parameter names, because run() reads (Uri) payload and (String) data for
   * those kinds. Matching the names instead would break both casts.
   */
  public DispatchTask(BaseService target, String key, Object extra, Uri data,
      String payload, BaseService.AlterContentValuesBeforeUpdate options, int kind) {
    this.kind = kind;
    this.target = target;
    this.key = key;
    this.extra = extra;
    this.payload = data;
    this.data = payload;
    this.options = options;
  }

  /**
   * Used for kind 4 and the default branch, the PusherViewModel retry handlers. The
   * SafeTimerTask-typed argument lands in data, which those branches cast to their own handler
   * types.
   */
  public DispatchTask(PusherViewModel target, SafeTimerTask data, String key, Runnable extra,
      Runnable payload, String[] options, int kind) {
    this.kind = kind;
    this.target = target;
    this.data = data;
    this.key = key;
    this.extra = extra;
    this.payload = payload;
    this.options = options;
  }

  /**
   * Generic form used for kinds 2 and 3. Payload is typed Cloneable because both Retrofit's Call,
   * read by kind 2, and ArrayList, read by kind 3, implement it.
   */
  public DispatchTask(Object target, Object key, Object data, Object extra, Cloneable payload, Object options, int kind) {
    this.kind = kind;
    this.target = target;
    this.key = key;
    this.data = data;
    this.extra = extra;
    this.payload = payload;
    this.options = options;
  }

  @Override
  public void run() {
    // Any kind outside 0 to 4 takes the default branch, so an unexpected code runs the
    // authentication-failure retry handler.
    switch (kind) {
      case 0:
        BaseService.saveUpdateArrayInBackgroundTask(
            (BaseService) target,
            (String) key,
            (ResponseAdapter[]) extra,
            (Uri) payload, (String) data,
            (BaseService.AlterContentValuesBeforeUpdate) options);
        break;
      case 1:
        BaseService.saveUpdateListInBackgroundTask(
            (BaseService) target,
            (String) key,
            (List) extra,
            (Uri) payload,
            (String) data,
            (BaseService.AlterContentValuesBeforeUpdate) options);
        break;
      case 2:
        // The card-render handler takes its arguments in its own order, so data, which holds the
        // CardService, is passed third and not in field order.
        CardService$getCardRenderCallback$1.handleCardRender(
            (CardRecord.Adapter) target, (String) key, (CardService) data,
            (Callback) extra, (Call) payload,
            (Response) options);
        break;
      case 3:
        // Kind 3 reads a ContentResolver from key and a boolean[] from options, so the generic
        // constructor must be given those types in those slots.
        ProjectService.runUpdateListInBackground(
            (ProjectService) target, (ContentResolver) key, (ProjectListRecord.Adapter) data,
            (ArrayList) extra, (ArrayList) payload,
            (boolean[]) options);
        break;
      case 4:
        PusherViewModel$getConnectionListener$1$onError$1$1.handleRetryRequest(
            (PusherViewModel) target,
            (PusherViewModel$getConnectionListener$1$onError$1$1) data,
            (String) key,
            (Runnable) extra,
            (Runnable) payload,
            (String[]) options);
        break;
      default:
        PusherViewModel$subscribeToChannelEvents$2$1$onAuthenticationFailure$1.handleRetry(
            (PusherViewModel) target,
            (PusherViewModel$subscribeToChannelEvents$2$1$onAuthenticationFailure$1) data,
            (String) key,
            (Runnable) extra,
            (Runnable) payload,
            (String[]) options);
    }
  }
}
