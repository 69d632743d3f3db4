/*
 * Wraps a target, an argument and an integer selector in a Runnable, so one class can carry many
 * different deferred calls. When run() executes, it casts both objects to the types that selector
 * expects and makes the matching call. The caller must pair each selector with objects of exactly
 * those types. Nothing is checked at construction, so a mismatch only shows up as a
 * ClassCastException when run() executes. Any selector outside 0 to 23 falls through to the
 * UserService followers branch.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation

import com.selsavan.domoutils.Action1
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.HomeTileRecord
import com.selsavan.taka.model.contracts.SmartAlertRecord
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.model.networkresponse.FollowersResponse
import com.selsavan.taka.model.networkresponse.PublicationGroupResponse
import com.selsavan.taka.model.networkresponse.SaasaasBootstrapResponse
import com.selsavan.taka.model.networkresponse.UserDetailsResponse
import com.selsavan.taka.util.CardUtils

import kotlin.jvm.internal.Ref

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * In most branches target is a service or callback and argument is the data it receives. Selectors
 * 8, 13 and 15 to 18 turn this round: the call is made on a flag, string, array or response, and
 * the service is passed as argument.
 */
class DispatchRunnable(
    val target: Any?,
    val argument: Any?,
    val selector: Int
) : Runnable {

    /**
     * Returns nothing; any result comes from the side effects of the selected call, on whichever
     * thread runs this Runnable.
     */
    override fun run() {
        when (selector) {
            // A generic cast such as ArrayList<String> checks only the outer class at run time. A
            // list holding other element types gets past this line and fails later, where an
            // element is read.
            0 -> (target as CardAnalyzerColumnValuesRequester.ColumnValuesRequestTask).deliverResults(argument as ArrayList<String>)
            1 -> (target as DocumentService4).dispatchOnResponse(argument as ArrayList<*>)
            // Selector 2 passes both objects as plain arguments to dispatchDownloadResult instead
            // of calling a method on target.
            2 -> dispatchDownloadResult(target as DocumentService.DownloadDocumentCallback, argument as Response<ResponseBody>)
            3 -> (target as PageAnalyzerColumnValuesRequester.ColumnValuesRequestTask).deliverResult(argument as Array<String>)
            4 -> (target as SearchTypeaheadRequester).deliverResult(argument as CombinedSearchResult)
            5 -> (target as AlertService).submitAlertOperations(argument as ArrayList<ContentProviderOperation>)
            6 -> (target as AlertService).saveSmartAlertsUpdate(argument as Array<SmartAlertRecord.Adapter>)
            7 -> (target as CardService).saveOperationsToProvider(argument as ArrayList<ContentProviderOperation>)
            8 -> (target as Ref.BooleanRef).runNotifyViewLambda(argument as CardService)
            // The array here is typed to allow null elements, unlike the String list used by
            // selector 0.
            9 -> (target as Action1<String>).runDatasourceCallback(argument as Array<String?>)
            10 -> (target as CardService.NotebookLoadCallback).runNotebookCallback(argument as String)
            11 -> (target as NetworkObserver).notifyLoadError(argument as CardUtils.TableLoadedCallback)
            12 -> (target as CombinedSearchResult).processSearchResults(argument as Action1<*>)
            13 -> (target as String).runUnApplyFilterView(argument as PageService)
            14 -> (target as PageService).loadDepartmentsAndFinish(argument as NetworkObserver)
            15 -> (target as Array<CardRecord.Adapter>).applySubscriptions(argument as PageService)
            16 -> (target as Array<HomeTileRecord.Adapter>).applyHomeTiles(argument as PageService)
            17 -> (target as SaasaasBootstrapResponse).handleBootstrapResponse(argument as PageService)
            18 -> (target as PublicationGroupResponse).applyPublicationGroup(argument as PageService)
            19 -> (target as PollCardService).saveOperationsInCardProvider(argument as ArrayList<ContentProviderOperation>)
            20 -> (target as UserService).saveFollowingResponseTask(argument as UserDetailsResponse)
            21 -> (target as BaseService.UserRunnable).runUserRunnableLambda(argument as String)
            22 -> (target as UserService).saveUserProfileResponseTask(argument as UserAdapter)
            23 -> (target as Action1<*>).deliverInviteResponse(argument as Response<ResponseBody>)
            else -> (target as UserService).applyFollowers(argument as FollowersResponse)
        }
    }
}
