/*
 * Binds a Buzz2PreferenceGroup to its views. The radio group is stored on the target, and each of
 * three container views forwards its clicks to the matching all, mention or none handler.
 */
package com.selsavan.taka.views;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class Buzz2PreferenceGroup_ViewBinding implements Unbinder {
  public Buzz2PreferenceGroup_ViewBinding(final Buzz2PreferenceGroup target, View source) {
    target.mGroup = Utils.castView(Utils.findRequiredView(source, R.id.notification_group, "field 'mGroup'"), R.id.notification_group, "field 'mGroup'", RadioGroup.class);
    // DebouncingOnClickListener drops further clicks until the main thread runs the reset it posts
    // after a click, so a quick double tap reaches onAllClicked once.
    Utils.findRequiredView(source, R.id.notify_all_container, "method 'onAllClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAllClicked();
      }
    });
    Utils.findRequiredView(source, R.id.notify_mention_container, "method 'onMentionClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMentionClicked();
      }
    });
    Utils.findRequiredView(source, R.id.notify_none_container, "method 'onNoneClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNoneClicked();
      }
    });
  }

  // Bindings are not cleared.
  @Override
  public void unbind() {
  }
}
