/*
 * Binds one objective card row: a CardView root holding objective and key result titles, headers
 * and status icons, an objective count, a chart, a loading GIF, an owner list, a divider, a click
 * area and a view-all section. bind looks up all fourteen children in the order listed and returns
 * only when every one is present. The first missing id is turned into its resource name and thrown
 * as a NullPointerException. Both inflate overloads create the card detached, optionally add it to
 * the parent, and always finish in bind, so both entry points enforce the same checks.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.csr.TouchChartView;

import pl.droidsonroids.gif.GifImageView;

public final class ObjectiveCardRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TouchChartView chartView;

  /**
   * divider and objectiveClickContainer are typed as plain View, so a view of any type with those
   * ids satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView keyResultHeader;

  @NonNull
  public final ImageView keyResultStatusIcon;

  @NonNull
  public final TextView keyResultTitle;

  @NonNull
  public final GifImageView loadingView;

  @NonNull
  public final View objectiveClickContainer;

  @NonNull
  public final TextView objectiveCount;

  @NonNull
  public final TextView objectiveHeader;

  @NonNull
  public final ImageView objectiveStatusIcon;

  @NonNull
  public final TextView objectiveTitle;

  /**
   * Found in the layout as a RecyclerView; this binding gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView ownerContainer;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final ConstraintLayout viewAllLayout;

  /**
   * Private, so instances come only from bind, which passes in every view only after finding it
   * under the root.
   */
  private ObjectiveCardRowBinding(@NonNull CardView rootView, @NonNull TouchChartView chartView,
      @NonNull View divider, @NonNull TextView keyResultHeader,
      @NonNull ImageView keyResultStatusIcon, @NonNull TextView keyResultTitle,
      @NonNull GifImageView loadingView, @NonNull View objectiveClickContainer,
      @NonNull TextView objectiveCount, @NonNull TextView objectiveHeader,
      @NonNull ImageView objectiveStatusIcon, @NonNull TextView objectiveTitle,
      @NonNull RecyclerView ownerContainer, @NonNull TextView viewAll,
      @NonNull ConstraintLayout viewAllLayout) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.divider = divider;
    this.keyResultHeader = keyResultHeader;
    this.keyResultStatusIcon = keyResultStatusIcon;
    this.keyResultTitle = keyResultTitle;
    this.loadingView = loadingView;
    this.objectiveClickContainer = objectiveClickContainer;
    this.objectiveCount = objectiveCount;
    this.objectiveHeader = objectiveHeader;
    this.objectiveStatusIcon = objectiveStatusIcon;
    this.objectiveTitle = objectiveTitle;
    this.ownerContainer = ownerContainer;
    this.viewAll = viewAll;
    this.viewAllLayout = viewAllLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ObjectiveCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObjectiveCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is created without attaching, so the returned view is the CardView itself. A
    // parent, if given, only supplies layout params, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.objective_card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectiveCardRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it holds the failing id. For example, if
    // keyResultTitle is absent, the first four lookups succeed, the fifth breaks, and the message
    // names keyResultTitle.
    missingId: {
      id = R.id.chartView;
      // findChildViewById searches the root's descendants and the result is cast to the declared
      // type at assignment. A chartView id on a view that is not a TouchChartView throws
      // ClassCastException instead of taking the break.
      TouchChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.keyResultHeader;
      TextView keyResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (keyResultHeader == null) {
        break missingId;
      }

      id = R.id.keyResultStatusIcon;
      ImageView keyResultStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (keyResultStatusIcon == null) {
        break missingId;
      }

      id = R.id.keyResultTitle;
      TextView keyResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyResultTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      GifImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.objectiveClickContainer;
      View objectiveClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (objectiveClickContainer == null) {
        break missingId;
      }

      id = R.id.objectiveCount;
      TextView objectiveCount = ViewBindings.findChildViewById(rootView, id);
      if (objectiveCount == null) {
        break missingId;
      }

      id = R.id.objectiveHeader;
      TextView objectiveHeader = ViewBindings.findChildViewById(rootView, id);
      if (objectiveHeader == null) {
        break missingId;
      }

      id = R.id.objectiveStatusIcon;
      ImageView objectiveStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (objectiveStatusIcon == null) {
        break missingId;
      }

      id = R.id.objectiveTitle;
      TextView objectiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (objectiveTitle == null) {
        break missingId;
      }

      id = R.id.ownerContainer;
      RecyclerView ownerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownerContainer == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.viewAllLayout;
      // This is the last required lookup; reaching the return below means all fourteen ids were
      // found.
      ConstraintLayout viewAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAllLayout == null) {
        break missingId;
      }

      // The root is cast to CardView only after every lookup, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new ObjectiveCardRowBinding((CardView) rootView, chartView, divider, keyResultHeader,
          keyResultStatusIcon, keyResultTitle, loadingView, objectiveClickContainer, objectiveCount,
          objectiveHeader, objectiveStatusIcon, objectiveTitle, ownerContainer, viewAll,
          viewAllLayout);
    }
    // getResourceName gives the package-qualified name of the id, so the exception message shows a
    // readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
