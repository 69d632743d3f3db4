/*
 * Callback that receives an array of access entries, which may be null.
 */
package com.selsavan.taka.model

import com.selsavan.taka.model.networkresponse.AccessResponse

interface UsersWithAccessCallback {
    fun result(accesses: Array<AccessResponse>?)
}
