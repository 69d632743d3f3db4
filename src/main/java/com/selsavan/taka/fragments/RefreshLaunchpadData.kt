/*
 * Reloads the stored user value for the fragment's launchpad and merges it into the edited user
 * data, with the refresh flag set to true while this runs. Nothing happens when the launchpad has
 * no id.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.LaunchpadData
import kotlinx.coroutines.CoroutineScope

private class RefreshLaunchpadData constructor(
    private val fragment: LaunchpadFragment,
    private val isRefreshing: MutableState<Boolean>,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>
) {
    suspend operator fun invoke(scopeSuccess: CoroutineScope) {
        fragment.launchpadData.launchpadId?.let { launchpadId ->
            isRefreshing.value = true
            DomoApplication.getApplicationComponent().getAppConfigurationService()
                    .getUserValue(launchpadId)?.let { newValue ->
                        val map = editedUserData.value?.toMutableMap()
                        map?.put(launchpadId, newValue)
                        // this will trigger re-render.
                        editedUserData.value = null
                        editedUserData.value = map?.toMap()
                        fragment.updatePrefs(editedUserData)
                    }
            isRefreshing.value = false
        }
    }
}
