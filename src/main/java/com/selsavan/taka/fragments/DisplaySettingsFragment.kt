/*
 * A settings screen that lets the user pick a light, dark or system color mode on Android Q and
 * later and, when the "mobile-configurable-nav" feature is enabled, reload the app configuration
 * through the application component's configuration service. Control runs from onViewCreated to
 * setupViews. setupViews fills darkModeOptionsText before bindColorModePreference reads it, and
 * the dialog then writes Prefs, reapplies the theme and restarts the home activity. Private
 * helpers build localization text by switching the app's resource locale per language, and offer
 * that text for copying to the clipboard.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.databinding.FragmentDisplaySettingsBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.ViewUtils

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class DisplaySettingsFragment : BaseFragment<FragmentDisplaySettingsBinding>(
  FragmentDisplaySettingsBinding::class.java
) {

  /**
   * Assigned only in setupViews on API 29+. Positions 0, 1 and 2 (light, dark, system) are the
   * values stored in Prefs.appTheme, so reading it before assignment throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var darkModeOptionsText: ArrayList<CharSequence>
  /**
   * Positions map to the theme names that showAppThemeDialog saves in Prefs.appThemeName.
   */
  private lateinit var themeOptionsText: ArrayList<CharSequence>

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View?
  {
    super.onCreate(savedInstanceState)
    // Inflated without a parent, stored in the base class's binding, and its root becomes the
    // fragment view.
    binding = FragmentDisplaySettingsBinding.inflate(layoutInflater, null, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  /**
   * A stored index past the option list is reset and persisted, e.g. Prefs.appTheme 5 with three
   * options becomes 0.
   */
  private fun bindColorModePreference() {
    var currentPreference = Prefs.appTheme
    if (currentPreference >= darkModeOptionsText.size) {
      currentPreference = 0
      Prefs.appTheme = currentPreference
    }

    binding?.chooseColorModeDescription?.setText(darkModeOptionsText[currentPreference])
    // The index is captured at bind time; after a change the activity restarts and binds again.
    binding?.chooseColorModeTitle.onClick { showDarkModeDialog(currentPreference) }
    binding?.chooseColorModeDescription.onClick { showDarkModeDialog(currentPreference) }
  }

  private fun showDarkModeDialog(originalPreference: Int) {
    // Holds the radio choice until Save; Cancel discards it.
    var temporarySelection = originalPreference

    activity?.run {
      AlertDialog.Builder(this).run {
        setTitle(R.string.app_theme_choose)
        setSingleChoiceItems(darkModeOptionsText.toTypedArray(), temporarySelection) { _, which ->
          temporarySelection = which
        }
        setNegativeButton(R.string.cancel) { dialog, _ -> dialog?.dismiss() }
        setPositiveButton(R.string.save) { dialog, _ ->
          dialog?.dismiss()
          // Saving the unchanged choice neither writes Prefs nor restarts.
          if (temporarySelection != originalPreference) {
            Prefs.appTheme = temporarySelection
            DomoApplication.get().setupAppTheme()
            restartActivity()
          }
        }
        show()
      }
    }
  }

  private fun setupViews() {
    // System dark mode exists from API 29, so only there are the color mode rows filled and shown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      val lightTheme = resources.getString(R.string.app_theme_light)
      val darkTheme = resources.getString(R.string.app_theme_dark)
      val systemTheme = resources.getString(R.string.app_theme_system)
      darkModeOptionsText = arrayListOf(lightTheme, darkTheme, systemTheme)

      bindColorModePreference()
      binding?.chooseColorModeTitle.show()
      binding?.chooseColorModeDescription.show()
    }

    if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
      binding?.reloadConfiguration.show()
      binding?.reloadConfiguration.onClick {
        activity?.let {
          // Reload runs on the IO dispatcher; restartActivity rechecks activity, so a detached
          // fragment restarts nothing.
          GlobalScope.launch(Dispatchers.IO) {
            val appConfigurationService = DomoApplication.getApplicationComponent().getAppConfigurationService()
            if (appConfigurationService.reloadConfiguration(it, false)) {
              restartActivity()
            }
          }
        }
      }

      binding?.reloadConfigurationFromFile.show()
      binding?.reloadConfigurationFromFile.onClick {
        activity?.let {
          GlobalScope.launch(Dispatchers.IO) {
            val appConfigurationService = DomoApplication.getApplicationComponent().getAppConfigurationService()
            // Same as the other button but passes true as the second argument.
            if (appConfigurationService.reloadConfiguration(it, true)) {
              restartActivity()
            }
          }
        }
      }
    }
  }

  /**
   * Returns "" for a null context. Otherwise it writes one block per navigation type that has key
   * text, mapping each of the seven language codes to that type's label in that locale. Types with
   * empty key text get a placeholder line instead.
   */
  private fun createConfigLocalizationsJson(context: Context?): String {
    if (context == null) {
      return ""
    }

    val languages = arrayOf("es", "de", "fr", "ja", "nl", "pt", "zh")
    val value = StringBuilder()
    value.append("{\n")
    var counter = 0
    for (type in NavigationItem.getAllTypes()) {
      val typeText = NavigationItem.getTypeText(type, true)
      if (typeText.isNotEmpty()) {
        value.append("  \"${typeText}\": {\n")
        var j = 0
        for (language in languages) {
          // the localized text is read through the app resources, so switch their locale first
          setResourcesLocale(Locale(language))
          value.append("    \"" + language + "\": \"" + NavigationItem.getTypeText(type, false) + "\"")
          // Post-increment puts commas after the first six languages but not the seventh.
          if (j++ < languages.size - 1) {
            value.append(",")
          }
          value.append("\n")
        }
        // Compares against the last type index so the final block closes without a trailing comma.
        if (counter < NavigationItem.getAllTypes().size -1) {
          value.append("},\n")
        } else {
          value.append("}\n")
        }
      } else {
        value.append("<!--- -->>\n")
      }
      counter++
    }
    value.append("}\n")
    // Returns resources to English after the loop left them in the last language.
    setResourcesLocale(Locale("en"))
    return value.toString()
  }

  /**
   * Changes the JVM default locale and updates the application's Resources configuration in place,
   * so later string lookups use the new locale. It returns that same Resources object.
   */
  private fun setResourcesLocale(locale: Locale): Resources {
    Locale.setDefault(locale)

    val application = DomoApplication.get()
    val resources = application.resources

    val configuration = resources.configuration
    val displayMetrics = resources.displayMetrics
    configuration.setLocale(locale)

    application.createConfigurationContext(configuration)

    resources.updateConfiguration(configuration, displayMetrics)

    return resources
  }

  /**
   * An empty message shows nothing. Otherwise Copy places the message on the clipboard as a
   * plain-text clip.
   */
  private fun showCopyDialog(row: View, message: String) {
    if (message.isNotEmpty()) {
      MaterialDialog(row.context!!, MaterialDialog.DEFAULT_BEHAVIOR)
        .message(null, message, null)
        .positiveButton(R.string.copy_to_clipboard) {
          val clip: ClipData = ClipData.newPlainText(
            "Exported localizations",
            message
          )
          val clipboard = DomoApplication.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
          clipboard.setPrimaryClip(clip)
        }.show()
    }
  }

  private fun showAppThemeDialog(alreadySelectedTheme: String?) {
    // A null name selects index 0. A name missing from the list gives -1, so no item is checked
    // and saving without a tap changes nothing.
    val originalSelection = if (alreadySelectedTheme != null) {
      themeOptionsText.indexOf(alreadySelectedTheme)
    } else {
      0
    }
    var currentSelection = originalSelection

    activity?.run {
      AlertDialog.Builder(this).run {
        setTitle(R.string.app_theme_choose)
        setSingleChoiceItems(themeOptionsText.toTypedArray(), currentSelection) { _, which ->
          currentSelection = which
        }
        setNegativeButton(R.string.cancel) { dialog, _ -> dialog?.dismiss()}
        setPositiveButton(R.string.save) { dialog, _ ->
          dialog?.dismiss()
          if (currentSelection != originalSelection) {
            // Stores the option's display text, not its index.
            Prefs.appThemeName = themeOptionsText[currentSelection].toString()
            DomoApplication.get().setupAppTheme()
            restartActivity()
          }
        }
        show()
      }
    }
  }

  internal fun restartActivity() {
    activity?.let { HomeActivity.restartActivity(it) }
  }

  companion object {
    @JvmStatic
    fun showActivity(activity: Activity) {
      // Opens this screen hosted in ZeroNavigationActivity by its navigation destination id, then
      // applies the default enter transition.
      activity.startActivity(ZeroNavigationActivity.newIntent(activity, R.id.displaySettingsFragment))
      ViewUtils.defaultEnterTransition(activity)
    }
  }
}
