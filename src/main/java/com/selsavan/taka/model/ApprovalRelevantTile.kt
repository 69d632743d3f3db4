/*
 * Defines the fixed set of approval list tiles, where each subclass binds one string id to its
 * title and subtitle string resources, an icon, an apiId key and the ApprovalPage it opens. The
 * companion object turns a stored id back into a fresh tile through get, and gives the display
 * order through getSortedList. Callers can walk getSortedList and map each id through get. A new
 * tile needs an id constant, a subclass, a branch in get and an entry in the sorted list, or it
 * will not appear.
 */
package com.selsavan.taka.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selsavan.taka.R

/**
 * Open so that each fixed tile can be a subclass with its arguments built in. The id is the key
 * that get and getSortedList use, while apiId is a separate string that differs from id in every
 * subclass here, e.g. "directQuestions" for atMentionsMe.
 */
open class ApprovalRelevantTile(
    val id: String,
    @StringRes
    val title: Int,
    @StringRes
    val subtitle: Int,
    @DrawableRes
    val icon: Int,
    val apiId: String,
    val page: ApprovalPage
) {

    /**
     * Each subclass calls an ApprovalPage constructor, so every new tile object gets its own page
     * object and no two tiles share one.
     */
    class AtMentionsMe : ApprovalRelevantTile(
        ID_AT_MENTIONS_ME,
        R.string.approval_tile_at_mention,
        R.string.approval_tile_at_mention_description,
        R.drawable.ic_phosphor_at,
        "directQuestions",
        ApprovalPage.AtMentionsMe()
    )

    class ContainsUserMessages : ApprovalRelevantTile(
        ID_CONTAINS_USER_MESSAGES,
        R.string.approval_tile_has_messages,
        R.string.approval_tile_has_messages_description,
        R.drawable.ic_phosphor_chats,
        "conversations",
        ApprovalPage.ContainsUserMessages()
    )

    class SentBackByMeActive : ApprovalRelevantTile(
        ID_SENT_BACK_BY_ME_ACTIVE,
        R.string.approval_tile_sentback,
        R.string.approval_tile_sentback_description,
        R.drawable.ic_phosphor_arrowbendupleft_fill,
        "sentBack",
        ApprovalPage.SentBackByMeActive()
    )

    class SubmittedByMe : ApprovalRelevantTile(
        ID_SUBMITTED_BY_ME,
        R.string.approval_tile_submitted,
        R.string.approval_tile_submitted_description,
        R.drawable.ic_phosphor_clipboardlist,
        "yourSubmissions",
        ApprovalPage.SubmittedByMe()
    )

    class CompletedSubmitter : ApprovalRelevantTile(
        ID_COMPLETED_SUBMITTER,
        R.string.approval_tile_completed_submitter,
        R.string.approval_tile_completed_submitter_description,
        R.drawable.ic_phosphor_clipboardlistcomplete,
        "completedSubmissions",
        ApprovalPage.CompletedSubmitter()
    )

    class WaitingOnOthersApproverPast : ApprovalRelevantTile(
        ID_WAITING_ON_OTHERS_APPROVER_PAST,
        R.string.approval_tile_your_approvals,
        R.string.approval_tile_your_approvals_description,
        R.drawable.ic_phosphor_arrowbendupright_fill,
        "yourApprovals",
        ApprovalPage.WaitingOnOthersApproverPast()
    )

    class WaitingOnOthersApproverUpcoming : ApprovalRelevantTile(
        ID_WAITING_ON_OTHERS_APPROVER_UPCOMING,
        R.string.approval_tile_upcoming,
        R.string.approval_tile_upcoming_description,
        R.drawable.ic_phosphor_archivetray,
        "upcoming",
        ApprovalPage.WaitingOnOthersApproverUpcoming()
    )

    class ObservedByMe : ApprovalRelevantTile(
        ID_OBSERVED_BY_ME,
        R.string.approval_tile_observing,
        R.string.approval_tile_observing_description,
        R.drawable.ic_phosphor_eye,
        "observing",
        ApprovalPage.ObservedByMe()
    )

    class CompletedApprover : ApprovalRelevantTile(
        ID_COMPLETED_APPROVER,
        R.string.approval_tile_completed_approver,
        R.string.approval_tile_completed_approver_description,
        R.drawable.ic_phosphor_checkcircle,
        "completedApprovals",
        ApprovalPage.CompletedApprover()
    )

    class CompletedObserver : ApprovalRelevantTile(
        ID_COMPLETED_OBSERVER,
        R.string.approval_tile_completed_observer,
        R.string.approval_tile_completed_observer_description,
        R.drawable.ic_phosphor_eyecheck,
        "completedObserved",
        ApprovalPage.CompletedObserver()
    )

    /**
     * These constants are the only keys that get recognises. ID_WAITING_ON_ME is declared, but it
     * matches no branch in get and is absent from getSortedList, so get("waitingOnMe") returns
     * null.
     */
    companion object {
        const val ID_AT_MENTIONS_ME = "atMentionsMe"
        const val ID_CONTAINS_USER_MESSAGES = "containsUserMessages"
        const val ID_SENT_BACK_BY_ME_ACTIVE = "sentBackByMeActive"
        const val ID_SUBMITTED_BY_ME = "submittedByMe"
        const val ID_COMPLETED_SUBMITTER = "completedSubmitter"
        const val ID_WAITING_ON_ME = "waitingOnMe"
        const val ID_WAITING_ON_OTHERS_APPROVER_PAST = "waitingOnOthersApproverPast"
        const val ID_WAITING_ON_OTHERS_APPROVER_UPCOMING = "waitingOnOthersApproverUpcoming"
        const val ID_OBSERVED_BY_ME = "observedByMe"
        const val ID_COMPLETED_APPROVER = "completedApprover"
        const val ID_COMPLETED_OBSERVER = "completedObserver"

        /**
         * Get the object for the tile provided
         */
        fun get(id: String): ApprovalRelevantTile? {
            // Builds a new tile object on every call rather than returning a shared instance. Any
            // id not listed falls to else and yields null, so callers must handle the null.
            return when (id) {
                ID_AT_MENTIONS_ME -> AtMentionsMe()
                ID_CONTAINS_USER_MESSAGES -> ContainsUserMessages()
                ID_SENT_BACK_BY_ME_ACTIVE -> SentBackByMeActive()
                ID_SUBMITTED_BY_ME -> SubmittedByMe()
                ID_COMPLETED_SUBMITTER -> CompletedSubmitter()
                ID_WAITING_ON_OTHERS_APPROVER_PAST -> WaitingOnOthersApproverPast()
                ID_WAITING_ON_OTHERS_APPROVER_UPCOMING -> WaitingOnOthersApproverUpcoming()
                ID_OBSERVED_BY_ME -> ObservedByMe()
                ID_COMPLETED_APPROVER -> CompletedApprover()
                ID_COMPLETED_OBSERVER -> CompletedObserver()
                else -> null
            }
        }

        // Returns ten ids in display order, which differs from declaration order: upcoming
        // approvals come before past ones, and the three completed tiles are grouped after
        // ObservedByMe. For example, CompletedSubmitter is declared fifth but sits eighth here.
        // Every id in this list has a branch in get, so mapping the list through get yields no
        // nulls.
        fun getSortedList(): List<String> {
            return listOf(
                ID_AT_MENTIONS_ME,
                ID_CONTAINS_USER_MESSAGES,
                ID_SENT_BACK_BY_ME_ACTIVE,
                ID_SUBMITTED_BY_ME,
                ID_WAITING_ON_OTHERS_APPROVER_UPCOMING,
                ID_WAITING_ON_OTHERS_APPROVER_PAST,
                ID_OBSERVED_BY_ME,
                ID_COMPLETED_SUBMITTER,
                ID_COMPLETED_APPROVER,
                ID_COMPLETED_OBSERVER
            )
        }
    }

}
