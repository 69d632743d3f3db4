/*
 * Turns annotated request classes into GraphQL operation strings by reflection and pairs each
 * string with its request object. A subclass of AnnotatedRequest carries class annotations that
 * name the operation and its selection set, plus field annotations that declare arguments. build
 * runs readAnnotations on the concrete class and wraps the text with the instance in a
 * GraphQLRequest. ResponseFields holds the selection-set bodies as compile-time constants, some
 * built from others through string templates, and Requests holds one class per operation. The
 * generated text depends only on the class and its annotations, never on field values, so every
 * instance of a class yields the same operation string.
 */
package com.selsavan.taka.util

import com.selsavan.domoutils.extensions.singleLine
import com.selsavan.domoutils.extensions.singleSpaced
import com.selsavan.taka.model.GraphQLRequest
import com.selsavan.taka.model.networkrequest.ApprovalRequest.BuzzMessage
import com.selsavan.taka.model.networkrequest.ApprovalTemplateRequest
import com.selsavan.taka.model.networkresponse.ApprovalResponse.CreateOrEditApprovalValues
import com.google.gson.annotations.SerializedName

/**
 * Holds no state; it only groups the annotation machinery, the shared selection sets and the
 * request classes.
 */
object ApprovalGraphQLUtil {
    /**
     * Annotations that if present, will be automatically converted to GraphQL by the [build] method
     *
     * Any annotations not listed below are ignored, except for [SerializedName] which, if present,
     * will override the java field's name. This is needed to prevent obfuscation on variable names
     *
     * The [build] method assumes one query/mutation and one response block per class, like this:
     * ```
     * operationName
     * (
     *     param1: type,
     *     param2: type,
     * )
     * {
     *     field1
     *     {
     *         subfield1,
     *         subfield2
     *     }
     * }
     * ```
     *
     * But the annotations can be used for other possibly more complicated structures, for instance
     * when the response field simply contains multiple top level fields's names separated by spaces,
     * like "field1 field2 field3"
     */
    abstract class AnnotatedRequest
    {
        /** Used as the entire raw graphql, all other annotations are then ignored */
        @Target(AnnotationTarget.CLASS)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class GraphQLRaw(val value: String)

        /** Name of the query operation */
        @Target(AnnotationTarget.CLASS)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class GraphQLQuery(val value: String)
        /** Name of the mutation operation */
        @Target(AnnotationTarget.CLASS)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class GraphQLMutation(val value: String)
        /** Adds the String as the entire response body */
        @Target(AnnotationTarget.CLASS)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class GraphQLResponse(val value: String)
        /** Add as the entire parameter body. Should use "name: type" as the string value */
        @Target(AnnotationTarget.FIELD)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class GraphQLParam(val value: String)

        // Reads annotations from javaClass, the runtime class of the instance, so the concrete
        // Requests subclass is inspected rather than AnnotatedRequest itself. The order of
        // precedence is: GraphQLRaw first; then GraphQLMutation or GraphQLQuery, one of which is
        // required or the result is empty; GraphQLResponse is optional. Reflection runs on every
        // call and nothing is cached.
        private fun readAnnotations(): String
        {
            // Holds one argument. serializedName becomes the $variable name, name is the argument
            // name on the root field, and type is the declared GraphQL type. For example,
            // GraphQLParam("id: ID!") on a field serialized as "templateId" gives
            // Variable("templateId", "id", "ID!").
            data class Variable(val serializedName: String, val name: String, val type: String)

            // The domoutils extensions singleLine and singleSpaced are called on a nullable value
            // here. The check below relies on them keeping null as null when the class has no
            // GraphQLRaw.
            val rawGraphQL = this.javaClass.getAnnotation(GraphQLRaw::class.java)?.value?.trim()
                .singleLine()
                .singleSpaced()
            // The raw text is returned as it stands, and the GraphQLQuery, GraphQLMutation,
            // GraphQLResponse and GraphQLParam annotations on that class are never read. That is
            // why GetApprovalHomeData and EditObservers declare their own $variables inside the
            // raw string.
            if (rawGraphQL != null) return rawGraphQL

            val query = this.javaClass.getAnnotation(GraphQLQuery::class.java)
            val mutation = this.javaClass.getAnnotation(GraphQLMutation::class.java)
            val response = this.javaClass.getAnnotation(GraphQLResponse::class.java)

            // declaredFields returns only the fields declared on this class, in an order the JDK
            // does not guarantee. The argument order in the generated lists can therefore differ
            // from constructor order, which is harmless because GraphQL matches arguments and
            // variables by name. GraphQLParam targets only FIELD, so on a constructor property
            // Kotlin places it on the backing field, which is where getAnnotation finds it.
            val params = this.javaClass.declaredFields.mapNotNull {
                val param = it.getAnnotation(GraphQLParam::class.java)
                // Fields without GraphQLParam are dropped, so a field that has only SerializedName
                // adds nothing to the text. The value is split at its last colon. If there is no
                // colon, both substringBeforeLast and substringAfterLast return the whole string,
                // so "id" would give name "id" and type "id".
                if (param == null) null else {
                    //without a SerializedName annotation the field's own name is used
                    val serializedName = it.getAnnotation(SerializedName::class.java)?.value ?: it.name
                    //format strings should be like "varName: type"
                    Variable(serializedName, param.value.substringBeforeLast(':').trim(), param.value.substringAfterLast(':').trim())
                }
            }

            // Reached only when there is no GraphQLRaw. Without an operation name no text is
            // built, even if GraphQLParam fields exist.
            if (query == null && mutation == null) return ""

            // If a class carried both annotations, the mutation's value and the "mutation" keyword
            // win together, because name and typeName both check mutation first.
            val name = mutation?.value ?: query?.value
            val typeName = if (mutation != null) "mutation" else "query"
            //variable declarations, like ($approvalId: ID!)
            val paramList1 = if (params.isEmpty()) "" else params.joinToString(prefix = "(", postfix = ")") { "\$" + it.serializedName + ": " + it.type }
            //arguments of the operation, like (id: $approvalId)
            val paramList2 = if (params.isEmpty()) "" else params.joinToString(prefix = "(", postfix = ")") { it.name + ": \$" + it.serializedName }
            // Without GraphQLResponse this is empty, so the root field gets no selection set,
            // as for GetApprovalsWaitingOnMeCount and the certification mutations.
            val responseFields = response?.value?.trim().singleLine().singleSpaced()?.trim() ?: ""

            // Example for GetTemplateDetails: "query template($templateId: ID!){template(id:
            // $templateId){" followed by the TEMPLATE_DETAILS fields and "}}". The operation name
            // doubles as the root field name, so GraphQLQuery and GraphQLMutation values have to
            // be schema field names. With no GraphQLParam fields both lists are left empty.
            return buildString {
                // Trace for GetTemplateList: "query templateConnection($limit: Int,
                // $afterCursorId: ID, $query: TemplateQueryRequest!){templateConnection(first:
                // $limit, after: $afterCursorId, query: $query){edges {...} pageInfo {...}}}". The
                // separator ", " is the joinToString default, and no space is needed before "(" in
                // GraphQL.
                append(typeName)
                append(" ")
                append(name)
                append(paramList1)
                append("{")
                // The braces around the response are added only when it is non-empty, because
                // GraphQL does not allow an empty selection set "{}".
                append("$name$paramList2" + if (responseFields.isEmpty()) "" else "{$responseFields}")
                // Closes the operation body opened at the "{" appended after paramList1.
                append("}")
            }
        }

        //Return a GraphQLRequest that can be used to send this request
        fun build(): GraphQLRequest {
            // The text is rebuilt on each call; it is the same for every instance of a given
            // class.
            val query = this.readAnnotations()
            // The instance itself travels with the text. Each $variable name comes from the same
            // SerializedName value that Gson uses as the JSON key for that field, so a Gson
            // serialization of the instance has keys that match the declared variables.
            return GraphQLRequest(query, this)
        }
    }


    /**
     * Bodies of selection sets, without the outer braces, which readAnnotations adds. Line breaks
     * and indentation here go through singleLine and singleSpaced before use. "... on Type" is a
     * GraphQL inline fragment that selects fields only when the returned object is of that
     * concrete type.
     */
    object ResponseFields
    {
        // Selection for one template. Its fields list adds multiselect and option only for
        // SelectField. The approvers list can hold three kinds, and each kind selects type next to
        // its own identifying field.
        const val TEMPLATE_DETAILS = """
            id
            title
            titleName
            type
            fieldCount
            instructions
            description
            chainIsLocked
            fields {
                type
                name
                placeholder
                required
                isPrivate
                data
                ... on SelectField {
                    multiselect
                    option
                }
            }
            approvers {
                ... on ApproverPerson { approverId type }
                ... on ApproverGroup { approverId type }
                ... on ApproverPlaceholder { placeholderText type }
            }
            observers { type id displayName }"""

        // A one-line body, so GetTemplateCategories builds "categoriesWithTemplateCount{id name}".
        const val TEMPLATE_CATEGORIES = "id name"

        // Follows the connection shape of edges, node and pageInfo. pageInfo includes endCursor, a
        // cursor value of the kind that GetTemplateList's after: ID argument takes.
        const val TEMPLATE_LIST = """
            edges {
                node {
                    id
                    title
                    titleName
                    type
                    instructions
                    description
                    titlePlaceholder
                    providerName
                    isPublic
                    owner { id displayName }
                    categories { id name }
                    chainIsLocked
                    approverCount
                    useCount
                }
            }
            pageInfo {
                hasNextPage
                endCursor
            }"""

        // GraphQL selections cannot recurse, so nesting depth is spelled out. HeaderField goes two
        // levels deep, and ItemListField goes through HeaderField to a third level. Children
        // nested deeper than that are not selected. Both APPROVAL_DETAILS and APPROVAL_LIST splice
        // this in with $APPROVAL_FIELDS; a const val may use a template only because it refers to
        // another const.
        const val APPROVAL_FIELDS = """
            type
            name
            placeholder
            required isPrivate data
            ... on HeaderField {
                fields {
                    data name type
                    ... on HeaderField { fields { data name type }}
                }
            }
            ... on ItemListField {
                fields {
                    data name type
                    ... on HeaderField {
                        fields {
                            data name type
                            ... on HeaderField { fields { data name type }}
                        }
                    }
                }
            }
            ... on CurrencyField { currency }
            ... on SelectField { option multiselect }
        """

        // "templateAcknowledgment:acknowledgment" is a GraphQL alias: the schema field
        // acknowledgment comes back under the key templateAcknowledgment. This body is the
        // response of GetApprovalDetails and of the cancel, submit, approve, delegate and
        // send-back mutations, and it is also embedded in CERTIFICATION_LIST, so an edit here
        // changes all of them.
        const val APPROVAL_DETAILS = """
            id
            submitter { id displayName title }
            previousApproverEx { type id displayName }
            pendingApproverEx {
                type id displayName
                ... on User { isCurrentUser }
                ... on Group { currentUserIsMember }
            }
            status
            title
            type
            templateID
            templateTitle
            templateInstructions
            templateDescription
            templateAcknowledgment:acknowledgment
            providerName
            modifiedTime
            submittedTime
            chainIsLocked
            statusIsFinal
            fields {
                $APPROVAL_FIELDS
            }
            categories { id name }
            chain {
                actor { displayName }
                approver {
                    type id displayName
                    ... on User { title isCurrentUser }
                    ... on Group { isDeleted currentUserIsMember }
                }
                status time buzzThreadId type
            }
            version
            newActivity
            lastViewed
            latestMessage { created }
            latestMentioned { created }
            history {
                actor { isCurrentUser }
                status
            }
            snooze
            snoozed
            reminder {
                sent
                sentBy { isCurrentUser displayName }
            }
            observers { type id displayName }"""


        // Each node wraps the approval one level down, and the approval selects a subset of
        // APPROVAL_DETAILS. pageInfo here has no endCursor, so the per-edge cursor is the only
        // cursor selected.
        const val APPROVAL_LIST = """
            edges {
                cursor
                node {
                    approval {
                        id
                        submitter { id displayName title }
                        previousApproverEx { type id displayName }
                        title
                        type
                        templateTitle
                        templateAcknowledgment:acknowledgment
                        submittedTime
                        newActivity
                        lastViewed
                        latestMessage { created }
                        latestMentioned { created }
                        status
                        fields {
                            $APPROVAL_FIELDS
                        }
                        chain {
                            actor { displayName }
                            approver {
                                type id displayName
                                ... on User { title isCurrentUser }
                                ... on Group { isDeleted currentUserIsMember }
                            }
                            status time buzzThreadId type
                        }
                        pendingApproverEx {
                            type id displayName
                            ... on User { isCurrentUser }
                            ... on Group { currentUserIsMember }
                        }
                        statusIsFinal
                        version
                        categories { id name }
                        modifiedTime
                        snooze
                        snoozed
                    }
                }
            }
            pageInfo {
                hasNextPage
            }"""

        // Adds count to each category, unlike TEMPLATE_CATEGORIES.
        const val APPROVAL_CATEGORIES = "id name count"

        // One edge per activity entry. pageInfo carries endCursor, and actor selects type with id
        // and displayName.
        const val APPROVAL_YOUR_ACTIVITY = """
            edges {
                node {
                    id
                    title
                    viewed
                    templateTitle
                    action
                    time
                    buzzMessageId
                    actor { type id displayName }
                    rollupCount
                }
            }
            pageInfo {
                hasNextPage
                endCursor
            }"""

        // Embeds APPROVAL_DETAILS, which itself embeds APPROVAL_FIELDS, so this is the longest
        // body. The qualified ${ResponseFields.APPROVAL_DETAILS} resolves to the same constant as
        // the unqualified form used above.
        const val CERTIFICATION_LIST = """
            edges {
                cursor
                node {
                    certification {
                        approval {
                            ${ResponseFields.APPROVAL_DETAILS}
                        }
                        request {
                            id
                            type
                            status
                            entityType
                            entityId
                            entityTitle
                            entityOwnerEx { 
                                type id displayName 
                                ... on User { title isCurrentUser }
                                ... on Group { isDeleted currentUserIsMember }
                            }
                            entityOwners { 
                                type id displayName
                                ... on User { title isCurrentUser }
                                ... on Group { isDeleted currentUserIsMember }
                            }
                            requestor { id displayName title }
                            modifiedTime
                            createdTime
                        }
                    }
                }
            }
            pageInfo {
                hasNextPage
            }"""

        // The root field's selection opens with the nested comments object rather than with flat
        // fields, so readAnnotations yields "getIntegrationComments(...){comments { ... }}".
        const val INTEGRATION_COMMENTS = """
            comments {
                Id
                CreatedAt
                CommentID
                Comment
            }"""
    }


    /**
     * Each class stands for one operation. Its class annotations give the operation and response,
     * and its GraphQLParam fields give the arguments. A field with no default must be supplied at
     * construction even when its value may be null.
     */
    object Requests
    {
        // The field is serialized as templateId but passed to the argument id.
        @AnnotatedRequest.GraphQLQuery("template")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.TEMPLATE_DETAILS)
        data class GetTemplateDetails(
            @AnnotatedRequest.GraphQLParam("id: ID!")
            @SerializedName("templateId")
            var templateId: String
        ): AnnotatedRequest()

        // No GraphQLParam fields, so both parameter lists are left out.
        @AnnotatedRequest.GraphQLQuery("categoriesWithTemplateCount")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.TEMPLATE_CATEGORIES)
        class GetTemplateCategories(): AnnotatedRequest()

        // All three fields default to null, yet all three variables are always declared, because
        // declarations come from fields, not values.
        @AnnotatedRequest.GraphQLQuery("templateConnection")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.TEMPLATE_LIST)
        data class GetTemplateList(
            @AnnotatedRequest.GraphQLParam("first: Int")
            @SerializedName("limit")
            var limit: Int? = null,

            @AnnotatedRequest.GraphQLParam("after: ID")
            @SerializedName("afterCursorId")
            var afterCursorId: String? = null,

            @AnnotatedRequest.GraphQLParam("query: TemplateQueryRequest!")
            @SerializedName("query")
            var query: ApprovalTemplateRequest? = null
        ): AnnotatedRequest()

        // Builds "query approval($approvalId: ID!){approval(id:
        // $approvalId){...APPROVAL_DETAILS...}}".
        @AnnotatedRequest.GraphQLQuery("approval")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.APPROVAL_DETAILS)
        data class GetApprovalDetails(
            @AnnotatedRequest.GraphQLParam("id: ID!")
            @SerializedName("approvalId")
            var approvalId: String
        ): AnnotatedRequest()

        // Several fields are renamed on the way to arguments: relevantTileApiId feeds
        // relevantToMeCategory, categories feeds categoryIds, sortBy feeds orderBy and limit feeds
        // first. searchTerm has no default, so callers pass it explicitly, even as null.
        @AnnotatedRequest.GraphQLQuery("relevantToMeConnection")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.APPROVAL_LIST)
        data class GetApprovalList(
            @AnnotatedRequest.GraphQLParam("searchTerm: String")
            @SerializedName("searchTerm")
            var searchTerm: String?,

            @AnnotatedRequest.GraphQLParam("after: ID")
            @SerializedName("afterCursorId")
            var afterCursorId: String? = null,

            @AnnotatedRequest.GraphQLParam("relevantToMeCategory: String!")
            @SerializedName("relevantTileApiId")
            var relevantTileApiId: String,

            @AnnotatedRequest.GraphQLParam("categoryIds: [ID!]")
            @SerializedName("categories")
            var categories: Array<String>? = null,

            @AnnotatedRequest.GraphQLParam("orderBy: OrderBy")
            @SerializedName("sortBy")
            var sortBy: String? = null,

            @AnnotatedRequest.GraphQLParam("first: Int")
            @SerializedName("limit")
            var limit: Int? = null
        ): AnnotatedRequest()

        // Takes the same category argument as GetApprovalList and returns the per-category counts
        // of APPROVAL_CATEGORIES.
        @AnnotatedRequest.GraphQLQuery("relevantToMeCountByCategory")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.APPROVAL_CATEGORIES)
        data class GetApprovalCategories(
            @AnnotatedRequest.GraphQLParam("relevantToMeCategory: String!")
            @SerializedName("relevantTileApiId")
            var relevantTileApiId: String
        ): AnnotatedRequest()

        // In a Kotlin raw string a bare "$" would start a template, so ${"$"} writes a literal
        // dollar. One anonymous query fetches three root fields, and only waitingOnMeCount takes
        // $type.
        @AnnotatedRequest.GraphQLRaw("""
            query (${"$"}type: String) {
                waitingOnMeCount(type: ${"$"}type)
                relevantToMeCount {
                    directQuestions conversations
                }
                relevantToMe { 
                    yourSubmissions upcoming sentBack yourApprovals observing directQuestions
                    conversations completedSubmissions completedApprovals completedObserved 
                }
            }""")
        // type has no GraphQLParam. It matches the raw $type only through its SerializedName value
        // "type".
        data class GetApprovalHomeData(
            @SerializedName("type")
            var type: String? = null
        ): AnnotatedRequest()

        // There is no GraphQLResponse, so the built query ends with "}" right after the argument
        // list.
        @AnnotatedRequest.GraphQLQuery("waitingOnMeCount")
        data class GetApprovalsWaitingOnMeCount(
            @AnnotatedRequest.GraphQLParam("type: String")
            @SerializedName("type")
            var type: String? = null
        ): AnnotatedRequest()

        // Five optional arguments, all declared on every build; limit feeds first.
        @AnnotatedRequest.GraphQLQuery("actionConnection")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.APPROVAL_YOUR_ACTIVITY)
        data class GetApprovalYourActivity(
            @AnnotatedRequest.GraphQLParam("first: Int")
            @SerializedName("limit")
            var limit: Int? = null,

            @AnnotatedRequest.GraphQLParam("after: ID")
            @SerializedName("afterCursorId")
            var afterCursorId: String? = null,

            @AnnotatedRequest.GraphQLParam("rollup: Boolean")
            @SerializedName("rollup")
            var rollup: Boolean? = null,

            @AnnotatedRequest.GraphQLParam("approvalId: ID")
            @SerializedName("approvalId")
            var approvalId: String? = null,

            @AnnotatedRequest.GraphQLParam("myActivity: Boolean")
            @SerializedName("myActivity")
            var myActivity: Boolean? = null
        ): AnnotatedRequest()

        // Builds a mutation whose arguments are type: $entityType and id: $entityId. Because there
        // is no GraphQLResponse, the root field has no selection set.
        @AnnotatedRequest.GraphQLMutation("cancelCertificationRequest")
        data class CancelCertificationRequest(
            @AnnotatedRequest.GraphQLParam("type: CertifyType!")
            @SerializedName("entityType")
            var entityType: String,

            @AnnotatedRequest.GraphQLParam("id: ID!")
            @SerializedName("entityId")
            var entityId: String
        ): AnnotatedRequest()

        // Has the same argument layout as CancelCertificationRequest; only the mutation name
        // differs.
        @AnnotatedRequest.GraphQLMutation("removeCertification")
        data class RemoveCertification(
            @AnnotatedRequest.GraphQLParam("type: CertifyType!")
            @SerializedName("entityType")
            var entityType: String,

            @AnnotatedRequest.GraphQLParam("id: ID!")
            @SerializedName("entityId")
            var entityId: String
        ): AnnotatedRequest()

        // Takes the same type and id arguments as the other certification mutations, plus message.
        @AnnotatedRequest.GraphQLMutation("denyCertificationRequest")
        data class DenyCertificationRequest(
            @AnnotatedRequest.GraphQLParam("type: CertifyType!")
            @SerializedName("entityType")
            var entityType: String,

            @AnnotatedRequest.GraphQLParam("id: ID!")
            @SerializedName("entityId")
            var entityId: String,

            @AnnotatedRequest.GraphQLParam("message: String")
            @SerializedName("message")
            var message: String
        ): AnnotatedRequest()

        // The class name differs from the mutation it sends, submitCertificationRequest.
        @AnnotatedRequest.GraphQLMutation("submitCertificationRequest")
        data class CreateCertificationRequest(
            @AnnotatedRequest.GraphQLParam("type: CertifyType!")
            @SerializedName("entityType")
            var entityType: String,

            @AnnotatedRequest.GraphQLParam("id: ID!")
            @SerializedName("entityId")
            var entityId: String
        ): AnnotatedRequest()

        // Takes the same type and id pair and returns no selection set.
        @AnnotatedRequest.GraphQLMutation("sendCertificationRequestReminder")
        data class SendReminderAboutCertificationRequest(
            @AnnotatedRequest.GraphQLParam("type: CertifyType!")
            @SerializedName("entityType")
            var entityType: String,

            @AnnotatedRequest.GraphQLParam("id: ID!")
            @SerializedName("entityId")
            var entityId: String
        ): AnnotatedRequest()

        // Takes eight arguments. Only type is declared non-null (String!), while the others are
        // optional in the schema.
        @AnnotatedRequest.GraphQLQuery("workflowConnection")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.CERTIFICATION_LIST)
        data class GetCertificationList(
            @AnnotatedRequest.GraphQLParam("view: View")
            @SerializedName("viewType")
            var viewType: String?,

            @AnnotatedRequest.GraphQLParam("timePeriod: TimePeriod")
            @SerializedName("timePeriod")
            var timePeriod: String?,

            @AnnotatedRequest.GraphQLParam("searchTerm: String")
            @SerializedName("searchTerm")
            var searchTerm: String?,

            @AnnotatedRequest.GraphQLParam("after: ID")
            @SerializedName("afterCursorId")
            var afterCursorId: String? = null,

            @AnnotatedRequest.GraphQLParam("type: String!")
            @SerializedName("type")
            var type: String,

            @AnnotatedRequest.GraphQLParam("orderBy: OrderBy")
            @SerializedName("sortBy")
            var sortBy: String? = null,

            @AnnotatedRequest.GraphQLParam("reverseSort: Boolean")
            @SerializedName("reverseSort")
            var reverseSort: Boolean? = null,

            @AnnotatedRequest.GraphQLParam("first: Int")
            @SerializedName("limit")
            var limit: Int? = null
        ): AnnotatedRequest()

        // The argument is spelled approvalID, while the variable, taken from SerializedName, is
        // $approvalId.
        @AnnotatedRequest.GraphQLQuery("getIntegrationComments")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.INTEGRATION_COMMENTS)
        data class GetIntegrationComments(
            @AnnotatedRequest.GraphQLParam("approvalID: ID!")
            @SerializedName("approvalId")
            var approvalId: String
        ): AnnotatedRequest()

        // The argument here is approvalId, while ApproveApproval uses id; argument names follow
        // each schema field.
        @AnnotatedRequest.GraphQLMutation("cancelApproval")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.APPROVAL_DETAILS)
        data class CancelApproval(
            @AnnotatedRequest.GraphQLParam("approvalId: ID!")
            @SerializedName("approvalId")
            var approvalId: String,

            @AnnotatedRequest.GraphQLParam("buzzMessage: BuzzMessage")
            @SerializedName("buzzMessage")
            var buzzMessage: BuzzMessage? = null
        ): AnnotatedRequest()

        // values feeds the argument request and certifyAsAdmin feeds adminCertified.
        // certifyAsAdmin has no default, so every caller sets it.
        @AnnotatedRequest.GraphQLMutation("submitRequest")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.APPROVAL_DETAILS)
        data class CreateOrEditApproval(
            @AnnotatedRequest.GraphQLParam("request: ApprovalRequest!")
            @SerializedName("values")
            var values: CreateOrEditApprovalValues,

            @AnnotatedRequest.GraphQLParam("version: Int")
            @SerializedName("version")
            var version: Int? = null,

            @AnnotatedRequest.GraphQLParam("adminCertified: Boolean")
            @SerializedName("certifyAsAdmin")
            var certifyAsAdmin: Boolean
        ): AnnotatedRequest()

        // id takes the approval id. The other four arguments are optional and default to null.
        @AnnotatedRequest.GraphQLMutation("approveApproval")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.APPROVAL_DETAILS)
        data class ApproveApproval(
            @AnnotatedRequest.GraphQLParam("id: ID!")
            @SerializedName("approvalId")
            var approvalId: String,

            @AnnotatedRequest.GraphQLParam("buzzMessage: BuzzMessage")
            @SerializedName("buzzMessage")
            var buzzMessage: BuzzMessage? = null,

            @AnnotatedRequest.GraphQLParam("version: Int")
            @SerializedName("version")
            var version: Int? = null,

            @AnnotatedRequest.GraphQLParam("acknowledged: Boolean")
            @SerializedName("acknowledged")
            var acknowledged: Boolean? = null,

            @AnnotatedRequest.GraphQLParam("ultimateApprove: Boolean")
            @SerializedName("ultimateApprove")
            var ultimateApprove: Boolean? = null
        ): AnnotatedRequest()

        // Seven arguments; approvalId and newApproverId are the only ones without a default.
        @AnnotatedRequest.GraphQLMutation("delegateApproval")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.APPROVAL_DETAILS)
        data class DelegateApproval(
            @AnnotatedRequest.GraphQLParam("approvalId: ID!")
            @SerializedName("approvalId")
            var approvalId: String,

            @AnnotatedRequest.GraphQLParam("newApproverId: ID!")
            @SerializedName("newApproverId")
            var newApproverId: String,

            @AnnotatedRequest.GraphQLParam("buzzMessage: BuzzMessage")
            @SerializedName("buzzMessage")
            var buzzMessage: BuzzMessage? = null,

            @AnnotatedRequest.GraphQLParam("acknowledged: Boolean")
            @SerializedName("acknowledged")
            var acknowledged: Boolean? = null,

            @AnnotatedRequest.GraphQLParam("version: Int")
            @SerializedName("version")
            var version: Int? = null,

            @AnnotatedRequest.GraphQLParam("replaceApprover: Boolean")
            @SerializedName("replaceApprover")
            var replaceApprover: Boolean? = null,

            @AnnotatedRequest.GraphQLParam("approverToObserver: Boolean")
            @SerializedName("approverToObserver")
            var approverToObserver: Boolean? = null
        ): AnnotatedRequest()

        // One mutation runs two root fields, share and then unshare. GraphQL executes mutation
        // root fields one after another in the written order. The pieces joined with "+" form a
        // constant expression, which Kotlin accepts as an annotation argument.
        @AnnotatedRequest.GraphQLRaw("mutation editObservers(${"$"}approvalId: ID!, ${"$"}usersAdded: [ID!]!, ${"$"}groupsAdded: [ID!]!, ${"$"}usersRemoved: [ID!]!, ${"$"}groupsRemoved: [ID!]!) {" +
                "share(approvalId: ${"$"}approvalId, users: ${"$"}usersAdded, groups: ${"$"}groupsAdded) " +
                "unshare(approvalId: ${"$"}approvalId, users: ${"$"}usersRemoved, groups: ${"$"}groupsRemoved) " +
                "}"
        )
        // The five SerializedName values match the five variables declared in the raw text.
        data class EditObservers(
            @SerializedName("approvalId")
            var approvalId: String? = null,

            @SerializedName("usersAdded")
            var usersAdded: Array<String>? = null,

            @SerializedName("groupsAdded")
            var groupsAdded: Array<String>? = null,

            @SerializedName("usersRemoved")
            var usersRemoved: Array<String>? = null,

            @SerializedName("groupsRemoved")
            var groupsRemoved: Array<String>? = null
        ): AnnotatedRequest()

        // Sends the sendBackApproval mutation, whose argument is spelled approvalID.
        @AnnotatedRequest.GraphQLMutation("sendBackApproval")
        @AnnotatedRequest.GraphQLResponse(ResponseFields.APPROVAL_DETAILS)
        data class RequestChangeToApproval(
            @AnnotatedRequest.GraphQLParam("approvalID: ID!")
            @SerializedName("approvalId")
            var approvalId: String,

            @AnnotatedRequest.GraphQLParam("denied: Boolean")
            @SerializedName("denied")
            var denied: Boolean? = null,

            @AnnotatedRequest.GraphQLParam("buzzMessage: BuzzMessage")
            @SerializedName("buzzMessage")
            var buzzMessage: BuzzMessage? = null,

            @AnnotatedRequest.GraphQLParam("sendBackIndex: Int")
            @SerializedName("sendBackIndex")
            var sendBackIndex: Int? = null,

            @AnnotatedRequest.GraphQLParam("acknowledged: Boolean")
            @SerializedName("acknowledged")
            var acknowledged: Boolean? = null,

            @AnnotatedRequest.GraphQLParam("version: Int")
            @SerializedName("version")
            var version: Int? = null
        ): AnnotatedRequest()

        // The argument id takes the approval id; with no GraphQLResponse, nothing is selected.
        @AnnotatedRequest.GraphQLMutation("sendApprovalReminder")
        data class SendReminderAboutApproval(
            @AnnotatedRequest.GraphQLParam("id: ID!")
            @SerializedName("approvalId")
            var approvalId: String,

            @AnnotatedRequest.GraphQLParam("version: Int")
            @SerializedName("version")
            var version: Int? = null
        ): AnnotatedRequest()

        // until is declared as the schema type Time but held as a String.
        @AnnotatedRequest.GraphQLMutation("snooze")
        data class SnoozeApproval(
            @AnnotatedRequest.GraphQLParam("approvalId: ID!")
            @SerializedName("approvalId")
            var approvalId: String,

            @AnnotatedRequest.GraphQLParam("until: Time")
            @SerializedName("until")
            var until: String?
        ): AnnotatedRequest()

        // Runs the same unshare operation as the second half of EditObservers, built here from
        // annotations. users and groups are required non-null lists.
        @AnnotatedRequest.GraphQLMutation("unshare")
        data class StopObservingApproval(
            @AnnotatedRequest.GraphQLParam("approvalId: ID!")
            @SerializedName("approvalId")
            var approvalId: String,

            @AnnotatedRequest.GraphQLParam("users: [ID!]!")
            @SerializedName("users")
            var users: Array<String>,

            @AnnotatedRequest.GraphQLParam("groups: [ID!]!")
            @SerializedName("groups")
            var groups: Array<String>
        ): AnnotatedRequest()

        // Builds "mutation viewed($approvalId: ID!){viewed(approvalId: $approvalId)}".
        @AnnotatedRequest.GraphQLMutation("viewed")
        data class ViewApproval(
            @AnnotatedRequest.GraphQLParam("approvalId: ID!")
            @SerializedName("approvalId")
            var approvalId: String
        ): AnnotatedRequest()
    }
}
