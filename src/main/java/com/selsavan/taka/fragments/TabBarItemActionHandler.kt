package com.selsavan.taka.fragments

/**
 * An interface for providing event handlers for editing the [TabBarItem] custom label and deleting the item.
 */
interface TabBarItemActionHandler {

    /**
     * Both callbacks receive the item the user acted on.
     */
    fun editItemName(item: TabBarItem)
    fun deleteItem(item:TabBarItem)
}
