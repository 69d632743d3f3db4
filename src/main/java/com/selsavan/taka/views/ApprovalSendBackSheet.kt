/*
 * Builds a bottom-sheet view that lists the approval chain entries before the current pending
 * step, lets the user pick one, and sends the approval back to that step with an optional comment.
 * create stores the approval's id, version, pending position and earlier chain entries, then
 * inflates the sheet. The adapter reads sendBackChain and selectedPosition, and writes
 * selectedPosition when a row is tapped. sendBack hides the sheet and calls the approval service
 * on the IO dispatcher unless the selection equals the pending position, then calls the callback.
 * create must run first, because the adapter and sendBack read the state it sets.
 */
package com.selsavan.taka.views

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalSendBackRowBinding
import com.selsavan.taka.databinding.ApprovalSendBackSheetBinding
import com.selsavan.taka.model.ApprovalPersonOrGroup
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.networkrequest.ApprovalRequest
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.util.ApprovalUtil
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result

class ApprovalSendBackSheet(
    private val parentLayout: BottomSheetParentLayout,
    private val coroutineScope: CoroutineScope,
    private val loadingImageContainer: ViewGroup?,
    private val snackbarContainer: View?
) {

    /**
     * Approvers of the chain steps before the pending one, in chain order; row positions index
     * into it directly.
     */
    private var sendBackChain = mutableListOf<ApprovalPersonOrGroup>()
    private var commentText: CharSequence = ""
    /**
     * Index of the focus step in the chain, including the submitter, as given by ApprovalUtil; it
     * is also the number of entries copied into sendBackChain.
     */
    private var pendingPosition: Int = 0
    /**
     * Row chosen by the user or passed to create; while null, sendBackApproval sends nothing.
     */
    private var selectedPosition: Int? = null
    private var showCommentSection: Boolean? = null
    private var showConfirmationButton: Boolean? = null
    private var callback: ApprovalSendBackSheetCallback? = null

    private var approvalId: String? = null
    private var approvalVersion: Int? = null

    fun create(
        approval: ApprovalDetails,
        position: Int? = null,
        showCommentSection: Boolean = true,
        showConfirmationButton: Boolean = true,
        callback: ApprovalSendBackSheetCallback? = null
    ): View {
        // Runs before createSheet because the adapter's item count comes from sendBackChain.
        initUsingApproval(approval)
        // Cleared because createSheet puts commentText into the text box, so a new sheet starts
        // empty rather than with the last comment.
        commentText = ""
        selectedPosition = position
        this.showCommentSection = showCommentSection
        this.showConfirmationButton = showConfirmationButton
        this.callback = callback
        return createSheet()
    }

    private fun createSheet(): View {
        val viewBinding =
            ApprovalSendBackSheetBinding.inflate(
                LayoutInflater.from(parentLayout.context),
                parentLayout,
                false
            )

        // reverseLayout draws index 0 at the bottom, so the first chain entry sits lowest and the
        // step just before the pending one sits on top.
        viewBinding.sendBackRecycler.layoutManager =
            LinearLayoutManager(parentLayout.context).apply { reverseLayout = true }
        // With no animator, the full rebind after each tap moves the check mark without change
        // animations.
        viewBinding.sendBackRecycler.itemAnimator = null
        viewBinding.sendBackRecycler.adapter = SendBackSheetAdapter()

        if (showCommentSection == true) {
            viewBinding.sendBackComment.setText(commentText)
            viewBinding.sendBackComment.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Keeps the latest text for sendBackApproval to read at send time; a null
                    // sequence becomes empty.
                    commentText = s ?: ""
                }
            })
            viewBinding.sendBackComment.show()
            viewBinding.sendBackCommentLabel.show()
        } else {
            viewBinding.sendBackComment.hide()
            viewBinding.sendBackCommentLabel.hide()
        }

        // With the button hidden, sending happens only if other code calls sendBack.
        if (showConfirmationButton == true) {
            viewBinding.sendBackButton.onClick {
                sendBack()
            }
            viewBinding.sendBackButton.show()
        } else {
            viewBinding.sendBackButton.hide()
        }

        viewBinding.closeIcon.onClick {
            parentLayout.hideBottomSheet(null)
        }

        return viewBinding.root
    }

    // Methods

    private fun initUsingApproval(approval: ApprovalDetails) {
        val chain = ApprovalUtil.getChainWithSubmitter(approval)

        approvalId = approval.id()
        approvalVersion = approval.version()
        pendingPosition = ApprovalUtil.getFocusPosition(chain)
        sendBackChain = getSendBackChain(chain)
    }

    private fun getSendBackChain(chainSteps: Array<ApprovalResponse.ApprovalChainStep>): MutableList<ApprovalPersonOrGroup> {
        // With pendingPosition 3, steps 0, 1 and 2 are kept; a step without an approver becomes an
        // empty ApprovalPersonOrGroup so positions stay aligned with the chain.
        return chainSteps.take(pendingPosition).map { it.approver ?: ApprovalPersonOrGroup() }
            .toMutableList()
    }

    private suspend fun sendBackApproval() {
        // Does nothing when the id or selection is null; selecting row 2 sends index 1.
        approvalId?.let { approvalId ->
            selectedPosition?.minus(1)?.let { sendBackIndex ->
                val response = withContext(Dispatchers.IO) {
                    DomoApplication.getApplicationComponent().approvalService
                        .requestChangesToApproval(
                            approvalId,
                            ApprovalRequest.BuzzMessage(
                                ApprovalRequest.BuzzMessageContent(
                                    commentText.toString()
                                )
                            ),
                            sendBackIndex,
                            approvalVersion
                        )
                }
                // On success the returned approval goes to ApprovalUtil.updateApproval; on failure
                // a long snackbar appears only if a container was given.
                if (response is Result.Ok) {
                    ApprovalUtil.updateApproval(response.value)
                } else {
                    snackbarContainer?.let {
                        Snackbar.make(it, R.string.failed_to_save_approval_request, Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
    }

    // Responding to input

    fun sendBack() {
        coroutineScope.launch {
            // The sheet is hidden before the request, so the loading image shows over the parent
            // while it runs.
            parentLayout.hideBottomSheet(null)

            val viewForegroundLoading = loadingImageContainer?.let {
                LoadingImageView(loadingImageContainer)
            }

            // Awaiting straight away keeps the order: the request ends before loading stops and
            // before the callback runs. A selection equal to the pending position skips the
            // request.
            async {
                if (selectedPosition != pendingPosition) {
                    sendBackApproval()
                }
            }.await()

            viewForegroundLoading?.stop()

            // The callback runs after the request whether it succeeded or failed.
            async {
                callback?.sendBuzzMessageFunction()
            }.await()
        }
    }

    // Inner Classes

    interface ApprovalSendBackSheetCallback {
        /**
         * sendBackIndex is the tapped row minus one, the same shift the request uses.
         */
        fun onPositionSelected(sendBackIndex: Int?, userId: String?, userDisplayName: String?)
        fun sendBuzzMessageFunction()
    }

    // Adapters and Holders

    inner class SendBackSheetAdapter :
        RecyclerView.Adapter<SendBackSheetAdapter.SendBackRowViewHolder>() {

        override fun getItemCount(): Int {
            return sendBackChain.count()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendBackRowViewHolder {
            return SendBackRowViewHolder(
                ApprovalSendBackRowBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: SendBackRowViewHolder, position: Int) {
            holder.bind(sendBackChain[position], position)
        }

        inner class SendBackRowViewHolder(private val itemBinding: ApprovalSendBackRowBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(option: ApprovalPersonOrGroup, position: Int) {
                itemBinding.rowName.text = option.displayName
                if ("person".equals(option.type, ignoreCase = true)) {
                    itemBinding.rowAvatar.setUser(option.id)
                } else {
                    itemBinding.rowAvatar.setGroup(option.id)
                }
                // Only the selected row shows its check mark.
                if (selectedPosition != position) itemBinding.rowCheck.hide()
                else itemBinding.rowCheck.show()
                itemBinding.row.onClick {
                    selectedPosition = position
                    // Rebinds every row so the previously checked row hides its mark.
                    notifyDataSetChanged()
                    // Row 0 gives -1 here; the value is passed on as is.
                    selectedPosition?.minus(1)
                        .let { callback?.onPositionSelected(it, option.id, option.displayName) }
                }
            }
        }
    }

}
