/*
 * Returns a getter that reads the content divider color from the view's context.
 */
package com.selsavan.buzz.viewholders

import android.view.View
import com.selsavan.buzz.R

internal fun ContentDividerColor(itemView: View): () -> Int = { itemView.context.getColor(R.color.contentDivider) }
