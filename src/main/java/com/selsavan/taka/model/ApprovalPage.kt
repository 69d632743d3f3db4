/*
 * Each approval page pairs an id, a display title and an ApprovalFiltersRequest used to fetch
 * approvals, plus a local check, belongsOnPage, for a single approval. The nested subclasses are
 * fixed pages whose constructors look up their titles in the app resources, so DomoApplication
 * must be ready before any of them is built. Parceling the base type writes id, title and query,
 * and the base Creator rebuilds a known subclass by id or falls back to a plain ApprovalPage.
 * CategoryFilter wraps another page and narrows its query to one category, while SubmittedByMe and
 * ObservedByMe parcel only a marker int through their own creators.
 */
package com.selsavan.taka.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.networkrequest.ApprovalFiltersRequest
import kotlinx.parcelize.parcelableCreator

/**
 * Holds information about an Approval Page.
 */
open class ApprovalPage(

        /**
         * Unique ID
         */
        val id: String,

        /**
         * Page Title
         */
        var title: String,

        /**
         * Query for fetching approvals belonging to this page.
         */
        val requestQuery: ApprovalFiltersRequest
) : Parcelable {

    /**
     * Returns true if a given approval belongs on this page.
     * Can be overridden.
     */
    open fun belongsOnPage(approval: ApprovalDetails): Boolean  = false;

    /**
     * Writes id, title, then the query's own fields, the same order Creator reads them back in;
     * the incoming flags are not passed on, and the query always gets 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        requestQuery.writeToParcel(parcel, 0)
    }

    /**
     * 0 means the parceled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Also serves, through CREATOR, the subclasses marked with SuppressLint("ParcelCreator"),
     * because they carry no creator of their own.
     */
    class Creator : Parcelable.Creator<ApprovalPage> {
        override fun createFromParcel(parcel: Parcel): ApprovalPage {
            // The !! throws if a null string was written, so id and title must never be null in
            // the parcel.
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            // The query is always read, even when the id maps to a known page, so the parcel
            // position moves past its bytes.
            val query = parcelableCreator<ApprovalFiltersRequest>().createFromParcel(parcel)
            // A known id gets a fresh subclass carrying its own filter, with only the parceled
            // title copied over; e.g. id "waitingOnMe", title "Queue" yields WaitingOnMe with
            // title "Queue". An unknown id such as "foo" yields ApprovalPage("foo", title, query),
            // whose belongsOnPage returns false.
            return pageForId(id)?.also { it.title = title } ?: ApprovalPage(id, title, query)
        }

        /**
         * Builds a new instance on every call. Ids not listed here, such as "submittedByMe",
         * "observedByMe" or any id made by CategoryFilter.buildId, give null and so a plain
         * ApprovalPage.
         */
        private fun pageForId(id: String): ApprovalPage? = when (id) {
            "waitingOnMe" -> WaitingOnMe()
            "waitingOnMeHome" -> WaitingOnMeHome()
            "waitingOnMeOrUnreadMention" -> WaitingOnMeOrUnreadMention()
            "waitingOnOthersApprover" -> WaitingOnOthersApprover()
            "waitingOnOthersApproverPast" -> WaitingOnOthersApproverPast()
            "waitingOnOthersApproverUpcoming" -> WaitingOnOthersApproverUpcoming()
            "waitingOnOthersSubmitter" -> WaitingOnOthersSubmitter()
            "waitingOnOthersObserver" -> WaitingOnOthersObserver()
            "atMentionsMe" -> AtMentionsMe()
            // The same constant that ContainsUserMessages passes as its id, so its round trip
            // through the parcel matches.
            ID_CONTAINS_USER_MESSAGES -> ContainsUserMessages()
            "sentBackByMeActive" -> SentBackByMeActive()
            "completedApprover" -> CompletedApprover()
            "completedSubmitter" -> CompletedSubmitter()
            "completedObserver" -> CompletedObserver()
            else -> null
        }

        /**
         * Array slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<ApprovalPage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No CREATOR here; the base Creator rebuilds this page from its id "waitingOnMe".
     */
    @SuppressLint("ParcelCreator")
    class WaitingOnMe : ApprovalPage(
            "waitingOnMe",
            DomoApplication.get().resources.getString(R.string.approvals_waiting_on_you),
            ApprovalFiltersRequest(active = true, waitingOnMe = true)) {

        /**
         * The results are nullable, so a null final status counts as not final, and a null
         * approver flag counts as not approver.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() != true && approval.currentUserIsApprover() == true
        }

    }

    @SuppressLint("ParcelCreator")
    class WaitingOnMeHome : ApprovalPage(
        "waitingOnMeHome",
        DomoApplication.get().resources.getString(R.string.approvals_waiting_on_you),
        ApprovalFiltersRequest(waitingOnMe = true)) {

        /**
         * Unlike WaitingOnMe, neither the filter nor this check restricts to active or non-final
         * approvals.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.currentUserIsApprover() == true
        }

    }

    @SuppressLint("ParcelCreator")
    class WaitingOnMeOrUnreadMention : ApprovalPage(
        "waitingOnMeOrUnreadMention",
        DomoApplication.get().resources.getString(R.string.approvals_waiting_on_you),
        ApprovalFiltersRequest(active = true, waitingOnMeOrUnreadMention = true)) {

        /**
         * Matches a non-final approval where the user is an approver or has a mention; either flag
         * being null counts as false.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() != true && (approval.currentUserIsApprover() == true || approval.hasMention() == true)
        }

    }

    @SuppressLint("ParcelCreator")
    class WaitingOnOthersApprover : ApprovalPage(
            "waitingOnOthersApprover",
            DomoApplication.get().resources.getString(R.string.approver),
            ApprovalFiltersRequest(active = true, permissionMasks = listOf(11, 3), waitingOnMe = false)) {

        /**
         * Matches only when the status is final, the user is in the chain and did not submit it;
         * if there is no current user, the id is compared with null.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() == true &&
                    approval.isUserInChain() == true &&
                    approval.submittedById() != DomoApplication.getCurrentUser()?.id
        }

    }

    @SuppressLint("ParcelCreator")
    class WaitingOnOthersApproverPast : ApprovalPage(
            "waitingOnOthersApproverPast",
            DomoApplication.get().resources.getString(R.string.approval_tile_your_approvals),
            ApprovalFiltersRequest(active = true, permissionMasks = listOf(11, 3), waitingOnMe = false, actedOn = true)) {

        /**
         * Same check as WaitingOnOthersApprover; the page differs only by actedOn = true in its
         * filter and by its title.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() == true &&
                    approval.isUserInChain() == true &&
                    approval.submittedById() != DomoApplication.getCurrentUser()?.id
        }

    }

    @SuppressLint("ParcelCreator")
    class WaitingOnOthersApproverUpcoming : ApprovalPage(
        "waitingOnOthersApproverUpcoming",
        DomoApplication.get().resources.getString(R.string.approval_tile_upcoming),
        ApprovalFiltersRequest(active = true, waitingOnOthers = true, permissionMasks = listOf(11, 3), waitingOnMe = false)) {

        /**
         * Same check again; here the filter adds waitingOnOthers = true.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() == true &&
                    approval.isUserInChain() == true &&
                    approval.submittedById() != DomoApplication.getCurrentUser()?.id
        }

    }

    @SuppressLint("ParcelCreator")
    class WaitingOnOthersSubmitter : ApprovalPage(
            "waitingOnOthersSubmitter",
            DomoApplication.get().resources.getString(R.string.submitter),
            ApprovalFiltersRequest(active = true, permissionMasks = listOf(15), waitingOnMe = false)) {

        /**
         * Equality with the current user's id, so with no current user this matches approvals
         * whose submittedById is null.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() == true &&
                    approval.submittedById() == DomoApplication.getCurrentUser()?.id
        }

    }

    @SuppressLint("ParcelCreator")
    class WaitingOnOthersObserver : ApprovalPage(
            "waitingOnOthersObserver",
            DomoApplication.get().resources.getString(R.string.observer),
            ApprovalFiltersRequest(active = true, permissionMasks = listOf(1), waitingOnMe = false)) {

        /**
         * Uses == false, so an approval whose chain flag is null is excluded, unlike the != checks
         * elsewhere.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() == true &&
                    approval.submittedById() != DomoApplication.getCurrentUser()?.id &&
                    approval.isUserInChain() == false
        }

    }

    @SuppressLint("ParcelCreator")
    class AtMentionsMe : ApprovalPage(
        "atMentionsMe",
        DomoApplication.get().resources.getString(R.string.approval_messages_for_you),
        ApprovalFiltersRequest(hasAtMention = true)) {

        /**
         * A null mention flag counts as no mention.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.hasMention() == true
        }

    }

    @SuppressLint("ParcelCreator")
    class ContainsUserMessages : ApprovalPage(
        ApprovalPage.ID_CONTAINS_USER_MESSAGES,
        DomoApplication.get().resources.getString(R.string.approval_requests_with_comments),
        ApprovalFiltersRequest(hasMessage = true)) {

        /**
         * A null message flag counts as no message.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.hasMessage() == true
        }

    }

    @SuppressLint("ParcelCreator")
    class SentBackByMeActive : ApprovalPage(
        "sentBackByMeActive",
        DomoApplication.get().resources.getString(R.string.approval_requests_sent_back),
        ApprovalFiltersRequest(waitingOnOthers = true, active = true, actions = listOf("SENTBACK"))) {

        /**
         * Non-final approvals the user sent back; a null status counts as not final.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() != true && approval.isSentBackByMe() == true
        }

    }

    @SuppressLint("ParcelCreator")
    class CompletedApprover : ApprovalPage(
            "completedApprover",
            DomoApplication.get().resources.getString(R.string.approver),
            ApprovalFiltersRequest(active = false, permissionMasks = listOf(11, 3))) {

        /**
         * Same check as WaitingOnOthersApprover; the difference lies in the filter, which asks for
         * active = false.
         */
        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() == true &&
                    approval.isUserInChain() == true &&
                    approval.submittedById() != DomoApplication.getCurrentUser()?.id
        }

    }

    @SuppressLint("ParcelCreator")
    class CompletedSubmitter : ApprovalPage(
            "completedSubmitter",
            DomoApplication.get().resources.getString(R.string.submitter),
            ApprovalFiltersRequest(active = false, permissionMasks = listOf(15))) {

        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() == true &&
                    approval.submittedById() == DomoApplication.getCurrentUser()?.id
        }

    }

    @SuppressLint("ParcelCreator")
    class CompletedObserver : ApprovalPage(
            "completedObserver",
            DomoApplication.get().resources.getString(R.string.observer),
            ApprovalFiltersRequest(active = false, permissionMasks = listOf(1))) {

        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() == true &&
                    approval.submittedById() != DomoApplication.getCurrentUser()?.id &&
                    approval.isUserInChain() == false
        }

    }

    /**
     * Has its own CREATOR, so it needs no SuppressLint, and its id is absent from pageForId.
     */
    class SubmittedByMe : ApprovalPage(
            "submittedByMe",
            DomoApplication.get().resources.getString(R.string.approval_tile_submitted),
            ApprovalFiltersRequest(active = true, permissionMasks = listOf(15))) {

        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() == true &&
                    approval.submittedById() == DomoApplication.getCurrentUser()?.id
        }

        /**
         * Writes only a marker int, with no id, title or query; only SubmittedByMe.Creator reads
         * this format.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<SubmittedByMe> {
            override fun createFromParcel(parcel: Parcel): SubmittedByMe? {
                // A nonzero marker gives a fresh instance, whose title is looked up in the
                // resources again; zero gives null.
                return if (parcel.readInt() != 0) {
                    SubmittedByMe()
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<SubmittedByMe?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubmittedByMe> = SubmittedByMe.Creator()
        }
    }

    /**
     * Same predicate as CompletedObserver and WaitingOnOthersObserver, with an active filter and
     * its own marker-only parceling.
     */
    class ObservedByMe : ApprovalPage(
            "observedByMe",
            DomoApplication.get().resources.getString(R.string.approval_tile_observing),
            ApprovalFiltersRequest(active = true, permissionMasks = listOf(1))) {

        override fun belongsOnPage(approval: ApprovalDetails): Boolean {
            return approval.statusIsFinal() == true &&
                    approval.submittedById() != DomoApplication.getCurrentUser()?.id &&
                    approval.isUserInChain() == false
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        /**
         * Mirrors SubmittedByMe.Creator: a nonzero marker gives a new ObservedByMe, zero gives
         * null.
         */
        class Creator : Parcelable.Creator<ObservedByMe> {
            override fun createFromParcel(parcel: Parcel): ObservedByMe? {
                return if (parcel.readInt() != 0) {
                    ObservedByMe()
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<ObservedByMe?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ObservedByMe> = Creator()
        }
    }

    /**
     * Takes the wrapped page's query, copies it and sets categoryIds on the copy, so the wrapped
     * page keeps its own query. belongsOnPage is not overridden and returns false. E.g. category
     * "42" over WaitingOnMe gives id "waitingOnMe_category=42".
     */
    class CategoryFilter(
        val categoryId: String,
        val categoryName: String,
        val approvalPage: ApprovalPage
    ) : ApprovalPage(
        buildId(categoryId, approvalPage),
        categoryName,
        approvalPage.requestQuery.copy().apply { categoryIds = listOf(categoryId) }) {

        // Parcels the inputs rather than the derived id and query; writeParcelable records the
        // nested page's class name before the page's own data.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(categoryId)
            parcel.writeString(categoryName)
            parcel.writeParcelable(approvalPage, flags)
        }

        class Creator : Parcelable.Creator<CategoryFilter> {
            /**
             * Reads in the same order as writeToParcel. The constructor then rebuilds the id and
             * the narrowed query from the nested page, and this class's classloader is used to
             * find that page's creator.
             */
            override fun createFromParcel(parcel: Parcel): CategoryFilter {
                return CategoryFilter(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<ApprovalPage>(CategoryFilter::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<CategoryFilter?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CategoryFilter> = Creator()

            /**
             * Joins the wrapped page's id and the category id with "_category=".
             */
            fun buildId(id: String, approvalPage: ApprovalPage): String {
                return approvalPage.id + "_category=" + id
            }
        }
    }


    companion object {

        /**
         * Same string as AtMentionsMe's id.
         */
        const val ID_AT_MENTIONS_ME = "atMentionsMe"
        const val ID_CONTAINS_USER_MESSAGES = "containsUserMessages"

        /** The pages of the approvals waiting on the user; empty, they show the waiting-on-you zero state. */
        val waitingOnMePageIds = arrayOf("waitingOnMe", "waitingOnMeHome", "waitingOnMeOrUnreadMention")

        /**
         * Ten page instances, built when the companion is first used, so their titles are resolved
         * once at that moment; WaitingOnMeHome, WaitingOnMeOrUnreadMention, the approver past and
         * upcoming pages, SubmittedByMe and ObservedByMe are not included.
         */
        val allPages =
                arrayOf(WaitingOnMe(), WaitingOnOthersApprover(), WaitingOnOthersSubmitter(), WaitingOnOthersObserver(), AtMentionsMe(),
                        ContainsUserMessages(), SentBackByMeActive(), CompletedApprover(), CompletedSubmitter(), CompletedObserver())

        /**
         * Reads with the base Creator, which handles every id listed in pageForId.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApprovalPage> = Creator()
    }
}
