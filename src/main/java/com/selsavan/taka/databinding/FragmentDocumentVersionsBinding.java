/*
 * Holds typed references to the document-versions screen: a frame root containing a swipe-refresh
 * layout, a list with an empty view, and a floating action button. inflate inflates the layout and
 * hands the root to bind. bind looks up the four children by id, stops at the first one that is
 * absent, and reuses the root itself as mainContentContainer. A binding it returns therefore has
 * no null fields.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDocumentVersionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout documentSwipeRefreshLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EmptyRecyclerView fragmentDocumentVersionsList;

  /**
   * This is the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final FloatingActionButton messageFab;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind only does
   * so once every view has been found.
   */
  private FragmentDocumentVersionsBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarWatchingSwipeRefreshLayout documentSwipeRefreshLayout,
      @NonNull EmptyView emptyView, @NonNull EmptyRecyclerView fragmentDocumentVersionsList,
      @NonNull FrameLayout mainContentContainer, @NonNull FloatingActionButton messageFab) {
    this.rootView = rootView;
    this.documentSwipeRefreshLayout = documentSwipeRefreshLayout;
    this.emptyView = emptyView;
    this.fragmentDocumentVersionsList = fragmentDocumentVersionsList;
    this.mainContentContainer = mainContentContainer;
    this.messageFab = messageFab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentVersionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here; the root is attached in the next step,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_document_versions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentVersionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.document_swipe_refresh_layout;
      ToolbarWatchingSwipeRefreshLayout documentSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_document_versions_list;
      EmptyRecyclerView fragmentDocumentVersionsList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDocumentVersionsList == null) {
        break missingId;
      }

      // This step is a cast rather than a lookup, so the layout's top element must be a
      // FrameLayout. A different class throws ClassCastException before message_fab is looked up.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      id = R.id.message_fab;
      FloatingActionButton messageFab = ViewBindings.findChildViewById(rootView, id);
      if (messageFab == null) {
        break missingId;
      }

      // This line is reached only once all four lookups have returned a view.
      return new FragmentDocumentVersionsBinding((FrameLayout) rootView,
          documentSwipeRefreshLayout, emptyView, fragmentDocumentVersionsList,
          mainContentContainer, messageFab);
    }
    // If only message_fab is absent, the first three lookups succeed and id is left at
    // R.id.message_fab, so that entry's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
