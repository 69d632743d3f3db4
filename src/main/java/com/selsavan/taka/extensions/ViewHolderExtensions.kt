/*
 * Resolves string resources through the item view's resources, either plain or formatted with the
 * spread format arguments.
 */
@file:JvmName("ViewHolderExtensions")

package com.selsavan.taka.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.getString(resId: Int): CharSequence {
  return itemView.resources.getString(resId)
}

fun RecyclerView.ViewHolder.getString(resId: Int, vararg formatArgs: Any): CharSequence {
  return itemView.resources.getString(resId, *formatArgs)
}
