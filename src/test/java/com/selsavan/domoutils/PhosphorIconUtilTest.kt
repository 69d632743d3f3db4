package com.selsavan.domoutils

import android.graphics.drawable.BitmapDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The icon table: a name resolves to its glyph of the icon font, drawn as a bitmap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DomoUtilsTestApplication::class)
class PhosphorIconUtilTest {

    @Test
    fun anIconResolvesByItsName() {
        val context = RuntimeEnvironment.getApplication()

        val icon = PhosphorIconUtil.getDrawable(context, "airplane") as BitmapDrawable
        assertEquals(100, icon.bitmap.height)

        assertNull(PhosphorIconUtil.getDrawable(context, "Airplane"))
    }
}
