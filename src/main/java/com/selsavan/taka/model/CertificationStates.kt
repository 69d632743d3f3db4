/*
 * Gathers the certification state strings as constants on a class that has no instance members.
 */
package com.selsavan.taka.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class CertificationStates {

    companion object {

        /**
         * JvmField lets Java read these as static fields without going through Companion. Unlike
         * const val, they are not inlined at compile time.
         */
        @JvmField val CERTIFIED: String = "CERTIFIED"
        @JvmField val PENDING: String = "PENDING"
        @JvmField val EXPIRED: String = "EXPIRED"
        @JvmField val DEPARTMENT: String = "DEPARTMENT"
        @JvmField val REQUESTED: String = "REQUESTED"
        @JvmField val NOT_CERTIFIED: String = "NOT_CERTIFIED"
        @JvmField val COMPANY: String = "COMPANY"

    }

}
