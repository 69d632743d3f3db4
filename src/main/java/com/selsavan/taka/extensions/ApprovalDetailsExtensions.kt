/*
 * Extensions on ApprovalDetails that classify an approval by certification kind, status and the
 * current user's role, show its acknowledgment dialog, and open its confirmation or details
 * screens. Status checks read requestStatus() in upper case or statusIsFinal(), and role checks
 * compare stored ids with DomoApplication.getCurrentUser()?.id. The observer checks parse
 * observersJson() with the application's Gson on every call. The navigation helpers build argument
 * bundles from the same fields and record a tracking event.
 */
package com.selsavan.taka.extensions

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.Navigation
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ApprovalActionActivity
import com.selsavan.taka.fragments.ApprovalActionFragment
import com.selsavan.taka.fragments.ApprovalDetailsFragment
import com.selsavan.taka.fragments.ApprovalDetailsPagerFragment
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.ApprovalPersonOrGroup
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.GroupUtils
import com.selsavan.taka.util.ViewUtils

internal fun ApprovalDetails.hasAcknowledgment(): Boolean = !templateAcknowledgment().isNullOrEmpty()

/**
 * True when type() contains "CC:CARD" or entityType() equals "CARD"; a null entityType() counts as
 * no match.
 */
internal val ApprovalDetails.isCardCertification: Boolean
    get() {
        return type().contains("CC:CARD") ||
                entityType()?.let { it == "CARD" } == true
    }

internal val ApprovalDetails.isDatasetCertification: Boolean
    get() {
        return type().contains("CC:DSET") ||
                entityType()?.let { it == "DATA_SOURCE" } == true
    }

/**
 * Card is tested first, so an approval matching both kinds gets the card icon; null means no
 * certification icon.
 */
internal fun ApprovalDetails.getCertificationIcon() = when {
    isCardCertification -> R.drawable.ic_phosphor_card
    isDatasetCertification -> R.drawable.ic_phosphor_database
    else -> null
}

internal fun ApprovalDetails.showAcknowledgmentDialog(
    context: Context,
    onAcknowledge: () -> Unit
) {
    // Only the positive button runs onAcknowledge; cancelling, pressing back or tapping outside
    // just dismisses the dialog.
    MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
        .title(R.string.acknowledgement)
        .message(null, templateAcknowledgment(), null)
        .positiveButton(R.string.acknowledge) { onAcknowledge() }
        .negativeButton(android.R.string.cancel, null, null)
        .cancelable(true)
        .cancelOnTouchOutside(true)
        .show()
}

internal fun ApprovalDetails.currentUserIsObserver(): Boolean {
    // A null parse result becomes an empty array, so the loop finds nothing and the method returns
    // false.
    val observers =
        DomoApplication.getDefaultGson().fromJson(observersJson(), Array<ApprovalPersonOrGroup>::class.java) ?: emptyArray()
    val currentUser = DomoApplication.getCurrentUser()?.id
    for (observer in observers) {
        // Only entries of type "PERSON" are compared directly with the user id; groups are handled
        // by currentUserIsGroupObserver.
        if (observer.type == "PERSON" && observer.id == currentUser) {
            return true
        }
    }
    return false
}

internal fun ApprovalDetails.currentUserIsGroupObserver(): Boolean {
    val observers =
        DomoApplication.getDefaultGson().fromJson(observersJson(), Array<ApprovalPersonOrGroup>::class.java) ?: emptyArray()
    // Without a signed-in user there is no id to look up group membership, so the answer is false.
    val currentUser = DomoApplication.getCurrentUser()?.id ?: return false
    for (observer in observers) {
        // Group entries with a null id are skipped, and membership is resolved by
        // GroupUtils.isUserMember.
        if (observer.type == "GROUP" && observer.id?.let { GroupUtils.isUserMember(it, currentUser) } == true) {
            return true
        }
    }
    return false
}

/**
 * This is a substring match, so "CC:CARD" and "CC:DSET" types also count as certified content.
 */
internal fun ApprovalDetails.isCertifiedContent(): Boolean = type()?.contains("CC") == true

internal fun ApprovalDetails.isCoupa(): Boolean = type()?.contains("AC:COUPA") == true

internal fun ApprovalDetails.openConfirmationScreen(
    context: Context,
    confirmationScreenType: Int,
    isCertified: Boolean = false,
    acknowledgeApproval: Boolean,
    resultLauncher: ActivityResultLauncher<Intent>
) {
    // Without an activity nothing is opened.
    val activity = context.activityOrNull() ?: return
    // In-activity navigation is tried first. If finding the controller or navigating throws, the
    // same arguments go to ApprovalActionActivity through resultLauncher, followed by the default
    // enter transition.
    try {
        val bundle = ApprovalActionFragment.newBundle(
            confirmationScreenType,
            id(),
            entityId(),
            entityType(),
            isCertified,
            acknowledgeApproval
        )
        Navigation.findNavController(activity, R.id.navHostFragment)
            .navigate(R.id.approvalActionAction, bundle)
    } catch (ex: Exception) {
        resultLauncher.launch(
            ApprovalActionActivity.newIntent(
                activity,
                confirmationScreenType,
                id(),
                entityId(),
                entityType(),
                isCertified,
                acknowledgeApproval
            )
        )
        ViewUtils.defaultEnterTransition(activity)
    }
}

internal fun ApprovalDetails.openDetailsScreen(
    rootView: View,
    approvalPage: ApprovalPage? = null
) {
    // With a page, the pager destination is opened and receives that page; without one, the single
    // details destination is opened. A null hasUnreadMention() leaves the comments tab closed.
    approvalPage?.let {
        rootView.navigate(
            R.id.approvalDetailsPagerAction,
            ApprovalDetailsPagerFragment.getBundle(
                id(),
                requestTitle(),
                isActive = isActive,
                isCertifiedContent = isCertifiedContent(),
                isCoupa = isCoupa(),
                isNonOwnerRequest = isNonOwnerRequest,
                openCommentsTab = hasUnreadMention() == true,
                approvalPage = it
            )
        )
    } ?: run {
        rootView.navigate(
            R.id.approvalDetailsAction,
            ApprovalDetailsFragment.getBundle(
                approvalId = id(),
                approvalTitle = requestTitle(),
                isActive = isActive,
                isCertifiedContent = isCertifiedContent(),
                isCoupa = isCoupa(),
                isNonOwnerRequest = isNonOwnerRequest,
                openCommentsTab = hasUnreadMention() == true
            )
        )
    }
    // Tracking runs after navigation in both branches.
    TrackingService.trackAction("ac_lists_of_requests_select_approval", id())
}

/**
 * Status values are upper-cased before comparison, so "pending" and "Pending" both match.
 */
internal val ApprovalDetails.isPending: Boolean
    get() = requestStatus().uppercase() == "PENDING"

internal val ApprovalDetails.isCompleted: Boolean
    get() = statusIsFinal() == true

internal val ApprovalDetails.isSentBack: Boolean
    get() = requestStatus().uppercase() == "SENTBACK"

internal val ApprovalDetails.isDenied: Boolean
    get() = requestStatus().uppercase() == "DENIED"

internal val ApprovalDetails.isSubmittedByYou: Boolean
    get() = TextUtils.equals(submittedById(), DomoApplication.getCurrentUser()?.id)

internal val ApprovalDetails.isWaitingOnYou: Boolean
    get() = currentUserIsApprover() == true

/**
 * This is the exact complement of isWaitingOnYou, so a null currentUserIsApprover() counts as
 * waiting on others.
 */
internal val ApprovalDetails.isWaitingOnOthers: Boolean
    get() = currentUserIsApprover() != true

/**
 * Negation of isCompleted for every value of statusIsFinal(), including null.
 */
internal val ApprovalDetails.isActive: Boolean
    get() = statusIsFinal() != true

/**
 * && binds tighter than ||. A "REQUESTED" status is always true; for example, a final status with
 * entityId() "42" is also true.
 */
internal val ApprovalDetails.isNonOwnerRequest: Boolean
    get() = requestStatus().uppercase() == "REQUESTED" || statusIsFinal() == true && entityId() != null

/**
 * Only "PERSON" previous approvers are compared with the current user id.
 */
val ApprovalDetails.isPreviousApproverYou: Boolean
    get() = previousApproverType()?.equals("PERSON") == true &&
            TextUtils.equals(previousApproverId(), DomoApplication.getCurrentUser()?.id)
