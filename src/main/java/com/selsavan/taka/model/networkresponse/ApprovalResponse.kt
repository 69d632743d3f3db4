package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName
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
    @SerializedName("data")
    var data: Data? = null

    class Data {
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

        @SerializedName("getIntegrationComments")
        var integrationComments: IntegrationComments? = null

        @SerializedName("relevantToMeConnection")
        var relevantToMeConnection: ApprovalConnection? = null

        @SerializedName("workflowConnection")
        var workflowConnection: ApprovalConnection? = null

        @SerializedName("relevantToMeCountByCategory")
        var approvalCategories: Array<ApprovalCategoryRecord.Adapter>? = null

        @SerializedName("waitingOnMeCount")
        var waitingOnMeCount: Int? = null

        @SerializedName("relevantToMeCount")
        var relevantToMeCount: RelevantToMeCount? = null

        @SerializedName("relevantToMe")
        var relevantToMe: RelevantToMe? = null

        @SerializedName("template")
        var template: TemplateDetailsRecord.Adapter? = null

        @SerializedName("certifyTemplate")
        var certifyTemplate: TemplateDetailsRecord.Adapter? = null

        @SerializedName("templateConnection")
        var templateConnection: TemplateConnection? = null

        @SerializedName("actionConnection")
        var yourActivityConnection: YourActivityConnection? = null

        @SerializedName("categoriesWithTemplateCount")
        var templateCategories: Array<TemplateCategoryCount>? = null
    }

    class IntegrationComments {
        @SerializedName("comments")
        var comments: Array<ApprovalCommentRecord.Adapter>? = null
    }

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

    class ApprovalEdge {
        @SerializedName("cursor")
        var cursorId: String? = null

        @SerializedName("node")
        var node: ApprovalNode? = null
    }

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

    class CertificationRequest {
        @SerializedName("id") var id: String? = null
        @SerializedName("type") var type: String? = null
        @SerializedName("status") var status: String? = null
        @SerializedName("entityType") var entityType: String? = null
        @SerializedName("entityId") var entityId: String? = null
        @SerializedName("entityTitle") var entityTitle: String? = null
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

    class TemplateCategoryCount {
        @SerializedName("id") var id: String? = null
        @SerializedName("name") var name: String? = null
    }

    open class TemplateEntry {
        var entryType: Int? = null
        var instructionText: String? = null
    }

    class TemplateFields : TemplateEntry()

    open class TemplateApproverStep : TemplateEntry() {
        var type: String? = null
        var numberInChain: Int? = null
    }

    class TemplateApproverEditStep : TemplateApproverStep()

    class TemplateObserverStep : TemplateEntry()

    class ApprovalChainStep

    class CombinedApproval

    class CombinedList

    class CoupaField

    class CreateOrEditApprovalValues

    class WorkflowConnectionV2

    class ApprovalRankResponse

    class ApprovalRankRow
}
