/*
 * Lazily reads one boolean extra from GlobalSearch2Activity's Intent, chosen by index.
 * canChangeCategory and showRecents default to true, the others to false, and any other index
 * throws.
 */
package com.selsavan.taka.activities

internal class FlagExtraProvider(private val index: Int, private val owner: Any) : () -> Boolean {
   override fun invoke(): Boolean {
      val activity = owner as GlobalSearch2Activity
      when (index) {
         0 -> return activity.intent.getBooleanExtra("canChangeCategory", true)
         1 -> return activity.intent.getBooleanExtra("hasAccessOnly", false)
         2 -> return activity.intent.getBooleanExtra("openFilters", false)
         3 -> return activity.intent.getBooleanExtra("returnSelection", false)
         4 -> return activity.intent.getBooleanExtra("showRecents", true)
         else -> throw IllegalStateException()
      }
   }
}
