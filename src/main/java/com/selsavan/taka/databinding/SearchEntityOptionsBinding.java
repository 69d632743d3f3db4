/*
 * Binds the views of the search_entity_options layout to typed fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up seventy-five child views by resource id in a fixed order. If every one is present,
 * it passes them with the root to the private constructor, which only stores them. The first id
 * that finds no view stops the lookups and becomes a NullPointerException naming that id's
 * resource, so no instance ever holds a missing view.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * Holds one LinearLayout root and, for each of fifteen entries, a count TextView, an icon
 * ImageView, a label TextView, a RelativeLayout row and a separate ImageView whose field starts
 * with check. Every field is final and set once in the constructor, so a binding keeps pointing at
 * the same view objects for its whole life. It is never refreshed, even if views are later removed
 * from or replaced in the hierarchy.
 */
public final class SearchEntityOptionsBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout because bind casts the view it is given to that
   * class; getRoot hands it back to meet the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The alerts fields follow the same four-part pattern as every other entry: count, icon, label
   * and row, each looked up by its own id such as alerts_count, alerts_icon, alerts_label and
   * alerts_row.
   */
  @NonNull
  public final TextView alertsCount;

  @NonNull
  public final ImageView alertsIcon;

  @NonNull
  public final TextView alertsLabel;

  @NonNull
  public final RelativeLayout alertsRow;

  @NonNull
  public final TextView appCount;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appLabel;

  @NonNull
  public final RelativeLayout appRow;

  @NonNull
  public final TextView appStoreCount;

  @NonNull
  public final ImageView appStoreIcon;

  @NonNull
  public final TextView appStoreLabel;

  @NonNull
  public final RelativeLayout appStoreRow;

  @NonNull
  public final TextView buzzCount;

  @NonNull
  public final ImageView buzzIcon;

  @NonNull
  public final TextView buzzLabel;

  @NonNull
  public final RelativeLayout buzzRow;

  @NonNull
  public final TextView cardCount;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final RelativeLayout cardRow;

  /**
   * The fifteen check-prefixed ImageViews are declared apart from their entries' count, icon,
   * label and row because the fields are in alphabetical order, which puts check between card and
   * connector; bind looks them up in this same order.
   */
  @NonNull
  public final ImageView checkAlerts;

  @NonNull
  public final ImageView checkApp;

  @NonNull
  public final ImageView checkAppStore;

  @NonNull
  public final ImageView checkBuzz;

  @NonNull
  public final ImageView checkCard;

  @NonNull
  public final ImageView checkConnector;

  @NonNull
  public final ImageView checkDataset;

  @NonNull
  public final ImageView checkDojo;

  @NonNull
  public final ImageView checkGoals;

  @NonNull
  public final ImageView checkGroups;

  @NonNull
  public final ImageView checkHelp;

  @NonNull
  public final ImageView checkKeyResult;

  @NonNull
  public final ImageView checkPages;

  @NonNull
  public final ImageView checkPeople;

  @NonNull
  public final ImageView checkProject;

  @NonNull
  public final TextView connectorCount;

  @NonNull
  public final ImageView connectorIcon;

  @NonNull
  public final TextView connectorLabel;

  @NonNull
  public final RelativeLayout connectorRow;

  @NonNull
  public final TextView datasetCount;

  @NonNull
  public final ImageView datasetIcon;

  @NonNull
  public final TextView datasetLabel;

  @NonNull
  public final RelativeLayout datasetRow;

  @NonNull
  public final TextView dojoCount;

  @NonNull
  public final ImageView dojoIcon;

  @NonNull
  public final TextView dojoLabel;

  @NonNull
  public final RelativeLayout dojoRow;

  @NonNull
  public final TextView goalsCount;

  @NonNull
  public final ImageView goalsIcon;

  @NonNull
  public final TextView goalsLabel;

  @NonNull
  public final RelativeLayout goalsRow;

  @NonNull
  public final TextView groupsCount;

  @NonNull
  public final ImageView groupsIcon;

  @NonNull
  public final TextView groupsLabel;

  @NonNull
  public final RelativeLayout groupsRow;

  @NonNull
  public final TextView helpCount;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView helpLabel;

  @NonNull
  public final RelativeLayout helpRow;

  @NonNull
  public final TextView keyResultCount;

  @NonNull
  public final ImageView keyResultIcon;

  @NonNull
  public final TextView keyResultLabel;

  @NonNull
  public final RelativeLayout keyResultRow;

  @NonNull
  public final TextView pagesCount;

  @NonNull
  public final ImageView pagesIcon;

  @NonNull
  public final TextView pagesLabel;

  @NonNull
  public final RelativeLayout pagesRow;

  @NonNull
  public final TextView peopleCount;

  @NonNull
  public final ImageView peopleIcon;

  @NonNull
  public final TextView peopleLabel;

  @NonNull
  public final RelativeLayout peopleRow;

  @NonNull
  public final TextView projectCount;

  @NonNull
  public final ImageView projectIcon;

  @NonNull
  public final TextView projectLabel;

  /**
   * Last field; its place matches the final constructor parameter and the last lookup in bind, and
   * all three lists must stay in step.
   */
  @NonNull
  public final RelativeLayout projectRow;

  private SearchEntityOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView alertsCount,
      @NonNull ImageView alertsIcon, @NonNull TextView alertsLabel,
      @NonNull RelativeLayout alertsRow, @NonNull TextView appCount, @NonNull ImageView appIcon,
      @NonNull TextView appLabel, @NonNull RelativeLayout appRow, @NonNull TextView appStoreCount,
      @NonNull ImageView appStoreIcon, @NonNull TextView appStoreLabel,
      @NonNull RelativeLayout appStoreRow, @NonNull TextView buzzCount,
      @NonNull ImageView buzzIcon, @NonNull TextView buzzLabel, @NonNull RelativeLayout buzzRow,
      @NonNull TextView cardCount, @NonNull ImageView cardIcon, @NonNull TextView cardLabel,
      @NonNull RelativeLayout cardRow, @NonNull ImageView checkAlerts, @NonNull ImageView checkApp,
      @NonNull ImageView checkAppStore, @NonNull ImageView checkBuzz, @NonNull ImageView checkCard,
      @NonNull ImageView checkConnector, @NonNull ImageView checkDataset,
      @NonNull ImageView checkDojo, @NonNull ImageView checkGoals, @NonNull ImageView checkGroups,
      @NonNull ImageView checkHelp, @NonNull ImageView checkKeyResult,
      @NonNull ImageView checkPages, @NonNull ImageView checkPeople,
      @NonNull ImageView checkProject, @NonNull TextView connectorCount,
      @NonNull ImageView connectorIcon, @NonNull TextView connectorLabel,
      @NonNull RelativeLayout connectorRow, @NonNull TextView datasetCount,
      @NonNull ImageView datasetIcon, @NonNull TextView datasetLabel,
      @NonNull RelativeLayout datasetRow, @NonNull TextView dojoCount, @NonNull ImageView dojoIcon,
      @NonNull TextView dojoLabel, @NonNull RelativeLayout dojoRow, @NonNull TextView goalsCount,
      @NonNull ImageView goalsIcon, @NonNull TextView goalsLabel, @NonNull RelativeLayout goalsRow,
      @NonNull TextView groupsCount, @NonNull ImageView groupsIcon, @NonNull TextView groupsLabel,
      @NonNull RelativeLayout groupsRow, @NonNull TextView helpCount, @NonNull ImageView helpIcon,
      @NonNull TextView helpLabel, @NonNull RelativeLayout helpRow,
      @NonNull TextView keyResultCount, @NonNull ImageView keyResultIcon,
      @NonNull TextView keyResultLabel, @NonNull RelativeLayout keyResultRow,
      @NonNull TextView pagesCount, @NonNull ImageView pagesIcon, @NonNull TextView pagesLabel,
      @NonNull RelativeLayout pagesRow, @NonNull TextView peopleCount,
      @NonNull ImageView peopleIcon, @NonNull TextView peopleLabel, @NonNull RelativeLayout peopleRow,
      @NonNull TextView projectCount, @NonNull ImageView projectIcon,
      @NonNull TextView projectLabel, @NonNull RelativeLayout projectRow) {
    // Each parameter is stored as given; no view is checked, copied or modified here.
    this.rootView = rootView;
    this.alertsCount = alertsCount;
    this.alertsIcon = alertsIcon;
    this.alertsLabel = alertsLabel;
    this.alertsRow = alertsRow;
    this.appCount = appCount;
    this.appIcon = appIcon;
    this.appLabel = appLabel;
    this.appRow = appRow;
    this.appStoreCount = appStoreCount;
    this.appStoreIcon = appStoreIcon;
    this.appStoreLabel = appStoreLabel;
    this.appStoreRow = appStoreRow;
    this.buzzCount = buzzCount;
    this.buzzIcon = buzzIcon;
    this.buzzLabel = buzzLabel;
    this.buzzRow = buzzRow;
    this.cardCount = cardCount;
    this.cardIcon = cardIcon;
    this.cardLabel = cardLabel;
    this.cardRow = cardRow;
    this.checkAlerts = checkAlerts;
    this.checkApp = checkApp;
    this.checkAppStore = checkAppStore;
    this.checkBuzz = checkBuzz;
    this.checkCard = checkCard;
    this.checkConnector = checkConnector;
    this.checkDataset = checkDataset;
    this.checkDojo = checkDojo;
    this.checkGoals = checkGoals;
    this.checkGroups = checkGroups;
    this.checkHelp = checkHelp;
    this.checkKeyResult = checkKeyResult;
    this.checkPages = checkPages;
    this.checkPeople = checkPeople;
    this.checkProject = checkProject;
    this.connectorCount = connectorCount;
    this.connectorIcon = connectorIcon;
    this.connectorLabel = connectorLabel;
    this.connectorRow = connectorRow;
    this.datasetCount = datasetCount;
    this.datasetIcon = datasetIcon;
    this.datasetLabel = datasetLabel;
    this.datasetRow = datasetRow;
    this.dojoCount = dojoCount;
    this.dojoIcon = dojoIcon;
    this.dojoLabel = dojoLabel;
    this.dojoRow = dojoRow;
    this.goalsCount = goalsCount;
    this.goalsIcon = goalsIcon;
    this.goalsLabel = goalsLabel;
    this.goalsRow = goalsRow;
    this.groupsCount = groupsCount;
    this.groupsIcon = groupsIcon;
    this.groupsLabel = groupsLabel;
    this.groupsRow = groupsRow;
    this.helpCount = helpCount;
    this.helpIcon = helpIcon;
    this.helpLabel = helpLabel;
    this.helpRow = helpRow;
    this.keyResultCount = keyResultCount;
    this.keyResultIcon = keyResultIcon;
    this.keyResultLabel = keyResultLabel;
    this.keyResultRow = keyResultRow;
    this.pagesCount = pagesCount;
    this.pagesIcon = pagesIcon;
    this.pagesLabel = pagesLabel;
    this.pagesRow = pagesRow;
    this.peopleCount = peopleCount;
    this.peopleIcon = peopleIcon;
    this.peopleLabel = peopleLabel;
    this.peopleRow = peopleRow;
    this.projectCount = projectCount;
    this.projectIcon = projectIcon;
    this.projectLabel = projectLabel;
    this.projectRow = projectRow;
  }

  /**
   * Returns the narrower LinearLayout type instead of View, which an override may do, so callers
   * can use LinearLayout methods on the root or add it to a parent without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no parent to build
   * LayoutParams from, and the root is not attached anywhere; the caller must add it to a
   * hierarchy itself.
   */
  @NonNull
  public static SearchEntityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; passing true here would reach
    // parent.addView with a null parent and throw.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build LayoutParams for the root. Attachment
   * happens afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static SearchEntityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because LayoutInflater.inflate with attach
    // set returns the parent rather than the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.search_entity_options, parent, false);
    // The @Nullable parent is dereferenced here without a check, so attachToParent must only be
    // true when parent is non-null; with a null parent this throws NullPointerException before any
    // binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view is reported only once the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view that has already been inflated, not only one from the inflate methods. The
   * view must be a LinearLayout holding every required id among its descendants, otherwise bind
   * throws instead of returning.
   */
  @NonNull
  public static SearchEntityOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is declared outside the labelled block so its last value survives the break. It always
    // holds the id whose lookup just failed, because each assignment comes right before that
    // lookup.
    missingId: {
      // Lookups run in field order and stop at the first failure. If alerts_count and alerts_icon
      // are found but alerts_label is not, id is left at R.id.alerts_label and the later lookups
      // never run. The exception then names only that one id, even when several are missing.
      id = R.id.alerts_count;
      // findChildViewById searches beneath the root and returns null when nothing has the id. The
      // result is cast to the declared type at this assignment, so a view with the right id but
      // the wrong class fails here with ClassCastException, not with the missing-view message.
      TextView alertsCount = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view beneath the root carries this id; the break skips every later
      // lookup and goes straight to building the message.
      if (alertsCount == null) {
        break missingId;
      }

      id = R.id.alerts_icon;
      ImageView alertsIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertsIcon == null) {
        break missingId;
      }

      id = R.id.alerts_label;
      TextView alertsLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertsLabel == null) {
        break missingId;
      }

      id = R.id.alerts_row;
      RelativeLayout alertsRow = ViewBindings.findChildViewById(rootView, id);
      if (alertsRow == null) {
        break missingId;
      }

      id = R.id.app_count;
      TextView appCount = ViewBindings.findChildViewById(rootView, id);
      if (appCount == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_label;
      TextView appLabel = ViewBindings.findChildViewById(rootView, id);
      if (appLabel == null) {
        break missingId;
      }

      id = R.id.app_row;
      RelativeLayout appRow = ViewBindings.findChildViewById(rootView, id);
      if (appRow == null) {
        break missingId;
      }

      id = R.id.app_store_count;
      TextView appStoreCount = ViewBindings.findChildViewById(rootView, id);
      if (appStoreCount == null) {
        break missingId;
      }

      id = R.id.app_store_icon;
      ImageView appStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (appStoreIcon == null) {
        break missingId;
      }

      id = R.id.app_store_label;
      TextView appStoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (appStoreLabel == null) {
        break missingId;
      }

      id = R.id.app_store_row;
      RelativeLayout appStoreRow = ViewBindings.findChildViewById(rootView, id);
      if (appStoreRow == null) {
        break missingId;
      }

      id = R.id.buzz_count;
      TextView buzzCount = ViewBindings.findChildViewById(rootView, id);
      if (buzzCount == null) {
        break missingId;
      }

      id = R.id.buzz_icon;
      ImageView buzzIcon = ViewBindings.findChildViewById(rootView, id);
      if (buzzIcon == null) {
        break missingId;
      }

      id = R.id.buzz_label;
      TextView buzzLabel = ViewBindings.findChildViewById(rootView, id);
      if (buzzLabel == null) {
        break missingId;
      }

      id = R.id.buzz_row;
      RelativeLayout buzzRow = ViewBindings.findChildViewById(rootView, id);
      if (buzzRow == null) {
        break missingId;
      }

      id = R.id.card_count;
      TextView cardCount = ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_label;
      TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.card_row;
      RelativeLayout cardRow = ViewBindings.findChildViewById(rootView, id);
      if (cardRow == null) {
        break missingId;
      }

      // The check-prefixed views are looked up after card_row and before connector_count, so a
      // missing check view is reported ahead of any missing connector, dataset or later entry.
      id = R.id.check_alerts;
      ImageView checkAlerts = ViewBindings.findChildViewById(rootView, id);
      if (checkAlerts == null) {
        break missingId;
      }

      id = R.id.check_app;
      ImageView checkApp = ViewBindings.findChildViewById(rootView, id);
      if (checkApp == null) {
        break missingId;
      }

      id = R.id.check_app_store;
      ImageView checkAppStore = ViewBindings.findChildViewById(rootView, id);
      if (checkAppStore == null) {
        break missingId;
      }

      id = R.id.check_buzz;
      ImageView checkBuzz = ViewBindings.findChildViewById(rootView, id);
      if (checkBuzz == null) {
        break missingId;
      }

      id = R.id.check_card;
      ImageView checkCard = ViewBindings.findChildViewById(rootView, id);
      if (checkCard == null) {
        break missingId;
      }

      id = R.id.check_connector;
      ImageView checkConnector = ViewBindings.findChildViewById(rootView, id);
      if (checkConnector == null) {
        break missingId;
      }

      id = R.id.check_dataset;
      ImageView checkDataset = ViewBindings.findChildViewById(rootView, id);
      if (checkDataset == null) {
        break missingId;
      }

      id = R.id.check_dojo;
      ImageView checkDojo = ViewBindings.findChildViewById(rootView, id);
      if (checkDojo == null) {
        break missingId;
      }

      id = R.id.check_goals;
      ImageView checkGoals = ViewBindings.findChildViewById(rootView, id);
      if (checkGoals == null) {
        break missingId;
      }

      id = R.id.check_groups;
      ImageView checkGroups = ViewBindings.findChildViewById(rootView, id);
      if (checkGroups == null) {
        break missingId;
      }

      id = R.id.check_help;
      ImageView checkHelp = ViewBindings.findChildViewById(rootView, id);
      if (checkHelp == null) {
        break missingId;
      }

      id = R.id.check_key_result;
      ImageView checkKeyResult = ViewBindings.findChildViewById(rootView, id);
      if (checkKeyResult == null) {
        break missingId;
      }

      id = R.id.check_pages;
      ImageView checkPages = ViewBindings.findChildViewById(rootView, id);
      if (checkPages == null) {
        break missingId;
      }

      id = R.id.check_people;
      ImageView checkPeople = ViewBindings.findChildViewById(rootView, id);
      if (checkPeople == null) {
        break missingId;
      }

      id = R.id.check_project;
      ImageView checkProject = ViewBindings.findChildViewById(rootView, id);
      if (checkProject == null) {
        break missingId;
      }

      id = R.id.connector_count;
      TextView connectorCount = ViewBindings.findChildViewById(rootView, id);
      if (connectorCount == null) {
        break missingId;
      }

      id = R.id.connector_icon;
      ImageView connectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectorIcon == null) {
        break missingId;
      }

      id = R.id.connector_label;
      TextView connectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectorLabel == null) {
        break missingId;
      }

      id = R.id.connector_row;
      RelativeLayout connectorRow = ViewBindings.findChildViewById(rootView, id);
      if (connectorRow == null) {
        break missingId;
      }

      id = R.id.dataset_count;
      TextView datasetCount = ViewBindings.findChildViewById(rootView, id);
      if (datasetCount == null) {
        break missingId;
      }

      id = R.id.dataset_icon;
      ImageView datasetIcon = ViewBindings.findChildViewById(rootView, id);
      if (datasetIcon == null) {
        break missingId;
      }

      id = R.id.dataset_label;
      TextView datasetLabel = ViewBindings.findChildViewById(rootView, id);
      if (datasetLabel == null) {
        break missingId;
      }

      id = R.id.dataset_row;
      RelativeLayout datasetRow = ViewBindings.findChildViewById(rootView, id);
      if (datasetRow == null) {
        break missingId;
      }

      id = R.id.dojo_count;
      TextView dojoCount = ViewBindings.findChildViewById(rootView, id);
      if (dojoCount == null) {
        break missingId;
      }

      id = R.id.dojo_icon;
      ImageView dojoIcon = ViewBindings.findChildViewById(rootView, id);
      if (dojoIcon == null) {
        break missingId;
      }

      id = R.id.dojo_label;
      TextView dojoLabel = ViewBindings.findChildViewById(rootView, id);
      if (dojoLabel == null) {
        break missingId;
      }

      id = R.id.dojo_row;
      RelativeLayout dojoRow = ViewBindings.findChildViewById(rootView, id);
      if (dojoRow == null) {
        break missingId;
      }

      id = R.id.goals_count;
      TextView goalsCount = ViewBindings.findChildViewById(rootView, id);
      if (goalsCount == null) {
        break missingId;
      }

      id = R.id.goals_icon;
      ImageView goalsIcon = ViewBindings.findChildViewById(rootView, id);
      if (goalsIcon == null) {
        break missingId;
      }

      id = R.id.goals_label;
      TextView goalsLabel = ViewBindings.findChildViewById(rootView, id);
      if (goalsLabel == null) {
        break missingId;
      }

      id = R.id.goals_row;
      RelativeLayout goalsRow = ViewBindings.findChildViewById(rootView, id);
      if (goalsRow == null) {
        break missingId;
      }

      id = R.id.groups_count;
      TextView groupsCount = ViewBindings.findChildViewById(rootView, id);
      if (groupsCount == null) {
        break missingId;
      }

      id = R.id.groups_icon;
      ImageView groupsIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupsIcon == null) {
        break missingId;
      }

      id = R.id.groups_label;
      TextView groupsLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupsLabel == null) {
        break missingId;
      }

      id = R.id.groups_row;
      RelativeLayout groupsRow = ViewBindings.findChildViewById(rootView, id);
      if (groupsRow == null) {
        break missingId;
      }

      id = R.id.help_count;
      TextView helpCount = ViewBindings.findChildViewById(rootView, id);
      if (helpCount == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.help_label;
      TextView helpLabel = ViewBindings.findChildViewById(rootView, id);
      if (helpLabel == null) {
        break missingId;
      }

      id = R.id.help_row;
      RelativeLayout helpRow = ViewBindings.findChildViewById(rootView, id);
      if (helpRow == null) {
        break missingId;
      }

      id = R.id.key_result_count;
      TextView keyResultCount = ViewBindings.findChildViewById(rootView, id);
      if (keyResultCount == null) {
        break missingId;
      }

      id = R.id.key_result_icon;
      ImageView keyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (keyResultIcon == null) {
        break missingId;
      }

      id = R.id.key_result_label;
      TextView keyResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (keyResultLabel == null) {
        break missingId;
      }

      id = R.id.key_result_row;
      RelativeLayout keyResultRow = ViewBindings.findChildViewById(rootView, id);
      if (keyResultRow == null) {
        break missingId;
      }

      id = R.id.pages_count;
      TextView pagesCount = ViewBindings.findChildViewById(rootView, id);
      if (pagesCount == null) {
        break missingId;
      }

      id = R.id.pages_icon;
      ImageView pagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (pagesIcon == null) {
        break missingId;
      }

      id = R.id.pages_label;
      TextView pagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (pagesLabel == null) {
        break missingId;
      }

      id = R.id.pages_row;
      RelativeLayout pagesRow = ViewBindings.findChildViewById(rootView, id);
      if (pagesRow == null) {
        break missingId;
      }

      id = R.id.people_count;
      TextView peopleCount = ViewBindings.findChildViewById(rootView, id);
      if (peopleCount == null) {
        break missingId;
      }

      id = R.id.people_icon;
      ImageView peopleIcon = ViewBindings.findChildViewById(rootView, id);
      if (peopleIcon == null) {
        break missingId;
      }

      id = R.id.people_label;
      TextView peopleLabel = ViewBindings.findChildViewById(rootView, id);
      if (peopleLabel == null) {
        break missingId;
      }

      id = R.id.people_row;
      RelativeLayout peopleRow = ViewBindings.findChildViewById(rootView, id);
      if (peopleRow == null) {
        break missingId;
      }

      id = R.id.project_count;
      TextView projectCount = ViewBindings.findChildViewById(rootView, id);
      if (projectCount == null) {
        break missingId;
      }

      id = R.id.project_icon;
      ImageView projectIcon = ViewBindings.findChildViewById(rootView, id);
      if (projectIcon == null) {
        break missingId;
      }

      id = R.id.project_label;
      TextView projectLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectLabel == null) {
        break missingId;
      }

      // project_row is the last lookup; reaching the return below means all seventy-five views
      // were found.
      id = R.id.project_row;
      RelativeLayout projectRow = ViewBindings.findChildViewById(rootView, id);
      if (projectRow == null) {
        break missingId;
      }

      // The root's class is checked only here, after all lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than with the missing-view message.
      return new SearchEntityOptionsBinding((LinearLayout) rootView, alertsCount, alertsIcon,
          alertsLabel, alertsRow, appCount, appIcon, appLabel, appRow, appStoreCount, appStoreIcon,
          appStoreLabel, appStoreRow, buzzCount, buzzIcon, buzzLabel, buzzRow, cardCount, cardIcon,
          cardLabel, cardRow, checkAlerts, checkApp, checkAppStore, checkBuzz, checkCard,
          checkConnector, checkDataset, checkDojo, checkGoals, checkGroups, checkHelp,
          checkKeyResult, checkPages, checkPeople, checkProject, connectorCount, connectorIcon,
          connectorLabel, connectorRow, datasetCount, datasetIcon, datasetLabel, datasetRow,
          dojoCount, dojoIcon, dojoLabel, dojoRow, goalsCount, goalsIcon, goalsLabel, goalsRow,
          groupsCount, groupsIcon, groupsLabel, groupsRow, helpCount, helpIcon, helpLabel, helpRow,
          keyResultCount, keyResultIcon, keyResultLabel, keyResultRow, pagesCount, pagesIcon,
          pagesLabel, pagesRow, peopleCount, peopleIcon, peopleLabel, peopleRow, projectCount,
          projectIcon, projectLabel, projectRow);
    }
    // The name comes back as package:type/entry, for example com.selsavan.taka:id/alerts_count. The
    // message then points at the view in the layout rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so the @NonNull result holds; callers that bind a view of
    // unknown shape must catch this rather than test the result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
