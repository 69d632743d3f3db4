/*
 * Holds typed references to the views of the fragment_appstore_connector_details layout that
 * callers need, so they can reach each one without searching the hierarchy again. A caller either
 * inflates the layout through one of the two inflate methods, which both end in bind, or passes a
 * root it already has straight to bind. bind looks up each required child by resource id in a
 * fixed order, stops at the first one it cannot find and throws with that id's resource name. Only
 * when every lookup succeeds does it call the private constructor, which stores the views in final
 * fields. The root is itself the swipe refresh layout, exposed by both getRoot and the
 * swipeRefreshLayout field, and the loading skeleton is exposed as a nested binding rather than as
 * a plain view.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AppDescriptionTextView;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot.
 * Instances are made only by bind, because the constructor is private, so every field is set once
 * and never changes afterwards.
 */
public final class FragmentAppstoreConnectorDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. It is the same object later stored in
   * swipeRefreshLayout, because bind takes both from the one root view passed in.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final TextView additionDetailsHeader;

  @NonNull
  public final View additionDetailsSectionDivider;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so a caller
   * can show or hide a whole section by setting visibility on this one field. The same holds for
   * the other Group fields below.
   */
  @NonNull
  public final Group capabilitiesGroup;

  @NonNull
  public final TextView capabilitiesHeader;

  /**
   * Only the list widget is held here. This class sets no adapter or layout manager on it or on
   * the other RecyclerView fields, so callers must attach those before any items appear.
   */
  @NonNull
  public final RecyclerView capabilitiesRecycler;

  @NonNull
  public final View capabilitiesSectionDivider;

  @NonNull
  public final Group compatibleAppsGroup;

  @NonNull
  public final TextView compatibleAppsHeader;

  @NonNull
  public final RecyclerView compatibleAppsRecycler;

  @NonNull
  public final View compatibleAppsSectionDivider;

  /**
   * Typed as AppDescriptionTextView, so bind fails with ClassCastException if the view under this
   * id is a plain TextView.
   */
  @NonNull
  public final AppDescriptionTextView description;

  @NonNull
  public final MaterialCardView desktopWarning;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final TextView detailsHeader;

  @NonNull
  public final View detailsSectionDivider;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView faqHeader;

  @NonNull
  public final RecyclerView faqRecycler;

  @NonNull
  public final View faqSectionDivider;

  @NonNull
  public final Group faqsGroup;

  @NonNull
  public final TextView lastUpdatedText;

  @NonNull
  public final TextView lastUpdatedTitle;

  /**
   * Holds a nested binding, not a View. bind finds the root of the included skeleton and hands it
   * to AppDetailsShimmerLayoutBinding.bind, so callers reach the skeleton's children through this
   * object.
   */
  @NonNull
  public final AppDetailsShimmerLayoutBinding loadingSkeleton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView owner;

  @NonNull
  public final ImageView providerIcon;

  @NonNull
  public final TextView setupEffortDescription;

  @NonNull
  public final View setupEffortDivider2;

  @NonNull
  public final Group setupEffortGroup1;

  @NonNull
  public final Group setupEffortGroup2;

  @NonNull
  public final TextView setupEffortHeader1;

  @NonNull
  public final TextView setupEffortHeader2;

  @NonNull
  public final ConstraintLayout setupEffortSliderContainer;

  @NonNull
  public final TextView setupEffortTime;

  @NonNull
  public final TextView setupEffortType;

  @NonNull
  public final TextView setupHighText;

  @NonNull
  public final TextView setupLowText;

  @NonNull
  public final ImageView slider;

  /**
   * A Guideline is a zero-size ConstraintLayout helper that other views are constrained to.
   * Holding it here lets code move the position it marks, for example with setGuidelinePercent,
   * and so shift every view anchored to it.
   */
  @NonNull
  public final Guideline sliderLeftGuideline;

  @NonNull
  public final Guideline sliderRightGuideline;

  /**
   * Always the same instance as rootView. bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * This class adds no children to the container, so any tag views must be created and added by
   * callers.
   */
  @NonNull
  public final FlexboxLayout tagsContainer;

  @NonNull
  public final TextView tagsHeader;

  @NonNull
  public final View tagsSectionDivider;

  @NonNull
  public final Group tagsSectionGroup;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView versionTitle;

  @NonNull
  public final TextView viewAllFaqsLink;

  @NonNull
  public final TextView whoIsThisFor;

  @NonNull
  public final TextView whoIsThisForAnswer;

  @NonNull
  public final Group whoIsThisForGroup;

  private FragmentAppstoreConnectorDetailsBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull TextView additionDetailsHeader, @NonNull View additionDetailsSectionDivider,
      @NonNull Group capabilitiesGroup, @NonNull TextView capabilitiesHeader,
      @NonNull RecyclerView capabilitiesRecycler, @NonNull View capabilitiesSectionDivider,
      @NonNull Group compatibleAppsGroup, @NonNull TextView compatibleAppsHeader,
      @NonNull RecyclerView compatibleAppsRecycler, @NonNull View compatibleAppsSectionDivider,
      @NonNull AppDescriptionTextView description, @NonNull MaterialCardView desktopWarning,
      @NonNull ConstraintLayout detailsContainer, @NonNull Group detailsGroup,
      @NonNull TextView detailsHeader, @NonNull View detailsSectionDivider,
      @NonNull TextView detailsText, @NonNull TextView faqHeader, @NonNull RecyclerView faqRecycler,
      @NonNull View faqSectionDivider, @NonNull Group faqsGroup, @NonNull TextView lastUpdatedText,
      @NonNull TextView lastUpdatedTitle, @NonNull AppDetailsShimmerLayoutBinding loadingSkeleton,
      @NonNull TextView name, @NonNull TextView owner, @NonNull ImageView providerIcon,
      @NonNull TextView setupEffortDescription, @NonNull View setupEffortDivider2,
      @NonNull Group setupEffortGroup1, @NonNull Group setupEffortGroup2,
      @NonNull TextView setupEffortHeader1, @NonNull TextView setupEffortHeader2,
      @NonNull ConstraintLayout setupEffortSliderContainer, @NonNull TextView setupEffortTime,
      @NonNull TextView setupEffortType, @NonNull TextView setupHighText,
      @NonNull TextView setupLowText, @NonNull ImageView slider,
      @NonNull Guideline sliderLeftGuideline, @NonNull Guideline sliderRightGuideline,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull FlexboxLayout tagsContainer, @NonNull TextView tagsHeader,
      @NonNull View tagsSectionDivider, @NonNull Group tagsSectionGroup,
      @NonNull TextView versionText, @NonNull TextView versionTitle,
      @NonNull TextView viewAllFaqsLink, @NonNull TextView whoIsThisFor,
      @NonNull TextView whoIsThisForAnswer, @NonNull Group whoIsThisForGroup) {
    // Each parameter is assigned to the field of the same name. Adding a view therefore takes a
    // field, a parameter here, a lookup in bind and an argument in bind's final constructor call,
    // placed at the same position as its parameter.
    this.rootView = rootView;
    this.additionDetailsHeader = additionDetailsHeader;
    this.additionDetailsSectionDivider = additionDetailsSectionDivider;
    this.capabilitiesGroup = capabilitiesGroup;
    this.capabilitiesHeader = capabilitiesHeader;
    this.capabilitiesRecycler = capabilitiesRecycler;
    this.capabilitiesSectionDivider = capabilitiesSectionDivider;
    this.compatibleAppsGroup = compatibleAppsGroup;
    this.compatibleAppsHeader = compatibleAppsHeader;
    this.compatibleAppsRecycler = compatibleAppsRecycler;
    this.compatibleAppsSectionDivider = compatibleAppsSectionDivider;
    this.description = description;
    this.desktopWarning = desktopWarning;
    this.detailsContainer = detailsContainer;
    this.detailsGroup = detailsGroup;
    this.detailsHeader = detailsHeader;
    this.detailsSectionDivider = detailsSectionDivider;
    this.detailsText = detailsText;
    this.faqHeader = faqHeader;
    this.faqRecycler = faqRecycler;
    this.faqSectionDivider = faqSectionDivider;
    this.faqsGroup = faqsGroup;
    this.lastUpdatedText = lastUpdatedText;
    this.lastUpdatedTitle = lastUpdatedTitle;
    this.loadingSkeleton = loadingSkeleton;
    this.name = name;
    this.owner = owner;
    this.providerIcon = providerIcon;
    this.setupEffortDescription = setupEffortDescription;
    this.setupEffortDivider2 = setupEffortDivider2;
    this.setupEffortGroup1 = setupEffortGroup1;
    this.setupEffortGroup2 = setupEffortGroup2;
    this.setupEffortHeader1 = setupEffortHeader1;
    this.setupEffortHeader2 = setupEffortHeader2;
    this.setupEffortSliderContainer = setupEffortSliderContainer;
    this.setupEffortTime = setupEffortTime;
    this.setupEffortType = setupEffortType;
    this.setupHighText = setupHighText;
    this.setupLowText = setupLowText;
    this.slider = slider;
    this.sliderLeftGuideline = sliderLeftGuideline;
    this.sliderRightGuideline = sliderRightGuideline;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagsContainer = tagsContainer;
    this.tagsHeader = tagsHeader;
    this.tagsSectionDivider = tagsSectionDivider;
    this.tagsSectionGroup = tagsSectionGroup;
    this.versionText = versionText;
    this.versionTitle = versionTitle;
    this.viewAllFaqsLink = viewAllFaqsLink;
    this.whoIsThisFor = whoIsThisFor;
    this.whoIsThisForAnswer = whoIsThisForAnswer;
    this.whoIsThisForGroup = whoIsThisForGroup;
  }

  /**
   * Returns the outermost view of the layout, which is the view to hand to whatever displays it.
   * This is the same object as swipeRefreshLayout.
   */
  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when no parent is known. It inflates without a parent, so the root gets no
   * LayoutParams derived from one and is not attached anywhere.
   */
  @NonNull
  public static FragmentAppstoreConnectorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static FragmentAppstoreConnectorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given. LayoutInflater still uses the
    // parent to build matching LayoutParams for the root, but with true it would return the parent
    // instead of the root, and bind needs the root. Attachment is therefore done explicitly below.
    View root = inflater.inflate(R.layout.fragment_appstore_connector_details, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the LayoutParams set during inflation.
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAppstoreConnectorDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, and the code after the block can name it.
    int id;
    // A labeled block used as the single exit for every missing view. Each failed check breaks to
    // the one shared error path below instead of repeating the throw.
    missingId: {
      // Each step sets id before searching, so id always matches the current lookup. The result
      // type is inferred from the variable, so a view found under this id but of another class
      // fails with ClassCastException at the assignment rather than with the missing-view error.
      id = R.id.additionDetailsHeader;
      TextView additionDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (additionDetailsHeader == null) {
        break missingId;
      }

      id = R.id.additionDetailsSectionDivider;
      View additionDetailsSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (additionDetailsSectionDivider == null) {
        break missingId;
      }

      id = R.id.capabilitiesGroup;
      Group capabilitiesGroup = ViewBindings.findChildViewById(rootView, id);
      if (capabilitiesGroup == null) {
        break missingId;
      }

      id = R.id.capabilitiesHeader;
      TextView capabilitiesHeader = ViewBindings.findChildViewById(rootView, id);
      if (capabilitiesHeader == null) {
        break missingId;
      }

      id = R.id.capabilitiesRecycler;
      RecyclerView capabilitiesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (capabilitiesRecycler == null) {
        break missingId;
      }

      id = R.id.capabilitiesSectionDivider;
      View capabilitiesSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (capabilitiesSectionDivider == null) {
        break missingId;
      }

      id = R.id.compatibleAppsGroup;
      Group compatibleAppsGroup = ViewBindings.findChildViewById(rootView, id);
      if (compatibleAppsGroup == null) {
        break missingId;
      }

      id = R.id.compatibleAppsHeader;
      TextView compatibleAppsHeader = ViewBindings.findChildViewById(rootView, id);
      if (compatibleAppsHeader == null) {
        break missingId;
      }

      id = R.id.compatibleAppsRecycler;
      RecyclerView compatibleAppsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (compatibleAppsRecycler == null) {
        break missingId;
      }

      id = R.id.compatibleAppsSectionDivider;
      View compatibleAppsSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (compatibleAppsSectionDivider == null) {
        break missingId;
      }

      id = R.id.description;
      AppDescriptionTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.desktopWarning;
      MaterialCardView desktopWarning = ViewBindings.findChildViewById(rootView, id);
      if (desktopWarning == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.detailsGroup;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.detailsHeader;
      TextView detailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.detailsSectionDivider;
      View detailsSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsSectionDivider == null) {
        break missingId;
      }

      // Worked case: suppose every view up to detailsSectionDivider is found but no child has
      // R.id.detailsText. The check below then breaks out with id equal to R.id.detailsText, none
      // of the later lookups run, and the thrown message ends with that id's resource name.
      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.faqHeader;
      TextView faqHeader = ViewBindings.findChildViewById(rootView, id);
      if (faqHeader == null) {
        break missingId;
      }

      id = R.id.faqRecycler;
      RecyclerView faqRecycler = ViewBindings.findChildViewById(rootView, id);
      if (faqRecycler == null) {
        break missingId;
      }

      id = R.id.faqSectionDivider;
      View faqSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (faqSectionDivider == null) {
        break missingId;
      }

      id = R.id.faqsGroup;
      Group faqsGroup = ViewBindings.findChildViewById(rootView, id);
      if (faqsGroup == null) {
        break missingId;
      }

      id = R.id.lastUpdatedText;
      TextView lastUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedText == null) {
        break missingId;
      }

      id = R.id.lastUpdatedTitle;
      TextView lastUpdatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedTitle == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout. Its own children
      // are bound on the next line, and the null check comes first so the nested bind only ever
      // receives a view that was found.
      id = R.id.loadingSkeleton;
      View loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }
      // Nothing here catches what the nested bind throws, so any exception from it reaches the
      // caller directly instead of going through the missingId path.
      AppDetailsShimmerLayoutBinding binding_loadingSkeleton = AppDetailsShimmerLayoutBinding.bind(loadingSkeleton);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.owner;
      TextView owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.providerIcon;
      ImageView providerIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerIcon == null) {
        break missingId;
      }

      id = R.id.setupEffortDescription;
      TextView setupEffortDescription = ViewBindings.findChildViewById(rootView, id);
      if (setupEffortDescription == null) {
        break missingId;
      }

      id = R.id.setupEffortDivider2;
      View setupEffortDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (setupEffortDivider2 == null) {
        break missingId;
      }

      id = R.id.setupEffortGroup1;
      Group setupEffortGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (setupEffortGroup1 == null) {
        break missingId;
      }

      id = R.id.setupEffortGroup2;
      Group setupEffortGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (setupEffortGroup2 == null) {
        break missingId;
      }

      id = R.id.setupEffortHeader1;
      TextView setupEffortHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (setupEffortHeader1 == null) {
        break missingId;
      }

      id = R.id.setupEffortHeader2;
      TextView setupEffortHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (setupEffortHeader2 == null) {
        break missingId;
      }

      id = R.id.setupEffortSliderContainer;
      ConstraintLayout setupEffortSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupEffortSliderContainer == null) {
        break missingId;
      }

      id = R.id.setupEffortTime;
      TextView setupEffortTime = ViewBindings.findChildViewById(rootView, id);
      if (setupEffortTime == null) {
        break missingId;
      }

      id = R.id.setupEffortType;
      TextView setupEffortType = ViewBindings.findChildViewById(rootView, id);
      if (setupEffortType == null) {
        break missingId;
      }

      id = R.id.setupHighText;
      TextView setupHighText = ViewBindings.findChildViewById(rootView, id);
      if (setupHighText == null) {
        break missingId;
      }

      id = R.id.setupLowText;
      TextView setupLowText = ViewBindings.findChildViewById(rootView, id);
      if (setupLowText == null) {
        break missingId;
      }

      id = R.id.slider;
      ImageView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sliderLeftGuideline;
      Guideline sliderLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sliderLeftGuideline == null) {
        break missingId;
      }

      id = R.id.sliderRightGuideline;
      Guideline sliderRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sliderRightGuideline == null) {
        break missingId;
      }

      // The root itself serves as swipeRefreshLayout, so no lookup or null check is needed.
      // Because this cast sits between lookups, a root of another type throws ClassCastException
      // only after all the earlier views have been found.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      id = R.id.tagsContainer;
      FlexboxLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tagsHeader;
      TextView tagsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tagsHeader == null) {
        break missingId;
      }

      id = R.id.tagsSectionDivider;
      View tagsSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (tagsSectionDivider == null) {
        break missingId;
      }

      id = R.id.tagsSectionGroup;
      Group tagsSectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsSectionGroup == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.versionTitle;
      TextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      id = R.id.viewAllFaqsLink;
      TextView viewAllFaqsLink = ViewBindings.findChildViewById(rootView, id);
      if (viewAllFaqsLink == null) {
        break missingId;
      }

      id = R.id.whoIsThisFor;
      TextView whoIsThisFor = ViewBindings.findChildViewById(rootView, id);
      if (whoIsThisFor == null) {
        break missingId;
      }

      id = R.id.whoIsThisForAnswer;
      TextView whoIsThisForAnswer = ViewBindings.findChildViewById(rootView, id);
      if (whoIsThisForAnswer == null) {
        break missingId;
      }

      id = R.id.whoIsThisForGroup;
      Group whoIsThisForGroup = ViewBindings.findChildViewById(rootView, id);
      if (whoIsThisForGroup == null) {
        break missingId;
      }

      // Reached only if no check broke out, so every argument is non-null. The arguments follow
      // the constructor's parameter order exactly, with binding_loadingSkeleton passed where the
      // constructor expects the nested binding.
      return new FragmentAppstoreConnectorDetailsBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          additionDetailsHeader, additionDetailsSectionDivider, capabilitiesGroup,
          capabilitiesHeader, capabilitiesRecycler, capabilitiesSectionDivider, compatibleAppsGroup,
          compatibleAppsHeader, compatibleAppsRecycler, compatibleAppsSectionDivider, description,
          desktopWarning, detailsContainer, detailsGroup, detailsHeader, detailsSectionDivider,
          detailsText, faqHeader, faqRecycler, faqSectionDivider, faqsGroup, lastUpdatedText,
          lastUpdatedTitle, binding_loadingSkeleton, name, owner, providerIcon,
          setupEffortDescription, setupEffortDivider2, setupEffortGroup1, setupEffortGroup2,
          setupEffortHeader1, setupEffortHeader2, setupEffortSliderContainer, setupEffortTime,
          setupEffortType, setupHighText, setupLowText, slider, sliderLeftGuideline,
          sliderRightGuideline, swipeRefreshLayout, tagsContainer, tagsHeader, tagsSectionDivider,
          tagsSectionGroup, versionText, versionTitle, viewAllFaqsLink, whoIsThisFor,
          whoIsThisForAnswer, whoIsThisForGroup);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the missing view instead of showing a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a partly filled binding. Every
    // field of a returned instance refers to a view that was actually found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
