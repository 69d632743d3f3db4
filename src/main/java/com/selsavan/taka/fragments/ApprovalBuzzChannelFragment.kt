/*
 * Shows the discussion channel attached to an approval and adds send-back actions for that
 * approval. In onViewCreated, a CursorLoader queries the approval's details by the channel's
 * object id, and the bottom-sheet helper is created. When the cursor arrives it sets approval, and
 * that setter restores any saved draft for the approval's channel. For the current user's latest
 * message, getQuickOptionValue works out which approver in the chain the message refers to, and
 * the send-back sheet is built from that position. Submitting a message that tags users or groups,
 * or sending from the sheet, asks the parent details fragment to refresh after a delay.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.loader.app.LoaderManager
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.views.Buzz2TypeaheadEditText
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.views.ApprovalSendBackSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.delay

class ApprovalBuzzChannelFragment : BuzzChannelWrapperFragment(),
    LoaderCallbacks<Cursor?> {

    /**
     * Created in onViewCreated only when the activity has a bottom sheet layout. While it is null,
     * updateBottomSheet returns null and approvalQuickOptionSelected's sendBack does nothing.
     */
    private var approvalSendBackSheet: ApprovalSendBackSheet? = null

    var approval: ApprovalDetails? = null
        set(value) {
            // Every assignment, including the one made from onLoadFinished, runs
            // restoreSavedMessage, so the draft shown follows the current approval's id.
            field = value
            restoreSavedMessage()
        }

    /**
     * Returned by includeSystemMessages. After changing it, call eventToggled so the channel is
     * observed and loaded again.
     */
    var showEvents: Boolean = false

  override fun onLoaderReset(loader: Loader<Cursor?>) {
  }

  override fun onLoadFinished(
    loader: Loader<Cursor?>,
    cursor: Cursor?
  ) {
    // A load can finish after the fragment has gone; this returns early so a gone fragment is not
    // touched.
    if (isFragmentGone()) return

    // Only the first row is read. A null or empty cursor leaves the previous approval unchanged.
    if (cursor != null && cursor.moveToFirst()) {
      approval = ApprovalDetailsRecord.buildFromCursor(cursor)
    }
  }

  //region Helpers

  private val bottomSheet: BottomSheetParentLayout?
    get() {
      return activity?.findViewById(R.id.bottom_sheet_layout)
    }

  //endregion

  // region BottomSheetParentLayout actions
  override fun approvalQuickOptionName(message: Buzz3Message): String? {
    // The property is copied into a local so it can be smart-cast after the null check.
    val approval = approval
    return if (approval != null && shouldShowSendBackOptions(
        approval,
        message
      )
    ) {

      getQuickOptionValue(approval, message).name
    } else {
      super.approvalQuickOptionName(message)
    }
  }

  override fun approvalQuickOptionSelected(message: Buzz3Message) {
    // The sheet content is rebuilt for this message before sendBack, so the send-back uses the
    // chain position inferred from this message.
    super.approvalQuickOptionSelected(message)
    updateBottomSheet(message)
    approvalSendBackSheet?.sendBack()
  }

  override fun appprovalMoreOptionsSelected(message: Buzz3Message) {
    if (approval == null) {
      return
    }
    // The keyboard is hidden, then there is a 100 ms pause before the sheet opens, so the sheet
    // does not expand while the keyboard is still showing.
    launch {
      KeyboardUtils.hideSoftKeyboard(activity)
      delay(100)
      openSendBackSheetFromBuzz(message)
    }
  }

  fun openSendBackSheetFromBuzz(message: Buzz3Message) {
    // Does nothing if the activity has no bottom sheet layout.
    val sheet = bottomSheet ?: return
    val view = updateBottomSheet(message)
    sheet.setBottomSheetContentView(view)
    sheet.showBottomSheet(BottomSheetBehavior.STATE_EXPANDED, null)
  }

  private fun updateBottomSheet(message: Buzz3Message): View? {
    val approval = approval
    var view: View? = null
    if (approval != null) {
      if (approvalSendBackSheet != null) {
        // positionInChain is null when no earlier approver could be inferred from the message or
        // the chain.
        view = approvalSendBackSheet?.create(
          approval,
          getQuickOptionValue(approval, message).positionInChain,
          true,
          true,
          object : ApprovalSendBackSheet.ApprovalSendBackSheetCallback {
            override fun onPositionSelected(
              sendBackIndex: Int?,
              userId: String?,
              userDisplayName: String?
            ) = Unit

            // After the sheet sends a message, the parent details fragment is refreshed (when it
            // is the parent) and the channel is reloaded.
            override fun sendBuzzMessageFunction() {
              (parentFragment as? ApprovalDetailsFragment)?.let {
                refreshObservers(it)
              }
              loadChannel()
            }
          })
      }
    }
    return view
  }

  //endregion

  // region publics
  val collapsedHeight: Int?
    get() {
      // Null until the binding and its compose layout exist.
      return binding?.composeLayout?.root?.height
    }

  override fun allowTopicCreation(): Boolean {
    return false
  }

  override fun includeSystemMessages(): Boolean {
    return showEvents
  }

  override fun onCreateLoader(
    id: Int,
    args: Bundle?
  ): Loader<Cursor?> {
    // Selects the approval row whose id matches the channel's objectId. A null objectId is passed
    // as an empty-string argument.
    return CursorLoader(
      DomoApplication.get(),
      ApprovalDetails.CONTENT_URI,
      null,
      "id=?",
      arrayOf(channel?.objectId ?: ""),
      null
    )
  }

  override fun onSubmit() {
    // This is evaluated before super.onSubmit runs, so the tag check sees the compose text as it
    // was at submission.
    val shouldRefresh = canSend() && hasUserOrGroupTags()

    super.onSubmit()
    if (shouldRefresh) {
      (parentFragment as? ApprovalDetailsFragment)
        ?.let {
          refreshObservers(it)
        }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The approval loader always uses id 0, with this fragment as its callbacks.
    initOrRestartLoader(0, null, this)

    // Setup bottom sheet
    val sheet = bottomSheet
    if (sheet != null) {
      approvalSendBackSheet = ApprovalSendBackSheet(
        sheet,
        with(DomoCoroutines) { fragmentCoroutineScope() },
        binding?.root,
        binding?.root
      )
    }

    val separator = binding?.composeLayout?.composeSeparator
    separator.hide()
  }

  fun initOrRestartLoader(
    i: Int,
    bundle: Bundle?,
    loaderCallback: LoaderCallbacks<Cursor?>?
  ) {
    val loaderManager = LoaderManager.getInstance(this)
    // An existing loader is restarted so its query runs again; otherwise any leftover loader is
    // destroyed and a new one is created. loaderCallback must not be null.
    if (loaderManager.getLoader<Any>(i) != null) {
      loaderManager.restartLoader(i, bundle, loaderCallback!!)
    } else {
      loaderManager.destroyLoader(i)
      loaderManager.initLoader(i, bundle, loaderCallback!!)
    }
  }

  override fun shouldShowHeader(): Boolean {
    return false
  }

  fun eventToggled() {
    observe()
    loadNetworkData(false)
  }
  // endregion

  // region Privates
  private fun getQuickOptionValue(approval: ApprovalDetails, message: Buzz3Message): QuickOptionValue {
    // Infers the approver a message refers to: first from its user or group tags,
    // otherwise the step just before the focus position in the chain.

    val chain = ApprovalUtil.getChainWithSubmitter(approval)
    // Index of the chain's current focus step; only steps before it can be chosen.
    var focusPosition = ApprovalUtil.getFocusPosition(chain)

    // If message contains tags, try to infer approver position
    if (message.tags != null) {
      for (tag in message.tags!!) {
        // Tags are checked in order, and the first tag that matches an earlier chain step decides
        // the result.
        if ((tag.type == "USER" || tag.type == "GROUP") && chain != null) {
          var i = 0
          for (item in chain) {
            // Get first matching person
            if (i < focusPosition &&
              item.approver?.id == tag.id &&
              tag.type == "USER" &&
              item.approver?.type.equals("PERSON", ignoreCase = true)
            ) {
              // A person's name is reduced to its first word, for example " First Last " becomes
              // "First".
              return QuickOptionValue(
                i,
                item.approver?.displayName?.trim()?.substringBefore(" ")
              )
            } else if (
              i < focusPosition &&
              item.approver?.id == tag.id &&
              tag.type == "GROUP" &&
              item.approver?.type.equals("GROUP", ignoreCase = true)
            ) {
              // Group names are kept in full, untrimmed.
              return QuickOptionValue(i, item.approver?.displayName)
            }
            i++
          }
        }
      }
    }

    // We have a chain. Return the preceding approver
    if (chain != null && !chain.isEmpty() && focusPosition > 0) {
      // The index is pre-decremented: with focusPosition 3, chain[2] is used and the returned
      // position is 2.
      val item = chain[--focusPosition]
      var defaultName = item.approver?.displayName
      if (item.approver?.type.equals("PERSON", ignoreCase = true)) defaultName = defaultName?.trim()?.substringBefore(" ")
      return QuickOptionValue(focusPosition, defaultName)
    }

    // Worst case
    return QuickOptionValue(null, null)
  }

  private fun hasUserOrGroupTags(): Boolean {
    val text = binding?.composeLayout?.composeText?.text
    if (text != null && !text.isBlank()) {
      val tags = Buzz2TypeaheadEditText.getTags(text)
      // Returns true as soon as any USER or GROUP tag is found in the compose text.
      for (tag in tags!!) {
        if (tag.type == "USER" || tag.type == "GROUP") return true
      }
    }
    return false
  }

  private fun refreshObservers(fragment: ApprovalDetailsFragment) {
    fragment.launch {
      // The parent refreshes after 2000 ms, in a coroutine launched on the parent fragment.
      delay(2000)
      fragment.onRefresh()
    }
  }

  private fun shouldShowSendBackOptions(approval: ApprovalDetails?, message: Buzz3Message): Boolean {
    // Send-back options are never offered without an approval or chain JSON, or once the approval
    // is completed or pending on its submitter.
    return if (approval == null ||
      approval.approvalChainJson() == null ||
      ApprovalUtil.isCompleted(approval) ||
      ApprovalUtil.isPendingOnSubmitter(approval)
    ) {
      false
    } else {

      // Only for the current user's own message, when it is the channel's most recent one
      val isCurrentUserMessage = TextUtils.equals(message.createdById, DomoApplication.getCurrentUser()?.id)
      // When the message has no channelId, or the most recent message differs, it counts as not
      // the last.
      val isLastMessage = message.channelId
        ?.let { buzzViewModel.getMostRecentMessage(it)?.id == message.id }
        ?: false

      // and only when the current user is an approver
      val userIsApprover = approval.currentUserIsApprover() == true

      // All three conditions must hold; for example, an approver's older message gets no send-back
      // option.
      userIsApprover && isCurrentUserMessage && isLastMessage
    }
  }

  fun restoreSavedMessage() {
    // Without an approval id nothing is restored. The channel id is looked up with the "APPROVAL"
    // object type.
    val objectId = approval?.id() ?: return
    BuzzUtils.getChannelIdForObject(
      objectId,
      "APPROVAL"
    )
      ?.let {
        restoreSavedMessage(it)
      }
  }
  //endregion

  // region helpers
  data class QuickOptionValue constructor(
    val positionInChain: Int?,
    val name: String?)
  // endregion

  companion object {
    fun newInstance(
      channel: WrappedChannel,
      onChannelLoaded: Action1<Buzz3Channel?>? = null
    ): ApprovalBuzzChannelFragment = ApprovalBuzzChannelFragment().apply {
      // The callback is assigned before the channel.
      this.onChannelLoaded = onChannelLoaded
      this.channel = channel
    }

    @JvmStatic
    fun newInstanceForObject(
      objectId: String?,
      objectType: Int,
      objectName: String?,
      lazyLoad: Boolean = false
    ): ApprovalBuzzChannelFragment {
      // The channel is wrapped from the object's type, id and name, then passed to newInstance.
      val wrapper = WrappedChannel(
        objectType,
        objectId,
        objectName
      )
      return newInstance(wrapper).apply {
        // Only this factory sets lazyLoad; newInstance leaves it at the base class's value.
        this.lazyLoad = lazyLoad
      }
    }
  }

}
