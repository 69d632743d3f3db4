/*
 * Wraps the notifications tab layout: a main text and a mention count text inside a RelativeLayout
 * root, which is also exposed as threadNotificationCounterView. inflate creates the view and
 * optionally adds it to a parent. bind then checks the two required children and throws with the
 * first missing id's resource name.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class NotificationsTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView mentionCount;

  @NonNull
  public final RelativeLayout threadNotificationCounterView;

  private NotificationsTabBinding(@NonNull RelativeLayout rootView, @NonNull TextView mainText,
      @NonNull TextView mentionCount,
      @NonNull RelativeLayout threadNotificationCounterView) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.mentionCount = mentionCount;
    this.threadNotificationCounterView = threadNotificationCounterView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notifications_tab, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsTabBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups: if mainText is found but mentionCount is not, id equals R.id.mentionCount
    // at the break, and that name is reported.
    missingId: {
      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.mentionCount;
      TextView mentionCount = ViewBindings.findChildViewById(rootView, id);
      if (mentionCount == null) {
        break missingId;
      }

      // This is not a lookup. The counter view is the root itself, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout threadNotificationCounterView = (RelativeLayout) rootView;

      return new NotificationsTabBinding((RelativeLayout) rootView, mainText, mentionCount,
          threadNotificationCounterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
