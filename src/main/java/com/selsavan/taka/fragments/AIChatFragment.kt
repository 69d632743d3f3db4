/*
 * Hosts a Flutter chat screen inside a native fragment and links it to the host app over two
 * method channels. onCreate starts a new Flutter engine on the Dart entrypoint "aiMain" and caches
 * it under "aiChatFragment". It also registers handlers for "FlutterDomoBase" (app info, HTTP
 * settings, config, close) and "FlutterDomoAI" (session id). onViewCreated then embeds a
 * FlutterFragment bound to that cached engine and, when all three context arguments were supplied,
 * pushes them to Dart as the focus context. onDestroy destroys the engine and clears the cache
 * entry, so each fragment instance starts and tears down its own engine.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.FragmentAiChatBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.AppJsonConfig
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.delay

class AIChatFragment : BaseFragment<FragmentAiChatBinding>(FragmentAiChatBinding::class.java) {

    /**
     * Kept so setTemporaryContextTo can call into Dart; while it is null that call is skipped
     * through the safe call.
     */
    var channel: MethodChannel? = null
    /**
     * Held only on the native side so Dart can store a session id and read it back later; it is
     * lost when the fragment is destroyed.
     */
    var currentSessionIdentifier: String? = null

    private val contextName by lazy { arguments?.getString(AI_CONTEXT_NAME) }
    private val contextType by lazy { arguments?.getString(AI_CONTEXT_TYPE) }
    private val contextIdentifier by lazy { arguments?.getString(AI_CONTEXT_IDENTIFIER) }
    /**
     * Missing arguments give false; the value reaches Dart through nativeApplicationInfo as
     * "inPresentationMode".
     */
    private val isPresenting by lazy { arguments?.getBoolean(AI_IS_PRESENTING_MODE) ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val flutterLoader = FlutterInjector.instance().flutterLoader()
        val flutterPath = flutterLoader.findAppBundlePath()

        // Instantiate a FlutterEngine.
        val flutterEngine = FlutterEngine(requireActivity())

        // Starts running Dart entrypoint.
        // Instantiate a Dart Entrypoint that runs the aiMain function.
        val dartEntrypoint = DartExecutor.DartEntrypoint(flutterPath, "aiMain")
        // The cache key on the next line must equal AI_FRAGMENT_TAG, because onViewCreated builds
        // the FlutterFragment by looking the engine up with that constant; put replaces any engine
        // already stored under the key.
        flutterEngine.dartExecutor.executeDartEntrypoint(dartEntrypoint)

        // Cache the FlutterEngine to be used by FlutterFragment
        FlutterEngineCache.getInstance().put("aiChatFragment", flutterEngine)

        // Handle the base method calls
        val baseMethodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "FlutterDomoBase").apply {
            setMethodCallHandler(FlutterMethodCallHandler())
        }

        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "FlutterDomoAI").apply {
            setMethodCallHandler { call, result ->
                when (call.method) {
                    "setSessionID" -> {
                        // A non-String argument, including null, clears the stored id rather than
                        // failing the call.
                        currentSessionIdentifier = call.arguments as? String
                        result.success(null)
                    }
                    "getSessionID" -> {
                        result.success(currentSessionIdentifier)
                    }
                    else -> {
                        // Unknown names are answered with notImplemented so the Dart caller gets
                        // an error instead of a call that never completes.
                        result.notImplemented()
                    }

                }
            }
        }
    }

    override fun onDestroy() {
        // Looks the engine up by the same key onCreate used; if the entry is already gone, nothing
        // is destroyed.
        FlutterEngineCache.getInstance().get("aiChatFragment")?.let { engine ->
            engine.destroy()
            FlutterEngineCache.getInstance().remove("aiChatFragment")
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reuse the existing FlutterFragment or create one on the cached engine.
        val flutterFragment = (childFragmentManager.findFragmentByTag(AI_FRAGMENT_TAG) as FlutterFragment?)
            ?: FlutterFragment.withCachedEngine(AI_FRAGMENT_TAG)
                .renderMode(RenderMode.texture)
                .build()

        // The root view's own id is used as the container, so the Flutter UI fills this fragment's
        // view.
        childFragmentManager.beginTransaction()
            .replace(view.id, flutterFragment, AI_FRAGMENT_TAG)
            .commit()

        // The context is sent only when identifier, name and type are all non-null; any missing
        // one skips it entirely.
        contextIdentifier?.let { id ->
            contextName?.let { name ->
                contextType?.let { type ->
                    setTemporaryContextTo(id, name, type)
                }
            }
        }

        (activity as? AppCompatActivity)?.let { it.supportActionBar?.hide() }
    }

    /**
     * After a one-second delay, hides the action bar again and sends "setFocusContext" with a map
     * of id, name and type. invokeMethod gets no result callback, so any reply or error from Dart
     * is dropped.
     */
    fun setTemporaryContextTo(identifier: String, name: String, type: String) {
        launch {
            delay(1000)
            (activity as? AppCompatActivity)?.let {
                it.supportActionBar?.hide()
            }
            channel?.invokeMethod(
                "setFocusContext", mapOf(
                    "id" to identifier,
                    "name" to name,
                    "type" to type
                )
            )
        }
    }


    /**
     * Serves the "FlutterDomoBase" channel; it is an inner class so it can read isPresenting and
     * the fragment's activity.
     */
    inner class FlutterMethodCallHandler : MethodChannel.MethodCallHandler {

        /**
         * Decodes every config stored in Prefs.appConfigs, picks the first whose id equals
         * Prefs.currentConfigId and re-encodes that one alone. Returns null when none matches or
         * the stored list decodes to null.
         */
        private fun getCurrentConfigJson(): String? {
            val gson =  DomoApplication.getGsonWithTypeAdapters()
            val allConfigs = gson.fromJson(Prefs.appConfigs, Array<AppJsonConfig>::class.java)
            val currentConfig = allConfigs?.firstOrNull {
                Prefs.currentConfigId == it.id
            }
            return currentConfig?.let {
                gson.toJson(currentConfig, AppJsonConfig::class.java)
            }
        }

        /**
         * The token and server are read from authManager on each call, so Dart receives the
         * current values; either may be null.
         */
        private fun getFlutterHttpSettings(): Map<String, String?> {
            return mapOf(
                "appId" to "com.selsavan.android",
                "token" to DomoApplication.getApplicationComponent().authManager.token,
                "domain" to DomoApplication.getApplicationComponent().authManager.server
            )
        }

        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            when (call.method) {
                "nativeApplicationInfo" -> {
                    val applicationInfo = mapOf(
                        "app" to "com.selsavan",
                        "inPresentationMode" to isPresenting
                    )
                    result.success(applicationInfo)
                }

                "getDomoHttpSettings" -> {
                    // Returns the app id, auth token and server domain
                    result.success(getFlutterHttpSettings())
                }

                "getDomoConfig" -> {
                    // Returns the active config as JSON
                    result.success(getCurrentConfigJson())
                }

                "requestClose" -> {
                    // Routes the request through the activity's back handling, then replies so the
                    // Dart call completes.
                    requireActivity().onBackPressed()
                    result.success(null)
                }
                else -> {
                    result.notImplemented()
                }

            }
        }
    }

    companion object {
        /**
         * Also used as the engine cache key in onCreate and onDestroy, so the literal there must
         * stay equal to this value.
         */
        const val AI_FRAGMENT_TAG = "aiChatFragment"
        const val AI_CONTEXT_NAME = "name"
        const val AI_CONTEXT_TYPE = "type"
        const val AI_CONTEXT_IDENTIFIER = "id"
        const val AI_IS_PRESENTING_MODE = "isPresenting"

        /**
         * Builds the arguments read by the lazy properties. Null strings are stored and read back
         * as null, which suppresses the focus context.
         */
        fun getBundle(name: String?, type: String?, identifier: String?, isPresenting: Boolean = false) = Bundle().apply {
            putString(AI_CONTEXT_NAME, name)
            putString(AI_CONTEXT_TYPE, type)
            putString(AI_CONTEXT_IDENTIFIER, identifier)
            putBoolean(AI_IS_PRESENTING_MODE, isPresenting)
        }
    }
}
