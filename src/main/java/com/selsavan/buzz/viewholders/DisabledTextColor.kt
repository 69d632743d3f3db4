/*
 * Returns a getter that reads the disabled text color from the view's context.
 */
package com.selsavan.buzz.viewholders

import android.view.View
import com.selsavan.buzz.R

internal fun DisabledTextColor(itemView: View): () -> Int = { itemView.context.getColor(R.color.textAlpha) }
