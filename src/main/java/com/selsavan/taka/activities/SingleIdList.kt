/*
 * Wraps one id in a mutable list with capacity one.
 */
package com.selsavan.taka.activities

import java.util.ArrayList

@Suppress("FunctionName")
fun SingleIdList(id: String): MutableList<String> {
    val list = ArrayList<String>(1)
    list.add(id)
    return list
}
