/*
 * Binds the approval_stats_tile layout to typed references for its ConstraintLayout root and nine
 * children: a divider View, a RecyclerView and seven TextViews. The root is also exposed as
 * approvalStatsTile. inflate builds the tree and hands it to bind, which searches for each child
 * in turn. bind either returns the holder or throws, naming the first id that was not found.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalStatsTileBinding implements ViewBinding {
  /**
   * Returned by getRoot and holding the same object as approvalStatsTile.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root rather than by a lookup, so it and getRoot never differ.
   */
  @NonNull
  public final ConstraintLayout approvalStatsTile;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final TextView companyValue;

  @NonNull
  public final View rankingsDivider;

  @NonNull
  public final TextView rankingsLabel;

  @NonNull
  public final RecyclerView rankingsList;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView youLabel;

  @NonNull
  public final TextView youValue;

  private ApprovalStatsTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout approvalStatsTile, @NonNull TextView companyLabel,
      @NonNull TextView companyValue, @NonNull View rankingsDivider,
      @NonNull TextView rankingsLabel, @NonNull RecyclerView rankingsList, @NonNull TextView seeAll,
      @NonNull TextView title, @NonNull TextView youLabel, @NonNull TextView youValue) {
    this.rootView = rootView;
    this.approvalStatsTile = approvalStatsTile;
    this.companyLabel = companyLabel;
    this.companyValue = companyValue;
    this.rankingsDivider = rankingsDivider;
    this.rankingsLabel = rankingsLabel;
    this.rankingsList = rankingsList;
    this.seeAll = seeAll;
    this.title = title;
    this.youLabel = youLabel;
    this.youValue = youValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalStatsTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalStatsTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. attachToParent true adds the root
    // below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.approval_stats_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalStatsTileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child could be reported.
      ConstraintLayout approvalStatsTile = (ConstraintLayout) rootView;

      id = R.id.companyLabel;
      TextView companyLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLabel == null) {
        break missingId;
      }

      id = R.id.companyValue;
      TextView companyValue = ViewBindings.findChildViewById(rootView, id);
      if (companyValue == null) {
        break missingId;
      }

      id = R.id.rankingsDivider;
      View rankingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (rankingsDivider == null) {
        break missingId;
      }

      id = R.id.rankingsLabel;
      TextView rankingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankingsLabel == null) {
        break missingId;
      }

      id = R.id.rankingsList;
      RecyclerView rankingsList = ViewBindings.findChildViewById(rootView, id);
      if (rankingsList == null) {
        break missingId;
      }

      id = R.id.seeAll;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      // R.id.title is also looked up in the row and empty-state bindings. Each search stays under
      // the rootView passed in, so the shared id resolves to this tile's own view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.youLabel;
      TextView youLabel = ViewBindings.findChildViewById(rootView, id);
      if (youLabel == null) {
        break missingId;
      }

      id = R.id.youValue;
      TextView youValue = ViewBindings.findChildViewById(rootView, id);
      if (youValue == null) {
        break missingId;
      }

      // The approvalStatsTile local and this cast refer to the same root.
      return new ApprovalStatsTileBinding((ConstraintLayout) rootView, approvalStatsTile,
          companyLabel, companyValue, rankingsDivider, rankingsLabel, rankingsList, seeAll, title,
          youLabel, youValue);
    }
    // id holds the last id assigned before the break. A tile missing rankingsList and youValue is
    // reported as missing rankingsList, because that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
