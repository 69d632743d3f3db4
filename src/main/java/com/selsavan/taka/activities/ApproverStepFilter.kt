/*
 * Predicate that is true only for template entries that are approver steps.
 */
package com.selsavan.taka.activities

import com.selsavan.taka.model.networkresponse.ApprovalResponse

internal val isApproverStep: (ApprovalResponse.TemplateEntry) -> Boolean = { it is ApprovalResponse.TemplateApproverStep }
