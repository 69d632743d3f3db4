/*
 * Binds an optional icon, title, time, status and click action into a certification summary row.
 * Each value defaults to null, so callers pass only the parts they have. Each view's visibility is
 * set by showOrHide from its value.
 */
package com.selsavan.taka.viewholders

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.R
import com.selsavan.taka.databinding.CertificationSummaryBinding

class CertificationSummaryViewHolder(private val binding: CertificationSummaryBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(icon: Drawable? = null,
                 title: CharSequence? = null,
                 timeText: CharSequence? = null,
                 status: CharSequence? = null,
                 clickListener: (() -> Unit)? = null) {
            // The tint is applied on every bind, so any icon drawable passed in is shown in the
            // icon colour.
            binding.icon.showOrHide(icon)
            binding.icon.imageTintList = itemView.context.getColorStateList(R.color.icon)
            binding.title.showOrHide(title)
            binding.time.showOrHide(timeText)
            binding.status.showOrHide(status)
            // A click handler is installed even when clickListener is null; the click then does
            // nothing. Rebinding replaces any earlier handler.
            binding.root.onClick {
                clickListener?.invoke()
            }
        }
}
