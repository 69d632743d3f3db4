package com.selsavan.taka.fragments

import android.database.Cursor
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalActivityRowLabelBinding
import com.selsavan.taka.model.contracts.ApprovalYourActivity
import com.selsavan.taka.model.contracts.ApprovalYourActivityRecord
import com.selsavan.taka.views.HeaderDecoration
import org.joda.time.DateTime

/*
 * A class that injects time labels into the a RecyclerView.
 */
class ApprovalActivityTimeLabels(private val recyclerView : RecyclerView) {
  /**
   * The default criteria uses the boundary given at construction. A record with no time, or one at
   * or before the boundary, fails it.
   */
  data class TimeLabel(
    var text: CharSequence? = null,
    var boundary: DateTime? = null,
    var position: Int? = null,
    var criteriaToBeInGroup: (ApprovalYourActivity) -> Boolean = { activity ->
      val time = activity.time()?.let { DateTime.parse(it) }
      time != null && time.isAfter(boundary)
    }
  )

  private var timeLabelDecorations = ArrayList<RecyclerView.ItemDecoration>()

  private fun createTimeLabels(cursor: Cursor?): Array<TimeLabel> {
    // A null or empty cursor gives no labels, so setCursor only clears the old ones.
    if (cursor == null || !cursor.moveToFirst()) return emptyArray()

    fun stringFromResource(id: Int) : CharSequence {
      return recyclerView.resources.getString(id)
    }

    // The boundary for the "today" criteria is easy to define, but in order to find the
    // boundary for yesterday, we query the value of today and then use joda time to
    // subtract one day off. We pass all these labels into a criteria evaluation to
    // find what time label bucket the cursor pointing to a record belongs in.
    val today = DateTime.now().withTime(0, 0, 0, 0)
    val sortedTimeLabels = arrayOf(
      TimeLabel(
        text = stringFromResource(R.string.today),
        boundary = today
      ),
      TimeLabel(
        text = stringFromResource(R.string.yesterday),
        boundary = today.minusDays(1)
      ),
      TimeLabel(
        text = stringFromResource(R.string.last_week),
        boundary = today.minusDays(7)
      ),
      TimeLabel(
        text = stringFromResource(R.string.last_month),
        boundary = today.minusDays(30)),
      // The final label "older" is the fall back label that is defined as
      // a time range which includes all factions of time.
      TimeLabel(
        text = stringFromResource(R.string.older),
        criteriaToBeInGroup = { true }
      )
    )
    // This leaves the cursor past its last row.
    findAndSetTimeLabelPositions(sortedTimeLabels, cursor)
    return sortedTimeLabels
  }

  private fun displayTimeLabels(sortedTimeLabels: Array<TimeLabel>) {
    // The higher up the timeLabel is in the list, the closer to the head they show,
    // so go through these and add them into the RecyclerView.
    sortedTimeLabels
      .filter { timeLabel -> timeLabel.position != null }
      .forEach { timeLabel ->
        val labelView = ApprovalActivityRowLabelBinding.inflate(
          LayoutInflater.from(recyclerView.context),
          recyclerView,
          false
        )
        labelView.timeLabel.text = timeLabel.text

        val headerDecoration = HeaderDecoration(
          view = labelView.root,
          itemPosition = timeLabel.position!!,
          recyclerViewWidth = recyclerView.width
        )
        // Kept so the next setCursor can remove exactly these decorations.
        timeLabelDecorations.add(headerDecoration)
        recyclerView.addItemDecoration(headerDecoration)
      }
  }

  /**
  * Given an array of sorted timeLabels, and a cursor pointing to approval activities
  * find which time label buckets the records belong in.
  */
  private fun findAndSetTimeLabelPositions(
    sortedTimeLabels: Array<TimeLabel>, cursor: Cursor
  ) {
    // Starting at the first record, iterate over the cursor until
    // we have gone through all of them.
    //
    // Each iteration, we need to find which time label
    // bucket the approval activity record will go in. So we go
    // through each time label and evaluate the time label's criteria
    // with the approval activity.
    do {
      val activity = ApprovalYourActivityRecord.buildFromCursor(cursor)
      // The first matching label wins, so the array must stay ordered newest boundary first. A
      // record from 3 days ago fails "today" and "yesterday" and lands in "last week". "Older"
      // matches everything, so a label is always found. A null record from buildFromCursor throws
      // here.
      val foundLabel = sortedTimeLabels.firstOrNull { it.criteriaToBeInGroup(activity!!) }
      // If we found a time label bucket, then we find the position
      // where the first item in that time label belongs, and we set that
      // as the time label position.
      //
      // i.e.
      // Index 0 => Today's Request A
      // Index 1 => Today's Request B
      // Index 2 => Yesterday's Request C
      //
      // "Today" is a TimeLabel with position 0
      // "Yesterday" is a TimeLabel with position 2
      if (foundLabel != null && foundLabel.position == null) {
        foundLabel.position = cursor.position
      }
    } while (cursor.moveToNext())
  }

  private fun removePreviousTimeLabels() {
    // Remove any time labels that might have been previously inserted.
    // We do this to gracefully handle whenever we need to update the
    // contents of the recyclerView with a new dataset. Otherwise
    // the old time labels don't align with the dataset we pass in.
    timeLabelDecorations.forEach { headerDecoration ->
      recyclerView.removeItemDecoration(headerDecoration)
    }
    timeLabelDecorations.clear()
  }

  fun setCursor(cursor: Cursor?) {
    // Old decorations go first, otherwise labels from the previous dataset would stack on top of
    // the new positions.
    removePreviousTimeLabels()
    displayTimeLabels(createTimeLabels(cursor))
  }
}
