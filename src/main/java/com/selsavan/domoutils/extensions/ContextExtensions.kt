/*
 * Finds the AppCompatActivity behind a possibly wrapped Context by walking each ContextWrapper's
 * base context, and decides dark mode from the stored appTheme preference or the system night
 * flag.
 */
@file:JvmName("ContextExtensions")

package com.selsavan.domoutils.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity

import com.selsavan.domoutils.DomoUtilsApplication

fun Context?.activityOrNull(): AppCompatActivity? {
    return when {
        // An activity is itself a ContextWrapper, so one whose isGone is true falls to the next
        // branch and its base context is searched.
        this is AppCompatActivity && !isGone -> this
        this is ContextWrapper -> baseContext.activityOrNull()
        else -> null
    }
}

fun Context?.getActivity() : AppCompatActivity? {
    //TODO: verify the casting works all the time
    return when {
        this is Activity -> this as AppCompatActivity
        this is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}

/**
 * Masking uiMode keeps only the night bits, dropping the UI type bits.
 */
val Configuration.nightMode get() = uiMode and Configuration.UI_MODE_NIGHT_MASK

fun Context.isDarkMode(): Boolean {
    // appTheme: 1 forces dark mode, 2 (the default) follows the system configuration
    return when (DomoUtilsApplication.get().globalPreferences.getInt("appTheme", 2)) {
        1 -> true
        2 -> resources.configuration.nightMode == Configuration.UI_MODE_NIGHT_YES
        else -> false
    }
}
