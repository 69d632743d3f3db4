/*
 * Processes the navigation page response and stores it. On success the observer is started on the
 * calling thread, and the body is passed to a background task. That task passes synthetic home
 * pages (shared, overview, favorites, optional buzz, and trend pages) to the service. It then
 * flattens root, child and grandchild pages from nested JSON into one page list and builds parent
 * lookup records with a single running order counter. The pages, deduplicated owners and a
 * replacement batch for the parent lookup table are then saved. The observer's finish travels as
 * the runnable given to the page save; when there is no usable data, it is called directly after
 * notifyChangePage.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.text.TextUtils
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.PageContentProvider
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.Page
import com.selsavan.taka.model.contracts.PageParentLookup
import com.selsavan.taka.model.contracts.PageParentLookupRecord
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.jsonadapters.ResponseAdapter
import com.selsavan.taka.model.networkresponse.NavigationPageResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.PublicationGroupUtil
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The observer is optional; when it is null, no start, finish or error signals are sent.
 */
class PageServiceLoadCallback(
        private val service: PageService,
        private val observer: NetworkObserver?,
) : Callback<NavigationPageResponse> {

    /**
     * This is the failure path shared by HTTP error responses and transport errors. It reports the
     * error to the observer. It logs the status code and error body when a response exists, and
     * otherwise the throwable. It always calls notifyChangePage, even though nothing was stored.
     */
    private fun failure(response: Response<NavigationPageResponse>?, t: Throwable?) {
        val errorObserver = observer
        if (errorObserver != null) {
            errorObserver.error()
        }

        if (response != null) {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()), "NavigationService Failed load")
        } else if (t != null) {
            Timber.wtf(t, "NavigationService Failed load")
        }

        service.notifyChangePage()

    }

    override fun onFailure(call: Call<NavigationPageResponse>, t: Throwable) {
        failure(null, t)
    }

    override fun onResponse(
            call: Call<NavigationPageResponse>,
            response: Response<NavigationPageResponse>,
    ) {
        // Only a successful response is processed. A successful response with a null body still
        // reaches processResponse, which handles that case.
        if (response.isSuccessful) {

            val navigations = response.body()

            observer?.start()

            // This callback instance is passed along so the companion's processResponse can call
            // the private updateDefaultSortOrder on it.
            service.executeInBackground(Runnable { processResponse(navigations, service, this, observer) }, null)
        } else {
            failure(response, null)
        }
    }

    companion object {

        /**
         * This runnable is used when an industry is selected: departments are loaded first, and
         * only then is the observer finished.
         */
        private fun loadDepartmentsAndFinish(service: PageService, observer: NetworkObserver?) {
            service.loadDepartments(false)

            observer?.finish()
        }

        private fun finishObserver(observer: NetworkObserver?) {
            observer?.finish()
        }

        /**
         * Runs on the background executor. A null body, or a body with null pageAdapters, writes
         * no pages or lookup records. Either case only notifies the page change and finishes the
         * observer.
         */
        internal fun processResponse(navigations: NavigationPageResponse?, service: PageService, callback: PageServiceLoadCallback, observer: NetworkObserver?) {
            if (navigations != null) {

                service.addFavorites(navigations)

                val pageAdapters = navigations.pageAdapters
                if (pageAdapters != null) {
                    // This mutable copy starts with the root pages. Children and grandchildren are
                    // appended to it later, and it is the list that is saved. pageAdapters itself
                    // stays the root list, which is used for sort orders and parent records.
                    val navigationPages = pageAdapters.toMutableList()
                    val parents = mutableListOf<PageParentLookupRecord.Adapter>()

                    val shared = PageRecord.Adapter.Builder()
                            .id(SHARED_ID)
                            .pageVisible(true)
                            .title(DomoApplication.get().getString(R.string.page_shared))
                            .locked(true)
                            .isPublicationGroup(false)
                            .isFeature(false)
                            .isTrend(false)
                            .build()
                    service.addPageToGlobalHome(navigationPages, shared)

                    // The shared page is parented under the page group root with order 100000,
                    // well above the running counter, which starts at 0 for the roots below.
                    parents.add(PageParentLookupRecord.Adapter.Builder()
                            .pageId(SHARED_ID)
                            .parentId(PAGE_GROUP_PARENT_ID)
                            .originalSortOrder(100000)
                            .build())

                    if (!TextUtils.isEmpty(OVERVIEW_ID)) {

                        // Like the shared page, the overview page is locked; favorites and the
                        // pages after it are not set as locked.
                        val overview = PageRecord.Adapter.Builder()
                                .id(OVERVIEW_ID)
                                .pageVisible(true)
                                .title(DomoApplication.get().getString(R.string.page_overview))
                                .locked(true)
                                .isPublicationGroup(false)
                                .isFeature(false)
                                .isTrend(false)
                                .build()
                        service.addPageToGlobalHome(navigationPages, overview)

                        if (!TextUtils.equals(OVERVIEW_ID, "-100000")) {
                            val overviewTileUpdate = ContentValues()
                            overviewTileUpdate.put("tileId", "-100000")
                            service.context
                                    .contentResolver
                                    .update(HomeTile.CONTENT_URI, overviewTileUpdate, "tileId=?", arrayOf(OVERVIEW_ID))
                        }
                    }

                    val favorites = PageRecord.Adapter.Builder()
                            .id(FAVORITES_ID)
                            .pageVisible(true)
                            .title(DomoApplication.get().getString(R.string.page_favorites))
                            .isPublicationGroup(false)
                            .isFeature(false)
                            .isTrend(false)
                            .build()
                    service.addPageToGlobalHome(navigationPages, favorites)

                    // Buzz is added only when FeatureService reports it as enabled. It is the only
                    // synthetic page flagged as a feature.
                    if (FeatureService.isBuzzEnabled()) {
                        val buzz = PageRecord.Adapter.Builder()
                                .id(BUZZ_ID)
                                .pageVisible(true)
                                .title(DomoApplication.get().getString(R.string.nav_buzz))
                                .isPublicationGroup(false)
                                .isFeature(true)
                                .isTrend(false)
                                .build()
                        service.addPageToGlobalHome(navigationPages, buzz)
                    }


                    // This page and the six that follow are trend pages. Each is flagged isTrend,
                    // visible and not a publication group.
                    val newUsers = PageRecord.Adapter.Builder()
                            .id(NEW_USERS_ID)
                            .pageVisible(true)
                            .title(DomoApplication.get().getString(R.string.daily_domo_people))
                            .isPublicationGroup(false)
                            .isFeature(false)
                            .isTrend(true)
                            .build()
                    service.addPageToGlobalHome(navigationPages, newUsers)

                    val mostRecentShares = PageRecord.Adapter.Builder()
                            .id(MOST_RECENT_SHARES_ID)
                            .pageVisible(true)
                            .title(DomoApplication.get().getString(R.string.daily_domo_recently_shared))
                            .isPublicationGroup(false)
                            .isFeature(false)
                            .isTrend(true)
                            .build()
                    service.addPageToGlobalHome(navigationPages, mostRecentShares)

                    val mostFollowedUsers = PageRecord.Adapter.Builder()
                            .id(MOST_FOLLOWED_USERS_ID)
                            .pageVisible(true)
                            .title(DomoApplication.get().getString(R.string.daily_domo_most_followed_people))
                            .isPublicationGroup(false)
                            .isFeature(false)
                            .isTrend(true)
                            .build()
                    service.addPageToGlobalHome(navigationPages, mostFollowedUsers)

                    val mostFavoritedCards = PageRecord.Adapter.Builder()
                            .id(MOST_FAV_CARDS_ID)
                            .pageVisible(true)
                            .title(DomoApplication.get().getString(R.string.daily_domo_most_favorited_cards))
                            .isPublicationGroup(false)
                            .isFeature(false)
                            .isTrend(true)
                            .build()
                    service.addPageToGlobalHome(navigationPages, mostFavoritedCards)

                    val mostViewedCards = PageRecord.Adapter.Builder()
                            .id(MOST_VIEWED_CARDS_ID)
                            .pageVisible(true)
                            .title(DomoApplication.get().getString(R.string.daily_domo_most_viewed_cards))
                            .isPublicationGroup(false)
                            .isFeature(false)
                            .isTrend(true)
                            .build()
                    service.addPageToGlobalHome(navigationPages, mostViewedCards)

                    val newCards = PageRecord.Adapter.Builder()
                            .id(NEW_CARDS_ID)
                            .pageVisible(true)
                            .title(DomoApplication.get().getString(R.string.daily_domo_new_cards))
                            .isPublicationGroup(false)
                            .isFeature(false)
                            .isTrend(true)
                            .build()
                    service.addPageToGlobalHome(navigationPages, newCards)

                    val recentlyDiscussed = PageRecord.Adapter.Builder()
                            .id(RECENTLY_COMMENTED_CARDS_ID)
                            .pageVisible(true)
                            .title(DomoApplication.get().getString(R.string.daily_domo_recently_discussed_cards))
                            .isPublicationGroup(false)
                            .isFeature(false)
                            .isTrend(true)
                            .build()
                    service.addPageToGlobalHome(navigationPages, recentlyDiscussed)

                    // Assigns root sort orders before the loop. Children and grandchildren get
                    // their own zero-based orders below, counted within their siblings.
                    callback.updateDefaultSortOrder(pageAdapters)

                    // One running counter is shared by root pages, children and grandchildren
                    var originalSortOrder = 0
                    for (rootPage in pageAdapters) {
                        // The root with id -100001 keeps the sort order assigned above and stays
                        // in navigationPages. It gets no flag reset and no parent record, and its
                        // children are not expanded.
                        if ("-100001" == rootPage.id()) {
                            continue
                        }

                        rootPage.setIsFeature(false)
                        rootPage.setIsTrend(false)
                        var rootPageParentId = rootPage.id()
                        // A root with no id gets a random UUID so it can be keyed in the lookup
                        // table, and it is marked as a publication group.
                        if (TextUtils.isEmpty(rootPageParentId)) {
                            rootPageParentId = UUID.randomUUID().toString()
                            rootPage.setId(rootPageParentId)
                            rootPage.setIsPublicationGroup(true)
                        }

                        // The discover flag is set on the root's record and copied as isBibPage to
                        // every child and grandchild record under it.
                        val isDiscoverGroup = TextUtils.equals(rootPageParentId, PAGE_DISCOVER_PARENT_ID)

                        // The root's parent is its own parent() when that is non-empty; otherwise
                        // it is the page group root "-1".
                        val rootParent = PageParentLookupRecord.Adapter.Builder()
                                .pageId(rootPage.id())
                                .parentId(if (TextUtils.isEmpty(rootPage.parent())) PAGE_GROUP_PARENT_ID else rootPage.parent())
                                .originalSortOrder(originalSortOrder++)
                                .isBibPage(isDiscoverGroup)
                                .build()
                        parents.add(rootParent)
                        // A root without children JSON adds only its own record. Otherwise,
                        // children are parsed with the app's Gson and its type adapters.
                        val childPagesJson = rootPage.childrenJson()
                        if (childPagesJson != null) {
                            val childPageListType = object : TypeToken<List<PageRecord.Adapter>>() {

                            }.type
                            val childPages = DomoApplication.getGsonWithTypeAdapters().fromJson<List<PageRecord.Adapter>>(childPagesJson, childPageListType)
                            // For a publication group whose id is not a publication id, such as a
                            // generated UUID, the id is rebuilt from the first child's id. For
                            // example, "a:b:c" splits into three parts, so the root becomes "a:b"
                            // and the children's records point to it. A child id with two or fewer
                            // parts leaves the root id as it was.
                            if (rootPage.isPublicationGroup()!! && !PublicationGroupUtil.isPublicationId(rootPageParentId)) {
                                if (!childPages.isEmpty() && rootPage.isPublicationGroup()!!) {
                                    val point = childPages[0].id
                                    if (!TextUtils.isEmpty(point)) {
                                        val parts = point!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        if (parts.size > 2) {
                                            rootPageParentId = parts[0] + ":" + parts[1]
                                            rootPage.setId(rootPageParentId)
                                        }
                                    }
                                }
                            }
                            // A child's sort order restarts at 0 for each root, while
                            // originalSortOrder keeps rising across the whole tree. For example,
                            // with a root at counter 0 and two children, the child records get 1
                            // and 2, but their sort orders are 0 and 1.
                            var orginalSortOrderInner1 = 0
                            for (child in childPages) {
                                child.setIsFeature(false)
                                child.setIsTrend(false)
                                child.setSortOrder(orginalSortOrderInner1++)
                                val childParent = PageParentLookupRecord.Adapter.Builder()
                                        .pageId(child.id())
                                        .parentId(rootPageParentId)
                                        .originalSortOrder(originalSortOrder++)
                                        .isBibPage(isDiscoverGroup)
                                        .build()
                                parents.add(childParent)
                                // Grandchildren are parsed the same way and parented to the
                                // child's id. Their own children JSON is not read, so only two
                                // levels below a root are flattened.
                                val grandchildPagesJson = child.childrenJson()
                                if (grandchildPagesJson != null) {
                                    val childrenPageListType = object : TypeToken<List<PageRecord.Adapter>>() {

                                    }.type
                                    val grandchildren = DomoApplication.getGsonWithTypeAdapters().fromJson<List<PageRecord.Adapter>>(grandchildPagesJson, childrenPageListType)
                                    var orginalSortOrderInner2 = 0
                                    for (grandchild in grandchildren) {
                                        grandchild.setIsFeature(false)
                                        grandchild.setIsTrend(false)
                                        grandchild.setSortOrder(orginalSortOrderInner2++)
                                        val grandchildParent = PageParentLookupRecord.Adapter.Builder()
                                                .pageId(grandchild.id())
                                                .parentId(child.id())
                                                .originalSortOrder(originalSortOrder++)
                                                .isBibPage(isDiscoverGroup)
                                                .build()

                                        parents.add(grandchildParent)
                                    }
                                    // Each child's grandchildren are appended right away, while
                                    // the children list is appended only after all its members
                                    // have been walked. This puts grandchildren ahead of their
                                    // parents in navigationPages.
                                    navigationPages.addAll(grandchildren)
                                }
                            }

                            navigationPages.addAll(childPages)
                        }
                    }

                    // A fresh request code is made for each processed response and passed to the
                    // page save.
                    val requestCode = UUID.randomUUID().toString()
                    // Decides which runnable the page save receives: with no selected industry it
                    // only finishes the observer, and otherwise departments are loaded first.
                    val dispatchRunnable: Runnable = when (Prefs.selectedIndustryId) {
                        null -> Runnable { finishObserver(observer) }
                        else -> Runnable { loadDepartmentsAndFinish(service, observer) }
                    }

                    val operations = ArrayList<ContentProviderOperation>()

                    // The delete with no selection is placed ahead of every insert in the same
                    // batch, followed by one insert per parent record built above.
                    operations.add(ContentProviderOperation
                            .newDelete(PageParentLookup.CONTENT_URI)
                            .build())

                    for (parent in parents) {
                        operations.add(ContentProviderOperation
                                .newInsert(PageParentLookup.CONTENT_URI)
                                .withValues(parent.contentValues)
                                .withYieldAllowed(true)
                                .build())
                    }


                    //load owners
                    val allOwners = navigationPages.flatMap {
                        // Pages with null owners contribute nothing. Duplicates are dropped by the
                        // string made from type followed by id, and the first occurrence is kept.
                        it.owners()?.asList() ?: listOf()
                    }
                    val uniqueOwners: List<Owner> = allOwners
                            .distinctBy { "${it.type}${it.id}" }
                    service.userService.addOrUpdateOwners(uniqueOwners)


                    // Every collected page is saved under the key column "instanceId" with this
                    // request's code. The observer's finish depends on this call running
                    // dispatchRunnable.
                    service.saveUpdateDeleteInBackground(navigationPages.toTypedArray(),
                            requestCode,
                            "instanceId",
                            null,
                            null,
                            Page.CONTENT_URI,
                            PageContentProvider.AUTHORITY,
                            service.pageArgumentProvider,
                            dispatchRunnable,
                            service.removeSortOrderTopLevelPages())

                    // The lookup table batch is submitted only after the page save call has been
                    // made on this thread.
                    service.submitContentProviderOperations(PageContentProvider.AUTHORITY, operations)
                } else {
                    // A body without page adapters skips every write; listeners are notified and
                    // the observer is finished directly.
                    service.notifyChangePage()

                    finishObserver(observer)
                }
            } else {
                service.notifyChangePage()

                finishObserver(observer)
            }
        }

        private const val OVERVIEW_ID = "-100000"
        private const val SHARED_ID = "-100002"
        private const val FAVORITES_ID = "-100003"
        private const val BUZZ_ID = "buzz"
        private const val NEW_USERS_ID = "newusers"
        private const val MOST_FOLLOWED_USERS_ID = "most_followed_users"
        private const val NEW_CARDS_ID = "new_cards"
        private const val MOST_FAV_CARDS_ID = "most_favorited_cards"
        private const val MOST_VIEWED_CARDS_ID = "most_viewed_cards"
        private const val MOST_RECENT_SHARES_ID = "shares"
        private const val RECENTLY_COMMENTED_CARDS_ID = "recently_commented_cards"


        /**
         * This is the parent id for top-level lookup records. It is also the fallback for roots
         * whose parent() is empty.
         */
        internal const val PAGE_GROUP_PARENT_ID = "-1"
        /**
         * A root with this id marks its own record and every record in its subtree as isBibPage.
         */
        internal const val PAGE_DISCOVER_PARENT_ID = "-100006"
    }


    // Sort orders are handed out in pairs with gaps between them: 2, 3, 6, 7, 10, 11, ...
    private fun updateDefaultSortOrder(pages: Array<PageRecord.Adapter>) {
        // Tracing from 2: after assigning 2 the counter is 3; after assigning 3 it is 4, which is
        // divisible by 4, so it jumps to 6. The next pair is 6 and 7, and then the counter jumps
        // from 8 to 10.
        var sortOrder = 2
        for (page in pages) {
            page.setSortOrder(sortOrder++)
            if (sortOrder % 4 == 0) {
                sortOrder += 2
            }
            // A null visibility defaults to visible, while an explicit false is kept as it is.
            if (page.pageVisible() == null) {
                page.setPageVisible(true)
            }
        }
    }
}
