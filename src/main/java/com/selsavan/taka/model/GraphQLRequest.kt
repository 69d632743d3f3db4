/*
 * Body of a GraphQL call, where Gson writes request under the query key.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class GraphQLRequest(
    @SerializedName(value = "query")
    var request: String? = null,
    @SerializedName(value = "variables")
    var variables: Any? = null
)
