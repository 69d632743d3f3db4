/*
 * Binds the fragment_dataapps_dataset_details layout, a ConstraintLayout root with seven children:
 * two divider views, two TextViews, a GifImageView, a RecyclerView and a DomoEditText. inflate
 * creates the view tree and passes it to bind, which finds the seven children in a fixed order.
 * The private constructor runs only after all seven are found, so every public field of a returned
 * binding is non-null. When a child is absent, bind throws a NullPointerException naming the first
 * absent ID instead of returning a partial binding.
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
import com.selsavan.taka.views.DomoEditText;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentDataappsDatasetDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are held as plain View, so any view class under these IDs satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The lookup in bind assigns to DomoEditText, so a view of another class under R.id.search
   * throws ClassCastException there.
   */
  @NonNull
  public final DomoEditText search;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way to build an instance; it stores the references without
   * checking them.
   */
  private FragmentDataappsDatasetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView emptyMessage,
      @NonNull GifImageView loading, @NonNull RecyclerView recyclerView,
      @NonNull DomoEditText search, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.emptyMessage = emptyMessage;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.search = search;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataappsDatasetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes cannot be turned into LayoutParams until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataappsDatasetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than parent; parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_dataapps_dataset_details, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataappsDatasetDetailsBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    // Checks run as divider1, divider2, emptyMessage, loading, recyclerView, search, title; for
    // example, if divider2 and title are both missing, id is R.id.divider2 at the break and only
    // divider2 is reported.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      DomoEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root's ConstraintLayout type is checked
      // solely by this cast.
      return new FragmentDataappsDatasetDetailsBinding((ConstraintLayout) rootView, divider1,
          divider2, emptyMessage, loading, recyclerView, search, title);
    }
    // getResourceName turns the int ID back into a package:id/name string so the message
    // identifies the view; id always holds an R.id value at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
