/*
 * Func1 whose run() unconditionally returns true.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.util.Func1

class PageLayoutErrorPredicate : Func1<Boolean>{override fun run() = true}
