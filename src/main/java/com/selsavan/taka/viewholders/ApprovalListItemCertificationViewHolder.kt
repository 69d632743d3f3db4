/*
 * Binds a certification approval row. A summary holder gets an icon, the title with the first
 * search-term match highlighted, a relative modified time, status text, and a tap that opens the
 * details screen. Quick-swipe actions are bound to the same row afterwards. Both helpers are built
 * once in the constructor from this row's binding, so each bind only refreshes data and rebuilds
 * no views.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.ApprovalListItemCertificationBinding
import com.selsavan.taka.extensions.getCertificationIcon
import com.selsavan.taka.extensions.openDetailsScreen
import com.selsavan.taka.extensions.highlightFirstOcurrenceOf
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.util.CertificationStatus
import com.selsavan.taka.util.DateFormatUtils
import kotlinx.coroutines.CoroutineScope

class ApprovalListItemCertificationViewHolder(
    binding: ApprovalListItemCertificationBinding,
    coroutineScope: CoroutineScope,
    fragment: Fragment,
    reauthenticationCallback: ApprovalQuickSwipe.ReauthenticationCallback? = null,
    approvalsActionLauncher: ActivityResultLauncher<Intent>,
    reauthenticationLauncher: ActivityResultLauncher<Intent>
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Wraps the included summary layout, and is created once per holder and reused across binds.
     */
    private val summaryViewHolder: CertificationSummaryViewHolder = CertificationSummaryViewHolder(
        binding.certificationSummary
    )

    /**
     * Gets the swipe container, click catcher, option panels, instant-approve button and animation
     * view, plus the caller's scope, fragment and launchers. The optional reauthentication
     * callback may be null.
     */
    private val quickSwipeOptions: ApprovalQuickSwipe = with(binding) {
        ApprovalQuickSwipe(
            binding.swipeContainer,
            binding.requestRowClickCatcher,
            binding.leftOptions,
            binding.rightOptions,
            binding.instantApprove,
            binding.lottieAnimation,
            reauthenticationCallback,
            coroutineScope = coroutineScope,
            fragment = fragment,
            approvalsActionLauncher = approvalsActionLauncher,
            reauthenticationLauncher = reauthenticationLauncher
        )
    }

    /**
     * An approval with no certification icon gets a null drawable, and one with no modified time
     * gets null time text. The search term goes to highlightFirstOcurrenceOf unchanged.
     */
    open fun bind(approval: ApprovalDetails, searchBy: String?) {
        summaryViewHolder.bind(
            approval.getCertificationIcon()?.let {
                ContextCompat.getDrawable(itemView.context, it)
            },
            approval.requestTitle()
                .highlightFirstOcurrenceOf(searchBy, true),
            approval.modifiedTimeMillis()?.let { DateFormatUtils.getMomentFromNow(it) },
            CertificationStatus(approval).getStatusText(itemView.context)
        ) { approval.openDetailsScreen(itemView) }

        // add quick swipe options to the view holder
        quickSwipeOptions.bind(approval, true)
    }
}
