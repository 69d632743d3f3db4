/*
 * Gson-mapped list of project records, where projects is null rather than an empty array when
 * absent.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.contracts.ProjectRecord
import com.google.gson.annotations.SerializedName

data class CompanyProjectsResponse(
    @SerializedName("projects")
    var projects: Array<ProjectRecord.Adapter>? = null
)
