/*
 * Creates and runs a Flutter engine for one Dart entrypoint and links it to the host through two
 * method channels, "FlutterDomoDML" and "FlutterDomoBase". The constructor builds the engine and
 * both channels. One of the two attach overloads then registers this object with DataModel and
 * installs the call handlers, and detach tears them down. Dart calls are either answered directly
 * or handed to the delegate through onNext or navigate.
 */
package com.selsavan.taka

import android.app.Activity
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.extensions.isDarkMode
import com.selsavan.taka.fragments.FormFragment
import com.selsavan.taka.model.AppJsonConfig
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class EngineBindings constructor(activity: Activity, val delegate: EngineBindingsDelegate, entrypoint: String) : DataModelObserver {

    val engine: FlutterEngine

    val channel: MethodChannel
    val baseChannel: MethodChannel

    init {
        val dartEntryPoint = DartExecutor.DartEntrypoint(
                FlutterInjector.instance().flutterLoader().findAppBundlePath(), entrypoint)
        // The engine comes from DomoApplication.engines, and both channels are bound to its
        // messenger here, so they exist before either attach runs.
        engine = DomoApplication.engines.createAndRunEngine(activity, dartEntryPoint)

        channel = MethodChannel(engine.dartExecutor.binaryMessenger, "FlutterDomoDML")
        baseChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "FlutterDomoBase")
    }

    /**
     * In this mode only the "FlutterDomoDML" channel gets a handler, and nothing is set on the
     * base channel.
     */
    fun attach() {

        DataModel.instance.addObserver(this)

        channel.setMethodCallHandler { call, result ->
            when {
                call.method == "isDarkMode" -> {
                    result.success(DomoApplication.get().applicationContext.isDarkMode)
                }
                call.method == "getColorString" -> {
                    result.success("#FFFFFF")
                }

                else -> {
                    // Any method name not matched above, including unknown ones, triggers onNext
                    // and answers with null.
                    delegate.onNext()
                    result.success(null)
                }
            }

        }
    }

    /**
     * Stores the dml and theme in DataModel and pushes them to Dart, which can also pull them
     * later through getDML and getTheme.
     */
    fun attach(
            dml: String,
            theme: String
    ) {

        DataModel.instance.addObserver(this)

        val dmlMap = mapOf(Pair("dml", dml), Pair("theme", theme))
        DataModel.instance.dmlMap = dmlMap
        // This is sent before the handler below is installed, so it does not depend on Dart
        // calling back first.
        channel.invokeMethod("setDmlAndTheme", dmlMap)

        channel.setMethodCallHandler { call, result ->
            when {
                call.method == "getDML" -> {
                    result.success(dml)
                }

                call.method == "getTheme" -> {
                    result.success(theme)
                }
                call.method == "dmlAction" -> {
                    // The casts are unchecked. A payload that is not a map yields null, matches no
                    // type, and still answers true.
                    val data = call.arguments as? Map<String, Any?>
                    val map = data?.get("dmlAction") as? Map<String, Any?>

                    // DOMOLINK and FORM_MODAL match but do nothing, and unknown types are ignored
                    // as well. Every path reaches success(true) unless the navigate step throws.
                    when (map?.get("type") as? String) {
                        "DOMOLINK" -> {
                        }
                        "FORM_MODAL" -> {
                        }
                        "EDIT_ROW" -> {
                            val defaultValue = HashMap<String, String>()

                            val formId = map?.get("formId") as? String
                            val formMap = map?.get("formMapping") as? Map<String, Any?>
                            // Fill the form defaults from the resolved action params, looked up by column name
                            formMap
                                    ?.get("defaultValue")
                                    ?.let { defaultValues ->
                                        defaultValues as? Map<String, Any?>
                                    }
                                    ?.let { valueMapping ->
                                        data?.get("resolvedActionParam")?.let { resolvedParamMap ->
                                            resolvedParamMap as? Map<String, Any?>
                                        }?.also { resolvedParams ->
                                            valueMapping.forEach { entry ->
                                                val value = entry.value as? Map<String, Any?>
                                                // For example, a mapping entry "name" with column
                                                // "first_name" looks up "first name" in
                                                // resolvedActionParam, and a found value of 42 is
                                                // stored as "name" to "42".
                                                value?.get("column")?.let { column ->
                                                    column as? String
                                                }?.replace("_", " ")?.let { column ->
                                                    resolvedParams.get(column)?.let { value ->
                                                        defaultValue.put(entry.key, value.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                            // formId must be present, because a missing one makes !! throw before
                            // the result is sent.
                            delegate.navigate(R.id.formAction, FormFragment.newBundle(formId!!, null, null, defaultData = defaultValue, formType = "FORM"))
                        }
                    }
                    result.success(true)
                }
                else -> result.notImplemented()
            }
        }

        baseChannel.setMethodCallHandler { call, result -> handleBaseCall(call, result) }
    }


    /**
     * Destroys the engine, unregisters from DataModel, then clears only the DML channel's handler.
     */
    fun detach() {
        engine.destroy()
        DataModel.instance.removeObserver(this)
        channel.setMethodCallHandler(null)
    }

    companion object {
        /** Answers the host calls Dart makes on the "FlutterDomoBase" channel. */
        @JvmStatic
        fun handleBaseCall(call: MethodCall, result: MethodChannel.Result) {
            when (call.method) {
                "getDomoHttpSettings" -> {
                    // The token and server are read from the auth manager on each call, so Dart
                    // always gets the current values.
                    result.success(mapOf(
                            Pair("appId", "com.example.app"),
                            Pair("token", DomoApplication.getApplicationComponent().getAuthManager().token),
                            Pair("domain", DomoApplication.getApplicationComponent().getAuthManager().server),
                    ))
                }
                "getDomoConfig" -> {
                    // Prefs.appConfigs holds a JSON array. The entry whose id equals
                    // Prefs.currentConfigId is picked, and if none matches, Dart receives null.
                    val config = DomoApplication.getDefaultGson().fromJson(Prefs.appConfigs,
                            Array<AppJsonConfig>::class.java)?.find { currentConfig -> Prefs.currentConfigId == currentConfig.id }
                    // The match is re-serialized, so Dart gets a JSON string rather than a map.
                    result.success(config?.let {
                        DomoApplication.getDefaultGson().toJson(it, AppJsonConfig::class.java)
                    })
                }
                else -> result.notImplemented()
            }
        }
    }
}
