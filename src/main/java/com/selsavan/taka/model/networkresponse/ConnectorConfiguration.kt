/*
 * Models a nested tree of steps, sections, data and a provider for Gson; every level is nullable,
 * array entries included, so readers such as Configuration must null-check each hop.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

class ConnectorConfiguration {

    @SerializedName("steps")
    internal var steps: Array<Step?>? = null

    inner class Step {
        @SerializedName("sections")
        internal var sections: Array<Section?>? = null

        inner class Section {
            @SerializedName("data")
            internal var data: Data? = null

            inner class Data {
                /**
                 * The JSON key is dataProvider, while the property is named dataSourceProvider.
                 */
                @SerializedName("dataProvider")
                internal var dataSourceProvider: DataSourceProvider? = null
            }
        }
    }
}
