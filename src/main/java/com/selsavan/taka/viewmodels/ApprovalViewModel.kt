/*
 * Fetches approval template categories over GraphQL and replaces the stored set with them, while
 * the UI observes the stored categories through LiveData. Requests run in an IO coroutine; errors
 * are logged and become null, and only a successful response clears the old categories and inserts
 * the named ones.
 */
package com.selsavan.taka.viewmodels

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.room.entity.approval.TemplateCategory
import com.selsavan.taka.data.room.repository.ApprovalRepository
import com.selsavan.taka.model.GraphQLRequest
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.util.ApprovalGraphQLUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class ApprovalViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var api: Api.Approval

    var repository: ApprovalRepository = ApprovalRepository(getApplication())

    init {
        // Fills the lateinit api field, which must be set before any request is sent.
        DomoApplication.getApplicationComponent().inject(this)
    }

    private fun parseTemplateCategories(response: ApprovalResponse) {
        // Delete all stored template categories before inserting the new ones.
        repository.deleteTemplateCategories()

        // Drops categories with a null or empty name; e.g. names A, empty and null leave only A.
        // With no data in the response, the delete above still runs and nothing is inserted.
        val categories = response.data?.templateCategories
            ?.mapNotNull { it.takeIf { !TextUtils.isEmpty(it.name) } }
            ?.toTypedArray()
        categories?.let {
            repository.insertTemplateCategories(*it)
        }
    }

    private suspend fun sendRequest(request: GraphQLRequest): ApprovalResponse? {
        val result = api.sendGraphQLRequest(request).awaitResult()
        // HTTP errors and network exceptions are only logged; both fall through to null.
        when (result) {
            is Result.Ok -> return result.value
            is Result.Error -> Timber.e(
                result.exception,
                "Approvals http error: ${result.response.code()}"
            )
            is Result.Exception -> Timber.wtf(result.exception, "Approvals network request exception")
        }
        return null
    }

    fun getTemplateCategories(): LiveData<List<TemplateCategory>> = repository.templateCategories

    fun requestTemplateCategories() {
        CoroutineScope(Dispatchers.IO).launch {
            val request = ApprovalGraphQLUtil.Requests.GetTemplateCategories().build()
            // A failed request ends the coroutine early, leaving stored categories untouched.
            val response = sendRequest(request) ?: return@launch
            parseTemplateCategories(response)
        }
    }
}
