/*
 * Dialog click handler that passes the shared IntRef, dialog and clicked index to
 * DisplaySettingsFragment: option 0 goes to the theme handler, any other value to dark mode.
 */
package com.selsavan.taka.fragments

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class OptionSelectListener(val selection: Ref.IntRef, val option: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (option) {
            0 -> DisplaySettingsFragment.selectAppThemeOption(selection, di, i)
            else -> DisplaySettingsFragment.selectDarkModeOption(selection, di, i)
        }

    }

}
