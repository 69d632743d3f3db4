/*
 * Binds a summary layout into thirteen public fields. Its ConstraintLayout root holds an icon, a
 * title, a submitter and a total, plus two item rows with main and sub text. It also has an items
 * label, a more-items line, a justification label and text, and a LinearLayout list. Either
 * inflate method inflates the layout detached and then calls bind. bind resolves each view by id
 * in a fixed order and throws a NullPointerException naming the first one not found. The binding
 * holds no state beyond these references.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class CoupaSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView item1Subtext;

  @NonNull
  public final TextView item1Text;

  @NonNull
  public final TextView item2Subtext;

  @NonNull
  public final TextView item2Text;

  @NonNull
  public final TextView itemsLabel;

  @NonNull
  public final TextView justificationLabel;

  @NonNull
  public final TextView justificationText;

  @NonNull
  public final TextView moreItemText;

  @NonNull
  public final TextView submitter;

  /**
   * The only container among the bound views. bind checks only that it exists, so any children it
   * holds are not bound here and must be reached through it.
   */
  @NonNull
  public final LinearLayout summaryList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  private CoupaSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView item1Subtext, @NonNull TextView item1Text, @NonNull TextView item2Subtext,
      @NonNull TextView item2Text, @NonNull TextView itemsLabel,
      @NonNull TextView justificationLabel, @NonNull TextView justificationText,
      @NonNull TextView moreItemText, @NonNull TextView submitter,
      @NonNull LinearLayout summaryList, @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.icon = icon;
    this.item1Subtext = item1Subtext;
    this.item1Text = item1Text;
    this.item2Subtext = item2Subtext;
    this.item2Text = item2Text;
    this.itemsLabel = itemsLabel;
    this.justificationLabel = justificationLabel;
    this.justificationText = justificationText;
    this.moreItemText = moreItemText;
    this.submitter = submitter;
    this.summaryList = summaryList;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupaSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the root, so its XML layout
    // attributes are not applied until a container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupaSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. attachToParent true adds the root afterwards and requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.coupa_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupaSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null result breaks out of this block with id left on the failing view. The thirteen
    // lookups run in the order below, so with icon present and item1Subtext absent the error names
    // item1Subtext, even if later views are also missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item1Subtext;
      TextView item1Subtext = ViewBindings.findChildViewById(rootView, id);
      if (item1Subtext == null) {
        break missingId;
      }

      id = R.id.item1Text;
      TextView item1Text = ViewBindings.findChildViewById(rootView, id);
      if (item1Text == null) {
        break missingId;
      }

      id = R.id.item2Subtext;
      TextView item2Subtext = ViewBindings.findChildViewById(rootView, id);
      if (item2Subtext == null) {
        break missingId;
      }

      id = R.id.item2Text;
      TextView item2Text = ViewBindings.findChildViewById(rootView, id);
      if (item2Text == null) {
        break missingId;
      }

      id = R.id.itemsLabel;
      TextView itemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemsLabel == null) {
        break missingId;
      }

      id = R.id.justificationLabel;
      TextView justificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (justificationLabel == null) {
        break missingId;
      }

      id = R.id.justificationText;
      TextView justificationText = ViewBindings.findChildViewById(rootView, id);
      if (justificationText == null) {
        break missingId;
      }

      id = R.id.moreItemText;
      TextView moreItemText = ViewBindings.findChildViewById(rootView, id);
      if (moreItemText == null) {
        break missingId;
      }

      id = R.id.submitter;
      TextView submitter = ViewBindings.findChildViewById(rootView, id);
      if (submitter == null) {
        break missingId;
      }

      id = R.id.summaryList;
      LinearLayout summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The constructor takes the root plus the thirteen views in field order. The cast to
      // ConstraintLayout comes last and throws ClassCastException for any other root type.
      return new CoupaSummaryBinding((ConstraintLayout) rootView, icon, item1Subtext, item1Text,
          item2Subtext, item2Text, itemsLabel, justificationLabel, justificationText, moreItemText,
          submitter, summaryList, title, total);
    }
    // For example, if only the final lookup for total fails, the message ends in id/total, from
    // the package:type/entry name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
