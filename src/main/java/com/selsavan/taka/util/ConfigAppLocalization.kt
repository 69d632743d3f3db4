/*
 * Reads per-key, per-locale strings from a JSON map stored in preferences, parsing it once when
 * constructed. Lookups pick the entry by key and by the given locale, or by the app's current
 * language.
 */
package com.selsavan.taka.util

import android.content.Context
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.Prefs
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.ref.WeakReference
import java.lang.reflect.Type

@Instrumented
class ConfigAppLocalization(context: Context) {

    private val localizations: HashMap<String, HashMap<String, String>>?
    private val contextRef: WeakReference<Context?> = WeakReference(context)

    init {
        val type: Type = object : TypeToken<HashMap<String?, HashMap<String?, String?>?>?>() {}.type
        // If the stored JSON parses to null, every lookup returns null.
        localizations = DomoApplication.getDefaultGson().fromJson(Prefs.configLocalizations,type)
    }

    fun getLocalizedString(key: String?, locale: String? = null): String? {
        key ?: return null
        localizations ?: return null
        // A collected context makes the lookup return null, even when an explicit locale is given.
        val context = contextRef.get() ?: return null
        val loc = locale ?: DomoApplication.getCurrentLanguage(context)
        return localizations[key]?.get(loc)
    }
}
