/*
 * Holds typed references to every view of the datasource details layout, so callers can reach each
 * view without repeated id lookups. An instance comes from inflate, which builds the tree from
 * R.layout.fragment_datasource_details and passes its root to bind, or from bind called directly
 * on a tree that already exists. bind looks up each required id under the root in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name. Only when
 * every lookup succeeds does it call the private constructor. The root must be a
 * ToolbarWatchingSwipeRefreshLayout: getRoot returns it and swipeRefreshLayout exposes it, so both
 * name one object, while the included certification subtree is wrapped in its own
 * CertificationDetailsBinding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.AppDescriptionTextView;
import com.selsavan.taka.views.AvatarImageView;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

/**
 * Implements the ViewBinding contract, whose single method is getRoot; every public field is final
 * and is set once in the constructor, so each reference stays the same view for the life of the
 * instance.
 */
public final class FragmentDatasourceDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind passes the same cast root for this and for
   * swipeRefreshLayout, so the two fields are always one object.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  /**
   * Looked up and stored apart from accessView; nothing in this class links the two, so any
   * pairing between them is set up by whoever uses the binding.
   */
  @NonNull
  public final EmptyView accessEmptyView;

  @NonNull
  public final ConstraintLayout accessSection;

  @NonNull
  public final EmptyRecyclerView accessView;

  /**
   * A ConstraintLayout Group holds no children; changing its visibility changes each view it
   * references in the layout, so callers can show or hide that set with one call.
   */
  @NonNull
  public final Group alertGroup;

  @NonNull
  public final TextView alertsCount;

  @NonNull
  public final TextView alertsHeader;

  @NonNull
  public final ImageView alertsIcon;

  @NonNull
  public final LinearLayout bottomLogoSection;

  @NonNull
  public final ImageView buzzIcon;

  /**
   * Typed as a Group, not a container, so it toggles the views it references rather than holding
   * them as children.
   */
  @NonNull
  public final Group buzzSection;

  @NonNull
  public final TextView buzzTitle;

  @NonNull
  public final TextView cardCount;

  @NonNull
  public final Group cardCountGroup;

  @NonNull
  public final TextView cardCountHeader;

  @NonNull
  public final ImageView cardCountIcon;

  @NonNull
  public final ImageView certificationIcon;

  /**
   * Holds the nested binding built from the included subtree, not the subtree's root view; reach
   * the certification views through this object's own fields.
   */
  @NonNull
  public final CertificationDetailsBinding certificationSection;

  @NonNull
  public final TextView dataFlowCount;

  @NonNull
  public final Group dataFlowCountGroup;

  @NonNull
  public final TextView dataFlowCountHeader;

  @NonNull
  public final ImageView dataFlowCountIcon;

  @NonNull
  public final ConstraintLayout dataSetActions;

  @NonNull
  public final TextView dataflowDetails;

  @NonNull
  public final TextView dataflowName;

  @NonNull
  public final ConstraintLayout datasourceDetailsLayout;

  @NonNull
  public final TextView datasourceName;

  /**
   * A custom AppDescriptionTextView, so the lookup and the field must keep this exact type, or the
   * typed assignment in bind fails.
   */
  @NonNull
  public final AppDescriptionTextView description;

  @NonNull
  public final Group descriptionGroup;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final View descriptionSeparator;

  @NonNull
  public final ConstraintLayout dfItemRow;

  @NonNull
  public final ImageView dfTypeIcon;

  @NonNull
  public final View domoLogoSeparator;

  @NonNull
  public final ConstraintLayout errorBanner;

  @NonNull
  public final TextView errorBannerText;

  @NonNull
  public final View errorColorStrip;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView lastRunDescription;

  @NonNull
  public final TextView lastRunText;

  @NonNull
  public final TextView lastRunTime;

  @NonNull
  public final View lastRunTimeDivider;

  /**
   * Typed as AvatarImageView rather than ImageView; the layout element under ownerAvatar has to be
   * that class for bind to succeed.
   */
  @NonNull
  public final AvatarImageView ownerAvatar;

  @NonNull
  public final Group ownerGroup;

  @NonNull
  public final TextView ownerHeader;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final View ownerSeparator;

  @NonNull
  public final TextView poweredByHeader;

  @NonNull
  public final LinearLayout poweredBySection;

  @NonNull
  public final View poweredBySeparator;

  @NonNull
  public final ImageView providerIcon;

  @NonNull
  public final TextView providerName;

  @NonNull
  public final TextView rowCount;

  @NonNull
  public final Button runButton;

  /**
   * First of four segment views kept as separate plain View fields, next to runSegmentGroup; each
   * is a required id in bind.
   */
  @NonNull
  public final View runSegment1;

  @NonNull
  public final View runSegment2;

  @NonNull
  public final View runSegment3;

  @NonNull
  public final View runSegment4;

  @NonNull
  public final Group runSegmentGroup;

  /**
   * A ConstraintLayout container rather than a Group, so its visibility also applies to everything
   * nested inside it.
   */
  @NonNull
  public final ConstraintLayout runStateGroup;

  @NonNull
  public final TextView runStateText;

  @NonNull
  public final TextView runStepText;

  /**
   * Same instance as rootView, as bind casts the root and passes it for both; there is no separate
   * lookup by id for this field.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Button viewDatasetButton;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every view has
   * been found. Arguments are positional and many share a type (TextView, View, Group), so a
   * swapped pair compiles silently. Adding a view means a field, a parameter, an assignment, a
   * lookup and an argument in the matching slot.
   */
  private FragmentDatasourceDetailsBinding(
      @NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull EmptyView accessEmptyView,
      @NonNull ConstraintLayout accessSection,
      @NonNull EmptyRecyclerView accessView,
      @NonNull Group alertGroup,
      @NonNull TextView alertsCount,
      @NonNull TextView alertsHeader,
      @NonNull ImageView alertsIcon,
      @NonNull LinearLayout bottomLogoSection,
      @NonNull ImageView buzzIcon,
      @NonNull Group buzzSection,
      @NonNull TextView buzzTitle,
      @NonNull TextView cardCount,
      @NonNull Group cardCountGroup,
      @NonNull TextView cardCountHeader,
      @NonNull ImageView cardCountIcon,
      @NonNull ImageView certificationIcon,
      @NonNull CertificationDetailsBinding certificationSection,
      @NonNull TextView dataFlowCount,
      @NonNull Group dataFlowCountGroup,
      @NonNull TextView dataFlowCountHeader,
      @NonNull ImageView dataFlowCountIcon,
      @NonNull ConstraintLayout dataSetActions,
      @NonNull TextView dataflowDetails,
      @NonNull TextView dataflowName,
      @NonNull ConstraintLayout datasourceDetailsLayout,
      @NonNull TextView datasourceName,
      @NonNull AppDescriptionTextView description,
      @NonNull Group descriptionGroup,
      @NonNull TextView descriptionHeader,
      @NonNull View descriptionSeparator,
      @NonNull ConstraintLayout dfItemRow,
      @NonNull ImageView dfTypeIcon,
      @NonNull View domoLogoSeparator,
      @NonNull ConstraintLayout errorBanner,
      @NonNull TextView errorBannerText,
      @NonNull View errorColorStrip,
      @NonNull ImageView errorIcon,
      @NonNull TextView lastRunDescription,
      @NonNull TextView lastRunText,
      @NonNull TextView lastRunTime,
      @NonNull View lastRunTimeDivider,
      @NonNull AvatarImageView ownerAvatar,
      @NonNull Group ownerGroup,
      @NonNull TextView ownerHeader,
      @NonNull TextView ownerName,
      @NonNull View ownerSeparator,
      @NonNull TextView poweredByHeader,
      @NonNull LinearLayout poweredBySection,
      @NonNull View poweredBySeparator,
      @NonNull ImageView providerIcon,
      @NonNull TextView providerName,
      @NonNull TextView rowCount,
      @NonNull Button runButton,
      @NonNull View runSegment1,
      @NonNull View runSegment2,
      @NonNull View runSegment3,
      @NonNull View runSegment4,
      @NonNull Group runSegmentGroup,
      @NonNull ConstraintLayout runStateGroup,
      @NonNull TextView runStateText,
      @NonNull TextView runStepText,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull Button viewDatasetButton) {
    // Each assignment copies the reference bind found; nothing is validated here because bind
    // already rejected null before calling.
    this.rootView = rootView;
    this.accessEmptyView = accessEmptyView;
    this.accessSection = accessSection;
    this.accessView = accessView;
    this.alertGroup = alertGroup;
    this.alertsCount = alertsCount;
    this.alertsHeader = alertsHeader;
    this.alertsIcon = alertsIcon;
    this.bottomLogoSection = bottomLogoSection;
    this.buzzIcon = buzzIcon;
    this.buzzSection = buzzSection;
    this.buzzTitle = buzzTitle;
    this.cardCount = cardCount;
    this.cardCountGroup = cardCountGroup;
    this.cardCountHeader = cardCountHeader;
    this.cardCountIcon = cardCountIcon;
    this.certificationIcon = certificationIcon;
    // Receives the nested binding, not a View, which is why this parameter's type differs from the
    // raw view bind finds by id.
    this.certificationSection = certificationSection;
    this.dataFlowCount = dataFlowCount;
    this.dataFlowCountGroup = dataFlowCountGroup;
    this.dataFlowCountHeader = dataFlowCountHeader;
    this.dataFlowCountIcon = dataFlowCountIcon;
    this.dataSetActions = dataSetActions;
    this.dataflowDetails = dataflowDetails;
    this.dataflowName = dataflowName;
    this.datasourceDetailsLayout = datasourceDetailsLayout;
    this.datasourceName = datasourceName;
    this.description = description;
    this.descriptionGroup = descriptionGroup;
    this.descriptionHeader = descriptionHeader;
    this.descriptionSeparator = descriptionSeparator;
    this.dfItemRow = dfItemRow;
    this.dfTypeIcon = dfTypeIcon;
    this.domoLogoSeparator = domoLogoSeparator;
    this.errorBanner = errorBanner;
    this.errorBannerText = errorBannerText;
    this.errorColorStrip = errorColorStrip;
    this.errorIcon = errorIcon;
    this.lastRunDescription = lastRunDescription;
    this.lastRunText = lastRunText;
    this.lastRunTime = lastRunTime;
    this.lastRunTimeDivider = lastRunTimeDivider;
    this.ownerAvatar = ownerAvatar;
    this.ownerGroup = ownerGroup;
    this.ownerHeader = ownerHeader;
    this.ownerName = ownerName;
    this.ownerSeparator = ownerSeparator;
    this.poweredByHeader = poweredByHeader;
    this.poweredBySection = poweredBySection;
    this.poweredBySeparator = poweredBySeparator;
    this.providerIcon = providerIcon;
    this.providerName = providerName;
    this.rowCount = rowCount;
    this.runButton = runButton;
    this.runSegment1 = runSegment1;
    this.runSegment2 = runSegment2;
    this.runSegment3 = runSegment3;
    this.runSegment4 = runSegment4;
    this.runSegmentGroup = runSegmentGroup;
    this.runStateGroup = runStateGroup;
    this.runStateText = runStateText;
    this.runStepText = runStepText;
    // Gets the same object assigned to rootView above, making getRoot() and swipeRefreshLayout
    // interchangeable.
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewDatasetButton = viewDatasetButton;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    // Narrows the ViewBinding return type to the concrete root class, so callers can use it as the
    // refresh layout without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentDatasourceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. With a null parent, LayoutInflater does not apply the
    // root element's layout_ attributes, so the caller must supply layout params when it adds the
    // root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatasourceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attachToParent is true. If the inflater attached, it
    // would return the parent instead of the layout root, and bind needs the layout root. A
    // non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_datasource_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException after the tree has already been inflated.
      parent.addView(root);
    }
    // Binds from the inflated root regardless of attachment, so the returned binding's getRoot()
    // is the layout root, never the parent.
    return bind(root);
  }

  /**
   * Expects the root of this exact layout. It must be a ToolbarWatchingSwipeRefreshLayout, and
   * each id below must exist beneath it. Returns a new binding on success and throws on the first
   * id that is missing.
   */
  @NonNull
  public static FragmentDatasourceDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The labelled block ends in a return, so the code after it runs only through a break, and
    // reaching the throw always means some lookup returned null.
    missingId: {
      // Lookups run in this fixed order, and the first missing id wins. If both accessSection and
      // runButton were absent, id would still hold R.id.accessSection at the break, and only that
      // name would appear in the message.
      id = R.id.accessEmptyView;
      // findChildViewById returns null when no descendant has the id. The generic result is cast
      // on assignment, so a view that has the id but a different class fails with
      // ClassCastException, not the missing-view message.
      EmptyView accessEmptyView = ViewBindings.findChildViewById(rootView, id);
      // Leaving through break keeps id at the value just assigned, which is what the message after
      // the block reports.
      if (accessEmptyView == null) {
        break missingId;
      }

      id = R.id.accessSection;
      ConstraintLayout accessSection = ViewBindings.findChildViewById(rootView, id);
      if (accessSection == null) {
        break missingId;
      }

      id = R.id.accessView;
      EmptyRecyclerView accessView = ViewBindings.findChildViewById(rootView, id);
      if (accessView == null) {
        break missingId;
      }

      id = R.id.alertGroup;
      Group alertGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertGroup == null) {
        break missingId;
      }

      id = R.id.alertsCount;
      TextView alertsCount = ViewBindings.findChildViewById(rootView, id);
      if (alertsCount == null) {
        break missingId;
      }

      id = R.id.alertsHeader;
      TextView alertsHeader = ViewBindings.findChildViewById(rootView, id);
      if (alertsHeader == null) {
        break missingId;
      }

      id = R.id.alertsIcon;
      ImageView alertsIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertsIcon == null) {
        break missingId;
      }

      id = R.id.bottomLogoSection;
      LinearLayout bottomLogoSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogoSection == null) {
        break missingId;
      }

      id = R.id.buzzIcon;
      ImageView buzzIcon = ViewBindings.findChildViewById(rootView, id);
      if (buzzIcon == null) {
        break missingId;
      }

      id = R.id.buzzSection;
      Group buzzSection = ViewBindings.findChildViewById(rootView, id);
      if (buzzSection == null) {
        break missingId;
      }

      id = R.id.buzzTitle;
      TextView buzzTitle = ViewBindings.findChildViewById(rootView, id);
      if (buzzTitle == null) {
        break missingId;
      }

      id = R.id.cardCount;
      TextView cardCount = ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      id = R.id.cardCountGroup;
      Group cardCountGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardCountGroup == null) {
        break missingId;
      }

      id = R.id.cardCountHeader;
      TextView cardCountHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardCountHeader == null) {
        break missingId;
      }

      id = R.id.cardCountIcon;
      ImageView cardCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardCountIcon == null) {
        break missingId;
      }

      id = R.id.certificationIcon;
      ImageView certificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (certificationIcon == null) {
        break missingId;
      }

      id = R.id.certificationSection;
      // Looked up as a plain View rather than a concrete class, since only the nested binding
      // below needs to know what the included subtree contains.
      View certificationSection = ViewBindings.findChildViewById(rootView, id);
      if (certificationSection == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null
      // subtree root. Anything that bind rejects is raised from inside it rather than through this
      // block's message.
      CertificationDetailsBinding binding_certificationSection = CertificationDetailsBinding.bind(certificationSection);

      id = R.id.dataFlowCount;
      TextView dataFlowCount = ViewBindings.findChildViewById(rootView, id);
      if (dataFlowCount == null) {
        break missingId;
      }

      id = R.id.dataFlowCountGroup;
      Group dataFlowCountGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataFlowCountGroup == null) {
        break missingId;
      }

      id = R.id.dataFlowCountHeader;
      TextView dataFlowCountHeader = ViewBindings.findChildViewById(rootView, id);
      if (dataFlowCountHeader == null) {
        break missingId;
      }

      id = R.id.dataFlowCountIcon;
      ImageView dataFlowCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataFlowCountIcon == null) {
        break missingId;
      }

      id = R.id.dataSetActions;
      ConstraintLayout dataSetActions = ViewBindings.findChildViewById(rootView, id);
      if (dataSetActions == null) {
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

      // The id uses underscores while the field uses camel case, so searching the layout for the
      // field name alone will not find this view.
      id = R.id.datasource_details_layout;
      ConstraintLayout datasourceDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (datasourceDetailsLayout == null) {
        break missingId;
      }

      id = R.id.datasourceName;
      TextView datasourceName = ViewBindings.findChildViewById(rootView, id);
      if (datasourceName == null) {
        break missingId;
      }

      id = R.id.description;
      AppDescriptionTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionGroup;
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

      id = R.id.dfItemRow;
      ConstraintLayout dfItemRow = ViewBindings.findChildViewById(rootView, id);
      if (dfItemRow == null) {
        break missingId;
      }

      id = R.id.dfTypeIcon;
      ImageView dfTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfTypeIcon == null) {
        break missingId;
      }

      // Looked up and stored as a plain View; bind requires only its presence, not any particular
      // subclass.
      id = R.id.domoLogoSeparator;
      View domoLogoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (domoLogoSeparator == null) {
        break missingId;
      }

      // The banner and its text, strip and icon are four separate required lookups, so removing
      // any one of them from the layout makes bind fail.
      id = R.id.errorBanner;
      ConstraintLayout errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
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

      id = R.id.ownerAvatar;
      AvatarImageView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      id = R.id.ownerGroup;
      Group ownerGroup = ViewBindings.findChildViewById(rootView, id);
      if (ownerGroup == null) {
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

      id = R.id.poweredByHeader;
      TextView poweredByHeader = ViewBindings.findChildViewById(rootView, id);
      if (poweredByHeader == null) {
        break missingId;
      }

      id = R.id.poweredBySection;
      LinearLayout poweredBySection = ViewBindings.findChildViewById(rootView, id);
      if (poweredBySection == null) {
        break missingId;
      }

      id = R.id.poweredBySeparator;
      View poweredBySeparator = ViewBindings.findChildViewById(rootView, id);
      if (poweredBySeparator == null) {
        break missingId;
      }

      id = R.id.providerIcon;
      ImageView providerIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerIcon == null) {
        break missingId;
      }

      id = R.id.providerName;
      TextView providerName = ViewBindings.findChildViewById(rootView, id);
      if (providerName == null) {
        break missingId;
      }

      id = R.id.rowCount;
      TextView rowCount = ViewBindings.findChildViewById(rootView, id);
      if (rowCount == null) {
        break missingId;
      }

      // Stored only as a Button; this class attaches no listener, so click handling is wired up by
      // whoever holds the binding.
      id = R.id.runButton;
      Button runButton = ViewBindings.findChildViewById(rootView, id);
      if (runButton == null) {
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

      id = R.id.runSegment3;
      View runSegment3 = ViewBindings.findChildViewById(rootView, id);
      if (runSegment3 == null) {
        break missingId;
      }

      id = R.id.runSegment4;
      View runSegment4 = ViewBindings.findChildViewById(rootView, id);
      if (runSegment4 == null) {
        break missingId;
      }

      // Looked up separately from the four segment views above; which ids this Group references is
      // set by the layout, not by this class.
      id = R.id.runSegmentGroup;
      Group runSegmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (runSegmentGroup == null) {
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

      // A cast of the root, not a lookup, so id is left unchanged. If the root is a different
      // class this throws ClassCastException, even though every earlier lookup succeeded.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      // Last required lookup, and it runs after the root cast, so a wrong root type is reported
      // before a missing viewDatasetButton.
      id = R.id.viewDatasetButton;
      Button viewDatasetButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDatasetButton == null) {
        break missingId;
      }

      // Reached only when every check above passed. The root appears twice, as rootView and as
      // swipeRefreshLayout. Argument order must match the constructor's parameters exactly,
      // because several neighbours share a type.
      return new FragmentDatasourceDetailsBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          accessEmptyView, accessSection, accessView, alertGroup, alertsCount, alertsHeader,
          alertsIcon, bottomLogoSection, buzzIcon, buzzSection, buzzTitle, cardCount, cardCountGroup,
          cardCountHeader, cardCountIcon, certificationIcon, binding_certificationSection, dataFlowCount,
          dataFlowCountGroup, dataFlowCountHeader, dataFlowCountIcon, dataSetActions, dataflowDetails,
          dataflowName, datasourceDetailsLayout, datasourceName, description, descriptionGroup,
          descriptionHeader, descriptionSeparator, dfItemRow, dfTypeIcon, domoLogoSeparator,
          errorBanner, errorBannerText, errorColorStrip, errorIcon, lastRunDescription, lastRunText,
          lastRunTime, lastRunTimeDivider, ownerAvatar, ownerGroup, ownerHeader, ownerName,
          ownerSeparator, poweredByHeader, poweredBySection, poweredBySeparator, providerIcon,
          providerName, rowCount, runButton, runSegment1, runSegment2, runSegment3, runSegment4,
          runSegmentGroup, runStateGroup, runStateText, runStepText, swipeRefreshLayout,
          viewDatasetButton);
    }
    // id holds the value set just before the failing break. getResourceName turns it into the
    // package:type/entry form, for example package:id/runButton, which is more readable than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than a checked exception, so a caller that binds a
    // mismatched layout gets a runtime failure naming the first missing view, for example Missing
    // required view with ID: package:id/runButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
