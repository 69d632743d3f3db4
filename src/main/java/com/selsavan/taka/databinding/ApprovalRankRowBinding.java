/*
 * Holds the views of one ranking row: an avatar, and text views for position, name, title, score,
 * and a reviewed label with its count. The ConstraintLayout root doubles as the approvalRankRow
 * field. bind finds the seven other views by id in a fixed order and throws with the resource name
 * of the first one that is missing. inflate creates the row from its layout and optionally adds it
 * to a parent before binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class ApprovalRankRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the private root, exposed under its layout id.
   */
  @NonNull
  public final ConstraintLayout approvalRankRow;

  @NonNull
  public final AvatarImageView rankAvatar;

  @NonNull
  public final TextView rankName;

  @NonNull
  public final TextView rankNumber;

  @NonNull
  public final TextView rankScore;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final TextView rankTotalReviewed;

  @NonNull
  public final TextView rankTotalReviewedCount;

  private ApprovalRankRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout approvalRankRow, @NonNull AvatarImageView rankAvatar,
      @NonNull TextView rankName, @NonNull TextView rankNumber, @NonNull TextView rankScore,
      @NonNull TextView rankTitle, @NonNull TextView rankTotalReviewed,
      @NonNull TextView rankTotalReviewedCount) {
    this.rootView = rootView;
    this.approvalRankRow = approvalRankRow;
    this.rankAvatar = rankAvatar;
    this.rankName = rankName;
    this.rankNumber = rankNumber;
    this.rankScore = rankScore;
    this.rankTitle = rankTitle;
    this.rankTotalReviewed = rankTotalReviewed;
    this.rankTotalReviewedCount = rankTotalReviewedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalRankRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalRankRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself rather than the parent; the
    // parent only informs the row's layout params.
    View root = inflater.inflate(R.layout.approval_rank_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalRankRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The row is the root itself, so it is cast rather than looked up. The cast comes before any
      // lookup, so a wrong root type throws ClassCastException before any missing-view error.
      ConstraintLayout approvalRankRow = (ConstraintLayout) rootView;

      // Assigning each found view to a typed local casts it, so a view with the right id but a
      // different class throws ClassCastException instead of the missing-view exception.
      id = R.id.rankAvatar;
      AvatarImageView rankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatar == null) {
        break missingId;
      }

      id = R.id.rankName;
      TextView rankName = ViewBindings.findChildViewById(rootView, id);
      if (rankName == null) {
        break missingId;
      }

      id = R.id.rankNumber;
      TextView rankNumber = ViewBindings.findChildViewById(rootView, id);
      if (rankNumber == null) {
        break missingId;
      }

      id = R.id.rankScore;
      TextView rankScore = ViewBindings.findChildViewById(rootView, id);
      if (rankScore == null) {
        break missingId;
      }

      id = R.id.rankTitle;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.rankTotalReviewed;
      TextView rankTotalReviewed = ViewBindings.findChildViewById(rootView, id);
      if (rankTotalReviewed == null) {
        break missingId;
      }

      id = R.id.rankTotalReviewedCount;
      TextView rankTotalReviewedCount = ViewBindings.findChildViewById(rootView, id);
      if (rankTotalReviewedCount == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as the private root and as approvalRankRow.
      return new ApprovalRankRowBinding((ConstraintLayout) rootView, approvalRankRow, rankAvatar,
          rankName, rankNumber, rankScore, rankTitle, rankTotalReviewed, rankTotalReviewedCount);
    }
    // For example, if rankScore is absent, id still equals R.id.rankScore here, and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
