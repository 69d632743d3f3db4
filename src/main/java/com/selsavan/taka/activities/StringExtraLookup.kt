package com.selsavan.taka.activities

/**
 * Looks up a String extra from the intent of a [CustomerInfoActivity], chosen by [kind].
 */
class StringExtraLookup(val kind: Int, val activity: CustomerInfoActivity) : () -> String {
  /**
   * Kinds 0 to 2 read email, name or uniqueFormId. A missing extra or any other kind throws
   * NullPointerException.
   */
  override fun invoke(): String {
    return when (kind) {
      0 -> activity.intent.getStringExtra("email")!!
      1 -> activity.intent.getStringExtra("name")!!
      2 -> activity.intent.getStringExtra("uniqueFormId")!!
      else -> throw NullPointerException()
    }
  }
}
