/*
 * Predicate that is true only for template entries that are observer steps.
 */
package com.selsavan.taka.activities

import com.selsavan.taka.model.networkresponse.ApprovalResponse

internal val isObserverStep: (ApprovalResponse.TemplateEntry) -> Boolean = { it is ApprovalResponse.TemplateObserverStep }
