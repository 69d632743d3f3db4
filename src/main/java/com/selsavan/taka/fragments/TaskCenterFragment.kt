/*
 * Hosts a Flutter task center screen inside a native fragment. onCreate builds a FlutterEngine,
 * starts the taskCenterMain Dart entrypoint at the /workflowQueues route, caches the engine under
 * "taskCenter", and wires two method channels: one answers Dart's config and HTTP settings
 * requests, the other forwards back presses to Dart. onViewCreated then attaches a FlutterFragment
 * that finds the engine by that same cache key, so onCreate must already have run. onDestroy
 * destroys the cached engine and removes it.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.FragmentTaskCenterBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.network.authentication.AuthManager
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import javax.inject.Inject

class TaskCenterFragment : BaseFragment<FragmentTaskCenterBinding>(FragmentTaskCenterBinding::class.java) {

  @Inject
  lateinit var authManager : AuthManager

  init {
    // Injection runs in the constructor, so authManager is set before any lifecycle callback.
    DomoApplication.getApplicationComponent().inject(this)
  }

  private val queueId by lazy { arguments?.getString(ARG_QUEUE_ID) }
  private val taskId by lazy { arguments?.getString(ARG_TASK_ID) }

  /**
   * The callback is enabled and tied to this fragment's lifecycle, so while the fragment is
   * started it takes every back press and hands it to Dart instead of the normal back navigation.
   */
  private fun notifyFlutterOnBackPressed(flutterEngine: FlutterEngine) {
    val methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "domo_cornerstone_app.abstract_page")
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        methodChannel.invokeMethod("onBackPressed", null)
      }
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val appBundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath()
    val dartEntrypoint = DartExecutor.DartEntrypoint(appBundlePath, "taskCenterMain")

    val flutterEngine = FlutterEngine(requireActivity())
    flutterEngine.navigationChannel.setInitialRoute("/workflowQueues")
    // start executing Dart code to pre-warm the FlutterEngine
    flutterEngine.dartExecutor.executeDartEntrypoint(dartEntrypoint)
    // This key must equal the tag used in onViewCreated, because withCachedEngine looks the engine
    // up by that string.
    FlutterEngineCache.getInstance().put("taskCenter", flutterEngine)

    // Dart calls on the FlutterDomoBase channel are answered by FlutterMethodCallHandler below.
    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "FlutterDomoBase").setMethodCallHandler(FlutterMethodCallHandler())

    notifyFlutterOnBackPressed(flutterEngine)
  }

  override fun onDestroy() {
    // The engine is destroyed only if it is still cached, and then removed, so a later lookup
    // can't return a destroyed engine.
    FlutterEngineCache.getInstance().get("taskCenter")?.let {
      it.destroy()
      FlutterEngineCache.getInstance().remove("taskCenter")
    }

    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val taskCenterFragmentTag = "taskCenter";

    // After recreation the child fragment manager may already hold a FlutterFragment under this
    // tag, so a new one is built only when none is found.
    var flutterFragment = childFragmentManager.findFragmentByTag(taskCenterFragmentTag) as FlutterFragment?

    if (flutterFragment == null) {
      val newFlutterFragment =
        FlutterFragment
          .withCachedEngine(taskCenterFragmentTag)
          .renderMode(RenderMode.texture)
          .build<FlutterFragment>()
      flutterFragment = newFlutterFragment
    }
    // The fragment's root view id is used as the container, so the Flutter fragment replaces
    // whatever that view holds.
    childFragmentManager.beginTransaction().replace(view.id, flutterFragment, taskCenterFragmentTag).commit()
  }

  companion object {

    const val TASK_CENTER_FRAGMENT_TAG = "taskCenter"

    const val ARG_QUEUE_ID = "queueId"
    const val ARG_TASK_ID = "taskId"

    @JvmStatic
    fun getBundle(queueId:String? = null, taskId:String? = null): Bundle {
      val bundle = Bundle()
      bundle.putString(ARG_QUEUE_ID, queueId)
      bundle.putString(ARG_TASK_ID, taskId)
      return bundle
    }
  }

  class FlutterMethodCallHandler : MethodChannel.MethodCallHandler {
    /**
     * Parses the saved config array and returns the first entry whose id equals
     * Prefs.currentConfigId as JSON. It returns null when parsing yields nothing or no id matches.
     */
    private fun getCurrentConfigJson(): String? {
      val gson = DomoApplication.getGsonWithTypeAdapters()
      val configsJson = Prefs.appConfigs
      val jsonConfigs = gson.fromJson(configsJson, Array<AppJsonConfig>::class.java)

      if (jsonConfigs != null) {
        for (appJsonConfig in jsonConfigs) {
          if (Prefs.currentConfigId == appJsonConfig.id)
            return gson.toJson(appJsonConfig, AppJsonConfig::class.java)
        }
      }

      return null
    }

    /**
     * The getter runs again on every access, so each request sees the current token and server.
     */
    private val flutterHttpSettings: Map<String, String?>
      private get() {
        val settings = mapOf(
          "appId" to "YOUR_APP_ID",
          "token" to DomoApplication.getApplicationComponent().authManager.token,
          "domain" to DomoApplication.getApplicationComponent().authManager.server
        )
        return settings
      }

    /**
     * Dart gets the config JSON (which may be null), the settings map, or notImplemented for any
     * other method name.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
      when (call.method) {
        "getDomoConfig" -> result.success(getCurrentConfigJson())
        "getDomoHttpSettings" -> result.success(flutterHttpSettings)
        else -> result.notImplemented()
      }
    }
  }
}
