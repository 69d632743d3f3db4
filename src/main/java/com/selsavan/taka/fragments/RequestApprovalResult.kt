/*
 * Fetches approval details, marks the first request done on the main thread, and parses only
 * successful responses.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.model.networkresponse.ApprovalResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result

internal suspend fun ApprovalDetailsFragment.requestApprovalResult(
    useCache: Boolean
): Result<ApprovalResponse>? {
    val result: Result<ApprovalResponse>? = approvalService
        .requestApprovalDetailsWithoutSaving(useCache, approvalId)
    // Runs on Main for every outcome, including null or error results, so the shimmer is hidden
    // even when the request fails.
    withContext(Dispatchers.Main) {
        firstRequestHasBeenMade = true
        hideLoadingShimmer()
    }
    if (result is Result.Ok) {
        approvalService.parseApprovalDetails(
            (result as Result.Ok<ApprovalResponse>).value
        )
    }
    return result
}
