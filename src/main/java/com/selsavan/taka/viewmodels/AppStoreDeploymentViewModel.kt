/*
 * Holds a LiveData list of app store deployments and an optional listener that is handed connector
 * login metadata and can validate it through a suspend call that may return null.
 */
package com.selsavan.taka.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selsavan.taka.data.room.entity.AppStoreDeployment
import com.selsavan.taka.model.ConnectorAuthenticationConfiguration
import com.selsavan.taka.model.networkresponse.ConnectorLoginValidationResponse

class AppStoreDeploymentViewModel : ViewModel() {

    val deploymentList = MutableLiveData<List<AppStoreDeployment>>()

    var loginMetadataListener: LoginMetadataListener? = null

    interface LoginMetadataListener {
        fun loginMetadata(metadata: Array<out ConnectorAuthenticationConfiguration>?)
        suspend fun validateMetadata(metadata: Array<out ConnectorAuthenticationConfiguration>?): ConnectorLoginValidationResponse?
    }
}
