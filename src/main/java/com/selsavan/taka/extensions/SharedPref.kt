/*
 * A property delegate that stores a value in SharedPreferences under the Kotlin property's name.
 * The constructor flag chooses the global or the instance preferences object. The runtime type of
 * the default value, not the declared T, picks the getter and putter. Byte arrays are stored as
 * ISO-8859-1 strings. Writes go through apply, while clear commits synchronously and touches only
 * the global preferences.
 */
package com.selsavan.taka.extensions

import android.annotation.SuppressLint
import com.selsavan.taka.DomoApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.text.Charsets

class SharedPref<T>(private val defaultValue: T, recreateOnChange: Boolean = false): ReadWriteProperty<Any, T> {

  // The callers name the flag recreateOnChange: those values live in the global preferences, which
  // outlive the instance's (the push token, the theme, the login company, ...).
  private val isGlobal = recreateOnChange
  
  @Suppress("UNCHECKED_CAST")
  override fun getValue(thisRef: Any, property: KProperty<*>): T {
    // The key is the property name, so renaming a delegated property orphans its stored value.
    val name = property.name

    val prefs =
      if (isGlobal) DomoApplication.getApplicationComponent().globalPreferences
      else DomoApplication.getApplicationComponent().instancePreferences
    
    // A null default fails every check before `is String?`, which null satisfies, so any null
    // default is read as a string. A non-null string default matches the `is String` branch first.
    return when (defaultValue) {
      is Boolean -> prefs.getBoolean(name, defaultValue) as T
      is Float -> prefs.getFloat(name, defaultValue) as T
      is Int -> prefs.getInt(name, defaultValue) as T
      is Long -> prefs.getLong(name, defaultValue) as T
      is String -> prefs.getString(name, defaultValue) as T
      is String? -> prefs.getString(name, defaultValue) as T
      is ByteArray -> {
        // With no stored string, the default is returned; otherwise ISO-8859-1 decoding restores
        // the exact original bytes.
        val stringValue = prefs.getString(name, null)
        stringValue?.toByteArray(Charsets.ISO_8859_1) as T ?: defaultValue
      }
      
      else -> throw UnsupportedOperationException("Unsupported preference type ${property.javaClass} on property $name")
    }
  }
  
  @SuppressLint("CommitPrefEdits")
  override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
    val name = property.name
    
    val prefs = if (isGlobal) DomoApplication.getApplicationComponent().globalPreferences else DomoApplication.getApplicationComponent().instancePreferences
    val editor = prefs.edit()
    // The branch here must mirror getValue's, since a value written with one type and read back
    // with another would not match.
    when (defaultValue) {
      is Boolean -> editor.putBoolean(name, value as Boolean)
      is Float -> editor.putFloat(name, value as Float)
      is Int -> editor.putInt(name, value as Int)
      is Long -> editor.putLong(name, value as Long)
      is String -> editor.putString(name, value as String)
      is String? -> editor.putString(name, value as String?)
      // ISO-8859-1 maps every byte to one char, so the bytes survive the round trip
      is ByteArray -> editor.putString(name, String(value as ByteArray, Charsets.ISO_8859_1))
      else -> throw UnsupportedOperationException("Unsupported preference type ${property.javaClass} on property $name")
    }
    // apply updates the in-memory preferences at once and writes to disk in the background.
    editor.apply()
  }
  
  companion object {
    @SuppressLint("ApplySharedPref")
    fun clear() {
      // commit blocks until the data is written; the instance preferences are left untouched.
      DomoApplication.getApplicationComponent().globalPreferences.edit().clear().commit()
    }
  }
}
