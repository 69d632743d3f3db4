/*
 * Binds a layout whose only view is a TextView root, used as the collection description, and
 * getRoot and collectionDescription both return that same view. inflate builds it and bind only
 * wraps it, since there are no children to find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class PageLayoutCollectionDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView collectionDescription;

  @NonNull
  public static PageLayoutCollectionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutCollectionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_layout_collection_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  private PageLayoutCollectionDescriptionBinding(@NonNull TextView rootView,
      @NonNull TextView collectionDescription) {
    this.rootView = rootView;
    this.collectionDescription = collectionDescription;
  }

  @NonNull
  public static PageLayoutCollectionDescriptionBinding bind(@NonNull View rootView) {
    // No child lookup would otherwise touch rootView, so null is rejected explicitly, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the description view; a root that is not a TextView throws
    // ClassCastException.
    TextView collectionDescription = (TextView) rootView;

    return new PageLayoutCollectionDescriptionBinding((TextView) rootView, collectionDescription);
  }
}
