/*
 * Search source contract: set up, query a term, track added and removed groups.
 */
package com.selsavan.buzz.model

interface SearchProvider {
    fun setup()
    fun query(term: String?)
    fun onItemAdded(item: BuzzUserGroup?)
    fun onItemRemoved(item: BuzzUserGroup?)
}
