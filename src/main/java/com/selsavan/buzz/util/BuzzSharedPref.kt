/*
 * Stores a Kotlin property's value in SharedPreferences, using the property name as the key. Each
 * access picks the global or the instance store from the application object. The runtime type of
 * defaultValue alone chooses the typed getter or putter, so a delegate created with 0L reads and
 * writes a Long. ByteArray values are kept as ISO-8859-1 strings, and the companion clear()
 * empties only the global store.
 */
package com.selsavan.buzz.util

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.selsavan.domoutils.DomoUtilsApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property Delegate for shared preferences.
 */
class BuzzSharedPref<T>(private val defaultValue: T, private val isGlobal: Boolean = false) : ReadWriteProperty<Any, T> {

    companion object {
        /**
         * Clears all global preferences currently stored.
         */
        @SuppressLint("ApplySharedPref")
        fun clear() {
            // commit() writes synchronously on the calling thread and its boolean result is
            // ignored; instance preferences are left as they are.
            DomoUtilsApplication.get().globalPreferences.edit().clear().commit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // Two delegated properties with the same name in the same store share one entry, whichever
        // class declares them.
        val key: String = property.name
        val preferences: SharedPreferences =
            if (isGlobal) DomoUtilsApplication.get().globalPreferences else DomoUtilsApplication.get().instancePreferences
        // Branches are tried in order, so a null default first matches is String? and reads a
        // nullable string; any type not listed throws.
        return when (defaultValue) {
            is Long -> preferences.getLong(key, defaultValue) as T
            is String -> preferences.getString(key, defaultValue) as T
            is Int -> preferences.getInt(key, defaultValue) as T
            is Boolean -> preferences.getBoolean(key, defaultValue) as T
            is Float -> preferences.getFloat(key, defaultValue) as T
            is String? -> preferences.getString(key, defaultValue) as T? as T
            is ByteArray? -> {
                // ISO_8859_1 encodes bytes 0-255 one-to-one with 0x00-0xff.
                val stored = preferences.getString(key, null)
                if (stored != null) stored.toByteArray(Charsets.ISO_8859_1) as T else defaultValue
            }
            else -> throw UnsupportedOperationException(
                "Unsupported preference type ${property.javaClass} on property $key"
            )
        }
    }

    @SuppressLint("CommitPrefEdits")
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {

        val key: String = property.name
        val preferences: SharedPreferences =
            if (isGlobal) DomoUtilsApplication.get().globalPreferences else DomoUtilsApplication.get().instancePreferences
        val preferencesEditor = preferences.edit()
        // Each cast follows defaultValue's type, not the value's, so writing a Long through a
        // delegate whose default is 0 (an Int) fails with ClassCastException.
        when (defaultValue) {
            is String -> preferencesEditor.putString(key, value as String)
            is String? -> preferencesEditor.putString(key, value as String?)
            is ByteArray? -> {
                // ISO_8859_1 encodes bytes 0-255 one-to-one with 0x00-0xff.
                preferencesEditor.putString(key, String(value as ByteArray, Charsets.ISO_8859_1))
            }
            is Int -> preferencesEditor.putInt(key, value as Int)
            is Boolean -> preferencesEditor.putBoolean(key, value as Boolean)
            is Float -> preferencesEditor.putFloat(key, value as Float)
            is Long -> preferencesEditor.putLong(key, value as Long)
            else -> throw UnsupportedOperationException(
                "Unsupported preference type ${property.javaClass} on property $key"
            )
        }

        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following getValue already sees the new value.
        preferencesEditor.apply()
    }
}
