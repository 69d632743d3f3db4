/*
 * Base for search rows whose subclasses fill their views from a Cursor.
 */
package com.selsavan.taka.viewholders

import android.database.Cursor
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  abstract fun bind(cursor: Cursor)
}
