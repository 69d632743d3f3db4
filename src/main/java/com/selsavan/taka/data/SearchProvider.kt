package com.selsavan.taka.data

import com.selsavan.taka.model.AvatarOwner

/**
 * Interface for classes that Search and retrieve data for the user to search over
 */
interface SearchProvider {
    /**
     * Item and key may be null; implementations decide how to react.
     */
    fun onItemAdded(item: AvatarOwner?)
    fun onItemRemoved(key: String?)

    /**
     * Query users and groups that match the given keyword
     */
    fun query(term: String?)
    fun setup()
}
