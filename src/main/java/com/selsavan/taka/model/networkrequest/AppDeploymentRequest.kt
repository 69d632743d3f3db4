/*
 * Models the JSON body of an app deployment call: Gson maps each property through its
 * @SerializedName key, only appId is required, the rest default to null, and per-key settings nest
 * a free-form sections map.
 */
package com.selsavan.taka.model.networkrequest

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class AppDeploymentRequest(
    @SerializedName("appId")
    val appId: String,
    @SerializedName("appType")
    val appType: String? = null,
    @SerializedName("appDeploySettings")
    val appDeploySettings: Map<String, AppDeploySettings>? = null,
    @SerializedName("userSpecifiedAppTitle")
    val userSpecifiedAppTitle: String? = null,
    @SerializedName("appDeploymentType")
    val appDeploymentType: AppDeploymentType? = null,
    @SerializedName("parentPageId")
    val parentPageId: Long? = null
) {
    /**
     * String values allowed wherever AppDeployTypeEnum annotates a String.
     */
    companion object {
        const val TYPE_DEPLOY = "deploy"
        const val TYPE_TEST_DEPLOY = "test_deploy"
        const val TYPE_SAMPLE_DATA_DEPLOY = "sample_data_deploy"
        const val TYPE_SAMPLE_DATA_TEST_DEPLOY = "sample_data_test_deploy"
    }

    /**
     * SOURCE retention makes this lint-only, so arguments outside these four constants are flagged
     * at build time but nothing is checked at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        TYPE_DEPLOY,
        TYPE_TEST_DEPLOY,
        TYPE_SAMPLE_DATA_DEPLOY,
        TYPE_SAMPLE_DATA_TEST_DEPLOY
    )
    annotation class AppDeployTypeEnum

    /**
     * Values of sections are typed Any, so Gson deserializes nested JSON into generic maps, lists,
     * strings, doubles or booleans.
     */
    data class AppDeploySettings(
        @SerializedName("sections")
        val sections: Map<String, Any>?
    )

    data class AppDeploymentType(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("created")
        val created: Long? = null,
        @SerializedName("modified")
        val modified: Long? = null,
        @SerializedName("deploymentType")
        val deploymentType: String? = null
    )
}
