/*
 * Wraps a dynamic-field cursor and picks its view type from the template field's type string.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.cursors.TypedCursor
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.viewholders.ApprovalDetailsDynamicFieldViewHolder

public class DynamicFieldTypedCursor(
    cursor: ApprovalDetailsDynamicFieldViewHolder.DynamicFieldCursor,
    private val templateField: ApprovalResponse.TemplateFields
) : TypedCursor(
    cursor
) {
    override fun getViewType(): Int {
        // Exact, case-sensitive match: only "SELECT" gives 32, and every other type string gives
        // 33.
        return if (templateField.type == "SELECT") {
            32
        } else 33
    }
}
