/*
 * Handles an activity result by copying a picked resource's id and title from the result intent
 * into shared states and reopening the add dialog.
 */
package com.selsavan.taka.fragments

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

/**
 * Implements the function type, so an instance can be passed directly wherever an ActivityResult
 * callback is expected.
 */
internal class LaunchpadResultHandler(
    private val view: ComposeView,
    private val openDialog: MutableState<Boolean>,
    private val selectedId: MutableState<String>,
    private val selectedName: MutableState<String>
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        val resultId = result.data?.getStringExtra("resourceSelected")
        val resultName = result.data?.getStringExtra("resourceTitle")
        if (view.context != null) {
            openDialog.value = true
            // Null extras become empty strings. For example, a result with no data intent still
            // reopens the dialog, with an empty id and name.
            selectedId.value = resultId ?: ""
            selectedName.value = resultName ?: ""
        }
    }
}
