/*
 * Wraps the callback-based document service calls as suspend functions: each one suspends until
 * the service's callback fires, then resumes with the result or, on failure, throws the reported
 * Throwable. If no callback ever arrives the coroutine stays suspended, and because a continuation
 * may be resumed only once, a second callback would throw.
 */
package com.selsavan.taka.util

import com.selsavan.buzz.model.response.AttachmentUploadResponse
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.networkresponse.DocumentUploadResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object DocumentCoroutineUtils {

    suspend fun loadDocumentRevisions(dataFileId: String, revisionId: String?, previewUrl: String?, useCache: Boolean): String =
        suspendCoroutine { cont ->
            DomoApplication.getApplicationComponent().documentService
                .loadDocumentRevisions(dataFileId, previewUrl, useCache, object : Action1<String> {
                    override fun run(arg: String) {
                        // Only this callback resumes the coroutine; loading revisions has no
                        // failure path here.
                        cont.resume(arg)
                    }
                })
        }

    suspend fun uploadDocument(uploadable: Uploadable, isPublic: Boolean = false): Response<AttachmentUploadResponse> =
        suspendCoroutine { cont ->
            DomoApplication.getApplicationComponent().documentService
                .uploadNewDocument(uploadable, isPublic, object : Callback<AttachmentUploadResponse> {
                    override fun onResponse(
                        call: Call<AttachmentUploadResponse>,
                        response: Response<AttachmentUploadResponse>
                    ) {
                        // Resumes for every HTTP response, including error statuses, so callers
                        // must check isSuccessful or the status code themselves.
                        cont.resume(response)
                    }

                    override fun onFailure(call: Call<AttachmentUploadResponse>?, t: Throwable) {
                        cont.resumeWithException(t)
                    }
                })
        }

    suspend fun updateDocument(uploadable: Uploadable, docId: String): Response<DocumentUploadResponse> =
        suspendCoroutine { cont ->
            DomoApplication.getApplicationComponent().documentService
                .updateDocument(docId, uploadable, object : Callback<DocumentUploadResponse> {
                    override fun onResponse(
                        call: Call<DocumentUploadResponse>?,
                        response: Response<DocumentUploadResponse>
                    ) {
                        cont.resume(response)
                    }

                    override fun onFailure(call: Call<DocumentUploadResponse>?, throwable: Throwable) {
                        // The Throwable is rethrown from updateDocument at its suspension point,
                        // so callers need a try/catch around it.
                        cont.resumeWithException(throwable)
                    }
                })
        }

}
