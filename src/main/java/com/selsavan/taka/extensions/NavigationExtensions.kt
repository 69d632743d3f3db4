/*
 * Navigates to a destination id from a view or fragment through the Navigation component. If
 * finding the nav controller or navigating throws, it launches ZeroNavigationActivity with the
 * same destination and arguments instead. A null receiver does nothing.
 */
@file:JvmName("NavigationExtensions")

package com.selsavan.taka.extensions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.selsavan.taka.activities.ZeroNavigationActivity

fun View?.navigate(destinationId: Int, destinationArgs: Bundle?) {
  if (this == null)
    return

  try {
    // The try covers navigate itself too, so any exception it throws also leads to the activity
    // fallback.
    Navigation.findNavController(this).navigate(destinationId, destinationArgs)
  } catch (e: Exception) {
    // No nav controller available: open the destination in its own activity
    startZeroNavigationActivity(context, destinationId, destinationArgs)
  }
}

fun Fragment?.navigate(destinationId: Int, destinationArgs: Bundle?) {
  if (this == null)
    return

  try {
    findNavController().navigate(destinationId, destinationArgs)
  } catch (e: Exception) {
    // A fragment with no attached context gets no fallback, and the call ends silently.
    context?.let { startZeroNavigationActivity(it, destinationId, destinationArgs) }
  }
}

fun startZeroNavigationActivity(context: Context, destinationId: Int, destinationArgs: Bundle?) {
  context.startActivity(ZeroNavigationActivity.newIntent(context, destinationId, destinationArgs))
}
