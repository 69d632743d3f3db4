package com.selsavan.taka.layoutmanagers

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.selsavan.taka.layoutmanagers.PageLayoutsLayoutManager.ContainerSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The page grid places each card by its column and row in the page's column units, and scrolls no further than its content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageLayoutsLayoutManagerTest {

    private fun grid(specs: List<ContainerSpec>): RecyclerView {
        val context = RuntimeEnvironment.getApplication()
        val manager = PageLayoutsLayoutManager().apply { containers = specs }
        return RecyclerView(context).apply {
            layoutManager = manager
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { holder.itemView.tag = position }
                override fun getItemCount() = specs.size
            }
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 500)
        }
    }

    private fun RecyclerView.bounds(position: Int): List<Int> {
        val view = (0 until childCount).map { getChildAt(it) }.first { it.tag == position }
        return listOf(view.left, view.top, view.right, view.bottom)
    }

    @Test
    fun cardsTakeTheirColumnsAndRowsAndTheGridScrollsToItsEnd() {
        // Four columns of 270 px; a cell is 270 / 1.5 = 180 px high.
        val grid = grid(listOf(
            ContainerSpec("a", 0, 2, 2, 1.5f, 0, 0, "CARD", 4),
            ContainerSpec("b", 1, 2, 2, 1.5f, 2, 0, "CARD", 4),
            ContainerSpec("c", 2, 4, 1, 1.5f, 0, 2, "CARD", 4)))

        assertEquals(listOf(0, 0, 540, 360), grid.bounds(0))
        assertEquals(listOf(540, 0, 1080, 360), grid.bounds(1))
        assertEquals(listOf(0, 360, 1080, 540), grid.bounds(2))

        // 540 px of content in a 500 px window: a long fling moves it up by 40 px only.
        grid.scrollBy(0, 1000)
        assertEquals(listOf(0, 320, 1080, 500), grid.bounds(2))
    }

    @Test
    fun aCardBelowTheWindowStopsTheScrollAtTheContentsEnd() {
        // A 720 px card fills the 500 px window; the 180 px card below it is not laid out yet.
        val grid = grid(listOf(
            ContainerSpec("a", 0, 4, 4, 1.5f, 0, 0, "CARD", 4),
            ContainerSpec("b", 1, 4, 1, 1.5f, 0, 4, "CARD", 4)))

        // 900 px of content in a 500 px window: a long fling moves it up by 400 px only.
        grid.scrollBy(0, 1000)
        assertEquals(listOf(0, 320, 1080, 500), grid.bounds(1))
    }
}
