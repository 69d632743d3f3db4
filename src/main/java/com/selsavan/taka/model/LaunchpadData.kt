package com.selsavan.taka.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LaunchpadData(
    @SerializedName("viewAs") var viewAs: String? = null,
    @SerializedName("items") var items: List<NavigationItem>? = null,
    @SerializedName("itemsSortOrder") var itemsSortOrder: List<String>? = null,
    var launchpadId: String? = null
) : Parcelable {
    //find ItemsSortOrder for given folder; every root item and its branch are searched
    fun getSortOrderForFolder(folderId: String): List<String>? {
        return if (folderId.isBlank())
            itemsSortOrder
        else
            items?.asSequence()?.mapNotNull { getSortOrderForFolder(it, folderId) }?.firstOrNull()
    }
    /**
     * The item and all of its descendants are checked.
     */
    private fun getSortOrderForFolder(item: NavigationItem, folderId: String): List<String>? {
        if (item.entityId == folderId)
            return item.itemsSortOrder
        item.items?.forEach {
            getSortOrderForFolder(it, folderId)?.let { order -> return order }
        }
        return null
    }

    //find the items of the given folder; every branch is searched
    fun getItemsForFolder(folderId: String, isUserCreated: Boolean = false): List<NavigationItem>? {
        return if (folderId.isBlank()) {
            if (isUserCreated)
                items?.filter { it.isUserCreated }
            else
                items
        } else {
            // An empty root list gives null for the whole call. Every root item and its branch
            // are searched until the folder is found.
            items?.asSequence()?.mapNotNull { getItemsForFolder(it, folderId, isUserCreated) }?.firstOrNull()
        }
    }
    private fun getItemsForFolder(item: NavigationItem, folderId: String, isUserCreated: Boolean): List<NavigationItem>? {
        return if (item.guid == folderId) {
            if (isUserCreated)
                item.items?.filter { it.isUserCreated }
            else
                item.items
        } else {
            // This matches on guid, while the sort-order lookup matches entityId. An empty child
            // list ends this branch with null.
            item.items?.asSequence()?.mapNotNull { getItemsForFolder(it, folderId, isUserCreated) }?.firstOrNull()
        }
    }

    //get the current item by given guid, searching all root items
    fun getCurrentItem(guid: String?): NavigationItem? {
        return if (items.isNullOrEmpty())
            null
        else
            items?.asSequence()?.mapNotNull { currentItem ->
                if (currentItem.guid == guid) currentItem
                else
                    getCurrentItem(currentItem, guid)
            }?.firstOrNull()
    }
    private fun getCurrentItem(currentItem: NavigationItem, guid: String?): NavigationItem? {
        var foundItem: NavigationItem? = null
        // This searches all descendants of the given item. find stops at the first child whose
        // own guid, or a descendant's guid, matches, and foundItem carries that hit out of the
        // lambda.
        currentItem.items?.find { item ->
            foundItem = if (item.guid == guid) item
            else
                getCurrentItem(item, guid)
            !(foundItem == null)
        }
        return foundItem
    }

    //keep only items of entityType "folder"
    fun getFolderStructure(): LaunchpadData {
        val list = ArrayList<NavigationItem>()
        items?.forEach { item ->
            if (item.entityType == "folder") {
                // Copies carry the pruned children, so this instance's tree keeps its other items.
                list.add(item.copy(items = getFolderStructure(item)))
            }
        }
        return LaunchpadData(viewAs, list, itemsSortOrder, launchpadId)
    }
    private fun getFolderStructure(item: NavigationItem): MutableList<NavigationItem> {
        val list = ArrayList<NavigationItem>()
        item.items?.forEach { child ->
            if (child.entityType == "folder") {
                list.add(child.copy(items = getFolderStructure(child)))
            }
        }
        return list
    }

    //from root (items), put the newItem inside the folder with the id of folderId. If folderId is blank, add NavigationItem to root
    fun addItemToFolder(newItem: NavigationItem, folderId: String): LaunchpadData {
        // A blank id changes this instance and returns it. Otherwise a new LaunchpadData wraps the
        // same items, which are mutated in place.
        if (folderId.isBlank()) {
            val list = items?.toMutableList() ?: ArrayList()
            list.add(newItem)
            items = list.toList()
            return this
        }
        val list = ArrayList<NavigationItem>()
        items?.forEach { item ->
            item.items = addItemToFolder(item, newItem, folderId)
            list.add(item)
        }
        return LaunchpadData(viewAs, list, itemsSortOrder, launchpadId)
    }
    private fun addItemToFolder(currentItem: NavigationItem, newItem: NavigationItem, folderId: String): MutableList<NavigationItem> {
        val list = ArrayList<NavigationItem>()
        currentItem.items?.forEach { item ->
            item.items = addItemToFolder(item, newItem, folderId)
            list.add(item)
        }

        // The new item goes after existing children, in every item whose guid matches, so
        // duplicate guids insert the same instance more than once.
        if (currentItem.guid == folderId) {
            list.add(newItem)
        }

        return list
    }

    //From root, delete the item with the given guid
    fun deleteItem(deletedItem: String): LaunchpadData {
        val list = ArrayList<NavigationItem>()
        items?.forEach { item ->
            if (item.guid != deletedItem) {
                item.items = deleteItem(item, deletedItem)
                list.add(item)
            }
        }
        return LaunchpadData(viewAs, list, itemsSortOrder, launchpadId)
    }
    private fun deleteItem(currentItem: NavigationItem, deletedItem: String): MutableList<NavigationItem> {
        val list = ArrayList<NavigationItem>()
        currentItem.items?.forEach { item ->
            if (item.guid != deletedItem) {
                item.items = deleteItem(item, deletedItem)
                list.add(item)
            }
        }
        return list
    }

    //from items, replace item with the same guid with the given item
    fun editItem(editedItem: NavigationItem): LaunchpadData {
        val list = ArrayList<NavigationItem>()
        items?.forEach { item ->
            if (item.guid == editedItem.guid) {
                // The replacement keeps only its own children. The old item's subtree is dropped,
                // and editedItem is not searched.
                list.add(editedItem)
            } else {
                item.items = editItem(item, editedItem)
                list.add(item)
            }
        }
        return LaunchpadData(viewAs, list, itemsSortOrder, launchpadId)
    }
    private fun editItem(currentItem: NavigationItem, editedItem: NavigationItem): MutableList<NavigationItem> {
        val list = ArrayList<NavigationItem>()
        currentItem.items?.forEach { item ->
            if (item.guid == editedItem.guid) {
                list.add(editedItem)
            } else {
                item.items = editItem(item, editedItem)
                list.add(item)
            }
        }
        return list
    }
}
