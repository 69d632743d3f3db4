/*
 * Binds the insight_types screen, a LinearLayout root holding an analyzer header, a back image,
 * and four option containers that each have a matching check image (correlations, outlier,
 * relationship, trend). inflate builds the view tree, optionally attaches it to a parent, and
 * passes the root to bind. bind resolves all ten children in a fixed order through a labeled
 * block. It either returns a binding with every field filled or throws a NullPointerException
 * naming the first missing ID. Nothing is cached, so each bind call repeats the lookups.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class InsightTypesBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast; bind casts the incoming View to
   * this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout analyzerHeader;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView correlationsCheck;

  @NonNull
  public final FrameLayout correlationsContainer;

  @NonNull
  public final ImageView outlierCheck;

  @NonNull
  public final FrameLayout outlierContainer;

  @NonNull
  public final ImageView relationshipCheck;

  @NonNull
  public final FrameLayout relationshipContainer;

  @NonNull
  public final ImageView trendCheck;

  @NonNull
  public final FrameLayout trendContainer;

  private InsightTypesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout analyzerHeader,
      @NonNull ImageView back, @NonNull ImageView correlationsCheck,
      @NonNull FrameLayout correlationsContainer, @NonNull ImageView outlierCheck,
      @NonNull FrameLayout outlierContainer, @NonNull ImageView relationshipCheck,
      @NonNull FrameLayout relationshipContainer, @NonNull ImageView trendCheck,
      @NonNull FrameLayout trendContainer) {
    this.rootView = rootView;
    this.analyzerHeader = analyzerHeader;
    this.back = back;
    this.correlationsCheck = correlationsCheck;
    this.correlationsContainer = correlationsContainer;
    this.outlierCheck = outlierCheck;
    this.outlierContainer = outlierContainer;
    this.relationshipCheck = relationshipCheck;
    this.relationshipContainer = relationshipContainer;
    this.trendCheck = trendCheck;
    this.trendContainer = trendContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is given to the inflater as false and handled by addView below, so the view
    // is attached at most once; when it is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.insight_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightTypesBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, break jumps out of the block to the message-building code and
    // skips the remaining lookups. The ID order here therefore decides which view is reported when
    // several are absent. For example, with both back and trendCheck missing, id is R.id.back when
    // the break runs.
    missingId: {
      // This ID keeps its underscore form even though the field is analyzerHeader, so searches for
      // it must use analyzer_header.
      id = R.id.analyzer_header;
      FrameLayout analyzerHeader = ViewBindings.findChildViewById(rootView, id);
      if (analyzerHeader == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.correlationsCheck;
      ImageView correlationsCheck = ViewBindings.findChildViewById(rootView, id);
      if (correlationsCheck == null) {
        break missingId;
      }

      id = R.id.correlationsContainer;
      FrameLayout correlationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (correlationsContainer == null) {
        break missingId;
      }

      id = R.id.outlierCheck;
      ImageView outlierCheck = ViewBindings.findChildViewById(rootView, id);
      if (outlierCheck == null) {
        break missingId;
      }

      id = R.id.outlierContainer;
      FrameLayout outlierContainer = ViewBindings.findChildViewById(rootView, id);
      if (outlierContainer == null) {
        break missingId;
      }

      id = R.id.relationshipCheck;
      ImageView relationshipCheck = ViewBindings.findChildViewById(rootView, id);
      if (relationshipCheck == null) {
        break missingId;
      }

      id = R.id.relationshipContainer;
      FrameLayout relationshipContainer = ViewBindings.findChildViewById(rootView, id);
      if (relationshipContainer == null) {
        break missingId;
      }

      id = R.id.trendCheck;
      ImageView trendCheck = ViewBindings.findChildViewById(rootView, id);
      if (trendCheck == null) {
        break missingId;
      }

      id = R.id.trendContainer;
      FrameLayout trendContainer = ViewBindings.findChildViewById(rootView, id);
      if (trendContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type gets through every lookup
      // above and then fails here with a ClassCastException.
      return new InsightTypesBinding((LinearLayout) rootView, analyzerHeader, back,
          correlationsCheck, correlationsContainer, outlierCheck, outlierContainer,
          relationshipCheck, relationshipContainer, trendCheck, trendContainer);
    }
    // Resolves the numeric ID to its full name, e.g. "com.selsavan.taka:id/trendContainer", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
