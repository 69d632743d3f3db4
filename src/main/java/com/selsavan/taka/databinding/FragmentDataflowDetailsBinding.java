/*
 * Gives typed access to the views of the fragment_dataflow_details layout, whose root is a
 * ToolbarWatchingSwipeRefreshLayout. Control runs from either inflate overload into bind, which
 * looks up every required id below the root in a fixed order. If every lookup succeeds, bind
 * passes the views to the private constructor. Otherwise it throws, naming the first id it could
 * not find. Callers must obtain an instance through inflate or bind before reading any field, and
 * every field is final, so a binding always refers to the same views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AppDescriptionTextView;
import com.selsavan.taka.views.AvatarImageView;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

/**
 * Every public field is final and checked non-null in bind before construction, so callers can use
 * them without null checks. Holding an instance keeps every bound view reachable, so a holder that
 * outlives the view hierarchy also keeps that hierarchy in memory.
 */
public final class FragmentDataflowDetailsBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot(). It is the same object as the
   * public swipeRefreshLayout field.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final View actionsSeparator;

  @NonNull
  public final TextView dataFlowType;

  @NonNull
  public final ConstraintLayout dataSetActions;

  @NonNull
  public final AppDescriptionTextView dataflowDescription;

  @NonNull
  public final TextView dataflowDetails;

  @NonNull
  public final TextView dataflowName;

  /**
   * An androidx ConstraintLayout Group, which applies visibility and elevation to the views it
   * references all at once. Hiding it therefore affects the description views together rather than
   * one by one.
   */
  @NonNull
  public final Group descriptionGroup;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final View descriptionSeparator;

  @NonNull
  public final View domoLogoSeparator;

  @NonNull
  public final ConstraintLayout errorBanner;

  @NonNull
  public final TextView errorBannerDetails;

  @NonNull
  public final TextView errorBannerText;

  @NonNull
  public final View errorColorStrip;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final View inputsBottomDivider;

  @NonNull
  public final TextView inputsHeader;

  @NonNull
  public final View inputsHeaderDivider;

  /**
   * bind only finds this RecyclerView. It sets no adapter or layout manager, so the caller must
   * supply both before any rows can appear.
   */
  @NonNull
  public final RecyclerView inputsRecycler;

  @NonNull
  public final ConstraintLayout inputsSection;

  @NonNull
  public final TextView inputsViewAll;

  @NonNull
  public final TextView lastRunDescription;

  @NonNull
  public final TextView lastRunText;

  @NonNull
  public final TextView lastRunTime;

  @NonNull
  public final View lastRunTimeDivider;

  @NonNull
  public final View outputsBottomDivider;

  @NonNull
  public final TextView outputsHeader;

  @NonNull
  public final View outputsHeaderDivider;

  /**
   * Like inputsRecycler, this view is bound with no adapter or layout manager attached.
   */
  @NonNull
  public final RecyclerView outputsRecycler;

  @NonNull
  public final ConstraintLayout outputsSection;

  @NonNull
  public final TextView outputsViewAll;

  @NonNull
  public final AvatarImageView ownerAvatar;

  @NonNull
  public final View ownerClickCatcher;

  @NonNull
  public final TextView ownerHeader;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final View ownerSeparator;

  @NonNull
  public final ImageView providerIcon;

  @NonNull
  public final Button runButton;

  @NonNull
  public final View runSegment1;

  @NonNull
  public final View runSegment2;

  @NonNull
  public final View runSegment3;

  @NonNull
  public final ConstraintLayout runStateGroup;

  @NonNull
  public final TextView runStateText;

  @NonNull
  public final TextView runStepText;

  /**
   * bind passes the cast root for both rootView and this field, so swipeRefreshLayout == getRoot()
   * always holds.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private FragmentDataflowDetailsBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull View actionsSeparator, @NonNull TextView dataFlowType,
      @NonNull ConstraintLayout dataSetActions, @NonNull AppDescriptionTextView dataflowDescription,
      @NonNull TextView dataflowDetails, @NonNull TextView dataflowName,
      @NonNull Group descriptionGroup, @NonNull TextView descriptionHeader,
      @NonNull View descriptionSeparator, @NonNull View domoLogoSeparator,
      @NonNull ConstraintLayout errorBanner, @NonNull TextView errorBannerDetails,
      @NonNull TextView errorBannerText, @NonNull View errorColorStrip,
      @NonNull ImageView errorIcon, @NonNull View inputsBottomDivider,
      @NonNull TextView inputsHeader, @NonNull View inputsHeaderDivider,
      @NonNull RecyclerView inputsRecycler, @NonNull ConstraintLayout inputsSection,
      @NonNull TextView inputsViewAll, @NonNull TextView lastRunDescription,
      @NonNull TextView lastRunText, @NonNull TextView lastRunTime, @NonNull View lastRunTimeDivider,
      @NonNull View outputsBottomDivider, @NonNull TextView outputsHeader,
      @NonNull View outputsHeaderDivider, @NonNull RecyclerView outputsRecycler,
      @NonNull ConstraintLayout outputsSection, @NonNull TextView outputsViewAll,
      @NonNull AvatarImageView ownerAvatar, @NonNull View ownerClickCatcher,
      @NonNull TextView ownerHeader, @NonNull TextView ownerName, @NonNull View ownerSeparator,
      @NonNull ImageView providerIcon, @NonNull Button runButton, @NonNull View runSegment1,
      @NonNull View runSegment2, @NonNull View runSegment3, @NonNull ConstraintLayout runStateGroup,
      @NonNull TextView runStateText, @NonNull TextView runStepText,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    // Plain field assignment with no checks; bind has already verified that none of these
    // arguments is null.
    this.rootView = rootView;
    this.actionsSeparator = actionsSeparator;
    this.dataFlowType = dataFlowType;
    this.dataSetActions = dataSetActions;
    this.dataflowDescription = dataflowDescription;
    this.dataflowDetails = dataflowDetails;
    this.dataflowName = dataflowName;
    this.descriptionGroup = descriptionGroup;
    this.descriptionHeader = descriptionHeader;
    this.descriptionSeparator = descriptionSeparator;
    this.domoLogoSeparator = domoLogoSeparator;
    this.errorBanner = errorBanner;
    this.errorBannerDetails = errorBannerDetails;
    this.errorBannerText = errorBannerText;
    this.errorColorStrip = errorColorStrip;
    this.errorIcon = errorIcon;
    this.inputsBottomDivider = inputsBottomDivider;
    this.inputsHeader = inputsHeader;
    this.inputsHeaderDivider = inputsHeaderDivider;
    this.inputsRecycler = inputsRecycler;
    this.inputsSection = inputsSection;
    this.inputsViewAll = inputsViewAll;
    this.lastRunDescription = lastRunDescription;
    this.lastRunText = lastRunText;
    this.lastRunTime = lastRunTime;
    this.lastRunTimeDivider = lastRunTimeDivider;
    this.outputsBottomDivider = outputsBottomDivider;
    this.outputsHeader = outputsHeader;
    this.outputsHeaderDivider = outputsHeaderDivider;
    this.outputsRecycler = outputsRecycler;
    this.outputsSection = outputsSection;
    this.outputsViewAll = outputsViewAll;
    this.ownerAvatar = ownerAvatar;
    this.ownerClickCatcher = ownerClickCatcher;
    this.ownerHeader = ownerHeader;
    this.ownerName = ownerName;
    this.ownerSeparator = ownerSeparator;
    this.providerIcon = providerIcon;
    this.runButton = runButton;
    this.runSegment1 = runSegment1;
    this.runSegment2 = runSegment2;
    this.runSegment3 = runSegment3;
    this.runStateGroup = runStateGroup;
    this.runStateText = runStateText;
    this.runStepText = runStepText;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the swipe refresh layout that the layout inflates as its root, which is the view a
   * host shows or adds to its hierarchy.
   */
  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because no parent is given, LayoutInflater has
   * no ViewGroup to create LayoutParams for the root from its layout attributes.
   */
  @NonNull
  public static FragmentDataflowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataflowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. That way inflate
    // returns the layout's own root rather than the parent, and bind receives and casts the right
    // view, while a non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_dataflow_details, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent with attachToParent true
    // fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflation and a direct bind on an existing view share
    // the same lookups and failure handling.
    return bind(root);
  }

  /**
   * rootView must be the inflated root of fragment_dataflow_details. Any other view either lacks
   * the ids and throws the NullPointerException below, or fails the final cast. Lookups go through
   * ViewBindings.findChildViewById, which searches the descendants of rootView.
   */
  @NonNull
  public static FragmentDataflowDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed. For
      // example, if every view through errorIcon is found but inputsBottomDivider is absent, the
      // block exits with id equal to R.id.inputsBottomDivider and the remaining lookups are
      // skipped.
      id = R.id.actionsSeparator;
      View actionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (actionsSeparator == null) {
        break missingId;
      }

      id = R.id.dataFlowType;
      // The type of the result comes from this assignment. A view that has this id but is not a
      // TextView raises a ClassCastException here rather than taking the missing-view path.
      TextView dataFlowType = ViewBindings.findChildViewById(rootView, id);
      if (dataFlowType == null) {
        break missingId;
      }

      id = R.id.dataSetActions;
      ConstraintLayout dataSetActions = ViewBindings.findChildViewById(rootView, id);
      if (dataSetActions == null) {
        break missingId;
      }

      id = R.id.dataflowDescription;
      AppDescriptionTextView dataflowDescription = ViewBindings.findChildViewById(rootView, id);
      if (dataflowDescription == null) {
        break missingId;
      }

      id = R.id.dataflowDetails;
      TextView dataflowDetails = ViewBindings.findChildViewById(rootView, id);
      if (dataflowDetails == null) {
        break missingId;
      }

      id = R.id.dataflowName;
      TextView dataflowName = ViewBindings.findChildViewById(rootView, id);
      if (dataflowName == null) {
        break missingId;
      }

      id = R.id.descriptionGroup;
      // A Group must be a child of a ConstraintLayout to take effect, but this lookup only checks
      // that a view with the id exists somewhere under rootView.
      Group descriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.descriptionHeader;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.descriptionSeparator;
      View descriptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSeparator == null) {
        break missingId;
      }

      id = R.id.domoLogoSeparator;
      View domoLogoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (domoLogoSeparator == null) {
        break missingId;
      }

      id = R.id.errorBanner;
      ConstraintLayout errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }

      id = R.id.errorBannerDetails;
      TextView errorBannerDetails = ViewBindings.findChildViewById(rootView, id);
      if (errorBannerDetails == null) {
        break missingId;
      }

      id = R.id.errorBannerText;
      TextView errorBannerText = ViewBindings.findChildViewById(rootView, id);
      if (errorBannerText == null) {
        break missingId;
      }

      id = R.id.errorColorStrip;
      View errorColorStrip = ViewBindings.findChildViewById(rootView, id);
      if (errorColorStrip == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.inputsBottomDivider;
      View inputsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputsBottomDivider == null) {
        break missingId;
      }

      id = R.id.inputsHeader;
      TextView inputsHeader = ViewBindings.findChildViewById(rootView, id);
      if (inputsHeader == null) {
        break missingId;
      }

      id = R.id.inputsHeaderDivider;
      View inputsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputsHeaderDivider == null) {
        break missingId;
      }

      // The inputs and outputs sections are looked up separately, each with its own header,
      // dividers, recycler and view-all text. A missing view in either section fails the whole
      // bind.
      id = R.id.inputsRecycler;
      RecyclerView inputsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inputsRecycler == null) {
        break missingId;
      }

      id = R.id.inputsSection;
      ConstraintLayout inputsSection = ViewBindings.findChildViewById(rootView, id);
      if (inputsSection == null) {
        break missingId;
      }

      id = R.id.inputsViewAll;
      TextView inputsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (inputsViewAll == null) {
        break missingId;
      }

      id = R.id.lastRunDescription;
      TextView lastRunDescription = ViewBindings.findChildViewById(rootView, id);
      if (lastRunDescription == null) {
        break missingId;
      }

      id = R.id.lastRunText;
      TextView lastRunText = ViewBindings.findChildViewById(rootView, id);
      if (lastRunText == null) {
        break missingId;
      }

      id = R.id.lastRunTime;
      TextView lastRunTime = ViewBindings.findChildViewById(rootView, id);
      if (lastRunTime == null) {
        break missingId;
      }

      id = R.id.lastRunTimeDivider;
      View lastRunTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastRunTimeDivider == null) {
        break missingId;
      }

      id = R.id.outputsBottomDivider;
      View outputsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (outputsBottomDivider == null) {
        break missingId;
      }

      id = R.id.outputsHeader;
      TextView outputsHeader = ViewBindings.findChildViewById(rootView, id);
      if (outputsHeader == null) {
        break missingId;
      }

      id = R.id.outputsHeaderDivider;
      View outputsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (outputsHeaderDivider == null) {
        break missingId;
      }

      id = R.id.outputsRecycler;
      RecyclerView outputsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (outputsRecycler == null) {
        break missingId;
      }

      id = R.id.outputsSection;
      ConstraintLayout outputsSection = ViewBindings.findChildViewById(rootView, id);
      if (outputsSection == null) {
        break missingId;
      }

      id = R.id.outputsViewAll;
      TextView outputsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (outputsViewAll == null) {
        break missingId;
      }

      // Typed as AvatarImageView, so the layout must declare this id with that class or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.ownerAvatar;
      AvatarImageView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      id = R.id.ownerClickCatcher;
      View ownerClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (ownerClickCatcher == null) {
        break missingId;
      }

      id = R.id.ownerHeader;
      TextView ownerHeader = ViewBindings.findChildViewById(rootView, id);
      if (ownerHeader == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.ownerSeparator;
      View ownerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ownerSeparator == null) {
        break missingId;
      }

      id = R.id.providerIcon;
      ImageView providerIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerIcon == null) {
        break missingId;
      }

      // Typed as Button. A layout that used a non-Button view for this id would fail with a cast
      // error here, not with the missing-view message.
      id = R.id.runButton;
      Button runButton = ViewBindings.findChildViewById(rootView, id);
      if (runButton == null) {
        break missingId;
      }

      // The three run segments are checked one after another. Whichever is absent first ends up
      // named in the exception.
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

      id = R.id.runSegment3;
      View runSegment3 = ViewBindings.findChildViewById(rootView, id);
      if (runSegment3 == null) {
        break missingId;
      }

      id = R.id.runStateGroup;
      ConstraintLayout runStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (runStateGroup == null) {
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

      // The cast is only reached after every id has been found. If the layout's root is not a
      // ToolbarWatchingSwipeRefreshLayout, bind throws a ClassCastException here instead of the
      // missing-view exception.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      // rootView is cast again here and passed along with swipeRefreshLayout, so both constructor
      // slots receive the same object.
      return new FragmentDataflowDetailsBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          actionsSeparator, dataFlowType, dataSetActions, dataflowDescription, dataflowDetails,
          dataflowName, descriptionGroup, descriptionHeader, descriptionSeparator,
          domoLogoSeparator, errorBanner, errorBannerDetails, errorBannerText, errorColorStrip,
          errorIcon, inputsBottomDivider, inputsHeader, inputsHeaderDivider, inputsRecycler,
          inputsSection, inputsViewAll, lastRunDescription, lastRunText, lastRunTime,
          lastRunTimeDivider, outputsBottomDivider, outputsHeader, outputsHeaderDivider,
          outputsRecycler, outputsSection, outputsViewAll, ownerAvatar, ownerClickCatcher,
          ownerHeader, ownerName, ownerSeparator, providerIcon, runButton, runSegment1, runSegment2,
          runSegment3, runStateGroup, runStateText, runStepText, swipeRefreshLayout);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.selsavan.taka:id/runButton". A missing runButton is then reported as "Missing required view
    // with ID: com.selsavan.taka:id/runButton".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, not as a special exception type. Callers
    // that catch by type should expect NullPointerException for a missing view and
    // ClassCastException for a view of the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
