/*
 * Shares cards, pages and data apps with users and groups over the injected sharing API, and
 * removes a card share from a user. Each public share helper fixes a content type string and calls
 * share(). share() builds the request on a background task, gathers non-empty recipient ids, and
 * enqueues a Retrofit call whose callback reports to the optional listener. Content of type
 * "dataapp" is sent as data-app ids to its own endpoint; every other type is sent as a resource
 * reference.
 */
package com.selsavan.taka.services;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selsavan.taka.model.networkrequest.ShareRequest;
import com.selsavan.taka.model.networkrequest.ShareRequestRef;
import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.RetrofitError;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public final class ShareService extends BaseService {

  /**
   * Set by ShareService_MembersInjector. It must be injected before share or unShare runs, since
   * both call it without a null check.
   */
  @Inject Api.Share mSharingApi;

  /**
   * Result callback for share calls. fail receives a RetrofitError for a non-2xx HTTP response,
   * and null when no recipients remain or the call fails in transport.
   */
  public interface ShareActionListener {
    void success();

    void fail(@Nullable RetrofitError error);
  }

  public ShareService() {
  }

  /**
   * The int argument is not stored or read, so this constructor does the same as the no-argument
   * one.
   */
  public ShareService(int i) {
  }

  public final void shareCardToUsers(
      final String cardId,
      final String[] users,
      final String message,
      final boolean sendEmail,
      final ShareActionListener listener) {
    share(cardId, "badge", users, null, message, sendEmail, listener);
  }

  public final void shareCardToUsersAndGroups(
      final String cardId,
      final String[] users,
      final String[] groups,
      final String message,
      final boolean sendEmail,
      final ShareActionListener listener) {
    share(cardId, "badge", users, groups, message, sendEmail, listener);
  }

  public final void sharePageToUsersAndGroups(
      final String pageId,
      final String[] users,
      final String[] groups,
      final String message,
      final boolean sendEmail,
      final ShareActionListener listener) {
    share(pageId, "page", users, groups, message, sendEmail, listener);
  }

  public final void shareDataApp(
      final String id,
      final String[] users,
      final String[] groups,
      final String message,
      final boolean sendEmail,
      final ShareActionListener listener) {
    share(id, "dataapp", users, groups, message, sendEmail, listener);
  }

  /**
   * Wraps the single group id in a one-element array. A null or empty groupId is later dropped by
   * addMembers, leaving no recipients, and the listener gets fail(null).
   */
  public final void shareCardToGroup(
      final String cardId,
      final String groupId,
      final String message,
      final boolean sendEmail,
      final ShareActionListener listener) {
    share(
        cardId,
        "badge",
        null,
        new String[]{groupId},
        message,
        sendEmail,
        listener);
  }

  /**
   * Returns as soon as the work is handed to executeInBackground. Recipients are collected users
   * first, then groups. For example, users {"a", ""} and groups {"g"} give [a/user, g/group], a
   * size of 2.
   */
  public final void share(
      final String contentId,
      final String type,
      final String[] users,
      final String[] groups,
      final String message,
      final boolean sendEmail,
      final ShareActionListener listener) {
    executeInBackground(
        new Runnable() {
          @Override
          public void run() {
            final ShareRequest request = new ShareRequest();
            if (TextUtils.equals(type, "dataapp")) {
              request.setDataAppIds(new String[]{contentId});
            } else {
              request.setResources(new ShareRequestRef[]{new ShareRequestRef(contentId, type)});
            }
            final List<ShareRequestRef> recipients = new ArrayList<>();
            addMembers(users, "user", recipients);
            addMembers(groups, "group", recipients);
            final int size = recipients.size();
            if (size == 0) {
              // Nothing to share when no recipients are provided. The listener is told on the
              // main thread, as the network callbacks tell it.
              if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.fail(null));
              }
              return;
            }
            // Only reached with at least one recipient, so the array passed is already the exact
            // size and toArray fills it in place.
            request.setRecipients(recipients.toArray(new ShareRequestRef[size]));
            request.setMessage(message);

            final Callback<ResponseBody> callback = new Callback<ResponseBody>() {
              @Override
              public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful covers HTTP 2xx. Any other status is wrapped with its code and
                // error body and handed to the listener.
                if (response.isSuccessful()) {
                  Timber
                      .d(new StringBuilder("Shared ").append(type)
                          .append(" with ").append(size).append(" recipients").toString());
                  if (listener != null) {
                    listener.success();
                  }
                } else {
                  final RetrofitError error =
                      new RetrofitError(response.code(), response.errorBody());
                  Timber.e(error, "Error sharing");
                  if (listener != null) {
                    listener.fail(error);
                  }
                }
              }

              @Override
              public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport or conversion failures give the listener null, because there is no
                // HTTP response to wrap.
                Timber.e(t, "Error sharing");
                if (listener != null) {
                  listener.fail(null);
                }
              }
            };
            // The same type check as in the request setup picks the endpoint, so data-app ids and
            // resource references each reach the matching call. sendEmail is passed through to
            // both calls unchanged.
            if (TextUtils.equals(type, "dataapp")) {
              mSharingApi.shareDataApps(sendEmail, request).enqueue(callback);
            } else {
              mSharingApi.share(sendEmail, request).enqueue(callback);
            }
          }
        }, null);
  }

  public final void unshareCardToUser(
      final String cardId,
      final String userId,
      final ShareActionListener listener) {
    unShare(cardId, "badge", userId, "user", listener);
  }

  /**
   * Unlike share(), this enqueues straight from the caller's thread. The API takes the resource
   * type and id before the member type and id.
   */
  public final void unShare(
      final String resourceId,
      final String resourceType,
      final String memberId,
      final String memberType,
      final ShareActionListener listener) {
    mSharingApi.unShare(resourceType, resourceId, memberType, memberId).enqueue(
        new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            // We failed to unshare remotely.
            Timber.wtf(t, "Failed to unshare!");
            if (listener != null) {
              listener.fail(null);
            }
          }
        });
  }

  /**
   * Appends to groupList in array order, tagging each id with the given member type. A null array
   * adds nothing, and null or empty ids are skipped.
   */
  private void addMembers(
      final String[] ids, final String type, final List<ShareRequestRef> groupList) {
    int size = ids != null ? ids.length : 0;
    for (int i = 0; i < size; i++) {
      if (!TextUtils.isEmpty(ids[i])) {
        groupList.add(new ShareRequestRef(ids[i], type));
      }
    }
  }
}
