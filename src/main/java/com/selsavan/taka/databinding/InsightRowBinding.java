/*
 * Holds typed references to the card row for one insight, inflated from R.layout.insight_row: a
 * MaterialCardView root with a chart, headline texts, a bullet-point container, and annotate and
 * thumbs-up/down buttons. Callers either go through inflate, which ends in bind, or hand an
 * already inflated root straight to bind. bind looks up each required child in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find. Because the constructor is
 * private and called only from bind after every check passes, every field of a returned binding is
 * non-null.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.csr.TouchChartView;
import com.google.android.material.card.MaterialCardView;

public final class InsightRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete MaterialCardView type
   * rather than a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton annotate;

  @NonNull
  public final LinearLayout bulletPoints;

  @NonNull
  public final TouchChartView chart;

  @NonNull
  public final TextView headline;

  @NonNull
  public final LinearLayout insightContainer;

  @NonNull
  public final TextView preHeadline;

  @NonNull
  public final TextView resourceName;

  @NonNull
  public final ImageButton thumbsDown;

  @NonNull
  public final ImageButton thumbsUp;

  private InsightRowBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton annotate,
      @NonNull LinearLayout bulletPoints, @NonNull TouchChartView chart,
      @NonNull TextView headline, @NonNull LinearLayout insightContainer,
      @NonNull TextView preHeadline, @NonNull TextView resourceName,
      @NonNull ImageButton thumbsDown, @NonNull ImageButton thumbsUp) {
    this.rootView = rootView;
    this.annotate = annotate;
    this.bulletPoints = bulletPoints;
    this.chart = chart;
    this.headline = headline;
    this.insightContainer = insightContainer;
    this.preHeadline = preHeadline;
    this.resourceName = resourceName;
    this.thumbsDown = thumbsDown;
    this.thumbsUp = thumbsUp;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are generated for the root and nothing is
    // attached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build layout params from the row's
    // layout attributes; attaching is then done by hand only when asked, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.insight_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, past the constructor, to the throw
    // below; id always holds the ID last tried, so the message names the first missing view in
    // this lookup order.
    missingId: {
      id = R.id.annotate;
      ImageButton annotate = ViewBindings.findChildViewById(rootView, id);
      if (annotate == null) {
        break missingId;
      }

      id = R.id.bulletPoints;
      LinearLayout bulletPoints = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoints == null) {
        break missingId;
      }

      id = R.id.chart;
      TouchChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.insightContainer;
      LinearLayout insightContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightContainer == null) {
        break missingId;
      }

      id = R.id.preHeadline;
      TextView preHeadline = ViewBindings.findChildViewById(rootView, id);
      if (preHeadline == null) {
        break missingId;
      }

      id = R.id.resourceName;
      TextView resourceName = ViewBindings.findChildViewById(rootView, id);
      if (resourceName == null) {
        break missingId;
      }

      id = R.id.thumbsDown;
      ImageButton thumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (thumbsDown == null) {
        break missingId;
      }

      id = R.id.thumbsUp;
      ImageButton thumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; any other root type gets through
      // every child lookup and then fails here with a ClassCastException.
      return new InsightRowBinding((MaterialCardView) rootView, annotate, bulletPoints, chart,
          headline, insightContainer, preHeadline, resourceName, thumbsDown, thumbsUp);
    }
    // Gives the full resource name, e.g. "Missing required view with ID: com.selsavan.taka:id/chart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
