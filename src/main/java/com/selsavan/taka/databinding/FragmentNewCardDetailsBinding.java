/*
 * Gives typed references to the fragment_new_card_details layout: a breadcrumb RecyclerView, a
 * ViewPager2, a footer include and a ConstraintLayout beneath a FrameLayout root. inflate builds
 * the view tree and bind resolves the four IDs in order, wrapping the footer in an
 * InteractiveFooterBinding. bind returns a complete binding or throws NullPointerException naming
 * the first absent ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selsavan.taka.R;

public final class FragmentNewCardDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView breadcrumbList;

  @NonNull
  public final ViewPager2 cardPager;

  /**
   * A nested binding, so the footer's child views are reached through this object's own fields.
   */
  @NonNull
  public final InteractiveFooterBinding interactiveFooter;

  /**
   * A child found by ID, distinct from the FrameLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  private FragmentNewCardDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView breadcrumbList, @NonNull ViewPager2 cardPager,
      @NonNull InteractiveFooterBinding interactiveFooter, @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.breadcrumbList = breadcrumbList;
    this.cardPager = cardPager;
    this.interactiveFooter = interactiveFooter;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView runs on it; inflation
   * itself never attaches, so the returned root is the layout's own.
   */
  @NonNull
  public static FragmentNewCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCardDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.breadcrumbList;
      RecyclerView breadcrumbList = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbList == null) {
        break missingId;
      }

      id = R.id.cardPager;
      ViewPager2 cardPager = ViewBindings.findChildViewById(rootView, id);
      if (cardPager == null) {
        break missingId;
      }

      id = R.id.interactiveFooter;
      // Fetched as a plain View only to hand it to InteractiveFooterBinding.bind, which may throw
      // for a missing footer child after this check has passed.
      View interactiveFooter = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooter == null) {
        break missingId;
      }
      InteractiveFooterBinding bindingInteractiveFooter = InteractiveFooterBinding.bind(interactiveFooter);

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException after all
      // lookups succeed.
      return new FragmentNewCardDetailsBinding((FrameLayout) rootView, breadcrumbList, cardPager,
          bindingInteractiveFooter, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
