/*
 * Fetches a card's poll over the network and stores it in the card content provider. loadPollAsync
 * first checks a per-card cache key, then awaits the network result on the main dispatcher. On
 * success it serializes the poll data to JSON with the app's default Gson and wraps it with the
 * card id in a PollRecord adapter. savePollData then turns that adapter into an insert-or-update
 * operation and submits it in the background. Non-Ok results are dropped without retry or logging,
 * while submitVote hands its result straight to the caller.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.CardContentProvider
import com.selsavan.taka.model.contracts.ContractUtils
import com.selsavan.taka.model.contracts.Poll
import com.selsavan.taka.model.contracts.PollRecord
import com.selsavan.taka.model.networkrequest.PollData
import com.selsavan.taka.model.networkrequest.VoteRequest
import com.selsavan.taka.network.Api
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.ResponseBody
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

class PollCardService : BaseService() {

    @Inject
    @field:Named("cards.api")
    lateinit var cardsApi: Api.Cards

    private suspend fun requestPoll(cardId: String): Result<PollData>
            = cardsApi.getPoll(cardId).awaitResult()

    private fun saveOperationsInCardProviderData(
            subscriptionContentProviderOperations: ArrayList<ContentProviderOperation>,
            onCompleteCallback: Runnable?) {
        // An empty batch schedules no background work, so onCompleteCallback is not invoked in
        // that case.
        if (subscriptionContentProviderOperations.size > 0) {
            executeInBackground({
                submitContentProviderOperations(CardContentProvider.AUTHORITY, subscriptionContentProviderOperations)
            },
            onCompleteCallback)
        }
    }

    internal fun savePollData(pollDataJson: PollRecord.Adapter) {
        val pollCV = pollDataJson.contentValues
        // An adapter that produces no content values writes nothing.
        if (pollCV.size() > 0) {
            val operations = ArrayList<ContentProviderOperation>()
            val uri = Poll.CONTENT_URI
            // The pollCardId=? selection binds this record's card id, so the update half of the
            // operation targets the row for this card.
            operations.add(
                    ContractUtils.buildInsertUpdateOperation(
                            uri, pollCV,
                            operations, uri, pollCV
                    ).withSelection("pollCardId=?", arrayOf(pollDataJson.pollCardId())).build())
            saveOperationsInCardProviderData(operations, null)
        }
    }

    fun loadPollAsync(cardId: String, useCache: Boolean = true) {
        // The key is the card id followed by POLL_REQUEST_CACHE, for example
        // "42PollCardService_loadPollAsync", so each card is cached separately.
        if (returnIfCacheEnforced(useCache, "" + cardId + POLL_REQUEST_CACHE))
            return

        // Runs on the main dispatcher and suspends there until the network call completes.
        GlobalScope.async(Dispatchers.Main) {
            val result = requestPoll(cardId)
            when (result) {
                is Result.Ok -> {
                    val pollData = result.value
                    val defaultGson = DomoApplication.getDefaultGson()
                    // With no dispatcher given, GlobalScope uses Dispatchers.Default, which keeps
                    // Gson serialization and the save off the main thread. await holds the outer
                    // coroutine until the save is queued.
                    GlobalScope.async {
                        PollRecord.Adapter.Builder()
                                .pollDataJson(defaultGson.toJson(pollData))
                                .pollCardId(cardId)
                                .build()
                                .let { savePollData(it) }
                    }.await()
                }
                else -> {}
            }
        }
    }

    /**
     * Must be called from a coroutine; failures come back inside the Result and are not handled
     * here.
     */
    suspend fun submitVote(cardId: String, votes: List<Int>): Result<ResponseBody> {
        return cardsApi.submitVote(cardId, VoteRequest(votes)).awaitResult()
    }

    companion object {
        /**
         * Suffix appended to the card id to build the per-card cache key in loadPollAsync.
         */
        const val POLL_REQUEST_CACHE = "PollCardService_loadPollAsync"
    }
}
