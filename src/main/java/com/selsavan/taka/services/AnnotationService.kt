/*
 * Creates and deletes card annotations through the injected cards API, which must be injected
 * before either method runs. Creation launches on the main dispatcher and reports its outcome
 * through optional Runnable callbacks. Deletion is a suspend call that switches to the IO
 * dispatcher and returns whether the server accepted it.
 */
package com.selsavan.taka.services

import androidx.compose.runtime.internal.StabilityInferred

import com.selsavan.taka.model.networkrequest.CreateAnnotationRequest
import com.selsavan.taka.network.Api

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResponse
import ru.gildor.coroutines.retrofit.awaitResult

import timber.log.Timber

@StabilityInferred(parameters = 0)
class AnnotationService : BaseService() {

    @Inject
    @Named("cards.api")
    lateinit var api: Api.Cards

    fun createAnnotation(content: String, color: String, date: String, cardId: String, onSuccess: Runnable?, onFail: Runnable?) {
        // GlobalScope ties the request to no caller lifecycle, and both callbacks run on the main
        // thread.
        GlobalScope.async(Dispatchers.Main) {
            val response = api.createAnnotation(CreateAnnotationRequest(content, color, date), cardId).awaitResult()
            when (response) {
                is Result.Ok -> onSuccess?.run()
                is Result.Error -> {
                    // An HTTP error status lands here, while a thrown network or parsing failure
                    // goes to the Exception branch.
                    Timber.wtf("Unable to create annotation")
                    onFail?.run()
                }
                is Result.Exception -> {
                    val e = response.exception
                    // Logging is skipped when no Timber tree is planted, but onFail runs either
                    // way.
                    if (Timber.treeCount > 0) {
                        Timber.wtf(e, "Unable to create annotation")
                    }
                    onFail?.run()
                }
            }
        }
    }

    suspend fun deleteAnnotation(cardId: String, annotationId: String): Boolean =
        withContext(Dispatchers.IO) {
            val response = api.deleteAnnotation(cardId, annotationId).awaitResponse()

            // Only the HTTP status decides the result, so an exception thrown by awaitResponse
            // reaches the caller instead of yielding false.
            if (response.isSuccessful.not()) {
                if (Timber.treeCount > 0) {
                    Timber.wtf(null as Throwable?, "Unable to delete annotation")
                }
                false
            } else {
                true
            }
        }
}
