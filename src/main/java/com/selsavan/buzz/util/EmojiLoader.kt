/*
 * Reads two bundled JSON assets into emoji lookups: a two-way map built from the file's key-value
 * pairs, and an ordered map of category names to emoji lists. Each call opens and parses its asset
 * again. An IOException is printed, and the caller gets whatever was collected, often an empty
 * map.
 */
package com.selsavan.buzz.util

import com.selsavan.domoutils.DomoUtilsApplication
import com.google.common.collect.BiMap
import com.google.common.collect.HashBiMap
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.io.InputStreamReader

class EmojiLoader {
    @Instrumented
    companion object {
        fun loadEmojiShortcodes(): BiMap<String, String> {
            val emojiShortCodes = HashBiMap.create<String, String>()
            try {
                DomoUtilsApplication.get().assets
                    .open("emojiShortcodes.json")
                    .use { `in` ->
                        val gson = Gson()
                        val maps = GsonInstrumentation.fromJson(
                            gson,
                            InputStreamReader(`in`),
                            ArrayList<Map<String, String>>()::class.java
                        )
                        // An empty asset makes fromJson return null, and !! then throws a
                        // NullPointerException that the IOException handler does not catch.
                        for (emojiMap in maps!!) {
                            // HashBiMap throws IllegalArgumentException for a value already bound
                            // to another key, so values must be unique across all objects; a
                            // repeated key just takes the later value.
                            emojiShortCodes.putAll(emojiMap)
                        }//for
                    }//try
            } catch (ex: IOException) {
                ex.printStackTrace()
            }//try catch
            return emojiShortCodes
        }//loadEmojiShortcodes

        fun loadCategorizedEmojis(): Map<String, List<String>> {
            var emojis: Map<String, List<String>> = HashMap()
            try {
                DomoUtilsApplication.get().assets
                    .open("categorizedEmojis.json")
                    .use { `in` ->
                        val gson = Gson()
                        // LinkedHashMap keeps the categories in file order.
                        emojis = GsonInstrumentation.fromJson(
                            gson,
                            InputStreamReader(`in`),
                            LinkedHashMap<String, List<String>>()::class.java
                        )
                    }//try
            } catch (ex: IOException) {
                ex.printStackTrace()
            }//try catch
            return emojis
        }
    }//companion object
}//EmojiLoader
