/*
 * Shows one guide tooltip on each of the first three visits to the approvals home screen, anchored
 * at views the caller registers in the three weak location fields before calling
 * showTooltipsIfNeeded. The visit count lives in shared preferences and not in the instance, so
 * progress survives new instances and restarts. Each call reads the count, picks the matching
 * anchor, then increments the count, but only while the current destination is the approval home
 * fragment.
 */
package com.selsavan.taka.approvals.screens.approvalhome

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.managers.GuideManager
import java.lang.ref.WeakReference
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.getActivity

class ApprovalHomeTooltips(context: Context?) {

  /**
   * Weak, so this helper does not keep the screen alive; when no activity can be resolved, nothing
   * is shown.
   */
  private val weakContext = WeakReference(context)

  var firstToolTipLocation: WeakReference<View>? = null
  var secondToolTipLocation: WeakReference<View>? = null
  var thirdToolTipLocation: WeakReference<View>? = null

  private fun showTooltip(anchorView: View?) {
    val activity = weakContext.get().activityOrNull() ?: return
    GuideManager.showTooltip(activity, 4, anchorView)
  }

  fun showTooltipsIfNeeded() {
    val homeActivity = weakContext.get().getActivity() as? HomeActivity
    if (homeActivity?.getCurrentDestination()?.id == R.id.approvalHomeFragment) {
      when (approvalsHomeVisitCount) {
        0 -> showTooltip(firstToolTipLocation?.get())
        1 -> showTooltip(secondToolTipLocation?.get())
        2 -> showTooltip(thirdToolTipLocation?.get())
      }

      // Increments even when the anchor was cleared or the count is past 2, so a missed tooltip is
      // never retried; from 3 onward no tooltip shows.
      approvalsHomeVisitCount++
    }
  }

  companion object {

    private val sharedPrefs: SharedPreferences
      get() = DomoApplication.get().getSharedPreferences("instance.prefs", Context.MODE_PRIVATE)

    @JvmStatic
    var approvalsHomeVisitCount: Int
      get() = sharedPrefs.getInt("approval_home_visits_tooltip", 0)
      set(value) {
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // getter sees the new count immediately.
        sharedPrefs.edit().putInt("approval_home_visits_tooltip", value).apply()
      }
  }
}
