package com.selsavan.domoutils.brand

import android.content.res.ColorStateList
import android.content.res.Resources

/**
 * Custom [Resources] implementation that modifies color resources
 * based on customer branding and theme
 *
 * @param resources [Resources] to build off of
 */
class BrandResources(resources: Resources) : Resources(resources.assets, resources.displayMetrics, resources.configuration) {
    //reference to the parent Resources object
    var resources : Resources = resources

    //TODO test on device with drawables that have branded colors

    override fun getColor(id: Int): Int {
        //check if there is a brand color for this resId and return the brand color if so
        return BrandColors.getBrandColor(id) ?: super.getColor(id)
    }

    /**
     * A brand color for this id wins over the resource's own list.
     */
    override fun getColorStateList(id: Int): ColorStateList {
        //check if there is a brand color for this resId and return the brand color if so
        BrandColors.getBrandColor(id)?.let {
            // valueOf gives one color for every state, so a branded id loses any pressed or
            // disabled variants of the resource.
            return it.asStateList()
        }

        return super.getColorStateList(id)
    }

    /**
     * When a brand color exists the theme argument is ignored; only ids without one resolve
     * against the theme.
     */
    override fun getColor(id: Int, theme: Theme?): Int {
        //check if there is a brand color for this resId and return the brand color if so
        return BrandColors.getBrandColor(id) ?: super.getColor(id, theme)
    }

    override fun getColorStateList(id: Int, theme: Theme?): ColorStateList {
        //check if there is a brand color for this resId and return the brand color if so
        BrandColors.getBrandColor(id)?.let {
            return it.asStateList()
        }

        return super.getColorStateList(id, theme)
    }

    /**
     * Extension function to turn an int into a [ColorStateList]
     *
     * @return [Int] as [ColorStateList]
     */
    private fun Int.asStateList(): ColorStateList {
        return ColorStateList.valueOf(this)
    }
}
