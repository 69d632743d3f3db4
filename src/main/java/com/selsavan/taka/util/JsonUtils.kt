package com.selsavan.taka.util

import com.selsavan.taka.DomoApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object JsonUtils {
    /**
     * Decodes a provided JSON string with the default Gson instance.
     *
     * This method provides an advantage over writing out the Type of the desired decoding objects.
     *
     * @param <T>  Type decoded from the JSON string.
     * @return The object decoded from the JSON string.
     */
    inline fun <reified T> fromJson(json: String?): T {
        val defaultGson = DomoApplication.getDefaultGson()
        // Reified T lets the TypeToken keep the full generic type. For example, List<Group> keeps
        // its element type instead of losing it to erasure.
        val type = object : TypeToken<T>() {}.type
        // A plain Gson instance is decoded through GsonInstrumentation so New Relic records the
        // call. Otherwise the instance's own fromJson is used.
        return if (defaultGson is Gson) GsonInstrumentation.fromJson(defaultGson, json, type) else defaultGson.fromJson(json, type)
    }
}
