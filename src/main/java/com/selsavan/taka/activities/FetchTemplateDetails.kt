/*
 * Suspending call asking the activity's approval service for details of its templateId, wrapped in
 * a Result.
 */
package com.selsavan.taka.activities

import com.selsavan.taka.model.networkresponse.ApprovalResponse
import ru.gildor.coroutines.retrofit.Result

suspend fun CreateApprovalRequestActivity.fetchTemplateDetails(): Result<ApprovalResponse> = approvalService.requestTemplateDetails(templateId)
