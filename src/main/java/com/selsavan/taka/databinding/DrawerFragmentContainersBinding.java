/*
 * Binds a layout of 28 FrameLayout containers whose views are attached into a caller-supplied
 * parent, giving code a typed, non-null field for each container instead of repeated ID lookups.
 * The one inflate method attaches the layout's views to that parent and then calls bind on the
 * parent, so the binding's root is the parent itself. bind checks the containers one by one in a
 * fixed order. It either builds the binding with all of them or throws on the first ID it cannot
 * find. All fields are final, and the private constructor leaves bind as the only way to create an
 * instance.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class DrawerFragmentContainersBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given, which after inflate is the caller's parent; it is typed
   * View rather than FrameLayout because the root is not a view from this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Like every container field, this is final and set only through the constructor, so it cannot
   * be replaced or be null once bind has returned.
   */
  @NonNull
  public final FrameLayout aiChatFragmentContainer;

  @NonNull
  public final FrameLayout alertCenterFragmentContainer;

  @NonNull
  public final FrameLayout appStoreFragmentContainer;

  @NonNull
  public final FrameLayout approvalsFragmentContainer;

  @NonNull
  public final FrameLayout buzzFragmentContainer;

  @NonNull
  public final FrameLayout certificationFragmentContainer;

  @NonNull
  public final FrameLayout dataAppsFragmentContainer;

  @NonNull
  public final FrameLayout dataCenterFragmentContainer;

  /**
   * The five numbered entity containers each have their own ID and each is required by bind, so a
   * layout lacking any one of them fails to bind even if that container is never used.
   */
  @NonNull
  public final FrameLayout entity1FragmentContainer;

  @NonNull
  public final FrameLayout entity2FragmentContainer;

  @NonNull
  public final FrameLayout entity3FragmentContainer;

  @NonNull
  public final FrameLayout entity4FragmentContainer;

  @NonNull
  public final FrameLayout entity5FragmentContainer;

  @NonNull
  public final FrameLayout globalFavoritesFragmentContainer;

  @NonNull
  public final FrameLayout helpCenterFragmentContainer;

  @NonNull
  public final FrameLayout homeFragmentContainer;

  @NonNull
  public final FrameLayout launchpadFragmentContainer;

  @NonNull
  public final FrameLayout moreFragmentContainer;

  @NonNull
  public final FrameLayout notificationsFragmentContainer;

  @NonNull
  public final FrameLayout pagesFragmentContainer;

  @NonNull
  public final FrameLayout peopleFragmentContainer;

  @NonNull
  public final FrameLayout personalizeTabBarFragmentContainer;

  @NonNull
  public final FrameLayout profileFragmentContainer;

  @NonNull
  public final FrameLayout projectsAndTasksFragmentContainer;

  @NonNull
  public final FrameLayout searchFragmentContainer;

  @NonNull
  public final FrameLayout settingsFragmentContainer;

  @NonNull
  public final FrameLayout switchConfigurationFragmentContainer;

  @NonNull
  public final FrameLayout taskCenterFragmentContainer;

  /**
   * Private, so bind is the only creator. Every parameter after rootView is a FrameLayout passed
   * by position, so two swapped arguments in bind's call would still compile but would tie fields
   * to the wrong containers; the parameter order must match the field names exactly.
   */
  private DrawerFragmentContainersBinding(@NonNull View rootView,
      @NonNull FrameLayout aiChatFragmentContainer,
      @NonNull FrameLayout alertCenterFragmentContainer,
      @NonNull FrameLayout appStoreFragmentContainer,
      @NonNull FrameLayout approvalsFragmentContainer, @NonNull FrameLayout buzzFragmentContainer,
      @NonNull FrameLayout certificationFragmentContainer,
      @NonNull FrameLayout dataAppsFragmentContainer,
      @NonNull FrameLayout dataCenterFragmentContainer,
      @NonNull FrameLayout entity1FragmentContainer, @NonNull FrameLayout entity2FragmentContainer,
      @NonNull FrameLayout entity3FragmentContainer, @NonNull FrameLayout entity4FragmentContainer,
      @NonNull FrameLayout entity5FragmentContainer,
      @NonNull FrameLayout globalFavoritesFragmentContainer,
      @NonNull FrameLayout helpCenterFragmentContainer, @NonNull FrameLayout homeFragmentContainer,
      @NonNull FrameLayout launchpadFragmentContainer,
      @NonNull FrameLayout moreFragmentContainer,
      @NonNull FrameLayout notificationsFragmentContainer,
      @NonNull FrameLayout pagesFragmentContainer, @NonNull FrameLayout peopleFragmentContainer,
      @NonNull FrameLayout personalizeTabBarFragmentContainer,
      @NonNull FrameLayout profileFragmentContainer,
      @NonNull FrameLayout projectsAndTasksFragmentContainer,
      @NonNull FrameLayout searchFragmentContainer,
      @NonNull FrameLayout settingsFragmentContainer,
      @NonNull FrameLayout switchConfigurationFragmentContainer,
      @NonNull FrameLayout taskCenterFragmentContainer) {
    // Each argument is stored once and there are no setters, so the binding's view references
    // never change after construction.
    this.rootView = rootView;
    this.aiChatFragmentContainer = aiChatFragmentContainer;
    this.alertCenterFragmentContainer = alertCenterFragmentContainer;
    this.appStoreFragmentContainer = appStoreFragmentContainer;
    this.approvalsFragmentContainer = approvalsFragmentContainer;
    this.buzzFragmentContainer = buzzFragmentContainer;
    this.certificationFragmentContainer = certificationFragmentContainer;
    this.dataAppsFragmentContainer = dataAppsFragmentContainer;
    this.dataCenterFragmentContainer = dataCenterFragmentContainer;
    this.entity1FragmentContainer = entity1FragmentContainer;
    this.entity2FragmentContainer = entity2FragmentContainer;
    this.entity3FragmentContainer = entity3FragmentContainer;
    this.entity4FragmentContainer = entity4FragmentContainer;
    this.entity5FragmentContainer = entity5FragmentContainer;
    this.globalFavoritesFragmentContainer = globalFavoritesFragmentContainer;
    this.helpCenterFragmentContainer = helpCenterFragmentContainer;
    this.homeFragmentContainer = homeFragmentContainer;
    this.launchpadFragmentContainer = launchpadFragmentContainer;
    this.moreFragmentContainer = moreFragmentContainer;
    this.notificationsFragmentContainer = notificationsFragmentContainer;
    this.pagesFragmentContainer = pagesFragmentContainer;
    this.peopleFragmentContainer = peopleFragmentContainer;
    this.personalizeTabBarFragmentContainer = personalizeTabBarFragmentContainer;
    this.profileFragmentContainer = profileFragmentContainer;
    this.projectsAndTasksFragmentContainer = projectsAndTasksFragmentContainer;
    this.searchFragmentContainer = searchFragmentContainer;
    this.settingsFragmentContainer = settingsFragmentContainer;
    this.switchConfigurationFragmentContainer = switchConfigurationFragmentContainer;
    this.taskCenterFragmentContainer = taskCenterFragmentContainer;
  }

  /**
   * Returns the stored root as is; after inflate this is the parent the caller passed in, not a
   * view created from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent and has no overload without one, because the layout's views are added
   * straight into parent rather than returned as a standalone view.
   */
  @NonNull
  public static DrawerFragmentContainersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating, with the message parent, so a null parent never reaches the inflater
    // or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is ignored
    // because bind is handed parent directly.
    inflater.inflate(R.layout.drawer_fragment_containers, parent);
    // Binding parent makes it the binding's root, and the container lookups run against every
    // child parent holds, including views it had before this call.
    return bind(parent);
  }

  /**
   * Accepts any view whose children include all 28 container IDs; rootView itself is not cast or
   * checked for type, only searched.
   */
  @NonNull
  public static DrawerFragmentContainersBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error message.
    int id;
    // Success leaves through the return inside the block; falling out of the block after a break
    // is the only way to reach the error code below, with id still set to the ID that was missing.
    missingId: {
      // Each step sets id before the lookup so the error path can name it. For example, if
      // homeFragmentContainer is absent, the 15 lookups before it succeed, id holds
      // R.id.homeFragmentContainer at the break, and the later checks are skipped.
      id = R.id.aiChatFragmentContainer;
      // ViewBindings.findChildViewById searches below rootView for this ID and yields null when it
      // is not there, which the next line turns into a break.
      FrameLayout aiChatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiChatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.alertCenterFragmentContainer;
      FrameLayout alertCenterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.appStoreFragmentContainer;
      FrameLayout appStoreFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (appStoreFragmentContainer == null) {
        break missingId;
      }

      id = R.id.approvalsFragmentContainer;
      FrameLayout approvalsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvalsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.buzzFragmentContainer;
      FrameLayout buzzFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (buzzFragmentContainer == null) {
        break missingId;
      }

      id = R.id.certificationFragmentContainer;
      FrameLayout certificationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (certificationFragmentContainer == null) {
        break missingId;
      }

      id = R.id.dataAppsFragmentContainer;
      FrameLayout dataAppsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataAppsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.dataCenterFragmentContainer;
      FrameLayout dataCenterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataCenterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.entity1FragmentContainer;
      FrameLayout entity1FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (entity1FragmentContainer == null) {
        break missingId;
      }

      id = R.id.entity2FragmentContainer;
      FrameLayout entity2FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (entity2FragmentContainer == null) {
        break missingId;
      }

      id = R.id.entity3FragmentContainer;
      FrameLayout entity3FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (entity3FragmentContainer == null) {
        break missingId;
      }

      id = R.id.entity4FragmentContainer;
      FrameLayout entity4FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (entity4FragmentContainer == null) {
        break missingId;
      }

      id = R.id.entity5FragmentContainer;
      FrameLayout entity5FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (entity5FragmentContainer == null) {
        break missingId;
      }

      id = R.id.globalFavoritesFragmentContainer;
      FrameLayout globalFavoritesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (globalFavoritesFragmentContainer == null) {
        break missingId;
      }

      id = R.id.helpCenterFragmentContainer;
      FrameLayout helpCenterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.homeFragmentContainer;
      FrameLayout homeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.launchpadFragmentContainer;
      FrameLayout launchpadFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (launchpadFragmentContainer == null) {
        break missingId;
      }

      id = R.id.moreFragmentContainer;
      FrameLayout moreFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentContainer == null) {
        break missingId;
      }

      id = R.id.notificationsFragmentContainer;
      FrameLayout notificationsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pagesFragmentContainer;
      FrameLayout pagesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagesFragmentContainer == null) {
        break missingId;
      }

      id = R.id.peopleFragmentContainer;
      FrameLayout peopleFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (peopleFragmentContainer == null) {
        break missingId;
      }

      id = R.id.personalizeTabBarFragmentContainer;
      FrameLayout personalizeTabBarFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalizeTabBarFragmentContainer == null) {
        break missingId;
      }

      id = R.id.profileFragmentContainer;
      FrameLayout profileFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentContainer == null) {
        break missingId;
      }

      id = R.id.projectsAndTasksFragmentContainer;
      FrameLayout projectsAndTasksFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectsAndTasksFragmentContainer == null) {
        break missingId;
      }

      id = R.id.searchFragmentContainer;
      FrameLayout searchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.settingsFragmentContainer;
      FrameLayout settingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.switchConfigurationFragmentContainer;
      FrameLayout switchConfigurationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchConfigurationFragmentContainer == null) {
        break missingId;
      }

      // Last of the 28 checks; only when this one also succeeds does control reach the constructor
      // call with every container non-null.
      id = R.id.taskCenterFragmentContainer;
      FrameLayout taskCenterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskCenterFragmentContainer == null) {
        break missingId;
      }

      // Passes the views in the same order as the constructor parameters; since each was checked
      // above, the @NonNull fields hold real views.
      return new DrawerFragmentContainersBinding(rootView, aiChatFragmentContainer,
          alertCenterFragmentContainer, appStoreFragmentContainer, approvalsFragmentContainer,
          buzzFragmentContainer, certificationFragmentContainer, dataAppsFragmentContainer,
          dataCenterFragmentContainer, entity1FragmentContainer, entity2FragmentContainer,
          entity3FragmentContainer, entity4FragmentContainer, entity5FragmentContainer,
          globalFavoritesFragmentContainer, helpCenterFragmentContainer, homeFragmentContainer,
          launchpadFragmentContainer, moreFragmentContainer, notificationsFragmentContainer,
          pagesFragmentContainer, peopleFragmentContainer, personalizeTabBarFragmentContainer,
          profileFragmentContainer, projectsAndTasksFragmentContainer, searchFragmentContainer,
          settingsFragmentContainer, switchConfigurationFragmentContainer,
          taskCenterFragmentContainer);
    }
    // Resources.getResourceName turns the numeric ID into a package:type/entry name so the message
    // shows which container the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported even when several are absent, and the caller gets the
    // unchecked NullPointerException instead of a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
