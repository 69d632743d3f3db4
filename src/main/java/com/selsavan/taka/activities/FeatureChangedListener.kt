/*
 * Declares a single-method callback interface that is passed a Feature.
 */
package com.selsavan.taka.activities

import com.selsavan.taka.data.room.entity.Feature

interface FeatureChangedListener {
    fun onFeatureChanged(feature: Feature)
}
