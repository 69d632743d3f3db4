/*
 * Returns a getter that reads the self-message text color from the view's context.
 */
package com.selsavan.buzz.viewholders

import android.view.View
import com.selsavan.buzz.R

internal fun SelfMessageTextColor(itemView: View): () -> Int = { itemView.context.getColor(R.color.brand4Contrast) }
