/*
 * Single-method interface whose run takes no arguments and returns a T.
 */
package com.selsavan.taka.util

interface Func1<T> {
    fun run(): T
}
