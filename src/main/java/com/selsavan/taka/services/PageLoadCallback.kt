/*
 * Turns a page load response into local data: the page placeholder, cards and their related rows,
 * owners, card-to-page lookups and page layout. onResponse hands a successful body to
 * runOnResponseLambda on a background path through PageLoadRunnable, tagging the load with a fresh
 * instance id. The observer is finished once the page content has been saved. Unsuccessful
 * responses and network failures go through failure, which notifies page listeners and marks the
 * observer as errored. For status 400, 403 or 404 the page is also emptied, and an access check
 * decides whether to drop the cache entry and run onAppDeniedAction.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import android.text.TextUtils

import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.CardPageLookupRecord
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.CardStat
import com.selsavan.taka.model.contracts.CardStatRecord
import com.selsavan.taka.model.contracts.Share
import com.selsavan.taka.model.networkresponse.NavigationPageStackResponse
import com.selsavan.taka.model.networkresponse.PageAccess
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils

import kotlinx.coroutines.GlobalScope

import org.joda.time.DateTime

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

import java.util.UUID

/** Stores the deployment of the app a deployed playbook page belongs to. */
private suspend fun loadPlaybookRegistry(service: PageService, registryId: String, pageId: String?) {
    // A pageId that is not a number is passed as null.
    service.appStoreService.getDeploymentDetailsByRegistryId(registryId, pageId?.toLongOrNull(), true)
}

internal class PageLoadCallback constructor(
  private val service: PageService,
  private val pageId: String,
  private val observer: NetworkObserver?,
  private val cacheKey: String,
  private val onAppDeniedAction: Action1<String>?
) :
  Callback<NavigationPageStackResponse> {

  companion object {
    fun runOnResponseLambda(
      response: NavigationPageStackResponse?,
      service: PageService,
      instanceId: String,
      pageId: String,
      observer: NetworkObserver?
    ) {
      // Get all the information from the request out of it.
      if (response == null) {
        return
      }
      val id = response.getId()
      val title = response.getTitle()
      val playbookState = if (response.getPlaybook() == null) null else response.getPlaybook().state
      service.savePagePlaceholder(id, title, playbookState, response.getFilterSettings())
      if (response.getPlaybook() != null && response.getPlaybook().state == "deployed" && response.getPlaybook()
          .registryId != null
      ) {
        // The coroutine is not awaited, so card processing continues while the deployment details
        // load.
        GlobalScope.launch(block = { loadPlaybookRegistry(service, response.getPlaybook().registryId!!, id) })
      }
      val cardResponses = response.getCards()
      val lookups = ArrayList<CardPageLookupRecord.Adapter>()
      var isEmpty = true
      if (cardResponses != null) {
        isEmpty = cardResponses.isEmpty()
        val operationArrayList = ArrayList<ContentProviderOperation>()

        var sortOrder = 0
        for (card in cardResponses) {
          card.setLastUpdatedLocally(DateTime.now().millis)
          card.setLoaded(false)
          // Makes id and urn equal: a missing urn is filled from id, otherwise the urn overrides
          // id, so every later operation keyed by card.id() uses the urn.
          if (card.urn() == null) {
            card.setUrn(card.id)
          } else {
            card.id = card.urn()
          }
          service.readSubscriptionData(operationArrayList, card)
          // TextUtils.isEmpty is true for null as well as empty JSON; in that case any stored
          // share rows for the card are removed.
          if (!TextUtils.isEmpty(card.shareRecordJson())) {
            service.readShareData(operationArrayList, card)
          } else {
            operationArrayList.add(
              ContentProviderOperation.newDelete(Share.CONTENT_URI)
                .withSelection("shareCardId=?", arrayOf(card.id()))
                .build()
            )
          }
          val user = DomoApplication.getCurrentUser()
          // A card stat row is queued only when a current user with an id exists.
          user?.id?.let {
            operationArrayList.add(
              ContentProviderOperation.newInsert(CardStat.CONTENT_URI)
                .withValues(CardStatRecord.contentValuesBuilder().cardId(card.id()).userId(it).build())
                .build()
            )
          }
          service.readMetadata(operationArrayList, card)
          if (CardTypeUtil.isPoll(card)) {
            service.readPoll(operationArrayList, card)
          }
          service.saveSlicers(card, CardUtils.getId(card))
          // sortOrder follows the response order, so the first card gets 0, the second 1, and so
          // on.
          lookups.add(
            CardPageLookupRecord.Adapter.Builder().pageId(pageId)
              .sortOrder(sortOrder++)
              .pageCardId(card.id())
              .build()
          )
        }
        // All operations collected in the loop are submitted together as one batch.
        service.saveOperationsInCardProviderData(operationArrayList)
        //save the owners
        val ownerList =
          cardResponses.map { it.owners()?.toList() }.filterNotNull().flatten().distinctBy { it.type + it.id }
        service.userService.addOrUpdateOwners(ownerList)
      }
      // This runs even when the response has no card list, and the observer is finished only
      // through this completion runnable.
      service.savePageContent(instanceId, cardResponses, lookups, pageId, Runnable { finishObserver(observer) })
      response.pageLayoutV4?.let {
        service.pageLayoutService.parsePageLayout(pageId, instanceId, it, cardResponses, response.forms)
      }
      // isEmpty stays true when the card list is null, so both a null and an empty list notify
      // page listeners.
      if (isEmpty) {
        service.notifyChangePage()
      }
    }

    internal fun finishObserver(observer: NetworkObserver?) {
      observer?.finish()
    }
  }

  internal inner class PageLoadRunnable
  constructor(
    private val pageResponse: NavigationPageStackResponse?,
    private val service: PageService,
    private val instanceId: String,
    private val pageId: String,
    private val observer: NetworkObserver?
  ) : Runnable {

    override fun run() {
      // Get all the information from the request out of it.
      runOnResponseLambda(pageResponse, service, instanceId, pageId, observer)
    }
  }

  // region - Callback
  override fun onResponse(
    call: Call<NavigationPageStackResponse>,
    response: Response<NavigationPageStackResponse>
  ) {
    // Each response gets its own instance id, which ties together the content and layout saved for
    // this load.
    val instanceId = UUID.randomUUID().toString()
    if (response.isSuccessful) {
      val pageResponse = response.body()
      service.executeInBackground(
        PageLoadRunnable(pageResponse, service, instanceId, pageId, observer),
        null
      )
    } else {
      // The page is saved as empty first and the access check runs asynchronously, while failure
      // below is still called at once, so the observer may get error before cancel.
      if (response.code() == 400 || response.code() == 404 || response.code() == 403) {
        service.savePageContent(instanceId, arrayOf<CardRecord.Adapter>(), ArrayList<CardPageLookupRecord.Adapter>(), pageId, null)

        service.pagesApi.requestPageAccess(pageId)
          .enqueue(object : Callback<PageAccess> {
            override fun onFailure(call: Call<PageAccess>, t: Throwable) {
            }

            // A body with pageAccess true means access exists and nothing more is done; a null
            // body or false falls through to the denied path.
            override fun onResponse(call: Call<PageAccess>, response: Response<PageAccess>) {
              val pageAccess = response.body()
              if (pageAccess != null && pageAccess.pageAccess == true) {
                return
              }
              // there is no access to page
              service.mRequestCache!!.removeCachedItem(cacheKey)
              observer?.cancel()
              onAppDeniedAction?.run(null)
            }
          })
      }
      failure(RetrofitError(response.code(), response.errorBody()))
    }
  }

  override fun onFailure(call: Call<NavigationPageStackResponse>, t: Throwable) {
    failure(t)
  }
  // endregion

  private fun failure(t: Throwable) {
    Timber.wtf(t, "NavigationService Failed loadPage")
    service.notifyChangePage()
    observer?.error()
  }
}
