/*
 * Shows the first inflated views test layout in an activity built on the shared base activity,
 * adding nothing else.
 */
package com.selsavan.domoutils.activities

import android.os.Bundle
import com.selsavan.domoutils.R

class ApplyBrandColorsToInflatedViewsTest1Activity : DomoUtilsBaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_apply_brand_colors_to_inflated_views_test_1)
  }
}
