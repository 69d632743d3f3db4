/*
 * Wraps the views of the settings screen layout in one object whose public fields point straight
 * at each required child, so callers never look views up by id themselves. Either inflate method
 * builds the layout and then hands its root to bind, which is the only place an instance is
 * constructed. bind searches the tree for every id in a fixed order and stops at the first one
 * that is absent, turning it into an exception that names the missing resource. Rows that are
 * themselves included layouts are exposed as SettingsRowBinding objects, created as soon as each
 * row view is found.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * Every field is final and set once in the private constructor, so a binding always describes the
 * one view tree it was created from. To reflect a different inflation, bind again.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView companySettingsSection;

  @NonNull
  public final TextView configurationInfo;

  @NonNull
  public final TextView currentInstance;

  @NonNull
  public final TextView currentView;

  @NonNull
  public final CardView developerSettings;

  @NonNull
  public final CardView instanceSwitchRow;

  @NonNull
  public final CardView logoutAllContainer;

  /**
   * Divider fields are typed as plain View, so only View methods such as setVisibility are
   * available on them without a cast.
   */
  @NonNull
  public final View settingsBuzzDivider;

  /**
   * This and every other SettingsRowBinding field wraps an included row; the row's own children
   * are reached through it rather than through this class.
   */
  @NonNull
  public final SettingsRowBinding settingsBuzzRow;

  @NonNull
  public final TextView settingsCopyright;

  @NonNull
  public final View settingsDisplayDivider;

  @NonNull
  public final SettingsRowBinding settingsDisplayRow;

  @NonNull
  public final TextView settingsDomain;

  @NonNull
  public final SettingsRowBinding settingsFeatureSwitcherRow;

  @NonNull
  public final Button settingsLogout;

  @NonNull
  public final Button settingsLogoutAll;

  @NonNull
  public final View settingsNotificationDivider;

  @NonNull
  public final SettingsRowBinding settingsNotificationRow;

  @NonNull
  public final View settingsPasswordDivider;

  @NonNull
  public final SettingsRowBinding settingsPasswordRow;

  @NonNull
  public final SettingsRowBinding settingsPrivacyPolicyRow;

  @NonNull
  public final SettingsRowBinding settingsProfileRow;

  @NonNull
  public final SettingsRowBinding settingsResetBuzzIntroChannelRow;

  @NonNull
  public final View settingsResetBuzzIntroChannelRowDivider;

  @NonNull
  public final SettingsRowBinding settingsResetGuidesRow;

  @NonNull
  public final View settingsResetGuidesRowDivider;

  @NonNull
  public final SettingsRowBinding settingsResetPushTokenRow;

  @NonNull
  public final View settingsResetPushTokenRowDivider;

  @NonNull
  public final View settingsSecurityDivider;

  @NonNull
  public final SettingsRowBinding settingsSecurityRow;

  @NonNull
  public final SettingsRowBinding settingsServiceAgreementRow;

  @NonNull
  public final TextView settingsVersion;

  @NonNull
  public final TextView switchAppConfigurationHeader;

  @NonNull
  public final View testRequireAppUpdateDivider;

  @NonNull
  public final SettingsRowBinding testRequireAppUpdateRow;

  @NonNull
  public final CardView viewSwitchRow;

  /**
   * Private so that bind is the only path in. By the time this runs, every argument has already
   * passed the null check there, which is what backs the NonNull annotations.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView companySettingsSection, @NonNull TextView configurationInfo,
      @NonNull TextView currentInstance, @NonNull TextView currentView,
      @NonNull CardView developerSettings, @NonNull CardView instanceSwitchRow,
      @NonNull CardView logoutAllContainer, @NonNull View settingsBuzzDivider,
      @NonNull SettingsRowBinding settingsBuzzRow, @NonNull TextView settingsCopyright,
      @NonNull View settingsDisplayDivider, @NonNull SettingsRowBinding settingsDisplayRow,
      @NonNull TextView settingsDomain, @NonNull SettingsRowBinding settingsFeatureSwitcherRow,
      @NonNull Button settingsLogout, @NonNull Button settingsLogoutAll,
      @NonNull View settingsNotificationDivider,
      @NonNull SettingsRowBinding settingsNotificationRow, @NonNull View settingsPasswordDivider,
      @NonNull SettingsRowBinding settingsPasswordRow,
      @NonNull SettingsRowBinding settingsPrivacyPolicyRow,
      @NonNull SettingsRowBinding settingsProfileRow,
      @NonNull SettingsRowBinding settingsResetBuzzIntroChannelRow,
      @NonNull View settingsResetBuzzIntroChannelRowDivider,
      @NonNull SettingsRowBinding settingsResetGuidesRow,
      @NonNull View settingsResetGuidesRowDivider,
      @NonNull SettingsRowBinding settingsResetPushTokenRow,
      @NonNull View settingsResetPushTokenRowDivider, @NonNull View settingsSecurityDivider,
      @NonNull SettingsRowBinding settingsSecurityRow,
      @NonNull SettingsRowBinding settingsServiceAgreementRow, @NonNull TextView settingsVersion,
      @NonNull TextView switchAppConfigurationHeader, @NonNull View testRequireAppUpdateDivider,
      @NonNull SettingsRowBinding testRequireAppUpdateRow, @NonNull CardView viewSwitchRow) {
    this.rootView = rootView;
    this.companySettingsSection = companySettingsSection;
    this.configurationInfo = configurationInfo;
    this.currentInstance = currentInstance;
    this.currentView = currentView;
    this.developerSettings = developerSettings;
    this.instanceSwitchRow = instanceSwitchRow;
    this.logoutAllContainer = logoutAllContainer;
    this.settingsBuzzDivider = settingsBuzzDivider;
    this.settingsBuzzRow = settingsBuzzRow;
    this.settingsCopyright = settingsCopyright;
    this.settingsDisplayDivider = settingsDisplayDivider;
    this.settingsDisplayRow = settingsDisplayRow;
    this.settingsDomain = settingsDomain;
    this.settingsFeatureSwitcherRow = settingsFeatureSwitcherRow;
    this.settingsLogout = settingsLogout;
    this.settingsLogoutAll = settingsLogoutAll;
    this.settingsNotificationDivider = settingsNotificationDivider;
    this.settingsNotificationRow = settingsNotificationRow;
    this.settingsPasswordDivider = settingsPasswordDivider;
    this.settingsPasswordRow = settingsPasswordRow;
    this.settingsPrivacyPolicyRow = settingsPrivacyPolicyRow;
    this.settingsProfileRow = settingsProfileRow;
    this.settingsResetBuzzIntroChannelRow = settingsResetBuzzIntroChannelRow;
    this.settingsResetBuzzIntroChannelRowDivider = settingsResetBuzzIntroChannelRowDivider;
    this.settingsResetGuidesRow = settingsResetGuidesRow;
    this.settingsResetGuidesRowDivider = settingsResetGuidesRowDivider;
    this.settingsResetPushTokenRow = settingsResetPushTokenRow;
    this.settingsResetPushTokenRowDivider = settingsResetPushTokenRowDivider;
    this.settingsSecurityDivider = settingsSecurityDivider;
    this.settingsSecurityRow = settingsSecurityRow;
    this.settingsServiceAgreementRow = settingsServiceAgreementRow;
    this.settingsVersion = settingsVersion;
    this.switchAppConfigurationHeader = switchAppConfigurationHeader;
    this.testRequireAppUpdateDivider = testRequireAppUpdateDivider;
    this.testRequireAppUpdateRow = testRequireAppUpdateRow;
    this.viewSwitchRow = viewSwitchRow;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy, so adding it to a parent moves
   * this exact tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. The root is created
   * without parent layout params, so its size comes from wherever it is later added.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it directly.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The parent is passed only so
    // the root gets layout params generated by that parent. The returned view is therefore the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching by hand after inflation keeps root pointing at the settings layout. That is the
    // view bind needs for its lookups and its LinearLayout cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a failed inflate leaves no binding, but the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * The view must be the root of this layout, a LinearLayout with all listed ids below it. Ids are
   * checked in the order written, so only the first absent one is reported and later ones are not
   * examined.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A labelled block is used like a goto: each null check breaks out to the failure code below,
    // and only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.companySettingsSection;
      CardView companySettingsSection = ViewBindings.findChildViewById(rootView, id);
      if (companySettingsSection == null) {
        break missingId;
      }

      id = R.id.configuration_info;
      TextView configurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (configurationInfo == null) {
        break missingId;
      }

      id = R.id.currentInstance;
      TextView currentInstance = ViewBindings.findChildViewById(rootView, id);
      if (currentInstance == null) {
        break missingId;
      }

      id = R.id.currentView;
      TextView currentView = ViewBindings.findChildViewById(rootView, id);
      if (currentView == null) {
        break missingId;
      }

      id = R.id.developerSettings;
      CardView developerSettings = ViewBindings.findChildViewById(rootView, id);
      if (developerSettings == null) {
        break missingId;
      }

      id = R.id.instanceSwitchRow;
      CardView instanceSwitchRow = ViewBindings.findChildViewById(rootView, id);
      if (instanceSwitchRow == null) {
        break missingId;
      }

      id = R.id.logout_all_container;
      CardView logoutAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoutAllContainer == null) {
        break missingId;
      }

      // Divider views are required like any other child; a layout variant that drops a divider
      // fails here even if nothing else uses it.
      id = R.id.settings_buzz_divider;
      View settingsBuzzDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsBuzzDivider == null) {
        break missingId;
      }

      // Included rows are first found as plain Views. Only after the null check are they wrapped,
      // so the missing-id report still names the row's own id.
      id = R.id.settings_buzz_row;
      View settingsBuzzRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsBuzzRow == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by SettingsRowBinding.bind
      // leaves this method without ever reaching the missing-id message.
      SettingsRowBinding binding_settingsBuzzRow = SettingsRowBinding.bind(settingsBuzzRow);

      id = R.id.settings_copyright;
      TextView settingsCopyright = ViewBindings.findChildViewById(rootView, id);
      if (settingsCopyright == null) {
        break missingId;
      }

      id = R.id.settings_display_divider;
      View settingsDisplayDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsDisplayDivider == null) {
        break missingId;
      }

      id = R.id.settings_display_row;
      View settingsDisplayRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsDisplayRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsDisplayRow = SettingsRowBinding.bind(settingsDisplayRow);

      id = R.id.settings_domain;
      TextView settingsDomain = ViewBindings.findChildViewById(rootView, id);
      if (settingsDomain == null) {
        break missingId;
      }

      id = R.id.settings_feature_switcher_row;
      View settingsFeatureSwitcherRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeatureSwitcherRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsFeatureSwitcherRow = SettingsRowBinding.bind(settingsFeatureSwitcherRow);

      id = R.id.settings_logout;
      Button settingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_logout_all;
      Button settingsLogoutAll = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogoutAll == null) {
        break missingId;
      }

      id = R.id.settings_notification_divider;
      View settingsNotificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationDivider == null) {
        break missingId;
      }

      id = R.id.settings_notification_row;
      View settingsNotificationRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsNotificationRow = SettingsRowBinding.bind(settingsNotificationRow);

      id = R.id.settings_password_divider;
      View settingsPasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsPasswordDivider == null) {
        break missingId;
      }

      id = R.id.settings_password_row;
      View settingsPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsPasswordRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsPasswordRow = SettingsRowBinding.bind(settingsPasswordRow);

      id = R.id.settings_privacy_policy_row;
      View settingsPrivacyPolicyRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicyRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsPrivacyPolicyRow = SettingsRowBinding.bind(settingsPrivacyPolicyRow);

      id = R.id.settings_profile_row;
      View settingsProfileRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsProfileRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsProfileRow = SettingsRowBinding.bind(settingsProfileRow);

      id = R.id.settings_reset_buzz_intro_channel_row;
      View settingsResetBuzzIntroChannelRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetBuzzIntroChannelRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsResetBuzzIntroChannelRow = SettingsRowBinding.bind(settingsResetBuzzIntroChannelRow);

      id = R.id.settings_reset_buzz_intro_channel_row_divider;
      View settingsResetBuzzIntroChannelRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetBuzzIntroChannelRowDivider == null) {
        break missingId;
      }

      id = R.id.settings_reset_guides_row;
      View settingsResetGuidesRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetGuidesRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsResetGuidesRow = SettingsRowBinding.bind(settingsResetGuidesRow);

      id = R.id.settings_reset_guides_row_divider;
      View settingsResetGuidesRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetGuidesRowDivider == null) {
        break missingId;
      }

      id = R.id.settings_reset_push_token_row;
      View settingsResetPushTokenRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetPushTokenRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsResetPushTokenRow = SettingsRowBinding.bind(settingsResetPushTokenRow);

      id = R.id.settings_reset_push_token_row_divider;
      View settingsResetPushTokenRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetPushTokenRowDivider == null) {
        break missingId;
      }

      id = R.id.settings_security_divider;
      View settingsSecurityDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsSecurityDivider == null) {
        break missingId;
      }

      id = R.id.settings_security_row;
      View settingsSecurityRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsSecurityRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsSecurityRow = SettingsRowBinding.bind(settingsSecurityRow);

      id = R.id.settings_service_agreement_row;
      View settingsServiceAgreementRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsServiceAgreementRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_settingsServiceAgreementRow = SettingsRowBinding.bind(settingsServiceAgreementRow);

      id = R.id.settings_version;
      TextView settingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersion == null) {
        break missingId;
      }

      id = R.id.switchAppConfigurationHeader;
      TextView switchAppConfigurationHeader = ViewBindings.findChildViewById(rootView, id);
      if (switchAppConfigurationHeader == null) {
        break missingId;
      }

      id = R.id.testRequireAppUpdateDivider;
      View testRequireAppUpdateDivider = ViewBindings.findChildViewById(rootView, id);
      if (testRequireAppUpdateDivider == null) {
        break missingId;
      }

      // The test row follows the same find-then-wrap pattern as the settings rows and is required
      // just as strictly.
      id = R.id.testRequireAppUpdateRow;
      View testRequireAppUpdateRow = ViewBindings.findChildViewById(rootView, id);
      if (testRequireAppUpdateRow == null) {
        break missingId;
      }
      SettingsRowBinding binding_testRequireAppUpdateRow = SettingsRowBinding.bind(testRequireAppUpdateRow);

      // Last lookup. Reaching past its check means every id above was found, since each earlier
      // failure left the block.
      id = R.id.viewSwitchRow;
      CardView viewSwitchRow = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchRow == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds. A root of the wrong type therefore
      // fails with ClassCastException instead of the missing-view message.
      return new FragmentSettingsBinding((LinearLayout) rootView, companySettingsSection,
          configurationInfo, currentInstance, currentView, developerSettings, instanceSwitchRow,
          logoutAllContainer, settingsBuzzDivider, binding_settingsBuzzRow, settingsCopyright,
          settingsDisplayDivider, binding_settingsDisplayRow, settingsDomain,
          binding_settingsFeatureSwitcherRow, settingsLogout, settingsLogoutAll,
          settingsNotificationDivider, binding_settingsNotificationRow, settingsPasswordDivider,
          binding_settingsPasswordRow, binding_settingsPrivacyPolicyRow, binding_settingsProfileRow,
          binding_settingsResetBuzzIntroChannelRow, settingsResetBuzzIntroChannelRowDivider,
          binding_settingsResetGuidesRow, settingsResetGuidesRowDivider,
          binding_settingsResetPushTokenRow, settingsResetPushTokenRowDivider,
          settingsSecurityDivider, binding_settingsSecurityRow, binding_settingsServiceAgreementRow,
          settingsVersion, switchAppConfigurationHeader, testRequireAppUpdateDivider,
          binding_testRequireAppUpdateRow, viewSwitchRow);
    }
    // id still holds the value assigned just before the failing break. For example, if
    // settings_logout is absent, getResourceName turns that id into the name of the form
    // package:id/settings_logout.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown on purpose so callers see the missing layout child as a null
    // failure, with the resource name attached for diagnosis.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
