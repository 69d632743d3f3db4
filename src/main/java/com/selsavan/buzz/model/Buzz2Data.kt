/*
 * Shared read-only view of an item's type, id, url and display text, each nullable here.
 */
package com.selsavan.buzz.model

interface Buzz2Data {
    val type: String?
    val id: String?
    val url: String?
    val displayText:String?
}
