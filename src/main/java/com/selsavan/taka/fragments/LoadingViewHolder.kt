/*
 * Plain RecyclerView holder that only wraps its item view and binds no data.
 */
package com.selsavan.taka.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
