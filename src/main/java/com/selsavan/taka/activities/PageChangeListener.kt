package com.selsavan.taka.activities

import androidx.viewpager.widget.ViewPager
import core.app.main.support.AnalyticsTracker

class PageChangeListener2 : ViewPager.OnPageChangeListener {

  /**
   * Only pages 0 to 2 log an event. Scroll callbacks are ignored.
   */
  override fun onPageSelected(position: Int) {
    when (position) {
      0 -> AnalyticsTracker.logEvent("createaccount_password", null)
      1 -> AnalyticsTracker.logEvent("createaccount_companydetails", null)
      2 -> AnalyticsTracker.logEvent("createaccount_customizeprofile", null)
    }
  }

  override fun onPageScrolled(position: Int, positionOffset: Float,
                              positionOffsetPixels: Int) {
    // no op
  }

  override fun onPageScrollStateChanged(state: Int) {
    // no op
  }
}
