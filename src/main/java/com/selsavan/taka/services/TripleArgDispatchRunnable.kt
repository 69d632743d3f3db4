/*
 * Carries three objects and a selector in one Runnable. run() casts them to the types that
 * selector expects and makes the matching call, usually with first as the receiver and the other
 * two as its arguments. Any selector other than 0 to 10 takes the invite-result branch. A wrong
 * type only surfaces as a ClassCastException when run() executes.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation

import com.selsavan.domoutils.Action1
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.networkresponse.DataSourceSearchResponse
import com.selsavan.taka.model.networkresponse.GroupMembersResponse
import com.selsavan.taka.model.networkresponse.UserTeamResponse

import kotlin.jvm.internal.Ref

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * selector is the second constructor parameter, between first and second, so positional calls must
 * put it in that slot.
 */
class TripleArgDispatchRunnable(
    val first: Any?,
    val selector: Int,
    val second: Any?,
    val third: Any?
) : Runnable {

    override fun run() {
        when (selector) {
            0 -> (first as DataSourceService3).deliverSearchResponse(second as DataSourceSearchResponse, third as Action1<*>)
            1 -> (first as BaseService).saveOperationsInBackgroundTask(second as String, third as ArrayList<ContentProviderOperation>)
            2 -> (first as CardService).setCardTitleStatic(second as String, third as String)
            3 -> (first as CardService).runOnResponseLambda(second as ArrayList<String>, third as Ref.BooleanRef)
            4 -> (first as Array<CardRecord.Adapter>).saveDatasourceSubscriptions(second as Array<String?>, third as CardService)
            // Selectors 5 and 7 pass a Runnable as third, handed to the call together with the
            // data.
            5 -> (first as NotificationSettingsService).runSaveMessageSubscriptionOperations(second as ArrayList<ContentProviderOperation>, third as Runnable)
            6 -> (first as Array<CardRecord.Adapter>).applySubscriptionUpdate(second as String, third as PageService)
            7 -> (first as Response<ResponseBody>).applyDepartments(second as PageService, third as Runnable)
            8 -> (first as UserService).saveGroupMembersTask(second as String, third as GroupMembersResponse)
            9 -> (first as List<String>).loadGroupMembersTask(second as UserService, third as Action1<*>)
            10 -> (first as UserService).saveTeamResponseTask(second as String, third as UserTeamResponse)
            else -> (first as Response<ResponseBody>).deliverInviteResult(second as String, third as String)
        }
    }
}
