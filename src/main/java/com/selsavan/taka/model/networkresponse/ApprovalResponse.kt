/*
 * Gson turns the approvals endpoints' JSON into these nested holders and back. Every field is
 * nullable or has a default, so a key missing from the JSON leaves null or that default instead of
 * failing. A GraphQL answer lands in Data, which has one property per root field, so a caller
 * reads the property that matches the operation it sent. Lists come as connections: an array of
 * edges plus a PageInfo whose endCursor asks for the next page. Form rows mix serialized fields
 * with unannotated state that the screens set; by default Gson maps unannotated fields too, under
 * their Kotlin names.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName
import com.selsavan.taka.data.room.entity.approval.TemplateCategory
import com.selsavan.taka.model.ApprovalPerson
import com.selsavan.taka.model.ApprovalPersonOrGroup
import com.selsavan.taka.model.contracts.ApprovalCategoryRecord
import com.selsavan.taka.model.contracts.ApprovalCommentRecord
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.contracts.ApprovalYourActivityRecord
import com.selsavan.taka.model.contracts.TemplateDetailsRecord

/**
 * The answer of the approvals GraphQL endpoint (its "data" holds the root field of the query or
 * mutation that was sent) and the models of the approvals REST endpoints.
 */
class ApprovalResponse {
    /**
     * Null when the body carries no data, which a GraphQL error answer may do, so check it before
     * reading any root field.
     */
    @SerializedName("data")
    var data: Data? = null

    class Data {
        /**
         * This query field and the four mutation fields below all return the same approval record
         * type, each under its own root name.
         */
        @SerializedName("approval")
        var approvalDetails: ApprovalDetailsRecord.Adapter? = null

        @SerializedName("submitRequest")
        var createdApproval: ApprovalDetailsRecord.Adapter? = null

        @SerializedName("approveApproval")
        var approvedApprovalDetails: ApprovalDetailsRecord.Adapter? = null

        @SerializedName("sendBackApproval")
        var sendBackDenyApprovalDetails: ApprovalDetailsRecord.Adapter? = null

        @SerializedName("delegateApproval")
        var delegateApprovalDetails: ApprovalDetailsRecord.Adapter? = null

        @SerializedName("cancelApproval")
        var canceledApprovalDetails: ApprovalDetailsRecord.Adapter? = null

        /**
         * The comments arrive wrapped in an object, so the list is read through
         * IntegrationComments.comments.
         */
        @SerializedName("getIntegrationComments")
        var integrationComments: IntegrationComments? = null

        /**
         * Both this and workflowConnection parse into ApprovalConnection, so both lists share its
         * edge and page shape.
         */
        @SerializedName("relevantToMeConnection")
        var relevantToMeConnection: ApprovalConnection? = null

        @SerializedName("workflowConnection")
        var workflowConnection: ApprovalConnection? = null

        /**
         * An array of category records with their counts; it stays null when the answer leaves it
         * out.
         */
        @SerializedName("relevantToMeCountByCategory")
        var approvalCategories: Array<ApprovalCategoryRecord.Adapter>? = null

        /**
         * Nullable, so a count the answer leaves out stays null and is not confused with zero.
         */
        @SerializedName("waitingOnMeCount")
        var waitingOnMeCount: Int? = null

        /**
         * The JSON names differ from the property names: directQuestions fills atMentionsCount and
         * conversations fills hasMessagesCount.
         */
        @SerializedName("relevantToMeCount")
        var relevantToMeCount: RelevantToMeCount? = null

        /**
         * The keys directQuestions and conversations, which RelevantToMeCount reads as numbers,
         * arrive here as Booleans.
         */
        @SerializedName("relevantToMe")
        var relevantToMe: RelevantToMe? = null

        @SerializedName("template")
        var template: TemplateDetailsRecord.Adapter? = null

        /**
         * The certify mutation answers with the whole template, which is parsed the same way as
         * for the template query.
         */
        @SerializedName("certifyTemplate")
        var certifyTemplate: TemplateDetailsRecord.Adapter? = null

        @SerializedName("templateConnection")
        var templateConnection: TemplateConnection? = null

        /**
         * Read from the actionConnection root field; its pages use the same PageInfo as the other
         * connections.
         */
        @SerializedName("actionConnection")
        var yourActivityConnection: YourActivityConnection? = null

        @SerializedName("categoriesWithTemplateCount")
        var templateCategories: Array<TemplateCategory>? = null
    }

    class IntegrationComments {
        @SerializedName("comments")
        var comments: Array<ApprovalCommentRecord.Adapter>? = null
    }

    /**
     * Every connection here shares this type. When hasNextPage is true, endCursor is the value
     * sent back to fetch the following page. Both are nullable, so a missing pageInfo key leaves
     * them null.
     */
    class PageInfo {
        @SerializedName("hasNextPage")
        var hasNextPage: Boolean? = null

        @SerializedName("endCursor")
        var endCursor: String? = null
    }

    class ApprovalConnection {
        @SerializedName("edges")
        var edges: Array<ApprovalEdge>? = null

        @SerializedName("pageInfo")
        var pageInfo: PageInfo? = null
    }

    /**
     * Here the cursor comes from the key cursor, while CombinedApprovalEdge and WorkflowEdge read
     * it from cursorId.
     */
    class ApprovalEdge {
        @SerializedName("cursor")
        var cursorId: String? = null

        @SerializedName("node")
        var node: ApprovalNode? = null
    }

    /**
     * Both members are nullable and the code sets no rule on which one is filled, so readers check
     * each.
     */
    class ApprovalNode {
        @SerializedName("approval")
        var approval: ApprovalDetailsRecord.Adapter? = null

        @SerializedName("certification")
        var certification: Certification? = null
    }

    class Certification {
        @SerializedName("approval")
        var approval: ApprovalDetailsRecord.Adapter? = null

        @SerializedName("request")
        var request: CertificationRequest? = null
    }

    /**
     * Times here are strings, while CombinedApproval holds its times as Long values.
     */
    class CertificationRequest {
        @SerializedName("id") var id: String? = null
        @SerializedName("type") var type: String? = null
        @SerializedName("status") var status: String? = null
        @SerializedName("entityType") var entityType: String? = null
        @SerializedName("entityId") var entityId: String? = null
        @SerializedName("entityTitle") var entityTitle: String? = null
        /**
         * entityOwner is read from entityOwnerEx, and entityOwners holds a list of owners beside
         * it.
         */
        @SerializedName("entityOwnerEx") var entityOwner: ApprovalPersonOrGroup? = null
        @SerializedName("entityOwners") var entityOwners: Array<ApprovalPersonOrGroup>? = null
        @SerializedName("requestor") var requestor: ApprovalPerson? = null
        @SerializedName("modifiedTime") var modifiedTime: String? = null
        @SerializedName("createdTime") var createdTime: String? = null
    }

    class RelevantToMeCount {
        @SerializedName("directQuestions") var atMentionsCount: Int? = null
        @SerializedName("conversations") var hasMessagesCount: Int? = null
    }

    class RelevantToMe {
        @SerializedName("yourSubmissions") var yourSubmissions: Boolean? = null
        @SerializedName("upcoming") var upcoming: Boolean? = null
        @SerializedName("sentBack") var sentBack: Boolean? = null
        @SerializedName("yourApprovals") var yourApprovals: Boolean? = null
        @SerializedName("observing") var observing: Boolean? = null
        @SerializedName("directQuestions") var directQuestions: Boolean? = null
        @SerializedName("conversations") var conversations: Boolean? = null
        @SerializedName("completedSubmissions") var completedSubmissions: Boolean? = null
        @SerializedName("completedApprovals") var completedApprovals: Boolean? = null
        @SerializedName("completedObserved") var completedObserved: Boolean? = null
    }

    class TemplateConnection {
        @SerializedName("edges") var edges: Array<TemplateEdge>? = null
        @SerializedName("pageInfo") var pageInfo: PageInfo? = null
    }

    /**
     * Template and activity edges have no cursor of their own; paging uses the pageInfo.endCursor
     * of the connection.
     */
    class TemplateEdge {
        @SerializedName("node") var node: TemplateDetailsRecord.Adapter? = null
    }

    class YourActivityConnection {
        @SerializedName("edges") var edges: Array<YourActivityEdge>? = null
        @SerializedName("pageInfo") var pageInfo: PageInfo? = null
    }

    class YourActivityEdge {
        @SerializedName("node") var node: ApprovalYourActivityRecord.Adapter? = null
    }

    /** One row of the request form: a header, a field, an approver or observer step, or a button row. */
    open class TemplateEntry {
        /**
         * These fields have no SerializedName. Gson by default still reads and writes them under
         * their Kotlin names, so renaming one changes the JSON that a TemplateFields or step
         * object sends.
         */
        var entryType: Int? = null
        var instructionText: String? = null
        var headerName: String? = null
        var headerCount: Int? = null
        var hasError: Boolean = false
    }

    class TemplateFields : TemplateEntry() {
        @SerializedName("type") var type: String? = null
        @SerializedName("name") var name: String? = null
        @SerializedName("placeholder") var placeHolder: String? = null
        @SerializedName("required") var required: Boolean? = null
        @SerializedName("isPrivate") var isPrivate: Boolean? = null
        @SerializedName("data") var data: String? = null
        @SerializedName("multiselect") var multiselect: Boolean? = null
        @SerializedName("option") var option: Array<String>? = null
        @SerializedName("currency") var currency: String? = null
        /**
         * The same type nests, so a field can hold fields of its own to any depth.
         */
        @SerializedName("fields") var fields: Array<TemplateFields>? = null
        var currentlySelectedPosition: Int? = null
        var currentlySelectedPositions: HashSet<Int>? = null
        var errorText: String? = null
        /**
         * isFieldValidated starts false, while isValidEmail and isValidURL start true, so an
         * unchecked field counts as valid in both of those checks.
         */
        var isFieldValidated: Boolean = false
        var isValidEmail: Boolean = true
        var isValidURL: Boolean = true
        var deletedAttachmentId: String? = null
        var attachmentName: String? = null
        var isCertifyCardField: Boolean? = null
    }

    /**
     * Open so that TemplateApproverEditStep can extend it; an edit step keeps every field here and
     * adds the approver object.
     */
    open class TemplateApproverStep : TemplateEntry() {
        @SerializedName("type") var type: String? = null
        @SerializedName("approverId") var approverId: String? = null
        @SerializedName("approverType") var approverType: String? = null
        @SerializedName("placeholderText") var placeHolderText: String? = null
        /**
         * numberInChain starts at 0 and isEditable at true; neither is read from JSON.
         */
        var numberInChain: Int = 0
        var isEditable: Boolean = true
        var isEditablePlaceHolder: Boolean = false
    }

    /** A step of an existing approval's chain, read back to edit the request. */
    class TemplateApproverEditStep : TemplateApproverStep() {
        @SerializedName("approver") var approver: ApprovalPersonOrGroup? = null
    }

    /**
     * The JSON keys type and id fill observerType and observerId.
     */
    class TemplateObserverStep : TemplateEntry() {
        @SerializedName("type") var observerType: String? = null
        @SerializedName("id") var observerId: String? = null
        @SerializedName("displayName") var displayName: String? = null
        var numberInChain: Int = 0
    }

    /**
     * One step of a combined approval's chain. actor and approver are separate objects, and time
     * stays a string.
     */
    class ApprovalChainStep {
        @SerializedName("actor") var actor: ApprovalPersonOrGroup? = null
        @SerializedName("approver") var approver: ApprovalPersonOrGroup? = null
        @SerializedName("status") var status: String? = null
        @SerializedName("time") var time: String? = null
        @SerializedName("buzzThreadId") var buzzThreadId: String? = null
        @SerializedName("type") var type: String? = null
        @SerializedName("multipleEntityOwners") var multipleEntityOwners: Array<ApprovalPersonOrGroup>? = null
    }

    /** An approval of the combined (REST) list: the app's own and third-party (Coupa) requests. */
    class CombinedApproval {
        @SerializedName("id") var id: String? = null
        /**
         * Gson works on fields, so the private field cursor carries the cursorId key. The cursorId
         * property below has only a getter and no field, so Gson ignores it.
         */
        @SerializedName("cursorId") private var cursor: String? = null
        val cursorId: String? get() = cursor

        /**
         * The only way to change cursor from outside, since the property above is read-only.
         */
        fun setCursorId(cursorId: String?) {
            cursor = cursorId
        }

        @SerializedName("type") var type: String? = null
        @SerializedName("submitter") var submitter: ApprovalPerson? = null
        /**
         * Times in this class are Long values, unlike the string times of CertificationRequest and
         * ApprovalChainStep.
         */
        @SerializedName("submittedTime") var submittedTime: Long? = null
        @SerializedName("previousApprover") var previousApprover: ApprovalPersonOrGroup? = null
        @SerializedName("pendingApprover") var pendingApprover: ApprovalPersonOrGroup? = null
        @SerializedName("title") var title: String? = null
        @SerializedName("templateTitle") var templateTitle: String? = null
        @SerializedName("status") var status: String? = null
        @SerializedName("statusIsFinal") var statusIsFinal: Boolean? = null
        @SerializedName("version") var version: Int? = null
        @SerializedName("lastActive") var lastActive: Long? = null
        @SerializedName("lastViewed") var lastViewed: Long? = null
        @SerializedName("lastMessageCreated") var lastMessageCreated: Long? = null
        @SerializedName("lastMentionCreated") var lastMentionCreated: Long? = null
        @SerializedName("modifiedTime") var modifiedTime: Long? = null
        @SerializedName("snooze") var snooze: Long? = null
        @SerializedName("snoozed") var snoozed: Boolean? = null
        @SerializedName("categories") var categories: Array<TemplateCategory>? = null
        @SerializedName("externalLink") var externalLink: String? = null
        /**
         * total, summary and fields are filled only when the JSON has those keys; summary and
         * fields share one row type.
         */
        @SerializedName("total") var total: CoupaTotal? = null
        @SerializedName("summary") var summary: Array<CoupaField>? = null
        @SerializedName("fields") var fields: Array<CoupaField>? = null
        @SerializedName("chain") var chain: Array<ApprovalChainStep>? = null
    }

    class CoupaTotal {
        /**
         * Both value and currency are strings, so the amount must be parsed before any arithmetic.
         */
        @SerializedName("value") var value: String? = null
        @SerializedName("currency") var currency: String? = null
    }

    class CombinedApprovalEdge {
        /**
         * The edge carries its own cursorId beside the one inside the approval; the two are
         * separate fields.
         */
        @SerializedName("cursorId") var cursorId: String? = null
        @SerializedName("approval") var approval: CombinedApproval? = null
    }

    class CombinedList {
        /**
         * The REST list pages with the same PageInfo as the GraphQL connections.
         */
        @SerializedName("approvals") var approvals: Array<CombinedApprovalEdge>? = null
        @SerializedName("pageInfo") var pageInfo: PageInfo? = null
    }

    class CoupaField {
        @SerializedName("type") var type: String? = null
        @SerializedName("name") var name: String? = null
        @SerializedName("data") var data: String? = null
        @SerializedName("currency") var currency: String? = null
        @SerializedName("supplier") var supplier: String? = null
        /**
         * subfields is of the same type, so a field can nest further fields.
         */
        @SerializedName("subfields") var subfields: Array<CoupaField>? = null
    }

    /** The request of the submitRequest mutation: a new request from a template, or an edit of one. */
    class CreateOrEditApprovalValues(
        @SerializedName("title") var title: String? = null,
        @SerializedName("templateId") var templateId: String? = null,
        @SerializedName("fields") var fields: Array<TemplateFields>? = null,
        @SerializedName("approvers") var approvers: Array<TemplateApproverStep>? = null,
        @SerializedName("observers") var observers: Array<TemplateObserverStep>? = null,
        @SerializedName("id") var id: String? = null
    )

    /**
     * Workflow nodes hold the combined approval type, unlike ApprovalNode, which holds the
     * approval record adapter.
     */
    class WorkflowNode {
        @SerializedName("approval") var approval: CombinedApproval? = null
    }

    class WorkflowEdge {
        @SerializedName("cursorId") var cursorId: String? = null
        @SerializedName("node") var node: WorkflowNode? = null
    }

    class WorkflowConnectionV2 {
        @SerializedName("edges") var edges: Array<WorkflowEdge>? = null
        @SerializedName("pageInfo") var pageInfo: PageInfo? = null
    }

    /**
     * companyAverages and you are rows of the same type as ranks, so getScoreFor works on each of
     * them.
     */
    class ApprovalRankResponse {
        @SerializedName("companyAverages") var companyAverages: ApprovalRankRow? = null
        @SerializedName("you") var you: ApprovalRankRow? = null
        @SerializedName("ranks") var ranks: Array<ApprovalRankRow>? = null
    }

    /** One person's scores: 0 is response time, 1 requests approved, 2 requests reviewed. */
    class ApprovalRankRow {
        @SerializedName("userId") var userId: String? = null
        @SerializedName("rank") var rank: Int? = null
        @SerializedName("responseTime") var responseTime: Float? = null
        @SerializedName("approved") var approved: Float? = null
        @SerializedName("reviewed") var reviewed: Float? = null

        /**
         * For example, getScoreFor(1) returns approved, while getScoreFor(3) or getScoreFor(-1)
         * falls to else and returns null. A score missing from the JSON also returns null.
         */
        fun getScoreFor(rankType: Int): Float? = when (rankType) {
            0 -> responseTime
            1 -> approved
            2 -> reviewed
            else -> null
        }
    }
}
