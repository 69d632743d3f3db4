/*
 * Clips a graphics layer to a rounded shape with 32 dp corners; setting clip makes the shape
 * actually cut the content.
 */
package com.selsavan.taka.fragments

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

internal object PillGraphicsLayerBlock : Function1<androidx.compose.ui.graphics.GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: androidx.compose.ui.graphics.GraphicsLayerScope) {
        graphicsLayer.shape = RoundedCornerShape(32.dp)
        graphicsLayer.clip = true
    }
}
