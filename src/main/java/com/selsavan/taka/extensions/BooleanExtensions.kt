package com.selsavan.taka.extensions

/**
 * Extension function to convert a [Boolean] to an [Int]
 * @return [Int] 1 if true and 0 if false or null if the [Boolean] is null
 */
fun Boolean?.toInt() = this?.let { if (it) 1 else 0 }
