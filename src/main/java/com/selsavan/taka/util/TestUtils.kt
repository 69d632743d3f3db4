/*
 * Reports the runtime setup by inspecting the injected application component and probing for a
 * test-only class. isLoggedInAsAutoUser combines these with the current user's email.
 */
package com.selsavan.taka.util

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.injection.components.ApplicationComponentDebug
import com.selsavan.taka.injection.components.ApplicationComponentRelease

object TestUtils {
  @JvmStatic
  val isRunningMocks: Boolean
    get() {
      // Any component other than the debug or release type counts as running mocks.
      return when (DomoApplication.getApplicationComponent()) {
        is ApplicationComponentDebug,
        is ApplicationComponentRelease,
        -> false
        else -> true
      }
    }

  @JvmStatic
  val isTestMode: Boolean
    get() {
      return try {
        // The class exists only in test builds, so the load throws otherwise and the result is
        // false.
        javaClass.classLoader!!.loadClass("com.selsavan.taka.injection.components.DaggerApplicationComponentTest")
        true
      } catch (e: Exception) {
        false
      }
    }

  fun isLoggedInAsAutoUser(): Boolean {
    // Having no current user also counts as the auto user.
    val currentUser = DomoApplication.getCurrentUser() ?: return true

    // Assume mock user is AutoUser
    if (isTestMode) return true

    val email = currentUser.detail?.email
    return email != null && email.equals("autouser@vendor.example", ignoreCase = true)
  }
}
