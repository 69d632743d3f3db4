/*
 * Gives typed access to the poll_view layout: a question, a vote body with its options container
 * and button, a results body with its items container, a total-votes text, and a toggle text. bind
 * must find all eight children before it builds the holder, so every public field is non-null once
 * construction succeeds. Unlike some of the other row layouts, the root is not exposed under a
 * second name, and the results and vote containers are looked up as separate views. If any child
 * is missing, bind throws, naming the first one missing in lookup order.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PollViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pollQuestion;

  @NonNull
  public final ConstraintLayout pollResultsBody;

  @NonNull
  public final LinearLayout pollResultsItems;

  @NonNull
  public final TextView pollToggleResults;

  @NonNull
  public final TextView pollTotalVotes;

  @NonNull
  public final ConstraintLayout pollVoteBody;

  @NonNull
  public final Button pollVoteButton;

  @NonNull
  public final LinearLayout pollVoteOptions;

  private PollViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pollQuestion,
      @NonNull ConstraintLayout pollResultsBody, @NonNull LinearLayout pollResultsItems,
      @NonNull TextView pollToggleResults, @NonNull TextView pollTotalVotes,
      @NonNull ConstraintLayout pollVoteBody, @NonNull Button pollVoteButton,
      @NonNull LinearLayout pollVoteOptions) {
    this.rootView = rootView;
    this.pollQuestion = pollQuestion;
    this.pollResultsBody = pollResultsBody;
    this.pollResultsItems = pollResultsItems;
    this.pollToggleResults = pollToggleResults;
    this.pollTotalVotes = pollTotalVotes;
    this.pollVoteBody = pollVoteBody;
    this.pollVoteButton = pollVoteButton;
    this.pollVoteOptions = pollVoteOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the poll view is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, because attach is false; this keeps the
    // returned view as the poll root that bind expects. attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.poll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Eight lookups run in this fixed order, and each failure jumps straight to the error path.
      // For example, if poll_question is present but poll_results_body is absent, the remaining
      // six are never looked up.
      id = R.id.poll_question;
      TextView pollQuestion = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestion == null) {
        break missingId;
      }

      id = R.id.poll_results_body;
      // Both bodies are ConstraintLayouts, and so is the root. A view of another type under this
      // id would fail its type check rather than return null.
      ConstraintLayout pollResultsBody = ViewBindings.findChildViewById(rootView, id);
      if (pollResultsBody == null) {
        break missingId;
      }

      id = R.id.poll_results_items;
      LinearLayout pollResultsItems = ViewBindings.findChildViewById(rootView, id);
      if (pollResultsItems == null) {
        break missingId;
      }

      id = R.id.poll_toggle_results;
      TextView pollToggleResults = ViewBindings.findChildViewById(rootView, id);
      if (pollToggleResults == null) {
        break missingId;
      }

      id = R.id.poll_total_votes;
      TextView pollTotalVotes = ViewBindings.findChildViewById(rootView, id);
      if (pollTotalVotes == null) {
        break missingId;
      }

      id = R.id.poll_vote_body;
      ConstraintLayout pollVoteBody = ViewBindings.findChildViewById(rootView, id);
      if (pollVoteBody == null) {
        break missingId;
      }

      // The button is the only Button in the layout. Any view with this id that is not a Button
      // fails its type check instead of being reported as missing.
      id = R.id.poll_vote_button;
      Button pollVoteButton = ViewBindings.findChildViewById(rootView, id);
      if (pollVoteButton == null) {
        break missingId;
      }

      id = R.id.poll_vote_options;
      LinearLayout pollVoteOptions = ViewBindings.findChildViewById(rootView, id);
      if (pollVoteOptions == null) {
        break missingId;
      }

      // The root cast happens only after all eight children are found; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new PollViewBinding((ConstraintLayout) rootView, pollQuestion, pollResultsBody,
          pollResultsItems, pollToggleResults, pollTotalVotes, pollVoteBody, pollVoteButton,
          pollVoteOptions);
    }
    // id still holds the lookup that failed; getResourceName expands it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
