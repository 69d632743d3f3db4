/*
 * Checks ids for the "ss:" publication prefix; subpages must also fail PageUtils.isRootPage.
 */
package com.selsavan.taka.util

object PublicationGroupUtil {

    fun isPublicationId(id: String?): Boolean {
        return id != null && id.startsWith("ss:")
    }

    fun isSubpageOfPublicationId(id: String?): Boolean {
        return isPublicationId(id) && !PageUtils.isRootPage(id!!)
    }
}
