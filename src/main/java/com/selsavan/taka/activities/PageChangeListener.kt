/*
 * Reports a tracking action when a ViewPager page is selected, one name for each of pages 0 to 2;
 * other positions and all scroll events report nothing.
 */
package com.selsavan.taka.activities

import androidx.viewpager.widget.ViewPager
import com.selsavan.taka.services.TrackingService

class PageChangeListener2 : ViewPager.OnPageChangeListener {

  override fun onPageSelected(position: Int) {
    when (position) {
      0 -> TrackingService.trackAction("createaccount_password")
      1 -> TrackingService.trackAction("createaccount_companydetails")
      2 -> TrackingService.trackAction("createaccount_customizeprofile")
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
