/*
 * Binds the page layout, whose root is a BottomSheetParentLayout holding a banner container, a
 * coordinator, a main content area, a page container, a sample-data footer and an included
 * sample-data layout. inflate builds the tree from fragment_page and passes it to bind. bind
 * resolves each child by id in order, reuses the root as bottomSheetLayout, and wraps the included
 * view in its own AppSampleDataBinding. Any missing view stops the binding with an exception that
 * names its id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;

public final class FragmentPageBinding implements ViewBinding {
  @NonNull
  private final BottomSheetParentLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * Points to the same object as rootView, since bind fills it from a cast of the root.
   */
  @NonNull
  public final BottomSheetParentLayout bottomSheetLayout;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final RelativeLayout mainContentContainer;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final FrameLayout pageSampleDataFooter;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the included layout's children
   * through that binding's fields.
   */
  @NonNull
  public final AppSampleDataBinding sampleDataLayout;

  private FragmentPageBinding(@NonNull BottomSheetParentLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull BottomSheetParentLayout bottomSheetLayout,
      @NonNull CoordinatorLayout coordinatorContainer,
      @NonNull RelativeLayout mainContentContainer, @NonNull FrameLayout pageContainer,
      @NonNull FrameLayout pageSampleDataFooter, @NonNull AppSampleDataBinding sampleDataLayout) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottomSheetLayout = bottomSheetLayout;
    this.coordinatorContainer = coordinatorContainer;
    this.mainContentContainer = mainContentContainer;
    this.pageContainer = pageContainer;
    this.pageSampleDataFooter = pageSampleDataFooter;
    this.sampleDataLayout = sampleDataLayout;
  }

  @Override
  @NonNull
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while inflating. When attachToParent is true, the root
    // is added afterwards by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id tracks the lookup in progress, so a break reports that view. For example, if the banner
    // and coordinator are found but main_content_container is not, the break leaves id as
    // R.id.main_content_container, and no later lookup runs.
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The root doubles as bottomSheetLayout; a root of any other type throws ClassCastException
      // at this cast.
      BottomSheetParentLayout bottomSheetLayout = (BottomSheetParentLayout) rootView;

      id = R.id.coordinator_container;
      CoordinatorLayout coordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      id = R.id.main_content_container;
      RelativeLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.page_container;
      FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.page_sample_data_footer;
      FrameLayout pageSampleDataFooter = ViewBindings.findChildViewById(rootView, id);
      if (pageSampleDataFooter == null) {
        break missingId;
      }

      id = R.id.sample_data_layout;
      // Looked up as a plain View, because its type and inner views are handled by the nested
      // binding rather than by this class.
      View sampleDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleDataLayout == null) {
        break missingId;
      }
      // The included view is passed to AppSampleDataBinding.bind, so the checks on its inner views
      // happen in that class, not in this method.
      AppSampleDataBinding binding_sampleDataLayout = AppSampleDataBinding.bind(sampleDataLayout);

      return new FragmentPageBinding((BottomSheetParentLayout) rootView, bannerContainer,
          bottomSheetLayout, coordinatorContainer, mainContentContainer, pageContainer,
          pageSampleDataFooter, binding_sampleDataLayout);
    }
    // getResourceName turns the id left by the break into package:type/entry text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
