package com.selsavan.taka.viewmodels

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The data center lists' filter sheet: the ids it filters on, toggled, cleared and kept in the saved state. */
@RunWith(RobolectricTestRunner::class)
class DataCenterFilterViewModelTest {
    private val state = SavedStateHandle()
    private val model = DataCenterFilterViewModel(state, "datasetFilters")

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap: the toggle posts the new list, which lands before the next tap is handled. */
    private fun tap(id: String) {
        model.toggleFilter(id)
        settle()
    }

    @Test
    fun aTappedFilterIsAppliedAndATapAgainTakesItOff() {
        tap("owned")
        tap("certified")
        assertEquals(listOf("owned", "certified"), model.filters.value)

        tap("owned")
        assertFalse(model.contains("owned"))
        assertTrue(model.contains("certified"))
    }

    @Test
    fun appliedFiltersOutliveTheScreenAndClearingEmptiesThem() {
        tap("recent")
        assertEquals(listOf("recent"), DataCenterFilterViewModel(state, "datasetFilters").filters.value)

        model.clearFilters()
        assertNull(model.filters.value)
        assertFalse(model.contains("recent"))
    }
}
