/*
 * Binds the views of the R.layout.fragment_appstore_app_details layout to typed final fields, so
 * callers reach them without repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order and, when every
 * one is present, passes them all to the private constructor. If one is absent, bind throws a
 * NullPointerException that names that id. The root is a ToolbarWatchingSwipeRefreshLayout,
 * exposed through both getRoot and the swipeRefreshLayout field. The loadingSkeleton child is
 * wrapped in its own AppDetailsShimmerLayoutBinding rather than kept as a plain view.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Implements ViewBinding, so code that knows only the interface can still reach the root through
 * getRoot. Every field is final and set once in the constructor, so a binding always refers to the
 * one view tree it was built from; a fresh tree needs a new inflate or bind call.
 */
public final class FragmentAppstoreAppDetailsBinding implements ViewBinding {
  /**
   * Private and typed as the layout's root class. getRoot returns it, and bind passes the same
   * object as swipeRefreshLayout, so both refer to one view.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final TextView additionDetailsHeader;

  @NonNull
  public final View additionDetailsSectionDivider;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to each view it references, so one
   * call can show or hide a whole block of views; the other Group fields below behave the same
   * way.
   */
  @NonNull
  public final Group benefitsGroup;

  @NonNull
  public final TextView benefitsHeader;

  /**
   * Nothing in this class sets an adapter or layout manager on this RecyclerView; it only holds
   * the reference. The same is true of capabilitiesRecycler and connectorsRecycler.
   */
  @NonNull
  public final RecyclerView benefitsRecycler;

  /**
   * Held as a plain View, so callers get only View methods such as setVisibility. The other
   * dividers and the run segments are typed the same way.
   */
  @NonNull
  public final View benefitsSectionDivider;

  @NonNull
  public final Group capabilitiesGroup;

  @NonNull
  public final TextView capabilitiesHeader;

  @NonNull
  public final RecyclerView capabilitiesRecycler;

  @NonNull
  public final View capabilitiesSectionDivider;

  @NonNull
  public final Group connectorsGroup;

  @NonNull
  public final TextView connectorsHeader;

  @NonNull
  public final RecyclerView connectorsRecycler;

  @NonNull
  public final View connectorsSectionDivider;

  /**
   * Typed as the custom AppDescriptionTextView, so callers reach its own methods directly. If the
   * view under R.id.description had another class, bind would fail with a ClassCastException at
   * the assignment, not with the missing-id exception.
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

  /**
   * Any Button subclass under this id satisfies the field type, since only Button is required.
   */
  @NonNull
  public final Button getAppButton;

  @NonNull
  public final TextView installedNotice;

  @NonNull
  public final TextView lastUpdatedText;

  @NonNull
  public final TextView lastUpdatedTitle;

  /**
   * This is not a view but a nested binding, built in bind from the view found under
   * R.id.loadingSkeleton. The views inside that child are reached through this object's fields,
   * not through fields on this class.
   */
  @NonNull
  public final AppDetailsShimmerLayoutBinding loadingSkeleton;

  @NonNull
  public final TextView longDeployWarning;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView owner;

  @NonNull
  public final ConstraintLayout powerUpSection;

  @NonNull
  public final Group previewGroup;

  @NonNull
  public final TextView previewHeader;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final View previewImageDivider;

  @NonNull
  public final ImageView providerIcon;

  @NonNull
  public final View runSegment1;

  @NonNull
  public final View runSegment2;

  @NonNull
  public final Group runSegmentGroup;

  @NonNull
  public final Group runStateGroup;

  @NonNull
  public final ConstraintLayout runStateSection;

  @NonNull
  public final TextView runStateText;

  @NonNull
  public final TextView runStepText;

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
   * Guidelines are invisible ConstraintLayout anchors. A caller can move one, for example with
   * setGuidelinePercent, and views constrained to it follow.
   */
  @NonNull
  public final Guideline sliderLeftGuideline;

  @NonNull
  public final Guideline sliderRightGuideline;

  /**
   * The same object as rootView. bind fills it by casting the root instead of looking it up,
   * because ViewBindings.findChildViewById searches only below the root.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * A FlexboxLayout wraps its children onto new lines as space runs out; nothing in this class
   * adds children to it.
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
  public final TextView whoIsThisFor;

  @NonNull
  public final TextView whoIsThisForAnswer;

  @NonNull
  public final Group whoIsThisForGroup;

  /**
   * Private, so instances come only from bind, which has already rejected any missing view.
   * Arguments arrive in field-declaration order. Swapping two arguments of the same type would
   * still compile, so keep the bind call and this list aligned when adding a view.
   */
  private FragmentAppstoreAppDetailsBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull TextView additionDetailsHeader, @NonNull View additionDetailsSectionDivider,
      @NonNull Group benefitsGroup, @NonNull TextView benefitsHeader,
      @NonNull RecyclerView benefitsRecycler, @NonNull View benefitsSectionDivider,
      @NonNull Group capabilitiesGroup, @NonNull TextView capabilitiesHeader,
      @NonNull RecyclerView capabilitiesRecycler, @NonNull View capabilitiesSectionDivider,
      @NonNull Group connectorsGroup, @NonNull TextView connectorsHeader,
      @NonNull RecyclerView connectorsRecycler, @NonNull View connectorsSectionDivider,
      @NonNull AppDescriptionTextView description, @NonNull MaterialCardView desktopWarning,
      @NonNull ConstraintLayout detailsContainer, @NonNull Group detailsGroup,
      @NonNull TextView detailsHeader, @NonNull View detailsSectionDivider,
      @NonNull TextView detailsText, @NonNull Button getAppButton,
      @NonNull TextView installedNotice, @NonNull TextView lastUpdatedText,
      @NonNull TextView lastUpdatedTitle,
      @NonNull AppDetailsShimmerLayoutBinding loadingSkeleton,
      @NonNull TextView longDeployWarning, @NonNull TextView name, @NonNull TextView owner,
      @NonNull ConstraintLayout powerUpSection, @NonNull Group previewGroup,
      @NonNull TextView previewHeader, @NonNull ImageView previewImage,
      @NonNull View previewImageDivider, @NonNull ImageView providerIcon,
      @NonNull View runSegment1, @NonNull View runSegment2, @NonNull Group runSegmentGroup,
      @NonNull Group runStateGroup, @NonNull ConstraintLayout runStateSection,
      @NonNull TextView runStateText, @NonNull TextView runStepText,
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
      @NonNull TextView whoIsThisFor, @NonNull TextView whoIsThisForAnswer,
      @NonNull Group whoIsThisForGroup) {
    // Each argument is stored as is, with no checks here; the guarantee of non-null values comes
    // entirely from bind.
    this.rootView = rootView;
    this.additionDetailsHeader = additionDetailsHeader;
    this.additionDetailsSectionDivider = additionDetailsSectionDivider;
    this.benefitsGroup = benefitsGroup;
    this.benefitsHeader = benefitsHeader;
    this.benefitsRecycler = benefitsRecycler;
    this.benefitsSectionDivider = benefitsSectionDivider;
    this.capabilitiesGroup = capabilitiesGroup;
    this.capabilitiesHeader = capabilitiesHeader;
    this.capabilitiesRecycler = capabilitiesRecycler;
    this.capabilitiesSectionDivider = capabilitiesSectionDivider;
    this.connectorsGroup = connectorsGroup;
    this.connectorsHeader = connectorsHeader;
    this.connectorsRecycler = connectorsRecycler;
    this.connectorsSectionDivider = connectorsSectionDivider;
    this.description = description;
    this.desktopWarning = desktopWarning;
    this.detailsContainer = detailsContainer;
    this.detailsGroup = detailsGroup;
    this.detailsHeader = detailsHeader;
    this.detailsSectionDivider = detailsSectionDivider;
    this.detailsText = detailsText;
    this.getAppButton = getAppButton;
    this.installedNotice = installedNotice;
    this.lastUpdatedText = lastUpdatedText;
    this.lastUpdatedTitle = lastUpdatedTitle;
    this.loadingSkeleton = loadingSkeleton;
    this.longDeployWarning = longDeployWarning;
    this.name = name;
    this.owner = owner;
    this.powerUpSection = powerUpSection;
    this.previewGroup = previewGroup;
    this.previewHeader = previewHeader;
    this.previewImage = previewImage;
    this.previewImageDivider = previewImageDivider;
    this.providerIcon = providerIcon;
    this.runSegment1 = runSegment1;
    this.runSegment2 = runSegment2;
    this.runSegmentGroup = runSegmentGroup;
    this.runStateGroup = runStateGroup;
    this.runStateSection = runStateSection;
    this.runStateText = runStateText;
    this.runStepText = runStepText;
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
    this.whoIsThisFor = whoIsThisFor;
    this.whoIsThisForAnswer = whoIsThisForAnswer;
    this.whoIsThisForGroup = whoIsThisForGroup;
  }

  /**
   * Returns the root that was handed to bind, which is the view a fragment or activity would
   * display. It is the same instance as swipeRefreshLayout.
   */
  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; the caller places getRoot wherever it is needed.
   */
  @NonNull
  public static FragmentAppstoreAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attachToParent false, the addView branch of the three-argument overload
    // is never reached on this path.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With null and true, the parent.addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentAppstoreAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned view is the
    // layout root itself rather than parent. Passing parent still lets the inflater build layout
    // params that match the parent's type.
    View root = inflater.inflate(R.layout.fragment_appstore_app_details, parent, false);
    // Attaching after inflation adds the root as the last child of parent, using the layout params
    // built above.
    if (attachToParent) {
      parent.addView(root);
    }
    // If every required id is present under root, this returns a binding; otherwise bind throws,
    // and when attachToParent was true, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree carries this layout's ids, for example one inflated elsewhere.
   * rootView must be a ToolbarWatchingSwipeRefreshLayout, or the cast after the slider guidelines
   * throws a ClassCastException.
   */
  @NonNull
  public static FragmentAppstoreAppDetailsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The labeled block gives a single exit. Leaving it by break skips the return and reaches the
    // throw, and the block can only end in the return or a break. Setting id before each lookup is
    // what makes the report name the right view.
    missingId: {
      // Lookups run in declaration order and stop at the first absent id. If both
      // additionDetailsHeader and name were missing, only additionDetailsHeader would be reported.
      id = R.id.additionDetailsHeader;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its generic result takes the declared type, so a view of the wrong class is not null;
      // it raises a ClassCastException at this assignment instead.
      TextView additionDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      // A view hidden with GONE still counts as found here, because visibility plays no part in
      // the lookup.
      if (additionDetailsHeader == null) {
        break missingId;
      }

      id = R.id.additionDetailsSectionDivider;
      View additionDetailsSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (additionDetailsSectionDivider == null) {
        break missingId;
      }

      id = R.id.benefitsGroup;
      Group benefitsGroup = ViewBindings.findChildViewById(rootView, id);
      if (benefitsGroup == null) {
        break missingId;
      }

      id = R.id.benefitsHeader;
      TextView benefitsHeader = ViewBindings.findChildViewById(rootView, id);
      if (benefitsHeader == null) {
        break missingId;
      }

      id = R.id.benefitsRecycler;
      RecyclerView benefitsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRecycler == null) {
        break missingId;
      }

      id = R.id.benefitsSectionDivider;
      View benefitsSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (benefitsSectionDivider == null) {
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

      id = R.id.connectorsGroup;
      Group connectorsGroup = ViewBindings.findChildViewById(rootView, id);
      if (connectorsGroup == null) {
        break missingId;
      }

      id = R.id.connectorsHeader;
      TextView connectorsHeader = ViewBindings.findChildViewById(rootView, id);
      if (connectorsHeader == null) {
        break missingId;
      }

      id = R.id.connectorsRecycler;
      RecyclerView connectorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (connectorsRecycler == null) {
        break missingId;
      }

      id = R.id.connectorsSectionDivider;
      View connectorsSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (connectorsSectionDivider == null) {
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

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.getAppButton;
      Button getAppButton = ViewBindings.findChildViewById(rootView, id);
      if (getAppButton == null) {
        break missingId;
      }

      id = R.id.installedNotice;
      TextView installedNotice = ViewBindings.findChildViewById(rootView, id);
      if (installedNotice == null) {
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

      id = R.id.loadingSkeleton;
      // Looked up as a plain View; only the nested bind call below depends on what is inside it.
      View loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }
      // Built immediately, before the remaining lookups. If AppDetailsShimmerLayoutBinding.bind
      // throws, later ids are never checked, and the failure comes from that call rather than from
      // this method's throw.
      AppDetailsShimmerLayoutBinding binding_loadingSkeleton = AppDetailsShimmerLayoutBinding.bind(loadingSkeleton);

      id = R.id.longDeployWarning;
      TextView longDeployWarning = ViewBindings.findChildViewById(rootView, id);
      if (longDeployWarning == null) {
        break missingId;
      }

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

      id = R.id.powerUpSection;
      ConstraintLayout powerUpSection = ViewBindings.findChildViewById(rootView, id);
      if (powerUpSection == null) {
        break missingId;
      }

      id = R.id.previewGroup;
      Group previewGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewGroup == null) {
        break missingId;
      }

      id = R.id.previewHeader;
      TextView previewHeader = ViewBindings.findChildViewById(rootView, id);
      if (previewHeader == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.previewImageDivider;
      View previewImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (previewImageDivider == null) {
        break missingId;
      }

      id = R.id.providerIcon;
      ImageView providerIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerIcon == null) {
        break missingId;
      }

      id = R.id.runSegment1;
      View runSegment1 = ViewBindings.findChildViewById(rootView, id);
      if (runSegment1 == null) {
        break missingId;
      }

      id = R.id.runSegment2;
      View runSegment2 = ViewBindings.findChildViewById(rootView, id);
      if (runSegment2 == null) {
        break missingId;
      }

      id = R.id.runSegmentGroup;
      Group runSegmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (runSegmentGroup == null) {
        break missingId;
      }

      id = R.id.runStateGroup;
      Group runStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (runStateGroup == null) {
        break missingId;
      }

      id = R.id.runStateSection;
      ConstraintLayout runStateSection = ViewBindings.findChildViewById(rootView, id);
      if (runStateSection == null) {
        break missingId;
      }

      id = R.id.runStateText;
      TextView runStateText = ViewBindings.findChildViewById(rootView, id);
      if (runStateText == null) {
        break missingId;
      }

      id = R.id.runStepText;
      TextView runStepText = ViewBindings.findChildViewById(rootView, id);
      if (runStepText == null) {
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

      // Cast, not looked up, because the root is not its own descendant and findChildViewById
      // would not find it. A root of another class throws a ClassCastException here, after every
      // earlier lookup has already succeeded.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      id = R.id.tagsContainer;
      // The type comes from the flexbox library, so the layout must use FlexboxLayout or a
      // subclass for this id, or the assignment throws a ClassCastException.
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
      // This is the last required id. Once it is found, every local above is non-null, which the
      // constructor's @NonNull parameters rely on.
      Group whoIsThisForGroup = ViewBindings.findChildViewById(rootView, id);
      if (whoIsThisForGroup == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and swipeRefreshLayout end
      // up as the same instance. Arguments must follow the constructor's parameter order.
      return new FragmentAppstoreAppDetailsBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          additionDetailsHeader, additionDetailsSectionDivider, benefitsGroup, benefitsHeader,
          benefitsRecycler, benefitsSectionDivider, capabilitiesGroup, capabilitiesHeader,
          capabilitiesRecycler, capabilitiesSectionDivider, connectorsGroup, connectorsHeader,
          connectorsRecycler, connectorsSectionDivider, description, desktopWarning,
          detailsContainer, detailsGroup, detailsHeader, detailsSectionDivider, detailsText,
          getAppButton, installedNotice, lastUpdatedText, lastUpdatedTitle,
          binding_loadingSkeleton, longDeployWarning, name, owner, powerUpSection, previewGroup,
          previewHeader, previewImage, previewImageDivider, providerIcon, runSegment1, runSegment2,
          runSegmentGroup, runStateGroup, runStateSection, runStateText, runStepText,
          setupEffortDescription, setupEffortDivider2, setupEffortGroup1, setupEffortGroup2,
          setupEffortHeader1, setupEffortHeader2, setupEffortSliderContainer, setupEffortTime,
          setupEffortType, setupHighText, setupLowText, slider, sliderLeftGuideline,
          sliderRightGuideline, swipeRefreshLayout, tagsContainer, tagsHeader, tagsSectionDivider,
          tagsSectionGroup, versionText, versionTitle, whoIsThisFor, whoIsThisForAnswer,
          whoIsThisForGroup);
    }
    // Reached only by a break, with id holding the identifier that was absent. getResourceName
    // turns that integer into a readable package:type/entry name, so the message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate or bind see it without a
    // throws clause. A layout variant that lacks any required id fails here at bind time, not
    // later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
