/*
 * Defines Gson request bodies for deploying an app, with each JSON key set by SerializedName. Two
 * companion factories fill a fresh instance. One builds a quick start deployment on sample data.
 * The other keys settings by connector id and carries an account, deployment and configuration id.
 * The two factories share only appDeploySettings, and any field a factory leaves alone stays null.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
class DeployAppRequest {
    class AppDeploymentType {
        @SerializedName("deploymentType")
        internal var deploymentType: String? = null
    }

    class AppDeploySettings {

        @SerializedName("schemaMappings")
        internal var schemaMappings: SchemaMapping? = null

        @SerializedName("sections")
        internal var sections: Section? = null
    }

    /**
     * With no properties, an instance serializes as an empty object {}. That is how the swap
     * factory sends schemaMappings.
     */
    class SchemaMapping

    class Section {
        @SerializedName("accountId")
        internal var accountId: String? = null
    }

    @SerializedName("appDeploySettings")
    internal var appDeploySettings: HashMap<String, AppDeploySettings>? = null

    @SerializedName("appDeploymentType")
    internal var appDeploymentType: AppDeploymentType? = null

    @SerializedName("appId")
    internal var appId: String? = null

    @SerializedName("appType")
    internal var appType: String? = null

    @SerializedName("parentPageId")
    internal var parentPageId: String? = null

    @SerializedName("userSpecifiedAppTitle")
    internal var userSpecifiedAppTitle: String? = null

    @SerializedName("deploymentId")
    internal var deploymentId: String? = null

    @SerializedName("configurationId")
    internal var configurationId: String? = null

    companion object {
        /**
         * Example: ("a1", "Sales") gives appId "a1", appType "quickstart", deploymentType
         * "sample_data_deploy", title "Sales" and an empty, non-null settings map.
         */
        fun createQuickStartAppRequest(
            id: String,
            pageNameToCreate: String
        ): DeployAppRequest {
            return DeployAppRequest().let {
                it.appId = id
                it.appType = "quickstart"
                it.appDeploySettings = hashMapOf()
                it.appDeploymentType = AppDeploymentType().apply {
                    deploymentType = "sample_data_deploy"
                }
                it.userSpecifiedAppTitle = pageNameToCreate

                return@let it
            }
        }

        /**
         * Example: ("c1", "acc9", "d1", "g1") gives appDeploySettings
         * {"c1":{"schemaMappings":{},"sections":{"accountId":"acc9"}}}, deploymentId "d1" and
         * configurationId "g1". The map always has exactly one entry, and appId, appType and the
         * title stay null.
         */
        fun createRequestSwapSampleDataToRealData(
            connectorId: String,
            accId: String,
            deployId: String,
            configId: String
        ): DeployAppRequest {
            return DeployAppRequest().let {
                it.appDeploySettings = hashMapOf(
                    connectorId to AppDeploySettings().apply {
                        sections = Section().apply {
                            accountId = accId
                        }

                        schemaMappings = SchemaMapping()
                    }
                )
                it.deploymentId = deployId
                it.configurationId = configId

                return@let it
            }
        }
    }
}
