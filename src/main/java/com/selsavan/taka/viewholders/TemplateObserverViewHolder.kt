/*
 * Shows one observer step of an approval template as a swipeable RecyclerView row and sends the
 * row's taps either to a user/group picker or to deletion. bind stores the step, writes the
 * observer id into the name view's tag, and then draws one of three layouts by observer type: an
 * "add an observer" placeholder, a person or a group. A person or group that is not cached locally
 * is fetched in the background. Late results compare their id with the tag before they change the
 * row. Taps call addObserver, which opens ShareSearchActivity through one of the two launchers, or
 * they ask the callback to delete the step. bind must run before any tap, because observerStep is
 * lateinit.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import android.icu.text.MessageFormat
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ShareSearchActivity
import com.selsavan.taka.activities.TemplateFieldsCallback
import com.selsavan.taka.databinding.ApprovalTemplateApprovalChainRowBinding
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.util.ModelUtils
import app.map.AppHelpers
import kotlinx.coroutines.Dispatchers

/**
 * The caller owns both launchers and handles their results. When callback is null, the picker gets
 * null current selections and delete does nothing.
 */
class TemplateObserverViewHolder(
    val binding: ApprovalTemplateApprovalChainRowBinding,
    val callback: TemplateFieldsCallback? = null,
    val additonalObserverLauncher: ActivityResultLauncher<Intent>,
    val placeholderObserverLauncher: ActivityResultLauncher<Intent>,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only bind sets this. The click handlers read it when the user taps, so they always act on
     * the step bound most recently.
     */
    private lateinit var observerStep: ApprovalResponse.TemplateObserverStep

    init {
        // With LayDown, the actions behind the row stay still while the row's surface slides off
        // to reveal them.
        binding.swipeRowContainer.showMode = SwipeLayout.ShowMode.LayDown
    }

    private fun addObserver() {
        // If the view is not attached to an activity, a tap does nothing.
        itemView.activityOrNull()?.let {
            val currentlySelectedUserObservers = this.callback?.currentlySelectedUserObservers
            val currentlySelectedGroupObservers = this.callback?.currentlySelectedGroupObservers

            // The add row launches the picker with no caller id. A person or group row uses the
            // other launcher and passes numberInChain as returnCallerId, so the result can be
            // matched to the step being replaced. For example, step 3 is sent as "3". Any other
            // type opens nothing.
            if (observerStep.observerType == "ADD_OBSERVER") {
                ShareSearchActivity.newIntent(
                    context = it,
                    userIds = currentlySelectedUserObservers,
                    groupIds = currentlySelectedGroupObservers,
                    hideChats = true,
                    singleSelect = true,
                    title = itemView.resources.getString(R.string.add_observer)
                ).run {
                    additonalObserverLauncher.launch(this)
                }
            } else if (canReplaceObserver()) {
                val titleOverride = itemView.resources.getString(R.string.change_observer)
                ShareSearchActivity.newIntent(
                    context = it,
                    userIds = currentlySelectedUserObservers,
                    groupIds = currentlySelectedGroupObservers,
                    hideChats = true,
                    singleSelect = true,
                    returnCallerId = observerStep.numberInChain.toString(),
                    title = titleOverride
                ).run {
                    placeholderObserverLauncher.launch(this)
                }
            }
        }
    }

    /**
     * This is true only for PERSON and GROUP steps, which are the only types the picker may
     * replace.
     */
    private fun canReplaceObserver(): Boolean {
        return observerStep.observerType == "PERSON" || observerStep.observerType == "GROUP"
    }

    private fun deleteObserver() {
        // The step is identified by its position in the chain, not by the observer id.
        this.callback?.deleteObserver(observerStep.numberInChain)
    }

    fun bind(entry: ApprovalResponse.TemplateEntry) {
        // This throws ClassCastException if the adapter passes any other kind of TemplateEntry.
        observerStep = entry as ApprovalResponse.TemplateObserverStep
        // The tag is written first, so async results from an earlier binding of this recycled row
        // compare against the newest id.
        binding.approverFullName.tag = observerStep.observerId
        // Swipe is turned back on for every bind because a recycled row may still have it off from
        // an add-observer binding.
        binding.swipeRowContainer.isRightSwipeEnabled = true
        if (itemView.activityOrNull().isGone) return
        // These optional views start hidden so a recycled row shows none of its old contents. Each
        // branch below shows only what it needs.
        binding.warningRow.errorRequiredRequestField.visibility = View.GONE
        binding.placeholderIconAvatar.visibility = View.GONE
        binding.templateApproverSubtitle.visibility = View.GONE
        binding.templateApproverCount.visibility = View.GONE

        // The placeholder row cannot be swiped or reordered. Its avatar is INVISIBLE rather than
        // GONE, so the label stays lined up with the other rows.
        if (observerStep.observerType == "ADD_OBSERVER") {
            binding.swipeRowContainer.isRightSwipeEnabled = false
            binding.templateApproverRearrangeHandle.visibility = View.GONE
            binding.templateApprovalRequesterAvatar.visibility = View.INVISIBLE
            binding.addApproverToTemplate.visibility = View.VISIBLE
            binding.approvalChainLabelTopViewSeparator.show()
            binding.approverFullName.text =
                DomoApplication.get().resources.getString(R.string.add_an_observer)
            AppHelpers.setTextColorFromResource(itemView, R.color.text2, binding.approverFullName)
        } else {
            // The top separator is shown only above the add-observer row.
            binding.approvalChainLabelTopViewSeparator.hide()
            if (observerStep.observerType == "PERSON") {
                binding.templateApprovalRequesterAvatar.visibility = View.VISIBLE
                binding.templateApprovalRequesterAvatar.setUser(observerStep.observerId)
                binding.templateApproverRearrangeHandle.visibility = View.VISIBLE
                // This is a local lookup. When it misses, the name is cleared so the old row's
                // name does not show while the profile loads.
                val observer = ModelUtils.getAvatarUser(observerStep.observerId)
                if (observer != null) {
                    binding.approverFullName.text = observer.displayName()
                    if (observer.title() != null) {
                        binding.templateApproverSubtitle.text = observer.title()
                        binding.templateApproverSubtitle.show()
                    } else {
                        binding.templateApproverSubtitle.hide()
                    }
                } else {
                    // If the profile comes back null or belongs to another observer, the name
                    // stays blank.
                    binding.approverFullName.text = ""
                    val userService = DomoApplication.getApplicationComponent().userService
                    userService.loadUserProfileAsync(observerStep.observerId) { user ->
                        // Only apply the profile if this row still shows the same observer
                        if (user != null && user.id == binding.approverFullName.tag) {
                            binding.approverFullName.text = user.displayName
                            if (user.title != null) {
                                binding.templateApproverSubtitle.text = user.title
                                binding.templateApproverSubtitle.show()
                            } else {
                                binding.templateApproverSubtitle.hide()
                            }
                        }
                    }
                }
            } else if (observerStep.observerType == "GROUP") {
                // The avatar is made visible here and then hidden again in the branch where the
                // group is not cached.
                val group = ModelUtils.getGroup(observerStep.observerId)
                binding.templateApprovalRequesterAvatar.visibility = View.VISIBLE
                if (group != null) {
                    binding.templateApprovalRequesterAvatar.setGroup(group)
                    binding.templateApproverSubtitle.visibility = View.VISIBLE
                    binding.templateApproverRearrangeHandle.visibility = View.VISIBLE
                    binding.approverFullName.text = group.name()
                    // ICU MessageFormat fills the placeholder named count from the map. A group
                    // with 5 members puts 5 in that place in the group_member_count string.
                    val count = group.memberCount()
                    if (count != null) {
                        binding.templateApproverSubtitle.text = MessageFormat.format(
                            itemView.resources.getString(R.string.group_member_count),
                            mapOf("count" to count)
                        )
                    } else {
                        // The subtitle was made visible just above, so it has to be hidden again
                        // when there is no count.
                        binding.templateApproverSubtitle.hide()
                    }
                } else {
                    // The group is not cached, so it is loaded on IO and applied on Main. Both
                    // hops use the activity scope, so nothing runs if the activity is gone, and a
                    // null result leaves the row blank.
                    binding.approverFullName.text = ""
                    // INVISIBLE keeps the avatar's space, so the row does not shift when the group
                    // arrives.
                    binding.templateApprovalRequesterAvatar.visibility = View.INVISIBLE
                    itemView.activityOrNull()?.let { with(DomoCoroutines) { it.activityCoroutineScope() } }
                        ?.launch(Dispatchers.IO) {
                            DomoApplication.getApplicationComponent().approvalService.loadGroup(observerStep.observerId)
                                ?.let { loadedGroup ->
                                    itemView.activityOrNull()
                                        ?.let { with(DomoCoroutines) { it.activityCoroutineScope() } }
                                        ?.launch(Dispatchers.Main) {
                                            // The row may have been rebound to another observer meanwhile
                                            if (loadedGroup.id() != binding.approverFullName.tag) return@launch

                                            // This repeats the cached path's setup because the row
                                            // was left blank and the avatar hidden while the group
                                            // loaded.
                                            binding.templateApprovalRequesterAvatar.setGroup(
                                                loadedGroup
                                            )
                                            binding.templateApprovalRequesterAvatar.visibility = View.VISIBLE
                                            binding.templateApproverSubtitle.visibility = View.VISIBLE
                                            binding.templateApproverRearrangeHandle.visibility = View.VISIBLE
                                            binding.approverFullName.text = loadedGroup.name()
                                            val count = loadedGroup.memberCount()
                                            if (count != null) {
                                                binding.templateApproverSubtitle.text =
                                                    MessageFormat.format(
                                                        itemView.resources.getString(R.string.group_member_count),
                                                        mapOf("count" to count)
                                                    )
                                            } else {
                                                binding.templateApproverSubtitle.hide()
                                            }
                                        }
                                }
                        }
                }
            }
            // The add button belongs only to the placeholder row, and real observers use the
            // primary text colour.
            binding.addApproverToTemplate.visibility = View.GONE
            AppHelpers.setTextColorFromResource(itemView, R.color.text, binding.approverFullName)
        }
        // All three tap targets open the same picker flow. The listeners are set again on every
        // bind, but they read observerStep when the tap happens.
        binding.addApproverToTemplate.onClick { addObserver() }
        binding.approverNameContainer.onClick { addObserver() }
        binding.approverRowContainer.onClick { addObserver() }
        // This action is reached by swiping the row to the right, and swiping is turned off for
        // the add-observer row.
        binding.deleteApprover.onClick { deleteObserver() }
    }
}
