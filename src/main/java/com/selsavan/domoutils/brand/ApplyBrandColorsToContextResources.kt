/*
 * Keeps one BrandResources per Context in a shared map and drops entries when their activity is
 * destroyed or the configuration changes. init registers both callbacks on the application; until
 * it runs, entries are never evicted. getBrandResources builds an entry on the first request for a
 * context and returns that same object afterwards.
 */
package com.selsavan.domoutils.brand

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.StandardLifecycleCallbacks

object ApplyBrandColorsToContextResources {

  private var brandResourcesCache: HashMap<Context, BrandResources> = HashMap()

  internal fun init() {

    val application = DomoUtilsApplication.get()
    application.registerActivityLifecycleCallbacks(BrandColorsActivityCallbacks())
    application.registerComponentCallbacks(BrandColorsComponentCallbacks())
  }

  class BrandColorsActivityCallbacks : StandardLifecycleCallbacks() {

    override fun onActivityDestroyed(activity: Activity) {
      brandResourcesCache.remove(activity)
      return
    }
  }

  // Used to flush the cache in case of OS-level config changes impacting the resources (such as dark-mode switches)
  @Suppress("unused")
  class BrandColorsComponentCallbacks : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
      brandResourcesCache.clear()
    }

    override fun onLowMemory() {
      return
    }
  }

  /**
   * The resources argument is used only when no entry exists for this context; a later call with
   * different resources still gets the cached object.
   */
  internal fun getBrandResources(resources: Resources, context: Context): BrandResources {

    var brandResources: BrandResources? = brandResourcesCache[context]

    if (brandResources == null) {

      brandResources = BrandResources(resources)
      brandResourcesCache[context] = brandResources
    }

    return brandResources
  }
}
