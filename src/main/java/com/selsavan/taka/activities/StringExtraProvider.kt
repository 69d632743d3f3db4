/*
 * Lazily reads a string extra for GlobalSearch2Activity by index. 0 gives prefillSearchQuery or
 * null, 1 gives queryProfile or "GLOBAL", and any other index throws.
 */
package com.selsavan.taka.activities

internal class StringExtraProvider(private val index: Int, private val owner: Any) : () -> String? {
   override fun invoke(): String? {
      val activity = owner as GlobalSearch2Activity
      val value: String?
      if (index != 0) {
         if (index == 1) {
            value = activity.intent.getStringExtra("queryProfile") ?: "GLOBAL"
         } else {
            throw IllegalStateException()
         }
      } else {
         value = activity.intent.getStringExtra("prefillSearchQuery")
      }

      return value
   }
}
