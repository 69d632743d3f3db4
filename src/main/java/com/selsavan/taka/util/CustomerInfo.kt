/*
 * Queries the customer state content provider and takes the tier and environment out of its
 * name/value rows. invoke fills the two fields and returns the same instance, so the fields are
 * null until it is called; the companion flag builds and invokes a new instance on every read.
 */
package com.selsavan.taka.util

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.CustomerState
import com.selsavan.taka.model.contracts.CustomerStateRecord
import timber.log.Timber

// Reads the customer tier and environment from the customer state provider
class CustomerInfo {
    var environment: String? = null
        private set
    var tier: String? = null
        private set

    operator fun invoke(): CustomerInfo {
        // Both fields are reset first, so an empty or failed query leaves nulls rather than values
        // from an earlier call.
        tier = null
        environment = null
        try {
            DomoApplication.get().contentResolver.query(CustomerState.CONTENT_URI, null, null, null, null)?.use { data ->
                if (data.count > 0 && data.moveToFirst()) {
                    do {
                        val customerState = CustomerStateRecord.wrapCursor(data)
                        val name = customerState.name()
                        val value = customerState.value()
                        if (value.isNullOrEmpty()) {
                            // Inside a do-while, continue jumps to the loop condition, so
                            // moveToNext still advances past the skipped row.
                            continue
                        }
                        if ("domo.customer.tier" == name) {
                            tier = value
                        } else if ("domo.customer.environment" == name) {
                            environment = value
                        }
                    } while (data.moveToNext())
                }
            }
        } catch (e: Throwable) {
            // Errors are logged and swallowed; any field read before the throw keeps its value.
            Timber.wtf(e, "Failed to load customer tier")
        }
        return this
    }

    companion object {
        const val CUSTOMER_TIER_FREE = "free"

        val isFreemiumUser: Boolean
            get() {
                val customerInfo = CustomerInfo()
                return CUSTOMER_TIER_FREE.equals(customerInfo().tier, ignoreCase = true)
            }
    }
}
