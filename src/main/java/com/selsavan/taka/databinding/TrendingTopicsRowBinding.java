/*
 * Wraps the trending_topics_row layout, a LinearLayout root, and holds typed references to its
 * chartView, loadingView and mrRoboto children. Both inflate overloads end in bind, and callers
 * can also pass an already inflated root to bind directly. bind looks up each child by id in a
 * fixed order. It builds the holder only when all three are found, and otherwise throws naming the
 * first id it could not find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.csr.TouchChartView;

import pl.droidsonroids.gif.GifImageView;

public final class TrendingTopicsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchChartView chartView;

  @NonNull
  public final GifImageView loadingView;

  @NonNull
  public final ImageView mrRoboto;

  @NonNull
  public static TrendingTopicsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingTopicsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent is given only so the root gets
    // its layout params, and attaching is done by addView below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.trending_topics_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private TrendingTopicsRowBinding(@NonNull LinearLayout rootView,
      @NonNull TouchChartView chartView, @NonNull GifImageView loadingView,
      @NonNull ImageView mrRoboto) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.loadingView = loadingView;
    this.mrRoboto = mrRoboto;
  }

  @NonNull
  public static TrendingTopicsRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds that view's id when the block is left.
    int id;
    missingId: {
      id = R.id.chartView;
      TouchChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      GifImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mrRoboto;
      ImageView mrRoboto = ViewBindings.findChildViewById(rootView, id);
      if (mrRoboto == null) {
        break missingId;
      }

      return new TrendingTopicsRowBinding((LinearLayout) rootView, chartView, loadingView,
          mrRoboto);
    }
    // Reached only through a break. For example, if chartView and loadingView are found but
    // mrRoboto is not, id still holds R.id.mrRoboto and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
