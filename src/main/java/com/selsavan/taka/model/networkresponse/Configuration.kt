/*
 * Holds a configuration decoded by Gson whose connector id falls back to a default stored inside
 * the nested ConnectorConfiguration. Reading connectorId returns the stored value when it is
 * non-empty; otherwise it walks steps and sections for a data provider's defaultConnectorId.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

class Configuration {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("connectorId")
    var connectorId: String? = null
        get() = if (!field.isNullOrEmpty()) field else defaultConnectorId
        /**
         * Other modules can read the id but cannot assign it.
         */
        internal set

    @SerializedName("connectorConfiguration")
    var connectorConfiguration: ConnectorConfiguration? = null

    // First step that has a section with a default connector id; its first such section supplies the id.
    private val defaultConnectorId: String?
        get() {
            // The == true check treats a step with a null sections array as having no match.
            val step =
                connectorConfiguration?.steps?.firstOrNull { step -> step?.sections?.any { !it?.data?.dataSourceProvider?.defaultConnectorId.isNullOrEmpty() } == true }
            val sectionDefaultId = step?.sections?.firstOrNull { !it?.data?.dataSourceProvider?.defaultConnectorId.isNullOrEmpty() }?.data?.dataSourceProvider?.defaultConnectorId
            return sectionDefaultId
        }
}
