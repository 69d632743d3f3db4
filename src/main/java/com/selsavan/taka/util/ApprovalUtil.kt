package com.selsavan.taka.util

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.icu.text.MessageFormat
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ApprovalActionActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.data.room.entity.approval.TemplateCategory
import com.selsavan.taka.extensions.isCompleted
import com.selsavan.taka.extensions.isCoupa
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.fragments.ApprovalActionFragment
import com.selsavan.taka.fragments.ApprovalDetailsFragment
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.ApprovalPersonOrGroup
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.contracts.ApprovalHomeData
import com.selsavan.taka.model.contracts.ApprovalHomeDataRecord
import com.selsavan.taka.model.contracts.ApprovalPageLookup
import com.selsavan.taka.model.contracts.ApprovalPageLookupRecord
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.Certifiable
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.networkrequest.ApprovalRequest
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.services.ApprovalService
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result

/**
 * The approvals helpers the screens, view holders, push processors and ApprovalService share: the
 * Gson types of the stored JSON columns, the chain with its submitter and its focus, the local
 * updates after an action, and the notifications.
 */
object ApprovalUtil {
    /**
     * Runs on Dispatchers.IO. Returns null when the id check fails or no branch matches the action,
     * such as 5.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun executeActionOnApproval(
        @ApprovalActionFragment.ApprovalActions action: Int,
        approvalId: String?,
        entityType: String?,
        entityId: String?,
        selectedUserId: String?,
        selectedSendBackIndex: Int?,
        explanationNote: ApprovalRequest.BuzzMessage?, version: Int?, acknowledged: Boolean,
        keepDelegatorInChain: Boolean = false): Result<Any>? = withContext(Dispatchers.IO) {
        // Actions 6 and 7 work on certification requests and need an entity; the rest need an approval id
        val validIdCheck = when(action) {
            6, 7 -> (entityType != null && entityId != null)
            3 -> (approvalId != null && selectedUserId != null)
            4 -> (approvalId != null || selectedSendBackIndex != null)
            else -> approvalId != null
        }
        // Returning null here skips the service call, so callers get the same result as for an
        // unmapped action.
        if (!validIdCheck) return@withContext null
        val approvalService = DomoApplication.getApplicationComponent().approvalService
        when(action) {
          // Actions 0 and 8 both approve with the same arguments.
          0, 8 -> approvalService.approveApproval(approvalId!!, explanationNote, version, acknowledged)
          1 -> approvalService.denyApproval(approvalId!!, explanationNote, version, acknowledged)
          3 -> approvalService.delegateApproval(approvalId!!, selectedUserId!!, explanationNote, version, keepDelegatorInChain, acknowledged)
          4 ->  approvalService.requestChangesToApproval(approvalId!!, explanationNote, selectedSendBackIndex, version)
          2 -> approvalService.cancelApproval(approvalId!!, explanationNote)
          6 -> approvalService.denyCertificationRequest(entityType!!, entityId!!, explanationNote)
          // Cancelling a certification request sends no explanation note.
          7 -> approvalService.cancelCertificationRequest(entityType!!, entityId!!)
          9 -> approvalService.ultimateApproveApproval(approvalId!!, explanationNote, version, acknowledged)
          10 -> approvalService.rejectCoupaApproval(approvalId!!, explanationNote, version)
          11 -> approvalService.approveCoupaApproval(approvalId!!, explanationNote, version)
          else -> null
        }
    }

    private val gson get() = DomoApplication.getDefaultGson()
    private val resolver get() = DomoApplication.get().contentResolver

    fun getFieldsType(): Type = object : TypeToken<ArrayList<ApprovalResponse.TemplateFields>>() {}.type

    fun getTemplateApproversType(): Type = object : TypeToken<ArrayList<ApprovalResponse.TemplateApproverStep>>() {}.type

    fun getTemplateObserversType(): Type = object : TypeToken<ArrayList<ApprovalResponse.TemplateObserverStep>>() {}.type

    fun getApprovalEditChainType(): Type = object : TypeToken<ArrayList<ApprovalResponse.TemplateApproverEditStep>>() {}.type

    fun getApprovalChainType(): Type = object : TypeToken<ArrayList<ApprovalResponse.ApprovalChainStep>>() {}.type

    fun getTemplateEntryType(): Type = object : TypeToken<ArrayList<ApprovalResponse.TemplateEntry>>() {}.type

    fun getApprovalRankRowType(): Type = object : TypeToken<ArrayList<ApprovalResponse.ApprovalRankRow>>() {}.type

    fun fromChainJson(json: String?): Array<ApprovalResponse.ApprovalChainStep> =
        json?.let { gson.fromJson(it, Array<ApprovalResponse.ApprovalChainStep>::class.java) } ?: emptyArray()

    fun fromEntityOwnersJson(json: String?): Array<ApprovalPersonOrGroup> =
        json?.let { gson.fromJson(it, Array<ApprovalPersonOrGroup>::class.java) } ?: emptyArray()

    fun fromCategoriesJson(json: String?): Array<TemplateCategory> =
        json?.let { gson.fromJson(it, Array<TemplateCategory>::class.java) } ?: emptyArray()

    fun fromCoupaItemsJson(json: String?): Array<ApprovalResponse.CoupaField> =
        json?.let { gson.fromJson(it, Array<ApprovalResponse.CoupaField>::class.java) } ?: emptyArray()

    /**
     * A select field's data is the JSON array of the chosen options, e.g. ["A","C"]; a plain value
     * is one option. Null or empty data gives null.
     */
    fun parseSelectFieldData(data: String?): List<String>? {
        if (data.isNullOrEmpty()) return null
        return try {
            gson.fromJson(data, Array<String>::class.java)?.toList()
        } catch (e: JsonParseException) {
            listOf(data)
        }
    }

    /** "CC:CARD" gives "CARD", "CC:DSET" gives "DSET"; a type without a second part gives null. */
    fun approvalTypeToEntityType(type: String?): String? = type?.substringAfter(':', "")?.ifEmpty { null }

    /** The entity's name as the screens show it ("Card", "Dataset", ...), or null for an unknown type. */
    fun getEntityText(entityType: String?): String? {
        val name = when (entityType?.uppercase()) {
            "CARD" -> R.string.card
            "DSET", "DATASET", "DATA_SOURCE" -> R.string.dataset
            "BSTM" -> R.string.beast_mode
            else -> return null
        }
        return DomoApplication.get().getString(name)
    }

    fun displayNameFromApprovalType(type: String?): String = getEntityText(approvalTypeToEntityType(type)) ?: approvalTypeToEntityType(type).orEmpty()

    fun isCoupaRequest(approval: ApprovalDetails): Boolean = approval.isCoupa()

    fun isCompleted(approval: ApprovalDetails): Boolean = approval.isCompleted

    fun isPendingOnSubmitter(approval: ApprovalDetails): Boolean = getFocusPosition(getChainWithSubmitter(approval)) == 0

    /**
     * The stored chain with the submitter as its first step. The submitter's step is the pending one
     * when the request was sent back to them (sent back and no approver step pending).
     */
    fun getChainWithSubmitter(approval: ApprovalDetails): Array<ApprovalResponse.ApprovalChainStep> {
        val chain = fromChainJson(approval.approvalChainJson())
        val submitter = ApprovalResponse.ApprovalChainStep().apply {
            approver = ApprovalPersonOrGroup("PERSON", approval.submittedById(), approval.submittedByName(), title = approval.submittedByTitle())
            status = if (approval.requestStatus() == "SENTBACK" && chain.none { it.status == "PENDING" }) "PENDING" else "SUBMITTED"
            time = approval.submittedTime()
            type = "APPROVAL_SUBMITTER"
        }
        return arrayOf(submitter) + chain
    }

    /**
     * The step the request waits on: the first pending step, else the last step that was acted on, else 0.
     */
    fun getFocusPosition(chain: Array<ApprovalResponse.ApprovalChainStep>?): Int {
        if (chain.isNullOrEmpty()) return 0
        val pending = chain.indexOfFirst { it.status == "PENDING" }
        if (pending >= 0) return pending
        return chain.indexOfLast { it.status != null && it.status != "UPCOMING" }.coerceAtLeast(0)
    }

    /** The chain of a certification asked for by someone who doesn't own the content: the requester, then the owners. */
    fun fabricateNonOwnerRequestChain(
        requesterId: String,
        owners: Array<ApprovalPersonOrGroup>,
        requestTime: String?
    ): Array<ApprovalResponse.ApprovalChainStep> {
        val requester = ApprovalResponse.ApprovalChainStep().apply {
            approver = ApprovalPersonOrGroup("PERSON", requesterId)
            status = "REQUESTED"
            time = requestTime
            type = "APPROVAL_SUBMITTER"
        }
        val ownersStep = ApprovalResponse.ApprovalChainStep().apply {
            if (owners.size == 1) approver = owners[0] else multipleEntityOwners = owners
            status = "PENDING"
        }
        return arrayOf(requester, ownersStep)
    }

    /**
     * One certification of the certification list as a stored approval: its approval when it has
     * one, else one made from the request, with the certified entity and its owners.
     */
    fun combine(
        request: ApprovalResponse.CertificationRequest?,
        approval: ApprovalDetailsRecord.Adapter?
    ): ApprovalDetailsRecord.Adapter? {
        request ?: return approval
        val combined = approval ?: ApprovalDetailsRecord.Adapter().also {
            it.setId(request.id)
            it.setType(request.type)
            it.setRequestStatus(request.status)
            it.setRequestTitle(request.entityTitle)
            it.setSubmitter(request.requestor)
            it.setModifiedTime(request.modifiedTime)
            it.setSubmittedTime(request.createdTime)
        }
        combined.setEntityId(request.entityId)
        combined.setEntityType(request.entityType)
        val owners = request.entityOwners ?: request.entityOwner?.let { arrayOf(it) }
        combined.setEntityOwners(owners?.let { gson.toJson(it) })
        return combined
    }

    /** COMPANY (0) or department (1) certification; state 0 is certified, 1 pending. Inline icons get their bounds. */
    fun getCertificationIcon(context: Context?, certificationType: Int, state: Int, inline: Boolean): Drawable? {
        context ?: return null
        val icon = when (certificationType) {
            0 -> if (state == 0) R.drawable.ic_phosphor_certifiedcompany_fill else R.drawable.ic_phosphor_certifiedcompany
            else -> if (state == 0) R.drawable.ic_phosphor_certifieddepartment_fill else R.drawable.ic_phosphor_certifieddepartment
        }
        val drawable = ContextCompat.getDrawable(context, icon)?.mutate() ?: return null
        if (inline) drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }

    /** A response time in hours as text: in days from a day on when abbreviated, else in hours. */
    fun formatResponseTime(hours: Float?, abbreviated: Boolean): String? {
        hours ?: return null
        val (unit, count) = if (abbreviated && hours >= 24) R.string.time_substitution_short_days to hours / 24 else R.string.time_substitution_short_hours to hours
        return MessageFormat.format(DomoApplication.get().getString(unit), mapOf("count" to Math.round(count)))
    }

    /** The approvals home data the last home request stored, or null. */
    val homeData: ApprovalHomeData?
        get() = resolver.query(ApprovalHomeData.CONTENT_URI, null, "id=?", arrayOf(ApprovalHomeData.DEFAULT_ID), null)?.use {
            if (it.moveToFirst()) ApprovalHomeDataRecord.buildFromCursor(it) else null
        }

    fun getNumberOfApprovalsOnPage(approvalPageId: String): Int =
        resolver.query(ApprovalPageLookup.CONTENT_URI, null, "approvalPageId=?", arrayOf(approvalPageId), null)?.use { it.count } ?: 0

    /** Drops the approval from the page and from the page's category pages. */
    fun removeFromPageAndSubpages(approvalId: String?, approvalPageId: String?) {
        approvalId ?: return
        approvalPageId ?: return
        resolver.delete(
            ApprovalPageLookup.CONTENT_URI, "approvalId=? AND (approvalPageId=? OR approvalPageId LIKE ?)",
            arrayOf(approvalId, approvalPageId, approvalPageId + "_category=%")
        )
    }

    /** A certification that was acted on leaves the certifications waiting on the user. */
    fun removeCertificationFromWaitingOnYouList(approvalId: String?) {
        approvalId ?: return
        resolver.delete(ApprovalDetails.CONTENT_URI, "id=? AND viewType=?", arrayOf(approvalId, "WAITING_ON_ME"))
    }

    /** An action that failed puts the approval back on the page it was taken off. */
    fun putBackOnPage(approvalId: String?, approvalPageId: String?) {
        approvalId ?: return
        approvalPageId ?: return
        resolver.insert(ApprovalPageLookup.CONTENT_URI, ApprovalPageLookupRecord.contentValuesBuilder().approvalId(approvalId).approvalPageId(approvalPageId).build())
    }

    /** An action that failed puts the certification back on the list it was taken off. */
    fun putBackCertification(approval: ApprovalDetails) {
        resolver.insert(ApprovalDetails.CONTENT_URI, ApprovalDetailsRecord.Adapter.copy(approval).contentValues)
    }

    /** The next home request goes to the server instead of the cache. */
    fun clearWaitingOnMeCountsCache() {
        DomoApplication.getApplicationComponent().requestCache.removeCachedItem(ApprovalService.getRequestIdApprovalHome())
    }

    /** Puts the approval on the pages it now belongs on and takes it off the others. */
    fun updateApprovalPages(approval: ApprovalDetails) {
        val id = approval.id() ?: return
        // The home's waiting-on-you list is a page of its own, which allPages doesn't name
        (ApprovalPage.allPages + ApprovalPage.WaitingOnMeOrUnreadMention()).forEach { page ->
            resolver.delete(ApprovalPageLookup.CONTENT_URI, "approvalId=? AND approvalPageId=?", arrayOf(id, page.id))
            if (page.belongsOnPage(approval)) {
                resolver.insert(ApprovalPageLookup.CONTENT_URI, ApprovalPageLookupRecord.contentValuesBuilder().approvalId(id).approvalPageId(page.id).build())
            }
        }
        resolver.notifyChange(ApprovalDetails.CONTENT_URI, null)
    }

    /**
     * After an action the server answered (a Result.Ok, or its value): the acted-on approval goes to
     * the pages it now belongs on and the waiting counts are asked again.
     */
    fun updateApproval(result: Any?) {
        val value = if (result is Result.Ok<*>) result.value else result
        val data = (value as? ApprovalResponse)?.data
        val approval = data?.approvedApprovalDetails ?: data?.sendBackDenyApprovalDetails ?: data?.delegateApprovalDetails
            ?: data?.canceledApprovalDetails ?: data?.createdApproval ?: data?.approvalDetails
        val id = approval?.id() ?: (value as? ApprovalResponse.CombinedApproval)?.id
        if (id != null) {
            resolver.query(ApprovalDetails.CONTENT_URI, null, "id=?", arrayOf(id), null)?.use {
                if (it.moveToFirst()) updateApprovalPages(ApprovalDetailsRecord.buildFromCursor(it))
            }
        }
        clearWaitingOnMeCountsCache()
    }

    fun updateSnooze(approvalId: String?, snoozeUntilMillis: Long, notify: Boolean) {
        updateApprovalRow(approvalId, ApprovalDetailsRecord.contentValuesBuilder().snoozed(true).snoozeTimeMillis(snoozeUntilMillis).build(), notify)
    }

    fun updateReminder(approvalId: String?, timeMillis: Long, userName: String?, notify: Boolean) {
        updateApprovalRow(
            approvalId,
            ApprovalDetailsRecord.contentValuesBuilder().lastRemindedTimeMillis(timeMillis).lastRemindedByCurrentUser(true).lastRemindedByUserName(userName).build(),
            notify
        )
    }

    private fun updateApprovalRow(approvalId: String?, values: ContentValues, notify: Boolean) {
        approvalId ?: return
        resolver.update(ApprovalDetails.CONTENT_URI, values, "id=?", arrayOf(approvalId))
        if (notify) resolver.notifyChange(ApprovalDetails.CONTENT_URI, null)
    }

    /** The stored card or dataset takes its new certification state. */
    fun updateCertification(entityType: String?, entityId: String?, certifiedState: String?, adminCertifiedId: String?, adminCertified: Boolean) {
        entityId ?: return
        val values = ContentValues().apply {
            put(Certifiable.CERTIFIED_STATE, certifiedState)
            put(Certifiable.CERTIFICATION_USER_ID, adminCertifiedId)
            put(Certifiable.CERTIFICATION_ADMIN_CERTIFIED, adminCertified)
            put(Certifiable.CERTIFICATION_LAST_UPDATED, System.currentTimeMillis())
        }
        when (entityType?.uppercase()) {
            "CARD" -> resolver.update(Card.CONTENT_URI, values, "${Card.ID}=?", arrayOf(entityId))
            "DSET", "DATASET", "DATA_SOURCE" -> resolver.update(DataSource.CONTENT_URI, values, "${DataSource.DATA_ID}=?", arrayOf(entityId))
        }
    }

    /** Device credentials are asked once per visit: on a secure device, until the check passed. */
    fun shouldPromptForOneTimeSecurity(isDeviceSecure: Boolean): Boolean =
        isDeviceSecure && !Prefs.approvalsOneTimeSecurityCompleted

    /** The result of the action screen: the approve actions are confirmed with a snackbar. */
    fun handleActionPerformedActivityResult(resultCode: Int, data: Intent?, view: View?, activity: Activity?) {
        if (resultCode != Activity.RESULT_OK || view == null || activity == null) return
        when (data?.getIntExtra(ApprovalActionActivity.ACTION_TYPE, -1)) {
            0, 8, 9, 11 -> Snackbar.make(view, R.string.request_approved_snackbar_notification, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * After an action on the details screen: back to the list, unless the details belong to a page
     * that still has approvals to go through.
     */
    fun navigateBackWhenDoneTakingAction(activity: Activity, fragment: Fragment, view: View?, resultData: Intent?, approvalPageId: String?) {
        if (approvalPageId != null && getNumberOfApprovalsOnPage(approvalPageId) > 0) return
        try {
            fragment.findNavController().popBackStack()
        } catch (e: IllegalStateException) {
            activity.setResult(Activity.RESULT_OK, resultData)
            activity.finish()
        }
    }

    fun showConflictDialog(activity: Activity) {
        MaterialDialog(activity).show {
            message(R.string.request_action_conflicted)
            positiveButton(android.R.string.ok)
        }
    }

    fun showApprovalReminderSnackbarMessage(view: View, isCertifiedContent: Boolean) {
        Snackbar.make(view, R.string.reminder_sent_snackbar_confirmation, Snackbar.LENGTH_LONG).show()
    }

    fun showApprovalReminderSnackbarFailureMessage(view: View, isCertifiedContent: Boolean) {
        Snackbar.make(view, R.string.reminder_sent_snackbar_confirmation_failure, Snackbar.LENGTH_LONG).show()
    }

    /** One notification per approval (or certified entity) and signed-in user of an instance. */
    fun getNotificationTag(id: String, domain: String?, userId: String?): String = "$domain/$userId/$id"

    /** Opens the approval's details in the home screen of the user the push was for. */
    fun getApprovalsHomeActivityIntent(domain: String?, userId: String?, context: Context, approvalId: String, type: String?): Intent =
        HomeActivity.newIntent(
            context,
            destinationId = R.id.approvalDetailsAction,
            destinationArgs = ApprovalDetailsFragment.getBundle(approvalId = approvalId, fromDeepLink = true, isCertifiedContent = type == "certification"),
            targetDomain = domain,
            targetUserId = userId,
            action = "notification"
        )

    fun getNotificationBuilder(context: Context, pendingIntent: PendingIntent, type: String?): NotificationCompat.Builder =
        NotificationCompat.Builder(context, "com.selsavan.android.NOTIFICATIONS")
            .setContentTitle(context.getString(if (type == "certification") R.string.nav_certification_center else R.string.nav_approvals))
            .setDefaults(Notification.DEFAULT_SOUND)
            .setSmallIcon(R.drawable.ic_domo_logo_blue)
            .setColor(context.getColor(R.color.brand))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
}
