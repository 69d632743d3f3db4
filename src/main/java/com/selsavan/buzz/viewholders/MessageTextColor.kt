/*
 * Returns a getter that reads the main text color from the view's context.
 */
package com.selsavan.buzz.viewholders

import android.view.View
import com.selsavan.buzz.R

internal fun MessageTextColor(itemView: View): () -> Int = { itemView.context.getColor(R.color.text) }
