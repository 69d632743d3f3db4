/*
 * Wraps the injected forms API so that callers get plain values instead of network results. Each
 * call is suspended with awaitResult. The fetch methods return the payload or null, and the submit
 * methods return whether the result was Ok. Errors and exceptions are logged with Timber.wtf in
 * every method except getWorkflowForm and the submit calls. Because formsApi is lateinit, it must
 * be injected before any method runs.
 */
package com.selsavan.taka.services

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.networkresponse.Field
import com.selsavan.taka.model.networkresponse.Form
import com.selsavan.taka.model.networkresponse.SubmitWorkflowForm
import com.selsavan.taka.model.networkresponse.WorkflowFormStartModel
import com.selsavan.taka.network.Api
import com.google.gson.JsonObject
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class FormsService : BaseService() {

    @Inject
    lateinit var formsApi: Api.Forms

    suspend fun getAllForms(): List<Form>? {
        return when(val response = formsApi.getAllForms().awaitResult()) {
            is Result.Ok -> response.value
            is Result.Error -> {
                Timber.wtf(response.exception,"Failed to get forms")
                null
            }
            is Result.Exception -> {
                Timber.wtf(response.exception,"Failed to get forms")
                null
            }
        }
    }

    /**
     * The match on "WORKFLOW" is exact and case-sensitive, so "workflow" goes to the generic
     * endpoint. The return type is Any? because the two endpoints return different payloads.
     */
    suspend fun getFormForDataApp(formId: String, type: String): Any? {
        return if (type == "WORKFLOW") {
            when(val response = formsApi.getWorkflowFormOnPage(formId).awaitResult()) {
                is Result.Ok -> response.value
                is Result.Error -> {
                    Timber.wtf(response.exception,"Failed to get forms")
                    null
                }
                is Result.Exception -> {
                    Timber.wtf(response.exception,"Failed to get forms")
                    null
                }
            }
        } else {
            val gson = DomoApplication.getDefaultGson()
            // Parses "{}" into an empty JsonObject, which is passed to getFormOnPage with formId.
            val jsonObject: JsonObject = gson.fromJson("{}", JsonObject::class.java)
            when(val response = formsApi.getFormOnPage(formId, jsonObject).awaitResult()) {
                is Result.Ok -> response.value
                is Result.Error -> {
                    Timber.wtf(response.exception,"Failed to get forms")
                    null
                }
                is Result.Exception -> {
                    Timber.wtf(response.exception,"Failed to get forms")
                    null
                }
            }
        }
    }

    suspend fun getWorkflowForm(modelId: String, modelVersion: String): WorkflowFormStartModel? {
        // Error and Exception results both fall to else and return null without logging.
        return when(val response = formsApi.getWorkflowStart(modelId, modelVersion).awaitResult()) {
            is Result.Ok -> {
                // Keeps only the first element of the list. A null or empty list gives null.
                response.value?.getOrNull(0)
            }
            else -> null
        }
    }

    suspend fun submitForm(instanceId: String?, input: List<Field>): Boolean {
        // A null id returns false without a network call, which callers cannot tell apart from a
        // failed submit.
        if (instanceId == null) return false
        val res = formsApi.submitForm(instanceId, input).awaitResult()

        // Error and Exception both give false.
        return res is Result.Ok
    }

    suspend fun submitWorkflowForm(input: SubmitWorkflowForm): Boolean {
        val res = formsApi.submitWorkflowForm(input).awaitResult()
        return res is Result.Ok
    }

}
