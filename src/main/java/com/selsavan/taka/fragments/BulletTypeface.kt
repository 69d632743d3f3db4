/*
 * Supplies a typeface built at normal style from the font family name held in the app's
 * medium-font string resource.
 */
package com.selsavan.taka.fragments

import android.graphics.Typeface
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R

internal object BulletTypeface : () -> Typeface {
    override fun invoke(): Typeface {
        return Typeface.create(DomoApplication.get().getString(R.string.font_fontFamily_medium), Typeface.NORMAL)
    }
}
