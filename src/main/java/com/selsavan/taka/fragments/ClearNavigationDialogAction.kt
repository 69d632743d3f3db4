/*
 * When called with a dialog, it ignores the dialog and clears the fragment's customized
 * navigation.
 */
package com.selsavan.taka.fragments

import com.afollestad.materialdialogs.MaterialDialog

class ClearNavigationDialogAction(
    private val fragment: PersonalizeTabBarFragment
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        fragment.clearCustomizedNavigation()
    }
}
