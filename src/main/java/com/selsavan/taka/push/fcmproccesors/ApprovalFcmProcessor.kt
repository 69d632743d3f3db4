/*
 * Turns approval and certification push payloads into system notifications. process checks the
 * push and feature gates, then sends each payload category to one builder method, and the
 * certification category is sent on again by which data block its JSON carries. Each builder
 * parses the payload data with the application's Gson, fills localized Phrase templates, wraps a
 * deep-link intent in a PendingIntent and posts it with NotificationManager under a per-item tag
 * and id 2. When a builder reports success, approval counts are refreshed in the background.
 */
package com.selsavan.taka.push.fcmproccesors

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.fragments.DataSourceDetailsFragment
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.model.ApprovalActionNotificationData
import com.selsavan.taka.model.PushData
import com.selsavan.taka.model.PushPayload
import com.selsavan.taka.push.ApproveApprovalBackgroundService
import com.selsavan.taka.push.FcmListenerService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ApprovalUtil
import com.google.gson.JsonSyntaxException
import com.squareup.phrase.Phrase
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import timber.log.Timber

class ApprovalFcmProcessor : AbstractFcmProcessor() {
    /**
     * Returns false without posting when push is disabled, when the "approvalcenter" feature is
     * off, when the category matches none of the four constants, or when the chosen builder
     * declines the payload. Only a true result triggers the count refresh.
     */
    override fun process(fcmListenerService: FcmListenerService, pushPayload: PushPayload): Boolean {
        var processed = false
        if (isPushEnabled) {
            if (FeatureService.isFeatureEnabled("approvalcenter")) {
                Timber.d("Approval Center or Certification Center push for approval request")
                when (pushPayload.category) {
                    APPROVAL_ACTION_NEEDED -> processed = approvalActionNeededNotification(fcmListenerService, pushPayload, APPROVAL)
                    APPROVAL_ACTION_RESOLVED -> processed = approvalResolvedNotification(fcmListenerService, pushPayload, APPROVAL)
                    CERTIFICATION_REQUEST -> processed = certificationRequest(fcmListenerService, pushPayload)
                    APPROVAL_EDITED -> processed = approvalEditedNotification(fcmListenerService, pushPayload, APPROVAL)
                }
                // Counts are refreshed only after a notification was actually posted, so dropped
                // or unknown pushes cause no network work.
                if (processed) updateCounts()
            }
        }
        return processed
    }

    /**
     * Posts the "action needed" notification with an inline-reply approve action. The type is
     * APPROVAL or CERTIFICATION and selects the hint, the message templates and whether the item
     * title is appended. Returns false when the data block, domain or userId is missing. A missing
     * id becomes "" and a missing version becomes 0 rather than dropping the push.
     */
    private fun approvalActionNeededNotification(context: Context, pushPayload: PushPayload, type: String): Boolean {
        val gson = DomoApplication.getGsonWithTypeAdapters()
        val pushData = gson.fromJson(pushPayload.data, PushData::class.java) ?: return false
        val approvalActionData = pushData.approvalActionData ?: return false
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val approvalId = approvalActionData.id ?: ""
        val version = approvalActionData.version?.toInt() ?: 0
        val title = approvalActionData.title.getOrLogIfEmpty("title on action needed notification")
        val hint = context.getString(
            if (type == APPROVAL) R.string.approval_notification_message
            else R.string.certification_notification_message
        )

        // Text the user types into the notification action is attached to the fired intent under
        // this key, so whatever reads the reply must use the same key.
        val remoteInput = RemoteInput.Builder("bApprovalMessage")
            .setLabel(hint)
            .build()

        // domain and userId are checked only after parsing, but before any intent is built, so a
        // push without them posts nothing.
        val domain = pushPayload.domain ?: return false
        val userId = pushPayload.userId ?: return false

        val approvalIntent = ApproveApprovalBackgroundService.newIntent(
            context,
            approvalId,
            version,
            title,
            type,
            domain,
            userId
        )

        approvalIntent.flags
        // A random request code keeps this PendingIntent from matching one already issued for
        // another notification, since PendingIntents that differ only in extras compare equal.
        // FLAG_MUTABLE is needed so the system can add the RemoteInput reply to the intent.
        val approvalPendingIntent = PendingIntent.getService(
            context,
            Random().nextInt(),
            approvalIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val action = NotificationCompat.Action.Builder(
            IconCompat.createWithResource(context, R.drawable.ic_phosphor_paperplaneright_fill)
                .setTint(context.getColor(R.color.brand)),
            context.getString(R.string.approve_individual_approval),
            approvalPendingIntent
        )
            .addRemoteInput(remoteInput).build()

        // Notifications are keyed by tag plus id 2. A later post with the same tag and id, for
        // example a resolved or edited push for the same item, replaces this one instead of
        // stacking.
        val tag = ApprovalUtil.getNotificationTag(approvalId, pushPayload.domain, pushPayload.userId)

        val intent =
            ApprovalUtil.getApprovalsHomeActivityIntent(pushPayload.domain, pushPayload.userId, context, approvalId, type)

        val pendingIntent =
            PendingIntent.getActivity(context, Random().nextInt(), intent, PendingIntent.FLAG_MUTABLE)

        val message = getActionNeededMessage(type, approvalActionData, context)

        val notificationBuilder: NotificationCompat.Builder = ApprovalUtil.getNotificationBuilder(context, pendingIntent, type)
            .addAction(action)
            .setContentText(message)

        // For approvals the expanded text is the message, a blank line, then the formatted
        // description. With message "M" and title "Budget" the big text is "M", an empty line, and
        // the description built from "Budget".
        if (type == APPROVAL) {
            val description =
                Phrase.from(context.resources.getString(R.string.description_with_colon_and_quotes))
                    .put("description", title)
                    .format()
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText("$message\n\n$description"))
        } else {
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        notificationManager.notify(tag, 2, notificationBuilder.build())

        return true
    }

    /**
     * Posts a notification that an approval or certification was edited. This is the only builder
     * that catches JsonSyntaxException from parsing, logging it and returning false. Unlike the
     * action-needed path, a missing id drops the push.
     */
    private fun approvalEditedNotification(context: Context, pushPayload: PushPayload, type: String): Boolean {
        val gson = DomoApplication.getGsonWithTypeAdapters()
        val pushData: PushData
        try {
            pushData = gson.fromJson(pushPayload.data, PushData::class.java) ?: return false
        } catch (e: JsonSyntaxException) {
            Timber.wtf(e, "Error parsing JSON payload data")
            return false
        }
        val approvalEditedData = pushData.approvalEditedData ?: return false
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val approvalId = approvalEditedData.id ?: return false
        val title = approvalEditedData.title.getOrLogIfEmpty("title on approval edit notification")

        val tag = ApprovalUtil.getNotificationTag(approvalId, pushPayload.domain, pushPayload.userId)

        val intent = ApprovalUtil.getApprovalsHomeActivityIntent(pushPayload.domain, pushPayload.userId, context, approvalId, type)

        val pendingIntent =
            PendingIntent.getActivity(context, Random().nextInt(), intent, PendingIntent.FLAG_MUTABLE)

        val preMessage = context.resources.getString(
            if (type == APPROVAL) R.string.approval_edited_message
            else R.string.certification_edited_message
        )

        // Approvals name the form title in the message, while certifications name the localized
        // entity type (card, dataset or beast mode).
        val requestType =
            if (type == APPROVAL) approvalEditedData.formTitle.getOrLogIfEmpty("formTitle on approval edit notification")
            else getLocalizedEntityType(approvalEditedData.certifyType, context)
        // put requires each key to appear in the template, so both edited-message strings must
        // contain approvers_name, request_type and title.
        val message = Phrase.from(preMessage)
            .put(
                "approvers_name",
                approvalEditedData.approvalEditor.getOrLogIfEmpty("approvalEditor on approval edit notification")
            )
            .put(
                "request_type",
                requestType
            )
            .put("title", title)
            .format()

        val notificationBuilder: NotificationCompat.Builder =
            ApprovalUtil.getNotificationBuilder(context, pendingIntent, type)
                .setContentText(message)

        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))

        notificationManager.notify(tag, 2, notificationBuilder.build())

        return true
    }

    /**
     * Posts the outcome of a resolved approval or certification. The flags are checked in order
     * accepted, then canceled, and anything else, including both flags null, counts as denied. The
     * same order picks the tracking event, the action text and the approval template.
     */
    private fun approvalResolvedNotification(
        context: FcmListenerService,
        pushPayload: PushPayload,
        type: String
    ): Boolean {
        val gson = DomoApplication.getGsonWithTypeAdapters()
        val pushData: PushData = gson.fromJson(pushPayload.data, PushData::class.java) ?: return false
        val approvalActionResolvedData = pushData.approvalActionResolvedData ?: return false
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val resources = DomoApplication.get().applicationContext.resources
        // Tracking is recorded here, before the id check below, so the event is sent even when the
        // push is later dropped for a missing id.
        val actionTaken = if (approvalActionResolvedData.wasAccepted == true) {
            TrackingService.trackAction(
                "ac_lock_screen_action_approve",
                approvalActionResolvedData.id
            )
            resources.getString(R.string.approval_action_resolved_approved)
        } else if (approvalActionResolvedData.wasCanceled == true) {
            TrackingService.trackAction(
                "ac_lock_screen_action_cancel",
                approvalActionResolvedData.id
            )
            resources.getString(R.string.approval_action_resolved_canceled)
        } else {
            TrackingService.trackAction(
                "ac_lock_screen_action_deny",
                approvalActionResolvedData.id
            )
            resources.getString(R.string.approval_action_resolved_denied)
        }
        val title = approvalActionResolvedData.title.getOrLogIfEmpty("title, on approvalResolvedNotification")
        val template = approvalActionResolvedData.formTitle.getOrLogIfEmpty("formTitle, on approvalResolvedNotification")
        val id = approvalActionResolvedData.id ?: run {
            Timber.wtf("Approval id was null in push notification! category=" + pushPayload.category)
            return false
        }

        // Certifications always use one template. Approvals choose a template by outcome with the
        // same accepted, canceled, denied precedence as actionTaken.
        val preMessage = if (type == CERTIFICATION) resources.getString(R.string.certification_action_resolved_notification)
        else if (approvalActionResolvedData.wasAccepted == true) resources.getString(R.string.template_is_approved)
        else if (approvalActionResolvedData.wasCanceled == true) resources.getString(R.string.user_canceled_template)
        else resources.getString(R.string.user_denied_template)

        val actor = approvalActionResolvedData.actor.getOrLogIfEmpty("actor on approvalResolvedNotification")
        // putOptional skips keys a template lacks, so one set of values can serve all four
        // templates, each of which uses only some of title, action_name, approvers_name and
        // template.
        var message = Phrase.from(preMessage)
            .putOptional("title", title).putOptional("action_name", actionTaken)
            .putOptional("approvers_name", actor).putOptional("template", template)
        // For certifications with a non-empty comment, the formatted outcome becomes
        // primary_message inside a comment template that also names the actor. Approvals never
        // show the comment.
        if (type == CERTIFICATION) {
            val rejectReason = approvalActionResolvedData.comment
            if (!rejectReason.isNullOrEmpty()) {
                message =
                    Phrase.from(context.resources.getString(R.string.approval_action_comment))
                        .put("primary_message", message.format())
                        .put("user", actor)
                        .put("comment", approvalActionResolvedData.comment)
            }
        }
        // format runs only once here, after the optional wrapping, so the wrapped Phrase's output
        // is the final text.
        val messageCharSequence = message.format()

        val tag = ApprovalUtil.getNotificationTag(id, pushPayload.domain, pushPayload.userId)

        val intent = ApprovalUtil.getApprovalsHomeActivityIntent(pushPayload.domain, pushPayload.userId, context, id, type)

        val pendingIntent =
            PendingIntent.getActivity(context, Random().nextInt(), intent, PendingIntent.FLAG_MUTABLE)

        val notificationBuilder: NotificationCompat.Builder =
            ApprovalUtil.getNotificationBuilder(context, pendingIntent, type)
                .setContentText(messageCharSequence)

        if (type == APPROVAL) {
            val description: CharSequence = Phrase.from(resources.getString(R.string.description_with_colon_and_quotes))
                .put("description", title).format()
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText("$messageCharSequence\n\n$description"))
        } else {
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(messageCharSequence))
        }

        notificationManager.notify(tag, 2, notificationBuilder.build())

        return true
    }

    /**
     * Routes a certification push by which data block is present, with precedence resolved, then
     * action needed, then edited, then non-owner request. Each delegate parses the JSON again
     * itself. A payload with none of the four blocks returns false.
     */
    @Suppress("ReturnCount")
    private fun certificationRequest(context: FcmListenerService, pushPayload: PushPayload): Boolean {
        val gson = DomoApplication.getGsonWithTypeAdapters()
        val pushData = gson.fromJson(pushPayload.data, PushData::class.java)

        if (pushData?.approvalActionResolvedData != null) {
            return approvalResolvedNotification(context, pushPayload, CERTIFICATION)
        }

        if (pushData?.approvalActionData != null) {
            return approvalActionNeededNotification(context, pushPayload, CERTIFICATION)
        }

        if (pushData?.approvalEditedData != null) {
            return approvalEditedNotification(context, pushPayload, CERTIFICATION)
        }

        return if (pushData?.certificationRequestData != null) {
            nonOwnerCertificationRequestNotification(context, pushPayload)
        } else {
            false
        }
    }

    /**
     * Builds the action-needed body text. Reminders are handled first, with their own templates.
     * Otherwise the template is chosen in order: sent back, first approver (position 0), middle
     * approver, and last the final approver. For APPROVAL every non-sent-back branch uses the same
     * template, so chain position only matters for certifications.
     */
    private fun getActionNeededMessage(
        type: String,
        approvalActionData: ApprovalActionNotificationData,
        context: Context
    ): CharSequence {
        val entityType = getLocalizedEntityType(approvalActionData.certifyType, context)
        val title = approvalActionData.title.getOrLogIfEmpty("title on actionNeeded message")
        val formTitle = approvalActionData.formTitle.getOrLogIfEmpty("formTitle, on actionNeeded message")
        return if (approvalActionData.isReminder == true) {
            if (type == APPROVAL) {
                Phrase.from(context.resources.getString(R.string.template_needs_your_review))
                    .put("template", formTitle)
                    .format()
            } else {
                Phrase.from(context.resources.getString(R.string.certification_reminder_notification))
                    .put("entity_type", entityType)
                    .put("title", title)
                    .put("submitter", approvalActionData.creator.getOrLogIfEmpty("creator on actionNeeded message"))
                    .format()
            }
        } else {
            val resourceId = when {
                // Only certifications tell the original submitter apart from others when a request
                // is sent back. Both branches give approvals the same template.
                approvalActionData.isSentBack == true -> if (approvalActionData.isOriginalSubmitter == true) {
                    if (type == APPROVAL) R.string.template_was_sent_back else R.string.certification_sent_back_original_submitter
                } else {
                    if (type == APPROVAL) R.string.template_was_sent_back else R.string.certification_sent_back_notification
                }
                // Position 0 is tested before the middle check, so a chain of size 1 at position 0
                // gets the first-approver text, not the final one.
                approvalActionData.approverChainPosition == 0 -> if (type == APPROVAL) R.string.user_sent_template_for_review
                else R.string.certification_action_needed_first_approver

                // This branch matches only when approverChainPosition and chainSize are both present;
                // otherwise the final branch is used. With chainSize 3, position 0 is first, position 1
                // (1 < 2) is middle, and position 2 is final.
                approvalActionData.approverChainPosition.let { position ->
                    val size = approvalActionData.chainSize
                    position != null && size != null && position < size - 1
                } -> if (type == APPROVAL) R.string.user_sent_template_for_review
                else R.string.certification_action_needed_middle_approver

                else -> if (type == APPROVAL) R.string.user_sent_template_for_review
                else R.string.certification_action_needed_final_approver
            }
            val rejectReason = approvalActionData.comment
            // A comment is shown only for certifications and only when it is non-empty, which also
            // keeps the non-null put calls below from receiving null.
            val hasReason = type == CERTIFICATION && rejectReason.isNullOrEmpty().not()
            var message = Phrase.from(context.resources.getString(resourceId))
                .putOptional("approvers_name", approvalActionData.previousApprover.getOrLogIfEmpty("previousApprover on actionNeeded message"))
                .putOptional("title", title)
                .putOptional("template", formTitle)
                .putOptional("submitter", approvalActionData.creator.getOrLogIfEmpty("creator on actionNeeded message"))
                .putOptional("entity_type", entityType)
            if (hasReason) {
                // Sent-back requests wrap the message with the comment alone. Other cases also
                // name the previous approver as the user who commented.
                message = if (approvalActionData.isSentBack == true) {
                    Phrase.from(context.resources.getString(R.string.approval_sent_back_comment))
                        .put("primary_message", message.format())
                        .put("comment", approvalActionData.comment)
                } else {
                    Phrase.from(context.resources.getString(R.string.approval_action_comment))
                        .put("primary_message", message.format())
                        .put("user", approvalActionData.previousApprover.getOrLogIfEmpty("previousApprover on actionNeeded message"))
                        .put("comment", approvalActionData.comment)
                }
            }
            message.format()
        }
    }

    /**
     * Maps certifyType to a localized noun. The match is exact and case-sensitive, and null or any
     * unknown value falls back to the card string.
     */
    private fun getLocalizedEntityType(certifyType: String?, context: Context): String {
        return when (certifyType) {
            CERTIFY_TYPE_CARD -> context.getString(R.string.card)
            CERTIFY_TYPE_DATASET -> context.getString(R.string.dataset)
            CERTIFY_TYPE_BEAST_MODE -> context.getString(R.string.beast_mode)
            else -> context.getString(R.string.card)
        }
    }

    /**
     * Returns null when the data block is missing or the action is not one of the seven known
     * values, and the caller then posts nothing.
     */
    private fun getNonOwnerCertificationRequestNotificationMessage(
        context: Context,
        pushData: PushData
    ): CharSequence? {
        val certificationRequestData = pushData.certificationRequestData ?: return null
        val entityType = getLocalizedEntityType(certificationRequestData.certifyType, context)
        val title = certificationRequestData.title.getOrLogIfEmpty("title in non-owner request: ${certificationRequestData.nonOwnerRequestAction}")

        // Only these actions name the user who triggered them
        val actor = when (certificationRequestData.nonOwnerRequestAction) {
            NON_OWNER_REMINDER,
            NON_OWNER_DENIED_BY_OWNER,
            NON_OWNER_CANCELED,
            NON_OWNER_SUBMITTED,
            NON_OWNER_REQUESTED -> certificationRequestData.actor.getOrLogIfEmpty()
            else -> null
        }

        // -1 marks an unknown action, since a valid string resource id is never -1.
        val preMessage = when (certificationRequestData.nonOwnerRequestAction) {
            NON_OWNER_CERTIFIED -> R.string.non_owner_request_certified
            NON_OWNER_DENIED_BY_APPROVER -> R.string.non_owner_request_denied_by_chain
            NON_OWNER_REMINDER -> R.string.non_owner_request_reminder
            NON_OWNER_DENIED_BY_OWNER -> R.string.non_owner_request_denied_by_owner
            NON_OWNER_CANCELED -> R.string.non_owner_request_canceled
            NON_OWNER_SUBMITTED -> R.string.non_owner_request_submitted
            NON_OWNER_REQUESTED -> R.string.non_owner_request_certification
            else -> -1
        }

        if (preMessage != -1) {
            val phrase = Phrase.from(context.resources.getString(preMessage))
                .put("title", title)
                .put("entity_type", entityType)
            // put changes this Phrase in place, so ignoring its return value still sets user. The
            // certified and denied-by-approver templates are given no user value.
            if (actor != null) phrase.put("user", actor)
            return phrase.format()
        }
        return null
    }

    /**
     * Uses the same seven actions as the message lookup, so a known action yields both a title and
     * a message, and an unknown one yields neither.
     */
    private fun getNonOwnerCertificationRequestTitle(context: Context, pushData: PushData): CharSequence? {
        val certificationRequestData = pushData.certificationRequestData ?: return null
        val requestTitle = when (certificationRequestData.nonOwnerRequestAction) {
            NON_OWNER_CERTIFIED -> R.string.non_owner_request_approved_title
            NON_OWNER_DENIED_BY_APPROVER -> R.string.non_owner_request_denied_title
            NON_OWNER_REMINDER -> R.string.non_owner_request_reminder_title
            NON_OWNER_DENIED_BY_OWNER -> R.string.non_owner_request_denied_by_owner_title
            NON_OWNER_CANCELED -> R.string.non_owner_request_canceled_title
            NON_OWNER_SUBMITTED -> R.string.non_owner_request_submitted_title
            NON_OWNER_REQUESTED -> R.string.non_owner_request_requested_title
            else -> -1
        }
        if (requestTitle != -1) return context.resources.getString(requestTitle)
        return null
    }

    /**
     * Null and empty both become "" after a wtf log, so Phrase templates always receive a non-null
     * value. The log argument only labels which field was missing.
     */
    private fun String?.getOrLogIfEmpty(additionalLog: String = ""): String {
        return if (this != null && this.isNotEmpty()) {
            this
        } else {
            Timber.wtf("Missing data for push notification: $additionalLog")
            ""
        }
    }

    /**
     * Posts a non-owner certification request update that deep-links to the certified card or
     * dataset. It returns false when domain, userId, the request block or the entity id is
     * missing, or when the action has no known message or title. Tracking runs only after all of
     * those checks pass.
     */
    private fun nonOwnerCertificationRequestNotification(context: Context, pushPayload: PushPayload): Boolean {
        val gson = DomoApplication.getGsonWithTypeAdapters()
        val pushData = gson.fromJson(pushPayload.data, PushData::class.java)
        val domain = pushPayload.domain ?: return false
        val userId = pushPayload.userId ?: return false

        val certificationRequestData = pushData.certificationRequestData ?: return false
        val entityId = certificationRequestData.certifyEntityId ?: return false
        val tag = ApprovalUtil.getNotificationTag(entityId, pushPayload.domain, pushPayload.userId)
        val message = getNonOwnerCertificationRequestNotificationMessage(context, pushData) ?: return false
        val title = getNonOwnerCertificationRequestTitle(context, pushData) ?: return false
        val description = Phrase.from(context.resources.getString(R.string.goto_entity_type))
            .put("entity_type", getLocalizedEntityType(certificationRequestData.certifyType, context))
            .format()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        TrackingService.trackAction("push_notifications_certification_request", entityId)

        // Cards open the card details destination with only the entity bundle. Datasets also pass
        // the target domain and user. Any other type is logged and opens the
        // certifications-submitted-by-you screen instead.
        val intent = when (certificationRequestData.certifyType) {
            CERTIFY_TYPE_CARD -> {
                val bundle = NewCardDetailsFragment.newBundle(entityId)
                HomeActivity.newIntent(context, destinationId = R.id.cardAction, destinationArgs = bundle, action = "notification")
            }
            CERTIFY_TYPE_DATASET -> {
                val bundle = DataSourceDetailsFragment.getBundle(entityId)
                HomeActivity.newIntent(context, destinationId = R.id.datasourceDetailsAction, destinationArgs = bundle, targetDomain = domain, targetUserId = userId, action = "notification")
            }
            else -> {
                Timber.wtf("Unsupported entity type (when deep linking on certification push notification): ${certificationRequestData.certifyType}")
                HomeActivity.newIntent(
                    context,
                    targetDomain = domain,
                    targetUserId = userId,
                    destinationId = R.id.certificationsSubmittedByYouAction,
                    action = "notification"
                )
            }
        }
        // FLAG_UPDATE_CURRENT only affects an existing PendingIntent with the same request code,
        // which the random code makes unlikely.
        val pendingIntent =
            PendingIntent.getActivity(context, Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        // An icon of 0 gives the action no icon. It reuses the content intent, so tapping the
        // action or the body opens the same screen.
        val action = NotificationCompat.Action.Builder(
            0,
            description,
            pendingIntent
        )
            .build()

        // Unlike the other builders, this one builds the notification itself on the named channel
        // rather than through ApprovalUtil. The lights flash in the brand color for 1000 ms on and
        // 1000 ms off, and auto-cancel removes the notification once tapped.
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, "com.selsavan.android.NOTIFICATIONS")
                .setContentTitle(title)
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.ic_domo_logo_blue)
                .setLights(context.getColor(R.color.brand), 1000, 1000)
                .setColor(context.getColor(R.color.brand))
                .setContentIntent(pendingIntent)
                .addAction(action)
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))

        notificationManager.notify(tag, 2, notificationBuilder.build())
        return true
    }

    /**
     * Both home-data requests run in GlobalScope on the IO dispatcher, so they are not tied to the
     * lifetime of the service that received the push.
     */
    private fun updateCounts() {
        GlobalScope.launch(Dispatchers.IO) {
            val approvalService = DomoApplication.getApplicationComponent().approvalService
            approvalService.requestHomeData(false)
            approvalService.requestThirdPartyHomeData(false)
        }
    }

    override fun supportsMultipleInstances(): Boolean {
        return true
    }

    companion object {
        /**
         * Category values are compared to pushPayload.category exactly, so case matters.
         */
        private const val APPROVAL_ACTION_NEEDED = "approval_action_needed"
        private const val APPROVAL_ACTION_RESOLVED = "approval_resolved"
        private const val CERTIFICATION_REQUEST = "certification_Request"
        private const val APPROVAL_EDITED = "approval_edited"
        /**
         * These two are public and are the only type values passed to ApprovalUtil and
         * ApproveApprovalBackgroundService.
         */
        const val APPROVAL = "approval"
        const val CERTIFICATION = "certification"

        /**
         * Matched exactly against certifyType in getLocalizedEntityType and in the deep-link
         * choice.
         */
        private const val CERTIFY_TYPE_BEAST_MODE = "Beast Mode"
        private const val CERTIFY_TYPE_CARD = "Card"
        private const val CERTIFY_TYPE_DATASET = "DataSet"

        /**
         * Matched exactly against nonOwnerRequestAction. These seven values are the only actions
         * for which a non-owner notification is posted.
         */
        private const val NON_OWNER_REQUESTED = "requested"
        private const val NON_OWNER_CANCELED = "canceled"
        private const val NON_OWNER_SUBMITTED = "submitted"
        private const val NON_OWNER_CERTIFIED = "certified"
        private const val NON_OWNER_DENIED_BY_APPROVER = "denied"
        private const val NON_OWNER_DENIED_BY_OWNER = "deniedByOwner"
        private const val NON_OWNER_REMINDER = "reminder"
    }
}
