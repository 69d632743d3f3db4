/*
 * Binds the analyzer's top-level layout. Its root is a ViewFlipper that serves both as getRoot()
 * and as analyzerFlipper, and it holds the close icon, the header frame and text, a ViewPager with
 * a TabLayout, and two FrameLayout containers. inflate inflates the layout and calls bind, which
 * resolves each child by ID in a fixed order. bind throws NullPointerException with the resource
 * name of the first ID that is missing. The binding only stores the pager and the tabs; nothing
 * here connects them to each other.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selsavan.taka.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the analyzer container.
 */
public final class AnalyzerContainerBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ImageView analyzerClose;

  /**
   * Same ViewFlipper as rootView; bind supplies the root for both, so it is never looked up by ID.
   */
  @NonNull
  public final ViewFlipper analyzerFlipper;

  @NonNull
  public final FrameLayout analyzerHeader;

  @NonNull
  public final TextView analyzerHeaderText;

  @NonNull
  public final ViewPager analyzerPager;

  @NonNull
  public final TabLayout analyzerTabs;

  @NonNull
  public final FrameLayout pdpContainer;

  @NonNull
  public final FrameLayout slicerContainer;

  /**
   * Reached only from bind after all seven lookups succeed. The FrameLayout parameters
   * (analyzerHeader, pdpContainer, slicerContainer) share a type, so their order must match the
   * fields.
   */
  private AnalyzerContainerBinding(@NonNull ViewFlipper rootView,
      @NonNull ImageView analyzerClose, @NonNull ViewFlipper analyzerFlipper,
      @NonNull FrameLayout analyzerHeader, @NonNull TextView analyzerHeaderText,
      @NonNull ViewPager analyzerPager, @NonNull TabLayout analyzerTabs,
      @NonNull FrameLayout pdpContainer, @NonNull FrameLayout slicerContainer) {
    this.rootView = rootView;
    this.analyzerClose = analyzerClose;
    this.analyzerFlipper = analyzerFlipper;
    this.analyzerHeader = analyzerHeader;
    this.analyzerHeaderText = analyzerHeaderText;
    this.analyzerPager = analyzerPager;
    this.analyzerTabs = analyzerTabs;
    this.pdpContainer = pdpContainer;
    this.slicerContainer = slicerContainer;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create suitable LayoutParams without attaching. Attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    @NonNull
    View root = inflater.inflate(R.layout.analyzer_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is searched among the descendants of rootView. The lookups run in the order close,
   * header, header text, pager, tabs, pdp container, slicer container, and the first one missing
   * stops the method.
   */
  @NonNull
  public static AnalyzerContainerBinding bind(@NonNull View rootView) {
    @IdRes
    int id = R.id.analyzer_close;
    @Nullable
    ImageView analyzerClose = ViewBindings.findChildViewById(rootView, id);
    if (analyzerClose == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The cast comes after the close-icon lookup, so a root missing analyzer_close reports that
    // first. A root that is not a ViewFlipper throws ClassCastException here.
    @NonNull ViewFlipper root = (ViewFlipper) rootView;

    id = R.id.analyzer_header;
    @Nullable
    FrameLayout analyzerHeader = ViewBindings.findChildViewById(rootView, id);
    if (analyzerHeader == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.analyzer_header_text;
    @Nullable
    TextView analyzerHeaderText = ViewBindings.findChildViewById(rootView, id);
    if (analyzerHeaderText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.analyzer_pager;
    @Nullable
    ViewPager analyzerPager = ViewBindings.findChildViewById(rootView, id);
    if (analyzerPager == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.analyzer_tabs;
    @Nullable
    TabLayout analyzerTabs = ViewBindings.findChildViewById(rootView, id);
    if (analyzerTabs == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.pdp_container;
    @Nullable
    FrameLayout pdpContainer = ViewBindings.findChildViewById(rootView, id);
    if (pdpContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.slicer_container;
    @Nullable
    FrameLayout slicerContainer = ViewBindings.findChildViewById(rootView, id);
    if (slicerContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // root is passed twice, once as rootView and once as analyzerFlipper.
    return new AnalyzerContainerBinding(root, analyzerClose,
        root, analyzerHeader, analyzerHeaderText, analyzerPager,
            analyzerTabs, pdpContainer, slicerContainer);
  }
}
