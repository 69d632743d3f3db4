/*
 * Base view holder that other about-screen rows can extend.
 */
package com.selsavan.taka.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class AboutViewHolderBase(itemView: View) :
    RecyclerView.ViewHolder(itemView)
