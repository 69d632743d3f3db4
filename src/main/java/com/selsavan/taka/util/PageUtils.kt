package com.selsavan.taka.util

import app.cache.CacheRegistry
import com.selsavan.taka.model.contracts.PageTileView

object PageUtils {

    /**
     * Returns true if the given id is a valid child of the given parent id.
     */
    @JvmStatic
    public fun isChildOf(parentId: String?, childId: String): Boolean {
        if (parentId == null) return false
        val cr = CacheRegistry.getContentResolver()
        // Matches only a row holding both ids, so a page under a different parent is not a child.
        val childCursor = cr.query(PageTileView.CONTENT_URI, null, "id=? AND parentId=?", arrayOf(childId, parentId), null)
        // A null cursor counts as not a child.
        return childCursor?.use {
            return@use it.moveToFirst()
        } ?: false
    }

    /**
     * Returns true if the given page id is located at the root level
     */
    @JvmStatic
    fun isRootPage(pageId: String): Boolean {
        // Root-level pages are stored with parent id "-1".
        return isChildOf("-1", pageId)
    }

    /**
     * Returns true iff a given page id can and should show page filter options
     */
    @JvmStatic
    fun shouldShowPageFiltersForVirtualPage(pageId: String?) : Boolean {
        // Virtual and daily pages hide page filters, except "-100000" and "-100003", which always
        // show them.
        if (pageId == null) return false
        return (!PageUtils.isVirtualPage(pageId) && !DailyDomoUtil.isDailyDomo(pageId))
                || "-100000" == pageId || "-100003" == pageId
    }

    /**
     * Returns a page id if a given id is a valid page (i.e. not a virtual page or daily domo), else returns null
     */
    @JvmStatic
    fun validPageIdOrNull(pageId: String?) : String? {
        // Any id starting with "-" is rejected, which covers every id in isVirtualPage as well as
        // "-1".
        if (DailyDomoUtil.isDailyDomo(pageId) || pageId == null || pageId.startsWith("-")) return null
        return pageId
    }

    fun isVirtualPage(id: String): Boolean {
        return "-100002" == id || "-100003" == id
                || "-100000" == id || "-100001" == id
                || "-100006" == id || "-100016" == id
                || "-100012" == id || "-100007" == id
                || "-100008" == id || "-100014" == id
                || "-100009" == id || "-100010" == id
                || "-100013" == id || "-100011" == id
                || "-100015" == id
    }

}
