/*
 * Dialog callback that opens the people search screen in single-select mode through the given
 * launcher; the chosen assignee is returned to whoever registered that launcher, not to this
 * class.
 */
package com.selsavan.taka.util

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.activities.NewPeopleSearchActivity

class SelectAssigneeDialogListener internal constructor(
        internal val activity: FragmentActivity,
        internal val selectAssigneeLauncher: ActivityResultLauncher<Intent>
) :
        (MaterialDialog) -> (Unit) {
    override fun invoke(it: MaterialDialog) {
        val intent = NewPeopleSearchActivity.newIntent(activity, singleSelect = true)

        selectAssigneeLauncher.launch(intent)
    }
}
