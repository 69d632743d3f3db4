/*
 * Shows one entity's certification state on a details card and turns taps on the card into
 * certification requests, cancellations, removals, denials and reminders. bindWithData stores the
 * entity, its owners, its type text and its state, then calls the setup methods in a fixed order:
 * status color, title, subtitle, message, chain, left button, right button. Each setup method
 * reads those stored fields and shows or hides its own views. Button handlers call ApprovalService
 * from coroutines behind a loading image, write the new state through ApprovalUtil, and then tell
 * the optional listener or show a snackbar. Who may act depends on the entity's owners, including
 * group membership, and on AuthoritiesService authorities.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ApprovalActionActivity
import com.selsavan.taka.activities.CertificationTemplateActivity
import com.selsavan.taka.databinding.CertificationDetailsBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.ApprovalActionFragment
import com.selsavan.taka.fragments.ApprovalDetailsPagerFragment
import com.selsavan.taka.model.ApprovalPersonOrGroup
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.Certifiable
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.GroupUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.allOwners
import com.selsavan.taka.util.firstOwner
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

import ru.gildor.coroutines.retrofit.Result

/**
 * View holder for the certification card. entityType and entityId say which entity every service
 * call targets, and they are public vars so the same holder can be pointed at another entity.
 * scope is used only for non-owner card requests, and while it is null that path does nothing. The
 * two launchers start activities for certifying an entity and for the deny action.
 */
class CertificationViewHolder(
    private val itemBinding: CertificationDetailsBinding,
    var entityType: String,
    var entityId: String,
    private val certificationListener: CertificationActionListener? = null,
    val scope: CoroutineScope?,
    private val approvalsActionLauncher: ActivityResultLauncher<Intent>,
    private val certifyEntityLauncher: ActivityResultLauncher<Intent>,
) : AboutViewHolderBase(itemBinding.root) {
    /**
     * Callbacks run after a removal or a cancellation succeeds, after ApprovalUtil has already
     * stored NOT_CERTIFIED.
     */
    interface CertificationActionListener {
        fun certificationRemoved()
        fun certificationCancelled()
    }

    /**
     * Filled in by the init block, so button handlers can rely on it being set before any tap.
     */
    @Inject
    lateinit var approvalService: ApprovalService

    /**
     * The entity from the last bindWithData call; setup methods and click handlers read it instead
     * of taking it as a parameter.
     */
    private var entity: Certifiable? = null
    /**
     * Null is handled differently from an empty array: setupMessage shows the no-owner warning
     * only for null.
     */
    private var entityOwners: Array<Owner>? = null
    /**
     * Cached result of entity.certifiedState(), compared against CertificationStates by every
     * setup method; null when there is no entity or no state.
     */
    private var certifiedState: String? = null
    /**
     * Text for the entity type, used as the entity_type placeholder in Phrase messages.
     */
    private var entityText: String? = null


    /**
     * Color resources for the status strip: blue for certified, red for expired, orange for
     * pending or requested.
     */
    companion object {
        @ColorRes
        private val STATUS_BLUE = R.color.brand

        @ColorRes
        private val STATUS_ORANGE = R.color.warning

        @ColorRes
        private val STATUS_RED = R.color.important
    }

    /**
     * Injection runs during construction, so approvalService is ready before any bind or click.
     */
    init {
        DomoApplication.getApplicationComponent().inject(this)
    }

    /**
     * Owners, including members of owner groups, can remove a certification; anyone else needs the
     * admin authority.
     */
    private fun canRemoveCertification(): Boolean {
        return isCurrentUserOwner() || AuthoritiesService.hasAuthority("certifiedcontent.admin")
    }

    private fun canRequestCertification(): Boolean {
        return AuthoritiesService.hasAuthority("certifiedcontent.request")
    }

    /**
     * Stores all inputs first, so the click handlers see current data even when the view work
     * below is skipped.
     */
    fun bindWithData(entity: Certifiable?, entityOwners: Array<Owner>?, approval: ApprovalDetails?) {
        this.entity = entity
        this.entityOwners = entityOwners
        this.entityText = ApprovalUtil.getEntityText(entityType)
        this.certifiedState = entity?.certifiedState()

        // With no hosting activity the views are left as they were; the fields above are still
        // updated.
        if (itemView.activityOrNull() == null) {
            return
        }

        // The order only groups the work; each setup method sets visibility for its own views, so
        // none depends on another having run.
        setupStatusColor(itemBinding)
        setupTitle(itemBinding)
        setupSubtitle(itemBinding, approval)
        setupMessage(itemBinding)
        setupChain(itemBinding, approval)
        setupLeftButton(itemBinding)
        setupRightButton(itemBinding, approval)
    }

    /**
     * Handles a certification request on a card the current user does not own. It resolves a name
     * to show, creates the request, reloads the card's certification part, then shows a success or
     * failure snackbar.
     */
    private suspend fun createNonOwnerCardCertification(card: CardAndFullJoinDataView) {
        val activity = itemView.activityOrNull() ?: return
        // Falls back to the card's userId as a USER owner when the card has no owner. If the user
        // cannot be found either, the method returns before tracking or calling the service.
        val owner = card.firstOwner() ?: ModelUtils.getUser(card.userId())?.let { user ->
            Owner(card.userId(), "USER", user.displayName())
        } ?: return
        val owners = card.allOwners()

        TrackingService.trackAction("cc_request_create")
        val loadingImage = LoadingImageView(activity.findViewById(android.R.id.content))

        val result = approvalService.createCertificationRequest("CARD", entityId)
        if (result is Result.Ok) {
            DomoApplication.getApplicationComponent().getPageService()
                .loadCardExtraParts(entityId, null, "certification", false) { _ ->
                    val successMessage = if (owners.size > 1 || (owners.size == 1 && owners.first()
                            .isGroup)
                    ) {
                        activity.getString(R.string.certification_success)
                    } else {
                        Phrase.from(activity.getString(R.string.certification_success_non_owner))
                            .put("user", owner.displayName)
                            .format()
                    }
                    Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        successMessage,
                        5000
                    ).show()
                }
        } else {
            // Any result that is not Result.Ok is reported with the same short snackbar.
            Snackbar.make(
                activity.findViewById(android.R.id.content),
                R.string.card_certification_request_failed,
                Snackbar.LENGTH_SHORT
            ).show()
        }

        // Runs after both branches, right after the reload call returns.
        loadingImage.stop()
    }



    private fun getCurrentUser(): String? {
        return DomoApplication.getCurrentUser()?.id
    }

    /**
     * Does nothing without an approval, which happens when the PENDING or CERTIFIED button was
     * bound with a null approval.
     */
    private fun goToApprovalDetails(approval: ApprovalDetails?) {
        if (approval == null) {
            return
        }

        itemView.navigate(
            R.id.approvalDetailsPagerAction,
            ApprovalDetailsPagerFragment.getBundle(
                approval.id(),
                approval.requestTitle(),
                false,
                false,
                null,
                true
            )
        )
    }

    /**
     * Owners open the certification template for the entity. Non-owners can only request
     * certification for cards; for any other entity type a non-owner tap does nothing.
     */
    private fun goToCertify() {
        if (itemView.activityOrNull() != null) {
            if (isCurrentUserOwner()) {
                val context = itemView.context
                val intent: Intent =
                    CertificationTemplateActivity.newIntent(context, entityId, entityType)
                certifyEntityLauncher.launch(intent)
            } else if (entityType == "CARD") {
                // The card is looked up first, and if no card is found nothing happens and no
                // loading image is shown.
                scope?.launch {
                    ModelUtils.getCardAndFullJoinDataView(entityId)?.let { card ->
                        createNonOwnerCardCertification(card)
                    }
                }
            }
        }
    }

    /**
     * True only for exactly one owner that is a user; one group owner gives false, so the subtitle
     * treats it like several owners.
     */
    private fun hasSingleOwner(): Boolean {
        return entityOwners?.let { owners ->
            owners.size == 1 && owners[0].isUser
        } ?: false
    }

    /**
     * Checks direct user ownership across all owners before any group lookup, so group membership
     * is queried only when no user owner matches. Null owners mean false.
     */
    private fun isCurrentUserOwner(): Boolean {
        val owners = entityOwners ?: return false

        for (owner in owners) {
            if (owner.isUser && owner.id == getCurrentUser()) {
                return true
            }
        }

        for (owner in owners) {
            if (owner.isGroup && isMemberOfGroup(owner.id, getCurrentUser())) {
                return true
            }
        }

        return false
    }

    /**
     * Compares the requester id stored on the entity with the signed-in user's id.
     */
    private fun isCurrentUserRequesting(): Boolean {
        return entity?.certificationUserId() == getCurrentUser()
    }

    /**
     * Null ids short-circuit to false without asking GroupUtils.
     */
    private fun isMemberOfGroup(groupId: String?, userId: String?): Boolean {
        if (groupId == null) return false
        if (userId == null) return false
        return GroupUtils.isUserMember(groupId, userId)
    }

    /**
     * Runs the block in the activity's coroutine scope, not the holder's scope, with a loading
     * image over the content view. When no activity is attached the block never runs.
     */
    private fun launchWithLoadingImage(codeBlock: suspend () -> Unit) {
        val activity = itemView.activityOrNull() ?: return
        val scope = with(DomoCoroutines) { activity.activityCoroutineScope() }

        scope.launch {
            val loadingImage = LoadingImageView(activity.findViewById(android.R.id.content))
            codeBlock()
            loadingImage.stop()
        }

    }

    /**
     * On success it records NOT_CERTIFIED locally with the current user as adminCertifiedId and
     * notifies the listener. Any other result shows the generic failure snackbar.
     */
    private fun cancelCertificationRequest() {
        launchWithLoadingImage {
            val result = approvalService.cancelCertificationRequest(entityType, entityId)
            if (result is Result.Ok) {
                ApprovalUtil.updateCertification(
                    entityType = entityType,
                    entityId = entityId,
                    certifiedState = CertificationStates.NOT_CERTIFIED,
                    adminCertifiedId = getCurrentUser(),
                    adminCertified = false
                )
                certificationListener?.certificationCancelled()
                // Returning here skips the failure snackbar below.
                return@launchWithLoadingImage
            }
            showSnackbar(R.string.certification_failed)
        }
    }

    /**
     * Same flow as cancelCertificationRequest, but it calls removeCertification on the service and
     * reports through certificationRemoved.
     */
    private fun removeCertification() {
        launchWithLoadingImage {
            val result = approvalService.removeCertification(entityType, entityId)
            if (result is Result.Ok) {
                ApprovalUtil.updateCertification(
                    entityType = entityType,
                    entityId = entityId,
                    certifiedState = CertificationStates.NOT_CERTIFIED,
                    adminCertifiedId = getCurrentUser(),
                    adminCertified = false
                )
                certificationListener?.certificationRemoved()
                return@launchWithLoadingImage
            }
            showSnackbar(R.string.certification_failed)
        }
    }

    /**
     * Only shows a snackbar; no stored state changes either way.
     */
    private fun sendReminder() {
        launchWithLoadingImage {
            val result = approvalService.sendReminderAboutCertificationRequest(entityType, entityId)
            if (result is Result.Ok) {
                showSnackbar(R.string.reminder_sent_snackbar_confirmation)
            } else {
                showSnackbar(R.string.reminder_sent_snackbar_confirmation_failure)
            }
        }
    }

    /**
     * Chooses one of four layouts. An admin-certified entity shows the requester's avatar instead
     * of the chain. CERTIFIED or PENDING shows the approval chain. REQUESTED shows a non-owner
     * chain built from the owners. Any other state hides all three views.
     */
    private fun setupChain(
        binding: CertificationDetailsBinding,
        approval: ApprovalDetails?
    ) {
        val entity = this.entity
        // Checked before the state, so an admin-certified entity shows the avatar whatever its
        // certifiedState is.
        if (entity != null && entity.certificationAdminCertified() == true) {
            binding.chain.hide()

            binding.adminCertifiedAvatar.setUser(entity.certificationUserId())
            binding.adminCertifiedAvatar.show()
            binding.adminCertified.show()
        } else if (certifiedState == CertificationStates.CERTIFIED || certifiedState == CertificationStates.PENDING) {
            showApprovalChain(binding, approval)

            binding.adminCertifiedAvatar.hide()
            binding.adminCertified.hide()
        } else if (certifiedState == CertificationStates.REQUESTED) {
            entityOwners?.let { owners ->
                val format = "yyyy-MM-dd'T'HH:mm:ssZ"
                val timestamp = this.entity?.certificationLastUpdated()
                val showDateOfLastEvent: String? =
                    timestamp?.let {
                        val formatter = SimpleDateFormat(format, Locale.US)
                        formatter.timeZone = TimeZone.getTimeZone("UTC")
                        formatter.format(Date(timestamp.toLong()))
                    }

                // A null entity hides the chain even when owners exist.
                entity?.let {
                    binding.chain.bindNonOwner(
                        it.certificationUserId(),
                        entityType,
                        owners.map { owner ->
                            owner.toApprovalPersonOrGroup()
                        }
                        .toTypedArray(),
                        showDateOfLastEvent
                    )
                    binding.chain.show()
                } ?: run {
                    binding.chain.hide()
                }
            } ?: binding.chain.hide()

            binding.adminCertifiedAvatar.hide()
            binding.adminCertified.hide()
        } else {
            binding.chain.hide()
            binding.adminCertifiedAvatar.hide()
            binding.adminCertified.hide()
        }
    }

    /**
     * The chain needs approval details; without them it is hidden rather than shown empty.
     */
    private fun showApprovalChain(
        binding: CertificationDetailsBinding,
        approval: ApprovalDetails?
    ) {
        approval?.let { approval ->
            binding.chain.bind(approval)
            binding.chain.show()
        } ?: binding.chain.hide()
    }

    /**
     * Branches are checked in order. Because the owner check comes before the requester check, a
     * user who both owns the entity and made the request gets Deny, not Cancel.
     */
    private fun setupLeftButton(binding: CertificationDetailsBinding) {
        // Removal is offered for both CERTIFIED and EXPIRED, but only to owners or admins.
        if (listOf(CertificationStates.CERTIFIED, CertificationStates.EXPIRED).contains(certifiedState) && canRemoveCertification()) {
            val text: String = binding.root.resources.getString(R.string.remove_button)
            showLeftButton(binding, text) {
                showRemoveDialog {
                    removeCertification()
                }
            }
        } else if (certifiedState == CertificationStates.REQUESTED && isCurrentUserOwner()) {
            val text: String = binding.root.resources.getString(R.string.deny)
            showLeftButton(binding, text) {
                showDenyRequestDialog()
            }
        } else if (certifiedState == CertificationStates.REQUESTED && isCurrentUserRequesting()) {
            val text: String =
                binding.root.resources.getString(R.string.cancel_remove_certification)
            showLeftButton(binding, text) {
                showRemoveDialog {
                    cancelCertificationRequest()
                }
            }
        } else {
            binding.leftButton.hide()
        }
    }

    /**
     * Setting the listener again on each bind replaces the one from an earlier binding of this
     * reused holder.
     */
    private fun showLeftButton(
        binding: CertificationDetailsBinding,
        text: String,
        listener: (View) -> Unit
    ) {
        binding.leftButton.text = text
        binding.leftButton.setOnClickListener { listener(it) }
        binding.leftButton.show()
    }

    /**
     * EXPIRED shows the requester's avatar next to the message. The NOT_CERTIFIED cases are
     * ordered: no owners first, then with request authority, then without. A null state says
     * certification is not set up, and every other state hides the message.
     */
    private fun setupMessage(binding: CertificationDetailsBinding) {
        if (certifiedState == CertificationStates.EXPIRED) {
            val user = ModelUtils.getUserDisplayName(entity?.certificationUserId())

            showMessage(
                binding,
                this,
                Phrase.from(itemView.resources.getString(R.string.certification_expired_message))
                    .put("user", user)
                    .put("entity_type", entityText)
                    .format(),
                entity?.certificationUserId()
            )
        } else if (certifiedState == CertificationStates.NOT_CERTIFIED && entityOwners == null) {
            showMessage(binding, this, itemView.resources.getString(
                R.string.certification_no_owner_warning
            ))
        } else if (certifiedState == CertificationStates.NOT_CERTIFIED && canRequestCertification()) {
            showMessage(
                binding,
                this,
                Phrase.from(itemView.resources.getString(R.string.item_not_certified_message))
                    .put("entity_type", entityText)
                    .format()
            )
        } else if (certifiedState == CertificationStates.NOT_CERTIFIED) {
            showMessage(
                binding,
                this,
                Phrase.from(itemView.resources.getString(R.string.item_not_certified_message_without_authority))
                    .put("entity_type", entityText)
                    .format()
            )
        } else if (certifiedState == null) {
            showMessage(
                binding,
                this,
                Phrase.from(itemView.resources.getString(R.string.item_certification_not_set_up))
                    .put("entity_type", entityText)
                    .format()
            )
        } else {
            hideMessage(binding)
        }
    }

    private fun hideMessage(binding: CertificationDetailsBinding) {
        binding.messageIcon.hide()
        binding.messageText.hide()
    }

    /**
     * With a userId the icon shows that user's avatar. Otherwise it shows the certified icon
     * tinted with the icon color, so a tint left from a previous bind is reset.
     */
    private fun showMessage(
        binding: CertificationDetailsBinding,
        holder: CertificationViewHolder,
        text: CharSequence,
        userId: String? = null,
    ) {
        if (userId != null) {
            binding.messageIcon.setUser(userId)
        } else {
            binding.messageIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_phosphor_certified_fill
                )
            )
            binding.messageIcon.imageTintList = holder.itemView.context.getColorStateList(R.color.icon)
        }

        binding.messageText.text = text

        binding.messageIcon.show()
        binding.messageText.show()
    }

    /**
     * Branches are checked in order. An owner without the request authority fails the third check
     * and falls through to Send reminder, as any other viewer of a REQUESTED entity does.
     */
    private fun setupRightButton(
        binding: CertificationDetailsBinding,
        approval: ApprovalDetails?
    ) {
        if (listOf(CertificationStates.PENDING, CertificationStates.CERTIFIED).contains(certifiedState)) {
            showRightButton(binding, R.string.view_request) {
                goToApprovalDetails(approval)
            }
        } else if (listOf(CertificationStates.NOT_CERTIFIED, CertificationStates.EXPIRED).contains(certifiedState) && canRequestCertification()) {
            showRightButton(binding, R.string.request_certification) {
                goToCertify()
            }
        } else if (certifiedState == CertificationStates.REQUESTED && isCurrentUserOwner() && canRequestCertification()) {
            showRightButton(binding, R.string.start) {
                goToCertify()
            }
        } else if (certifiedState == CertificationStates.REQUESTED) {
            showRightButton(binding, R.string.approval_send_reminder) {
                sendReminder()
            }
        } else {
            binding.rightButton.hide()
        }
    }

    /**
     * Takes a string resource id, unlike showLeftButton, which takes resolved text.
     */
    private fun showRightButton(
        binding: CertificationDetailsBinding, @StringRes text: Int,
        listener: (View) -> Unit
    ) {
        binding.rightButton.text = binding.root.resources.getString(text)
        binding.rightButton.setOnClickListener { listener(it) }
        binding.rightButton.show()
    }

    /**
     * NOT_CERTIFIED, null and any other state hide the color strip.
     */
    private fun setupStatusColor(binding: CertificationDetailsBinding) {
        if (certifiedState == CertificationStates.CERTIFIED) {
            showStatusColor(binding, STATUS_BLUE)
        } else if (certifiedState == CertificationStates.EXPIRED) {
            showStatusColor(binding, STATUS_RED)
        } else if (certifiedState == CertificationStates.PENDING || certifiedState == CertificationStates.REQUESTED) {
            showStatusColor(binding, STATUS_ORANGE)
        } else {
            binding.statusColor.hide()
        }
    }

    private fun showStatusColor(binding: CertificationDetailsBinding, @ColorRes color: Int) {
        binding.statusColor.setBackgroundColor(binding.root.context.getColor(color))
        binding.statusColor.show()
    }

    /**
     * CERTIFIED names the approval's template as the certifying department. PENDING names who the
     * request is waiting on. REQUESTED reads differently for owners and for everyone else.
     */
    private fun setupSubtitle(binding: CertificationDetailsBinding, approval: ApprovalDetails?) {
        if (certifiedState == CertificationStates.CERTIFIED) {
            if (approval != null) {
                showSubtitle(
                    binding, Phrase.from(itemView.resources.getString(R.string.department_certified))
                        .put("department", approval.templateTitle())
                        .format()
                )
            } else {
                hideSubtitle(binding)
            }
        } else if (certifiedState == CertificationStates.PENDING) {
            // Prefers the approval's current approver and falls back to the requester when there
            // are no approval details.
            val user = if (approval != null) approval.currentApproverId() else entity?.certificationUserId()
            val currentUserId = getCurrentUser()

            if (user == currentUserId) {
                showSubtitle(binding, itemView.resources.getString(R.string.approvals_waiting_on_you))
            } else if (user == null) {
                hideSubtitle(binding)
            } else {
                showSubtitle(
                    binding,
                    itemView.resources.getString(R.string.waiting_on_label),
                    ModelUtils.getUserDisplayName(user)
                )
            }
        } else if (certifiedState == CertificationStates.REQUESTED) {
            // Owners see who asked. With a single user owner the text also names the entity type;
            // otherwise it reads as sent to them by the requester.
            if (isCurrentUserOwner()) {
                val user = ModelUtils.getUserDisplayName(entity?.certificationUserId())

                if (hasSingleOwner()) {
                    showSubtitle(
                        binding, Phrase.from(itemView.resources.getString(R.string.user_is_requesting_certification))
                            .put("user", user)
                            .put("entity_type", entityText)
                            .format()
                    )
                } else {
                    showSubtitle(
                        binding, Phrase.from(itemView.resources.getString(R.string.approval_sent_to_you_by_user))
                            .put("user", user)
                            .format()
                    )
                }
            } else {
                // Non-owners see the single owner's name, or a generic owners label when there are
                // several. Null or empty owners hide the subtitle.
                if (hasSingleOwner()) {
                    val label = itemView.resources.getString(R.string.waiting_on_label)
                    val name = entityOwners?.firstOrNull()?.displayName
                    showSubtitle(binding, label, name)
                } else if (entityOwners?.isNotEmpty() == true) {
                    showSubtitle(
                        binding,
                        itemView.resources.getString(R.string.waiting_on_label),
                        Phrase.from(itemView.resources.getString(R.string.entity_owners))
                            .put("entity_type", entityText)
                            .format()
                    )
                } else {
                    hideSubtitle(binding)
                }
            }
        } else {
            hideSubtitle(binding)
        }
    }

    private fun hideSubtitle(binding: CertificationDetailsBinding) {
        binding.subtitleLabel.hide()
        binding.subtitleText.hide()
    }

    /**
     * text defaults to null, which clears the second line while still showing it.
     */
    private fun showSubtitle(
        binding: CertificationDetailsBinding,
        label: CharSequence,
        text: CharSequence? = null
    ) {
        binding.subtitleLabel.text = label
        binding.subtitleText.text = text
        binding.subtitleLabel.show()
        binding.subtitleText.show()
    }

    /**
     * Only the four active states get a title; NOT_CERTIFIED and null hide it.
     */
    private fun setupTitle(binding: CertificationDetailsBinding) {
        if (certifiedState == CertificationStates.CERTIFIED) {
            showTitle(binding, this, R.string.certified_label)
        } else if (certifiedState == CertificationStates.EXPIRED) {
            showTitle(binding, this, R.string.certification_expired_label)
        } else if (certifiedState == CertificationStates.PENDING) {
            showTitle(binding, this, R.string.certification_pending)
        } else if (certifiedState == CertificationStates.REQUESTED) {
            showTitle(binding, this, R.string.certification_requested)
        } else {
            hideTitle(binding)
        }
    }

    private fun hideTitle(binding: CertificationDetailsBinding) {
        binding.titleLabel.hide()
        binding.titleText.hide()
    }

    /**
     * The date line comes from certificationLastUpdated, formatted with
     * DateFormatUtils.formatPage; without a timestamp the text is cleared but the view stays
     * visible.
     */
    private fun showTitle(
        binding: CertificationDetailsBinding,
        holder: CertificationViewHolder,
        @StringRes label: Int
    ) {
        binding.titleLabel.text = binding.root.resources.getString(label)
        binding.titleText.text =
            holder.entity?.certificationLastUpdated()?.let { DateFormatUtils.formatPage(it.toLong()) }
        binding.titleLabel.show()
        binding.titleText.show()
    }

    /**
     * Tries in-place navigation to the approval action screen first. If navigation throws, for
     * example when itemView has no NavController, it starts ApprovalActionActivity through the
     * launcher with the same arguments.
     */
    private fun showDenyRequestDialog() {
        if (itemView.activityOrNull() == null) {
            return
        }

        // 6 is the deny action
        try {
            val navArgs = ApprovalActionFragment.newBundle(
                6,
                null,
                entityId,
                entityType,
                true,
                false
            )
            Navigation.findNavController(itemView).navigate(R.id.approvalActionAction, navArgs)
        } catch (e: Exception) {
            val context = itemView.context
            val intent: Intent = ApprovalActionActivity.newIntent(
                context,
                6,
                null,
                entityId,
                entityType,
                true,
                false
            )
            approvalsActionLauncher.launch(intent)
        }
    }

    /**
     * Asks for confirmation before running function. Only the positive button runs it; the
     * negative button just closes the dialog.
     */
    private fun showRemoveDialog(function: () -> Unit) {
        if (itemView.activityOrNull() == null) {
            return
        }
        MaterialDialog(itemView.context).show {
            message(
                text = Phrase.from(itemView.resources.getString(R.string.remove_certification_warning))
                    .put("entity_type", entityText)
                    .format()
            )
            positiveButton(R.string.remove_certification) {
                function()
            }
            negativeButton(R.string.cancel_remove_certification)
        }
    }

    /**
     * Silently skipped when the view is no longer attached to an activity.
     */
    private fun showSnackbar(message: Int) {
        val activity = itemView.activityOrNull() ?: return

        Snackbar.make(
            activity.findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Maps owner kinds to the chain's labels: users become PERSON and everything else becomes
     * GROUP.
     */
    private fun Owner.toApprovalPersonOrGroup(): ApprovalPersonOrGroup {
        return ApprovalPersonOrGroup(
            if (this.isUser) "PERSON" else "GROUP",
            this.id,
            this.displayName
        )
    }
}
