/*
 * Subclasses DomoUtilsAdapter without overriding or adding anything; inherited behavior only.
 */
package com.selsavan.taka

import androidx.compose.runtime.internal.StabilityInferred
import com.selsavan.domoutils.DomoUtilsAdapter

@StabilityInferred(parameters = 0)
class DomoUtilsAdapterImpl : DomoUtilsAdapter() {
}
