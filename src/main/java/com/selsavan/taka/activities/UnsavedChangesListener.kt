/*
 * Wraps a no-argument action as a MaterialDialog callback that ignores its dialog.
 */
package com.selsavan.taka.activities

import com.afollestad.materialdialogs.MaterialDialog

internal fun unsavedChangesListener(onPositiveButtonClicked: () -> Unit): (MaterialDialog) -> Unit = {
    onPositiveButtonClicked()
}
