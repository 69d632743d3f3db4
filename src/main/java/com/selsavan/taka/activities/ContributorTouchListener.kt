package com.selsavan.taka.activities

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A finger lifted over the empty part of the contributor list opens the contributor picker; taps
 * on the avatars pass through.
 */
class ContributorTouchListener(private val activity: TaskEditActivity) : RecyclerView.OnItemTouchListener {
	override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
		if (e.action == MotionEvent.ACTION_UP && rv.findChildViewUnder(e.x, e.y) == null) {
			activity.openContributorPicker()
			return true
		}
		return false
	}

	override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

	override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
