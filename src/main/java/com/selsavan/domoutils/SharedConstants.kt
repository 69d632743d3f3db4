/*
 * Holds bundle key strings for passing a target user and domain.
 */
package com.selsavan.domoutils

class SharedConstants {

    companion object {
        const val BUNDLE_TARGET_USER_ID = "targetUserId"
        const val BUNDLE_TARGET_DOMAIN = "targetDomain"
    }
}
