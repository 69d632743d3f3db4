/*
 * Defines a callback that receives one batch of access responses together with a separate total
 * count.
 */
package com.selsavan.taka.model

import com.selsavan.taka.model.networkresponse.AccessResponse

interface AccessCallback{
    fun result(users: Array<AccessResponse>, total: Int)
}
